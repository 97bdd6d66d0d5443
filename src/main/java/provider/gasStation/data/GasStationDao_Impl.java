/*
 * Stores and reads gas station rows in the gasStations table of a Room database and exposes each
 * operation as an RxJava 3 type. Reads bind their arguments into a pooled RoomSQLiteQuery when the
 * method is called, but the SQL runs each time the returned Single or Maybe is subscribed, and the
 * query goes back to the pool only in the callable's finalizer. Rows become StoredGasStation
 * objects column by column, with the shell_ and q8_ columns folded into nested ShellWelroNiaData
 * and Q8WelroNiaData values. Writes use one reusable insertion adapter and one shared delete
 * statement, each wrapped in its own transaction.
 */
package provider.gasStation.data;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.room.rxjava3.RxRoom;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public final class GasStationDao_Impl implements GasStationsDao {
  /**
   * Source of every cursor, statement and transaction below; all queries and writes run against
   * this one instance.
   */
  private final RoomDatabase database;

  /**
   * Built once in the constructor and reused for every insertAll call, so the bind order in bind
   * must keep matching the column list of its INSERT.
   */
  private final EntityInsertionAdapter<StoredGasStation> insertionAdapter;

  /**
   * Shared statement for deleteAll; each use acquires it and must release it afterwards so later
   * calls can reuse it.
   */
  private final SharedSQLiteStatement deleteStatement;

  public GasStationDao_Impl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<StoredGasStation>(database) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StoredGasStation value) {
        // Parameter indexes 1 to 10 follow the column order in createQuery; moving a column there
        // means renumbering here.
        statement.bindString(1, value.getId());
        statement.bindDouble(2, value.getLatitude());
        statement.bindDouble(3, value.getLongitude());
        statement.bindString(4, value.getName());
        // locationName is the only top-level field given a NULL bind; the other top-level fields
        // are bound as values directly.
        if (value.getLocationName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getLocationName());
        }
        statement.bindLong(6, value.getFetchedAt());
        statement.bindString(7, value.getWelroNiaType());
        final ShellWelroNiaData _tmpShellWelroNiaData = value.getShellWelroNiaData();
        // A missing ShellWelroNiaData writes NULL into both of its columns. Reads rebuild the
        // object whenever either column is non-null, so an absent object reads back as absent.
        if (_tmpShellWelroNiaData != null) {
          statement.bindString(8, _tmpShellWelroNiaData.getShell_stationId());
          statement.bindString(9, _tmpShellWelroNiaData.getShell_countryId());
        } else {
          statement.bindNull(8);
          statement.bindNull(9);
        }
        final Q8WelroNiaData _tmpQ8WelroNiaData = value.getQ8WelroNiaData();
        // The single q8_stationId column follows the same pattern: NULL here reads back as no
        // Q8WelroNiaData.
        if (_tmpQ8WelroNiaData != null) {
          statement.bindString(10, _tmpQ8WelroNiaData.getQ8_stationId());
        } else {
          statement.bindNull(10);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes a row that hits a uniqueness conflict replace the stored row rather
        // than abort the batch.
        return "INSERT OR REPLACE INTO `gasStations` (`id`,`latitude`,`longitude`,`name`,`locationName`,`fetchedAt`,`welroNiaType`,`shell_stationId`,`shell_countryId`,`q8_stationId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @NonNull
      @Override
      public String createQuery() {
        // Removes every row with no condition; this statement is run from deleteAll.
        final String _query = "DELETE FROM gasStations";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> noRequiredConverters() {
    // The mapping below uses only plain column types, so no type converter classes are needed and
    // the list is empty.
    return Collections.emptyList();
  }

  @Override
  public Single<Integer> countForLocationAliases(final Set<String> ids) {
    // The IN list is sized at call time, with one placeholder per element. For a set of three
    // names the SQL ends in IN (?,?,?) and three arguments are bound in the set's iteration order,
    // starting at index 1.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(id) FROM gasStations WHERE locationName IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed parameters come before the IN list, so the argument count equals the set size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      query.bindString(_argIndex, _item);
      _argIndex++;
    }
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() {
        // Runs on each subscription against the query bound above; the cursor is closed in finally
        // even if reading throws.
        final Cursor _cursor = DBUtil.query(database, query, false, null);
        try {
          final Integer _result;
          // COUNT yields one row, read from column 0. If no row or a NULL comes back, the Single
          // fails with EmptyResultSetException rather than emitting null.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Hands the pooled query back once the callable is collected.
      @Override
      protected void finalize() {
        query.release();
      }
    });
  }

  @Override
  public Single<List<StoredGasStation>> findInBounds(final double leftBottomLatitude,
      final double leftTopLatitude, final double rightBottomLongitude,
      final double rightTopLongitude) {
    // All four bounds are inclusive and compared as plain numbers. The first argument is the
    // lowest latitude, the second the highest, the third the lowest longitude and the fourth the
    // highest. With 52.0, 52.5, 4.0, 5.0, a station at 52.5, 4.2 matches. A lower bound above its
    // upper bound matches nothing and yields an empty list.
    final String _sql = "SELECT * FROM gasStations WHERE latitude >= ? AND latitude <= ? AND longitude >= ? AND longitude <= ?";
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    query.bindDouble(_argIndex, leftBottomLatitude);
    _argIndex = 2;
    query.bindDouble(_argIndex, leftTopLatitude);
    _argIndex = 3;
    query.bindDouble(_argIndex, rightBottomLongitude);
    _argIndex = 4;
    query.bindDouble(_argIndex, rightTopLongitude);
    return RxRoom.createSingle(new Callable<List<StoredGasStation>>() {
      @Override
      public List<StoredGasStation> call() {
        final Cursor _cursor = DBUtil.query(database, query, false, null);
        try {
          // Column positions are looked up by name once per run and reused for every row; a
          // missing column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
          final int _cursorIndexOfFetchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchedAt");
          final int _cursorIndexOfWelroNiaType = CursorUtil.getColumnIndexOrThrow(_cursor, "welroNiaType");
          final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "shell_stationId");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "shell_countryId");
          final int _cursorIndexOfStationId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "q8_stationId");
          // Sized to the row count up front; an empty result gives an empty list, not an error.
          final List<StoredGasStation> _result = new ArrayList<StoredGasStation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StoredGasStation _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpLocationName;
            // locationName is nullable, so it is checked before reading.
            if (_cursor.isNull(_cursorIndexOfLocationName)) {
              _tmpLocationName = null;
            } else {
              _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
            }
            final long _tmpFetchedAt;
            _tmpFetchedAt = _cursor.getLong(_cursorIndexOfFetchedAt);
            final String _tmpWelroNiaType;
            _tmpWelroNiaType = _cursor.getString(_cursorIndexOfWelroNiaType);
            final ShellWelroNiaData _tmpShellWelroNiaData;
            // The Shell object is built when at least one of its two columns is non-null; only
            // when both are NULL does the station carry none.
            if (!_cursor.isNull(_cursorIndexOfStationId) || !_cursor.isNull(_cursorIndexOfCountryId)) {
              final String _tmpStationId;
              _tmpStationId = _cursor.getString(_cursorIndexOfStationId);
              final String _tmpCountryId;
              _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
              _tmpShellWelroNiaData = new ShellWelroNiaData(_tmpStationId,_tmpCountryId);
            } else {
              _tmpShellWelroNiaData = null;
            }
            final Q8WelroNiaData _tmpQ8WelroNiaData;
            // One column decides the Q8 object: NULL means the station has none.
            if (!_cursor.isNull(_cursorIndexOfStationId_1)) {
              final String _tmpStationId_1;
              _tmpStationId_1 = _cursor.getString(_cursorIndexOfStationId_1);
              _tmpQ8WelroNiaData = new Q8WelroNiaData(_tmpStationId_1);
            } else {
              _tmpQ8WelroNiaData = null;
            }
            _item = new StoredGasStation(_tmpId,_tmpLatitude,_tmpLongitude,_tmpName,_tmpLocationName,_tmpFetchedAt,_tmpWelroNiaType,_tmpShellWelroNiaData,_tmpQ8WelroNiaData);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        query.release();
      }
    });
  }

  @Override
  public Single<Integer> countNewerThan(final long timestamp) {
    // Inclusive bound: a row whose fetchedAt equals timestamp is counted.
    final String _sql = "SELECT COUNT(id) FROM gasStations WHERE fetchedAt >= ?";
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    query.bindLong(_argIndex, timestamp);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(database, query, false, null);
        try {
          final Integer _result;
          // Same single-row read and empty-result handling as countForLocationAliases.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        query.release();
      }
    });
  }

  @Override
  public Maybe<StoredGasStation> findByShellId(final String stationId) {
    // Matches on the nested Shell station id column.
    final String _sql = "SELECT * FROM gasStations WHERE shell_stationId = ?";
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    query.bindString(_argIndex, stationId);
    // Maybe.fromCallable turns a null return into completion without a value, so an unknown id
    // completes empty instead of failing.
    return Maybe.fromCallable(new Callable<StoredGasStation>() {
      @Override
      public StoredGasStation call() {
        final Cursor _cursor = DBUtil.query(database, query, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
          final int _cursorIndexOfFetchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchedAt");
          final int _cursorIndexOfWelroNiaType = CursorUtil.getColumnIndexOrThrow(_cursor, "welroNiaType");
          final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "shell_stationId");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "shell_countryId");
          final int _cursorIndexOfStationId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "q8_stationId");
          final StoredGasStation _result;
          // Only the first matching row is mapped; further rows with the same Shell id are
          // ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpLocationName;
            if (_cursor.isNull(_cursorIndexOfLocationName)) {
              _tmpLocationName = null;
            } else {
              _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
            }
            final long _tmpFetchedAt;
            _tmpFetchedAt = _cursor.getLong(_cursorIndexOfFetchedAt);
            final String _tmpWelroNiaType;
            _tmpWelroNiaType = _cursor.getString(_cursorIndexOfWelroNiaType);
            final ShellWelroNiaData _tmpShellWelroNiaData;
            // Same presence rule as the list queries, written as its negation: the object is left
            // out only when both Shell columns are NULL.
            if (_cursor.isNull(_cursorIndexOfStationId) && _cursor.isNull(_cursorIndexOfCountryId)) {
              _tmpShellWelroNiaData = null;
            } else {
              final String _tmpStationId;
              _tmpStationId = _cursor.getString(_cursorIndexOfStationId);
              final String _tmpCountryId;
              _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
              _tmpShellWelroNiaData = new ShellWelroNiaData(_tmpStationId,_tmpCountryId);
            }
            final Q8WelroNiaData _tmpQ8WelroNiaData;
            if (_cursor.isNull(_cursorIndexOfStationId_1)) {
              _tmpQ8WelroNiaData = null;
            } else {
              final String _tmpStationId_1;
              _tmpStationId_1 = _cursor.getString(_cursorIndexOfStationId_1);
              _tmpQ8WelroNiaData = new Q8WelroNiaData(_tmpStationId_1);
            }
            _result = new StoredGasStation(_tmpId,_tmpLatitude,_tmpLongitude,_tmpName,_tmpLocationName,_tmpFetchedAt,_tmpWelroNiaType,_tmpShellWelroNiaData,_tmpQ8WelroNiaData);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        query.release();
      }
    });
  }

  @Override
  public Single<List<StoredGasStation>> findAll() {
    // Loads the whole table with no filter; the row mapping is the same as in findInBounds.
    final String _sql = "SELECT * FROM gasStations";
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<StoredGasStation>>() {
      @Override
      public List<StoredGasStation> call() {
        final Cursor _cursor = DBUtil.query(database, query, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
          final int _cursorIndexOfFetchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchedAt");
          final int _cursorIndexOfWelroNiaType = CursorUtil.getColumnIndexOrThrow(_cursor, "welroNiaType");
          final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "shell_stationId");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "shell_countryId");
          final int _cursorIndexOfStationId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "q8_stationId");
          // Sized from the cursor's row count; an empty table gives an empty list.
          final List<StoredGasStation> _result = new ArrayList<StoredGasStation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StoredGasStation _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpLocationName;
            if (_cursor.isNull(_cursorIndexOfLocationName)) {
              _tmpLocationName = null;
            } else {
              _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
            }
            final long _tmpFetchedAt;
            _tmpFetchedAt = _cursor.getLong(_cursorIndexOfFetchedAt);
            final String _tmpWelroNiaType;
            _tmpWelroNiaType = _cursor.getString(_cursorIndexOfWelroNiaType);
            final ShellWelroNiaData _tmpShellWelroNiaData;
            if (!_cursor.isNull(_cursorIndexOfStationId) || !_cursor.isNull(_cursorIndexOfCountryId)) {
              final String _tmpStationId;
              _tmpStationId = _cursor.getString(_cursorIndexOfStationId);
              final String _tmpCountryId;
              _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
              _tmpShellWelroNiaData = new ShellWelroNiaData(_tmpStationId,_tmpCountryId);
            } else {
              _tmpShellWelroNiaData = null;
            }
            final Q8WelroNiaData _tmpQ8WelroNiaData;
            if (!_cursor.isNull(_cursorIndexOfStationId_1)) {
              final String _tmpStationId_1;
              _tmpStationId_1 = _cursor.getString(_cursorIndexOfStationId_1);
              _tmpQ8WelroNiaData = new Q8WelroNiaData(_tmpStationId_1);
            } else {
              _tmpQ8WelroNiaData = null;
            }
            _item = new StoredGasStation(_tmpId,_tmpLatitude,_tmpLongitude,_tmpName,_tmpLocationName,_tmpFetchedAt,_tmpWelroNiaType,_tmpShellWelroNiaData,_tmpQ8WelroNiaData);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        query.release();
      }
    });
  }

  @Override
  public Completable deleteAll() {
    // Nothing runs until subscription, and each subscription runs the delete again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        // The outer finally returns the statement to the shared slot even when the transaction
        // throws.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        try {
          database.beginTransaction();
          try {
            _stmt.execute();
            // Without this call endTransaction rolls the delete back, so a failure in execute
            // leaves the table untouched.
            database.setTransactionSuccessful();
            return null;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable insertAll(final List<StoredGasStation> gasStations) {
    // deleteAll and insertAll each open their own transaction; chaining the two Completables does
    // not merge them into one atomic step.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        database.beginTransaction();
        try {
          // All rows go in one transaction. If any insert throws, setTransactionSuccessful is
          // skipped and endTransaction discards the whole batch. An empty list commits an empty
          // transaction.
          insertionAdapter.insert(gasStations);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }
}
