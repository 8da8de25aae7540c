/*
 * Connects the activity's view fields to the views in its layout and sends clicks on six of those
 * views to the activity's single onViewClicked handler. The constructor looks up each view by id
 * under a root view, casts it and stores it in the matching field of the activity. For the
 * clickable views it also keeps the raw view in a private field, so that unbind can later remove
 * each listener. unbind must run after construction and only once: it nulls every field it filled
 * and removes the listeners, and a second call throws.
 */
package com.milatec.infanttuinaclient.ui.technician.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.FButton;
import cn.zero.android.common.view.shapeimageview.CircularImageView;

import com.milatec.infanttuinaclient.R;

public class TechnicianDetailsAty_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in; it becomes null after unbind, and that is how a
     * repeated unbind is detected.
     */
    private TechnicianDetailsAty target;

    /**
     * Each clickable view is held here only so unbind can reach it and remove its listener; these
     * fields are set in the same order the constructor registers the listeners.
     */
    private View attentionView;
    private View stretchView;
    private View certificateGroupView;
    private View evaluateTitleView;
    private View projectTitleView;
    private View rechargeView;

    /**
     * Uses the activity's window decor view as the root for every id lookup, so the activity's
     * content view must already be set, or the required lookups below find nothing and throw.
     */
    @UiThread
    public TechnicianDetailsAty_ViewBinding(TechnicianDetailsAty target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: if an id is missing from source, or the view found has another
     * type, the ButterKnife helper throws and names the field in its message. The layout must
     * therefore contain all twenty-two ids, and the description strings serve only those error
     * messages.
     */
    @UiThread
    public TechnicianDetailsAty_ViewBinding(final TechnicianDetailsAty target, View source) {
        this.target = target;

        target.technicianDetailsCivHead = Utils.findRequiredViewAsType(source, R.id.technician_details_civ_head, "field 'technicianDetailsCivHead'", CircularImageView.class);
        target.technicianDetailsTvName = Utils.findRequiredViewAsType(source, R.id.technician_details_tv_name, "field 'technicianDetailsTvName'", TextView.class);
        target.technicianDetailsIvLevel = Utils.findRequiredViewAsType(source, R.id.technician_details_iv_level, "field 'technicianDetailsIvLevel'", ImageView.class);
        target.technicianDetailsTvExperience = Utils.findRequiredViewAsType(source, R.id.technician_details_tv_experience, "field 'technicianDetailsTvExperience'", TextView.class);
        target.technicianDetailsTvStar = Utils.findRequiredViewAsType(source, R.id.technician_details_tv_star, "field 'technicianDetailsTvStar'", TextView.class);
        target.technicianDetailsRbStar = Utils.findRequiredViewAsType(source, R.id.technician_details_rb_star, "field 'technicianDetailsRbStar'", RatingBar.class);
        target.technicianDetailsTvServiceNumber = Utils.findRequiredViewAsType(source, R.id.technician_details_tv_service_number, "field 'technicianDetailsTvServiceNumber'", TextView.class);
        target.technicianDetailsTvDistance = Utils.findRequiredViewAsType(source, R.id.technician_details_tv_distance, "field 'technicianDetailsTvDistance'", TextView.class);
        // A shared temporary that holds each clickable view from its lookup through its cast and
        // listener registration.
        View view;
        // The plain View is looked up first and cast in a separate step, so the same object can go
        // into attentionView for unbinding while the typed reference goes to the activity.
        view = Utils.findRequiredView(source, R.id.technician_details_tv_attention, "field 'technicianDetailsTvAttention' and method 'onViewClicked'");
        target.technicianDetailsTvAttention = Utils.castView(view, R.id.technician_details_tv_attention, "field 'technicianDetailsTvAttention'", TextView.class);
        attentionView = view;
        // All six listeners call the same onViewClicked with the clicked view, so the activity has
        // to tell them apart by view id; the debouncing base class drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.technicianDetailsTvIntro = Utils.findRequiredViewAsType(source, R.id.technician_details_tv_intro, "field 'technicianDetailsTvIntro'", TextView.class);
        // The stretch image view is the second click source and follows the same lookup, cast,
        // keep and listen steps.
        view = Utils.findRequiredView(source, R.id.technician_details_iv_stretch, "field 'technicianDetailsIvStretch' and method 'onViewClicked'");
        target.technicianDetailsIvStretch = Utils.castView(view, R.id.technician_details_iv_stretch, "field 'technicianDetailsIvStretch'", ImageView.class);
        stretchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Here the click source is the certificate Group itself rather than one of its member
        // views, so the Group's id is what onViewClicked receives.
        view = Utils.findRequiredView(source, R.id.technician_details_group_certificate, "field 'technicianDetailsGroupCertificate' and method 'onViewClicked'");
        target.technicianDetailsGroupCertificate = Utils.castView(view, R.id.technician_details_group_certificate, "field 'technicianDetailsGroupCertificate'", Group.class);
        certificateGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.technicianDetailsTvCertificateTitle = Utils.findRequiredViewAsType(source, R.id.technician_details_tv_certificate_title, "field 'technicianDetailsTvCertificateTitle'", TextView.class);
        target.technicianDetailsTvCertificateType = Utils.findRequiredViewAsType(source, R.id.technician_details_tv_certificate_type, "field 'technicianDetailsTvCertificateType'", TextView.class);
        target.technicianDetailsGroupEvaluate = Utils.findRequiredViewAsType(source, R.id.technician_details_group_evaluate, "field 'technicianDetailsGroupEvaluate'", Group.class);
        view = Utils.findRequiredView(source, R.id.technician_details_tv_evaluate_title, "field 'technicianDetailsTvEvaluateTitle' and method 'onViewClicked'");
        target.technicianDetailsTvEvaluateTitle = Utils.castView(view, R.id.technician_details_tv_evaluate_title, "field 'technicianDetailsTvEvaluateTitle'", TextView.class);
        evaluateTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The evaluate content is bound as a RecyclerView whatever its name suggests, and the cast
        // type here must match the widget declared in the layout.
        target.technicianDetailsTvEvaluateContent = Utils.findRequiredViewAsType(source, R.id.technician_details_tv_evaluate_content, "field 'technicianDetailsTvEvaluateContent'", RecyclerView.class);
        target.technicianDetailsGroupProject = Utils.findRequiredViewAsType(source, R.id.technician_details_group_project, "field 'technicianDetailsGroupProject'", Group.class);
        view = Utils.findRequiredView(source, R.id.technician_details_tv_project_title, "field 'technicianDetailsTvProjectTitle' and method 'onViewClicked'");
        target.technicianDetailsTvProjectTitle = Utils.castView(view, R.id.technician_details_tv_project_title, "field 'technicianDetailsTvProjectTitle'", TextView.class);
        projectTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.technicianDetailsTvProjectContent = Utils.findRequiredViewAsType(source, R.id.technician_details_tv_project_content, "field 'technicianDetailsTvProjectContent'", RecyclerView.class);
        target.technicianDetailsNsvContent = Utils.findRequiredViewAsType(source, R.id.technician_details_nsv_content, "field 'technicianDetailsNsvContent'", NestedScrollView.class);
        // The recharge button is bound as an FButton from the common view library and is the last
        // click source registered.
        view = Utils.findRequiredView(source, R.id.technician_details_fbtn_recharge, "field 'technicianDetailsFbtnRecharge' and method 'onViewClicked'");
        target.technicianDetailsFbtnRecharge = Utils.castView(view, R.id.technician_details_fbtn_recharge, "field 'technicianDetailsFbtnRecharge'", FButton.class);
        rechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Takes target into a local variable and nulls the field before anything else, so a second
     * call throws at once instead of running into fields that are already cleared. Then it
     * releases the activity's view references and removes the listeners.
     */
    @CallSuper
    @Override
    public void unbind() {
        TechnicianDetailsAty target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // These fields follow the order of the constructor; a field added there needs a matching
        // null here, or the activity keeps a reference to that view after unbind.
        target.technicianDetailsCivHead = null;
        target.technicianDetailsTvName = null;
        target.technicianDetailsIvLevel = null;
        target.technicianDetailsTvExperience = null;
        target.technicianDetailsTvStar = null;
        target.technicianDetailsRbStar = null;
        target.technicianDetailsTvServiceNumber = null;
        target.technicianDetailsTvDistance = null;
        target.technicianDetailsTvAttention = null;
        target.technicianDetailsTvIntro = null;
        target.technicianDetailsIvStretch = null;
        target.technicianDetailsGroupCertificate = null;
        target.technicianDetailsTvCertificateTitle = null;
        target.technicianDetailsTvCertificateType = null;
        target.technicianDetailsGroupEvaluate = null;
        target.technicianDetailsTvEvaluateTitle = null;
        target.technicianDetailsTvEvaluateContent = null;
        target.technicianDetailsGroupProject = null;
        target.technicianDetailsTvProjectTitle = null;
        target.technicianDetailsTvProjectContent = null;
        target.technicianDetailsNsvContent = null;
        target.technicianDetailsFbtnRecharge = null;

        // Each anonymous listener captures target. Leaving a listener in place would keep the
        // activity reachable from its views, so every listener is removed before its holder field
        // is nulled.
        attentionView.setOnClickListener(null);
        attentionView = null;
        stretchView.setOnClickListener(null);
        stretchView = null;
        certificateGroupView.setOnClickListener(null);
        certificateGroupView = null;
        evaluateTitleView.setOnClickListener(null);
        evaluateTitleView = null;
        projectTitleView.setOnClickListener(null);
        projectTitleView = null;
        rechargeView.setOnClickListener(null);
        rechargeView = null;
    }
}
