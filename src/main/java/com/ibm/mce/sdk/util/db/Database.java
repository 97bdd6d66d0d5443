package com.ibm.mce.sdk.util.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Annotation for SQLite database class. <p>
 * <pre class="prettyprint">
 * &#064;Database(name="database.db", tables={Table.class})
 * </pre>
 * <p>
 * The name parameter is the database name.  The tables parameter is where you define the
 * database schema (see {@link Table}).
 * The version parameter is the database version.
 */ 
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Database {
	String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n"
			+ "5725E28, 5725S01, 5725I03\n"
			+ "\u05b2\u00a9 Copyright Acme Corp. 2017, ${YEAR}.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";

	/**
	 * Built per annotated field; derives the column name, SQL type and flags from the field's Java
	 * type and its Column annotation.
	 */
	static class ColumnTemplate {

		enum ColumnType {
			BOOLEAN,
			BYTE,
			SHORT,
			INTEGER,
			LONG,
			FLOAT,
			DOUBLE,
			NUMBER,
			STRING,
			OBJECT
		}

		private Field field;
		private ColumnType fieldType;
		private String name;
		private String index;
		private boolean primaryKey;
		private boolean notNull;
		private boolean id;
		private String type;

		private DatabaseHelper.TypeTemplate typeTemplate;

		public ColumnTemplate(Field field) {
			this.field = field;
			
			Class<?> fieldClass = this.field.getType();
			// Boxed and primitive types map to the same column type, so Long and long both become
			// LONG.
			if (fieldClass.equals(Boolean.class) || fieldClass.equals(boolean.class)) {
				fieldType = ColumnType.BOOLEAN;
			} else if (fieldClass.equals(Byte.class) || fieldClass.equals(byte.class)) {
				fieldType = ColumnType.BYTE;
			} else if (fieldClass.equals(Short.class) || fieldClass.equals(short.class)) {
				fieldType = ColumnType.SHORT;
			} else if (fieldClass.equals(Integer.class) || fieldClass.equals(int.class)) {
				fieldType = ColumnType.INTEGER;
			} else if (fieldClass.equals(Long.class) || fieldClass.equals(long.class)) {
				fieldType = ColumnType.LONG;
			} else if (fieldClass.equals(Float.class) || fieldClass.equals(float.class)) {
				fieldType = ColumnType.FLOAT;
			} else if (fieldClass.equals(Double.class) || fieldClass.equals(double.class)) {
				fieldType = ColumnType.DOUBLE;
			} else if (fieldClass.equals(String.class)) {
				fieldType = ColumnType.STRING;
			} else if (fieldClass.equals(Number.class)) {
				fieldType = ColumnType.NUMBER;
			} else {
				fieldType = ColumnType.OBJECT;
			}

			// Lets the field be read and written through reflection even when it is private.
			this.field.setAccessible(true);

			// Only ever built for fields carrying Column; a field without it would throw
			// NullPointerException here.
			Column column = this.field.getAnnotation(Column.class);
			// An empty annotation name falls back to the Java field name.
			this.name = !column.name().isEmpty() ? column.name() : this.field.getName();
			this.index = column.index();
			this.primaryKey = column.primaryKey();
			this.notNull = column.notNull();
			this.id = column.id();

			// EmptyTypeTemplate is the annotation default meaning no custom template was given.
			if (!column.typeTemplate().equals(DatabaseHelper.TypeTemplate.EmptyTypeTemplate.class)) {
				this.typeTemplate = DatabaseHelper.getTypeTemplate(column.typeTemplate());
			}

			// An explicit type string overrides the type inferred from the field; a template
			// overrides both, see getType.
			if (this.typeTemplate == null) {
				String type;

				if (!column.type().isEmpty()) {
					type = column.type();
				} else if (fieldType.equals(ColumnType.BOOLEAN) || fieldType.equals(ColumnType.BYTE) ||
						fieldType.equals(ColumnType.SHORT) || fieldType.equals(ColumnType.INTEGER) ||
						fieldType.equals(ColumnType.LONG)) {
					// Boolean and all integral Java types share SQLite INTEGER storage.
					type = "INTEGER";
				} else if (fieldType.equals(ColumnType.FLOAT) || fieldType.equals(ColumnType.DOUBLE)) {
					type = "FLOAT";
				} else if (fieldType.equals(ColumnType.STRING)) {
					type = "TEXT";
				} else {
					// NUMBER and OBJECT fields with no explicit type or template leave type null.
					return;
				}

				this.type = type;
			}
		}

		public Field getField() {
			return field;
		}

		public ColumnType getFieldType() {
			return fieldType;
		}

		public String getIndex() {
			return index;
		}

		public String getName() {
			return name;
		}

		/**
		 * A custom template takes precedence over the stored type string.
		 */
		public String getType() {
			if (this.typeTemplate != null) {
				return this.typeTemplate.getColumnType();
			}

			return type;
		}

		public DatabaseHelper.TypeTemplate getTypeTemplate() {
			return typeTemplate;
		}

		public boolean isId() {
			return id;
		}

		public boolean isNotNull() {
			return notNull;
		}

		public boolean isPrimaryKey() {
			return primaryKey;
		}
	}

	/**
	 * Maps column names to templates for every Column-annotated field the class itself declares;
	 * inherited fields are not scanned.
	 */
	static class RowTemplate {
		protected Class clazz;
		protected Map<String, ColumnTemplate> columns;
		protected String[] columnNames;

		public RowTemplate(Class clazz) {
			this.clazz = clazz;

			this.columns = new HashMap<>();

			Field[] fields = this.clazz.getDeclaredFields();
			if (fields != null) {
				for (Field field : fields) {
					Column column = field.getAnnotation(Column.class);
					if (column != null) {
						ColumnTemplate columnTemplate = new ColumnTemplate(field);
						// Two fields resolving to the same column name overwrite each other; the
						// later one wins.
						this.columns.put(columnTemplate.getName(), columnTemplate);
					}
				}
			}

			// The order of columnNames follows HashMap iteration, not field declaration order.
			this.columnNames = new String[this.columns.size()];

			int index = 0;
			for (ColumnTemplate column : this.columns.values()) {
				this.columnNames[index] = column.getName();
				index++;
			}
		}

		public Class getClazz() {
			return clazz;
		}

		public String[] getColumnNames() {
			return columnNames;
		}

		public ColumnTemplate getColumnTemplate(String name) {
			return columns.get(name);
		}

		public List<ColumnTemplate> getColumns() {
			return new ArrayList<>(columns.values());
		}
	}

	static class DatabaseTemplate {
		private Class clazz;
		private String name;
		private int version;
		private Map<Class, TableTemplate> tables;
		private Map<Class, RowTemplate> resultRows;

		/**
		 * The class must carry Database; otherwise reading name throws NullPointerException.
		 */
		public DatabaseTemplate(Class clazz) {
			this.clazz = clazz;

			final Database database = (Database) this.clazz.getAnnotation(Database.class);
			this.name = database.name();
			this.version = database.version();

			Class[] tables = database.tables();
			this.tables = new HashMap<>();
			
			// Tables and result rows are keyed by class, so a class listed twice yields a single
			// template.
			for (Class table : tables) {
				this.tables.put(table, new TableTemplate(table));
			}

			Class[] resultRows = database.resultRows();
			this.resultRows = new HashMap<>();
			
			for (Class resultRow : resultRows) {
				this.resultRows.put(resultRow, new RowTemplate(resultRow));
			}
		}

		public Class getClazz() {
			return this.clazz;
		}

		public String getName() {
			return name;
		}

		public RowTemplate getResultRowTemplate(Class resultRow) {
			return this.resultRows.get(resultRow);
		}

		public List<RowTemplate> getResultRows() {
			return new ArrayList<>(this.resultRows.values());
		}

		public TableTemplate getTableTemplate(Class table) {
			return this.tables.get(table);
		}

		public List<TableTemplate> getTables() {
			return new ArrayList<>(this.tables.values());
		}

		public int getVersion() {
			return version;
		}
	}

	/**
	 * Declared inside an annotation, so this nested class is implicitly static.
	 */
	class TableTemplate extends RowTemplate {
		private String name;
		private String[] idColumns;

		public TableTemplate(Class clazz) {
			super(clazz);

			Table table = (Table)this.clazz.getAnnotation(Table.class);

			// Without a Table name, the fully qualified class name is used as the table name.
			this.name = !table.name().isEmpty() ? table.name() : clazz.getName();

			// collect the ID columns
			List<String> idColumns = new LinkedList<>();
			// Relies on the superclass having already filled columnNames; an empty array leaves
			// idColumns empty.
			for (String columnName : this.columnNames) {
				ColumnTemplate column = this.getColumnTemplate(columnName);
				if (column.isId()) {
					idColumns.add(columnName);
				}
			}
			this.idColumns = idColumns.toArray(new String[idColumns.size()]);
		}
		
		public String[] getIdColumns() {
			return idColumns;
		}

		public String getName() {
			return name;
		}
	}

	/**
	 * Name of the database. <p>
	 * 
	 * <pre class="prettyprint">
	 * @Database(name=&quot;database.db&quot;, tables={Table.class})
	 * </pre>
	 * <p>
	 */
	String name();
	
	/**
	 * Database schema. <p>
	 * 
	 * <pre class="prettyprint">
	 * @Database(name=&quot;database.db&quot;, tables={Table.class})
	 * </pre>
	 * <p>
	 */
	Class[] tables();

	/**
	 * Declare the result row classes that are returned by the database.
	 */
	Class[] resultRows() default {};
	
	/**
	 * Database version.  Modify this if you modify the database schema.
	 */
	int version() default 1;

	/**
	 * Annotation for SQLite table. <p>
	 * <pre class="prettyprint">
	 * &#064;Database(name="database.db", tables={DeviceInfoTable.class})
	 * 
	 * &#064;Table(name="device_info")
	 * public class DeviceInfoTable {
	 *     ...
	 * }
	 * </pre>
	 * <p>
	 * This annotation defines the SQLite table name.
	 */ 
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	@interface Table {

		/**
		 * Table name.
		 */ 
		String name() default "";
	}

	/**
	 * Annotation for SQLite column.
	 * <pre class="prettyprint">
	 * &#064;Database(name="database.db", tables={DeviceInfoTable.class})
	 * 
	 * &#064;Table(name="device_info")
	 * public class DeviceInfoTable {
	 *     &#064;Column(name="_id", primaryKey=true, notNull=true, id=true)
	 *     public Long id;
	 * }
	 * </pre>
	 *
	 * Also have the option of specifying your own custom type template.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	@interface Column {
		public static final String ASC_INDEX = "ASC";
		public static final String DESC_INDEX = "DESC";
		/**
		 * Default index value, meaning the column gets no index.
		 */
		public static final String NO_INDEX = "none";

		/**
		 * Column name.  Unless there is a need to use a different name, leave this empty and
		 * the field name will be used as the column name.
		 */
		String name() default "";

		/**
		 * Specify this is an ID column of the row.
		 */
		boolean id() default false;
		
		/**
		 * The column type.  Leave this empty and the field type will be used as the column type.
		 */
		String type() default "";

		/**
		 * Use this to provide a custom type template for the column.  See TypeTemplate in DatabaseHelper.
		 */
		Class typeTemplate() default DatabaseHelper.TypeTemplate.EmptyTypeTemplate.class;

		String index() default NO_INDEX;

		boolean notNull() default false;

		boolean primaryKey() default false;
	}
}
