/*
 * Finds the policy WebView in the activity's window and stores it in the activity's field. unbind
 * clears that field once and throws on a repeat call.
 */
package com.milatec.infanttuinaclient.ui.mine.setting.privacy_policy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.infanttuinaclient.R;

public class PrivacyPolicyAty_ViewBinding implements Unbinder {
  private PrivacyPolicyAty target;

  @UiThread
  public PrivacyPolicyAty_ViewBinding(PrivacyPolicyAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyPolicyAty_ViewBinding(PrivacyPolicyAty target, View source) {
    this.target = target;

    // A missing view, or one of another type, fails here with the quoted field name in the error
    // rather than later as a null or cast failure.
    target.privacyPolicyWvContent = Utils.findRequiredViewAsType(source, R.id.privacy_policy_wv_content, "field 'privacyPolicyWvContent'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyPolicyAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.privacyPolicyWvContent = null;
  }
}
