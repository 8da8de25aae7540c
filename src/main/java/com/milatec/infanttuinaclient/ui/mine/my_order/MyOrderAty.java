/*
 * Shows the logged-in user's orders for one status tab and pages them from the OrderInfo/orderList
 * endpoint into a RecyclerView adapter, with pull-to-refresh and load-more. The string in
 * orderStatus drives every list request. refresh resets page to 1 and load advances it. The shared
 * orderList callback decides whether to replace or append rows by checking whether the swipe
 * spinner or the adapter's load-more is active. Row buttons open payment or evaluation, or run a
 * two-step cancel: fetch a notice, confirm it in a dialog, then cancel. A RESULT_OK from payment,
 * evaluation or details sets isRefresh, and onResume then reloads page 1.
 */
package com.milatec.infanttuinaclient.ui.mine.my_order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.util.ListUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.order_info.CancelNoticeBean;
import com.milatec.infanttuinaclient.bean.order_info.OrderListBean;
import com.milatec.infanttuinaclient.dec.DpLinearLayoutDecoration;
import com.milatec.infanttuinaclient.ui.BaseAty;
import com.milatec.infanttuinaclient.ui.dialog.HintDialog;
import com.milatec.infanttuinaclient.ui.mine.my_order.adt.MyOrderAdt;
import com.milatec.infanttuinaclient.ui.mine.my_order.evaluate.EvaluateAty;
import com.milatec.infanttuinaclient.ui.mine.my_order.order_details.OrderDetailsAty;
import com.milatec.infanttuinaclient.ui.payment.PaymentAty;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * <B>说明：</B>我的订单页面
 */
public class MyOrderAty extends BaseAty {

    /**
     * Request codes for the three screens started for result. onActivityResult only tests them for
     * equality, so any three distinct values work.
     */
    private static final int REQUEST_CODE_PAYMENT = 0x00000001;
    private static final int REQUEST_CODE_EVALUATE = 0x00000010;
    private static final int REQUEST_CODE_ORDER_DETAILS = 0x00000100;

    /**
     * Intent extra holding the initial status tag, one of the strings set as tab tags in
     * initClassify. A missing or empty extra falls back to "-1".
     */
    public static final String KEY_ORDER_STATUS = "orderStatus";

    @BindView(R.id.order_tlay_classify) TabLayout orderTlayClassify;
    @BindView(R.id.order_rv_content) RecyclerView orderRvContent;
    @BindView(R.id.order_srl_refresh) SwipeRefreshLayout orderSrlRefresh;

    /**
     * 当前选中的订单状态: {@code -1(全部) 0(待付款) 1(待服务) 2(服务中) 3(已完成)}
     * {@value MyOrderAty#KEY_ORDER_STATUS}
     */
    private String orderStatus;
    /**
     * Created with no data in initRecycler; orderList's callbacks replace or append its rows.
     */
    private MyOrderAdt mMyOrderAdt;

    /**
     * One-based page number sent as "p". refresh sets it to 1, load increments it before
     * requesting, and a failed load-more decrements it so the same page can be retried.
     */
    private int page = 1;
    /**
     * Set by onActivityResult after a child screen returns RESULT_OK, and consumed once by
     * onResume.
     */
    private boolean isRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_order;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {
        // A null or empty extra becomes "-1", the tag of the first tab.
        orderStatus = getIntent().getStringExtra(KEY_ORDER_STATUS);
        if (TextUtils.isEmpty(orderStatus))
            orderStatus = "-1";
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();
        isRefresh = false;
        initClassify();
        initRecycler();
        orderSrlRefresh.setColorSchemeColors(getClr(R.color.clr_main));
        // Reloads page 1 without the progress dialog. The spinner being active is what tells
        // orderList's callback to stop it and replace the data.
        orderSrlRefresh.setOnRefreshListener(() -> refresh(false));
    }

