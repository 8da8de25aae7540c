package com.milatec.infanttuinaclient.view.measure_recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager that never scrolls vertically, for lists nested in a scrolling
 * page: the list lays out all its rows and the page scrolls instead.
 */
public class CannotVerticalScrollLinearLayoutManager extends LinearLayoutManager {

    public CannotVerticalScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
