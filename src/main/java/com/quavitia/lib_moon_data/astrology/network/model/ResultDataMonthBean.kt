/*
 * Pairs a nullable data string with its non-null monthstr label.
 */
package com.quavitia.lib_moon_data.astrology.network.model

class ResultDataMonthBean(val data: String?, val monthstr: String)
