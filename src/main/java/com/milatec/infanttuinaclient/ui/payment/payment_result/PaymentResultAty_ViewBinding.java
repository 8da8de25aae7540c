/*
 * Binds PaymentResultAty's icon, hint text and function button from the given root view, and
 * routes debounced clicks on the button to target.onViewClicked(), which takes no view argument
 * because only one view is clickable. The button is also stored here so unbind can clear its
 * listener. unbind nulls the three activity fields and throws if called a second time.
 */
package com.milatec.infanttuinaclient.ui.payment.payment_result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.FButton;

import com.milatec.infanttuinaclient.R;

public class PaymentResultAty_ViewBinding implements Unbinder {
  private PaymentResultAty target;

  /**
   * Held only so unbind can detach the button's listener.
   */
  private View view7f090216;

  @UiThread
  public PaymentResultAty_ViewBinding(PaymentResultAty target) {
    // Searches from the decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentResultAty_ViewBinding(final PaymentResultAty target, View source) {
    this.target = target;

    View view;
    target.paymentResultIvIcon = Utils.findRequiredViewAsType(source, R.id.payment_result_iv_icon, "field 'paymentResultIvIcon'", ImageView.class);
    target.paymentResultTvHint = Utils.findRequiredViewAsType(source, R.id.payment_result_tv_hint, "field 'paymentResultTvHint'", TextView.class);
    // Fetched as a plain View first, so the same reference serves both the cast field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.payment_result_fbtn_function, "field 'paymentResultFbtnFunction' and method 'onViewClicked'");
    target.paymentResultFbtnFunction = Utils.castView(view, R.id.payment_result_fbtn_function, "field 'paymentResultFbtnFunction'", FButton.class);
    view7f090216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentResultAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentResultIvIcon = null;
    target.paymentResultTvHint = null;
    target.paymentResultFbtnFunction = null;

    view7f090216.setOnClickListener(null);
    view7f090216 = null;
  }
}
