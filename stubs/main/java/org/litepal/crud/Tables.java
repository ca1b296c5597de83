/*
 * Part of the stand-in for the LitePal ORM (not served by any registry): maps the fields of the
 * models listed in assets/litepal.xml to SQLite tables named after the class and runs the SQL
 * behind LitePal, FluentQuery and LitePalSupport. Column names are quoted, so a field named by an
 * SQL keyword (values) works; every value goes in as a parameter.
 */
package org.litepal.crud;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class Tables {
    private static Context context;
    private static SQLiteOpenHelper helper;

    private Tables() {
    }

    public static void init(Context c) {
        if (helper != null) {
            helper.close();
        }
        helper = null;
        context = c.getApplicationContext();
    }

    public static synchronized SQLiteDatabase db() {
        if (helper == null) {
            helper = open();
        }
        return helper.getWritableDatabase();
    }

    /** Reads dbname, version and the mapped classes from assets/litepal.xml. */
    private static SQLiteOpenHelper open() {
        String name = null;
        int version = 1;
        final List<Class<?>> models = new ArrayList<>();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e != XmlPullParser.START_TAG) {
                    continue;
                }
                String value = parser.getAttributeValue(null, "value");
                if (parser.getName().equals("dbname")) {
                    name = value;
                } else if (parser.getName().equals("version")) {
                    version = Integer.parseInt(value);
                } else if (parser.getName().equals("mapping")) {
                    models.add(Class.forName(parser.getAttributeValue(null, "class")));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("assets/litepal.xml", e);
        }
        return new SQLiteOpenHelper(context, name + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (Class<?> model : models) {
                    StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                            .append(q(model.getSimpleName())).append(" (id integer primary key autoincrement");
                    for (Field f : fields(model)) {
                        sql.append(", ").append(q(f.getName())).append(sqlType(f.getType()));
                    }
                    db.execSQL(sql.append(")").toString());
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Only adds missing tables: an existing table keeps its old columns, where LitePal
                // on a version bump adds and drops columns to match the models.
                onCreate(db);
            }
        };
    }

    private static String q(String name) {
        return "\"" + name + "\"";
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return " text";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return " real";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class) {
            return " integer";
        }
        // Any other type, such as java.util.Date, gives null, so fields() leaves it out and it is
        // never stored, where LitePal stores Date fields too.
        return null;
    }

    /** The persisted fields: own, non-static, non-transient fields of a supported type. */
    private static List<Field> fields(Class<?> model) {
        List<Field> list = new ArrayList<>();
        for (Field f : model.getDeclaredFields()) {
            int mod = f.getModifiers();
            if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic() || sqlType(f.getType()) == null) {
                continue;
            }
            f.setAccessible(true);
            list.add(f);
        }
        return list;
    }

    private static Object read(Cursor cur, int i, Class<?> t) {
        if (t == String.class) {
            return cur.getString(i);
        } else if (t == int.class || t == Integer.class) {
            return cur.getInt(i);
        } else if (t == long.class || t == Long.class) {
            return cur.getLong(i);
        } else if (t == boolean.class || t == Boolean.class) {
            return cur.getInt(i) != 0;
        } else if (t == short.class || t == Short.class) {
            return cur.getShort(i);
        } else if (t == byte.class || t == Byte.class) {
            return (byte) cur.getInt(i);
        } else if (t == float.class || t == Float.class) {
            return cur.getFloat(i);
        }
        return cur.getDouble(i);
    }

    private static <T> T newModel(Class<T> model) {
        try {
            java.lang.reflect.Constructor<T> ctor = model.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(model + " needs a no-arg constructor", e);
        }
    }

    private static Object get(Field f, Object model) {
        try {
            return f.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] whereArgs(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** Rows matching conditions[0] with conditions[1..] as arguments, in table order. */
    public static <T> List<T> query(Class<T> model, String[] conditions, String limit) {
        List<T> rows = new ArrayList<>();
        List<Field> fields = fields(model);
        try (Cursor cur = db().query(q(model.getSimpleName()), null, where(conditions), whereArgs(conditions),
                null, null, null, limit)) {
            while (cur.moveToNext()) {
                T row = newModel(model);
                for (Field f : fields) {
                    int i = cur.getColumnIndex(f.getName());
                    if (i >= 0 && !cur.isNull(i)) {
                        f.set(row, read(cur, i, f.getType()));
                    }
                }
                ((LitePalSupport) row).baseObjId = cur.getLong(cur.getColumnIndexOrThrow("id"));
                rows.add(row);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    public static int delete(Class<?> model, String... conditions) {
        return db().delete(q(model.getSimpleName()), where(conditions), whereArgs(conditions));
    }

    static void save(LitePalSupport model) {
        List<Field> fields = fields(model.getClass());
        if (model.baseObjId > 0) {
            update(model, fields, new String[]{"id=?", "" + model.baseObjId});
            return;
        }
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        List<Object> args = new ArrayList<>();
        for (Field f : fields) {
            names.append(names.length() > 0 ? "," : "").append(q(f.getName()));
            marks.append(marks.length() > 0 ? ",?" : "?");
            args.add(get(f, model));
        }
        String sql = "INSERT INTO " + q(model.getClass().getSimpleName()) + " (" + names + ") VALUES (" + marks + ")";
        try (SQLiteStatement st = statement(sql, args)) {
            model.baseObjId = st.executeInsert();
        }
    }

    static int updateAll(LitePalSupport model, String[] conditions) {
        Object empty = newModel(model.getClass());
        List<Field> changed = new ArrayList<>();
        for (Field f : fields(model.getClass())) {
            if (!Objects.equals(get(f, model), get(f, empty))) {
                changed.add(f);
            }
        }
        return changed.isEmpty() ? 0 : update(model, changed, conditions);
    }

    private static int update(LitePalSupport model, List<Field> fields, String[] conditions) {
        StringBuilder sql = new StringBuilder("UPDATE ").append(q(model.getClass().getSimpleName())).append(" SET ");
        List<Object> args = new ArrayList<>();
        for (Field f : fields) {
            sql.append(args.isEmpty() ? "" : ",").append(q(f.getName())).append("=?");
            args.add(get(f, model));
        }
        if (where(conditions) != null) {
            sql.append(" WHERE ").append(where(conditions));
            if (whereArgs(conditions) != null) {
                args.addAll(Arrays.asList(whereArgs(conditions)));
            }
        }
        try (SQLiteStatement st = statement(sql.toString(), args)) {
            return st.executeUpdateDelete();
        }
    }

    private static SQLiteStatement statement(String sql, List<Object> args) {
        SQLiteStatement st = db().compileStatement(sql);
        for (int i = 0; i < args.size(); i++) {
            DatabaseUtils.bindObjectToProgram(st, i + 1, args.get(i));
        }
        return st;
    }
}
