/*
 * Plain stand-in for the Umeng share SDK's WXCallbackActivity: the real one receives the WeChat
 * app's answers; nothing sends those here, so this is a plain Activity so the app's code runs.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
