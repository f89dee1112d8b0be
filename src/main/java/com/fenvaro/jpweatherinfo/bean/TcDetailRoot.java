/*
 * Holds one detail record: a numeric sys_id, a gts string and lists of TcForecast and TcTrack
 * entries. The fields are exposed only through getters, and nothing shown assigns them.
 */
package com.fenvaro.jpweatherinfo.bean;

import java.util.List;

public class TcDetailRoot {
    private long sys_id;
    
    private List<TcForecast> forecast;
    
    private String gts;
    
    private List<TcTrack> track;
    
    public List<TcForecast> getForecast() {
        return forecast;
    }
    
    public long getSys_id() {
        return sys_id;
    }
    
    public List<TcTrack> getTrack() {
        return track;
    }
    
    
    @Override
    public String toString() {
        // forecast is left out of the text, so only sys_id, track and gts appear.
        return "TcDetailRoot{" +
                "sys_id=" + sys_id +
                ", track=" + track +
                ", gts='" + gts + '\'' +
                '}';
    }
}
