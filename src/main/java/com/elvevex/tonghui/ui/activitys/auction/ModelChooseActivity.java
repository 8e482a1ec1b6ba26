/*
 * Lists the car types of one brand series and acts on the one the user taps. initView reads the
 * brand, series, mode and optional carSeqId extras, shows the series name and brand logo, sets up
 * the list and posts the list request. AppPresenter answers through onSuccess or showMsg. All
 * requests share those callbacks, so the requestCode field records which request was sent last and
 * decides how the reply is parsed. A tap reaches goCarCustom, where mode decides whether to open
 * the custom screen, store the choice, or send an add or update request whose reply closes the
 * chooser screens.
 */
package com.elvevex.tonghui.ui.activitys.auction;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.CarTypeList;
import com.elvevex.tonghui.model.entity.MyCarAdd;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.financeBuy.SelectBrandActivity;
import com.elvevex.tonghui.ui.activitys.garage.MyCarDetailActivity;
import com.elvevex.tonghui.ui.adapter.CarModelAdapter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Lists the car models of the chosen series. The "mode" extra decides
 * what selecting a model does: 1 opens CarCustomActivity, 2 stores the
 * choice and closes the choose screens, 3 adds or updates a garage car.
 */
@SuppressWarnings("WeakerAccess")
public class ModelChooseActivity extends BaseActivity implements View.OnClickListener, AppView {
    @BindView(R.id.image_test_back)
    ImageView imgBack;
    @BindView(R.id.text_test_title)
    TextView txtTitle;
    @BindView(R.id.img_car_brand)
    ImageView imgCarBrand;
    @BindView(R.id.txt_car_series)
    TextView txtCarSeries;
    @BindView(R.id.list_car_models)
    XRecyclerView listCarModels;

    /**
     * One Gson instance serves request parameters and response parsing alike. It is created in
     * initView before any request is sent.
     */
    private Gson gson;

    private AppPresenter<ModelChooseActivity> presenter;
    /**
     * Defaults to 1 when the intent has no mode extra. Only 1, 2 and 3 send the list request or
     * act on a tap.
     */
    private int mode = 1;
    /**
     * Set just before each post and read in onSuccess to route the reply. Only one value is held,
     * so the last request sent decides how any reply is read.
     */
    private int requestCode;
    private static final int REQUEST_CODE_TYPE_LIST = 1;
    private static final int REQUEST_CODE_ADD_CAR = 2;
    private static final int REQUEST_CODE_MODIFY_CAR = 3;
    private CarModelAdapter adapter;

    private String brandId;
    private String brandName;
    private String brandImageUrl;
    private String seriesId;
    private String seriesName;
    private String seriesImageUrl;

    /**
     * Raw JSON of the last car type list reply. It is passed on or saved whole together with the
     * tapped position, so receivers index back into the same list. It stays empty until that reply
     * arrives.
     */
    private String strResult = "";
    private String typeId;
    /**
     * When present, mode 3 updates this garage car; when null or empty, mode 3 adds a new car.
     */
    private String carSeqId;

