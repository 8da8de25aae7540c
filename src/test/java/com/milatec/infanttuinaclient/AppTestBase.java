package com.milatec.infanttuinaclient;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.milatec.frame.web.ApiTool;
import com.milatec.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.milatec.infanttuinaclient.ui.MainAty;
import com.milatec.infanttuinaclient.ui.login.LoginAty;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend replacement for each test, points the app at it and drives screens the way a
 * person taps through them: a started activity is built from the intent the previous one sent.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start();
        ApiTool.setBaseUrl(server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (answers from the server arrive on it). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in time");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets pending requests finish: idles until the server has been quiet for a moment. */
    protected static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(30);
            } catch (InterruptedException ignored) {
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();

    protected static <A extends Activity> A launch(Class<A> cls, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(cls, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        settle();
        return controller.get();
    }

    /** Brings an activity back to the front, as when the screen above it has closed. */
    protected static void resume(Activity activity) {
        CONTROLLERS.get(activity).pause().resume();
        settle();
    }

    /** Hands the result that {@code closed} set to {@code caller}, then resumes the caller. */
    protected static void returnResult(Activity caller, Activity closed) {
        org.robolectric.shadows.ShadowActivity closedShadow = shadowOf(closed);
        shadowOf(caller).receiveResult(closed.getIntent() == null ? new Intent() : closed.getIntent(),
                closedShadow.getResultCode(), closedShadow.getResultIntent());
        resume(caller);
    }

    /** MainAty from the launcher, logged in with the seed account through the mine tab. */
    protected MainAty startLoggedIn() {
        MainAty main = launch(MainAty.class, null);
        click(main, R.id.main_tv_navigation_mine);
        click(main, R.id.mine_iv_head_bg);
        LoginAty login = next(main, LoginAty.class);
        type(login, R.id.login_edt_account, "13800000000");
        type(login, R.id.login_edt_password, "123456");
        click(login, R.id.login_fbtn_login);
        waitFor(login::isFinishing);
        resume(main);
        return main;
    }

    /** Builds the activity that {@code from} started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A next(Activity from, Class<A> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return launch(expected, intent);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        settle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String str(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    /** LoginAty as a person reaches it while logged out: the mine tab's head. */
    protected static LoginAty openLogin(MainAty main) {
        click(main, R.id.main_tv_navigation_mine);
        click(main, R.id.mine_iv_head_bg);
        return next(main, LoginAty.class);
    }

    /** Taps the one clickable span (a link inside the text) of a text view. */
    protected static void clickSpan(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        android.text.style.ClickableSpan[] spans = ((android.text.Spanned) view.getText())
                .getSpans(0, view.length(), android.text.style.ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(view);
        settle();
    }

    /** The row at {@code position} of a list, scrolled into view and laid out. */
    protected static View row(Activity activity, int listId, int position) {
        return row((android.support.v7.widget.RecyclerView) activity.findViewById(listId), position);
    }

    /** Hands an intent to a running activity, as the system does for a singleTask one in its task. */
    protected static void newIntent(Activity activity, Intent intent) {
        CONTROLLERS.get(activity).newIntent(intent);
        settle();
    }

    /** Scrolls the list to the row at this adapter position and returns the row's view. */
    protected static View row(android.support.v7.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        android.support.v7.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /**
     * Taps the retry footer of a list whose load more failed, then scrolls to its end until it
     * holds count items (footer too).
     */
    protected static void retryLoadMore(android.support.v7.widget.RecyclerView list, int count) {
        row(list, list.getAdapter().getItemCount() - 1).performClick();
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == count;
        });
        settle();
        assertEquals(count, list.getAdapter().getItemCount());
    }

    /** The text of a view inside a row. */
    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Pulls the list down far enough to refresh: the spinner shows and the listener is told. */
    protected static void pullToRefresh(android.support.v4.widget.SwipeRefreshLayout layout) {
        try {
            java.lang.reflect.Field field = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            field.setAccessible(true);
            layout.setRefreshing(true);
            ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) field.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        settle();
    }

    /**
     * Answers the image picker that {@code from} opened (request 2083) as the system picker does with
     * {@code count} new PNG files: one as the data Uri, several as clip data.
     */
    protected static void pickImages(Activity from, int count) {
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("no image picker opened", picker);
        assertEquals(2083, picker.requestCode);
        Intent answer = new Intent();
        try {
            for (int i = 0; i < count; i++) {
                java.io.File png = java.io.File.createTempFile("picked", ".png");
                java.nio.file.Files.write(png.toPath(), java.util.Base64.getDecoder().decode(
                        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
                android.net.Uri uri = android.net.Uri.fromFile(png);
                if (count == 1) {
                    answer.setData(uri);
                } else if (answer.getClipData() == null) {
                    answer.setClipData(android.content.ClipData.newRawUri("images", uri));
                } else {
                    answer.getClipData().addItem(new android.content.ClipData.Item(uri));
                }
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(from).receiveResult(picker.intent, Activity.RESULT_OK, answer);
        settle();
    }

    /** The URL an image view was last asked to show (through Glide). */
    protected static String shownUrl(android.widget.ImageView view) {
        Object request = view.getTag();
        try {
            java.lang.reflect.Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            return String.valueOf(model.get(request));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
