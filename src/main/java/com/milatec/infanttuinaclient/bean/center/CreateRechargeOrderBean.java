/*
 * Carries a recharge order's id and total as two strings set through plain setters; the total is
 * text, so it must be parsed before any amount is computed or compared.
 */
package com.milatec.infanttuinaclient.bean.center;

public class CreateRechargeOrderBean {

    /**
     * recharge_order_id : 充值订单id
     * pay_amounts : 订单总额
     */

    private String recharge_order_id;
    private String pay_amounts;

    public String getRecharge_order_id() {
        return recharge_order_id;
    }

    public void setRecharge_order_id(String recharge_order_id) {
        this.recharge_order_id = recharge_order_id;
    }

    public String getPay_amounts() {
        return pay_amounts;
    }

    public void setPay_amounts(String pay_amounts) {
        this.pay_amounts = pay_amounts;
    }
}
