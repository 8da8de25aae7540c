package com.milatec.infanttuinaclient.ui.mine.my_order;

import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.order_info.OrderListBean;
import com.milatec.infanttuinaclient.ui.order.BookingTestBase;
import com.milatec.infanttuinaclient.ui.payment.PaymentAty;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Order tests: an order is placed the way a person does it (BookingTestBase.placeOrder), ending
 * on the payment page; leaving that page leaves it unpaid, paying by balance makes it await service.
 */
public abstract class OrderTestBase extends BookingTestBase {

    /** Pays the order on the payment page by balance with the seed pay password. */
    protected static void payByBalance(PaymentAty pay) {
        click(pay, R.id.payment_tv_balance);
        click(pay, R.id.payment_tv_payment);
        enterPayPassword("123456");
        waitFor(pay::isFinishing);
    }

    /** The orders the list shows. */
    @SuppressWarnings("unchecked")
    protected static List<OrderListBean.ListBean> orders(MyOrderAty screen) {
        RecyclerView list = screen.findViewById(R.id.order_rv_content);
        return ((BaseQuickAdapter<OrderListBean.ListBean, ?>) list.getAdapter()).getData();
    }

    /** Checks which of the row's buttons show, with their texts (null: hidden). */
    protected static void assertButtons(View row, String cancel, String function) {
        assertButton(row.findViewById(R.id.order_tv_cancel), cancel);
        assertButton(row.findViewById(R.id.order_tv_function), function);
    }

    private static void assertButton(android.widget.TextView button, String text) {
        assertEquals(text != null, button.getVisibility() == View.VISIBLE);
        if (text != null) {
            assertEquals(text, button.getText().toString());
        }
    }

    /** Confirms the hint dialog shown under {@code tag}, after checking its text. */
    protected static void confirmHint(AppCompatActivity screen, String tag, String content) {
        View dialog = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getView();
        assertEquals(content, ((android.widget.TextView) dialog.findViewById(R.id.hint_tv_content)).getText().toString());
        dialog.findViewById(R.id.hint_tv_confirm).performClick();
        settle();
    }
}
