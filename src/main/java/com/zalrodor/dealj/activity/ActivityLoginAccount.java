/*
 * Signs a user in with a mobile number and password. login checks both fields locally, then builds
 * a call from accountApi and hands it to enqueue, which ActivityRegisterAccount reuses for
 * sign-up. When the server reports success, saveAccount stores the returned account in preferences
 * and in Constants.ACCOUNT, then posts an EventBusLoginAccount, and the calling page finishes. A
 * missing body or a network failure shows a connection toast, and a rejection shows the server's
 * message.
 */
package com.zalrodor.dealj.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zalrodor.dealj.R;
import com.zalrodor.dealj.retrofit.bean.BeanAccountContent;
import com.zalrodor.dealj.retrofit.interfaces.InterfacesRetrofit;
import com.zalrodor.dealj.utils.Constants;
import com.zalrodor.dealj.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 登录页（extra "login"）。登录和注册共用 accountApi()、enqueue() 和 saveAccount()。
 */
public class ActivityLoginAccount extends AppCompatActivity {

    private EditText loginMobile, loginPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loginMobile = findViewById(R.id.login_mobile);
        loginPassword = findViewById(R.id.login_password);
        findViewById(R.id.login_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // The mobile number is trimmed but the password is not, so spaces in or around a password
        // are sent exactly as typed.
        String mobile = loginMobile.getText().toString().trim();
        String password = loginPassword.getText().toString();
        // The checks stop at the first empty field, so each tap shows at most one toast.
        if (mobile.length() == 0) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (password.length() == 0) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
        } else {
            enqueue(this, accountApi().getLoginCall(mobile, password));
        }
    }

    //账号服务器
    static InterfacesRetrofit accountApi() {
        // A new Retrofit instance and service proxy are built on every call rather than cached,
        // with Gson converting the JSON bodies.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.company.example")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(InterfacesRetrofit.class);
    }

    //发出登录或注册请求：成功保存账号并关闭页面，失败提示服务器的消息
    static void enqueue(final Activity activity, Call<BeanAccountContent> call) {
        call.enqueue(new Callback<BeanAccountContent>() {
            @Override
            public void onResponse(Call<BeanAccountContent> call, Response<BeanAccountContent> response) {
                // Retrofit leaves the body null for error status codes and for empty responses, so
                // those cases are reported like a network failure.
                BeanAccountContent body = response.body();
                if (body == null) {
                    // Calling onFailure directly reuses its toast; that method never reads the
                    // null Throwable.
                    onFailure(call, null);
                } else if (body.isSuccess()) {
                    saveAccount(activity, body.getData());
                    // The account is saved and the event posted before the passed activity, login
                    // or register, finishes.
                    activity.finish();
                } else {
                    Toast.makeText(activity, body.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BeanAccountContent> call, Throwable t) {
                // On Android, Retrofit delivers these callbacks on the main thread, so toasts can
                // be shown here directly.
                Toast.makeText(activity, "网络连接失败，请检查您的网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //保存登录的账号（sp_ifuture.sp）并通知各页面
    private static void saveAccount(Context context, BeanAccountContent.DataBean data) {
        // The mobile number is stored under both ACCOUNT and Mobile, and is also kept in the
        // static Constants.ACCOUNT for code that reads it without a Context.
        Constants.ACCOUNT = data.getMobile();
        SharedPreferencesUtils.setParam(context, "ACCOUNT", data.getMobile());
        SharedPreferencesUtils.setParam(context, "UserID", data.getUserID());
        SharedPreferencesUtils.setParam(context, "Token", data.getToken());
        // RefrenshToken is the key as spelled; code that reads the token back must use this exact
        // spelling.
        SharedPreferencesUtils.setParam(context, "RefrenshToken", data.getRefrenshToken());
        SharedPreferencesUtils.setParam(context, "Mobile", data.getMobile());
        SharedPreferencesUtils.setParam(context, "Avatar", data.getAvatar());
        SharedPreferencesUtils.setParam(context, "Level", data.getLevel());
        SharedPreferencesUtils.setParam(context, "NickName", data.getNickName());
        // The event is posted last, so subscribers find the preferences already written; it
        // carries only the avatar, level and nickname.
        EventBus.getDefault().post(new EventBusLoginAccount(data.getAvatar(), data.getLevel(), data.getNickName()));
    }
}
