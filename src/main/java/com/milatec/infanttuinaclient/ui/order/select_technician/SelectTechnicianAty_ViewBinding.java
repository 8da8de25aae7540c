/*
 * Binds SelectTechnicianAty's RecyclerView and SwipeRefreshLayout fields by id and clears them
 * again in unbind(). The one-argument constructor searches the window's decor view, so the content
 * view must already be set. A missing id or a wrong view class throws at bind time. Calling
 * unbind() twice throws, because the first call clears target.
 */
package com.milatec.infanttuinaclient.ui.order.select_technician;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.infanttuinaclient.R;

public class SelectTechnicianAty_ViewBinding implements Unbinder {
    private SelectTechnicianAty target;

    @UiThread
    public SelectTechnicianAty_ViewBinding(SelectTechnicianAty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectTechnicianAty_ViewBinding(SelectTechnicianAty target, View source) {
        this.target = target;

        target.selectTechnicianRvContent = Utils.findRequiredViewAsType(source, R.id.select_technician_rv_content, "field 'selectTechnicianRvContent'", RecyclerView.class);
        target.selectTechnicianSrlRefresh = Utils.findRequiredViewAsType(source, R.id.select_technician_srl_refresh, "field 'selectTechnicianSrlRefresh'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectTechnicianAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectTechnicianRvContent = null;
        target.selectTechnicianSrlRefresh = null;
    }
}
