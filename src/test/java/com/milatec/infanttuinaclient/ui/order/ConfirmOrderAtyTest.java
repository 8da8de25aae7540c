/*
 * Drives the order page reached from the first service: choosing a time in the time sheet, a
 * technician, a coupon and an address, and placing and paying an order. The first test books
 * tomorrow at 10:00 with the first technician, pays by balance with the pay password, and then
 * sees that hour marked full for that technician. The second picks a usable coupon after an
 * expired one is refused and checks the lowered quote. The third uses a user with no default
 * address to check that the address, then the time, must be chosen before a technician or payment.
 */
package com.milatec.infanttuinaclient.ui.order;

import android.view.View;

import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.ui.MainAty;
import com.milatec.infanttuinaclient.ui.order.select_technician.SelectTechnicianAty;
import com.milatec.infanttuinaclient.ui.order.use_coupon.UseCouponAty;
import com.milatec.infanttuinaclient.ui.payment.PaymentAty;
import com.milatec.infanttuinaclient.ui.payment.payment_result.PaymentResultAty;
import com.milatec.infanttuinaclient.ui.mine.my_order.order_details.OrderDetailsAty;

import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booking, technician, coupon and time pickers of the order page. */
public class ConfirmOrderAtyTest extends BookingTestBase {

    /**
     * Confirms the sheet that is already open without reopening it, so a refused choice can be
     * corrected in the same sheet.
     */
    private static void confirmSheet(ConfirmOrderAty confirm) {
        timeSheet(confirm).getView().findViewById(R.id.service_time_fbtn_confirm).performClick();
        settle();
    }

    /** Issue 8: a booking with a time and a technician is placed and paid by balance; its slot is then full. */
    @Test
    public void bookingIsPlacedAndPaidByBalance() {
        MainAty main = startLoggedIn();
        ConfirmOrderAty confirm = openConfirmOrder(main);
        assertEquals("健脾和胃推拿", text(confirm, R.id.confirm_order_tv_service_name));
        assertTrue(text(confirm, R.id.confirm_order_tv_select_address).contains("福田街道福华三路88号"));
        // With no coupon chosen yet, the quote is the service price.
        assertEquals("¥98.00", text(confirm, R.id.confirm_order_tv_predict_payment));

        // A rest slot cannot be chosen, so confirming asks for a time; a free one is taken
        tap(confirm, R.id.confirm_order_group_select_time);
        View sheet = timeSheet(confirm).getView();
        clickRow(sheet, R.id.service_time_rv_day, 1);
        // Slot 0 is 09:00 and slot 1 is 10:00, as the shown time confirms below; slot 3 on
        // tomorrow's list is a rest slot.
        assertEquals(str(R.string.rest), rowText(sheet, R.id.service_time_rv_time, 3, R.id.service_time_tv_time));
        clickRow(sheet, R.id.service_time_rv_time, 3);
        confirmSheet(confirm);
        // Tapping the rest slot selects nothing, so confirming shows the time hint and the sheet
        // stays open.
        assertEquals(str(R.string.no_select_service_time_hint), lastToast());
        clickRow(sheet, R.id.service_time_rv_time, 1);
        confirmSheet(confirm);
        // A free slot is accepted and the sheet closes, so no time sheet fragment is added any
        // more.
        assertNull(timeSheet(confirm));
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        String shown = text(confirm, R.id.confirm_order_tv_select_time);
        // Expected text: tomorrow's month and day, each as two digits, then the slot time.
        assertTrue(shown, shown.startsWith(String.format("%02d月%02d日", tomorrow.getMonthValue(), tomorrow.getDayOfMonth())));
        assertTrue(shown, shown.endsWith(" 10:00"));

        // Technicians for the service near the address; the chosen one joins the order
        server.failPageOnce(1, 2);
        tap(confirm, R.id.confirm_order_group_select_technician);
        SelectTechnicianAty pick = next(confirm, SelectTechnicianAty.class);
        retryLoadMore(list(root(pick), R.id.select_technician_rv_content), 5);
        assertEquals("健脾和胃推拿", pick.getTitle().toString());
        // Four rows are expected once the failed page has been loaded again.
        assertEquals(4, rows(root(pick), R.id.select_technician_rv_content));
        String name = rowText(root(pick), R.id.select_technician_rv_content, 0, R.id.technician_tv_name);
        clickRow(root(pick), R.id.select_technician_rv_content, 0);
        returnResult(confirm, pick);
        assertEquals(name, text(confirm, R.id.confirm_order_tv_technician_name));

        type(confirm, R.id.confirm_order_edt_remark, "宝宝怕痒");
        click(confirm, R.id.confirm_order_fbtn_confirm_payment);
        PaymentAty pay = next(confirm, PaymentAty.class);
        // The pay page repeats the quote, since no coupon was applied.
        assertEquals("¥98.00", text(pay, R.id.payment_tv_total));
        click(pay, R.id.payment_tv_balance);
        click(pay, R.id.payment_tv_payment);
        enterPayPassword("123456");
        PaymentResultAty result = next(pay, PaymentResultAty.class);
        // A successful balance payment closes the pay page and opens the result page.
        assertTrue(pay.isFinishing());
        assertEquals(str(R.string.payment_succeed), result.getTitle().toString());
        assertEquals(str(R.string.confirm), text(result, R.id.payment_result_fbtn_function));
        // The paid order's details
        click(result, R.id.payment_result_fbtn_function);
        OrderDetailsAty details = next(result, OrderDetailsAty.class);
        assertEquals(name, text(details, R.id.order_details_tv_technician_name));
        // The remark typed on the order page shows as the order's message.
        assertEquals("宝宝怕痒", text(details, R.id.order_details_tv_leave_word));

        // the booked hour is now full for that technician
        resume(confirm);
        tap(confirm, R.id.confirm_order_group_select_time);
        sheet = timeSheet(confirm).getView();
        clickRow(sheet, R.id.service_time_rv_day, 1);
        // The same day and slot that was booked now reads as fully booked, and choosing it is
        // refused like the rest slot.
        assertEquals(str(R.string.appointment_all), rowText(sheet, R.id.service_time_rv_time, 1, R.id.service_time_tv_time));
        clickRow(sheet, R.id.service_time_rv_time, 1);
        confirmSheet(confirm);
        assertEquals(str(R.string.no_select_service_time_hint), lastToast());
    }

