/*
 * Shows one technician's profile, service projects and comments, and lets the user follow or
 * unfollow, recharge, view certificates, read all comments or open a project. The technician id
 * arrives as the artId intent extra. requestData needs a latitude and longitude; if none are
 * cached, it asks for location permissions, and on success takes one fix, caches it and calls
 * requestData again. A single getArtDetail response fills both lists and stores mArtInfoBean,
 * which the click handlers and the follow request read. Following flips the local is_attent flag
 * only after the server replies.
 */
package com.milatec.infanttuinaclient.ui.technician.details;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.permission.PermissionFail;
import cn.zero.android.common.permission.PermissionSuccess;
import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.FButton;
import cn.zero.android.common.view.shapeimageview.CircularImageView;

import com.amap.api.location.AMapLocation;
import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.artificer.GetArtDetailBean;
import com.milatec.infanttuinaclient.config.ProjectCache;
import com.milatec.infanttuinaclient.dec.DpLinearLayoutDecoration;
import com.milatec.infanttuinaclient.ui.BaseAty;
import com.milatec.infanttuinaclient.ui.login.LoginAty;
import com.milatec.infanttuinaclient.ui.recharge.RechargeAty;
import com.milatec.infanttuinaclient.ui.service.details.ServiceDetailsAty;
import com.milatec.infanttuinaclient.ui.technician.certificate.CertificateAty;
import com.milatec.infanttuinaclient.ui.technician.comment.CommentAty;
import com.milatec.infanttuinaclient.ui.technician.details.adt.CommentAdt;
import com.milatec.infanttuinaclient.ui.technician.details.adt.ProjectAdt;
import com.milatec.infanttuinaclient.view.measure_recycler.CannotVerticalScrollLinearLayoutManager;
import com.milatec.map.location.LocationListener;
import com.milatec.map.location.MilaTecLocationApi;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TechnicianDetailsAty extends BaseAty {

    /**
     * Intent extra key for the technician id; initialized finishes the screen when this value is
     * empty.
     */
    public static final String KEY_ART_ID = "artId";

    @BindView(R.id.technician_details_civ_head)
    CircularImageView technicianDetailsCivHead;
    @BindView(R.id.technician_details_tv_name)
    TextView technicianDetailsTvName;
    @BindView(R.id.technician_details_iv_level)
    ImageView technicianDetailsIvLevel;
    @BindView(R.id.technician_details_tv_experience)
    TextView technicianDetailsTvExperience;
    @BindView(R.id.technician_details_rb_star)
    RatingBar technicianDetailsRbStar;
    @BindView(R.id.technician_details_tv_star)
    TextView technicianDetailsTvStar;
    @BindView(R.id.technician_details_tv_service_number)
    TextView technicianDetailsTvServiceNumber;
    @BindView(R.id.technician_details_tv_distance)
    TextView technicianDetailsTvDistance;
    @BindView(R.id.technician_details_tv_evaluate_title)
    TextView technicianDetailsTvEvaluateTitle;
    @BindView(R.id.technician_details_tv_evaluate_content)
    RecyclerView technicianDetailsTvEvaluateContent;
    @BindView(R.id.technician_details_group_evaluate)
    Group technicianDetailsGroupEvaluate;
    @BindView(R.id.technician_details_tv_attention)
    TextView technicianDetailsTvAttention;
    @BindView(R.id.technician_details_nsv_content)
    NestedScrollView technicianDetailsNsvContent;
    @BindView(R.id.technician_details_fbtn_recharge)
    FButton technicianDetailsFbtnRecharge;
    @BindView(R.id.technician_details_tv_intro)
    TextView technicianDetailsTvIntro;
    @BindView(R.id.technician_details_iv_stretch)
    ImageView technicianDetailsIvStretch;
    @BindView(R.id.technician_details_tv_project_title)
    TextView technicianDetailsTvProjectTitle;
    @BindView(R.id.technician_details_tv_project_content)
    RecyclerView technicianDetailsTvProjectContent;
    @BindView(R.id.technician_details_group_project)
    Group technicianDetailsGroupProject;
    @BindView(R.id.technician_details_tv_certificate_title)
    TextView technicianDetailsTvCertificateTitle;
    @BindView(R.id.technician_details_tv_certificate_type)
    TextView technicianDetailsTvCertificateType;
    @BindView(R.id.technician_details_group_certificate)
    Group technicianDetailsGroupCertificate;

    private CommentAdt mCommentAdt;
    private ProjectAdt mProjectAdt;

    /**
     * lat and lng come from ProjectCache or from a fresh location fix, and both must be non-empty
     * before the detail request is sent.
     */
    private String artId, lat, lng;
    /**
     * Null until the detail response arrives; showArtInfo sets it and doAttention flips its
     * is_attent value.
     */
    private GetArtDetailBean.ArtInfoBean mArtInfoBean;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();

        // The star height is fixed here, before showArtInfo sets any rating.
        initRating();

        // 证书类型
        technicianDetailsTvCertificateType.setText(R.string.certificate_of_massage_technician);

        // The comment list starts empty; showComment fills it when the detail response arrives.
        initComment();

        // 按摩项目
        initProjectContent();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_technician_details;
    }

    @Override
    protected void initialized() {
        artId = getIntent().getStringExtra(KEY_ART_ID);
        if (TextUtils.isEmpty(artId)) {
            finish();
        }
        // These may be empty when no location has been cached yet; requestData checks for that.
        lat = ProjectCache.getLat();
        lng = ProjectCache.getLng();
    }

    @Override
    protected void requestData() {
        // Without coordinates the detail call is deferred. requestLocation asks for permissions,
        // and the success path calls requestData again once a fix has been cached.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            requestLocation();
            return;
        }
        showProgress();
        // 技师详情
        getArtDetail(getLoginUserId(), artId, lat, lng);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after the base class onCreate has run.
        ButterKnife.bind(this);
    }

    @PermissionSuccess(requestCode = 304)
    public void requestSuccess() {
        // Runs for permission request 304. It starts location updates and stops them on the first
        // success or failure, so at most one fix is used.
        MilaTecLocationApi.getInstance(this).setLocationListener(new LocationListener() {
            @Override
            public void onLocationSuccess(AMapLocation aMapLocation) {
                MilaTecLocationApi.getInstance(TechnicianDetailsAty.this).stop();
                // The coordinates are kept as strings for ProjectCache and the HTTP params. Saving
                // them means a later requestData finds them without locating again.
                lat = aMapLocation.getLatitude() + "";
                lng = aMapLocation.getLongitude() + "";
                ProjectCache.saveLatLng(lat, lng);
                // lat and lng are now non-empty, so this call goes straight to the detail request.
                requestData();
            }

            @Override
            public void onLocationFail() {
                // On failure, location stops and no detail request is made.
                MilaTecLocationApi.getInstance(TechnicianDetailsAty.this).stop();
            }
        }).start();
    }

    @PermissionFail(requestCode = 304)
    public void requestFailure() {
        // Shown when location permission is denied; no detail request follows.
        showToast(R.string.locate_error_hint);
    }

    /**
     * Every branch except the stretch toggle reads mArtInfoBean, which is only set once the detail
     * response has arrived; until then those taps do nothing.
     */
    @OnClick({R.id.technician_details_fbtn_recharge, R.id.technician_details_iv_stretch, R.id.technician_details_group_certificate, R.id.technician_details_tv_attention, R.id.technician_details_tv_evaluate_title, R.id.technician_details_tv_project_title})
    public void onViewClicked(View view) {
        if (null == mArtInfoBean && view.getId() != R.id.technician_details_iv_stretch) return;
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.technician_details_tv_evaluate_title:
                // 全部评论
                bundle.putString(CommentAty.KEY_ART_ID, mArtInfoBean.getA_id());
                startActivity(CommentAty.class, bundle);
                break;
            case R.id.technician_details_fbtn_recharge:
                // Recharge needs a logged-in user; guests are sent to LoginAty instead.
                if (TextUtils.isEmpty(getLoginUserId())) {
                    startActivity(LoginAty.class, null);
                    return;
                }
                bundle.putString("aId", mArtInfoBean.getA_id());
                startActivity(RechargeAty.class, bundle);
                break;
            case R.id.technician_details_group_certificate:
                bundle.putStringArrayList("certificates", (ArrayList<String>) mArtInfoBean.getArtificer_credentials());
                startActivity(CertificateAty.class, bundle);
                break;
            case R.id.technician_details_iv_stretch:
                // 展开技师介绍
                if (view.isSelected()) {
                    technicianDetailsTvIntro.setMaxLines(3);
                } else {
                    technicianDetailsTvIntro.setMaxLines(Integer.MAX_VALUE);
                }
                view.setSelected(!view.isSelected());
                break;
            case R.id.technician_details_tv_attention:
                String userId = getLoginUserId();
                if (TextUtils.isEmpty(userId)) {
                    startActivity(LoginAty.class, null);
                    return;
                }
                // Sends the current is_attent value; doAttention flips the local flag only once
                // the server responds.
                showProgress();
                doAttention(userId, mArtInfoBean.getA_id(), mArtInfoBean.getIs_attent());
                break;
        }
    }

    /**
     * 标题栏
     */
    private void title() {
        setTitle(R.string.technician_details);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.icon_back);
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; this class makes its network calls directly through ApiTool.
        return null;
    }

    public void requestLocation() {
        // Request code 304 links this request to requestSuccess and requestFailure.
        requestPermissions(304, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private void initRating() {
        // Works the same way as CommentAdt.initRating: the bar's height is set to the decoded star
        // bitmap's height, and nothing changes if that height is 0 or less.
        int starHeight = BitmapFactory.decodeResource(getResources(), R.drawable.icon_star_default).getHeight();
        if (0 >= starHeight) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = technicianDetailsRbStar.getLayoutParams();
        if (null == layoutParams) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = starHeight;
        technicianDetailsRbStar.setLayoutParams(layoutParams);
    }

    private void initComment() {
        technicianDetailsTvEvaluateContent.setLayoutManager(new CannotVerticalScrollLinearLayoutManager(this));
        technicianDetailsTvEvaluateContent.addItemDecoration(new DpLinearLayoutDecoration(this, 1, 1));
        mCommentAdt = new CommentAdt();
        technicianDetailsTvEvaluateContent.setAdapter(mCommentAdt);
    }

    private void initProjectContent() {
        technicianDetailsTvProjectContent.setLayoutManager(new CannotVerticalScrollLinearLayoutManager(this));
        technicianDetailsTvProjectContent.addItemDecoration(new DpLinearLayoutDecoration(this, 1, 1));
        mProjectAdt = new ProjectAdt();
        // The project detail needs both the skill id and the technician id. The list only gets
        // items in showArtInfo, after mArtInfoBean has been set.
        mProjectAdt.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("skillId", mProjectAdt.getItem(position).getSkill_id());
            bundle.putString("artId", mArtInfoBean.getA_id());
            startActivity(ServiceDetailsAty.class, bundle);
        });
        technicianDetailsTvProjectContent.setAdapter(mProjectAdt);
    }

    private void showArtInfo(GetArtDetailBean.ArtInfoBean artInfo) {
        // Stored first so the click handlers and the project list can read it.
        mArtInfoBean = artInfo;
        // 头像
        ImageLoader.loadUrl2Image(artInfo.getAvatar_path(), technicianDetailsCivHead, R.drawable.icon_technician_head);
        // 名字
        technicianDetailsTvName.setText(artInfo.getArtificer_name());
        // 等级图标
        String level_logo = artInfo.getLevel_logo();
        // With no logo URL the icon is hidden; otherwise it is shown and loaded with 0 as the
        // placeholder argument.
        if (TextUtils.isEmpty(level_logo)) {
            technicianDetailsIvLevel.setVisibility(View.GONE);
        } else {
            technicianDetailsIvLevel.setVisibility(View.VISIBLE);
            ImageLoader.loadUrl2Image(level_logo, technicianDetailsIvLevel, 0);
        }
        // 从业经验
        technicianDetailsTvExperience.setText(artInfo.getExp_year());
        // 综合评分
        String artificer_comment = artInfo.getArtificer_comment();
        // An empty overall score becomes "0.0", so the label and the bar both show zero (the bar
        // gets 0.0f).
        if (TextUtils.isEmpty(artificer_comment)) {
            artificer_comment = "0.0";
        }
        technicianDetailsTvStar.setText(String.format(getStr(R.string.star_number), artificer_comment));
        technicianDetailsRbStar.setRating(Float.parseFloat(artificer_comment));
        // 服务次数
        technicianDetailsTvServiceNumber.setText(String.format(getStr(R.string.service_number), artInfo.getServices_times()));
        // 与您的距离
        technicianDetailsTvDistance.setText(String.format(getStr(R.string.distance_km), Double.valueOf(artInfo.getDistance())));
        String comment_total = artInfo.getComment_total();
        // The evaluation group is hidden when the total is empty or "0", and shown for any other
        // value such as "3". The title text is set either way.
        technicianDetailsGroupEvaluate.setVisibility(TextUtils.isEmpty(comment_total) || "0".equals(comment_total) ? View.GONE : View.VISIBLE);
        // 服务评价：
        technicianDetailsTvEvaluateTitle.setText(String.format(getStr(R.string.service_evaluate_number), comment_total));
        // 技师介绍
        technicianDetailsTvIntro.setText(artInfo.getArtificer_desc());
        // 按摩项目
        List<GetArtDetailBean.ArtInfoBean.ArtificerSkillBean> artificer_skill = artInfo.getArtificer_skill();
        // The project group is hidden when the skill list is null or empty.
        technicianDetailsGroupProject.setVisibility(ListUtils.isEmpty(artificer_skill) ? View.GONE : View.VISIBLE);
        mProjectAdt.setNewData(artificer_skill);
        // 我的关注：已关注、关注
        refreshAttentionStatus(artInfo.getIs_attent());
    }

    private void showComment(List<GetArtDetailBean.CommentBean> comment) {
        // Replaces the comment list with the comments returned in the same detail response as the
        // profile.
        mCommentAdt.setNewData(comment);
    }

    private void refreshAttentionStatus(String is_attent) {
        // Only "1" counts as followed; any other value, including null, shows the follow label and
        // clears the selected state.
        boolean isAttention = "1".equals(is_attent);
        technicianDetailsTvAttention.setText(getStr(isAttention ? R.string.already_attention : R.string.attention));
        technicianDetailsTvAttention.setSelected(isAttention);
        // Every refresh, including the first display, sets RESULT_OK for the calling screen.
        setResult(RESULT_OK);
    }

    /**
     * 技师详情
     */
    private void getArtDetail(String userId, String artId, String lat, String lng) {
        HttpParams params = new HttpParams();
        // m_id is added only for logged-in users; guest requests leave it out.
        if (!TextUtils.isEmpty(userId)) {
            params.put("m_id", userId);
        }
        params.put("art_id", artId);
        params.put("lat", lat);
        params.put("lng", lng);
        new ApiTool<MilaTecResponse<GetArtDetailBean>>()
                .postApi("Artificer/getArtDetail", params, new ApiListener<MilaTecResponse<GetArtDetailBean>>() {
                    @Override
                    public void onComplete(MilaTecResponse<GetArtDetailBean> response, Call call, Response rawResponse) {
                        // The profile and the comment list are both taken from this one response.
                        GetArtDetailBean getArtDetailBean = response.getData();
                        showArtInfo(getArtDetailBean.getArt_info());
                        showComment(getArtDetailBean.getComment());
                    }
                });
    }

    /**
     * 关注按摩师
     */
    private void doAttention(String userId, String artId, String isAttention) {
        HttpParams params = new HttpParams();
        params.put("m_id", userId);
        params.put("a_id", artId);
        // is_attent carries the current follow state, not the target state.
        params.put("is_attent", isAttention);
        new ApiTool<MilaTecResponse<Void>>()
                .postApi("Artificer/doAttention", params, new ApiListener<MilaTecResponse<Void>>() {
                    @Override
                    public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                        showToast(response.getMessage());
                        // The local flag becomes "0" if it was "1" and "1" otherwise, and then the
                        // label is redrawn. For example, "0" becomes "1", and the text switches to
                        // already_attention.
                        mArtInfoBean.setIs_attent("1".equals(mArtInfoBean.getIs_attent()) ? "0" : "1");
                        refreshAttentionStatus(mArtInfoBean.getIs_attent());
                    }
                });
    }

}
