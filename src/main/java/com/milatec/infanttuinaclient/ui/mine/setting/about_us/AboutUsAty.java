/*
 * Shows the about page. requestData shows a progress indicator and posts Article/articleDetail
 * with flag "about", and the returned HTML content is loaded into the measuring web view. The
 * single button opens ProtocolAty with "treaty_s" under the "flag" key of its bundle.
 */
package com.milatec.infanttuinaclient.ui.mine.setting.about_us;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.view.FButton;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.article.ArticleDetailBean;
import com.milatec.infanttuinaclient.ui.BaseAty;
import com.milatec.infanttuinaclient.ui.protocol.ProtocolAty;
import com.milatec.infanttuinaclient.view.measure_web.MeasureWebView;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description：关于我们
 */
public class AboutUsAty extends BaseAty {
    @BindView(R.id.about_us_mwv_content)
    MeasureWebView aboutUsMwvContent;
    @BindView(R.id.about_us_fbtn_use_protocol)
    FButton aboutUsFbtnUseProtocol;

    /**
     * Only sets the title bar here; the page content arrives later, after requestData.
     */
    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_about_us;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
        showProgress();
        articleDetail("about");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the web view, the button and the click handler; these fields are null before
        // this call.
        ButterKnife.bind(this);
    }

    /**
     * Bound through ButterKnife to the use-protocol button. It takes no view, since only one view
     * triggers it.
     */
    @OnClick(R.id.about_us_fbtn_use_protocol)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("flag", "treaty_s");
        startActivity(ProtocolAty.class, bundle);
    }

    private void title() {
        setTitle(R.string.about_us);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeAsUpIndicator(R.drawable.icon_back);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Sends the given flag as the only POST parameter. onComplete renders the article's content
     * string as HTML with an empty base URL and UTF-8 encoding, replacing whatever the web view
     * showed before.
     */
    private void articleDetail(String flag) {

        HttpParams params = new HttpParams();
        params.put("flag", flag);
        new ApiTool<MilaTecResponse<ArticleDetailBean>>().postApi("Article/articleDetail", params, new ApiListener<MilaTecResponse<ArticleDetailBean>>() {
            @Override
            public void onComplete(MilaTecResponse<ArticleDetailBean> response, Call call, Response rawResponse) {
                aboutUsMwvContent.loadDataWithBaseURL("", response.getData().getContent(), "text/html", "UTF-8", "");
            }
        });
    }

}
