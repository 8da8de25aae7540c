package com.milatec.infanttuinaclient.bean.artificer;

import java.util.List;

/**
 * One page of a technician's comments.
 */
public class GetCommentListBean {
    /**
     * comment_list : 评价列表
     */

    private List<CommentListBean> comment_list;

    public List<CommentListBean> getComment_list() {
        return comment_list;
    }

    /**
     * One comment; comment_level is a numeric star score kept as text.
     */
    public static class CommentListBean {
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
