/*
 * Fills MyAttentionAty's list and swipe-refresh fields from a view tree, and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view, and unbind may be
 * called only once.
 */
package com.milatec.infanttuinaclient.ui.mine.my_attention;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.infanttuinaclient.R;

public class MyAttentionAty_ViewBinding implements Unbinder {
    private MyAttentionAty target;

    @UiThread
    public MyAttentionAty_ViewBinding(MyAttentionAty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAttentionAty_ViewBinding(MyAttentionAty target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field description if the id is missing or
        // the view is not of the given type.
        target.myAttentionRvContent = Utils.findRequiredViewAsType(source, R.id.my_attention_rv_content, "field 'myAttentionRvContent'", RecyclerView.class);
        target.myAttentionSrlRefresh = Utils.findRequiredViewAsType(source, R.id.my_attention_srl_refresh, "field 'myAttentionSrlRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAttentionAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of running again.
        this.target = null;

        target.myAttentionRvContent = null;
        target.myAttentionSrlRefresh = null;
    }
}
