/*
 * Stand-in for org.litepal.LitePal of the LitePal ORM (not served by any registry): the static
 * entry points the app calls, on SQLiteOpenHelper, with the tables of the models listed in
 * assets/litepal.xml.
 */
package org.litepal;

import android.content.Context;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.Tables;

import java.util.Collection;
import java.util.List;

public class LitePal {

    /** Keeps the context; the database opens on first use. */
    public static void initialize(Context context) {
        Tables.init(context);
    }

    /** conditions[0] is the where clause, the rest its ? arguments. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return Tables.query(modelClass, null, null);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return Tables.delete(modelClass, conditions);
    }

    /** Saves every model in one transaction. */
    public static <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        Tables.db().beginTransaction();
        try {
            for (T model : collection) {
                model.save();
            }
            Tables.db().setTransactionSuccessful();
            return true;
        } finally {
            Tables.db().endTransaction();
        }
    }
}
