/*
 * Binds the confirm-order screen's views into fields of a ConfirmOrderAty and wires seven of them
 * to one handler on that activity, onViewClicked(View). The constructor finds each view by
 * resource id under a root view, casts it to the field's declared type and stores it directly on
 * the activity, so those fields must not be private. It also keeps its own reference to each
 * clickable view, because unbind() needs those to detach the listeners later. unbind() undoes the
 * constructor: it clears every activity field and every listener, and it may be called only once.
 */
package com.milatec.infanttuinaclient.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.FButton;
import cn.zero.android.common.view.shapeimageview.CircularImageView;

import com.milatec.infanttuinaclient.R;

public class ConfirmOrderAty_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind() sets it to null, and that is how a second
     * unbind() call is detected.
     */
    private ConfirmOrderAty target;

    /**
     * Clickable views are kept here only so unbind() can remove the click listeners attached to
     * them. Views without a listener are not kept.
     */
    private View confirmOrderGroupSelectAddressView;
    private View confirmOrderGroupSelectTimeView;
    private View confirmOrderGroupSelectTechnicianView;
    private View confirmOrderGroupTechnicianInfoView;
    private View confirmOrderGroupPaymentModeView;
    private View confirmOrderGroupCouponView;
    private View confirmOrderFbtnConfirmPaymentView;

    /**
     * Searches from the window's decor view, so every id looked up below must exist in the
     * activity's inflated content. Call this only after the content view has been set.
     */
    @UiThread
    public ConfirmOrderAty_ViewBinding(ConfirmOrderAty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmOrderAty_ViewBinding(final ConfirmOrderAty target, View source) {
        this.target = target;

        // One holder is reused for each clickable view while it is looked up, cast and given its
        // listener.
        View view;
        // findRequiredView throws an IllegalStateException that quotes this description if the id
        // is absent. A layout change that drops one of these ids therefore fails here at bind
        // time, not later with a NullPointerException.
        view = Utils.findRequiredView(source, R.id.confirm_order_group_select_address, "field 'confirmOrderGroupSelectAddress' and method 'onViewClicked'");
        // castView checks the view against Group and throws, quoting the field description, if the
        // layout declares a different class under this id.
        target.confirmOrderGroupSelectAddress = Utils.castView(view, R.id.confirm_order_group_select_address, "field 'confirmOrderGroupSelectAddress'", Group.class);
        confirmOrderGroupSelectAddressView = view;
        // Every clickable view calls the same method on the activity and passes the view that was
        // clicked, so the method must tell the cases apart, for example by view id. The debouncing
        // wrapper drops repeated taps that come in quick succession before they reach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Lookups like this one find and cast in a single call and attach no listener, so no extra
        // reference is kept for them.
        target.confirmOrderTvSelectAddress = Utils.findRequiredViewAsType(source, R.id.confirm_order_tv_select_address, "field 'confirmOrderTvSelectAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.confirm_order_group_select_time, "field 'confirmOrderGroupSelectTime' and method 'onViewClicked'");
        target.confirmOrderGroupSelectTime = Utils.castView(view, R.id.confirm_order_group_select_time, "field 'confirmOrderGroupSelectTime'", Group.class);
        confirmOrderGroupSelectTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.confirmOrderTvSelectTime = Utils.findRequiredViewAsType(source, R.id.confirm_order_tv_select_time, "field 'confirmOrderTvSelectTime'", TextView.class);
        // The remark group and its EditText are bound for display and input only. No listener is
        // attached to either of them.
        target.confirmOrderGroupRemark = Utils.findRequiredViewAsType(source, R.id.confirm_order_group_remark, "field 'confirmOrderGroupRemark'", Group.class);
        target.confirmOrderEdtRemark = Utils.findRequiredViewAsType(source, R.id.confirm_order_edt_remark, "field 'confirmOrderEdtRemark'", EditText.class);
        target.confirmOrderGroupServiceInfo = Utils.findRequiredViewAsType(source, R.id.confirm_order_group_service_info, "field 'confirmOrderGroupServiceInfo'", Group.class);
        target.confirmOrderTvServiceName = Utils.findRequiredViewAsType(source, R.id.confirm_order_tv_service_name, "field 'confirmOrderTvServiceName'", TextView.class);
        target.confirmOrderTvServiceTime = Utils.findRequiredViewAsType(source, R.id.confirm_order_tv_service_time, "field 'confirmOrderTvServiceTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.confirm_order_group_select_technician, "field 'confirmOrderGroupSelectTechnician' and method 'onViewClicked'");
        target.confirmOrderGroupSelectTechnician = Utils.castView(view, R.id.confirm_order_group_select_technician, "field 'confirmOrderGroupSelectTechnician'", Group.class);
        confirmOrderGroupSelectTechnicianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The hint group is not clickable. The select-technician group above and the
        // technician-info group below both reach onViewClicked, and the handler tells them apart
        // by view id.
        target.confirmOrderGroupSelectTechnicianHint = Utils.findRequiredViewAsType(source, R.id.confirm_order_group_select_technician_hint, "field 'confirmOrderGroupSelectTechnicianHint'", Group.class);
        view = Utils.findRequiredView(source, R.id.confirm_order_group_technician_info, "field 'confirmOrderGroupTechnicianInfo' and method 'onViewClicked'");
        target.confirmOrderGroupTechnicianInfo = Utils.castView(view, R.id.confirm_order_group_technician_info, "field 'confirmOrderGroupTechnicianInfo'", Group.class);
        confirmOrderGroupTechnicianInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The technician detail widgets use several view classes. Each one must match the class
        // the layout declares for its id, or the typed lookup throws.
        target.confirmOrderCivTechnicianHead = Utils.findRequiredViewAsType(source, R.id.confirm_order_civ_technician_head, "field 'confirmOrderCivTechnicianHead'", CircularImageView.class);
        target.confirmOrderTvTechnicianName = Utils.findRequiredViewAsType(source, R.id.confirm_order_tv_technician_name, "field 'confirmOrderTvTechnicianName'", TextView.class);
        target.confirmOrderIvTechnicianLevel = Utils.findRequiredViewAsType(source, R.id.confirm_order_iv_technician_level, "field 'confirmOrderIvTechnicianLevel'", ImageView.class);
        target.confirmOrderTvTechnicianDistance = Utils.findRequiredViewAsType(source, R.id.confirm_order_tv_technician_distance, "field 'confirmOrderTvTechnicianDistance'", TextView.class);
        target.confirmOrderTvTechnicianExperience = Utils.findRequiredViewAsType(source, R.id.confirm_order_tv_technician_experience, "field 'confirmOrderTvTechnicianExperience'", TextView.class);
        target.confirmOrderTvTechnicianStar = Utils.findRequiredViewAsType(source, R.id.confirm_order_tv_technician_star, "field 'confirmOrderTvTechnicianStar'", TextView.class);
        target.confirmOrderRbarTechnicianStar = Utils.findRequiredViewAsType(source, R.id.confirm_order_rbar_technician_star, "field 'confirmOrderRbarTechnicianStar'", RatingBar.class);
        target.confirmOrderTvTechnicianServiceNumber = Utils.findRequiredViewAsType(source, R.id.confirm_order_tv_technician_service_number, "field 'confirmOrderTvTechnicianServiceNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.confirm_order_group_payment_mode, "field 'confirmOrderGroupPaymentMode' and method 'onViewClicked'");
        target.confirmOrderGroupPaymentMode = Utils.castView(view, R.id.confirm_order_group_payment_mode, "field 'confirmOrderGroupPaymentMode'", Group.class);
        confirmOrderGroupPaymentModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.confirmOrderTvPaymentMode = Utils.findRequiredViewAsType(source, R.id.confirm_order_tv_payment_mode, "field 'confirmOrderTvPaymentMode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.confirm_order_group_coupon, "field 'confirmOrderGroupCoupon' and method 'onViewClicked'");
        target.confirmOrderGroupCoupon = Utils.castView(view, R.id.confirm_order_group_coupon, "field 'confirmOrderGroupCoupon'", Group.class);
        confirmOrderGroupCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.confirmOrderTvCoupon = Utils.findRequiredViewAsType(source, R.id.confirm_order_tv_coupon, "field 'confirmOrderTvCoupon'", TextView.class);
        target.confirmOrderGroupPredictPayment = Utils.findRequiredViewAsType(source, R.id.confirm_order_group_predict_payment, "field 'confirmOrderGroupPredictPayment'", Group.class);
        target.confirmOrderTvPredictPayment = Utils.findRequiredViewAsType(source, R.id.confirm_order_tv_predict_payment, "field 'confirmOrderTvPredictPayment'", TextView.class);
        // The confirm-payment button is bound as an FButton and is the last clickable view. It
        // shares onViewClicked with the six groups above.
        view = Utils.findRequiredView(source, R.id.confirm_order_fbtn_confirm_payment, "field 'confirmOrderFbtnConfirmPayment' and method 'onViewClicked'");
        target.confirmOrderFbtnConfirmPayment = Utils.castView(view, R.id.confirm_order_fbtn_confirm_payment, "field 'confirmOrderFbtnConfirmPayment'", FButton.class);
        confirmOrderFbtnConfirmPaymentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Must run on the main thread once the activity no longer needs its views. Subclasses that
     * override it must call super.
     */
    @CallSuper
    @Override
    public void unbind() {
        ConfirmOrderAty target = this.target;
        // A second call finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding counts as used even if a later step
        // throws.
        this.target = null;

        // Nulls every field the constructor assigned, so the activity no longer holds any view.
        // Code in the activity that reads these fields after unbind() gets a NullPointerException.
        target.confirmOrderGroupSelectAddress = null;
        target.confirmOrderTvSelectAddress = null;
        target.confirmOrderGroupSelectTime = null;
        target.confirmOrderTvSelectTime = null;
        target.confirmOrderGroupRemark = null;
        target.confirmOrderEdtRemark = null;
        target.confirmOrderGroupServiceInfo = null;
        target.confirmOrderTvServiceName = null;
        target.confirmOrderTvServiceTime = null;
        target.confirmOrderGroupSelectTechnician = null;
        target.confirmOrderGroupSelectTechnicianHint = null;
        target.confirmOrderGroupTechnicianInfo = null;
        target.confirmOrderCivTechnicianHead = null;
        target.confirmOrderTvTechnicianName = null;
        target.confirmOrderIvTechnicianLevel = null;
        target.confirmOrderTvTechnicianDistance = null;
        target.confirmOrderTvTechnicianExperience = null;
        target.confirmOrderTvTechnicianStar = null;
        target.confirmOrderRbarTechnicianStar = null;
        target.confirmOrderTvTechnicianServiceNumber = null;
        target.confirmOrderGroupPaymentMode = null;
        target.confirmOrderTvPaymentMode = null;
        target.confirmOrderGroupCoupon = null;
        target.confirmOrderTvCoupon = null;
        target.confirmOrderGroupPredictPayment = null;
        target.confirmOrderTvPredictPayment = null;
        target.confirmOrderFbtnConfirmPayment = null;

        // Each listener is removed before its stored view is dropped. The anonymous listeners
        // capture the activity, so after this the views no longer reference it.
        confirmOrderGroupSelectAddressView.setOnClickListener(null);
        confirmOrderGroupSelectAddressView = null;
        confirmOrderGroupSelectTimeView.setOnClickListener(null);
        confirmOrderGroupSelectTimeView = null;
        confirmOrderGroupSelectTechnicianView.setOnClickListener(null);
        confirmOrderGroupSelectTechnicianView = null;
        confirmOrderGroupTechnicianInfoView.setOnClickListener(null);
        confirmOrderGroupTechnicianInfoView = null;
        confirmOrderGroupPaymentModeView.setOnClickListener(null);
        confirmOrderGroupPaymentModeView = null;
        confirmOrderGroupCouponView.setOnClickListener(null);
        confirmOrderGroupCouponView = null;
        confirmOrderFbtnConfirmPaymentView.setOnClickListener(null);
        confirmOrderFbtnConfirmPaymentView = null;
    }
}
