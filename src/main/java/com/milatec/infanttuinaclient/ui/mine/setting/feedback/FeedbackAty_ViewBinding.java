/*
 * Connects FeedbackAty to its layout. The constructors look up the two EditText views and the
 * commit button, store the EditText views in the activity's fields, and route button taps to
 * onViewClicked. unbind reverses this by clearing the fields and the listener, and may run only
 * once per binding.
 */
package com.milatec.infanttuinaclient.ui.mine.setting.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.infanttuinaclient.R;

public class FeedbackAty_ViewBinding implements Unbinder {
  private FeedbackAty target;

  private View view7f0800e8;

  @UiThread
  public FeedbackAty_ViewBinding(FeedbackAty target) {
    // With no explicit root, view lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackAty_ViewBinding(final FeedbackAty target, View source) {
    this.target = target;

    View view;
    target.feedbackEdtContent = Utils.findRequiredViewAsType(source, R.id.feedback_edt_content, "field 'feedbackEdtContent'", EditText.class);
    target.feedbackEdtContact = Utils.findRequiredViewAsType(source, R.id.feedback_edt_contact, "field 'feedbackEdtContact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.feedback_fbtn_commit, "method 'onViewClicked'");
    view7f0800e8 = view;
    // The debouncing listener ignores further taps until it re-enables itself, so a rapid double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackAty target = this.target;
    // Clearing target first makes a second unbind fail fast instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackEdtContent = null;
    target.feedbackEdtContact = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // button.
    view7f0800e8.setOnClickListener(null);
    view7f0800e8 = null;
  }
}
