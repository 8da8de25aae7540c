/*
 * Assigns ServiceFgt's RecyclerView and SwipeRefreshLayout fields from the given root view and
 * nulls them on unbind. There is only the two-argument constructor, matching the fragment's call
 * with its inflated view; each lookup throws if the id is absent or the view has another type.
 */
package com.milatec.infanttuinaclient.ui.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.infanttuinaclient.R;

public class ServiceFgt_ViewBinding implements Unbinder {
    private ServiceFgt target;

    @UiThread
    public ServiceFgt_ViewBinding(ServiceFgt target, View source) {
        this.target = target;

        target.serviceRvContent = Utils.findRequiredViewAsType(source, R.id.service_rv_content, "field 'serviceRvContent'", RecyclerView.class);
        target.serviceSrlRefresh = Utils.findRequiredViewAsType(source, R.id.service_srl_refresh, "field 'serviceSrlRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceFgt target = this.target;
        // A second call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.serviceRvContent = null;
        target.serviceSrlRefresh = null;
    }
}
