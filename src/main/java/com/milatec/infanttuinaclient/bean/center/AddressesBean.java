/*
 * Wraps a list of address records, where each LocationItemBean implements Parcelable so one
 * address can be flattened into a Parcel and rebuilt from it. The Parcel constructor and
 * writeToParcel handle the same eight string fields in the same order, and CREATOR ties them
 * together for the platform. The outer class is not Parcelable itself, and its list stays null
 * until setList is called.
 */
package com.milatec.infanttuinaclient.bean.center;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AddressesBean {


    private List<LocationItemBean> list;

    public List<LocationItemBean> getList() {
        return list;
    }

    public void setList(List<LocationItemBean> list) {
        this.list = list;
    }

    public static class LocationItemBean implements Parcelable {
        /**
         * adr_id : 收货地址ID
         * served_name : 收货人姓名
         * served_phone : 收货人手机号
         * address : 收货人地址
         * detail_address : 收货人详细地址
         * is_default : 是否为默认（1是  0否）
         */

        private String adr_id;
        private String served_name;
        private String served_phone;
        private String address;
        private String detail_address;
        private String is_default;
        /**
         * lng and lat are not in the doc comment above, but they are parceled like the other
         * fields. They are strings, so they must be parsed before use as coordinates.
         */
        private String lng;
        private String lat;

        public LocationItemBean() {
        }

        /**
         * Reads must follow exactly the order in which writeToParcel writes. Swapping two reads
         * silently puts one field's text into another, for example served_name landing in adr_id.
         */
        protected LocationItemBean(Parcel in) {
            adr_id = in.readString();
            served_name = in.readString();
            served_phone = in.readString();
            address = in.readString();
            detail_address = in.readString();
            is_default = in.readString();
            lng = in.readString();
            lat = in.readString();
        }

        /**
         * Required for unmarshalling. createFromParcel delegates to the Parcel constructor, and
         * newArray only allocates an array of nulls of the given size.
         */
        public static final Creator<LocationItemBean> CREATOR = new Creator<LocationItemBean>() {
            @Override
            public LocationItemBean createFromParcel(Parcel in) {
                return new LocationItemBean(in);
            }

            @Override
            public LocationItemBean[] newArray(int size) {
                return new LocationItemBean[size];
            }
        };

        public String getAdr_id() {
            return adr_id;
        }

        public void setAdr_id(String adr_id) {
            this.adr_id = adr_id;
        }

        public String getServed_name() {
            return served_name;
        }

        public void setServed_name(String served_name) {
            this.served_name = served_name;
        }

        public String getServed_phone() {
            return served_phone;
        }

        public void setServed_phone(String served_phone) {
            this.served_phone = served_phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getDetail_address() {
            return detail_address;
        }

        public void setDetail_address(String detail_address) {
            this.detail_address = detail_address;
        }

        /**
         * Returns 0 because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * A null string is written as null and read back as null, so unset fields survive a round
         * trip. A new field must be added here and in the Parcel constructor at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(adr_id);
            dest.writeString(served_name);
            dest.writeString(served_phone);
            dest.writeString(address);
            dest.writeString(detail_address);
            dest.writeString(is_default);
            dest.writeString(lng);
            dest.writeString(lat);
        }
    }
}
