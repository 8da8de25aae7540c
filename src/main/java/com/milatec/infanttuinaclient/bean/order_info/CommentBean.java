/*
 * Flat record of five strings about one therapist, with getters and setters and no logic.
 */
package com.milatec.infanttuinaclient.bean.order_info;

public class CommentBean {

    /**
     * a_id : 推拿师ID
     * avatar_path : 推拿师头像
     * artificer_name : 推拿师姓名
     * exp_year : 从业年份
     * artificer_comment : 评价标签，多个用#分割
     */

    private String a_id;
    private String avatar_path;
    private String artificer_name;
    private String exp_year;
    /**
     * Tags are joined by '#'; an empty string split on '#' still gives one empty tag.
     */
    private String artificer_comment;

    /**
     * The id is named a_id here but art_id in the other therapist beans, so code reading ids from
     * both must use the matching getter, getA_id or getArt_id.
     */
    public String getA_id() {
        return a_id;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public void setAvatar_path(String avatar_path) {
        this.avatar_path = avatar_path;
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
}
