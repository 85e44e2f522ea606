/*
 * Keeps one SQLiteOpenHelper for the whole process and offers static helpers over three tables:
 * news, home quotes and a per-account stock list. open builds the helper on its first call and
 * returns the writable database, which callers pass to each static query or insert method. Reads
 * copy cursor rows into value objects and close the cursor in finally. insertHome replaces all
 * rows for one bourse code inside a transaction.
 */
package com.zalrodor.dealj.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalrodor.dealj.chart.entity.MyStockVO;
import com.zalrodor.dealj.chart.entity.StockVO;
import com.zalrodor.dealj.chart.entity.VIPNewsVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库：新闻(news)、首页行情(home)、自选(mystock)
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "dealj.db";
    /**
     * Created lazily inside the synchronized open, so concurrent first calls still build only one
     * helper.
     */
    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        // Schema version 1; the tables in onCreate are made only when the database file is first
        // created.
        super(context, DB_NAME, null, 1);
    }

    //整个应用共用一个 helper
    public static synchronized SQLiteDatabase open(Context context) {
        if (instance == null) {
            // Keeps the application context rather than the caller's, so a helper that lives as
            // long as the process does not pin an activity.
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The tables have no keys or unique constraints, so inserting the same row twice stores
        // two rows.
        db.execSQL("CREATE TABLE news (type TEXT, subType TEXT, time TEXT, title TEXT)");
        db.execSQL("CREATE TABLE home (stockId TEXT, stockName TEXT, sellPrice REAL, previousSellPrice REAL, bourseCode TEXT)");
        db.execSQL("CREATE TABLE mystock (account TEXT, stockId TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    //某类新闻，时间在 [from, to] 内，最新的在前
    public static List<VIPNewsVO> getNewsVOList(SQLiteDatabase db, String type, String from, String to) {
        // time is TEXT, so the bounds and the sort compare as strings. For example, zero-padded
        // "09:05" falls before "10:00", but unpadded "9:05" sorts after it.
        return queryNews(db, "type = ? AND time >= ? AND time <= ?", new String[]{type, from, to});
    }

    public static List<VIPNewsVO> getVIPNewsVOList(SQLiteDatabase db, String type, String subType, String from, String to) {
        return queryNews(db, "type = ? AND subType = ? AND time >= ? AND time <= ?", new String[]{type, subType, from, to});
    }

    private static List<VIPNewsVO> queryNews(SQLiteDatabase db, String where, String[] args) {
        List<VIPNewsVO> list = new ArrayList<VIPNewsVO>();
        // Columns are requested in a fixed order, so indexes 0 to 3 map to type, subType, time and
        // title.
        Cursor c = db.query("news", new String[]{"type", "subType", "time", "title"}, where, args, null, null, "time DESC");
        try {
            while (c.moveToNext()) {
                list.add(new VIPNewsVO(c.getString(0), c.getString(1), c.getString(2), c.getString(3)));
            }
        } finally {
            c.close();
        }
        return list;
    }

    public static List<StockVO> getHomeItemByBourseCode(SQLiteDatabase db, String code) {
        List<StockVO> list = new ArrayList<StockVO>();
        Cursor c = db.query("home", new String[]{"stockId", "stockName", "sellPrice", "previousSellPrice", "bourseCode"},
                "bourseCode = ?", new String[]{code}, null, null, "rowid");
        try {
            while (c.moveToNext()) {
                StockVO vo = new StockVO();
                vo.setStockId(c.getString(0));
                vo.setStockName(c.getString(1));
                vo.setSellPrice(c.getDouble(2));
                vo.setPreviousSellPrice(c.getDouble(3));
                vo.setBourseCode(c.getString(4));
                list.add(vo);
            }
        } finally {
            c.close();
        }
        return list;
    }

    public static List<MyStockVO> getMyStockList(SQLiteDatabase db, String account) {
        List<MyStockVO> list = new ArrayList<MyStockVO>();
        Cursor c = db.query("mystock", new String[]{"stockId"}, "account = ?", new String[]{account}, null, null, "rowid");
        try {
            while (c.moveToNext()) {
                list.add(new MyStockVO(c.getString(0)));
            }
        } finally {
            c.close();
        }
        return list;
    }

    //用 list 替换交易所 code 下的全部行
    public static void insertHome(SQLiteDatabase db, List<StockVO> list, String code) {
        // The delete and all the inserts commit together. If any step throws, endTransaction runs
        // without setTransactionSuccessful and the old rows stay.
        db.beginTransaction();
        try {
            db.delete("home", "bourseCode = ?", new String[]{code});
            for (int i = 0; i < list.size(); i++) {
                StockVO vo = list.get(i);
                ContentValues values = new ContentValues();
                values.put("stockId", vo.getStockId());
                values.put("stockName", vo.getStockName());
                values.put("sellPrice", vo.getSellPrice());
                values.put("previousSellPrice", vo.getPreviousSellPrice());
                // Stores the code argument, not vo.getBourseCode(), so every new row lands under
                // the bourse that was just cleared.
                values.put("bourseCode", code);
                db.insert("home", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
