/*
 * Displays a car's description text, passed in the "profile" intent extra, under a close button
 * that finishes the activity. getLayoutId also switches the status bar to light mode and registers
 * the activity with ActivityManager.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.graphics.Bitmap;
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

/**
 * 车辆描述
 */
public class CarDescribeMoreActivity extends BaseActivity {
    @BindView(R.id.image_test_back)
    ImageView imageTestBack;
    @BindView(R.id.tv_car_des)
    TextView tvCarDes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called once super.onCreate has returned, so ButterKnife looks for the views in the
        // window as it stands at that point.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        StatusBarUtils.StatusBarLightMode(this);
        ActivityManager.getInstance().addActivity(CarDescribeMoreActivity.this);
        return R.layout.activity_car_describe_more;
    }

    @Override
    protected void initView() {
        // The back button's image is swapped for the ic_close_black drawable, decoded to a Bitmap
        // here.
        Bitmap imageFile = BitmapFactory.decodeResource(getResources(), R.drawable.ic_close_black);
        imageTestBack.setImageBitmap(imageFile);
        imageTestBack.setOnClickListener(this);
        String data=getIntent().getStringExtra("profile");
        // Five leading spaces indent the text; a missing extra shows as the word null after them,
        // because Java string concatenation turns null into "null".
        tvCarDes.setText("     "+data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.image_test_back:
                finish();
                break;
        }
    }

    @Override
    protected void initListening() {

    }
}
