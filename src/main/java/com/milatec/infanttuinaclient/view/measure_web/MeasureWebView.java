package com.milatec.infanttuinaclient.view.measure_web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that takes the full height of its content instead of scrolling itself, so it can sit
 * inside a ScrollView or NestedScrollView together with other views.
 */
public class MeasureWebView extends WebView {

    public MeasureWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The height is measured with a very large AT_MOST bound, so the view asks for its whole
     * content height and the enclosing scroll view does the scrolling.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
