/*
 * Fetches, caches and converts tropical cyclone track data. loadTrackList reads an index of
 * in-force cyclones from a JSON endpoint and then one detail document per listed code, saving the
 * combined list as JSON in shared preferences together with a timestamp. loadCachedTrackList reads
 * that saved list back. convertTrack turns one track point into a TcCallBackResult and requires
 * inputDateFormat and outputDateFormat to be assigned first; a null format throws
 * NullPointerException, which is not caught.
 */
package com.fenvaro.jpweatherinfo.typhoon.info;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.impl.model.f_2;

import app.holder.ValueHolder;

import com.fenvaro.jpweatherinfo.bean.TcDetailRoot;
import com.fenvaro.jpweatherinfo.bean.TcSource;
import com.fenvaro.jpweatherinfo.bean.TcTrack;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class TyphoonDataLoader extends ValueHolder {

    /**
     * Holds the time parsed by the latest convertTrack call and is overwritten on each call.
     */
    public long analysisTimeMillis;
    public SimpleDateFormat inputDateFormat;
    public SimpleDateFormat outputDateFormat;

    public TyphoonDataLoader(int i) {
        super(i);
    }

    /**
     * Uses the cache when sourceTime from f_2.j is within one hour of now; otherwise it fetches,
     * and after a failure it falls back to a cache under six hours old. The result may be null.
     */
    public static List<TcDetailRoot> loadTrackList(Context context) {
        List<TcDetailRoot> result = null;
        long sourceTime = f_2.j(context);
        //先判断是不是1小时内重复获取，以免ban掉了。
        if (Math.abs(sourceTime - System.currentTimeMillis()) < 1000 * 60 * 60) {
            result = loadCachedTrackList(context);
        }
        // Also reached within the hour when the cache is empty or unreadable.
        if (result == null) {
            //从网络获取数据
            try {
                List<TcDetailRoot> rootList = new ArrayList<>();
                boolean success = true;
                // The base URL can be overridden by the system property "weather.server"; the
                // current time in the query makes each request URL differ.
                String url = System.getProperty("weather.server", "https://severeweather.wmo.int") + "/v2/json/tc_inforce.json?_=" + System.currentTimeMillis();
                String json = ValueHolder.fetchUrlText(url);
                TcSource source = null;
                Gson gson = new Gson();
                // A null body marks the run as failed, and rootList stays empty.
                if (json != null) {
                    source = gson.fromJson(json, TcSource.class);
                } else {
                    success = false;
                }
                Objects.toString(source);
                // A fetched index with no entries leaves success true, so an empty list is cached
                // and returned.
                if (source != null && source.getInforce() != null && source.getInforce().size() > 0) {
                    List<List<String>> strengthInfo = source.getInforce();
                    for (List<String> track : strengthInfo) {
                        // The first string of each index entry is the code used to build the
                        // detail URL.
                        String code = track.get(0);
                        String trackDetailUrl = System.getProperty("weather.server", "https://severeweather.wmo.int") + "/v2/json/tc_" + code + ".json?_=" + System.currentTimeMillis();
                        String trackDetailJson = ValueHolder.fetchUrlText(trackDetailUrl);
                        TcDetailRoot trackDetail = null;
                        // One failed detail marks the whole run as failed, yet the details already
                        // fetched stay in rootList.
                        if (trackDetailJson != null) {
                            trackDetail = gson.fromJson(trackDetailJson, TcDetailRoot.class);
                            Objects.toString(trackDetail);
                            rootList.add(trackDetail);
                        } else {
                            success = false;
                        }
                    }
                }
                // The data and the time are written through two separate apply calls.
                if (success) {
                    //保存数据到磁盘或者其他地方。
                    String cachedJson = gson.toJson(rootList);
                    SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("JP_SP_Manager", Context.MODE_PRIVATE).edit();
                    editor.putString("library_parse_typhoon_source_data", cachedJson);
                    editor.apply();
                    //保存缓存时间
                    long cacheTime = System.currentTimeMillis();
                    editor = context.getApplicationContext().getSharedPreferences("JP_SP_Manager", Context.MODE_PRIVATE).edit();
                    editor.putLong("library_parse_typhoon_source_time", System.currentTimeMillis());
                    editor.apply();
                } else {
                    //当读取失败时候的逻辑与处理
                    //如果超过六个小时。
                    if (Math.abs(f_2.j(context) - System.currentTimeMillis()) > 1000 * 60 * 60 * 6) {
                        long cacheTime = System.currentTimeMillis();
                        SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("JP_SP_Manager", Context.MODE_PRIVATE).edit();
                        editor.putLong("library_parse_typhoon_source_time", System.currentTimeMillis());
                        editor.apply();
                        editor = context.getApplicationContext().getSharedPreferences("JP_SP_Manager", Context.MODE_PRIVATE).edit();
                        editor.putString("library_parse_typhoon_source_data", null);
                        editor.apply();
                    }
                }
                // Left null after a failed run while a cached list under six hours old is held, so
                // the cache fallback below is used.
                result = success || Math.abs(System.currentTimeMillis() - sourceTime) >= 1000 * 60 * 60 * 6
                        || loadCachedTrackList(context) == null ? rootList : null;
            } catch (Throwable e) {
                // Exceptions such as a Gson parse error or an empty index entry leave result null
                // so the cache fallback can still apply.
                e.printStackTrace();
            }
            // The cache is used as a fallback only after an exception or a failed run and only
            // when the cache is under six hours old.
            if (result == null && Math.abs(System.currentTimeMillis() - sourceTime) < 1000 * 60 * 60 * 6)
                result = loadCachedTrackList(context);
        }
        return result;
    }

    /**
     * Returns null when nothing is stored, when the stored string is empty or when parsing throws.
     */
    public static List<TcDetailRoot> loadCachedTrackList(Context context) {
        List<TcDetailRoot> result = null;
        try {
            String cached = context.getApplicationContext().getSharedPreferences("JP_SP_Manager", Context.MODE_PRIVATE).getString("library_parse_typhoon_source_data", null);
            if (cached != null && cached.length() > 0) {
                Gson gson = new Gson();
                // The TypeToken subclass supplies the generic list type that a plain class literal
                // cannot express.
                result = gson.fromJson(cached, new TcDetailRootListType().getType());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Non-numeric coordinates throw NumberFormatException, which is not caught here and reaches
     * the caller.
     */
    public TcCallBackResult convertTrack(TcTrack track) {
        TcCallBackResult result = new TcCallBackResult();
        result.lat = Double.parseDouble(track.getLat());
        result.lng = Double.parseDouble(track.getLng());
        result.name = track.getTc_name();
        result.intensity = track.getIntensity();
        result.windSpeed = track.getMax_wind_speed();
        result.moveDirection = track.getMovement_direction();
        result.pressure = track.getPressure();

        // If parsing fails, analysisTime keeps the raw string and analysisTimeMillis keeps its
        // previous value.
        try {
            Date date = inputDateFormat.parse(track.getAnalysis_time());
            analysisTimeMillis = date.getTime();
            result.analysisTime = outputDateFormat.format(analysisTimeMillis);
        } catch (ParseException e) {
            e.printStackTrace();

            result.analysisTime = track.getAnalysis_time();
        }

        return result;
    }
}
