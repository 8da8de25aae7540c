/*
 * Follows the address editor into the map picker and its keyword search, then back again with the
 * chosen place. rows() counts the adapter's data items, which leaves out the load-more footer, so
 * a data count of n puts the footer at row n. The test checks the map's nearby list, paged search
 * results and their end, an empty result, a burst of keywords where only the last keyword's places
 * remain, and the place coming back through the map into the editor's region and detail fields.
 */
package com.milatec.infanttuinaclient.ui.location.map;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milatec.infanttuinaclient.AppTestBase;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.ui.MainAty;
import com.milatec.infanttuinaclient.ui.location.search.LocationSearchAty;
import com.milatec.infanttuinaclient.ui.mine.my_address.MyAddressAty;
import com.milatec.infanttuinaclient.ui.mine.my_address.edit_address.EditAddressAty;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Pick a location: the map lists nearby places, its search finds places by keyword and pages on. */
public class LocationMapAtyTest extends AppTestBase {

    private static final int FOUND = R.id.location_search_rv_content;

    /**
     * Uses the BaseQuickAdapter's data list, not the laid-out views, so off-screen items and the
     * footer do not change the count.
     */
    private static int rows(android.app.Activity aty, int listId) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) aty.findViewById(listId)).getAdapter()).getData().size();
    }

    @Test
    public void searchByKeywordLoadsMoreAndHandsThePlaceBackThroughTheMap() {
        // Needs a logged-in user so the mine tab leads to the address list and its add button.
        MainAty main = startLoggedIn();
        click(main, R.id.mine_tv_my_location);
        MyAddressAty list = next(main, MyAddressAty.class);
        click(list, R.id.my_address_fbtn_add);
        EditAddressAty edit = next(list, EditAddressAty.class);
        click(edit, R.id.edit_address_group_service_address);
        LocationMapAty map = next(edit, LocationMapAty.class);
        // Places within 1 km of the device's position, nearest first.
        assertTrue(rows(map, R.id.location_map_rv_content) > 0);
        assertEquals("深圳市民中心", text(row(map, R.id.location_map_rv_content, 0), R.id.location_tv_name));
        assertEquals("深圳市 福田区福田中心区", text(row(map, R.id.location_map_rv_content, 0), R.id.location_tv_details));

        click(map, R.id.location_map_tv_search);
        LocationSearchAty search = next(map, LocationSearchAty.class);
        type(search, R.id.location_search_edt_input, "路");
        waitFor(() -> rows(search, FOUND) == 20);
        // Reaching the end of the list loads the next page, then the end.
        row(search, FOUND, 20);
        waitFor(() -> rows(search, FOUND) == 29);
        // Row 29 is now the footer, and its second child must show the end text rather than a
        // loading state.
        waitFor(() -> "没有更多数据了".equals(((TextView) ((ViewGroup) row(search, FOUND, 29)).getChildAt(1)).getText().toString()));
        assertEquals(29, rows(search, FOUND));

        // A keyword without places empties the list.
        type(search, R.id.location_search_edt_input, "无此地点");
        waitFor(() -> rows(search, FOUND) == 0);
        // Keywords typed in quick succession: the list holds the last one's places alone.
        type(search, R.id.location_search_edt_input, "路");
        type(search, R.id.location_search_edt_input, "公园");
        waitFor(() -> rows(search, FOUND) == 6);
        settle();
        assertEquals(6, rows(search, FOUND));
        View park = row(search, FOUND, 0);
        String title = text(park, R.id.location_tv_name);
        assertTrue(title.contains("公园"));
        park.performClick();
        // Tapping a place finishes the search; returnResult() passes its result into the map,
        // which finishes in turn and passes it on.
        assertTrue(search.isFinishing());
        returnResult(map, search);
        assertTrue(map.isFinishing());
        returnResult(edit, map);
        // The editor fills the region from the place's city and district, and the detail field
        // from its title.
        assertEquals("深圳市-福田区", text(edit, R.id.edit_address_tv_service_address));
        assertEquals(title, text(edit, R.id.edit_address_edt_details_address));
    }
}
