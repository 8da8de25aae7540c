/*
 * Fetches a user's profile from a social platform through the Umeng share API. showUser first sets
 * whether authorization is forced before user info is read, then converts the app's ShareMedia to
 * Umeng's platform type and delivers the result to the given OnAuthListener.
 */
package com.milatec.share.login;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.milatec.share.listener.OnAuthListener;
import com.milatec.share.platform.ShareMedia;
import com.milatec.share.util.MilaTecShareUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

public class OneKeyLogin {

    /**
     * Used both to get the UMShareAPI instance and as the context of the platform request.
     */
    private Activity mActivity;

    public OneKeyLogin(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 获取用户信息
     *
     * @param isNeedAuth   是否需要授权
     * @param media        平台
     * @param authListener 回调
     */
    public void showUser(boolean isNeedAuth, @NonNull ShareMedia media, @NonNull OnAuthListener authListener) {
        UMShareConfig shareConfig = new UMShareConfig();
        shareConfig.isNeedAuthOnGetUserInfo(isNeedAuth);
        // The config is applied before getPlatformInfo so the isNeedAuth choice takes effect for
        // this request.
        UMShareAPI.get(mActivity).setShareConfig(shareConfig);
        UMShareAPI.get(mActivity).getPlatformInfo(mActivity, MilaTecShareUtils.convert(media), authListener);
    }
}
