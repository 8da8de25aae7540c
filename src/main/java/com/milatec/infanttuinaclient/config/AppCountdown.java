package com.milatec.infanttuinaclient.config;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.milatec.infanttuinaclient.R;

/**
 * Countdown of a get-verify-code button. play attaches the button; start (after the server sent
 * the code) disables it and shows the seconds left, and after 60 s restores its text and enables
 * it again.
 */
public class AppCountdown {

    private static final long TOTAL_MILLIS = 60 * 1000;
    private static final long TICK_MILLIS = 1000;

    private TextView mView;
    private CharSequence mText;
    private CountDownTimer mTimer;

    public AppCountdown() {
    }

    /**
     * Attaches the button and remembers its text.
     */
    public void play(TextView view) {
        mView = view;
        mText = view.getText();
    }

    public void start() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mView.setEnabled(false);
        mTimer = new CountDownTimer(TOTAL_MILLIS, TICK_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick keeps the button off: a caller may enable it again in its request's
                // onFinish, after start (BindPhoneAty does).
                mView.setEnabled(false);
                mView.setText(mView.getContext().getString(R.string.countdown_seconds_left, (int) ((millisUntilFinished + 999) / 1000)));
            }

            @Override
            public void onFinish() {
                mView.setText(mText);
                mView.setEnabled(true);
            }
        }.start();
    }
}
