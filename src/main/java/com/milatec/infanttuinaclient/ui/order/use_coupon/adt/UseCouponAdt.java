/*
 * Fills one coupon row with its title, validity text, face value and a function button. Status "0"
 * marks the row selected and labels the button with the immediate_use string. Any other status
 * leaves the row unselected and shows the coupon's disable reason on the button. The button is
 * registered for child clicks, so the activity's child-click listener receives its taps.
 */
package com.milatec.infanttuinaclient.ui.order.use_coupon.adt;

import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.flow.GetCouponBean;

import java.util.List;

public class UseCouponAdt extends BaseQuickAdapter<GetCouponBean.CouponItemBean, BaseViewHolder> {

    public UseCouponAdt(@Nullable List<GetCouponBean.CouponItemBean> data) {
        super(R.layout.listitem_use_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCouponBean.CouponItemBean item) {
        // The row's selected flag follows the same status "0" check that picks the button label
        // below.
        helper.itemView.setSelected("0".equals(item.getStatus()));
        // Clicks on the function button go to the item child click listener, which UseCouponAty
        // points at the row's.
        helper.addOnClickListener(R.id.use_coupon_tv_function)
                .setText(R.id.use_coupon_tv_title, item.getCop_name())
                .setText(R.id.use_coupon_tv_validity, String.format(mContext.getResources().getString(R.string.validity_time), item.getInvalid_date()))
                .setText(R.id.use_coupon_tv_sum, item.getFace_value())
                .setText(R.id.use_coupon_tv_function, "0".equals(item.getStatus()) ? getStr(R.string.immediate_use) : item.getDisable_reason());
    }

    /**
     * Looks up a string through the adapter's context. Used here only for the immediate_use label.
     */
    private String getStr(@StringRes int strId) {
        return mContext.getResources().getString(strId);
    }
}
