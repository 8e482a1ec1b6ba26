/*
 * Forgot-password screen with a toolbar back button, a reset-password row and a get-code button
 * that starts a countdown. Tapping get-code while no countdown runs sets Mtime to 59 and posts a
 * delayed message. mHandler then writes the remaining seconds on the button once a second and
 * restores the prompt text at zero. Mtime is shared by the click handler and mHandler: 0 means
 * idle, so taps during a countdown are ignored. onDestroy drops pending messages so no tick runs
 * after the screen is gone.
 */
package com.elvevex.tonghui.ui.activitys.personal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvevex.tonghui.R;

public class ForgotPwdActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_forgot_password_getcode)
    TextView tvGetcode;
    @BindView(R.id.et_check_code)
    TextView edCheckcode;
    @BindView(R.id.ll_reset_password)
    LinearLayout llResetPassword;
    private int Mtime;
    private final int HANDLERWHAT = 0;
    private final String GOCODETEXT = "获取验证码";
    /**
     * Each tick shows Mtime, decrements it and schedules the next tick. Example: starting from 59
     * the button reads 59, 58 and so on down to 1; on the tick that shows 1, Mtime reaches 0, the
     * tick just scheduled is removed and the prompt text returns.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == HANDLERWHAT) {
                tvGetcode.setText(Mtime + "");
                Mtime--;
                mHandler.sendEmptyMessageDelayed(HANDLERWHAT, 1000);
                if (Mtime == 0) {
                    tvGetcode.setText(GOCODETEXT);
                    mHandler.removeCallbacksAndMessages(null);
                }
            }else if(msg.what == 1){
                edCheckcode.setText("");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pwd);
        ButterKnife.bind(this);
        initView();
        initLinstening();
    }

    private void initLinstening() {
        llResetPassword.setOnClickListener(this);
        tvGetcode.setOnClickListener(this);
    }

    private void initView() {
        titleName.setText("忘记密码");
        toolbar.setTitle("");
        // The toolbar becomes the action bar so the up arrow can be shown; its navigation click
        // closes the screen.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ForgotPwdActivity.this,"返回",Toast.LENGTH_SHORT).show();
                finish();
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_reset_password:
                Toast.makeText(this,"更改密码",Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_forgot_password_getcode:
                Toast.makeText(this,"获取验证码",Toast.LENGTH_SHORT).show();
                //未在倒计时中时，开始59秒倒计时并获取验证码
                if (Mtime == 0 ) {
                    Mtime = 59;
                    mHandler.sendEmptyMessageDelayed(HANDLERWHAT, 1000);
                    getCode();
                }
                break;
        }
    }

    private void getCode() {
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are removed before teardown so the handler never writes to views of a
        // destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
