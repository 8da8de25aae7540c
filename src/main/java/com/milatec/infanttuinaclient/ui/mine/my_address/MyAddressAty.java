package com.milatec.infanttuinaclient.ui.mine.my_address;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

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
import com.milatec.infanttuinaclient.bean.center.AddressesBean;
import com.milatec.infanttuinaclient.config.ProjectCache;
import com.milatec.infanttuinaclient.dec.DpLinearLayoutDecoration;
import com.milatec.infanttuinaclient.ui.BaseAty;
import com.milatec.infanttuinaclient.ui.dialog.HintDialog;
import com.milatec.infanttuinaclient.ui.mine.my_address.adt.MyAddressAdt;
import com.milatec.infanttuinaclient.ui.mine.my_address.edit_address.EditAddressAty;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的地址
 * <p>
 * Lists the member's service addresses from Center/addressList. Each row can be made the default,
 * edited or deleted, and the add button opens an empty EditAddressAty; the list reloads after each
 * change. Opened with purpose "acquireOrEdit" (from the order page), tapping a row also returns that
 * address under "result" with RESULT_OK.
 */
public class MyAddressAty extends BaseAty {

    public static final String KEY_PURPOSE = "purpose";
    /** 选择（并可编辑）地址 */
    public static final String PURPOSE_ACQUIRE_OR_EDIT = "acquireOrEdit";
    public static final String RESULT_ADDRESS = "result";

    @BindView(R.id.my_address_rv_content)
    RecyclerView myAddressRvContent;
    @BindView(R.id.my_address_fbtn_add)
    FButton myAddressFbtnAdd;

    /** 新增/编辑地址请求码 */
    private static final int REQUEST_CODE_EDIT_ADDRESS = 1;

    private String purpose;
    private MyAddressAdt mMyAddressAdt;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_address;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {
        purpose = getIntent().getStringExtra(KEY_PURPOSE);
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle(R.string.my_address_title);
        backBtn(R.drawable.icon_back);
        initRecycler();
    }

    @Override
    protected void requestData() {
        showProgress();
        addressList(getLoginUserId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EditAddressAty answers RESULT_OK only after the server saved the address.
        if (RESULT_OK == resultCode && REQUEST_CODE_EDIT_ADDRESS == requestCode) {
            addressList(getLoginUserId());
        }
    }

    @OnClick(R.id.my_address_fbtn_add)
    public void onViewClicked() {
        // 新增地址
        startActivityForResult(EditAddressAty.class, null, REQUEST_CODE_EDIT_ADDRESS);
    }

    private void initRecycler() {
        myAddressRvContent.setLayoutManager(new LinearLayoutManager(this));
        myAddressRvContent.addItemDecoration(new DpLinearLayoutDecoration(this, 1, 1));
        mMyAddressAdt = new MyAddressAdt();
        mMyAddressAdt.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty, myAddressRvContent, false));
        mMyAddressAdt.setOnItemClickListener((adapter, view, position) -> {
            // Only the order page picks an address; the manage view ignores row taps.
            if (PURPOSE_ACQUIRE_OR_EDIT.equals(purpose)) {
                Intent intent = new Intent();
                intent.putExtra(RESULT_ADDRESS, mMyAddressAdt.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mMyAddressAdt.setOnItemChildClickListener((adapter, view, position) -> {
            AddressesBean.LocationItemBean item = mMyAddressAdt.getItem(position);
            switch (view.getId()) {
                case R.id.my_address_tv_default_location:
                    // 设为默认
                    showProgress();
                    setDefaultAddress(getLoginUserId(), item.getAdr_id());
                    break;
                case R.id.my_address_tv_edit:
                    // 编辑
                    Bundle bundle = new Bundle();
                    bundle.putString(EditAddressAty.KEY_ADR_ID, item.getAdr_id());
                    startActivityForResult(EditAddressAty.class, bundle, REQUEST_CODE_EDIT_ADDRESS);
                    break;
                case R.id.my_address_tv_delete:
                    // 删除
                    showDeleteDialog(item.getAdr_id());
                    break;
            }
        });
        myAddressRvContent.setAdapter(mMyAddressAdt);
    }

    private void showDeleteDialog(String adrId) {
        new HintDialog().setContent(getStr(R.string.delete_address_hint)).setCallback(new HintDialog.Callback() {
            @Override
            public void onCancel(View view, String tag) {

            }

            @Override
            public void onConfirm(View view, String tag) {
                showProgress();
                delAddress(getLoginUserId(), adrId);
            }
        }).show(getSupportFragmentManager(), "deleteAddressHint");
    }

    /**
     * 地址列表
     */
    private void addressList(String userId) {
        HttpParams params = new HttpParams();
        params.put("m_id", userId);
        new ApiTool<MilaTecResponse<AddressesBean>>().postApi("Center/addressList", params, new ApiListener<MilaTecResponse<AddressesBean>>() {
            @Override
            public void onComplete(MilaTecResponse<AddressesBean> response, Call call, Response rawResponse) {
                mMyAddressAdt.setNewData(response.getData().getList());
            }
        });
    }

    /**
     * 删除地址
     */
    private void delAddress(String userId, String adrId) {
        HttpParams params = new HttpParams();
        params.put("m_id", userId);
        params.put("adr_id", adrId);
        new ApiTool<MilaTecResponse<Void>>().postApi("Center/delAddress", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                showToast(response.getMessage());
                addressList(getLoginUserId());
            }
        });
    }

    /**
     * 设置默认地址
     */
    private void setDefaultAddress(String userId, String adrId) {
        HttpParams params = new HttpParams();
        params.put("m_id", userId);
        params.put("adr_id", adrId);
        new ApiTool<MilaTecResponse<Void>>().postApi("Center/setDefaultAddress", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                // 默认地址有变化，技师列表需要刷新
                ProjectCache.setChangeDefaultAddress(true);
                addressList(getLoginUserId());
            }
        });
    }
}
