/*
 * Shows the signed-in user's followed technicians in a paged, pull-to-refresh list, and opens a
 * technician's details when one is tapped. Coordinates come from ProjectCache in initialized.
 * requestData loads the first page when both coordinates are present; otherwise it asks for
 * location permission, and a successful fix is cached and fed back into requestData. Every request
 * goes through myAttention, whose callback replaces or appends rows depending on whether the swipe
 * layout is refreshing or the adapter is loading more. The page counter, the coordinates and the
 * isRefresh flag are shared by all of these paths.
 */
package com.milatec.infanttuinaclient.ui.mine.my_attention;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import cn.zero.android.common.permission.PermissionFail;
import cn.zero.android.common.permission.PermissionSuccess;
import cn.zero.android.common.util.ListUtils;

import com.amap.api.location.AMapLocation;
import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.center.MyAttentionBean;
import com.milatec.infanttuinaclient.config.ProjectCache;
import com.milatec.infanttuinaclient.dec.DpLinearLayoutDecoration;
import com.milatec.infanttuinaclient.ui.BaseAty;
import com.milatec.infanttuinaclient.ui.mine.my_attention.adt.MyAttentionAdt;
import com.milatec.infanttuinaclient.ui.technician.details.TechnicianDetailsAty;
import com.milatec.map.location.LocationListener;
import com.milatec.map.location.MilaTecLocationApi;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * description ：我的关注
 */
public class MyAttentionAty extends BaseAty {

    @BindView(R.id.my_attention_rv_content)
    RecyclerView myAttentionRvContent;
    @BindView(R.id.my_attention_srl_refresh)
    SwipeRefreshLayout myAttentionSrlRefresh;
    //******************************************Field****************************************
    private static final int REQUEST_CODE = 1;
    /**
     * Adapter for the list. It supplies the item for a clicked position and the load-more state
     * that myAttention's callback branches on.
     */
    private MyAttentionAdt mMyAttentionAdt;

    /**
     * Latitude and longitude as strings, sent unchanged with every page request; an empty value
     * means there is no location yet and triggers the permission request.
     */
    private String lat;
    private String lng;
    /**
     * Set when the details screen returns RESULT_OK, so that the next onResume reloads page one.
     */
    private boolean isRefresh = false;
    /**
     * Page number sent as p, starting at 1; refresh resets it to 1 and load increments it before
     * each request.
     */
    private int page = 1;
    //************************************Implement Method***********************************


    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();

        myAttentionRvContent.setLayoutManager(new LinearLayoutManager(this));
        myAttentionRvContent.addItemDecoration(new DpLinearLayoutDecoration(this, 1, 1));
        mMyAttentionAdt = new MyAttentionAdt();
        // 空白布局
        View empty = LayoutInflater.from(this).inflate(R.layout.layout_icon_empty, myAttentionRvContent, false);
        ImageLoader.loadResId2Image(R.drawable.icon_attention_empty, empty.findViewById(R.id.empty_iv_icon), 0);
        TextView emptyHint = empty.findViewById(R.id.empty_tv_hint);
        emptyHint.setText(R.string.no_have_attention_hint);
        // The adapter shows this view whenever the list has no items.
        mMyAttentionAdt.setEmptyView(empty);
        // 上拉加载更多
        mMyAttentionAdt.setEnableLoadMore(true);
        // item点击事件
        mMyAttentionAdt.setOnItemClickListener((adapter, view, position) -> {
            Bundle extras = new Bundle();
            // The followed technician's a_id is passed as artId, and REQUEST_CODE lets
            // onActivityResult recognise the return from the details screen.
            extras.putString("artId", mMyAttentionAdt.getItem(position).getA_id());
            startActivityForResult(TechnicianDetailsAty.class, extras, REQUEST_CODE);
        });
        // Passing the RecyclerView lets the adapter call load when scrolling reaches the end of
        // the list.
        mMyAttentionAdt.setOnLoadMoreListener(this::load, myAttentionRvContent);
        myAttentionRvContent.setAdapter(mMyAttentionAdt);

