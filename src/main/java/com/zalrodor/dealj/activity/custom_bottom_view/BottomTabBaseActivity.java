/*
 * Hosts a ViewPager of subclass-supplied fragments joined to a bottom tab bar, and prepares
 * app-wide state before the tabs appear. onCreate first runs initSP, which loads the saved
 * account, level and agent codes, refresh interval and screen size into static Constants fields.
 * It then may show a sized ad dialog, builds the pager adapter from getFragments, and attaches
 * getTabViews and an optional getCenterView to the tab bar. It also stores today's date as text,
 * sets up the online-chat button and registers a network-state receiver that onDestroy
 * unregisters. initNewsCount asks a news-count service for counts on a background task, using
 * times from the local database and preferences.
 */
package com.zalrodor.dealj.activity.custom_bottom_view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.zalrodor.dealj.CustomApplication;
import com.zalrodor.dealj.R;
import com.zalrodor.dealj.activity.ActivityWebs;
import com.zalrodor.dealj.chart.entity.VIPNewsVO;
import com.zalrodor.dealj.retrofit.HTTPRequestHelper;
import com.zalrodor.dealj.utils.Constants;
import com.zalrodor.dealj.utils.DatabaseHelper;
import com.zalrodor.dealj.utils.MiUIUtils;
import com.zalrodor.dealj.utils.NetWorkStateReceiver;
import com.zalrodor.dealj.utils.SharedPreferencesUtils;
import com.zalrodor.dealj.view.AdDialog;
import com.zalrodor.dealj.view.DateProcess;
import com.zalrodor.dealj.view.bottom.BottomTabView;

import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

@SuppressWarnings("ALL")
public abstract class BottomTabBaseActivity extends AppCompatActivity {

