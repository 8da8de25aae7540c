/*
 * Turns a list of ImageBean items into an image grid for an evaluation page. An item with an empty
 * id is a placeholder that shows the upload icon. Every other item shows its image and a delete
 * button. Both setNewData and deleteItem pass the list through checkData, which keeps one trailing
 * placeholder while fewer than four items are present. Both notify the optional data-change
 * listener before handing the list to the base adapter.
 */
package com.milatec.infanttuinaclient.ui.mine.my_order.evaluate.adt;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.zero.android.common.util.ListUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.frame.image.ImageLoader;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.system.ImageBean;

import java.util.ArrayList;
import java.util.List;

public class EvaluateAdt extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    public EvaluateAdt() {
        super(R.layout.listitem_evaluate);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        if (TextUtils.isEmpty(item.getId())) {
            ImageLoader.loadResId2Image(R.drawable.icon_upload_image, helper.<ImageView>getView(R.id.evaluate_iv_content), 0);
            helper.getView(R.id.evaluate_iv_delete).setVisibility(View.GONE);
        } else {
            ImageLoader.loadUrl2Image(item.getAbs_url(), helper.<ImageView>getView(R.id.evaluate_iv_content), R.drawable.icon_upload_image);
            helper.getView(R.id.evaluate_iv_delete).setVisibility(View.VISIBLE);
        }
        // Both child views report taps through the base adapter's child-click callback, so the
        // host tells an upload tap from a delete tap by view id.
        helper.addOnClickListener(R.id.evaluate_iv_content, R.id.evaluate_iv_delete);
    }

    public interface OnDataChangeListener {
        void onDataChange();
    }
    private OnDataChangeListener mListener;

    @Override
    public void setNewData(@Nullable List<ImageBean> data) {
        // Incoming items are appended to the current list instead of replacing it, and the old
        // placeholder is removed first so it never ends up in the middle. For example, [a,
        // placeholder] plus [b] gives [a, b], then checkData adds a new placeholder.
        List<ImageBean> images = getData();
        if (images == null) {
            images = new ArrayList<>();
        }
        int size = ListUtils.getSize(images);
        if (size > 0 && TextUtils.isEmpty(images.get(size - 1).getId())) {
            images.remove(size - 1);
        }
        if (!ListUtils.isEmpty(data)) {
            images.addAll(data);
        }
        if (null != mListener) {
            mListener.onDataChange();
        }
        super.setNewData(checkData(images));
    }

    /**
     * With two images this returns three items ending in a placeholder, and with four it returns
     * them unchanged. Items are never trimmed, so a list of more than four gets no placeholder.
     */
    private List<ImageBean> checkData(List<ImageBean> data) {
        if (ListUtils.isEmpty(data)) {
            data = new ArrayList<>();
            data.add(new ImageBean("", ""));
        }
        if (4 > ListUtils.getSize(data) && !TextUtils.isEmpty(data.get(data.size() - 1).getId())) {
            data.add(new ImageBean("", ""));
        }
        return data;
    }

    /**
     * Indices outside the list are ignored and fire no callback. For example, deleting index 1
     * from four images leaves three, and checkData appends a placeholder.
     */
    public void deleteItem(int i) {
        List<ImageBean> data = getData();
        if (0 <= i && i < data.size()) {
            data.remove(i);
            if (null != mListener) {
                mListener.onDataChange();
            }
            super.setNewData(checkData(data));
        }
    }

    public void setOnDataChangeListener(OnDataChangeListener mListener) {
        this.mListener = mListener;
    }

}
