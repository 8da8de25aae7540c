/*
 * Plain stand-in for the Umeng share SDK's UMWeb: the real SDK sends it to WeChat / QQ; this keeps
 * the shared link, title, description and thumbnail so the app's code runs.
 */
package com.umeng.socialize.media;

public class UMWeb {

    private final String url;
    private final String title;
    private final String description;
    private final UMImage thumb;

    public UMWeb(String url, String title, String description, UMImage thumb) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.thumb = thumb;
    }

    public String toUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
