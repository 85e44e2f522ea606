/*
 * Drives the news page's two child lists through Robolectric. Each test finds a child fragment of
 * the news page and waits until its list holds three rows. It then checks the login prompt, the
 * route a row click takes and how a login event hides the prompt. The tests also check when each
 * list fetches its rows: the important-data list fetches again on resume, the open-positions list
 * fetches only when its tab is first clicked, and the backup page still loads after its activity
 * is recreated.
 */
package com.zalrodor.dealj.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zalrodor.dealj.AppTestBase;
import com.zalrodor.dealj.CustomApplication;
import com.zalrodor.dealj.R;
import com.zalrodor.dealj.activity.ActivityLoginAccount;
import com.zalrodor.dealj.activity.ActivityMain;
import com.zalrodor.dealj.activity.EventBusLoginAccount;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;

/** Jobs 17 and 18: the two news lists, their login prompt and their loading. */
public class NewsPageTest extends AppTestBase {

    /**
     * Returns the first child of the news page that has the given type. If none is attached, the
     * test fails with that type's simple name instead of handing back a null view.
     */
    private static <T extends Fragment> T child(ActivityMain main, Class<T> type) {
        for (Fragment fragment : page(main, FragmentNewsPage.class).getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    private static ListView loaded(View root, int id) throws Exception {
        final ListView list = (ListView) root.findViewById(id);
        // An adapter alone is not enough: the list counts as loaded only when its adapter holds
        // exactly 3 rows, the count every test here expects from the data it is served.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        return list;
    }

    /** The prompt and button show when logged out, the button logs in, a row routes, a login event hides them. */
    private static void checkPrompt(ActivityMain main, View root, ListView list, int prompt, int button) throws Exception {
        assertEquals(View.VISIBLE, root.findViewById(prompt).getVisibility());
        click(root, button);
        assertEquals(ActivityLoginAccount.class.getName(), next(main).getComponent().getClassName());
        // Row 0's view is built by the adapter itself, so the click reaches the list's item-click
        // handling for position 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent routed = next(main);
        // Either outcome of the row click passes: an address from the app's native banner actions,
        // or a document with docID 6.
        assertTrue(CustomApplication.bannerContentActionUrlNative.contains(routed.getStringExtra("Url"))
                || "6".equals(routed.getStringExtra("docID")));
        // No idling follows the post, so both views must already be hidden by the time post
        // returns.
        EventBus.getDefault().post(new EventBusLoginAccount("a.png", "VIP", "n"));
        assertEquals(View.GONE, root.findViewById(prompt).getVisibility());
        assertEquals(View.GONE, root.findViewById(button).getVisibility());
    }

    @Test
    public void importantDataListLoadsAndReloadsWhenShownAgain() throws Exception {
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class, mainIntent()).setup();
        ActivityMain main = controller.get();
        View root = child(main, FragmentNewsPageFourBack.class).getView();
        ListView list = loaded(root, R.id.fragment_newspage_four_listview);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("美国11月非农就业人数", text(row, R.id.item_four_title));
        checkPrompt(main, root, list, R.id.image_fragment_four, R.id.register_fragment_four);

        // Pausing and resuming must start a new fetch. The wait below passes only when a different
        // adapter instance holds three rows, so keeping the old adapter would time out.
        ListAdapter first = list.getAdapter();
        controller.pause().resume();
        waitFor(() -> list.getAdapter() != first && list.getAdapter().getCount() == 3);
    }

    @Test
    public void openPositionsLoadOnceWhenFirstShown() throws Exception {
        ActivityMain main = startApp();
        View root = child(main, FragmentNewsPageSix.class).getView();
        ListView list = (ListView) root.findViewById(R.id.fragment_newspage_six_listview);
        // Even after a second of idling, the list must still have no adapter, because loading has
        // to wait until the tab is first clicked.
        idleASecond();
        assertNull(list.getAdapter());

        View news = page(main, FragmentNewsPage.class).getView();
        click(news, R.id.fragment_newspage_six);
        loaded(root, R.id.fragment_newspage_six_listview);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("卖出", text(row, R.id.item_six_direction));
        checkPrompt(main, root, list, R.id.level_fragment_six, R.id.account_fragment_six);

        // Switching to the other tab and back, then draining the main looper, must leave this
        // exact adapter in place, which shows the rows are not fetched a second time.
        ListAdapter first = list.getAdapter();
        click(news, R.id.fragment_newspage_four);
        click(news, R.id.fragment_newspage_six);
        ShadowLooper.idleMainLooper();
        assertSame(first, list.getAdapter());
    }

    @Test
    public void backUpPageLoadsThroughBaseFragment() throws Exception {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The page is first built through its constructor that takes the host activity.
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new FragmentNewsPageSixBackUp(host.get())).commitNow();
        host.recreate(); // as on rotation: the page is made again through its no-argument constructor
        // The recreated manager is expected to hold only the backup page, at index 0.
        Fragment backUp = host.get().getSupportFragmentManager().getFragments().get(0);
        loaded(backUp.getView(), R.id.fragment_newspage_six_listview);
        assertEquals(View.VISIBLE, backUp.getView().findViewById(R.id.account_fragment_six).getVisibility());
    }
}
