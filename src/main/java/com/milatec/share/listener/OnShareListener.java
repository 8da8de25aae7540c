/*
 * Receives the outcome of a share (Umeng ShareAction). It takes Umeng's callbacks and forwards each
 * one with the platform's name as a String; Umeng's onResult is onSuccess here.
 */
package com.milatec.share.listener;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class OnShareListener implements UMShareListener {

    @Override
    public void onStart(SHARE_MEDIA platform) {
        onStart(platform.name());
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        onSuccess(platform.name());
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        onError(platform.name(), t);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        onCancel(platform.name());
    }

    /**
     * @param platform name of the platform, e.g. "WEIXIN"
     */
    public abstract void onStart(String platform);

    public abstract void onSuccess(String platform);

    public abstract void onError(String platform, Throwable error);

    public abstract void onCancel(String platform);
}
