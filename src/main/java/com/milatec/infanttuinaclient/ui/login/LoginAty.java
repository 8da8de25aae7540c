/*
 * Signs the user in with either an 11-character account and password or a WeChat identity, then
 * stores the returned user as logged in and closes. Taps on the login button, forgot-password
 * link, WeChat icon and protocol text all go through onViewClicked. For a password login it
 * validates input and calls login; for WeChat it starts the third-party flow that leads to
 * thirdLogin. initProtocol turns the protocol text into a toggle with a clickable tail, and its
 * selected state gates the password login. A WeChat identity the server reports as unbound is sent
 * to BindPhoneAty instead of being logged in.
 */
package com.milatec.infanttuinaclient.ui.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.view.FButton;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.config.User;
import com.milatec.infanttuinaclient.ui.BaseAty;
import com.milatec.infanttuinaclient.ui.login.bind_phone.BindPhoneAty;
import com.milatec.infanttuinaclient.ui.login.forget_password.ForgetPasswordVerifyAty;
import com.milatec.infanttuinaclient.ui.login.register.RegisterVerifyAccountAty;
import com.milatec.infanttuinaclient.ui.protocol.ProtocolAty;
import com.milatec.share.listener.OnAuthListener;
import com.milatec.share.login.OneKeyLogin;
import com.milatec.share.login.PlatformUser;
import com.milatec.share.platform.ShareMedia;

import okhttp3.Call;
import okhttp3.Response;

public class LoginAty extends BaseAty {
    @BindView(R.id.login_edt_account)
    EditText loginEdtAccount;
    @BindView(R.id.login_edt_password)
    EditText loginEdtPassword;
    @BindView(R.id.login_tv_protocol)
    TextView loginTvProtocol;
    @BindView(R.id.login_fbtn_login)
    FButton loginFbtnLogin;
    @BindView(R.id.login_tv_forget_password)
    TextView loginTvForgetPassword;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_login;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initTitle();
        initProtocol();
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the register entry to the action bar; choosing it opens RegisterVerifyAccountAty
        // without closing this screen.
        getMenuInflater().inflate(R.menu.menu_register, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_register) {
            startActivity(RegisterVerifyAccountAty.class, null);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.login_fbtn_login, R.id.login_tv_forget_password, R.id.login_iv_wechat, R.id.login_tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_fbtn_login:
                String account = Commonly.getViewText(loginEdtAccount);
                String password = Commonly.getViewText(loginEdtPassword);

                // Checks run in order and stop at the first failure, each with its own toast:
                // empty account, wrong length, empty password, protocol not selected. Only the
                // length is checked, so any 11 characters pass. Example: "1234567890" has 10
                // characters and gets the length toast even when the password is also empty.
                if (TextUtils.isEmpty(account)) {
                    showToast(R.string.input_phone_code);
                    return;
                }
                if (11 != account.length()) {
                    showToast(R.string.input_phone_code_error);
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showToast(R.string.input_password);
                    return;
                }

                if (!loginTvProtocol.isSelected()) {
                    showToast(R.string.read_and_confirm_protocol_hint);
                    return;
                }

                showProgress();
                login(account, password);
                break;
            case R.id.login_tv_forget_password:
                startActivity(ForgetPasswordVerifyAty.class, null);
                break;
            case R.id.login_iv_wechat:
                // Asks the WeChat platform for the user. Only success continues, passing the
                // openid to thirdLogin; errors and cancels do nothing.
                new OneKeyLogin(this).showUser(true, ShareMedia.Wechat, new OnAuthListener() {
                    @Override
                    public void onStart(String shareMedia) {
                    }

                    @Override
                    public void onSuccess(String shareMedia, int action, PlatformUser data) {
                        showProgress();
                        thirdLogin(data.getOpenId());
                    }


                    @Override
                    public void onError(String shareMedia, int action, Throwable error) {
                    }

                    @Override
                    public void onCancel(String shareMedia, int action) {

                    }
                });
                break;
            case R.id.login_tv_protocol:
                // Each tap flips the selected state, which is what the login check reads as
                // agreement to the protocol.
                view.setSelected(!view.isSelected());
                break;
            default:
                break;
        }
    }

    /**
     * 顶部栏
     */
    private void initTitle() {
        setTitle(R.string.login);
        // getSupportActionBar can return null when no action bar is attached, so the back-arrow
        // setup is skipped in that case.
        ActionBar actionBar = getSupportActionBar();

        if (null == actionBar) return;
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.icon_back);
    }


    private void initProtocol() {
        // The clickable part runs from the first "《" to the end of the trimmed text. If the text
        // has no "《" the method returns early, leaving plain text and the protocol unselected.
        String longText = loginTvProtocol.getText().toString().trim();
        int start = longText.indexOf("《");
        if (start < 0) return;
        SpannableStringBuilder builder = new SpannableStringBuilder(longText);
        // Tapping the marked part opens ProtocolAty with flag "treaty_s"; the span draws in
        // clr_main without an underline.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("flag", "treaty_s");
                startActivity(ProtocolAty.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(getClr(R.color.clr_main));
            }
        }, start, longText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        loginTvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        loginTvProtocol.setText(builder);
        // The protocol starts out selected, so a login needs no extra tap unless the user clears
        // it.
        loginTvProtocol.setSelected(true);
    }

    /**
     * 普通登录
     *
     * @param account
     * @param password
     */
    private void login(String account, String password) {
        // Posts account and password to Passport/login. On completion the returned user is stored,
        // the login status is set to true and the screen closes.
        HttpParams params = new HttpParams();
        params.put("account", account);
        params.put("password", password);
        new ApiTool<>().postApi("Passport/login", params, new ApiListener<MilaTecResponse<User>>() {
            @Override
            public void onComplete(MilaTecResponse<User> response, Call call, Response okHttpResponse) {
                User user = response.getData();
                LoginStatus.setLogin(true);
                application.setUserInfo(user);
                finish();
            }
        });
    }


    private void thirdLogin(String openId) {
        HttpParams params = new HttpParams();
        params.put("openid", openId);
        new ApiTool<>().postApi("Passport/login", params, new ApiListener<MilaTecResponse<User>>() {
            @Override
            public void onComplete(MilaTecResponse<User> response, Call call, Response okHttpResponse) {
                User user = response.getData();
                // Only an is_bind of exactly "1" counts as bound. A null, empty or any other value
                // sends the openid to BindPhoneAty with loginType "4" and leaves this screen open.
                String is_bind = user.getIs_bind();
                if (TextUtils.isEmpty(is_bind) || !"1".equals(is_bind)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("openid", openId);
                    bundle.putString("loginType", "4");
                    startActivity(BindPhoneAty.class, bundle);
                } else {
                    LoginStatus.setLogin(true);
                    application.setUserInfo(user);
                    finish();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                removeProgress();
            }
        });
    }
}
