/*
 * Keeps one sign-in flag in the application's preferences file; both methods reach it through the
 * application instance, so they need its onCreate to have run first.
 */
package com.milatec.frame.config;

import android.content.Context;

import com.milatec.frame.MilaTecApplication;

/**
 * Whether a user is signed in, kept in the frame's SharedPreferences.
 */
public class LoginStatus {

    private static final String KEY_IS_LOGIN = "is_login";

    /**
     * An unset flag reads as false.
     */
    public static boolean isLogin() {
        return MilaTecApplication.getInstance()
                .getSharedPreferences(MilaTecApplication.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_IS_LOGIN, false);
    }

    public static void setLogin(boolean login) {
        MilaTecApplication.getInstance()
                .getSharedPreferences(MilaTecApplication.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean(KEY_IS_LOGIN, login).apply();
    }
}
