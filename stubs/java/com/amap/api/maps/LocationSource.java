/*
 * Plain stand-in for the AMap 3D map SDK's LocationSource: the real map needs native GL and a GPS
 * device; this keeps the activate/deactivate contract so the app's code runs.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {

        void onLocationChanged(Location location);
    }
}
