/*
 * Lists the comments for one technician, fetched page by page from Artificer/getCommentList, with
 * pull-to-refresh and load-more. refresh resets the page to 1 and load advances it, and both call
 * getCommentList. Its callback tells the cases apart by UI state: a spinning swipe layout means
 * refresh, so the rows are replaced. An active load-more means the rows are appended or paging
 * ends. Otherwise it was the first request, which replaces the rows. The page field is shared
 * between these calls and the callbacks.
 */
package com.milatec.infanttuinaclient.ui.technician.comment;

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
import com.milatec.infanttuinaclient.bean.artificer.GetCommentListBean;
import com.milatec.infanttuinaclient.dec.DpLinearLayoutDecoration;
import com.milatec.infanttuinaclient.ui.BaseAty;
import com.milatec.infanttuinaclient.ui.technician.comment.adt.CommentAdt;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CommentAty extends BaseAty {

    /**
     * Intent extra key for the technician id, which is sent to the server as art_id.
     */
    public static String KEY_ART_ID = "artId";

    @BindView(R.id.comment_rv_content)
    RecyclerView commentRvContent;
    @BindView(R.id.comment_srfl_refresh)
    SwipeRefreshLayout commentSrflRefresh;

    private String artId;
    private CommentAdt mCommentAdt;
    /**
     * The last page requested; it starts at 1 and every refresh resets it to 1.
     */
    private int page = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_comment;
    }

    @Override
    protected void initialized() {
        artId = getIntent().getStringExtra(KEY_ART_ID);
        // Without a technician id there is nothing to request, so the screen closes.
        if (TextUtils.isEmpty(artId)) {
            finish();
        }
    }

    /**
     * 请求数据
     */
    @Override
    protected void requestData() {
        // Only this first request shows the progress dialog; pull-to-refresh passes false because
        // the swipe spinner is already visible.
        refresh(true);
    }

    /**
     * 获取activity对应的Presenter
     */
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
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();
        commentRvContent.setLayoutManager(new LinearLayoutManager(this));
        commentRvContent.addItemDecoration(new DpLinearLayoutDecoration(this, 1, 1));
        mCommentAdt = new CommentAdt();
        mCommentAdt.setEnableLoadMore(true);
        // Shown whenever the adapter's list is empty, for example after a failed refresh sets the
        // data to null.
        mCommentAdt.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty, commentRvContent, false));
        // Scrolling to the end of the list triggers load, which requests the next page.
        mCommentAdt.setOnLoadMoreListener(() -> load(), commentRvContent);
        commentRvContent.setAdapter(mCommentAdt);
        commentSrflRefresh.setColorSchemeColors(getClr(R.color.clr_main));
        commentSrflRefresh.setOnRefreshListener(() -> refresh(false));
    }

    private void title() {
        setTitle(R.string.service_comment);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.icon_back);
        }
    }

    /**
     * Shared by the first request and by pull-to-refresh; both restart from page 1.
     */
    private void refresh(boolean showProgress) {
        if (showProgress) showProgress();
        page = 1;
        getCommentList(artId, page + "");
    }

    private void load() {
        // The page goes up before the request, so page 2 is requested after page 1; a failed load
        // rolls it back, and the retry asks for the same page.
        page++;
        getCommentList(artId, page + "");
    }

    /**
     * Sends the id as art_id and the page number as the string p; the callback writes into
     * mCommentAdt and the swipe layout.
     */
    private void getCommentList(String artId, String page) {
        HttpParams params = new HttpParams();
        params.put("art_id", artId);
        params.put("p", page);
        new ApiTool<MilaTecResponse<GetCommentListBean>>().postApi("Artificer/getCommentList", params, new ApiListener<MilaTecResponse<GetCommentListBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetCommentListBean> response, Call call, Response rawResponse) {
                List<GetCommentListBean.CommentListBean> commentList = response.getData().getComment_list();
                // A running swipe spinner marks this response as a refresh, so the spinner stops
                // and page 1 replaces all rows.
                if (commentSrflRefresh.isRefreshing()) {
                    commentSrflRefresh.setRefreshing(false);
                    mCommentAdt.setNewData(commentList);
                } else {
                    if (mCommentAdt.isLoading()) {
                        // An empty page ends paging. For example, if page 3 returns no comments,
                        // loadMoreEnd is called and page stays 3, so no further pages are asked
                        // for.
                        if (ListUtils.isEmpty(commentList))
                            mCommentAdt.loadMoreEnd();
                        else {
                            mCommentAdt.loadMoreComplete();
                            mCommentAdt.addData(commentList);
                        }
                    } else {
                        // Neither spinning nor loading, which is the first request from
                        // requestData; its rows replace the list.
                        mCommentAdt.setNewData(commentList);
                    }
                }
            }

            @Override
            public void onError(String msg, Call call, Response response) {
                super.onError(msg, call, response);
                if (commentSrflRefresh.isRefreshing()) {
                    commentSrflRefresh.setRefreshing(false);
                    // A failed refresh clears the rows, so the empty view appears.
                    mCommentAdt.setNewData(null);
                } else {
                    if (mCommentAdt.isLoading()) {
                        // If load asked for page 4 and failed, page drops back to 3, so the
                        // retried load() increments it to 4 again. A failed first request matches
                        // neither branch and leaves the list unchanged.
                        CommentAty.this.page--;
                        mCommentAdt.loadMoreFail();
                    }
                }
            }
        });
    }

}
