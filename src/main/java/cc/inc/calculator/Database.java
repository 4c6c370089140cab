/*
 * Stores each calculation as a formula and result text pair in the calc table of calculator.db,
 * and reads the pairs back by substring search. The constructor opens a writable connection at
 * once, so every instance must be closed with closeDB after use; callers open one per operation.
 * Rows come back newest first because the AUTOINCREMENT _id grows with each insert.
 */
package cc.inc.calculator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * 保存された計算のデータベース
 */
public class Database extends SQLiteOpenHelper {

    private final SQLiteDatabase db;

    public Database(final Context context) {
        super(context, "calculator.db", null, 1);
        db = getWritableDatabase();
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        db.execSQL("CREATE TABLE calc (_id INTEGER PRIMARY KEY AUTOINCREMENT, formula TEXT, result TEXT)");
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
    }

    public void insertDB(final String formula, final String result) {
        final ContentValues values = new ContentValues();
        values.put("formula", formula);
        values.put("result", result);
        db.insert("calc", null, values);
    }

    // 式か結果に語を含む計算を新しい順に返す。語がなければすべて
    public ArrayList<SearchData> searchDB(final String word) {
        // Example: the word 5 gives %5%, which matches a row 12+3 through its result 15. Any % or
        // _ inside the word also acts as a LIKE wildcard.
        final String like = "%" + (word == null ? "" : word) + "%";
        final ArrayList<SearchData> list = new ArrayList<>();
        final Cursor cursor = db.rawQuery("SELECT formula, result FROM calc"
                + " WHERE formula LIKE ? OR result LIKE ? ORDER BY _id DESC", new String[]{like, like});
        while (cursor.moveToNext()) {
            list.add(new SearchData(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return list;
    }

    public void closeDB() {
        close();
    }
}
