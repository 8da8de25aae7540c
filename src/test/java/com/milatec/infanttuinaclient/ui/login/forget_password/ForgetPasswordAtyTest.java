/*
 * Resets the password of a registered phone and checks which password then works. The verify
 * screen first rejects an empty phone and an unregistered one, which leaves the acquire button
 * enabled. It then takes a real code sent for the "findpass" purpose, after refusing a wrong one.
 * The reset screen checks its two inputs, finishes itself and the verify screen, and login
 * afterwards refuses the old password and accepts the new one.
 */
package com.milatec.infanttuinaclient.ui.login.forget_password;

import com.milatec.frame.config.LoginStatus;
import com.milatec.infanttuinaclient.AppTestBase;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.ui.MainAty;
import com.milatec.infanttuinaclient.ui.login.LoginAty;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reset a forgotten password, then log in with the new one. */
public class ForgetPasswordAtyTest extends AppTestBase {

    /**
     * This phone logs in with "123456" before the reset, as the final steps rely on.
     */
    private static final String PHONE = "13800000000";

    @Test
    public void forgottenPasswordIsResetAndOnlyTheNewOneLogsIn() {
        LoginAty login = openLogin(launch(MainAty.class, null));
        click(login, R.id.login_tv_forget_password);
        ForgetPasswordVerifyAty verify = next(login, ForgetPasswordVerifyAty.class);
        assertEquals(str(R.string.forget_password), verify.getTitle().toString());

        click(verify, R.id.verify_tv_acquire_verify);
        assertEquals(str(R.string.input_phone_code), lastToast());
        type(verify, R.id.verify_edt_phone, "13900000009");
        click(verify, R.id.verify_tv_acquire_verify);
        // The server refuses an unregistered phone, so no countdown starts and the button stays
        // enabled.
        waitFor(() -> "该手机号未注册".equals(lastToast()));
        assertTrue(verify.findViewById(R.id.verify_tv_acquire_verify).isEnabled());

        type(verify, R.id.verify_edt_phone, PHONE);
        click(verify, R.id.verify_fbtn_immediately_verify);
        assertEquals(str(R.string.input_verify_code), lastToast());
        click(verify, R.id.verify_tv_acquire_verify);
        waitFor(() -> "验证码已发送".equals(lastToast()));
        assertFalse(verify.findViewById(R.id.verify_tv_acquire_verify).isEnabled());
        String code = server.verifyCode(PHONE, "findpass");
        // Appending a digit makes a wrong code, which the server refuses; the correct code then
        // opens the reset screen.
        type(verify, R.id.verify_edt_input_verify, code + "9");
        click(verify, R.id.verify_fbtn_immediately_verify);
        waitFor(() -> "验证码错误".equals(lastToast()));
        type(verify, R.id.verify_edt_input_verify, code);
        click(verify, R.id.verify_fbtn_immediately_verify);
        waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        ForgetPasswordAty reset = next(verify, ForgetPasswordAty.class);

        // A first password without a second shows the repeat prompt; a differing second shows the
        // mismatch message.
        type(reset, R.id.forget_pwd_edt_input, "654321");
        click(reset, R.id.forget_pwd_fbtn_confirm);
        assertEquals(str(R.string.again_input_password), lastToast());
        type(reset, R.id.forget_pwd_edt_again_input, "654322");
        click(reset, R.id.forget_pwd_fbtn_confirm);
        assertEquals(str(R.string.two_input_password_no_equal), lastToast());
        type(reset, R.id.forget_pwd_edt_again_input, "654321");
        click(reset, R.id.forget_pwd_fbtn_confirm);
        waitFor(reset::isFinishing);
        assertEquals("密码重置成功", lastToast());
        // The reset also finishes the verify screen, so only the login screen remains.
        assertTrue(verify.isFinishing());

        resume(login);
        type(login, R.id.login_edt_account, PHONE);
        type(login, R.id.login_edt_password, "123456");
        click(login, R.id.login_fbtn_login);
        // After the reset the old password is refused and only "654321" logs in.
        waitFor(() -> "账号或密码错误".equals(lastToast()));
        type(login, R.id.login_edt_password, "654321");
        click(login, R.id.login_fbtn_login);
        waitFor(login::isFinishing);
        assertTrue(LoginStatus.isLogin());
    }
}
