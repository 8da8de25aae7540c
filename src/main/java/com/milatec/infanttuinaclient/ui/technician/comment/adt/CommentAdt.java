/*
 * Binds one comment record per list row: the reviewer's avatar, nickname, time, text, service name
 * and a star rating, plus a nested four-column grid of attached images. convert runs for every row
 * and calls initRating and bindImages. Because rows are recycled, bindImages adds the grid layout
 * manager and spacing decoration only the first time a given image RecyclerView is seen, but
 * builds a fresh CommentImagesAdt on every bind. Tapping an image opens PhotoViewAty with that
 * comment's URL list and the tapped index.
 */
package com.milatec.infanttuinaclient.ui.technician.comment.adt;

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
import com.milatec.infanttuinaclient.bean.artificer.GetCommentListBean;
import com.milatec.infanttuinaclient.ui.photoview.PhotoViewAty;
import com.milatec.infanttuinaclient.view.measure_recycler.CannotVerticalScrollGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CommentAdt extends BaseQuickAdapter<GetCommentListBean.CommentListBean, BaseViewHolder> {

    public CommentAdt() {
        super(R.layout.listitem_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCommentListBean.CommentListBean item) {
        // 评论图片
        bindImages(helper.getView(R.id.comment_rv_imgs), item.getComment_img());
        // 评分
        RatingBar rbStar = helper.getView(R.id.comment_rb_star);
        // The bar is resized before the rating is set, so each star is drawn at the pixel height
        // of the icon_star_default bitmap.
        initRating(rbStar);
        String comment_level = item.getComment_level();
        // An empty or null level is replaced by "0", so a comment without a level shows zero stars
        // instead of handing an empty string to parseFloat.
        rbStar.setRating(Float.parseFloat(TextUtils.isEmpty(comment_level) ? "0" : comment_level));
        // 头像
        ImageLoader.loadUrl2Image(item.getAvatar_path(), helper.getView(R.id.comment_civ_user_head), R.drawable.icon_user_default);
        // 昵称
        // 评价时间
        // 评论内容
        // 服务项目
        helper.setText(R.id.comment_tv_user_alias, item.getNickname())
                .setText(R.id.comment_tv_time, item.getCreate_time())
                .setText(R.id.comment_tv_content, item.getContent())
                .setText(R.id.comment_tv_service_project, String.format(mContext.getResources().getString(R.string.service_project_hint), item.getSkill_name()));
    }

    private void bindImages(RecyclerView rvImages, List<String> comment_img) {
        // A null or empty list hides the grid with GONE, so it takes no space in the row. The
        // early return leaves whatever adapter the recycled view already had.
        if (ListUtils.isEmpty(comment_img)) {
            rvImages.setVisibility(View.GONE);
            return;
        }
        // Visibility must be restored here because a recycled row may have been hidden by an
        // earlier comment that had no images.
        rvImages.setVisibility(View.VISIBLE);
        // The layout manager and decoration stay on the recycled view, so each is installed only
        // once. Adding the decoration on every bind would stack the offsets.
        if (null == rvImages.getLayoutManager()) {
            rvImages.setLayoutManager(new CannotVerticalScrollGridLayoutManager(mContext, 4));
        }
        if (0 == rvImages.getItemDecorationCount()) {
            rvImages.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int childAdapterPosition = parent.getChildAdapterPosition(view);
                    // With four columns, positions 4 and up are on the second row or later and get
                    // a 5dp top gap. The first row gets none.
                    if (4 <= childAdapterPosition) {
                        outRect.top = dp2px(5);
                    }
                    // 按所在列设置左右间距
                    switch (childAdapterPosition % 4) {
                        case 0:
                            outRect.right = dp2px(3);
                            break;
                        case 1:
                            outRect.left = outRect.right = dp2px(2);
                            break;
                        case 2:
                            outRect.left = outRect.right = dp2px(2);
                            break;
                        case 3:
                            outRect.left = dp2px(3);
                            break;
                    }
                }
            });
        }

        // A new adapter is created on every bind, so its data and click listener always belong to
        // the comment currently bound to this row.
        CommentImagesAdt commentImagesAdt = new CommentImagesAdt();
        commentImagesAdt.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, PhotoViewAty.class);
            // The viewer receives every image URL of this comment under "data", together with the
            // tapped image's index under "pos".
            List<String> commentImgs = commentImagesAdt.getData();
            intent.putStringArrayListExtra("data", (ArrayList<String>) commentImgs);
            // indexOf returns the first match, so if a URL appears twice the index of its earliest
            // copy is sent rather than the tapped position.
            intent.putExtra("pos", commentImgs.indexOf(commentImagesAdt.getItem(position)));
            mContext.startActivity(intent);
        });
        commentImagesAdt.setNewData(comment_img);
        rvImages.setAdapter(commentImagesAdt);

    }

    private void initRating(RatingBar rbStar) {
        // The star drawable is decoded on every bind just to read its pixel height. A height of 0
        // or less leaves the bar's layout unchanged.
        int starHeight = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_star_default).getHeight();
        if (0 >= starHeight) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = rbStar.getLayoutParams();
        if (null == layoutParams) {
            // If the bar has no params yet it falls back to WRAP_CONTENT, and then only the height
            // is overridden.
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = starHeight;
        rbStar.setLayoutParams(layoutParams);
    }

    private int dp2px(int value) {
        // Converts dp to pixels with AutoSizeUtils, using the adapter's context.
        return AutoSizeUtils.dp2px(mContext, value);
    }
}
