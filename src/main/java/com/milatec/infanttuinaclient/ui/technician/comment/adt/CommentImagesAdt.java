/*
 * Fills the image grid inside a comment row: each String item is an image URL loaded into
 * comment_image_iv_content, with img_default_big as the default drawable. CommentAdt creates,
 * fills and handles clicks for each instance.
 */
package com.milatec.infanttuinaclient.ui.technician.comment.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.frame.image.ImageLoader;
import com.milatec.infanttuinaclient.R;

public class CommentImagesAdt extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommentImagesAdt() {
        super(R.layout.listitem_comment_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageLoader.loadUrl2Image(item, helper.getView(R.id.comment_image_iv_content), R.drawable.img_default_big);
    }
}
