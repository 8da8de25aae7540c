/*
 * Gives the activity's RecyclerView and SwipeRefreshLayout fields their views and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the root to
 * search. findRequiredViewAsType fails when an id is missing or the view has a different type.
 */
package com.milatec.infanttuinaclient.ui.order.use_coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.infanttuinaclient.R;

public class UseCouponAty_ViewBinding implements Unbinder {
  private UseCouponAty target;

  @UiThread
  public UseCouponAty_ViewBinding(UseCouponAty target) {
    // Uses the whole window as the search root, so views anywhere in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseCouponAty_ViewBinding(UseCouponAty target, View source) {
    this.target = target;

    target.useCouponRvContent = Utils.findRequiredViewAsType(source, R.id.use_coupon_rv_content, "field 'useCouponRvContent'", RecyclerView.class);
    target.useCouponSrlRefresh = Utils.findRequiredViewAsType(source, R.id.use_coupon_srl_refresh, "field 'useCouponSrlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseCouponAty target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.useCouponRvContent = null;
    target.useCouponSrlRefresh = null;
  }
}
