package com.milatec.infanttuinaclient.bean.system;

/**
 * Service hotline; despite its name, is_hide "1" means the hotline row is shown.
 */
public class GetCustomerPhoneBean {
    /**
     * is_hide : 是否显示（1显示）
     * mobile : 客服电话
     */

    private String is_hide;
    private String mobile;

    public String getIs_hide() {
        return is_hide;
    }

    public String getMobile() {
        return mobile;
    }
}
