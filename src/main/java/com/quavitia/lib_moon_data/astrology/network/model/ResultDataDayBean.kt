/*
 * Pairs a nullable data string with its non-null daystr label.
 */
package com.quavitia.lib_moon_data.astrology.network.model

class ResultDataDayBean(val data: String?, val daystr: String)
