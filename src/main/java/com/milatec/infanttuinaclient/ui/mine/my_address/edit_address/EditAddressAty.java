/*
 * Screen that creates a new address or edits an existing one. initialized reads adrId from the
 * intent. requestData then uses it to load an existing address from Center/address, and
 * showAdderss copies that address into the fields and the form. A location picked in
 * LocationMapAty sets address, lng and lat through onActivityResult. On save, acquireAndCheckParam
 * copies and validates the form, and updAddress posts it to Center/updAddress. When that call
 * completes, it may flag a default change in ProjectCache, returns RESULT_OK and finishes. The
 * private fields are shared by the load, the picker result and the save, so whichever happened
 * last decides what is sent.
 */
package com.milatec.infanttuinaclient.ui.mine.my_address.edit_address;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.view.FButton;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.center.AddressBean;
import com.milatec.infanttuinaclient.config.ProjectCache;
import com.milatec.infanttuinaclient.ui.BaseAty;
import com.milatec.infanttuinaclient.ui.location.map.LocationMapAty;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 编辑地址页面
 */
public class EditAddressAty extends BaseAty {

   @BindView(R.id.edit_address_group_child_name)
   Group editAddressGroupChildName;
   @BindView(R.id.edit_address_edt_child_name)
   EditText editAddressEdtChildName;
   @BindView(R.id.edit_address_group_parent_phone)
   Group editAddressGroupParentPhone;
   @BindView(R.id.edit_address_edt_parent_phone)
   EditText editAddressEdtParentPhone;
   @BindView(R.id.edit_address_group_service_address)
   Group editAddressGroupServiceAddress;
   @BindView(R.id.edit_address_tv_service_address)
   TextView editAddressTvServiceAddress;
   @BindView(R.id.edit_address_group_details_address)
   Group editAddressGroupDetailsAddress;
   @BindView(R.id.edit_address_edt_details_address)
   EditText editAddressEdtDetailsAddress;
   @BindView(R.id.edit_address_tv_default_address)
   TextView editAddressTvDefaultAddress;
   @BindView(R.id.edit_address_fbtn_save)
   FButton editAddressFbtnSave;

   /**
    * Intent extra holding the address id; leaving it out or empty opens the screen for a new
    * address.
    */
   public static final String KEY_ADR_ID = "adrId";

   /**
    * Matched in onActivityResult to recognise the location picker's result.
    */
   private static final int REQUEST_CODE_LOCATION = 1;

   /**
    * An empty string marks a new address: requestData loads nothing and updAddress leaves adr_id
    * out of the request.
    */
   private String adrId;

   private String servedName;

   private String servedPhone;

   /**
    * Coordinates are kept as strings, set either by the loaded address or by the picked point;
    * save is refused while either one is empty.
    */
   private String lng;

   /**
    * Coarse location shown in the service-address text; after a pick it is the city and district
    * joined by a dash.
    */
   private String address;

   private String detailAddress;

   private String lat;

   /**
    * Holds "1" for the default address and "0" otherwise, taken from the toggle's selected state
    * when saving.
    */
   private String isDefault;

   @Override
   protected int getLayoutResId() {
      return R.layout.aty_edit_address;
   }

