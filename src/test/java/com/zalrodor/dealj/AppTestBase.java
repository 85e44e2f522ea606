package com.zalrodor.dealj;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalrodor.dealj.activity.ActivityMain;
import com.zalrodor.dealj.activity.ActivitySplash;
import com.zalrodor.dealj.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in with its default data and gives the tests the app's way in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void resetBackend() throws Exception {
        BackendStub.start();
        serve(null);
    }

    /** Resets the stand-in to its data file, or makes it answer from the given data until the next reset. */
    public static void serve(JsonObject data) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://api.hostname.example/stub/reset").openConnection();
        connection.setRequestMethod("POST");
        if (data != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(("data=" + URLEncoder.encode(data.toString(), "UTF-8")).getBytes("UTF-8"));
        }
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }

    /** Lets the main looper run for about a second, for answers that leave nothing to wait for. */
    public static void idleASecond() throws Exception {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
    }

    /** Idles the main looper until the condition holds, for up to about ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        boolean reached = condition.call();
        for (int i = 0; i < 400 && !reached; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
            reached = condition.call();
        }
        assertTrue("condition not reached", reached);
    }

    /** The next activity that the given one starts, once it has started one. */
    public static Intent next(final Activity activity) throws Exception {
        final Intent[] found = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                found[0] = shadowOf(activity).getNextStartedActivity();
                return found[0] != null;
            }
        });
        return found[0];
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The launcher's way in: the splash screen loads the config and hands on to the main screen. */
    public static ActivityMain startApp() throws Exception {
        return launch(ActivityMain.class, mainIntent());
    }

    public static Intent mainIntent() throws Exception {
        ActivitySplash splash = launch(ActivitySplash.class, new Intent(RuntimeEnvironment.getApplication(), ActivitySplash.class));
        Intent main = next(splash);
        assertEquals(ActivityMain.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return main;
    }

    /** Stores an account the way a login does. */
    public static void storeAccount(String mobile, String userId, String token, String refreshToken) {
        String[] keys = {"ACCOUNT", "Mobile", "UserID", "Token", "RefrenshToken", "Avatar"};
        String[] values = {mobile, mobile, userId, token, refreshToken, "http://api.hostname.example/img/a.png"};
        for (int i = 0; i < keys.length; i++) {
            SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), keys[i], values[i]);
        }
    }

    public static <T extends Fragment> T page(AppCompatActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    public static void click(View root, int id) {
        assertTrue(root.findViewById(id).performClick());
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Object pref(String key) {
        return SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), key, "");
    }
}
