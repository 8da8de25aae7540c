/*
 * Wires the views of a layout into fields of a MineFgt and routes their clicks to its two
 * handlers, onNoCheckClick and onViewClicked. The constructor looks up each view by id in the
 * source view, casts it to the declared widget type and stores it on the target. For sixteen of
 * these views it also installs a debouncing click listener that calls back into the target. Those
 * sixteen clickable views are kept in this object's own fields so that unbind can later detach
 * their listeners. The constructor must run first, and unbind may run only once, since a second
 * call throws.
 */
package com.milatec.infanttuinaclient.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.shapeimageview.CircularImageView;

import com.milatec.infanttuinaclient.R;

/**
 * Implements ButterKnife's Unbinder, so the owner can hold one handle and release every binding
 * through a single unbind call.
 */
public class MineFgt_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind treats a null value as proof that it has
   * already run.
   */
  private MineFgt target;

  /**
   * Each of these sixteen fields keeps a view that received a click listener, because unbind must
   * still reach those views after the target's own fields are nulled.
   */
  private View mineIvSettingView;

  private View mineIvHeadBgView;

  private View mineGroupOrderAllView;

  private View mineGroupOrderAwaitPaymentView;

  private View mineGroupOrderAwaitServiceView;

  private View mineGroupOrderInServiceView;

  private View mineGroupOrderFinishedView;

  private View mineTvMyLocationView;

  private View mineTvMyAttentionView;

  private View mineTvMyAccountView;

  private View mineTvCouponView;

  private View mineTvRecommendView;

  private View mineTvCommonProblemView;

  private View mineTvOnLineServiceView;

  private View mineTvBecomeTechnicianView;

  private View mineTvAccountSafetyView;

  /**
   * Runs on the UI thread because it attaches listeners to live views. Every id below must exist
   * under source with the stated widget type, or the lookup throws, so the layout and this class
   * must change together.
   */
  @UiThread
  public MineFgt_ViewBinding(final MineFgt target, View source) {
    this.target = target;

    // One local is reused for every clickable lookup; the listeners act on the clicked view passed
    // to doClick, so reassigning this variable does not affect them.
    View view;
    // findRequiredView throws IllegalStateException if the id is absent, and the message names the
    // field and the method. A layout without this id therefore fails here at bind time rather than
    // later with a null.
    view = Utils.findRequiredView(source, R.id.mine_iv_setting, "field 'mineIvSetting' and method 'onNoCheckClick'");
    // castView checks the type separately from the lookup, so an id that exists but belongs to
    // another widget class also fails, with the same field name in its message.
    target.mineIvSetting = Utils.castView(view, R.id.mine_iv_setting, "field 'mineIvSetting'", ImageView.class);
    mineIvSettingView = view;
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched, so a quick double tap on the settings icon reaches onNoCheckClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoCheckClick(v);
      }
    });
    // The header background shares onViewClicked with the order groups and most menu rows, so that
    // handler has to tell them apart by the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.mine_iv_head_bg, "field 'mineIvHeadBg' and method 'onViewClicked'");
    target.mineIvHeadBg = Utils.castView(view, R.id.mine_iv_head_bg, "field 'mineIvHeadBg'", ImageView.class);
    mineIvHeadBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler use the one-step typed lookup and get no field here, because
    // unbind only needs to null the target's reference to them.
    target.mineCivUserHead = Utils.findRequiredViewAsType(source, R.id.mine_civ_user_head, "field 'mineCivUserHead'", CircularImageView.class);
    target.mineTvLoginHintOrAlias = Utils.findRequiredViewAsType(source, R.id.mine_tv_login_hint_or_alias, "field 'mineTvLoginHintOrAlias'", TextView.class);
    target.mineIvVipLevel = Utils.findRequiredViewAsType(source, R.id.mine_iv_vip_level, "field 'mineIvVipLevel'", ImageView.class);
    target.mineIvMore = Utils.findRequiredViewAsType(source, R.id.mine_iv_more, "field 'mineIvMore'", ImageView.class);
    // Each of the five order-status entries follows the same pattern: a clickable Group routed to
    // onViewClicked, then a TextView badge bound right after it with no listener.
    view = Utils.findRequiredView(source, R.id.mine_group_order_all, "field 'mineGroupOrderAll' and method 'onViewClicked'");
    target.mineGroupOrderAll = Utils.castView(view, R.id.mine_group_order_all, "field 'mineGroupOrderAll'", Group.class);
    mineGroupOrderAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Badge for the all-orders entry; like the other four dot views, it only displays.
    target.mineTvOrderAllDot = Utils.findRequiredViewAsType(source, R.id.mine_tv_order_all_dot, "field 'mineTvOrderAllDot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_group_order_await_payment, "field 'mineGroupOrderAwaitPayment' and method 'onViewClicked'");
    target.mineGroupOrderAwaitPayment = Utils.castView(view, R.id.mine_group_order_await_payment, "field 'mineGroupOrderAwaitPayment'", Group.class);
    mineGroupOrderAwaitPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineTvAwaitPaymentDot = Utils.findRequiredViewAsType(source, R.id.mine_tv_await_payment_dot, "field 'mineTvAwaitPaymentDot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_group_order_await_service, "field 'mineGroupOrderAwaitService' and method 'onViewClicked'");
    target.mineGroupOrderAwaitService = Utils.castView(view, R.id.mine_group_order_await_service, "field 'mineGroupOrderAwaitService'", Group.class);
    mineGroupOrderAwaitServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineTvAwaitServiceDot = Utils.findRequiredViewAsType(source, R.id.mine_tv_await_service_dot, "field 'mineTvAwaitServiceDot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_group_order_in_service, "field 'mineGroupOrderInService' and method 'onViewClicked'");
    target.mineGroupOrderInService = Utils.castView(view, R.id.mine_group_order_in_service, "field 'mineGroupOrderInService'", Group.class);
    mineGroupOrderInServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineTvInServiceDot = Utils.findRequiredViewAsType(source, R.id.mine_tv_in_service_dot, "field 'mineTvInServiceDot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_group_order_finished, "field 'mineGroupOrderFinished' and method 'onViewClicked'");
    target.mineGroupOrderFinished = Utils.castView(view, R.id.mine_group_order_finished, "field 'mineGroupOrderFinished'", Group.class);
    mineGroupOrderFinishedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineTvFinishedDot = Utils.findRequiredViewAsType(source, R.id.mine_tv_finished_dot, "field 'mineTvFinishedDot'", TextView.class);
    // From here on, the menu rows are TextViews. Each is stored twice: on the target as a
    // TextView, and here as a plain View for removing its listener.
    view = Utils.findRequiredView(source, R.id.mine_tv_my_location, "field 'mineTvMyLocation' and method 'onViewClicked'");
    target.mineTvMyLocation = Utils.castView(view, R.id.mine_tv_my_location, "field 'mineTvMyLocation'", TextView.class);
    mineTvMyLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_my_attention, "field 'mineTvMyAttention' and method 'onViewClicked'");
    target.mineTvMyAttention = Utils.castView(view, R.id.mine_tv_my_attention, "field 'mineTvMyAttention'", TextView.class);
    mineTvMyAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_my_account, "field 'mineTvMyAccount' and method 'onViewClicked'");
    target.mineTvMyAccount = Utils.castView(view, R.id.mine_tv_my_account, "field 'mineTvMyAccount'", TextView.class);
    mineTvMyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_coupon, "field 'mineTvCoupon' and method 'onViewClicked'");
    target.mineTvCoupon = Utils.castView(view, R.id.mine_tv_coupon, "field 'mineTvCoupon'", TextView.class);
    mineTvCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_recommend, "field 'mineTvRecommend' and method 'onViewClicked'");
    target.mineTvRecommend = Utils.castView(view, R.id.mine_tv_recommend, "field 'mineTvRecommend'", TextView.class);
    mineTvRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The common-problem, online-service and become-technician rows go to onNoCheckClick, as the
    // settings icon does. That gives four views on that handler against twelve on onViewClicked.
    view = Utils.findRequiredView(source, R.id.mine_tv_common_problem, "field 'mineTvCommonProblem' and method 'onNoCheckClick'");
    target.mineTvCommonProblem = Utils.castView(view, R.id.mine_tv_common_problem, "field 'mineTvCommonProblem'", TextView.class);
    mineTvCommonProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoCheckClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_on_line_service, "field 'mineTvOnLineService' and method 'onNoCheckClick'");
    target.mineTvOnLineService = Utils.castView(view, R.id.mine_tv_on_line_service, "field 'mineTvOnLineService'", TextView.class);
    mineTvOnLineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoCheckClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_become_technician, "field 'mineTvBecomeTechnician' and method 'onNoCheckClick'");
    target.mineTvBecomeTechnician = Utils.castView(view, R.id.mine_tv_become_technician, "field 'mineTvBecomeTechnician'", TextView.class);
    mineTvBecomeTechnicianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoCheckClick(v);
      }
    });
    // Account safety is the last clickable row and routes to onViewClicked like the other account
    // entries.
    view = Utils.findRequiredView(source, R.id.mine_tv_account_safety, "field 'mineTvAccountSafety' and method 'onViewClicked'");
    target.mineTvAccountSafety = Utils.castView(view, R.id.mine_tv_account_safety, "field 'mineTvAccountSafety'", TextView.class);
    mineTvAccountSafetyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases all bindings once. CallSuper requires any override to call this version so that no
   * field or listener is left behind.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field, so the rest of the method can still
    // null its members.
    MineFgt target = this.target;
    // Guards against a second call: after the first call target is null, and this throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-five view fields on the target are cleared, including the nine display-only ones,
    // so the fragment keeps no reference to views from a discarded layout.
    target.mineIvSetting = null;
    target.mineIvHeadBg = null;
    target.mineCivUserHead = null;
    target.mineTvLoginHintOrAlias = null;
    target.mineIvVipLevel = null;
    target.mineIvMore = null;
    target.mineGroupOrderAll = null;
    target.mineTvOrderAllDot = null;
    target.mineGroupOrderAwaitPayment = null;
    target.mineTvAwaitPaymentDot = null;
    target.mineGroupOrderAwaitService = null;
    target.mineTvAwaitServiceDot = null;
    target.mineGroupOrderInService = null;
    target.mineTvInServiceDot = null;
    target.mineGroupOrderFinished = null;
    target.mineTvFinishedDot = null;
    target.mineTvMyLocation = null;
    target.mineTvMyAttention = null;
    target.mineTvMyAccount = null;
    target.mineTvCoupon = null;
    target.mineTvRecommend = null;
    target.mineTvCommonProblem = null;
    target.mineTvOnLineService = null;
    target.mineTvBecomeTechnician = null;
    target.mineTvAccountSafety = null;

    // Each listener holds the target it was created with. Removing the listener breaks the path
    // from a still-live view back to the fragment, and the local reference is then dropped as
    // well.
    mineIvSettingView.setOnClickListener(null);
    mineIvSettingView = null;
    mineIvHeadBgView.setOnClickListener(null);
    mineIvHeadBgView = null;
    mineGroupOrderAllView.setOnClickListener(null);
    mineGroupOrderAllView = null;
    mineGroupOrderAwaitPaymentView.setOnClickListener(null);
    mineGroupOrderAwaitPaymentView = null;
    mineGroupOrderAwaitServiceView.setOnClickListener(null);
    mineGroupOrderAwaitServiceView = null;
    mineGroupOrderInServiceView.setOnClickListener(null);
    mineGroupOrderInServiceView = null;
    mineGroupOrderFinishedView.setOnClickListener(null);
    mineGroupOrderFinishedView = null;
    mineTvMyLocationView.setOnClickListener(null);
    mineTvMyLocationView = null;
    mineTvMyAttentionView.setOnClickListener(null);
    mineTvMyAttentionView = null;
    mineTvMyAccountView.setOnClickListener(null);
    mineTvMyAccountView = null;
    mineTvCouponView.setOnClickListener(null);
    mineTvCouponView = null;
    mineTvRecommendView.setOnClickListener(null);
    mineTvRecommendView = null;
    mineTvCommonProblemView.setOnClickListener(null);
    mineTvCommonProblemView = null;
    mineTvOnLineServiceView.setOnClickListener(null);
    mineTvOnLineServiceView = null;
    mineTvBecomeTechnicianView.setOnClickListener(null);
    mineTvBecomeTechnicianView = null;
    mineTvAccountSafetyView.setOnClickListener(null);
    mineTvAccountSafetyView = null;
  }
}
