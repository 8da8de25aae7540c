/*
 * Opens the login screen from the main screen and taps the agreement link inside its protocol
 * text. It checks that the agreement screen gets the flag extra, gets its title once the content
 * arrives, and loads that content into its web view as HTML.
 */
package com.milatec.infanttuinaclient.ui.protocol;

import android.webkit.WebView;

import com.milatec.infanttuinaclient.AppTestBase;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.ui.MainAty;
import com.milatec.infanttuinaclient.ui.login.LoginAty;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user agreement, opened from the 《…》 link of the login screen. */
public class ProtocolAtyTest extends AppTestBase {

    @Test
    public void loginProtocolLinkShowsTheUserAgreement() {
        LoginAty login = openLogin(launch(MainAty.class, null));
        assertTrue(login.findViewById(R.id.login_tv_protocol).isSelected());
        clickSpan(login, R.id.login_tv_protocol);
        ProtocolAty protocol = next(login, ProtocolAty.class);
        assertEquals("treaty_s", protocol.getIntent().getStringExtra("flag"));
        // The title appears asynchronously, so the test waits for it before reading what the web
        // view loaded.
        waitFor(() -> "用户服务协议".equals(protocol.getTitle().toString()));
        WebView content = protocol.findViewById(R.id.protocol_mwv_content);
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("欢迎使用小儿推拿服务"));
        assertEquals("text/html", shadowOf(content).getLastLoadDataWithBaseURL().mimeType);
    }
}
