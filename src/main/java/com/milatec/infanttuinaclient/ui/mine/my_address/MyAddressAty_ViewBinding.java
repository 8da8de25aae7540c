package com.milatec.infanttuinaclient.ui.mine.my_address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.FButton;

import com.milatec.infanttuinaclient.R;

/**
 * Wires the address list and the add button into MyAddressAty; unbind must run at most once.
 */
public class MyAddressAty_ViewBinding implements Unbinder {
    private MyAddressAty target;

    /**
     * Kept so unbind can detach the add button's listener.
     */
    private View viewAdd;

    @UiThread
    public MyAddressAty_ViewBinding(MyAddressAty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAddressAty_ViewBinding(final MyAddressAty target, View source) {
        this.target = target;

        View view;
        target.myAddressRvContent = Utils.findRequiredViewAsType(source, R.id.my_address_rv_content, "field 'myAddressRvContent'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.my_address_fbtn_add, "field 'myAddressFbtnAdd' and method 'onViewClicked'");
        target.myAddressFbtnAdd = Utils.castView(view, R.id.my_address_fbtn_add, "field 'myAddressFbtnAdd'", FButton.class);
        viewAdd = view;
        // Debouncing drops rapid repeat taps, so one tap opens one editor.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAddressAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myAddressRvContent = null;
        target.myAddressFbtnAdd = null;

        viewAdd.setOnClickListener(null);
        viewAdd = null;
    }
}
