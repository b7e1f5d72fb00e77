package com.akamai.android.analytics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/* *******************************************************************************************
 * @file    StorageHelper.java
 * @purpose storage helper for unique viewer
 * *******************************************************************************************/
final class StorageHelper extends SQLiteOpenHelper {

    /* *******************************************************************************************
     * parameterized constructor
     * *******************************************************************************************/
    public StorageHelper(Context context){

        // Version 1 of this database file; raising it causes onUpgrade to run on the next open.
        super(context, "AkamaiDataBase", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // create data base when it doesn't exist
        db.execSQL(
                "create table UniqueViewers" +
                        "(" +
                        "FieldName text not null primary key, "
                        + "LastUsedTime integer, "
                        + "ExpiryTime integer, "
                        + "unique (FieldName) on conflict replace" +
                        ");"
        );
    }

    /**
     * The table is created without "if not exists", so this call fails if UniqueViewers already
     * exists when the version number is raised.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // create the table again on upgrade
        onCreate(db);
    }

    /* *******************************************************************************************
     * @function addOrUpdate(String name, long lru, long expiry)
     * @param    String name
     *           long lru
     *           long expiry
     * @purpose  add record to database
     * @comment
     * *******************************************************************************************/
    void addOrUpdate(String name, long lru, long expiry) {
        // Check name, last access time and expiry
        if (name == null || name.length() <= 0 || lru <= 0 || expiry <= 0) {
            // Empty names and non-positive times are dropped silently, with no row written and no
            // error reported.
            return;
        }

        // Obtain a writable database
        SQLiteDatabase db = getWritableDatabase();

        // Create data
        ContentValues data = new ContentValues();

        // add parameters
        data.put("FieldName", name); // name
        // Times are stored as integers; deleteExpiredData compares ExpiryTime against
        // System.currentTimeMillis(), so expiry is read as epoch milliseconds.
        data.put("LastUsedTime", lru); // last access time
        data.put("ExpiryTime", expiry); // expiry time

        // Insert row - an existing entry with the same name is replaced
        db.insert("UniqueViewers", null, data); // insert to database
        db.close(); // release db handle

    }

    /* *******************************************************************************************
     * @function deleteExpiredData()
     * @param    none
     * @purpose  deletes entries which has crossed their expiry date from table
     * @comment
     * *******************************************************************************************/
    public void deleteExpiredData() {

        // Obtain writable database handle for delete operation
        SQLiteDatabase db = getWritableDatabase();

        // Delete all the rows where the expiry time < current time
        int rows = db.delete("UniqueViewers",
                "ExpiryTime< " + Long.toString(System.currentTimeMillis()),
                null);

        // close database handle
        db.close();

    }

    /* *******************************************************************************************
     * @function lastAccessTime(String name)
     * @param    String name
     * @purpose  return last access time for unique viewer
     * @comment  returns 0 if no record is found
     * *******************************************************************************************/
    public long lastAccessTime(String name) {

        // Stays 0 when no row matches, so callers cannot tell a missing entry from one stored as
        // 0; addOrUpdate never stores a value of 0 or less.
        long lru = 0L; // init to 0 if no records exist

        // Check name
        if (name == null || name.length() <= 0) {
            return 0L;
        }

        // Select all query first entry
        String query = "SELECT  * FROM UniqueViewers where FieldName = ?;";

        // Obtain a readable database
        SQLiteDatabase db = getReadableDatabase();

        // execute query
        Cursor cursor = db.rawQuery(query, new String[]{name});

        // Only the first row is read; FieldName is the primary key with replace on conflict, so at
        // most one row matches a name.
        if (cursor.moveToFirst()) {
            // Column 1 is LastUsedTime by the create statement's column order, so reordering the
            // columns in onCreate changes what is read here.
            lru = Long.parseLong(cursor.getString(1)); // get last access time
        }

        // Release resources
        cursor.close();
        // Each call opens and closes its own handle, so nothing stays open between calls.
        db.close();

        return lru; // return last access time
    }
}
