/*
 * Generated ButterKnife binding that finds the comment list and the swipe layout by id, in the
 * activity's decor view unless a root view is given, and stores them on the activity. unbind nulls
 * both fields and the stored target.
 */
package com.milatec.infanttuinaclient.ui.technician.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.infanttuinaclient.R;

public class CommentAty_ViewBinding implements Unbinder {
  private CommentAty target;

  @UiThread
  public CommentAty_ViewBinding(CommentAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentAty_ViewBinding(CommentAty target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.commentRvContent = Utils.findRequiredViewAsType(source, R.id.comment_rv_content, "field 'commentRvContent'", RecyclerView.class);
    target.commentSrflRefresh = Utils.findRequiredViewAsType(source, R.id.comment_srfl_refresh, "field 'commentSrflRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAty target = this.target;
    // A second unbind call throws, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentRvContent = null;
    target.commentSrflRefresh = null;
  }
}
