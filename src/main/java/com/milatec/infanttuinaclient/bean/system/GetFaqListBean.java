package com.milatec.infanttuinaclient.bean.system;

import java.util.List;

/**
 * List of common questions; the key is faqList.
 */
public class GetFaqListBean {
    /**
     * faqList : 常见问题列表
     */

    private List<FaqListBean> faqList;

    public List<FaqListBean> getFaqList() {
        return faqList;
    }

    /**
     * One question; f_id requests its detail.
     */
    public static class FaqListBean {
        /**
         * f_id : 问题ID
         * question : 问题
         */

        private String f_id;
        private String question;

        public String getF_id() {
            return f_id;
        }

        public String getQuestion() {
            return question;
        }
    }
}
