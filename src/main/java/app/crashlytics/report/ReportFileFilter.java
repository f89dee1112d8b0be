/*
 * Picks a FilenameFilter rule by the type fixed at construction: type 0 delegates to
 * CrashlyticsReportPersistence.a, and every other value delegates to b, each getting the directory
 * and name unchanged.
 */
package app.crashlytics.report;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class ReportFileFilter implements FilenameFilter {
    public final int type;

    public ReportFileFilter(int type) {
        this.type = type;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        switch (this.type) {
            case 0:
                return CrashlyticsReportPersistence.a(file, name);
            default:
                return CrashlyticsReportPersistence.b(file, name);
        }
    }
}
