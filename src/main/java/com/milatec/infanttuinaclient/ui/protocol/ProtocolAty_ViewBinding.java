/*
 * Connects ProtocolAty's protocolMwvContent field to the view with id protocol_mwv_content,
 * searching the window's decor view by default. unbind clears that field and may run only once.
 */
package com.milatec.infanttuinaclient.ui.protocol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.view.measure_web.MeasureWebView;

public class ProtocolAty_ViewBinding implements Unbinder {
  private ProtocolAty target;

  @UiThread
  public ProtocolAty_ViewBinding(ProtocolAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocolAty_ViewBinding(ProtocolAty target, View source) {
    this.target = target;

    target.protocolMwvContent = Utils.findRequiredViewAsType(source, R.id.protocol_mwv_content, "field 'protocolMwvContent'", MeasureWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolAty target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.protocolMwvContent = null;
  }
}
