/*
 * Binds ForgetPasswordVerifyAty's phone and code fields, acquire-code view and verify button, and
 * routes taps on the last two to onViewClicked(View), which tells them apart by id. The
 * one-argument constructor looks views up in the activity's decor view. unbind can run once: it
 * nulls the four fields, removes both listeners and throws IllegalStateException if called again.
 */
package com.milatec.infanttuinaclient.ui.login.forget_password;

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

public class ForgetPasswordVerifyAty_ViewBinding implements Unbinder {
    private ForgetPasswordVerifyAty target;

    /**
     * Kept only so unbind can remove the click listeners of the verify button and the acquire-code
     * view.
     */
    private View view2131231517;
    private View view2131231518;

    @UiThread
    public ForgetPasswordVerifyAty_ViewBinding(ForgetPasswordVerifyAty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordVerifyAty_ViewBinding(final ForgetPasswordVerifyAty target, View source) {
        this.target = target;

        View view;
        target.verifyEdtPhone = Utils.findRequiredViewAsType(source, R.id.verify_edt_phone, "field 'verifyEdtPhone'", EditText.class);
        target.verifyEdtInputVerify = Utils.findRequiredViewAsType(source, R.id.verify_edt_input_verify, "field 'verifyEdtInputVerify'", EditText
                .class);
        // Both clickable views are also bound fields, so each is found once with findRequiredView
        // and then cast to its field type.
        view = Utils.findRequiredView(source, R.id.verify_tv_acquire_verify, "field 'verifyTvAcquireVerify' and method 'onViewClicked'");
        target.verifyTvAcquireVerify = Utils.castView(view, R.id.verify_tv_acquire_verify, "field 'verifyTvAcquireVerify'", TextView.class);
        view2131231518 = view;
        // The clicked view is passed on so the id switch in onViewClicked works; the debouncing
        // listener ignores rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.verify_fbtn_immediately_verify, "field 'verifyFbtnImmediatelyVerify' and method 'onViewClicked'");
        target.verifyFbtnImmediatelyVerify = Utils.castView(view, R.id.verify_fbtn_immediately_verify, "field 'verifyFbtnImmediatelyVerify'", FButton
                .class);
        view2131231517 = view;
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
        ForgetPasswordVerifyAty target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.verifyEdtPhone = null;
        target.verifyEdtInputVerify = null;
        target.verifyTvAcquireVerify = null;
        target.verifyFbtnImmediatelyVerify = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        view2131231518.setOnClickListener(null);
        view2131231518 = null;
        view2131231517.setOnClickListener(null);
        view2131231517 = null;
    }
}
