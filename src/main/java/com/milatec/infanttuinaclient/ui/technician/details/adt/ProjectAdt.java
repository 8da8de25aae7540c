/*
 * Shows a technician's service skills: each row loads the skill image into the cover and shows the
 * skill's name, its description, and its price formatted through the money string resource.
 */
package com.milatec.infanttuinaclient.ui.technician.details.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.frame.image.ImageLoader;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.artificer.GetArtDetailBean;

public class ProjectAdt extends BaseQuickAdapter<GetArtDetailBean.ArtInfoBean.ArtificerSkillBean, BaseViewHolder> {
    public ProjectAdt() {
        // The adapter starts with no data, so rows appear only after data is supplied through the
        // base adapter.
        super(R.layout.listitem_service, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GetArtDetailBean.ArtInfoBean.ArtificerSkillBean item) {
        ImageLoader.loadUrl2Image(item.getSkill_img(), baseViewHolder.getView(R.id.service_iv_cover), R.drawable.img_default);

        baseViewHolder.setText(R.id.service_tv_name, item.getSkill_name())
                .setText(R.id.service_tv_des, item.getSkill_desc())
                .setText(R.id.service_tv_money, String.format(mContext.getResources().getString(R.string.money), item.getPrice()));
    }
}
