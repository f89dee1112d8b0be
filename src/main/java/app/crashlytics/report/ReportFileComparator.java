/*
 * Chooses one of five comparisons by the type fixed at construction. Types 0 and 1 pass two Files
 * to CrashlyticsReportPersistence, 2 compares Doubles, 3 compares byte arrays, and any other value
 * passes two Uuids to Uuid.a. Because the comparator is raw, arguments of any other class fail
 * with ClassCastException.
 */
package app.crashlytics.report;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.Comparator;

import kotlin.uuid.Uuid;

public final class ReportFileComparator implements Comparator {
    public final int type;

    public ReportFileComparator(int type) {
        this.type = type;
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        switch (this.type) {
            case 0:
                return CrashlyticsReportPersistence.d((File) left, (File) right);
            case 1:
                return CrashlyticsReportPersistence.c((File) left, (File) right);
            case 2:
                return ((Double) left).compareTo((Double) right);
            case 3:
                byte[] leftBytes = (byte[]) left;
                byte[] rightBytes = (byte[]) right;
                // Arrays of unequal length are ordered by length alone, so {9} sorts before {1,
                // 2}. Arrays of equal length return the signed difference of their first unequal
                // bytes, so {1, 2} against {1, 5} gives -3, and (byte) 0x80, which is -128, sorts
                // before 0.
                if (leftBytes.length == rightBytes.length) {
                    for (int i = 0; i < leftBytes.length; i++) {
                        byte leftByte = leftBytes[i];
                        byte rightByte = rightBytes[i];
                        if (leftByte != rightByte) {
                            return leftByte - rightByte;
                        }
                    }
                    return 0;
                }
                return leftBytes.length - rightBytes.length;
            default:
                return Uuid.a((Uuid) left, (Uuid) right);
        }
    }
}
