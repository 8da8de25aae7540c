/*
 * Loads the signed-in user's account fields when the screen asks for data and again after a
 * successful phone change. Each reply from getInfo overwrites mobile and mobileFormat. The click
 * handler reads those two fields and hands them to the next screen, so until the first reply
 * arrives both values passed on are null. The phone row waits for its result through
 * REQUEST_CODE_CHANGE_PHONE, while the payment password screen is started without waiting for a
 * result.
 */
package com.milatec.infanttuinaclient.ui.mine.account_safety;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.config.User;
import com.milatec.infanttuinaclient.ui.BaseAty;
import com.milatec.infanttuinaclient.ui.mine.account_safety.change_phone.ChangePhoneAty;
import com.milatec.infanttuinaclient.ui.mine.account_safety.set_safety_pwd.SetSafetyPwdAty;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 账户安全
 * <p>
 * Shows the bound phone number from Center/getInfo (fields_identify "3") and opens the screens that
 * change it and set the payment password, both with the raw and the formatted number. A changed
 * number is fetched again when ChangePhoneAty reports success.
 */
public class AccountSafetyAty extends BaseAty {

    @BindView(R.id.account_safety_linlay_phone)
    LinearLayout accountSafetyLinlayPhone;
    @BindView(R.id.account_safety_tv_phone)
    TextView accountSafetyTvPhone;
    @BindView(R.id.account_safety_tv_safety_pwd)
    TextView accountSafetyTvSafetyPwd;

    /** 修改手机号请求码 */
    private static final int REQUEST_CODE_CHANGE_PHONE = 1;
    /**
     * Sent to Center/getInfo as fields_identify to get the account fields.
     */
    private final String fieldsIdentify = "3";

    private String mobile;          // 绑定的手机号
    private String mobileFormat;    // 显示的手机号

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_account_safety;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle(R.string.account_safety_title);
        backBtn(R.drawable.icon_back);
    }

    @Override
    protected void requestData() {
        showProgress();
        // The first load of the account fields; the reply fills the phone text and the two fields
        // the click handler passes on.
        getInfo(getLoginUserId(), fieldsIdentify);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the three annotated views and the click handler on the two rows to this activity's
        // views, so they can be used from here on.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful change refetches the fields; a cancelled change screen leaves the
        // shown number and the stored fields as they are.
        if (REQUEST_CODE_CHANGE_PHONE == requestCode && RESULT_OK == resultCode) {
            getInfo(getLoginUserId(), fieldsIdentify);
        }
    }

    @OnClick({R.id.account_safety_linlay_phone, R.id.account_safety_tv_safety_pwd})
    public void onViewClicked(View view) {
        // A fresh bundle per click, and both target screens get the same two values under their
        // own keys.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.account_safety_linlay_phone:
                // 修改手机号
                bundle.putString(ChangePhoneAty.KEY_MOBILE, mobile);
                bundle.putString(ChangePhoneAty.KEY_MOBILE_FORMAT, mobileFormat);
                startActivityForResult(ChangePhoneAty.class, bundle, REQUEST_CODE_CHANGE_PHONE);
                break;
            case R.id.account_safety_tv_safety_pwd:
                // 设置安全密码
                bundle.putString(SetSafetyPwdAty.KEY_MOBILE, mobile);
                bundle.putString(SetSafetyPwdAty.KEY_MOBILE_FORMAT, mobileFormat);
                startActivity(SetSafetyPwdAty.class, bundle);
                break;
        }
    }

    /**
     * 根据标识获取用户信息
     */
    private void getInfo(String userId, String fieldsIdentify) {
        HttpParams params = new HttpParams();
        params.put("m_id", userId);
        params.put("fields_identify", fieldsIdentify);
        // The reply arrives asynchronously and is handled only in onComplete, which writes the
        // fields and the text view.
        new ApiTool<MilaTecResponse<User>>().postApi("Center/getInfo", params, new ApiListener<MilaTecResponse<User>>() {
            @Override
            public void onComplete(MilaTecResponse<User> response, Call call, Response rawResponse) {
                User user = response.getData();
                // Overwriting both fields on each reply means that after a phone change the next
                // click passes the new number rather than the old one.
                mobile = user.getAccount();
                mobileFormat = user.getAccount_format();
                // Only the formatted number is shown, for example "138****0000"; the raw number is
                // kept just to pass on.
                accountSafetyTvPhone.setText(mobileFormat);
            }
        });
    }
}
