/*
 * Robolectric tests of the account-safety screens reached from the mine tab, using verify codes
 * read back from the test server. The pay-password test walks the confirm checks in their order. A
 * wrong code keeps the screen open; the right one finishes it and marks the stored user as having
 * a pay password. The phone test checks the masked old number, the new-number checks, and that old
 * and new codes are verified separately. After the change, it logs in with the new number and the
 * seed password.
 */
package com.milatec.infanttuinaclient.ui.mine.account_safety;

import android.app.Activity;

import com.milatec.frame.config.LoginStatus;
import com.milatec.infanttuinaclient.AppTestBase;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.config.DataSet;
import com.milatec.infanttuinaclient.ui.MainAty;
import com.milatec.infanttuinaclient.ui.login.LoginAty;
import com.milatec.infanttuinaclient.ui.mine.account_safety.change_phone.ChangePhoneAty;
import com.milatec.infanttuinaclient.ui.mine.account_safety.set_safety_pwd.SetSafetyPwdAty;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Set the payment password and change the bound phone, both from mine → account safety. */
public class AccountSafetyAtyTest extends AppTestBase {

    /**
     * This is the seed account's phone. Screens show it masked as 138****0000, keeping the first
     * three and last four digits.
     */
    private static final String PHONE = "13800000000";

    private AccountSafetyAty openAccountSafety(MainAty main) {
        click(main, R.id.mine_tv_account_safety);
        AccountSafetyAty safety = next(main, AccountSafetyAty.class);
        // The masked phone appears only after the screen loads, so the helper waits for it; both
        // tests then start from this state.
        waitFor(() -> "138****0000".equals(text(safety, R.id.account_safety_tv_phone)));
        return safety;
    }

    @Test
    public void payPasswordIsSetWithAVerifyCode() {
        MainAty main = startLoggedIn();
        // The seed account has a pay password; the stored user starts as one without.
        DataSet.getInstance().getUser().setIs_pay_pass("0");
        AccountSafetyAty safety = openAccountSafety(main);
        click(safety, R.id.account_safety_tv_safety_pwd);
        SetSafetyPwdAty pwd = next(safety, SetSafetyPwdAty.class);
        assertEquals(PHONE, pwd.getIntent().getStringExtra(SetSafetyPwdAty.KEY_MOBILE));
        assertEquals("138****0000", text(pwd, R.id.set_safety_pwd_tv_phone));

        // Each confirm tap shows only the first failing check. The toasts therefore follow the
        // validation order: password, confirmation, equality of the two, then verify code.
        click(pwd, R.id.set_safety_pwd_fbtn_confirm);
        assertEquals(str(R.string.no_input_safety_password_hint), lastToast());
        type(pwd, R.id.set_safety_pwd_edt_pwd, "111111");
        click(pwd, R.id.set_safety_pwd_fbtn_confirm);
        assertEquals(str(R.string.no_confirm_safety_password_hint), lastToast());
        type(pwd, R.id.set_safety_pwd_edt_confirm_pwd, "111112");
        click(pwd, R.id.set_safety_pwd_fbtn_confirm);
        assertEquals(str(R.string.two_input_password_no_equal), lastToast());
        type(pwd, R.id.set_safety_pwd_edt_confirm_pwd, "111111");
        click(pwd, R.id.set_safety_pwd_fbtn_confirm);
        assertEquals(str(R.string.input_verify_code), lastToast());

        // The sent code is read from the test server under the type setpaypass. After sending, the
        // acquire view is disabled.
        click(pwd, R.id.set_safety_pwd_tv_acquire_verify);
        waitFor(() -> server.verifyCode(PHONE, "setpaypass") != null);
        settle();
        assertFalse(pwd.findViewById(R.id.set_safety_pwd_tv_acquire_verify).isEnabled());
        String code = server.verifyCode(PHONE, "setpaypass");
        // Appending a digit gives a code that cannot match (for example 4821 becomes 48219). The
        // server rejects it with its wrong-code toast and the screen does not finish.
        type(pwd, R.id.set_safety_pwd_edt_input_verify, code + "9");
        click(pwd, R.id.set_safety_pwd_fbtn_confirm);
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertFalse(pwd.isFinishing());

        type(pwd, R.id.set_safety_pwd_edt_input_verify, code);
        click(pwd, R.id.set_safety_pwd_fbtn_confirm);
        waitFor(pwd::isFinishing);
        assertEquals("支付密码设置成功", lastToast());
        // On success the stored user's pay-pass flag goes from the "0" set at the start to "1".
        assertEquals("1", DataSet.getInstance().getUser().getIs_pay_pass());
    }

