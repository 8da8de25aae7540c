package com.milatec.infanttuinaclient.bean.order_info;

/**
 * Notice shown before an order is cancelled.
 */
public class CancelNoticeBean {
    /**
     * notice : 取消须知
     */

    private String notice;

    public String getNotice() {
        return notice;
    }
}
