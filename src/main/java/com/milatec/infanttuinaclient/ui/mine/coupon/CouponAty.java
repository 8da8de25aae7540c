/*
 * Lists the logged-in user's coupons, with usable ones first, unusable ones after, and a group
 * header over the usable block. The first load and each pull-to-refresh post the user id as m_id
 * to Flow/getCoupon. On success, showCoupon rebuilds the header group and the rows together. On
 * failure both are cleared, so the empty view with the coupon icon and hint appears.
 */
package com.milatec.infanttuinaclient.ui.mine.coupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.util.ListUtils;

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
import com.milatec.infanttuinaclient.ui.mine.coupon.adt.CouponAdt;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 优惠券
 */
public class CouponAty extends BaseAty {

    @BindView(R.id.coupon_srl_refresh)
    SwipeRefreshLayout couponSrlRefresh;
    @BindView(R.id.coupon_rv_content)
    RecyclerView couponRvContent;

    /**
     * Rebuilt on each response so the group size matches the adapter's current rows.
     */
    private GroupDecoration<BaseGroupBean> mDecoration;
    private CouponAdt mCouponAdt;

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_coupon;
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle bundle) {
        title();
        couponRvContent.setLayoutManager(new LinearLayoutManager(this));
        // The helper callback does nothing, so no header view is set up per bean.
        mDecoration = new GroupDecoration<>(this, new GroupDecoration.Helper() {
            @Override
            public <T extends BaseGroupBean> void callback(View view, T bean) {

            }
        }).setDividerHeight(5);
        couponRvContent.addItemDecoration(mDecoration);

        // The custom empty view is set before any request is made, so it covers both the first
        // empty state and an emptied list after an error.
        mCouponAdt = new CouponAdt(null);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_icon_empty, couponRvContent, false);
        ImageView iconEmptyIvIcon = emptyView.findViewById(R.id.empty_iv_icon);
        ImageLoader.loadResId2Image(R.drawable.icon_coupon_empty, iconEmptyIvIcon, 0);
        TextView iconEmptyTvHint = emptyView.findViewById(R.id.empty_tv_hint);
        iconEmptyTvHint.setText(R.string.no_have_coupon_hint);
        mCouponAdt.setEmptyView(emptyView);
        couponRvContent.setAdapter(mCouponAdt);

        couponSrlRefresh.setColorSchemeColors(getClr(R.color.clr_main));
        // A pull-down requests again with the current login id but skips showProgress, so the
        // spinner is the only loading sign until onFinish stops it.
        couponSrlRefresh.setOnRefreshListener(() -> getCoupon(getLoginUserId()));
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void title() {
        setTitle(R.string.coupon);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.icon_back);
        }
    }

    private void showCoupon(GetCouponBean getCouponBean) {
        List<GetCouponBean.CouponItemBean> usable_list = getCouponBean.getUsable_list();
        List<GetCouponBean.CouponItemBean> disable_list = getCouponBean.getDisable_list();

        // Exactly one group spans the first N rows, where N is the usable count. Example: 3 usable
        // and 2 disabled coupons give 5 rows, and the dec_coupon header groups rows 0 to 2,
        // leaving rows 3 and 4 outside any group.
        mDecoration.clearGroup().addGroup(ListUtils.getSize(usable_list), new BaseGroupBean(R.layout.dec_coupon));

        // A fresh list joins both parts, and an empty list stands in for a null or empty part, so
        // usable coupons come before disabled ones and the row order matches the group size set
        // above.
        List<GetCouponBean.CouponItemBean> data = new ArrayList<>();
        data.addAll(ListUtils.isEmpty(usable_list) ? new ArrayList<>() : usable_list);
        data.addAll(ListUtils.isEmpty(disable_list) ? new ArrayList<>() : disable_list);
        mCouponAdt.setNewData(data);
    }

    /**
     * 优惠券列表
     *
     * @param m_id 用户id
     */
    private void getCoupon(String m_id) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        new ApiTool<MilaTecResponse<GetCouponBean>>().postApi("Flow/getCoupon", params, new ApiListener<MilaTecResponse<GetCouponBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetCouponBean> response, Call call, Response rawResponse) {
                // A missing data object is replaced by an empty GetCouponBean, so showCoupon still
                // runs and resets the list instead of keeping old rows.
                showCoupon(null == response.getData() ? new GetCouponBean() : response.getData());
            }

            @Override
            public void onError(String message, Call call, Response response) {
                super.onError(message, call, response);
                // The group and the rows are cleared together so the decoration keeps no group
                // over rows that are gone; setNewData(null) empties the adapter and brings up the
                // empty view.
                mDecoration.clearGroup();
                mCouponAdt.setNewData(null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the pull-to-refresh spinner only when one is showing; a load started by
                // requestData does not start it.
                if (couponSrlRefresh.isRefreshing()) {
                    couponSrlRefresh.setRefreshing(false);
                }
            }
        });
    }

}
