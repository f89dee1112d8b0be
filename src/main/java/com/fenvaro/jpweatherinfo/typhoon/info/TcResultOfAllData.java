/*
 * Holds a name and an untyped result list; toString prints that list under the key mResult.
 */
package com.fenvaro.jpweatherinfo.typhoon.info;

import java.util.ArrayList;

public final class TcResultOfAllData {

    public String name;

    public ArrayList results;


    @Override
    public String toString() {
        return "TcResultOfAllData{" +
                "name='" + name + '\'' +
                ", mResult=" + results +
                '}';
    }
}
