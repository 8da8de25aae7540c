package com.milatec.infanttuinaclient.bean.system;

/**
 * One question with its answer in HTML.
 */
public class GetFaqDetailBean {
    /**
     * question : 问题
     * answer : 答案（HTML）
     */

    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
