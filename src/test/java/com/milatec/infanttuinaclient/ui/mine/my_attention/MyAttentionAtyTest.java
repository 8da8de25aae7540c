/*
 * Robolectric tests of the followed-technicians screen for the logged-in seed account. With no
 * stored position, opening the screen locates first. Tapping the first row opens technician
 * details with artId "1", and unfollowing there and returning leaves the list empty. A page made
 * to fail once is loaded again on retry. A denied location permission ends in the locate-error
 * toast.
 */
package com.milatec.infanttuinaclient.ui.mine.my_attention;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milatec.infanttuinaclient.AppTestBase;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.config.ProjectCache;
import com.milatec.infanttuinaclient.ui.MainAty;
import com.milatec.infanttuinaclient.ui.technician.details.TechnicianDetailsAty;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Followed technicians; the screen locates when no position is stored, reloads after the details. */
public class MyAttentionAtyTest extends AppTestBase {

    @Test
    public void locatesWhenNoPositionIsStoredThenListsTheFollowed() {
        MainAty main = startLoggedIn();
        // The stored position is cleared so the screen has to locate; the assertion after opening
        // checks that a latitude was stored.
        ProjectCache.saveLatLng("", "");
        click(main, R.id.mine_tv_my_attention);
        MyAttentionAty attention = next(main, MyAttentionAty.class);
        assertFalse(ProjectCache.getLat().isEmpty());

        RecyclerView list = attention.findViewById(R.id.my_attention_rv_content);
        // The list fills asynchronously, so the test waits for more than one item before reading
        // row 0.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        assertEquals("李芳", ((TextView) row(list, 0).findViewById(R.id.technician_tv_name)).getText().toString());
        row(list, 0).performClick();
        TechnicianDetailsAty details = next(attention, TechnicianDetailsAty.class);
        assertEquals("1", details.getIntent().getStringExtra("artId"));
        // Tapping the attention view in details unfollows the technician. After returnResult the
        // screen reloads, and its data list is empty.
        click(details, R.id.technician_details_tv_attention);
        returnResult(attention, details);
        assertEquals(0, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void aFailedPageIsAskedForAgainOnRetry() {
        MainAty main = startLoggedIn();
        click(main, R.id.main_tv_navigation_technician);
        // Following the second technician from the technician tab adds a followed entry before the
        // screen is opened.
        row((RecyclerView) main.findViewById(R.id.technician_rv_content), 1).performClick();
        click(next(main, TechnicianDetailsAty.class), R.id.technician_details_tv_attention);
        click(main, R.id.main_tv_navigation_mine);
        // The test server is told to fail one page request once, so load-more has to be retried.
        // retryLoadMore then expects three adapter items.
        server.failPageOnce(1, 2);
        click(main, R.id.mine_tv_my_attention);
        MyAttentionAty attention = next(main, MyAttentionAty.class);
        // two followed technicians, the second one's page retried, and the footer
        retryLoadMore(attention.findViewById(R.id.my_attention_rv_content), 3);
    }

    @Test
    public void deniedLocationShowsTheLocateError() {
        MainAty main = startLoggedIn();
        ProjectCache.saveLatLng("", "");
        // The fine-location permission is denied. The result is delivered by hand with request
        // code 304, marking every requested permission as denied.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        click(main, R.id.mine_tv_my_attention);
        MyAttentionAty attention = next(main, MyAttentionAty.class);
        String[] asked = shadowOf(attention).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        attention.onRequestPermissionsResult(304, asked, denied);
        assertEquals(str(R.string.locate_error_hint), lastToast());
    }
}
