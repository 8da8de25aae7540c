/*
 * Builds the profile tab of the client app. It shows the signed-in customer's avatar, nickname,
 * VIP badge and order-count badges, and sends taps to the account, order, coupon and help screens.
 * requestData loads the profile once when a user id is present and sets isRefresh. After that,
 * each onResume with an id present reloads the profile through getInfo, which caches the result in
 * the application and hands it to showUserInfo. Taps are split between a handler that sends
 * signed-out users to login first and one that acts regardless, and two extra server calls supply
 * a support QR code and a technician-app download link.
 */
package com.milatec.infanttuinaclient.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.zero.android.common.view.shapeimageview.CircularImageView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.center.GetCustomerBean;
import com.milatec.infanttuinaclient.bean.system.GetArtificerDownloadBean;
import com.milatec.infanttuinaclient.config.User;
import com.milatec.infanttuinaclient.ui.BaseFgt;
import com.milatec.infanttuinaclient.ui.dialog.HintDialog;
import com.milatec.infanttuinaclient.ui.dialog.QRDialog;
import com.milatec.infanttuinaclient.ui.login.LoginAty;
import com.milatec.infanttuinaclient.ui.mine.account_safety.AccountSafetyAty;
import com.milatec.infanttuinaclient.ui.mine.common_problems.CommonProblemsAty;
import com.milatec.infanttuinaclient.ui.mine.coupon.CouponAty;
import com.milatec.infanttuinaclient.ui.mine.my_account.MyAccountAty;
import com.milatec.infanttuinaclient.ui.mine.my_address.MyAddressAty;
import com.milatec.infanttuinaclient.ui.mine.my_attention.MyAttentionAty;
import com.milatec.infanttuinaclient.ui.mine.my_order.MyOrderAty;
import com.milatec.infanttuinaclient.ui.mine.recommend.RecommendAty;
import com.milatec.infanttuinaclient.ui.mine.setting.SettingAty;
import com.milatec.infanttuinaclient.ui.mine.user_info.UserInfoAty;

import okhttp3.Call;
import okhttp3.Response;

public class MineFgt extends BaseFgt {

    @BindView(R.id.mine_iv_head_bg)
    ImageView mineIvHeadBg;
    @BindView(R.id.mine_iv_setting)
    ImageView mineIvSetting;
    @BindView(R.id.mine_civ_user_head)
    CircularImageView mineCivUserHead;
    @BindView(R.id.mine_tv_login_hint_or_alias)
    TextView mineTvLoginHintOrAlias;
    @BindView(R.id.mine_iv_vip_level)
    ImageView mineIvVipLevel;
    @BindView(R.id.mine_group_order_all)
    Group mineGroupOrderAll;
    @BindView(R.id.mine_tv_order_all_dot)
    TextView mineTvOrderAllDot;
    @BindView(R.id.mine_group_order_await_payment)
    Group mineGroupOrderAwaitPayment;
    @BindView(R.id.mine_tv_await_payment_dot)
    TextView mineTvAwaitPaymentDot;
    @BindView(R.id.mine_group_order_await_service)
    Group mineGroupOrderAwaitService;
    @BindView(R.id.mine_tv_await_service_dot)
    TextView mineTvAwaitServiceDot;
    @BindView(R.id.mine_group_order_in_service)
    Group mineGroupOrderInService;
    @BindView(R.id.mine_tv_in_service_dot)
    TextView mineTvInServiceDot;
    @BindView(R.id.mine_group_order_finished)
    Group mineGroupOrderFinished;
    @BindView(R.id.mine_tv_finished_dot)
    TextView mineTvFinishedDot;
    @BindView(R.id.mine_tv_become_technician)
    TextView mineTvBecomeTechnician;
    @BindView(R.id.mine_tv_on_line_service)
    TextView mineTvOnLineService;
    @BindView(R.id.mine_tv_coupon)
    TextView mineTvCoupon;
    @BindView(R.id.mine_tv_recommend)
    TextView mineTvRecommend;
    @BindView(R.id.mine_tv_my_account)
    TextView mineTvMyAccount;
    @BindView(R.id.mine_tv_my_location)
    TextView mineTvMyLocation;
    @BindView(R.id.mine_iv_more)
    ImageView mineIvMore;
    @BindView(R.id.mine_tv_account_safety)
    TextView mineTvAccountSafety;
    @BindView(R.id.mine_tv_common_problem)
    TextView mineTvCommonProblem;
    @BindView(R.id.mine_tv_my_attention)
    TextView mineTvMyAttention;

