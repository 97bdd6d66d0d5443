package com.ixrerex.persistence.room;

import androidx.room.RoomDatabase;
import androidx.room.b0_2;
import androidx.room.n_2;
import androidx.room.v_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import x1.g_2;

import y1.i_2;
import y1.j_2;

public final class ModelDatabase_Impl extends ModelDatabase {
    private volatile ModelDao _modelDao;

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Deleting all rows is blocking work and is refused on the main thread.
        super.assertNotMainThread();
        i_2 db = super.getOpenHelper().w0();
        try {
            super.beginTransaction();
            db.u("DELETE FROM `objects`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after the transaction ends so the deletion is flushed from the
            // WAL before VACUUM reclaims space.
            db.y0("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while one is still open.
            if (!db.D0()) {
                db.u("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public v_2 createInvalidationTracker() {
        // Only the `objects` table is observed, with no view or shadow-table mappings.
        return new v_2(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "objects");
    }

    @Override // androidx.room.RoomDatabase
    public j_2 createOpenHelper(n_2 configuration) {
        // The argument 1 is the schema version; changing the table layout requires raising it
        // together with the identity hash.
        b0_2 openHelperCallback = new b0_2(configuration, new b0_2.a_2(1) {
            @Override // androidx.room.b0_2.a_2
            public void createAllTables(i_2 db) {
                db.u("CREATE TABLE IF NOT EXISTS `objects` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `binaryData` BLOB, `key` TEXT)");
                db.u("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the schema identity hash, which is checked on open to detect a
                // schema that does not match this code.
                db.u("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c85bd5a8e17eb24185ad8330f12a0eaf')");
            }

            @Override // androidx.room.b0_2.a_2
            public void dropAllTables(i_2 db) {
                db.u("DROP TABLE IF EXISTS `objects`");
                if (ModelDatabase_Impl.this.mCallbacks != null) {
                    int size = ModelDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.b_2) ModelDatabase_Impl.this.mCallbacks.get(i)).b(db);
                    }
                }
            }

            @Override // androidx.room.b0_2.a_2
            public void onCreate(i_2 db) {
                if (ModelDatabase_Impl.this.mCallbacks != null) {
                    int size = ModelDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.b_2) ModelDatabase_Impl.this.mCallbacks.get(i)).a(db);
                    }
                }
            }

            @Override // androidx.room.b0_2.a_2
            public void onOpen(i_2 db) {
                ((RoomDatabase) ModelDatabase_Impl.this).mDatabase = db;
                ModelDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (ModelDatabase_Impl.this.mCallbacks != null) {
                    int size = ModelDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.b_2) ModelDatabase_Impl.this.mCallbacks.get(i)).c(db);
                    }
                }
            }

            @Override // androidx.room.b0_2.a_2
            public void onPostMigrate(i_2 db) {
            }

            @Override // androidx.room.b0_2.a_2
            public void onPreMigrate(i_2 db) {
                // Runs before migrations, ahead of any schema changes.
                x1.c_2.a(db);
            }

            @Override // androidx.room.b0_2.a_2
            public b0_2.b_2 onValidateSchema(i_2 db) {
                HashMap<String, g_2.a_2> columns = new HashMap<>(3);
                // Column spec: name, type, not-null flag, primary-key position, default value, and
                // how the type was defined; only `id` is the primary key and non-null.
                columns.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
                columns.put("binaryData", new g_2.a_2("binaryData", "BLOB", false, 0, null, 1));
                columns.put("key", new g_2.a_2("key", "TEXT", false, 0, null, 1));
                g_2 expected = new g_2("objects", columns, new HashSet<g_2.b_2>(0), new HashSet<g_2.d_2>(0));
                g_2 existing = g_2.a(db, "objects");
                // A mismatch makes opening fail with this message, which lists the expected and
                // the found schema.
                if (!expected.equals(existing)) {
                    return new b0_2.b_2(false, "objects(com.ixrerex.persistence.room.ModelRow).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new b0_2.b_2(true, null);
            }
        }, "c85bd5a8e17eb24185ad8330f12a0eaf", "5a6705b78300bca9c13274b938c13496");
        j_2.b_2 openHelperConfiguration = j_2.b_2.a(configuration.b).c(configuration.c).b(openHelperCallback).a();
        return configuration.a.a(openHelperConfiguration);
    }

    @Override // com.ixrerex.persistence.room.ModelDatabase
    public ModelDao daoAccess() {
        ModelDao modelDao;
        // The volatile field allows the unlocked fast path; the second check inside the lock keeps
        // two threads from creating separate DAOs.
        if (this._modelDao != null) {
            return this._modelDao;
        }
        // Double-checked lazy creation of the DAO
        synchronized (this) {
            if (this._modelDao == null) {
                this._modelDao = new ModelDao_Impl(this);
            }
            modelDao = this._modelDao;
        }
        return modelDao;
    }
}
