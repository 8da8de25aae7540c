package com.milatec.infanttuinaclient.ui.mine.my_order;

import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milatec.infanttuinaclient.AppTestBase;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.order_info.OrderListBean;
import com.milatec.infanttuinaclient.ui.MainAty;
import com.milatec.infanttuinaclient.ui.order.ConfirmOrderAty;
import com.milatec.infanttuinaclient.ui.payment.PaymentAty;
import com.milatec.infanttuinaclient.ui.service.details.ServiceDetailsAty;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Order tests: an order is placed the way a person does it, from the service tab through the
 * service's details and the confirm page (tomorrow, 09:00), ending on the payment page; leaving
 * that page leaves it unpaid, paying by balance makes it await service.
 */
public abstract class OrderTestBase extends AppTestBase {

    /** Books the first service from the service tab; returns the payment page it opens. */
    protected PaymentAty placeOrder(MainAty main) {
        click(main, R.id.main_tv_navigation_service);
        RecyclerView services = main.findViewById(R.id.service_rv_content);
        waitFor(() -> services.getAdapter().getItemCount() > 1);
        row(services, 0).performClick();
        ServiceDetailsAty details = next(main, ServiceDetailsAty.class);
        click(details, R.id.service_details_fbtn_book);
        ConfirmOrderAty confirm = next(details, ConfirmOrderAty.class);
        click(confirm, R.id.confirm_order_group_select_time);
        View sheet = ((DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("1")).getView();
        RecyclerView days = sheet.findViewById(R.id.service_time_rv_day);
        waitFor(() -> days.getAdapter().getItemCount() == 7);
        row(days, 1).performClick();
        settle();
        row(sheet.findViewById(R.id.service_time_rv_time), 0).performClick();
        sheet.findViewById(R.id.service_time_fbtn_confirm).performClick();
        settle();
        click(confirm, R.id.confirm_order_fbtn_confirm_payment);
        return next(confirm, PaymentAty.class);
    }

    /** Pays the order on the payment page by balance with the seed pay password. */
    protected static void payByBalance(PaymentAty pay) {
        click(pay, R.id.payment_tv_balance);
        click(pay, R.id.payment_tv_payment);
        View pwd = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        findEditText(pwd).setText("123456");
        waitFor(pay::isFinishing);
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
