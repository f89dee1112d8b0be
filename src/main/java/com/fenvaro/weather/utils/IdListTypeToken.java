package com.fenvaro.weather.utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson needs a concrete subclass so the element type of the saved tile id list survives erasure.
 * The ids are read back as Integer, the type the tile adapters cast them to.
 */
class IdListTypeToken extends TypeToken<ArrayList<Integer>> {
    IdListTypeToken() {
    }
}
