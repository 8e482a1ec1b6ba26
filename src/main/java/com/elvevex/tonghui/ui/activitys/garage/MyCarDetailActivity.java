/*
 * Shows one garage car's details, fetched by its sequence id, and lets the user edit the plate
 * number, mileage and plate date in place. onCreate binds the views, reads the id from the intent
 * or from saved state, and posts a fetch. Pull-to-refresh and returning from brand selection
 * repeat that fetch. Each edit rewrites its text view at once and posts a one-field update through
 * the same presenter, whose results arrive in onSuccess or showMsg. The requestCode field is set
 * just before each post and tells onSuccess which kind of response it is handling, so only fetch
 * responses repaint the screen.
 */
package com.elvevex.tonghui.ui.activitys.garage;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.GarageCarInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.financeBuy.SelectBrandActivity;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.widget.CommomDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class MyCarDetailActivity extends AppCompatActivity implements View.OnClickListener, AppView {

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.image_test_back)
    ImageView imgTestBack;
    @BindView(R.id.swipe_root)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.img_card_bg)
    ImageView imgCardBg;

    @BindView(R.id.img_car_brand)
    ImageView imgCarBrand;
    @BindView(R.id.txt_car_brand_series)
    TextView txtCarBrandSeries;
    @BindView(R.id.txt_is_default)
    TextView txtIsDefault;

    @BindView(R.id.txt_car_model)
    TextView txtCarModel;
    @BindView(R.id.txt_car_plate)
    TextView txtCarPlate;
    @BindView(R.id.txt_car_model_detail)
    TextView txtCarModelDetail;
    @BindView(R.id.txt_car_mileage)
    TextView txtCarMileage;
    @BindView(R.id.txt_start_of_time)
    TextView txtStartOfTime;
    @BindView(R.id.txt_car_reg_time)
    TextView txtCarReqTime;

    private Gson gson;
    /**
     * Built with this activity as both the context and the AppView, so the presenter's results
     * come back through onSuccess and showMsg.
     */
    private AppPresenter<MyCarDetailActivity> presenter;

    private static final int REQUEST_CODE_MY_CAR_GET = 1;
    private static final int REQUEST_CODE_MY_CAR_UPDATE = 2;
    /**
     * Overwritten by each post, with 1 for a fetch and 2 for an update. onSuccess reads whatever
     * value the most recent post left here.
     */
    private int requestCode;

    public static final String EXTRA_CAR_SEQ_ID = "carSeqId";
    private String carSeqId;
    /**
     * Set when leaving for brand selection so that onResume re-fetches once on return. It starts
     * false, so the onResume that follows onCreate does not send a second fetch.
     */
    private boolean isReset;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.transparencyBar(this);
        setContentView(getLayoutId());
        ActivityManager.getInstance().addActivity(this);
        ButterKnife.bind(this);

        initView();
        initListening();

        presenter = new AppPresenter<>(this, this);
        gson = new Gson();

        carSeqId = getIntent().getStringExtra(EXTRA_CAR_SEQ_ID);
        // The intent extra wins. The saved value is used only when the extra is missing or empty.
        if (TextUtils.isEmpty(carSeqId) && savedInstanceState != null) {
            carSeqId = savedInstanceState.getString(EXTRA_CAR_SEQ_ID);
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestMyCarGet();
            }
        });

        requestMyCarGet();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the id under the same key as the intent extra so that onCreate can restore it
        // after the activity is recreated.
        outState.putString(EXTRA_CAR_SEQ_ID, carSeqId);
    }

    private void initView() {
        // Gives the placeholder view the real status bar height, so the content below it starts
        // under the system status bar area.
        ConstraintSet set = new ConstraintSet();
        ConstraintLayout clRoot = findViewById(R.id.cl_root);
        set.clone(clRoot);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        set.constrainHeight(fakeStatusBar.getId(), statusBarHeight);
        set.applyTo(clRoot);
    }

    private void initListening() {
        // One proxy serves all five clickable views and forwards their clicks to onClick, which
        // dispatches on the view id.
        ClickProxy clickProxy = new ClickProxy(this);
        imgTestBack.setOnClickListener(clickProxy);
        imgCardBg.setOnClickListener(clickProxy);
        txtCarPlate.setOnClickListener(clickProxy);
        txtCarMileage.setOnClickListener(clickProxy);
        txtStartOfTime.setOnClickListener(clickProxy);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isReset) {
            isReset = false;
            requestMyCarGet();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from the shared ActivityManager list before teardown, matching the
        // addActivity call in onCreate.
        ActivityManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_test_back:
                finish();
                break;
            case R.id.img_card_bg:
                gotoSelectBrandActivity();
                break;
            case R.id.txt_car_plate:
            // Plate and mileage share one handler, which branches again on the view id to choose
            // the dialog.
            case R.id.txt_car_mileage:
                prepareMyCarPlateMileageUpdate(view);
                break;
            case R.id.txt_start_of_time:
                prepareMyCarStartOfTimeUpdate();
                break;
        }
    }

    @Override
    public void onSuccess(BaseModel baseModel) {
        // The response body is converted to a JSON string first, then parsed according to the
        // current requestCode.
        String object = new CommonUtil().getObjectStr(gson, baseModel);
        switch (requestCode) {
            case REQUEST_CODE_MY_CAR_GET:
                // Stops the pull-to-refresh spinner whether the fetch came from a swipe or from
                // code.
                swipeRefreshLayout.setRefreshing(false);
                GarageCarInfo requestData = gson.fromJson(object, GarageCarInfo.class);
                GarageCarInfo.DataBean data = requestData.getData();
                updateViewWithData(data);
                break;
            case REQUEST_CODE_MY_CAR_UPDATE:
                // ignore updating response
                break;
            default:
                break;
        }
    }

    @Override
    public void showMsg(int error, String msg) {
        // Errors also stop the refresh spinner, so a failed pull does not spin forever. When no
        // message text is given, the numeric error code is shown instead.
        swipeRefreshLayout.setRefreshing(false);
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(String.valueOf(error));
        }
    }

    private void updateViewWithData(GarageCarInfo.DataBean data) {
        // The logo URL is the image base URL plus the relative path returned by the server.
        if (!TextUtils.isEmpty(data.getBrandlogo())) {
            Glide.with(this)
                    .load(Constant.URL_IMAGE + data.getBrandlogo())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imgCarBrand);
        } else {
            // Clears the image so a logo from an earlier fetch does not stay after a refresh that
            // returns none.
            imgCarBrand.setImageResource(android.R.color.transparent);
        }

        txtCarBrandSeries.setText(StringUtil.join("·", data.getBrandnm(), data.getSeriesnm()));
        txtCarModel.setText(data.getTypenm());

        // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift between
        // default and non-default cars.
        txtIsDefault.setVisibility(data.getIsDefault() ? View.VISIBLE : View.INVISIBLE);

        txtCarPlate.setText(data.getPlateno());
        txtCarModelDetail.setText(data.getTypenm());
        // The mileage value is passed as the format argument of a string resource, which adds the
        // unit suffix.
        txtCarMileage.setText(getResources().getString(R.string.format_mileage_suffix, data.getTotalmileage()));
        txtStartOfTime.setText(data.getPlateday());
        txtCarReqTime.setText(data.getRegdate());
    }

    private void requestMyCarGet() {
        this.requestCode = REQUEST_CODE_MY_CAR_GET;
        // Falls back to an empty member id when none is stored.
        String memberId = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");

        RequestParams params = new RequestParams(this);
        params.addParam("memberid", memberId);
        params.addParam("carseqid", carSeqId);
        presenter.doPost(params.getParams(), "service/base/api/m.mycar.get.php");
    }

    private void gotoSelectBrandActivity() {
        // Flags a re-fetch for onResume, since the brand is changed on the other screen.
        isReset = true;
        Intent intent = new Intent(this, SelectBrandActivity.class);
        intent.putExtra("mode", 3);
        // Passes this car's sequence id so the selection screen can act on the same car.
        intent.putExtra("carSeqId", carSeqId);
        ActivityUtil.getInstance().onNext(this, intent);
    }

    private void prepareMyCarPlateMileageUpdate(View view) {
        if (view.getId() == R.id.txt_car_plate) {
            new CommomDialog.Builder(this)
                    .setTitle("请输入车牌号")
                    .setHint("请输入车牌号")
                    .setInputType(InputType.TYPE_CLASS_TEXT)
                    .setListener(new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                String input = ((CommomDialog) dialog).getInputContent();
                                // The view is updated before the server answers. Empty input is
                                // sent as is.
                                txtCarPlate.setText(input);
                                requestMyCarUpdate("plateno", input);
                            }
                            dialog.dismiss();
                        }
                    }).build().show();
        } else if (view.getId() == R.id.txt_car_mileage) {
            new CommomDialog.Builder(this)
                    .setTitle("请输入行驶里程")
                    .setHint("请输入行驶里程")
                    .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED)
                    .setListener(new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                // The raw input goes to the server, while the view shows it
                                // formatted with the mileage suffix.
                                String input = ((CommomDialog) dialog).getInputContent();
                                txtCarMileage.setText(getResources().getString(R.string.format_mileage_suffix, input));
                                requestMyCarUpdate("totalmileage", input);
                            }
                            dialog.dismiss();
                        }
                    }).build().show();
        }
    }

    private void prepareMyCarStartOfTimeUpdate() {
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker and Calendar both count months from 0, so the picked month carries
                // over directly; for example, 0 is January in both.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // The server receives the full day as yyyy-MM-dd, but the screen shows only
                // yyyy-MM.
                String dayStr = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
                requestMyCarUpdate("plateday", dayStr);

                String monthStr = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(calendar.getTime());
                txtStartOfTime.setText(monthStr);
            }
        };

        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(MyCarDetailActivity.this,
                onDateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // Back and outside taps cannot dismiss it, so the dialog is closed only through its own
        // buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void requestMyCarUpdate(String param, String value) {
        // Marks the response as an update so that onSuccess does not parse it as car data.
        this.requestCode = REQUEST_CODE_MY_CAR_UPDATE;
        String memberId = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");

        RequestParams params = new RequestParams(this);
        params.addParam("memberid", memberId);
        params.addParam("carseqid", carSeqId);
        // Only the one edited field is sent, alongside the member and car ids.
        params.addParam(param, value);
        presenter.doPost(params.getParams(), "service/base/api/m.mycar.update.php");
    }

    private int getLayoutId() {
        return R.layout.activity_my_car_detail;
    }
}
