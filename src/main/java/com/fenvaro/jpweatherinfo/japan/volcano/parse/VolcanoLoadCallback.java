/*
 * Callback the volcano loader uses to deliver items, or onFailure when its executor is shut down.
 */
package com.fenvaro.jpweatherinfo.japan.volcano.parse;

import java.util.List;

public interface VolcanoLoadCallback {
    void onDataLoaded(List items);

    void onFailure();
}
