/*
 * Shows the privacy policy as HTML in a WebView. onCreate binds the WebView, and onCreateActivity
 * sets the title and back arrow and then loads the policy markup from a string resource. No
 * network request is made, and requestData is empty.
 */
package com.milatec.infanttuinaclient.ui.mine.setting.privacy_policy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milatec.frame.ui.BasePresenter;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.ui.BaseAty;

/**
 * Description : 隐私政策
 */
public class PrivacyPolicyAty extends BaseAty {
    @BindView(R.id.privacy_policy_wv_content)
    WebView privacyPolicyWvContent;

    @Override
    protected void requestData() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_privacy_policy;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();
        // The string resource is rendered as text/html in UTF-8 rather than as plain text, so
        // markup inside it takes effect.
        privacyPolicyWvContent.loadDataWithBaseURL("", getStr(R.string.privacy_policy_content), "text/html", "utf-8", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns privacyPolicyWvContent, which onCreateActivity dereferences; the field is null
        // before this call.
        ButterKnife.bind(this);
    }

    private void title() {
        setTitle(R.string.privacy_policy);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.icon_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
