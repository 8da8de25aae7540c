/*
 * Links CouponAty's RecyclerView and SwipeRefreshLayout fields to coupon_rv_content and
 * coupon_srl_refresh, and sets both back to null on unbind.
 */
package com.milatec.infanttuinaclient.ui.mine.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.infanttuinaclient.R;

public class CouponAty_ViewBinding implements Unbinder {
  private CouponAty target;

  @UiThread
  public CouponAty_ViewBinding(CouponAty target) {
    // Uses the activity window's decor view as the root for lookups, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponAty_ViewBinding(CouponAty target, View source) {
    this.target = target;

    target.couponRvContent = Utils.findRequiredViewAsType(source, R.id.coupon_rv_content, "field 'couponRvContent'", RecyclerView.class);
    target.couponSrlRefresh = Utils.findRequiredViewAsType(source, R.id.coupon_srl_refresh, "field 'couponSrlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponAty target = this.target;
    // Only the first unbind succeeds, and later calls throw because target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponRvContent = null;
    target.couponSrlRefresh = null;
  }
}
