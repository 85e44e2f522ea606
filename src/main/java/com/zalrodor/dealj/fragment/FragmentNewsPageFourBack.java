/*
 * Shows a list fetched over Retrofit, with a login prompt (a text view and a button) that is
 * visible only while no account is saved. initView binds the views, wires the button to the login
 * screen and sets the prompt from the saved ACCOUNT preference. initData and onResume both send
 * the same list request, and each successful response puts a fresh adapter on the list. An
 * EventBus login event, delivered only between onStart and onStop, hides the prompt.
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
import com.zalrodor.dealj.adapter.AdapterFragmentNewsPageListViewFour;
import com.zalrodor.dealj.base.BaseFragment;
import com.zalrodor.dealj.retrofit.bean.BeanFragmentNewsPageListViewFour;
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
 * mContext is used without a null check in the click handler, the preference lookup and both
 * callbacks. The Context constructor sets it, and onAttach sets it when the system makes the page
 * again through the no-argument constructor.
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class FragmentNewsPageFourBack extends BaseFragment {
    // Gets a new adapter from every successful response; the item click listener set in initData
    // stays on the list when onResume later swaps the adapter.
    private ListView fragment_newspage_four_listview;
    private Button register_fragment_four;
    private TextView image_fragment_four;
    private Context mContext = null;

    public FragmentNewsPageFourBack() {
        super();
    }

    // Stores the caller's context so the page can use it before onAttach runs; onAttach replaces
    // it once the page is attached.
    public FragmentNewsPageFourBack(Context context) {
        this.mContext = context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_newspage_listview_four;
    }

    @Override
    protected void initListener() {

    }

    // eventBus订阅者，注册
    @Override
    public void onStart() {
        // Registration covers only the started lifetime and is undone in onStop, so each start
        // registers once; EventBus throws if the same subscriber is registered twice, which the
        // next start would do without the matching unregister.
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
    public void initView(View view) {
        fragment_newspage_four_listview = view.findViewById(R.id.fragment_newspage_four_listview);
        image_fragment_four = view.findViewById(R.id.image_fragment_four);
        register_fragment_four = view.findViewById(R.id.register_fragment_four);

        // Each tap opens the login screen with a "login" extra holding an empty string, started
        // through the held context rather than the fragment itself.
        register_fragment_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityLoginAccount.class);
                Bundle bundle = new Bundle();
                bundle.putString("login", "");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        // A missing ACCOUNT key reads as the empty default, so the prompt shows with nothing saved
        // and any non-empty value hides it; this is read only when the view is built, so a later
        // login reaches the page through the event handler.
        SharedPreferences accountSharedPreferences = mContext.getSharedPreferences("sp_ifuture.sp", Context.MODE_PRIVATE);
        String accountString = accountSharedPreferences.getString("ACCOUNT", "");

        if (accountString.equals("")) {
            image_fragment_four.setVisibility(View.VISIBLE);
            register_fragment_four.setVisibility(View.VISIBLE);
        } else {
            image_fragment_four.setVisibility(View.GONE);
            register_fragment_four.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // A new client is built on every call, with Gson converting the response body into the
        // bean.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.newsfeed.example")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        Call<BeanFragmentNewsPageListViewFour> newsPageListViewFourCall = retrofit.create(InterfacesRetrofit.class).getNewsPageListViewFourCall("JYXGJSJY");

        // On Android, enqueue runs the request off the main thread and delivers both callbacks on
        // the main thread, so they may update the list and show toasts directly.
        newsPageListViewFourCall.enqueue(new Callback<BeanFragmentNewsPageListViewFour>() {
            @Override
            public void onResponse(Call<BeanFragmentNewsPageListViewFour> call, Response<BeanFragmentNewsPageListViewFour> response) {
                // A null body, which Retrofit gives for a non-2xx status, and a body whose success
                // flag is false both end in the error toast; only a successful body replaces the
                // adapter.
                if (response.body() != null && response.body().isSuccess()) {
                    AdapterFragmentNewsPageListViewFour adapterFragmentNewsPageListViewFour = new AdapterFragmentNewsPageListViewFour(mContext, response.body().getData());
                    fragment_newspage_four_listview.setAdapter(adapterFragmentNewsPageListViewFour);
                    // The clicked position and id are not used: every row passes the same two
                    // CustomApplication banner fields to UtilsRandomSelect.startString.
                    fragment_newspage_four_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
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
            public void onFailure(Call<BeanFragmentNewsPageListViewFour> call, Throwable t) {
                // Reached for transport errors and for bodies Gson cannot convert; the list keeps
                // whatever adapter it already had.
                Toast.makeText(mContext, "请检查您的网络连接", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onClick(View view) {
    }

    // Runs on the main thread, so it may change visibility. Any level other than "XXX" hides the
    // prompt, "XXX" leaves it as it is, and nothing here shows it again; getLevel must not return
    // null, since equals is called on its result.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusLoginAccount event) {
        if (!event.getLevel().equals("XXX")) {
            // 隐藏按钮
            image_fragment_four.setVisibility(View.GONE);
            register_fragment_four.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // 友盟统计
        MobclickAgent.onPageStart("重磅数据页面");

        // Repeats the initData request on every resume, so the list is refetched each time the
        // page comes back; this path sets no item click listener of its own.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.newsfeed.example")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        Call<BeanFragmentNewsPageListViewFour> newsPageListViewFourCall = retrofit.create(InterfacesRetrofit.class).getNewsPageListViewFourCall("JYXGJSJY");

        newsPageListViewFourCall.enqueue(new Callback<BeanFragmentNewsPageListViewFour>() {
            @Override
            public void onResponse(Call<BeanFragmentNewsPageListViewFour> call, Response<BeanFragmentNewsPageListViewFour> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    AdapterFragmentNewsPageListViewFour adapterFragmentNewsPageListViewFour = new AdapterFragmentNewsPageListViewFour(mContext, response.body().getData());
                    fragment_newspage_four_listview.setAdapter(adapterFragmentNewsPageListViewFour);
                } else {
                    Toast.makeText(mContext, "异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BeanFragmentNewsPageListViewFour> call, Throwable t) {
                Toast.makeText(mContext, "请检查您的网络连接", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onPause() {
        // Closes the analytics page opened in onResume under the same page name, so every start
        // has a matching end.
        super.onPause();

        // 友盟统计
        MobclickAgent.onPageEnd("重磅数据页面");
    }
}
