package androidx.work.impl.model;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The statistics DAO's shared statement (written under the name its caller uses; kind 23: sets a
 * user's upload time, bound as 1 = upload time and 2 = id, see {@code BindingHolder.updateUploadTime}).
 */
public final class h_2 extends SharedSQLiteStatement {
    public final int kind;

    public h_2(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        return "UPDATE user SET upload_time = ? WHERE _id = ?";
    }
}
