// Stand-in for the Baidu location SDK: the client options. Only the scan span changes what the
// stand-in does; the rest are stored and have no effect. Only what this app calls.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    /** Stored only. */
    public boolean isNeedNewVersionRgc;

    /** Milliseconds between fixes; below 1000 means a single fix. */
    int scanSpan;
    private boolean openGps;
    private boolean locationNotify;
    private String coorType;
    private LocationMode locationMode;
    private boolean needAddress;
    private int wifiCacheTimeOut;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setLocationNotify(boolean locationNotify) {
        this.locationNotify = locationNotify;
    }

    /** Stored only: fixes are handed on in the coordinates the platform gives (WGS84). */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setWifiCacheTimeOut(int wifiCacheTimeOut) {
        this.wifiCacheTimeOut = wifiCacheTimeOut;
    }
}
