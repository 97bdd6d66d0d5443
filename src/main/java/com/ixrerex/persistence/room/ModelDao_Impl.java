package com.ixrerex.persistence.room;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.c0_2;
import androidx.room.g0_2;
import androidx.room.p_2;

import x1.b_2;
import x1.c_2;
import x1.f_2;

import y1.m_2;

/**
 * Room-style DAO over the single `objects` table; each write runs in its own transaction and
 * statements are released or closed when done.
 */
public final class ModelDao_Impl implements ModelDao {
    private final RoomDatabase __db;
    private final p_2<ModelRow> __insertionAdapterOfModelRow;
    private final g0_2 __preparedStmtOfRemoveModel;

    public ModelDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfModelRow = new p_2<ModelRow>(roomDatabase) {
            @Override // androidx.room.p_2
            public void bind(m_2 statement, ModelRow modelRow) {
                statement.u0(1, modelRow.getId());
                if (modelRow.getBinaryData() == null) {
                    statement.C0(2);
                } else {
                    statement.v0(2, modelRow.getBinaryData());
                }
                if (modelRow.getKey() == null) {
                    statement.C0(3);
                } else {
                    statement.l0(3, modelRow.getKey());
                }
            }

            @Override // androidx.room.g0_2
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so AUTOINCREMENT assigns a fresh id; any
                // nonzero id is inserted as given and aborts on a duplicate.
                return "INSERT OR ABORT INTO `objects` (`id`,`binaryData`,`key`) VALUES (nullif(?, 0),?,?)";
            }
        };
        this.__preparedStmtOfRemoveModel = new g0_2(roomDatabase) {
            @Override // androidx.room.g0_2
            public String createQuery() {
                // LIKE treats % and _ in the key as wildcards and is case-insensitive for ASCII,
                // so one call can delete several rows.
                return "DELETE FROM objects WHERE `key` LIKE ?";
            }
        };
    }

    @Override // com.ixrerex.persistence.room.ModelDao
    public ModelRow getModel(String key) {
        // Same LIKE matching as removal; when several rows match, only the first row the cursor
        // returns is used.
        c0_2 query = c0_2.c("SELECT * FROM objects WHERE `key` LIKE ?", 1);
        if (key == null) {
            // Binding NULL makes `key` LIKE NULL evaluate to NULL, so no row matches and null is
            // returned.
            query.C0(1);
        } else {
            query.l0(1, key);
        }
        this.__db.assertNotSuspendingTransaction();
        ModelRow modelRow = null;
        // Room's query helper opens the cursor without cancellation support; the finally block
        // closes it and releases the query object even when reading fails.
        Cursor cursor = c_2.b(this.__db, query, false, null);
        try {
            int idIndex = b_2.e(cursor, "id");
            int binaryDataIndex = b_2.e(cursor, "binaryData");
            int keyIndex = b_2.e(cursor, "key");
            // Returns null when no row matches rather than throwing.
            if (cursor.moveToFirst()) {
                modelRow = new ModelRow();
                modelRow.setId(cursor.getInt(idIndex));
                modelRow.setBinaryData(cursor.getBlob(binaryDataIndex));
                modelRow.setKey(cursor.getString(keyIndex));
            }
            return modelRow;
        } finally {
            cursor.close();
            query.f();
        }
    }

    @Override // com.ixrerex.persistence.room.ModelDao
    public void insertModel(ModelRow modelRow) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Insert fails with "OR ABORT" on a conflicting id; the transaction then ends without
            // being marked successful.
            this.__insertionAdapterOfModelRow.insert(modelRow);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.ixrerex.persistence.room.ModelDao
    public void removeModel(String key) {
        this.__db.assertNotSuspendingTransaction();
        // The prepared statement is shared and acquired per call, so it must be released in the
        // finally block.
        m_2 statement = this.__preparedStmtOfRemoveModel.acquire();
        if (key == null) {
            statement.C0(1);
        } else {
            statement.l0(1, key);
        }
        this.__db.beginTransaction();
        try {
            // Executes the delete; the number of affected rows is not reported to the caller.
            statement.z();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfRemoveModel.release(statement);
        }
    }

    @Override // com.ixrerex.persistence.room.ModelDao
    public void removeModels(String[] keys) {
        this.__db.assertNotSuspendingTransaction();
        StringBuilder builder = f_2.b();
        builder.append("DELETE FROM objects WHERE `key` IN (");
        // Adds one placeholder per key, e.g. 3 keys give "?,?,?"; an empty array gives "IN ()".
        f_2.a(builder, keys.length);
        builder.append(")");
        m_2 statement = this.__db.compileStatement(builder.toString());
        int index = 1;
        // Binding indexes are 1-based and follow the array order.
        for (String key : keys) {
            if (key == null) {
                statement.C0(index);
            } else {
                statement.l0(index, key);
            }
            index++;
        }
        this.__db.beginTransaction();
        try {
            statement.z();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
