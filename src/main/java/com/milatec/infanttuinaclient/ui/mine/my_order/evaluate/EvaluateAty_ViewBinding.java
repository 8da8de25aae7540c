/*
 * Binds the views of an EvaluateAty to its annotated fields and wires its click handler. Each
 * lookup finds a view by id and casts it to the field's type. The images group and publish button
 * both forward clicks to onViewClicked through debouncing listeners. Those two views are kept so
 * that unbind can detach their listeners after clearing every field.
 */
package com.milatec.infanttuinaclient.ui.mine.my_order.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.FButton;
import cn.zero.android.common.view.shapeimageview.CircularImageView;

import com.milatec.infanttuinaclient.R;

public class EvaluateAty_ViewBinding implements Unbinder {
  /**
   * Set at construction and nulled by unbind, so a second unbind can be detected.
   */
  private EvaluateAty target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View imagesView;
  private View publishView;

  @UiThread
  public EvaluateAty_ViewBinding(EvaluateAty target) {
    // Searches the activity's whole window by starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateAty_ViewBinding(EvaluateAty target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the id is missing or the view has another type,
    // instead of leaving the field null.
    target.evaluateCivTechnicianHead = Utils.findRequiredViewAsType(source, R.id.evaluate_civ_technician_head, "field 'evaluateCivTechnicianHead'", CircularImageView.class);
    target.evaluateTvTechnicianName = Utils.findRequiredViewAsType(source, R.id.evaluate_tv_technician_name, "field 'evaluateTvTechnicianName'", TextView.class);
    target.evaluateTvTechnicianExperience = Utils.findRequiredViewAsType(source, R.id.evaluate_tv_technician_experience, "field 'evaluateTvTechnicianExperience'", TextView.class);
    target.evaluateGroupStar = Utils.findRequiredViewAsType(source, R.id.evaluate_group_star, "field 'evaluateGroupStar'", Group.class);
    target.evaluateRbStar = Utils.findRequiredViewAsType(source, R.id.evaluate_rb_star, "field 'evaluateRbStar'", RatingBar.class);
    target.evaluateEdtContent = Utils.findRequiredViewAsType(source, R.id.evaluate_edt_content, "field 'evaluateEdtContent'", EditText.class);
    // The view is found first and then cast, because the same view is also needed as a click
    // target.
    view = Utils.findRequiredView(source, R.id.evaluate_group_images, "field 'evaluateGroupImages' and method 'onViewClicked'");
    target.evaluateGroupImages = Utils.castView(view, R.id.evaluate_group_images, "field 'evaluateGroupImages'", Group.class);
    imagesView = view;
    // The debouncing listener drops rapid repeat taps, so one tap does not publish or open the
    // picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.evaluateRvImages = Utils.findRequiredViewAsType(source, R.id.evaluate_rv_images, "field 'evaluateRvImages'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.evaluate_fbtn_publish, "field 'evaluateFbtnPublish' and method 'onViewClicked'");
    target.evaluateFbtnPublish = Utils.castView(view, R.id.evaluate_fbtn_publish, "field 'evaluateFbtnPublish'", FButton.class);
    publishView = view;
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
    EvaluateAty target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so later calls see it as unbound.
    this.target = null;

    target.evaluateCivTechnicianHead = null;
    target.evaluateTvTechnicianName = null;
    target.evaluateTvTechnicianExperience = null;
    target.evaluateGroupStar = null;
    target.evaluateRbStar = null;
    target.evaluateEdtContent = null;
    target.evaluateGroupImages = null;
    target.evaluateRvImages = null;
    target.evaluateFbtnPublish = null;

    // Removing the listeners stops them from calling back into an activity whose fields are now
    // null.
    imagesView.setOnClickListener(null);
    imagesView = null;
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
