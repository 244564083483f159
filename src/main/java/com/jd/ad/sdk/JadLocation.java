/*
 * Holds a latitude and longitude pair, where both at 0.0 means no position was given.
 */
package com.jd.ad.sdk;

import androidx.annotation.NonNull;

/**
 * 地理位置信息。
 */
public class JadLocation {
    /**
     * 纬度，默认为0.0。
     */
    public double latitude = 0.0;
    /**
     * 经度，默认为0.0。
     */
    public double longitude = 0.0;

    /**
     * 构造函数，设置纬度和经度。
     *
     * @param lat 纬度。
     * @param lon 经度。
     */
    public JadLocation(double lat, double lon) {
        // There is no range check: any double is stored as given.
        latitude = lat;
        longitude = lon;
    }

    /**
     * 返回纬度。
     *
     * @return 纬度。
     */
    public double getLatitude() {
        return latitude;
    }

    /**
     * 返回经度。
     *
     * @return 经度。
     */
    public double getLongitude() {
        return longitude;
    }

    /**
     * 是否存在坐标。
     *
     * @return true存在坐标数据，false不存在坐标数据。
     */
    public boolean hasCoordinates() {
        // Double.compare counts -0.0 and NaN as different from 0.0, so only an exact (0.0, 0.0)
        // pair, the default, reports no coordinates. For example, (0.0, 12.5) returns true.
        if (Double.compare(latitude, 0.0) != 0 || Double.compare(longitude, 0.0) != 0) {
            return true;
        }
        return false;
    }

    /**
     * 设置纬度。
     *
     * @param latitude 纬度。
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * 设置经度。
     *
     * @param longitude 经度。
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @NonNull
    public double[] toArray() {
        // The array order is latitude at index 0, then longitude at index 1, matching toString.
        double[] position = new double[2];
        position[0] = latitude;
        position[1] = longitude;
        return position;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("JadLocation{");
        sb.append("lat=").append(latitude);
        sb.append(", lon=").append(longitude);
        sb.append('}');
        return sb.toString();
    }
}
