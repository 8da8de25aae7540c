package com.milatec.infanttuinaclient.bean.center;

import java.util.List;

/**
 * One page of followed technicians; the id key is a_id and the price key is level_bal.
 */
public class MyAttentionBean {
    /**
     * list : 关注的推拿师列表
     */

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A followed technician as shown in the technician row layout.
     */
    public static class ListBean {
        /**
         * a_id : 推拿师ID
         * artificer_comment : 评分（数字文本）
         * level_logo : 推拿师级别图标
         * avatar_path : 推拿师头像
         * artificer_name : 推拿师姓名
         * distance : 距离
         * exp_year : 从业年份
         * services_times : 服务次数
         * level_bal : 服务价格
         */

        private String a_id;
        private String artificer_comment;
        private String level_logo;
        private String avatar_path;
        private String artificer_name;
        private String distance;
        private String exp_year;
        private String services_times;
        private String level_bal;

        public String getA_id() {
            return a_id;
        }

        public String getArtificer_comment() {
            return artificer_comment;
        }

        public String getLevel_logo() {
            return level_logo;
        }

        public String getAvatar_path() {
            return avatar_path;
        }

        public String getArtificer_name() {
            return artificer_name;
        }

        public String getDistance() {
            return distance;
        }

        public String getExp_year() {
            return exp_year;
        }

        public String getServices_times() {
            return services_times;
        }

        public String getLevel_bal() {
            return level_bal;
        }
    }
}
