/*
 * Launches the map module's location picker on its own and checks the place name and address it
 * shows after the first fix and after each camera move. One move goes to a spot with no known
 * place nearby. The second test empties the location property so the fix fails, and checks that
 * the empty view replaces the content. It restores the property in finally and then launches the
 * nearby place picker.
 */
package com.milatec.map.choosing.location;

import android.view.View;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.milatec.infanttuinaclient.AppTestBase;
import com.milatec.map.R;
import com.milatec.map.choosing.poi.ObtainNearPoiAty;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The map module's pickers, started directly as a library's screens are. */
public class ObtainPreciseLocationAtyTest extends AppTestBase {

    @Test
    public void preciseLocationNamesTheNearestPlaceAfterTheFixAndAfterEachMove() {
        ObtainPreciseLocationAty aty = launch(ObtainPreciseLocationAty.class, null);
        waitFor(() -> "深圳市民中心".equals(text(aty, R.id.obtain_precise_location_name)));
        assertEquals("福中三路", text(aty, R.id.obtain_precise_location_address));

        MapView map = aty.findViewById(R.id.obtain_precise_location_map);
        // Each camera move to zoom 19 over new coordinates changes the shown place, so every check
        // waits for the new name.
        map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(22.5549, 114.0558), 19));
        waitFor(() -> "莲花山公园".equals(text(aty, R.id.obtain_precise_location_name)));
        assertEquals("红荔路6030号", text(aty, R.id.obtain_precise_location_address));

        // Far from every known place.
        map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(22.70, 114.30), 19));
        waitFor(() -> "找不到该地区的位置信息".equals(text(aty, R.id.obtain_precise_location_name)));
        // Where no place is found, the name shows a fallback message and the address stays empty.
        assertEquals("", text(aty, R.id.obtain_precise_location_address));
    }

    @Test
    public void failedFixShowsTheEmptyViewAndNearPoiOpens() {
        // The property is cleared in finally even if an assertion fails, so the tests that follow
        // still get a fix.
        System.setProperty(AMapLocationClient.PROPERTY_LOCATION, "");
        try {
            ObtainPreciseLocationAty aty = launch(ObtainPreciseLocationAty.class, null);
            assertEquals(View.VISIBLE, aty.findViewById(R.id.obtain_precise_location_empty).getVisibility());
            assertEquals(View.GONE, aty.findViewById(R.id.obtain_precise_location_content).getVisibility());
        } finally {
            System.clearProperty(AMapLocationClient.PROPERTY_LOCATION);
        }
        ObtainNearPoiAty poi = launch(ObtainNearPoiAty.class, null);
        // The nearby place picker is launched directly and is found to contain a view with the
        // precise picker's map id.
        assertNotNull(poi.findViewById(R.id.obtain_precise_location_map));
    }
}
