/*
 * Gson TypeToken capturing List<TcDetailRoot> so cached JSON deserializes into typed roots.
 */
package com.fenvaro.jpweatherinfo.typhoon.info;

import com.fenvaro.jpweatherinfo.bean.TcDetailRoot;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class TcDetailRootListType extends TypeToken<List<TcDetailRoot>> {
    public TcDetailRootListType() {
    }
}
