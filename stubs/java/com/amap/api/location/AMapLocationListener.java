/*
 * Plain stand-in for the AMap location SDK's AMapLocationListener: the real one is fed by a GPS
 * device and AMap's servers; this keeps the callback so the app's code runs.
 */
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation aMapLocation);
}
