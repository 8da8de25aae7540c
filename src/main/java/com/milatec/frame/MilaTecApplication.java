package com.milatec.frame;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Application of the frame. Keeps the signed-in user in memory and in SharedPreferences, so a
 * restart of the app keeps it.
 */
public class MilaTecApplication extends Application {

    /**
     * SharedPreferences file of the frame (user info and login status).
     */
    public static final String PREFERENCES_NAME = "milatec_frame";
    private static final String KEY_USER_INFO = "user_info";

    private static MilaTecApplication instance;

    private Serializable userInfo;

    public static MilaTecApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Keeps the user in memory and writes it, serialized, to SharedPreferences; null clears it.
     */
    public void setUserInfo(Serializable user) {
        userInfo = user;
        SharedPreferences.Editor editor = getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE).edit();
        if (user == null) {
            editor.remove(KEY_USER_INFO).apply();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(user);
            out.close();
            editor.putString(KEY_USER_INFO, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the user kept in memory, else the one stored by an earlier run, else null.
     */
    public Serializable getUserInfo() {
        if (userInfo == null) {
            String stored = getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE).getString(KEY_USER_INFO, null);
            if (stored != null) {
                try {
                    ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(stored, Base64.NO_WRAP)));
                    userInfo = (Serializable) in.readObject();
                    in.close();
                } catch (IOException | ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return userInfo;
    }
}
