/*
 * Part of the plain stand-in for the AMap search SDK (not in the real SDK): the real PoiSearch and
 * GeocodeSearch ask AMap's servers; this reads the small place file amap/places.json from the
 * class path (stubs/resources/amap/places.json: {"about", "places": [{title, address, city,
 * ad_name, business_area, lat, lng}]}) and measures distances, for PoiSearch and GeocodeSearch.
 */
package com.amap.api.services.core;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PlaceData {

    private static List<PoiItem> places;

    /**
     * The file: a note on what it is and the places.
     */
    private static class PlaceFile {
        List<Place> places;
    }

    /**
     * One entry of amap/places.json.
     */
    private static class Place {
        String title;
        String address;
        String city;
        @SerializedName("ad_name")
        String adName;
        @SerializedName("business_area")
        String businessArea;
        double lat;
        double lng;
    }

    /**
     * All places of the file, in file order (read once).
     */
    public static synchronized List<PoiItem> all() {
        if (places == null) {
            try (Reader reader = new InputStreamReader(
                    PlaceData.class.getClassLoader().getResourceAsStream("amap/places.json"), StandardCharsets.UTF_8)) {
                List<Place> entries = new Gson().fromJson(reader, PlaceFile.class).places;
                List<PoiItem> items = new ArrayList<>();
                for (int i = 0; i < entries.size(); i++) {
                    Place place = entries.get(i);
                    PoiItem item = new PoiItem(new LatLonPoint(place.lat, place.lng), place.title, place.address);
                    item.setCityName(place.city);
                    item.setAdName(place.adName);
                    item.setBusinessArea(place.businessArea);
                    items.add(item);
                }
                places = items;
            } catch (Exception e) {
                throw new IllegalStateException("amap/places.json is not readable", e);
            }
        }
        return places;
    }

    /**
     * The given places lying within radius metres of center, nearest first.
     */
    public static List<PoiItem> near(List<PoiItem> items, final LatLonPoint center, double radius) {
        List<PoiItem> result = new ArrayList<>();
        for (PoiItem item : items) {
            if (distance(center, item.getLatLonPoint()) <= radius) {
                result.add(item);
            }
        }
        Collections.sort(result, new Comparator<PoiItem>() {
            @Override
            public int compare(PoiItem a, PoiItem b) {
                return Double.compare(distance(center, a.getLatLonPoint()), distance(center, b.getLatLonPoint()));
            }
        });
        return result;
    }

    /**
     * Great-circle distance in metres.
     */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
