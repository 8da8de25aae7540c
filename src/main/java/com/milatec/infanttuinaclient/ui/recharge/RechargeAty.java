/*
 * Recharge screen for the id passed as "aId". It loads amount options from System/getRechargeRules
 * into a two-column grid and lets the user pick one option and one payment view (ali sets "1",
 * wechat sets "2"). Confirm chains requests: createRechargeOrder stores the order, then doBRPay
 * fetches a PayRequest for Pay.pay. The callback registered in onResume posts Center/appCallback
 * and opens RechargeResultAty with the outcome.
 */
package com.milatec.infanttuinaclient.ui.recharge;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.FButton;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.center.CreateRechargeOrderBean;
import com.milatec.infanttuinaclient.bean.system.GetRechargeRulesBean;
import com.milatec.infanttuinaclient.ui.BaseAty;
import com.milatec.infanttuinaclient.ui.protocol.ProtocolAty;
import com.milatec.infanttuinaclient.ui.recharge.adt.RechargeSumAdt;
import com.milatec.infanttuinaclient.ui.recharge.result.RechargeResultAty;
import com.milatec.infanttuinaclient.view.measure_recycler.CannotVerticalScrollGridLayoutManager;
import com.milatec.pay.Pay;
import com.milatec.pay.modle.PayRequest;

import okhttp3.Call;
import okhttp3.Response;

public class RechargeAty extends BaseAty {

    /**
     * Extra key for the id sent as a_id with the order; an empty value closes the screen.
     */
    public static final String KEY_A_ID = "aId";
    @BindView(R.id.recharge_rv_sum)
    RecyclerView rechargeRvSum;
    @BindView(R.id.recharge_tv_ali)
    TextView rechargeTvAli;
    @BindView(R.id.recharge_tv_wechat)
    TextView rechargeTvWechat;
    @BindView(R.id.recharge_fbtn_confirm)
    FButton rechargeFbtnConfirm;

    private String aId;
    private RechargeSumAdt mRechargeSumAdt;
    /**
     * Holds "1" or "2" depending on the selected payment view; it is set at start because
     * onCreateActivity performs a click on the ali view.
     */
    private String mCurrentPaymentType;
    /**
     * Set from the createRechargeOrder response, and later read by doBRPay and by the
     * payment-status callback.
     */
    private CreateRechargeOrderBean mCurrentRechargeOrder;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();
        // Routes through onViewClicked, so the ali option starts selected and mCurrentPaymentType
        // starts as "1".
        rechargeTvAli.performClick();
        rechargeRvSum.setLayoutManager(new CannotVerticalScrollGridLayoutManager(this, 2));
        // Even positions (left column) get 40dp on the left and 20dp on the right, and odd
        // positions mirror this. The first row gets a 10dp top offset and later rows 20dp; for
        // example, position 3 gets left 20dp, right 40dp and top 20dp.
        rechargeRvSum.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int space1 = dp2px(20);
                int space2 = dp2px(40);
                int space3 = dp2px(10);
                int space4 = dp2px(20);
                int position = parent.getChildAdapterPosition(view);

