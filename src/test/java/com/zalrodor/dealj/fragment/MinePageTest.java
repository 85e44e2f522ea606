/*
 * Covers the mine page's account flows against the stub server: login, register, loading a stored
 * account, token refresh, invalid accounts and logout. It also covers the cards that open pages,
 * clear the cache, share and rate. The helpers tap controls on the mine fragment, check and launch
 * the activity each tap starts, fill form fields and wait for the logged-in view. Push tags and
 * alias are static fields, so they are reset before each test.
 */
package com.zalrodor.dealj.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.zalrodor.dealj.AppTestBase;
import com.zalrodor.dealj.R;
import com.zalrodor.dealj.activity.ActivityDisclaimer;
import com.zalrodor.dealj.activity.ActivityLevelUp;
import com.zalrodor.dealj.activity.ActivityLoginAccount;
import com.zalrodor.dealj.activity.ActivityMain;
import com.zalrodor.dealj.activity.ActivityRegisterAccount;
import com.zalrodor.dealj.activity.ActivityWebs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12 to 16: log in, register, the logged-in mine page, log out and the mine cards. */
public class MinePageTest extends AppTestBase {

    @Before
    public void clearPush() {
        // Static state would otherwise carry tags from one test into the next.
        JPushInterface.tags = new HashSet<String>();
        JPushInterface.alias = null;
    }

