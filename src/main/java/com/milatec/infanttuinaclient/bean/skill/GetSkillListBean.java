package com.milatec.infanttuinaclient.bean.skill;

import java.util.List;

/**
 * One page of services; ListBean is also the data of Skill/skillDetail.
 */
public class GetSkillListBean {
    /**
     * list : 服务项目列表
     */

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One service.
     */
    public static class ListBean {
        /**
         * skill_id : 服务项目ID
         * skill_name : 服务项目名称
         * skill_img : 服务项目图片
         * skill_desc : 服务项目简介
         * price : 服务价格
         * spec : 服务规格
         */

        private String skill_id;
        private String skill_name;
        private String skill_img;
        private String skill_desc;
        private String price;
        private String spec;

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

        public String getSpec() {
            return spec;
        }
    }
}
