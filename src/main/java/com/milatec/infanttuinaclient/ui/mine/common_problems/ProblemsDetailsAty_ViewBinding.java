/*
 * Links ProblemsDetailsAty's title TextView and content MeasureWebView fields to their views by
 * id, and sets both back to null on unbind.
 */
package com.milatec.infanttuinaclient.ui.mine.common_problems;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.view.measure_web.MeasureWebView;

public class ProblemsDetailsAty_ViewBinding implements Unbinder {
  private ProblemsDetailsAty target;

  @UiThread
  public ProblemsDetailsAty_ViewBinding(ProblemsDetailsAty target) {
    // Views are found from the activity window's decor view, so the content layout must already be
    // in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemsDetailsAty_ViewBinding(ProblemsDetailsAty target, View source) {
    this.target = target;

    target.problemsDetailsTvTitle = Utils.findRequiredViewAsType(source, R.id.problems_details_tv_title, "field 'problemsDetailsTvTitle'", TextView.class);
    // findRequiredViewAsType fails at bind time if the id is absent or the view is not a
    // MeasureWebView, instead of leaving the field null.
    target.problemsDetailsTvContent = Utils.findRequiredViewAsType(source, R.id.problems_details_tv_content, "field 'problemsDetailsTvContent'", MeasureWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemsDetailsAty target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.problemsDetailsTvTitle = null;
    target.problemsDetailsTvContent = null;
  }
}
