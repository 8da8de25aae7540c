/*
 * Connects RegisterAty's view fields to views found by ID inside a source view, and routes clicks
 * on the protocol text and the register button to onViewClicked. The single-argument constructor
 * uses the activity window's decor view as the source. unbind undoes this by clearing the target's
 * fields and both click listeners, and it can run only once for each binding.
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

public class RegisterAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call sees null and throws.
   */
  private RegisterAty target;

  /**
   * Kept so that unbind can remove the click listener from the protocol view.
   */
  private View view2131231274;

  /**
   * Kept so that unbind can remove the click listener from the register button.
   */
  private View view2131231275;

  @UiThread
  public RegisterAty_ViewBinding(RegisterAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAty_ViewBinding(final RegisterAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the ID is absent or the view
    // has a different type.
    target.registerEdtPwd = Utils.findRequiredViewAsType(source, R.id.register_edt_pwd, "field 'registerEdtPwd'", EditText.class);
    target.registerEdtAgainPwd = Utils.findRequiredViewAsType(source, R.id.register_edt_again_pwd, "field 'registerEdtAgainPwd'", EditText.class);
    // The view is looked up once and held in a local, so the same view fills the field and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.register_tv_protocol, "field 'registerTvProtocol' and method 'onViewClicked'");
    target.registerTvProtocol = Utils.castView(view, R.id.register_tv_protocol, "field 'registerTvProtocol'", TextView.class);
    view2131231274 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv_register, "field 'registerTvRegister' and method 'onViewClicked'");
    target.registerTvRegister = Utils.castView(view, R.id.register_tv_register, "field 'registerTvRegister'", FButton.class);
    view2131231275 = view;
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
    // The target is copied and the field cleared first, so a repeated call throws instead of
    // clearing twice.
    RegisterAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerEdtPwd = null;
    target.registerEdtAgainPwd = null;
    target.registerTvProtocol = null;
    target.registerTvRegister = null;

    // Removing the listeners drops the callbacks' references to the activity.
    view2131231274.setOnClickListener(null);
    view2131231274 = null;
    view2131231275.setOnClickListener(null);
    view2131231275 = null;
  }
}
