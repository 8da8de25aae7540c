/*
 * Lets the user replace the account's phone number using one verification code sent to the current
 * number and one sent to the new number. The current number comes from intent extras, and the
 * screen finishes at once if it is missing. Every tap goes through onViewClicked, which validates
 * the inputs and then calls getVerify or modifyMobile. A successful code request starts the
 * countdown tied to that button, and a failed one re-enables the button. A successful change
 * returns RESULT_OK to the caller and closes the screen.
 */
package com.milatec.infanttuinaclient.ui.mine.account_safety.change_phone;

import android.app.Activity;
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
import com.milatec.infanttuinaclient.ui.BaseAty;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 更换手机号码
 */
public class ChangePhoneAty extends BaseAty {

    /* Views */
    @BindView(R.id.change_phone_tv_raw_phone) TextView               changePhoneTvRawPhone;
    @BindView(R.id.change_phone_edt_input_raw_verify) EditText       changePhoneEdtInputRawVerify;
    /**
     * Requests a code for the current number; onViewClicked disables it, and only a failed request
     * re-enables it.
     */
    @BindView(R.id.change_phone_tv_acquire_raw_verify) TextView      changePhoneTvAcquireRawVerify;
    @BindView(R.id.change_phone_edt_new_phone) EditText              changePhoneEdtNewPhone;
    @BindView(R.id.change_phone_edt_input_new_verify) EditText       changePhoneEdtInputNewVerify;
    /**
     * Requests a code for the number typed in changePhoneEdtNewPhone, after checkNewestPhone
     * accepts that number.
     */
    @BindView(R.id.change_phone_tv_acquire_new_verify) TextView      changePhoneTvAcquireNewVerify;
    @BindView(R.id.change_phone_fbtn_confirm) FButton                changePhoneFbtnConfirm;

    /* Constants declaration */
    public static final String                                       KEY_MOBILE        = "mobile";
    /**
     * Extra key for the display form of the current number, which is put into
     * changePhoneTvRawPhone as given.
     */
    public static final String                                       KEY_MOBILE_FORMAT = "mobileFormat";

    /* Variables declaration */
    private String                                                   mobile;
    /**
     * Only displayed; every request uses mobile instead.
     */
    private String                                                   mobileFormat;
    /**
     * Tied to changePhoneTvAcquireRawVerify in onCreateActivity and started only after a code
     * request for the current number succeeds.
     */
    private AppCountdown                                             rawCountdown;
    /**
     * Tied to changePhoneTvAcquireNewVerify and started only after a code request for the new
     * number succeeds.
     */
    private AppCountdown                                             newCountdown;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_change_phone;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {
        final Intent intent = getIntent();
        mobile = intent.getStringExtra(KEY_MOBILE);
        mobileFormat = intent.getStringExtra(KEY_MOBILE_FORMAT);
        // Without the current number no code can be requested for it, so the screen closes.
        if (TextUtils.isEmpty(mobile)) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, and onCreateActivity dereferences the bound views, so
        // it relies on this binding having happened.
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();

        changePhoneTvRawPhone.setText(mobileFormat);

        // Each countdown is attached to its own button here and started later from getVerify's
        // success callback.
        rawCountdown = new AppCountdown();
        rawCountdown.play(changePhoneTvAcquireRawVerify);

        newCountdown = new AppCountdown();
        newCountdown.play(changePhoneTvAcquireNewVerify);
    }

    @Override
    protected void requestData() {
    }

