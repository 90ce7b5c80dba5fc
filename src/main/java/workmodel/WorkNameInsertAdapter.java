/*
 * A Room insertion adapter: for each WorkName inserted, bind fills the statement that createQuery
 * returns.
 */
package workmodel;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.model.WorkName;

/**
 * Writes a work name into the WorkName table; a name it already holds is kept.
 */
public final class WorkNameInsertAdapter extends EntityInsertionAdapter<WorkName> {
    public WorkNameInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, WorkName value) {
        // Indexes are 1-based and follow the column order in createQuery, so the two must change
        // together.
        statement.bindString(1, value.name);
        statement.bindString(2, value.workSpecId);
    }
}
