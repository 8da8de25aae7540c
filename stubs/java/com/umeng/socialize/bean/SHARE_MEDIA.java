/*
 * Plain stand-in for the Umeng share SDK's SHARE_MEDIA: the real SDK talks to WeChat / QQ apps and
 * Umeng's servers; this keeps the platforms the app names so the app's code runs.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    WEIXIN_CIRCLE
}
