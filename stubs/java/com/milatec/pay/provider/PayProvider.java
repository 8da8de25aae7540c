/*
 * Plain stand-in for the payment provider (Alipay / WeChat Pay SDK) behind com.milatec.pay: the real
 * one opens the provider's app and talks to its servers; this takes the request and answers on the
 * main thread so the app's code runs. It answers unpaid; a test may switch it to paid with
 * setPaid (the server learns of a payment only through Pay/notify, which the test calls from the
 * notice it sets with setNotice, as the real provider notifies the server before it answers the app).
 */
package com.milatec.pay.provider;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.milatec.pay.modle.PayRequest;

public class PayProvider {

    /**
     * The provider's answer to one request.
     */
    public interface Answer {

        void onAnswer(boolean paid);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile boolean paid;

    /**
     * Only for tests: told of each request answered paid, before the answer, as the real provider
     * tells the merchant's server.
     */
    public interface Notice {

        void onPaid(PayRequest request);
    }

    private static volatile Notice notice;

    /**
     * Only for tests: whether the provider answers paid.
     */
    public static void setPaid(boolean paid) {
        PayProvider.paid = paid;
    }

    /**
     * Only for tests: who is told of paid requests; null for nobody.
     */
    public static void setNotice(Notice notice) {
        PayProvider.notice = notice;
    }

    public static void pay(Activity activity, PayRequest request, final Answer answer) {
        final boolean result = paid;
        if (result && notice != null) {
            notice.onPaid(request);
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                answer.onAnswer(result);
            }
        });
    }
}
