/*
 * First step of password recovery: proves that the user controls a phone number by SMS code before
 * a new password is allowed. The acquire-code view and the verify button both go through
 * onViewClicked. It checks the number first, then either requests a code through Verify/getVerify
 * or checks the typed code through Verify/checkVerify, both with unique_code "findpass". A
 * successful check opens ForgetPasswordAty with the number in its KEY_ACCOUNT extra, and this
 * screen stays open behind it.
 */
package com.milatec.infanttuinaclient.ui.login.forget_password;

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
 * 描述：忘记密码，验证手机号码
 */
public class ForgetPasswordVerifyAty extends BaseAty {

    @BindView(R.id.verify_edt_phone)
    EditText verifyEdtPhone;
    @BindView(R.id.verify_edt_input_verify)
    EditText verifyEdtInputVerify;
    @BindView(R.id.verify_tv_acquire_verify)
    TextView verifyTvAcquireVerify;
    @BindView(R.id.verify_fbtn_immediately_verify)
    FButton verifyFbtnImmediatelyVerify;

    /**
     * Attached to the acquire-code view at creation and started once a code request completes.
     */
    private AppCountdown mCountdown;
    /**
     * Sent as unique_code on both requests, so requesting and checking a code always carry the
     * same value.
     */
    private final String uniqueCode = "findpass";

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initTitle();
        mCountdown = new AppCountdown();
        mCountdown.play(verifyTvAcquireVerify);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_forget_password_verify;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {
    }

    @Override
    protected void requestData() {

    }


    /**
     * The phone checks run before the id switch, so tapping either control with an empty or
     * non-11-character number only shows a toast; the verify branch also needs a non-empty code.
     */
    @SuppressWarnings("ConstantConditions")
    @OnClick({R.id.verify_fbtn_immediately_verify, R.id.verify_tv_acquire_verify})
    public void onViewClicked(View view) {
        String phone = Commonly.getViewText(verifyEdtPhone);
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.input_phone_code);
            return;
        }
        if (11 != phone.length()) {
            showToast(R.string.input_phone_code_error);
            return;
        }
        switch (view.getId()) {
            case R.id.verify_fbtn_immediately_verify:
                String verifyCode = Commonly.getViewText(verifyEdtInputVerify);
                if (TextUtils.isEmpty(verifyCode)) {
                    showToast(R.string.input_verify_code);
                    return;
                }
                showProgress();
                checkVerify(phone, verifyCode, uniqueCode);
                break;
            case R.id.verify_tv_acquire_verify:
                showProgress();
                // Disabled while the code request runs; getVerify re-enables it only in onError.
                verifyTvAcquireVerify.setEnabled(false);
                getVerify(phone, uniqueCode);
                break;
        }
    }

    private void initTitle() {
        setTitle(R.string.forget_password);
        ActionBar ab = getSupportActionBar();
        if (ab == null) {
            return;
        }
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeAsUpIndicator(R.drawable.icon_back);
    }

    /**
     * On completion the server message is shown and the countdown starts.
     */
    private void getVerify(final String account, String unique_code) {
        HttpParams params = new HttpParams();
        params.put("account", account);
        params.put("unique_code", unique_code);
        new ApiTool<MilaTecResponse<Void>>().postApi("Verify/getVerify", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                showToast(response.getMessage());
                mCountdown.start();
            }

            @Override
            public void onError(String msg, Call call, Response rawResponse) {
                super.onError(msg, call, rawResponse);
                verifyTvAcquireVerify.setEnabled(true);
            }
        });
    }

    /**
     * <pre>
     *    func         : checkVerify(验证手机)
     *    desc         : 验证手机
     * </pre>
     *
     * @param uniqueCode 标示请求的标识
     */
    private void checkVerify(final String account, String verifyCode, final String uniqueCode) {
        // The number is captured as final so the completion callback can hand it to the next
        // screen.
        HttpParams params = new HttpParams();
        params.put("account", account);
        params.put("verify", verifyCode);
        params.put("unique_code", uniqueCode);
        new ApiTool<MilaTecResponse<Void>>().postApi("Verify/checkVerify", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                Bundle bundle = new Bundle();
                bundle.putString(ForgetPasswordAty.KEY_ACCOUNT, account);
                // Only the verified number is passed on; ForgetPasswordAty finishes itself if it
                // is missing.
                startActivity(ForgetPasswordAty.class, bundle);
            }
        });
    }
}
