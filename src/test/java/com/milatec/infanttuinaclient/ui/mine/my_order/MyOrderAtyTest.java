/*
 * Robolectric tests of the order list. One placed order is paid by balance and one is left unpaid.
 * With the server's other orders, the list shows four rows with statuses 0 to 3, each with its own
 * buttons and target screens, and the tabs filter by status. Cancelling an unpaid order goes
 * through a hint dialog and reloads the filtered list empty. The all tab then loads the rest, with
 * one page retried.
 */
package com.milatec.infanttuinaclient.ui.mine.my_order;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.ui.MainAty;
import com.milatec.infanttuinaclient.ui.mine.my_order.evaluate.EvaluateAty;
import com.milatec.infanttuinaclient.ui.mine.my_order.order_details.OrderDetailsAty;
import com.milatec.infanttuinaclient.ui.payment.PaymentAty;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Orders by status and cancelling from the list. */
public class MyOrderAtyTest extends OrderTestBase {

    @Test
    public void eachStatusShowsItsButtonsAndTabsFilter() {
        MainAty main = startLoggedIn();
        // payByBalance brings the first placed order to status 1, while the second placed order
        // stays at status 0 unpaid.
        payByBalance(placeOrder(main));
        placeOrder(main);
        click(main, R.id.main_tv_navigation_mine);
        click(main, R.id.mine_group_order_all);
        MyOrderAty screen = next(main, MyOrderAty.class);
        RecyclerView list = screen.findViewById(R.id.order_rv_content);

        assertEquals(4, orders(screen).size());
        String cancel = str(R.string.cancel_order);
        assertEquals("0", orders(screen).get(0).getStatus());
        // assertButtons takes null for a hidden button. Status 0 shows cancel and pay, 1 only
        // cancel, 2 neither, and 3 only comment.
        assertButtons(row(list, 0), cancel, str(R.string.paying));
        assertEquals("1", orders(screen).get(1).getStatus());
        assertButtons(row(list, 1), cancel, null);
        assertEquals("2", orders(screen).get(2).getStatus());
        assertButtons(row(list, 2), null, null);
        assertEquals("3", orders(screen).get(3).getStatus());
        assertButtons(row(list, 3), null, str(R.string.comment));

        row(list, 0).findViewById(R.id.order_tv_function).performClick();
        // The function button opens PaymentAty for status 0 and EvaluateAty for status 3, each
        // with the order id in orderId. Tapping the row itself opens OrderDetailsAty.
        assertEquals(orders(screen).get(0).getOrder_id(), next(screen, PaymentAty.class).getIntent().getStringExtra("orderId"));
        row(list, 3).findViewById(R.id.order_tv_function).performClick();
        assertEquals("1", next(screen, EvaluateAty.class).getIntent().getStringExtra("orderId"));
        row(list, 2).performClick();
        assertEquals("2", next(screen, OrderDetailsAty.class).getIntent().getStringExtra("orderId"));

        TabLayout tabs = screen.findViewById(R.id.order_tlay_classify);
        // Tab index 2 keeps only status 1 orders, so the list reduces to the order paid by
        // balance.
        tabs.getTabAt(2).select();
        settle();
        assertEquals(1, orders(screen).size());
        assertEquals("1", orders(screen).get(0).getStatus());
    }

    @Test
    public void cancellingAnUnpaidOrderAsksThenReloads() {
        MainAty main = startLoggedIn();
        placeOrder(main);
        click(main, R.id.main_tv_navigation_mine);
        click(main, R.id.mine_group_order_await_payment);
        MyOrderAty screen = next(main, MyOrderAty.class);
        // Opened from the await-payment group, the list holds just the one unpaid order.
        assertEquals(1, orders(screen).size());

        row(screen.findViewById(R.id.order_rv_content), 0).findViewById(R.id.order_tv_cancel).performClick();
        settle();
        // confirmHint checks the dialog text, taps confirm and settles. The order is then
        // cancelled and the filtered list reloads with no orders.
        confirmHint(screen, "cancelHint", "确定要取消该订单吗？");
        assertEquals("订单已取消", lastToast());
        assertEquals(0, orders(screen).size());

        // opened on 待付款, that tab is the selected one: tapping 全部 loads every order, and a
        // page that failed is asked for again by the retry
        server.failPageOnce(1, 2);
        ((TabLayout) screen.findViewById(R.id.order_tlay_classify)).getTabAt(0).select();
        settle();
        retryLoadMore(screen.findViewById(R.id.order_rv_content), 3);
        // retryLoadMore expects three adapter items; two of them are orders in the data list.
        assertEquals(2, orders(screen).size());
    }
}
