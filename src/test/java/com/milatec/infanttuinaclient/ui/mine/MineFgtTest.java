/*
 * Robolectric tests of the mine tab inside MainAty. When logged out, the summary shows the login
 * hint, both order dots are hidden, and tapping each id in GATED starts LoginAty. The
 * online-service entry opens a QR dialog whose image comes from the test server, and the
 * become-technician hint leads to a browser intent for the download path. When logged in, the
 * summary shows the account's nickname, and one unpaid order raises the await-payment dot to 1.
 * Expected URLs are built from server.baseUrl(), so they follow whichever address the test server
 * runs on.
 */
package com.milatec.infanttuinaclient.ui.mine;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.ui.MainAty;
import com.milatec.infanttuinaclient.ui.login.LoginAty;
import com.milatec.infanttuinaclient.ui.mine.my_order.MyOrderAty;
import com.milatec.infanttuinaclient.ui.mine.my_order.OrderTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The mine page (summary, order dots, login gating), the customer-service QR dialog, become a technician. */
public class MineFgtTest extends OrderTestBase {

    /**
     * These are the mine-tab views that need a login. The logged-out test taps each in turn, so an
     * id added here is checked the same way.
     */
    private static final int[] GATED = {R.id.mine_iv_head_bg, R.id.mine_group_order_all,
            R.id.mine_group_order_await_payment, R.id.mine_group_order_await_service, R.id.mine_group_order_in_service,
            R.id.mine_group_order_finished, R.id.mine_tv_my_location, R.id.mine_tv_my_attention,
            R.id.mine_tv_my_account, R.id.mine_tv_coupon, R.id.mine_tv_recommend, R.id.mine_tv_account_safety};

    private static int visibility(MainAty main, int id) {
        return main.findViewById(id).getVisibility();
    }

    @Test
    public void loggedOutShowsTheLoginHintAndSendsGatedTapsToLogin() {
        MainAty main = launch(MainAty.class, null);
        click(main, R.id.main_tv_navigation_mine);
        assertEquals(str(R.string.login_or_register), text(main, R.id.mine_tv_login_hint_or_alias));
        assertEquals(View.GONE, visibility(main, R.id.mine_tv_await_payment_dot));
        assertEquals(View.GONE, visibility(main, R.id.mine_tv_await_service_dot));
        // Each tap is followed by next(main, LoginAty.class), so the loop expects LoginAty to be
        // the screen started by every id in the array.
        for (int id : GATED) {
            click(main, id);
            next(main, LoginAty.class);
        }

        // The online-service entry is not in GATED, so its dialog opens while logged out. It is
        // found in the mine fragment's child fragment manager under the tag QR, not in the
        // activity's manager.
        click(main, R.id.mine_tv_on_line_service);
        Fragment mine = main.getSupportFragmentManager().findFragmentById(R.id.main_fralay_content);
        DialogFragment qr = (DialogFragment) mine.getChildFragmentManager().findFragmentByTag("QR");
        assertNotNull(qr);
        assertEquals(str(R.string.on_line_qr_hint), ((TextView) qr.getView().findViewById(R.id.qr_tv_hint)).getText().toString());
        // The expected image address is the server base URL with img/qrcode.png appended, read
        // back from the dialog's ImageView through shownUrl.
        assertEquals(server.baseUrl() + "img/qrcode.png", shownUrl((ImageView) qr.getView().findViewById(R.id.qr_iv_content)));

        // Become a technician: a hint, then the technician app's download page in the browser
        click(main, R.id.mine_tv_become_technician);
        // The become-technician hint is also a child of the mine fragment, tagged
        // becomeTechnician.
        DialogFragment hint = (DialogFragment) mine.getChildFragmentManager().findFragmentByTag("becomeTechnician");
        assertEquals(str(R.string.become_technician_dialog_hint), ((TextView) hint.getView().findViewById(R.id.hint_tv_content)).getText().toString());
        // settle() runs after the confirm tap so the intent it starts is recorded before
        // getNextStartedActivity reads it. The expected intent is ACTION_VIEW on the base URL plus
        // download/artificer.apk.
        hint.getView().findViewById(R.id.hint_tv_confirm).performClick();
        settle();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.baseUrl() + "download/artificer.apk", browser.getDataString());
    }

    @Test
    public void loggedInShowsTheNicknameAndTheUnpaidDot() {
        MainAty main = startLoggedIn();
        assertEquals("小米妈妈", text(main, R.id.mine_tv_login_hint_or_alias));
        assertEquals(View.GONE, visibility(main, R.id.mine_tv_await_payment_dot));
        assertEquals(View.GONE, visibility(main, R.id.mine_tv_await_service_dot));

        // placeOrder leaves the new order unpaid. The test then shows the mine tab again and
        // resumes main, so the summary is read after the order exists.
        placeOrder(main);
        click(main, R.id.main_tv_navigation_mine);
        resume(main);
        assertEquals(View.VISIBLE, visibility(main, R.id.mine_tv_await_payment_dot));
        assertEquals("1", text(main, R.id.mine_tv_await_payment_dot));
        assertEquals(View.GONE, visibility(main, R.id.mine_tv_await_service_dot));

        // The await-service group opens MyOrderAty with "1" in KEY_ORDER_STATUS. Its dot stays
        // hidden because the only new order is unpaid.
        click(main, R.id.mine_group_order_await_service);
        assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra(MyOrderAty.KEY_ORDER_STATUS));
    }
}
