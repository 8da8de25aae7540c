/*
 * Shows a paged list of services from Skill/getSkillList, with pull-to-refresh and load-more, and
 * opens a detail screen with the tapped item's skill id. Refresh and load-more both call
 * getSkillList with the page counter. The shared callback decides whether to replace or append by
 * checking which mode is active: the refresh spinner or the adapter's loading state. The page
 * counter is the only state they share: refresh resets it to 1 and load increments it. Views are
 * bound in onCreateView and released in onDestroyView.
 */
package com.milatec.infanttuinaclient.ui.service;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.zero.android.common.util.ListUtils;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.skill.GetSkillListBean;
import com.milatec.infanttuinaclient.dec.DpLinearLayoutDecoration;
import com.milatec.infanttuinaclient.ui.BaseFgt;
import com.milatec.infanttuinaclient.ui.service.adt.ServiceAdt;
import com.milatec.infanttuinaclient.ui.service.details.ServiceDetailsAty;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ServiceFgt extends BaseFgt {

    @BindView(R.id.service_rv_content)
    RecyclerView    serviceRvContent;
    @BindView(R.id.service_srl_refresh)
    SwipeRefreshLayout serviceSrlRefresh;
    Unbinder unbinder;

    /**
     * 1-based number of the last requested page, sent to the server as the p parameter.
     */
    private int         page = 1;
    private ServiceAdt mServiceAdt;

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_service;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void onCreateFragment(@Nullable Bundle savedInstanceState) {
        serviceRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        serviceRvContent.addItemDecoration(new DpLinearLayoutDecoration(getContext(), 1, 1));
        mServiceAdt = new ServiceAdt();
        mServiceAdt.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, serviceRvContent, false));
        mServiceAdt.setEnableLoadMore(true);
        mServiceAdt.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("skillId", mServiceAdt.getItem(position).getSkill_id());
            startActivity(ServiceDetailsAty.class, bundle);
        });
        mServiceAdt.setOnLoadMoreListener(() -> {
            // Stopping the refresh spinner first means the callback sees isLoading rather than
            // isRefreshing, so it appends instead of replacing.
            serviceSrlRefresh.setRefreshing(false);
            load();
        }, serviceRvContent);
        serviceRvContent.setAdapter(mServiceAdt);
        serviceSrlRefresh.setColorSchemeColors(getClr(R.color.clr_main));
        // A pull refresh skips the progress indicator because the swipe spinner already shows
        // activity; only the first load from requestData shows it.
        serviceSrlRefresh.setOnRefreshListener(() -> refresh(false));
    }

    @Override
    protected void requestData() {
        refresh(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // swallow clicks so they don't reach views underneath
        inflate.setOnClickListener(v -> {
        });
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound view fields, so nothing may touch them after this point.
        unbinder.unbind();
    }

    private void refresh(boolean isShowProgress) {
        if (isShowProgress)
            showProgress();
        // Resets to page 1 before requesting; for example, after three load-mores page is 4 and
        // goes back to 1.
        page = 1;
        getSkillList(page + "");
    }

    private void load() {
        // The page goes back if this request fails, so a retry after loadMoreFail asks for the
        // same page.
        page++;
        getSkillList(page + "");
    }

    private void getSkillList(String page){
        HttpParams params = new HttpParams();
        params.put("p", page);
        new ApiTool<MilaTecResponse<GetSkillListBean>>().postApi("Skill/getSkillList", params, new ApiListener<MilaTecResponse<GetSkillListBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetSkillListBean> response, Call call, Response rawResponse) {
                List<GetSkillListBean.ListBean> list = response.getData().getList();
                // The order of checks matters: a pull refresh replaces the data, a load-more
                // appends and ends paging when the server returns an empty page, and the first
                // load from requestData, in neither state, also replaces.
                if (serviceSrlRefresh.isRefreshing()){
                    mServiceAdt.setNewData(list);
                }else if (mServiceAdt.isLoading()){
                    mServiceAdt.addData(list);
                    if (ListUtils.isEmpty(list))
                        mServiceAdt.loadMoreEnd();
                    else
                        mServiceAdt.loadMoreComplete();
                }else {
                    mServiceAdt.setNewData(list);
                }
            }

            @Override
            public void onError(String message, Call call, Response rawResponse) {
                if (serviceSrlRefresh.isRefreshing()){
                    // A failed pull refresh clears the list, which brings up the empty view; a
                    // failed first load leaves the adapter as it was.
                    mServiceAdt.setNewData(null);
                }else if (mServiceAdt.isLoading()){
                    ServiceFgt.this.page--;
                    mServiceAdt.loadMoreFail();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or error, so the progress shown by refresh(true) and the
                // pull-refresh spinner are always removed.
                removeProgress();
                serviceSrlRefresh.setRefreshing(false);
            }
        });
    }
}
