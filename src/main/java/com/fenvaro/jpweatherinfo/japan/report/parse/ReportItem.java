/*
 * Plain data for one area's report entry, filled by Gson from cached JSON.
 */
package com.fenvaro.jpweatherinfo.japan.report.parse;

public final class ReportItem {
    public String areaCode;
    public String areaName;
    public String warningText;
}
