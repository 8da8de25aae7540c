/*
 * Shows a paged, pull-to-refresh list of technicians fetched from the Artificer/getArtList
 * endpoint and lets the user sort it by one of four tabs. Each tab view carries its sort code as a
 * tag; clicking a tab runs clickClassify, which updates the selection state, stores the sort and
 * order codes in fields and calls refresh. refresh and load share the page counter and both go
 * through getArtList, whose callbacks tell a pull refresh, a load-more and a tab change apart by
 * the swipe layout's and adapter's state. The first request comes from requestData simulating a
 * click on the synthesize tab, and onStart reloads when the default address or the login state has
 * changed.
 */
package com.milatec.infanttuinaclient.ui.technician;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import cn.zero.android.common.util.ListUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.artificer.GetArtListBean;
import com.milatec.infanttuinaclient.config.ProjectCache;
import com.milatec.infanttuinaclient.dec.DpLinearLayoutDecoration;
import com.milatec.infanttuinaclient.ui.BaseFgt;
import com.milatec.infanttuinaclient.ui.technician.adt.TechnicianAdt;
import com.milatec.infanttuinaclient.ui.technician.details.TechnicianDetailsAty;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TechnicianFgt extends BaseFgt {

    @BindView(R.id.technician_group_classify)
    Group technicianGroupClassify;
    @BindView(R.id.technician_tv_synthesize)
    TextView technicianTvSynthesize;
    @BindView(R.id.technician_group_distance)
    Group technicianGroupDistance;
    @BindView(R.id.technician_tv_distance)
    TextView technicianTvDistance;
    @BindView(R.id.technician_iv_distance_icon)
    ImageView technicianIvDistanceIcon;
    @BindView(R.id.technician_tv_sales)
    TextView technicianTvSales;
    @BindView(R.id.technician_tv_praise)
    TextView technicianTvPraise;
    @BindView(R.id.technician_rv_content)
    RecyclerView technicianRvContent;
    @BindView(R.id.technician_srl_refresh)
    SwipeRefreshLayout technicianSrlRefresh;
    @BindView(R.id.technician_conlay_root)
    ConstraintLayout technicianConlayRoot;
    /**
     * Filled by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Values sent as the request's sort parameter; initClassify attaches each to its tab as a tag,
     * and clickClassify reads it back from the clicked view.
     */
    private static final String CLASSIFY_SYNTHESIZE = "3";
    private static final String CLASSIFY_DISTANCE = "0";
    private static final String CLASSIFY_SALES = "1";
    private static final String CLASSIFY_PRAISE = "2";
    /**
     * Values sent as the order parameter; only the distance tab sets one, and it is kept as the
     * distance icon's tag.
     */
    private static final String SORT_DOWN = "0";
    private static final String SORT_RISE = "1";

    private TechnicianAdt mTechnicianAdt;
    /**
     * Last chosen sort and order codes, reused by refresh and load so that every page of one list
     * is sorted the same way; order is empty for every tab except distance.
     */
    private String sort;
    private String order;
    /**
     * Login state seen at creation or at the last reload, compared against the current state in
     * onStart.
     */
    private boolean currentLoginStatus;
    /**
     * 1-based page number sent as p; refresh resets it to 1 and load advances it.
     */
    private int page = 1;

    @Override
    protected void onCreateFragment(@Nullable Bundle savedInstanceState) {
        // Tags must be in place before any click, since clickClassify reads the sort code from the
        // clicked view's tag.
        initClassify();

        currentLoginStatus = LoginStatus.isLogin();

        technicianRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        technicianRvContent.addItemDecoration(new DpLinearLayoutDecoration(getContext(), 1));
        mTechnicianAdt = new TechnicianAdt();
        // Inflated with attachToRoot false because the adapter shows it itself while its data is
        // empty.
        mTechnicianAdt.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, technicianRvContent, false));
        mTechnicianAdt.setEnableLoadMore(true);
        mTechnicianAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Opens the details screen with the tapped item's art_id under the key artId.
                bundle.putString("artId", mTechnicianAdt.getItem(position).getArt_id());
                startActivity(TechnicianDetailsAty.class, bundle);
            }
        });
        mTechnicianAdt.setOnLoadMoreListener(() -> {
            // Stopping the pull spinner first makes getArtList's callbacks treat the response as a
            // page to append, because they branch on isRefreshing before checking the adapter's
            // loading state.
            technicianSrlRefresh.setRefreshing(false);
            load();
        }, technicianRvContent);
        technicianRvContent.setAdapter(mTechnicianAdt);

        technicianSrlRefresh.setColorSchemeColors(getClr(R.color.clr_main));
        // A pull sets the layout refreshing before refresh runs, so the response replaces the list
        // and onFinish stops the spinner.
        technicianSrlRefresh.setOnRefreshListener(() -> refresh());

    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
        showProgress();
        // Clicking the synthesize tab goes through clickClassify, which sets sort to 3 with an
        // empty order and requests page 1; the progress shown above is removed in getArtList's
        // onFinish.
        technicianTvSynthesize.postDelayed(() -> technicianTvSynthesize.performClick(), 50);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reload when the default address or the login state changed in the meantime
        if (ProjectCache.isChangeDefaultAddress() || currentLoginStatus != LoginStatus.isLogin()) {
            // Recording the new login state and clearing the address flag before reloading keeps
            // the next onStart from reloading again for the same change.
            currentLoginStatus = LoginStatus.isLogin();
            ProjectCache.setChangeDefaultAddress(false);
            refresh();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // An empty listener makes the root view clickable, so taps on blank areas stop there
        // instead of reaching views behind the fragment.
        view.setOnClickListener(v -> {
        });
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_technician;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; requests are made directly in getArtList.
        return null;
    }

    /**
     * All four tabs share one handler; the distance tab is bound through its Group rather than its
     * text.
     */
    @OnClick({R.id.technician_tv_synthesize, R.id.technician_group_distance, R.id.technician_tv_sales, R.id.technician_tv_praise})
    public void onViewClicked(View view) {
        clickClassify(view);
    }

    private void initClassify() {
        technicianTvSynthesize.setTag(R.id.tag_technician_classify, CLASSIFY_SYNTHESIZE);
        technicianGroupDistance.setTag(R.id.tag_technician_classify, CLASSIFY_DISTANCE);
        technicianTvSales.setTag(R.id.tag_technician_classify, CLASSIFY_SALES);
        technicianTvPraise.setTag(R.id.tag_technician_classify, CLASSIFY_PRAISE);
    }

    private void clickClassify(View view) {
        // Tapping the already selected text tab does nothing, so it does not reload; the distance
        // Group is not a TextView, so it always passes and toggles its order.
        if (view instanceof TextView && view.isSelected()) {
            return;
        }
        // Every tab, the distance text and the distance icon are unselected and the icon set to
        // its neutral image before the clicked view is selected.
        technicianTvSynthesize.setSelected(false);
        technicianGroupDistance.setSelected(false);
        technicianTvDistance.setSelected(false);
        technicianIvDistanceIcon.setSelected(false);
        ImageLoader.loadResId2Image(R.drawable.icon_sort_default, technicianIvDistanceIcon, R.drawable.icon_sort_default);
        technicianTvSales.setSelected(false);
        technicianTvPraise.setSelected(false);
        view.setSelected(true);
        // The distance group toggles between rising and falling order on each click
        if (view instanceof Group) {
            technicianTvDistance.setSelected(true);
            // The icon's tag holds the current order: 1 becomes 0 with the falling icon, anything
            // else (none, empty or 0) becomes 1 with the rising icon; so a first distance tap
            // gives sort 0, order 1, and a second gives order 0.
            if (SORT_RISE.equals(technicianIvDistanceIcon.getTag(R.id.tag_technician_classify))) {
                ImageLoader.loadResId2Image(R.drawable.icon_sort_fall, technicianIvDistanceIcon, R.drawable.icon_sort_default);
                technicianIvDistanceIcon.setTag(R.id.tag_technician_classify, SORT_DOWN);
            } else {
                technicianIvDistanceIcon.setTag(R.id.tag_technician_classify, SORT_RISE);
                ImageLoader.loadResId2Image(R.drawable.icon_sort_litre, technicianIvDistanceIcon, R.drawable.icon_sort_default);
            }
        } else {
            // Other tabs clear the order so getArtList leaves it out; tapping sales, for example,
            // yields sort 1 and an empty order.
            technicianIvDistanceIcon.setTag(R.id.tag_technician_classify, "");
        }
        sort = (String) view.getTag(R.id.tag_technician_classify);
        order = (String) technicianIvDistanceIcon.getTag(R.id.tag_technician_classify);
        refresh();
    }

    private void refresh() {
        // Restarts from the first page; whether the result replaces the list is decided in the
        // callback, not here.
        page = 1;
        getArtList(getUserId(), sort, order, ProjectCache.getLat(), ProjectCache.getLng(), page + "");
    }

    private void load() {
        // The page number is raised before the request and lowered on failure, so a retry after
        // loadMoreFail asks for the same page.
        page++;
        getArtList(getUserId(), sort, order, ProjectCache.getLat(), ProjectCache.getLng(), page + "");
    }

    private void getArtList(String userId, String sort, String order, String lat, String lng, String p) {
        HttpParams params = new HttpParams();
        params.put("sort", sort);
        // An empty order or user id is left out of the request rather than sent blank.
        if (!TextUtils.isEmpty(order))
            params.put("order", order);
        if (!TextUtils.isEmpty(userId))
            params.put("m_id", userId);
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("p", p);
        new ApiTool<MilaTecResponse<GetArtListBean>>().postApi("Artificer/getArtList", params, new ApiListener<MilaTecResponse<GetArtListBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetArtListBean> response, Call call, Response rawResponse) {
                List<GetArtListBean.ListBean> list = response.getData().getList();
                // A pull refresh replaces the list; otherwise an active load-more appends the
                // page, or ends paging when the page is empty, and any other request, such as a
                // tab change, replaces the list.
                if (technicianSrlRefresh.isRefreshing())
                    mTechnicianAdt.setNewData(list);
                else {
                    if (mTechnicianAdt.isLoading()) {
                        if (ListUtils.isEmpty(list))
                            mTechnicianAdt.loadMoreEnd();
                        else {
                            mTechnicianAdt.addData(list);
                            mTechnicianAdt.loadMoreComplete();
                        }

                    } else
                        mTechnicianAdt.setNewData(list);
                }
            }

            @Override
            public void onError(String message, Call call, Response rawResponse) {
                // A failed refresh clears the list, which the adapter stores as empty and so shows
                // the empty view; a failed load-more steps the page back and marks loading as
                // failed; a failed tab change leaves the old list in place.
                if (technicianSrlRefresh.isRefreshing()) {
                    mTechnicianAdt.setNewData(null);
                } else {
                    if (mTechnicianAdt.isLoading()) {
                        page--;
                        mTechnicianAdt.loadMoreFail();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or error, stopping the pull spinner and removing the progress
                // shown by requestData.
                if (technicianSrlRefresh.isRefreshing())
                    technicianSrlRefresh.setRefreshing(false);
                removeProgress();
            }
        });
    }

}
