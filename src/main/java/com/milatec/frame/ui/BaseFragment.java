/*
 * Base type for page fragments: it supplies the application reference, inflates the page's layout,
 * drives the subclass hooks once the host activity exists, and routes progress, toasts and
 * activity starts through the host.
 */
package com.milatec.frame.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.milatec.frame.MilaTecApplication;

/**
 * Base of the tab pages. onCreateView inflates getLayoutResId; once the subclass's onCreateView
 * has returned (onActivityCreated) the hooks run in the order initialized, onCreateFragment,
 * requestData. Progress is the activity's.
 */
public abstract class BaseFragment<V, T extends BasePresenter<V>> extends Fragment {

    protected MilaTecApplication application;

    protected abstract int getLayoutResId();

    protected abstract T getPresenter();

    protected abstract void onCreateFragment(@Nullable Bundle savedInstanceState);

    protected abstract void initialized();

    protected abstract void requestData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set on attach, so the field is already filled when onCreateView and the hooks run.
        application = MilaTecApplication.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs each time the host activity is created, so after the activity is recreated all
        // three hooks, requestData included, run again.
        initialized();
        onCreateFragment(savedInstanceState);
        requestData();
    }

    public void showProgress() {
        // With a host that is not a BaseActivity, or no host at all (getActivity() is then null),
        // the call does nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgress();
        }
    }

    public void removeProgress() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).removeProgress();
        }
    }

    public void showToast(@StringRes int resId) {
        // Uses the fragment's context, which exists only while the fragment is attached.
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts cls with the given extras (may be null).
     */
    public void startActivity(Class<?> cls, @Nullable Bundle extras) {
        // The host activity is the Intent's context, while the start goes through the fragment's
        // own startActivity.
        Intent intent = new Intent(getActivity(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }
}
