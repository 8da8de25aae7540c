/*
 * Shows the home screen: a header with an advert banner and two shortcuts, followed by a paged
 * list of recommended services loaded from the Index/index endpoint. Every request goes through
 * index(). Its callbacks decide whether to replace or append list data by checking which UI state
 * is active: the swipe refresh spinner, the adapter's load-more state, or neither, which marks the
 * first load from requestData. The page counter is shared by refresh, load and the error path, and
 * the banner and its advert list are shared between initHead and the response handler.
 */
package com.milatec.infanttuinaclient.ui.index;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import cn.zero.android.common.view.banner.ConvenientBanner;
import cn.zero.android.common.view.banner.holder.CBViewHolderCreator;
import cn.zero.android.common.view.banner.holder.Holder;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.index.IndexBean;
import com.milatec.infanttuinaclient.dec.DpLinearLayoutDecoration;
import com.milatec.infanttuinaclient.ui.BaseFgt;
import com.milatec.infanttuinaclient.ui.MainAty;
import com.milatec.infanttuinaclient.ui.index.adt.IndexAdt;
import com.milatec.infanttuinaclient.ui.service.details.ServiceDetailsAty;
import com.milatec.infanttuinaclient.utils.RuleSkip;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 首页
 */
public class IndexFgt extends BaseFgt {
    @BindView(R.id.index_tv_location)
    TextView indexTvLocation;
    @BindView(R.id.index_rv_content)
    RecyclerView indexRvContent;
    @BindView(R.id.index_srl_refresh)
    SwipeRefreshLayout indexSrlRefresh;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Next page number to request. Refresh resets it to 1, and each load-more raises it.
     */
    private int page = 1;
    /**
     * The banner keeps this same list instance, so responses clear and refill it in place rather
     * than assigning a new list.
     */
    private List<IndexBean.AdvertsBean> advertsBeans = new ArrayList<>();
    private Group mIndexGroupOrderTechnician;
    private Group mIndexGroupOrderService;
    private IndexAdt mIndexAdt;
    private View mHeadView;
    private ConvenientBanner mIndexConbarCover;