    ViewPager viewPager;
    BottomTabView bottomTabView;
    FragmentPagerAdapter adapter;
    /**
     * Handle to the running news-count task; initNewsCount cancels and replaces it, so a cancelled
     * earlier task goes to onCancelled instead of onPostExecute and cannot overwrite the counts.
     */
    private AsyncTask receiveNewsCount;
    /**
     * Free and VIP news counts as text, read from the N and O fields of the service reply; they
     * stay "0" until a reply parses.
     */
    private String count1 = "0", count2 = "0";
    private CustomApplication customApplication;
    private Context mContext = this;
    /**
     * Static, so one instance serves every activity instance; it supplies the from and to times
     * passed to the database news queries.
     */
    private static DateProcess dp = new DateProcess();
    SharedPreferences sharedPrefs;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show the hint, since the current time minus 0 exceeds 2000 ms.
     */
    private long exitTime = 0;
    private boolean isShowTeamFav;
    private String levelcode, agentcode;
    private NetWorkStateReceiver wifiReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_bottom_tab);

        viewPager = findViewById(R.id.viewPager);
        bottomTabView = findViewById(R.id.bottomTabView);

        // Assigns sharedPrefs, which initNewsCount's background task reads later, and fills the
        // static Constants fields.
        initSP();
        //检查广告页面是否被加载
        Intent intent_a = getIntent();
        // Expects the launching Intent to carry extras with an "ADDialog" string; the ad dialog
        // appears only when that string is "HELLO" and the stored ShowAcctAndroid setting reads as
        // the text "true".
        if (intent_a.getExtras().getString("ADDialog").equals("HELLO")) {
            if (String.valueOf(SharedPreferencesUtils.getParam(this, "ShowAcctAndroid", "false")).equals("true")) {
                AdDialog adDialog = new AdDialog(this);
                //设置弹出框外部点击无效
                adDialog.setCanceledOnTouchOutside(false);
                adDialog.show();
                //设置弹出框自适应缩放
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                if (adDialog.getWindow() != null) {
                    WindowManager.LayoutParams p = adDialog.getWindow().getAttributes();
                    // The window is resized after show() to 80% of each screen side, truncated to
                    // int; a 1080 by 1920 pixel display gives 864 by 1536.
                    p.height = (int) (dm.heightPixels * 0.8);
                    p.width = (int) (dm.widthPixels * 0.8);
                    adDialog.getWindow().setAttributes(p);
                }
            }
        }

        // getItem and getCount call getFragments() each time instead of caching its list, so page
        // n is element n of whatever list the subclass returns at that moment.
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return getFragments().get(position);
            }

            @Override
            public int getCount() {
                return getFragments().size();
            }
        };
        viewPager.setAdapter(adapter);
        // Keeps up to four pages on each side of the current one alive, so with five or fewer tabs
        // no page is torn down when switching.
        viewPager.setOffscreenPageLimit(4);

        // A null center view, the base default, selects the one-argument setTabItemViews; a
        // subclass overriding getCenterView gets the two-argument form.
        if (getCenterView() == null) {
            bottomTabView.setTabItemViews(getTabViews());
        } else {
            bottomTabView.setTabItemViews(getTabViews(), getCenterView());
        }
        bottomTabView.setUpWithViewPager(viewPager);

        /**得到一个系统提供的Calendar ， 并倒腾出当前时间*/
        Calendar c = Calendar.getInstance();
        // Calendar months count from 0, so 1 is added; a month or day below 10 gets a leading '0',
        // so month 3 and day 5 store the year followed by "-03-05" under CURRENT_DATA.
        int MONTH = c.get(Calendar.MONTH) + 1;
        int DAY = c.get(Calendar.DAY_OF_MONTH);
        if (MONTH < 10) {
            if (DAY < 10) {
                SharedPreferencesUtils.setParam(mContext, "CURRENT_DATA", c.get(Calendar.YEAR) + "-" + '0' + (c.get(Calendar.MONTH) + 1) + "-" + '0' + c.get(Calendar.DAY_OF_MONTH));
            } else {
                SharedPreferencesUtils.setParam(mContext, "CURRENT_DATA", c.get(Calendar.YEAR) + "-" + '0' + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH));
            }

        } else {
            if (DAY < 10) {
                SharedPreferencesUtils.setParam(mContext, "CURRENT_DATA", c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + '0' + c.get(Calendar.DAY_OF_MONTH));
            } else {
                SharedPreferencesUtils.setParam(mContext, "CURRENT_DATA", c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH));
            }
        }

        //检查右侧浮动按钮是否需要加载
        if (String.valueOf(SharedPreferencesUtils.getParam(this, "ShowOnlineChat", "false")).equals("true")) {
            // The floating service button shows only when the ShowOnlineChat setting reads "true";
            // any other value, including the default, hides it without keeping layout space.
            findViewById(R.id.startService).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.startService).setVisibility(View.GONE);
        }
        //启动在线客服
        findViewById(R.id.startService).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BottomTabBaseActivity.this, ActivityWebs.class);
                Bundle bundle = new Bundle();
                // The page address comes from the OnlineChatUrl setting, with a built-in fallback;
                // prefixing "" turns whatever getParam returns into a String for the bundle.
                bundle.putString("Url", "" + SharedPreferencesUtils.getParam(BottomTabBaseActivity.this, "OnlineChatUrl", "http://service.example/Mobile/app/OnlineChat?appid=YOUR_APP_ID"));
                bundle.putString("Title", "联系客服");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        //设置MIUI状态栏字体颜色为深色
        new MiUIUtils(this).setStatusBarFontDark(true);
        initNetWorkStateReceiver();
    }

    /**
     * 初始化SharedPreferences
     */
    private void initSP() {
        // The same private preferences file that the home list adapter reads to check for a
        // logged-in account.
        sharedPrefs = getSharedPreferences("sp_ifuture.sp", Context.MODE_PRIVATE);
        Constants.ACCOUNT = sharedPrefs.getString("ACCOUNT", "");
        levelcode = sharedPrefs.getString("USER_LEVEL", "");
        agentcode = sharedPrefs.getString("USER_AGENT_CODE", "");
        Constants.REFRESH_DURATION = sharedPrefs.getInt("KEY_REFRESH_DURATION", 2);

        // 获得屏幕宽度和高度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Constants.DEVICE_WIDTH = dm.widthPixels;
        Constants.DEVICE_HEIGHT = dm.heightPixels;

        Intent intent = getIntent();
        isShowTeamFav = intent.getBooleanExtra("isShowTeamFav", false);
        if (!"".equals(Constants.ACCOUNT)) {
            if (!"".equals(Constants.ACCOUNT)) {
                // Builds a comma-separated tag that starts with Constants.TAG_REGISTER and appends
                // the level and agent codes only when they are non-empty; for example, level L1
                // and agent A9 add ",L1,A9".
                StringBuffer tag = new StringBuffer(Constants.TAG_REGISTER);
                if (!"".equals(levelcode)) {
                    tag.append("," + levelcode);
                }
                if (!"".equals(agentcode)) {
                    tag.append("," + agentcode);
                }
            }
        }
    }

    /**
     * 接收新闻数量
     */
    private void initNewsCount() {
        // Cancels a still-running earlier task before starting a new one; cancel(true) may also
        // interrupt its background thread.
        if (receiveNewsCount != null && (!receiveNewsCount.isCancelled())) {
            receiveNewsCount.cancel(true);
            receiveNewsCount = null;
        }
        receiveNewsCount = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... paramArrayOfParams) {
                String from_time = dp.getDefaultTodayFromTime();
                String to_time = dp.getDefaultTodayToTime();

                String nt01data_from_time = from_time;
                // The database queries and the network call run off the main thread in
                // doInBackground.
                SQLiteDatabase db = DatabaseHelper.open(BottomTabBaseActivity.this);

                //NT01: 免费新闻： 若数据库有数据，取最新的数据
                List<VIPNewsVO> histList = DatabaseHelper.getNewsVOList(
                        db, Constants.NEWS_TYPE_NT01, from_time, to_time);
                // With stored free news, the query start moves to the time of the first returned
                // row; with none it stays at the from time.
                if (histList.size() > 0) {
                    nt01data_from_time = histList.get(0).getTime();
                }

                //NT02: VIP新闻： 若数据库有数据，取最新数据与上次读取时间中较晚者
                String nt02data_from_time = from_time;
                List<VIPNewsVO> vip_histList = DatabaseHelper.getVIPNewsVOList(
                        db, Constants.NEWS_TYPE_NT02, "OT01", from_time, to_time);
                if (vip_histList.size() > 0) {
                    nt02data_from_time = vip_histList.get(0).getTime();
                    String last_read_time = sharedPrefs.getString(
                            "last_time_4_vipnews", from_time);
                    // String comparison picks the later of the first stored VIP time and the saved
                    // last-read time; it orders them correctly only when both use one fixed-width
                    // layout.
                    if (nt02data_from_time.compareTo(last_read_time) < 0) {
                        nt02data_from_time = last_read_time;
                    }
                }

                // Sends "*" and "?" when no agent code or level is saved, while initSP defaults
                // both to empty strings.
                String agentcode = sharedPrefs.getString("USER_AGENT_CODE", "*");
                String customerlevel = sharedPrefs.getString("USER_LEVEL", "?");

                return HTTPRequestHelper.getNewsCount(agentcode, customerlevel,
                        nt01data_from_time, nt02data_from_time);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                try {
                    // Runs on the main thread; any failure, including a null reply or a missing N
                    // or O field, is printed and leaves the counts as they were.
                    JSONObject data = new JSONObject(result).getJSONObject("data");
                    count1 = data.getString("N");
                    count2 = data.getString("O");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }.execute(null, null, null);
    }

    private void initNetWorkStateReceiver() {
        //判断网络状况
        wifiReceiver = new NetWorkStateReceiver(this);
        final IntentFilter filter = new IntentFilter();
        // Listens for changes in Wi-Fi signal strength, Wi-Fi network state, Wi-Fi on/off state
        // and general connectivity.
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(wifiReceiver, filter);
    }

    protected abstract List<Fragment> getFragments();

    protected abstract List<BottomTabView.TabItemView> getTabViews();

    /**
     * @return null if you want to use the default one.
     */
    protected View getCenterView() {
        return null;
    }

    //监听返回键，添加退出应用代码
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {//监听返回键
            // A press more than 2000 ms after the last hinted press shows the hint and restarts
            // the window, and a press within it exits; presses 1500 ms apart exit, while presses
            // 2500 ms apart only hint again.
            if (System.currentTimeMillis() - exitTime > 2000) {//如果两次按键时间间隔大于2秒，则不退出
                Toast toast = Toast.makeText(getApplicationContext(), "再按一次返回键退出贵金属交易", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                exitTime = System.currentTimeMillis();//更新exitTime
            } else {
                CustomApplication.appExit();
                this.finish();
                System.exit(0);
            }
            // Consuming the back key stops the default handling from closing the screen on a
            // single press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initNetWorkStateReceiver. Unregistering a receiver that is
        // not registered throws.
        unregisterReceiver(wifiReceiver);
    }
}
