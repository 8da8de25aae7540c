/*
 * Connects RegisterVerifyAccountAty's account field, code field, acquire-code view and next button
 * to views found by ID in a source view. Clicks on the acquire and next views both go to
 * onViewClicked, which tells them apart by ID. The single-argument constructor uses the activity
 * window's decor view as the source. unbind clears the target's four fields and both listeners,
 * and throws if it is called a second time.
 */
package com.milatec.infanttuinaclient.ui.login.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.FButton;

import com.milatec.infanttuinaclient.R;

public class RegisterVerifyAccountAty_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a repeated call is detected.
   */
  private RegisterVerifyAccountAty target;

  /**
   * Holds the acquire-code view so that unbind can remove its listener.
   */
  private View view2131231272;

  /**
   * Holds the next button so that unbind can remove its listener.
   */
  private View view2131231273;

  @UiThread
  public RegisterVerifyAccountAty_ViewBinding(RegisterVerifyAccountAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterVerifyAccountAty_ViewBinding(final RegisterVerifyAccountAty target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description when the view is missing or has the
    // wrong type.
    target.registerEdtAccount = Utils.findRequiredViewAsType(source, R.id.register_edt_account, "field 'registerEdtAccount'", EditText.class);
    target.registerEdtVerify = Utils.findRequiredViewAsType(source, R.id.register_edt_verify, "field 'registerEdtVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_tv_acquire_verify, "field 'registerTvAcquireVerify' and method 'onViewClicked'");
    target.registerTvAcquireVerify = Utils.castView(view, R.id.register_tv_acquire_verify, "field 'registerTvAcquireVerify'", TextView.class);
    view2131231272 = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // debounced, which limits repeated code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv_next, "field 'registerTvNext' and method 'onViewClicked'");
    target.registerTvNext = Utils.castView(view, R.id.register_tv_next, "field 'registerTvNext'", FButton.class);
    view2131231273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is taken and nulled first, so that a second unbind fails fast.
    RegisterVerifyAccountAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerEdtAccount = null;
    target.registerEdtVerify = null;
    target.registerTvAcquireVerify = null;
    target.registerTvNext = null;

    // The listeners are detached so the views no longer hold callbacks into the activity.
    view2131231272.setOnClickListener(null);
    view2131231272 = null;
    view2131231273.setOnClickListener(null);
    view2131231273 = null;
  }
}
