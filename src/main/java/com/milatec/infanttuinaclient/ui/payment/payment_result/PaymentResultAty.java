/*
 * Shows the outcome of a payment. The launching Intent carries a result, an optional hint, an
 * optional follow-up dialog type and an order id; gainParam reads them into fields, and
 * showContent renders them as title, icon state, hint text and button label. Both onCreateActivity
 * and onNewIntent run the same gainParam-then-showContent pair. When an extra is missing,
 * gainParam keeps the field's earlier value (the hint only once it is non-empty). The single
 * button then opens order details on success, or goes back to PaymentAty to retry; either way it
 * passes the order id and finishes this screen.
 */
package com.milatec.infanttuinaclient.ui.payment.payment_result;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.view.FButton;

import com.milatec.frame.ui.BasePresenter;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.ui.BaseAty;
import com.milatec.infanttuinaclient.ui.dialog.HintDialog;
import com.milatec.infanttuinaclient.ui.mine.account_safety.set_safety_pwd.SetSafetyPwdAty;
import com.milatec.infanttuinaclient.ui.mine.my_order.order_details.OrderDetailsAty;
import com.milatec.infanttuinaclient.ui.payment.PaymentAty;
import com.milatec.infanttuinaclient.ui.recharge.RechargeAty;

public class PaymentResultAty extends BaseAty {
    /**
     * {@value}Intent 参数Key，支付结果<br/>
     * 类型：{@link String}
     */
    public static final String KEY_PAYMENT_RESULT = "paymentResult";
    /**
     * {@value}支付结果提示<br/>
     * 类型：{@link String}
     */
    public static final String KEY_PAYMENT_RESULT_HINT = "paymentResultHint";
    /**
     * {@value}Intent 参数Key，需显示弹窗<br/>
     * 需显示弹窗类型：{@link String}
     */
    public static final String KEY_SHOW_DIALOG = "showDialog";
    /**
     * {@value}Intent 参数Key，订单ID<br/>
     * 类型：{@link String}
     */
    public static final String KEY_ORDER_ID = "orderId";
    /**
     * {@value}Intent 参数Value，支付错误
     */
    public static final String VALUE_PAYMENT_RESULT_ERROR = "error";
    /**
     * {@value}Intent 参数Value，支付成功
     */
    public static final String VALUE_PAYMENT_RESULT_SUCCEED = "succeed";
    /**
     * {@value}Intent 参数Value，充值
     */
    public static final String VALUE_SHOW_DIALOG_RECHARGE = "recharge";
    /**
     * {@value}Intent 参数Value，设置支付密码
     */
    public static final String VALUE_SHOW_DIALOG_SET_PAYMENT_PASSWORD = "setPaymentPassword";

