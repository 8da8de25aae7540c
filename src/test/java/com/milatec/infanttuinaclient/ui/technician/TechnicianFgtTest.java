/*
 * Checks the technician list on the main screen: its default order and the fields of a row, and
 * how each sort control reorders the list. It also checks that a pull refresh keeps the current
 * sort and that paging ends at a footer with the end-of-list text. Last, a page that failed once
 * is loaded again through the retry. firstName reads the name on the top row.
 */
package com.milatec.infanttuinaclient.ui.technician;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milatec.infanttuinaclient.AppTestBase;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.ui.MainAty;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Technicians near me, in each sort, refreshed by a pull and paged to the end. */
public class TechnicianFgtTest extends AppTestBase {

    private static String firstName(RecyclerView list) {
        return text(row(list, 0), R.id.technician_tv_name);
    }

    @Test
    public void eachSortOrdersTheTechniciansAndTheListPagesToItsEnd() {
        MainAty main = launch(MainAty.class, null);
        click(main, R.id.main_tv_navigation_technician);
        RecyclerView list = main.findViewById(R.id.technician_rv_content);
        // synthesize by default: six technicians and the load-more footer
        assertEquals(7, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("李芳", text(first, R.id.technician_tv_name));
        assertEquals("0.55km", text(first, R.id.technician_tv_distance));
        assertEquals("8年经验", text(first, R.id.technician_tv_experience));
        assertEquals("4.9分", text(first, R.id.technician_tv_good_percentage));
        assertEquals("服务1260次", text(first, R.id.technician_tv_service_number));
        assertEquals("¥98.00", text(first, R.id.technician_tv_price));
        assertEquals("赵丽", text(row(list, 1), R.id.technician_tv_name));

        // A tap on the distance label leaves the same technician on top. The next tap, on the
        // distance group, puts one 2.50km away on top.
        click(main, R.id.technician_tv_distance);
        assertEquals("李芳", firstName(list));
        click(main, R.id.technician_group_distance);
        assertEquals("孙悦", firstName(list));
        assertEquals("2.50km", text(row(list, 0), R.id.technician_tv_distance));
        click(main, R.id.technician_tv_sales);
        assertEquals("赵丽", firstName(list));
        click(main, R.id.technician_tv_praise);
        assertEquals("刘洋", text(row(list, 1), R.id.technician_tv_name));

        SwipeRefreshLayout refresh = main.findViewById(R.id.technician_srl_refresh);
        pullToRefresh(refresh);
        // The refresh ends with its spinner stopped and the praise sort still applied, since row 1
        // has not changed.
        assertFalse(refresh.isRefreshing());
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("刘洋", text(row(list, 1), R.id.technician_tv_name));

        // Row 6 is the footer after the six technicians. Its second child holds the end-of-list
        // text, and the count stays at 7, so no row was added.
        row(list, 6);
        assertEquals("没有更多数据了", ((TextView) ((ViewGroup) row(list, 6)).getChildAt(1)).getText().toString());
        assertEquals(7, list.getAdapter().getItemCount());

        // a page that failed is asked for again by the retry
        server.failPageOnce(1, 2);
        // The failure is set up before this pull, and retryLoadMore then brings the list back to 7
        // items, still in praise order.
        pullToRefresh(refresh);
        retryLoadMore(list, 7);
        assertEquals("刘洋", text(row(list, 1), R.id.technician_tv_name));
    }
}
