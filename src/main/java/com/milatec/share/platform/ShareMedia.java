/*
 * The social platforms the app signs in with or shares to. MilaTecShareUtils.convert turns each
 * into Umeng's platform type.
 */
package com.milatec.share.platform;

public enum ShareMedia {
    QQ,
    Wechat,
    WechatCircle
}