    @Override
    protected void initView() {
        gson = new Gson();
        mode = getIntent().getIntExtra("mode", 1);
        carSeqId = getIntent().getStringExtra("carSeqId");

        presenter = new AppPresenter<>(this, this);

        txtTitle.setText(R.string.title_choose_model);

        // Must run before the series label, the logo and the list request, because all three read
        // the fields it fills.
        initData(getIntent());

        if (!TextUtils.isEmpty(seriesName)) {
            txtCarSeries.setText(seriesName);
        } else {
            txtCarSeries.setText("");
        }

        if (!TextUtils.isEmpty(brandImageUrl)) {
            // Image paths in the extras are relative to Constant.URL_IMAGE; for example, logo.png
            // becomes URL_IMAGE followed by logo.png. Glide caches the result on disk and shows
            // the placeholder on error.
            String brandIconUrl = Constant.URL_IMAGE + brandImageUrl;

            Glide.with(this).load(brandIconUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.image_holder_100)
                    .into(imgCarBrand);
        }

        adapter = new CarModelAdapter(this);
        // Taps on a model reach goCarCustom through this callback, which holds the activity only
        // weakly.
        adapter.setCarModelItemCallback(new CarModelItemCallbackImpl(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        listCarModels.setLayoutManager(layoutManager);
        listCarModels.setNestedScrollingEnabled(false);
        listCarModels.setHasFixedSize(true);
        listCarModels.setLoadingMoreProgressStyle(25);
        listCarModels.setRefreshProgressStyle(25);
        // Pull-to-refresh and load-more are both off, so the single request from initView is the
        // only thing that fills the list.
        listCarModels.setPullRefreshEnabled(false);
        listCarModels.setLoadingMoreEnabled(false);
        listCarModels.addItemDecoration(new CustomItemDecoration());

        listCarModels.setAdapter(adapter);

        requestCarModelsList();
    }

    @Override
    protected void initListening() {
        ClickProxy clickProxy = new ClickProxy(this);
        imgBack.setOnClickListener(clickProxy);
    }

    @Override
    protected int getLayoutId() {
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_model_choose;
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_test_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(BaseModel baseModel) {
        CommonUtil commonUtil = new CommonUtil();
        // The reply is turned into a JSON string once, then parsed into the model class that
        // matches the request in flight.
        String strResult = commonUtil.getObjectStr(gson, baseModel);
        if (requestCode == REQUEST_CODE_TYPE_LIST) {
            // Only the list reply is kept in the field; add and update replies leave it untouched.
            this.strResult = strResult;
            CarTypeList carTypeList = gson.fromJson(strResult, CarTypeList.class);
            CarTypeList.CarTypeListData data = carTypeList.getData();
            updateViewWithData(data.getCarTypeList());
        } else if (requestCode == REQUEST_CODE_ADD_CAR) {
            MyCarAdd myCarAdd = gson.fromJson(strResult, MyCarAdd.class);
            MyCarAdd.MyCarAddData data = myCarAdd.getData();
            // The server's new car id is passed on as text; for example, 42 becomes "42".
            gotoMyCarDetailActivity(String.valueOf(data.getCarSeqId()));
        } else if (requestCode == REQUEST_CODE_MODIFY_CAR) {
            // The update reply needs no parsing. Success only closes the chooser screens and this
            // one.
            backToMyCarDetailActivity();
        }
    }

    @Override
    public void showMsg(int code, String msg) {
        // Falls back to the numeric code when the message is empty; for example, code 500 with no
        // text shows "500".
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }

    /**
     * Extras that are missing leave these fields null, and the list request then sends null ids.
     */
    private void initData(Intent intent) {
        if (intent == null) {
            return;
        }

        brandId = intent.getStringExtra("brandId");
        brandName = intent.getStringExtra("brandName");
        brandImageUrl = intent.getStringExtra("brandImageUrl");

        seriesId = intent.getStringExtra("seriesId");
        seriesName = intent.getStringExtra("seriesName");
        seriesImageUrl = intent.getStringExtra("seriesImageUrl");
    }

    private void requestCarModelsList() {
        // Set before posting so that onSuccess parses the reply as a CarTypeList.
        requestCode = REQUEST_CODE_TYPE_LIST;

        RequestParams params = new RequestParams(this, gson);
        params.addParam("brandid", brandId);
        params.addParam("seriesid", seriesId);

        // Mode 1 uses the bidding type list and modes 2 and 3 use the base list. Any other mode
        // sends no request, so the adapter stays empty.
        if (mode == 1) {
            presenter.doPost(params.getParams(), "service/nbs/api/m.bid.cartype.list.php");
        } else if (mode == 2 || mode == 3) {
            presenter.doPost(params.getParams(), "service/base/api/m.cartype.list.php");
        }
    }

    private void updateViewWithData(List<CarTypeList.CarType> carTypes) {
        // A null or empty list hides the view rather than showing an empty one.
        if (carTypes != null && !carTypes.isEmpty()) {
            listCarModels.setVisibility(View.VISIBLE);
            adapter.setData(carTypes);
        } else {
            listCarModels.setVisibility(View.GONE);
        }
    }

    private void goCarCustom(CarTypeList.CarType carType, int position) {
        Intent intent;

        switch (mode) {
            // Stores the list JSON and the tapped index in the garage preferences, as mode 2 does.
            // It then adds a car when carSeqId is null or empty and updates that car otherwise.
            case 3:
                typeId = String.valueOf(carType.getTypeId());

                SharedPreferencesUtils.saveString(this,
                        "garage", "carInfo", strResult);
                SharedPreferencesUtils.saveInt(this,
                        "garage", "postion", position);

                if (TextUtils.isEmpty(carSeqId)) {
                    requestAddCar(carType);
                } else {
                    requestModifyCar(carType);
                }
                break;
            case 1:
                // Hands the full list JSON and the tapped index to CarCustomActivity. This screen
                // stays open beneath it.
                intent = new Intent(this, CarCustomActivity.class);
                intent.putExtra("strResult", strResult);
                intent.putExtra("selectPostion", position);

                startActivity(intent);
                break;
            case 2:
                // Stores the choice, then closes the series and brand choosers before finishing
                // this screen.
                SharedPreferencesUtils.saveString(this,
                        "garage", "carInfo", strResult);
                SharedPreferencesUtils.saveInt(this,
                        "garage", "postion", position);

                ActivityManager.getInstance().finishSingleActivityByClass(SeriesChooseActivity.class);
                ActivityManager.getInstance().finishSingleActivityByClass(SelectBrandActivity.class);

                finish();
                break;
            default:
                break;
        }
    }

    private void requestAddCar(CarTypeList.CarType carType) {
        requestCode = REQUEST_CODE_ADD_CAR;
        // The member id falls back to an empty string when no user is stored.
        String userId = SharedPreferencesUtils.getString(this,
                "userInfo", "memberId", "");

        RequestParams params = new RequestParams(this);
        params.addParam("memberid", userId);
        params.addParam("brandid", brandId);
        params.addParam("seriesid", seriesId);
        params.addParam("typeid", carType.getTypeId());

        // The reply comes back to onSuccess, which reads it as a MyCarAdd because requestCode was
        // set above.
        presenter.doPost(params.getParams(), "service/base/api/m.mycar.add.php");
    }

    private void requestModifyCar(CarTypeList.CarType carType) {
        // Sends the same parameters as adding, plus carseqid to name the car that changes.
        requestCode = REQUEST_CODE_MODIFY_CAR;
        String userId = SharedPreferencesUtils.getString(this,
                "userInfo", "memberId", "");

        RequestParams params = new RequestParams(this);
        params.addParam("memberid", userId);
        params.addParam("carseqid", carSeqId);
        params.addParam("brandid", brandId);
        params.addParam("seriesid", seriesId);
        params.addParam("typeid", carType.getTypeId());

        presenter.doPost(params.getParams(), "service/base/api/m.mycar.update.php");
    }

    /**
     * The parameter hides the field of the same name and holds the id returned by the add request.
     */
    private void gotoMyCarDetailActivity(String carSeqId) {
        ActivityManager.getInstance().finishSingleActivityByClass(SeriesChooseActivity.class);
        ActivityManager.getInstance().finishSingleActivityByClass(SelectBrandActivity.class);

        // Opens the detail screen with the new id under the key carSeqId, then finishes this
        // screen so it is not left behind.
        ActivityUtil.getInstance().onNext(this, MyCarDetailActivity.class,
                "carSeqId", carSeqId);

        finish();
    }

    private void backToMyCarDetailActivity() {
        ActivityManager.getInstance().finishSingleActivityByClass(SeriesChooseActivity.class);
        ActivityManager.getInstance().finishSingleActivityByClass(SelectBrandActivity.class);

        finish();
    }

    /**
     * Gives every row a one-pixel bottom offset and no other offsets, which leaves a thin gap
     * between rows.
     */
    private static class CustomItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Offsets are left, top, right and bottom, so only the bottom edge gets the pixel.
            outRect.set(0, 0, 0, 1);
        }
    }

    private class CarModelItemCallbackImpl implements CarModelAdapter.CarModelItemCallback {
        private final WeakReference<ModelChooseActivity> weakActivity;

        private CarModelItemCallbackImpl(ModelChooseActivity activity) {
            this.weakActivity = new WeakReference<>(activity);
        }

        @Override
        public void onSelectedCarModel(CarTypeList.CarType carModel, int position) {
            // If the activity has already been collected, the tap is ignored.
            ModelChooseActivity activity = weakActivity.get();
            if (activity == null) {
                return;
            }

            goCarCustom(carModel, position);
        }
    }
}
