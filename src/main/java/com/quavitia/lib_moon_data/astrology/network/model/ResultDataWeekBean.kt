/*
 * Pairs a nullable data string with its non-null weekstr label.
 */
package com.quavitia.lib_moon_data.astrology.network.model

class ResultDataWeekBean(val data: String?, val weekstr: String)
