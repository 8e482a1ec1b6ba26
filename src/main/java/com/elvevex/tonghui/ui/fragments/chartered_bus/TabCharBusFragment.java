/*
 * Collects a chartered-trip request (pickup place, appointment date and time, and one of two fixed
 * trip lengths) and opens CarOrderActivity once a place and a length are both set. The place comes
 * from SearchAddressActivity, started for result with request code 609, or from the address cached
 * under "cityInfo" in SharedPreferences, which the Baidu location listener fills when it is empty.
 * The flags isReset and isAddReset decide whether onResume clears the form: coming back from the
 * address picker keeps the entries, while coming back after an order launch clears them.
 * setUserVisibleHint does the same reset when the tab becomes visible after initView has run.
 */
package com.elvevex.tonghui.ui.fragments.chartered_bus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFragment;
import com.elvevex.tonghui.base.TonghuiApp;
import com.elvevex.tonghui.db.DataCacheMaker;
import com.elvevex.tonghui.model.entity.BaseDateInfo;
import com.elvevex.tonghui.service.LocationService;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.map.SearchAddressActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.StartActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.order.CarOrderActivity;
import com.elvevex.tonghui.ui.activitys.personal.PayCardActivity;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.DialogUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.widget.wheelUtil.WheelWeekMain;

import java.util.ArrayList;
import java.util.List;

/**
 * Must be attached to a StartActivity, because onAttach casts the context to that class to read
 * the city id.
 */
