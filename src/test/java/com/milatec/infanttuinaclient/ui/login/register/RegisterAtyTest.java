/*
 * Registers a new phone in two steps, phone verification and then a password. The verify screen
 * checks the number, refuses an already registered phone, and starts a countdown that changes the
 * acquire button's label and disables it. Once the countdown ends, a second request replaces the
 * first code, and the old code is refused. The password screen then checks its inputs and the
 * protocol toggle, and opens the protocol text. On success all three screens finish and the new
 * phone is logged in.
 */
package com.milatec.infanttuinaclient.ui.login.register;

import android.os.Looper;
import android.widget.TextView;

import com.milatec.frame.config.LoginStatus;
import com.milatec.infanttuinaclient.AppTestBase;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.config.DataSet;
import com.milatec.infanttuinaclient.ui.MainAty;
import com.milatec.infanttuinaclient.ui.login.LoginAty;
import com.milatec.infanttuinaclient.ui.protocol.ProtocolAty;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register: verify a new phone (countdown, refused codes and phones), then set a password. */
public class RegisterAtyTest extends AppTestBase {

    /**
     * Not yet registered, unlike the "13800000000" account used to test refusal.
     */
    private static final String PHONE = "13900000003";

    @Test
    public void registerVerifiesANewPhoneThenSetsAPasswordAndLogsIn() {
        LoginAty login = openLogin(launch(MainAty.class, null));
        shadowOf(login).clickMenuItem(R.id.menu_register);
        RegisterVerifyAccountAty verify = next(login, RegisterVerifyAccountAty.class);
        assertEquals(str(R.string.register), verify.getTitle().toString());
        TextView acquire = verify.findViewById(R.id.register_tv_acquire_verify);
        // The idle label is kept so the countdown's changed text and its return can be compared
        // against it.
        String label = acquire.getText().toString();

        click(verify, R.id.register_tv_acquire_verify);
        assertEquals(str(R.string.input_phone_code), lastToast());
        type(verify, R.id.register_edt_account, "1390000000");
        click(verify, R.id.register_tv_next);
        // A 10-digit number fails the length check locally, before any request.
        assertEquals(str(R.string.input_phone_code_error), lastToast());
        type(verify, R.id.register_edt_account, "13800000000");
        click(verify, R.id.register_tv_acquire_verify);
        waitFor(() -> "该手机号已注册".equals(lastToast()));
        assertTrue(acquire.isEnabled());

        type(verify, R.id.register_edt_account, PHONE);
        click(verify, R.id.register_tv_next);
        assertEquals(str(R.string.input_verify_code), lastToast());
        click(verify, R.id.register_tv_acquire_verify);
        waitFor(() -> "验证码已发送".equals(lastToast()));
        assertFalse(acquire.isEnabled());
        assertNotEquals(label, acquire.getText().toString());
        String stale = server.verifyCode(PHONE, "register");

        // After the countdown the button may ask again; the new code replaces the old one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(acquire.isEnabled());
        assertEquals(label, acquire.getText().toString());
        click(verify, R.id.register_tv_acquire_verify);
        // Waits until the server holds a new code, so the stale one is known to be replaced.
        waitFor(() -> !acquire.isEnabled() && !stale.equals(server.verifyCode(PHONE, "register")));
        type(verify, R.id.register_edt_verify, stale);
        click(verify, R.id.register_tv_next);
        waitFor(() -> "验证码错误".equals(lastToast()));

        type(verify, R.id.register_edt_verify, server.verifyCode(PHONE, "register"));
        click(verify, R.id.register_tv_next);
        waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        RegisterAty register = next(verify, RegisterAty.class);

        click(register, R.id.register_tv_register);
        assertEquals(str(R.string.input_password), lastToast());
        type(register, R.id.register_edt_pwd, "abc123");
        click(register, R.id.register_tv_register);
        assertEquals(str(R.string.again_input_password), lastToast());
        type(register, R.id.register_edt_again_pwd, "abc124");
        click(register, R.id.register_tv_register);
        assertEquals(str(R.string.two_input_password_no_equal), lastToast());
        type(register, R.id.register_edt_again_pwd, "abc123");
        // This click clears the protocol agreement; the registration attempt after it must stop on
        // the protocol hint.
        click(register, R.id.register_tv_protocol);
        click(register, R.id.register_tv_register);
        assertEquals(str(R.string.read_and_confirm_protocol_hint), lastToast());

        // Clicking the link span inside the protocol text opens the protocol screen with flag
        // "treaty_s" and leaves the agreement toggle unchanged.
        clickSpan(register, R.id.register_tv_protocol);
        assertEquals("treaty_s", next(register, ProtocolAty.class).getIntent().getStringExtra("flag"));

        click(register, R.id.register_tv_protocol);
        click(register, R.id.register_tv_register);
        // Registration finishes the password, verify and login screens and logs in with the
        // registered phone as account.
        waitFor(register::isFinishing);
        assertTrue(verify.isFinishing());
        assertTrue(login.isFinishing());
        assertTrue(LoginStatus.isLogin());
        assertEquals(PHONE, DataSet.getInstance().getUser().getAccount());
    }
}
