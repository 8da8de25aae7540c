package com.milatec.infanttuinaclient.bean.system;

import java.util.List;

/**
 * Images stored by an upload, in the order they were sent.
 */
public class UploadBean {
    /**
     * list : 上传的图片
     */

    private List<ImageBean> list;

    public List<ImageBean> getList() {
        return list;
    }
}
