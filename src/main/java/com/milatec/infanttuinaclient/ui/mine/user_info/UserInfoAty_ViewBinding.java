/*
 * Wires UserInfoAty to its layout. The constructors look up the two groups, the round avatar image
 * and the alias text, and assign them to the activity's fields. Taps on both groups go to
 * onViewClicked with the tapped view, which switches on its id. The two clickable views are kept
 * in fields so unbind can detach their listeners; unbind then clears the activity's fields and may
 * run only once.
 */
package com.milatec.infanttuinaclient.ui.mine.user_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.shapeimageview.CircularImageView;

import com.milatec.infanttuinaclient.R;

public class UserInfoAty_ViewBinding implements Unbinder {
  private UserInfoAty target;

  private View view7f080317;

  private View view7f080316;

  @UiThread
  public UserInfoAty_ViewBinding(UserInfoAty target) {
    // Without a root view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoAty_ViewBinding(final UserInfoAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.user_info_group_head, "field 'userInfoGroupHead' and method 'onViewClicked'");
    // The group is found once and then cast to Group; the same view fills the field and receives
    // the click listener.
    target.userInfoGroupHead = Utils.castView(view, R.id.user_info_group_head, "field 'userInfoGroupHead'", Group.class);
    view7f080317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the tapped view lets the single handler tell the head group from the alias group
        // by id.
        target.onViewClicked(p0);
      }
    });
    target.userInfoCivHead = Utils.findRequiredViewAsType(source, R.id.user_info_civ_head, "field 'userInfoCivHead'", CircularImageView.class);
    view = Utils.findRequiredView(source, R.id.user_info_group_alias, "field 'userInfoGroupAlias' and method 'onViewClicked'");
    target.userInfoGroupAlias = Utils.castView(view, R.id.user_info_group_alias, "field 'userInfoGroupAlias'", Group.class);
    view7f080316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userInfoTvAlias = Utils.findRequiredViewAsType(source, R.id.user_info_tv_alias, "field 'userInfoTvAlias'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoAty target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userInfoGroupHead = null;
    target.userInfoCivHead = null;
    target.userInfoGroupAlias = null;
    target.userInfoTvAlias = null;

    // Detaching both listeners drops the references the groups hold to the activity through the
    // anonymous listener classes.
    view7f080317.setOnClickListener(null);
    view7f080317 = null;
    view7f080316.setOnClickListener(null);
    view7f080316 = null;
  }
}
