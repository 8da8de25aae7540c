package com.milatec.frame.web;

import android.widget.Toast;

import com.milatec.frame.MilaTecApplication;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callbacks of one ApiTool request, all on the main thread. Subclass it anonymously with the
 * concrete answer type (e.g. {@code new ApiListener<MilaTecResponse<User>>() {..}}): ApiTool
 * reads that type argument to parse the answer.
 */
public abstract class ApiListener<T> {

    /**
     * The server answered with flag "200".
     */
    public abstract void onComplete(T response, Call call, Response rawResponse);

    /**
     * The server answered with flag "0" and a message, or the request failed (network, HTTP
     * status, parsing). By default the message is shown as a toast.
     */
    public void onError(String msg, Call call, Response response) {
        Toast.makeText(MilaTecApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The server answered with another flag, a business code such as "1001" or "1010".
     */
    public void onError(String code) {
    }

    /**
     * Runs after onComplete or onError.
     */
    public void onFinish() {
    }
}
