/*
 * Pays for one order whose id arrives under KEY_ORDER_ID. requestData posts "Flow/pay" to show the
 * amount due. The user picks a method, each view mapping to a code "1", "2" or "3", and presses
 * pay. Code "3" checks the stored user's payment-password flag, asks for the password and posts
 * "Flow/doPay" with it. Other codes post "Flow/doPay" and pass the returned request to Pay.pay,
 * and the status callback registered in onResume then confirms through "Flow/appCallback".
 * Successes and failures of these doPay and appCallback requests open PaymentResultAty through
 * startPaymentResult.
 */
package com.milatec.infanttuinaclient.ui.payment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.view.payui.PayPwdView;
import cn.zero.android.common.view.payui.PayUI;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.flow.BalancePayBean;
import com.milatec.infanttuinaclient.bean.flow.PayBean;
import com.milatec.infanttuinaclient.config.DataSet;
import com.milatec.infanttuinaclient.config.User;
import com.milatec.infanttuinaclient.ui.BaseAty;
import com.milatec.infanttuinaclient.ui.login.LoginAty;
import com.milatec.infanttuinaclient.ui.payment.payment_result.PaymentResultAty;
import com.milatec.pay.Pay;
import com.milatec.pay.modle.PayRequest;

import java.lang.reflect.Field;

import okhttp3.Call;
import okhttp3.Response;

public class PaymentAty extends BaseAty {

    /**
     * Intent extra key for the order being paid. initialized finishes the activity when it is
     * missing or empty.
     */
    public static final String KEY_ORDER_ID = "orderId";

    @BindView(R.id.payment_tv_total)
    TextView paymentTvTotal;
    @BindView(R.id.payment_conlay_root)
    ConstraintLayout paymentConlayRoot;
    @BindView(R.id.payment_group_type)
    Group paymentGroupType;
    @BindView(R.id.payment_tv_payment)
    TextView paymentTvPayment;
    @BindView(R.id.payment_tv_wechat)
    TextView paymentTvWechat;
    @BindView(R.id.payment_tv_ali)
    TextView paymentTvAli;
    @BindView(R.id.payment_tv_balance)
    TextView paymentTvBalance;

