/*
 * Reads and writes only String and int fields and takes no litepal.xml configuration, unlike
 * LitePal, which maps more field types and reads its database name, version and mapped classes
 * from that file.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for LitePal, which no registry serves: a small ORM on android.database.sqlite. Each
 * LitePalSupport subclass has a table named after the class, created on first use, with a column
 * per String or int field and the key column "id", kept in the entity's own Long {@code id} field.
 */
public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
        database = null;
    }

    public static FluentQuery order(String column) {
        return new FluentQuery(column);
    }

    public static <T> T find(Class<T> type, long id) {
        List<T> rows = query(type, "id = ?", new String[]{String.valueOf(id)}, null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static int delete(Class<?> type, long id) {
        return db().delete(table(type), "id = ?", new String[]{String.valueOf(id)});
    }

    /** Does the work of {@link LitePalSupport#save()}: inserts the row, or replaces it once it has an id. */
    public static boolean save(LitePalSupport model) {
        try {
            String table = table(model.getClass());
            ContentValues values = new ContentValues();
            for (Field f : columns(model.getClass())) {
                Object v = f.get(model);
                if (v instanceof Integer) values.put(f.getName(), (Integer) v);
                else values.put(f.getName(), (String) v);
            }
            Field idField = model.getClass().getField("id");
            Long id = (Long) idField.get(model);
            if (id != null && id > 0) values.put("id", id);
            // SQLite's REPLACE deletes a row with the same id and inserts a new one, whereas
            // LitePal updates an already saved model in place.
            long rowId = db().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            if (rowId == -1) return false;
            idField.set(model, rowId);
            return true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T> List<T> query(Class<T> type, String selection, String[] args, String orderBy) {
        List<T> rows = new ArrayList<>();
        Cursor c = db().query(table(type), null, selection, args, null, null, orderBy);
        try {
            List<Field> fields = columns(type);
            Field idField = type.getField("id");
            while (c.moveToNext()) {
                T row = type.getDeclaredConstructor().newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndexOrThrow(f.getName());
                    if (f.getType() == int.class) f.setInt(row, c.getInt(i));
                    else f.set(row, c.getString(i));
                }
                idField.set(row, c.getLong(c.getColumnIndexOrThrow("id")));
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            c.close();
        }
        return rows;
    }

    private static SQLiteDatabase db() {
        if (database == null || !database.isOpen()) {
            // The database file name is fixed here, where LitePal takes it from litepal.xml.
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }

    /** Creates the class's table if it is missing and returns its name. */
    private static String table(Class<?> type) {
        String name = type.getSimpleName().toLowerCase(Locale.ROOT);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(type)) sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
        db().execSQL(sql.append(')').toString());
        return name;
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field f : type.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !f.getName().equals("id") && sqlType(f.getType()) != null) {
                fields.add(f);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == int.class) return "INTEGER";
        return null;
    }
}