   @Override
   protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
      title();
   }

   @Override
   protected BasePresenter getPresenter() {
      return null;
   }

   @Override
   protected void initialized() {

      // A missing extra gives null; turning it into "" lets later checks treat null and empty
      // alike.
      adrId = getIntent().getStringExtra(KEY_ADR_ID);
      if (TextUtils.isEmpty(adrId)) {
         adrId = "";
      }
   }

   @Override
   protected void requestData() {
      // Only an existing address is fetched; a new one starts with an empty form.
      if (!TextUtils.isEmpty(adrId)) {
         showProgress();
         address(getLoginUserId(), adrId);
      }
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // A cancelled pick lands here and keeps the previous location.
      if (RESULT_OK != resultCode) {
         return;
      }
      if (REQUEST_CODE_LOCATION == requestCode) {
         // The picker returns the chosen point under the "locationResult" key.
         PoiItem poiItem = data.getParcelableExtra("locationResult");

         // For example, a city "A" and a district "B" give "A-B".
         address = poiItem.getCityName() + "-" + poiItem.getAdName();
         LatLonPoint latLonPoint = poiItem.getLatLonPoint();
         // Concatenating with "" turns each double into text, matching the string parameters sent
         // on save.
         lng = "" + latLonPoint.getLongitude();
         lat = "" + latLonPoint.getLatitude();
         editAddressTvServiceAddress.setText(address);

         // Prefills the detail field with the point's title; the user can still change it before
         // saving.
         editAddressEdtDetailsAddress.setText(poiItem.getTitle());
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Binding looks views up in the window's decor view, so it must run after the base onCreate.
      ButterKnife.bind(this);
   }

   @OnClick({R.id.edit_address_group_service_address, R.id.edit_address_tv_default_address, R.id.edit_address_fbtn_save})
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.edit_address_group_service_address:
            // The result comes back through onActivityResult under REQUEST_CODE_LOCATION.
            startActivityForResult(LocationMapAty.class, null, REQUEST_CODE_LOCATION);
            break;
         case R.id.edit_address_tv_default_address:
            // Only flips the toggle; its state is read as isDefault when saving.
            view.setSelected(!view.isSelected());
            break;
         case R.id.edit_address_fbtn_save:
            // Nothing is sent unless validation passes; that call also fills the fields passed
            // below.
            if (acquireAndCheckParam()) {
               // 保存
               showProgress();
               updAddress(getLoginUserId(), adrId, servedName, servedPhone, address, detailAddress, lng, lat, isDefault);
            }
            break;
      }
   }

   /**
    * Sets the page title and, when an action bar exists, shows a custom back arrow.
    */
   private void title() {

      setTitle(R.string.edit_address);

      ActionBar supportActionBar = getSupportActionBar();
      if (null != supportActionBar) {
         supportActionBar.setDisplayHomeAsUpEnabled(true);
         supportActionBar.setHomeAsUpIndicator(R.drawable.icon_back);
      }
   }

   /**
    * Copies the form into the fields first, then checks the name, the phone, the location and the
    * detail in that order. The first failure shows its toast and returns false. The phone must be
    * exactly 11 characters, so a 10-digit entry fails. Location is never read from the form; it
    * stays as loaded or as last picked.
    */
   private boolean acquireAndCheckParam() {

      servedName = Commonly.getViewText(editAddressEdtChildName);
      servedPhone = Commonly.getViewText(editAddressEdtParentPhone);
      detailAddress = Commonly.getViewText(editAddressEdtDetailsAddress);
      isDefault = editAddressTvDefaultAddress.isSelected() ? "1" : "0";

      if (TextUtils.isEmpty(servedName)) {
         showToast(R.string.no_input_child_name_hint);
         return false;
      }
      if (TextUtils.isEmpty(servedPhone)) {
         showToast(R.string.no_input_parent_phone_hint);
         return false;
      }
      if (11 != servedPhone.length()) {
         showToast(R.string.input_phone_code_error);
         return false;
      }
      if (TextUtils.isEmpty(address) || TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
         showToast(R.string.no_select_service_location_hint);
         return false;
      }
      if (TextUtils.isEmpty(detailAddress)) {
         showToast(R.string.no_input_details_address_hint);
         return false;
      }
      return true;
   }

   /**
    * Overwrites every state field, including adrId from the response, then mirrors the values into
    * the form.
    */
   private void showAdderss(AddressBean addressBean) {
      adrId = addressBean.getAdr_id();
      servedName = addressBean.getServed_name();
      servedPhone = addressBean.getServed_phone();
      address = addressBean.getAddress();
      detailAddress = addressBean.getDetail_address();
      lng = addressBean.getLng();
      lat = addressBean.getLat();
      isDefault = addressBean.getIs_default();

      editAddressEdtChildName.setText(servedName);
      editAddressEdtParentPhone.setText(servedPhone);
      editAddressTvServiceAddress.setText(address);
      editAddressEdtDetailsAddress.setText(detailAddress);
      editAddressTvDefaultAddress.setSelected("1".equals(isDefault));
   }

   /**
    * Posts the user and address ids; on completion the returned address fills the form.
    */
   private void address(String m_id, String adr_id) {
      HttpParams params = new HttpParams();
      params.put("m_id", m_id);
      params.put("adr_id", adr_id);
      new ApiTool<>().postApi("Center/address", params, new ApiListener<MilaTecResponse<AddressBean>>() {
         @Override
         public void onComplete(MilaTecResponse<AddressBean> milaTecResponse, Call call, Response response) {
            showAdderss(milaTecResponse.getData());
         }
      });
   }

   /**
    * A single call covers both create and update: adr_id is added only when non-empty, so a new
    * address is sent without it.
    */
   private void updAddress(String m_id, String adr_id, String served_name, String served_phone, String address, String detail_address, String lng, String lat, String is_default) {
      HttpParams params = new HttpParams();
      params.put("m_id", m_id);
      if (!TextUtils.isEmpty(adr_id))
         params.put("adr_id", adr_id);
      params.put("served_name", served_name);
      params.put("served_phone", served_phone);
      params.put("address", address);
      params.put("detail_address", detail_address);
      params.put("lng", lng);
      params.put("lat", lat);
      params.put("is_default", is_default);
      new ApiTool<>().postApi("Center/updAddress", params, new ApiListener<MilaTecResponse<Void>>() {
         @Override
         public void onComplete(MilaTecResponse<Void> milaTecResponse, Call call, Response response) {
            showToast(milaTecResponse.getMessage());
            // Only a save marked as default sets the cache flag; a non-default save leaves any
            // earlier flag as it is.
            if ("1".equals(is_default)) {
               // 默认地址有变化
               ProjectCache.setChangeDefaultAddress(true);
            }
            // Tells the opening screen the save succeeded before this one closes.
            setResult(RESULT_OK);
            finish();
         }
      });
   }
}
