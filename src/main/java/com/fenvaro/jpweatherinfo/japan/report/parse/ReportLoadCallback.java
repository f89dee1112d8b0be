/*
 * Callback the report loader uses to deliver decoded items, with a separate failure hook.
 */
package com.fenvaro.jpweatherinfo.japan.report.parse;

import java.util.List;

public interface ReportLoadCallback {
    void onDataLoaded(List items);

    void onFailure();
}