    @OnClick({ R.id.change_phone_tv_acquire_raw_verify, R.id.change_phone_tv_acquire_new_verify, R.id.change_phone_fbtn_confirm })
    public void onViewClicked(View view) {
        // All three inputs are read on every tap, although each branch uses only some of them.
        final String rawVerify = Commonly.getViewText(changePhoneEdtInputRawVerify);
        final String newMobile = Commonly.getViewText(changePhoneEdtNewPhone);
        final String newVerify = Commonly.getViewText(changePhoneEdtInputNewVerify);
        switch (view.getId()) {
            case R.id.change_phone_tv_acquire_raw_verify:
                // Disabling before the request blocks duplicate sends while it is in flight.
                view.setEnabled(false);
                showProgress();
                getVerify(mobile, true);
                break;
            case R.id.change_phone_tv_acquire_new_verify:
                // A code for the new number is requested only when the number passes the length
                // check.
                if (!checkNewestPhone(newMobile)) {
                    return;
                }
                view.setEnabled(false);
                showProgress();
                getVerify(newMobile, false);
                break;
            case R.id.change_phone_fbtn_confirm:
                // Checks run in order: new number, then current-number code, then new-number code.
                // The first failure shows a toast and stops. Both empty-code cases show the same
                // message.
                if (!checkNewestPhone(newMobile)) {
                    return;
                }
                if (TextUtils.isEmpty(rawVerify)) {
                    showToast(R.string.input_verify_code);
                    return;
                }
                if (TextUtils.isEmpty(newVerify)) {
                    showToast(R.string.input_verify_code);
                    return;
                }
                showProgress();
                // Sends both numbers and both codes along with the logged-in user's id from
                // getLoginUserId.
                modifyMobile(getLoginUserId(), mobile, rawVerify, newMobile, newVerify);
                break;
        }
    }

    /**
     * Accepts a number only when it is non-empty and exactly 11 characters long; the characters
     * themselves are not inspected. For example, "13800138000" passes, while a 10-character entry
     * gets input_phone_code_error.
     */
    private boolean checkNewestPhone(String newMobile) {
        if (TextUtils.isEmpty(newMobile)) {
            showToast(R.string.input_newest_phone_code);
            return false;
        }
        if (11 != newMobile.length()) {
            showToast(R.string.input_phone_code_error);
            return false;
        }
        return true;
    }

    private void title() {
        setTitle(R.string.change_phone_code);
        final ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setHomeAsUpIndicator(R.drawable.icon_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * RESULT_OK tells the launching screen that the number changed before this one closes.
     */
    private void changeSucceed(String messge) {
        showToast(messge);
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * 获取验证码
     */
    private void getVerify(final String mobile, final boolean isRawPhone) {
        HttpParams params = new HttpParams();
        params.put("account", mobile);
        // The server gets "modifyMobile" for a code to the current number and "register" for a
        // code to the new number.
        params.put("unique_code", isRawPhone ? "modifyMobile" : "register");
        new ApiTool<MilaTecResponse<Void>>().postApi("Verify/getVerify", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                // Shows the server's message, then starts only the countdown that matches the
                // requested number.
                showToast(response.getMessage());
                if (isRawPhone) {
                    rawCountdown.start();
                } else {
                    newCountdown.start();
                }
            }

            @Override
            public void onError(String e, Call call, Response response) {
                // After the base listener's own handling, re-enables whichever button was disabled
                // in onViewClicked so the user can retry.
                super.onError(e, call, response);
                if (isRawPhone) {
                    changePhoneTvAcquireRawVerify.setEnabled(true);
                } else {
                    changePhoneTvAcquireNewVerify.setEnabled(true);
                }
            }
        });
    }

    /**
     * 更换手机号码
     */
    private void modifyMobile(String userId, String rawMobile, String rawCode, String newMobile, String newCode) {
        // Posts to Center/modifyAccount. Only onComplete is overridden, so failures take
        // ApiListener's default path.
        HttpParams params = new HttpParams();
        params.put("m_id", userId);
        params.put("account", rawMobile);
        params.put("verify", rawCode);
        params.put("new_account", newMobile);
        params.put("new_verify", newCode);
        ApiTool<MilaTecResponse<Void>> apiTool = new ApiTool<>();
        apiTool.postApi("Center/modifyAccount", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                changeSucceed(response.getMessage());
            }
        });
    }

}
