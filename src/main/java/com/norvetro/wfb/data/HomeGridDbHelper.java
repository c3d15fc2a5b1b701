/*
 * Defines and opens the local SQLite database that stores the home grid's app list. Creating the
 * helper opens nothing; the one table is built on first open.
 */
package com.norvetro.wfb.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class HomeGridDbHelper extends SQLiteOpenHelper {
    private Context context;

    public HomeGridDbHelper(Context context) {
        // The database version is fixed at 1, so onUpgrade runs only if this number is raised.
        super(context, "homegridls.db", null, 1); // params: context, database
        // name ,
        // SQLiteDatabase.CursorFactory
        // ,version

        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT makes SQLite keep this table's last _id in sqlite_sequence, which
        // AppListDao resets after clearing the table.
        String applist_sql = "create table if not exists applist(_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER , appname TEXT , orderId INTEGER , selected SELECTED)";
        Log.i("SQLHelper", applist_sql);
        db.execSQL(applist_sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Because the create statement uses "if not exists", an upgrade keeps an existing applist
        // table and its rows unchanged.
        onCreate(db); // recreate the table if it does not exist
    }
}
