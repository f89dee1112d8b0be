/*
 * Captures the generic List of VolcanoItem type so Gson can decode whole lists.
 */
package com.fenvaro.jpweatherinfo.japan.volcano.parse;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class VolcanoListTypeToken extends TypeToken<List<VolcanoItem>> {
}
