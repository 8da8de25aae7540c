/*
 * Lets the user pick a service location on a map. The camera starts on the cached position, or on
 * a fresh location fix when none is cached, and a marker stays pinned to the map centre. Every
 * finished camera move searches the places within SEARCH_RADIUS metres of the new centre and lists
 * them below the map. Tapping a place returns it under "locationResult" with RESULT_OK; the search
 * bar opens LocationSearchAty instead and passes its result on unchanged. The MapView gets every
 * activity lifecycle call, as the map needs.
 */
package com.milatec.infanttuinaclient.ui.location.map;

import android.Manifest;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.permission.PermissionFail;
import cn.zero.android.common.permission.PermissionSuccess;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.config.ProjectCache;
import com.milatec.infanttuinaclient.dec.DpLinearLayoutDecoration;
import com.milatec.infanttuinaclient.ui.BaseAty;
import com.milatec.infanttuinaclient.ui.location.map.adt.LocationMapAdt;
import com.milatec.infanttuinaclient.ui.location.search.LocationSearchAty;
import com.milatec.map.location.LocationListener;
import com.milatec.map.location.MilaTecLocationApi;

/**
 * 地图选点
 */
public class LocationMapAty extends BaseAty {

    public static final String RESULT_LOCATION = "locationResult";

    @BindView(R.id.location_map_tv_search)
    TextView locationMapTvSearch;
    @BindView(R.id.location_map_mv_map)
    MapView locationMapMvMap;
    @BindView(R.id.location_map_rv_content)
    RecyclerView locationMapRvContent;

    /** 关键字搜索请求码 */
    private static final int REQUEST_CODE_SEARCH = 1;
    /** Zoom the camera starts with. */
    private static final int DEFAULT_ZOOM_LEVEL = 17;
    /** Radius in metres of the nearby search around the camera centre. */
    private static final int SEARCH_RADIUS = 1000;
    /** Same place types as LocationSearchAty. */
    private static final String POI_TYPES = "200000|990000|190000|170000|160000|150000|140000|130000|120000|110000|100000|090000|080000|070000|060000|050000|020000|010000";

    private AMap aMap;
    private Marker marker;
    private PoiSearch poiSearch;
    private LocationMapAdt mLocationMapAdt;

    /** Cached or located position, as strings like ProjectCache keeps them. */
    private String lat;
    private String lng;
    /** Centre of the last search, so one camera position is searched only once. */
    private LatLonPoint searchCenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_location_map;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {
        lat = ProjectCache.getLat();
        lng = ProjectCache.getLng();
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle(R.string.location_map_title);
        backBtn(R.drawable.icon_back);
        initRecycler();
        initMap();
        initSearch();
    }

    @Override
    protected void requestData() {
        // 没有定位数据时先定位
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            requestPermissions(304,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            moveToLocation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Must run before getMap, passing the saved state so the map can restore itself.
        locationMapMvMap.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        locationMapMvMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        locationMapMvMap.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationMapMvMap.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        locationMapMvMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A place picked by keyword is handed on to the caller unchanged.
        if (REQUEST_CODE_SEARCH == requestCode && RESULT_OK == resultCode) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @OnClick(R.id.location_map_tv_search)
    public void onViewClicked() {
        startActivityForResult(LocationSearchAty.class, null, REQUEST_CODE_SEARCH);
    }

    @PermissionSuccess(requestCode = 304)
    public void requestSuccess() {
        MilaTecLocationApi.getInstance(this).setLocationListener(new LocationListener() {
            @Override
            public void onLocationSuccess(AMapLocation aMapLocation) {
                // Stopped on the first fix so the camera is not moved again.
                MilaTecLocationApi.getInstance(LocationMapAty.this).stop();
                lat = aMapLocation.getLatitude() + "";
                lng = aMapLocation.getLongitude() + "";
                ProjectCache.saveLatLng(lat, lng);
                moveToLocation();
            }

            @Override
            public void onLocationFail() {
                MilaTecLocationApi.getInstance(LocationMapAty.this).stop();
                showToast(R.string.locate_error_hint);
            }
        }).start();
    }

    @PermissionFail(requestCode = 304)
    public void requestFailure() {
        showToast(R.string.locate_error_hint);
    }

    private void initRecycler() {
        locationMapRvContent.setLayoutManager(new LinearLayoutManager(this));
        locationMapRvContent.addItemDecoration(new DpLinearLayoutDecoration(this, 1, 1));
        mLocationMapAdt = new LocationMapAdt(null);
        mLocationMapAdt.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty, locationMapRvContent, false));
        mLocationMapAdt.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra(RESULT_LOCATION, mLocationMapAdt.getItem(position));
            setResult(RESULT_OK, intent);
            finish();
        });
        locationMapRvContent.setAdapter(mLocationMapAdt);
    }

    private void initMap() {
        aMap = locationMapMvMap.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Only finished moves search, so a drag searches once where it comes to rest.
                searchNearby(new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude));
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

    private void initSearch() {
        PoiSearch.Query query = new PoiSearch.Query("", POI_TYPES, "");
        query.setPageSize(20);
        query.setPageNum(1);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                mLocationMapAdt.setNewData(null == result ? null : result.getPois());
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int rCode) {

            }
        });
    }

    /**
     * 绘制 mark，固定在地图中心
     */
    private void addMarkerInMapCenter() {
        LatLng latLng = aMap.getCameraPosition().target;
        Point point = aMap.getProjection().toScreenLocation(latLng);
        MarkerOptions markerOptions = new MarkerOptions();
        // Anchored at horizontal middle and bottom edge, so the marker's tip marks the centre.
        markerOptions.anchor(0.5f, 1.0f);
        marker = aMap.addMarker(markerOptions);
        marker.setPositionByPixels(point.x, point.y);
        marker.setZIndex(1.0f);
    }

    /**
     * Moves the camera to the current position and lists the places around it.
     */
    private void moveToLocation() {
        LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM_LEVEL));
        searchNearby(new LatLonPoint(latLng.latitude, latLng.longitude));
    }

    /**
     * 搜索周边
     */
    private void searchNearby(LatLonPoint center) {
        // The camera callback may report the position just searched by moveToLocation.
        if (null != searchCenter && searchCenter.getLatitude() == center.getLatitude()
                && searchCenter.getLongitude() == center.getLongitude()) {
            return;
        }
        searchCenter = center;
        poiSearch.getQuery().setPageNum(1);
        poiSearch.setBound(new PoiSearch.SearchBound(center, SEARCH_RADIUS));
        poiSearch.searchPOIAsyn();
    }
}
