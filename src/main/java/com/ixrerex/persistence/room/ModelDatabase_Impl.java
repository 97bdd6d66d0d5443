/*
 * Defines the schema of the single objects table and the open helper that creates, validates and
 * migrates it, and hands out one shared DAO instance. On open, the delegate records the database
 * and starts invalidation tracking for objects before it notifies any registered callbacks. Schema
 * checks compare the live table against the expected column set. The identity hash stored in
 * room_master_table is compared with the hashes given to the helper, so it can detect a file on
 * disk whose schema differs.
 */
package com.ixrerex.persistence.room;

import androidx.room.RoomDatabase;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class ModelDatabase_Impl extends ModelDatabase {
    /**
     * The field is volatile so that a DAO published by one thread is seen fully constructed by
     * other threads on the unsynchronized fast path of daoAccess.
     */
    private volatile ModelDao _modelDao;

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Deleting every row is blocking work, so calling this on the main thread throws.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `objects`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the delete is committed, a full checkpoint moves WAL content into the main
            // file. VACUUM then shrinks the file, but only when no outer transaction is open,
            // because SQLite refuses VACUUM inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // No view or shadow-table mappings are needed; only the objects table is tracked, so
        // observers of that table are notified after writes to it.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "objects");
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // This is schema version 1; the two hash strings passed after the delegate are checked
        // against the one stored in room_master_table when the database opens.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `objects` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `binaryData` BLOB, `key` TEXT)");
                // room_master_table holds a single row with the fixed id 42, and INSERT OR REPLACE
                // means running the creation again overwrites that row rather than adding a second
                // one.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c85bd5a8e17eb24185ad8330f12a0eaf')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Dropping the table loses all stored rows, so each registered callback is told
                // through onDestructiveMigration.
                db.execSQL("DROP TABLE IF EXISTS `objects`");
                if (ModelDatabase_Impl.this.mCallbacks != null) {
                    int size = ModelDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) ModelDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase db) {
                if (ModelDatabase_Impl.this.mCallbacks != null) {
                    int size = ModelDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) ModelDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase db) {
                // The database reference and the tracker are set first, so both are in place
                // before any callback's onOpen runs.
                ModelDatabase_Impl.this.mDatabase = db;
                ModelDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (ModelDatabase_Impl.this.mCallbacks != null) {
                    int size = ModelDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) ModelDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> columns = new HashMap<>(3);
                // Only id is declared not-null and part of the primary key; binaryData and key
                // allow NULL, and no column has a default.
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns.put("binaryData", new TableInfo.Column("binaryData", "BLOB", false, 0, null, 1));
                columns.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, 1));
                TableInfo expected = new TableInfo("objects", columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo existing = TableInfo.read(db, "objects");
                // Any difference in column name, type, nullability or key position, or an extra or
                // missing column, fails validation; the message includes both table descriptions
                // to help diagnose the mismatch.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "objects(com.ixrerex.persistence.room.ModelRow).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "c85bd5a8e17eb24185ad8330f12a0eaf", "5a6705b78300bca9c13274b938c13496");
        // The database file name comes from the configuration; with no name, the factory opens an
        // in-memory database.
        SupportSQLiteOpenHelper.Configuration openHelperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelperCallback).build();
        return configuration.sqliteOpenHelperFactory.create(openHelperConfiguration);
    }

    @Override // com.ixrerex.persistence.room.ModelDatabase
    public ModelDao daoAccess() {
        ModelDao modelDao;
        if (this._modelDao != null) {
            return this._modelDao;
        }
        // Double-checked lazy creation of the DAO
        synchronized (this) {
            // The second check inside the lock stops two threads that both saw null from each
            // creating a DAO.
            if (this._modelDao == null) {
                this._modelDao = new ModelDao_Impl(this);
            }
            modelDao = this._modelDao;
        }
        return modelDao;
    }
}
