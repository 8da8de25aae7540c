/*
 * Connects MainAty's annotated fields and click handler to views found under a source view, and
 * undoes that in unbind. The constructor looks up each required view by id and assigns it to the
 * activity's field. The four navigation items also get a debouncing click listener that forwards
 * to onViewClicked. Those four views are kept here so unbind can detach their listeners. unbind
 * clears the activity's view fields and may run once; a second call throws IllegalStateException.
 */
package com.milatec.infanttuinaclient.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.infanttuinaclient.R;

public class MainAty_ViewBinding implements Unbinder {
  private MainAty target;

  private View navigationIndexView;
  private View navigationMineView;
  private View navigationTechnicianView;
  private View navigationServiceView;

  @UiThread
  public MainAty_ViewBinding(MainAty target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainAty_ViewBinding(final MainAty target, View source) {
    this.target = target;

    View view;
    // The description string names the field and only appears in the error raised when the view is
    // absent or of the wrong type.
    target.mainFralayContent = Utils.findRequiredViewAsType(source, R.id.main_fralay_content, "field 'mainFralayContent'", FrameLayout.class);
    target.mainGroupNavigation = Utils.findRequiredViewAsType(source, R.id.main_group_navigation, "field 'mainGroupNavigation'", Group.class);
    view = Utils.findRequiredView(source, R.id.main_tv_navigation_index, "field 'mainTvNavigationIndex' and method 'onViewClicked'");
    target.mainTvNavigationIndex = Utils.castView(view, R.id.main_tv_navigation_index, "field 'mainTvNavigationIndex'", TextView.class);
    // Kept so unbind can remove this listener; the activity's own field is nulled separately.
    navigationIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view itself is forwarded, so onViewClicked can read its navigation tag.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tv_navigation_service, "field 'mainTvNavigationService' and method 'onViewClicked'");
    target.mainTvNavigationService = Utils.castView(view, R.id.main_tv_navigation_service, "field 'mainTvNavigationService'", TextView.class);
    navigationServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tv_navigation_technician, "field 'mainTvNavigationTechnician' and method 'onViewClicked'");
    target.mainTvNavigationTechnician = Utils.castView(view, R.id.main_tv_navigation_technician, "field 'mainTvNavigationTechnician'", TextView.class);
    navigationTechnicianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tv_navigation_mine, "field 'mainTvNavigationMine' and method 'onViewClicked'");
    target.mainTvNavigationMine = Utils.castView(view, R.id.main_tv_navigation_mine, "field 'mainTvNavigationMine'", TextView.class);
    navigationMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mainConlayRoot = Utils.findRequiredViewAsType(source, R.id.main_conlay_root, "field 'mainConlayRoot'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainAty target = this.target;
    // Guards against a second unbind, since the views and target below are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the other steps, so even a partial unbind cannot be repeated.
    this.target = null;

    target.mainFralayContent = null;
    target.mainGroupNavigation = null;
    target.mainTvNavigationIndex = null;
    target.mainTvNavigationService = null;
    target.mainTvNavigationTechnician = null;
    target.mainTvNavigationMine = null;
    target.mainConlayRoot = null;

    // Removing each listener breaks the link from the view to the activity held by the anonymous
    // listener.
    navigationIndexView.setOnClickListener(null);
    navigationIndexView = null;
    navigationServiceView.setOnClickListener(null);
    navigationServiceView = null;
    navigationTechnicianView.setOnClickListener(null);
    navigationTechnicianView = null;
    navigationMineView.setOnClickListener(null);
    navigationMineView = null;
  }
}
