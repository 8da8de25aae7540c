/*
 * Covers the settings screen reached from the mine tab and each screen or action it leads to:
 * logging out, clearing the cache after a confirm dialog, dialing the service phone, offering a
 * newer version from the server, the about-us article with its protocol link, feedback and the
 * privacy policy. Each test opens settings through openSetting; the logout test starts logged in,
 * while every other test launches MainAty directly. Web content is read from the HTML last handed
 * to loadDataWithBaseURL, and pages that fetch it wait until it appears.
 */
package com.milatec.infanttuinaclient.ui.mine.setting;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.milatec.frame.config.LoginStatus;
import com.milatec.infanttuinaclient.AppTestBase;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.ui.MainAty;
import com.milatec.infanttuinaclient.ui.dialog.HintDialog;
import com.milatec.infanttuinaclient.ui.login.LoginAty;
import com.milatec.infanttuinaclient.ui.mine.setting.about_us.AboutUsAty;
import com.milatec.infanttuinaclient.ui.mine.setting.feedback.FeedbackAty;
import com.milatec.infanttuinaclient.ui.mine.setting.privacy_policy.PrivacyPolicyAty;
import com.milatec.infanttuinaclient.ui.protocol.ProtocolAty;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen and the screens it opens (MineFgt → SettingAty). */
public class SettingAtyTest extends AppTestBase {

    /**
     * Mine tab first, then the settings icon on it; the settings screen must be the next activity
     * started from main.
     */
    private static SettingAty openSetting(MainAty main) {
        click(main, R.id.main_tv_navigation_mine);
        click(main, R.id.mine_iv_setting);
        return next(main, SettingAty.class);
    }

    /**
     * Reads the HTML last loaded into the web view with a base URL; this throws if nothing has
     * been loaded yet, which is why callers with fetched content wait first.
     */
    private static String webData(android.app.Activity aty, int id) {
        return shadowOf((WebView) aty.findViewById(id)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void logOutOpensMainLoggedOut() {
        MainAty main = startLoggedIn();
        SettingAty setting = openSetting(main);
        click(setting, R.id.setting_fbtn_logout);
        assertFalse(LoginStatus.isLogin());
        // Logging out clears the login state and starts MainAty again.
        Intent back = shadowOf(setting).getNextStartedActivity();
        assertEquals(MainAty.class.getName(), back.getComponent().getClassName());

        // Resuming refreshes the mine page to the logged-out prompt, and the location entry now
        // leads to login.
        resume(main);
        assertEquals(str(R.string.login_or_register), text(main, R.id.mine_tv_login_hint_or_alias));
        click(main, R.id.mine_tv_my_location);
        assertEquals(LoginAty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearCacheAfterConfirmDeletesCacheFiles() throws Exception {
        SettingAty setting = openSetting(launch(MainAty.class, null));
        // A file placed in the cache directory shows whether confirming really deletes cache
        // content.
        File cached = new File(setting.getCacheDir(), "img.cache");
        assertTrue(cached.createNewFile());

        click(setting, R.id.setting_tv_clear_cache);
        // The confirm dialog is a HintDialog fragment found by its tag "clearCache".
        View dialog = ((HintDialog) setting.getSupportFragmentManager().findFragmentByTag("clearCache")).getView();
        assertEquals(str(R.string.clear_cache_hint), ((TextView) dialog.findViewById(R.id.hint_tv_content)).getText().toString());
        dialog.findViewById(R.id.hint_tv_confirm).performClick();
        // Clearing is deferred: 500 ms after confirming, neither the done toast nor the deletion
        // has happened.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotEquals("清理完毕", lastToast());
        assertTrue(cached.exists());
        // Another 600 ms, 1100 ms in all, lets the delayed work run; the file must then be gone.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> "清理完毕".equals(lastToast()));
        assertFalse(cached.exists());
    }

    @Test
    public void servicePhoneRowShownAndDials() {
        SettingAty setting = openSetting(launch(MainAty.class, null));
        assertEquals(View.VISIBLE, setting.findViewById(R.id.setting_group_service_phone).getVisibility());
        assertEquals("400-800-1234", text(setting, R.id.setting_tv_service_phone));
        click(setting, R.id.setting_tv_service_phone_title);
        Intent dial = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL with a tel: URI only fills the dialer with the shown number.
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    @Test
    public void versionRowOffersTheServersNewerVersion() {
        SettingAty setting = openSetting(launch(MainAty.class, null));
        assertEquals("1.0.0", text(setting, R.id.setting_tv_version_code));
        // The dialog showing before the click is kept so the wait can tell the new update offer
        // apart from it.
        Dialog before = ShadowDialog.getLatestDialog();
        click(setting, R.id.setting_tv_version_message);
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals(setting.getString(R.string.update_new_version, "1.1.0"),
                ((TextView) offer.findViewById(R.id.alertTitle)).getText().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        Intent open = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // Accepting the offer opens the download URL of the newer apk in a viewer.
        assertTrue(open.getDataString().endsWith("download/client-1.1.0.apk"));
    }

    @Test
    public void aboutUsShowsTheArticleAndOpensTheProtocol() {
        SettingAty setting = openSetting(launch(MainAty.class, null));
        click(setting, R.id.setting_tv_about_us);
        AboutUsAty about = next(setting, AboutUsAty.class);
        assertEquals(str(R.string.about_us), about.getTitle().toString());
        // The article arrives from the server, so the test waits for the first load before reading
        // it.
        waitFor(() -> shadowOf((WebView) about.findViewById(R.id.about_us_mwv_content)).getLastLoadDataWithBaseURL() != null);
        assertTrue(webData(about, R.id.about_us_mwv_content).contains("关于我们"));
        assertEquals("text/html", shadowOf((WebView) about.findViewById(R.id.about_us_mwv_content)).getLastLoadDataWithBaseURL().mimeType);

        click(about, R.id.about_us_fbtn_use_protocol);
        ProtocolAty protocol = next(about, ProtocolAty.class);
        // The protocol screen sets its title once its content has loaded, so waiting on the title
        // also covers the text.
        waitFor(() -> "用户服务协议".equals(protocol.getTitle().toString()));
        assertTrue(webData(protocol, R.id.protocol_mwv_content).contains("注册即表示您同意"));
    }

    @Test
    public void feedbackNeedsContentThenSends() {
        SettingAty setting = openSetting(launch(MainAty.class, null));
        click(setting, R.id.setting_tv_feedback);
        FeedbackAty feedback = next(setting, FeedbackAty.class);
        type(feedback, R.id.feedback_edt_contact, "13800000000");
        // A contact alone is not enough: the content field is required.
        click(feedback, R.id.feedback_fbtn_commit);
        assertEquals(str(R.string.no_input_feedback_content_hint), lastToast());
        type(feedback, R.id.feedback_edt_content, "技师很专业");
        click(feedback, R.id.feedback_fbtn_commit);
        waitFor(() -> "感谢您的反馈".equals(lastToast()));
        // After sending, the feedback screen stays open.
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void privacyPolicyShowsThePolicy() {
        SettingAty setting = openSetting(launch(MainAty.class, null));
        click(setting, R.id.setting_tv_privacy_policy);
        PrivacyPolicyAty privacy = next(setting, PrivacyPolicyAty.class);
        assertEquals(str(R.string.privacy_policy), privacy.getTitle().toString());
        // The policy shown is exactly the bundled string, read without waiting.
        assertEquals(str(R.string.privacy_policy_content), webData(privacy, R.id.privacy_policy_wv_content));
    }
}
