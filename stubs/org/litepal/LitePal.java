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
 * per String/int/long/boolean/double field (boxed too) and the key column "id". The key is the
 * entity's own {@code id} field, or LitePalSupport's own one when the entity has none.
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
                if (v == null) values.putNull(f.getName());
                else if (v instanceof String) values.put(f.getName(), (String) v);
                else if (v instanceof Integer) values.put(f.getName(), (Integer) v);
                else if (v instanceof Long) values.put(f.getName(), (Long) v);
                else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v);
                else values.put(f.getName(), (Double) v);
            }
            Field idField = idField(model.getClass());
            Object id = idField.get(model);
            if (id != null && ((Number) id).longValue() > 0) values.put("id", ((Number) id).longValue());
            long rowId = db().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            if (rowId == -1) return false;
            setId(idField, model, rowId);
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T> List<T> query(Class<T> type, String selection, String[] args, String orderBy) {
        List<T> rows = new ArrayList<>();
        Cursor c = db().query(table(type), null, selection, args, null, null, orderBy);
        try {
            List<Field> fields = columns(type);
            Field idField = idField(type);
            while (c.moveToNext()) {
                T row = type.getDeclaredConstructor().newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    Class<?> t = f.getType();
                    if (i < 0 || c.isNull(i)) continue;
                    if (t == String.class) f.set(row, c.getString(i));
                    else if (t == int.class || t == Integer.class) f.set(row, c.getInt(i));
                    else if (t == long.class || t == Long.class) f.set(row, c.getLong(i));
                    else if (t == boolean.class || t == Boolean.class) f.set(row, c.getInt(i) != 0);
                    else f.set(row, c.getDouble(i));
                }
                setId(idField, row, c.getLong(c.getColumnIndexOrThrow("id")));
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
        for (Class<?> c = type; c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.getName().equals("id") && sqlType(f.getType()) != null) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == boolean.class || t == Boolean.class) return "INTEGER";
        if (t == double.class || t == Double.class) return "REAL";
        return null;
    }

    private static Field idField(Class<?> type) {
        try {
            for (Class<?> c = type; c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getName().equals("id") && !Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        return f;
                    }
                }
            }
            Field f = LitePalSupport.class.getDeclaredField("baseObjId");
            f.setAccessible(true);
            return f;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setId(Field idField, Object model, long id) throws IllegalAccessException {
        if (idField.getType() == int.class || idField.getType() == Integer.class) idField.set(model, (int) id);
        else idField.set(model, id);
    }
}
