package com.milatec.infanttuinaclient.bean.index;

import java.util.List;

/**
 * Home page: banner adverts and one page of recommended services.
 */
public class IndexBean {
    /**
     * adverts : 轮播广告
     * recommend_skill : 推荐服务项目
     */

    private List<AdvertsBean> adverts;
    private List<RecommendSkillBean> recommend_skill;

    public List<AdvertsBean> getAdverts() {
        return adverts;
    }

    public List<RecommendSkillBean> getRecommend_skill() {
        return recommend_skill;
    }

    /**
     * Banner advert; target_rule says what a tap opens and param which one (see RuleSkip).
     */
    public static class AdvertsBean {
        /**
         * abs_url : 广告图片地址
         * target_rule : 跳转规则（1服务项目  2推拿师  3文章  4网页）
         * param : 跳转参数（服务项目ID、推拿师ID、文章标识或网址）
         */

        private String abs_url;
        private String target_rule;
        private String param;

        public String getAbs_url() {
            return abs_url;
        }

        public String getTarget_rule() {
            return target_rule;
        }

        public String getParam() {
            return param;
        }
    }

    /**
     * Recommended service, same keys as GetSkillListBean.ListBean.
     */
    public static class RecommendSkillBean {
        /**
         * skill_id : 服务项目ID
         * skill_name : 服务项目名称
         * skill_img : 服务项目图片
         * skill_desc : 服务项目简介
         * price : 服务价格
         */

        private String skill_id;
        private String skill_name;
        private String skill_img;
        private String skill_desc;
        private String price;

        public String getSkill_id() {
            return skill_id;
        }

        public String getSkill_name() {
            return skill_name;
        }

        public String getSkill_img() {
            return skill_img;
        }

        public String getSkill_desc() {
            return skill_desc;
        }

        public String getPrice() {
            return price;
        }
    }
}
