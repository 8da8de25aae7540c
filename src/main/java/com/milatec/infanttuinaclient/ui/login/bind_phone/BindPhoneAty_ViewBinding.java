/*
 * Binds the views of BindPhoneAty to its annotated fields and connects the confirm button and the
 * acquire-code view to its onViewClicked(View). The one-argument constructor searches the
 * activity's decor view; the two-argument one searches a given root. unbind reverses the work
 * once: it clears the fields and the stored click listeners, and a second call throws
 * IllegalStateException.
 */
package com.milatec.infanttuinaclient.ui.login.bind_phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.infanttuinaclient.R;

public class BindPhoneAty_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private BindPhoneAty target;

    /**
     * The two clicked views are kept only so unbind can remove their listeners.
     */
    private View view2131230774;
    private View view2131230775;

    @UiThread
    public BindPhoneAty_ViewBinding(BindPhoneAty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneAty_ViewBinding(final BindPhoneAty target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field if the id is
        // missing from the layout or the view has another type.
        target.bindPhoneEdtAccount = Utils.findRequiredViewAsType(source, R.id.bind_phone_edt_account, "field 'bindPhoneEdtAccount'", EditText
                .class);
        target.bindPhoneEdtInputVerify = Utils.findRequiredViewAsType(source, R.id.bind_phone_edt_input_verify, "field " +
                "'bindPhoneEdtInputVerify'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bind_phone_tv_acquire_verify, "field 'bindPhoneTvAcquireVerify' and method " +
                "'onViewClicked'");
        target.bindPhoneTvAcquireVerify = Utils.castView(view, R.id.bind_phone_tv_acquire_verify, "field " +
                "'bindPhoneTvAcquireVerify'", TextView.class);
        view2131230775 = view;
        // DebouncingOnClickListener ignores rapid repeat taps; the clicked view is passed on so
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bindPhoneEdtPassword = Utils.findRequiredViewAsType(source, R.id.bind_phone_edt_password, "field 'bindPhoneEdtPassword'", EditText
                .class);
        target.bindPhoneEdtVerifyPassword = Utils.findRequiredViewAsType(source, R.id.bind_phone_edt_verify_password, "field " +
                "'bindPhoneEdtVerifyPassword'", EditText.class);
        // The confirm button is only a click source, not a bound field, so it is found without a
        // type cast.
        view = Utils.findRequiredView(source, R.id.bind_phone_fbtn_confirm, "method 'onViewClicked'");
        view2131230774 = view;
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
        BindPhoneAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bindPhoneEdtAccount = null;
        target.bindPhoneEdtInputVerify = null;
        target.bindPhoneTvAcquireVerify = null;
        target.bindPhoneEdtPassword = null;
        target.bindPhoneEdtVerifyPassword = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        view2131230775.setOnClickListener(null);
        view2131230775 = null;
        view2131230774.setOnClickListener(null);
        view2131230774 = null;
    }
}
