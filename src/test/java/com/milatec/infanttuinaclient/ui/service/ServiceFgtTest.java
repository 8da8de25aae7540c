package com.milatec.infanttuinaclient.ui.service;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.milatec.infanttuinaclient.AppTestBase;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.ui.MainAty;
import com.milatec.infanttuinaclient.ui.order.ConfirmOrderAty;
import com.milatec.infanttuinaclient.ui.service.details.ServiceDetailsAty;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The service catalogue and a service's details, from which booking starts. */
public class ServiceFgtTest extends AppTestBase {

    @Test
    public void catalogueListsEveryServiceAndItsDetailsStartBooking() {
        MainAty main = startLoggedIn();
        click(main, R.id.main_tv_navigation_service);
        RecyclerView list = main.findViewById(R.id.service_rv_content);
        // four services and the load-more footer
        assertEquals(5, list.getAdapter().getItemCount());
        // a pull refresh reloads the list and stops its spinner, so a second pull reloads again
        android.support.v4.widget.SwipeRefreshLayout refresh = main.findViewById(R.id.service_srl_refresh);
        for (int pull = 0; pull < 2; pull++) {
            pullToRefresh(refresh);
            assertFalse(refresh.isRefreshing());
            assertEquals(5, list.getAdapter().getItemCount());
        }
        // a page that failed is asked for again by the retry
        server.failPageOnce(1, 2);
        pullToRefresh(refresh);
        retryLoadMore(list, 5);
        View row = row(list, 3);
        assertEquals("¥118.00", text(row, R.id.service_tv_money));
        String name = text(row, R.id.service_tv_name);

        row.performClick();
        ServiceDetailsAty details = next(main, ServiceDetailsAty.class);
        assertEquals(name, text(details, R.id.service_details_tv_name));
        assertEquals("¥118.00", text(details, R.id.service_details_tv_price));

        click(details, R.id.service_details_fbtn_book);
        ConfirmOrderAty confirm = next(details, ConfirmOrderAty.class);
        assertEquals("4", confirm.getIntent().getStringExtra("skillId"));
        assertNull(confirm.getIntent().getStringExtra("artId"));
        assertEquals(name, text(confirm, R.id.confirm_order_tv_service_name));
    }
}
