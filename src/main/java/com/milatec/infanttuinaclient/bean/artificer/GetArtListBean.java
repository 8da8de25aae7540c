/*
 * Holds a list of ListBean entries, each a flat record of string fields with paired getters and
 * setters and no logic. The list field starts null until setList is called, so callers must check
 * it before iterating. Every value, including counts, scores and prices, is kept as text and must
 * be parsed before any arithmetic or sorting.
 */
package com.milatec.infanttuinaclient.bean.artificer;

import java.util.List;

public class GetArtListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so entries can be created without an outer GetArtListBean instance.
     * ConfirmOrderBean.ArtInfoBean holds a subset of these fields as a separate class, so a field
     * added here is not carried over there.
     */
    public static class ListBean {
        /**
         * art_id : 推拿师ID
         * services_times : 服务次数
         * comp_score : 好评率
         * artificer_comment : 评价标签，多个用#分割
         * distance : 距离加单位
         * level : 推拿师级别
         * level_logo : 推拿师级别图标
         * artificer_name : 推拿师姓名
         * exp_year : 从业年份
         * avatar_path : 推拿师头像
         * price : 服务价格
         */

        private String art_id;
        private String services_times;
        private String comp_score;
        /**
         * Several tags share one string: splitting "a#b" on '#' gives two tags, but an empty
         * string still yields one empty tag, so blank input needs its own check.
         */
        private String artificer_comment;
        /**
         * The unit is part of the text, so it must be stripped before the value can be parsed as a
         * number.
         */
        private String distance;
        private String level;
        private String level_logo;
        private String artificer_name;
        private String exp_year;
        private String avatar_path;
        private String price;

        public String getArt_id() {
            return art_id;
        }

        public void setArt_id(String art_id) {
            this.art_id = art_id;
        }

        public String getServices_times() {
            return services_times;
        }

        public void setServices_times(String services_times) {
            this.services_times = services_times;
        }

        public String getComp_score() {
            return comp_score;
        }

        public void setComp_score(String comp_score) {
            this.comp_score = comp_score;
        }

        public String getArtificer_comment() {
            return artificer_comment;
        }

        public void setArtificer_comment(String artificer_comment) {
            this.artificer_comment = artificer_comment;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLevel_logo() {
            return level_logo;
        }

        public void setLevel_logo(String level_logo) {
            this.level_logo = level_logo;
        }

        public String getArtificer_name() {
            return artificer_name;
        }

        public void setArtificer_name(String artificer_name) {
            this.artificer_name = artificer_name;
        }

        public String getExp_year() {
            return exp_year;
        }

        public void setExp_year(String exp_year) {
            this.exp_year = exp_year;
        }

        public String getAvatar_path() {
            return avatar_path;
        }

        public void setAvatar_path(String avatar_path) {
            this.avatar_path = avatar_path;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
