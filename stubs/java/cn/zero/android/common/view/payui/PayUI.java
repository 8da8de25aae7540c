/*
 * Replacement of cn.zero.android.common PayUI, written from this app's callers; only the members the
 * app calls.
 */
package cn.zero.android.common.view.payui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milatec.frame.tool.AppManager;

/**
 * Pay password dialog over the current activity.
 */
public class PayUI {

    /**
     * Shows a dialog with the title, the hint and a six-digit password field over the current
     * activity (the top of the frame's AppManager stack; nothing is shown when there is none). The
     * sixth digit closes the dialog and hands the password to the callback; cancel closes it
     * without a call.
     */
    public static void showPayUI(String title, String hint, final PayPwdView.InputCallBack callBack) {
        Activity activity = AppManager.getInstance().currentActivity();
        if (activity == null) {
            return;
        }
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, activity.getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding / 2, padding, 0);
        TextView hintView = new TextView(activity);
        hintView.setText(hint);
        hintView.setPadding(0, 0, 0, padding / 2);
        content.addView(hintView);
        final PayPwdView pwdView = new PayPwdView(activity);
        content.addView(pwdView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(content)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        pwdView.setInputCallBack(new PayPwdView.InputCallBack() {
            @Override
            public void onInputFinish(String psw) {
                dialog.dismiss();
                callBack.onInputFinish(psw);
            }
        });
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.show();
        pwdView.requestFocus();
    }
}
