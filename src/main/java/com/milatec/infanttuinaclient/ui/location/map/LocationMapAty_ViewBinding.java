/*
 * Attaches LocationMapAty's search bar, map and place list to views found under a source view and
 * sends taps on the search bar to onViewClicked. unbind clears those fields and the listener. The
 * one-argument constructor searches the activity's whole decor view.
 */
package com.milatec.infanttuinaclient.ui.location.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.milatec.infanttuinaclient.R;

public class LocationMapAty_ViewBinding implements Unbinder {
    private LocationMapAty target;

    /**
     * Keeps the search view after the target's field is nulled, so unbind can still remove its
     * click listener.
     */
    private View viewSearch;

    @UiThread
    public LocationMapAty_ViewBinding(LocationMapAty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocationMapAty_ViewBinding(final LocationMapAty target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.location_map_tv_search, "field 'locationMapTvSearch' and method 'onViewClicked'");
        target.locationMapTvSearch = Utils.castView(view, R.id.location_map_tv_search, "field 'locationMapTvSearch'", TextView.class);
        viewSearch = view;
        // A double tap opens the keyword search once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.locationMapMvMap = Utils.findRequiredViewAsType(source, R.id.location_map_mv_map, "field 'locationMapMvMap'", MapView.class);
        target.locationMapRvContent = Utils.findRequiredViewAsType(source, R.id.location_map_rv_content, "field 'locationMapRvContent'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocationMapAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.locationMapTvSearch = null;
        target.locationMapMvMap = null;
        target.locationMapRvContent = null;

        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
