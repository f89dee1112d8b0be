package utils;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.u_2;

/**
 * The app's hold on WorkManager's own parts: its database (with the work spec queries TaskRunnable
 * runs, kinds 21 and 23) and the processor of the running work.
 */
public final class WorkManagerCore {
    public final Database database;
    public final WorkProcessor processor;

    public WorkManagerCore(WorkDatabase workDatabase, WorkProcessor processor) {
        this.database = new Database(workDatabase);
        this.processor = processor;
    }

    public static final class Database {
        public final WorkDatabase db;
        private u_2 workSpecDao;

        Database(WorkDatabase db) {
            this.db = db;
        }

        public synchronized u_2 workSpecDao() {
            if (workSpecDao == null) {
                workSpecDao = new u_2(db);
            }
            return workSpecDao;
        }
    }
}
