/*
 * Creates the preset database on first open, with one table of named times seeded from a
 * string-array resource.
 */
package net.mivira.android.kitchentimer.model;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.mivira.android.kitchentimer.R;

public class DBHelper extends SQLiteOpenHelper {
    public static final String PRESETS_DB_NAME = "KitchenTimerDB";
    public static final String TIME_PRESETS = "timepresets"; // name, time
    public static final String NAME = "name";
    public static final String TIME = "time";

    Context context;

    public DBHelper(Context context) {
        // Schema version 1; onUpgrade is empty, so no migration runs.
        super(context, PRESETS_DB_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Resources r = context.getResources();
        String[] names = r.getStringArray(R.array.names);
        // The i-th name is paired with the i-th entry here, so the first name is stored with 120.
        int[] times = new int[]{120, 180, 240, 1800, 2400, 1800};

        // One ContentValues object is reused; each put replaces the previous row's name and time
        // before the next insert.
        ContentValues cv = new ContentValues();
        db.execSQL("create table " + TIME_PRESETS + " ("
                + "_id integer primary key autoincrement,"
                + NAME + " text," + TIME + " integer);");

        for (int i = 0; i < names.length; i++) {
            cv.put(NAME, names[i]);
            cv.put(TIME, times[i]);
            db.insert(TIME_PRESETS, null, cv);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVer, int newVer) {
    }
}
