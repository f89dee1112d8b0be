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
    /** The instant the sun page shows, and its date in the city's zone (D_MONTH from 1). */
    public long localTime;
    public int D_YEAR;
    public int D_MONTH;
    public int D_DAY;

    public static CityInfo createCityInfo(double latitude, double longitude, long timeInMillis, TimeZone timeZone) {
        CityInfo cityInfo = new CityInfo();
        cityInfo.mLatitude = latitude;
        cityInfo.mLongitude = longitude;
        cityInfo.mTimeInMillis = timeInMillis;
        cityInfo.mTimeZone = timeZone;
        return cityInfo;
    }
}
