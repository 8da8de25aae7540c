package com.milatec.pay;

import android.app.Activity;
import android.util.Log;

import com.milatec.pay.modle.PayRequest;
import com.milatec.pay.provider.PayProvider;

/**
 * Hands a payment to the payment provider and tells the registered status callback when the
 * provider has answered. Screens register their callback on every resume (the last registration
 * wins). The provider answers, and so callbacks run, on the main thread.
 */
public class Pay {

    private static final String TAG = "Pay";

    private static PayStatusCallback statusCallback;

    public static void pay(Activity activity, PayRequest request) {
        PayProvider.pay(activity, request, new PayProvider.Answer() {
            @Override
            public void onAnswer(boolean paid) {
                Log.d(TAG, "provider answered: " + (paid ? "paid" : "unpaid"));
                if (statusCallback != null) {
                    statusCallback.onPayStatus();
                }
            }
        });
    }

    public static void payStatusCallback(PayStatusCallback callback) {
        statusCallback = callback;
    }
}
