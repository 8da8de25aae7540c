/*
 * Binds MyOrderAty's three view fields to views found by id under a root view, and nulls them
 * again on unbind.
 */
package com.milatec.infanttuinaclient.ui.mine.my_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.infanttuinaclient.R;

public class MyOrderAty_ViewBinding implements Unbinder {
  private MyOrderAty target;

  @UiThread
  public MyOrderAty_ViewBinding(MyOrderAty target) {
    // Uses the activity's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderAty_ViewBinding(MyOrderAty target, View source) {
    this.target = target;

    // Fails with an exception naming the quoted field if the id is missing or the view has another
    // type.
    target.orderTlayClassify = Utils.findRequiredViewAsType(source, R.id.order_tlay_classify, "field 'orderTlayClassify'", TabLayout.class);
    target.orderRvContent = Utils.findRequiredViewAsType(source, R.id.order_rv_content, "field 'orderRvContent'", RecyclerView.class);
    target.orderSrlRefresh = Utils.findRequiredViewAsType(source, R.id.order_srl_refresh, "field 'orderSrlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderAty target = this.target;
    // Nulling target on the first unbind makes any second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderTlayClassify = null;
    target.orderRvContent = null;
    target.orderSrlRefresh = null;
  }
}
