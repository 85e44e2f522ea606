/*
 * Shows a list fetched over Retrofit, with a login prompt (a button and a text view) that is
 * visible only while no account is saved. initView binds the views, wires the button to the login
 * screen and sets the prompt from the saved ACCOUNT preference. initData sends the list request
 * and onResume sends it again on every resume; each success puts a fresh adapter on the list. An
 * EventBus login event, delivered only while the page is started, hides the prompt.
 */
package com.zalrodor.dealj.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrodor.dealj.CustomApplication;
import com.zalrodor.dealj.R;
import com.zalrodor.dealj.activity.ActivityLoginAccount;
import com.zalrodor.dealj.activity.EventBusLoginAccount;
import com.zalrodor.dealj.adapter.AdapterFragmentNewsPageListViewSix;
import com.zalrodor.dealj.base.BaseFragment;
import com.zalrodor.dealj.retrofit.bean.BeanFragmentNewsPageListViewSix;
import com.zalrodor.dealj.retrofit.interfaces.InterfacesRetrofit;
import com.zalrodor.dealj.utils.UtilsRandomSelect;
import com.umeng.analytics.MobclickAgent;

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
 * mContext is used without a null check in the handlers, the preference lookup and the callbacks.
 * The Context constructor sets it, and onAttach sets it when the system makes the page again
 * through the no-argument constructor.
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class FragmentNewsPageSixBackUp extends BaseFragment {
    // Takes a new adapter from each successful response; the item click listener set by initData's
    // callback stays on the list when onResume swaps the adapter.
    private ListView fragment_newspage_six_listview;
    private TextView level_fragment_six;
    private Button account_fragment_six;
    private Context mContext = null;

    public FragmentNewsPageSixBackUp() {
        super();
    }

    // Stores the caller's context so it exists before onAttach, which then replaces it with the
    // attached context.
    public FragmentNewsPageSixBackUp(Context context) {
        this.mContext = context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    // eventBus订阅者，注册
    @Override
    public void onStart() {
        // Paired with the unregister in onStop, so the subscriber is registered once per start;
        // registering it again while still registered makes EventBus throw.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    // eventBus订阅者，取消注册
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_newspage_listview_six;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initView(View view) {
        fragment_newspage_six_listview = view.findViewById(R.id.fragment_newspage_six_listview);
        level_fragment_six = view.findViewById(R.id.level_fragment_six);
        account_fragment_six = view.findViewById(R.id.account_fragment_six);
        // The tap starts the login screen through the held context, with a "login" extra holding
        // an empty string.
        account_fragment_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityLoginAccount.class);
                Bundle bundle = new Bundle();
                bundle.putString("login", "");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        // With no ACCOUNT saved the lookup returns the empty default and both prompt views show; a
        // non-empty value hides them. The value is read only here, so a later login reaches the
        // page through the event handler.
        SharedPreferences accountSharedPreferences = mContext.getSharedPreferences("sp_ifuture.sp", Context.MODE_PRIVATE);
        String accountString = accountSharedPreferences.getString("ACCOUNT", "");

        if (accountString.equals("")) {
            account_fragment_six.setVisibility(View.VISIBLE);
            level_fragment_six.setVisibility(View.VISIBLE);
        } else {
            account_fragment_six.setVisibility(View.GONE);
            level_fragment_six.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // Builds a new client each time, with Gson turning the response body into the bean.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.newsfeed.example")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        Call<BeanFragmentNewsPageListViewSix> newsPageListViewSixCall = retrofit.create(InterfacesRetrofit.class).getNewsPageListViewSixCall("JYXGJSJY");

        // On Android the request runs in the background and both callbacks run on the main thread,
        // so they may touch views and show toasts.
        newsPageListViewSixCall.enqueue(new Callback<BeanFragmentNewsPageListViewSix>() {
            @Override
            public void onResponse(Call<BeanFragmentNewsPageListViewSix> call, Response<BeanFragmentNewsPageListViewSix> response) {
                // Retrofit gives a null body for non-2xx statuses; that, or a false success flag,
                // shows the error toast and leaves the list as it was.
                if (response.body() != null && response.body().isSuccess()) {
                    AdapterFragmentNewsPageListViewSix adapterFragmentNewsPageListViewSix = new AdapterFragmentNewsPageListViewSix(mContext, response.body().getData());
                    fragment_newspage_six_listview.setAdapter(adapterFragmentNewsPageListViewSix);
                    // The row position is ignored, so every row opens with the same two
                    // CustomApplication banner fields.
                    fragment_newspage_six_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            UtilsRandomSelect.startString(mContext, CustomApplication.bannerContentActionUrlNative, CustomApplication.bannerContentTitle);
                        }
                    });
                } else {
                    Toast.makeText(mContext, "异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BeanFragmentNewsPageListViewSix> call, Throwable t) {
                // Covers transport errors and bodies Gson cannot convert; the current adapter, if
                // any, is kept.
                Toast.makeText(mContext, "请检查您的网络连接", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusLoginAccount event) {
        // Main-thread delivery lets this change visibility. A level other than "XXX" hides the
        // prompt and "XXX" leaves it unchanged; getLevel must not return null, as equals is called
        // on it.
        if (!event.getLevel().equals("XXX")) {
            // 隐藏按钮
            account_fragment_six.setVisibility(View.GONE);
            level_fragment_six.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 友盟统计
        MobclickAgent.onPageStart("当前持单页面");

        // Sends the same request as initData on every resume; this path sets no item click
        // listener, so rows only respond if initData's success path already set one.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.newsfeed.example")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        Call<BeanFragmentNewsPageListViewSix> newsPageListViewSixCall = retrofit.create(InterfacesRetrofit.class).getNewsPageListViewSixCall("JYXGJSJY");

        newsPageListViewSixCall.enqueue(new Callback<BeanFragmentNewsPageListViewSix>() {
            @Override
            public void onResponse(Call<BeanFragmentNewsPageListViewSix> call, Response<BeanFragmentNewsPageListViewSix> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    AdapterFragmentNewsPageListViewSix adapterFragmentNewsPageListViewSix = new AdapterFragmentNewsPageListViewSix(mContext, response.body().getData());
                    fragment_newspage_six_listview.setAdapter(adapterFragmentNewsPageListViewSix);
                } else {
                    Toast.makeText(mContext, "异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BeanFragmentNewsPageListViewSix> call, Throwable t) {
                Toast.makeText(mContext, "请检查您的网络连接", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onPause() {
        // Ends the analytics page started in onResume under the same name, so each start is
        // matched by an end.
        super.onPause();

        // 友盟统计
        MobclickAgent.onPageEnd("当前持单页面");
    }

    @Override
    public void onClick(View view) {
    }
}
