/*
 * Locates the device once through AMap's location client. One instance serves the whole app:
 * getInstance hands back the same object for every context. start asks for a single
 * high-accuracy fix and reports it to the listener set last; stop cancels a fix not yet reported
 * and releases the client. A start while a fix is pending starts over, so one fix runs at a time.
 */
package com.milatec.map.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class MilaTecLocationApi implements AMapLocationListener {

    private static MilaTecLocationApi instance;

    /**
     * The application context of the last getInstance call; activity contexts are not kept.
     */
    private Context context;
    private AMapLocationClient locationClient;
    private LocationListener locationListener;

    private MilaTecLocationApi() {
    }

    public static synchronized MilaTecLocationApi getInstance(Context context) {
        if (instance == null) {
            instance = new MilaTecLocationApi();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public MilaTecLocationApi setLocationListener(LocationListener listener) {
        this.locationListener = listener;
        return this;
    }

    public void start() {
        stop();
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClient = new AMapLocationClient(context);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    public void stop() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (locationListener == null) return;
        // Error code 0 means a usable fix.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            locationListener.onLocationSuccess(aMapLocation);
        } else {
            locationListener.onLocationFail();
        }
    }
}
