/*
 * Shows the outcome of a recharge, filled in from two intent extras read in initialized(). On
 * success it posts the order id to the server, writes the credited amount into a header and lists
 * the returned coupons. On failure it shows an empty view with a message and a button that closes
 * the screen. onCreateActivity() and requestData() both branch on rechargeResult, so they depend
 * on initialized() having set it first.
 */
package com.milatec.infanttuinaclient.ui.recharge.result;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.center.ArterRechargeBean;
import com.milatec.infanttuinaclient.ui.BaseAty;
import com.milatec.infanttuinaclient.ui.recharge.result.adt.RechargeResultAdt;

import okhttp3.Call;
import okhttp3.Response;

public class RechargeResultAty extends BaseAty {

    /**
     * Callers put the result flag under KEY_RECHARGE_RESULT, and under KEY_PARAM either the
     * recharge order id (success) or an error message (failure).
     */
    public static final String KEY_RECHARGE_RESULT  = "rechargeResult";
    public static final String KEY_PARAM            = "param";
    //充值的结果充值成功
    public static final String VALUE_RECHARGE_RESULT_SUCCEED = "succeed";
    public static final String VALUE_RECHARGE_RESULT_ERROR = "error";


    @BindView(R.id.recharge_rv_content)
    RecyclerView rechargeRvContent;

    private RechargeResultAdt mRechargeResultAdt;
    private String rechargeResult;
    private String param;
    /**
     * Assigned only when the success header is inflated; arterRecharge writes the amount into it.
     */
    private TextView rechargeResultTvSum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_recharge_result;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {
        Intent intent = getIntent();
        rechargeResult = intent.getStringExtra(KEY_RECHARGE_RESULT);
        param = intent.getStringExtra(KEY_PARAM);
        // An absent or empty result flag counts as an error, so the screen falls back to the error
        // layout.
        if (TextUtils.isEmpty(rechargeResult))
            rechargeResult = VALUE_RECHARGE_RESULT_ERROR;
        // Success without an order id leaves nothing to fetch, so the screen closes; an error
        // without a message gets the generic error string so the error view has text to show.
        if (TextUtils.isEmpty(param) && VALUE_RECHARGE_RESULT_SUCCEED.equals(rechargeResult))
            finish();
        else if (TextUtils.isEmpty(param) && VALUE_RECHARGE_RESULT_ERROR.equals(rechargeResult))
            param = getStr(R.string.recharge_error);
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();
        rechargeRvContent.setLayoutManager(new LinearLayoutManager(this));
        rechargeRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // With the success header at position 0, position 1 (the first coupon) gets 15dp
                // side margins only, and positions 2 and later also get 10dp above to separate
                // them from the previous coupon.
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                // side margins for everything after the header, top spacing between items
                if (0 < childAdapterPosition){
                    outRect.left = dp2px(15);
                    outRect.right = dp2px(15);
                }
                if (1 < childAdapterPosition)
                    outRect.top = dp2px(10);
            }
        });
        // Starts with no data; coupons arrive later through setNewData in arterRecharge.
        mRechargeResultAdt = new RechargeResultAdt(null);
        if (VALUE_RECHARGE_RESULT_SUCCEED.equals(rechargeResult)){
            View inflate = LayoutInflater.from(this).inflate(R.layout.head_recharge_result, rechargeRvContent, false);
            rechargeResultTvSum = inflate.findViewById(R.id.recharge_result_tv_sum);
            mRechargeResultAdt.addHeaderView(inflate);
        }else{
            View inflate = LayoutInflater.from(this).inflate(R.layout.layout_recharge_result_empty, rechargeRvContent, false);
            ((TextView) inflate.findViewById(R.id.recharge_result_tv_error_hint)).setText(param);
            inflate.findViewById(R.id.recharge_result_fbtn_again_attempt).setOnClickListener(v -> {
                finish();
            });
            mRechargeResultAdt.setEmptyView(inflate);
        }
        rechargeRvContent.setAdapter(mRechargeResultAdt);
    }

    @Override
    protected void requestData() {
        // Only the success case calls the server; param holds the recharge order id here.
        if (VALUE_RECHARGE_RESULT_SUCCEED.equals(rechargeResult)){
            showProgress();
            arterRecharge(getLoginUserId(), param);
        }
    }

    private void title() {
        setTitle(VALUE_RECHARGE_RESULT_SUCCEED.equals(rechargeResult) ? R.string.recharge_succeed : R.string.recharge_error);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar){
            actionBar.setHomeAsUpIndicator(R.drawable.icon_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * 充值成功后的返回值
     */
    private void arterRecharge(String mId, String rechargeOrderId){
        // Sends the user id and order id; on completion the header amount uses the same money
        // format string as the recharge list, and setNewData replaces the adapter contents with
        // the returned coupons.
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("recharge_order_id", rechargeOrderId);
        new ApiTool<MilaTecResponse<ArterRechargeBean>>().postApi("Center/arterRecharge", params, new ApiListener<MilaTecResponse<ArterRechargeBean>>() {
            @Override
            public void onComplete(MilaTecResponse<ArterRechargeBean> response, Call call, Response rawResponse) {
                ArterRechargeBean arterRechargeBean = response.getData();
                rechargeResultTvSum.setText(String.format(getStr(R.string.money), arterRechargeBean.getRecharge_amounts()));
                mRechargeResultAdt.setNewData(arterRechargeBean.getCoupon_list());
            }
        });
    }
}
