/*
 * Shows a server-provided HTML article chosen by the "flag" extra. initialized reads the flag and
 * finishes when it is empty. requestData shows progress and posts the flag to
 * Article/articleDetail. The response's HTML content is loaded into the MeasureWebView, and its
 * title replaces the default one. ButterKnife binds protocolMwvContent in onCreate, after
 * super.onCreate.
 */
package com.milatec.infanttuinaclient.ui.protocol;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.article.ArticleDetailBean;
import com.milatec.infanttuinaclient.ui.BaseAty;
import com.milatec.infanttuinaclient.view.measure_web.MeasureWebView;

import okhttp3.Call;
import okhttp3.Response;

public class ProtocolAty extends BaseAty {


    /**
     * This is the extra key callers use to choose the article; for example, RechargeAty passes
     * "rec_rule" under it.
     */
    public static final String KEY_ARTICLE_FLAG = "flag";
    @BindView(R.id.protocol_mwv_content)
    MeasureWebView protocolMwvContent;
    private String flag;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initTitle();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_protocol;
    }

    @Override
    protected void initialized() {
        flag = getIntent().getStringExtra(KEY_ARTICLE_FLAG);
        // With an empty or missing flag, no article can be requested, so the screen is closed.
        if (TextUtils.isEmpty(flag)) finish();
    }

    @Override
    protected void requestData() {
        showProgress();
        articleDetail(flag);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView field; protocolMwvContent stays null until this runs.
        ButterKnife.bind(this);
    }

    private void initTitle() {
        // This title is only a placeholder until the article's own title arrives in the response.
        setTitle(R.string.setting_prorocol);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setHomeAsUpIndicator(R.drawable.icon_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void articleDetail(String flag) {
        HttpParams params = new HttpParams();
        params.put("flag", flag);
        new ApiTool<MilaTecResponse<ArticleDetailBean>>()
                .postApi("Article/articleDetail", params, new ApiListener<MilaTecResponse<ArticleDetailBean>>() {
                    @Override
                    public void onComplete(MilaTecResponse<ArticleDetailBean> response, Call call, Response rawResponse) {
                        ArticleDetailBean bean = response.getData();
                        // Renders the HTML string from the response, with empty base and history
                        // URLs and UTF-8 encoding.
                        protocolMwvContent.loadDataWithBaseURL("", bean.getContent(), "text/html", "UTF-8", "");
                        setTitle(bean.getTitle());
                    }
                });
    }
}
