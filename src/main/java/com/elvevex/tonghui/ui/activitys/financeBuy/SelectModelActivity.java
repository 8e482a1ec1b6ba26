/*
 * Lets the user pick one car type for a brand and series passed in the intent. initView reads the
 * ids, sets up the list and posts the type list request; onSuccess hands the returned types to
 * updateViewWithData, which fills the header from the first type and gives the list to the
 * adapter. Picking a type ends the screen with RESULT_OK and the type id as a string, while the
 * left app bar button ends it with RESULT_CANCELED.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.CarTypeList;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.adapter.CarModelAdapter2;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;

import java.util.List;

/**
 * 【车型选择】-【选择车款】
 */
public class SelectModelActivity extends BaseFullScreenActivity  implements View.OnClickListener, AppView2 {

    /**
     * Intent keys: brandId and seriesId are read as input, and carTypeId carries the result back.
     */
    public static final String EXTRA_CAR_BRAND_ID = "brandId";
    public static final String EXTRA_CAR_SERIES_ID = "seriesId";
    public static final String EXTRA_CAR_TYPE_ID = "carTypeId";

    @BindView(R.id.ll_car_brand)
    LinearLayout llCarBrand;
    @BindView(R.id.img_car_brand)
    ImageView imgCarBrand;
    @BindView(R.id.txt_car_series)
    TextView txtCarSeries;
    @BindView(R.id.rcv_car_models)
    RecyclerView rcvCarModels;

    private CarModelAdapter2 adapter;
    private String brandId;
    private String seriesId;

    private AppPresenter2<SelectModelActivity> presenter;
    private Gson gson;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_model;
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected void initView() {
        presenter = new AppPresenter2<SelectModelActivity>(this, this);
        gson = new Gson();
        setAppBarTitle(R.string.title_choose_model);
        setAppBarStyle(AppBarStyle.WHITE);
        initData(getIntent());
        adapter = new CarModelAdapter2();
        // The int type id is returned as its decimal string, so 42 becomes "42".
        adapter.setOnItemClickListener((holder, view, type) -> {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_CAR_TYPE_ID, Integer.toString(type.getTypeId()));
            setResult(RESULT_OK, intent);
            finish();
        });
        rcvCarModels.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvCarModels.setHasFixedSize(true);
        rcvCarModels.setAdapter(adapter);
        requestCarModelsList();
    }

    @Override
    protected void initListening() {

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.img_app_bar_left:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(String url, Object result) {
        // Responses are matched by the URL they were requested with; any other tag is ignored.
        if ("service/nbs/api/m.quote.cartype.list.php".equals(url)) {
            CarTypeList carTypeList = (CarTypeList) result;
            updateViewWithData(carTypeList.getData().getCarTypeList());
        }
    }

    @Override
    public void showMsg(String tag, int code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }

    private void initData(Intent intent) {
        // A null intent leaves both ids null, and the request still runs with them.
        if (intent == null) {
            return;
        }
        brandId = intent.getStringExtra(EXTRA_CAR_BRAND_ID);
        seriesId = intent.getStringExtra(EXTRA_CAR_SERIES_ID);
    }

    private void requestCarModelsList() {
        RequestParams params = new RequestParams(SelectModelActivity.this, gson);
        params.setRequestUrl("service/nbs/api/m.quote.cartype.list.php");
        params.addParam("brandid", brandId);
        params.addParam("seriesid", seriesId);
        presenter.doPost(params, CarTypeList.class);
    }

    private void updateViewWithData(List<CarTypeList.CarType> carModels) {
        // A null or empty list hides the header and the list; the adapter is not given the empty
        // list, so it keeps whatever it held before.
        if (carModels == null || carModels.isEmpty()) {
            llCarBrand.setVisibility(View.GONE);
            rcvCarModels.setVisibility(View.GONE);
            return;
        }

        llCarBrand.setVisibility(View.VISIBLE);
        rcvCarModels.setVisibility(View.VISIBLE);

        // The series name and the logo both come from the first type only.
        String seriesName = StringUtil.nullToEmpty(carModels.get(0).getSeriesnm());
        if (!TextUtils.isEmpty(seriesName)) {
            txtCarSeries.setText(seriesName);
        } else {
            txtCarSeries.setText("");
        }

        String imgLogoUrl = StringUtil.nullToEmpty(carModels.get(0).getBrandlogo());
        if (!TextUtils.isEmpty(imgLogoUrl)) {
            // The logo value is treated as a path and prefixed with Constant.URL_IMAGE; the
            // placeholder shows on a load error or when no logo is given. DiskCacheStrategy.ALL
            // keeps both the fetched and the resized image on disk.
            imgLogoUrl = Constant.URL_IMAGE + imgLogoUrl;
            Glide.with(this)
                    .load(imgLogoUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.image_holder_100)
                    .into(imgCarBrand);
        } else {
            imgCarBrand.setImageResource(R.drawable.image_holder_100);
        }
        adapter.setData(carModels);
    }
}
