/*
 * Splits coupons into two lists that share one item type, CouponItemBean, a flat record of eight
 * string fields. Neither list is initialised, so each is null until its setter runs and callers
 * must check before iterating. Nothing here moves an item between lists or checks that a coupon
 * appears in only one.
 */
package com.milatec.infanttuinaclient.bean.flow;

import java.util.List;

public class GetCouponBean {


    private List<CouponItemBean> usable_list;
    private List<CouponItemBean> disable_list;

    public List<CouponItemBean> getUsable_list() {
        return usable_list;
    }

    public void setUsable_list(List<CouponItemBean> usable_list) {
        this.usable_list = usable_list;
    }

    public List<CouponItemBean> getDisable_list() {
        return disable_list;
    }

    public void setDisable_list(List<CouponItemBean> disable_list) {
        this.disable_list = disable_list;
    }

    public static class CouponItemBean {
        private String cop_id;
        private String cop_name;
        private String status;
        private String unique_code;
        /**
         * Both dates are raw strings. Comparing them as text orders them correctly only if every
         * value uses the same zero-padded format, so parse them before checking validity.
         */
        private String invalid_date;
        private String effective_date;
        /**
         * Text, not a number; parse it before adding it to or subtracting it from a price.
         */
        private String face_value;
        /**
         * A plain string with no link to status; nothing here keeps the two consistent.
         */
        private String disable_reason;

        public String getCop_id() {
            return cop_id;
        }

        public void setCop_id(String cop_id) {
            this.cop_id = cop_id;
        }

        public String getFace_value() {
            return face_value;
        }

        public void setFace_value(String face_value) {
            this.face_value = face_value;
        }

        public String getEffective_date() {
            return effective_date;
        }

        public void setEffective_date(String effective_date) {
            this.effective_date = effective_date;
        }

        public String getInvalid_date() {
            return invalid_date;
        }

        public void setInvalid_date(String invalid_date) {
            this.invalid_date = invalid_date;
        }

        public String getUnique_code() {
            return unique_code;
        }

        public void setUnique_code(String unique_code) {
            this.unique_code = unique_code;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCop_name() {
            return cop_name;
        }

        public void setCop_name(String cop_name) {
            this.cop_name = cop_name;
        }

        public String getDisable_reason() {
            return disable_reason;
        }

        public void setDisable_reason(String disable_reason) {
            this.disable_reason = disable_reason;
        }
    }
}
