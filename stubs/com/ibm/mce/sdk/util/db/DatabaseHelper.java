// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the SDK's table
// helper: custom column types, and the SQLite database that a @Database class declares, built
// from the tree's table templates, with row access by class (tables) and by query (result rows).
package com.ibm.mce.sdk.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final Map<Class, TypeTemplate> TEMPLATES = new HashMap<>();

    private final Database.DatabaseTemplate template;

    /** Opens the database that the @Database annotation of {@code databaseClass} declares. */
    protected DatabaseHelper(Context context, Class databaseClass) {
        this(context, new Database.DatabaseTemplate(databaseClass));
    }

    private DatabaseHelper(Context context, Database.DatabaseTemplate template) {
        super(context, template.getName(), null, template.getVersion());
        this.template = template;
    }

    /** How a Java type is stored in a column. */
    public interface TypeTemplate {
        String getColumnType();

        /** The annotation default: no custom type. */
        final class EmptyTypeTemplate implements TypeTemplate {
            @Override
            public String getColumnType() {
                return null;
            }
        }
    }

    /** The single instance of a template class. */
    public static synchronized TypeTemplate getTypeTemplate(Class templateClass) {
        TypeTemplate template = TEMPLATES.get(templateClass);
        if (template == null) {
            try {
                template = (TypeTemplate) templateClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("type template " + templateClass, e);
            }
            TEMPLATES.put(templateClass, template);
        }
        return template;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Database.TableTemplate table : template.getTables()) {
            List<String> columns = new ArrayList<>();
            List<String> keys = new ArrayList<>();
            for (Database.ColumnTemplate column : table.getColumns()) {
                columns.add(column.getName() + " " + column.getType() + (column.isNotNull() ? " NOT NULL" : ""));
                if (column.isPrimaryKey()) {
                    keys.add(column.getName());
                }
            }
            if (!keys.isEmpty()) {
                columns.add("PRIMARY KEY (" + String.join(", ", keys) + ")");
            }
            db.execSQL("CREATE TABLE " + table.getName() + " (" + String.join(", ", columns) + ")");
            for (Database.ColumnTemplate column : table.getColumns()) {
                if (!Database.Column.NO_INDEX.equals(column.getIndex())) {
                    db.execSQL("CREATE INDEX " + table.getName() + "_" + column.getName() + " ON " + table.getName()
                            + " (" + column.getName() + " " + column.getIndex() + ")");
                }
            }
        }
    }

    /** A new schema version starts from empty tables. */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (Database.TableTemplate table : template.getTables()) {
            db.execSQL("DROP TABLE IF EXISTS " + table.getName());
        }
        onCreate(db);
    }

    public void beginTransaction() {
        getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        getWritableDatabase().endTransaction();
    }

    /** The first column of the query's first row; 0 when there is no row or the value is NULL. */
    public Number getNumericResult(String sql, String[] args) {
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            if (!cursor.moveToFirst() || cursor.isNull(0)) {
                return 0;
            }
            return cursor.getType(0) == Cursor.FIELD_TYPE_INTEGER ? (Number) cursor.getLong(0) : cursor.getDouble(0);
        }
    }

    protected <T> Database.TableTemplate tableOf(Class<T> clazz) {
        return template.getTableTemplate(clazz);
    }

    protected <T> Database.RowTemplate resultRowOf(Class<T> clazz) {
        return template.getResultRowTemplate(clazz);
    }

    private static <T> List<T> read(Cursor cursor, Database.RowTemplate row) {
        List<T> rows = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                @SuppressWarnings("unchecked")
                T item = (T) newInstance(row.getClazz());
                for (String name : row.getColumnNames()) {
                    int index = cursor.getColumnIndex(name);
                    if (index >= 0 && !cursor.isNull(index)) {
                        Database.ColumnTemplate column = row.getColumnTemplate(name);
                        column.getField().set(item, value(cursor, index, column.getFieldType()));
                    }
                }
                rows.add(item);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return rows;
    }

    private static Object newInstance(Class clazz) {
        try {
            java.lang.reflect.Constructor constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("row class " + clazz, e);
        }
    }

    private static Object value(Cursor cursor, int index, Database.ColumnTemplate.ColumnType type) {
        switch (type) {
            case BOOLEAN:
                return cursor.getInt(index) != 0;
            case BYTE:
                return (byte) cursor.getInt(index);
            case SHORT:
                return cursor.getShort(index);
            case INTEGER:
                return cursor.getInt(index);
            case LONG:
                return cursor.getLong(index);
            case FLOAT:
                return cursor.getFloat(index);
            case DOUBLE:
            case NUMBER:
                return cursor.getDouble(index);
            default:
                return cursor.getString(index);
        }
    }

    /** Rows of a table, read and written as objects of its class. */
    public static class ClassAccess<T> {
        protected final DatabaseHelper helper;
        protected final Database.TableTemplate table;

        public ClassAccess(DatabaseHelper helper, Class<T> clazz) {
            this.helper = helper;
            this.table = helper.tableOf(clazz);
        }

        public List<T> getAll(String orderBy) {
            return query(null, null, orderBy);
        }

        protected List<T> query(String selection, String[] args, String orderBy) {
            return read(helper.getReadableDatabase().query(table.getName(), null, selection, args, null, null, orderBy), table);
        }

        /** The first row of the query, or null. */
        protected T first(String selection, String[] args, String orderBy) {
            List<T> rows = read(helper.getReadableDatabase().query(table.getName(), null, selection, args, null, null, orderBy, "1"), table);
            return rows.isEmpty() ? null : rows.get(0);
        }

        public void add(T row) {
            helper.getWritableDatabase().insertOrThrow(table.getName(), null, values(row));
        }

        /** Writes every column of the row whose id columns match. */
        public void update(T row) {
            String[] ids = table.getIdColumns();
            String[] args = new String[ids.length];
            StringBuilder where = new StringBuilder();
            for (int i = 0; i < ids.length; i++) {
                where.append(i == 0 ? "" : " AND ").append(ids[i]).append(" = ?");
                args[i] = String.valueOf(fieldValue(table.getColumnTemplate(ids[i]), row));
            }
            helper.getWritableDatabase().update(table.getName(), values(row), where.toString(), args);
        }

        public int delete(String selection, String[] args) {
            return helper.getWritableDatabase().delete(table.getName(), selection, args);
        }

        private ContentValues values(T row) {
            ContentValues values = new ContentValues();
            for (Database.ColumnTemplate column : table.getColumns()) {
                Object value = fieldValue(column, row);
                if (value == null) {
                    values.putNull(column.getName());
                } else if (value instanceof Boolean) {
                    values.put(column.getName(), (Boolean) value ? 1 : 0);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(column.getName(), ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(column.getName(), ((Number) value).longValue());
                } else {
                    values.put(column.getName(), value.toString());
                }
            }
            return values;
        }

        private static Object fieldValue(Database.ColumnTemplate column, Object row) {
            try {
                return column.getField().get(row);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Rows that a query returns, read as objects of a result row class. */
    public static class ResultAccess<T> {
        private final DatabaseHelper helper;
        private final Database.RowTemplate row;

        public ResultAccess(DatabaseHelper helper, Class<T> clazz) {
            this.helper = helper;
            this.row = helper.resultRowOf(clazz);
        }

        public List<T> getResults(String sql, String[] args) {
            return read(helper.getReadableDatabase().rawQuery(sql, args), row);
        }
    }
}
