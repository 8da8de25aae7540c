package com.milatec.frame.tool;

import android.widget.TextView;

/**
 * Small view helpers.
 */
public class Commonly {

    /**
     * The view's text with leading and trailing blanks removed.
     */
    public static String getViewText(TextView view) {
        return view.getText().toString().trim();
    }
}
