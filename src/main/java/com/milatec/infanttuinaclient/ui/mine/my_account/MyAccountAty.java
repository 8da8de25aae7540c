package com.milatec.infanttuinaclient.ui.mine.my_account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.config.User;
import com.milatec.infanttuinaclient.ui.BaseAty;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的账户
 * <p>
 * Shows the member's balance from Center/getInfo.
 */
public class MyAccountAty extends BaseAty {

    @BindView(R.id.my_account_tv_balance)
    TextView myAccountTvBalance;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_account;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle(R.string.my_account_title);
        backBtn(R.drawable.icon_back);
    }

    @Override
    protected void requestData() {
        showProgress();
        getInfo(getLoginUserId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 获取用户信息
     */
    private void getInfo(String userId) {
        HttpParams params = new HttpParams();
        params.put("m_id", userId);
        new ApiTool<MilaTecResponse<User>>().postApi("Center/getInfo", params, new ApiListener<MilaTecResponse<User>>() {
            @Override
            public void onComplete(MilaTecResponse<User> response, Call call, Response rawResponse) {
                myAccountTvBalance.setText(String.format(getStr(R.string.money), response.getData().getBalance()));
            }
        });
    }
}
