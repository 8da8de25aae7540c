/*
 * Activity that takes all its behaviour unchanged from Umeng's WXCallbackActivity.
 */
package com.milatec.infanttuinaclient.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
