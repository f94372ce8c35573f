/*
 * Stand-in for Tencent location (TencentLocationManager), a plain stand-in for the location service
 * (the real SDK needs its native library). Fixes come from the host: android.location.LocationManager
 * updates of the GPS (when the request allows it) and network providers, and, at once, the newest
 * last known location of those providers. Each becomes a TencentLocation, with the address from
 * android.location.Geocoder when the request level wants it and the host has a geocoder, delivered
 * on the given Looper. A single fresh request ends after its first fix and leaves the listener's
 * continuous updates running; removeUpdates ends both. The request calls return 0,
 * or 1 when the host has no usable provider or location permission. The coordinate type is taken
 * and not applied: the host's WGS-84 coordinates are passed on unconverted.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TencentLocationManager {

    private static TencentLocationManager instance;

    private final Context context;
    private final Map<TencentLocationListener, HostListener> continuous = new HashMap<>();
    private final Map<TencentLocationListener, HostListener> single = new HashMap<>();

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new TencentLocationManager(context);
        }
        return instance;
    }

    public void setCoordinateType(int coordinateType) {
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        return request(request, listener, looper, false);
    }

    public int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        return request(request, listener, looper, true);
    }

    public synchronized void removeUpdates(TencentLocationListener listener) {
        stop(continuous.remove(listener));
        stop(single.remove(listener));
    }

    private void stop(HostListener host) {
        if (host != null) {
            host.stopped = true;
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                locationManager.removeUpdates(host);
            }
        }
    }

    private synchronized int request(TencentLocationRequest request, TencentLocationListener listener,
                                     Looper looper, boolean once) {
        if (request == null) {
            request = TencentLocationRequest.create();
        }
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        Map<TencentLocationListener, HostListener> registrations = once ? single : continuous;
        stop(registrations.remove(listener));
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return 1;
        }
        List<String> providers = new ArrayList<>();
        List<String> hostProviders = locationManager.getAllProviders();
        if (request.isAllowGPS() && hostProviders.contains(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (hostProviders.contains(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        if (providers.isEmpty()) {
            return 1;
        }
        final HostListener host = new HostListener(listener, request, once);
        Location newest = null;
        try {
            for (String provider : providers) {
                locationManager.requestLocationUpdates(provider, request.getInterval(), 0f, host, looper);
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
            }
        } catch (SecurityException e) {
            locationManager.removeUpdates(host);
            return 1;
        }
        registrations.put(listener, host);
        if (newest != null) {
            final Location fix = newest;
            new Handler(looper).post(new Runnable() {
                @Override
                public void run() {
                    host.onLocationChanged(fix);
                }
            });
        }
        return 0;
    }

    private String addressOf(Location location) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            Address address = addresses.get(0);
            StringBuilder text = new StringBuilder();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                text.append(address.getAddressLine(i));
            }
            return text.length() > 0 ? text.toString() : address.getFeatureName();
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Turns the host's callbacks for one app listener into TencentLocationListener calls. */
    private class HostListener implements LocationListener {
        private final TencentLocationListener listener;
        private final TencentLocationRequest request;
        private final boolean once;
        volatile boolean stopped;

        HostListener(TencentLocationListener listener, TencentLocationRequest request, boolean once) {
            this.listener = listener;
            this.request = request;
            this.once = once;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (stopped) {
                return;
            }
            if (once) {
                synchronized (TencentLocationManager.this) {
                    if (single.get(listener) == this) {
                        single.remove(listener);
                    }
                    stop(this);
                }
            }
            String address = request.getRequestLevel() == 0 ? null : addressOf(location);
            listener.onLocationChanged(new TencentLocation(location.getLatitude(), location.getLongitude(),
                    location.getAccuracy(), location.getProvider(), address), TencentLocation.ERROR_OK, "OK");
        }

        @Override
        public void onProviderEnabled(String provider) {
            listener.onStatusUpdate(provider, 1, "enabled");
        }

        @Override
        public void onProviderDisabled(String provider) {
            listener.onStatusUpdate(provider, 0, "disabled");
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    }
}