    private final String fieldsIdentify = "";
    Unbinder unbinder;
    /**
     * Stays false until requestData has run once. Before that, onResume does not fetch and instead
     * draws the signed-out state.
     */
    private boolean isRefresh = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_mine;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateFragment(@Nullable Bundle savedInstanceState) {
        // Reset on every fragment creation, so a recreated fragment waits for requestData again
        // before onResume reloads anything.
        isRefresh = false;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
        // With no user id, no request is made, but isRefresh is still set so later resumes
        // re-check the id.
        if (!TextUtils.isEmpty(getUserId())) {
            showProgress();
            getInfo(getUserId(), "");
        }
        isRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this tab reloads the profile so badge counts reflect orders placed or
        // paid on other screens.
        if (isRefresh && !TextUtils.isEmpty(getUserId())) {
            getInfo(getUserId(), "");
        } else {
            // Covers both an empty user id and resumes that happen before requestData has run:
            // default avatar, login prompt, all badges hidden.
            showUserInfo(null);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The empty listener makes the root view clickable, so taps on blank areas are consumed
        // here rather than reaching views beneath the fragment.
        view.setOnClickListener(v -> {
        });
        // Bound here and released in onDestroyView, so the view fields are valid only between
        // those two calls.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.mine_iv_head_bg, R.id.mine_group_order_all, R.id.mine_group_order_await_payment, R.id.mine_group_order_await_service, R.id.mine_group_order_in_service, R.id.mine_group_order_finished, R.id.mine_tv_my_location, R.id.mine_tv_my_attention, R.id.mine_tv_my_account, R.id.mine_tv_coupon, R.id.mine_tv_recommend, R.id.mine_tv_account_safety})
    public void onViewClicked(View view) {
        // Every view routed to this handler needs a signed-in user. A false login flag or an empty
        // id opens the login screen and nothing else happens.
        if (!LoginStatus.isLogin() || TextUtils.isEmpty(getUserId())) {
            startActivity(LoginAty.class, null);
            return;
        }
        switch (view.getId()) {
            case R.id.mine_tv_become_technician:
                showProgress();
                getCustomer();
                break;
            case R.id.mine_iv_head_bg:
                startActivity(UserInfoAty.class, null);
                break;
            case R.id.mine_group_order_all:
                // Each order group opens the order list pre-filtered by a status code: all is -1,
                // awaiting payment 0, awaiting service 1, in service 2, finished 3.
                startMyOrder("-1");
                break;
            case R.id.mine_group_order_await_payment:
                startMyOrder("0");
                break;
            case R.id.mine_group_order_await_service:
                startMyOrder("1");
                break;
            case R.id.mine_group_order_in_service:
                startMyOrder("2");
                break;
            case R.id.mine_group_order_finished:
                startMyOrder("3");
                break;
            case R.id.mine_tv_coupon:
                startActivity(CouponAty.class, null);
                break;
            case R.id.mine_tv_my_attention:
                startActivity(MyAttentionAty.class, null);
                break;
            case R.id.mine_tv_account_safety:
                startActivity(AccountSafetyAty.class, null);
                break;
            case R.id.mine_tv_my_account:
                startActivity(MyAccountAty.class, null);
                break;
            case R.id.mine_tv_my_location:
                startActivity(MyAddressAty.class, null);
                break;
            case R.id.mine_tv_recommend:
                startActivity(RecommendAty.class, null);
                break;
        }
    }

    @OnClick({R.id.mine_iv_setting, R.id.mine_tv_common_problem, R.id.mine_tv_on_line_service, R.id.mine_tv_become_technician})
    public void onNoCheckClick(View view) {
        switch (view.getId()) {
            case R.id.mine_iv_setting:
                startActivity(SettingAty.class, null);
                break;
            case R.id.mine_tv_become_technician:
                // Only shows a confirmation dialog. The download link is fetched after the user
                // confirms.
                becomeTechnicianDialog();
                break;
            case R.id.mine_tv_on_line_service:
                // The spinner shown here is removed in getCustomer's onFinish callback.
                showProgress();
                getCustomer();
                break;
            case R.id.mine_tv_common_problem:
                startActivity(CommonProblemsAty.class, null);
                break;
            default:
                break;
        }
    }

    private void showUserInfo(User user) {
        // A user object without an m_id is treated the same as no user, so an empty profile
        // response also shows the signed-out layout.
        if (null == user || TextUtils.isEmpty(user.getM_id())) {
            // 未登录状态
            ImageLoader.loadResId2Image(R.drawable.icon_user_default, mineCivUserHead, R.drawable.icon_user_default);
            mineTvLoginHintOrAlias.setText(getStr(R.string.login_or_register));
            mineIvVipLevel.setVisibility(View.GONE);
            mineTvOrderAllDot.setVisibility(View.GONE);
            mineTvAwaitPaymentDot.setVisibility(View.GONE);
            mineTvAwaitServiceDot.setVisibility(View.GONE);
            mineTvInServiceDot.setVisibility(View.GONE);
            mineTvFinishedDot.setVisibility(View.GONE);
        } else {
            // 已登录状态
            ImageLoader.loadUrl2Image(user.getAvatar_path(), mineCivUserHead, R.drawable.icon_user_default);
            // In this branch only the awaiting-payment and awaiting-service badges are updated.
            // The all, in-service and finished badges keep whatever visibility they already had.
            mineTvLoginHintOrAlias.setText(user.getNickname());

            String unpaid_order_count = user.getUnpaid_order_count();
            // 待支付数量角标，为空或为0时隐藏
            mineTvAwaitPaymentDot.setText(unpaid_order_count);
            // The count is compared as text. For example, "3" shows a badge reading 3, while "" or
            // "0" hides it.
            mineTvAwaitPaymentDot.setVisibility(TextUtils.isEmpty(unpaid_order_count) || "0".equals(unpaid_order_count) ? View.GONE : View.VISIBLE);

            String will_serviced_order_count = user.getWill_serviced_order_count();
            // 待服务数量角标，为空或为0时隐藏
            mineTvAwaitServiceDot.setText(will_serviced_order_count);
            mineTvAwaitServiceDot.setVisibility(TextUtils.isEmpty(will_serviced_order_count) || "0".equals(will_serviced_order_count) ? View.GONE : View.VISIBLE);

            // 获取VIP等级信息
            String identif_logo = user.getIdentif_logo();
            // With no logo URL the badge is hidden, so a VIP icon left over from an earlier
            // profile does not stay on screen.
            if (TextUtils.isEmpty(identif_logo)) {
                mineIvVipLevel.setVisibility(View.GONE);
            } else {
                mineIvVipLevel.setVisibility(View.VISIBLE);
                // A placeholder of 0 is passed, so no fallback drawable is supplied for the badge.
                ImageLoader.loadUrl2Image(identif_logo, mineIvVipLevel, 0);
            }
        }
    }

    // 跳转我的订单选择状态
    private void startMyOrder(String orderStatus) {
        Bundle bundle = new Bundle();
        // The status code travels as a string extra under the key orderStatus.
        bundle.putString("orderStatus", orderStatus);
        startActivity(MyOrderAty.class, bundle);
    }

    // 显示二维码弹窗
    private void showQRDialog(String qrImgUrl, String hint) {
        // Shown through the child fragment manager, which ties the dialog to this fragment rather
        // than to the hosting activity.
        new QRDialog().setQrImgUrl(qrImgUrl).setHint(hint).show(getChildFragmentManager(), "QR");
    }

    private void becomeTechnicianDialog() {
        new HintDialog()
                .setContent(getStr(R.string.become_technician_dialog_hint))
                .setConfirmBtnHint(getStr(R.string.leave_for))
                .setCallback(new HintDialog.Callback() {
                    @Override
                    public void onConfirm(View view, String content) {
                        // Only the confirm button leads anywhere. Cancelling just closes the
                        // dialog.
                        getArtificerDownload();
                    }

                    @Override
                    public void onCancel(View view, String content) {

                    }
                })
                .show(getChildFragmentManager(), "becomeTechnician");
    }

    private void skipBrowser(String url) {
        // An empty URL from the server ends here with a toast instead of firing an intent with an
        // empty URI.
        if (TextUtils.isEmpty(url)) {
            showToast(R.string.url_empty_hint);
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // An ACTION_VIEW intent with only a data URI lets the system choose which app opens the
        // link.
        startActivity(intent);
    }

    // 接口
    // 获取个人资料
    private void getInfo(String m_id, String fields_identify) {
        // The user id is always sent. fields_identify is added only when non-empty, and every call
        // in this class passes an empty string, so it is never sent.
        HttpParams httpParams = new HttpParams();
        httpParams.put("m_id", m_id);
        if (!TextUtils.isEmpty(fields_identify)) {
            httpParams.put("fields_identify", fields_identify);
        }
        new ApiTool<>().postApi("Center/getInfo", httpParams, new ApiListener<MilaTecResponse<User>>() {
            @Override
            public void onComplete(MilaTecResponse<User> response, Call call, Response okHttpResponse) {
                User user = response.getData();
                // The fresh profile is stored on the application before it is drawn, so other
                // screens can read the same data.
                application.setUserInfo(user);
                showUserInfo(user);
            }
        });
    }

    // 获取客服qr
    private void getCustomer() {
        new ApiTool<>().postApi("System/getCustomer", null, new ApiListener<MilaTecResponse<GetCustomerBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetCustomerBean> response, Call call, Response okHttpResponse) {
                // The QR image URL from the response is passed to the dialog together with the
                // online-service hint text.
                showQRDialog(response.getData().getCode_url(), getStr(R.string.on_line_qr_hint));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The spinner is dismissed in onFinish rather than in onComplete.
                removeProgress();
            }
        });
    }

    // 获取技师端下载地址并用浏览器打开
    private void getArtificerDownload() {
        new ApiTool<>().postApi("System/getArtificerDownload", null, new ApiListener<MilaTecResponse<GetArtificerDownloadBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetArtificerDownloadBean> response, Call call, Response okHttpResponse) {
                // Passes the returned URL to skipBrowser, which handles the empty case.
                skipBrowser(response.getData().getUrl());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                removeProgress();
            }
        });
    }
}
