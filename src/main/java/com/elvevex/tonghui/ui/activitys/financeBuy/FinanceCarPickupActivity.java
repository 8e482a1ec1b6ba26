/*
 * Shows pickup information for one finance order and lets the user open the pickup store in a map
 * app. initView sets up the presenter and the block list, then posts a request for the order named
 * by the appOrderId extra, sending the stored city coordinates. onSuccess turns the returned order
 * into one list block per pickup block type, and all the blocks share the same order data. A block
 * click opens a dialog listing the installed map apps, and choosing one starts that app at the
 * store's position.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.CarDetailBlockData;
import com.elvevex.tonghui.model.entity.FinanceOrderDetialInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.adapter.CarDetailAdapter;
import com.elvevex.tonghui.ui.adapter.MapListAdapter;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.ui.view.trial.CarDetailBlockViewHolder;
import com.elvevex.tonghui.utils.AppUtil;
import com.elvevex.tonghui.utils.ClickUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.CustomDialogBuilder;
import com.elvevex.tonghui.utils.GPSUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.widget.CustomItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FinanceCarPickupActivity extends BaseFullScreenActivity implements AppView2 {

    /**
     * Intent extra key for the order id; initView reads it once and sends it as the apporderid
     * parameter.
     */
    public static final String EXTRA_APP_ORDER_ID = "appOrderId";

    private Gson gson;
    /**
     * The presenter is bound to this activity as its view, so results arrive in onSuccess.
     */
    private AppPresenter2<FinanceCarPickupActivity> presenter;
    private CarDetailAdapter adapter;
    private String appOrderId;
    @BindView(R.id.rcv_car_detail)
    RecyclerView rcvCarDetail;

    @Override
    protected void initListening() {

    }

    /**
     * The list and its adapter are built before the request is posted, so the adapter exists by
     * the time onSuccess fills it.
     */
    @Override
    protected void initView() {
        setAppBarTitle("提车信息");
        setAppBarStyle(AppBarStyle.GRAY_34);
        presenter = new AppPresenter2<>(this, this);
        gson = new Gson();
        appOrderId = getIntent().getStringExtra(EXTRA_APP_ORDER_ID);
        initRecyclerView();
        requestData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Only the order lookup URL is handled. Its entity is cast to FinanceOrderDetialInfo, the
     * class given to doPost, and its data goes straight into the list.
     */
    @Override
    public void onSuccess(String requestUrl, Object entity) {
        if ("service/nbs/api/m.apporder.get.php".equals(requestUrl)) {
            FinanceOrderDetialInfo financeOrderDetialInfo = (FinanceOrderDetialInfo) entity;
            updateViewByData(financeOrderDetialInfo.getData());
        }
    }

    @Override
    public void showMsg(String message, int leftToken, String requestUrl) {

    }

    /**
     * Latitude and longitude are read as strings from the cityInfo preferences, with fixed default
     * strings used when nothing is stored.
     */
    private void requestData() {
        String latitude = SharedPreferencesUtils.getString(this, "cityInfo", "latitude", "31.1");
        String longitude = SharedPreferencesUtils.getString(this, "cityInfo", "longitude", "121.3");
        RequestParams params = new RequestParams(this, gson);
        params.setRequestUrl("service/nbs/api/m.apporder.get.php");
        params.addParam("apporderid", appOrderId);
        params.addParam("lng", longitude);
        params.addParam("lat", latitude);
        presenter.doPost(params, FinanceOrderDetialInfo.class);
    }

    /**
     * Sets up a vertical list with nested scrolling off, an item inset from the dp_8 dimension and
     * an end edge from dp_10. A block click passes that block's order data to showNavigatingMap.
     */
    private void initRecyclerView() {
        rcvCarDetail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvCarDetail.setHasFixedSize(false);
        ViewCompat.setNestedScrollingEnabled(rcvCarDetail, false);
        CustomItemDecoration customItemDecoration = new CustomItemDecoration(this, LinearLayoutManager.VERTICAL);
        customItemDecoration.setInset(getResources().getDimensionPixelOffset(R.dimen.dp_8));
        customItemDecoration.setEdgeEnd(getResources().getDimensionPixelOffset(R.dimen.dp_10));
        rcvCarDetail.addItemDecoration(customItemDecoration);
        adapter = new CarDetailAdapter();
        adapter.setOnCarDetailBlockClickListener(new CarDetailBlockViewHolder.OnCarDetailBlockClickListener() {
            @Override
            public void onShowPickupStoreNavigatingMap(CarDetailBlockData bean) {
                showNavigatingMap(bean.getFinanceOrderInfo());
            }
        });
        rcvCarDetail.setAdapter(adapter);
    }

    /**
     * Creates one block per type, in the order getAllFinancePickUpTypes returns them. Each block
     * holds its type and the same DataBean, and the adapter receives the full list in one call.
     */
    private void updateViewByData(FinanceOrderDetialInfo.DataBean dataBean) {
        List<Integer> carDetailBlockTypes = CarDetailBlockData.CarDetailBlockType.getAllFinancePickUpTypes();
        List<CarDetailBlockData> carDetailBlockData = new ArrayList<>(carDetailBlockTypes.size());
        for (int carDetailBlockType : carDetailBlockTypes) {
            CarDetailBlockData data = new CarDetailBlockData();
            data.setBlockType(carDetailBlockType);
            data.setFinanceOrderInfo(dataBean);
            carDetailBlockData.add(data);
        }
        adapter.setData(carDetailBlockData);
    }

    /**
     * 点击 提车门店接车位置跳转地图
     */
    private void showNavigatingMap(FinanceOrderDetialInfo.DataBean dataBean) {
        // Codes "1" to "4" each mark one of the four map packages checked below, and a code is
        // added only if its package is installed. List positions therefore follow the check order:
        // with only the second and fourth apps installed, mapType is ["2","4"] and tapping
        // position 1 selects code 4.
        List<String> mapType = new ArrayList<>();
        if (AppUtil.isAvailable(this, "com.autonavi.minimap")) {
            mapType.add("1");
        }
        if (AppUtil.isAvailable(this, "com.google.android.apps.maps")) {
            mapType.add("2");
        }
        if (AppUtil.isAvailable(this, "com.baidu.BaiduMap")) {
            mapType.add("3");
        }
        if (AppUtil.isAvailable(this, "com.tencent.map")) {
            mapType.add("4");
        }
        // With no map app installed, the list holds only code "5", which the click handler below
        // treats as a no-op that keeps the dialog open.
        if (mapType.size() < 1) {
            mapType.add("5");
        }
        View view = LayoutInflater.from(this).inflate(R.layout.map_navagation_sheet, null);
        RecyclerView xrcMap = (RecyclerView) view.findViewById(R.id.xrc_map);
        xrcMap.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        MapListAdapter mapAdapter = new MapListAdapter(this, mapType);
        xrcMap.setAdapter(mapAdapter);
        WindowManager.LayoutParams windowLayoutParams = new WindowManager.LayoutParams();
        // The division happens first. On a 1080-pixel-wide screen the width is 1080 / 6 * 5 = 900;
        // on a 1000-pixel screen it is 166 * 5 = 830.
        windowLayoutParams.width = CommonUtil.getScreenWidth(this) / 6 * 5;
        windowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        CustomDialogBuilder builder = new CustomDialogBuilder(this, R.style.AnimationPreview).cancelable(true)
                .canceledOnTouchOutside(true)
                .contentView(view)
                .gravity(Gravity.CENTER)
                .windowFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                        WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
                .windowLayoutParams(windowLayoutParams)
                .onDismissListener(DialogInterface::dismiss);

        Dialog dialog = builder.build();
        // The dim amount is set only when the dialog has a window.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setDimAmount(0.2f);
        }

        dialog.show();
        view.findViewById(R.id.cancel_btn_map).setOnClickListener(view1 -> dialog.dismiss());

        final String storename = dataBean.getStorename();
        final double latitude = StringUtil.toDouble(dataBean.getStorelat());
        final double longitude = StringUtil.toDouble(dataBean.getStorelng());

        mapAdapter.setOnItemClickListener(position -> {
            // Taps that ClickUtil reports as too fast are ignored, so a quick double tap does not
            // launch the map twice.
            if (ClickUtil.isFastClick()) return;
            Intent intent = new Intent();
            // The store coordinates go through bd09_To_Gcj02. The URLs for codes 1, 2 and 4 use
            // index 0 of the result as latitude and index 1 as longitude, while code 3 sends the
            // unconverted values.
            double gcj02ToBD09[] = GPSUtil.bd09_To_Gcj02(latitude, longitude);
            // The store name is URL-encoded because it is placed inside query strings.
            String dName = Uri.encode(storename);
            try {
                // The code is read back from mapType at the tapped position, so the switch follows
                // the installed-app order built above.
                switch (StringUtil.toInt(mapType.get(position))) {
                    case 1://跳转高德
                        intent.setAction("android.intent.action.VIEW");
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setData(Uri.parse("androidamap://viewMap?sourceApplication=appname&poiname="
                                + dName + "&lat=" + gcj02ToBD09[0] + "&lon=" + gcj02ToBD09[1] + "&dev=0"));
                        startActivity(intent);
                        break;
                    case 2://跳转谷歌
                        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + gcj02ToBD09[0] + "," + gcj02ToBD09[1]);
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        mapIntent.setPackage("com.google.android.apps.maps");
                        startActivity(mapIntent);
                        break;
                    case 3://跳转百度地图
                        intent.setData(Uri.parse("baidumap://map/marker?location="
                                + latitude + "," + longitude + "&title=" + dName + "&content=" + dName + "&traffic=on"));
                        startActivity(intent);
                        break;
                    case 4://跳转腾讯地图
                        intent.setAction("android.intent.action.VIEW");
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to="
                                + dName + "&tocoord=" + gcj02ToBD09[0] + "," + gcj02ToBD09[1]));
                        startActivity(intent);
                        break;
                    case 5:
                        break;
                }
                // The dialog closes after any launch attempt except code 5.
                if (StringUtil.toInt(mapType.get(position)) != 5) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                if (StringUtil.toInt(mapType.get(position)) != 5) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance_car_pickup;
    }

}
