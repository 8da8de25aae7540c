/*
 * Lets a user who signed in through a third-party platform attach a mobile number and password to
 * that identity. The third-party id and platform arrive as intent extras. Tapping the acquire-code
 * view requests an SMS code for the typed number. Tapping confirm validates the form locally, then
 * chains two server calls: Verify/checkVerify first, and then, only from its completion callback,
 * Passport/register with the openid and platform. On registration success the returned User is
 * stored on the application, the login flag is set, and the login screen and this screen are
 * closed. Every request here sends unique_code "register".
 */
package com.milatec.infanttuinaclient.ui.login.bind_phone;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.config.AppCountdown;
import com.milatec.infanttuinaclient.config.User;
import com.milatec.infanttuinaclient.ui.BaseAty;
import com.milatec.infanttuinaclient.ui.login.LoginAty;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述：绑定手机
 */
public class BindPhoneAty extends BaseAty {

    /**
     * Intent extra keys for the third-party id and login platform; onCreateActivity reads the same
     * literal strings, so a value changed here must also be changed there or the hand-off is lost.
     */
    public static final String KEY_OPEN_ID = "openid";
    public static final String KEY_LOGIN_TYPE = "loginType";
    @BindView(R.id.bind_phone_edt_account)
    EditText bindPhoneEdtAccount;
    @BindView(R.id.bind_phone_edt_input_verify)
    EditText bindPhoneEdtInputVerify;
    @BindView(R.id.bind_phone_tv_acquire_verify)
    TextView bindPhoneTvAcquireVerify;
    @BindView(R.id.bind_phone_edt_password)
    EditText bindPhoneEdtPassword;
    @BindView(R.id.bind_phone_edt_verify_password)
    EditText bindPhoneEdtVerifyPassword;
    /**
     * 第三方登录唯一标识
     */
    private String openId;
    /**
     * Platform of the third-party login, sent as the platform parameter at registration; null when
     * the extra is absent.
     */
    private String loginType;
    /**
     * Attached to the acquire-code view in onCreateActivity and started only after a code request
     * completes.
     */
    private AppCountdown countdown;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();
        openId = getIntent().getStringExtra("openid");
        loginType = getIntent().getStringExtra("loginType");

        countdown = new AppCountdown();
        // The countdown is bound to the acquire-code view here, before any request, so getVerify
        // only has to call start.
        countdown.play(bindPhoneTvAcquireVerify);
    }

    private void title() {
        setTitle(R.string.bind_phone_code);
        ActionBar ab = getSupportActionBar();
        if (ab == null) {
            return;
        }
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeAsUpIndicator(R.drawable.icon_back);
    }

    @Override
    protected int getStatusBarColor() {
        return super.getResources().getColor(R.color.clr_main);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks the views up through BindPhoneAty_ViewBinding, which also wires both
        // click handlers, so the layout from getLayoutResId must already be set when this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_bind_phone;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter; every request is made directly from this activity.
        return null;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {

    }


    /**
     * The confirm button and the acquire-code view both route here and are told apart by view id.
     */
    @OnClick({R.id.bind_phone_fbtn_confirm, R.id.bind_phone_tv_acquire_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bind_phone_fbtn_confirm:
                bindPhone();
                break;
            case R.id.bind_phone_tv_acquire_verify:
                acquireVerify();
                break;

        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty phone, phone not
     * exactly 11 characters, empty code, empty password, empty confirmation, passwords that
     * differ. For example "1380013800" (10 characters) shows the phone-format error and nothing is
     * sent.
     */
    private void bindPhone() {
        String account = Commonly.getViewText(bindPhoneEdtAccount);
        String verifyCode = Commonly.getViewText(bindPhoneEdtInputVerify);
        String password = Commonly.getViewText(bindPhoneEdtPassword);
        String verifyPassword = Commonly.getViewText(bindPhoneEdtVerifyPassword);

        if (TextUtils.isEmpty(account)) {
            showToast(R.string.input_phone_code);
            return;
        }
        if (11 != account.length()) {
            showToast(R.string.input_phone_code_error);
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            showToast(R.string.input_verify_code);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(R.string.input_password);
            return;
        }
        if (TextUtils.isEmpty(verifyPassword)) {
            showToast(R.string.again_input_password);
            return;
        }
        if (!password.equals(verifyPassword)) {
            showToast(R.string.two_input_password_no_equal);
            return;
        }
        // The progress indicator is shown only after every local check passes, so a failed check
        // never shows it.
        showProgress();
        checkVerify(account, password, verifyPassword, verifyCode, openId, loginType);
    }

    /**
     * 获取验证码
     */
    private void acquireVerify() {
        // Uses the same empty and 11-character phone checks as bindPhone, but needs no other field
        // filled in.
        String phone = Commonly.getViewText(bindPhoneEdtAccount);

        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.input_phone_code);
            return;
        }
        if (11 != phone.length()) {
            showToast(R.string.input_phone_code_error);
            return;
        }

        showProgress();
        // The acquire-code view is disabled while the request is in flight so it cannot be tapped
        // again; getVerify's onFinish turns it back on.
        bindPhoneTvAcquireVerify.setEnabled(false);
        getVerify(phone);
    }

    private void getVerify(final String account) {
        HttpParams params = new HttpParams();
        params.put("account", account);
        params.put("unique_code", "register");
        // On completion the server's message is shown and the countdown attached in
        // onCreateActivity is started.
        new ApiTool<MilaTecResponse<Void>>().postApi("Verify/getVerify", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                showToast(response.getMessage());
                countdown.start();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                bindPhoneTvAcquireVerify.setEnabled(true);
            }
        });
    }

    /**
     * Sends only the phone and code for checking; the password pair, openid and platform are
     * captured as finals so the completion callback can pass them to bindPhoneApi. No registration
     * request is made unless this check completes.
     */
    private void checkVerify(final String account, final String password, final String rePassword, final String verify, final String
            openId, final String platform) {
        HttpParams params = new HttpParams();
        params.put("account", account);
        params.put("verify", verify);
        params.put("unique_code", "register");
        new ApiTool<MilaTecResponse<Void>>().postApi("Verify/checkVerify", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                bindPhoneApi(account, password, rePassword, openId, platform);
            }
        });
    }

    /**
     * Registers the phone account and links it to the third-party openid and platform; both
     * password and re_password are sent, and bindPhone has already required them to match.
     */
    private void bindPhoneApi(String account, String password, String rePassword, String openId, String platform) {
        HttpParams params = new HttpParams();
        params.put("unique_code", "register");
        params.put("account", account);
        params.put("password", password);
        params.put("re_password", rePassword);
        params.put("openid", openId);
        params.put("platform", platform);
        new ApiTool<MilaTecResponse<User>>().postApi("Passport/register", params, new ApiListener<MilaTecResponse<User>>() {
            @Override
            public void onComplete(MilaTecResponse<User> response, Call call, Response rawResponse) {
                showToast(response.getMessage());
                bindSucceed(response.getData());
            }
        });
    }

    /**
     * Stores the returned user, marks the session as logged in, asks AppManager to close LoginAty,
     * then finishes this screen.
     */
    private void bindSucceed(User user) {
        application.setUserInfo(user);
        LoginStatus.setLogin(true);
        AppManager.getInstance().killActivity(LoginAty.class);
        finish();
    }
}
