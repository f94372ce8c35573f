/*
 * Keeps user records in one SQLite table through a SQLiteOpenHelper held by a lazily built
 * singleton. The static methods reach the database through db(), which calls getInstance with
 * AppApplication's instance, so the application must have been created first. insertOrReplace
 * writes one row keyed by userId, getUserBean reads the row with the highest rowid, and deleteAll
 * empties the table.
 */
package com.dalrania.securityenterprise.greendao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalrania.securityenterprise.AppApplication;
import com.dalrania.securityenterprise.model.UserBean;

/**
 * Local store of the logged-in user (one table, one row per user id; the newest write is the
 * current user).
 */
public class DBManager {
    private static final String TABLE = "user";
    /**
     * Read and replaced only inside the synchronized getInstance.
     */
    private static DBManager instance;
    private final Context context;
    private final SQLiteOpenHelper helper;

    /**
     * Keeps the application context rather than the caller's, so a passed Activity is not held.
     */
    private DBManager(Context context) {
        this.context = context.getApplicationContext();
        // Schema version 1, and onUpgrade does nothing, so raising the version would not change
        // the table.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "dalrania.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The column types follow UserBean: int fields become INTEGER, the two double
                // fields become REAL and the strings become TEXT.
                db.execSQL("CREATE TABLE " + TABLE + " (userId INTEGER PRIMARY KEY, token TEXT, loginId TEXT,"
                        + " schoolId INTEGER, eduBuresuType REAL, logisticsId REAL, userName TEXT, userPhone TEXT, roleId INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized DBManager getInstance(Context context) {
        // Builds a new instance, after closing the old helper, only when the caller's application
        // context differs from the stored one; repeated calls from the same application return the
        // same object.
        if (instance == null || instance.context != context.getApplicationContext()) {
            if (instance != null) {
                instance.helper.close();
            }
            instance = new DBManager(context);
        }
        return instance;
    }

    /**
     * SQLiteOpenHelper caches the open database, so calling this for every operation reuses one
     * connection.
     */
    private static SQLiteDatabase db() {
        return getInstance(AppApplication.getInstance()).helper.getWritableDatabase();
    }

    public static void insertOrReplace(UserBean user) {
        ContentValues values = new ContentValues();
        values.put("userId", user.getUserId());
        values.put("token", user.getToken());
        values.put("loginId", user.getLoginId());
        values.put("schoolId", user.getSchoolId());
        values.put("eduBuresuType", user.getEduBuresuType());
        values.put("logisticsId", user.getLogisticsId());
        values.put("userName", user.getUserName());
        values.put("userPhone", user.getUserPhone());
        values.put("roleId", user.getRoleId());
        // With CONFLICT_REPLACE, a row that has the same userId is deleted and written again, so
        // saving one user twice leaves one row holding the latest values.
        db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The current user, or null when nobody is stored.
     */
    public static UserBean getUserBean() {
        // Ordered by rowid descending with a limit of "1", so only the row with the largest rowid
        // is read, even when several are stored.
        Cursor cursor = db().query(TABLE, null, null, null, null, null, "rowid DESC", "1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            UserBean user = new UserBean();
            // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a column,
            // instead of reading at index -1.
            user.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow("userId")));
            user.setToken(cursor.getString(cursor.getColumnIndexOrThrow("token")));
            user.setLoginId(cursor.getString(cursor.getColumnIndexOrThrow("loginId")));
            user.setSchoolId(cursor.getInt(cursor.getColumnIndexOrThrow("schoolId")));
            user.setEduBuresuType(cursor.getDouble(cursor.getColumnIndexOrThrow("eduBuresuType")));
            user.setLogisticsId(cursor.getDouble(cursor.getColumnIndexOrThrow("logisticsId")));
            user.setUserName(cursor.getString(cursor.getColumnIndexOrThrow("userName")));
            user.setUserPhone(cursor.getString(cursor.getColumnIndexOrThrow("userPhone")));
            user.setRoleId(cursor.getInt(cursor.getColumnIndexOrThrow("roleId")));
            return user;
        } finally {
            // Runs on both return paths and on exceptions, so the cursor is always closed.
            cursor.close();
        }
    }

    public static void deleteAll() {
        db().delete(TABLE, null, null);
    }
}
