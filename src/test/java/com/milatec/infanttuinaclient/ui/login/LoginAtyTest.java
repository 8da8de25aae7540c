/*
 * Covers password login, its local checks, a refused password and an unreachable server, and
 * WeChat login with phone binding. Each test opens the login screen from a freshly launched main
 * activity. The WeChat test reads its user from the "umeng.openid" system property, which the
 * @After method clears. assertProgressDown() checks that the last dialog shown is a progress
 * dialog that has been closed, on success and on failure alike.
 */
package com.milatec.infanttuinaclient.ui.login;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.web.ApiTool;
import com.milatec.infanttuinaclient.AppTestBase;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.config.DataSet;
import com.milatec.infanttuinaclient.config.User;
import com.milatec.infanttuinaclient.ui.MainAty;
import com.milatec.infanttuinaclient.ui.login.bind_phone.BindPhoneAty;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password login with its checks and failed requests; WeChat login with phone binding. */
public class LoginAtyTest extends AppTestBase {

    /**
     * The property is process-wide, so leaving it set would make a later test see a WeChat user.
     */
    @After
    public void clearOpenId() {
        System.clearProperty("umeng.openid");
    }

    private static void assertProgressDown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void passwordLoginChecksInputsRefusesAWrongPasswordThenLogsIn() {
        MainAty main = launch(MainAty.class, null);
        LoginAty login = openLogin(main);
        assertEquals(str(R.string.login), login.getTitle().toString());

        // The checks run in a fixed order: empty account, then an account of wrong length (10
        // digits), then empty password, then the unaccepted protocol; each click shows only the
        // first failure.
        click(login, R.id.login_fbtn_login);
        assertEquals(str(R.string.input_phone_code), lastToast());
        type(login, R.id.login_edt_account, "1380000000");
        click(login, R.id.login_fbtn_login);
        assertEquals(str(R.string.input_phone_code_error), lastToast());
        type(login, R.id.login_edt_account, "13800000000");
        click(login, R.id.login_fbtn_login);
        assertEquals(str(R.string.input_password), lastToast());
        type(login, R.id.login_edt_password, "654321");
        // The protocol view is a toggle: this click clears the agreement, and the click after the
        // next check sets it again.
        click(login, R.id.login_tv_protocol);
        click(login, R.id.login_fbtn_login);
        assertEquals(str(R.string.read_and_confirm_protocol_hint), lastToast());

        click(login, R.id.login_tv_protocol);
        click(login, R.id.login_fbtn_login);
        // The wrong password reaches the server, whose message is shown as a toast; the screen
        // stays open and no login is recorded.
        waitFor(() -> "账号或密码错误".equals(lastToast()));
        assertProgressDown();
        assertFalse(login.isFinishing());
        assertFalse(LoginStatus.isLogin());

        type(login, R.id.login_edt_password, "123456");
        click(login, R.id.login_fbtn_login);
        waitFor(login::isFinishing);
        assertTrue(LoginStatus.isLogin());
        // On success the logged-in user is stored with id "1".
        assertEquals("1", DataSet.getInstance().getUser().getM_id());
        // The main activity is resumed so the mine tab reloads and shows the user's alias.
        resume(main);
        assertEquals("小米妈妈", text(main, R.id.mine_tv_login_hint_or_alias));
    }

    @Test
    public void unreachableServerShowsTheFailureAndTakesTheProgressDown() {
        LoginAty login = openLogin(launch(MainAty.class, null));
        // Port 1 on the loopback address refuses the connection, and the failure toast names the
        // host.
        ApiTool.setBaseUrl("http://127.0.0.1:1/");
        type(login, R.id.login_edt_account, "13800000000");
        type(login, R.id.login_edt_password, "123456");
        click(login, R.id.login_fbtn_login);
        waitFor(() -> lastToast() != null && lastToast().contains("127.0.0.1"));
        assertProgressDown();
        assertFalse(login.isFinishing());
        assertFalse(LoginStatus.isLogin());
    }

    @Test
    public void wechatLoginBindsAPhoneFirstThenLogsInDirectly() {
        // This openid belongs to no user yet, so the first WeChat login leads to phone binding.
        System.setProperty("umeng.openid", "wx-openid-1");
        MainAty main = launch(MainAty.class, null);
        LoginAty login = openLogin(main);
        click(login, R.id.login_iv_wechat);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        BindPhoneAty bind = next(login, BindPhoneAty.class);
        // The bind screen receives the openid and a login type of "4" from the login screen.
        assertEquals("wx-openid-1", bind.getIntent().getStringExtra("openid"));
        assertEquals("4", bind.getIntent().getStringExtra("loginType"));
        assertEquals(str(R.string.bind_phone_code), bind.getTitle().toString());
        assertFalse(LoginStatus.isLogin());

        click(bind, R.id.bind_phone_tv_acquire_verify);
        assertEquals(str(R.string.input_phone_code), lastToast());
        type(bind, R.id.bind_phone_edt_account, "13900000001");
        click(bind, R.id.bind_phone_tv_acquire_verify);
        waitFor(() -> "验证码已发送".equals(lastToast()));
        settle();
        // Once the code is sent, the countdown keeps the acquire button disabled.
        assertFalse("the countdown keeps the button off", bind.findViewById(R.id.bind_phone_tv_acquire_verify).isEnabled());
        // Reads the code the server issued for this phone and the "register" purpose.
        String code = server.verifyCode("13900000001", "register");

        // The wrong code is typed along with mismatched passwords; the mismatch is caught locally
        // before any request is sent.
        type(bind, R.id.bind_phone_edt_input_verify, code + "9");
        type(bind, R.id.bind_phone_edt_password, "abc123");
        type(bind, R.id.bind_phone_edt_verify_password, "abc124");
        click(bind, R.id.bind_phone_fbtn_confirm);
        assertEquals(str(R.string.two_input_password_no_equal), lastToast());
        type(bind, R.id.bind_phone_edt_verify_password, "abc123");
        click(bind, R.id.bind_phone_fbtn_confirm);
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertFalse(LoginStatus.isLogin());

        type(bind, R.id.bind_phone_edt_input_verify, code);
        click(bind, R.id.bind_phone_fbtn_confirm);
        waitFor(bind::isFinishing);
        assertEquals("绑定成功", lastToast());
        // A successful bind finishes the login screen as well and logs in with the new phone as
        // account.
        assertTrue(login.isFinishing());
        assertTrue(LoginStatus.isLogin());
        User bound = DataSet.getInstance().getUser();
        assertEquals("13900000001", bound.getAccount());

        // Logged out, the bound openid logs straight in.
        LoginStatus.setLogin(false);
        resume(main);
        LoginAty again = openLogin(main);
        click(again, R.id.login_iv_wechat);
        waitFor(again::isFinishing);
        assertNull(shadowOf(again).getNextStartedActivity());
        assertTrue(LoginStatus.isLogin());
        assertEquals(bound.getM_id(), DataSet.getInstance().getUser().getM_id());

        // Without a WeChat user nothing logs in.
        LoginStatus.setLogin(false);
        // With no openid set, tapping WeChat neither logs in nor opens anything.
        System.clearProperty("umeng.openid");
        resume(main);
        LoginAty none = openLogin(main);
        click(none, R.id.login_iv_wechat);
        settle();
        assertFalse(none.isFinishing());
        assertNull(shadowOf(none).getNextStartedActivity());
        assertFalse(LoginStatus.isLogin());
    }
}
