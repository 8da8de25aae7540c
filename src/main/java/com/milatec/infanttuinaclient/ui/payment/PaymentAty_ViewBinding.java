/*
 * Wires PaymentAty to its layout: the constructor looks up seven required views under the given
 * root, stores them in the activity's fields, and attaches debounced click listeners to
 * paymentTvWechat, paymentTvAli, paymentTvBalance and paymentTvPayment. All four listeners forward
 * to the one target.onViewClicked(View), so that method has to tell the views apart by the view it
 * receives. The four clicked views are also kept in this object's own fields so unbind can detach
 * their listeners later. unbind may run only once, and after it the activity's view fields are
 * null.
 */
package com.milatec.infanttuinaclient.ui.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.infanttuinaclient.R;

public class PaymentAty_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind sets it to null, and that null also marks the
   * bindings as already cleared.
   */
  private PaymentAty target;

  /**
   * Kept only so unbind can remove the click listener from this view. The other three View fields
   * serve the same purpose for their views.
   */
  private View view7f0901b7;

  private View view7f0901ab;

  private View view7f0901ab_1;

  private View view7f0901b0;

  @UiThread
  public PaymentAty_ViewBinding(PaymentAty target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentAty_ViewBinding(final PaymentAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names this field and method. A
    // layout without the view therefore fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.payment_tv_wechat, "field 'paymentTvWechat' and method 'onViewClicked'");
    target.paymentTvWechat = Utils.castView(view, R.id.payment_tv_wechat, "field 'paymentTvWechat'", TextView.class);
    view7f0901b7 = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_tv_ali, "field 'paymentTvAli' and method 'onViewClicked'");
    target.paymentTvAli = Utils.castView(view, R.id.payment_tv_ali, "field 'paymentTvAli'", TextView.class);
    view7f0901ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_tv_balance, "field 'paymentTvBalance' and method 'onViewClicked'");
    target.paymentTvBalance = Utils.castView(view, R.id.payment_tv_balance, "field 'paymentTvBalance'", TextView.class);
    view7f0901ab_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The group and the total text get no listener, so they need no extra field for unbind.
    target.paymentGroupType = Utils.findRequiredViewAsType(source, R.id.payment_group_type, "field 'paymentGroupType'", Group.class);
    target.paymentTvTotal = Utils.findRequiredViewAsType(source, R.id.payment_tv_total, "field 'paymentTvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.payment_tv_payment, "field 'paymentTvPayment' and method 'onViewClicked'");
    target.paymentTvPayment = Utils.castView(view, R.id.payment_tv_payment, "field 'paymentTvPayment'", TextView.class);
    view7f0901b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.paymentConlayRoot = Utils.findRequiredViewAsType(source, R.id.payment_conlay_root, "field 'paymentConlayRoot'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentAty target = this.target;
    // A second unbind call throws here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentTvWechat = null;
    target.paymentTvAli = null;
    target.paymentTvBalance = null;
    target.paymentGroupType = null;
    target.paymentTvTotal = null;
    target.paymentTvPayment = null;
    target.paymentConlayRoot = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so views
    // that outlive the activity don't keep it reachable.
    view7f0901b7.setOnClickListener(null);
    view7f0901b7 = null;
    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
    view7f0901ab_1.setOnClickListener(null);
    view7f0901ab_1 = null;
    view7f0901b0.setOnClickListener(null);
    view7f0901b0 = null;
  }
}
