/*
 * Bottom-anchored selector that lets the user pick one of three payment options and confirm it.
 * Each option TextView carries a string code in a view tag; the current choice is kept both as the
 * views' selected state and as the selectPaymentMode / selectPaymentName fields. onStart stretches
 * the window across the bottom and preselects the mode given through setSelectPaymentMode by
 * simulating a click on the matching option. Confirm refuses to close without a choice; otherwise
 * it hands the code and the option's label to the Callback and dismisses.
 */
package com.milatec.infanttuinaclient.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.zero.android.common.view.FButton;

import com.milatec.infanttuinaclient.R;

/**
 * 支付方式选择对话框
 */
public class PaymentModeDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Optional; when it is null, confirming only dismisses.
     */
    private Callback  mCallback;
    // 默认选择的支付方式
    private final String  defaultSelectPaymentMode = "";
    // 选择的支付方式
    private String        selectPaymentMode;
    /**
     * Label text of the chosen option's TextView, sent to the callback together with the code.
     */
    private String        selectPaymentName;
    /**
     * Kept so that onClick can pass the root view to the callback.
     */
    private View          mContentView;
    // 关闭按钮
    private ImageView     paymentModeIvClose;
    // 支付宝按钮
    private TextView      paymentModeTvAli;
    // 微信支付按钮
    private TextView      paymentModeTvWechat;
    // 余额支付按钮
    private TextView      paymentModeTvBalance;
    // 确认按钮
    private FButton       paymentModeFbtnConfirm;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.dialog_payment_mode, container, false);

        paymentModeIvClose = mContentView.findViewById(R.id.payment_mode_iv_close);
        paymentModeIvClose.setOnClickListener(this);

        paymentModeTvAli = mContentView.findViewById(R.id.payment_mode_tv_ali);
        // This tag code is what onClick copies into selectPaymentMode and what
        // selectDefaultPaymentMode compares against.
        paymentModeTvAli.setTag(R.id.tag_payment_mode, "1");
        paymentModeTvAli.setOnClickListener(this);
        paymentModeTvWechat = mContentView.findViewById(R.id.payment_mode_tv_wechat);
        paymentModeTvWechat.setTag(R.id.tag_payment_mode, "2");
        paymentModeTvWechat.setOnClickListener(this);
        paymentModeTvBalance = mContentView.findViewById(R.id.payment_mode_tv_balance);
        paymentModeTvBalance.setTag(R.id.tag_payment_mode, "3");
        paymentModeTvBalance.setOnClickListener(this);

        paymentModeFbtnConfirm = mContentView.findViewById(R.id.payment_mode_fbtn_confirm);
        paymentModeFbtnConfirm.setOnClickListener(this);

        return mContentView;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        // Full width, anchored to the bottom, with a transparent window background so only the
        // layout's own drawing shows.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Runs after the views exist. If onStart runs again, the click on an already selected
        // option returns early in onClick, so the choice is kept.
        selectDefaultPaymentMode(selectPaymentMode);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.payment_mode_iv_close:
                dismiss();
                break;
            case R.id.payment_mode_tv_ali:
            case R.id.payment_mode_tv_wechat:
            case R.id.payment_mode_tv_balance:
                // A second tap on the selected option changes nothing.
                if (view.isSelected()) {
                    return;
                }
                // All three are cleared first so that exactly one option is selected at a time.
                clearPaymentMode();
                view.setSelected(true);
                // For example, tapping payment_mode_tv_wechat stores "2" and that view's displayed
                // text.
                selectPaymentMode = (String) view.getTag(R.id.tag_payment_mode);
                selectPaymentName = ((TextView) view).getText().toString();
                break;
            case R.id.payment_mode_fbtn_confirm:
                // With no choice, a toast is shown and the dialog stays open.
                if (TextUtils.isEmpty(selectPaymentMode)) {
                    Toast.makeText(getContext(), R.string.no_select_payment_mode_hint, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mCallback != null) {
                    mCallback.callback(mContentView, selectPaymentMode, selectPaymentName);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Null or empty input falls back to defaultSelectPaymentMode. A code equal to one option's tag
     * clicks that option through onClick, which also fills both selection fields; a code matching
     * no tag leaves every option unselected.
     */
    private void selectDefaultPaymentMode(String paymentMode) {
        if (TextUtils.isEmpty(paymentMode)) {
            paymentMode = defaultSelectPaymentMode;
        }
        // paymentMode cannot be null here after the fallback, so equals is called on it rather
        // than on the tag.
        if (paymentMode.equals(paymentModeTvAli.getTag(R.id.tag_payment_mode))) {
            paymentModeTvAli.performClick();
        } else if (paymentMode.equals(paymentModeTvWechat.getTag(R.id.tag_payment_mode))) {
            paymentModeTvWechat.performClick();
        } else if (paymentMode.equals(paymentModeTvBalance.getTag(R.id.tag_payment_mode))) {
            paymentModeTvBalance.performClick();
        }
    }

    /**
     * Resets only the visual selected state; the selection fields keep their values until the next
     * option click.
     */
    private void clearPaymentMode() {
        paymentModeTvAli.setSelected(false);
        paymentModeTvWechat.setSelected(false);
        paymentModeTvBalance.setSelected(false);
    }

    /**
     * Takes effect at the next onStart; the value should equal one of the option tag codes for an
     * option to be preselected.
     */
    public PaymentModeDialog setSelectPaymentMode(String selectPaymentMode) {
        this.selectPaymentMode = selectPaymentMode;
        return this;
    }

    public PaymentModeDialog setCallback(Callback callback) {
        mCallback = callback;
        return this;
    }

    public interface Callback {
        /**
         * Receives the root view, the chosen tag code and that option's label text.
         */
        void callback(View view, String selectPaymentMode, String selectPaymentName);
    }

}
