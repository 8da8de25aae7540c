/*
 * Plain stand-in for the Umeng share SDK's UMShareConfig: the real SDK talks to the WeChat app and
 * Umeng's servers; this keeps the setting the app makes so the app's code runs.
 */
package com.umeng.socialize;

public class UMShareConfig {

    private boolean needAuthOnGetUserInfo;

    public void isNeedAuthOnGetUserInfo(boolean needAuth) {
        this.needAuthOnGetUserInfo = needAuth;
    }
}
