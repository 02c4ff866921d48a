// Stand-in for xUtils' DbUtils: stores entities on Android's SQLite, one table per entity class
// (its simple name), an "id" key plus a TEXT column per @Column field; values go as parameters.
// The database is opened for each call and closed after it.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DbUtils {

    private final Context context;
    private final String dbName;
    private boolean allowTransaction;
    private boolean debug;

    private DbUtils(Context context, String dbName) {
        this.context = context;
        this.dbName = dbName;
    }

    /**
     * Each call gives a new instance that holds no open database. xUtils' DbUtils reuses one
     * instance per database name and keeps its database open.
     */
    public static DbUtils create(Context context, String dbName) {
        return new DbUtils(context.getApplicationContext(), dbName);
    }

    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    public DbUtils configDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public void save(Object entity) throws DbException {
        SQLiteDatabase db = null;
        try {
            db = open(entity.getClass());
            ContentValues values = new ContentValues();
            for (Field field : columnFields(entity.getClass())) {
                Object value = field.get(entity);
                values.put(field.getAnnotation(Column.class).column(), value == null ? null : value.toString());
            }
            debugSql("INSERT INTO " + tableName(entity.getClass()) + " " + values.keySet());
            beginTransaction(db);
            try {
                db.insertOrThrow(tableName(entity.getClass()), null, values);
                if (allowTransaction) {
                    db.setTransactionSuccessful();
                }
            } finally {
                endTransaction(db);
            }
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            close(db);
        }
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = open(entityType);
            debugSql("SELECT * FROM " + tableName(entityType));
            cursor = db.query(tableName(entityType), null, null, null, null, null, null);
            List<Field> fields = columnFields(entityType);
            List<T> result = new ArrayList<T>();
            while (cursor.moveToNext()) {
                T entity = entityType.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    // Each column is read as a String and set on the field unchanged, so only
                    // String fields load here, while xUtils converts each column to its field's
                    // type.
                    field.set(entity, cursor.getString(cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).column())));
                }
                result.add(entity);
            }
            return result;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            close(db);
        }
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        SQLiteDatabase db = null;
        try {
            db = open(entityType);
            debugSql("DELETE FROM " + tableName(entityType) + " WHERE " + whereBuilder.getWhereClause());
            beginTransaction(db);
            try {
                db.delete(tableName(entityType), whereBuilder.getWhereClause(), whereBuilder.getWhereArgs());
                if (allowTransaction) {
                    db.setTransactionSuccessful();
                }
            } finally {
                endTransaction(db);
            }
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            close(db);
        }
    }

    /** Opens the database and creates the entity's table on first use. */
    private SQLiteDatabase open(Class<?> entityType) {
        SQLiteDatabase db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(entityType))
                .append(" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columnFields(entityType)) {
            sql.append(", \"").append(field.getAnnotation(Column.class).column()).append("\" TEXT");
        }
        sql.append(")");
        debugSql(sql.toString());
        db.execSQL(sql.toString());
        return db;
    }

    /**
     * The table is named after the simple class name, whereas xUtils by default uses the full
     * class name with dots turned into underscores, or the name given in a Table annotation.
     */
    private static String tableName(Class<?> entityType) {
        return "\"" + entityType.getSimpleName() + "\"";
    }

    private static List<Field> columnFields(Class<?> entityType) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private void beginTransaction(SQLiteDatabase db) {
        if (allowTransaction) {
            db.beginTransaction();
        }
    }

    private void endTransaction(SQLiteDatabase db) {
        if (allowTransaction) {
            db.endTransaction();
        }
    }

    private static void close(SQLiteDatabase db) {
        if (db != null) {
            db.close();
        }
    }

    private void debugSql(String sql) {
        if (debug) {
            Log.d("DbUtils", sql);
        }
    }
}
