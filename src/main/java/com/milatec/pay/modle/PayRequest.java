package com.milatec.pay.modle;

/**
 * What the server answers for Flow/doPay (an order) and Center/doBRPay (a recharge order): the
 * request the payment provider (Alipay / WeChat Pay) is handed by Pay.pay.
 */
public class PayRequest {

    /**
     * payment : 支付方式 "1" 支付宝 / "2" 微信
     * order_id : 订单id (Flow/doPay)
     * recharge_order_id : 充值订单id (Center/doBRPay)
     * amount : 支付金额, e.g. "198.00"
     * sign : 服务器对本次支付请求的签名
     */

    private String payment;
    private String order_id;
    private String recharge_order_id;
    private String amount;
    private String sign;

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getRecharge_order_id() {
        return recharge_order_id;
    }

    public void setRecharge_order_id(String recharge_order_id) {
        this.recharge_order_id = recharge_order_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
