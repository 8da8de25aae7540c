package com.milatec.infanttuinaclient.ui.mine.coupon.adt;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.flow.GetCouponBean;

import java.util.List;

/**
 * The user's coupons, usable ones first; a row is selected only when status is "0", so disabled
 * coupons are drawn in the inactive style.
 */
public class CouponAdt extends BaseQuickAdapter<GetCouponBean.CouponItemBean, BaseViewHolder> {

    public CouponAdt(@Nullable List<GetCouponBean.CouponItemBean> data) {
        super(R.layout.listitem_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCouponBean.CouponItemBean item) {
        helper.itemView.setSelected("0".equals(item.getStatus()));
        //标题
        helper.setText(R.id.coupon_tv_title, item.getCop_name()).setText(R.id.coupon_tv_validity,
                String.format(mContext.getResources().getString(R.string.validity_time), item.getInvalid_date()))
                //价格
                .setText(R.id.coupon_tv_sum, item.getFace_value());
    }
}
