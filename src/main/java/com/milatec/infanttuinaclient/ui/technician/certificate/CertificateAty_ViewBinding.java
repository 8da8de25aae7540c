/*
 * Generated ButterKnife binding that finds the certificate grid by id, in the activity's decor
 * view unless a root view is given, and stores it on the activity. unbind clears that field and
 * the stored target.
 */
package com.milatec.infanttuinaclient.ui.technician.certificate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.infanttuinaclient.R;

public class CertificateAty_ViewBinding implements Unbinder {
  private CertificateAty target;

  @UiThread
  public CertificateAty_ViewBinding(CertificateAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificateAty_ViewBinding(CertificateAty target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView; the quoted text names the
    // field in that error.
    target.certificateRvContent = Utils.findRequiredViewAsType(source, R.id.certificate_rv_content, "field 'certificateRvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificateAty target = this.target;
    // A second unbind call throws, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.certificateRvContent = null;
  }
}
