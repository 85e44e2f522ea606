/*
 * Startup screen that fetches the app configuration once, asynchronously, and then moves on to
 * ActivityMain whether the request succeeds, is rejected or fails. When the response is usable,
 * saveConfig first stores the feature switches and any addresses present in shared preferences and
 * refills CustomApplication's banner and headline lists. The main page therefore starts with the
 * new values. The splash then finishes, leaving only the main page open.
 */
package com.zalrodor.dealj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zalrodor.dealj.CustomApplication;
import com.zalrodor.dealj.R;
import com.zalrodor.dealj.retrofit.bean.BeanAppConfig;
import com.zalrodor.dealj.retrofit.interfaces.InterfacesRetrofit;
import com.zalrodor.dealj.utils.SharedPreferencesUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 启动页：读取服务器的应用配置，保存开关与地址，填好 Banner 与头条，然后进入主页。
 */
public class ActivitySplash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.hostname.example")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        Call<BeanAppConfig> appConfigCall = retrofit.create(InterfacesRetrofit.class).getAppConfigCall("JYXGJSJY");
        appConfigCall.enqueue(new Callback<BeanAppConfig>() {
            @Override
            public void onResponse(Call<BeanAppConfig> call, Response<BeanAppConfig> response) {
                // The body is used only when it is present, marked successful and carries data;
                // otherwise nothing is stored and startup simply continues.
                if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                    saveConfig(response.body().getData());
                }
                startMain();
            }

            @Override
            public void onFailure(Call<BeanAppConfig> call, Throwable t) {
                startMain();
            }
        });
    }

    //保存配置
    private void saveConfig(BeanAppConfig.DataBean data) {
        // Whatever the getter returns is stored in its string form, so code that reads these
        // switches compares strings.
        SharedPreferencesUtils.setParam(this, "ShowAcctAndroid", "" + data.getShowAcctAndroid());
        SharedPreferencesUtils.setParam(this, "ShowOnlineChat", "" + data.getShowOnlineChat());
        // Missing addresses are not stored, so the callers' built-in defaults stay in force.
        if (data.getOnlineChatUrl() != null) {
            SharedPreferencesUtils.setParam(this, "OnlineChatUrl", data.getOnlineChatUrl());
        }
        if (data.getAccount() != null) {
            SharedPreferencesUtils.setParam(this, "Account", data.getAccount());
        }
        if (data.getRanking() != null) {
            SharedPreferencesUtils.setParam(this, "Ranking", data.getRanking());
        }

        // All five lists are cleared together before they are refilled, so a repeated load
        // replaces entries instead of appending. For example, two banners and three headlines
        // leave 2 entries in each banner list and 3 in each headline list.
        CustomApplication.bannerImages.clear();
        CustomApplication.bannerTitles.clear();
        CustomApplication.bannerActionUrlNatives.clear();
        CustomApplication.bannerContentTitle.clear();
        CustomApplication.bannerContentActionUrlNative.clear();
        // A null banner or content array leaves the matching lists empty.
        if (data.getBanners() != null) {
            for (BeanAppConfig.DataBean.BannersBean banner : data.getBanners()) {
                CustomApplication.bannerImages.add(banner.getImage());
                CustomApplication.bannerTitles.add(banner.getTitle());
                CustomApplication.bannerActionUrlNatives.add(banner.getActionUrlNative());
            }
        }
        if (data.getContents() != null) {
            for (BeanAppConfig.DataBean.ContentsBean content : data.getContents()) {
                CustomApplication.bannerContentTitle.add(content.getTitle());
                CustomApplication.bannerContentActionUrlNative.add(content.getActionUrlNative());
            }
        }
    }

    //进入主页，BottomTabBaseActivity 需要 ADDialog 这个参数
    private void startMain() {
        Intent intent = new Intent(this, ActivityMain.class);
        intent.putExtra("ADDialog", "HELLO");
        startActivity(intent);
        // Finishing removes the splash from the back stack, so pressing back on the main page does
        // not return here.
        finish();
    }
}
