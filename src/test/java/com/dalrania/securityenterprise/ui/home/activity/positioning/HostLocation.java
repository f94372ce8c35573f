package com.dalrania.securityenterprise.ui.home.activity.positioning;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.test.core.app.ApplicationProvider;

import com.mylhyl.acp.Acp;
import com.tencent.map.geolocation.TencentLocationManager;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/** The host's location as a test sets it: permission, GPS switch and the fix the provider gives. */
public final class HostLocation {

    /**
     * Drops the stand-ins' singletons (Acp, TencentLocationManager): they keep the application of
     * the test that first used them, and each test runs on a new one.
     */
    public static void forgetEarlierTests() throws Exception {
        for (Class<?> type : new Class<?>[]{Acp.class, TencentLocationManager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    public static void grant() {
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static void gps(boolean on) {
        shadowOf(manager()).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /** Permission granted, GPS on, and this fix as the provider's last known location. */
    public static void fix(double latitude, double longitude) {
        grant();
        gps(true);
        shadowOf(manager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(latitude, longitude));
    }

    /** A new fix from the provider while a request runs. */
    public static void move(double latitude, double longitude) {
        shadowOf(manager()).simulateLocation(location(latitude, longitude));
    }

    private static Location location(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private static LocationManager manager() {
        return (LocationManager) ApplicationProvider.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
