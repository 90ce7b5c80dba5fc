/*
 * Reads and writes work-name rows through a Room database, and can also hold plain views or paired
 * int and float arrays. The database constructor pairs the database with an insert adapter. insert
 * and getNamesForWorkSpecId rely on that pairing, because they cast both fields. The other
 * constructors fill the same fields with views or arrays.
 */
package app.binding;

import android.database.Cursor;
import android.view.View;

import androidx.work.impl.WorkDatabase_Impl;

import java.util.ArrayList;

import androidx.work.impl.model.WorkName;
import workmodel.WorkNameInsertAdapter;
import workmodel.WorkNameStore;

public final class WorkNameDao implements WorkNameStore {
    public final Object database;
    public final Object callback;

    public WorkNameDao(View first, View second) {
        this.database = first;
        this.callback = second;
    }

    public WorkNameDao(WorkDatabase_Impl database) {
        this.database = database;
        this.callback = new WorkNameInsertAdapter(database);
    }

    /**
     * Two ints sit at positions 0 and 1. For example, (a, b) gives the arrays {a, b} and {0.0,
     * 1.0}.
     */
    public WorkNameDao(int start, int end) {
        this.database = new int[]{start, end};
        this.callback = new float[]{0.0f, 1.0f};
    }

    /**
     * Three ints are spaced at 0, 0.5 and 1, so the middle value sits halfway.
     */
    public WorkNameDao(int start, int mid, int end) {
        this.database = new int[]{start, mid, end};
        this.callback = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * Both arrays are sized from colors. positions needs at least as many entries, or get throws
     * IndexOutOfBoundsException, and a null element throws NullPointerException when it is
     * unboxed.
     */
    public WorkNameDao(ArrayList<Integer> colors, ArrayList<Float> positions) {
        this.database = new int[colors.size()];
        this.callback = new float[colors.size()];
        for (int i = 0; i < colors.size(); i++) {
            ((int[]) this.database)[i] = colors.get(i);
            ((float[]) this.callback)[i] = positions.get(i);
        }
    }

    @Override
    public void insert(WorkName spec) {
        WorkDatabase_Impl db = (WorkDatabase_Impl) database;
        // Room rejects this blocking call if it is made inside a suspending transaction, before
        // any transaction is opened.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            ((WorkNameInsertAdapter) callback).insert(spec);
            db.setTransactionSuccessful();
        } finally {
            // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the insert back.
            db.endTransaction();
        }
    }

    @Override
    public java.util.ArrayList getNamesForWorkSpecId(java.lang.String workSpecId) {
        // The query has one placeholder, which is bound to the work spec id at index 1.
        androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT name FROM workname WHERE work_spec_id=?", 1);
        statement.bindString(1, workSpecId);
        WorkDatabase_Impl db = (WorkDatabase_Impl) database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(statement, null);
        try {
            // getCount presizes the list, and no matching rows give an empty list. Column 0 is the
            // only selected column.
            ArrayList<String> names = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
            return names;
        } finally {
            // The cursor is closed and the statement is released to Room's pool even when reading
            // throws.
            cursor.close();
            statement.release();
        }
    }
}