    @Test
    public void boundPhoneIsChangedWithBothCodesAndTheNewOneLogsIn() {
        MainAty main = startLoggedIn();
        AccountSafetyAty safety = openAccountSafety(main);
        click(safety, R.id.account_safety_linlay_phone);
        ChangePhoneAty change = next(safety, ChangePhoneAty.class);
        assertEquals(str(R.string.change_phone_code), change.getTitle().toString());
        assertEquals("138****0000", text(change, R.id.change_phone_tv_raw_phone));

        // With the new-phone field empty, asking for a code shows the prompt toast. On confirm,
        // the 10-digit number fails the phone-format check.
        click(change, R.id.change_phone_tv_acquire_new_verify);
        assertEquals(str(R.string.input_newest_phone_code), lastToast());
        type(change, R.id.change_phone_edt_new_phone, "1390000000");
        click(change, R.id.change_phone_fbtn_confirm);
        assertEquals(str(R.string.input_phone_code_error), lastToast());
        type(change, R.id.change_phone_edt_new_phone, PHONE);
        click(change, R.id.change_phone_tv_acquire_new_verify);
        // The seed phone is already registered, so the server refuses to send a code to it and the
        // new-code view stays enabled.
        waitFor(() -> "该手机号已注册".equals(lastToast()));
        assertTrue(change.findViewById(R.id.change_phone_tv_acquire_new_verify).isEnabled());

        String fresh = "13900000005";
        type(change, R.id.change_phone_edt_new_phone, fresh);
        click(change, R.id.change_phone_fbtn_confirm);
        assertEquals(str(R.string.input_verify_code), lastToast());
        // Two codes are requested: one for the old phone under modifyMobile and one for the new
        // phone under register. The test waits until each exists on the server before typing it.
        click(change, R.id.change_phone_tv_acquire_raw_verify);
        waitFor(() -> server.verifyCode(PHONE, "modifyMobile") != null);
        click(change, R.id.change_phone_tv_acquire_new_verify);
        waitFor(() -> server.verifyCode(fresh, "register") != null);
        settle();
        assertFalse(change.findViewById(R.id.change_phone_tv_acquire_raw_verify).isEnabled());
        String oldCode = server.verifyCode(PHONE, "modifyMobile");
        // A wrong old code together with a correct new code gives the old-phone error toast, which
        // shows the two codes are checked one by one.
        type(change, R.id.change_phone_edt_input_raw_verify, oldCode + "9");
        type(change, R.id.change_phone_edt_input_new_verify, server.verifyCode(fresh, "register"));
        click(change, R.id.change_phone_fbtn_confirm);
        waitFor(() -> "原手机号验证码错误".equals(lastToast()));

        type(change, R.id.change_phone_edt_input_raw_verify, oldCode);
        click(change, R.id.change_phone_fbtn_confirm);
        waitFor(change::isFinishing);
        assertEquals("手机号修改成功", lastToast());
        // ChangePhoneAty finishes with RESULT_OK. returnResult hands that result to
        // AccountSafetyAty, which then shows 13900000005 masked as 139****0005.
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        returnResult(safety, change);
        waitFor(() -> "139****0005".equals(text(safety, R.id.account_safety_tv_phone)));

        // The login status is cleared and main resumed so the login screen can be opened. Logging
        // in with the new number and the seed password 123456 then stores that number as the
        // account.
        LoginStatus.setLogin(false);
        resume(main);
        LoginAty login = openLogin(main);
        type(login, R.id.login_edt_account, fresh);
        type(login, R.id.login_edt_password, "123456");
        click(login, R.id.login_fbtn_login);
        waitFor(login::isFinishing);
        assertEquals(fresh, DataSet.getInstance().getUser().getAccount());
    }
}
