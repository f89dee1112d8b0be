package androidx.work.impl.model;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.analytics.User;

/**
 * The statistics DAO's insertion adapter (written under the name its caller uses; kind 4: rows of
 * the {@code user} table, see {@code BindingHolder.insertAll}).
 */
public final class t_2 extends EntityInsertionAdapter<Object> {
    public final int kind;

    public t_2(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        return "INSERT OR ABORT INTO `user` (`_id`,`upload_time`) VALUES (?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        User user = (User) entity;
        statement.bindString(1, user.getId());
        statement.bindLong(2, user.getUploadTime());
    }
}
