package com.fenvaro.jpweatherinfo.bean;

/**
 * One forecast point of a typhoon (the "forecast" list of {@link TcDetailRoot}). Nothing reads its
 * values yet, so none are mapped; Gson skips the JSON fields it does not declare.
 */
public class TcForecast {
}
