/*
 * Holds one track entry as thirteen string fields, each read only through its getter and never set
 * by the shown code, and toString dumps every one of them. Position, pressure, speeds and the
 * other measurements stay as text here, so any arithmetic or comparison has to parse them first.
 */
package com.fenvaro.jpweatherinfo.bean;

public class TcTrack {
    private String analysis_time;

    private String intensity;

    private String tc_name;

    private String tc_id;

    /**
     * Kept as a string, so a caller plotting the point must parse it and handle the case where it
     * is null or not a number; the same holds for lng.
     */
    private String lat;

    private String lng;

    private String speed_of_movement;

    private String movement_direction;

    private String pressure;

    private String max_wind_speed;

    private String gust;

    /**
     * A single string, so the radii come in whatever text form the source gives; no structure is
     * parsed here.
     */
    private String wind_radii;

    private String center_id;

    /**
     * 解析时刻
     */
    public String getAnalysis_time() {
        return analysis_time;
    }

    /**
     * 分析中心编号
     */
    public String getCenter_id() {
        return center_id;
    }

    /**
     * 最大风速的突发
     */
    public String getGust() {
        return gust;
    }

    /**
     * 强度
     */
    public String getIntensity() {
        return intensity;
    }

    /**
     * 纬度
     */
    public String getLat() {
        return lat;
    }

    /**
     * 经度
     */
    public String getLng() {
        return lng;
    }

    /**
     * 最大风速
     */
    public String getMax_wind_speed() {
        return max_wind_speed;
    }

    /**
     * 移动方向
     */
    public String getMovement_direction() {
        return movement_direction;
    }

    /**
     * 中心气压
     */
    public String getPressure() {
        return pressure;
    }

    /**
     * 移动速度
     */
    public String getSpeed_of_movement() {
        return speed_of_movement;
    }

    /**
     * 编号
     */
    public String getTc_id() {
        return tc_id;
    }

    /**
     * 名称
     */
    public String getTc_name() {
        return tc_name;
    }

    /**
     * 风圈情报
     */
    public String getWind_radii() {
        return wind_radii;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null' in quotes and
        // looks the same as the literal text null.
        return "TcTrack{" +
                "analysis_time='" + analysis_time + '\'' +
                ", intensity='" + intensity + '\'' +
                ", tc_name='" + tc_name + '\'' +
                ", tc_id='" + tc_id + '\'' +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", speed_of_movement='" + speed_of_movement + '\'' +
                ", movement_direction='" + movement_direction + '\'' +
                ", pressure='" + pressure + '\'' +
                ", max_wind_speed='" + max_wind_speed + '\'' +
                ", gust='" + gust + '\'' +
                ", wind_radii='" + wind_radii + '\'' +
                ", center_id='" + center_id + '\'' +
                '}';
    }
}
