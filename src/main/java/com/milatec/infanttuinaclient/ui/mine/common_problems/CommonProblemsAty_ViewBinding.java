/*
 * Links CommonProblemsAty's RecyclerView field to the view with id common_problems_rv_content, and
 * clears the field again on unbind.
 */
package com.milatec.infanttuinaclient.ui.mine.common_problems;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.infanttuinaclient.R;

public class CommonProblemsAty_ViewBinding implements Unbinder {
  private CommonProblemsAty target;

  @UiThread
  public CommonProblemsAty_ViewBinding(CommonProblemsAty target) {
    // Lookups start at the window's decor view, so the activity's content layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonProblemsAty_ViewBinding(CommonProblemsAty target, View source) {
    this.target = target;

    target.commonProblemsRvContent = Utils.findRequiredViewAsType(source, R.id.common_problems_rv_content, "field 'commonProblemsRvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonProblemsAty target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonProblemsRvContent = null;
  }
}
