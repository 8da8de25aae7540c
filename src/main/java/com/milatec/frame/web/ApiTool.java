/*
 * Sends form or multipart POSTs through one shared OkHttp client and classifies each answer by the
 * flag of its JSON envelope. Parsing runs on the OkHttp callback thread; post then moves delivery
 * to the main thread, where the listener gets onComplete or one of its two onError variants, then
 * onFinish, after which the top activity's progress is dismissed. The listener's generic type
 * drives parsing, and its enclosing-instance field lets answers for screens already gone be
 * dropped.
 */
package com.milatec.frame.web;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.ui.BaseActivity;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.frame.web.modle.SimpleResponse;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a request to baseUrl + path and hands the parsed {flag, message, data} envelope to an
 * ApiListener on the main thread. The class type argument is not used; the answer type comes from
 * the listener's type argument.
 */
public class ApiTool<T> {

    /**
     * Compared as strings with the envelope's flag; any other flag goes to the code-only onError.
     */
    private static final String FLAG_SUCCESS = "200";
    private static final String FLAG_FAILURE = "0";

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    /**
     * Read on each postApi, so setBaseUrl affects only later requests; paths are appended with no
     * separator, so the base needs a trailing slash.
     */
    private static String baseUrl = System.getProperty("milatec.baseUrl", "http://127.0.0.1:8080/");

    public ApiTool() {
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /**
     * Posts the params (form-encoded, or multipart when they hold files; null = empty form) to
     * baseUrl + path, e.g. "Index/index".
     */
    public <E> void postApi(String path, HttpParams params, ApiListener<E> listener) {
        // The body is built on the calling thread and enqueue returns at once; both callbacks
        // below run on an OkHttp worker thread.
        Request request = new Request.Builder().url(baseUrl + path).post(buildBody(params)).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(listener, message(e), call, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    // The body is not read on this path, so it is closed here; the listener still
                    // gets the Response for its status code.
                    response.close();
                    deliverError(listener, "HTTP " + response.code(), call, response);
                    return;
                }
                try {
                    String body = response.body().string();
                    // The body is parsed twice: into SimpleResponse only to read the flag, then,
                    // on success, into the listener's type.
                    SimpleResponse simple = GSON.fromJson(body, SimpleResponse.class);
                    if (simple == null) {
                        deliverError(listener, "Empty response", call, response);
                    } else if (FLAG_SUCCESS.equals(simple.flag)) {
                        // Parsing stays on the worker thread; a parse exception falls to the catch
                        // below and reaches the listener as onError.
                        Object result = parse(body, simple, listener);
                        post(listener, () -> {
                            ((ApiListener<Object>) listener).onComplete(result, call, response);
                            finish(listener);
                        });
                    } else if (FLAG_FAILURE.equals(simple.flag)) {
                        deliverError(listener, simple.message, call, response);
                    } else {
                        post(listener, () -> {
                            listener.onError(simple.flag);
                            finish(listener);
                        });
                    }
                } catch (Exception e) {
                    // Any exception, a failed body read or malformed JSON included, becomes
                    // onError with the exception's text.
                    deliverError(listener, message(e), call, response);
                }
            }
        });
    }

    private static RequestBody buildBody(HttpParams params) {
        if (params == null) {
            return new FormBody.Builder().build();
        }
        // With no files the params go form-encoded; a single file switches the whole request to
        // multipart, with the text params sent as plain parts.
        Map<String, List<File>> files = params.getFileParams();
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : params.getUrlParams().entrySet()) {
                for (String value : entry.getValue()) {
                    form.add(entry.getKey(), value);
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> entry : params.getUrlParams().entrySet()) {
            for (String value : entry.getValue()) {
                multipart.addFormDataPart(entry.getKey(), value);
            }
        }
        for (Map.Entry<String, List<File>> entry : files.entrySet()) {
            for (File file : entry.getValue()) {
                // Guessed from the extension, e.g. a.jpg gives image/jpeg; unknown extensions fall
                // back to a generic binary type.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, file));
            }
        }
        return multipart.build();
    }

    /**
     * Parses the body as the listener's type argument; MilaTecResponse&lt;Void&gt; (and a listener
     * without a type argument) goes through SimpleResponse.
     */
    private static Object parse(String body, SimpleResponse simple, ApiListener<?> listener) {
        // Only a subclass declared with a concrete argument, such as an anonymous new
        // ApiListener<X>() {}, yields a ParameterizedType here; any other listener class takes the
        // fallback.
        Type superType = listener.getClass().getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            return simple.toMilaTecResponse();
        }
        Type type = ((ParameterizedType) superType).getActualTypeArguments()[0];
        // For a Void data argument the already parsed SimpleResponse is converted instead of
        // parsing the body again.
        if (type instanceof ParameterizedType
                && ((ParameterizedType) type).getRawType() == MilaTecResponse.class
                && ((ParameterizedType) type).getActualTypeArguments()[0] == Void.class) {
            return simple.toMilaTecResponse();
        }
        return GSON.fromJson(body, type);
    }

    private static void deliverError(ApiListener<?> listener, String msg, Call call, Response response) {
        post(listener, () -> {
            listener.onError(msg, call, response);
            finish(listener);
        });
    }

    /**
     * Calls onFinish, then hides the progress of the top activity.
     */
    private static void finish(ApiListener<?> listener) {
        listener.onFinish();
        // Dismisses the progress of whichever activity is on top, which may not be the one that
        // showed it.
        removeProgress();
    }

    private static void removeProgress() {
        Activity current = AppManager.getInstance().currentActivity();
        if (current instanceof BaseActivity) {
            ((BaseActivity) current).removeProgress();
        }
    }

    /**
     * Runs the callbacks on the main thread, unless the screen that made the request (the
     * listener's enclosing fragment or activity) has lost its views meanwhile: its answer is
     * dropped, as the request would have been cancelled with the screen.
     */
    private static void post(ApiListener<?> listener, Runnable runnable) {
        // The owner check runs on the main thread at delivery time, not when the answer arrived.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!ownerGone(listener)) {
                runnable.run();
            } else {
                // A dropped answer still dismisses the top activity's progress, but the listener's
                // onFinish does not run.
                removeProgress();
            }
        });
    }

    private static boolean ownerGone(ApiListener<?> listener) {
        // An anonymous or inner listener keeps its enclosing instance in a synthetic field named
        // this$…; a listener created in a static context has none, so its answers are always
        // delivered.
        for (Field field : listener.getClass().getDeclaredFields()) {
            if (!field.isSynthetic() || !field.getName().startsWith("this$")) {
                continue;
            }
            try {
                field.setAccessible(true);
                Object owner = field.get(listener);
                if (owner instanceof Fragment) {
                    // A fragment without a view, as after onDestroyView, counts as gone.
                    return ((Fragment) owner).getView() == null;
                }
                if (owner instanceof Activity) {
                    return ((Activity) owner).isDestroyed();
                }
            } catch (IllegalAccessException e) {
                return false;
            }
        }
        return false;
    }

    private static String message(Exception e) {
        // Some exceptions carry no message, so toString, which starts with the class name, is used
        // instead.
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }
}