    private static View mine(ActivityMain main) {
        return page(main, FragmentMine.class).getView();
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** A tap, then the main looper runs, as between two taps of a user (ButterKnife ignores a tap until then). */
    private static void tap(View root, int id) {
        click(root, id);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Taps a mine control, checks which activity it started and launches that activity from the
     * same intent.
     */
    private static <T extends Activity> T open(ActivityMain main, int id, Class<T> type) throws Exception {
        tap(mine(main), id);
        Intent intent = next(main);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** Types the values into the fields (id, value, id, value, ...) and taps the button. */
    private static void submit(Activity activity, int button, Object... fields) {
        // Fields come in id and value pairs, so the loop steps by two; an odd count would read
        // past the end.
        for (int i = 0; i < fields.length; i += 2) {
            ((EditText) activity.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
        click(activity.getWindow().getDecorView(), button);
    }

    private static void loggedIn(View root, String nickName, String level) throws Exception {
        // Waits on the nickname because it arrives last, then checks level and which login view
        // shows.
        waitFor(() -> nickName.equals(text(root, R.id.userName_fragment_mine)));
        assertEquals(level, text(root, R.id.userLV_fragment_mine));
        assertTrue(shown(root, R.id.login_view_yes));
        assertFalse(shown(root, R.id.login_view_no));
    }

    @Test
    public void loginStoresTheAccountAndTheMinePageShowsIt() throws Exception {
        ActivityMain main = startApp();
        assertTrue(shown(mine(main), R.id.login_view_no));
        ActivityLoginAccount login = open(main, R.id.login_fragment_mine, ActivityLoginAccount.class);
        submit(login, R.id.login_button);
        // Checks run in order, mobile first and then password; text stays in the fields between
        // submits, so each submit adds only the missing value.
        assertEquals("请输入手机号", toast());
        submit(login, R.id.login_button, R.id.login_mobile, "13800000001");
        assertEquals("请输入密码", toast());
        submit(login, R.id.login_button, R.id.login_password, "654321");
        waitFor(() -> "手机号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        // A rejected login stores no account and keeps the page open.
        assertEquals("", pref("ACCOUNT"));

        submit(login, R.id.login_button, R.id.login_password, "123456");
        waitFor(login::isFinishing);
        assertEquals("13800000001", pref("ACCOUNT"));
        assertEquals("10001", pref("UserID"));
        assertNotEquals("", pref("Token"));
        assertEquals("http://api.hostname.example/img/avatar10001.png", pref("Avatar"));
        loggedIn(mine(main), "小金", "VIP会员");
    }

    @Test
    public void registerLogsANewMobileInAndRefusesATakenOne() throws Exception {
        ActivityMain main = startApp();
        ActivityRegisterAccount register = open(main, R.id.register_fragment_mine, ActivityRegisterAccount.class);
        submit(register, R.id.register_button, R.id.register_mobile, "13800000001",
                R.id.register_password, "pw", R.id.register_nickname, "新用户");
        waitFor(() -> "该手机号已注册".equals(toast()));
        assertFalse(register.isFinishing());
        assertEquals("", pref("ACCOUNT"));

        // Only the mobile changes; the password and nickname typed for the refused attempt stay in
        // their fields.
        submit(register, R.id.register_button, R.id.register_mobile, "13600000009");
        waitFor(register::isFinishing);
        assertEquals("13600000009", pref("ACCOUNT"));
        loggedIn(mine(main), "新用户", "普通会员");
    }

    @Test
    public void showingFetchesTheAccountAndRefreshesAnExpiredToken() throws Exception {
        storeAccount("13800000001", "10001", "tok10001", "ref10001");
        loggedIn(mine(startApp()), "小金", "VIP会员");
        // A logged-in account gets its level, the app code and its mobile as push tags, and the
        // app code as alias.
        assertEquals(new HashSet<>(Arrays.asList("VIP", "JYXGJSJY", "13800000001")), JPushInterface.tags);
        assertEquals("JYXGJSJY", JPushInterface.alias);

        storeAccount("13900000002", "10002", "tok10002", "ref10002");
        ActivityMain main = startApp();
        loggedIn(mine(main), "老白", "钻石会员");
        // The second account's token is replaced, and the stored token then equals the stored
        // refresh value.
        assertEquals(pref("Token"), pref("RefrenshToken"));
        assertNotEquals("tok10002", pref("Token"));
        ShadowLooper.idleMainLooper();
        // No page is started and no relogin toast appears, so the refresh must not send the user
        // to log in.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNotEquals("因网络问题，请重新登陆", toast());
    }

    @Test
    public void anInvalidAccountIsClearedAndShownLoggedOut() throws Exception {
        storeAccount("13800000001", "10001", "bad", "ref10001");
        ActivityMain main = startApp();
        waitFor(() -> "尊敬得会员您好，您的账号存在问题，请联系您得专属顾问，或重新申请账号登陆。".equals(toast()));
        // An account rejected for its token loses its stored avatar and shows the logged-out view.
        assertEquals("", pref("Avatar"));
        assertTrue(shown(mine(main), R.id.login_view_no));
        assertFalse(shown(mine(main), R.id.login_view_yes));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void logoutClearsTheAccountAndPutsThePushTagBackToGuest() throws Exception {
        storeAccount("13800000001", "10001", "tok10001", "ref10001");
        ActivityMain main = startApp();
        View root = mine(main);
        loggedIn(root, "小金", "VIP会员");
        tap(root, R.id.userPic_fragment_mine);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Tapping the avatar asks for confirmation; the positive button logs out.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "".equals(pref("ACCOUNT")));
        assertTrue(shown(root, R.id.login_view_no));
        assertFalse(shown(root, R.id.login_view_yes));
        assertEquals("您已退出账号", toast());
        // After logout the tags drop the level and mobile and keep only the guest tag and the app
        // code.
        assertEquals(new HashSet<>(Arrays.asList("GUEST", "JYXGJSJY")), JPushInterface.tags);
    }

    @Test
    public void theCardsOpenTheirPagesClearShareAndRate() throws Exception {
        ActivityMain main = startApp();
        View root = mine(main);
        assertTrue(shown(root, R.id.fragment_mine_openAnAccount));
        String account = "http://web.hostname.example/Mobile/app/OpenAccount";
        // Parallel arrays: control, expected activity, address and title; null where the page
        // takes no such extra.
        int[] ids = {R.id.fragment_mine_openAccount, R.id.fragment_mine_openAnAccount, R.id.fragment_mine_theProfitList,
                R.id.fragment_mine_newStudent, R.id.fragment_mine_disclaimer};
        Class<?>[] types = {ActivityWebs.class, ActivityWebs.class, ActivityWebs.class, ActivityLevelUp.class, ActivityDisclaimer.class};
        String[] urls = {account, account, "http://web.hostname.example/Mobile/app/Ranking", null, null};
        String[] titles = {"开户申请", "开户申请", "盈利排行", null, null};
        for (int i = 0; i < ids.length; i++) {
            tap(root, ids[i]);
            Intent intent = next(main);
            assertEquals(types[i].getName(), intent.getComponent().getClassName());
            assertEquals(urls[i], intent.getStringExtra("Url"));
            assertEquals(titles[i], intent.getStringExtra("Title"));
        }
        // Opening the account page also stores its address under this key.
        assertEquals(account, pref("Account"));

        click(root, R.id.fragment_mine_clear);
        // The success toast is not shown at once, only after the clearing finishes.
        assertNotEquals("缓存清除成功", toast());
        waitFor(() -> "缓存清除成功".equals(toast()));

        click(root, R.id.fragment_mine_umengShare);
        Intent chooser = next(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("为您推荐一款边学边赚钱的App ： http://www.company.example", send.getStringExtra(Intent.EXTRA_TEXT));

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        // Handlers accumulate: the first pass resolves only the web link, so the market link
        // fails, a toast shows and the web page opens; the second pass also resolves the market
        // link, which opens with no toast.
        String[] links = {"http://app.mi.com/detail/163525?ref=search", "market://details?id=com.zalrodor.dealj"};
        for (String link : links) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "store";
            info.activityInfo.name = "store.Main";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), info);
            // Resetting toasts means a toast can only come from this tap.
            ShadowToast.reset();
            tap(root, R.id.fragmenr_mine_giveAMark);
            assertEquals(link.startsWith("http") ? "打开应用商店失败" : null, toast());
            Intent view = next(main);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(link, view.getDataString());
        }
    }
}
