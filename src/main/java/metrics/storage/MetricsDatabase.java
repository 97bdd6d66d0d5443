/*
 * SQLite-backed MetricsStore that keeps each metric as one row with its bytes, byte count and
 * receive time. Reads go through query, which maps rows to a MetricList and logs errors without
 * rethrowing them. Inserts and deletes each run in their own transaction and wrap any failure in
 * InternalVelbeTiaException. getRecent limits the row count by dividing a byte budget by the
 * average stored size, deleteMetrics removes rows by id in chunks, and a schema change drops and
 * rebuilds the table.
 */
package metrics.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.internal.exception.InternalVelbeTiaException;

import java.util.List;

public class MetricsDatabase extends SQLiteOpenHelper implements MetricsStore {

    /**
     * Raising this value makes onUpgrade drop every stored metric, because it recreates the table
     * instead of migrating it.
     */
    private static final int SCHEMA_VERSION = 1;

    private static final String METRICS_DATABASE_NAME = "metrics.db";
    private static final String METRICS_TABLE_NAME = "metric";
    private static final String METRICS_COL_ID = "id";
    private static final String METRICS_COL_DATA = "data";
    private static final String METRICS_COL_RECEIVED_ON = "received_on";
    private static final String METRICS_COL_BYTE_COUNT = "byte_count";
    /**
     * SQLite takes at most 999 parameters in one statement, so longer id lists are deleted in
     * chunks of this size.
     */
    private static final int MAX_SQL_PARAMETERS = 999;

    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(MetricsDatabase.class);

    public MetricsDatabase(Context context) {
        super(context, METRICS_DATABASE_NAME, null, SCHEMA_VERSION);
    }

    @Override
    public MetricList getRecent(long byteBudget) {
        // The row limit is estimated from the average metric size.
        String sql = String.format("SELECT * FROM %s ORDER BY %s DESC LIMIT %s",
                METRICS_TABLE_NAME,
                METRICS_COL_ID,
                (double) Math.max(1, (int) byteBudget / averageByteCount()));

        // Example: a budget of 1000 with an average of 200 bytes gives 5, newest ids first; a
        // budget smaller than the average still gives 1.
        return query(sql);
    }

    @Override
    public MetricList getAll() {
        // Newest first, because AUTOINCREMENT ids rise with each insert.
        String sql = String.format("SELECT * FROM %s ORDER BY %s DESC", METRICS_TABLE_NAME, METRICS_COL_ID);
        return query(sql);
    }

    @Override
    public int deleteOlderThan(long timestamp) {
        // Removes rows whose received_on is below the timestamp; the value is written into the
        // clause text, not passed as a parameter.
        String sql = String.format("%s < %s", METRICS_COL_RECEIVED_ON, timestamp);
        return deleteWhere(sql);
    }

    @Override
    public int totalByteCount() {
        // If the query fails, querySingleInt rethrows the failure as InternalVelbeTiaException.
        String sql = String.format("SELECT sum(%s) FROM %s", METRICS_COL_BYTE_COUNT, METRICS_TABLE_NAME);
        return querySingleInt(sql);
    }

    @Override
    public void insert(Metric metric) {
        logger.debug("Inserting {} ", () -> metric);

        // The id column is left out so the table assigns it.
        ContentValues values = new ContentValues();
        values.put(METRICS_COL_DATA, metric.getData());
        values.put(METRICS_COL_BYTE_COUNT, metric.getByteCount());
        values.put(METRICS_COL_RECEIVED_ON, metric.getReceivedOn());

        // Opening the database throws InternalVelbeTiaException before the transaction starts, so
        // endTransaction is never reached without beginTransaction.
        SQLiteDatabase database = writableDatabase();
        try {
            database.beginTransaction();

            // insertOrThrow turns a failed insert into an exception, which the catch block logs
            // and rethrows; setTransactionSuccessful is then skipped, so endTransaction rolls the
            // insert back.
            database.insertOrThrow(METRICS_TABLE_NAME, null, values);

            database.setTransactionSuccessful();
        } catch (Exception e) {
            logger.error("Could not insert metric.", e);
            throw new InternalVelbeTiaException("Could not execute insert query.");
        } finally {
            database.endTransaction();
        }

        logger.debug("Successfully inserted metric");
    }

