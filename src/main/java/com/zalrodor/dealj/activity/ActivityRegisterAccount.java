/*
 * Registers a new account from a mobile number, password and nickname. register checks the three
 * fields in order and hands the register call to ActivityLoginAccount.enqueue. Success therefore
 * saves the account, notifies subscribers and finishes this page, just as login does.
 */
package com.zalrodor.dealj.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zalrodor.dealj.R;

/**
 * 注册页（extra "origin"）。注册成功后和登录一样保存账号（ActivityLoginAccount）。
 */
public class ActivityRegisterAccount extends AppCompatActivity {

    private EditText registerMobile, registerPassword, registerNickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        registerMobile = findViewById(R.id.register_mobile);
        registerPassword = findViewById(R.id.register_password);
        registerNickname = findViewById(R.id.register_nickname);
        findViewById(R.id.register_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.register_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
    }

    private void register() {
        // The mobile number and nickname are trimmed, so input made only of spaces counts as
        // empty; the password is sent as typed.
        String mobile = registerMobile.getText().toString().trim();
        String password = registerPassword.getText().toString();
        String nickName = registerNickname.getText().toString().trim();
        // Only the first empty field is reported, checked in the order mobile number, password,
        // nickname.
        if (mobile.length() == 0) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (password.length() == 0) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
        } else if (nickName.length() == 0) {
            Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
        } else {
            // Reuses the login page's Retrofit setup and callback; on success this activity is the
            // one that finishes.
            ActivityLoginAccount.enqueue(this, ActivityLoginAccount.accountApi().getRegisterCall(mobile, password, nickName));
        }
    }
}
