package androidx.work.impl.model;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.work.Data;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The work spec queries the app runs on WorkManager's database (written under the name its callers
 * use): a is the database, o the statement that prunes finished work nothing depends on; a(map)
 * and b(map) fill, for each work spec id in the map, its progress and its tags.
 */
public final class u_2 {
    public final RoomDatabase a;
    public final SharedSQLiteStatement o;

    public u_2(RoomDatabase database) {
        this.a = database;
        this.o = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (SELECT COUNT(*)=0 FROM dependency WHERE "
                        + "prerequisite_id=id AND work_spec_id NOT IN (SELECT id FROM workspec WHERE state IN (2, 3, 5)))";
            }
        };
    }

    /** The progress data of each work spec id in the map. */
    @SuppressWarnings("unchecked")
    public void a(HashMap map) {
        fill(map, "SELECT progress, work_spec_id FROM WorkProgress WHERE work_spec_id IN ", true);
    }

    /** The tags of each work spec id in the map. */
    @SuppressWarnings("unchecked")
    public void b(HashMap map) {
        fill(map, "SELECT tag, work_spec_id FROM WorkTag WHERE work_spec_id IN ", false);
    }

    @SuppressWarnings("unchecked")
    private void fill(HashMap map, String select, boolean progress) {
        if (map.isEmpty()) {
            return;
        }
        StringBuilder sql = new StringBuilder(select).append('(');
        Object[] args = map.keySet().toArray();
        for (int i = 0; i < args.length; i++) {
            sql.append(i == 0 ? "?" : ",?");
        }
        sql.append(')');
        Cursor cursor = a.query(sql.toString(), args);
        try {
            while (cursor.moveToNext()) {
                ArrayList list = (ArrayList) map.get(cursor.getString(1));
                if (list == null) {
                    continue;
                }
                if (progress) {
                    list.add(Data.fromByteArray(cursor.isNull(0) ? null : cursor.getBlob(0)));
                } else {
                    list.add(cursor.isNull(0) ? null : cursor.getString(0));
                }
            }
        } finally {
            cursor.close();
        }
    }
}
