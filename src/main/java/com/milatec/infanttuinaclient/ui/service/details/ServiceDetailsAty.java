/*
 * The activity reads a required service id and an optional technician id from its intent, and
 * closes itself when the service id is empty. Otherwise it posts the id to Skill/skillDetail and
 * fills the views from the reply. The book button passes the ids on to the order page.
 */
package com.milatec.infanttuinaclient.ui.service.details;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.view.FButton;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.skill.GetSkillListBean;
import com.milatec.infanttuinaclient.ui.BaseAty;
import com.milatec.infanttuinaclient.ui.order.ConfirmOrderAty;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 服务详情
 * <p>
 * Shows one service (cover, name, description, spec, price) from Skill/skillDetail and books it:
 * the book button opens ConfirmOrderAty with the service id, and with the technician id when this
 * page was opened from a technician's profile.
 */
public class ServiceDetailsAty extends BaseAty {

    /** 服务id（必传） */
    public static final String KEY_SKILL_ID = "skillId";
    /** 技师id（可选） */
    public static final String KEY_ART_ID = "artId";

    @BindView(R.id.service_details_iv_cover)
    ImageView serviceDetailsIvCover;
    @BindView(R.id.service_details_tv_name)
    TextView serviceDetailsTvName;
    @BindView(R.id.service_details_tv_price)
    TextView serviceDetailsTvPrice;
    @BindView(R.id.service_details_tv_spec)
    TextView serviceDetailsTvSpec;
    @BindView(R.id.service_details_tv_desc)
    TextView serviceDetailsTvDesc;
    @BindView(R.id.service_details_fbtn_book)
    FButton serviceDetailsFbtnBook;

    /**
     * Required; an empty value means the page finishes instead of loading.
     */
    private String skillId;
    /**
     * Null or empty when the page was not opened for a particular technician.
     */
    private String artId;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_service_details;
    }

    @Override
    protected BasePresenter getPresenter() {
        // There is no presenter; this page calls ApiTool directly.
        return null;
    }

    @Override
    protected void initialized() {
        // getStringExtra returns null for an absent extra, and TextUtils.isEmpty treats null and
        // "" alike.
        skillId = getIntent().getStringExtra(KEY_SKILL_ID);
        artId = getIntent().getStringExtra(KEY_ART_ID);
        // Without a service there is nothing to show or book.
        if (TextUtils.isEmpty(skillId)) {
            finish();
        }
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle(R.string.service_details_title);
        backBtn(R.drawable.icon_back);
    }

    @Override
    protected void requestData() {
        // finish() does not stop code that runs after it, so the id is checked again before a
        // request is posted with an empty id.
        if (!TextUtils.isEmpty(skillId)) {
            showProgress();
            skillDetail(skillId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The BindView fields stay null until this call, which looks the views up in the window,
        // so the layout must already be set.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.service_details_fbtn_book)
    public void onViewClicked() {
        // 立即预约
        Bundle bundle = new Bundle();
        bundle.putString(ConfirmOrderAty.KEY_SKILL_ID, skillId);
        // Without a technician, ConfirmOrderAty gets no KEY_ART_ID entry at all rather than an
        // empty one.
        if (!TextUtils.isEmpty(artId)) {
            bundle.putString(ConfirmOrderAty.KEY_ART_ID, artId);
        }
        startActivity(ConfirmOrderAty.class, bundle);
    }

    /**
     * Fills every detail view from one service record; the cover falls back to img_default_big
     * while loading or on failure.
     */
    private void showSkill(GetSkillListBean.ListBean skill) {
        ImageLoader.loadUrl2Image(skill.getSkill_img(), serviceDetailsIvCover, R.drawable.img_default_big);
        serviceDetailsTvName.setText(skill.getSkill_name());
        // The price is formatted into the shared money string template, the same one the service
        // list uses.
        serviceDetailsTvPrice.setText(String.format(getStr(R.string.money), skill.getPrice()));
        serviceDetailsTvSpec.setText(skill.getSpec());
        serviceDetailsTvDesc.setText(skill.getSkill_desc());
    }

    /**
     * 服务详情
     */
    private void skillDetail(String skillId) {
        HttpParams params = new HttpParams();
        params.put("skill_id", skillId);
        new ApiTool<MilaTecResponse<GetSkillListBean.ListBean>>().postApi("Skill/skillDetail", params, new ApiListener<MilaTecResponse<GetSkillListBean.ListBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetSkillListBean.ListBean> response, Call call, Response rawResponse) {
                // onComplete gets the parsed reply; its data is the single service record sent for
                // skill_id.
                showSkill(response.getData());
            }
        });
    }
}
