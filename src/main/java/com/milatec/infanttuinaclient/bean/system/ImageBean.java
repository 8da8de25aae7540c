package com.milatec.infanttuinaclient.bean.system;

/**
 * Uploaded image: the id sent back in later requests and its absolute URL.
 * An empty id marks the "add image" placeholder in EvaluateAdt.
 */
public class ImageBean {
    /**
     * id : 图片ID
     * abs_url : 图片地址
     */

    private String id;
    private String abs_url;

    public ImageBean() {
    }

    public ImageBean(String id, String abs_url) {
        this.id = id;
        this.abs_url = abs_url;
    }

    public String getId() {
        return id;
    }

    public String getAbs_url() {
        return abs_url;
    }
}
