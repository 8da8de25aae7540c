/*
 * Plain stand-in for the AMap 3D map SDK's MapView: the real one needs native GL and AMap's tile
 * servers; this is a plain FrameLayout (usable from XML) that keeps an AMap and takes the
 * activity's lifecycle calls so the app's code runs. The camera is saved into and restored from
 * the instance state.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;

public class MapView extends FrameLayout {

    private static final String KEY_CAMERA = "com.amap.api.maps.MapView.camera";

    private final AMap aMap = new AMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMap getMap() {
        return aMap;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CAMERA)) {
            double[] camera = savedInstanceState.getDoubleArray(KEY_CAMERA);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(camera[0], camera[1]), (float) camera[2]));
        }
    }

    public void onResume() {
        aMap.onResume();
    }

    public void onPause() {
    }

    public void onDestroy() {
        aMap.onDestroy();
    }

    public void onSaveInstanceState(Bundle outState) {
        LatLng target = aMap.getCameraPosition().target;
        outState.putDoubleArray(KEY_CAMERA, new double[]{target.latitude, target.longitude, aMap.getCameraPosition().zoom});
    }
}
