/*
 * Captures the generic List of ReportItem type so Gson can decode whole lists.
 */
package com.fenvaro.jpweatherinfo.japan.report.parse;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ReportListTypeToken extends TypeToken<List<ReportItem>> {
}
