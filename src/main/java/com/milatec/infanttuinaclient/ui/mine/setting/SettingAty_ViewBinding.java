/*
 * Connects SettingAty to its layout. The constructor finds each required view under the source
 * view, assigns the four annotated fields on the activity, and attaches a debouncing click
 * listener to seven views that all forward to onViewClicked. Each clickable view is also kept in
 * its own field so that unbind can detach its listener later. unbind may run only once; it sets
 * the activity's fields to null, removes every listener and drops the references.
 */
package com.milatec.infanttuinaclient.ui.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.FButton;

import com.milatec.infanttuinaclient.R;

/**
 * Holds the target activity and the clickable views between construction and unbind. A null target
 * means unbind has already run.
 */
public class SettingAty_ViewBinding implements Unbinder {
  private SettingAty target;

  private View view7f080275;

  private View view7f08027c;

  private View view7f080279;

  private View view7f080277;

  private View view7f08027a;

  private View view7f08027e;

  private View view7f080278;

  @UiThread
  public SettingAty_ViewBinding(SettingAty target) {
    // Uses the activity window's decor view as the search root, so every bound id must be inside
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAty_ViewBinding(final SettingAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // message names the field so the failure points to it.
    target.settingGroupServicePhone = Utils.findRequiredViewAsType(source, R.id.setting_group_service_phone, "field 'settingGroupServicePhone'", Group.class);
    target.settingTvServicePhone = Utils.findRequiredViewAsType(source, R.id.setting_tv_service_phone, "field 'settingTvServicePhone'", TextView.class);
    target.settingTvVersionCode = Utils.findRequiredViewAsType(source, R.id.setting_tv_version_code, "field 'settingTvVersionCode'", TextView.class);
    // The logout button is both a field and a click target. It is looked up once, cast to FButton
    // for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.setting_fbtn_logout, "field 'settingFbtnLogout' and method 'onViewClicked'");
    target.settingFbtnLogout = Utils.castView(view, R.id.setting_fbtn_logout, "field 'settingFbtnLogout'", FButton.class);
    view7f080275 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on a row starts
    // only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining six views are click targets only. Each is stored only so that unbind can clear
    // its listener, and all pass the clicked view to the same handler, which picks the action by
    // id.
    view = Utils.findRequiredView(source, R.id.setting_tv_service_phone_title, "method 'onViewClicked'");
    view7f08027c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv_feedback, "method 'onViewClicked'");
    view7f080279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv_about_us, "method 'onViewClicked'");
    view7f080277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv_privacy_policy, "method 'onViewClicked'");
    view7f08027a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv_version_message, "method 'onViewClicked'");
    view7f08027e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv_clear_cache, "method 'onViewClicked'");
    view7f080278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAty target = this.target;
    // A second unbind throws here rather than failing on the views already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used, so the check above catches any later call.
    this.target = null;

    target.settingGroupServicePhone = null;
    target.settingTvServicePhone = null;
    target.settingTvVersionCode = null;
    target.settingFbtnLogout = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // the anonymous listeners.
    view7f080275.setOnClickListener(null);
    view7f080275 = null;
    view7f08027c.setOnClickListener(null);
    view7f08027c = null;
    view7f080279.setOnClickListener(null);
    view7f080279 = null;
    view7f080277.setOnClickListener(null);
    view7f080277 = null;
    view7f08027a.setOnClickListener(null);
    view7f08027a = null;
    view7f08027e.setOnClickListener(null);
    view7f08027e = null;
    view7f080278.setOnClickListener(null);
    view7f080278 = null;
  }
}