    /**
     * These three fields are filled by ButterKnife.bind in onCreate, and showContent reads all of
     * them.
     */
    @BindView(R.id.payment_result_iv_icon)
    ImageView paymentResultIvIcon;
    @BindView(R.id.payment_result_tv_hint)
    TextView paymentResultTvHint;
    @BindView(R.id.payment_result_fbtn_function)
    FButton paymentResultFbtnFunction;
    /**
     * 支付结果
     */
    private String mPaymentResult = VALUE_PAYMENT_RESULT_ERROR;
    /**
     * 支付结果提示内容，无默认值，为null会根据支付结果的不同显示不同的提示内容<br/>
     * {@link #VALUE_PAYMENT_RESULT_SUCCEED}显示支付成功<br/>
     * 其他显示支付失败
     */
    private String mPaymentResultHint;
    /**
     * The raw dialog type from the Intent. showContent acts on it once and then resets it to an
     * empty string.
     */
    private String mShowDialog;
    /**
     * The order id handed to whichever screen the button opens. It stays null if no Intent ever
     * carried one.
     */
    private String mOrderId;

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used, because this screen only reads Intent extras.
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_payment_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the button's click handler.
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        gainParam();
        showContent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Parses the extras again and redraws, so a reused instance updates while fields with no
        // matching extra keep their earlier values.
        gainParam();
        showContent();
    }

    @OnClick(R.id.payment_result_fbtn_function)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        // Anything other than succeed counts as failure here, including the default error.
        if (VALUE_PAYMENT_RESULT_SUCCEED.equals(mPaymentResult)) {
            bundle.putString(KEY_ORDER_ID, mOrderId);
            startActivity(OrderDetailsAty.class, bundle);
        } else {
            bundle.putString(KEY_ORDER_ID, mOrderId);
            startActivity(PaymentAty.class, bundle);
        }
        // Finishing removes this screen, so Back from the next screen does not return to a stale
        // result.
        finish();
    }

    @Override
    protected void initialized() {
    }

    @Override
    protected void requestData() {
    }

    private void gainParam() {
        Intent intent = getIntent();
        // An empty return means the extra was absent, so the current result (error by default) is
        // kept. For example, "paid" maps to error, while no extra leaves an earlier succeed
        // untouched.
        String paymentResult = checkPaymentResult(intent.getStringExtra(KEY_PAYMENT_RESULT));
        if (!TextUtils.isEmpty(paymentResult)) {
            mPaymentResult = paymentResult;
        }
        String paymentResultHint = intent.getStringExtra(KEY_PAYMENT_RESULT_HINT);
        // Trace: with no stored hint, the incoming one is taken even if it is null. Once a hint
        // such as "Card declined" is stored, a later Intent without a hint keeps it, and only a
        // non-empty hint replaces it.
        if (TextUtils.isEmpty(mPaymentResultHint)) {
            mPaymentResultHint = paymentResultHint;
        }
        else if (!TextUtils.isEmpty(paymentResultHint)) {
            mPaymentResultHint = paymentResultHint;
        }
        String showDialog = intent.getStringExtra(KEY_SHOW_DIALOG);
        checkShowDialogType(showDialog);
        // A non-empty value is stored as received. showContent reacts only to the two known types,
        // so any other string shows no dialog.
        if (!TextUtils.isEmpty(showDialog)) {
            mShowDialog = showDialog;
        }
        String orderId = intent.getStringExtra(KEY_ORDER_ID);
        // A missing id keeps the previous one, so retry and details still receive it after
        // onNewIntent.
        if (!TextUtils.isEmpty(orderId)) {
            mOrderId = orderId;
        }
    }

    /**
     * 检查支付结果的Value值<br/>
     * 将会返回正确的支付结果 如果为{@link #VALUE_PAYMENT_RESULT_SUCCEED}或{@link #VALUE_PAYMENT_RESULT_ERROR}中的任意一个Value值<br/>
     * 为null返回空字符串""<br/>
     * 其他返回{@link #VALUE_PAYMENT_RESULT_ERROR}
     *
     * @return 正确的支付结果的Value值
     */
    @NonNull
    private String checkPaymentResult(@Nullable String paymentResult) {
        // Returns "" for both null and empty input, so gainParam can tell an absent extra from an
        // unrecognized value, which becomes error.
        if (TextUtils.isEmpty(paymentResult)) {
            return "";
        }
        else if (VALUE_PAYMENT_RESULT_ERROR.equals(paymentResult) || VALUE_PAYMENT_RESULT_SUCCEED.equals(paymentResult)) {
            return paymentResult;
        }
        return VALUE_PAYMENT_RESULT_ERROR;
    }

    /**
     * 检查验证需显示的弹窗类型<br/>
     * {@link #VALUE_SHOW_DIALOG_RECHARGE}或{@link #VALUE_SHOW_DIALOG_SET_PAYMENT_PASSWORD}中的任意一个<br/>
     * 其他返回空字符串""
     *
     * @param showDialog 需显示的弹窗类型
     */
    @Nullable
    private String checkShowDialogType(@Nullable String showDialog) {
        if (VALUE_SHOW_DIALOG_RECHARGE.equals(showDialog) || VALUE_SHOW_DIALOG_SET_PAYMENT_PASSWORD.equals(showDialog)) {
            return showDialog;
        }
        return "";
    }

    /**
     * 获取显示的提示内容<br/>
     * 接收的mPaymentResultHint不为null则显示mPaymentResultHint<br/>
     * 接收的mPaymentResultHint为null则根据支付结果的Value值显示不同的提示内容
     *
     * @return 将要显示的提示内容
     */
    private String checkHintContent(@Nullable String paymentResultHint) {
        // mPaymentResult only ever holds error or succeed (its default plus checkPaymentResult's
        // non-empty outputs), so with an empty hint exactly one fallback string is chosen.
        if (!TextUtils.isEmpty(paymentResultHint)) {
            return paymentResultHint;
        }
        if (VALUE_PAYMENT_RESULT_SUCCEED.equals(mPaymentResult)) {
            paymentResultHint = getStr(R.string.payment_succeed);
        }
        else if (VALUE_PAYMENT_RESULT_ERROR.equals(mPaymentResult)) {
            paymentResultHint = getStr(R.string.payment_error);
        }
        return paymentResultHint;
    }

    private void showContent() {
        boolean isSucceed = VALUE_PAYMENT_RESULT_SUCCEED.equals(mPaymentResult);
        // Title, selected state and button label all come from the same isSucceed flag, so they
        // always agree.
        setTitle(isSucceed ? R.string.payment_succeed : R.string.payment_error);
        // 设置返回箭头
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setHomeAsUpIndicator(R.drawable.icon_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Selected is true only on success, so any state-dependent resources on the icon and the
        // hint switch together.
        paymentResultIvIcon.setSelected(isSucceed);
        paymentResultTvHint.setSelected(isSucceed);
        paymentResultTvHint.setText(checkHintContent(mPaymentResultHint));
        paymentResultFbtnFunction.setText(isSucceed ? R.string.confirm : R.string.again_attempt);
        // At most one dialog opens per call, and an unrecognized type opens none.
        if (VALUE_SHOW_DIALOG_SET_PAYMENT_PASSWORD.equals(mShowDialog)) {
            showSetPaymentPasswordDialog();
        }
        else if (VALUE_SHOW_DIALOG_RECHARGE.equals(mShowDialog)) {
            showRechargeDialog();
        }
        // Clearing makes the dialog one-shot: a later showContent from onNewIntent without a
        // showDialog extra won't reopen it, because gainParam ignores empty values.
        mShowDialog = "";
    }

    private void showRechargeDialog() {
        // Confirm opens RechargeAty with no extras and leaves this screen in place, and the cancel
        // callback does nothing.
        new HintDialog().setContent(getStr(R.string.balance_insufficient_hint_recharge_hint))
                .setCallback(new HintDialog.Callback() {
                    @Override
                    public void onConfirm(View view, String content) {
                        startActivity(RechargeAty.class, null);
                    }

                    @Override
                    public void onCancel(View view, String content) {
                    }
                })
                .show(getSupportFragmentManager(), "rechargeHint");
    }

    private void showSetPaymentPasswordDialog() {
        // Follows the same pattern as the recharge prompt but opens SetSafetyPwdAty on confirm.
        // Its own fragment tag keeps it apart from the recharge dialog in the fragment manager.
        new HintDialog().setContent(getStr(R.string.no_have_setting_payment_password_hint_go_string_hint))
                .setCallback(new HintDialog.Callback() {
                    @Override
                    public void onConfirm(View view, String content) {
                        startActivity(SetSafetyPwdAty.class, null);
                    }

                    @Override
                    public void onCancel(View view, String content) {
                    }
                })
                .show(getSupportFragmentManager(), "setPaymentPasswordHint");
    }
}
