/*
 * Loads the signed-in user's coupons into a pull-to-refresh list and returns the chosen coupon's
 * id to the caller. requestData (with a progress indicator) and a swipe both call getCoupon, which
 * posts the user id to "Flow/getCoupon". showCoupon then puts usable coupons first and disabled
 * ones after them, and gives the decoration one group the size of the usable part. Tapping a
 * coupon whose status is "0", on its row or on its function button, sets RESULT_OK with
 * RESULT_COUPON_ID and finishes.
 */
package com.milatec.infanttuinaclient.ui.order.use_coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.milatec.infanttuinaclient.bean.flow.GetCouponBean;
import com.milatec.infanttuinaclient.dec.group.GroupDecoration;
import com.milatec.infanttuinaclient.dec.group.bean.BaseGroupBean;
import com.milatec.infanttuinaclient.ui.BaseAty;
import com.milatec.infanttuinaclient.ui.order.use_coupon.adt.UseCouponAdt;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class UseCouponAty extends BaseAty {

    /**
     * Extra key under which the chosen coupon's cop_id goes into the result Intent.
     */
    public static final String RESULT_COUPON_ID = "couponId";

    @BindView(R.id.use_coupon_rv_content)
    RecyclerView useCouponRvContent;
    @BindView(R.id.use_coupon_srl_refresh)
    SwipeRefreshLayout useCouponSrlRefresh;

    private UseCouponAdt mUseCouponAdt;
    /**
     * Holds the header group over the usable coupons. showCoupon rebuilds it on each load and
     * onError clears it.
     */
    private GroupDecoration<BaseGroupBean> mDecoration;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();
        useCouponRvContent.setLayoutManager(new LinearLayoutManager(this));
        // Built once here and reused. Only its groups change between loads.
        mDecoration = new GroupDecoration<>(this, new GroupDecoration.Helper() {
            @Override
            public <T extends BaseGroupBean> void callback(View itemView, T bean) {

            }
        }).setDividerHeight(5);
        useCouponRvContent.addItemDecoration(mDecoration);
        // Starts with no data. The empty view set below shows while the list is empty.
        mUseCouponAdt = new UseCouponAdt(null);
        // Inflated against the RecyclerView for its layout params, but not attached, since the
        // adapter places it.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_icon_empty, useCouponRvContent, false);
        ImageLoader.loadResId2Image(R.drawable.icon_coupon_empty, emptyView.findViewById(R.id.empty_iv_icon), 0);
        ((TextView) emptyView.findViewById(R.id.empty_tv_hint)).setText(R.string.no_have_coupon_hint);
        mUseCouponAdt.setEmptyView(emptyView);
        BaseQuickAdapter.OnItemClickListener useCoupon = (adapter, view, position) -> {
            GetCouponBean.CouponItemBean item = mUseCouponAdt.getItem(position);
            // Only status "0" coupons can be picked. Taps on other rows do nothing, which matches
            // the adapter showing a disable reason on those rows.
            if ("0".equals(item.getStatus())) {
                Intent data = new Intent();
                data.putExtra(UseCouponAty.RESULT_COUPON_ID, item.getCop_id());
                setResult(RESULT_OK, data);
                finish();
            }
        };
        // The row and its use-now button both pick the coupon.
        mUseCouponAdt.setOnItemClickListener(useCoupon);
        // The method reference fits the same listener to the child-click signature, since both
        // take (adapter, view, position).
        mUseCouponAdt.setOnItemChildClickListener(useCoupon::onItemClick);
        useCouponRvContent.setAdapter(mUseCouponAdt);
        useCouponSrlRefresh.setColorSchemeColors(getClr(R.color.clr_main));
        // A swipe reloads without showProgress. The spinner is stopped in onFinish.
        useCouponSrlRefresh.setOnRefreshListener(() -> getCoupon(getLoginUserId()));
    }

    @Override
    protected void initialized() {
    }

    @Override
    protected void requestData() {
        showProgress();
        getCoupon(getLoginUserId());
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
        return R.layout.aty_use_coupon;
    }

    private void title() {
        setTitle(R.string.coupon);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.icon_back);
        }
    }

    /**
     * Example: 2 usable and 3 disabled coupons give a 5-row list, with the dec_coupon group
     * covering the first 2 rows.
     */
    private void showCoupon(GetCouponBean coupon) {
        List<GetCouponBean.CouponItemBean> usableList = coupon.getUsable_list();
        List<GetCouponBean.CouponItemBean> disableList = coupon.getDisable_list();

        // clearGroup comes first so repeated refreshes don't stack a new group on top of the old
        // ones.
        mDecoration.clearGroup().addGroup(ListUtils.getSize(usableList), new BaseGroupBean(R.layout.dec_coupon));
        List<GetCouponBean.CouponItemBean> couponList = new ArrayList<>();
        // An empty or null list is swapped for an empty ArrayList so that addAll always gets a
        // collection.
        couponList.addAll(ListUtils.isEmpty(usableList) ? new ArrayList<>() : usableList);
        couponList.addAll(ListUtils.isEmpty(disableList) ? new ArrayList<>() : disableList);
        mUseCouponAdt.setNewData(couponList);
    }

    private void getCoupon(String userId) {
        HttpParams params = new HttpParams();
        params.put("m_id", userId);
        new ApiTool<MilaTecResponse<GetCouponBean>>().postApi("Flow/getCoupon", params, new ApiListener<MilaTecResponse<GetCouponBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetCouponBean> response, Call call, Response rawResponse) {
                // Null data is replaced by an empty bean so showCoupon never receives null.
                showCoupon(null == response.getData() ? new GetCouponBean() : response.getData());
            }

            @Override
            public void onError(String responseCode, Call call, Response rawResponse) {
                super.onError(responseCode, call, rawResponse);
                // On failure both the groups and the rows are cleared, so no stale coupons or
                // headers stay on screen.
                mDecoration.clearGroup();
                mUseCouponAdt.setNewData(null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the spinner only if this load came from a swipe, since a load from
                // requestData never started it.
                if (useCouponSrlRefresh.isRefreshing())
                    useCouponSrlRefresh.setRefreshing(false);
            }
        });
    }
}
