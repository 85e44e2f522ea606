/*
 * Covers the home page's parts against stub server data: banner, headline flipper, quote cards and
 * chart, profit ranking, article list, cards, stored favourites and the QQ group link. Each test
 * starts the app and finds the home fragment. It then waits for the asynchronous answers to fill
 * the views and checks the text, the colours and the activity each tap starts. Two tests go
 * further and check that detaching, reattaching and recreating pages while requests are still open
 * keeps them working. They also check that short lists, rows without a type and server errors
 * break nothing.
 */
package com.zalrodor.dealj.fragment;

import android.app.Activity;
import android.content.*;
import android.content.pm.*;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.*;

import com.zalrodor.dealj.AppTestBase;
import com.zalrodor.dealj.R;
import com.zalrodor.dealj.activity.*;
import com.zalrodor.dealj.chart.entity.StockVO;
import com.zalrodor.dealj.utils.Constants;
import com.zalrodor.dealj.utils.DatabaseHelper;
import com.zalrodor.dealj.view.ZhanDuiDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.*;
import java.util.concurrent.TimeUnit;

import backend.BackendStub;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5 to 11 and 20: the home page; and the pages' lifecycle and the server's odd answers. */
public class HomePageTest extends AppTestBase {

    /**
     * Takes the next started intent and fails unless it targets the given activity, returning it
     * so its extras can be checked.
     */
    private static Intent opened(Activity from, Class<?> type) throws Exception {
        Intent intent = next(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void bannerShowsTheConfigAndRoutesItsTaps() throws Exception {
        ActivityMain main = startApp();
        FragmentHomePage home = page(main, FragmentHomePage.class);
        // The banner's second child holds the title and a position counter; position 1 of 3 shows
        // as 1/3.
        ViewGroup bar = (ViewGroup) home.banner.getChildAt(1);
        assertEquals("新手开户礼", ((TextView) bar.getChildAt(0)).getText().toString());
        assertEquals("1/3", ((TextView) bar.getChildAt(1)).getText().toString());
        ViewPager pager = (ViewPager) home.banner.getChildAt(0);
        // Each banner page routes by its own data: the first to a web page with address and title,
        // the second to an article by docID.
        pager.getChildAt(0).performClick();
        Intent web = opened(main, ActivityWebs.class);
        assertEquals("http://web.hostname.example/Mobile/app/Gift?id=1", web.getStringExtra("Url"));
        assertEquals("新手开户礼", web.getStringExtra("Title"));
        pager.getChildAt(1).performClick();
        assertEquals("3", opened(main, ActivityNeiCanData.class).getStringExtra("docID"));
        // The page transformer is set after start-up, so the test waits until the pager's private
        // field holds one.
        waitFor(() -> ReflectionHelpers.getField(pager, "mPageTransformer") != null);
        // The expected transformer class is the one the page's table gives for the current hour of
        // the day.
        assertEquals(home.transformers.get(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)),
                ReflectionHelpers.getField(pager, "mPageTransformer").getClass());
    }

    @Test
    public void flipperShowsTheHeadlinesAndRoutesThem() throws Exception {
        ActivityMain main = startApp();
        ViewGroup flipper = page(main, FragmentHomePage.class).fragmentHomeMineViewFlipper;
        String[] titles = {"美联储议息会议前瞻", "今晚公布原油库存数据", "白银跟随黄金走强"};
        assertEquals(3, flipper.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], text(flipper.getChildAt(i), R.id.view_flipper_item_text));
        }
        click(flipper.getChildAt(1), R.id.view_flipper_item_text);
        assertEquals("6", opened(main, ActivityNeiCanData.class).getStringExtra("docID"));
    }

    @Test
    public void quoteCardsShowTheQuotesAndOpenTheChart() throws Exception {
        ActivityMain main = startApp();
        View v = page(main, FragmentHomePage.class).getView();
        // Waits for the first and last cards so all four quotes have arrived before any is read.
        waitFor(() -> text(v, R.id.price4).length() > 0 && text(v, R.id.price1).length() > 0);
        int red = main.getResources().getColor(R.color.red), green = main.getResources().getColor(R.color.green);
        String[][] shown = {{"2034.5", "12.3", "0.61%"}, {"23.85", "-0.27", "-1.12%"},
                {"103.62", "0.42", "0.41%"}, {"69.8", "-1.25", "-1.76%"}};
        // Rows with a positive change are red and rows with a negative change are green; all three
        // texts of a row share the colour.
        int[] colours = {red, green, red, green};
        int[][] ids = {{R.id.price1, R.id.margin1, R.id.mp1}, {R.id.price2, R.id.margin2, R.id.mp2},
                {R.id.price3, R.id.margin3, R.id.mp3}, {R.id.price4, R.id.margin4, R.id.mp4}};
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 3; j++) {
                assertEquals(shown[i][j], text(v, ids[i][j]));
                assertEquals(colours[i], ((TextView) v.findViewById(ids[i][j])).getCurrentTextColor());
            }
        }
        click(v, R.id.iron1);
        Intent chart = opened(main, ActivityChart.class);
        assertEquals("XHAU", chart.getStringExtra("stockId"));
        assertEquals("黄金", chart.getStringExtra("stockName"));

        ActivityChart screen = launch(ActivityChart.class, chart);
        ActivityChart.LineView line = (ActivityChart.LineView) screen.findViewById(R.id.chart_line);
        // The chart shows the same gold price as the card but with two decimals, 2034.50 against
        // 2034.5.
        waitFor(() -> "2034.50".equals(text(line.getRootView(), R.id.chart_price)));
        waitFor(() -> {
            // Each poll moves the main looper on by one refresh period so the chart's timed
            // refresh runs and appends another price.
            ShadowLooper.idleMainLooper(Constants.REFRESH_DURATION, TimeUnit.SECONDS);
            return ReflectionHelpers.<List<Double>>getField(line, "prices").size() >= 2;
        });
        // The second stored price, index 1, is the refreshed quote.
        assertEquals(2034.5, ReflectionHelpers.<List<Double>>getField(line, "prices").get(1), 0.001);
    }

    @Test
    public void rankingShowsTheTopThreeAndOpensTheList() throws Exception {
        ActivityMain main = startApp();
        View v = page(main, FragmentHomePage.class).getView();
        waitFor(() -> text(v, R.id.thePorfitList_three_revenue).endsWith("%"));
        // Ranked by revenue from highest down, with each mobile number masked in the middle.
        assertEquals("150****0004 41.5% 138****0001 35.2% 139****0002 28.7%",
                String.join(" ", text(v, R.id.thePorfitList_one_mobile), text(v, R.id.thePorfitList_one_revenue),
                        text(v, R.id.thePorfitList_two_mobile), text(v, R.id.thePorfitList_two_revenue),
                        text(v, R.id.thePorfitList_three_mobile), text(v, R.id.thePorfitList_three_revenue)));
        // Both the list link and the first entry open the same ranking page from the stored
        // address.
        for (int id : new int[]{R.id.View_the_profit_lists, R.id.the1}) {
            click(v, id);
            Intent web = opened(main, ActivityWebs.class);
            assertEquals(pref("Ranking"), web.getStringExtra("Url"));
            assertEquals("盈利排行", web.getStringExtra("Title"));
        }
    }

    @Test
    public void articleRowsShowTheirPartsAndRouteTheirTaps() throws Exception {
        ActivityMain main = startApp();
        ListView list = page(main, FragmentHomePage.class).fragmentHomeListView;
        waitFor(() -> list.getAdapter() != null);
        // With a null convertView each call builds a fresh row; positions 0, 1 and 2 hold an
        // article with an image, one without and a plain row.
        View withImage = list.getAdapter().getView(0, null, list);
        View noImage = list.getAdapter().getView(1, null, list);
        View plain = list.getAdapter().getView(2, null, list);
        assertEquals(View.VISIBLE, withImage.findViewById(R.id.item_image).getVisibility());
        assertEquals(View.GONE, noImage.findViewById(R.id.item_image).getVisibility());
        assertEquals("李老师", text(noImage, R.id.item_name));
        assertEquals("2026-12-17 10:15", text(noImage, R.id.item_time));
        assertEquals("原油回落至70下方，日内以反弹做空为主。", text(noImage, R.id.item_content));

        click(noImage, R.id.item_name);
        assertEquals("2", opened(main, ActivityTeamTeacher.class).getStringExtra("insID"));
        click(withImage, R.id.item_image);
        assertEquals("101", opened(main, ActivityNeiCanData.class).getStringExtra("docID"));
        click(withImage, R.id.askAQuestion);
        opened(main, ActivityAskAQuestion.class);
        // Without a stored account the mark is refused with a toast and the login page opens;
        // after storeAccount the same tap succeeds.
        click(withImage, R.id.giveAMark);
        assertEquals("您需要先登录才能给老师点赞哦~", toast());
        opened(main, ActivityLoginAccount.class);
        storeAccount("13800000001", "10001", "tok10001", "ref10001");
        click(withImage, R.id.giveAMark);
        assertEquals("感谢您的支持~", toast());

        assertEquals("2026-12-16", text(plain, R.id.item_time_b));
        assertEquals("开户即送行情软件", text(plain, R.id.item_content_b));
        // A plain row handles the tap on itself, so performClick must return true.
        assertTrue(plain.performClick());
        Intent web = opened(main, ActivityWebs.class);
        assertEquals("http://web.hostname.example/Mobile/app/Welfare?id=1", web.getStringExtra("Url"));
        assertEquals("福利快讯通", web.getStringExtra("Title"));
    }

    @Test
    public void homeCardsOpenTheirPages() throws Exception {
        ActivityMain main = startApp();
        View v = page(main, FragmentHomePage.class).getView();
        click(v, R.id.theCard1);
        opened(main, ActivityLevelUp.class);
        click(v, R.id.theCard2);
        opened(main, ActivityBrowser.class);
        click(v, R.id.theCard3);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ZhanDuiDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, v.findViewById(R.id.theCard4).getVisibility());
        click(v, R.id.theCard4);
        Intent web = opened(main, ActivityWebs.class);
        assertEquals("http://web.hostname.example/Mobile/app/OpenAccount", web.getStringExtra("Url"));
        assertEquals("开户申请", web.getStringExtra("Title"));
    }

    @Test
    public void favouritesGetTheirQuotesAndBecomeHomeItems() throws Exception {
        FragmentHomePage.isFromAdd = false; // as when the page is shown again: one refresh
        storeAccount("13800000001", "10001", "tok10001", "ref10001");
        // Two favourites for the account, gold and platinum, while the home table already holds
        // gold alone at a sell price of 2000 under code 0.
        SQLiteDatabase db = DatabaseHelper.open(RuntimeEnvironment.getApplication());
        for (String id : new String[]{"XHAU", "XHPT"}) {
            ContentValues row = new ContentValues();
            row.put("account", "13800000001");
            row.put("stockId", id);
            db.insert("mystock", null, row);
        }
        StockVO gold = new StockVO();
        gold.setStockId("XHAU");
        gold.setSellPrice(2000);
        DatabaseHelper.insertHome(db, Collections.singletonList(gold), "0");
        startApp();
        waitFor(() -> {
            List<StockVO> items = DatabaseHelper.getHomeItemByBourseCode(db, "0");
            // After the refresh gold sells at 2034.5 with 2000 kept as its previous price, and
            // platinum is added as the second item.
            return items.size() == 2 && items.get(0).getSellPrice() == 2034.5
                    && items.get(0).getPreviousSellPrice() == 2000 && "XHPT".equals(items.get(1).getStockId());
        });
    }

    @Test
    public void pagesLeftBeforeTheirAnswersOrMadeAgainKeepWorking() throws Exception {
        storeAccount("13800000001", "10001", "tok10001", "ref10001");
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class, mainIntent()).setup();
        FragmentManager manager = controller.get().getSupportFragmentManager();
        FragmentHomePage home = page(controller.get(), FragmentHomePage.class);
        Fragment[] pages = {home, page(controller.get(), FragmentMine.class)};
        for (Fragment page : pages) {
            // Detach, attach and detach again: the attach starts fresh requests and the second
            // detach leaves before they answer.
            manager.beginTransaction().detach(page).commitNow();
            manager.beginTransaction().attach(page).commitNow(); // asks the servers again
            manager.beginTransaction().detach(page).commitNow(); // left before the answers
        }
        // Lets the late answers arrive while both pages are detached.
        idleASecond();
        for (Fragment page : pages) {
            manager.beginTransaction().attach(page).commitNow();
        }
        // After reattaching, the flipper still holds three headlines despite the repeated
        // requests.
        assertEquals(3, home.fragmentHomeMineViewFlipper.getChildCount());

        controller.recreate(); // as on rotation: the pages are made again through their no-argument constructors
        ActivityMain main = controller.get();
        // Opens the news tab whose list is checked below, so both news lists get their adapters.
        click(page(main, FragmentNewsPage.class).getView(), R.id.fragment_newspage_six);
        ListView six = (ListView) main.findViewById(R.id.fragment_newspage_six_listview);
        ListView four = (ListView) main.findViewById(R.id.fragment_newspage_four_listview);
        ListView list = page(main, FragmentHomePage.class).fragmentHomeListView;
        waitFor(() -> six.getAdapter() != null && four.getAdapter() != null && list.getAdapter() != null
                && "小金".equals(text(page(main, FragmentMine.class).getView(), R.id.userName_fragment_mine)));
    }

    @Test
    public void shortListsUntypedRowsAndServerErrorsBreakNoPage() throws Exception {
        JsonObject data = BackendStub.load();
        JsonArray accounts = data.getAsJsonArray("accounts");
        // Removed from the highest index down so each removal does not shift the ones still to
        // come; two accounts remain.
        accounts.remove(4);
        accounts.remove(3);
        accounts.remove(2);
        data.getAsJsonObject("apps").getAsJsonObject("JYXGJSJY").getAsJsonArray("homeList").get(2).getAsJsonObject().remove("Type");
        serve(data);
        View v = page(startApp(), FragmentHomePage.class).getView();
        waitFor(() -> text(v, R.id.thePorfitList_two_revenue).equals("28.7%"));
        // With two ranked accounts the third slot stays empty.
        assertEquals("", text(v, R.id.thePorfitList_three_mobile));
        ListView list = (ListView) v.findViewById(R.id.fragment_home_listView);
        waitFor(() -> list.getAdapter() != null);
        // The row whose Type was removed still renders, with empty content.
        assertEquals("", text(list.getAdapter().getView(2, null, list), R.id.item_content_b));

        data = BackendStub.load();
        data.getAsJsonObject("apps").addProperty("JYXGJSJY", "broken"); // HTTP 500 for every page of the app
        data.addProperty("accounts", "broken"); // and for the account
        serve(data);
        storeAccount("13800000001", "10001", "tok10001", "ref10001");
        startApp();
        // Passes if the error answers are handled without an exception while the looper runs.
        idleASecond();
    }

    @Test
    public void joinQQGroupSaysWhetherTheLinkIsHandled() throws Exception {
        ActivityMain main = startApp();
        FragmentHomePage home = page(main, FragmentHomePage.class);
        // Makes starting an activity fail when nothing resolves the intent, so the first call
        // reports false.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertFalse(home.joinQQGroup("abc123"));
        Intent link = new Intent().setData(Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3Dabc123"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = info.activityInfo.name = "qq";
        // Registers a handler for the exact link built from the key, which must now open and
        // report true.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(link, info);
        assertTrue(home.joinQQGroup("abc123"));
        assertTrue(next(main).getData().toString().endsWith("abc123"));
    }
}
