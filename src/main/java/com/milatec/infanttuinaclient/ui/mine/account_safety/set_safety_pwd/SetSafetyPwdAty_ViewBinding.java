/*
 * ButterKnife view binding for SetSafetyPwdAty. The constructor finds all six annotated views by
 * id under the source view and assigns them to the activity's fields. The request-code view and
 * the confirm button get debounced listeners that forward to onViewClicked, and references to
 * those two views are kept. unbind then detaches both listeners, nulls the activity's fields, and
 * refuses a second call.
 */
package com.milatec.infanttuinaclient.ui.mine.account_safety.set_safety_pwd;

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

public class SetSafetyPwdAty_ViewBinding implements Unbinder {
    /**
     * Nulled in unbind, which marks the binding as cleared.
     */
    private SetSafetyPwdAty target;

    /**
     * Kept only so unbind can remove this view's click listener.
     */
    private View view7f08026f;
    private View view7f08026a;

    @UiThread
    public SetSafetyPwdAty_ViewBinding(SetSafetyPwdAty target) {
        // Searches from the window's decor view, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetSafetyPwdAty_ViewBinding(final SetSafetyPwdAty target, View source) {
        this.target = target;

        View view;
        // The required lookup throws when the id is missing, naming the field in its message.
        target.setSafetyPwdTvPhone = Utils.findRequiredViewAsType(source, R.id.set_safety_pwd_tv_phone, "field 'setSafetyPwdTvPhone'", TextView.class);
        target.setSafetyPwdEdtInputVerify = Utils.findRequiredViewAsType(source, R.id.set_safety_pwd_edt_input_verify, "field 'setSafetyPwdEdtInputVerify'", EditText.class);
        view = Utils.findRequiredView(source, R.id.set_safety_pwd_tv_acquire_verify, "field 'setSafetyPwdTvAcquireVerify' and method 'onViewClicked'");
        target.setSafetyPwdTvAcquireVerify = Utils.castView(view, R.id.set_safety_pwd_tv_acquire_verify, "field 'setSafetyPwdTvAcquireVerify'", TextView.class);
        view7f08026f = view;
        // Repeat taps in quick succession reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.setSafetyPwdEdtPwd = Utils.findRequiredViewAsType(source, R.id.set_safety_pwd_edt_pwd, "field 'setSafetyPwdEdtPwd'", EditText.class);
        target.setSafetyPwdEdtConfirmPwd = Utils.findRequiredViewAsType(source, R.id.set_safety_pwd_edt_confirm_pwd, "field 'setSafetyPwdEdtConfirmPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.set_safety_pwd_fbtn_confirm, "field 'setSafetyPwdFbtnConfirm' and method 'onViewClicked'");
        target.setSafetyPwdFbtnConfirm = Utils.castView(view, R.id.set_safety_pwd_fbtn_confirm, "field 'setSafetyPwdFbtnConfirm'", FButton.class);
        view7f08026a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SetSafetyPwdAty target = this.target;
        // Bindings can be cleared only once, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.setSafetyPwdTvPhone = null;
        target.setSafetyPwdEdtInputVerify = null;
        target.setSafetyPwdTvAcquireVerify = null;
        target.setSafetyPwdEdtPwd = null;
        target.setSafetyPwdEdtConfirmPwd = null;
        target.setSafetyPwdFbtnConfirm = null;

        // Removing the listeners drops the views' indirect references to the activity.
        view7f08026f.setOnClickListener(null);
        view7f08026f = null;
        view7f08026a.setOnClickListener(null);
        view7f08026a = null;
    }
}
