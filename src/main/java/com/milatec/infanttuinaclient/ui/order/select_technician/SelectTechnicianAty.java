/*
 * Shows a paged, pull-to-refresh list of technicians for one skill near a service address, and
 * returns the chosen technician's art id to the caller. initialized() reads the skill id, the
 * address and an optional service time from the launching intent, and closes the screen if the
 * skill id or address is missing. refresh() and load() share one page counter and both call
 * getArtList. Its callback replaces or appends the list depending on whether the swipe layout is
 * refreshing or the adapter is loading more. Tapping a row sets RESULT_OK with RESULT_ART_ID and
 * finishes.
 */
package com.milatec.infanttuinaclient.ui.order.select_technician;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.util.ListUtils;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.center.AddressesBean;
import com.milatec.infanttuinaclient.bean.flow.GetArtListBean;
import com.milatec.infanttuinaclient.dec.DpLinearLayoutDecoration;
import com.milatec.infanttuinaclient.ui.BaseAty;
import com.milatec.infanttuinaclient.ui.dialog.service_time.ServiceTimeDialog;
import com.milatec.infanttuinaclient.ui.order.select_technician.adt.SelectTechnicianAdt;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SelectTechnicianAty extends BaseAty {
    /**
     * Intent extra keys read in initialized(). The skill id and the address are required; the
     * service time may be absent.
     */
    public static final String KEY_SKILL_ID = "skillId";
    public static final String KEY_SERVICE_TIME = "serviceTime";
    public static final String KEY_SERVICE_ADDRESS = "serviceAddress";

    /**
     * Result extra key that holds the selected row's art id.
     */
    public static final String RESULT_ART_ID = "artId";

    @BindView(R.id.select_technician_rv_content)
    RecyclerView selectTechnicianRvContent;
    @BindView(R.id.select_technician_srl_refresh)
    SwipeRefreshLayout selectTechnicianSrlRefresh;

    private SelectTechnicianAdt mTechnicianAdt;
    /**
     * Page number sent as "p". It starts at 1, refresh() resets it to 1 and load() increments it.
     */
    private int page = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_select_technician;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields, which stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.icon_back);
        }

        selectTechnicianRvContent.setLayoutManager(new LinearLayoutManager(this));
        selectTechnicianRvContent
                .addItemDecoration(new DpLinearLayoutDecoration(this, 1, 1));
        mTechnicianAdt = new SelectTechnicianAdt();
        // The adapter shows this empty view whenever its data is empty, including after a failed
        // pull-to-refresh, which sets null data.
        mTechnicianAdt.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty, selectTechnicianRvContent, false));
        mTechnicianAdt.setEnableLoadMore(true);
        mTechnicianAdt.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // The clicked position indexes the adapter's current data, so the returned art id
            // belongs to the row shown at that index.
            intent.putExtra(RESULT_ART_ID, mTechnicianAdt.getItem(position).getArt_id());
            setResult(RESULT_OK, intent);
            finish();
        });
        // When the list is scrolled to its end, load() fetches the next page.
        mTechnicianAdt.setOnLoadMoreListener(() -> load(), selectTechnicianRvContent);
        selectTechnicianRvContent.setAdapter(mTechnicianAdt);

        selectTechnicianSrlRefresh.setColorSchemeColors(getClr(R.color.clr_main));
        // Pull-to-refresh calls refresh(false), which skips the progress indicator because the
        // swipe spinner is already showing.
        selectTechnicianSrlRefresh.setOnRefreshListener(() -> refresh(false));

    }

    @Override
    protected void initialized() {
        Intent intent = getIntent();
        skillId = intent.getStringExtra(KEY_SKILL_ID);
        mServiceTime = intent.getParcelableExtra(KEY_SERVICE_TIME);
        mServiceAddress = intent.getParcelableExtra(KEY_SERVICE_ADDRESS);
        // Without an address there is no lat/lng to send, and without a skill id the request names
        // no skill, so the screen closes instead of querying.
        if (null == mServiceAddress || TextUtils.isEmpty(skillId)) {
            finish();
            return;
        }
        lat = mServiceAddress.getLat();
        lng = mServiceAddress.getLng();

        // If no service time was passed, serviceTime stays null and getArtList leaves out the
        // service_time parameter entirely.
        if (null != mServiceTime) {
            serviceTime = String.format(getStr(R.string.upload_service_time), mServiceTime.getYear(), mServiceTime.getMonth(), mServiceTime.getDay(),
                    mServiceTime.getTime());
        }
    }

    @Override
    protected void requestData() {
        // The first request goes through refresh(true), so it shows the progress indicator. Since
        // the swipe layout is not refreshing and the adapter is not loading, its result replaces
        // the list in the final else branch of onComplete.
        refresh(true);
    }

    private void refresh(boolean isShowProgress) {
        if (isShowProgress) showProgress();
        page = 1;
        getArtList(getLoginUserId(), skillId, lat, lng, serviceTime, page + "");
    }

    private void load() {
        // Incremented before the request is sent. For example, after the first page and two
        // load-more calls, the request carries p = "3".
        page++;
        getArtList(getLoginUserId(), skillId, lat, lng, serviceTime, page + "");
    }

    private String lat;
    private String lng;
    private String skillId;
    private String serviceTime;
    private AddressesBean.LocationItemBean mServiceAddress;
    private ServiceTimeDialog.ServiceTime mServiceTime;

    /**
     * Posts to Flow/getArtList with every argument as a string, and the page already converted,
     * such as "1".
     */
    private void getArtList(String userId, String skillId, String lat, String lng, String servicetime, String page) {
        HttpParams params = new HttpParams();
        params.put("m_id", userId);
        params.put("skill_id", skillId);
        params.put("lat", lat);
        params.put("lng", lng);
        if (!TextUtils.isEmpty(servicetime)) {
            params.put("service_time", servicetime);
        }
        params.put("p", page);

        new ApiTool<MilaTecResponse<GetArtListBean>>().postApi("Flow/getArtList", params, new ApiListener<MilaTecResponse<GetArtListBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetArtListBean> response, Call call, Response okResponse) {
                GetArtListBean mBean = response.getData();
                // The title is set again from the response on every page, load-more pages
                // included.
                setTitle(mBean.getSkill_name());

                List<GetArtListBean.ListBean> mListBean = mBean.getList();
                // The branch depends on UI state when the response arrives. A refreshing swipe
                // layout means a full reload, a loading adapter means a next-page request, and
                // anything else means the initial request.
                if (selectTechnicianSrlRefresh.isRefreshing()) {
                    selectTechnicianSrlRefresh.setRefreshing(false);

                    mTechnicianAdt.setNewData(mListBean);
                } else if (mTechnicianAdt.isLoading()) {
                    // An empty page marks the end, so no further load-more is triggered. A
                    // non-empty page is appended.
                    if (ListUtils.isEmpty(mListBean)) {
                        mTechnicianAdt.loadMoreEnd();
                    } else {
                        mTechnicianAdt.addData(mListBean);
                        mTechnicianAdt.loadMoreComplete();
                    }
                } else {
                    mTechnicianAdt.setNewData(mListBean);
                }
            }

            @Override
            public void onError(String message, Call call, Response okResponse) {
                super.onError(message, call, okResponse);
                // A failed refresh clears the list and a failed page load puts the adapter in its
                // failure state. A failed initial request leaves the list unchanged.
                if (selectTechnicianSrlRefresh.isRefreshing()) {
                    selectTechnicianSrlRefresh.setRefreshing(false);

                    mTechnicianAdt.setNewData(null);
                } else if (mTechnicianAdt.isLoading()) {
                    SelectTechnicianAty.this.page--;
                    mTechnicianAdt.loadMoreFail();
                }
            }
        });
    }
}
