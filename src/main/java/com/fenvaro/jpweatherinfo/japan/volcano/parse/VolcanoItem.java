/*
 * Plain data for one volcano entry, filled by Gson from cached JSON.
 */
package com.fenvaro.jpweatherinfo.japan.volcano.parse;

public final class VolcanoItem {
    public String description;
    public String volcanoCode;
    public String volcanoName;
    public String region;
    public int level;
}
