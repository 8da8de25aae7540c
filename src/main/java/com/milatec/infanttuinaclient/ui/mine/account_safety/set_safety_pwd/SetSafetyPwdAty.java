/*
 * Sets the account's safety (payment) password after the user confirms a verification code sent to
 * their phone. The number comes from intent extras; if it is empty, requestData fetches it from
 * Center/getInfo, whose reply fills mobile and the phone label. mobile is the shared state that
 * getVerify and modifyPayPass read. A confirmed change marks the cached user as having a pay
 * password, saves that user through the application, and closes the screen.
 */
package com.milatec.infanttuinaclient.ui.mine.account_safety.set_safety_pwd;

import android.content.Intent;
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

import cn.zero.android.common.view.FButton;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.config.AppCountdown;
import com.milatec.infanttuinaclient.config.DataSet;
import com.milatec.infanttuinaclient.config.User;
import com.milatec.infanttuinaclient.ui.BaseAty;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 设置安全密码
 */
public class SetSafetyPwdAty extends BaseAty {

    /* Views */
    @BindView(R.id.set_safety_pwd_tv_phone) TextView          setSafetyPwdTvPhone;
    @BindView(R.id.set_safety_pwd_edt_input_verify) EditText  setSafetyPwdEdtInputVerify;
    /**
     * Sends a code to mobile; onViewClicked disables it, and only a failed request re-enables it.
     */
    @BindView(R.id.set_safety_pwd_tv_acquire_verify) TextView setSafetyPwdTvAcquireVerify;
    @BindView(R.id.set_safety_pwd_edt_pwd) EditText           setSafetyPwdEdtPwd;
    @BindView(R.id.set_safety_pwd_edt_confirm_pwd) EditText   setSafetyPwdEdtConfirmPwd;
    @BindView(R.id.set_safety_pwd_fbtn_confirm) FButton       setSafetyPwdFbtnConfirm;

    /* Constants declaration */
    public static final String                                KEY_MOBILE        = "mobile";
    public static final String                                KEY_MOBILE_FORMAT = "mobileFormat";
    /**
     * Sent unchanged as fields_identify when requestData has to fetch the user's number.
     */
    private final String                                      fieldsIdentify    = "3";

