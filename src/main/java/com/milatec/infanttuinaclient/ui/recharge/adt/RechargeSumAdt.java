/*
 * Binds recharge rule items into a list where at most one row is marked selected, based on one
 * stored position; each row shows the formatted amount and the identifier.
 */
package com.milatec.infanttuinaclient.ui.recharge.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.system.GetRechargeRulesBean;

public class RechargeSumAdt extends BaseQuickAdapter<GetRechargeRulesBean.ListBean, BaseViewHolder> {

    /**
     * Defaults to 0, so the first row appears selected before setSelectedPosition is ever called;
     * it is compared with each holder's adapter position.
     */
    private int selectedPosition = 0;

    public RechargeSumAdt() {
        super(R.layout.listitem_recharge_sum);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetRechargeRulesBean.ListBean item) {
        helper.itemView.setSelected(selectedPosition == helper.getAdapterPosition());
        helper.setText(R.id.recharge_sum_tv_sum, String.format(mContext.getResources().getString(R.string.money), item.getRecharge_amounts()))
                .setText(R.id.recharge_sum_tv_vip_name, item.getRecharge_identif());
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Every row is rebound because both the previously selected row and the new one must
        // change state.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
