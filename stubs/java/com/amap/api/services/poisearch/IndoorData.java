/*
 * Plain stand-in for the AMap search SDK's IndoorData: the real SDK asks AMap's servers; this keeps
 * a place's floor name ("" for the stand-in's places, which are all outdoors) so the app's code
 * runs.
 */
package com.amap.api.services.poisearch;

public class IndoorData {

    private final String floorName;

    public IndoorData(String floorName) {
        this.floorName = floorName;
    }

    public String getFloorName() {
        return floorName;
    }
}
