/*
 * Second step of password recovery: takes the already verified phone number from the intent and
 * lets the user set a new password. initialized reads the account and closes the screen when it is
 * empty. The confirm button checks both password fields locally before posting Passport/findPass
 * with the number sent as mobile. On completion the server message is shown,
 * ForgetPasswordVerifyAty is passed to AppManager to be closed, and this screen finishes.
 */
package com.milatec.infanttuinaclient.ui.login.forget_password;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.view.FButton;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.ui.BaseAty;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述：忘记密码，输入新密码
 */

public class ForgetPasswordAty extends BaseAty {

    /**
     * Extra key ForgetPasswordVerifyAty uses to pass the checked phone number.
     */
    public static final String KEY_ACCOUNT = "account";
    @BindView(R.id.forget_pwd_edt_input)
    EditText forgetPwdEdtInput;
    @BindView(R.id.forget_pwd_edt_again_input)
    EditText forgetPwdEdtAgainInput;
    @BindView(R.id.forget_pwd_fbtn_confirm)
    FButton forgetPwdFbtnConfirm;

    private String account;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initTitle();
    }

    @Override
    protected void initialized() {
        account = getIntent().getStringExtra(KEY_ACCOUNT);
        // With no account there is nothing to reset, so the screen is finished; finish does not
        // return from this method, it only ends the activity afterwards.
        if (TextUtils.isEmpty(account)) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_forget_password;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {

    }

    /**
     * Stops at the first problem: empty password, empty repeat, or a repeat different from the
     * password, e.g. "abc123" and "abc124" shows the mismatch toast and nothing is sent.
     */
    @OnClick(R.id.forget_pwd_fbtn_confirm)
    public void onViewClicked() {
        String password = Commonly.getViewText(forgetPwdEdtInput);
        String rePassword = Commonly.getViewText(forgetPwdEdtAgainInput);

        if (TextUtils.isEmpty(password)) {
            showToast(R.string.input_password);
            return;
        }
        if (TextUtils.isEmpty(rePassword)) {
            showToast(R.string.again_input_password);
            return;
        }
        if (!password.equals(rePassword)) {
            // 两次密码输入不一致
            showToast(R.string.two_input_password_no_equal);
            return;
        }
        // Progress is shown only once all three checks pass.
        showProgress();
        findPass(account, password, rePassword);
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

    private void findPass(final String account, String password, String rePassword) {
        HttpParams params = new HttpParams();
        // This endpoint takes the number under mobile, unlike the account key the Verify endpoints
        // use.
        params.put("mobile", account);
        params.put("password", password);
        params.put("re_password", rePassword);
        new ApiTool<MilaTecResponse<Void>>().postApi("Passport/findPass", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                showToast(response.getMessage());
                // ForgetPasswordVerifyAty is passed to AppManager.killActivity before this screen
                // finishes, so both recovery steps end together.
                AppManager.getInstance().killActivity(ForgetPasswordVerifyAty.class);
                finish();
            }
        });
    }
}
