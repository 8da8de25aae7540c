/*
 * Binds each followed technician to the shared technician list item: avatar, optional level badge,
 * star rating, and formatted distance, experience, rating, service count and price. The rating
 * string feeds both the RatingBar and its text, and an empty value is shown as 0.0. initRating
 * sizes each RatingBar once to the star icon's height and marks the view through its tag, so
 * recycled views skip that work.
 */
package com.milatec.infanttuinaclient.ui.mine.my_attention.adt;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.frame.image.ImageLoader;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.center.MyAttentionBean;

public class MyAttentionAdt extends BaseQuickAdapter<MyAttentionBean.ListBean, BaseViewHolder> {
    public MyAttentionAdt() {
        // Starts with no data; the activity fills it through setNewData and addData.
        super(R.layout.listitem_technician, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAttentionBean.ListBean item) {
        ImageView level = helper.getView(R.id.technician_iv_level);
        RatingBar ratingBar = helper.getView(R.id.technician_rb_good_percentage);
        // 初始化评分
        initRating(ratingBar);
        String assess = item.getArtificer_comment();
        // An empty rating becomes "0.0" so that parsing works and the text shows the same value;
        // for example, an empty artificer_comment gives a rating of 0 and "0.0" formatted into
        // star_number.
        if (TextUtils.isEmpty(assess)) {
            assess = "0.0";
        }
        ratingBar.setRating(Float.parseFloat(assess));
        // 等级
        String logo = item.getLevel_logo();
        // The badge is hidden when there is no level logo. It is made visible again otherwise,
        // because the view may be recycled from an item that hid it.
        if (TextUtils.isEmpty(logo)) {
            level.setVisibility(View.GONE);
        } else {
            level.setVisibility(View.VISIBLE);
            ImageLoader.loadUrl2Image(logo, level, 0);
        }
        ImageLoader.loadUrl2Image(item.getAvatar_path(), helper.getView(R.id.technician_civ_head), R.drawable.img_default);
        helper.setText(R.id.technician_tv_name, item.getArtificer_name())
                .setText(R.id.technician_tv_distance, String.format(getStr(R.string.km), item.getDistance()))
                .setText(R.id.technician_tv_experience, item.getExp_year())
                .setText(R.id.technician_tv_good_percentage, String.format(getStr(R.string.star_number), assess))
                .setText(R.id.technician_tv_service_number, String.format(getStr(R.string.service_number), item.getServices_times()))
                .setText(R.id.technician_tv_price, String.format(getStr(R.string.money), item.getLevel_bal()));
    }

    private String getStr(@StringRes int resId) {
        return mContext.getResources().getString(resId);
    }


    /**
     * 初始化评分
     *
     * 设置RatingBar的高度为图片高度值
     */
    private void initRating(RatingBar ratingBar){
        // A Boolean tag of true means this RatingBar was already sized; recycled views keep their
        // tag, so the bitmap is decoded only once per view.
        if (ratingBar.getTag() != null && (boolean) ratingBar.getTag()){
            // 已经初始化
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_star_default);
        // The pixel height of the decoded star drawable becomes the bar's height.
        int imageHeight = bitmap.getHeight();
        // If the height is not positive, the tag is not set, so the next bind tries again.
        if(imageHeight <= 0){
            return;
        }
        ViewGroup.LayoutParams params = ratingBar.getLayoutParams();
        if(params == null){
            // A RatingBar with no layout params gets wrap-content ones before its height is set.
            params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.height = imageHeight;
        ratingBar.setLayoutParams(params);
        ratingBar.setTag(true);
    }
}
