package com.milatec.infanttuinaclient.view.measure_recycler;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Vertical GridLayoutManager that never scrolls vertically, for grids nested in a scrolling page
 * (image grids, recharge options): all cells are laid out and the page scrolls instead.
 */
public class CannotVerticalScrollGridLayoutManager extends GridLayoutManager {

    public CannotVerticalScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
