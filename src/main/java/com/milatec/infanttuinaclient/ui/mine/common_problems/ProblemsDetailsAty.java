/*
 * Shows one FAQ entry, with its question as plain text and its answer rendered as HTML in a
 * MeasureWebView. initialized reads the entry id from the launching intent under KEY_F_ID and
 * stores it in fId. requestData posts that id as f_id to System/getFaqDetail. When the response
 * carries data, the callback fills both views; an empty or missing id makes the activity finish.
 */
package com.milatec.infanttuinaclient.ui.mine.common_problems;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.system.GetFaqDetailBean;
import com.milatec.infanttuinaclient.ui.BaseAty;
import com.milatec.infanttuinaclient.view.measure_web.MeasureWebView;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 常见问题详情
 */
public class ProblemsDetailsAty extends BaseAty {

    /**
     * Shared key: CommonProblemsAty writes the id under it, and initialized reads it back.
     */
    public static final String KEY_F_ID = "fId";

    @BindView(R.id.problems_details_tv_title)
    TextView problemsDetailsTvTitle;
    @BindView(R.id.problems_details_tv_content)
    MeasureWebView problemsDetailsTvContent;

    private String fId;

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_problems_details;
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle bundle) {
        title();

    }

    @Override
    protected void initialized() {
        fId = getIntent().getStringExtra(KEY_F_ID);
        // TextUtils.isEmpty catches both a missing extra (null) and an empty string. finish does
        // not stop the current call, so any later step that runs still sees that value in fId.
        if (TextUtils.isEmpty(fId)) {
            finish();
        }
    }

    @Override
    protected void requestData() {
        showProgress();
        getFaqDetail(fId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void title() {
        setTitle(R.string.trouble_shooting);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.icon_back);
        }
    }

    private void getFaqDetail(String f_id) {
        HttpParams params = new HttpParams();
        params.put("f_id", f_id);
        new ApiTool<MilaTecResponse<GetFaqDetailBean>>().postApi("System/getFaqDetail", params, new ApiListener<MilaTecResponse<GetFaqDetailBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetFaqDetailBean> response, Call call, Response rawResponse) {
                GetFaqDetailBean data = response.getData();
                // A response without data leaves the title and web view as laid out, and no error
                // is shown.
                if (null == data) {
                    return;
                }
                problemsDetailsTvTitle.setText(data.getQuestion());
                // The answer is HTML markup, and loadDataWithBaseURL with an empty base URL and
                // UTF-8 renders it directly instead of loading a page.
                problemsDetailsTvContent.loadDataWithBaseURL("", data.getAnswer(), "text/html", "UTF-8", "");
            }
        });
    }

}
