/*
 * Shows a full-screen Baidu map with the normal map type, live traffic and the my-location layer
 * turned on, plus a close image that finishes the activity. getLayoutId also sets a light status
 * bar and registers the activity with ActivityManager. onCreate binds views, then sets up the
 * close button, then the map.
 */
package com.elvevex.tonghui.ui.activitys.map;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.StatusBarUtils;

public class BaiduMapActivity extends BaseActivity {

    @BindView(R.id.image_test_back)
    ImageView imageTestBack;
    private BaiduMap mBaiduMap;
    private MapView mMapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, because initView dereferences imageTestBack, which only the
        // binding assigns.
        ButterKnife.bind(this);
        initView();
        initMap();
    }

    @Override
    protected int getLayoutId() {
        StatusBarUtils.StatusBarLightMode(this);
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_baidu_map;
    }

    @Override
    protected void initListening() {

    }

    @Override
    protected void initView() {
        imageTestBack.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_close_black));
        // Clicks go to this activity's onClick, which dispatches on the view id.
        imageTestBack.setOnClickListener(this);
    }


    private void initMap() {
        // The map view is not a ButterKnife field, so it is looked up here from the inflated
        // layout.
        mMapView = (MapView) findViewById(R.id.map_car_details);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //打开定位模式
        mBaiduMap.setMyLocationEnabled(true);

        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);// 显示普通地图
        mBaiduMap.setTrafficEnabled(true);// 显示实时路况
        mBaiduMap.setMyLocationEnabled(true);

    }

    @Override
    public void onClick(View view) {
        // Only the close image is handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.image_test_back:
                finish();
                break;
        }
    }
}
