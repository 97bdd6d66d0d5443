/*
 * Stores batch messages in a single SQLite table, batch_message, behind the NorroRiaRepository
 * methods. Each insert and delete runs in its own transaction on the writable database, and a
 * failure becomes an InternalVelbeTiaException. Reads format the SQL text, walk a cursor and
 * regroup the rows by vin in a BatchMessagesByVin. Aggregates go through queryScalar, which
 * selectUpToBytes uses for the average row size before it picks a row limit. Schema creation and a
 * drop-and-recreate upgrade live in the SQLiteOpenHelper callbacks.
 */
package event.historization;

import norroria.NorroRiaModel;

import metrics.MetricsRecorder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.sysalio.odm.sdk.metric.SimpleOccurrenceOuterClass;
import de.sysalio.odm.techonlysdk.common.logging.AttributeSupplier;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.internal.exception.InternalVelbeTiaException;

import java.util.List;

public class NorroRiaDb extends SQLiteOpenHelper
        implements NorroRiaRepository {

    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(NorroRiaDb.class);
    /**
     * SQLite takes at most 999 parameters in one statement: the vin and up to 998 batch ids.
     */
    private static final int MAX_SQL_PARAMETERS = 999;
    /**
     * Used only when schema creation fails, to submit an initialization-failure metric.
     */
    private final MetricsRecorder reporter;

    public NorroRiaDb(
            Context applicationContext,
            MetricsRecorder reporter) {
        // Database file norroRia.db at schema version 2; a different stored version makes
        // onUpgrade rebuild the table.
        super(applicationContext, "norroRia.db", null, 2);
        this.reporter = reporter;
    }

    @Override
    public void insert(NorroRiaModel message) {
        logger.debug("Inserting {} ", new AttributeSupplier[]{() -> describeMessage(message)});
        ContentValues data = new ContentValues();
        data.put("batch_id", message.getBatchId());
        data.put("vin", message.getVin());
        data.put("data", message.getData());
        data.put("byte_count", message.getByteCount());
        data.put("received_on", message.getReceivedOn());
        SQLiteDatabase db = getWritableDatabase();
        // If insertOrThrow throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls the insert back.
        try {
            db.beginTransaction();
            db.insertOrThrow("batch_message", null, data);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            logger.error("Could not insert event.", e);
            throw new InternalVelbeTiaException("Could not execute insert query.");
        } finally {
            db.endTransaction();
        }
        logger.debug("Successfully inserted event");
    }

    @Override
    public BatchMessagesByVin selectAll() {
        // Highest batch_id first, so each vin's list in the result also runs from highest to
        // lowest batch id.
        return selectMessages("SELECT * FROM %s ORDER BY %s DESC", "batch_message", "batch_id");
    }

    @Override
    public BatchMessagesByVin selectUpToBytes(long bytes) {
        // queryScalar truncates the average row size to an int.
        int avgByteCount = averageByteCount();
        // Estimated number of rows that fit into the byte budget, at least one
        double limit = Math.max(1, (int) bytes / Math.max(1, avgByteCount));
        // Rows come newest batch id first, so the estimate keeps the most recent ones: a
        // 10000-byte budget with a 400-byte average gives 25 rows, and an average of 0 is divided
        // as 1.
        return selectMessages("SELECT * FROM %s ORDER BY %s DESC LIMIT %s", "batch_message", "batch_id", limit);
    }

    @Override
    public int deleteReceivedBefore(long timestamp) {
        // The timestamp is written into the SQL text; rows whose received_on is smaller are
        // removed and their count returned.
        return deleteWhere(String.format("%s < %s", "received_on", timestamp));
    }

    @Override
    public int deleteAll() {
        // The clause "1" is true for every row, so all rows go and delete still reports how many.
        return deleteWhere("1");
    }

    @Override
    public int deleteBatches(String vin, List<NorroRiaModel> telematicParts) {
        int deleted = 0;
        // Each chunk is deleted with "vin=? AND batch_id IN (?, ?, ...)", its values given as
        // parameters.
        for (int start = 0; start < telematicParts.size(); start += MAX_SQL_PARAMETERS - 1) {
            // Holds the vin plus this chunk's ids: 2000 parts give chunks starting at 0, 998 and
            // 1996, with 999, 999 and 5 entries; an empty list deletes nothing and returns 0.
            String[] args = new String[Math.min(MAX_SQL_PARAMETERS - 1, telematicParts.size() - start) + 1];
            args[0] = String.valueOf(vin);
            for (int i = 1; i < args.length; i++) {
                args[i] = String.valueOf(telematicParts.get(start + i - 1).getBatchId());
            }
            // Each chunk commits on its own through deleteWhere, so an error in a later chunk
            // leaves earlier chunks deleted.
            deleted += deleteWhere(buildWhereClause(args.length - 1), args);
        }
        return deleted;
    }

    @Override
    public int sumByteCount() {
        // The total of byte_count over all rows, read through cursor.getInt.
        return queryScalar("SELECT sum(%s) FROM %s", "byte_count", "batch_message");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        logger.info("Creating event historization db");
        try {
            // Columns match the NorroRiaModel fields read back in selectMessages; the indexes
            // cover the columns the queries sort, filter or aggregate on.
            db.execSQL("CREATE TABLE batch_message ("
                    + "batch_id INTEGER NOT NULL,"
                    + "vin TEXT NOT NULL,"
                    + "data BLOB NOT NULL,"
                    + "byte_count INTEGER NOT NULL,"
                    + "received_on TEXT NOT NULL"
                    + ")");
            db.execSQL(String.format("CREATE INDEX index_batch_message_on_batch_id ON %s (%s)", "batch_message", "batch_id"));
            db.execSQL("CREATE INDEX index_batch_message_on_vin ON batch_message (vin)");
            db.execSQL("CREATE INDEX index_batch_message_on_byte_count ON batch_message (byte_count)");
            db.execSQL("CREATE INDEX index_batch_message_on_received_on ON batch_message (received_on)");
        } catch (Exception e) {
            logger.error("Could not create db for event historization.", e);
            // Failure is both reported as a metric and rethrown with its cause, so the code
            // opening the database sees the error.
            reporter.submitSimpleMetric(
                    SimpleOccurrenceOuterClass.SimpleOccurrence.OccurrenceType.EVENT_HISTORIZATION_BATCH_MESSAGE_REPOSITORY_INITIALIZATION_FAILED,
                    e.getMessage());
            throw new InternalVelbeTiaException("Could not create db for event historization.", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards every stored message, because the table is dropped and
        // rebuilt rather than migrated.
        if (oldVersion != newVersion) {
            logger.info("Upgrading event historization db from version {} to version {}", oldVersion, newVersion);
            db.execSQL(String.format("DROP TABLE IF EXISTS %s", "batch_message"));
            onCreate(db);
        }
    }

    private static Object describeMessage(NorroRiaModel message) {
        return message;
    }

    private int deleteWhere(String where) {
        return deleteWhere(where, null);
    }

    private int deleteWhere(String where, String[] whereArgs) {
        logger.trace("Trying to execute delete query with where clause: {}", new AttributeSupplier[]{() -> describeWhere(where)});
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            // Only the rows matching the clause are removed, and endTransaction commits that only
            // because setTransactionSuccessful ran first.
            int result = db.delete("batch_message", where, whereArgs);
            db.setTransactionSuccessful();
            return result;
        } catch (Exception e) {
            logger.error("Could not delete events.", e);
            throw new InternalVelbeTiaException("Could not execute delete query.");
        } finally {
            db.endTransaction();
        }
    }

    private static Object describeWhere(String where) {
        return where;
    }

    private int queryScalar(String query, Object... args) {
        String selectQuery = String.format(query, args);
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.rawQuery(selectQuery, null)) {
            if (cursor.moveToFirst()) {
                // Reads the first column of the result row as an int, so an average like 412.7
                // comes back as 412.
                return cursor.getInt(0);
            }
            return 1;
        } catch (Exception e) {
            logger.error("Could not sum up the byte count of all events.", e);
            throw new InternalVelbeTiaException("Could not execute select query to sum up the byte count.");
        }
    }

    private BatchMessagesByVin selectMessages(String query, Object... args) {
        String selectQuery = String.format(query, args);
        logger.trace("Select query: {}", new AttributeSupplier[]{() -> describeQuery(selectQuery)});
        BatchMessagesByVin messages = new BatchMessagesByVin();
        try (SQLiteDatabase db = super.getReadableDatabase();
             Cursor cursor = db.rawQuery(selectQuery, null)) {
            // A zero count returns the empty holder at once.
            int countResult = cursor.getCount();
            if (countResult <= 0) {
                logger.debug("No persisted entries found. Returning empty result.");
                return messages;
            }
            logger.debug("Found {} persisted entries", new AttributeSupplier[]{() -> describeCount(countResult)});
            while (cursor.moveToNext()) {
                NorroRiaModel message = new NorroRiaModel();
                message.setBatchId(cursor.getInt(cursor.getColumnIndex("batch_id")));
                message.setByteCount(cursor.getInt(cursor.getColumnIndex("byte_count")));
                message.setReceivedOn(cursor.getLong(cursor.getColumnIndex("received_on")));
                message.setVin(cursor.getString(cursor.getColumnIndex("vin")));
                message.setData(cursor.getBlob(cursor.getColumnIndex("data")));
                messages.add(message);
            }
        } catch (Exception e) {
            // Errors are logged, not thrown: the caller gets whatever rows were grouped before the
            // failure, possibly none.
            logger.error("No valid select query.", e);
        }
        return messages;
    }

    private static Object describeCount(int count) {
        return count;
    }

    private static Object describeQuery(String selectQuery) {
        return selectQuery;
    }

    private int averageByteCount() {
        return queryScalar("SELECT avg(%s) FROM %s", "byte_count", "batch_message");
    }

    private String buildWhereClause(int batchIdCount) {
        // One parameter for the vin, then one per batch id; String.valueOf has turned a null vin
        // into the text "null".
        StringBuilder where = new StringBuilder("vin=? AND batch_id IN (");
        // For 3 ids the result is "vin=? AND batch_id IN (?, ?, ?)", with commas only between
        // placeholders.
        for (int i = 0; i < batchIdCount; i++) {
            where.append("?");
            if (i < batchIdCount - 1) {
                where.append(", ");
            }
        }
        where.append(")");
        return where.toString();
    }
}
