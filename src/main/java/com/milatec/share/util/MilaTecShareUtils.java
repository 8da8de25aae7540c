/*
 * Conversions between the share module's types and Umeng's.
 */
package com.milatec.share.util;

import com.milatec.share.platform.ShareMedia;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class MilaTecShareUtils {

    /**
     * The Umeng platform for a ShareMedia: Wechat is WEIXIN, WechatCircle is WEIXIN_CIRCLE, QQ is
     * QQ.
     */
    public static SHARE_MEDIA convert(ShareMedia media) {
        switch (media) {
            case Wechat:
                return SHARE_MEDIA.WEIXIN;
            case WechatCircle:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case QQ:
            default:
                return SHARE_MEDIA.QQ;
        }
    }
}
