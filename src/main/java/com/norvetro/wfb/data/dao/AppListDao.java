/*
 * Reads and writes rows of the applist table for the home grid. Each instance owns a
 * HomeGridDbHelper, and each call gets a database from it. queryApps turns each row into a map
 * from column name to string. insertApp adds one AppItem. clearAll deletes every row and resets
 * the AUTOINCREMENT counter so new _id values start again at 1.
 */
package com.norvetro.wfb.data.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvetro.wfb.data.HomeGridDbHelper;
import com.norvetro.wfb.data.model.AppItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppListDao {
    private HomeGridDbHelper helper = null;

    /**
     * 建構式，傳入 Context 物件，以利用連接資料庫
     *
     * @param context
     */
    public AppListDao(Context context) {
        // Each DAO builds its own helper, so separate DAOs open separate connections to the same
        // file.
        helper = new HomeGridDbHelper(context);
    }

    private void resetSequence() {
        // 把自增長主鍵的序號 SEQ 歸零
        SQLiteDatabase db = helper.getWritableDatabase();
        // sqlite_sequence holds the last _id handed out. Setting it to 0 makes the next insert get
        // _id 1. If no row has ever been inserted, there is no row to update and nothing changes.
        db.execSQL("update sqlite_sequence set seq=0 where name='applist'");
    }

    /**
     * 查詢資料
     *
     * @param selection
     * @param selectionArgs
     * @return
     */
    public List<Map<String, String>> queryApps(String selection,
                                               String[] selectionArgs) {
        SQLiteDatabase db = null;
        List<Map<String, String>> data = new ArrayList<Map<String, String>>(); // 放 資料表中的所有資料，用來跟主程式交換值
        Cursor cursor = null;

        try {
            db = helper.getReadableDatabase(); // 取得資料庫物件
            // Passing null for the columns returns every column, and a null selection returns
            // every row.
            cursor = db.query(false, "applist", null, selection, selectionArgs, null, null, null, null);

            for (; cursor.moveToNext(); ) { // 搬到資料庫表格中下一行
                Map<String, String> item = new HashMap<String, String>();
                // Each map has one entry per column, keyed by the column's own name, such as
                // "_id", "id", "appname", "orderId" and "selected".
                for (int ix = 0, cx = cursor.getColumnCount(); ix < cx; ix++) {
                    // 取得欄位名稱
                    String key = cursor.getColumnName(ix);
                    // 根據欄位名稱，取得欄位內容
                    String value = cursor.getString(cursor
                            .getColumnIndex(key));

                    // A NULL column is stored as an empty string, so values in the map are never
                    // null.
                    item.put(key, (value == null ? "" : value));
                }
                // 放到資料集合中
                data.add(item);
            }
        } catch (Exception ex) {
        } finally {
            // The cursor is closed before the database, and both are closed even when the query
            // throws. If it throws, the rows collected so far are returned.
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return data;
    }

    public void clearAll() {
        // 刪除所有資料
        SQLiteDatabase db = helper.getWritableDatabase();
        // Deletes every row. The counter is reset right after, so the next rows are numbered from
        // 1.
        db.execSQL("DELETE FROM " + "applist" + ";");

        resetSequence();
    }

    /**
     * 新增一筆記錄
     *
     * @param item
     * @return
     */
    public boolean insertApp(AppItem item) {
        SQLiteDatabase db = null;
        boolean result = false;
        try {
            db = helper.getWritableDatabase();
            // 新增一筆記錄
            ContentValues values = new ContentValues();
            // "columnname,value";
            values.put("appname", item.getAppName());
            values.put("id", item.getId());
            values.put("orderId", item.getOrderId());
            values.put("selected", item.getSelected());
            // insert returns -1 when the row could not be written. That case, or any exception,
            // makes the method return false.
            long count = db.insert("applist", null, values);
            if (count != -1) {
                result = true;
            }
        } catch (Exception ex) {
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return result;
    }
}
