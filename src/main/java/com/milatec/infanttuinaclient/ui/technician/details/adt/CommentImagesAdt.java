/*
 * Shows each comment image by loading its URL into the row's image view, with the large default
 * image as the placeholder.
 */
package com.milatec.infanttuinaclient.ui.technician.details.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.frame.image.ImageLoader;
import com.milatec.infanttuinaclient.R;

public class CommentImagesAdt extends BaseQuickAdapter<String, BaseViewHolder> {
    public CommentImagesAdt() {
        super(R.layout.listitem_comment_image);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        ImageLoader.loadUrl2Image(item, baseViewHolder.getView(R.id.comment_image_iv_content), R.drawable.img_default_big);
    }
}
