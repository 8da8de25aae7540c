/*
 * Runs the recommend screen. requestData posts the member id to Center/recommend. The answer loads
 * a cover image, shows the rule text from HTML and builds a web share payload in mUMWeb. Tapping
 * the QQ, WeChat or Moments group shares that payload to the matching platform. onActivityResult
 * passes results on to UMShareAPI so a share started here can report back.
 */
package com.milatec.infanttuinaclient.ui.mine.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.system.RecommendBean;
import com.milatec.infanttuinaclient.ui.BaseAty;
import com.milatec.share.listener.OnShareListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 推荐有奖
 */
public class RecommendAty extends BaseAty {

    @BindView(R.id.recommend_iv_cover)
    ImageView recommendIvCover;
    @BindView(R.id.recommend_tv_rule)
    TextView recommendTvRule;

    /**
     * Built in the recommend call's onComplete from the share URL, title, share text and logo. A
     * later answer replaces it.
     */
    private UMWeb mUMWeb;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_recommend;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind finds RecommendAty_ViewBinding and fills the @BindView fields from the
        // window's views. Those views must already be in the window, so this call comes after
        // super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();
    }

    @Override
    protected void requestData() {
        showProgress();
        // The request uses the member id from getLoginUserId; the response fills the cover, the rule
        // text and the share payload.
        recommend(getLoginUserId());
    }

    @Override
    protected void initialized() {

    }

    @OnClick({R.id.recommend_group_qq, R.id.recommend_group_wechat, R.id.recommend_group_moments})
    public void onViewClicked(View view) {
        // Nothing to share until the recommend answer has arrived.
        if (null == mUMWeb) return;
        // QQ is only the starting value. Each of the three ids bound in @OnClick has its own case
        // below, so the switch always picks the platform.
        SHARE_MEDIA media = SHARE_MEDIA.QQ;
        switch (view.getId()) {
            case R.id.recommend_group_qq:
                media = SHARE_MEDIA.QQ;
                break;
            case R.id.recommend_group_wechat:
                media = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.recommend_group_moments:
                media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
        }
        new ShareAction(this).setPlatform(media).withMedia(mUMWeb).setCallback(new OnShareListener() {
            @Override
            public void onStart(String platform) {

            }

            @Override
            public void onSuccess(String platform) {

            }

            @Override
            public void onError(String platform, Throwable error) {

            }

            @Override
            public void onCancel(String platform) {

            }
        }).share();
    }

    /**
     * 标题
     */
    private void title() {
        setTitle(R.string.recommend_have_award);
        // getSupportActionBar returns null when the theme has no action bar, so the back arrow is
        // set only when an action bar exists.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.icon_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK sees this result here, so platforms that answer through an activity result
        // can finish the share.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 推荐有奖<br/>
     * 注册用户推荐有奖
     *
     * @param m_id 会员ID
     */
    private void recommend(String m_id) {
        // 请求参数
        HttpParams params = new HttpParams();
        // m_id is sent as a form parameter, carrying the value from getLoginUserId unchanged.
        params.put("m_id", m_id);
        // 开始请求
        new ApiTool<MilaTecResponse<RecommendBean>>().postApi("Center/recommend", params, new ApiListener<MilaTecResponse<RecommendBean>>() {
            @Override
            public void onComplete(MilaTecResponse<RecommendBean> response, Call call, Response source) {
                // picture is loaded into the cover with img_default_big as its default image.
                // content is parsed as HTML so the rule text keeps its markup. logo becomes the
                // thumbnail image attached to the shared web card.
                RecommendBean recommendBean = response.getData();
                ImageLoader.loadUrl2Image(recommendBean.getPicture(), recommendIvCover, R.drawable.img_default_big);
                recommendTvRule.setText(Html.fromHtml(recommendBean.getContent()));
                mUMWeb = new UMWeb(recommendBean.getShare_url(), recommendBean.getTitle(), recommendBean.getShare_content(), new UMImage(RecommendAty.this, recommendBean.getLogo()));
            }
        });
    }
}
