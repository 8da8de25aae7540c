package com.milatec.infanttuinaclient.ui.mine.my_account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.infanttuinaclient.R;

/**
 * Wires the balance label into MyAccountAty; unbind must run at most once.
 */
public class MyAccountAty_ViewBinding implements Unbinder {
    private MyAccountAty target;

    @UiThread
    public MyAccountAty_ViewBinding(MyAccountAty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAccountAty_ViewBinding(MyAccountAty target, View source) {
        this.target = target;

        target.myAccountTvBalance = Utils.findRequiredViewAsType(source, R.id.my_account_tv_balance, "field 'myAccountTvBalance'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAccountAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myAccountTvBalance = null;
    }
}
