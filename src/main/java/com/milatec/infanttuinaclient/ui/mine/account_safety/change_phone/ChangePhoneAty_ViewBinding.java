/*
 * ButterKnife view binding for ChangePhoneAty. The constructor finds each of the seven annotated
 * views by id under the source view and assigns it to the activity's field. On the three clickable
 * views it installs debounced listeners that forward to onViewClicked, and it keeps references to
 * those three views. unbind later uses the references to detach the listeners, nulls the
 * activity's fields, and works only once.
 */
package com.milatec.infanttuinaclient.ui.mine.account_safety.change_phone;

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

public class ChangePhoneAty_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which marks the binding as cleared.
     */
    private ChangePhoneAty target;

    /**
     * Held only so unbind can remove the click listener from the current-number code button.
     */
    private View view7f080066;
    private View view7f080065;
    private View view7f080060;

    @UiThread
    public ChangePhoneAty_ViewBinding(ChangePhoneAty target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePhoneAty_ViewBinding(final ChangePhoneAty target, View source) {
        this.target = target;

        View view;
        // The required lookup throws if the id is absent, and the message string names the field
        // in that error.
        target.changePhoneTvRawPhone = Utils.findRequiredViewAsType(source, R.id.change_phone_tv_raw_phone, "field 'changePhoneTvRawPhone'", TextView.class);
        target.changePhoneEdtInputRawVerify = Utils.findRequiredViewAsType(source, R.id.change_phone_edt_input_raw_verify, "field 'changePhoneEdtInputRawVerify'", EditText.class);
        // Uses a separate lookup and cast because this view both fills a field and receives the
        // click listener.
        view = Utils.findRequiredView(source, R.id.change_phone_tv_acquire_raw_verify, "field 'changePhoneTvAcquireRawVerify' and method 'onViewClicked'");
        target.changePhoneTvAcquireRawVerify = Utils.castView(view, R.id.change_phone_tv_acquire_raw_verify, "field 'changePhoneTvAcquireRawVerify'", TextView.class);
        view7f080066 = view;
        // ButterKnife's debouncing listener turns rapid repeat taps into one call to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.changePhoneEdtNewPhone = Utils.findRequiredViewAsType(source, R.id.change_phone_edt_new_phone, "field 'changePhoneEdtNewPhone'", EditText.class);
        target.changePhoneEdtInputNewVerify = Utils.findRequiredViewAsType(source, R.id.change_phone_edt_input_new_verify, "field 'changePhoneEdtInputNewVerify'", EditText.class);
        view = Utils.findRequiredView(source, R.id.change_phone_tv_acquire_new_verify, "field 'changePhoneTvAcquireNewVerify' and method 'onViewClicked'");
        target.changePhoneTvAcquireNewVerify = Utils.castView(view, R.id.change_phone_tv_acquire_new_verify, "field 'changePhoneTvAcquireNewVerify'", TextView.class);
        view7f080065 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_phone_fbtn_confirm, "field 'changePhoneFbtnConfirm' and method 'onViewClicked'");
        target.changePhoneFbtnConfirm = Utils.castView(view, R.id.change_phone_fbtn_confirm, "field 'changePhoneFbtnConfirm'", FButton.class);
        view7f080060 = view;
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
        ChangePhoneAty target = this.target;
        // A second call to unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.changePhoneTvRawPhone = null;
        target.changePhoneEdtInputRawVerify = null;
        target.changePhoneTvAcquireRawVerify = null;
        target.changePhoneEdtNewPhone = null;
        target.changePhoneEdtInputNewVerify = null;
        target.changePhoneTvAcquireNewVerify = null;
        target.changePhoneFbtnConfirm = null;

        // Detaching the listeners stops these views from keeping the activity reachable through
        // the anonymous listener objects.
        view7f080066.setOnClickListener(null);
        view7f080066 = null;
        view7f080065.setOnClickListener(null);
        view7f080065 = null;
        view7f080060.setOnClickListener(null);
        view7f080060 = null;
    }
}
