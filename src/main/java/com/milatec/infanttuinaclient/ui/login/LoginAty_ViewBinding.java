/*
 * Finds LoginAty's views under a source view and assigns the five annotated fields. Clicks on the
 * protocol text, login button, forgot-password link and WeChat icon are routed to onViewClicked
 * with the tapped view, which then switches on its id. unbind reverses all of this and may run
 * only once.
 */
package com.milatec.infanttuinaclient.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.FButton;

import com.milatec.infanttuinaclient.R;

public class LoginAty_ViewBinding implements Unbinder {
    private LoginAty target;

    /**
     * Each of these four holds one clicked view so unbind can detach its listener after the
     * matching target field is nulled. The WeChat icon has no field on the target, so this is the
     * only reference kept to it.
     */
    private View view7f080144;
    private View view7f080141;
    private View view7f080143;
    private View view7f080142;

    @UiThread
    public LoginAty_ViewBinding(LoginAty target) {
        // The one-argument form searches the activity's decor view, so every id must exist
        // somewhere in its window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginAty_ViewBinding(final LoginAty target, View source) {
        this.target = target;

        View view;
        // The two input fields are only assigned; they get no click listener.
        target.loginEdtAccount = Utils.findRequiredViewAsType(source, R.id.login_edt_account, "field 'loginEdtAccount'", EditText.class);
        target.loginEdtPassword = Utils.findRequiredViewAsType(source, R.id.login_edt_password, "field 'loginEdtPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_tv_protocol, "field 'loginTvProtocol' and method 'onViewClicked'");
        target.loginTvProtocol = Utils.castView(view, R.id.login_tv_protocol, "field 'loginTvProtocol'", TextView.class);
        view7f080144 = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession, which keeps a
        // double tap from sending two login requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_fbtn_login, "field 'loginFbtnLogin' and method 'onViewClicked'");
        target.loginFbtnLogin = Utils.castView(view, R.id.login_fbtn_login, "field 'loginFbtnLogin'", FButton.class);
        view7f080141 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_tv_forget_password, "field 'loginTvForgetPassword' and method 'onViewClicked'");
        target.loginTvForgetPassword = Utils.castView(view, R.id.login_tv_forget_password, "field 'loginTvForgetPassword'", TextView.class);
        view7f080143 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only the method is bound for this id, so no target field is assigned.
        view = Utils.findRequiredView(source, R.id.login_iv_wechat, "method 'onViewClicked'");
        view7f080142 = view;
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
        LoginAty target = this.target;
        // Clearing target first turns a repeated unbind into an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginEdtAccount = null;
        target.loginEdtPassword = null;
        target.loginTvProtocol = null;
        target.loginFbtnLogin = null;
        target.loginTvForgetPassword = null;

        // Listeners are removed through the kept views, since the target's own fields are already
        // null.
        view7f080144.setOnClickListener(null);
        view7f080144 = null;
        view7f080141.setOnClickListener(null);
        view7f080141 = null;
        view7f080143.setOnClickListener(null);
        view7f080143 = null;
        view7f080142.setOnClickListener(null);
        view7f080142 = null;
    }
}
