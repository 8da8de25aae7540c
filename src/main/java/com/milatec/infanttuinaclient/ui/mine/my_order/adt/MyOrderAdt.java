/*
 * Binds each order in the my-order list to a listitem_my_order row, showing its code, status,
 * service details, price and total through string resources. The row's two action buttons, cancel
 * and function, are registered as child-click targets, and their visibility and text are chosen
 * from the order status and comment flag. The private helpers format text with String.format over
 * resource strings; the total goes through Html.fromHtml, so markup in that resource is rendered.
 */
package com.milatec.infanttuinaclient.ui.mine.my_order.adt;

import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.frame.image.ImageLoader;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.order_info.OrderListBean;
import com.milatec.infanttuinaclient.dec.DpLinearLayoutDecoration;
import com.milatec.infanttuinaclient.view.measure_recycler.CannotVerticalScrollLinearLayoutManager;

import java.util.List;

public class MyOrderAdt extends BaseQuickAdapter<OrderListBean.ListBean, BaseViewHolder> {

    /**
     * Set only by initDecoration; initService adds it to a RecyclerView that has no decoration
     * yet.
     */
    private DpLinearLayoutDecoration mDecoration;

    public MyOrderAdt(@Nullable List<OrderListBean.ListBean> data) {
        super(R.layout.listitem_my_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.ListBean item) {


        // Shows img_default when the skill image cannot be loaded.
        ImageLoader.loadUrl2Image(item.getSkill_img(), helper.getView(R.id.order_iv_service_cover), R.drawable.img_default);

        // Registering both buttons as child clicks routes taps to the host's item-child listener
        // with the row position; the service count is always formatted as "1".
        helper.addOnClickListener(R.id.order_tv_cancel)
                .addOnClickListener(R.id.order_tv_function)
                .setText(R.id.order_tv_code, orderCode(item.getOrder_sn()))
                .setText(R.id.order_tv_status, item.getStatus_name())
                .setText(R.id.order_tv_service_name,item.getSkill_name())
                .setText(R.id.order_tv_service_price,String.format(getStr(R.string.symbol_money),item.getAmounts()))
                .setText(R.id.order_tv_service_describe,item.getSkill_desc())
                .setText(R.id.order_tv_service_number,String.format(getStr(R.string.order_service_number),"1"))
                .setText(R.id.order_tv_total, total(item.getPay_amounts()));

        //取消订单 or 付款
        TextView tvCancel = helper.getView(R.id.order_tv_cancel);
        TextView tvFunction = helper.getView(R.id.order_tv_function);
        // Both buttons are hidden before the switch because view holders are reused, so a row
        // could otherwise keep a button shown for a previous order; statuses with no case, and
        // status "2", leave both hidden.
        tvCancel.setVisibility(View.GONE);//隐藏俩
        tvFunction.setVisibility(View.GONE);
        switch (item.getStatus()) {
            case "0"://状态 0.未付款 1.待服务 2.服务中 3.已完成
                tvCancel.setVisibility(View.VISIBLE);
                tvFunction.setVisibility(View.VISIBLE);
                tvCancel.setText(R.string.cancel_order);
                tvFunction.setText(R.string.paying);
                break;
            case "1":
                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setText(R.string.cancel_order);
                break;
            case "2":

                break;
            case "3":
                // Any is_comm value other than "1", including null, shows the comment button.
                if (!"1".equals(item.getIs_comm())) {//未评价
                    tvFunction.setVisibility(View.VISIBLE);
                    tvFunction.setText(R.string.comment);
                }
                break;
        }
    }

    private void initService(RecyclerView rvService) {

        // The layout manager and decoration are set only when absent, so binding the same
        // RecyclerView again neither replaces the manager nor stacks extra spacing.
        if (rvService.getLayoutManager() == null) {
            rvService.setLayoutManager(new CannotVerticalScrollLinearLayoutManager(mContext));
        }

        if (rvService.getItemDecorationCount() == 0) {
            rvService.addItemDecoration(mDecoration);
        }
    }

    private String orderCode(String orderCode) {
        // An empty order number falls back to a fixed zero-filled code, so the label is always
        // filled.
        orderCode = TextUtils.isEmpty(orderCode) ? "0000000000" : orderCode;
        return jointStr(getStr(R.string.order_code), orderCode);
    }

    private Spanned total(String total) {
        // An empty total falls back to "00.00" before being formatted into order_total.
        total = TextUtils.isEmpty(total) ? "00.00" : total;
        return Html.fromHtml(jointStr(getStr(R.string.order_total), total));
    }

    private String jointStr(String sourceStr, String...args) {
        // The varargs array is passed as format arguments, so each %s in the resource takes the
        // next value.
        return String.format(sourceStr, args);
    }

    private void initDecoration() {
        // Built with a spacing value of 1 and the bottom line turned on.
        mDecoration = new DpLinearLayoutDecoration(mContext, 1);
        mDecoration.setButtcockLine(true);
    }

    private String getStr(@StringRes int resId) {
        return mContext.getResources().getString(resId);
    }

}
