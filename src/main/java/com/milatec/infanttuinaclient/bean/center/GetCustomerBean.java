package com.milatec.infanttuinaclient.bean.center;

/**
 * Customer-service contact shown as a QR code image.
 */
public class GetCustomerBean {
    /**
     * code_url : 客服二维码图片地址
     */

    private String code_url;

    public String getCode_url() {
        return code_url;
    }
}
