package com.milatec.infanttuinaclient.bean.flow;

/**
 * Order created by a submit; its id is passed on to payment.
 */
public class SubmitOrderBean {
    /**
     * order_id : 订单ID
     */

    private String order_id;

    public String getOrder_id() {
        return order_id;
    }
}
