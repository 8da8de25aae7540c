/*
 * Plain stand-in for the AMap search SDK's IndoorData: the real SDK asks AMap's servers; this keeps
 * a place's floor name so the app's code runs (the stand-in's places are all outdoors and have
 * none).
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
