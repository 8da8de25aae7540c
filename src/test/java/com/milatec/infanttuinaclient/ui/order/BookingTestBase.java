package com.milatec.infanttuinaclient.ui.order;

import android.app.Activity;
import android.support.constraint.Group;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.zero.android.common.view.payui.PayPwdView;

import com.milatec.infanttuinaclient.AppTestBase;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.ui.MainAty;
import com.milatec.infanttuinaclient.ui.dialog.service_time.ServiceTimeDialog;
import com.milatec.infanttuinaclient.ui.login.LoginAty;
import com.milatec.infanttuinaclient.ui.mine.my_address.MyAddressAty;
import com.milatec.infanttuinaclient.ui.payment.PaymentAty;
import com.milatec.infanttuinaclient.ui.service.details.ServiceDetailsAty;
import com.milatec.pay.provider.PayProvider;

import org.junit.After;

import static org.junit.Assert.assertNotNull;

/**
 * Shared steps of the booking, payment and recharge tests: reaching the order page from the service
 * tab, choosing a time in the time sheet, tapping list rows and finding views in dialogs.
 */
public abstract class BookingTestBase extends AppTestBase {

    @After
    public void resetProvider() {
        PayProvider.setPaid(false);
        PayProvider.setNotice(null);
    }

    /** Logs in on the login page with the phone and password "123456"; the page closes. */
    protected static void logIn(LoginAty login, String phone) {
        type(login, R.id.login_edt_account, phone);
        type(login, R.id.login_edt_password, "123456");
        click(login, R.id.login_fbtn_login);
        waitFor(login::isFinishing);
    }

    /** MainAty from the launcher, logged in through the mine tab with the given phone. */
    protected static MainAty loggedIn(String phone) {
        MainAty main = launch(MainAty.class, null);
        logIn(openLogin(main), phone);
        resume(main);
        return main;
    }

    /** Service tab → first service → its details → book: the order page. */
    protected static ConfirmOrderAty openConfirmOrder(MainAty main) {
        click(main, R.id.main_tv_navigation_service);
        clickRow(root(main), R.id.service_rv_content, 0);
        ServiceDetailsAty details = next(main, ServiceDetailsAty.class);
        click(details, R.id.service_details_fbtn_book);
        return next(details, ConfirmOrderAty.class);
    }

    /** The time sheet the order page shows. */
    protected static ServiceTimeDialog timeSheet(ConfirmOrderAty confirm) {
        for (Fragment f : confirm.getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceTimeDialog && f.isAdded()) {
                return (ServiceTimeDialog) f;
            }
        }
        return null;
    }

    /** Opens the time sheet, taps the day and the slot (09:00 is slot 0) and confirms. */
    protected static void chooseTime(ConfirmOrderAty confirm, int day, int slot) {
        tap(confirm, R.id.confirm_order_group_select_time);
        View sheet = timeSheet(confirm).getView();
        clickRow(sheet, R.id.service_time_rv_day, day);
        clickRow(sheet, R.id.service_time_rv_time, slot);
        sheet.findViewById(R.id.service_time_fbtn_confirm).performClick();
        settle();
    }

    /** Picks the first address through the address list, as the order page asks for it. */
    protected static void pickAddress(ConfirmOrderAty confirm) {
        tap(confirm, R.id.confirm_order_group_select_address);
        MyAddressAty addresses = next(confirm, MyAddressAty.class);
        clickRow(root(addresses), R.id.my_address_rv_content, 0);
        returnResult(confirm, addresses);
    }

    /**
     * Tomorrow 10:00 (rest slots only fall on today's past hours and at 12:00), with the first
     * address when none is the default, submitted: the pay page.
     */
    protected static PaymentAty placeOrder(MainAty main) {
        ConfirmOrderAty confirm = openConfirmOrder(main);
        if (text(confirm, R.id.confirm_order_tv_select_address).isEmpty()) {
            pickAddress(confirm);
        }
        chooseTime(confirm, 1, 1);
        click(confirm, R.id.confirm_order_fbtn_confirm_payment);
        return next(confirm, PaymentAty.class);
    }

    /** Types the pay password into the pay dialog that is showing. */
    protected static void enterPayPassword(String password) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no pay dialog", dialog);
        find(dialog.getWindow().getDecorView(), PayPwdView.class).setText(password);
        settle();
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    protected static RecyclerView list(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        assertNotNull("no list " + id, rv);
        return rv;
    }

    /** The number of data rows of a list (without empty, header or load-more views). */
    protected static int rows(View root, int id) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list(root, id).getAdapter()).getData().size();
    }

    /** Taps the row at the adapter position, as a person would. */
    protected static void clickRow(View root, int listId, int position) {
        row(list(root, listId), position).performClick();
        settle();
    }

    /** The text of a view in the row at the adapter position. */
    protected static String rowText(View root, int listId, int position, int viewId) {
        return text(row(list(root, listId), position), viewId);
    }

    /** Taps a grouped row where a person would: on the first view the Group takes in. */
    protected static void tap(Activity activity, int groupId) {
        Group group = activity.findViewById(groupId);
        activity.findViewById(group.getReferencedIds()[0]).performClick();
        settle();
    }

    /** The first view of the type under root (e.g. the pay password field in its dialog). */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
