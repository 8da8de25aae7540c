package com.milatec.infanttuinaclient.bean.system;

/**
 * Download address of the technician app.
 */
public class GetArtificerDownloadBean {
    /**
     * url : 下载地址
     */

    private String url;

    public String getUrl() {
        return url;
    }
}
