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
     * One comment, with the same fields as a comment on the technician's profile.
     */
    public static class CommentListBean extends GetArtDetailBean.CommentBean {
    }
}
