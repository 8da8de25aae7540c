/*
 * Opens the order details screen from the all-orders list and checks what it shows for each order
 * status. An in-service order shows its contact, address, time, message, service, technician,
 * payment and mode, but no coupon and no action buttons. A finished order hides the message and
 * cancel, and its review button opens the review screen for that order id. The second test places
 * a new unpaid order, cancels it from its details, and checks that both the details and, once the
 * result is returned, the list reflect the cancellation.
 */
package com.milatec.infanttuinaclient.ui.mine.my_order.order_details;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.ui.MainAty;
import com.milatec.infanttuinaclient.ui.mine.my_order.MyOrderAty;
import com.milatec.infanttuinaclient.ui.mine.my_order.OrderTestBase;
import com.milatec.infanttuinaclient.ui.mine.my_order.evaluate.EvaluateAty;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Order details (fields, buttons per status) and cancelling from the details. */
public class OrderDetailsAtyTest extends OrderTestBase {

    /**
     * Taps the list row at the adapter position and returns the details screen started next;
     * positions follow the list's current order.
     */
    private static OrderDetailsAty open(MyOrderAty orders, int position) {
        row(orders.findViewById(R.id.order_rv_content), position).performClick();
        return next(orders, OrderDetailsAty.class);
    }

    private static int visibility(OrderDetailsAty details, int id) {
        return details.findViewById(id).getVisibility();
    }

    @Test
    public void detailsShowTheOrderAndItsButtons() {
        MainAty main = startLoggedIn();
        click(main, R.id.main_tv_navigation_mine);
        click(main, R.id.mine_group_order_all);
        MyOrderAty orders = next(main, MyOrderAty.class);

        OrderDetailsAty inService = open(orders, 0);
        assertEquals("小米", text(inService, R.id.order_details_tv_name));
        assertEquals("13800000000", text(inService, R.id.order_details_tv_phone));
        assertEquals("深圳市-福田区 福田街道福华三路88号", text(inService, R.id.order_details_tv_address));
        assertEquals("2026-12-02 15:00", text(inService, R.id.order_details_tv_time));
        assertEquals("宝宝怕痒", text(inService, R.id.order_details_tv_leave_word));
        assertEquals("止咳化痰推拿", text(inService, R.id.order_tv_service_name));
        assertEquals("王敏", text(inService, R.id.order_details_tv_technician_name));
        // The amount is expected formatted through the money-symbol string with two decimals.
        assertEquals(String.format(str(R.string.symbol_money), "128.00"), text(inService, R.id.order_details_tv_actual_payment));
        assertEquals("余额支付", text(inService, R.id.order_details_tv_payment_mode));
        assertEquals(View.GONE, visibility(inService, R.id.order_details_group_coupon));
        assertEquals(View.GONE, visibility(inService, R.id.order_details_group_function));

        OrderDetailsAty finished = open(orders, 1);
        assertEquals(View.GONE, visibility(finished, R.id.order_details_group_leave_word));
        assertEquals(View.GONE, visibility(finished, R.id.order_details_tv_cancel));
        assertEquals(str(R.string.comment), text(finished, R.id.order_details_tv_function));
        click(finished, R.id.order_details_tv_function);
        // The review screen receives the order id as the string extra "orderId".
        assertEquals("1", next(finished, EvaluateAty.class).getIntent().getStringExtra("orderId"));
    }

    @Test
    public void cancellingFromTheDetailsReloadsTheListOnReturn() {
        MainAty main = startLoggedIn();
        placeOrder(main);
        click(main, R.id.main_tv_navigation_mine);
        click(main, R.id.mine_group_order_all);
        MyOrderAty orders = next(main, MyOrderAty.class);
        // The newly placed order plus the two seeded ones; the new one sits at position 0 as the
        // unpaid order.
        assertEquals(3, orders(orders).size());

        OrderDetailsAty unpaid = open(orders, 0);
        assertEquals(View.VISIBLE, visibility(unpaid, R.id.order_details_tv_cancel));
        assertEquals(str(R.string.paying), text(unpaid, R.id.order_details_tv_function));
        click(unpaid, R.id.order_details_tv_cancel);
        confirmHint(unpaid, "cancelHint", "确定要取消该订单吗？");
        assertEquals("订单已取消", lastToast());
        // reloaded: the cancelled order offers neither paying nor cancelling
        assertEquals("已取消", text(unpaid, R.id.order_details_tv_status));
        // The details reload after cancelling, so status and buttons change on this same screen
        // without reopening it.
        assertEquals(View.GONE, visibility(unpaid, R.id.order_details_group_function));

        returnResult(orders, unpaid);
        // Once the details' result reaches the list, it reloads and the cancelled order leaves it:
        // three rows become two.
        assertEquals(2, orders(orders).size());
    }
}
