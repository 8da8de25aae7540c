/*
 * Groups an address record, a service item, a coupon and a therapist, each as its own nested
 * object, with a service time and a price as plain strings. The address reuses
 * AddressesBean.LocationItemBean, so it is the only part that can be written to a Parcel; the
 * other three nested classes are plain holders. Each nested object stays null until its setter
 * runs, so readers must check it before reaching into it.
 */
package com.milatec.infanttuinaclient.bean.flow;

import com.milatec.infanttuinaclient.bean.center.AddressesBean;

public class ConfirmOrderBean {


    /**
     * address_info : {"adr_id":"收货地址ID","served_name":"收货人姓名","detail_address":"收货人详细地址","served_phone":"收货人手机号","address":"收货人地址","is_default":"是否为默认（1是  0否）"}
     * skill_info : {"skill_name":"服务项目名称","spec":"服务规格"}
     * con_info : {"face_value":"面值","con_num":"卡券卡号"}
     * art_info : {"art_id":"推拿师ID","services_times":"服务次数","artificer_comment":"评价标签，多个用#分割","distance":"距离加单位","level_logo":"推拿师级别图标","artificer_name":"推拿师姓名","exp_year":"从业年份","avatar_path":"推拿师头像"}
     * service_time : 服务时间
     * actual_price : 实际支付
     */

    private AddressesBean.LocationItemBean address_info;
    private SkillInfoBean skill_info;
    private ConInfoBean con_info;
    private ArtInfoBean art_info;
    /**
     * Kept as raw text; this class neither checks nor parses its format.
     */
    private String service_time;
    /**
     * Also text; parse it before comparing it with a coupon's face_value or any other amount.
     */
    private String actual_price;

    /**
     * Returns the shared address type. The keys in the doc comment omit lng and lat, so those
     * fields may stay null in an address taken from here.
     */
    public AddressesBean.LocationItemBean getAddress_info() {
        return address_info;
    }

    public void setAddress_info(AddressesBean.LocationItemBean address_info) {
        this.address_info = address_info;
    }

    public SkillInfoBean getSkill_info() {
        return skill_info;
    }

    public void setSkill_info(SkillInfoBean skill_info) {
        this.skill_info = skill_info;
    }

    public ConInfoBean getCon_info() {
        return con_info;
    }

    public void setCon_info(ConInfoBean con_info) {
        this.con_info = con_info;
    }

    public ArtInfoBean getArt_info() {
        return art_info;
    }

    public void setArt_info(ArtInfoBean art_info) {
        this.art_info = art_info;
    }

    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public String getActual_price() {
        return actual_price;
    }

    public void setActual_price(String actual_price) {
        this.actual_price = actual_price;
    }


    /**
     * Static nested holder with two strings; both stay null when unset.
     */
    public static class SkillInfoBean {
        /**
         * skill_name : 服务项目名称
         * spec : 服务规格
         */

        private String skill_name;
        private String spec;

        public String getSkill_name() {
            return skill_name;
        }

        public void setSkill_name(String skill_name) {
            this.skill_name = skill_name;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }
    }

    /**
     * Has a face_value field like GetCouponBean.CouponItemBean, but the two classes are separate,
     * so a value from one must be copied into the other by hand.
     */
    public static class ConInfoBean {
        /**
         * face_value : 面值
         * con_num : 卡券卡号
         */

        private String face_value;
        private String con_num;

        public String getFace_value() {
            return face_value;
        }

        public void setFace_value(String face_value) {
            this.face_value = face_value;
        }

        public String getCon_num() {
            return con_num;
        }

        public void setCon_num(String con_num) {
            this.con_num = con_num;
        }
    }

    /**
     * Holds a subset of GetArtListBean.ListBean's fields, leaving out comp_score, level and price.
     * Because it is a separate class, it does not change when that one does.
     */
    public static class ArtInfoBean {
        /**
         * art_id : 推拿师ID
         * services_times : 服务次数
         * artificer_comment : 评价标签，多个用#分割
         * distance : 距离加单位
         * level_logo : 推拿师级别图标
         * artificer_name : 推拿师姓名
         * exp_year : 从业年份
         * avatar_path : 推拿师头像
         */

        private String art_id;
        private String services_times;
        /**
         * Uses the same '#'-joined tag format as the list bean, so the same split and empty-string
         * handling applies.
         */
        private String artificer_comment;
        private String distance;
        private String level_logo;
        private String artificer_name;
        private String exp_year;
        private String avatar_path;

        public String getArt_id() {
            return art_id;
        }

        public void setArt_id(String art_id) {
            this.art_id = art_id;
        }

        public String getAvatar_path() {
            return avatar_path;
        }

        public void setAvatar_path(String avatar_path) {
            this.avatar_path = avatar_path;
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

        public String getServices_times() {
            return services_times;
        }

        public void setServices_times(String services_times) {
            this.services_times = services_times;
        }
    }
}
