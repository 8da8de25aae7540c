/*
 * Drives the main activity through its bottom tabs and back presses, and through a refused
 * location permission. Each test launches the activity fresh and reads the fragment in the content
 * container through shown(). The first test checks that launch stores a latitude, that each tab
 * swaps in its own fragment, and that back returns home first and only then shows the exit hint.
 * The second test denies location, answers the permission request, and checks that the technician
 * tab will not open without a stored position.
 */
package com.milatec.infanttuinaclient.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;

import com.milatec.infanttuinaclient.AppTestBase;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.config.ProjectCache;
import com.milatec.infanttuinaclient.ui.dialog.HintDialog;
import com.milatec.infanttuinaclient.ui.index.IndexFgt;
import com.milatec.infanttuinaclient.ui.mine.MineFgt;
import com.milatec.infanttuinaclient.ui.service.ServiceFgt;
import com.milatec.infanttuinaclient.ui.technician.TechnicianFgt;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app shell — tabs, the stored position the technician tab waits for, back and quit. */
public class MainAtyTest extends AppTestBase {

    /**
     * Returns whatever fragment currently fills the content container, so each assertion sees the
     * tab that is actually showing.
     */
    private static Fragment shown(MainAty main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_fralay_content);
    }

    @Test
    public void tabsSwitchAndBackReturnsHomeThenAsksToQuit() {
        MainAty main = launch(MainAty.class, null);
        assertTrue(shown(main) instanceof IndexFgt);
        // Launch alone has already saved a position, which the technician tab relies on in the
        // first test.
        assertFalse(ProjectCache.getLat().isEmpty());

        click(main, R.id.main_tv_navigation_service);
        assertTrue(shown(main) instanceof ServiceFgt);
        click(main, R.id.main_tv_navigation_technician);
        assertTrue(shown(main) instanceof TechnicianFgt);
        click(main, R.id.main_tv_navigation_mine);
        assertTrue(shown(main) instanceof MineFgt);

        // Back from a non-home tab goes to the home tab rather than leaving; settle() runs before
        // each look-up so the change is in place.
        main.onBackPressed();
        settle();
        assertTrue(shown(main) instanceof IndexFgt);
        // A second back press on the home tab looks for the dialog tagged "exitHint" and requires
        // it to be attached.
        main.onBackPressed();
        settle();
        HintDialog exit = (HintDialog) main.getSupportFragmentManager().findFragmentByTag("exitHint");
        assertTrue(exit != null && exit.isAdded());
    }

    @Test
    public void deniedLocationKeepsTheTechnicianTabClosed() {
        // Denial is set before launch so the permission check made at start-up already fails.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainAty main = launch(MainAty.class, null);
        // The grant array must match the requested permissions one for one, so it is sized from
        // them and filled with denials.
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(304, asked, denied);
        assertEquals(str(R.string.locate_error_hint), lastToast());

        // Clearing both coordinates leaves no position, so the tap below must keep the home
        // fragment in place.
        ProjectCache.saveLatLng("", "");
        click(main, R.id.main_tv_navigation_technician);
        assertTrue(shown(main) instanceof IndexFgt);
    }
}
