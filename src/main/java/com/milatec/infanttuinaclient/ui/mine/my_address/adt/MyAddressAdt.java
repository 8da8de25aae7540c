/*
 * Binds each saved address item into a listitem_my_address row. The default marker's selected
 * state comes from is_default, and the name, phone and detailed address fill three text views.
 * Clicks on the default, edit and delete controls are registered as child clicks, so the screen
 * that owns the adapter handles them.
 */
package com.milatec.infanttuinaclient.ui.mine.my_address.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.center.AddressesBean;

/**
 * Describe 我的地址 adapter
 */
public class MyAddressAdt extends BaseQuickAdapter<AddressesBean.LocationItemBean, BaseViewHolder> {

   public MyAddressAdt() {
      // No initial items are passed; the owner supplies the list later.
      super(R.layout.listitem_my_address, null);
   }

   @Override
   protected void convert(BaseViewHolder helper, AddressesBean.LocationItemBean item) {

      // Only the exact string "1" selects the default marker; "0", null or any other value leaves
      // it unselected.
      helper.getView(R.id.my_address_tv_default_location).setSelected("1".equals(item.getIs_default()));
      helper.addOnClickListener(R.id.my_address_tv_default_location, R.id.my_address_tv_edit, R.id.my_address_tv_delete)
            .setText(R.id.my_address_tv_name, item.getServed_name())
            .setText(R.id.my_address_tv_phone, item.getServed_phone())
            .setText(R.id.my_address_tv_location, item.getDetail_address());
   }
}
