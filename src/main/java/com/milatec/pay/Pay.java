package com.milatec.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.milatec.pay.modle.PayRequest;
import com.milatec.pay.provider.PayProvider;

/**
 * Hands a payment to the payment provider and tells the registered status callback when the
 * provider has answered. Screens register their callback on every resume (the last registration
 * wins); an answer that comes while no callback is registered is kept and delivered once, to the
 * next registration. Callbacks run on the main thread.
 */
public class Pay {

    private static final String TAG = "Pay";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static PayStatusCallback statusCallback;
    /**
     * True while a provider answer waits for a callback to be registered.
     */
    private static boolean answerPending;

    public static void pay(Activity activity, PayRequest request) {
        PayProvider.pay(activity, request, new PayProvider.Answer() {
            @Override
            public void onAnswer(final boolean paid) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "provider answered: " + (paid ? "paid" : "unpaid"));
                        if (statusCallback != null) {
                            statusCallback.onPayStatus();
                        } else {
                            answerPending = true;
                        }
                    }
                });
            }
        });
    }

    public static void payStatusCallback(PayStatusCallback callback) {
        statusCallback = callback;
        if (answerPending && callback != null) {
            answerPending = false;
            callback.onPayStatus();
        }
    }
}
