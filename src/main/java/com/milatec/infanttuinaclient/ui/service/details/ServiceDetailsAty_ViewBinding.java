/*
 * Binds five display views and the book button into ServiceDetailsAty, and sends button clicks to
 * onViewClicked. The one-argument constructor searches the window's decor view. unbind nulls the
 * target first, then clears each field and removes the click listener.
 */
package com.milatec.infanttuinaclient.ui.service.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.FButton;

import com.milatec.infanttuinaclient.R;

/**
 * Wires views and the book button into ServiceDetailsAty; unbind must run at most once.
 */
public class ServiceDetailsAty_ViewBinding implements Unbinder {
    private ServiceDetailsAty target;

    /**
     * Kept so unbind can detach the book button's listener.
     */
    private View viewBook;

    @UiThread
    public ServiceDetailsAty_ViewBinding(ServiceDetailsAty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceDetailsAty_ViewBinding(final ServiceDetailsAty target, View source) {
        this.target = target;

        View view;
        target.serviceDetailsIvCover = Utils.findRequiredViewAsType(source, R.id.service_details_iv_cover, "field 'serviceDetailsIvCover'", ImageView.class);
        target.serviceDetailsTvName = Utils.findRequiredViewAsType(source, R.id.service_details_tv_name, "field 'serviceDetailsTvName'", TextView.class);
        target.serviceDetailsTvPrice = Utils.findRequiredViewAsType(source, R.id.service_details_tv_price, "field 'serviceDetailsTvPrice'", TextView.class);
        target.serviceDetailsTvSpec = Utils.findRequiredViewAsType(source, R.id.service_details_tv_spec, "field 'serviceDetailsTvSpec'", TextView.class);
        target.serviceDetailsTvDesc = Utils.findRequiredViewAsType(source, R.id.service_details_tv_desc, "field 'serviceDetailsTvDesc'", TextView.class);
        // The button is found untyped first because the same View is needed both as the FButton
        // field and as the click-listener holder.
        view = Utils.findRequiredView(source, R.id.service_details_fbtn_book, "field 'serviceDetailsFbtnBook' and method 'onViewClicked'");
        target.serviceDetailsFbtnBook = Utils.castView(view, R.id.service_details_fbtn_book, "field 'serviceDetailsFbtnBook'", FButton.class);
        viewBook = view;
        // Debouncing drops rapid repeat taps, so one tap opens the order page once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The final constructor parameter is captured here, so the listener keeps the
                // activity reachable until unbind removes it.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceDetailsAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later unbind call hits the null check
        // above.
        this.target = null;

        target.serviceDetailsIvCover = null;
        target.serviceDetailsTvName = null;
        target.serviceDetailsTvPrice = null;
        target.serviceDetailsTvSpec = null;
        target.serviceDetailsTvDesc = null;
        target.serviceDetailsFbtnBook = null;

        // Removing the listener drops its reference to the activity, so the activity is not held
        // after unbinding.
        viewBook.setOnClickListener(null);
        viewBook = null;
    }
}
