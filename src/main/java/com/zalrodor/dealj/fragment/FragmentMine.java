/*
 * Runs the account page. On each resume it reads values cached in the "sp_ifuture.sp" preferences
 * to choose between the logged-out and logged-in panels. When a cached avatar is present, it asks
 * the server for fresh account data. A successful answer rewrites the cached avatar, level and
 * nickname, resets the push tags and alias, and fills the logged-in panel; an "EXPIRED" answer
 * fetches a new token and retries, while other failures clear the cache or open the login screen.
 * A login finished elsewhere arrives as an EventBus event between onStart and onStop and fills the
 * same panel without a request, and card clicks open other screens, web pages, the app store, a
 * share chooser, or a logout dialog that returns push settings to the guest tag.
 */
package com.zalrodor.dealj.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.Glide;
import com.zalrodor.dealj.R;
import com.zalrodor.dealj.activity.ActivityDisclaimer;
import com.zalrodor.dealj.activity.ActivityLevelUp;
import com.zalrodor.dealj.activity.ActivityLoginAccount;
import com.zalrodor.dealj.activity.ActivityRegisterAccount;
import com.zalrodor.dealj.activity.ActivityWebs;
import com.zalrodor.dealj.activity.EventBusLoginAccount;
import com.zalrodor.dealj.retrofit.bean.BeanAccountContent;
import com.zalrodor.dealj.retrofit.bean.BeanNewAccountContent;
import com.zalrodor.dealj.retrofit.interfaces.InterfacesRetrofit;
import com.zalrodor.dealj.utils.SharedPreferencesUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * ValidFragment is suppressed because of the one-argument constructor. Every method here
 * dereferences mContext, which onAttach also sets when the system makes the page again.
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class FragmentMine extends Fragment {


    // ButterKnife.bind in onCreateView fills every @BindView field, and unbind in onDestroyView
    // resets them, so no method may touch these views before the view exists or after it is
    // destroyed.
    @BindView(R.id.userPic_fragment_mine)
    ImageView userPicFragmentMine;
    @BindView(R.id.userLV_fragment_mine)
    TextView userLVFragmentMine;
    @BindView(R.id.userName_fragment_mine)
    TextView userNameFragmentMine;
    @BindView(R.id.fragment_mine_newStudent)
    CardView fragmentMineNewStudent;
    @BindView(R.id.fragment_mine_register)
    CardView fragment_mine_register;
    @BindView(R.id.fragment_mine_register2)
    CardView fragmentMineRegister2;
    @BindView(R.id.fragment_mine_theProfitList)
    CardView fragmentMineTheProfitList;
    @BindView(R.id.fragment_mine_umengShare)
    CardView fragmentMineUmengShare;
    // Holds the binding made in onCreateView; onDestroyView calls unbind on it, and the next
    // onCreateView replaces it with a fresh one.
    Unbinder unbinder;
    @BindView(R.id.register_fragment_mine)
    Button registerFragmentMine;
    @BindView(R.id.login_fragment_mine)
    Button loginFragmentMine;
    @BindView(R.id.login_view_no)
    LinearLayout loginViewNo;
    @BindView(R.id.login_view_yes)
    LinearLayout loginViewYes;
    @BindView(R.id.fragment_mine_openAccount)
    TextView openAnAccount;
    @BindView(R.id.fragment_mine_openAnAccount)
    CardView fragmentMineOpenAnAccount;
    @BindView(R.id.fragmenr_mine_giveAMark)
    CardView fragmenrMineGiveAMark;
    @BindView(R.id.fragment_mine_clear)
    CardView fragmentMineClear;
    @BindView(R.id.fragment_mine_disclaimer)
    CardView fragmentMineDisclaimer;

    private Context mContext = null;

    // The system uses this constructor to make the page again; onAttach then sets mContext.
    public FragmentMine() {
    }

    // Gives mContext a value when the fragment is built, before any attach; onAttach later
    // replaces it with the context the fragment is attached to.
    public FragmentMine(Context context) {
        mContext = context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    //注册监听函数
    @Override
    public void onStart() {
        //只要有监听的地方都要注册
        EventBus.getDefault().register(this);
        super.onStart();

    }

    //取消监听函数
    @Override
    public void onStop() {
        //只要有监听的地方都要取消注册
        EventBus.getDefault().unregister(this);
        // Unregistering here pairs with the register call in onStart, so a page that starts again
        // is never registered twice, which EventBus rejects with an exception.
        super.onStop();
    }

    //友盟统计代码
    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("我的页面"); //统计页面
        // The panel is chosen again on every resume from the cached avatar; while the server
        // request below is in flight, the panel stays as the layout or an earlier answer left it.
        SharedPreferences sharedPrefs = mContext.getSharedPreferences("sp_ifuture.sp", Context.MODE_PRIVATE);
        String Avatar = sharedPrefs.getString("Avatar", "");
        // Only an empty avatar selects the logged-out panel; any other cached value, even a stale
        // one, leads to getUserInfo, whose answer then decides the panel.
        if (Avatar.equals("")) {
            loginViewNo.setVisibility(View.VISIBLE);
            loginViewYes.setVisibility(View.GONE);
        } else {
            // UserID and Token default to empty strings and are sent as they are, so a missing
            // value still produces a request.
            String UserID = (String) SharedPreferencesUtils.getParam(mContext, "UserID", "");
            String Token = (String) SharedPreferencesUtils.getParam(mContext, "Token", "");
            getUserInfo(UserID, Token);
        }

        // getParam returns the stored object with "false" as the default; the card shows only when
        // that object equals the String "true", so a missing key or any other value hides it.
        Object showAccount = SharedPreferencesUtils.getParam(mContext, "ShowAcctAndroid", "false");
        if (showAccount.equals("true")) {
            fragmentMineOpenAnAccount.setVisibility(View.VISIBLE);
        } else {
            fragmentMineOpenAnAccount.setVisibility(View.GONE);
        }


    }

    //获取用户数据
    private void getUserInfo(String UserID, String Token) {
        // A new Retrofit instance and service proxy are built on every call; enqueue runs the
        // request off the main thread, and Retrofit on Android delivers onResponse and onFailure
        // on the main thread, so the callbacks may touch views.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.company.example").
                        addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        InterfacesRetrofit interfacesRetrofit = retrofit.create(InterfacesRetrofit.class);
        Call<BeanAccountContent> accountContentCall = interfacesRetrofit.getAccountContentCall(UserID, Token);
        accountContentCall.enqueue(new Callback<BeanAccountContent>() {
            @Override
            public void onResponse(Call<BeanAccountContent> call, Response<BeanAccountContent> response) {
                // No view: the page was left before the answer came, and the next showing asks
                // again. No body: an HTTP error, with nothing to show.
                if (getView() == null || response.body() == null) {
                    return;
                }
                // isSuccess decides between storing the returned profile and reading getMessage to
                // pick the failure branch.
                if (response.body().isSuccess()) {
                    //修改本地缓存
                    SharedPreferences sharedPrefs = mContext.getSharedPreferences("sp_ifuture.sp", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPrefs.edit();
                    // The cache is rewritten before the UI so the next onResume sees the server's
                    // avatar; commit writes synchronously on the main thread.
                    editor.putString("Avatar", response.body().getData().getAvatar());
                    editor.putString("Level", response.body().getData().getLevel());
                    editor.putString("NickName", response.body().getData().getNickName());
                    editor.commit();
                    // The level is also stored under JPUSH_TAG, the same key that logout sets to
                    // GUEST.
                    SharedPreferencesUtils.setParam(mContext, "JPUSH_TAG", response.body().getData().getLevel() + "");


                    //重新设置极光推送
                    setTagAndAlias(response.body().getData().getLevel());
                    //设置UI样式
                    loginViewNo.setVisibility(View.GONE);
                    loginViewYes.setVisibility(View.VISIBLE);
                    // Glide loads the avatar URL into the picture view and shows the icon_main
                    // drawable until the image arrives.
                    Glide.with(mContext)
                            .load(response.body().getData().getAvatar())
                            .placeholder(R.drawable.icon_main)
                            .into(userPicFragmentMine);
                    //用户名
                    userNameFragmentMine.setText(response.body().getData().getNickName());

                    // Level names map to display text; an unrecognised level such as "GOLD"
                    // matches no branch and leaves the label with whatever text it already had.
                    if (response.body().getData().getLevel().equals("NORMAL")) {
                        userLVFragmentMine.setText("普通会员");
                    } else if (response.body().getData().getLevel().equals("VIP")) {
                        userLVFragmentMine.setText("VIP会员");
                    } else if (response.body().getData().getLevel().equals("DIAMOND")) {
                        userLVFragmentMine.setText("钻石会员");
                    } else if (response.body().getData().getLevel().equals("PRIME")) {
                        userLVFragmentMine.setText("至尊会员");
                    }
                    //友盟账号
                    MobclickAgent.onProfileSignIn(response.body().getData().getNickName());

                } else {
                    // Only the exact messages EXPIRED and INVALID get special handling; any other
                    // failure message goes to the toast and login screen in the last branch.
                    if (response.body().getMessage().equals("EXPIRED")) {
                        //用户的token 身份过期，请求更新token
                        String RefrenshToken = (String) SharedPreferencesUtils.getParam(mContext, "RefrenshToken", "");
                        // The refresh ends by calling getUserInfo again, so a successful refresh
                        // runs this whole callback once more with the new token.
                        getNewUserInfo(RefrenshToken);
                    } else if (response.body().getMessage().equals("INVALID")) {
                        // Clearing the avatar means the next onResume shows the logged-out panel
                        // without contacting the server.
                        Toast.makeText(mContext, "尊敬得会员您好，您的账号存在问题，请联系您得专属顾问，或重新申请账号登陆。", Toast.LENGTH_SHORT).show();
                        //修改本地缓存
                        SharedPreferences sharedPrefs = mContext.getSharedPreferences("sp_ifuture.sp", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPrefs.edit();
                        editor.putString("Avatar", "");
                        editor.putString("Level", "");
                        editor.putString("NickName", "");
                        editor.commit();
                        //设置UI样式
                        loginViewNo.setVisibility(View.VISIBLE);
                        loginViewYes.setVisibility(View.GONE);
                    } else {
                        // Any other failure message reaches this toast and the login screen.
                        Toast.makeText(mContext, "因网络问题，请重新登陆", Toast.LENGTH_SHORT).show();
                        // The empty "login" extra matches the one the login button sends, so the
                        // login screen is opened the same way from both places.
                        Intent intent = new Intent(mContext, ActivityLoginAccount.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("login", "");
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }
            }

            // A network failure leaves the view as onResume set it, and says so.
            @Override
            public void onFailure(Call<BeanAccountContent> call, Throwable t) {
                // Retrofit also reports here a body that the Gson converter cannot parse, not only
                // transport failures such as no connection or a timeout.
                Toast.makeText(mContext, "请检查您的网络连接", Toast.LENGTH_SHORT).show();
            }
        });

    }

    //获取新的用户token
    private void getNewUserInfo(String RefrenshToken) {
        // Built the same way as in getUserInfo; the stored refresh token is the only argument of
        // this request.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.company.example").
                        addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        InterfacesRetrofit interfacesRetrofit = retrofit.create(InterfacesRetrofit.class);
        Call<BeanNewAccountContent> newToken = interfacesRetrofit.getAccountNewContentCall(RefrenshToken);
        newToken.enqueue(new Callback<BeanNewAccountContent>() {
            @Override
            public void onResponse(Call<BeanNewAccountContent> call, Response<BeanNewAccountContent> response) {
                // Both a null body and an isSuccess of false reach the toast in the else branch,
                // while the empty onFailure below ends a transport failure with no message.
                if (response.body() != null && response.body().isSuccess()) {
                    //存储新的tonken
                    SharedPreferencesUtils.setParam(mContext, "Token", response.body().getData().getToken());
                    //存储刷新token，以备用户token到期
                    SharedPreferencesUtils.setParam(mContext, "RefrenshToken", response.body().getData().getToken());
                    //加载用户信息
                    String UserID = (String) SharedPreferencesUtils.getParam(mContext, "UserID", "");
                    // The retry and every later onResume read the new token under "Token".
                    String Token = (String) SharedPreferencesUtils.getParam(mContext, "Token", "");
                    // The retry goes back through getUserInfo's callback, which fills the panel
                    // once the server accepts the new token.
                    getUserInfo(UserID, Token);
                } else {
                    Toast.makeText(mContext, "更新用户信息失败，请检查您的网络连接", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BeanNewAccountContent> call, Throwable t) {
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent; the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_layout_mine, null);
        unbinder = ButterKnife.bind(this, view);

        // The share card is not in the @OnClick list, so it gets its listener by hand, after bind
        // has filled the field.
        fragmentMineUmengShare.setOnClickListener(new ShareTextUrl());


        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are reset and the @OnClick bindings are dropped, so late
        // callbacks must check getView before using them.
        unbinder.unbind();
    }

    // One handler serves all ten listed ids, switching on getId; the share card goes to
    // ShareTextUrl instead.
    @OnClick({R.id.register_fragment_mine, R.id.login_fragment_mine, R.id.userPic_fragment_mine, R.id.fragment_mine_openAccount, R.id.fragment_mine_newStudent, R.id.fragment_mine_theProfitList, R.id.fragment_mine_openAnAccount, R.id.fragment_mine_clear, R.id.fragmenr_mine_giveAMark, R.id.fragment_mine_disclaimer})
    public void onViewClicked(View view) {
        Intent intent;
        Bundle bundle;
        switch (view.getId()) {
            case R.id.register_fragment_mine:
                intent = new Intent(mContext, ActivityRegisterAccount.class);
                bundle = new Bundle();
                // Passes this page's name under "origin" to the register screen.
                bundle.putString("origin", "FragmentMine");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.login_fragment_mine:
                intent = new Intent(mContext, ActivityLoginAccount.class);
                bundle = new Bundle();
                bundle.putString("login", "");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            // Tapping the avatar only opens a confirmation dialog; the logout itself happens in
            // the positive button's listener.
            case R.id.userPic_fragment_mine:
                //点击头像
                new AlertDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage("您确定要退出当前账号吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //修改本地缓存
                        SharedPreferences sharedPrefs = mContext.getSharedPreferences("sp_ifuture.sp", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPrefs.edit();
                        // Clears the identity and profile keys; the empty avatar is what onResume
                        // checks, so later resumes stay on the logged-out panel.
                        editor.putString("ACCOUNT", "");
                        editor.putString("UserID", "");
                        editor.putString("Avatar", "");
                        editor.putString("Level", "");
                        editor.putString("NickName", "");
                        editor.commit();
                        //设置UI样式
                        loginViewNo.setVisibility(View.VISIBLE);
                        loginViewYes.setVisibility(View.GONE);

                        Toast.makeText(mContext, "您已退出账号", Toast.LENGTH_SHORT).show();
                        // The stored tag and the push tags and alias go back to GUEST.
                        SharedPreferencesUtils.setParam(mContext, "JPUSH_TAG", "GUEST");
                        setTagAndAlias("GUEST");
                    }
                })
                        .create()
                        .show();

                break;
            case R.id.fragment_mine_openAccount:
                intent = new Intent(mContext, ActivityWebs.class);
                bundle = new Bundle();
                // getParam returns an Object, and appending "" turns it into the String that
                // putString needs; with no stored "Account" value the fixed default address is
                // used.
                bundle.putString("Url", SharedPreferencesUtils.getParam(mContext, "Account", "http://web.company.example/Mobile/app/ApplyAccount?v=JYXGJSJY") + "");
                bundle.putString("Title", "开户申请");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.fragment_mine_newStudent:
                intent = new Intent(mContext, ActivityLevelUp.class);
                startActivity(intent);
                break;
            case R.id.fragment_mine_theProfitList:
                intent = new Intent(mContext, ActivityWebs.class);
                bundle = new Bundle();
                // The ranking address comes from the stored "Ranking" value when present,
                // otherwise from the fixed default.
                bundle.putString("Url", SharedPreferencesUtils.getParam(mContext, "Ranking", "http://web.company.example/Mobile/app/Rankinglist") + "");
                bundle.putString("Title", "盈利排行");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.fragment_mine_openAnAccount:
                intent = new Intent(mContext, ActivityWebs.class);
                bundle = new Bundle();
                // Same address source and title as the fragment_mine_openAccount case, so the text
                // link and this card open the same page.
                bundle.putString("Url", SharedPreferencesUtils.getParam(mContext, "Account", "http://web.company.example/Mobile/app/ApplyAccount?v=JYXGJSJY") + "");
                bundle.putString("Title", "开户申请");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.fragment_mine_clear:
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The delay of 999 ms, about one second, runs on a worker thread so the UI
                        // stays responsive. The toast is posted back to the UI thread, which is
                        // there even when the page has closed in the meantime.
                        SystemClock.sleep(999);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, "缓存清除成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }).start();
                break;
            case R.id.fragmenr_mine_giveAMark:
                openApplicationMarket("com.zalrodor.dealj");
                break;
            case R.id.fragment_mine_disclaimer:
                intent = new Intent(mContext, ActivityDisclaimer.class);
                startActivity(intent);
                break;
        }
    }

    //极光推送设定
    private void setTagAndAlias(final String tag) {
        //设定标签
        if (tag.equals("GUEST")) {
            // A guest gets exactly two tags, GUEST and the fixed code JYXGJSJY, plus the same
            // fixed alias that logged-in users get.
            Set<String> sets = new HashSet<String>();
            sets.add(tag);
            sets.add("JYXGJSJY");
            //调用JPush API设置Tag
            JPushInterface.setTags(mContext, sets, new TagAliasCallback() {
                // The result callbacks ignore responseCode, so a failed tag or alias setting goes
                // unreported.
                @Override
                public void gotResult(int responseCode, String tags, Set<String> set) {
                }
            });

            //极光设定别名
            //调用JPush API设置Alias
            JPushInterface.setAlias(mContext, "JYXGJSJY", new TagAliasCallback() {
                @Override
                public void gotResult(int responseCode, String tags, Set<String> set) {

                }
            });


        } else {

            // A logged-in user gets the level, the fixed code and the stored Mobile value as tags;
            // the alias is the same fixed one as for guests, so only the tags tell users apart.
            Set<String> sets = new HashSet<String>();
            sets.add(tag);
            sets.add("JYXGJSJY");
            sets.add((String) SharedPreferencesUtils.getParam(mContext, "Mobile", ""));
            //调用JPush API设置Tag
            JPushInterface.setTags(mContext, sets, new TagAliasCallback() {
                @Override
                public void gotResult(int responseCode, String tags, Set<String> set) {
                }
            });
            //调用JPush API设置Alias
            JPushInterface.setAlias(mContext, "JYXGJSJY", new TagAliasCallback() {
                @Override
                public void gotResult(int responseCode, String tags, Set<String> set) {

                }
            });

        }

    }

    /**
     * 跳转到应用商店
     *
     * @param packageName 包名
     */
    private void openApplicationMarket(String packageName) {
        try {
            // A market: URI is handled by an installed store app; when none can take it,
            // startActivity throws ActivityNotFoundException and the catch below takes over.
            String str = "market://details?id=" + packageName;
            Intent localIntent = new Intent("android.intent.action.VIEW");
            localIntent.setData(Uri.parse(str));
            mContext.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext.getApplicationContext(), "打开应用商店失败", Toast.LENGTH_SHORT).show();
            //打开小米地址
            String url = "http://app.mi.com/detail/163525?ref=search";
            // The fallback opens a fixed web page for the app through the system browser.
            openLinkBySystem(url);

        }
    }

    /**
     * 用系统浏览器打开链接
     *
     * @param link 链接
     */
    private void openLinkBySystem(String link) {
        // ACTION_VIEW with an http URI lets the system choose a browser to open the link.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(link);
        intent.setData(content_url);
        mContext.startActivity(intent);
    }


    //订阅登录事件发生变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusLoginAccount event) {
        // The event carries the same three values that getUserInfo caches, and the panel is filled
        // as in that method's success branch, with no request and no cache write.
        String Avatar = event.getAvatar();
        String Level = event.getLevel();
        String NickName = event.getNickName();

        //设置UI样式
        loginViewNo.setVisibility(View.GONE);
        loginViewYes.setVisibility(View.VISIBLE);
        Glide.with(mContext)
                .load(Avatar)
                .placeholder(R.drawable.icon_main)
                .into(userPicFragmentMine);
        //用户名
        userNameFragmentMine.setText(NickName);

        // As in getUserInfo, an unknown level leaves the label text unchanged.
        if (Level.equals("NORMAL")) {
            userLVFragmentMine.setText("普通会员");
        } else if (Level.equals("VIP")) {
            userLVFragmentMine.setText("VIP会员");
        } else if (Level.equals("DIAMOND")) {
            userLVFragmentMine.setText("钻石会员");
        } else if (Level.equals("PRIME")) {
            userLVFragmentMine.setText("至尊会员");
        }


    }

    /**
     * 分享文字
     */
    public class ShareTextUrl implements View.OnClickListener {
        /**
         * Being an inner class lets it call FragmentMine.this.startActivity; createChooser makes
         * the system show its app picker every time, even when a default share app is set.
         */
        @Override
        public void onClick(View v) {
            //调用系统方法分享文字
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, "为您推荐一款边学边赚钱的App ： http://www.company.example");

            intent.setType("text/plain");
            FragmentMine.this.startActivity(Intent.createChooser(intent, "分享到"));
        }
    }


    //友盟统计代码
    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume, so the analytics page time covers only the time the
        // page is in front.
        MobclickAgent.onPageEnd("我的页面"); //统计页面
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    //回调接口
    public interface huiDiao {
        /**
         * The whole contract is this single method, with no arguments and no return value.
         */
        void shuaXin();
    }
}
