/*
 * Stores string values by string key in one KEY_VALUE table of the SQLite database "emi.db",
 * schema version 1. getValue looks a key up, and putValue first updates an existing row, then
 * inserts one if none matched.
 */
package com.finance.emi.calculate.modules.emi_module.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class KeyValueDatabase extends SQLiteOpenHelper implements PreferenceKeys {

    public KeyValueDatabase(Context context) {
        super(context,"emi.db",null,1);
    }

    public String getValue(String key){
        try{
            String value = null;
            // A null key returns null without opening the database.
            if(key != null) {
                SQLiteDatabase db = getReadableDatabase(); //Opening database for reading
                Cursor c = db.query("KEY_VALUE", new String[]{"key", "val"}, "key=?", new String[]{key}, null, null, null);
                c.moveToFirst();
                // getCount guards the read, since moveToFirst's result is ignored and a missing
                // key gives an empty cursor.
                if (c != null && c.getCount() > 0) {
                    value = c.getString(c.getColumnIndex("val"));
                }
                c.close();
            }
            return value;
        }catch (Exception exc){
            return null;
        }
    }

    public void putValue(String key, String value) {
        ContentValues contentValues=new ContentValues();
        contentValues.put("val",value);
        SQLiteDatabase database=getWritableDatabase();//Opening the database in write mode
        // Zero rows updated means the key is absent, so the value is inserted instead.
        int res=database.update("KEY_VALUE", contentValues,"key=?",new String[]{String.valueOf(key)});//using the update query for Key Column
        if(res==0){
            contentValues=new ContentValues();
            contentValues.put("key",key);
            contentValues.put("val",value);
            database.insert("KEY_VALUE", null, contentValues);//Inserting into the database
            // The database is closed only on the insert path.
            database.close();//Closing the database
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS KEY_VALUE("+
                        "key VARCHAR(100) NOT NULL PRIMARY KEY UNIQUE, "+
                        "val TEXT(200) "+
                        ");"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {

    }

    }
