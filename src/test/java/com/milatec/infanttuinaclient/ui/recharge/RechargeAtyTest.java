/*
 * Walks the recharge flow from a technician's profile to its result page, once with the payment
 * left unpaid and once with it paid. openTechnician and openRecharge reach the two screens.
 * providerNotifies posts a form to the test server's notify endpoint, as a payment callback would,
 * so the server can record a recharge as paid. The paid case installs that notice on PayProvider
 * before confirming, so the notice runs as part of the payment.
 */
package com.milatec.infanttuinaclient.ui.recharge;

import android.view.View;

import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.ui.MainAty;
import com.milatec.infanttuinaclient.ui.login.LoginAty;
import com.milatec.infanttuinaclient.ui.order.BookingTestBase;
import com.milatec.infanttuinaclient.ui.recharge.result.RechargeResultAty;
import com.milatec.infanttuinaclient.ui.technician.details.TechnicianDetailsAty;
import com.milatec.pay.provider.PayProvider;

import org.junit.Test;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Recharging a technician's package and its result with the granted coupons. */
public class RechargeAtyTest extends BookingTestBase {

    /** Technician tab → nearest technician's profile. */
    private static TechnicianDetailsAty openTechnician(MainAty main) {
        click(main, R.id.main_tv_navigation_technician);
        clickRow(root(main), R.id.technician_rv_content, 0);
        return next(main, TechnicianDetailsAty.class);
    }

    private static RechargeAty openRecharge(TechnicianDetailsAty details) {
        click(details, R.id.technician_details_fbtn_recharge);
        return next(details, RechargeAty.class);
    }

    /** Tells the server of a payment, as the payment provider does. */
    private void providerNotifies(String key, String id) {
        try {
            // The target is built from the test server's base URL, so the notice reaches the same
            // server the app talks to.
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "Pay/notify").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                // The body is one form pair, key=id, for example recharge_order_id followed by the
                // id of the order being paid.
                out.write((key + "=" + id).getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200 fails the test here.
            assertEquals(200, c.getResponseCode());
            c.disconnect();
        } catch (IOException e) {
            // I/O failures are rethrown as an AssertionError so they fail the test.
            throw new AssertionError(e);
        }
    }

    @Test
    public void unpaidRechargeShowsTheError() {
        // logged out, the profile asks to log in before recharging
        TechnicianDetailsAty details = openTechnician(launch(MainAty.class, null));
        click(details, R.id.technician_details_fbtn_recharge);
        logIn(next(details, LoginAty.class), "13800000000");
        // The profile is resumed after login, and the following tap on recharge opens the recharge
        // screen rather than login.
        resume(details);
        RechargeAty recharge = openRecharge(details);
        // Three amounts are offered, the first being ¥500.00. The ali option starts selected, and
        // wechat is chosen instead.
        assertEquals(3, rows(root(recharge), R.id.recharge_rv_sum));
        assertEquals("¥500.00", rowText(root(recharge), R.id.recharge_rv_sum, 0, R.id.recharge_sum_tv_sum));
        assertTrue(recharge.findViewById(R.id.recharge_tv_ali).isSelected());
        click(recharge, R.id.recharge_tv_wechat);
        click(recharge, R.id.recharge_fbtn_confirm);
        RechargeResultAty result = next(recharge, RechargeResultAty.class);
        assertEquals(str(R.string.recharge_error), result.getTitle().toString());
        assertEquals("订单未支付", text(result, R.id.recharge_result_tv_error_hint));
        click(result, R.id.recharge_result_fbtn_again_attempt);
        // Trying again finishes the result page.
        assertTrue(result.isFinishing());
    }

    @Test
    public void paidRechargeShowsAmountAndCoupons() {
        RechargeAty recharge = openRecharge(openTechnician(startLoggedIn()));
        // Row 1 is the amount that the result page below shows as ¥1000.00.
        clickRow(root(recharge), R.id.recharge_rv_sum, 1);
        PayProvider.setPaid(true);
        // The notice posts the order id that the app put in the payment request, so the server
        // marks that recharge as paid.
        PayProvider.setNotice(request -> providerNotifies("recharge_order_id", request.getRecharge_order_id()));
        click(recharge, R.id.recharge_fbtn_confirm);
        RechargeResultAty result = next(recharge, RechargeResultAty.class);
        assertEquals(str(R.string.recharge_succeed), result.getTitle().toString());
        assertEquals("¥1000.00", text(result, R.id.recharge_result_tv_sum));
        View list = root(result);
        // Two coupons are granted, and the second is checked for its title and amount.
        assertEquals(2, rows(list, R.id.recharge_rv_content));
        assertEquals("金卡专享券", rowText(list, R.id.recharge_rv_content, 1, R.id.coupon_tv_title));
        assertEquals("30.00", rowText(list, R.id.recharge_rv_content, 1, R.id.coupon_tv_sum));
    }
}