    /** Issue 11: a disabled coupon cannot be picked; a usable one lowers the quote. */
    @Test
    public void couponLowersTheQuote() {
        ConfirmOrderAty confirm = openConfirmOrder(startLoggedIn());
        // The coupon row first shows how many coupons are available, here two.
        assertEquals(String.format(str(R.string.coupon_number_hint), "2"), text(confirm, R.id.confirm_order_tv_coupon));
        tap(confirm, R.id.confirm_order_group_coupon);
        UseCouponAty coupons = next(confirm, UseCouponAty.class);
        View list = root(coupons);
        assertEquals(3, rows(list, R.id.use_coupon_rv_content));
        assertEquals("已过期", rowText(list, R.id.use_coupon_rv_content, 2, R.id.use_coupon_tv_function));
        clickRow(list, R.id.use_coupon_rv_content, 2);
        // The third coupon is expired: tapping its row keeps the coupon screen open.
        assertFalse(coupons.isFinishing());
        assertEquals("推拿体验券", rowText(list, R.id.use_coupon_rv_content, 1, R.id.use_coupon_tv_title));
        // Choosing happens on the row's function button, not on the row; the coupon's value comes
        // back as the screen's result.
        row(list(list, R.id.use_coupon_rv_content), 1).findViewById(R.id.use_coupon_tv_function).performClick();
        returnResult(confirm, coupons);
        assertEquals("¥30.00", text(confirm, R.id.confirm_order_tv_coupon));
        // 98.00 minus the 30.00 coupon gives 68.00.
        assertEquals("¥68.00", text(confirm, R.id.confirm_order_tv_predict_payment));
    }

    /** Without an address neither a technician nor the order can be chosen; without a time no order. */
    @Test
    public void addressAndTimeAreAskedFor() {
        // This user has no default address, so the address line starts empty.
        ConfirmOrderAty confirm = openConfirmOrder(loggedIn("13900000000"));
        assertEquals("", text(confirm, R.id.confirm_order_tv_select_address));
        tap(confirm, R.id.confirm_order_group_select_technician);
        assertEquals(str(R.string.no_select_service_location_hint), lastToast());
        // No technician screen is started while the address is missing.
        assertNull(shadowOf(confirm).getNextStartedActivity());
        click(confirm, R.id.confirm_order_fbtn_confirm_payment);
        assertEquals(str(R.string.no_select_service_location_hint), lastToast());

        pickAddress(confirm);
        assertTrue(text(confirm, R.id.confirm_order_tv_select_address).contains("莲花街道红荔路1号"));
        // This user has no usable coupon.
        assertEquals(str(R.string.no_have_use_coupon_hint), text(confirm, R.id.confirm_order_tv_coupon));
        click(confirm, R.id.confirm_order_fbtn_confirm_payment);
        assertEquals(str(R.string.no_select_service_time_hint), lastToast());
        // Without a time, the pay page is not started either.
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }
}