    @Override
    protected void onCreateFragment(@Nullable Bundle savedInstanceState) {
        // 1.控件实例化
        indexRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        indexRvContent.addItemDecoration(new DpLinearLayoutDecoration(getContext(), 1, 1));
        // head
        initHead();
        mIndexAdt = new IndexAdt();
        mIndexAdt.addHeaderView(mHeadView);
        mIndexAdt.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, indexRvContent, false));
        mIndexAdt.setEnableLoadMore(true);
        // Opens the details screen for the tapped recommendation, passing its skill id under the
        // key skillId.
        mIndexAdt.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("skillId", mIndexAdt.getItem(position).getSkill_id());
            startActivity(ServiceDetailsAty.class, bundle);
        });
        mIndexAdt.setOnLoadMoreListener(() -> {
            // The refresh spinner must be stopped because the response handler checks isRefreshing
            // first. If the spinner were still on, the next page would replace the list instead of
            // being appended.
            indexSrlRefresh.setRefreshing(false);
            load();
        }, indexRvContent);
        indexRvContent.setAdapter(mIndexAdt);

        indexSrlRefresh.setColorSchemeColors(getClr(R.color.clr_main));
        // A pull to refresh skips the progress overlay, since the spinner already shows that
        // loading is in progress.
        indexSrlRefresh.setOnRefreshListener(() -> refresh(false));

    }

    @Override
    protected void requestData() {
        // The first load shows the progress overlay. Since neither refresh nor load-more is
        // active, its response falls into the plain replace branch.
        refresh(true);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-turning restarts on every resume and is stopped in onDestroyView.
        mIndexConbarCover.startTurning();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Setting even an empty click listener makes the root clickable, so taps on blank areas
        // are consumed here and do not reach views behind the fragment.
        view.setOnClickListener(view1 -> {

        });
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The banner is stopped before the bindings are cleared.
        mIndexConbarCover.stopTurning();
        unbinder.unbind();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_index;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {

    }

    @OnClick(R.id.index_tv_location)
    public void onViewClicked() {
    }


    /**
     * Builds the list header once. It must run before the adapter is created in onCreateFragment,
     * because the header view and banner fields set here are used there and in every response.
     */
    private void initHead() {
        mHeadView = LayoutInflater.from(getContext()).inflate(R.layout.header_index, indexRvContent, false);
        mIndexConbarCover = mHeadView.findViewById(R.id.index_conbar_cover);
        mIndexConbarCover.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new CHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_banner;
            }
        }, advertsBeans).setOnItemClickListener(position -> {
            // The position indexes advertsBeans, the same list the banner shows. The advert's
            // target rule and parameter decide where RuleSkip navigates.
            IndexBean.AdvertsBean advertsBean = advertsBeans.get(position);
            RuleSkip.skip(advertsBean.getTarget_rule(), advertsBean.getParam());
        }).setPageIndicator(new int[]{R.drawable.dot_663ec684_dp_5, R.drawable.dot_clr_main_dp_5})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(5000);

        mIndexGroupOrderTechnician = mHeadView.findViewById(R.id.index_group_order_technician);
        // Both shortcuts reopen MainAty with a contentPageTag naming what to show: technician here
        // and service below.
        mIndexGroupOrderTechnician.setOnClickListener(view ->{
            Bundle bundle = new Bundle();
            bundle.putString("contentPageTag", "technician");
            startActivity(MainAty.class, bundle);
        });
        mIndexGroupOrderService = mHeadView.findViewById(R.id.index_group_order_service);
        mIndexGroupOrderService.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("contentPageTag", "service");
            startActivity(MainAty.class, bundle);
        });
    }

    private void refresh(boolean isShow) {
        if (isShow) {
            showProgress();
        }
        // Refresh always restarts at page 1. For example, after two load-mores the page is 3, and
        // a refresh then requests p=1.
        page = 1;
        index(page + "");
    }

    // 加载更多
    private void load() {
        // The page is incremented before the request and rolled back on failure, so a retried
        // load asks for the failed page again.
        page++;
        index(page + "");
    }

    // ==========
    // = 网络请求
    // ==========

    // 首页
    private void index(String page) {
        final HttpParams httpParams = new HttpParams();

        httpParams.put("p", page);

        new ApiTool<MilaTecResponse<IndexBean>>().postApi("Index/index", httpParams, new ApiListener<MilaTecResponse<IndexBean>>() {
            @Override
            public void onComplete(MilaTecResponse<IndexBean> response, Call call, Response responses) {
                List<IndexBean.RecommendSkillBean> list = response.getData().getRecommend_skill();
                List<IndexBean.AdvertsBean> beans = response.getData().getAdverts();
                // Adverts are replaced on every response, including load-more pages. A missing or
                // empty advert list becomes an empty one, so the banner is cleared.
                beans = ListUtils.isEmpty(beans) ? new ArrayList<>() : beans;
                advertsBeans.clear();
                advertsBeans.addAll(beans);
                mIndexConbarCover.notifyDataSetChanged();
                // The branch is chosen by UI state. An active spinner means a pull refresh, and
                // the list is replaced. An active load-more appends the page, or ends paging when
                // the page comes back empty. Otherwise it is the first load, and the list is
                // replaced.
                if (indexSrlRefresh.isRefreshing()) {
                    indexSrlRefresh.setRefreshing(false);
                    mIndexAdt.setNewData(list);
                } else if (mIndexAdt.isLoading()) {
                    if (ListUtils.isEmpty(list)) {
                        mIndexAdt.loadMoreEnd();
                    } else {
                        mIndexAdt.addData(list);
                        mIndexAdt.loadMoreComplete();
                    }
                } else {
                    mIndexAdt.setNewData(list);
                }
            }

            @Override
            public void onError(String msg, Call call, Response response) {
                // A failed load-more steps the page back and puts the adapter into its load-more
                // failure state. A failed pull refresh clears the list, and a failed first load
                // leaves the list as it is.
                if (mIndexAdt.isLoading()) {
                    IndexFgt.this.page--;
                    mIndexAdt.loadMoreFail();
                } else if (indexSrlRefresh.isRefreshing()) {
                    indexSrlRefresh.setRefreshing(false);
                    mIndexAdt.setNewData(null);
                }
            }

            @Override
            public void onFinish() {// 解除等待
                super.onFinish();
                // Hides the progress overlay shown by refresh(true) once the request ends.
                removeProgress();
            }
        });
    }

    // ==============
    // = ConvenientBanner
    // ==============
    /**
     * banner holder
     */
    private static class CHolder extends Holder<IndexBean.AdvertsBean> {

        /**
         * Cached in initView so updateUI can load each advert's abs_url straight into it.
         * CENTER_CROP fills the page and crops whatever overflows.
         */
        private ImageView mContentView;

        public CHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            mContentView = itemView.findViewById(R.id.item_banner_imageview);
            mContentView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        @Override
        public void updateUI(final IndexBean.AdvertsBean data) {
            ImageLoader.loadUrl2Image(data.getAbs_url(), mContentView, R.drawable.img_default_big);
        }
    }

}
