/*
 * Connects RechargeResultAty's rechargeRvContent field to the recharge_rv_content view and clears
 * it again on unbind. The one-argument constructor searches the activity window's decor view, and
 * findRequiredViewAsType throws if the view is missing or has another type.
 */
package com.milatec.infanttuinaclient.ui.recharge.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.infanttuinaclient.R;

public class RechargeResultAty_ViewBinding implements Unbinder {
    private RechargeResultAty target;

    @UiThread
    public RechargeResultAty_ViewBinding(RechargeResultAty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeResultAty_ViewBinding(RechargeResultAty target, View source) {
        this.target = target;

        target.rechargeRvContent = Utils.findRequiredViewAsType(source, R.id.recharge_rv_content, "field 'rechargeRvContent'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeResultAty target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rechargeRvContent = null;
    }
}
