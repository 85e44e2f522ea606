/*
 * Checks the rules under the screens without showing any screen: how action addresses are routed,
 * the hour-window test, how batch quote answers are parsed and filtered, and how the local
 * database replaces rows and queries news. Every test runs against the Robolectric application.
 * Started activities are read back through its shadow, and toasts through the base class's helper.
 */
package com.zalrodor.dealj.utils;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.zalrodor.dealj.AppTestBase;
import com.zalrodor.dealj.activity.ActivityTeamTeacher;
import com.zalrodor.dealj.activity.ActivityWebs;
import com.zalrodor.dealj.chart.entity.StockVO;
import com.zalrodor.dealj.chart.entity.VIPNewsVO;
import com.zalrodor.dealj.retrofit.HTTPRequestHelper;
import com.zalrodor.dealj.retrofit.HTTPResponseParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The rules that the jobs rest on: routing, the hour rule, the batch quotes and the local database. */
public class RulesTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void actionAddressesRouteToWebPagesOrActivitiesWithExtras() {
        // An empty address starts nothing at all.
        UtilsWhereAreWeGoing.tryToDo(app, "", "空");
        assertNull(shadowOf(app).getNextStartedActivity());

        // An address with an https scheme opens the web activity, passing the address as "Url" and
        // the title as "Title".
        UtilsWhereAreWeGoing.tryToDo(app, "https://web.hostname.example/a", "标题");
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityWebs.class.getName(), web.getComponent().getClassName());
        assertEquals("https://web.hostname.example/a", web.getStringExtra("Url"));
        assertEquals("标题", web.getStringExtra("Title"));

        // A name with a query string routes to the activity of that name, and each query pair
        // becomes a string extra: insID=2 gives "2", and from=banner gives "banner".
        UtilsWhereAreWeGoing.tryToDo(app, "ActivityTeamTeacher?insID=2&from=banner", "名师");
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityTeamTeacher.class.getName(), page.getComponent().getClassName());
        assertEquals("2", page.getStringExtra("insID"));
        assertEquals("banner", page.getStringExtra("from"));

        // An unknown activity name starts nothing and shows a toast instead.
        UtilsWhereAreWeGoing.tryToDo(app, "ActivityNowhere?x=1", "无");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("暂不支持该页面", toast());
    }

    @Test
    public void exactlyTheCurrentHourMatches() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        for (int i = 0; i < 24; i++) {
            // For each i, the window from i:00 to (i+1):00 must match only when i is the current
            // hour. At 14:30, for example, only i = 14 gives true, so a window includes its start
            // hour and excludes its end hour.
            assertEquals("hour " + i, i == hour, TimeUtil.getCurrentTime(i, 0, i + 1, 0));
        }
        // A window from 0 to 24 covers the whole day, so it matches at any hour.
        assertTrue(TimeUtil.getCurrentTime(0, 0, 24, 0));
        // A window whose start equals its end never matches, not even at the current hour.
        assertFalse(TimeUtil.getCurrentTime(hour, 0, hour, 0));
    }

    @Test
    public void batchQuotesAreFetchedCountedAndFilteredAndBadAnswersGiveNothing() {
        // Three ids are asked for with a cap of 4. NONE has no quote, so two come back in the
        // order asked for, with XHAU's name and sell price taken from the served data.
        List<StockVO> quotes = HTTPResponseParser.parseGetBatchFutures(HTTPRequestHelper.getBatchFutures("XHAU,XHPT,NONE", ""), 4);
        assertEquals(2, quotes.size());
        assertEquals("XHAU", quotes.get(0).getStockId());
        assertEquals("黄金", quotes.get(0).getStockName());
        assertEquals(2034.5, quotes.get(0).getSellPrice(), 0.001);
        // The last argument caps the list: a cap of 1 keeps one of the two matches.
        assertEquals(1, HTTPResponseParser.parseGetBatchFutures(HTTPRequestHelper.getBatchFutures("XHAU,XHPT", ""), 1).size());
        // A bourse code that no quote carries filters out everything.
        assertEquals(0, HTTPResponseParser.parseGetBatchFutures(HTTPRequestHelper.getBatchFutures("XHAU", "NOPE"), 4).size());
        // A null answer, a non-JSON answer and a "data" that is not a list all give an empty list
        // rather than an exception.
        assertTrue(HTTPResponseParser.parseGetBatchFutures(null, 4).isEmpty());
        assertTrue(HTTPResponseParser.parseGetBatchFutures("<html>", 4).isEmpty());
        assertTrue(HTTPResponseParser.parseGetBatchFutures("{\"data\":7}", 4).isEmpty());
    }

    @Test
    public void homeRowsAreReplacedPerCodeAndNewsComeNewestFirstInRange() {
        SQLiteDatabase db = DatabaseHelper.open(app);
        StockVO gold = new StockVO();
        gold.setStockId("XHAU");
        gold.setSellPrice(1);
        StockVO silver = new StockVO();
        silver.setStockId("XHAG");
        // Gold and silver are stored under bourse 0, then silver alone under bourse 1, then gold
        // alone under bourse 0 again. Bourse 0 ends with one row at price 2, so an insert replaces
        // all earlier rows of its bourse code, silver included. Bourse 1 keeps its row, so other
        // codes are left alone.
        DatabaseHelper.insertHome(db, Arrays.asList(gold, silver), "0");
        DatabaseHelper.insertHome(db, Arrays.asList(silver), "1");
        gold.setSellPrice(2);
        DatabaseHelper.insertHome(db, Arrays.asList(gold), "0");
        List<StockVO> home = DatabaseHelper.getHomeItemByBourseCode(db, "0");
        assertEquals(1, home.size());
        assertEquals(2, home.get(0).getSellPrice(), 0);
        assertEquals(1, DatabaseHelper.getHomeItemByBourseCode(db, "1").size());

        // These rows go straight into the news table with only type, subtype and time set, so
        // nothing but the query is tested.
        String[][] rows = {{"NT02", "OT01", "2026-12-17 08:00:00"}, {"NT02", "OT01", "2026-12-17 09:00:00"},
                {"NT02", "OT02", "2026-12-17 10:00:00"}, {"NT02", "OT01", "2026-12-16 23:00:00"}, {"NT01", "", "2026-12-17 11:00:00"}};
        for (String[] row : rows) {
            ContentValues values = new ContentValues();
            values.put("type", row[0]);
            values.put("subType", row[1]);
            values.put("time", row[2]);
            db.insert("news", null, values);
        }
        // Only two rows are NT02 with subtype OT01 inside the day's range: the one from the day
        // before and the OT02 row drop out. The 09:00 row comes first, which shows the list runs
        // newest first.
        List<VIPNewsVO> vip = DatabaseHelper.getVIPNewsVOList(db, "NT02", "OT01", "2026-12-17 00:00:00", "2026-12-17 23:59:59");
        assertEquals(2, vip.size());
        assertEquals("2026-12-17 09:00:00", vip.get(0).getTime());
        // The NT01 query takes no subtype, so the NT01 row with an empty subtype is found.
        assertEquals("2026-12-17 11:00:00", DatabaseHelper.getNewsVOList(db, "NT01", "2026-12-17 00:00:00", "2026-12-17 23:59:59").get(0).getTime());
    }
}
