/*
 * ViewPager for the full-screen photo viewer. Pinch zoom on a PhotoView can hand the pager a
 * multi-touch event whose pointer index no longer exists, and ViewPager then throws
 * IllegalArgumentException ("pointerIndex out of range"); those events are dropped here instead.
 */
package com.milatec.infanttuinaclient.ui.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BigPhotoViewPager extends ViewPager {

    public BigPhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
