package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for LitePal, which no registry serves: the database named in assets/litepal.xml, with
 * a table for each mapped class (named after the class, a column for each public field, all of them String).
 */
public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
    }

    /** A query of the rows that match conditions, its ? taking args. */
    public static FluentQuery where(String conditions, String... args) {
        return new FluentQuery(conditions, args);
    }

    /** The database, opened and its tables made on first use. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            try (InputStream in = context.getAssets().open("litepal.xml")) {
                Document config = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
                String name = ((Element) config.getElementsByTagName("dbname").item(0)).getAttribute("value");
                SQLiteDatabase db = context.openOrCreateDatabase(name + ".db", Context.MODE_PRIVATE, null);
                NodeList mappings = config.getElementsByTagName("mapping");
                for (int i = 0; i < mappings.getLength(); i++) {
                    Class<?> type = Class.forName(((Element) mappings.item(i)).getAttribute("class"));
                    // Made once; unlike LitePal, a later version in litepal.xml adds no columns to
                    // an existing table.
                    StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + tableName(type) + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
                    for (Field column : columns(type)) {
                        sql.append(", ").append(column.getName());
                    }
                    db.execSQL(sql.append(")").toString());
                }
                database = db;
            } catch (Exception e) {
                throw new IllegalStateException("Cannot open the database of litepal.xml", e);
            }
        }
        return database;
    }

    static String tableName(Class<?> type) {
        return type.getSimpleName().toLowerCase(Locale.ROOT);
    }

    static Field[] columns(Class<?> type) {
        // Public fields only; LitePal also maps non-public ones.
        return type.getFields();
    }
}
