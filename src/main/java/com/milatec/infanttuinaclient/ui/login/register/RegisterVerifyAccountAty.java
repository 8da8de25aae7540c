/*
 * First registration step: checks that an 11-character account was entered, asks the server to
 * send a verification code, then checks the code the user typed. Both requests carry the fixed
 * value held in uniqueCode as unique_code. mCountdown is attached to the acquire-code view when
 * the screen is created and is started only after a code request succeeds. The acquire view is
 * disabled while that request is pending and re-enabled if it fails. A successful code check opens
 * RegisterAty with the account under KEY_ACCOUNT, and this screen stays open.
 */
package com.milatec.infanttuinaclient.ui.login.register;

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
 * <p>Description: 注册 — 验证账号页</p>
 */
public class RegisterVerifyAccountAty extends BaseAty {

    /** 设定验证标识 */
    private String uniqueCode = "register";
    /** 计时 */
    private AppCountdown mCountdown;


    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_register_verify_account;
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initTitle();
        mCountdown = new AppCountdown();
        // The countdown is bound to the acquire view here but not started; getVerify starts it on
        // success.
        mCountdown.play(registerTvAcquireVerify);
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @BindView(R.id.register_edt_account)
    EditText registerEdtAccount;
    @BindView(R.id.register_edt_verify)
    EditText registerEdtVerify;
    @BindView(R.id.register_tv_acquire_verify)
    TextView registerTvAcquireVerify;
    @BindView(R.id.register_tv_next)
    FButton registerTvNext;

    @OnClick({R.id.register_tv_acquire_verify, R.id.register_tv_next})
    public void onViewClicked(View view) {
        // The account is read before the switch because both buttons validate it before sending
        // anything.
        String account = Commonly.getViewText(registerEdtAccount);
        switch (view.getId()) {
            case R.id.register_tv_acquire_verify:
                if (!checkPhone(account)) {
                    return;
                }
                // The view is disabled before the request so that another tap cannot ask for a
                // second code while the first is pending.
                view.setEnabled(false);
                showProgress();
                getVerify(account, uniqueCode);
                break;
            case R.id.register_tv_next:
                String verify = Commonly.getViewText(registerEdtVerify);
                // The account is validated again because the field can be edited after a code was
                // requested; the check sends the current text.
                if (!checkPhone(account)) {
                    return;
                }
                if (TextUtils.isEmpty(verify)) {
                    showToast(R.string.input_verify_code);
                    return;
                }
                showProgress();
                checkVerify(account, verify, uniqueCode);
                break;
        }
    }

    /**
     * 检验手机号合法性
     *
     * @param phone     需要验证的合法性的手机号
     * @return          合法性验证结果，是否非空且为11位
     */
    private boolean checkPhone(String phone) {
        // Only emptiness and length are tested: a 10-character entry shows the format-error toast,
        // and any 11-character text passes.
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.input_phone_code);
            return false;
        }
        if (11 != phone.length()) {
            showToast(R.string.input_phone_code_error);
            return false;
        }
        return true;
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        setTitle(R.string.register);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.icon_back);
    }

    /**
     * 向接口发送请求验证码
     *
     * @param account           账号
     * @param uniqueCodeKey     验证码所在页面的标识
     */
    private void getVerify(String account, String uniqueCodeKey) {
        HttpParams params = new HttpParams();
        params.put("account", account);
        params.put("unique_code", uniqueCodeKey);
        new ApiTool<>().postApi("Verify/getVerify", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response mResponse) {
                // Shows the server's message, then starts the countdown on the acquire view.
                showToast(response.getMessage());
                mCountdown.start();
            }

            @Override
            public void onError(String msg, Call call, Response response) {
                // Keeps the default error handling and re-enables the acquire view so that another
                // code can be requested.
                super.onError(msg, call, response);
                registerTvAcquireVerify.setEnabled(true);
            }
        });
    }

    /**
     * 向接口校验填入的验证码
     *
     * @param account           账号
     * @param verify            填入的验证码
     * @param uniqueCodeKey     验证码所在页面的标识
     */
    private void checkVerify(String account, String verify, String uniqueCodeKey) {
        HttpParams params = new HttpParams();
        params.put("account", account);
        params.put("verify", verify);
        params.put("unique_code", uniqueCodeKey);
        // Only success is handled; on failure the user stays on this screen and the default
        // handling applies.
        new ApiTool<>().postApi("Verify/checkVerify", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response mResponse) {
                Bundle bundle = new Bundle();
                // The account parameter that was checked by the server is passed on, and
                // RegisterAty submits it as the account to register.
                bundle.putString(RegisterAty.KEY_ACCOUNT, account);
                startActivity(RegisterAty.class, bundle);
            }
        });
    }
}