                switch (position % 2) {
                    case 0:
                        outRect.left = space2;
                        outRect.right = space1;
                        break;
                    case 1:
                        outRect.left = space1;
                        outRect.right = space2;
                        break;
                }
                if (2 > position) {
                    outRect.top = space3;
                } else {
                    outRect.top = space4;
                }
            }
        });
        mRechargeSumAdt = new RechargeSumAdt();
        // Tapping an option only records it as selected; the order reads that choice when confirm
        // is pressed.
        mRechargeSumAdt.setOnItemClickListener((adapter, view, position) -> mRechargeSumAdt.setSelectedPosition(position));
        rechargeRvSum.setAdapter(mRechargeSumAdt);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_recharge;
    }

    @Override
    protected void initialized() {
        aId = getIntent().getStringExtra(KEY_A_ID);
        if (TextUtils.isEmpty(aId)) finish();
    }

    @Override
    protected void requestData() {
        showProgress();
        getRechargeRules();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registers a callback on every resume that confirms the current order with the server. It
        // reads mCurrentRechargeOrder at the moment it is invoked.
        Pay.payStatusCallback(() -> appCallback(getLoginUserId(), mCurrentRechargeOrder.getRecharge_order_id()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_rule, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_rule) {
            Bundle bundle = new Bundle();
            // Opens ProtocolAty with flag "rec_rule" to show the rule article from the menu.
            bundle.putString(ProtocolAty.KEY_ARTICLE_FLAG, "rec_rule");
            startActivity(ProtocolAty.class, bundle);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.recharge_tv_wechat, R.id.recharge_tv_ali, R.id.recharge_fbtn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recharge_tv_wechat:
                // Tapping the option that is already selected does nothing. Otherwise this view is
                // selected and the other cleared, so exactly one payment view stays selected.
                if (view.isSelected()) return;
                view.setSelected(true);
                rechargeTvAli.setSelected(false);
                mCurrentPaymentType = "2";
                break;
            case R.id.recharge_tv_ali:
                if (view.isSelected()) return;
                view.setSelected(true);
                rechargeTvWechat.setSelected(false);
                mCurrentPaymentType = "1";
                break;
            case R.id.recharge_fbtn_confirm:
                // With no options loaded, confirm does nothing; otherwise the order uses the
                // adapter's selected item.
                if (ListUtils.isEmpty(mRechargeSumAdt.getData())) return;
                GetRechargeRulesBean.ListBean rechargeSum = mRechargeSumAdt.getItem(mRechargeSumAdt.getSelectedPosition());
                createRechargeOrder(getLoginUserId(), aId, rechargeSum.getIdentif());
                break;
            default:
                break;
        }
    }

    private void title() {
        setTitle(R.string.recharge);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setHomeAsUpIndicator(R.drawable.icon_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Passes the outcome under "rechargeResult", and the order id or error text under "param".
     */
    private void startRechargeResult(String rechargeResult, String param) {
        Bundle bundle = new Bundle();
        bundle.putString("rechargeResult", rechargeResult);
        bundle.putString("param", param);
        startActivity(RechargeResultAty.class, bundle);
    }

    private void getRechargeRules() {
        new ApiTool<MilaTecResponse<GetRechargeRulesBean>>().postApi("System/getRechargeRules", null, new ApiListener<MilaTecResponse<GetRechargeRulesBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetRechargeRulesBean> response, Call call, Response response1) {
                // Replaces the grid's items with the server's list.
                mRechargeSumAdt.setNewData(response.getData().getList());
            }
        });
    }

    private void createRechargeOrder(String m_id, String a_id, String identif) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("a_id", a_id);
        params.put("identif", identif);
        new ApiTool<MilaTecResponse<CreateRechargeOrderBean>>()
                .postApi("Center/createRechargeOrder", params, new ApiListener<MilaTecResponse<CreateRechargeOrderBean>>() {
                    @Override
                    public void onComplete(MilaTecResponse<CreateRechargeOrderBean> response, Call call, Response response1) {
                        mCurrentRechargeOrder = response.getData();
                        // Order creation leads straight into payment, using the new order id and
                        // whatever payment type is current when this response arrives.
                        doBRPay(getLoginUserId(), mCurrentRechargeOrder.getRecharge_order_id(), mCurrentPaymentType);
                    }
                });
    }

    private void doBRPay(String m_id, String recharge_order_id, String payment) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("recharge_order_id", recharge_order_id);
        params.put("payment", payment);
        new ApiTool<MilaTecResponse<PayRequest>>()
                .postApi("Center/doBRPay", params, new ApiListener<MilaTecResponse<PayRequest>>() {
                    @Override
                    public void onComplete(MilaTecResponse<PayRequest> response, Call call, Response response1) {
                        // Hands the server's PayRequest to the Pay library, using this activity.
                        Pay.pay(RechargeAty.this, response.getData());
                    }
                });
    }

    /**
     * Success opens the result screen with "succeed" and the order id; failure opens it with
     * "error" and the error message.
     */
    private void appCallback(String m_id, String recharge_order_id) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("recharge_order_id", recharge_order_id);
        new ApiTool<MilaTecResponse<Void>>()
                .postApi("Center/appCallback", params, new ApiListener<MilaTecResponse<Void>>() {
                    @Override
                    public void onComplete(MilaTecResponse<Void> response, Call call, Response response1) {
                        startRechargeResult("succeed", recharge_order_id);
                    }

                    @Override
                    public void onError(String error, Call call, Response response) {
                        startRechargeResult("error", error);
                    }
                });
    }
}
