/*
 * Drives the payment screen of a placed order through the answers the test server gives, and
 * checks the result page each answer leads to. Both tests start from placeOrder in the booking
 * base class. They then call pay, which picks a method, presses pay, types a password when one is
 * given and takes the result activity that opens. The first test covers an unpaid order, a refused
 * password, a retry that reopens payment with the same total, and the jump to login once the login
 * flag is cleared. The second covers an account with no pay password and then one with too little
 * balance.
 */
package com.milatec.infanttuinaclient.ui.payment;

import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.milatec.frame.config.LoginStatus;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.ui.login.LoginAty;
import com.milatec.infanttuinaclient.ui.mine.account_safety.set_safety_pwd.SetSafetyPwdAty;
import com.milatec.infanttuinaclient.ui.order.BookingTestBase;
import com.milatec.infanttuinaclient.ui.payment.payment_result.PaymentResultAty;
import com.milatec.infanttuinaclient.ui.recharge.RechargeAty;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying an order and its result page. */
public class PaymentAtyTest extends BookingTestBase {

    /**
     * Selects the method whose view id is passed as type, then presses pay; the method has to be
     * selected before the pay click for it to count. A null password skips the prompt, as the
     * tests do when the result page opens without asking for one.
     */
    private static PaymentResultAty pay(PaymentAty pay, int type, String password) {
        click(pay, type);
        click(pay, R.id.payment_tv_payment);
        if (password != null) {
            enterPayPassword(password);
        }
        return next(pay, PaymentResultAty.class);
    }

    /** The provider leaves the order unpaid, a wrong pay password is refused; retry pays again; logged out → login. */
    @Test
    public void unpaidAndWrongPasswordLeadToRetry() {
        PaymentAty pay = placeOrder(startLoggedIn());
        // One method is already selected on entry, so the next call chooses another method
        // explicitly.
        assertTrue(pay.findViewById(R.id.payment_tv_wechat).isSelected());
        PaymentResultAty result = pay(pay, R.id.payment_tv_ali, null);
        assertEquals(str(R.string.payment_error), result.getTitle().toString());
        assertEquals("订单未支付", text(result, R.id.payment_result_tv_hint));
        assertEquals(str(R.string.again_attempt), text(result, R.id.payment_result_fbtn_function));
        // The payment screen stays open beneath the result page, which is what lets a back press
        // return to it and pay again.
        assertFalse(pay.isFinishing());

        // Back returns to the same payment screen, where balance is chosen and a password the
        // server refuses is typed.
        result.onBackPressed();
        result = pay(pay, R.id.payment_tv_balance, "654321");
        assertEquals("支付密码错误", text(result, R.id.payment_result_tv_hint));
        click(result, R.id.payment_result_fbtn_function);
        // The retry button opens a fresh payment screen, and its total still matches the order
        // placed above.
        PaymentAty again = next(result, PaymentAty.class);
        assertEquals("¥98.00", text(again, R.id.payment_tv_total));

        // as after a log-out elsewhere: paying asks to log in first
        LoginStatus.setLogin(false);
        // With the login flag cleared, pressing pay starts the login screen instead of paying.
        click(again, R.id.payment_tv_payment);
        next(again, LoginAty.class);
    }

    /** No pay password: set it from the result page's dialog; then a low balance is refused (1001) and a recharge offered. */
    @Test
    public void noPayPasswordThenLowBalance() {
        // This account has no pay password, so paying by balance opens the result page without a
        // password prompt.
        PaymentAty pay = placeOrder(loggedIn("13900000000"));
        PaymentResultAty result = pay(pay, R.id.payment_tv_balance, null);
        // The showDialog extra tells the result page which dialog to show, and the dialog is then
        // found under the tag looked up below.
        assertEquals("setPaymentPassword", result.getIntent().getStringExtra("showDialog"));
        assertEquals(str(R.string.no_setting_payment_password_hint), text(result, R.id.payment_result_tv_hint));
        DialogFragment hint = (DialogFragment) result.getSupportFragmentManager().findFragmentByTag("setPaymentPasswordHint");
        hint.getView().findViewById(R.id.hint_tv_confirm).performClick();
        // settle runs before the started activity is read, so the dialog's click has completed by
        // then.
        settle();
        SetSafetyPwdAty set = next(result, SetSafetyPwdAty.class);
        click(set, R.id.set_safety_pwd_tv_acquire_verify);
        type(set, R.id.set_safety_pwd_edt_pwd, "112233");
        type(set, R.id.set_safety_pwd_edt_confirm_pwd, "112233");
        // The verification code is read back from the test server for this phone and purpose,
        // after the acquire button above has asked for one.
        type(set, R.id.set_safety_pwd_edt_input_verify, server.verifyCode("13900000000", "setpaypass"));
        click(set, R.id.set_safety_pwd_fbtn_confirm);
        assertTrue(set.isFinishing());

        // Resuming brings the result page back after the password screen finished, and its retry
        // then opens a new payment screen.
        resume(result);
        click(result, R.id.payment_result_fbtn_function);
        result = pay(next(result, PaymentAty.class), R.id.payment_tv_balance, "112233");
        assertEquals("recharge", result.getIntent().getStringExtra("showDialog"));
        // A low balance reuses the general payment error text as the hint, while the dialog extra
        // switches to recharge.
        assertEquals(str(R.string.payment_error), text(result, R.id.payment_result_tv_hint));
        // a recharge is offered
        hint = (DialogFragment) result.getSupportFragmentManager().findFragmentByTag("rechargeHint");
        assertEquals(str(R.string.balance_insufficient_hint_recharge_hint), ((TextView) hint.getView().findViewById(R.id.hint_tv_content)).getText().toString());
        hint.getView().findViewById(R.id.hint_tv_confirm).performClick();
        settle();
        // Confirming the recharge dialog starts the recharge screen, which is checked by its class
        // name.
        assertEquals(RechargeAty.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }
}
