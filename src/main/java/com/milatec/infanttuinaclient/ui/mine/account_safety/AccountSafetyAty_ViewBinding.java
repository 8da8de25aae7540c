package com.milatec.infanttuinaclient.ui.mine.account_safety;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.infanttuinaclient.R;

/**
 * Wires the two rows and the phone label into AccountSafetyAty; unbind must run at most once.
 */
public class AccountSafetyAty_ViewBinding implements Unbinder {
    private AccountSafetyAty target;

    /**
     * Kept so unbind can detach the row listeners.
     */
    private View viewPhone;
    private View viewSafetyPwd;

    @UiThread
    public AccountSafetyAty_ViewBinding(AccountSafetyAty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountSafetyAty_ViewBinding(final AccountSafetyAty target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.account_safety_linlay_phone, "field 'accountSafetyLinlayPhone' and method 'onViewClicked'");
        target.accountSafetyLinlayPhone = Utils.castView(view, R.id.account_safety_linlay_phone, "field 'accountSafetyLinlayPhone'", LinearLayout.class);
        viewPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.accountSafetyTvPhone = Utils.findRequiredViewAsType(source, R.id.account_safety_tv_phone, "field 'accountSafetyTvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.account_safety_tv_safety_pwd, "field 'accountSafetyTvSafetyPwd' and method 'onViewClicked'");
        target.accountSafetyTvSafetyPwd = Utils.castView(view, R.id.account_safety_tv_safety_pwd, "field 'accountSafetyTvSafetyPwd'", TextView.class);
        viewSafetyPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountSafetyAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.accountSafetyLinlayPhone = null;
        target.accountSafetyTvPhone = null;
        target.accountSafetyTvSafetyPwd = null;

        viewPhone.setOnClickListener(null);
        viewPhone = null;
        viewSafetyPwd.setOnClickListener(null);
        viewSafetyPwd = null;
    }
}
