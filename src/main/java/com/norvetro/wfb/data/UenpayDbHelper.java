/*
 * Keeps one process-wide helper for the product database and holds its open writable connection
 * for DAOs to share. The first getInstance call builds the helper from the application context and
 * opens the database at once. On a first-ever open, onCreate drops and recreates the product table
 * inside a transaction. The connection is kept in a field that onCreate and onOpen both set, and
 * ProductDao reads it through getDatabase.
 */
package com.norvetro.wfb.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.norvetro.wfb.MyApplication;
import com.norvetro.wfb.data.dao.ProductDao;

public class UenpayDbHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "uenpay.db";
    private static UenpayDbHelper instance = null;
    private SQLiteDatabase database = null;

    private UenpayDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Opening here runs onCreate on a first install and onOpen on every open, and both store
        // the connection in database.
        database = getWritableDatabase();
    }

    /**
     * Built lazily on first use, and later calls return the same object.
     */
    public static UenpayDbHelper getInstance() {
        if (instance == null) {
            Context ct = MyApplication.getContext();
            instance = new UenpayDbHelper(ct);
        }
        return instance;
    }

    private void createTables(SQLiteDatabase db) {
        if (db != null) {
            // Dropping before creating means a first open always starts from the current
            // ProductDao schema.
            db.execSQL(ProductDao.DROP_TABLE_SQL); //drop old
            db.execSQL(ProductDao.CREATE_TABLE_SQL);//create new
        }
    }

    private void createExtraTables(SQLiteDatabase db) {
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    @Override
    public void close() {
        // After close, getDatabase returns null, and getInstance keeps returning this same
        // instance without reopening it.
        if (database != null) {
            database.close();
            database = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (db != null) {
            database = db;
            try {
                database.beginTransaction();
                createTables(database);
                createExtraTables(database);
                // The transaction is rolled back unless setTransactionSuccessful ran, so the drop
                // and create both apply or neither does.
                database.setTransactionSuccessful();
            } catch (Exception e) {
                Log.e("DBHelper", "onCreate - db operation error:" + e.getCause().toString());
            } finally {
                database.endTransaction();
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // Stores the live connection so getDatabase returns it after any open.
        database = db;
    }
}
