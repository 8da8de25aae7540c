/*
 * Lists the coupons returned after a successful recharge, filling each row with its name, its
 * invalid date put into the validity format string, and its face value.
 */
package com.milatec.infanttuinaclient.ui.recharge.result.adt;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.center.ArterRechargeBean;

import java.util.List;

public class RechargeResultAdt extends BaseQuickAdapter<ArterRechargeBean.CouponBean, BaseViewHolder> {


    public RechargeResultAdt(@Nullable List<ArterRechargeBean.CouponBean> data) {
        super(R.layout.listitem_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArterRechargeBean.CouponBean item) {
        // Every coupon row is drawn in its selected state; this list has no per-row selection.
        helper.itemView.setSelected(true);
        //标题
        helper.setText(R.id.coupon_tv_title, item.getName()).setText(R.id.coupon_tv_validity,
                String.format(mContext.getResources().getString(R.string.validity_time), item.getInvalid_date()))
                //价格
                .setText(R.id.coupon_tv_sum, item.getFace_value());
    }
}
