/*
 * Shows a read-only summary of a car request under a fixed title. Six PairView rows take their
 * right-hand text from string extras of the launching intent. The back arrow finishes the screen
 * through a ClickProxy. The activity registers with ActivityManager when its layout id is
 * requested and unregisters in onDestroy.
 */
package com.elvevex.tonghui.ui.activitys.auction;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.widget.PairView;

/**
 * Car Requirements Details
 */
public class CarRequirementsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.image_test_back)
    ImageView imgBack;
    @BindView(R.id.text_test_title)
    TextView txtTitle;
    @BindView(R.id.pv_car_color)
    PairView pvCarColor;
    @BindView(R.id.pv_car_plate)
    PairView pvCarPlate;
    @BindView(R.id.pv_car_pay_way)
    PairView pvCarPayWay;
    @BindView(R.id.pv_car_pay_time)
    PairView pvCarPayTime;
    @BindView(R.id.pv_car_pay_city)
    PairView pvCarPayCity;
    @BindView(R.id.pv_car_pay_remark)
    PairView pvCarPayRemark;

    @Override
    protected void initView() {
        txtTitle.setText(R.string.title_car_requirements);

        initViewWithData(getIntent());
    }

    @Override
    protected void initListening() {
        // The proxy wraps this activity as the listener, so taps end up in onClick below.
        ClickProxy clickProxy = new ClickProxy(this);
        imgBack.setOnClickListener(clickProxy);
    }

    @Override
    protected int getLayoutId() {
        // Registration is a side effect of asking for the layout. killActivity in onDestroy
        // removes the entry again, so each add is paired with one removal.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_car_requirements;
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base class tears the activity down.
        ActivityManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow has a handler; any other id is ignored.
        switch (view.getId()) {
            case R.id.image_test_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * An extra missing from the intent comes back as null and is passed straight to setRightText.
     * The keys here must match the names used by the screen that starts this one.
     */
    private void initViewWithData(Intent intent) {
        if (intent == null) {
            return;
        }

        String carColor = intent.getStringExtra("carColor");
        pvCarColor.setRightText(carColor);

        String carPlate = intent.getStringExtra("carPlate");
        pvCarPlate.setRightText(carPlate);

        String carPayWay = intent.getStringExtra("carPayWay");
        pvCarPayWay.setRightText(carPayWay);

        String carPayTime = intent.getStringExtra("carPayTime");
        pvCarPayTime.setRightText(carPayTime);

        String carPayCity = intent.getStringExtra("carPayCity");
        pvCarPayCity.setRightText(carPayCity);

        String carPayRemark = intent.getStringExtra("carPayRemark");
        pvCarPayRemark.setRightText(carPayRemark);
    }
}