    private String orderId;
    /**
     * Payment code "1", "2" or "3" set by changePaymentType. It is read only when the pay button
     * is pressed.
     */
    private String paymentType;
    /**
     * Filled from the "Flow/pay" response and used here to show the total.
     */
    private PayBean mPayBean;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initTitle();
        // The simulated click goes through onViewClicked, so paymentType starts as "2" with
        // payment_tv_wechat selected before the user picks anything.
        paymentTvWechat.performClick();
    }

    @Override
    protected void initialized() {
        orderId = getIntent().getStringExtra(KEY_ORDER_ID);
        if (TextUtils.isEmpty(orderId))
            finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on every resume. When Pay calls it back, it asks for login if no user
        // is signed in, and otherwise confirms the order with the server through appCallback.
        Pay.payStatusCallback(() -> {
            String userId = getLoginUserId();
            if (TextUtils.isEmpty(userId)) {
                startActivity(LoginAty.class, null);
                return;
            }
            appCallback(userId, orderId);
        });

    }

    @Override
    protected void requestData() {
        showProgress();
        pay(getLoginUserId(), orderId);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_payment;
    }

    @OnClick({R.id.payment_tv_ali, R.id.payment_tv_wechat, R.id.payment_tv_balance, R.id.payment_tv_payment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.payment_tv_ali:
            case R.id.payment_tv_wechat:
            case R.id.payment_tv_balance:
                // Choosing a method only records the code and the selection. Nothing is sent until
                // the pay button is pressed.
                paymentType = changePaymentType(view);
                break;


            case R.id.payment_tv_payment:
                String userId = getLoginUserId();
                if (TextUtils.isEmpty(userId)) {
                    startActivity(LoginAty.class, null);
                    return;
                }
                // The balance path shows no progress yet, because it must first ask for the
                // password. Progress starts in onInputFinish.
                if ("3".equals(paymentType))
                    balancePayment();
                else {
                    showProgress();
                    submitPayment(userId, orderId, paymentType);
                }
                break;

            default:
                break;
        }
    }

    private void initTitle() {
        setTitle(R.string.payment);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.icon_back);
        }
    }

    private String changePaymentType(View view) {
        try {
            // Reads the private mIds array from the Group's superclass by reflection to get the
            // ids of the views it holds.
            Field field = paymentGroupType.getClass().getSuperclass().getDeclaredField("mIds");
            field.setAccessible(true);
            int[] mIds = (int[]) field.get(paymentGroupType);
            for (int viewId : mIds) {
                View viewById = paymentConlayRoot.getViewById(viewId);
                if (viewById != null)
                    viewById.setSelected(viewById.getId() == view.getId());
            }
        } catch (NoSuchFieldException e) {
            // If reflection fails, the selection highlight is skipped but a code is still returned
            // below.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Example: payment_tv_ali gives "1" and payment_tv_balance gives "3". Any other id falls
        // back to "2".
        switch (view.getId()) {
            case R.id.payment_tv_ali:
                return "1";

            case R.id.payment_tv_wechat:
                return "2";

            case R.id.payment_tv_balance:
                return "3";

            default:
                return "2";
        }
    }

    /**
     * 余额支付
     */
    private void balancePayment() {
        User user = DataSet.getInstance().getUser();
        // No cached user means no password flag to check, so the user is sent to log in.
        if (user == null) {
            startActivity(LoginAty.class, null);
            return;
        }
        String isPayPass = user.getIs_pay_pass();
        // 未设置支付密码
        if (!"1".equals(isPayPass)) {
            // Code "1010" makes paymentError pass showDialog "setPaymentPassword" to the result
            // screen.
            paymentError(getStr(R.string.no_setting_payment_password_hint), "1010");
        } else
            PayUI.showPayUI(getStr(R.string.payment), getStr(R.string.no_input_payment_password), new PayPwdView.InputCallBack() {
                @Override
                public void onInputFinish(String psw) {
                    showProgress();
                    // The password typed into PayUI is sent with the order as a code "3" doPay
                    // request.
                    balancePayment(getLoginUserId(), orderId, psw);
                }
            });
    }

    private void paymentSucceed(String desc) {
        // The result is set before finishing so the caller sees RESULT_OK. The result screen is
        // started first so it comes up as this activity closes.
        setResult(RESULT_OK);
        startPaymentResult(orderId, "succeed", desc, "");
        finish();
    }

    private void paymentError(String error, String errorCode) {
        // Maps an error code to a showDialog value: "1001" gives "recharge", "1010" gives
        // "setPaymentPassword", and "1100" or any other code leaves it empty.
        String show = "";
        if ("1001".equals(errorCode))
            show = "recharge";
        else if ("1010".equals(errorCode))
            show = "setPaymentPassword";
        else if ("1100".equals(errorCode))
            ;
        // Unlike paymentSucceed, this keeps the activity open and sets no result.
        startPaymentResult(orderId, "error", error, show);
    }

    /**
     * Packs the order id, the result ("succeed" or "error"), the hint text and the dialog key into
     * a Bundle and opens PaymentResultAty with it.
     */
    private void startPaymentResult(@NonNull String orderId, @NonNull String paymentResult, String desc, String showDialog) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("paymentResult", paymentResult);
        bundle.putString("paymentResultHint", desc);
        bundle.putString("showDialog", showDialog);
        startActivity(PaymentResultAty.class, bundle);
    }

    private void pay(String userId, String orderId) {
        HttpParams params = new HttpParams();
        params.put("m_id", userId);
        params.put("order_id", orderId);
        new ApiTool<MilaTecResponse<PayBean>>().postApi("Flow/pay", params, new ApiListener<MilaTecResponse<PayBean>>() {
            @Override
            public void onComplete(MilaTecResponse<PayBean> response, Call call, Response rawResponse) {
                mPayBean = response.getData();
                // The server's pay_amounts value is put into the symbol_money pattern for the
                // total line.
                paymentTvTotal.setText(String.format(getStr(R.string.symbol_money), mPayBean.getPay_amounts()));
            }
        });
    }

    private void submitPayment(String userId, String orderId, String payment) {
        HttpParams params = new HttpParams();
        params.put("m_id", userId);
        params.put("order_id", orderId);
        params.put("payment", payment);
        new ApiTool<MilaTecResponse<PayRequest>>().postApi("Flow/doPay", params, new ApiListener<MilaTecResponse<PayRequest>>() {
            @Override
            public void onComplete(MilaTecResponse<PayRequest> response, Call call, Response rawResponse) {
                // Hands the server-built PayRequest to Pay.pay with this activity. The outcome
                // then comes through the status callback set in onResume.
                Pay.pay(PaymentAty.this, response.getData());
            }

            @Override
            public void onError(String error, Call call, Response rawResponse) {
                // "1100" leaves showDialog empty, so the result screen shows just the error text.
                paymentError(error, "1100");
            }
        });
    }

    private void balancePayment(String userId, String orderId, String payPass) {
        HttpParams params = new HttpParams();
        params.put("m_id", userId);
        params.put("order_id", orderId);
        // Code "3" is sent as a fixed value here instead of from paymentType, since only the
        // balance path reaches this method.
        params.put("payment", "3");
        params.put("pay_pass", payPass);
        new ApiTool<MilaTecResponse<BalancePayBean>>().postApi("Flow/doPay", params, new ApiListener<MilaTecResponse<BalancePayBean>>() {
            @Override
            public void onComplete(MilaTecResponse<BalancePayBean> response, Call call, Response rawResponse) {
                paymentSucceed(response.getMessage());
            }

            @Override
            public void onError(String error, Call call, Response rawResponse) {
                paymentError(error, "1100");
            }

            @Override
            public void onError(String responseCode) {
                super.onError(responseCode);
                paymentError("", responseCode);
            }
        });
    }

    /**
     * Confirms an externally paid order with the server. Success finishes through paymentSucceed
     * with the server's message.
     */
    private void appCallback(String userId, String orderId) {
        HttpParams params = new HttpParams();
        params.put("m_id", userId);
        params.put("order_id", orderId);
        new ApiTool<MilaTecResponse<Void>>().postApi("Flow/appCallback", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                paymentSucceed(response.getMessage());
            }

            @Override
            public void onError(String error, Call call, Response rawResponse) {
                paymentError(error, "1100");
            }
        });
    }

}
