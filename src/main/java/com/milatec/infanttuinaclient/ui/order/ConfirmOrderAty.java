/*
 * Android screen for confirming a service booking before payment. It reads a skill id and an
 * optional technician id from the intent and posts them to Flow/confirmOrder; showData then draws
 * the returned address, service, technician, coupon and price. Picking an address, technician,
 * coupon or time updates the id fields, and each change sends the preview request again. showData
 * can overwrite addId and artId with what the server returns. Submitting posts Flow/submitOrder,
 * keeps the returned order id and opens the payment screen; the payment helpers and appCallback
 * send every outcome to the result screen and close this one.
 */
package com.milatec.infanttuinaclient.ui.order;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.view.FButton;
import cn.zero.android.common.view.shapeimageview.CircularImageView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.center.AddressesBean;
import com.milatec.infanttuinaclient.bean.flow.BalancePayBean;
import com.milatec.infanttuinaclient.bean.flow.ConfirmOrderBean;
import com.milatec.infanttuinaclient.bean.flow.SubmitOrderBean;
import com.milatec.infanttuinaclient.ui.BaseAty;
import com.milatec.infanttuinaclient.ui.dialog.PaymentModeDialog;
import com.milatec.infanttuinaclient.ui.dialog.service_time.ServiceTimeDialog;
import com.milatec.infanttuinaclient.ui.mine.my_address.MyAddressAty;
import com.milatec.infanttuinaclient.ui.order.select_technician.SelectTechnicianAty;
import com.milatec.infanttuinaclient.ui.order.use_coupon.UseCouponAty;
import com.milatec.infanttuinaclient.ui.payment.PaymentAty;
import com.milatec.infanttuinaclient.ui.payment.payment_result.PaymentResultAty;
import com.milatec.infanttuinaclient.ui.technician.details.TechnicianDetailsAty;
import com.milatec.pay.Pay;
import com.milatec.pay.modle.PayRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 订单确认页
 */
public class ConfirmOrderAty extends BaseAty {
    /** 技师id */
    public static final String KEY_ART_ID = "artId";
    /** 服务id */
    public static final String KEY_SKILL_ID = "skillId";

    /**
     * These views are bound by ButterKnife.bind in onCreate. The Group fields act as click targets
     * for onViewClicked, and showData switches them between hint and info states.
     */
    @BindView(R.id.confirm_order_group_select_address)
    Group confirmOrderGroupSelectAddress;
    @BindView(R.id.confirm_order_tv_select_address)
    TextView confirmOrderTvSelectAddress;
    @BindView(R.id.confirm_order_tv_service_name)
    TextView confirmOrderTvServiceName;
    @BindView(R.id.confirm_order_tv_service_time)
    TextView confirmOrderTvServiceTime;
    @BindView(R.id.confirm_order_group_select_time)
    Group confirmOrderGroupSelectTime;
    @BindView(R.id.confirm_order_tv_select_time)
    TextView confirmOrderTvSelectTime;
    @BindView(R.id.confirm_order_group_select_technician)
    Group confirmOrderGroupSelectTechnician;
    @BindView(R.id.confirm_order_civ_technician_head)
    CircularImageView confirmOrderCivTechnicianHead;
    @BindView(R.id.confirm_order_tv_technician_name)
    TextView confirmOrderTvTechnicianName;
    @BindView(R.id.confirm_order_iv_technician_level)
    ImageView confirmOrderIvTechnicianLevel;
    @BindView(R.id.confirm_order_tv_technician_distance)
    TextView confirmOrderTvTechnicianDistance;
    @BindView(R.id.confirm_order_tv_technician_experience)
    TextView confirmOrderTvTechnicianExperience;
    @BindView(R.id.confirm_order_rbar_technician_star)
    RatingBar confirmOrderRbarTechnicianStar;
    @BindView(R.id.confirm_order_tv_technician_star)
    TextView confirmOrderTvTechnicianStar;
    @BindView(R.id.confirm_order_tv_technician_service_number)
    TextView confirmOrderTvTechnicianServiceNumber;
    @BindView(R.id.confirm_order_group_technician_info)
    Group confirmOrderGroupTechnicianInfo;
    @BindView(R.id.confirm_order_group_select_technician_hint)
    Group confirmOrderGroupSelectTechnicianHint;
    @BindView(R.id.confirm_order_group_service_info)
    Group confirmOrderGroupServiceInfo;
    @BindView(R.id.confirm_order_edt_remark)
    EditText confirmOrderEdtRemark;
    @BindView(R.id.confirm_order_group_remark)
    Group confirmOrderGroupRemark;
    @BindView(R.id.confirm_order_tv_coupon)
    TextView confirmOrderTvCoupon;
    @BindView(R.id.confirm_order_group_coupon)
    Group confirmOrderGroupCoupon;
    @BindView(R.id.confirm_order_tv_payment_mode)
    TextView confirmOrderTvPaymentMode;
    @BindView(R.id.confirm_order_group_payment_mode)
    Group confirmOrderGroupPaymentMode;
    @BindView(R.id.confirm_order_tv_predict_payment)
    TextView confirmOrderTvPredictPayment;
    @BindView(R.id.confirm_order_group_predict_payment)
    Group confirmOrderGroupPredictPayment;
    @BindView(R.id.confirm_order_fbtn_confirm_payment)
    FButton confirmOrderFbtnConfirmPayment;

