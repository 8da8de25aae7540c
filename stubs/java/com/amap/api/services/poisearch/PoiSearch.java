/*
 * Plain stand-in for the AMap search SDK's PoiSearch: the real one asks AMap's servers; this searches
 * the stand-in's place file (amap/places.json) so the app's code runs. A place matches when its
 * title or address contains the keyword (an empty keyword matches all) and its city matches the
 * query's city (an empty city matches all); with a bound only places within its radius match,
 * nearest first. The category codes of the query are not used. The page asked for (pages count
 * from 1) is delivered on the main thread with code 1000, AMap's success code; past the last page
 * the list is empty.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {

        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem poiItem, int rCode);
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        /**
         * @param query    keyword
         * @param category AMap category codes joined by "|" (not used by the stand-in)
         * @param city     city name; "" for all
         */
        public Query(String query, String category, String city) {
            this.queryString = query;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }

        public String getQueryString() {
            return queryString;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }

    private static final int CODE_SUCCESS = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public Query getQuery() {
        return query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final PoiResult result = new PoiResult(query, search(query, bound));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, CODE_SUCCESS);
                }
            }
        });
    }

    private static ArrayList<PoiItem> search(Query query, SearchBound bound) {
        List<PoiItem> matches = new ArrayList<>();
        for (PoiItem item : PlaceData.all()) {
            if (matchesKeyword(item, query.queryString) && matchesCity(item, query.city)) {
                matches.add(item);
            }
        }
        if (bound != null) {
            matches = PlaceData.near(matches, bound.center, bound.radiusInMeters);
        }
        int from = (query.pageNum - 1) * query.pageSize;
        int to = Math.min(from + query.pageSize, matches.size());
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = from; i < to; i++) {
            page.add(matches.get(i));
        }
        return page;
    }

    private static boolean matchesKeyword(PoiItem item, String keyword) {
        return keyword == null || keyword.isEmpty()
                || item.getTitle().contains(keyword) || item.getSnippet().contains(keyword);
    }

    /**
     * "深圳" and "深圳市" both match a place in "深圳市".
     */
    private static boolean matchesCity(PoiItem item, String city) {
        return city == null || city.isEmpty()
                || item.getCityName().contains(city) || city.contains(item.getCityName());
    }
}
