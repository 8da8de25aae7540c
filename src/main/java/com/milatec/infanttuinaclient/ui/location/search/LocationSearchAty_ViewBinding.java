/*
 * Attaches LocationSearchAty's three view fields to views found under a source view and sends taps
 * on the back image to onViewClicked. unbind clears those fields and the listener. The
 * one-argument constructor searches the activity's whole decor view.
 */
package com.milatec.infanttuinaclient.ui.location.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.infanttuinaclient.R;

public class LocationSearchAty_ViewBinding implements Unbinder {
    private LocationSearchAty target;

    /**
     * Keeps the back view after the target's field is nulled, so unbind can still remove its click
     * listener.
     */
    private View view7f08013b;

    @UiThread
    public LocationSearchAty_ViewBinding(LocationSearchAty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocationSearchAty_ViewBinding(final LocationSearchAty target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the string only names the field and method
        // in that error.
        view = Utils.findRequiredView(source, R.id.location_search_iv_back, "field 'locationSearchIvBack' and method 'onViewClicked'");
        target.locationSearchIvBack = Utils.castView(view, R.id.location_search_iv_back, "field 'locationSearchIvBack'", ImageView.class);
        view7f08013b = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // finishes the screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.locationSearchEdtInput = Utils.findRequiredViewAsType(source, R.id.location_search_edt_input, "field 'locationSearchEdtInput'", EditText.class);
        target.locationSearchRvContent = Utils.findRequiredViewAsType(source, R.id.location_search_rv_content, "field 'locationSearchRvContent'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocationSearchAty target = this.target;
        // Nulling target first makes a second unbind throw instead of touching fields that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.locationSearchIvBack = null;
        target.locationSearchEdtInput = null;
        target.locationSearchRvContent = null;

        view7f08013b.setOnClickListener(null);
        view7f08013b = null;
    }
}
