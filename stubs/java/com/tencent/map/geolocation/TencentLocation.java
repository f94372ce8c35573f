/*
 * Stand-in for Tencent location (TencentLocation): one fix, as TencentLocationManager builds it from
 * the host's android.location.Location (coordinates, accuracy, provider) and, when the request
 * wants names, the address the host's Geocoder gives for it (null when it gives none).
 */
package com.tencent.map.geolocation;

public class TencentLocation {

    /** The error code of a good fix. */
    public static final int ERROR_OK = 0;

    private final double latitude;
    private final double longitude;
    private final float accuracy;
    private final String provider;
    private final String address;

    TencentLocation(double latitude, double longitude, float accuracy, String provider, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.provider = provider;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** In metres. */
    public float getAccuracy() {
        return accuracy;
    }

    public String getProvider() {
        return provider;
    }

    public String getAddress() {
        return address;
    }
}
