/*
 * Plain stand-in for the AMap location SDK's AMapLocationClient: the real one needs a GPS device and
 * AMap's servers; this keeps the start/stop cycle and reports, on the main thread, the position
 * set in the system property "amap.location" ("lat,lng") so the app's code runs.
 * Unset: the default position 22.5431,114.0579 (Shenzhen, Futian). Set to "": the fix fails
 * (an AMapLocation whose error code is not 0).
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    /**
     * Name of the system property that holds the device position as "lat,lng".
     */
    public static final String PROPERTY_LOCATION = "amap.location";
    public static final double DEFAULT_LATITUDE = 22.5431;
    public static final double DEFAULT_LONGITUDE = 114.0579;
    /**
     * Error code of a failed fix (AMap uses 12 for "no location permission / no position").
     */
    public static final int ERROR_CODE_FAILURE = 12;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    /**
     * Counts startLocation calls; a posted report is dropped when a stop or a newer start came
     * after it.
     */
    private int session;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Reports one fix on the main thread. The stand-in has no moving device, so it reports once
     * per start whether or not the option asks for a single fix.
     */
    public void startLocation() {
        started = true;
        final int current = ++session;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started || current != session || listener == null) return;
                listener.onLocationChanged(currentLocation());
            }
        });
    }

    public void stopLocation() {
        started = false;
        session++;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /**
     * Builds the fix from the "amap.location" property.
     */
    private static AMapLocation currentLocation() {
        AMapLocation location = new AMapLocation("lbs");
        String value = System.getProperty(PROPERTY_LOCATION);
        if (value == null) {
            location.setLatitude(DEFAULT_LATITUDE);
            location.setLongitude(DEFAULT_LONGITUDE);
        } else if (value.trim().isEmpty()) {
            location.setErrorCode(ERROR_CODE_FAILURE);
        } else {
            String[] latLng = value.split(",");
            location.setLatitude(Double.parseDouble(latLng[0].trim()));
            location.setLongitude(Double.parseDouble(latLng[1].trim()));
        }
        return location;
    }
}
