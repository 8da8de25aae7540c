/*
 * Fetches the latest version record from the server and offers it in a dialog on the topmost open
 * activity when its dotted name is greater than the installed versionName. The answer arrives
 * through an anonymous ApiListener whose onComplete compares the two names with isNewer. With
 * showLatest false both the up-to-date case and errors stay silent; with true the user gets a
 * toast either way.
 */
package com.milatec.frame.update;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.milatec.frame.MilaTecApplication;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.infanttuinaclient.R;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Asks the server (System/getVersion) for the latest version and offers it when it is newer than
 * the installed one. Its strings are in the app's values/strings_frame.xml (one module, one R).
 */
public class UpdateManager {

    /**
     * Data of System/getVersion.
     */
    public static class VersionBean {
        /**
         * Gson fills these by field name, so each must match its JSON key; renaming one leaves it
         * null.
         */
        private String version_name;
        private String url;
        private String content;

        public String getVersion_name() {
            return version_name;
        }

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * A newer version opens a dialog whose positive button opens its url. Otherwise, and on
     * failures, a toast is shown only when showLatest is true.
     */
    public static void checkUpdate(boolean showLatest) {
        // Null params make ApiTool post an empty form; the answer type is read from this anonymous
        // listener's type argument.
        new ApiTool<>().postApi("System/getVersion", null, new ApiListener<MilaTecResponse<VersionBean>>() {
            @Override
            public void onComplete(MilaTecResponse<VersionBean> response, Call call, Response rawResponse) {
                VersionBean version = response.getData();
                // The dialog needs an activity window, so the topmost open activity is used; with
                // none open, or one finishing, the newer version is not offered and only the
                // showLatest toast can appear.
                Activity activity = AppManager.getInstance().currentActivity();
                if (version != null && activity != null && !activity.isFinishing()
                        && isNewer(version.getVersion_name(), installedVersion())) {
                    new AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.update_new_version, version.getVersion_name()))
                            .setMessage(version.getContent())
                            .setPositiveButton(R.string.update_now, (dialog, which) ->
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getUrl()))))
                            .setNegativeButton(R.string.update_later, null)
                            .show();
                } else if (showLatest) {
                    // Application context, since this branch also runs when no activity is
                    // available.
                    Toast.makeText(MilaTecApplication.getInstance(), R.string.update_is_latest, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String msg, Call call, Response response) {
                if (showLatest) {
                    // The default onError shows the message as a toast, so failures are reported
                    // only when showLatest is set.
                    super.onError(msg, call, response);
                }
            }
        });
    }

    private static String installedVersion() {
        MilaTecApplication app = MilaTecApplication.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty name splits to one empty part, which number turns into 0, so any latest
            // version with a non-zero part counts as newer.
            return "";
        }
    }

    /**
     * Compares dotted version names number by number ("1.10.0" is newer than "1.9.2").
     */
    private static boolean isNewer(String latest, String installed) {
        if (latest == null) {
            return false;
        }
        String[] a = latest.split("\\.");
        String[] b = installed == null ? new String[0] : installed.split("\\.");
        // The shorter name is padded with zeros: 1.2 against 1.2.0 compares 1=1, 2=2, 0=0 and is
        // not newer; 1.2.1 against 1.2 stops at 1>0 and is newer.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0;
            int y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            // Non-numeric parts such as "beta" count as 0.
            return 0;
        }
    }
}
