/*
 * Fills each comment row with a star rating, an avatar, a nickname, a time, the comment text, the
 * service project name, and a four-column grid of the comment's attached images. For each row,
 * convert passes the image list to bindImages, which sets up the nested RecyclerView once and
 * gives it a new CommentImagesAdt on every bind. Clicking an image opens PhotoViewAty with the
 * whole list and the tapped index. initRating sets the rating bar's height to the height of the
 * star drawable.
 */
package com.milatec.infanttuinaclient.ui.technician.details.adt;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import cn.zero.android.common.util.ListUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.frame.image.ImageLoader;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.artificer.GetArtDetailBean;
import com.milatec.infanttuinaclient.ui.photoview.PhotoViewAty;
import com.milatec.infanttuinaclient.view.measure_recycler.CannotVerticalScrollGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CommentAdt extends BaseQuickAdapter<GetArtDetailBean.CommentBean, BaseViewHolder> {
    public CommentAdt() {
        super(R.layout.listitem_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetArtDetailBean.CommentBean item) {
        bindImages(helper.getView(R.id.comment_rv_imgs), item.getComment_img());


        RatingBar ratingBar = helper.getView(R.id.comment_rb_star);
        initRating(ratingBar);
        String level = item.getComment_level();
        // An empty level shows zero stars and a level of "4.5" shows four and a half; a level that
        // is not numeric makes parseFloat throw.
        ratingBar.setRating(Float.parseFloat(TextUtils.isEmpty(level) ? "0" : level));

        ImageLoader.loadUrl2Image(item.getAvatar_path(), helper.getView(R.id.comment_civ_user_head), R.drawable.icon_user_default);

        // The service project label puts the skill name into the service_project_hint string
        // resource, so that string needs a placeholder for the name to appear.
        helper.setText(R.id.comment_tv_user_alias, item.getNickname())
                .setText(R.id.comment_tv_time, item.getCreate_time())
                .setText(R.id.comment_tv_content, item.getContent())
                .setText(R.id.comment_tv_service_project, String.format(mContext.getResources().getString(R.string.service_project_hint), item.getSkill_name()));

    }

    private void bindImages(RecyclerView rv, List<String> data) {
        // An empty image list only hides the grid and returns, leaving in place whatever adapter
        // the recycled row had before.
        if (ListUtils.isEmpty(data)) {
            rv.setVisibility(View.GONE);
            return;
        } else {
            rv.setVisibility(View.VISIBLE);
        }
        final int SPAN_COUNT = 4;

        // Rows are recycled, so the layout manager and the spacing decoration are added only when
        // they are missing; adding them on every bind would stack decorations and widen the gaps
        // each time.
        if (rv.getLayoutManager() == null) {
            // 禁用recyclerView的滑动、嵌套到滚动布局里
            rv.setLayoutManager(new CannotVerticalScrollGridLayoutManager(mContext, SPAN_COUNT));
        }
        // 给RecyclerView的Item设置空隙
        if (rv.getItemDecorationCount() == 0)
            rv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int pos = parent.getChildAdapterPosition(view);
                    int topSize = dp2px(5);
                    int horSize = dp2px(2);
                    int leftSize = dp2px(3);
                    // Every row after the first gets a top gap; with four columns, that means
                    // positions 4 and above.
                    if (SPAN_COUNT <= pos) outRect.top = topSize;
                    // The column index decides the side gaps: column 0 gets 3dp on its right,
                    // columns 1 and 2 get 2dp on each side, and column 3 gets 3dp on its left. For
                    // example, position 6 is in column 2.
                    int columnIndex = pos % SPAN_COUNT;
                    switch (columnIndex) {
                        case 0:
                            outRect.right = leftSize;
                            break;
                        case 1:
                        case 2:
                            outRect.left = horSize;
                            outRect.right = horSize;
                            break;
                        case 3:
                            outRect.left = leftSize;
                            break;
                    }
                }
            });

        // A new adapter on each bind means the click handler below always reads the image list
        // that this row was last bound with.
        CommentImagesAdt adt = new CommentImagesAdt();
        adt.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, PhotoViewAty.class);
            intent.putStringArrayListExtra("data", (ArrayList<String>) adt.getData());
            // The tapped position is mapped back through indexOf on its URL, so when the list
            // holds duplicate URLs the first match wins; in [a, b, a], tapping position 2 sends
            // index 0.
            intent.putExtra("pos", adt.getData().indexOf(adt.getItem(position)));
            mContext.startActivity(intent);
        });
        adt.setNewData(data);
        rv.setAdapter(adt);
    }

    private void initRating(RatingBar ratingBar) {
        // The star drawable is decoded on every bind only to read its height in pixels, which then
        // becomes the rating bar's height so the bar is exactly one star tall.
        int height = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_star_default).getHeight();
        if (height <= 0) return;

        ViewGroup.LayoutParams params = ratingBar.getLayoutParams();
        // A bar that has no layout params yet gets new wrap-content params, so the height can
        // still be applied.
        if (params == null) params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = height;
        ratingBar.setLayoutParams(params);
    }

    /**
     * Converts dp to pixels through AutoSizeUtils with the adapter's context; it is used for the
     * image grid gaps.
     */
    private int dp2px(int dpVal) {
        return AutoSizeUtils.dp2px(mContext, dpVal);
    }
}