public class TabCharBusFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.text_swjs_start_time)
    TextView textSwjsStartTime;
    @BindView(R.id.appoint_time)
    LinearLayout appointTime;
    @BindView(R.id.line_baoche_time)
    LinearLayout lineBaocheTime;
    @BindView(R.id.text_baoche_add)
    TextView textBaocheAdd;
    @BindView(R.id.image_pro)
    ImageView imagePro;
    @BindView(R.id.text_baoche_add_tip)
    TextView textBaocheAddTip;
    @BindView(R.id.text_baoche_time)
    TextView textBaocheTime;
    /**
     * One Intent is reused for every address search, so each call to getScPlace overwrites its
     * extras.
     */
    private Intent intent;
    private String selectTime;
    /**
     * Holds either the chosen trip-length label or the placeholder string; goIntoCarOrder treats
     * the placeholder as "no length chosen".
     */
    private String selectTimeQu;
    private DialogUtil dialogUtil, dialogUtilTime;
    private WheelWeekMain wheelWeekMainDate;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private LocationService locationService;
    private String location_describe = null;
    /**
     * isReset starts true, so the first onResume clears the form; isCreat becomes true in
     * initView, so setUserVisibleHint only touches views after they are bound.
     */
    private boolean isReset = true, isCreat = false;
    /**
     * Sent to the address search screen as its "region" extra.
     */
    private String region = "上海";
    private ClickProxy CLICK_PROXY;
    private Handler handler;
    /**
     * Passed as the three initial values of the date dialog and forwarded to the order screen;
     * both reset paths set them back to 0.
     */
    private int current_year = 0, current_hours = 0, current_mins = 0;
    private String vipintro_url = "";
    private boolean isLogin = false;
    private String reservedays = "";
    private List<String> quantumList = new ArrayList<>();
    private String name = "";
    /**
     * homeTip and comTip replace the address text when the picker returns tip 1 or 2; reservetime
     * and reservedate are filled by the date dialog.
     */
    private String homeTip = "家", comTip = "公司", reservetime = "", reservedate = "";
    private String cityId = "";
    /**
     * Address kind returned by the picker: 1 and 2 select the home and company labels in setView,
     * and any other value shows the plain address.
     */
    private int tip = 0;

    /**
     * Stores both strings in the argument bundle under ARG_PARAM1 and ARG_PARAM2.
     */
    public static TabCharBusFragment newInstance(String param1, String param2) {
        TabCharBusFragment fragment = new TabCharBusFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView(View view) {
        // Marks the bound views as usable for setUserVisibleHint.
        isCreat = true;
        location_describe = SharedPreferencesUtils.getString(getActivity(), "cityInfo", "address", "");
        intent = new Intent(getActivity(), SearchAddressActivity.class);
        // All four clickable views go through ClickProxy, which wraps this fragment as the
        // listener, so their taps end up in onClick.
        CLICK_PROXY = new ClickProxy(this);
        selectTimeQu = "请选择时间段";
        textBaocheTime.setText("");
        appointTime.setOnClickListener(CLICK_PROXY);
        lineBaocheTime.setOnClickListener(CLICK_PROXY);
        textBaocheAdd.setOnClickListener(CLICK_PROXY);
        imagePro.setOnClickListener(CLICK_PROXY);
        Gson gson = new Gson();
        // The promo image URL comes from the cached "base_data" JSON; if the cache is missing or
        // any getter in the chain fails, the catch skips the Glide load entirely.
        try {
            BaseDateInfo baseDateInfo = gson.fromJson(DataCacheMaker.get(getContext(), "base_data"), BaseDateInfo.class);
            vipintro_url = baseDateInfo.getData().getConfig().getVipintro_url();
            LogUtil.e("1111111", vipintro_url);
            Glide.with(getActivity()).load(vipintro_url).error(R.drawable.btn_ad).into(imagePro);
        } catch (Exception e) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_baoche;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_baoche_time:
                //选择包车时间
                showDialogTime();
                break;
            case R.id.appoint_time:
                // Opens the date picker with the stored year, hours and minutes as its three
                // initial values.
                shouldShowRequestPermissionRationale(current_year, current_hours, current_mins);
                break;
            case R.id.text_baoche_add:
                // 609 is the code that onActivityResult matches to read the picked address.
                getScPlace(609);
                break;
            case R.id.image_pro:
                // The login flag is read again on every tap, so a login that happened since the
                // last tap takes effect.
                isLogin = SharedPreferencesUtils.getBoolean(getActivity(), "userInfo", "isLogin", false);
                if (isLogin) {
                    ActivityUtil.getInstance().onNext(getActivity(), PayCardActivity.class);
                } else {
                    ActivityUtil.getInstance().onNext(getActivity(), LoginVerActivity.class);
                }
                break;
        }
    }

    private boolean isAddReset = false;

    private void getScPlace(int requestCode) {
        // With isReset false and isAddReset true, the onResume that follows the picker's return
        // neither clears the form nor overwrites the address with the cached one.
        isReset = false;
        isAddReset = true;
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("locInfo", getActivity().getResources().getString(R.string.select_from_place));
        intent.putExtra("region", region);
        startActivityForResult(intent, requestCode);
    }

    private void showDialogTime() {
        // The dialog is created once and its option list is fixed at that moment.
        if (dialogUtil == null) {
            dialogUtil = new DialogUtil(getActivity(), "bus", true, setData(), false, -1, -1, -1, -1, false, 0.455);
        }
        // The listener is attached only when the dialog is not already showing, and show is
        // skipped when the activity is finishing.
        if (!dialogUtil.isShow()) {
            if (!getActivity().isFinishing()) {
                dialogUtil.show();
            }
            dialogUtil.setOnItemClickListener(new DialogUtil.OnItemClickListener() {
                @Override
                public void onItemClick(View view, boolean isCancel, WheelWeekMain wheel) {
                    if (isCancel) {
                        dialogUtil.close();
                    } else {
                        wheelWeekMainDate = wheel;
                        //时间段
                        selectTimeQu = wheelWeekMainDate.getTimeQ().toString();
                        textBaocheTime.setText(selectTimeQu);
                        reservedays = selectTimeQu;
                        dialogUtil.close();
                        // Confirming a length tries to place the order at once; this succeeds only
                        // if the address field already has text.
                        goIntoCarOrder();
                    }
                }
            });
        }
    }

    //包车区间
    private List<String> setData() {
        // Clearing first keeps repeated calls from adding duplicates; the loop always produces
        // exactly two entries, for i = 0 and i = 1.
        quantumList.clear();
        for (int i = 0; i <= 1; i++) {
            if (i == 0) {
                quantumList.add("4小时(包含100km)");
            } else if (i == 1) {
                quantumList.add("8小时(包含200km)");
            }
        }
        return quantumList;
    }


    //选择日期
    public void shouldShowRequestPermissionRationale(int year, int month, int day) {
        // The dialog is cached, so the three ints only affect its first creation; later calls
        // reuse that dialog with its original values.
        if (dialogUtilTime == null) {
            dialogUtilTime = new DialogUtil(getActivity(), "else", false, null, false, year, month, day, 0, false, 0.455);
        }
        if (!dialogUtilTime.isShow()) {
            if (!getActivity().isFinishing()) {
                dialogUtilTime.show();
            }
            dialogUtilTime.setOnItemClickListener(new DialogUtil.OnItemClickListener() {
                @Override
                public void onItemClick(View view, boolean isCancel, WheelWeekMain wheel) {
                    if (isCancel) {
                        dialogUtilTime.close();
                    } else {
                        wheelWeekMainDate = wheel;
                        //包车时间
                        selectTime = wheelWeekMainDate.getDateListTime().toString();
                        textSwjsStartTime.setText(selectTime);
                        reservetime = wheelWeekMainDate.getdateListHh();
                        reservedate = wheelWeekMainDate.getdateListAll();
                        dialogUtilTime.close();
                    }
                }
            });
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that returns no data leaves the form as it is.
        if (data == null) {
            return;
        }
        if (requestCode == 609) {
            // An empty name is ignored, so the address shown before stays in place.
            if (TextUtils.isEmpty(data.getStringExtra("name"))) {
                return;
            }
            name = data.getStringExtra("name");
            textBaocheAdd.setText(name);
            tip = data.getIntExtra("tip", 0);
            // Runs after the setText above so that, for home or company, the label replaces the
            // address and the address moves to the tip view.
            setView(textBaocheAdd, textBaocheAddTip);
            goIntoCarOrder();
        }
    }

    /**
     * With tip 1, for example, the address field shows homeTip and the tip view shows the picked
     * address from this.name; for any other tip the tip view is hidden but its text is left as it
     * was.
     */
    private void setView(TextView name, TextView tips) {
        switch (tip) {
            case 1:
                tips.setVisibility(View.VISIBLE);
                name.setText(homeTip);
                tips.setText(this.name);
                break;
            case 2:
                tips.setVisibility(View.VISIBLE);
                name.setText(comTip);
                tips.setText(this.name);
                break;
            default:
                tips.setVisibility(View.GONE);
                break;
        }
    }

    //跳转下单页
    private void goIntoCarOrder() {
        // Without address text, nothing happens.
        if (!TextUtils.isEmpty(textBaocheAdd.getText().toString())) {
            // The placeholder value means no trip length has been picked yet.
            if (TextUtils.isEmpty(selectTimeQu) || selectTimeQu.contains("请选择时间段")) {
                TextUtils.isEmpty("请选择时间段");
                return;
            }
            // Set before the launch so that returning from the order screen makes onResume clear
            // the form.
            isReset = true;
            Intent carOrder = new Intent(getActivity(), CarOrderActivity.class);
            // For a home or company pick this is the label text; the actual address travels in
            // "startPlacetip".
            carOrder.putExtra("startPlace", textBaocheAdd.getText().toString());
            carOrder.putExtra("timeQuantum", selectTimeQu);
            carOrder.putExtra("time", textSwjsStartTime.getText().toString());
            carOrder.putExtra("title", "包车");
            carOrder.putExtra("startPlacetip", textBaocheAddTip.getText().toString());
            // "4小时(包含100km)" contains "4" and maps to "0.5"; "8小时(包含200km)" contains no "4" and
            // maps to "1" through the second check.
            if (selectTimeQu.contains("4")) {
                reservedays = "0.5";
            } else if (selectTimeQu.contains("8")) {
                reservedays = "1";
            } else {
                TextUtils.isEmpty("请选择时间段");
                return;
            }
            carOrder.putExtra("cityid", cityId);
            carOrder.putExtra("reservedays", reservedays);
            carOrder.putExtra("reservetime", reservetime);
            carOrder.putExtra("reservedate", reservedate);
            carOrder.putExtra("current_hours_else", current_hours);
            carOrder.putExtra("current_year_else", current_year);
            carOrder.putExtra("current_mins_else", current_mins);
            startActivity(carOrder);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // cityId is read once, at attach time; a host of any other type throws ClassCastException
        // here.
        StartActivity startActivity = (StartActivity) context;
        cityId = startActivity.getCityId();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The isCreat check is needed because this callback can arrive before initView has bound
        // the views.
        if (isCreat && isVisibleToUser) {
            textBaocheAddTip.setVisibility(View.GONE);
            textBaocheAddTip.setText("");
            tip = 0;
            location_describe = SharedPreferencesUtils.getString(getActivity(), "cityInfo", "address", "");
            current_hours = 0;
            current_year = 0;
            current_mins = 0;
            selectTime = null;
            textSwjsStartTime.setHint("请选择预约时间");
            textSwjsStartTime.setText("");
            selectTimeQu = "请选择时间段";
            textBaocheTime.setHint("请选择包车时长");
            textBaocheTime.setText("");
            // With no cached address, location is requested and the hint shows until the listener
            // writes the result into the field.
            if (TextUtils.isEmpty(location_describe)) {
                getHandLocation();
                textBaocheAdd.setHint(R.string.select_start_place);
                textBaocheAdd.setText("");
            } else {
                textBaocheAdd.setText(location_describe);
            }
        }
        // Hiding the tab closes only the trip-length dialog.
        if (!isVisibleToUser) {
            if (dialogUtil != null) {
                dialogUtil.close();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume because the location listener may have saved a newer address
        // in the meantime.
        location_describe = SharedPreferencesUtils.getString(getActivity(), "cityInfo", "address", "");
        if (isReset) {
            textBaocheAddTip.setVisibility(View.GONE);
            tip = 0;
            textBaocheAddTip.setText("");
            current_hours = 0;
            current_year = 0;
            current_mins = 0;
            selectTime = null;
            textSwjsStartTime.setHint("请选择预约时间");
            textSwjsStartTime.setText("");
            selectTimeQu = "请选择时间段";
            textBaocheTime.setHint("请选择包车时长");
            textBaocheTime.setText("");
            if (TextUtils.isEmpty(location_describe)) {
                textBaocheAdd.setHint(R.string.select_start_place);
                textBaocheAdd.setText("");
                getHandLocation();
            } else {
                textBaocheAdd.setText(location_describe);
            }
        } else {
            // getScPlace is the only code here that sets isAddReset, and nothing resets it, so
            // this refresh only runs before the first address pick.
            if (!isAddReset) {
                if (TextUtils.isEmpty(location_describe)) {
                    textBaocheAdd.setHint(R.string.select_start_place);
                    textBaocheAdd.setText("");
                    getHandLocation();
                } else {
                    textBaocheAdd.setText(location_describe);
                }
            }
        }
    }

    private void getHandLocation() {
        // post delays getLocation until a later turn of the Handler's looper instead of running it
        // inside the current call.
        handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                getLocation();
            }
        });
    }

    private void getLocation() {
        TonghuiApp application = (TonghuiApp) getActivity().getApplicationContext();
        // Kept in a field so that onDetach can unregister the listener.
        locationService = application.getLocationService();
        // Registered once: an earlier registration is removed first; onDetach removes it.
        locationService.unregisterListener(mListenerTab);
        locationService.registerListener(mListenerTab);
        locationService.start();
        LogUtil.i("location", "开始定位");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stays null if no location was ever requested.
        if (locationService != null) {
            locationService.unregisterListener(mListenerTab);
        }
    }

    private String location_city = "";
    /**
     * 定位SDK监听函数
     */
    private BDAbstractLocationListener mListenerTab = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A callback that arrives after detach has no activity to save into, so it is dropped.
            if (getActivity() == null) {
                return;
            }
            // Results of type TypeServerError are ignored, and the service keeps running.
            if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                StringBuilder sb = new StringBuilder(256);
                location_describe = "";
                // String.valueOf turns a null description into "null", which the next line strips
                // out, leaving an empty string.
                location_describe += String.valueOf(location.getLocationDescribe()).replace("在", "");
                location_describe = location_describe.replace("null", "").trim();
                sb.append("time : ").append(location.getTime());
                sb.append("\ncity : ").append(location.getCity());
                // sb always starts with "time : ", so location_city is never empty and the first
                // result that gets past the check above always stops the service.
                location_city = sb.toString();
                SharedPreferencesUtils.saveString(getActivity(), "cityInfo", "latitude", String.valueOf(location.getLatitude()));
                SharedPreferencesUtils.saveString(getActivity(), "cityInfo", "longitude", String.valueOf(location.getLongitude()));
                // onResume and setUserVisibleHint read this "address" entry to prefill the pickup
                // field.
                SharedPreferencesUtils.saveString(getActivity(), "cityInfo", "address", location_describe);
                SharedPreferencesUtils.saveString(getActivity(), "cityInfo", "district", location.getDistrict());
                SharedPreferencesUtils.saveString(getActivity(), "cityInfo", "province", location.getProvince());
                textBaocheAdd.setText(location_describe);
                if ((location_city != null) && (!location_city.isEmpty())) {
                    locationService.stop();
                    Log.e("location1", "停止定位");
                } else {
                    locationService.start();
                    Log.e("location", "开始定位");
                }
            }
        }
    };

}
