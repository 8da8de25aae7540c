package com.milatec.infanttuinaclient.bean.center;

/**
 * One service address, same fields as AddressesBean.LocationItemBean; lng and lat stay strings.
 */
public class AddressBean {
    /**
     * adr_id : 收货地址ID
     * served_name : 收货人姓名
     * served_phone : 收货人手机号
     * address : 收货人地址
     * detail_address : 收货人详细地址
     * lng : 经度
     * lat : 纬度
     * is_default : 是否为默认（1是  0否）
     */

    private String adr_id;
    private String served_name;
    private String served_phone;
    private String address;
    private String detail_address;
    private String lng;
    private String lat;
    private String is_default;

    public String getAdr_id() {
        return adr_id;
    }

    public String getServed_name() {
        return served_name;
    }

    public String getServed_phone() {
        return served_phone;
    }

    public String getAddress() {
        return address;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public String getIs_default() {
        return is_default;
    }
}
