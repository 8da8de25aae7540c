/*
 * Replacement of cn.zero.android.common FileManager, written from this app's callers; only the
 * members the app calls.
 */
package cn.zero.android.common.util;

import android.content.Context;

import com.milatec.frame.MilaTecApplication;

import java.io.File;

/**
 * App cache files. The caller passes no Context, so the application's own is used.
 */
public class FileManager {

    /**
     * Deletes everything inside the app's internal and external cache folders; the folders
     * themselves stay. Blocking, so callers run it off the main thread.
     */
    public static void clearCacheFiles() {
        Context context = MilaTecApplication.getInstance();
        if (context == null) {
            return;
        }
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