    @Override
    public int deleteMetrics(List<Metric> metrics) {
        // An empty where clause would delete every row.
        if (metrics.isEmpty()) {
            return 0;
        }
        int numDeleted = 0;
        // Each chunk is deleted with "id IN (?, ?, ...)", its ids given as parameters.
        for (int start = 0; start < metrics.size(); start += MAX_SQL_PARAMETERS) {
            // Example: 2500 metrics are split into chunks of 999, 999 and 502 ids.
            String[] ids = new String[Math.min(MAX_SQL_PARAMETERS, metrics.size() - start)];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = String.valueOf(metrics.get(start + i).getId());
            }
            // Each chunk runs in its own transaction, so if a later chunk fails, the earlier
            // chunks stay deleted and the exception propagates.
            numDeleted += deleteWhere(buildIdClause(ids.length), ids);
        }
        return numDeleted;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        logger.debug("Creating metrics db");
        try {
            // id is an AUTOINCREMENT primary key, so ids keep rising and ordering by id follows
            // insertion order.
            db.execSQL("CREATE TABLE " + METRICS_TABLE_NAME + " ("
                    + METRICS_COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + METRICS_COL_DATA + " BLOB NOT NULL,"
                    + METRICS_COL_BYTE_COUNT + " INTEGER NOT NULL,"
                    + METRICS_COL_RECEIVED_ON + " TEXT NOT NULL)");

            db.execSQL("CREATE INDEX index_metrics_on_" + METRICS_COL_ID + " ON " + METRICS_TABLE_NAME + " (" + METRICS_COL_ID + ")");
            db.execSQL("CREATE INDEX index_metrics_on_" + METRICS_COL_DATA + " ON " + METRICS_TABLE_NAME + " (" + METRICS_COL_DATA + ")");
            db.execSQL("CREATE INDEX index_metrics_on_" + METRICS_COL_BYTE_COUNT + " ON " + METRICS_TABLE_NAME + " (" + METRICS_COL_BYTE_COUNT + ")");
            db.execSQL("CREATE INDEX index_metrics_on_" + METRICS_COL_RECEIVED_ON + " ON " + METRICS_TABLE_NAME + " (" + METRICS_COL_RECEIVED_ON + ")");
        } catch (Exception e) {
            logger.error("Could not create metrics db.");
            throw new InternalVelbeTiaException("Could not create metrics db.");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Returns early when the versions match; otherwise every stored metric is discarded and
        // onCreate rebuilds the schema.
        if (oldVersion == newVersion) {
            return;
        }

        logger.info("Upgrading metrics db from version {} to version {}", oldVersion, newVersion);
        db.execSQL(String.format("DROP TABLE IF EXISTS %s", METRICS_TABLE_NAME));
        onCreate(db);
    }

    private MetricList query(String sql) {
        logger.trace("Select query: {}", () -> sql);

        MetricList metricList = new MetricList();

        // The database and the cursor are both closed when the block ends, including on the early
        // return for an empty result.
        try (SQLiteDatabase database = super.getReadableDatabase(); Cursor cursor = database.rawQuery(sql, null)) {
            int count = cursor.getCount();
            if (count <= 0) {
                logger.debug("No persisted entries found. Returning empty result.");
                return metricList;
            }

            logger.debug("Found {} persisted metrics", () -> count);
            while (cursor.moveToNext()) {
                // Columns are looked up by name, so the column order of SELECT * does not matter.
                long id = cursor.getLong(cursor.getColumnIndex(METRICS_COL_ID));
                int byteCount = cursor.getInt(cursor.getColumnIndex(METRICS_COL_BYTE_COUNT));
                long receivedOn = cursor.getLong(cursor.getColumnIndex(METRICS_COL_RECEIVED_ON));
                byte[] data = cursor.getBlob(cursor.getColumnIndex(METRICS_COL_DATA));

                metricList.add(new Metric(id, data, byteCount, receivedOn));
            }
        } catch (Exception e) {
            // The error is only logged, so the caller gets whatever rows were read before the
            // failure, or an empty list.
            logger.error("No valid select query.", e);
        }

        return metricList;
    }

    private int querySingleInt(String sql) {
        try (SQLiteDatabase database = getReadableDatabase(); Cursor cursor = database.rawQuery(sql, null)) {
            // Reads column 0 of the first row; if no row comes back, the method returns 1 after
            // the block.
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            logger.error("Could not sum up the byte count of all metrics.", e);
            throw new InternalVelbeTiaException("Could not execute select query to sum up the byte count.");
        }

        return 1;
    }

    /**
     * Used only by getRecent, as the divisor for the byte budget.
     */
    private int averageByteCount() {
        String sql = String.format("SELECT avg(%s) FROM %s", METRICS_COL_BYTE_COUNT, METRICS_TABLE_NAME);
        // An empty table yields 0, which must not be used as a divisor.
        return Math.max(1, querySingleInt(sql));
    }

    /**
     * Passes no arguments, so the where clause must be complete text, as deleteOlderThan builds
     * it.
     */
    private int deleteWhere(String where) {
        return deleteWhere(where, null);
    }

    private int deleteWhere(String where, String[] whereArgs) {
        final VelbeTiaLogger logger = MetricsDatabase.logger;

        logger.trace("Trying to execute delete query with where clause: {}", () -> where);

        SQLiteDatabase database = writableDatabase();
        int numDeleted;
        try {
            database.beginTransaction();
            // Returns the number of removed rows, which deleteMetrics adds up across chunks.
            numDeleted = database.delete(METRICS_TABLE_NAME, where, whereArgs);
            logger.debug("Successfully deleted {} metrics", () -> numDeleted);

            // As in insert, a failure skips this line, so endTransaction rolls the delete back and
            // the exception is rethrown.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            logger.error("Could not execute delete query.", e);
            throw new InternalVelbeTiaException("Could not execute delete query.");
        } finally {
            database.endTransaction();
        }

        return numDeleted;
    }

    /**
     * Example: a count of 3 gives "id IN (?, ?, ?)", with no separator after the last placeholder.
     */
    private String buildIdClause(int count) {
        StringBuilder sql = new StringBuilder();
        sql.append(METRICS_COL_ID).append(" IN (");
        for (int i = 0; i < count; i++) {
            sql.append("?");
            if (i < count - 1) {
                sql.append(", ");
            }
        }
        sql.append(")");
        return sql.toString();
    }

    /**
     * Wraps any failure to open the database in InternalVelbeTiaException, so callers deal with
     * one exception type.
     */
    private SQLiteDatabase writableDatabase() {
        try {
            return super.getWritableDatabase();
        } catch (Exception e) {
            logger.error("Could not get database.", e);
            throw new InternalVelbeTiaException("Could not get database.");
        }
    }
}
