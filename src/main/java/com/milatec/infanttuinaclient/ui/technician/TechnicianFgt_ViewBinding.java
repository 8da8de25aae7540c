/*
 * Connects TechnicianFgt's annotated fields to the views in its layout and routes clicks on the
 * four sort tabs to onViewClicked. The constructor looks up each view by ID in source, casts it to
 * the field's type and assigns it; for the four clickable views it also keeps a reference so
 * unbind can detach their listeners. unbind nulls every field and listener and may run only once
 * per binding.
 */
package com.milatec.infanttuinaclient.ui.technician;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.infanttuinaclient.R;

public class TechnicianFgt_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to reject a second call.
   */
  private TechnicianFgt target;

  /**
   * Kept only so unbind can remove the click listener attached to this view.
   */
  private View synthesizeView;

  private View distanceGroupView;

  private View salesView;

  private View praiseView;

  @UiThread
  public TechnicianFgt_ViewBinding(final TechnicianFgt target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws an IllegalStateException naming the quoted field when the ID is missing
    // from source or the view has another type.
    target.technicianGroupClassify = Utils.findRequiredViewAsType(source, R.id.technician_group_classify, "field 'technicianGroupClassify'", Group.class);
    view = Utils.findRequiredView(source, R.id.technician_tv_synthesize, "field 'technicianTvSynthesize' and method 'onViewClicked'");
    target.technicianTvSynthesize = Utils.castView(view, R.id.technician_tv_synthesize, "field 'technicianTvSynthesize'", TextView.class);
    synthesizeView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // reset has run on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The Group is found and clicked like the text tabs; onViewClicked tells it apart from them by
    // its type.
    view = Utils.findRequiredView(source, R.id.technician_group_distance, "field 'technicianGroupDistance' and method 'onViewClicked'");
    target.technicianGroupDistance = Utils.castView(view, R.id.technician_group_distance, "field 'technicianGroupDistance'", Group.class);
    distanceGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.technicianTvDistance = Utils.findRequiredViewAsType(source, R.id.technician_tv_distance, "field 'technicianTvDistance'", TextView.class);
    target.technicianIvDistanceIcon = Utils.findRequiredViewAsType(source, R.id.technician_iv_distance_icon, "field 'technicianIvDistanceIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.technician_tv_sales, "field 'technicianTvSales' and method 'onViewClicked'");
    target.technicianTvSales = Utils.castView(view, R.id.technician_tv_sales, "field 'technicianTvSales'", TextView.class);
    salesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.technician_tv_praise, "field 'technicianTvPraise' and method 'onViewClicked'");
    target.technicianTvPraise = Utils.castView(view, R.id.technician_tv_praise, "field 'technicianTvPraise'", TextView.class);
    praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.technicianRvContent = Utils.findRequiredViewAsType(source, R.id.technician_rv_content, "field 'technicianRvContent'", RecyclerView.class);
    target.technicianSrlRefresh = Utils.findRequiredViewAsType(source, R.id.technician_srl_refresh, "field 'technicianSrlRefresh'", SwipeRefreshLayout.class);
    target.technicianConlayRoot = Utils.findRequiredViewAsType(source, R.id.technician_conlay_root, "field 'technicianConlayRoot'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechnicianFgt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared so it holds no views once its view is destroyed.
    target.technicianGroupClassify = null;
    target.technicianTvSynthesize = null;
    target.technicianGroupDistance = null;
    target.technicianTvDistance = null;
    target.technicianIvDistanceIcon = null;
    target.technicianTvSales = null;
    target.technicianTvPraise = null;
    target.technicianRvContent = null;
    target.technicianSrlRefresh = null;
    target.technicianConlayRoot = null;

    // Each listener captures target, so removing them and dropping the stored views keeps the
    // views and the fragment from holding each other.
    synthesizeView.setOnClickListener(null);
    synthesizeView = null;
    distanceGroupView.setOnClickListener(null);
    distanceGroupView = null;
    salesView.setOnClickListener(null);
    salesView = null;
    praiseView.setOnClickListener(null);
    praiseView = null;
  }
}
