package com.milatec.infanttuinaclient.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.milatec.frame.MilaTecApplication;

/**
 * Small values of the app kept in SharedPreferences: the last located position (as strings,
 * empty until the first fix) and whether the default address was changed.
 */
public class ProjectCache {

    private static final String NAME = "project_cache";
    private static final String KEY_LAT = "lat";
    private static final String KEY_LNG = "lng";
    private static final String KEY_CHANGE_DEFAULT_ADDRESS = "change_default_address";

    private static SharedPreferences preferences() {
        return MilaTecApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveLatLng(String lat, String lng) {
        preferences().edit().putString(KEY_LAT, lat).putString(KEY_LNG, lng).apply();
    }

    public static String getLat() {
        return preferences().getString(KEY_LAT, "");
    }

    public static String getLng() {
        return preferences().getString(KEY_LNG, "");
    }

    public static boolean isChangeDefaultAddress() {
        return preferences().getBoolean(KEY_CHANGE_DEFAULT_ADDRESS, false);
    }

    public static void setChangeDefaultAddress(boolean changed) {
        preferences().edit().putBoolean(KEY_CHANGE_DEFAULT_ADDRESS, changed).apply();
    }
}
