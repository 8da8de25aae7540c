/*
 * Final registration screen: it takes the account handed over by the verification step, collects a
 * password twice and requires the protocol toggle to be selected before it posts the three values
 * to Passport/register. initialized reads the account from the intent extra under KEY_ACCOUNT, and
 * onCreateActivity sets up the title and the clickable protocol text. On a successful response the
 * login flag is set and the returned user is stored on the application. AppManager is then asked
 * to close the verification and login screens, and this screen finishes too.
 */
package com.milatec.infanttuinaclient.ui.login.register;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.view.FButton;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.config.User;
import com.milatec.infanttuinaclient.ui.BaseAty;
import com.milatec.infanttuinaclient.ui.login.LoginAty;
import com.milatec.infanttuinaclient.ui.protocol.ProtocolAty;

import okhttp3.Call;
import okhttp3.Response;

/**
 * <p>Description: 注册页</p>
 */
public class RegisterAty extends BaseAty {

    /** 账号传递时的键 */
    public static final String KEY_ACCOUNT = "account";
    /** 账号 */
    private String account;

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is supplied; this screen sends its request directly through ApiTool.
        return null;
    }

    @Override
    protected void initialized() {
        // A missing or empty extra closes the screen, because register needs this value as its
        // account parameter.
        account = getIntent().getStringExtra(KEY_ACCOUNT);
        if (TextUtils.isEmpty(account)) {
            finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_register;
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initTitle();
        initProtocol();
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the onViewClicked handler to this activity's views.
        ButterKnife.bind(this);
    }

    @BindView(R.id.register_edt_pwd)
    EditText registerEdtPwd;
    @BindView(R.id.register_edt_again_pwd)
    EditText registerEdtAgainPwd;
    @BindView(R.id.register_tv_protocol)
    TextView registerTvProtocol;
    @BindView(R.id.register_tv_register)
    FButton registerTvRegister;

    /**
     * One handler serves both views: the protocol text toggles its own selected state, and the
     * register button validates the input and submits it.
     */
    @OnClick({R.id.register_tv_protocol, R.id.register_tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_tv_protocol:
                // The selected state is the only record of agreement, and it is read back when the
                // register button is tapped.
                view.setSelected(!view.isSelected());
                break;
            case R.id.register_tv_register:
                String pass = Commonly.getViewText(registerEdtPwd);
                String surePass = Commonly.getViewText(registerEdtAgainPwd);
                // checkPassword shows its own toast on failure, so this branch only returns.
                if (!checkPassword(pass, surePass)) {
                    return;
                }
                // Agreement is checked after the passwords, so a user with mismatched passwords
                // sees the password toast first.
                if (!registerTvProtocol.isSelected()) {
                    showToast(R.string.read_and_confirm_protocol_hint);
                    return;
                }
                showProgress();
                // The account comes from the intent, not from an input field; the confirmation is
                // checked locally and is also sent as re_password.
                register(account, pass, surePass);
                break;
        }
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        setTitle(R.string.register);
        ActionBar actionBar = getSupportActionBar();
        // Without an action bar only the title is set, and the back indicator setup is skipped.
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.icon_back);
    }

    /**
     * 初始化协议部分
     */
    private void initProtocol() {
        // The text is trimmed before the span is placed, so the span indices refer to the trimmed
        // string, which then replaces the view's text.
        String text = registerTvProtocol.getText().toString().trim();
        int mainIndex = text.indexOf("\u300a");
        if (mainIndex < 0) {
            return;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Bundle bundle = new Bundle();
                            bundle.putString("flag", "treaty_s");
                            startActivity(ProtocolAty.class, bundle);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Draws the link in the main colour and without an underline,
                            // replacing the default link look.
                            ds.setUnderlineText(false);
                            ds.setColor(getClr(R.color.clr_main));
                        }
                    },
                mainIndex, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is required for the ClickableSpan to receive taps on this TextView.
        registerTvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        registerTvProtocol.setText(ssb);
        // Agreement starts out selected, but only when the link was built.
        registerTvProtocol.setSelected(true);
    }

    /**
     * 检查并确认密码
     *
     * @param pass      密码
     * @param surePass  确认密码
     * @return          成功或是失败
     */
    private boolean checkPassword(String pass, String surePass) {
        // The checks run in order and stop at the first failure with its own toast: empty
        // password, empty confirmation, then mismatch. For example, "abc" and "abd" pass both
        // emptiness checks and fail on the exact, case-sensitive equals.
        if (TextUtils.isEmpty(pass)) {
            showToast(R.string.input_password);
            return false;
        }
        if (TextUtils.isEmpty(surePass)) {
            showToast(R.string.again_input_password);
            return false;
        }
        if (!pass.equals(surePass)) {
            showToast(R.string.two_input_password_no_equal);
            return false;
        }
        return true;
    }

    /**
     * 注册
     *
     * @param account       验证页面传递过来的账号
     * @param password      密码
     * @param rePassword    确认密码
     */
    private void register(String account, String password, String rePassword) {
        HttpParams params = new HttpParams();
        params.put("account", account);
        params.put("password", password);
        params.put("re_password", rePassword);
        // Only onComplete is overridden, so failures go through ApiListener's default handling.
        new ApiTool<>().postApi("Passport/register", params, new ApiListener<MilaTecResponse<User>>() {
            @Override
            public void onComplete(MilaTecResponse<User> response, Call call, Response mResponse) {
                User user = response.getData();
                // The login flag is set and the user is cached before any screens close.
                LoginStatus.setLogin(true);
                application.setUserInfo(user );
                // Closes the verification and login screens through AppManager, then this screen.
                AppManager.getInstance().killActivity(RegisterVerifyAccountAty.class);
                AppManager.getInstance().killActivity(LoginAty.class);
                finish();
            }
        });
    }
}
