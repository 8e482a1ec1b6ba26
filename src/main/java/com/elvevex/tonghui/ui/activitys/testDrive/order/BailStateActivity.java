/*
 * Shows an order's deposit and violation deposit, each with its status text, and closes when the
 * back image is tapped. initView reads the four values from the launching intent and writes them
 * into the bound text views. The screen makes no requests.
 */
package com.elvevex.tonghui.ui.activitys.testDrive.order;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.StatusBarUtils;

import java.text.NumberFormat;

public class BailStateActivity extends BaseActivity {
    @BindView(R.id.image_test_back)
    ImageView imageTestBack;
    @BindView(R.id.tv_bzj)
    TextView tvBzj;
    @BindView(R.id.tv_bzj_state)
    TextView tvBzjState;
    @BindView(R.id.tv_wzbzj)
    TextView tvWzBzj;
    @BindView(R.id.tv_wzbzj_state)
    TextView tvWzBzjState;

    /**
     * The four values come only from intent extras and are not changed afterwards.
     */
    private String bond1; //押金
    private String bond2;   //违章保证金
    private String bond2statusnm; //违章保证金状态
    private String bond1statusnm; //押金状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().killActivity(this);
    }

    @Override
    protected int getLayoutId() {
        // Sets the status bar to light mode and registers the activity, which onDestroy removes
        // again.
        StatusBarUtils.StatusBarLightMode(this);
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_bail_state;
    }

    @Override
    protected void initView() {
        imageTestBack.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_close_black));
        imageTestBack.setOnClickListener(this);
        NumberFormat.getNumberInstance();
        // A missing extra leaves its field null.
        bond1 = getIntent().getStringExtra("bond1");
        bond2 = getIntent().getStringExtra("bond2");
        bond2statusnm = getIntent().getStringExtra("bond2statusnm");
        bond1statusnm = getIntent().getStringExtra("bond1statusnm");
        fillData();
    }

    private void fillData(){
        // Amounts get a "¥ " prefix. A null amount appears as "¥ null" through string
        // concatenation, while a null status leaves its view empty.
        tvBzj.setText("¥ "+bond1);
        tvWzBzj.setText("¥ "+bond2);
        tvBzjState.setText(bond1statusnm);
        tvWzBzjState.setText(bond2statusnm);
    }

    @Override
    protected void initListening() {

    }

    @Override
    public void onClick(View view) {
        // Only the back image has this activity as its click listener.
        switch (view.getId()){
            case R.id.image_test_back:
                finish();
                break;
        }
    }
}
