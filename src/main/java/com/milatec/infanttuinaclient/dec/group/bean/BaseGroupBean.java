/*
 * Holds one layout resource id for a group item, fixed at construction and only read afterwards.
 */
package com.milatec.infanttuinaclient.dec.group.bean;

import android.support.annotation.LayoutRes;

public class BaseGroupBean {
    @LayoutRes
    private final int groupLayoutId;

    public BaseGroupBean(@LayoutRes int groupLayoutId) {
        this.groupLayoutId = groupLayoutId;
    }

    public int getGroupLayoutId() {
        return groupLayoutId;
    }
}
