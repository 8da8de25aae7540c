/*
 * Binds RechargeAty's four view fields. Clicks on the ali, wechat and confirm views are routed to
 * onViewClicked through DebouncingOnClickListener. Each clickable view is kept in its own field so
 * that unbind can detach its listener; unbind clears fields and listeners and may run only once.
 */
package com.milatec.infanttuinaclient.ui.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.FButton;

import com.milatec.infanttuinaclient.R;

public class RechargeAty_ViewBinding implements Unbinder {
  private RechargeAty target;

  /**
   * Holds the ali view so unbind can remove its click listener.
   */
  private View view2131231255;

  /**
   * Holds the wechat view so unbind can remove its click listener.
   */
  private View view2131231256;

  /**
   * Holds the confirm button so unbind can remove its click listener.
   */
  private View view2131231244;

  @UiThread
  public RechargeAty_ViewBinding(RechargeAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeAty_ViewBinding(final RechargeAty target, View source) {
    this.target = target;

    View view;
    target.rechargeRvSum = Utils.findRequiredViewAsType(source, R.id.recharge_rv_sum, "field 'rechargeRvSum'", RecyclerView.class);
    // findRequiredView throws if the layout lacks this id, and the message names both the field
    // and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.recharge_tv_ali, "field 'rechargeTvAli' and method 'onViewClicked'");
    target.rechargeTvAli = Utils.castView(view, R.id.recharge_tv_ali, "field 'rechargeTvAli'", TextView.class);
    view2131231255 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_tv_wechat, "field 'rechargeTvWechat' and method 'onViewClicked'");
    target.rechargeTvWechat = Utils.castView(view, R.id.recharge_tv_wechat, "field 'rechargeTvWechat'", TextView.class);
    view2131231256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_fbtn_confirm, "field 'rechargeFbtnConfirm' and method 'onViewClicked'");
    target.rechargeFbtnConfirm = Utils.castView(view, R.id.recharge_fbtn_confirm, "field 'rechargeFbtnConfirm'", FButton.class);
    view2131231244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeAty target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rechargeRvSum = null;
    target.rechargeTvAli = null;
    target.rechargeTvWechat = null;
    target.rechargeFbtnConfirm = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    view2131231255.setOnClickListener(null);
    view2131231255 = null;
    view2131231256.setOnClickListener(null);
    view2131231256 = null;
    view2131231244.setOnClickListener(null);
    view2131231244 = null;
  }
}
