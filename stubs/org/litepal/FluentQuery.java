package org.litepal;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for LitePal's query: where, offset and limit, then find reads the rows into objects
 * (String columns).
 */
public class FluentQuery {
    private final String conditions;
    private final String[] args;
    private int offset;
    private int limit = -1;

    FluentQuery(String conditions, String[] args) {
        this.conditions = conditions;
        this.args = args;
    }

    public FluentQuery offset(int offset) {
        this.offset = offset;
        return this;
    }

    public FluentQuery limit(int limit) {
        this.limit = limit;
        return this;
    }

    public <T> List<T> find(Class<T> type) {
        List<String> params = new ArrayList<>(Arrays.asList(args));
        params.add(String.valueOf(limit));
        params.add(String.valueOf(offset));
        String sql = "SELECT * FROM " + LitePal.tableName(type) + " WHERE " + conditions + " LIMIT ? OFFSET ?";
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = LitePal.getDatabase().rawQuery(sql, params.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                T row = type.getDeclaredConstructor().newInstance();
                for (Field column : LitePal.columns(type)) {
                    // Each column is read as a String, so a public field of any other type makes
                    // set throw an IllegalArgumentException that nothing here catches, whereas
                    // LitePal converts each column to its field's type.
                    column.set(row, cursor.getString(cursor.getColumnIndexOrThrow(column.getName())));
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }
}