    /* Variables declaration */
    private String                                            mobile;             // 获取验证码需要的手机
    private String                                            mobileFormat;       // 显示的手机号码
    private AppCountdown                                      countdown;          // 验证码倒计时

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_set_safety_pwd;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {
        final Intent intent = getIntent();
        mobile = intent.getStringExtra(KEY_MOBILE);
        // An empty mobile does not close this screen, because requestData can still fetch the
        // number from the server.
        mobileFormat = intent.getStringExtra(KEY_MOBILE_FORMAT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();

        countdown = new AppCountdown();
        // The countdown is tied to the request-code button here and started only after a
        // successful code request.
        countdown.play(setSafetyPwdTvAcquireVerify);

        // showPhone skips empty text, so the label keeps its layout text until getInfo supplies a
        // number.
        showPhone(mobileFormat);
    }

    @Override
    protected void requestData() {
        // The server lookup happens only when the extras did not provide a number.
        if (TextUtils.isEmpty(mobile)) {
            showProgress();
            getInfo(getLoginUserId(), fieldsIdentify);
        }
    }

    private void title() {
        setTitle(R.string.setting_safety_password);
        final ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setHomeAsUpIndicator(R.drawable.icon_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @OnClick({ R.id.set_safety_pwd_tv_acquire_verify, R.id.set_safety_pwd_fbtn_confirm })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.set_safety_pwd_tv_acquire_verify:
                // Disabling before the request blocks duplicate sends while it is in flight.
                view.setEnabled(false);
                showProgress();
                getVerify(mobile);
                break;
            case R.id.set_safety_pwd_fbtn_confirm:
                final String password = Commonly.getViewText(setSafetyPwdEdtPwd);
                final String confirmPassword = Commonly.getViewText(setSafetyPwdEdtConfirmPwd);
                final String verify = Commonly.getViewText(setSafetyPwdEdtInputVerify);
                // The passwords are checked before the code, and each failure shows its own toast
                // and stops without a request.
                if (!checkPassword(password, confirmPassword)) {
                    return;
                }
                if (TextUtils.isEmpty(verify)) {
                    showToast(R.string.input_verify_code);
                    return;
                }
                showProgress();
                // Sends both the password and its confirmation; the server receives the second
                // value as re_pay_pass.
                modifyPayPass(getLoginUserId(), mobile, password, confirmPassword, verify);
                break;
        }
    }

    /**
     * Requires both fields to be non-empty and equal, with no rule on length or content. For
     * example, "1234" and "1243" give two_input_password_no_equal, and an empty first field gives
     * no_input_safety_password_hint.
     */
    private boolean checkPassword(String password, String confirmPassword) {
        if (TextUtils.isEmpty(password)) {
            showToast(R.string.no_input_safety_password_hint);
            return false;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            showToast(R.string.no_confirm_safety_password_hint);
            return false;
        }
        if (!password.equals(confirmPassword)) {
            showToast(R.string.two_input_password_no_equal);
            return false;
        }
        return true;
    }

    private void showPhone(String mobileFormat) {
        if (!TextUtils.isEmpty(mobileFormat)) {
            setSafetyPwdTvPhone.setText(mobileFormat);
        }
    }

    /**
     * Sets is_pay_pass to "1" on the cached user from DataSet and saves it with
     * application.setUserInfo, so the stored user reflects the new password. Unlike
     * ChangePhoneAty, no result code is set.
     */
    private void changeSucceed(String messge) {
        showToast(messge);
        final User user = DataSet.getInstance().getUser();
        user.setIs_pay_pass("1");
        application.setUserInfo(user);
        finish();
    }

    /**
     * 设置安全密码
     */
    private void modifyPayPass(String userId, String mobile, String password, String rePassword, String verify) {
        HttpParams params = new HttpParams();
        params.put("m_id", userId);
        params.put("account", mobile);
        params.put("pay_pass", password);
        params.put("re_pay_pass", rePassword);
        params.put("verify", verify);
        ApiTool<MilaTecResponse<Void>> apiTool = new ApiTool<>();
        apiTool.postApi("Center/modifyPayPass", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                changeSucceed(response.getMessage());
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getVerify(final String mobile) {
        HttpParams params = new HttpParams();
        params.put("account", mobile);
        // "setpaypass" tells the code endpoint which action this code is for.
        params.put("unique_code", "setpaypass");
        ApiTool<MilaTecResponse<Void>> apiTool = new ApiTool<>();
        apiTool.postApi("Verify/getVerify", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                // Only the countdown starts; the server message is not shown on success.
                countdown.start();
            }

            @Override
            public void onError(String e, Call call, Response response) {
                super.onError(e, call, response);
                // After the base listener's handling, re-enables the button so the user can ask
                // again.
                setSafetyPwdTvAcquireVerify.setEnabled(true);
            }
        });
    }

    /**
     * 根据标识获取用户信息
     */
    private void getInfo(String userId, String fieldsIdentify) {
        HttpParams params = new HttpParams();
        params.put("m_id", userId);
        params.put("fields_identify", fieldsIdentify);
        ApiTool<MilaTecResponse<User>> apiTool = new ApiTool<>();
        apiTool.postApi("Center/getInfo", params, new ApiListener<MilaTecResponse<User>>() {
            @Override
            public void onComplete(MilaTecResponse<User> response, Call call, Response rawResponse) {
                // The reply's account becomes mobile, which later code requests and modifyPayPass
                // send, and its account_format goes to the phone label.
                final User user = response.getData();
                mobile = user.getAccount();
                showPhone(user.getAccount_format());
            }
        });
    }

}
