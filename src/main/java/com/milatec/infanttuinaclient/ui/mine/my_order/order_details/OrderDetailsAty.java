/*
 * Shows one order's details and lets the user cancel it, pay for it or review it. The order id
 * comes from the intent extra "orderId". Each load posts it with the logged-in user id to
 * OrderInfo/orderDetail, and showOrderInfo fills the views and stores the bean in mInfoBean, which
 * both action buttons read. The status string decides which buttons appear and what they do;
 * cancelling first fetches a notice from OrderInfo/cancelNotice and posts OrderInfo/cancelOrder
 * only if the dialog is confirmed. When the payment or evaluation page returns RESULT_OK, the page
 * reloads on resume and passes RESULT_OK on to its own caller.
 */
package com.milatec.infanttuinaclient.ui.mine.my_order.order_details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.view.shapeimageview.CircularImageView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.order_info.CancelNoticeBean;
import com.milatec.infanttuinaclient.bean.order_info.OrderDetailBean;
import com.milatec.infanttuinaclient.ui.BaseAty;
import com.milatec.infanttuinaclient.ui.dialog.HintDialog;
import com.milatec.infanttuinaclient.ui.mine.my_order.evaluate.EvaluateAty;
import com.milatec.infanttuinaclient.ui.payment.PaymentAty;

import okhttp3.Call;
import okhttp3.Response;

public class OrderDetailsAty extends BaseAty {

    /**
     * Extra key used when starting the payment and evaluation pages; its value matches the key
     * this page reads its own id from.
     */
    public static final String KEY_ORDER_ID = "orderId";
    @BindView(R.id.order_iv_service_cover)
    ImageView orderIvServiceCover;
    @BindView(R.id.order_tv_service_name)
    TextView orderTvServiceName;
    @BindView(R.id.order_tv_service_price)
    TextView orderTvServicePrice;
    @BindView(R.id.order_tv_service_describe)
    TextView orderTvServiceDescribe;
    @BindView(R.id.order_tv_service_number)
    TextView orderTvServiceNumber;
    @BindView(R.id.order_details_iv_technician_head)
    CircularImageView orderDetailsIvTechnicianHead;
    @BindView(R.id.order_details_tv_technician_name)
    TextView orderDetailsTvTechnicianName;
    @BindView(R.id.order_details_tv_time_length)
    TextView orderDetailsTvTimeLength;
    @BindView(R.id.order_details_tv_code)
    TextView orderDetailsTvCode;
    @BindView(R.id.order_details_tv_status)
    TextView orderDetailsTvStatus;
    @BindView(R.id.order_details_tv_payment_mode)
    TextView orderDetailsTvPaymentMode;
    @BindView(R.id.order_details_tv_total)
    TextView orderDetailsTvTotal;
    @BindView(R.id.order_details_tv_coupon)
    TextView orderDetailsTvCoupon;
    @BindView(R.id.order_details_tv_actual_payment)
    TextView orderDetailsTvActualPayment;
    @BindView(R.id.order_details_tv_order_time)
    TextView orderDetailsTvOrderTime;
    @BindView(R.id.order_details_tv_function)
    TextView orderDetailsTvFunction;
    @BindView(R.id.order_details_tv_name)
    TextView orderDetailsTvName;
    @BindView(R.id.order_details_tv_phone)
    TextView orderDetailsTvPhone;
    @BindView(R.id.order_details_tv_address)
    TextView orderDetailsTvAddress;
    @BindView(R.id.order_details_tv_time)
    TextView orderDetailsTvTime;
    @BindView(R.id.order_details_tv_leave_word)
    TextView orderDetailsTvLeaveWord;
    @BindView(R.id.order_details_group_coupon)
    Group orderDetailsGroupCoupon;
    @BindView(R.id.order_details_group_service_info)
    Group orderDetailsGroupServiceInfo;
    @BindView(R.id.order_details_group_payment_info)
    Group orderDetailsGroupPaymentInfo;
    @BindView(R.id.order_details_group_order_info)
    Group orderDetailsGroupOrderInfo;
    @BindView(R.id.order_details_group_total)
    Group orderDetailsGroupTotal;
    @BindView(R.id.order_details_group_function)
    Group orderDetailsGroupFunction;
    @BindView(R.id.order_details_group_leave_word)
    Group orderDetailsGroupLeaveWord;
    @BindView(R.id.order_details_group_project)
    Group orderDetailsGroupProject;
    @BindView(R.id.order_details_tv_cancel)
    TextView orderDetailsTvCancel;

