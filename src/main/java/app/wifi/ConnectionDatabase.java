/*
 * Keeps a history of Wi-Fi connections in a local SQLite table, one row per connection with a
 * name, two position columns, SSID, password and note. The constructor sets the table DDL and
 * opens the database so that onCreate can run it. addConnection appends rows, while
 * hasConnectionWithSsid and getLatestConnection look rows up by SSID and read columns by position
 * in table order. On their normal paths both readers close the cursor and the database before they
 * return.
 */
package app.wifi;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * DB to handle the connection history
 */
public class ConnectionDatabase extends SQLiteOpenHelper
{
    /**
     * CREATE TABLE statement run by onCreate and onUpgrade; it must be set before the first
     * getWritableDatabase call.
     */
    public String createTableSql;

    /**
     * Returns true when at least one row has this SSID; a null SSID becomes the text "null"
     * through String.valueOf. If the query throws, the cursor stays null, the next call throws,
     * and the outer catch returns false.
     */
    public Boolean hasConnectionWithSsid(final String s) {
        final SQLiteDatabase readableDatabase = this.getReadableDatabase();
        try {
            Cursor rawQuery = null;
            try {
                rawQuery = readableDatabase.rawQuery("select * from tbl_Hist_Connect where Connect_ssid = ?", new String[] { String.valueOf(s) });
            }
            catch (Exception ex) {}
            rawQuery.moveToFirst();
            // Rows are read into full entries only to be counted, so the result depends only on
            // whether the list is empty.
            final ArrayList<HistoryEntry> list = new ArrayList<HistoryEntry>();
            while (!rawQuery.isAfterLast()) {
                final HistoryEntry entry = new HistoryEntry();
                entry.id = rawQuery.getInt(0);
                entry.name = rawQuery.getString(1);
                entry.posX = rawQuery.getString(2);
                entry.posY = rawQuery.getString(3);
                entry.ssid = rawQuery.getString(4);
                entry.password = rawQuery.getString(5);
                entry.note = rawQuery.getString(6);
                list.add(entry);
                rawQuery.moveToNext();
            }
            if (list.size() > 0) {
                rawQuery.close();
                readableDatabase.close();
                return true;
            }
            rawQuery.close();
            readableDatabase.close();
            return false;
        }
        catch (Exception ex2) {
            return false;
        }
    }

    /**
     * Returns the row with the highest id for this SSID, which is the newest because ids
     * autoincrement. Returns null if the query throws. If no row matches, getInt fails on the
     * empty cursor and an entry with unset fields is returned.
     */
    public HistoryEntry getLatestConnection(final String s) {
        final SQLiteDatabase readableDatabase = this.getReadableDatabase();
        Cursor rawQuery = null;
        HistoryEntry entry = null;
        try {
            rawQuery = readableDatabase.rawQuery("select * from tbl_Hist_Connect where Connect_ssid = ? ORDER BY id DESC LIMIT 1", new String[] { String.valueOf(s) });
            rawQuery.moveToFirst();
            entry = new HistoryEntry();
        }
        catch (Exception ex2) {
            return entry;
        }
        try {
            // Column indexes follow the CREATE TABLE order: 0 id, 1 name, 2 and 3 the pox and poy
            // columns, 4 ssid, 5 password, 6 note.
            entry.id = rawQuery.getInt(0);
            entry.name = rawQuery.getString(1);
            entry.posX = rawQuery.getString(2);
            entry.posY = rawQuery.getString(3);
            entry.ssid = rawQuery.getString(4);
            entry.password = rawQuery.getString(5);
            entry.note = rawQuery.getString(6);
            rawQuery.close();
            readableDatabase.close();
            return entry;
        }
        catch (Exception ex) {
            rawQuery.close();
            readableDatabase.close();
            return entry;
        }
    }

    /**
     * Stores one connection as a new row; the row's id orders it after the earlier ones.
     */
    public void addConnection(final ConnectionRecord record) {
        final ContentValues values = new ContentValues();
        values.put("Connect_ssid", record.ssid);
        values.put("Connect_password", record.password);
        values.put("Connect_name", record.name);
        values.put("Connect_note", record.note);
        // The pox and poy columns are not set here, so rows added this way hold null in them.
        this.getWritableDatabase().insert("tbl_Hist_Connect", null, values);
    }

    public ConnectionDatabase(final Context context) {
        // Database file name and schema version 1; onUpgrade runs only when a stored version is
        // older than this one.
        super(context, "db_connection.sqlite", (SQLiteDatabase.CursorFactory) null, 1);
        this.createTableSql = "CREATE TABLE tbl_Hist_Connect(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ,Connect_name TEXT ,Connect_pox TEXT ,Connect_poy TEXT ,Connect_ssid TEXT ,Connect_password TEXT ,Connect_note TEXT )";
        // Opening the database here runs onCreate on first use, and that needs createTableSql to
        // be set on the line above.
        this.getWritableDatabase();
    }

    @Override
    public void onCreate(final SQLiteDatabase sqLiteDatabase) {
        try {
            // Errors from the DDL are printed and swallowed, so a failed create leaves no table
            // and later queries fail.
            sqLiteDatabase.execSQL(this.createTableSql);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int n, final int n2) {
        // Runs the CREATE TABLE again when upgrading from version 1 or 2; if the table already
        // exists, the error is swallowed and the existing rows stay.
        if (n == 1 || n == 2) {
            try {
                sqLiteDatabase.execSQL(this.createTableSql);
            }
            catch (Exception ex) {}
        }
    }
}
