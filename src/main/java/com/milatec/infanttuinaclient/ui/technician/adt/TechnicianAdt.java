/*
 * Binds one technician row: a star rating and its text from the comment average, an optional level
 * badge, the avatar, name, distance, experience, service count and price, with the formatted
 * values built from string resources. initRating sets the rating bar's height to the star
 * drawable's height once per view. It marks the view with a tag, so recycled rows skip the bitmap
 * decode.
 */
package com.milatec.infanttuinaclient.ui.technician.adt;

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
import com.milatec.infanttuinaclient.bean.artificer.GetArtListBean;

public class TechnicianAdt extends BaseQuickAdapter<GetArtListBean.ListBean, BaseViewHolder> {

    /**
     * Uses the listitem_technician layout and starts with null data, so no rows appear until data
     * is set on the adapter.
     */
    public TechnicianAdt() {
        super(R.layout.listitem_technician, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetArtListBean.ListBean listBean) {
        ImageView level = helper.getView(R.id.technician_iv_level);
        RatingBar comment_avg = helper.getView(R.id.technician_rb_good_percentage);
        // Runs before setRating so the bar already has its final height when the stars are drawn.
        initRating(comment_avg);

        String artificerCommentAvg = listBean.getArtificer_comment();
        // A missing or empty average becomes "0.0", so the bar shows no stars and the rating text
        // shows "0.0" instead of a blank.
        if (TextUtils.isEmpty(artificerCommentAvg)) {
            artificerCommentAvg = "0.0";
        }
        comment_avg.setRating(Float.parseFloat(artificerCommentAvg));

        String levelLogo = listBean.getLevel_logo();
        // With no logo URL the badge is hidden. The else branch makes it visible again because a
        // recycled row may have hidden it for an earlier item.
        if (TextUtils.isEmpty(levelLogo)) {
            level.setVisibility(View.GONE);
        } else {
            level.setVisibility(View.VISIBLE);
            ImageLoader.loadUrl2Image(levelLogo, level, 0);
        }

        ImageLoader.loadUrl2Image(listBean.getAvatar_path(), helper.getView(R.id.technician_civ_head), R.drawable.img_default);
        // The star text is built from the average string, not from the parsed float, so it keeps
        // the server's formatting; each format pattern is read from resources on every bind.
        helper.setText(R.id.technician_tv_name, listBean.getArtificer_name())
                .setText(R.id.technician_tv_distance, String.format(getStr(R.string.km), listBean.getDistance()))
                .setText(R.id.technician_tv_experience, listBean.getExp_year())
                .setText(R.id.technician_tv_good_percentage, String.format(getStr(R.string.star_number), artificerCommentAvg))
                .setText(R.id.technician_tv_service_number, String.format(getStr(R.string.service_number), listBean.getServices_times()))
                .setText(R.id.technician_tv_price, String.format(getStr(R.string.money), listBean.getPrice()));
    }

    /**
     * Reads a string resource through the adapter's context.
     */
    private String getStr(@StringRes int id) {
        return mContext.getResources().getString(id);
    }

    private void initRating(RatingBar ratingBar) {
        // A true tag means this view was already sized. The tag is set only after a resize
        // succeeds, so a bind that returned early tries again on the next bind.
        if (ratingBar.getTag() != null && ((boolean) ratingBar.getTag()))
            return;

        // Decodes the whole star bitmap only to read its height in pixels.
        int starHeight = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_star_default).getHeight();
        if (starHeight <= 0)
            return;

        ViewGroup.LayoutParams params = ratingBar.getLayoutParams();
        // A view not yet attached may have no layout params; the new params use wrap_content, and
        // only the height is then overwritten.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.height = starHeight;
        ratingBar.setLayoutParams(params);

        ratingBar.setTag(true);
    }
}
