package com.fenvaro.jpweatherinfo.typhoon.info;

/**
 * One storm position for display. windSpeed is a string taken as knots, as toString reports;
 * distance is set only for the nearest match.
 */
public final class TcCallBackResult {
    public String name;
    public String intensity;
    public String windSpeed;
    public String moveDirection;
    public String pressure;
    public String analysisTime;
    public double distance;

    public double lat, lng;

    public boolean selected;

    /**
     * True for a forecast point (drawn dashed on the typhoon map), false for an observed track point.
     */
    public boolean isForecast;

    @Override
    public String toString() {
        return "TcCallBackResult{" +
                "lat=" + lat +
                ", lng=" + lng +
                ", name='" + name + '\'' +
                ", intensity='" + intensity + '\'' +
                ", windSpeed='" + windSpeed + '\'' +
                ", windSpeedUnit='kt'" +
                ", moveDirection='" + moveDirection + '\'' +
                '}';
    }
}
