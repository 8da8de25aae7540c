package com.milatec.infanttuinaclient.bean.article;

/**
 * Article page (agreement, recharge rule, about us) chosen by its flag; content is HTML.
 */
public class ArticleDetailBean {
    /**
     * title : 文章标题
     * content : 文章内容（HTML）
     */

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
