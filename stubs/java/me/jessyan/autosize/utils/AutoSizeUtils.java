/*
 * Replacement of AndroidAutoSize (me.jessyan.autosize) AutoSizeUtils, written from this app's
 * callers; only the members the app calls.
 */
package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp/sp to pixel conversion with the context's display metrics.
 */
public class AutoSizeUtils {

    public static int dp2px(Context context, float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int sp2px(Context context, float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
