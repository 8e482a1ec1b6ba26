/*
 * Lets the user choose a departure place, an airport terminal and a booking time, then sends them
 * to the car order screen. initView fills the airport list from the cached base data via setData,
 * preselects the first entry and loads an ad image. The start place comes from the cached address
 * or, when that is empty, from the app's shared location service, whose listener writes the fix
 * back to the "cityInfo" preferences. Each picker ends by calling goIntoCarOrder: the address
 * search (request 608), the airport dialog and the time dialog. isReset is set when the order
 * screen opens, and it makes the next onResume clear the time and tag fields. onAttach requires
 * the host to be StartActivity.
 */
package com.elvevex.tonghui.ui.fragments.airport_drop_off;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.widget.wheelUtil.WheelWeekMain;

import java.util.ArrayList;
import java.util.List;

/**
 * Clicks on the bound views reach onClick through the ClickProxy that initView wraps around this
 * fragment.
 */
public class TabAirportDropFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Keys under which newInstance stores its two strings in the arguments Bundle.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.text_swjs_start_time)
    TextView textSwjsStartTime;
    @BindView(R.id.appoint_time)
    LinearLayout appoint_time;
    @BindView(R.id.image_pro)
    ImageView imagePro;
    /**
     * Start coordinates come from one of three sources: the cached preferences (getLaALo), the
     * location listener or the address search result. They are sent to CarOrderActivity unchanged.
     */
    private double longStart;//出发地
    private double latStart;
    private double longEnd;//目的地
    private double latEnd;
    @BindView(R.id.edit_drop_off_start)
    TextView editDropOffStart;
    @BindView(R.id.edit_drop_off_start_tip)
    TextView editDropOffStartTip;
    @BindView(R.id.edit_drop_off_end)
    TextView editDropOffEnd;

    /**
     * Passed to the address search as the "region" extra; nothing in this class changes it.
     */
    private String region="上海";
    /**
     * One Intent is reused for every address search; getScPlace overwrites its extras before each
     * launch.
     */
    private Intent intent;

    private boolean isLogin;
    /**
     * Cached address text, read again from preferences in initView, setUserVisibleHint and
     * onResume; the location listener overwrites it.
     */
    private String location_describe = null;
    /**
     * Filled by the location listener from the fix time and city; its emptiness decides whether
     * the service keeps running.
     */
    private String location_city = "";
    private ClickProxy CLICK_PROXY;
    /**
     * Sent to the time dialog only when that dialog is first created, and sent to the order screen
     * as the *_else extras.
     */
    private int current_year = 0;
    private int current_hours = 0;
    private int current_mins = 0;
    private DialogUtil dialogUtil;
    private DialogUtil dialogUtilTime;
    private String selectTimeQu;
    private String selectTime;
    private String vipintro_url="";
    /**
     * Holds the wheel from whichever dialog reported a click last; both dialog listeners assign it
     * before reading from it.
     */
    private WheelWeekMain wheelWeekMainDate;

    @Override
    protected void initView(View view) {
        HideKeyboard(view);
        CLICK_PROXY = new ClickProxy(this);
        // Lets setUserVisibleHint touch the bound views, which are null before initView has run.
        isCreat=true;
        //获取当前的地址
        location_describe = SharedPreferencesUtils.getString(getActivity(), "cityInfo", "address", "");
        intent = new Intent(getActivity(), SearchAddressActivity.class);
         // Must run before the airport dialog is first built, because that dialog is constructed
         // with quantumList.
         setData();

        appoint_time.setOnClickListener(CLICK_PROXY);
        //选择区间
        editDropOffEnd.setOnClickListener(CLICK_PROXY);
        editDropOffStart.setOnClickListener(CLICK_PROXY);
        //跳转到送机广告页面
        imagePro.setOnClickListener(CLICK_PROXY);
        //获取缓存中的经纬度
        getLaALo();
        //加载广告图片
        try {
            // Any failure here is swallowed. For example, a missing cache entry makes Gson return
            // null and getData throw. The image then stays as the layout defines it; once Glide is
            // reached, btn_ad is shown if the load fails.
            String data_base = DataCacheMaker.get(getContext(), "base_data");
            BaseDateInfo baseDateInfo = new Gson().fromJson(data_base, BaseDateInfo.class);
            vipintro_url = baseDateInfo.getData().getConfig().getVipintro_url();
            LogUtil.e("1111111",vipintro_url);
            Glide.with(getActivity()).load(vipintro_url).error(R.drawable.btn_ad).into(imagePro);
        }catch (Exception e){}


    }

    /**
     * Place name from the last address search result; setView shows it in the tag view when the
     * place is home or company.
     */
    private String name="";
    //停靠的地方类型 0 无 1 家 2公司
    private int tip=0;
    private String homeTip="家";
    private String comTip="公司";
    /**
     * The selected airport's name, terminal and code; setData and the airport dialog set them from
     * one airportList entry.
     */
    private String airport="";
    private String terminalno="";
    private String plancode="";
    private String flighttime="";
    private String flighttimeinfo="";
    /**
     * Set by the time dialog; goIntoCarOrder joins them as "reservedate reservetime", so with
     * neither chosen flighttime is a single space.
     */
    private String reservetime="";
    private String reservedate="";
    private boolean isCreat=false;
    /**
     * Taken from the host StartActivity in onAttach and sent as "cityid".
     */
    private String cityId="";
    /*
     * 重写设置
     * 当视图可见的时候回调此方法
     * */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isCreat guards against the pager calling this before initView has bound the views.
        if(isCreat &&isVisibleToUser){
            editDropOffStartTip.setVisibility(View.GONE);
            editDropOffStartTip.setText("");
            tip=0;
            location_describe = SharedPreferencesUtils.getString(getActivity(), "cityInfo", "address", "");
            current_mins = 0;
            current_year = 0;
            current_mins = 0;
            selectTime = "预约时间";
            textSwjsStartTime.setText("");
            textSwjsStartTime.setHint(R.string.order_time_input);
            // With no cached address, a location fix is requested and the field waits for the
            // listener to fill it; otherwise the cached coordinates are reloaded to match the
            // cached text.
            if (TextUtils.isEmpty(location_describe)) {
                getHandLocation();
                editDropOffStart.setHint(R.string.select_start_place);
                editDropOffStart.setText("");
            } else {
                getLaALo();
                editDropOffStart.setText(location_describe);
            }
            editDropOffEnd.setText("");
            // Restores the end field to the last chosen airport, not to the first list entry that
            // setData preselected.
            flighttimeinfo = airport + terminalno;
            editDropOffEnd.setText(flighttimeinfo);
        }

    }

    public TabAirportDropFragment() {
        // Required empty public constructor
    }


    public static TabAirportDropFragment newInstance(String param1, String param2) {
        TabAirportDropFragment fragment = new TabAirportDropFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // locationService is set only once getLocation has run, so the null check covers tabs that
        // never requested a fix.
        mListener = null;
        if (locationService != null) {
            locationService.unregisterListener(mListenerTab);
        }

    }

    private OnFragmentInteractionListener mListener;

    private boolean isReset = false;

    @Override
    public void onPause() {
        super.onPause();
        // Closes the airport picker so it is not left showing while the fragment is paused.
        if(dialogUtil!=null){
            dialogUtil.close();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //选择出发时间
            case R.id.appoint_time:
                // Opens the booking-time picker.
                shouldShowRequestPermissionRationale(current_year, current_hours, current_mins);
                break;
            //选择机场
            case R.id.edit_drop_off_end:
                showDialogTime();
                break;
            //出发地
            case R.id.edit_drop_off_start:
                // 608 is the request code that onActivityResult matches to read the chosen start
                // place.
                getScPlace(608);
                break;
            //跳送机的广告
            case R.id.image_pro:
                //判断是否登陆
                isLogin = SharedPreferencesUtils.getBoolean(getActivity(), "userInfo", "isLogin", false);
                if(isLogin){
                    ActivityUtil.getInstance().onNext(getActivity(), PayCardActivity.class);
                }else{
                    ActivityUtil.getInstance().onNext(getActivity(), LoginVerActivity.class);
                }

                break;
            default:
                break;
        }
    }

    /**
     * The dialog is built once with quantumList; later taps reuse it and attach a fresh listener
     * each time it is shown.
     */
    private void showDialogTime() {
                if(dialogUtil==null){
                    dialogUtil = new DialogUtil(getActivity(),"airport",true,quantumList,false,-1,-1,-1,-1,false,0.455);
                }
                if(dialogUtil!=null  && !dialogUtil.isShow()){
                    // Showing a dialog on a finishing activity is skipped; the listener is still
                    // replaced.
                    if(!getActivity().isFinishing()){
                        dialogUtil.show();
                    }
                    dialogUtil.setOnItemClickListener(new DialogUtil.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, boolean close, WheelWeekMain wheelWeekMainDate) {
                            TabAirportDropFragment.this.wheelWeekMainDate=wheelWeekMainDate;
                            // close true means the user dismissed the picker, so the selection is
                            // left unchanged.
                            if(close){
                                dialogUtil.close();
                            }else{
                                selectTimeQu=TabAirportDropFragment.this.wheelWeekMainDate.getTimeQ().toString();
                                //赋值
                                editDropOffEnd.setText(selectTimeQu);
                                dialogUtil.close();
                                //重新赋值所有的值
                                terminalno=airportList.get(TabAirportDropFragment.this.wheelWeekMainDate.getCurrentItem()).getTerminal();
                                plancode=airportList.get(TabAirportDropFragment.this.wheelWeekMainDate.getCurrentItem()).getCode();
                                airport=airportList.get(TabAirportDropFragment.this.wheelWeekMainDate.getCurrentItem()).getName();
                                latEnd= StringUtil.toDouble(airportList.get(TabAirportDropFragment.this.wheelWeekMainDate.getCurrentItem()).getLat());
                                longEnd= StringUtil.toDouble(airportList.get(TabAirportDropFragment.this.wheelWeekMainDate.getCurrentItem()).getLng());
                                flighttimeinfo = airport + terminalno;
                                //提交
                                goIntoCarOrder();
                            }
                        }
                    });

                }

    }
    //机场列表
    private List<BaseDateInfo.DataBean.AirportBean> airportList = new ArrayList<>();
    private List<String> quantumList = new ArrayList<>();

    /**
     * Rebuilds both lists from the cached base data and preselects the first airport. For example,
     * entries (A, T1) and (B, T2) give quantumList ["AT1", "BT2"], end text "AT1" and plancode,
     * airport and coordinates taken from A. If parsing throws, the lists stay empty or partly
     * filled and the fields keep their previous values.
     */
    private List<String> setData() {
        Gson gson = new Gson();
        quantumList.clear();
        try {
            airportList.clear();
            String dataString = DataCacheMaker.get(getContext(), "base_data");
            BaseDateInfo dataList = gson.fromJson(dataString, BaseDateInfo.class);
            airportList.addAll(dataList.getData().getAirport());
            LogUtil.e("1111111143", airportList);
            int size = airportList.size();
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    editDropOffEnd.setText(airportList.get(i).getName() + airportList.get(i).getTerminal());
                    terminalno = airportList.get(i).getTerminal();
                    plancode = airportList.get(i).getCode();
                    airport= airportList.get(i).getName();
                    latEnd= StringUtil.toDouble(airportList.get(i).getLat());
                    longEnd= StringUtil.toDouble(airportList.get(i).getLng());
                    flighttimeinfo=airport+terminalno;
                }
                // The list was cleared above, so add(i, ...) appends at the end.
                quantumList.add(i, airportList.get(i).getName() + airportList.get(i).getTerminal());
            }
        } catch (Exception e) {
        }

        return quantumList;
    }

    private void getScPlace(int requestcode) {
        // Clearing isReset means that returning from the search without a result leaves the fields
        // alone in onResume.
        isReset = false;
        intent.putExtra("requestCode", requestcode);
        intent.putExtra("locInfo", getActivity().getResources().getString(R.string.select_from_place));
        intent.putExtra("region",region);
        startActivityForResult(intent, requestcode);
    }

    /**
     * tip 1 puts "家" in the main field and tip 2 puts "公司" there, and in both cases the place name
     * goes into the tag view. Any other tip hides the tag view and leaves the main text as it is.
     */
    private void setView(TextView textView1, TextView textView2) {
        switch (tip) {
            case 1:
                textView2.setVisibility(View.VISIBLE);
                textView1.setText(homeTip);
                textView2.setText(name);
                break;
            case 2:
                textView2.setVisibility(View.VISIBLE);
                textView1.setText(comTip);
                textView2.setText(name);
                break;
            default:
                textView2.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no Intent are ignored, and resultCode is never checked.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 608:
                // An empty name keeps the previous start place and coordinates.
                if (TextUtils.isEmpty(data.getStringExtra("name"))) {
                    return;
                }
                name = data.getStringExtra("name");
                editDropOffStart.setText(name);
                // Missing coordinate extras become 0.0.
                longStart = data.getDoubleExtra("sendtolng", 0.0);
                latStart = data.getDoubleExtra("sendtolat", 0.0);
                //0 无 1 家 2公司
                tip = data.getIntExtra("tip", 0);
                // setView runs after setText, so for a home or company place the tag word replaces
                // the name in the start field.
                setView(editDropOffStart, editDropOffStartTip);
                //送机的接口
                goIntoCarOrder();
                LogUtil.e("111111142",editDropOffEnd.getText().toString());
                LogUtil.e("1111111423",editDropOffStart.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is any activity other than StartActivity.
        cityId = ((StartActivity) context).getCityId();
    }

    /*
     * 预约送机
     * */

    private void goIntoCarOrder() {
        // An empty end field does nothing. An empty start field only makes that field focusable. A
        // booking time is not required to proceed.
        if (TextUtils.isEmpty(editDropOffEnd.getText().toString())) {
        } else {
            if (TextUtils.isEmpty(editDropOffStart.getText().toString())) {
                editDropOffStart.setFocusable(true);
            } else {
                // Tells onResume to clear the time and tag once the user comes back from the order
                // screen.
                isReset=true;
                Intent intent = new Intent(getActivity(), CarOrderActivity.class);
                //出发地
                intent.putExtra("startPlace", editDropOffStart.getText().toString());
                //机场名称
                intent.putExtra("airport",airport);
                //航站楼名称
                intent.putExtra("terminalno", terminalno);
                //出发地标签
                intent.putExtra("startPlacetip", editDropOffStartTip.getText().toString());
                flighttime = reservedate + " " + reservetime;
                intent.putExtra("flighttime", flighttime);
                //城市id
                intent.putExtra("cityid", cityId);
                //机场和航站楼的标签
                flighttimeinfo = airport + terminalno;
                intent.putExtra("flighttimeinfo", flighttimeinfo);
                intent.putExtra("plancode", plancode);
                intent.putExtra("reservetime", reservetime);//预约小时
                intent.putExtra("reservedate", reservedate);//预约日期
                intent.putExtra("time", textSwjsStartTime.getText().toString());
                intent.putExtra("title", "送机");
                intent.putExtra("current_hours_else", current_hours);
                intent.putExtra("current_year_else", current_year);
                intent.putExtra("current_mins_else", current_mins);
                intent.putExtra("longStart", longStart);
                intent.putExtra("longEnd", longEnd);
                intent.putExtra("latEnd", latEnd);
                intent.putExtra("latStart", latStart);
                startActivity(intent);
            }
        }
    }
    //选择预约时间
    public void shouldShowRequestPermissionRationale(int current_year, int current_hours, int current_mins) {
        //初始化创建时间的控件
                if(dialogUtilTime==null){
                    // The current_* values matter only on first creation; later calls reuse the
                    // dialog as it was first built.
                    dialogUtilTime = new DialogUtil(getActivity(), "else",false,null,false,current_year,current_hours,current_mins,0,false,0.455);
                }
                if(dialogUtilTime!=null  && !dialogUtilTime.isShow()){
                    if(!getActivity().isFinishing()){
                        dialogUtilTime.show();
                    }
                    dialogUtilTime.setOnItemClickListener(new DialogUtil.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, boolean close,WheelWeekMain wheelWeekMainTime) {
                            TabAirportDropFragment.this.wheelWeekMainDate=wheelWeekMainTime;
                            if(close){
                                dialogUtilTime.close();
                            }else {
                                //预约时间设置
                                selectTime=TabAirportDropFragment.this.wheelWeekMainDate.getDateListTime().toString();
                                //赋值给textView
                                textSwjsStartTime.setText(selectTime);
                                //预约航班具体日期时间
                                reservetime=TabAirportDropFragment.this.wheelWeekMainDate.getdateListHh();
                                reservedate=TabAirportDropFragment.this.wheelWeekMainDate.getdateListAll();
                                //释放资源
                                dialogUtilTime.close();
                                //提交的方法
                                goIntoCarOrder();
                            }
                        }
                    });
                }

    }

    //软键盘的方法
    public static void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }
    //定位的位置
    private BDAbstractLocationListener mListenerTab = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null fixes and server-error fixes are ignored, so the field and the cache keep their
            // previous values.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                StringBuilder sb = new StringBuilder(256);
                location_describe = "";
                // String.valueOf turns a null description into "null", and the next line removes
                // it. Note that replace also strips "null" wherever it appears inside a real
                // description.
                location_describe += String.valueOf(location.getLocationDescribe()).replace("在", "");
                location_describe = location_describe.replace("null", "");
                location_describe = location_describe.trim();
                sb.append("time : ");
                sb.append(location.getTime());
                sb.append("\n");
                sb.append("city : " + location.getCity());

                // sb always begins with "time : ", so location_city is never empty here; the else
                // branch runs and the service stops after the first accepted fix.
                location_city = sb.toString();
                // Cached so that getLaALo, setUserVisibleHint and onResume can reuse this fix
                // without a new lookup.
                SharedPreferencesUtils.saveString(getActivity(), "cityInfo", "latitude", String.valueOf(location.getLatitude()));
                SharedPreferencesUtils.saveString(getActivity(), "cityInfo", "longitude", String.valueOf(location.getLongitude()));
                SharedPreferencesUtils.saveString(getActivity(), "cityInfo", "address", location_describe);
                SharedPreferencesUtils.saveString(getActivity(), "cityInfo", "district", location.getDistrict());
                SharedPreferencesUtils.saveString(getActivity(), "cityInfo", "province", location.getProvince());
                latStart = location.getLatitude();
                longStart = location.getLongitude();
                editDropOffStart.setText(location_describe);
                if (location_city == null || location_city.isEmpty()) {
                    locationService.start();// 定位SDK
                     Log.e("location","开始定位");
                } else {
                    locationService.stop();
                    Log.e("location1","停止定位");
                }

            }
        }

    };


    /**
     * 用于获取定位信息
     */
    private LocationService locationService;

    private void getLocation() {
        // The location service belongs to the application and is shared. This listener is
        // registered on it once; onDetach removes it.
        locationService = ((TonghuiApp) getActivity().getApplicationContext()).getLocationService();
        locationService.unregisterListener(mListenerTab);
        locationService.registerListener(mListenerTab);
        locationService.start();
    }

    /**
     * 用于获取手机的位置
     */
    private Handler handler;

    private void getHandLocation() {
        // new Handler() binds to the calling thread's Looper, so getLocation runs after the
        // current callback has returned.
        handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                getLocation();
            }
        });
    }

    //获取缓存中的经纬度
    private void getLaALo() {
        // Each coordinate is overwritten only when a cached value exists; otherwise the previous
        // start coordinate is kept.
        if (!SharedPreferencesUtils.getString(getContext(), "cityInfo", "latitude", "").isEmpty()) {
            latStart = StringUtil.toDouble(SharedPreferencesUtils.getString(getContext(), "cityInfo", "latitude", ""));
        }
        if (!SharedPreferencesUtils.getString(getContext(), "cityInfo", "longitude", "").isEmpty()) {
            longStart = StringUtil.toDouble(SharedPreferencesUtils.getString(getContext(), "cityInfo", "longitude", ""));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume so that a fix cached while away decides the branch below.
        location_describe = SharedPreferencesUtils.getString(getActivity(), "cityInfo", "address", "");
        // isReset is true only after goIntoCarOrder has opened the order screen, so other resumes
        // leave the form untouched.
        if (isReset == false) {

        } else {
            //重新赋值
            editDropOffStartTip.setVisibility(View.GONE);
            editDropOffStartTip.setText("");
            tip=0;
            current_mins = 0;
            current_year = 0;
            current_year = 0;
            selectTime = "预约时间";
            textSwjsStartTime.setText("");
            textSwjsStartTime.setHint(R.string.order_time_input);
            // flighttimeinfo still holds the last airport sent, so the end field keeps that choice
            // after the reset.
            editDropOffEnd.setText(flighttimeinfo);
            if (TextUtils.isEmpty(location_describe)) {
                editDropOffStart.setHint(R.string.select_start_place);
                editDropOffStart.setText("");
                getHandLocation();
            } else {
                getLaALo();
                editDropOffStart.setText(location_describe);
            }
        }
    }


    @Override
    protected int getLayoutId() {
        // Layout inflated by BaseFragment; it must contain all six ids bound in
        // TabAirportDropFragment_ViewBinding.
        return R.layout.fragment_tab_songji;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * The fragment's mListener is only cleared in onDetach; nothing here assigns or calls it.
         */
        void onFragmentInteraction(Uri uri);
    }
}
