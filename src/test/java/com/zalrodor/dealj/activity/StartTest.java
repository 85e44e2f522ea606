/*
 * Drives the main screen through its start-up paths under Robolectric: the tab bar and pager, the
 * start-up ad dialog, the online service button and the two-press back exit. Each test starts the
 * app through the shared base class helpers, then reads views, started intents, toasts and stored
 * preferences to check the result. The helper that counts registered network receivers checks that
 * the activity registers exactly one and removes it when destroyed. The exit test swaps in a
 * temporary security manager so a call to System.exit can be caught rather than ending the test
 * run.
 */
package com.zalrodor.dealj.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalrodor.dealj.AppTestBase;
import com.zalrodor.dealj.R;
import com.zalrodor.dealj.utils.NetWorkStateReceiver;
import com.zalrodor.dealj.utils.SharedPreferencesUtils;
import com.zalrodor.dealj.view.AdDialog;
import com.zalrodor.dealj.view.bottom.BottomTabView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 to 4: the start, the ad dialog, the online service button and the double back. */
public class StartTest extends AppTestBase {

    /**
     * Counts only the registered broadcast receivers that are NetWorkStateReceiver instances, so
     * receivers of other types that the app registers do not change the result.
     */
    private static int receivers() {
        int count = 0;
        for (Object wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            count += ((org.robolectric.shadows.ShadowApplication.Wrapper) wrapper).broadcastReceiver instanceof NetWorkStateReceiver ? 1 : 0;
        }
        return count;
    }

    @Test
    public void startShowsTheTabsThatFollowThePages() throws Exception {
        // Built through a controller rather than the shared launcher so the test can later pause,
        // stop and destroy the same activity and see the receiver go away.
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class, mainIntent()).setup();
        ActivityMain main = controller.get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        BottomTabView tabs = (BottomTabView) main.findViewById(R.id.bottomTabView);
        String[] titles = {"首页", "资讯", "我的"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        }
        // A click on a tab must move the pager, and a change of pager page must move the tab
        // selection back, so both directions are checked.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(2).isSelected());

        // The start stores today's date under this key, formatted as four-digit year, month and
        // day joined by dashes.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), pref("CURRENT_DATA"));
        assertTrue((main.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);

        assertEquals(1, receivers());
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the shadow reports no connection, so the broadcast below should
        // produce the disconnect toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> "网络连接已断开，请检查网络设置".equals(toast()));
        controller.pause().stop().destroy();
        // After destroy the count drops from 1 to 0, so the receiver must be unregistered on the
        // way down.
        assertEquals(0, receivers());
    }

    @Test
    public void adDialogOpensTheAccountPageAndCloses() throws Exception {
        ActivityMain main = startApp();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AdDialog);
        assertTrue(dialog.isShowing());
        DisplayMetrics dm = new DisplayMetrics();
        main.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // The dialog window is 80% of the screen in each direction, truncated to whole pixels; a
        // width of 480 gives 384.
        assertEquals((int) (dm.widthPixels * 0.8), p.width);
        assertEquals((int) (dm.heightPixels * 0.8), p.height);

        dialog.findViewById(R.id.ad_image).performClick();
        Intent web = next(main);
        assertEquals(ActivityWebs.class.getName(), web.getComponent().getClassName());
        assertEquals("http://web.hostname.example/Mobile/app/OpenAccount", web.getStringExtra("Url"));
        assertEquals("开户申请", web.getStringExtra("Title"));
        // The tap both opens the account page and dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void onlineServiceShowsOnlyWhenTheConfigSaysSo() throws Exception {
        ActivityMain main = startApp();
        click(main.getWindow().getDecorView(), R.id.startService);
        Intent web = next(main);
        // The service page address comes from the stored config rather than a fixed string.
        assertEquals(pref("OnlineChatUrl"), web.getStringExtra("Url"));
        assertTrue(web.getStringExtra("Url").startsWith("http"));
        assertEquals("联系客服", web.getStringExtra("Title"));

        SharedPreferencesUtils.setParam(main, "ShowOnlineChat", "false");
        SharedPreferencesUtils.setParam(main, "ShowAcctAndroid", "false");
        // Clearing the recorded dialogs means a null below can only come from the second launch
        // showing none.
        ShadowDialog.reset();
        ActivityMain plain = launch(ActivityMain.class, new Intent(main, ActivityMain.class).putExtra("ADDialog", "HELLO"));
        assertEquals(View.GONE, plain.findViewById(R.id.startService).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void secondBackWithinTwoSecondsClosesEverything() throws Exception {
        ActivityMain main = startApp();
        ActivityDisclaimer other = launch(ActivityDisclaimer.class, new Intent(main, ActivityDisclaimer.class));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次返回键退出贵金属交易", toast());
        assertFalse(main.isFinishing());

        // The empty checkPermission lets every other check pass, including the one
        // setSecurityManager(null) needs below; only checkExit throws, turning an exit into an
        // exception that carries its status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The second press within the time window should end the process with status 0.
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("the process did not end");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally so later tests and the runner can exit normally, even if an
            // assertion above fails.
            System.setSecurityManager(null);
        }
        assertTrue(main.isFinishing());
        // Both the main activity and the disclaimer opened above must finish, not just the one
        // that received the key.
        assertTrue(other.isFinishing());
    }
}