        myAttentionSrlRefresh.setColorSchemeColors(getClr(R.color.clr_main));
        // Pull-to-refresh reloads page one without the progress dialog; the layout's refreshing
        // state tells the callback to replace the list.
        myAttentionSrlRefresh.setOnRefreshListener(() -> refresh(false));
    }

    @Override
    protected void initialized() {
        // Read here so that requestData can choose between locating and loading; cached
        // coordinates are used as they are.
        lat = ProjectCache.getLat();
        lng = ProjectCache.getLng();
    }

    @Override
    protected void requestData() {
        // 定位数据
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            requestLocation();
        } else {
            refresh(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so a result from the details screen is acted on
        // here. The flag is cleared first so the reload happens only once.
        if (isRefresh) {
            isRefresh = false;
            refresh(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return, or any other non-OK result, leaves the list as it is.
        if (RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE:
                isRefresh = true;
                break;
            default:
                break;
        }
    }

    /**
     * Runs when the permissions requested with code 304 are granted, and starts a single location
     * request.
     */
    @PermissionSuccess(requestCode = 304)
    public void requestSuccess() {
        MilaTecLocationApi.getInstance(this).setLocationListener(new LocationListener() {
            @Override
            public void onLocationSuccess(AMapLocation aMapLocation) {
                // Stopped on the first fix so that the listener does not call requestData
                // repeatedly.
                MilaTecLocationApi.getInstance(MyAttentionAty.this).stop();
                // 获取定位纬度
                lat = aMapLocation.getLatitude() + "";
                // 获取定位经度
                lng = aMapLocation.getLongitude() + "";
                // The coordinates are cached, so the nested requestData now sees both values set
                // and calls refresh(true).
                ProjectCache.saveLatLng(lat, lng);
                requestData();
            }

            @Override
            public void onLocationFail() {
                // On failure the coordinates stay empty and no list request is sent.
                MilaTecLocationApi.getInstance(MyAttentionAty.this).stop();
                //定位失败
            }
        }).start();
    }

    @PermissionFail(requestCode = 304)
    public void requestFailure() {
        showToast(R.string.locate_error_hint);
    }

    @Override
    protected BasePresenter getPresenter() {
        // There is no presenter; every request is made directly from this activity.
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_attention;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    //****************************************private*************************************

    private void title() {
        setTitle(R.string.my_attention);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.icon_back);
        }
    }

    /**
     * 定位权限请求
     */
    public void requestLocation() {
        // All three permissions share request code 304, which matches the @PermissionSuccess and
        // @PermissionFail handlers.
        requestPermissions(304,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 刷新
     *
     * @param showProgress 是否显示弹窗
     */
    private void refresh(boolean showProgress) {
        if (showProgress) {
            showProgress();
        }
        // Goes back to the first page; for example, after a pull while on page 3, the next
        // load-more asks for page 2.
        page = 1;
        myAttention(getLoginUserId(), lat, lng, page + "");
    }

    /**
     * 加载更多
     */
    private void load() {
        // The page is incremented before the request is sent, so the first load-more after page
        // one asks for p=2.
        page++;
        myAttention(getLoginUserId(), lat, lng, page + "");
    }

    // 我的关注
    private void myAttention(String userId, String lat, String lng, String page) {
        HttpParams params = new HttpParams();
        params.put("m_id", userId);
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("p", page);
        // 网络请求
        new ApiTool<MilaTecResponse<MyAttentionBean>>().postApi("Center/myAttention", params, new ApiListener<MilaTecResponse<MyAttentionBean>>() {
            @Override
            public void onComplete(MilaTecResponse<MyAttentionBean> response, Call call, Response rawresponse) {
                List<MyAttentionBean.ListBean> list = response.getData().getList();
                // The branch order matters. A pull-to-refresh replaces the list and stops the
                // spinner. A load-more in progress appends the rows, or ends loading on an empty
                // page. Anything else, such as the first load from refresh(true) or the reload
                // from onResume, replaces the list.
                if (myAttentionSrlRefresh.isRefreshing()) {
                    myAttentionSrlRefresh.setRefreshing(false);
                    mMyAttentionAdt.setNewData(list);
                } else if (mMyAttentionAdt.isLoading()) {
                    // An empty page marks the end, so the adapter stops asking for more.
                    if (ListUtils.isEmpty(list)) {
                        mMyAttentionAdt.loadMoreEnd();
                    } else {
                        mMyAttentionAdt.addData(list);
                        mMyAttentionAdt.loadMoreComplete();
                    }
                } else {
                    mMyAttentionAdt.setNewData(list);
                }
            }

            @Override
            public void onError(String msg, Call call, Response rawResponse) {
                super.onError(msg, call, rawResponse);
                // A failed pull-to-refresh clears the list, which brings up the empty view. A
                // failed load-more is marked as failed in the adapter.
                if (myAttentionSrlRefresh.isRefreshing()) {
                    myAttentionSrlRefresh.setRefreshing(false);
                    mMyAttentionAdt.setNewData(null);
                } else if (mMyAttentionAdt.isLoading()) {
                    MyAttentionAty.this.page--;
                    mMyAttentionAdt.loadMoreFail();
                }
            }
        });
    }

}
