/*
 * Wraps a single-table SQLite database at schema version 1. Inserts and updates pass caller-built
 * ContentValues and where clauses straight through, and both lookups go through query, which reads
 * only the four tyre columns of the lowest-id matching row into a CarDataBean.
 */
package com.belnoro.tyed.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 车辆表：每辆车一行，四个轮胎的传感器编号和车号。
 */
public class MySqlite extends SQLiteOpenHelper {

    private static final String DB_NAME = "tyrecar.db";
    private static final String TABLE = "car";

    public MySqlite(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, tyreone TEXT, tyretwo TEXT,"
                + " tyrethree TEXT, tyrefour TEXT, tpmsname TEXT, carnumber TEXT, location TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    //是否有车辆数据
    public boolean findData() {
        return fintDataCount() > 0;
    }

    public void insert(ContentValues values) {
        getWritableDatabase().insert(TABLE, null, values);
    }

    public int fintDataCount() {
        // queryNumEntries runs a count over the whole table; findData relies on it being above
        // zero.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE);
    }

    //第一辆车
    public CarDataBean findbyId() {
        // With no selection the query returns the row with the smallest id, that is the earliest
        // inserted car still present.
        return query(null, null);
    }

    public CarDataBean findByCarNumber(String carnumber) {
        return query("carnumber=?", new String[]{carnumber});
    }

    public void update_cardata(ContentValues values, String whereClause, String[] whereArgs) {
        getWritableDatabase().update(TABLE, values, whereClause, whereArgs);
    }

    private CarDataBean query(String selection, String[] selectionArgs) {
        CarDataBean bean = new CarDataBean();
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"tyreone", "tyretwo", "tyrethree", "tyrefour"},
                selection, selectionArgs, null, null, "id", "1");
        try {
            if (cursor.moveToFirst()) {
                bean.setTyreone(cursor.getString(0));
                bean.setTyretwo(cursor.getString(1));
                bean.setTyrethree(cursor.getString(2));
                bean.setTyrefour(cursor.getString(3));
            }
        } finally {
            cursor.close();
        }
        return bean;
    }
}
