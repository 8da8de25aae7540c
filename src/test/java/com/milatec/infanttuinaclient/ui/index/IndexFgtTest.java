/*
 * Exercises the home fragment inside the main activity: its list with a banner header, recommended
 * services and a load-more footer. tapBanner() and banner() reach the header's view pager and
 * click the page in view. One test makes the first page request fail and checks that a retry fills
 * the list. The other checks row contents, that each banner, service row and shortcut opens the
 * right screen, and that the shortcuts re-enter the main activity with a different tab.
 */
package com.milatec.infanttuinaclient.ui.index;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.milatec.infanttuinaclient.AppTestBase;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.ui.MainAty;
import com.milatec.infanttuinaclient.ui.service.ServiceFgt;
import com.milatec.infanttuinaclient.ui.service.details.ServiceDetailsAty;
import com.milatec.infanttuinaclient.ui.technician.TechnicianFgt;
import com.milatec.infanttuinaclient.ui.technician.details.TechnicianDetailsAty;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page — banners, recommended services, the two shortcuts. */
public class IndexFgtTest extends AppTestBase {

    /** Taps the banner page at this position; the advert opens from the application context. */
    private static Intent tapBanner(MainAty main, int position) {
        // Jumps to the page without animation so it is settled before the click.
        ViewPager pager = banner(main);
        pager.setCurrentItem(position, false);
        settle();
        // The child whose left edge equals the pager's scroll offset is the page on screen;
        // clicking that one avoids hitting a neighbouring page the pager also keeps laid out.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
            }
        }
        // Read from the application's shadow, because an activity started from the application
        // context is recorded there and not on the activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static ViewPager banner(MainAty main) {
        // Row 0 of the home list is the header; the pager is the first child of its cover
        // container.
        View header = row((RecyclerView) main.findViewById(R.id.index_rv_content), 0);
        return (ViewPager) ((ViewGroup) header.findViewById(R.id.index_conbar_cover)).getChildAt(0);
    }

    @Test
    public void aFailedPageIsAskedForAgainOnRetry() {
        // After this server setup the list stops after one service with a retry footer in place of
        // the rest.
        server.failPageOnce(1, 2);
        RecyclerView list = launch(MainAty.class, null).findViewById(R.id.index_rv_content);
        // header, the first service, the retry footer
        assertEquals(3, list.getAdapter().getItemCount());
        // After the retry, row 2 must hold the second service, so the page that failed was
        // requested again.
        retryLoadMore(list, 5);
        assertEquals("止咳化痰推拿", text(row(list, 2), R.id.service_tv_name));
    }

    @Test
    public void homeShowsBannersAndServicesAndItsTapsOpenTheirScreens() {
        MainAty main = launch(MainAty.class, null);
        RecyclerView list = main.findViewById(R.id.index_rv_content);
        // header, the three recommended services, the load-more footer
        assertEquals(5, list.getAdapter().getItemCount());
        View first = row(list, 1);
        assertEquals("健脾和胃推拿", text(first, R.id.service_tv_name));
        assertEquals("¥98.00", text(first, R.id.service_tv_money));
        // Row 4 is the footer, after the header at 0 and services at 1 to 3; its second child
        // carries the end-of-data text.
        assertEquals("没有更多数据了", ((android.widget.TextView) ((ViewGroup) row(list, 4)).getChildAt(1)).getText().toString());

        // Two banner pages: position 0 leads to a service, position 1 to a technician, whose extra
        // "artId" is "1".
        assertEquals(2, banner(main).getAdapter().getCount());
        Intent service = tapBanner(main, 0);
        assertEquals(ServiceDetailsAty.class.getName(), service.getComponent().getClassName());
        // Launching the captured intent proves it carries enough to load the same service's
        // details.
        ServiceDetailsAty details = launch(ServiceDetailsAty.class, service);
        assertEquals("健脾和胃推拿", text(details, R.id.service_details_tv_name));
        Intent technician = tapBanner(main, 1);
        assertEquals(TechnicianDetailsAty.class.getName(), technician.getComponent().getClassName());
        assertEquals("1", technician.getStringExtra("artId"));

        row(list, 2).performClick();
        assertEquals("止咳化痰推拿", text(next(main, ServiceDetailsAty.class), R.id.service_details_tv_name));

        // The shortcut starts the main activity again; newIntent() hands it to the existing
        // instance, which then switches tabs.
        click(main, R.id.index_group_order_technician);
        Intent shortcut = shadowOf(main).getNextStartedActivity();
        assertEquals(MainAty.class.getName(), shortcut.getComponent().getClassName());
        newIntent(main, shortcut);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fralay_content) instanceof TechnicianFgt);
        // Returns to the home tab first, since the second shortcut lives on the home page.
        click(main, R.id.main_tv_navigation_index);
        click(main, R.id.index_group_order_service);
        newIntent(main, shadowOf(main).getNextStartedActivity());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fralay_content) instanceof ServiceFgt);
    }
}
