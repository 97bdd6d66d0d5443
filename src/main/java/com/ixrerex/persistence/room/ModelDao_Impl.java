/*
 * Reads, inserts and deletes rows of the objects table, each holding an id, a nullable blob and a
 * nullable text key. The constructor builds one insertion adapter and one shared delete statement,
 * which insertModel and removeModel reuse across calls. getModel and removeModels compile their
 * SQL on each call. Every write runs inside a database transaction that is committed only if the
 * statement finishes without throwing, so a failed write is rolled back.
 */
package com.ixrerex.persistence.room;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ModelDao_Impl implements ModelDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<ModelRow> __insertionAdapterOfModelRow;
    private final SharedSQLiteStatement __preparedStmtOfRemoveModel;

    public ModelDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Binds a row to the three placeholders in column order id, binaryData, key; a null blob
        // or key is stored as SQL NULL rather than skipped.
        this.__insertionAdapterOfModelRow = new EntityInsertionAdapter<ModelRow>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, ModelRow modelRow) {
                statement.bindLong(1, modelRow.getId());
                if (modelRow.getBinaryData() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindBlob(2, modelRow.getBinaryData());
                }
                if (modelRow.getKey() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, modelRow.getKey());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // nullif turns an id of 0 into NULL so the AUTOINCREMENT column assigns a fresh
                // id; any other id is inserted as given, and a clash with an existing id aborts
                // the statement with an exception.
                return "INSERT OR ABORT INTO `objects` (`id`,`binaryData`,`key`) VALUES (nullif(?, 0),?,?)";
            }
        };
        this.__preparedStmtOfRemoveModel = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // LIKE makes this a pattern match, so % and _ inside the key act as wildcards, and
                // SQLite compares ASCII letters without regard to case.
                return "DELETE FROM objects WHERE `key` LIKE ?";
            }
        };
    }

    @Override // com.ixrerex.persistence.room.ModelDao
    public ModelRow getModel(String key) {
        // This uses the same LIKE match as the delete; when several rows match, only the first row
        // the cursor returns is read, and null comes back when none match.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM objects WHERE `key` LIKE ?", 1);
        if (key == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, key);
        }
        this.__db.assertNotSuspendingTransaction();
        ModelRow modelRow = null;
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Column indices are looked up by name, so the mapping does not depend on the column
            // order that SELECT * returns.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int binaryDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "binaryData");
            int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
            if (cursor.moveToFirst()) {
                modelRow = new ModelRow();
                modelRow.setId(cursor.getInt(idIndex));
                modelRow.setBinaryData(cursor.getBlob(binaryDataIndex));
                modelRow.setKey(cursor.getString(keyIndex));
            }
            return modelRow;
        } finally {
            // Closing the cursor and releasing the pooled query run even when reading fails, so
            // neither leaks.
            cursor.close();
            query.release();
        }
    }

    @Override // com.ixrerex.persistence.room.ModelDao
    public void insertModel(ModelRow modelRow) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfModelRow.insert(modelRow);
            // Without this call endTransaction rolls the insert back, which is what happens when
            // insert throws on an id conflict.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.ixrerex.persistence.room.ModelDao
    public void removeModel(String key) {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is compiled once and handed out here; it is released in the finally
        // block so that later calls can reuse it.
        SupportSQLiteStatement statement = this.__preparedStmtOfRemoveModel.acquire();
        if (key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, key);
        }
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfRemoveModel.release(statement);
        }
    }

    @Override // com.ixrerex.persistence.room.ModelDao
    public void removeModels(String[] keys) {
        this.__db.assertNotSuspendingTransaction();
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("DELETE FROM objects WHERE `key` IN (");
        // This writes one ? per key, so three keys give IN (?,?,?); a null array throws on length
        // before anything is compiled.
        StringUtil.appendPlaceholders(builder, keys.length);
        builder.append(")");
        // The statement is compiled fresh on each call because the placeholder count depends on
        // the array length.
        SupportSQLiteStatement statement = this.__db.compileStatement(builder.toString());
        // Parameter indices start at 1; IN compares keys exactly, unlike the LIKE pattern used by
        // removeModel.
        int index = 1;
        for (String key : keys) {
            if (key == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, key);
            }
            index++;
        }
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
