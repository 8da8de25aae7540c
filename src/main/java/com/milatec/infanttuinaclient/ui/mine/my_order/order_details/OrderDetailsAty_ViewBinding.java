/*
 * Connects the order details screen to its layout. The constructor finds thirty views under a
 * source view and stores each one in a field of the activity. Two of them, the function and cancel
 * text views, also send debounced clicks to the activity's onViewClicked. unbind undoes all of
 * this by clearing every field and removing both click listeners. The constructor must run first,
 * on the UI thread, and unbind can succeed only once for each binding object.
 */
package com.milatec.infanttuinaclient.ui.mine.my_order.order_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.shapeimageview.CircularImageView;

import com.milatec.infanttuinaclient.R;

public class OrderDetailsAty_ViewBinding implements Unbinder {
    /**
     * The activity that receives the views. The constructor sets it, and unbind sets it back to
     * null, which also marks the binding as already cleared.
     */
    private OrderDetailsAty target;

    /**
     * Holds the function view so unbind can remove its click listener after the activity's own
     * field for it has been cleared.
     */
    private View view2131231165;
    private View view2131231162;

    /**
     * This shorter form binds against the activity window's decor view, so every id is searched in
     * the whole window. The content view must already be in place, or the lookups fail.
     */
    @UiThread
    public OrderDetailsAty_ViewBinding(OrderDetailsAty target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredViewAsType call throws IllegalStateException, naming the field in its
     * message, if the id is missing from source or the view has the wrong class. A layout change
     * that drops or retypes one of these views therefore fails here instead of later with a null.
     */
    @UiThread
    public OrderDetailsAty_ViewBinding(final OrderDetailsAty target, View source) {
        this.target = target;

        // These Group fields are ConstraintLayout helpers. Changing a group's visibility shows or
        // hides every view it references, so the activity can toggle a whole section with one
        // field.
        target.orderDetailsGroupServiceInfo = Utils.findRequiredViewAsType(source, R.id.order_details_group_service_info, "field 'orderDetailsGroupServiceInfo'", Group.class);
        target.orderDetailsTvName = Utils.findRequiredViewAsType(source, R.id.order_details_tv_name, "field 'orderDetailsTvName'", TextView.class);
        target.orderDetailsTvPhone = Utils.findRequiredViewAsType(source, R.id.order_details_tv_phone, "field 'orderDetailsTvPhone'", TextView.class);
        target.orderDetailsTvAddress = Utils.findRequiredViewAsType(source, R.id.order_details_tv_address, "field 'orderDetailsTvAddress'", TextView.class);
        target.orderDetailsTvTime = Utils.findRequiredViewAsType(source, R.id.order_details_tv_time, "field 'orderDetailsTvTime'", TextView.class);
        target.orderDetailsGroupLeaveWord = Utils.findRequiredViewAsType(source, R.id.order_details_group_leave_word, "field 'orderDetailsGroupLeaveWord'", Group.class);
        target.orderDetailsTvLeaveWord = Utils.findRequiredViewAsType(source, R.id.order_details_tv_leave_word, "field 'orderDetailsTvLeaveWord'", TextView.class);
        target.orderDetailsGroupProject = Utils.findRequiredViewAsType(source, R.id.order_details_group_project, "field 'orderDetailsGroupProject'", Group.class);
        target.orderIvServiceCover = Utils.findRequiredViewAsType(source, R.id.order_iv_service_cover, "field 'orderIvServiceCover'", ImageView.class);
        target.orderTvServiceName = Utils.findRequiredViewAsType(source, R.id.order_tv_service_name, "field 'orderTvServiceName'", TextView.class);
        target.orderTvServicePrice = Utils.findRequiredViewAsType(source, R.id.order_tv_service_price, "field 'orderTvServicePrice'", TextView.class);
        target.orderTvServiceDescribe = Utils.findRequiredViewAsType(source, R.id.order_tv_service_describe, "field 'orderTvServiceDescribe'", TextView.class);
        target.orderTvServiceNumber = Utils.findRequiredViewAsType(source, R.id.order_tv_service_number, "field 'orderTvServiceNumber'", TextView.class);
        // The technician head must be a CircularImageView in the layout; a plain ImageView with
        // this id fails the type check.
        target.orderDetailsIvTechnicianHead = Utils.findRequiredViewAsType(source, R.id.order_details_iv_technician_head, "field 'orderDetailsIvTechnicianHead'", CircularImageView.class);
        target.orderDetailsTvTechnicianName = Utils.findRequiredViewAsType(source, R.id.order_details_tv_technician_name, "field 'orderDetailsTvTechnicianName'", TextView.class);
        target.orderDetailsTvTimeLength = Utils.findRequiredViewAsType(source, R.id.order_details_tv_time_length, "field 'orderDetailsTvTimeLength'", TextView.class);
        target.orderDetailsGroupOrderInfo = Utils.findRequiredViewAsType(source, R.id.order_details_group_order_info, "field 'orderDetailsGroupOrderInfo'", Group.class);
        target.orderDetailsTvCode = Utils.findRequiredViewAsType(source, R.id.order_details_tv_code, "field 'orderDetailsTvCode'", TextView.class);
        target.orderDetailsTvStatus = Utils.findRequiredViewAsType(source, R.id.order_details_tv_status, "field 'orderDetailsTvStatus'", TextView.class);
        target.orderDetailsTvPaymentMode = Utils.findRequiredViewAsType(source, R.id.order_details_tv_payment_mode, "field 'orderDetailsTvPaymentMode'", TextView.class);
        target.orderDetailsGroupPaymentInfo = Utils.findRequiredViewAsType(source, R.id.order_details_group_payment_info, "field 'orderDetailsGroupPaymentInfo'", Group.class);
        target.orderDetailsGroupTotal = Utils.findRequiredViewAsType(source, R.id.order_details_group_total, "field 'orderDetailsGroupTotal'", Group.class);
        target.orderDetailsTvTotal = Utils.findRequiredViewAsType(source, R.id.order_details_tv_total, "field 'orderDetailsTvTotal'", TextView.class);
        target.orderDetailsGroupCoupon = Utils.findRequiredViewAsType(source, R.id.order_details_group_coupon, "field 'orderDetailsGroupCoupon'", Group.class);
        target.orderDetailsTvCoupon = Utils.findRequiredViewAsType(source, R.id.order_details_tv_coupon, "field 'orderDetailsTvCoupon'", TextView.class);
        target.orderDetailsTvActualPayment = Utils.findRequiredViewAsType(source, R.id.order_details_tv_actual_payment, "field 'orderDetailsTvActualPayment'", TextView.class);
        target.orderDetailsTvOrderTime = Utils.findRequiredViewAsType(source, R.id.order_details_tv_order_time, "field 'orderDetailsTvOrderTime'", TextView.class);
        target.orderDetailsGroupFunction = Utils.findRequiredViewAsType(source, R.id.order_details_group_function, "field 'orderDetailsGroupFunction'", Group.class);
        // The function view is first found untyped because it is used twice: it is cast into the
        // TextView field and it gets a click listener. The message names both uses, so a failure
        // points at each of them.
        view2131231165 = Utils.findRequiredView(source, R.id.order_details_tv_function, "field 'orderDetailsTvFunction' and method 'onViewClicked'");
        target.orderDetailsTvFunction = Utils.castView(view2131231165, R.id.order_details_tv_function, "field 'orderDetailsTvFunction'", TextView.class);
        // The debouncing listener drops further clicks until a re-enable step, posted by the first
        // click, has run on the main thread. A fast double tap therefore calls onViewClicked once,
        // and p0 is the clicked view itself.
        view2131231165.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Wired the same way as the function view. Both buttons call the same onViewClicked, which
        // receives either view as its argument.
        view2131231162 = Utils.findRequiredView(source, R.id.order_details_tv_cancel, "field 'orderDetailsTvCancel' and method 'onViewClicked'");
        target.orderDetailsTvCancel = Utils.castView(view2131231162, R.id.order_details_tv_cancel, "field 'orderDetailsTvCancel'", TextView.class);
        view2131231162.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied to a local variable before the field is cleared, so the lines below can
        // still reach the activity. A second call finds null and throws.
        OrderDetailsAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields removes the activity's references to the view tree, so the views
        // can be freed even if the activity object stays reachable.
        target.orderDetailsGroupServiceInfo = null;
        target.orderDetailsTvName = null;
        target.orderDetailsTvPhone = null;
        target.orderDetailsTvAddress = null;
        target.orderDetailsTvTime = null;
        target.orderDetailsGroupLeaveWord = null;
        target.orderDetailsTvLeaveWord = null;
        target.orderDetailsGroupProject = null;
        target.orderIvServiceCover = null;
        target.orderTvServiceName = null;
        target.orderTvServicePrice = null;
        target.orderTvServiceDescribe = null;
        target.orderTvServiceNumber = null;
        target.orderDetailsIvTechnicianHead = null;
        target.orderDetailsTvTechnicianName = null;
        target.orderDetailsTvTimeLength = null;
        target.orderDetailsGroupOrderInfo = null;
        target.orderDetailsTvCode = null;
        target.orderDetailsTvStatus = null;
        target.orderDetailsTvPaymentMode = null;
        target.orderDetailsGroupPaymentInfo = null;
        target.orderDetailsGroupTotal = null;
        target.orderDetailsTvTotal = null;
        target.orderDetailsGroupCoupon = null;
        target.orderDetailsTvCoupon = null;
        target.orderDetailsTvActualPayment = null;
        target.orderDetailsTvOrderTime = null;
        target.orderDetailsGroupFunction = null;
        target.orderDetailsTvFunction = null;
        target.orderDetailsTvCancel = null;

        // The anonymous listeners capture the activity as target. Removing them through the stored
        // views stops the views from keeping the activity reachable.
        view2131231165.setOnClickListener(null);
        view2131231165 = null;
        view2131231162.setOnClickListener(null);
        view2131231162 = null;
    }
}
