/*
 * Binds each technician entry to a row that shows a rating bar, a level badge, an avatar and
 * formatted text fields. convert runs for every bound row and calls initRating before setting the
 * rating. initRating resizes the bar to the height of the star drawable, then tags the view with
 * true, so a recycled row skips the bitmap decode on later binds. Each formatted field takes its
 * pattern from a string resource looked up through the adapter's context by getStr.
 */
package com.milatec.infanttuinaclient.ui.order.select_technician.adt;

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
import com.milatec.infanttuinaclient.bean.flow.GetArtListBean;

public class SelectTechnicianAdt extends BaseQuickAdapter<GetArtListBean.ListBean, BaseViewHolder> {

    /**
     * Starts with null data, so no rows exist until data is given to the adapter.
     */
    public SelectTechnicianAdt() {
        super(R.layout.listitem_technician, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetArtListBean.ListBean item) {
        ImageView vipLevel = helper.getView(R.id.technician_iv_level);

        RatingBar ratingBar = helper.getView(R.id.technician_rb_good_percentage);
        // Called on every bind, but once a view carries the true tag it returns at once.
        initRating(ratingBar);
        String artificerComment = item.getArtificer_comment();
        // An empty comment becomes "0.0", so the bar shows zero stars and the star_number text
        // shows "0.0" instead of a blank.
        if (TextUtils.isEmpty(artificerComment))
            artificerComment = "0.0";
        // Parsed from the same string that the star_number text shows, so the stars and the number
        // always agree.
        ratingBar.setRating(Float.parseFloat(artificerComment));

        String levelLogo = item.getLevel_logo();
        // With no logo the badge is hidden. The else branch sets VISIBLE again because a recycled
        // view may still be hidden from an earlier row.
        if (TextUtils.isEmpty(levelLogo))
            vipLevel.setVisibility(View.GONE);
        else {
            vipLevel.setVisibility(View.VISIBLE);
            ImageLoader.loadUrl2Image(levelLogo, vipLevel, 0);
        }
        // 技师头像
        ImageLoader.loadUrl2Image(item.getAvatar(), helper.getView(R.id.technician_civ_head), R.drawable.img_default);

        // Distance, service count and price are each put into a resource pattern. Experience is
        // set as it comes.
        helper.setText(R.id.technician_tv_name, item.getArtificer_name())
                .setText(R.id.technician_tv_distance, String.format(getStr(R.string.km), item.getDistance()))

                .setText(R.id.technician_tv_experience, item.getExp_year())
                .setText(R.id.technician_tv_good_percentage, String.format(getStr(R.string.star_number), artificerComment))
                .setText(R.id.technician_tv_service_number, String.format(getStr(R.string.service_number), item.getServices_times()))
                .setText(R.id.technician_tv_price, String.format(getStr(R.string.money), item.getPrice()));
    }

    private String getStr(@StringRes int strId) {
        return mContext.getResources().getString(strId);
    }

    /**
     * RatingBar内容扩展：按星星图片高度设置RatingBar高度
     */
    private void initRating(RatingBar ratingBar) {
        // ratingBar 适配处理
        if (ratingBar.getTag() != null && (Boolean) ratingBar.getTag())
            return;
        // Decodes the star drawable only to read its pixel height, which then becomes the bar's
        // height.
        int starHeight = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_star_default)
                .getHeight();
        // A zero or negative height leaves the bar as it is and untagged, so the next bind tries
        // again.
        if (starHeight <= 0)
            return;
        ViewGroup.LayoutParams layoutParams = ratingBar.getLayoutParams();
        if (layoutParams == null) {
            // A bar with no layout params gets new WRAP_CONTENT params, so the height below still
            // has something to be set on.
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = starHeight;
        ratingBar.setLayoutParams(layoutParams);
        // Marks this view as sized, which is what the guard at the top of this method checks.
        ratingBar.setTag(true);
    }
}
