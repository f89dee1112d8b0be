package com.fenvaro.jpweatherinfo.bean;

import java.util.TimeZone;

/**
 * Place and instant that the sun and moon calculations work on.
 */
public class CityInfo {
    public double mLatitude;
    public double mLongitude;
    public TimeZone mTimeZone;
    public long mTimeInMillis;

    public static CityInfo createCityInfo(double latitude, double longitude, long timeInMillis, TimeZone timeZone) {
        CityInfo cityInfo = new CityInfo();
        cityInfo.mLatitude = latitude;
        cityInfo.mLongitude = longitude;
        cityInfo.mTimeInMillis = timeInMillis;
        cityInfo.mTimeZone = timeZone;
        return cityInfo;
    }
}
