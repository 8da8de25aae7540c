package com.milatec.infanttuinaclient.bean.center;

import java.util.List;

/**
 * Result of a finished recharge: the amount paid and the coupons it granted.
 */
public class ArterRechargeBean {
    /**
     * recharge_amounts : 充值金额
     * coupon_list : 赠送的优惠券
     */

    private String recharge_amounts;
    private List<CouponBean> coupon_list;

    public String getRecharge_amounts() {
        return recharge_amounts;
    }

    public List<CouponBean> getCoupon_list() {
        return coupon_list;
    }

    /**
     * Granted coupon; note the key is name, not cop_name as in GetCouponBean.
     */
    public static class CouponBean {
        /**
         * name : 优惠券名称
         * invalid_date : 失效日期
         * face_value : 面值
         */

        private String name;
        private String invalid_date;
        private String face_value;

        public String getName() {
            return name;
        }

        public String getInvalid_date() {
            return invalid_date;
        }

        public String getFace_value() {
            return face_value;
        }
    }
}
