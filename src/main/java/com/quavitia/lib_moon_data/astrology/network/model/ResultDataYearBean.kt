/*
 * Pairs a nullable data string with its non-null yearstr label.
 */
package com.quavitia.lib_moon_data.astrology.network.model

class ResultDataYearBean(val data: String?, val yearstr: String)
