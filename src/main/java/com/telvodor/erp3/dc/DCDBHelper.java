/*
 * Records local usage statistics in the SQLite file pda_dc.db through one shared helper. Callers
 * get the instance from getInstants or startTrack. addOp then counts operation uses in the opt
 * table, and addAPI or addAPIERR appends one API-call record, tagged ok or err, to the api table.
 * Write failures are printed and swallowed, so callers never see them.
 */
package com.telvodor.erp3.dc;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.dc.bean.APIInfo;

/**
 * Local database of the usage log: operations (addOp) and API calls (addAPI, addAPIERR).
 */
public class DCDBHelper extends SQLiteOpenHelper {
    private static DCDBHelper mHelper;

    private DCDBHelper(Context context, Erp3Application app) {
        super(context.getApplicationContext(), "pda_dc.db", null, 1);
    }

    /**
     * Creates the single instance lazily under the class lock. Later calls return that instance
     * and ignore their arguments, so the first caller's context decides which application context
     * is kept.
     */
    public static synchronized DCDBHelper getInstants(Context context, Erp3Application app) {
        if (mHelper == null) {
            mHelper = new DCDBHelper(context, app);
        }
        return mHelper;
    }

    /**
     * DCUtils.mApp must be set before the first call; if it is null and no instance exists yet,
     * getApplicationContext in the constructor throws NullPointerException.
     */
    public static DCDBHelper startTrack() {
        return getInstants(DCUtils.mApp, DCUtils.mApp);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE opt (opt_name TEXT PRIMARY KEY, opt_time TEXT, opt_action_times INTEGER)");
        // The api table has no key, so every record is appended as a new row.
        db.execSQL("CREATE TABLE api (api_name TEXT, api_time TEXT, api_stay_time TEXT, api_detail TEXT, api_type TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Counts one use of the operation: the first use adds a row, later ones raise its count.
     */
    public void addOp(String optName) {
        // When DCUtils.mDc is false, nothing is counted and the database is not opened.
        if (!DCUtils.mDc) {
            return;
        }
        try {
            SQLiteDatabase db = getWritableDatabase();
            String now = System.currentTimeMillis() + "";
            // Update first, then insert while ignoring the key conflict. For a stored name, the
            // update raises the count (say 4 to 5) and the insert is dropped. For a new name, the
            // update matches nothing and the insert adds the row with count 1.
            db.execSQL("UPDATE opt SET opt_action_times = opt_action_times + 1, opt_time = ? WHERE opt_name = ?",
                    new Object[]{now, optName});
            ContentValues values = new ContentValues();
            values.put("opt_name", optName);
            values.put("opt_time", now);
            values.put("opt_action_times", 1);
            db.insertWithOnConflict("opt", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addAPI(APIInfo info) {
        addApi(info, "ok");
    }

    public void addAPIERR(APIInfo info) {
        addApi(info, "err");
    }

    private void addApi(APIInfo info, String type) {
        try {
            ContentValues values = new ContentValues();
            values.put("api_name", info.api_name);
            values.put("api_time", info.api_time);
            values.put("api_stay_time", info.api_stay_time);
            values.put("api_detail", info.api_detail);
            values.put("api_type", type);
            getWritableDatabase().insert("api", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
