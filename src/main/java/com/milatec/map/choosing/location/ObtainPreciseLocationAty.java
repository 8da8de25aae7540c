/*
 * Shows an AMap map that locates the device once, then lets the user pan to choose a spot under a
 * marker pinned to the screen center. initMap registers the activity as the map's location source,
 * so the map calls activate, which starts a single high-accuracy fix. onLocationChanged then moves
 * the camera to the fix, or shows the empty view on error. Each finished camera move stores the
 * new center in latLonPoint and starts an asynchronous reverse geocode, whose first nearby POI
 * fills the name and address labels. The MapView must get every activity lifecycle call for the
 * map to work.
 */
package com.milatec.map.choosing.location;

import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.milatec.map.R;

import java.util.List;

public class ObtainPreciseLocationAty extends AppCompatActivity implements View.OnClickListener,
        LocationSource, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Zoom passed to newLatLngZoom when the camera jumps to the first fix.
     */
    private static final int DEFAULT_ZOOM_LEVEL = 19;
    /**
     * Shown in the name label, with the address label cleared, when reverse geocoding yields no
     * address or no POIs.
     */
    private static final String STR_REGEOCODE_ERROR = "找不到该地区的位置信息";

    LinearLayout contentView;
    MapView mapView;
    TextView tvName;
    TextView tvAddress;
    TextView tvSure;
    LinearLayout emptyView;
    TextView reLocation;

    AMap aMap;
    GeocodeSearch geocodeSearch;
    Marker marker;

    OnLocationChangedListener onLocationChangedListener;
    AMapLocationClient locationClient;
    AMapLocationClientOption locationClientOption;

    /**
     * Last located point or finished camera center; geocodeAddress does nothing while it is null.
     */
    LatLonPoint latLonPoint;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_obtain_precise_location);
        initControls();
        // Must run after setContentView has inflated the MapView and before initMap calls getMap,
        // passing the saved state so the map can restore itself.
        mapView.onCreate(savedInstanceState);
        initMap();
        initGeocoder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView is told of each lifecycle step here and below so it can pause, resume and
        // release its rendering.
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map write its own state into the bundle that onCreate later hands back.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.obtain_precise_location_relocation) {

        }
    }

    private void initControls() {
        contentView = findViewById(R.id.obtain_precise_location_content);
        mapView = findViewById(R.id.obtain_precise_location_map);
        tvName = findViewById(R.id.obtain_precise_location_name);
        tvAddress = findViewById(R.id.obtain_precise_location_address);
        tvSure = findViewById(R.id.obtain_precise_location_sure);
        emptyView = findViewById(R.id.obtain_precise_location_empty);
        reLocation = findViewById(R.id.obtain_precise_location_relocation);

        // Only the relocate button gets a click listener; onClick tells it apart by id.
        reLocation.setOnClickListener(this);
    }

    private void initMap() {
        // The null check stops the map from being set up twice, though the listeners below are
        // registered on every call.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
            // With this activity as location source, the map calls activate and deactivate here to
            // start and stop positioning.
            aMap.setLocationSource(this);
            aMap.getUiSettings().setMyLocationButtonEnabled(true);
            aMap.setMyLocationEnabled(true);
        }
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Only finished camera moves start a lookup, so a drag issues one request for
                // where it comes to rest, not one per frame.
                latLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                geocodeAddress();
            }
        });

        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // The marker waits for the map to load because projecting the camera target to
                // screen pixels needs a laid-out map.
                addMarkerInMapCenter();
            }
        });
    }

    private void initGeocoder() {
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * True hides the map content and shows the empty view; false does the reverse.
     */
    private void isEmpty(boolean isEmpty) {
        contentView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * 绘制 mark
     */
    private void addMarkerInMapCenter() {
        LatLng latLng = aMap.getCameraPosition().target;
        // The camera target is converted to screen pixels so the marker can be pinned to that
        // screen spot while the map moves beneath it.
        Point point = aMap.getProjection().toScreenLocation(latLng);
        MarkerOptions markerOptions = new MarkerOptions();
        // Anchored at horizontal middle and bottom edge, so the marker's tip, not its center,
        // marks the point.
        markerOptions.anchor(0.5f, 1.0f);
        marker = aMap.addMarker(markerOptions);
        marker.setPositionByPixels(point.x, point.y);
        // Raises the marker above other overlays drawn at the default z index.
        marker.setZIndex(1.0f);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The listener is replaced even when a client already exists, so a repeated activate only
        // changes where fixes are reported.
        this.onLocationChangedListener = onLocationChangedListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationClient.setLocationListener(this);
            locationClientOption = new AMapLocationClientOption();
            // One-shot mode: the client reports a single fix, not periodic updates.
            locationClientOption.setOnceLocation(true);
            locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationClientOption);
            // Results come back to onLocationChanged on this activity.
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        this.onLocationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            // The client is destroyed and nulled so the next activate builds and starts a fresh
            // one.
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Drops fixes that arrive after deactivate has cleared the listener.
        if (onLocationChangedListener == null || aMapLocation == null) return;

        // Error code 0 means a usable fix; any other code swaps the map for the empty view.
        if (aMapLocation.getErrorCode() == 0) {
            isEmpty(false);
            // 显示系统定位图标
            onLocationChangedListener.onLocationChanged(aMapLocation);

            LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            // Stored now so a reverse geocode has a point even before a camera move finishes.
            latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM_LEVEL));
        } else {
            isEmpty(true);
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // 1000: search succeeded
        if (rCode == 1000) {
            // Any result code other than 1000 returns without touching the labels, so the previous
            // text stays.
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                List<PoiItem> pois = result.getRegeocodeAddress().getPois();
                // A formatted address with no POIs still counts as a failure, since the labels
                // only show POI data.
                if (pois == null || pois.size() == 0) {
                    tvName.setText(STR_REGEOCODE_ERROR);
                    tvAddress.setText("");
                } else {
                    // The first POI supplies both the name and the address line.
                    tvName.setText(pois.get(0).getTitle());
                    tvAddress.setText(pois.get(0).getSnippet());
                }
            } else {
                tvName.setText(STR_REGEOCODE_ERROR);
                tvAddress.setText("");
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    /**
     * 逆地理编码
     */
    private void geocodeAddress() {
        // Skipped until a fix or camera move has set latLonPoint.
        if (latLonPoint != null) {
            //逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 1f,
                    GeocodeSearch.AMAP);
            // The answer comes back asynchronously to onRegeocodeSearched.
            geocodeSearch.getFromLocationAsyn(query);
        }
    }
}
