package com.milatec.infanttuinaclient.bean.system;

import java.util.List;

/**
 * Recharge options a user can choose from.
 */
public class GetRechargeRulesBean {
    /**
     * list : 充值规则列表
     */

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One option; identif is sent when the recharge order is created.
     */
    public static class ListBean {
        /**
         * identif : 规则标识
         * recharge_amounts : 充值金额
         * recharge_identif : 规则说明（如赠送内容）
         */

        private String identif;
        private String recharge_amounts;
        private String recharge_identif;

        public String getIdentif() {
            return identif;
        }

        public String getRecharge_amounts() {
            return recharge_amounts;
        }

        public String getRecharge_identif() {
            return recharge_identif;
        }
    }
}