    @Override
    protected void requestData() {
        refresh(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before refreshing, so a later resume with no new result does not reload again.
        if(isRefresh) {
            isRefresh = false;
            refresh(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens leave the list unchanged.
        if (RESULT_OK != resultCode)
            return;
        if(requestCode == REQUEST_CODE_PAYMENT || requestCode == REQUEST_CODE_EVALUATE
                || requestCode == REQUEST_CODE_ORDER_DETAILS)
            isRefresh = true;
    }

    private void title() {
        setTitle(R.string.my_order);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.icon_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initClassify() {
        // Each tab's tag is the status string sent to the server. acquireSelectedClassifyPosition
        // and onTabSelected both read these tags, so they must stay distinct strings.
        orderTlayClassify.addTab(orderTlayClassify.newTab().setText(getStr(R.string.all)).setTag("-1"));
        orderTlayClassify.addTab(orderTlayClassify.newTab().setText(getStr(R.string.await_payment)).setTag("0"));
        orderTlayClassify.addTab(orderTlayClassify.newTab().setText(getStr(R.string.await_service)).setTag("1"));
        orderTlayClassify.addTab(orderTlayClassify.newTab().setText(getStr(R.string.in_service)).setTag("2"));
        orderTlayClassify.addTab(orderTlayClassify.newTab().setText(getStr(R.string.already_finish)).setTag("3"));
        // Selects the tab of orderStatus before the listener is added, so opening the screen loads
        // only once, in requestData.
        orderTlayClassify.getTabAt(acquireSelectedClassifyPosition(orderStatus)).select();
        orderTlayClassify.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // With neither the spinner nor load-more active, the response lands in orderList's
                // final branch and replaces the rows.
                orderStatus = (String) tab.getTag();
                refresh(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Returns the index of the tab whose tag equals orderStatus. Empty input or no match gives 0,
     * for example "2" gives 3 and "7" gives 0.
     */
    private int acquireSelectedClassifyPosition(String orderStatus) {
        if(TextUtils.isEmpty(orderStatus))
            return 0;
        int position = 0;
        int tabCount = orderTlayClassify.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = orderTlayClassify.getTabAt(i);
            if(orderStatus.equals(tab.getTag())) {
                position = i;
                break;
            }
        }
        return position;
    }

    private void initRecycler() {
        orderRvContent.setLayoutManager(new LinearLayoutManager(this));
        orderRvContent.addItemDecoration(new DpLinearLayoutDecoration(this, 10));
        mMyOrderAdt = new MyOrderAdt(null);
        // Inflated against the RecyclerView without attaching, then handed to the adapter, which
        // shows it when there are no rows.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_icon_empty, orderRvContent, false);
        ImageLoader.loadResId2Image(R.drawable.icon_order_empty, emptyView.findViewById(R.id.empty_iv_icon),
                R.drawable.icon_order_empty);
        TextView tvHint = emptyView.findViewById(R.id.empty_tv_hint);
        tvHint.setText(getStr(R.string.have_order_hint));
        mMyOrderAdt.setEmptyView(emptyView);
        mMyOrderAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Opens details with the row's order_id under "orderId". A RESULT_OK from details
                // marks the list for reload on resume.
                OrderListBean.ListBean item = mMyOrderAdt.getItem(position);
                bundle.putString("orderId", item.getOrder_id());
                startActivityForResult(OrderDetailsAty.class, bundle, REQUEST_CODE_ORDER_DETAILS);
            }
        });
        mMyOrderAdt.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the function and cancel buttons are handled; clicks on other child views
                // are ignored.
                switch (view.getId()) {
                    case R.id.order_tv_function:
                        functionBtnClick(mMyOrderAdt.getItem(position));
                        break;
                    case R.id.order_tv_cancel:
                        cancelOrderBtnClick(mMyOrderAdt.getItem(position));
                        break;
                }
            }
        });
        mMyOrderAdt.setEnableLoadMore(true);
        // Calls load when the list is scrolled to its end. The adapter is then loading, so
        // orderList's callback appends rows instead of replacing them.
        mMyOrderAdt.setOnLoadMoreListener(() -> load(), orderRvContent);
        orderRvContent.setAdapter(mMyOrderAdt);
    }

    /**
     * Offers cancellation only for status "0" and "1", both through cancelNotice. The first switch
     * turns the status string into an int, and other strings map to -1 and do nothing.
     */
    private void cancelOrderBtnClick(OrderListBean.ListBean item) {
        String status = item.getStatus();
        int s = -1;
        switch (status) {
            case "0":
                s = 0;
                break;
            case "1":
                s = 1;
                break;
            case "2":
                s = 2;
                break;
            case "3":
                s = 3;
                break;
        }
        switch (s) {
            case 0: {
                cancelNotice(getLoginUserId(), item.getOrder_id());
            }
            break;
            case 1: {
                cancelNotice(getLoginUserId(), item.getOrder_id());
            }
            break;
        }
    }

    /**
     * Status "0" opens payment and "3" opens evaluation, each with the order_id under "orderId".
     * Statuses "1", "2" and unknown strings do nothing.
     */
    private void functionBtnClick(OrderListBean.ListBean item) {
        Bundle bundle = new Bundle();
        String status = item.getStatus();
        int s = -1;
        switch (status) {
            case "0":
                s = 0;
                break;
            case "1":
                s = 1;
                break;
            case "2":
                s = 2;
                break;
            case "3":
                s = 3;
                break;
        }
        switch (s) {
            case 0: {
                bundle.putString("orderId", item.getOrder_id());
                startActivityForResult(PaymentAty.class, bundle, REQUEST_CODE_PAYMENT);
            }
            break;
            case 1: {
            }
            break;
            case 2: {
            }
            break;
            case 3: {
                bundle.putString("orderId", item.getOrder_id());
                startActivityForResult(EvaluateAty.class, bundle, REQUEST_CODE_EVALUATE);
            }
            break;
        }
    }

    /**
     * Always requests page 1; the callback then replaces the adapter data instead of appending.
     */
    private void refresh(boolean isShowProgress) {
        if(isShowProgress)
            showProgress();
        page = 1;
        orderList(getLoginUserId(), orderStatus, page + "");
    }

    /**
     * Advances page before the request, for example from 2 to request "3". If the request fails,
     * onError returns page to 2.
     */
    private void load() {
        page += 1;
        orderList(getLoginUserId(), orderStatus, page + "");
    }

    /**
     * Confirming calls cancelOrder; dismissing does nothing.
     */
    private void showCancelDialog(String orderId, String notice) {
        new HintDialog().setContent(notice).setCallback(new HintDialog.Callback() {
            @Override
            public void onConfirm(View v, String content) {
                cancelOrder(getLoginUserId(), orderId);
            }

            @Override
            public void onCancel(View v, String content) {

            }
        }).show(getSupportFragmentManager(), "cancelHint");
    }

    /**
     * Posts the user id, status tag and page. The callback chooses replace or append from the UI
     * state at the time the response arrives, not from the page number.
     */
    private void orderList(String userId, String orderStatus, String targetPage) {
        HttpParams params = new HttpParams();
        params.put("m_id", userId);
        params.put("status", orderStatus);
        params.put("p", targetPage);
        new ApiTool<MilaTecResponse<OrderListBean>>().postApi("OrderInfo/orderList", params, new ApiListener<MilaTecResponse<OrderListBean>>() {
            @Override
            public void onComplete(MilaTecResponse<OrderListBean> response, Call call, Response source) {
                List<OrderListBean.ListBean> data = response.getData().getList();
                // The branch order matters: a pull-to-refresh replaces data even if load-more was
                // also pending.
                if (orderSrlRefresh.isRefreshing()) {
                    orderSrlRefresh.setRefreshing(false);
                    mMyOrderAdt.setNewData(data);
                } else if (mMyOrderAdt.isLoading()) {
                    // An empty page ends load-more so the adapter stops asking; otherwise the rows
                    // are appended and the adapter is readied for the next page.
                    if (ListUtils.isEmpty(data))
                        mMyOrderAdt.loadMoreEnd();
                    else {
                        mMyOrderAdt.addData(data);
                        mMyOrderAdt.loadMoreComplete();
                    }
                } else {
                    // Covers the first load, tab changes and refreshes from onResume.
                    mMyOrderAdt.setNewData(data);
                }
            }

            @Override
            public void onError(String message, Call call, Response response) {
                super.onError(message, call, response);
                // On error a refresh or plain reload clears the list to the empty view, while a
                // failed load-more keeps the rows already shown.
                if (orderSrlRefresh.isRefreshing()) {
                    orderSrlRefresh.setRefreshing(false);
                    mMyOrderAdt.setNewData(null);
                } else if (mMyOrderAdt.isLoading()) {
                    // Undoes load's increment so the retry asks for the same page again, for
                    // example page 3 goes back to 2.
                    page--;
                    mMyOrderAdt.loadMoreFail();
                } else {
                    mMyOrderAdt.setNewData(null);
                }
            }
        });
    }

    private void cancelOrder(String userId, String orderId) {
        HttpParams params = new HttpParams();
        params.put("m_id", userId);
        params.put("order_id", orderId);
        new ApiTool<MilaTecResponse<Void>>().postApi("OrderInfo/cancelOrder", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response source) {
                showToast(response.getMessage());
                // Reports RESULT_OK to whatever started this screen once it finishes, then reloads
                // page 1 so the cancelled order shows its new status.
                setResult(RESULT_OK);
                refresh(false);
            }
        });
    }

    private void cancelNotice(String userId, String orderId) {
        HttpParams params = new HttpParams();
        params.put("m_id", userId);
        params.put("order_id", orderId);
        new ApiTool<MilaTecResponse<CancelNoticeBean>>().postApi("OrderInfo/cancelNotice", params, new ApiListener<MilaTecResponse<CancelNoticeBean>>() {
            @Override
            public void onComplete(MilaTecResponse<CancelNoticeBean> response, Call call, Response source) {
                // The server-provided notice becomes the dialog text. The order is only cancelled
                // after the user confirms.
                showCancelDialog(orderId, response.getData().getNotice());
            }
        });
    }
}
