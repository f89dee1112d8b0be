package androidx.work.impl.model;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.analytics.User;

/**
 * The statistics DAO's delete (kind 9) and update (kind 10) adapters for the {@code user} table
 * (written under the name its caller, {@code BindingHolder} kind 0, uses).
 */
public final class b_2 extends EntityDeletionOrUpdateAdapter<Object> {
    public final int kind;

    public b_2(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        if (kind == 9) {
            return "DELETE FROM `user` WHERE `_id` = ?";
        }
        return "UPDATE OR ABORT `user` SET `_id` = ?,`upload_time` = ? WHERE `_id` = ?";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        User user = (User) entity;
        if (kind == 9) {
            statement.bindString(1, user.getId());
        } else {
            statement.bindString(1, user.getId());
            statement.bindLong(2, user.getUploadTime());
            statement.bindString(3, user.getId());
        }
    }
}
