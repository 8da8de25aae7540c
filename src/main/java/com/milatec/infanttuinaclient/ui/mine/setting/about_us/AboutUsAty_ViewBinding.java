/*
 * Connects AboutUsAty to its layout. It finds the web view and the protocol button under the
 * source view, assigns them to the activity, and routes debounced clicks on the button to
 * onViewClicked. unbind may run only once; it sets both fields to null and removes the listener.
 */
package com.milatec.infanttuinaclient.ui.mine.setting.about_us;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.FButton;

import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.view.measure_web.MeasureWebView;

public class AboutUsAty_ViewBinding implements Unbinder {
  private AboutUsAty target;

  private View view7f08000a;

  @UiThread
  public AboutUsAty_ViewBinding(AboutUsAty target) {
    // Searches from the activity window's decor view, so both ids must be inside the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutUsAty_ViewBinding(final AboutUsAty target, View source) {
    this.target = target;

    View view;
    target.aboutUsMwvContent = Utils.findRequiredViewAsType(source, R.id.about_us_mwv_content, "field 'aboutUsMwvContent'", MeasureWebView.class);
    view = Utils.findRequiredView(source, R.id.about_us_fbtn_use_protocol, "field 'aboutUsFbtnUseProtocol' and method 'onViewClicked'");
    target.aboutUsFbtnUseProtocol = Utils.castView(view, R.id.about_us_fbtn_use_protocol, "field 'aboutUsFbtnUseProtocol'", FButton.class);
    view7f08000a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the clicked view p0 is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsAty target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutUsMwvContent = null;
    target.aboutUsFbtnUseProtocol = null;

    view7f08000a.setOnClickListener(null);
    view7f08000a = null;
  }
}
