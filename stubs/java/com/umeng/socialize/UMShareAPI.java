/*
 * Plain stand-in for the Umeng share SDK's UMShareAPI: the real one signs in through the WeChat app
 * and Umeng's servers; this keeps the sign-in so the app's code runs. getPlatformInfo answers on
 * the main thread: onStart, then onComplete with a user map ("openid", "uid", "name", "iconurl")
 * whose openid is the system property "umeng.openid", or onError when that property is unset or
 * empty.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    /**
     * Name of the system property that holds the openid of the signed-in platform user.
     */
    public static final String PROPERTY_OPENID = "umeng.openid";

    private static UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UMShareConfig shareConfig = new UMShareConfig();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig shareConfig) {
        this.shareConfig = shareConfig;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final String openId = System.getProperty(PROPERTY_OPENID);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (openId == null || openId.isEmpty()) {
                    listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                            new Throwable("no signed-in user (" + PROPERTY_OPENID + " is not set)"));
                    return;
                }
                Map<String, String> data = new HashMap<>();
                data.put("openid", openId);
                data.put("uid", openId);
                data.put("name", "User " + openId);
                data.put("iconurl", "");
                listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
            }
        });
    }

    /**
     * The real SDK reads the platform app's answer here; the stand-in answers without one.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
