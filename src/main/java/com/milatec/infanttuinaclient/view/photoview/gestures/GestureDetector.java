/*
 * Contract for turning raw touch events into drag, fling and scale callbacks sent to an
 * OnGestureListener.
 */
package com.milatec.infanttuinaclient.view.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent event);

    boolean isScaling();

    boolean isDragging();

    void setOnGestureListener(OnGestureListener listener);
}
