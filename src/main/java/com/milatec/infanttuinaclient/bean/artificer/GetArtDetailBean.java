package com.milatec.infanttuinaclient.bean.artificer;

import java.util.List;

/**
 * Technician detail page: the technician's profile with skills, and the latest comments.
 */
public class GetArtDetailBean {
    /**
     * art_info : 推拿师信息
     * comment : 最新评价列表
     */

    private ArtInfoBean art_info;
    private List<CommentBean> comment;

    public ArtInfoBean getArt_info() {
        return art_info;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    /**
     * Profile of one technician; is_attent is flipped locally after a follow/unfollow request.
     */
    public static class ArtInfoBean {
        /**
         * a_id : 推拿师ID
         * artificer_credentials : 资格证书图片地址列表
         * is_attent : 是否已关注（1是  0否）
         * avatar_path : 推拿师头像
         * artificer_name : 推拿师姓名
         * level_logo : 推拿师级别图标
         * exp_year : 从业年份
         * artificer_comment : 评分（数字文本）
         * services_times : 服务次数
         * distance : 距离（公里，纯数字文本）
         * comment_total : 评价总数
         * artificer_desc : 推拿师简介
         * artificer_skill : 推拿师服务项目
         */

        private String a_id;
        private List<String> artificer_credentials;
        private String is_attent;
        private String avatar_path;
        private String artificer_name;
        private String level_logo;
        private String exp_year;
        private String artificer_comment;
        private String services_times;
        /**
         * Plain number of kilometres, for example "1.25"; it is parsed with Double.valueOf.
         */
        private String distance;
        private String comment_total;
        private String artificer_desc;
        private List<ArtificerSkillBean> artificer_skill;

        public String getA_id() {
            return a_id;
        }

        public List<String> getArtificer_credentials() {
            return artificer_credentials;
        }

        public String getIs_attent() {
            return is_attent;
        }

        public void setIs_attent(String is_attent) {
            this.is_attent = is_attent;
        }

        public String getAvatar_path() {
            return avatar_path;
        }

        public String getArtificer_name() {
            return artificer_name;
        }

        public String getLevel_logo() {
            return level_logo;
        }

        public String getExp_year() {
            return exp_year;
        }

        public String getArtificer_comment() {
            return artificer_comment;
        }

        public String getServices_times() {
            return services_times;
        }

        public String getDistance() {
            return distance;
        }

        public String getComment_total() {
            return comment_total;
        }

        public String getArtificer_desc() {
            return artificer_desc;
        }

        public List<ArtificerSkillBean> getArtificer_skill() {
            return artificer_skill;
        }

        /**
         * One service the technician offers, shown as a service card.
         */
        public static class ArtificerSkillBean {
            /**
             * skill_id : 服务项目ID
             * skill_img : 服务项目图片
             * skill_name : 服务项目名称
             * skill_desc : 服务项目简介
             * price : 服务价格
             */

            private String skill_id;
            private String skill_img;
            private String skill_name;
            private String skill_desc;
            private String price;

            public String getSkill_id() {
                return skill_id;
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

            public String getPrice() {
                return price;
            }
        }
    }

    /**
     * One comment on the technician, same shape as GetCommentListBean.CommentListBean.
     */
    public static class CommentBean {
        /**
         * comment_img : 评价图片地址列表
         * comment_level : 评价星级（数字文本，如 "4.5"）
         * avatar_path : 评价用户头像
         * nickname : 评价用户昵称
         * create_time : 评价时间
         * content : 评价内容
         * skill_name : 所评服务项目名称
         */

        private List<String> comment_img;
        private String comment_level;
        private String avatar_path;
        private String nickname;
        private String create_time;
        private String content;
        private String skill_name;

        public List<String> getComment_img() {
            return comment_img;
        }

        public String getComment_level() {
            return comment_level;
        }

        public String getAvatar_path() {
            return avatar_path;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }

        public String getSkill_name() {
            return skill_name;
        }
    }
}
