/*
 * Shows the list of frequently asked questions and opens a detail screen for the tapped entry. The
 * activity sets up its title bar and a vertical RecyclerView whose adapter starts empty and shows
 * a placeholder layout. requestData posts to System/getFaqList with no parameters and replaces the
 * rows with the returned list. A row tap reads that row's f_id and starts ProblemsDetailsAty with
 * it.
 */
package com.milatec.infanttuinaclient.ui.mine.common_problems;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.system.GetFaqListBean;
import com.milatec.infanttuinaclient.dec.DpLinearLayoutDecoration;
import com.milatec.infanttuinaclient.ui.BaseAty;
import com.milatec.infanttuinaclient.ui.mine.common_problems.adt.CommonProblemsAdt;

import okhttp3.Call;
import okhttp3.Response;

public class CommonProblemsAty extends BaseAty {

    @BindView(R.id.common_problems_rv_content)
    RecyclerView commonProblemsRvContent;

    /**
     * Created in onCreateActivity and used again by the click listener and the request callback,
     * so both depend on onCreateActivity having run first.
     */
    private CommonProblemsAdt mCommonProblemsAdt;

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_common_problems;
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle bundle) {
        title();
        commonProblemsRvContent.setLayoutManager(new LinearLayoutManager(this));
        DpLinearLayoutDecoration decoration = new DpLinearLayoutDecoration(this, 1);
        decoration.setHeadLineWidth(10);
        commonProblemsRvContent.addItemDecoration(decoration);

        // Built with no data, so the list stays empty until getFaqList answers. The placeholder
        // gets the RecyclerView as parent only for its layout parameters; attachToRoot is false so
        // that the adapter holds it.
        mCommonProblemsAdt = new CommonProblemsAdt(null);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, commonProblemsRvContent, false);
        mCommonProblemsAdt.setEmptyView(emptyView);
        mCommonProblemsAdt.setOnItemClickListener((adapter, view, position) -> {
            GetFaqListBean.FaqListBean item = mCommonProblemsAdt.getItem(position);
            Bundle extras = new Bundle();
            // Only the id goes to the detail screen, which fetches the question and answer itself;
            // a missing id makes that screen finish.
            extras.putString(ProblemsDetailsAty.KEY_F_ID, item.getF_id());
            startActivity(ProblemsDetailsAty.class, extras);
        });
        commonProblemsRvContent.setAdapter(mCommonProblemsAdt);
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
        showProgress();
        getFaqList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields are filled only after super.onCreate returns, and until then they
        // are null.
        ButterKnife.bind(this);
    }

    /**
     * 初始化标题栏
     */
    private void title() {
        setTitle(R.string.common_problems);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setHomeAsUpIndicator(R.drawable.icon_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * 常见问题
     */
    private void getFaqList() {
        new ApiTool<MilaTecResponse<GetFaqListBean>>().postApi("System/getFaqList", null, new ApiListener<MilaTecResponse<GetFaqListBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetFaqListBean> response, Call call, Response rawResponse) {
                // setNewData replaces all rows, so a repeated request does not append duplicates.
                mCommonProblemsAdt.setNewData(response.getData().getFaqList());
            }
        });
    }

}
