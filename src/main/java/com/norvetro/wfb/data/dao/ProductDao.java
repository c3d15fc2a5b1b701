/*
 * Holds the schema of the product table and reads its rows into ProductInfo objects.
 * UenpayDbHelper runs DROP_TABLE_SQL and then CREATE_TABLE_SQL when the database is first created.
 * A ProductDao takes the helper's shared connection when it is constructed. queryProducts then
 * reads every row by column position.
 */
package com.norvetro.wfb.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.norvetro.wfb.data.UenpayDbHelper;
import com.norvetro.wfb.data.model.ProductInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @brief mirco product dao
 */
public class ProductDao {
    private static final String tableName = "mirco_product";

    /**
     * The column order here is what queryProducts relies on. product_view_id is 0, product_name 1,
     * product_type 2, product_price 3, product_img 4 and product_img_url 5.
     */
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
            + tableName
            + " ("
            + String.format(" %s VARCHAR(100) DEFAULT NULL,", "product_view_id")
            + String.format(" %s VARCHAR(100) DEFAULT NULL,", "product_name")
            + String.format(" %s VARCHAR(100) DEFAULT NULL,", "product_type")
            + String.format(" %s VARCHAR(100) DEFAULT NULL,", "product_price")
            + String.format(" %s BLOB DEFAULT NULL,", "product_img")
            + String.format(" %s VARCHAR(150) DEFAULT NULL)", "product_img_url") + ";";

    public static final String DROP_TABLE_SQL = "DROP TABLE IF EXISTS " + tableName;

    private SQLiteDatabase database = null;

    public ProductDao() {
        // The connection is captured once. Calling getInstance first opens the database if it is
        // not open yet.
        database = UenpayDbHelper.getInstance().getDatabase();
    }

    public List<ProductInfo> queryProducts() {
        List<ProductInfo> products = new ArrayList<ProductInfo>();
        Cursor cursor = null;

        try {
            cursor = database.query("mirco_product", null, null, null, null, null, null);
            // moveToFirst returns false for an empty table, so an empty list is returned.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ProductInfo product = new ProductInfo();

                    product.setViewId(cursor.getString(0));
                    product.setName(cursor.getString(1));
                    product.setType(cursor.getString(2));
                    // setImage copies the blob and ignores a NULL or empty one.
                    product.setImage(cursor.getBlob(4));

                    List<String> imgs = null;
                    String temp = cursor.getString(5);
                    // A NULL or empty URL passes null, which addImageUrls ignores, so the product
                    // keeps an empty URL list.
                    if (temp != null && !temp.equals("")) {
                        imgs = new ArrayList<String>();
                        imgs.add(temp);
                    }
                    product.addImageUrls(imgs);

                    products.add(product);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // On an error, the products read before it are still returned.
            Log.e("ProductDao", "queryProducts - db operation error:" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return products;
    }
}
