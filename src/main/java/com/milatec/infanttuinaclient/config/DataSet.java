package com.milatec.infanttuinaclient.config;

import com.milatec.frame.MilaTecApplication;

/**
 * Access to the data the app keeps: the signed-in user stored on the application.
 */
public class DataSet {

    private static final DataSet INSTANCE = new DataSet();

    private DataSet() {
    }

    public static DataSet getInstance() {
        return INSTANCE;
    }

    /**
     * The stored user, or null when none was stored.
     */
    public User getUser() {
        return (User) MilaTecApplication.getInstance().getUserInfo();
    }
}
