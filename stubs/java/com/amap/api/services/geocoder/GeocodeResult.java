/*
 * Plain stand-in for the AMap search SDK's GeocodeResult: the real SDK asks AMap's servers; the app
 * starts no forward geocoding, so this only keeps the type of OnGeocodeSearchListener so the app's
 * code runs.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
