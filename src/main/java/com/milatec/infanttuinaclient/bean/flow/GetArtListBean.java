package com.milatec.infanttuinaclient.bean.flow;

import java.util.List;

/**
 * Technicians that can take a given service, with the service name as the page title.
 * Not the same class as bean.artificer.GetArtListBean: here the avatar key is avatar.
 */
public class GetArtListBean {
    /**
     * skill_name : 服务项目名称
     * list : 推拿师列表
     */

    private String skill_name;
    private List<ListBean> list;

    public String getSkill_name() {
        return skill_name;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One selectable technician.
     */
    public static class ListBean {
        /**
         * art_id : 推拿师ID
         * artificer_comment : 评分（数字文本）
         * level_logo : 推拿师级别图标
         * avatar : 推拿师头像
         * artificer_name : 推拿师姓名
         * distance : 距离
         * exp_year : 从业年份
         * services_times : 服务次数
         * price : 服务价格
         */

        private String art_id;
        private String artificer_comment;
        private String level_logo;
        private String avatar;
        private String artificer_name;
        private String distance;
        private String exp_year;
        private String services_times;
        private String price;

        public String getArt_id() {
            return art_id;
        }

        public String getArtificer_comment() {
            return artificer_comment;
        }

        public String getLevel_logo() {
            return level_logo;
        }

        public String getAvatar() {
            return avatar;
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

        public String getPrice() {
            return price;
        }
    }
}
