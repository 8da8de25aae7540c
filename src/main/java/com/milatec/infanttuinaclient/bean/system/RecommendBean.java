package com.milatec.infanttuinaclient.bean.system;

/**
 * Invite-friends page: its picture and rule text (HTML), and the payload to share.
 */
public class RecommendBean {
    /**
     * picture : 页面图片
     * content : 邀请规则（HTML）
     * title : 分享标题
     * share_content : 分享描述
     * share_url : 分享链接
     * logo : 分享图标
     */

    private String picture;
    private String content;
    private String title;
    private String share_content;
    private String share_url;
    private String logo;

    public String getPicture() {
        return picture;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getLogo() {
        return logo;
    }
}
