/*
 * Binds a list of strings to listitem_order_service rows, filling the number and price labels from
 * the service_number and money format strings.
 */
package com.milatec.infanttuinaclient.ui.mine.my_order.adt;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.infanttuinaclient.R;

import java.util.List;

public class OrderServiceAdt extends BaseQuickAdapter<String,BaseViewHolder> {


    public OrderServiceAdt(@Nullable List<String> data) {
        super(R.layout.listitem_order_service,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The bound item string is not read; each row receives the number "1" and the price
        // "00.00".
        helper.setText(R.id.order_service_tv_number,number("1"))
                .setText(R.id.order_service_tv_price,price("00.00"));
    }

    private String number(String number){
        // An empty number falls back to "1"; price does the same with "00.00".
        number = TextUtils.isEmpty(number)?"1":number;
        return jointStr(mContext.getResources().getString(R.string.service_number),number);
    }

    private String price(String price){
        price = TextUtils.isEmpty(price) ? "00.00" : price;
        return jointStr(mContext.getResources().getString(R.string.money),price);
    }

    private String jointStr(String sourceStr, String...args) {
        return String.format(sourceStr, args);
    }
}
