/*
 * Replacement of cn.zero.android.common Holder (ConvenientBanner), written from this app's callers;
 * only the members the app calls.
 */
package cn.zero.android.common.view.banner.holder;

import android.view.View;

/**
 * One banner page: finds its views once (initView, called from the constructor) and shows an item
 * (updateUI).
 */
public abstract class Holder<T> {

    public Holder(View itemView) {
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
