/*
 * Binds ForgetPasswordAty's two password fields and confirm button, and sends confirm taps to its
 * no-argument onViewClicked. Lookups go through the decor view unless a root is given, and unbind
 * clears the fields and listener once, throwing IllegalStateException on a second call.
 */
package com.milatec.infanttuinaclient.ui.login.forget_password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.FButton;

import com.milatec.infanttuinaclient.R;

public class ForgetPasswordAty_ViewBinding implements Unbinder {
    private ForgetPasswordAty target;

    /**
     * Held only so unbind can detach its click listener.
     */
    private View view2131230964;

    @UiThread
    public ForgetPasswordAty_ViewBinding(ForgetPasswordAty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordAty_ViewBinding(final ForgetPasswordAty target, View source) {
        this.target = target;

        View view;
        target.forgetPwdEdtInput = Utils.findRequiredViewAsType(source, R.id.forget_pwd_edt_input, "field 'forgetPwdEdtInput'", EditText.class);
        target.forgetPwdEdtAgainInput = Utils.findRequiredViewAsType(source, R.id.forget_pwd_edt_again_input, "field " +
                "'forgetPwdEdtAgainInput'", EditText.class);
        // The confirm button is both a bound field and the click source, so one lookup serves
        // both; castView throws IllegalStateException if it is not an FButton.
        view = Utils.findRequiredView(source, R.id.forget_pwd_fbtn_confirm, "field 'forgetPwdFbtnConfirm' and method 'onViewClicked'");
        target.forgetPwdFbtnConfirm = Utils.castView(view, R.id.forget_pwd_fbtn_confirm, "field 'forgetPwdFbtnConfirm'", FButton.class);
        view2131230964 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped because the handler takes no argument.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPasswordAty target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.forgetPwdEdtInput = null;
        target.forgetPwdEdtAgainInput = null;
        target.forgetPwdFbtnConfirm = null;

        view2131230964.setOnClickListener(null);
        view2131230964 = null;
    }
}
