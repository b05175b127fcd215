package com.teltatra.vioapp.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The cart, one row per product, size and colour, in db_order.db (version 2). The adapters also
 * query the table themselves through TABLE_NAME, ID, QUANTITY and TOTAL_PRICE; ID holds the
 * product id and TOTAL_PRICE the unit price.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "db_order.db";
    private static final int DB_VERSION = 2;

    public static final String TABLE_NAME = "tbl_order";
    public static final String ID = "id";
    private static final String NAME = "name";
    public static final String QUANTITY = "quantity";
    public static final String TOTAL_PRICE = "total_price";
    private static final String DISCOUNT = "discount";
    private static final String IMAGE = "image";
    private static final String SIZE = "size";
    private static final String COLOUR = "colour";

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " ("
                + ID + " INTEGER, "
                + NAME + " TEXT, "
                + QUANTITY + " INTEGER, "
                + TOTAL_PRICE + " REAL, "
                + DISCOUNT + " REAL, "
                + IMAGE + " TEXT, "
                + SIZE + " TEXT, "
                + COLOUR + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * Makes sure the database file and the cart table exist.
     */
    public void createDataBase() throws IOException {
        getWritableDatabase();
    }

    public void openDataBase() throws SQLException {
        getWritableDatabase();
    }

    /**
     * All cart rows in the order they were added. Each row holds, by index: 0 id (Long), 1 name,
     * 2 quantity (Integer), 3 unit price (Double), 4 discount percent (Double), 5 image, 6 size,
     * 7 colour.
     */
    public ArrayList<ArrayList<Object>> getAllData() {
        ArrayList<ArrayList<Object>> dataArrays = new ArrayList<ArrayList<Object>>();
        Cursor cursor = getWritableDatabase().query(TABLE_NAME,
                new String[]{ID, NAME, QUANTITY, TOTAL_PRICE, DISCOUNT, IMAGE, SIZE, COLOUR},
                null, null, null, null, "rowid");
        while (cursor.moveToNext()) {
            ArrayList<Object> dataList = new ArrayList<Object>();
            dataList.add(cursor.getLong(0));
            dataList.add(cursor.getString(1));
            dataList.add(cursor.getInt(2));
            dataList.add(cursor.getDouble(3));
            dataList.add(cursor.getDouble(4));
            dataList.add(cursor.getString(5));
            dataList.add(cursor.getString(6));
            dataList.add(cursor.getString(7));
            dataArrays.add(dataList);
        }
        cursor.close();
        return dataArrays;
    }

    public boolean isDataExist(long id, String size, String colour) {
        Cursor cursor = getWritableDatabase().query(TABLE_NAME, new String[]{ID},
                ID + "=? AND " + SIZE + "=? AND " + COLOUR + "=?",
                new String[]{String.valueOf(id), size, colour}, null, null, null);
        boolean exist = cursor.getCount() > 0;
        cursor.close();
        return exist;
    }

    public void addData(long id, String name, int quantity, double price, double discount,
                        String image, String size, String colour) {
        ContentValues values = new ContentValues();
        values.put(ID, id);
        values.put(NAME, name);
        values.put(QUANTITY, quantity);
        values.put(TOTAL_PRICE, price);
        values.put(DISCOUNT, discount);
        values.put(IMAGE, image);
        values.put(SIZE, size);
        values.put(COLOUR, colour);
        getWritableDatabase().insert(TABLE_NAME, null, values);
    }

    /**
     * Writes quantity, price, discount and image to the rows of product id. Size and colour are
     * not written: the cart screen passes "" for both, and the stored size is what checkout sends.
     */
    public void updateData(int id, int quantity, double price, double discount,
                           String image, String size, String colour) {
        ContentValues values = new ContentValues();
        values.put(QUANTITY, quantity);
        values.put(TOTAL_PRICE, price);
        values.put(DISCOUNT, discount);
        values.put(IMAGE, image);
        getWritableDatabase().update(TABLE_NAME, values, ID + "=?",
                new String[]{String.valueOf(id)});
    }

    public void deleteData(int id) {
        getWritableDatabase().delete(TABLE_NAME, ID + "=?", new String[]{String.valueOf(id)});
    }

    public void deleteAllData() {
        getWritableDatabase().delete(TABLE_NAME, null, null);
    }
}