    /**
     * Set once a child page returns RESULT_OK, and only onCreateActivity clears it, so from then
     * on every onResume reloads the order.
     */
    private boolean isRefresh = false;
    /**
     * Request codes for startActivityForResult; onActivityResult treats both the same way.
     */
    private static final int REQUEST_CODE_PAYMENT = 0x01;
    private static final int REQUEST_CODE_EVALUATE = 0x10;
    @Override
    protected void requestData() {
        // Needs orderId, so initialized must already have read it from the intent.
        showProgress();
        orderDetail(getLoginUserId(), orderId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private String orderId;
    @Override
    protected void initialized() {
        orderId = getIntent().getStringExtra("orderId");
        if (TextUtils.isEmpty(orderId)) {
            finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_order_details;
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();
        isRefresh = false;
    }

    private void title() {
        setTitle(R.string.order_details);
        ActionBar supportActionBar = getSupportActionBar();
        if (null != supportActionBar) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.icon_back);
        }
    }

    @OnClick({R.id.order_details_tv_cancel, R.id.order_details_tv_function})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_details_tv_cancel:
                cancelBtnClick();
                break;
            case R.id.order_details_tv_function:
                functionBtnClick();
                break;
            default:break;
        }
    }

    private void cancelBtnClick() {
        // Both buttons do nothing until the first detail response has arrived and set mInfoBean.
        if (null == mInfoBean) {
            return;
        }
        // Statuses "0" and "1" both start the two-step cancel of notice, then dialog.
        // showOrderInfo shows the cancel button only for these two statuses, so the other branches
        // are not reached through that button.
        switch (mInfoBean.getStatus()) {
            case "0":
                // 未付款
                cancelNotice(getLoginUserId(), mInfoBean.getOrder_id());
                break;
            case "1":
                // 已付款
                cancelNotice(getLoginUserId(), mInfoBean.getOrder_id());
                break;
            case "2":
                // 已确认

                break;
            case "3":
                // 已服务

                break;
            default:break;
        }
    }
    private void functionBtnClick() {
        if (null == mInfoBean) {
            return;
        }
        Bundle extras = new Bundle();
        // Status "0" opens payment and "3" opens evaluation, each passing the order id under
        // KEY_ORDER_ID. showOrderInfo shows this button only in those cases, and for "3" only
        // while is_comm is not "1".
        switch (mInfoBean.getStatus()) {
            case "0":
                // 未付款
                extras.putString(KEY_ORDER_ID, mInfoBean.getOrder_id());
                startActivityForResult(PaymentAty.class, extras, REQUEST_CODE_PAYMENT);
                break;
            case "1":
                // 已付款

                break;
            case "2":
                // 已确认

                break;
            case "3":
                // 已服务
                extras.putString(KEY_ORDER_ID, mInfoBean.getOrder_id());
                startActivityForResult(EvaluateAty.class, extras, REQUEST_CODE_EVALUATE);
                break;
            default:break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is false until a child page reports success, so this adds a reload only after a
        // payment or evaluation has gone through.
        if (isRefresh) {
            orderDetail(getLoginUserId(), orderId);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        orderId = intent.getStringExtra("orderId");
        // Without an id the page closes and asks for nothing.
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }
        // Loads the new order and marks the result as OK so the caller can refresh as well.
        orderDetail(getLoginUserId(), orderId);
        setResult(Activity.RESULT_OK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child page that did not return OK leaves both the refresh flag and this page's result
        // unchanged.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_PAYMENT:
            // 评价页面反馈
            case REQUEST_CODE_EVALUATE:
                isRefresh = true;
                break;
            default:break;
        }
        // Runs for any request code that came back OK, not only the two known ones.
        setResult(Activity.RESULT_OK);
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; every request is made directly from this activity.
        return null;
    }

    private OrderDetailBean mInfoBean;

    private void showOrderInfo(OrderDetailBean orderDetailBean) {
        // Stored before any view is filled, so the button handlers always act on the latest
        // response.
        mInfoBean = orderDetailBean;
        // 收件人信息
        orderDetailsTvName.setText(orderDetailBean.getContacts());
        orderDetailsTvPhone.setText(orderDetailBean.getMobile());
        orderDetailsTvAddress.setText(orderDetailBean.getAddress());
        orderDetailsTvTime.setText(orderDetailBean.getService_time());
        // 留言
        String remarks = orderDetailBean.getRemarks();
        // The leave-word group is hidden when remarks are null or empty, but the text is set
        // either way.
        orderDetailsGroupLeaveWord.setVisibility(TextUtils.isEmpty(remarks) ? View.GONE : View.VISIBLE);
        orderDetailsTvLeaveWord.setText(remarks);
        // 服务
        ImageLoader.loadUrl2Image(orderDetailBean.getSkill_img(), orderIvServiceCover, R.drawable.img_default);
        orderTvServiceName.setText(orderDetailBean.getSkill_name());
        orderTvServicePrice.setText(String.format(getStr(R.string.symbol_money), orderDetailBean.getAmounts()));
        orderTvServiceDescribe.setText(orderDetailBean.getSkill_desc());
        // The quantity is always shown as "1", whatever the order holds.
        orderTvServiceNumber.setText(String.format(getStr(R.string.order_service_number), "1"));
        // 技师信息
        ImageLoader.loadUrl2Image(orderDetailBean.getArt_img(), orderDetailsIvTechnicianHead, R.drawable.icon_technician_head);
        orderDetailsTvTechnicianName.setText(orderDetailBean.getArt_name());
        orderDetailsTvTimeLength.setText(String.format(getStr(R.string.time_minute), orderDetailBean.getSkill_duration()));
        // 订单信息
        orderDetailsTvCode.setText(orderDetailBean.getOrder_sn());
        orderDetailsTvStatus.setText(orderDetailBean.getStatus_name());
        orderDetailsTvPaymentMode.setText(orderDetailBean.getPayment_name());
        // 实付款
        orderDetailsTvTotal.setText(String.format(getStr(R.string.symbol_money), orderDetailBean.getAmounts()));
        String couponAmounts = orderDetailBean.getCoupon_amounts();
        // The coupon row shows only for a non-empty amount that matches none of the listed zero
        // spellings. For example, "5.00" shows it and "0.00" hides it; because this is an exact
        // string match, any other spelling of zero also shows it.
        boolean visible = false;
        if (!TextUtils.isEmpty(couponAmounts)) {
            switch (couponAmounts) {
                case "0":
                case "0.0":
                case "0.00":
                case "00.00":
                    break;
                default :
                    visible = true;
                    break;
            }
        }
        orderDetailsGroupCoupon.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The discount text is set even when the coupon row is hidden.
        orderDetailsTvCoupon.setText(String.format(getStr(R.string.minus_money), couponAmounts));
        orderDetailsTvActualPayment.setText(String.format(getStr(R.string.symbol_money), orderDetailBean.getPay_amounts()));
        orderDetailsTvOrderTime.setText(String.format(getStr(R.string.order_time), orderDetailBean.getCreate_time()));
        // 操作
        orderDetailsTvFunction.setVisibility(View.GONE);
        orderDetailsTvCancel.setVisibility(View.GONE);
        switch (orderDetailBean.getStatus()) {
            case "0":
                // 未付款
                orderDetailsTvCancel.setVisibility(View.VISIBLE);
                orderDetailsTvFunction.setVisibility(View.VISIBLE);
                orderDetailsTvCancel.setText(R.string.cancel_order);
                orderDetailsTvFunction.setText(R.string.paying);
                break;
            case "1":
                // 已付款
                orderDetailsTvCancel.setVisibility(View.VISIBLE);
                orderDetailsTvCancel.setText(R.string.cancel_order);
                break;
            case "2":
                // 已确认

                break;
            case "3":
                // 已服务
                String isComm = orderDetailBean.getIs_comm();
                if (!"1".equals(isComm)) {
                    orderDetailsTvFunction.setVisibility(View.VISIBLE);
                    orderDetailsTvFunction.setText(R.string.comment);
                }
                break;
            default:break;
        }
        // The group holding both buttons is shown only if at least one of them ended up visible;
        // for status "2", for example, it is hidden.
        orderDetailsGroupFunction.setVisibility(View.VISIBLE == orderDetailsTvFunction.getVisibility() || View.VISIBLE == orderDetailsTvCancel.getVisibility() ? View.VISIBLE : View.GONE);
    }

    /**
     * 取消提示框
     */
    private void showCancelDialog(String orderId, String msg) {
        // The dialog is shown through the fragment manager under the tag "cancelHint"; dismissing
        // it with cancel sends no request.
        new HintDialog().setContent(msg).setCallback(new HintDialog.Callback() {
            @Override
            public void onConfirm(View v, String message) {
                // After cancelling, the page is reloaded and the result is set for the caller.
                cancelOrder(getLoginUserId(), orderId);
            }

            @Override
            public void onCancel(View v, String message) {
            }
        }).show(getSupportFragmentManager(), "cancelHint");
    }

    /**
     * 订单详情
     */
    private void orderDetail(String userId, String orderId) {
        HttpParams params = new HttpParams();
        params.put("m_id", userId);
        params.put("order_id", orderId);
        // On completion the bean goes straight to showOrderInfo, which also replaces mInfoBean and
        // resets the buttons.
        new ApiTool<MilaTecResponse<OrderDetailBean>>().postApi("OrderInfo/orderDetail", params, new ApiListener<MilaTecResponse<OrderDetailBean>>() {
            @Override
            public void onComplete(MilaTecResponse<OrderDetailBean> response, Call call, Response rawResponse) {
                showOrderInfo(response.getData());
            }
        });
    }
    /**
     * 取消订单
     */
    private void cancelOrder(String userId, String orderId) {
        HttpParams params = new HttpParams();
        params.put("m_id", userId);
        params.put("order_id", orderId);
        new ApiTool<MilaTecResponse<Void>>().postApi("OrderInfo/cancelOrder", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                // The server's message is toasted before the order is fetched again, so the new
                // status and buttons replace the old ones.
                showToast(response.getMessage());
                setResult(Activity.RESULT_OK);
                orderDetail(userId, orderId);
            }
        });
    }
    /**
     * 取消通知
     */
    private void cancelNotice(String userId, String orderId) {
        HttpParams params = new HttpParams();
        params.put("m_id", userId);
        params.put("order_id", orderId);
        new ApiTool<MilaTecResponse<CancelNoticeBean>>().postApi("OrderInfo/cancelNotice", params, new ApiListener<MilaTecResponse<CancelNoticeBean>>() {
            @Override
            public void onComplete(MilaTecResponse<CancelNoticeBean> response, Call call, Response rawResponse) {
                // The notice text from the server becomes the dialog body, and the same order id
                // is carried through to cancelOrder if the user confirms.
                showCancelDialog(orderId, response.getData().getNotice());
            }
        });
    }

}
