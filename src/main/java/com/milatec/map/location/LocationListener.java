/*
 * Receives the answer of a MilaTecLocationApi fix: a usable position, or a failure.
 */
package com.milatec.map.location;

import com.amap.api.location.AMapLocation;

public interface LocationListener {

    /**
     * A usable fix (error code 0).
     */
    void onLocationSuccess(AMapLocation aMapLocation);

    /**
     * The fix failed.
     */
    void onLocationFail();
}
