/*
 * Plain stand-in for the AMap location SDK's AMapLocation: the real one comes from a GPS device and
 * AMap's servers; this keeps a position and an error code (0 = usable fix) so the app's code runs.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private int errorCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    /**
     * 0 when the fix is usable; any other value means the fix failed.
     */
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
