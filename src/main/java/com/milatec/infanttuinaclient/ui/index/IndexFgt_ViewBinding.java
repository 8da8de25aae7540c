/*
 * Connects IndexFgt's annotated fields and its click method to the views of the inflated layout.
 * The constructor looks up the location label, the list and the refresh layout by id and assigns
 * them straight into the fragment's fields, so a missing or wrongly typed view fails at bind time
 * rather than later. Clicks on the location label reach onViewClicked through a debouncing
 * listener. unbind() reverses all of this and can run only once.
 */
package com.milatec.infanttuinaclient.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.infanttuinaclient.R;

public class IndexFgt_ViewBinding implements Unbinder {
  private IndexFgt target;

  private View indexTvLocationView;

  @UiThread
  public IndexFgt_ViewBinding(final IndexFgt target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.index_tv_location, "field 'indexTvLocation' and method 'onViewClicked'");
    target.indexTvLocation = Utils.castView(view, R.id.index_tv_location, "field 'indexTvLocation'", TextView.class);
    // Kept so unbind can detach the click listener from this exact view.
    indexTvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.indexRvContent = Utils.findRequiredViewAsType(source, R.id.index_rv_content, "field 'indexRvContent'", RecyclerView.class);
    target.indexSrlRefresh = Utils.findRequiredViewAsType(source, R.id.index_srl_refresh, "field 'indexSrlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFgt target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexTvLocation = null;
    target.indexRvContent = null;
    target.indexSrlRefresh = null;

    indexTvLocationView.setOnClickListener(null);
    indexTvLocationView = null;
  }
}
