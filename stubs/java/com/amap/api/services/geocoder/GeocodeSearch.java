/*
 * Plain stand-in for the AMap search SDK's GeocodeSearch: the real one asks AMap's servers; this
 * answers reverse-geocode queries from the stand-in's place file (amap/places.json) so the app's
 * code runs. The address lists the places within 1000 m of the point, nearest first (a fixed
 * range: the stand-in does not narrow it to the query's radius, which the app sets to 1 m), and
 * its formatted address is the nearest one's city, district and address ("" when none is that
 * near). Answers come on the main thread with code 1000, AMap's success code.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceData;
import com.amap.api.services.core.PoiItem;

import java.util.List;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {

        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    /**
     * Coordinates in AMap's own system.
     */
    public static final String AMAP = "autonavi";

    private static final int CODE_SUCCESS = 1000;
    private static final double POI_RANGE_METERS = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        List<PoiItem> pois = PlaceData.near(PlaceData.all(), query.getPoint(), POI_RANGE_METERS);
        String formatAddress = "";
        if (!pois.isEmpty()) {
            PoiItem nearest = pois.get(0);
            formatAddress = nearest.getCityName() + nearest.getAdName() + nearest.getSnippet();
        }
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(formatAddress, pois));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, CODE_SUCCESS);
                }
            }
        });
    }
}
