/*
 * Room database implementation that owns a single gasStations table. Its open helper creates the
 * table at schema version 3, drops it on destructive migration, and checks the on-disk layout
 * against the expected columns before use. clearAllTables empties the table inside a transaction,
 * then checkpoints and vacuums the file. cacheDao hands out one lazily built DAO that is shared
 * across threads.
 */
package storage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import provider.gasStation.data.GasStationDao_Impl;
import provider.gasStation.data.GasStationsDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class CommonAppCacheDatabase_Impl extends CommonAppCacheDatabase {
  /**
   * Volatile so the double-checked creation in cacheDao publishes a fully built DAO to other
   * threads.
   */
  private volatile GasStationsDao gasStationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 3 and the two hash strings passed at the end let Room tell whether the stored schema
    // matches this one.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types, nullability and primary key here must match onValidateSchema exactly, or
        // opening the database fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `gasStations` (`id` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `name` TEXT NOT NULL, `locationName` TEXT, `fetchedAt` INTEGER NOT NULL, `welroNiaType` TEXT NOT NULL, `shell_stationId` TEXT, `shell_countryId` TEXT, `q8_stationId` TEXT, PRIMARY KEY(`id`))");
        // The master table stores the identity hash in a single fixed row, and INSERT OR REPLACE
        // overwrites it on re-creation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0b1348921390d1c92641bde62cddea42')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `gasStations`");
        // Callbacks are notified only after the table is dropped, so they observe the emptied
        // schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the invalidation tracker is set up and before callbacks run, so both work
        // against the database that was just opened.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears full-text-search sync triggers before any migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected layout: only id has primary-key position 1, and the remaining columns use 0.
        // Not-null flags mirror the CREATE TABLE statement.
        final HashMap<String, TableInfo.Column> _columnsGasStations = new HashMap<String, TableInfo.Column>(10);
        _columnsGasStations.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsGasStations.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsGasStations.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsGasStations.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsGasStations.put("locationName", new TableInfo.Column("locationName", "TEXT", false, 0, null, 1));
        _columnsGasStations.put("fetchedAt", new TableInfo.Column("fetchedAt", "INTEGER", true, 0, null, 1));
        _columnsGasStations.put("welroNiaType", new TableInfo.Column("welroNiaType", "TEXT", true, 0, null, 1));
        _columnsGasStations.put("shell_stationId", new TableInfo.Column("shell_stationId", "TEXT", false, 0, null, 1));
        _columnsGasStations.put("shell_countryId", new TableInfo.Column("shell_countryId", "TEXT", false, 0, null, 1));
        _columnsGasStations.put("q8_stationId", new TableInfo.Column("q8_stationId", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGasStations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGasStations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGasStations = new TableInfo("gasStations", _columnsGasStations, _foreignKeysGasStations, _indicesGasStations);
        // Reads the real table definition from disk and compares it with the expected one. Any
        // difference in columns, foreign keys or indices fails validation, and the message carries
        // both layouts.
        final TableInfo _existingGasStations = TableInfo.read(_db, "gasStations");
        if (!_infoGasStations.equals(_existingGasStations)) {
          return new RoomOpenHelper.ValidationResult(false, "gasStations(provider.gasStation.data.StoredGasStation).\n"
                  + " Expected:\n" + _infoGasStations + "\n"
                  + " Found:\n" + _existingGasStations);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0b1348921390d1c92641bde62cddea42", "805ef175c3e87d081993958b7c0fc1c3");
    // The helper uses the context and file name from the configuration, and the configuration's
    // factory decides how the helper is built.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Tracks only gasStations, with no shadow tables or views, so observers hear only about
    // changes to that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "gasStations");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread unless the configuration allows main-thread queries, since
    // the delete and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Without setTransactionSuccessful, the endTransaction in finally would roll the delete
      // back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `gasStations`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even if the delete failed. A full WAL checkpoint writes pending pages into the main
      // file, and VACUUM then shrinks it; VACUUM cannot run inside a transaction, hence the check.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The gasStations DAO declares no type converters that it needs.
    _typeConvertersMap.put(GasStationsDao.class, GasStationDao_Impl.noRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public GasStationsDao cacheDao() {
    // Fast path without locking once the DAO exists. The second null check inside the lock stops
    // two racing threads from each building one.
    if (gasStationDao != null) {
      return gasStationDao;
    } else {
      synchronized(this) {
        if(gasStationDao == null) {
          gasStationDao = new GasStationDao_Impl(this);
        }
        return gasStationDao;
      }
    }
  }
}
