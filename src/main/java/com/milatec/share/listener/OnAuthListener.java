/*
 * Receives the answer of a platform sign-in (OneKeyLogin.showUser). It takes Umeng's callbacks and
 * forwards each one with the platform's name as a String; on success the platform's user map is
 * turned into a PlatformUser.
 */
package com.milatec.share.listener;

import com.milatec.share.login.PlatformUser;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public abstract class OnAuthListener implements UMAuthListener {

    @Override
    public void onStart(SHARE_MEDIA platform) {
        onStart(platform.name());
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        onSuccess(platform.name(), action, new PlatformUser(data.get("openid")));
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        onError(platform.name(), action, t);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        onCancel(platform.name(), action);
    }

    /**
     * @param shareMedia name of the platform, e.g. "WEIXIN"
     */
    public abstract void onStart(String shareMedia);

    /**
     * @param action the SDK's action code of the request
     * @param data   the signed-in platform user
     */
    public abstract void onSuccess(String shareMedia, int action, PlatformUser data);

    public abstract void onError(String shareMedia, int action, Throwable error);

    public abstract void onCancel(String shareMedia, int action);
}
