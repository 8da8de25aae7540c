/*
 * Connects the recommend screen to its views. The constructor fills the cover and rule fields and
 * sends debounced clicks from the QQ, WeChat and Moments groups to onViewClicked. unbind clears
 * both fields and all three listeners, and it can succeed only once.
 */
package com.milatec.infanttuinaclient.ui.mine.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.infanttuinaclient.R;

public class RecommendAty_ViewBinding implements Unbinder {
    private RecommendAty target;

    /**
     * The three group views have no field on the activity and are kept only so unbind can remove
     * their listeners.
     */
    private View view2131231258;
    private View view2131231259;
    private View view2131231257;

    /**
     * Binds against the window's decor view, so the activity's content must already be set.
     */
    @UiThread
    public RecommendAty_ViewBinding(RecommendAty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommendAty_ViewBinding(final RecommendAty target, View source) {
        this.target = target;

        target.recommendIvCover = Utils.findRequiredViewAsType(source, R.id.recommend_iv_cover, "field 'recommendIvCover'", ImageView.class);
        target.recommendTvRule = Utils.findRequiredViewAsType(source, R.id.recommend_tv_rule, "field 'recommendTvRule'", TextView.class);
        // The message names only the method because this view is not stored on the activity. A
        // missing group id throws here, before any later listener is attached.
        view2131231258 = Utils.findRequiredView(source, R.id.recommend_group_qq, "method 'onViewClicked'");
        view2131231258.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131231259 = Utils.findRequiredView(source, R.id.recommend_group_wechat, "method 'onViewClicked'");
        view2131231259.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131231257 = Utils.findRequiredView(source, R.id.recommend_group_moments, "method 'onViewClicked'");
        view2131231257.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendAty target = this.target;
        // The first unbind set target to null, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these two fields and the three listeners below leaves neither the activity nor
        // the views holding references to each other.
        target.recommendIvCover = null;
        target.recommendTvRule = null;

        view2131231258.setOnClickListener(null);
        view2131231258 = null;
        view2131231259.setOnClickListener(null);
        view2131231259 = null;
        view2131231257.setOnClickListener(null);
        view2131231257 = null;
    }
}
