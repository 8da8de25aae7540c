package com.milatec.infanttuinaclient.ui.index.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.frame.image.ImageLoader;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.index.IndexBean;

/**
 * Recommended services on the home page, drawn as service cards below the banner header. It
 * starts with no data; the price is filled into the money string template.
 */
public class IndexAdt extends BaseQuickAdapter<IndexBean.RecommendSkillBean, BaseViewHolder> {
    public IndexAdt() {
        super(R.layout.listitem_service, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IndexBean.RecommendSkillBean item) {
        ImageLoader.loadUrl2Image(item.getSkill_img(), baseViewHolder.getView(R.id.service_iv_cover), R.drawable.img_default);

        baseViewHolder.setText(R.id.service_tv_name, item.getSkill_name())
                .setText(R.id.service_tv_des, item.getSkill_desc())
                .setText(R.id.service_tv_money, String.format(mContext.getResources().getString(R.string.money), item.getPrice()));
    }
}
