/*
 * Stand-in for Tencent location (TencentLocationListener): receives fixes (error ERROR_OK) and the
 * host providers' on/off changes (status 1 on, 0 off), on the Looper given with the request.
 */
package com.tencent.map.geolocation;

public interface TencentLocationListener {

    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