    /** 选择地址请求码 */
    private static final int REQUEST_CODE_SELECT_ADDRESS = 1;
    /** 选择技师请求码 */
    private static final int REQUEST_CODE_SELECT_TECHNICIAN = 16;
    /** 使用优惠券请求码 */
    private static final int REQUEST_CODE_COUPON = 256;

    /** 服务Id */
    private String skillId;
    /** 技师Id */
    private String artId;
    /** 地址Id */
    private String addId;
    /** 使用的优惠券Id */
    private String couponId;
    /** 支付方式 */
    private String payment;
    /** 上传的服务时间 */
    private String serviceTime;
    /** 订单ID */
    private String orderId;

    /** 默认选择的地址 */
    private AddressesBean.LocationItemBean mServiceAddress;
    /** 选择的服务时间 */
    private ServiceTimeDialog.ServiceTime mServiceTime;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_confirm_order;
    }

    @Override
    protected BasePresenter getPresenter() {
        // Returns null because every request is sent directly from this activity.
        return null;
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // initRating resizes the bound rating bar, so the views must already be bound when this
        // hook runs.
        title();
        initRating();
    }

    @Override
    protected void initialized() {
        // Reads the ids from the launching intent; acquireParam closes the screen when no skill id
        // is present.
        acquireParam(getIntent());
    }

    @Override
    protected void requestData() {
        // Only the first load shows a progress indicator; refreshes after a user selection run
        // without one.
        refreshConfirmOrder(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 支付状态回调时通知服务器
        Pay.payStatusCallback(() -> appCallback(getLoginUserId(), orderId));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns here, so the current selections and the preview stay as they
        // were.
        if (RESULT_OK != resultCode) return;
        switch (requestCode) {
            case REQUEST_CODE_SELECT_ADDRESS:
                // 选择的地址
                if (null != data.getParcelableExtra("result")) {
                    mServiceAddress = data.getParcelableExtra("result");
                    addId = mServiceAddress.getAdr_id();
                }
                break;
            case REQUEST_CODE_SELECT_TECHNICIAN:
                // 选择的技师
                artId = data.getStringExtra("artId");
                break;
            case REQUEST_CODE_COUPON:
                // 使用优惠券
                couponId = data.getStringExtra("couponId");
                break;
        }
        // Runs after every OK result, including unknown request codes, so the server recalculates
        // the preview with the new ids.
        refreshConfirmOrder(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // All old selections are cleared before the new extras are read, so nothing from the
        // previous order leaks into the new one. If the new intent has no skill id, acquireParam
        // closes the screen.
        clearAllParam();
        acquireParam(intent);
        refreshConfirmOrder(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.confirm_order_group_select_address, R.id.confirm_order_group_select_time, R.id.confirm_order_group_select_technician, R.id.confirm_order_group_technician_info, R.id.confirm_order_group_coupon, R.id.confirm_order_group_payment_mode, R.id.confirm_order_fbtn_confirm_payment})
    public void onViewClicked(View view) {
        // A fresh bundle is built on every click; only the branches that start another screen fill
        // it.
        Bundle bundle = new Bundle();

        switch (view.getId()) {
            case R.id.confirm_order_group_select_address:
                // 选择地址
                bundle.putString("purpose", "acquireOrEdit");
                // The chosen address comes back in onActivityResult as the "result" parcelable
                // under REQUEST_CODE_SELECT_ADDRESS.
                startActivityForResult(MyAddressAty.class, bundle, REQUEST_CODE_SELECT_ADDRESS);
                break;
            case R.id.confirm_order_group_select_time:
                // 选择服务时间
                showSelectTimeDialog();
                break;
            case R.id.confirm_order_group_select_technician:
                // 选择技师
                startSelectTechnicianAty();
                break;
            case R.id.confirm_order_group_technician_info:
                // 技师简介
                bundle.putString("artId", artId);
                startActivity(TechnicianDetailsAty.class, bundle);
                break;
            case R.id.confirm_order_group_coupon:
                // 选择优惠券
                startActivityForResult(UseCouponAty.class, null, REQUEST_CODE_COUPON);
                break;
            case R.id.confirm_order_group_payment_mode: {
                // 选择支付方式
                showPaymentModeDialog();
                break;
            }
            case R.id.confirm_order_fbtn_confirm_payment:
                // Submission requires an address first and a service time second. Technician,
                // coupon and remark are optional, and submitOrder leaves them out when they are
                // empty.
                if (TextUtils.isEmpty(addId)) {
                    showToast(R.string.no_select_service_location_hint);
                    return;
                }
                if (null == mServiceTime) {
                    serviceTime = null;
                    showToast(R.string.no_select_service_time_hint);
                    return;
                } else {
                    // Builds the upload string with the same upload_service_time pattern and the
                    // same argument order as refreshConfirmOrder, so the preview and the submitted
                    // order send the same time.
                    serviceTime = String.format(getStr(R.string.upload_service_time), mServiceTime.getYear(), mServiceTime.getMonth(), mServiceTime.getDay(), mServiceTime.getTime());
                }
                // 确认支付
                submitOrder(getLoginUserId(), addId, skillId, serviceTime, Commonly.getViewText(confirmOrderEdtRemark), couponId, artId);
                break;
        }
    }

    /** 标题 */
    private void title() {
        setTitle(R.string.booking_order);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            // Replaces the default up arrow with the app's back icon whenever the theme provides
            // an action bar.
            actionBar.setHomeAsUpIndicator(R.drawable.icon_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /** 获取参数 */
    private void acquireParam(Intent intent) {
        // Example: extras of skillId "5" and no artId request a preview without art_id, and the
        // server may still return a technician that showData adopts.
        skillId = intent.getStringExtra(KEY_SKILL_ID);
        artId = intent.getStringExtra(KEY_ART_ID);
        if (TextUtils.isEmpty(skillId)) {
            finish();
        }
    }

    /** 清空全部参数 */
    private void clearAllParam() {
        // Resets every selection, including orderId, so a payment callback after a new intent does
        // not reuse the old order. Only the time and address labels are cleared here; showData
        // redraws the rest when the next response arrives.
        mServiceTime = null;
        mServiceAddress = null;
        addId = null;
        skillId = null;
        payment = null;
        artId = null;
        couponId = null;
        serviceTime = null;
        orderId = null;

        showServiceTime(null, null, null, null);
        showAddressInfo(null, null, null);
    }

    /** 显示服务时间 */
    private void showServiceTime(String month, String week, String day, String time) {
        // The label goes blank if any of the four parts is empty. Note that the format receives
        // month, day, week, time, which differs from the parameter order.
        if (TextUtils.isEmpty(month) || TextUtils.isEmpty(week) || TextUtils.isEmpty(day) || TextUtils.isEmpty(time)) {
            confirmOrderTvSelectTime.setText("");
            return;
        }
        confirmOrderTvSelectTime.setText(String.format(getStr(R.string.select_service_time_hint), month, day, week, time));
    }

    /** 进入选择技师页面 */
    private void startSelectTechnicianAty() {
        // The technician list requires a chosen address and shows the missing-location hint
        // otherwise. The service time is optional and is passed only after one is picked.
        if (null == mServiceAddress) {
            showToast(R.string.no_select_service_location_hint);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("skillId", skillId);
        bundle.putParcelable("serviceAddress", mServiceAddress);
        if (null != mServiceTime) {
            bundle.putParcelable("serviceTime", mServiceTime);
        }
        startActivityForResult(SelectTechnicianAty.class, bundle, REQUEST_CODE_SELECT_TECHNICIAN);
    }

    /** 显示地址信息 */
    @SuppressWarnings("deprecation")
    private void showAddressInfo(String name, String mobile, String address) {
        // The label goes blank only when all three values are empty. Otherwise the values fill
        // address_info_hint and the result is parsed as HTML, so that resource may hold markup.
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(mobile) && TextUtils.isEmpty(address)) {
            confirmOrderTvSelectAddress.setText("");
            return;
        }
        confirmOrderTvSelectAddress.setText(Html.fromHtml(String.format(getStr(R.string.address_info_hint), name, mobile, address)));
    }

    /** 服务时间选择器 */
    private void showSelectTimeDialog() {
        // Opens with the current time pre-selected and uses the user id as the fragment tag. A
        // pick stores the time, updates its label and silently refreshes the preview.
        new ServiceTimeDialog().setArtId(artId).setDefaultSelectedTime(mServiceTime).setCallback((dialog, time) -> {
            mServiceTime = time;
            showServiceTime(mServiceTime.getMonth(), mServiceTime.getWeek(), mServiceTime.getDay(), mServiceTime.getTime());
            refreshConfirmOrder(false);
        }).show(getSupportFragmentManager(), getLoginUserId());
    }

    //region 初始化样式(非必要)

    /** 支付方式选择器 */
    private void showPaymentModeDialog() {
        // Only the local payment field and its label change; no preview request follows this
        // choice.
        new PaymentModeDialog().setSelectPaymentMode(payment).setCallback((dialog, payment, mode) -> {
            this.payment = payment;
            confirmOrderTvPaymentMode.setText(mode);
        }).show(getSupportFragmentManager(), "paymentMode");
    }

    /** 初始化评分 */
    private void initRating() {
        // 获取评分的源图的高度
        int starHeight = BitmapFactory.decodeResource(getResources(), R.drawable.icon_star_default).getHeight();
        // The whole drawable is decoded just to read its height. A non-positive height leaves the
        // rating bar's layout untouched.
        if (starHeight <= 0) {
            return;
        }
        // 根据源图的高度修改RatingBar的高度
        ViewGroup.LayoutParams lp = confirmOrderRbarTechnicianStar.getLayoutParams();
        // The bar may not have layout params yet, so wrap-content params are created to carry the
        // new height.
        if (null == lp) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Uses the decoded pixel height. For example, a star decoded at 40 px makes the rating bar
        // 40 px tall, so the stars are not clipped or stretched.
        lp.height = starHeight;
        confirmOrderRbarTechnicianStar.setLayoutParams(lp);
    }

    //endregion

    /** 刷新确认订单 */
    private void refreshConfirmOrder(boolean isShowProgress) {
        if (isShowProgress) {
            showProgress();
        }
        // The upload string is rebuilt from mServiceTime on every refresh, so it always matches
        // the latest pick and is null while no time is chosen.
        if (null == mServiceTime) {
            serviceTime = null;
        } else {
            serviceTime = String.format(getStr(R.string.upload_service_time), mServiceTime.getYear(), mServiceTime.getMonth(), mServiceTime.getDay(), mServiceTime.getTime());
        }
        // Any of the optional ids may be null or empty here; confirmOrder sends only the non-empty
        // ones.
        confirmOrder(getLoginUserId(), skillId, couponId, artId, serviceTime, addId);
    }

    /** 显示数据 */
    private void showData(ConfirmOrderBean bean) {
        // 地址信息
        AddressesBean.LocationItemBean addressInfo = bean.getAddress_info();
        // The server's address wins. When it returns an address with an id, that address becomes
        // the selection. Otherwise addId is cleared, which blocks submission until the user picks
        // an address.
        if (null != addressInfo && !TextUtils.isEmpty(addressInfo.getAdr_id())) {
            mServiceAddress = addressInfo;
            addId = mServiceAddress.getAdr_id();
            showAddressInfo(mServiceAddress.getServed_name(), mServiceAddress.getServed_phone(), mServiceAddress.getDetail_address());
        } else {
            addId = null;
            showAddressInfo(null, null, null);
        }

        // 服务信息
        ConfirmOrderBean.SkillInfoBean serviceInfo = bean.getSkill_info();
        if (null != serviceInfo) {
            confirmOrderTvServiceName.setText(serviceInfo.getSkill_name());
            confirmOrderTvServiceTime.setText(serviceInfo.getSpec());
        }

        // 技师信息
        ConfirmOrderBean.ArtInfoBean technicianInfo = bean.getArt_info();
        // A returned technician with an id replaces artId. This covers the case where the preview
        // assigns a technician the user did not pick.
        if (null != technicianInfo && !TextUtils.isEmpty(technicianInfo.getArt_id())) {
            artId = technicianInfo.getArt_id();

            // 头像
            ImageLoader.loadUrl2Image(technicianInfo.getAvatar_path(), confirmOrderCivTechnicianHead, R.drawable.icon_technician_head);
            // 姓名
            confirmOrderTvTechnicianName.setText(technicianInfo.getArtificer_name());
            // 等级
            String levelPic = technicianInfo.getLevel_logo();
            // The level image is hidden when no logo URL is given, so an old logo does not stay on
            // screen.
            if (!TextUtils.isEmpty(levelPic)) {
                confirmOrderIvTechnicianLevel.setVisibility(View.VISIBLE);
                ImageLoader.loadUrl2Image(levelPic, confirmOrderIvTechnicianLevel, 0);
            } else {
                confirmOrderIvTechnicianLevel.setVisibility(View.GONE);
            }
            // 距离
            confirmOrderTvTechnicianDistance.setText(TextUtils.isEmpty(technicianInfo.getDistance()) ? "" : String.format(getStr(R.string.km), technicianInfo.getDistance()));
            // 经验
            confirmOrderTvTechnicianExperience.setText(technicianInfo.getExp_year());
            // 评分
            String star = technicianInfo.getArtificer_comment();
            // An empty rating falls back to "0.0" so parseFloat gets a number. For example, "4.5"
            // shows 4.5 stars and fills star_number with "4.5".
            if (TextUtils.isEmpty(star)) {
                star = "0.0";
            }
            confirmOrderTvTechnicianStar.setText(String.format(getStr(R.string.star_number), star));
            confirmOrderRbarTechnicianStar.setRating(Float.parseFloat(star));
            // 服务数量
            confirmOrderTvTechnicianServiceNumber.setText(String.format(getStr(R.string.service_number), technicianInfo.getServices_times()));

            confirmOrderGroupSelectTechnicianHint.setVisibility(View.GONE);
            confirmOrderGroupTechnicianInfo.setVisibility(View.VISIBLE);
        } else {
            // Set to "" rather than null; confirmOrder and submitOrder both use isEmpty checks, so
            // either value leaves art_id out.
            artId = "";
            confirmOrderGroupSelectTechnicianHint.setVisibility(View.VISIBLE);
            confirmOrderGroupTechnicianInfo.setVisibility(View.GONE);
            confirmOrderIvTechnicianLevel.setVisibility(View.GONE);
        }

        // 优惠券信息
        ConfirmOrderBean.ConInfoBean couponInfo = bean.getCon_info();
        if (null != couponInfo) {
            String faceValue = couponInfo.getFace_value();
            String conNum = couponInfo.getCon_num();
            // A non-zero face value shows as money. Otherwise a positive coupon count shows the
            // count hint, and failing both the "no coupon" text is shown. Example: face value
            // "0.00" with con_num "3" shows the count hint with 3. The three zero strings are
            // compared literally, so a format such as "0.0" counts as non-zero.
            if (!TextUtils.isEmpty(faceValue) && !"0".equals(faceValue) && !"0.00".equals(faceValue) && !"00.00".equals(faceValue)) {
                confirmOrderTvCoupon.setText(String.format(getStr(R.string.money), faceValue));
            } else if (!TextUtils.isEmpty(conNum) && Integer.parseInt(conNum) > 0) {
                confirmOrderTvCoupon.setText(String.format(getStr(R.string.coupon_number_hint), conNum));
            } else {
                confirmOrderTvCoupon.setText(R.string.no_have_use_coupon_hint);
            }
        } else {
            confirmOrderTvCoupon.setText(R.string.no_have_use_coupon_hint);
        }

        // 价格
        confirmOrderTvPredictPayment.setText(String.format(getStr(R.string.money), bean.getActual_price()));
    }

    /** 支付成功 */
    private void paymentSucceed(String message) {
        // RESULT_OK tells the screen that opened this one that payment went through, before the
        // result screen opens and this one closes.
        setResult(RESULT_OK);
        startPaymentResult(orderId, "succeed", message, "");
        finish();
    }

    /** 支付失败 */
    private void paymentError(String message, String code) {
        // The code picks a follow-up dialog for the result screen: "1001" maps to recharge, "1010"
        // maps to setPaymentPassword, and any other code, such as "1100", opens no dialog.
        boolean isRecharge = "1001".equals(code);
        String showDialog = "";
        if (isRecharge) {
            showDialog = "recharge";
        } else if ("1010".equals(code)) {
            showDialog = "setPaymentPassword";
        }
        startPaymentResult(orderId, "error", message, showDialog);
        finish();
    }

    /** 进入支付结果页面 */
    private void startPaymentResult(@NonNull String orderId, @NonNull String paymentResult, String paymentResultHint, String showDialog) {
        Bundle bundle = new Bundle();
        // These keys must match what PaymentResultAty reads; orderId stays null if no order has
        // been submitted yet.
        bundle.putString("orderId", orderId);
        bundle.putString("paymentResult", paymentResult);
        bundle.putString("paymentResultHint", paymentResultHint);
        bundle.putString("showDialog", showDialog);
        startActivity(PaymentResultAty.class, bundle);
    }

    //region 接口

    /** 确认订单 */
    private void confirmOrder(String mId, String skillId, String couponId, String artId, String serviceTime, String adrId) {
        // m_id and skill_id are always sent, and the other ids only when non-empty. This endpoint
        // uses the keys con_id and adr_id, while submitOrder uses coupon_id and add_id.
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("skill_id", skillId);
        if (!TextUtils.isEmpty(couponId)) {
            params.put("con_id", couponId);
        }
        if (!TextUtils.isEmpty(artId)) {
            params.put("art_id", artId);
        }
        if (!TextUtils.isEmpty(serviceTime)) {
            params.put("service_time", serviceTime);
        }
        if (!TextUtils.isEmpty(adrId)) {
            params.put("adr_id", adrId);
        }
        // Only the success path is overridden here; the response data goes straight to showData,
        // which updates both the fields and the views.
        new ApiTool<MilaTecResponse<ConfirmOrderBean>>().postApi("Flow/confirmOrder", params, new ApiListener<MilaTecResponse<ConfirmOrderBean>>() {
            @Override
            public void onComplete(MilaTecResponse<ConfirmOrderBean> response, Call call, Response rawResponse) {
                showData(response.getData());
            }
        });
    }

    /** 提交订单 */
    private void submitOrder(String mId, String addId, String skillId, String serviceTime, String remark, String couponId, String artId) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        // add_id, skill_id and service_time are always put because the click handler already
        // checked the address and the time.
        params.put("add_id", addId);
        params.put("skill_id", skillId);
        params.put("service_time", serviceTime);
        if (!TextUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }
        if (!TextUtils.isEmpty(couponId)) {
            params.put("coupon_id", couponId);
        }
        if (!TextUtils.isEmpty(artId)) {
            params.put("art_id", artId);
        }
        new ApiTool<MilaTecResponse<SubmitOrderBean>>().postApi("Flow/submitOrder", params, new ApiListener<MilaTecResponse<SubmitOrderBean>>() {
            @Override
            public void onComplete(MilaTecResponse<SubmitOrderBean> response, Call call, Response rawResponse) {
                // The order id is kept in a field because payStatusCallback, the payment helpers
                // and the result screen all read it later. This screen stays open while PaymentAty
                // runs.
                orderId = response.getData().getOrder_id();
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                startActivity(PaymentAty.class, bundle);
            }
        });
    }


    /** 余额支付 */
    private void balancePay(String mId, String orderId, String payPass) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId, new boolean[0]);
        params.put("order_id", orderId, new boolean[0]);
        // Unlike thirdPay, the payment value is fixed here and a payment password is sent with it.
        params.put("payment", "3", new boolean[0]);
        params.put("pay_pass", payPass, new boolean[0]);
        ApiTool<MilaTecResponse<BalancePayBean>> api = new ApiTool<>();
        api.postApi("Flow/doPay", params, new ApiListener<MilaTecResponse<BalancePayBean>>() {
            @Override
            public void onComplete(MilaTecResponse<BalancePayBean> response, Call call, Response response2) {
                // A success reply leads straight to the result screen with the server's message.
                paymentSucceed(response.getMessage());
            }

            @Override
            public void onError(String message, Call call, Response response) {
                // Failures that carry only a message are reported with code "1100", which maps to
                // no dialog.
                paymentError(message, "1100");
            }

            @Override
            public void onError(String code) {
                // This overload passes the server code on, so "1001" and "1010" can open the
                // recharge or set-password dialog on the result screen.
                super.onError(code);
                paymentError("", code);
            }
        });
    }

    /** 第三方支付 */
    private void thirdPay(String mId, String orderId, String payment) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId, new boolean[0]);
        params.put("order_id", orderId, new boolean[0]);
        params.put("payment", payment, new boolean[0]);
        ApiTool<MilaTecResponse<PayRequest>> api = new ApiTool<>();
        api.postApi("Flow/doPay", params, new ApiListener<MilaTecResponse<PayRequest>>() {
            @Override
            public void onComplete(MilaTecResponse<PayRequest> response, Call call, Response response2) {
                // The returned request is handed to the Pay module; the outcome comes back through
                // the payStatusCallback registered in onResume, which then calls appCallback.
                Pay.pay(ConfirmOrderAty.this, response.getData());
            }

            @Override
            public void onError(String message, Call call, Response response) {
                paymentError(message, "1100");
            }
        });
    }

    /** 服务器回调 */
    private void appCallback(String mId, String orderId) {
        // Reports the order to the server after the Pay module's callback. Success goes to
        // paymentSucceed and any message failure goes to paymentError with code "1100"; both paths
        // close this screen.
        HttpParams params = new HttpParams();
        params.put("m_id", mId, new boolean[0]);
        params.put("order_id", orderId, new boolean[0]);
        ApiTool<MilaTecResponse<Void>> api = new ApiTool<>();
        api.postApi("Flow/appCallback", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response response2) {
                paymentSucceed(response.getMessage());
            }

            @Override
            public void onError(String message, Call call, Response response) {
                paymentError(message, "1100");
            }
        });
    }

    //endregion
}
