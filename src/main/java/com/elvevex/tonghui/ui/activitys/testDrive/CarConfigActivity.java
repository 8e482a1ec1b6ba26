/*
 * Shows every configuration parameter of one car in a vertical list. initView reads the car as a
 * JSON string from the "carInfo" intent extra and sets up the XRecyclerView with a ConfigAdapter
 * that holds paramlist. It then parses the JSON with Gson and copies the first car's parameter
 * list into paramlist before notifying the adapter. The back image is the only handled click, and
 * it closes the screen.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.model.entity.CarDetaiInfo;
import com.elvevex.tonghui.ui.adapter.ConfigAdapter;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.widget.LinearLayoutManagerWrapperManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆所有配置
 */
public class CarConfigActivity extends BaseActivity {
    @BindView(R.id.image_test_back)
    ImageView imageTestBack;
    @BindView(R.id.text_test_title)
    TextView textTestTitle;
    @BindView(R.id.text_test_right)
    TextView textTestRight;
    @BindView(R.id.image_test_right)
    ImageView imageTestRight;
    @BindView(R.id.xrc_config)
    XRecyclerView xrcConfig;
    private ConfigAdapter adapter;
    private String carInfo="";
    /**
     * The same list instance is handed to ConfigAdapter, so changing its contents and then
     * notifying the adapter is how new rows appear.
     */
    private List<CarDetaiInfo.DataBean.CarinfoBean.ParamlistBean> paramlist =new ArrayList<>();
    @Override
    protected int getLayoutId() {
        ActivityManager.getInstance().addActivity(CarConfigActivity.this);
        return R.layout.activity_car_config;
    }

    @Override
    protected void initView() {
        carInfo =getIntent().getStringExtra("carInfo");
        // initRe has to run before setData, since setData calls notifyDataSetChanged on the
        // adapter that initRe creates.
        initRe();
        setData();
        imageTestBack.setOnClickListener(this);
    }

    private void setData() {
        Gson gson=new Gson();
        CarDetaiInfo carDetaiInfo= gson.fromJson(carInfo,CarDetaiInfo.class);
        // With an empty car list the method returns early, leaving paramlist and the list view
        // empty.
        if (carDetaiInfo.getData().getCarinfo().size()<1){
            return;
        }
        // Clearing first replaces earlier rows instead of appending to them; only index 0 of the
        // car list is read.
        paramlist.clear();
        paramlist.addAll(carDetaiInfo.getData().getCarinfo().get(0).getParamlist());
        adapter.notifyDataSetChanged();
    }

    private void initRe() {
        xrcConfig.setLayoutManager(new LinearLayoutManagerWrapperManager(CarConfigActivity.this,
                LinearLayoutManager.VERTICAL, false));
        //是否优化RecyclerView
        xrcConfig.setHasFixedSize(true);
        //加载进度样式
        xrcConfig.setLoadingMoreProgressStyle(25);
        //刷新进度样式
        xrcConfig.setRefreshProgressStyle(25);
        //下拉刷新
        xrcConfig.setPullRefreshEnabled(false);
        //滑动到底部加载更多
        xrcConfig.setLoadingMoreEnabled(false);
        // The adapter is created once and reused if initRe runs again, so it keeps pointing at the
        // same paramlist.
        if (null == adapter) {
            adapter = new ConfigAdapter(CarConfigActivity.this,paramlist);
        }
        xrcConfig.setAdapter(adapter);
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
