/*
 * Replacement of cn.zero.android.common CBViewHolderCreator (ConvenientBanner), written from this
 * app's callers; only the members the app calls.
 */
package cn.zero.android.common.view.banner.holder;

import android.view.View;

/**
 * Makes the page views of a ConvenientBanner: the banner inflates getLayoutId() for each page and
 * hands the view to createHolder.
 */
public interface CBViewHolderCreator {

    Holder createHolder(View itemView);

    int getLayoutId();
}
