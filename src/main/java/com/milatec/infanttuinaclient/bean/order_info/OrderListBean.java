package com.milatec.infanttuinaclient.bean.order_info;

import java.util.List;

/**
 * One page of the user's orders.
 */
public class OrderListBean {
    /**
     * list : 订单列表
     */

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One order row; status is "0".."3" as in OrderDetailBean.
     */
    public static class ListBean {
        /**
         * order_id : 订单ID
         * order_sn : 订单编号
         * status : 订单状态
         * status_name : 订单状态名称
         * skill_img : 服务项目图片
         * skill_name : 服务项目名称
         * skill_desc : 服务项目简介
         * amounts : 订单金额
         * pay_amounts : 实付金额
         * is_comm : 是否已评价（1是  0否）
         */

        private String order_id;
        private String order_sn;
        private String status;
        private String status_name;
        private String skill_img;
        private String skill_name;
        private String skill_desc;
        private String amounts;
        private String pay_amounts;
        private String is_comm;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getSkill_img() {
            return skill_img;
        }

        public String getSkill_name() {
            return skill_name;
        }

        public String getSkill_desc() {
            return skill_desc;
        }

        public String getAmounts() {
            return amounts;
        }

        public String getPay_amounts() {
            return pay_amounts;
        }

        public String getIs_comm() {
            return is_comm;
        }
    }
}
