/*
 * Stand-in for com.baidu.location.LocationClientOption (Baidu Location SDK, not served by any
 * registry here): how a LocationClient locates. The stand-in client always reports the same
 * configured place with its full address, so only the scan span changes what it does; the other
 * settings are accepted and have no effect.
 */
package com.baidu.location;

public class LocationClientOption {

    private int scanSpan = 0;

    /**
     * @param scanSpan milliseconds between fixes; below 1000 the client reports a single fix per
     *                 start()
     */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    /**
     * @param coorType coordinate system of the fixes ("bd09ll", "gcj02" ...); the stand-in
     *                 reports the configured coordinates as they are
     */
    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
    }

    public void setOpenGps(boolean openGps) {
    }
}
