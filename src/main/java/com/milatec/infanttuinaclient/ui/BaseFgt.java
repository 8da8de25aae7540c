/*
 * Gives fragments on the frame's BaseFragment the same string, colour and user id helpers that
 * BaseAty gives activities.
 */
package com.milatec.infanttuinaclient.ui;

import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.ui.BaseFragment;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.infanttuinaclient.config.DataSet;
import com.milatec.infanttuinaclient.config.User;

/**
 * Describe：Fragment超类
 */
public abstract class BaseFgt<V, T extends BasePresenter<V>> extends BaseFragment<V, T> {

    @NonNull
    protected String getStr(@StringRes int resId) {
        return getResources().getString(resId);
    }

    @ColorInt
    protected int getClr(@ColorRes int clr) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 the colour is resolved against the host activity's theme, so the
            // fragment must be attached when this is called.
            return getResources().getColor(clr, getActivity().getTheme());
        } else {
            return getResources().getColor(clr);
        }
    }

    /**
     * Returns an empty string when not logged in or when no user is stored, so callers never
     * receive null.
     */
    protected String getUserId() {
        User u = null;
        if (LoginStatus.isLogin()) {
            u = DataSet.getInstance().getUser();
        }
        return u != null ? u.getM_id() : "";
    }
}
