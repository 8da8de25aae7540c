/*
 * Holds an order id, the amount to pay and the available balance, all as strings; both balance and
 * pay_amounts must be parsed before they can be compared to decide whether the balance covers the
 * payment.
 */
package com.milatec.infanttuinaclient.bean.flow;

public class PayBean {

    /**
     * order_id : 订单id
     * pay_amounts : 支付总额
     * balance : 可用余额
     */

    private String order_id;
    private String pay_amounts;
    private String balance;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getPay_amounts() {
        return pay_amounts;
    }

    public void setPay_amounts(String pay_amounts) {
        this.pay_amounts = pay_amounts;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
