/*
 * Lets the user pick a pickup place, a drop-off place and a booking time, then opens the car order
 * screen once both places are filled. Tapping a place starts SearchAddressActivity for a result,
 * with request code 606 for pickup or 607 for drop-off. onActivityResult writes the returned name,
 * coordinates and tag into fields and views, then goIntoCarOrder checks both place texts and
 * passes everything, including the cached city id, as extras. The time dialog stores the chosen
 * wheel position and reservation strings in fields that goIntoCarOrder reads. The isReset and
 * isAddReset flags decide in onResume whether the form is cleared, refilled from the cached
 * address or left alone, and setUserVisibleHint clears the form whenever the tab becomes visible
 * after initView has run.
 */
package com.elvevex.tonghui.ui.fragments.business_trans;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFragment;
import com.elvevex.tonghui.db.DataCacheMaker;
import com.elvevex.tonghui.model.entity.BaseDateInfo;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.map.SearchAddressActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.order.CarOrderActivity;
import com.elvevex.tonghui.ui.activitys.personal.PayCardActivity;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.DialogUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.widget.wheelUtil.WheelWeekMain;

public class TabBusinessTranFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.tv_shangche_place_tip)
    TextView tvHhangchePlaceTip;            //起点标签
    @BindView(R.id.tv_xiache_place_tip)
    TextView tvXiachePlaceTtip;             //终点标签
    @BindView(R.id.tv_shangche_place)
    TextView tvShangchePlace;               //起点
    @BindView(R.id.image_pro)
    ImageView imagePro;
    @BindView(R.id.tv_xiache_place)
    TextView tvXiachePlace;                 //终点
    @BindView(R.id.appoint_time)
    LinearLayout appoint_time;
    @BindView(R.id.text_swjs_start_time)
    TextView textSwjsStartTime;             //预约时间 —— 设置


    private View mView;
    private ClickProxy clickProxy;
    private Intent intent;
    private DialogUtil dialogUtil;              //时间弹窗
    /**
     * Sent unchanged as the "region" extra with every address search; nothing in this class ever
     * reassigns it.
     */
    private String region = "上海";          //省市区  --
    private double longStart, latStart,longEnd, latEnd;                     //起点经纬度 & 终点经纬度
    private WheelWeekMain wheelWeekMainDate;    //日期控件
    private String selectTime;                  //当前选择的时间  --
    private String location_describe = null;    //获取定位
    /**
     * Becomes true in initView, once the bound views exist; setUserVisibleHint touches views only
     * after that.
     */
    private boolean isCreat = false;

    private boolean isReset = false;            //地址搜索结果——自动返回
    private boolean isAddReset = false;         //地址搜索结果——点击返回

    private int current_year = 0;         //当前日期弹窗所之的年
    private int current_hours = 0;    //当前日期弹窗所之的小时
    private int current_mins = 0;     //当前日期弹窗所之的分钟

    private String vipintro_url = "";

    private boolean isLogin = false;                //是否登录状态..

    private String reservetime = "";                //预约时分
    private String reservedate = "";                //预约年月日

    /**
     * Shared by both searches, so it always holds the tag of the latest result; the form resets
     * set it back to 0.
     */
    private int tip = 0;                        //标签的类型：默认 0/家 1/公司 2
    private String name = "";                   //地址搜索回传的信息 —— Name

    private boolean isinitL = true;             //是否需要重新地图定位   --

    private String homeTip="家";                //地址类型的1
    private String comTip="公司";              //地址类型的2

    private String cityId="";                   //主城市的cityID

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read again on each attach from the "cityInfo" preferences, with a fixed default when
        // none is stored; goIntoCarOrder sends it unchanged as the "cityid" extra.
        cityId = SharedPreferencesUtils.getString(getActivity(), "cityInfo", "cityId","3101");
    }

    @Override
    protected void initView(View view) {
        // One Intent is reused for every address search; getScPlace overwrites its extras before
        // each launch.
        intent = new Intent(getActivity(), SearchAddressActivity.class);
        HideKeyboard(view);
        isCreat = true;
        location_describe = SharedPreferencesUtils.getString(getActivity(), "cityInfo", "address", "");
        // Clicks are routed through a ClickProxy built around this listener instead of being set
        // on the views directly.
        clickProxy = new ClickProxy(this);
        initListening();
    }

    private void initListening() {
        tvShangchePlace.setOnClickListener(clickProxy);         //起点
        tvXiachePlace.setOnClickListener(clickProxy);           //终点
        appoint_time.setOnClickListener(clickProxy);            //预约时间
        imagePro.setOnClickListener(clickProxy);                //广告图片


        //广告图片加载
        Gson mGson = new Gson();
        // Any failure while reading or parsing the cached base data, such as a missing cache or a
        // null nested field, is swallowed, and the ad image is simply not loaded.
        try {
            String fileInfo = DataCacheMaker.get(getContext(), "base_data");
            BaseDateInfo userInfo = mGson.fromJson(fileInfo, BaseDateInfo.class);
            vipintro_url = userInfo.getData().getConfig().getVipintro_url();
            // If the URL fails to load, Glide shows btn_ad instead.
            Glide.with(getActivity()).load(vipintro_url).error(R.drawable.btn_ad).into(imagePro);
        }catch (Exception e){
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_shangwujieji;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.appoint_time:                         //选择时间..
                // Passes the last confirmed wheel position, which is 0 until a time is confirmed
                // or after a reset.
                shouldShowRequestPermissionRationale(current_year, current_hours, current_mins);
                break;
            case R.id.tv_shangche_place:                    //上车地点 . 地图选点
                // 606 marks the pickup search and 607 the drop-off search; the same numbers select
                // the branch in getScPlace and in onActivityResult.
                getScPlace(606);
                break;
            case R.id.tv_xiache_place:                      //下车地点 . 地图选点
                getScPlace(607);
                break;
            case R.id.image_pro:                            //需要登录
                // Login state is read fresh on each tap, so the ad opens PayCardActivity when
                // logged in and the login screen otherwise.
                isLogin = SharedPreferencesUtils.getBoolean(getActivity(), "userInfo", "isLogin", false);
                if (isLogin) {                                      //是否为登录状态?
                    ActivityUtil.getInstance().onNext(getActivity(), PayCardActivity.class);
                } else {
                    ActivityUtil.getInstance().onNext(getActivity(), LoginVerActivity.class);
                }
                break;
            default:
                break;
        }
    }


    public void onPause() {
        super.onPause();
    }

    /**
     * 弹出选择日期(天 & 时 & 分)对话窗
     *
     * @param year
     * @param hours
     * @param mins
     */
    public void shouldShowRequestPermissionRationale(int year, int hours, int mins) {
        // The dialog is built once and then reused, so only the year, hours and minutes from the
        // first call reach its constructor.
        if (dialogUtil == null) {
            dialogUtil = new DialogUtil(getActivity(), "else", false, null, false, year, hours, mins, 0, false, 0.455);
        }
        // When the dialog is already showing, nothing happens; otherwise the listener is
        // registered again each time it opens.
        if (!dialogUtil.isShow()) {
            if (!getActivity().isFinishing()) {
                dialogUtil.show();
            }
            dialogUtil.setOnItemClickListener(new DialogUtil.OnItemClickListener() {
                @Override
                public void onItemClick(View v, boolean isClose, WheelWeekMain wheelWeekMainDate) {
                    TabBusinessTranFragment.this.wheelWeekMainDate = wheelWeekMainDate;
                    // isClose means the dialog was dismissed without confirming, so every field
                    // and the time label keep their earlier values.
                    if (isClose) {
                        dialogUtil.close();
                    } else {
                        // On confirm, the label text, the two reservation strings and the three
                        // wheel numbers are copied into fields; goIntoCarOrder later sends all of
                        // them to CarOrderActivity.
                        selectTime = TabBusinessTranFragment.this.wheelWeekMainDate.getDateListTime();
                        LogUtil.e("111111",selectTime);
                        textSwjsStartTime.setText(selectTime);
                        reservetime = TabBusinessTranFragment.this.wheelWeekMainDate.getdateListHh();
                        reservedate = TabBusinessTranFragment.this.wheelWeekMainDate.getdateListAll();
                        current_year = TabBusinessTranFragment.this.wheelWeekMainDate.getCurrentYear();
                        current_hours = TabBusinessTranFragment.this.wheelWeekMainDate.getCurrentHours();
                        current_mins = TabBusinessTranFragment.this.wheelWeekMainDate.getCurrentMins();
                        dialogUtil.close();
                    }
                }
            });
        }
    }

    /**
     * 获取上车点的经纬度 -- 定位
     */
    private void getLaALo() {
        // Each coordinate is parsed only when its cached string is non-empty, so a missing value
        // leaves the previous latStart or longStart in place instead of zeroing it.
        if (!SharedPreferencesUtils.getString(getContext(), "cityInfo", "latitude", "").isEmpty()) {
            latStart = StringUtil.toDouble(SharedPreferencesUtils.getString(getContext(), "cityInfo", "latitude", ""));
        }
        if (!SharedPreferencesUtils.getString(getContext(), "cityInfo", "longitude", "").isEmpty()) {
            longStart = StringUtil.toDouble(SharedPreferencesUtils.getString(getContext(), "cityInfo", "longitude", ""));
        }
    }

    /**
     * 获取上下车地址 & 拿到行政区地址
     */
    private void getScPlace(int code) {
        // A search started by the user clears isReset and sets isAddReset; after this, onResume
        // leaves the form alone until an order launch sets isReset again.
        isReset = false;
        isAddReset = true;
        //上车地址
        if (code == 606) {
            intent.putExtra("requestCode", code);
            intent.putExtra("locInfo", getActivity().getResources().getString(R.string.select_from_place));
            intent.putExtra("region", region);

        } else if (code == 607) {
            //下车地址
            intent.putExtra("requestCode", code);
            intent.putExtra("locInfo", getActivity().getResources().getString(R.string.select_end_place));
            intent.putExtra("region", region);
        }
        // The code sent as the "requestCode" extra is also the request code, so the result returns
        // to onActivityResult under the same number.
        startActivityForResult(intent, code);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without returned data nothing changes; resultCode is not checked, so any result that
        // carries a name is accepted.
        if (data==null)return;      //若data为空则返回
        if (requestCode==606){             //上车回跳
            // An empty name returns before any field changes, which keeps the earlier pickup text
            // and coordinates.
            if (TextUtils.isEmpty(data.getStringExtra("name")))  return;           //名称为空则返回
            // Clearing isinitL keeps the picked coordinates; while it is true, goIntoCarOrder
            // overwrites latStart and longStart with the cached location.
            isinitL = false;                                                        //不在地图定位
            name = data.getStringExtra("name");                                    //地址的名称
            tvShangchePlace.setText(name);
            longStart = data.getDoubleExtra("sendtolng", 0);                      //经 & 纬度
            latStart= data.getDoubleExtra("sendtolat", 0);
            // A tag of 1 or 2 makes setView swap the texts; any other value hides the tag view.
            tip = data.getIntExtra("tip",0);                                        //标签直
            LogUtil.e("1111111", longStart);
            LogUtil.e("1111111", latStart);
            setView(tvShangchePlace,tvHhangchePlaceTip);
            // Opens the order screen at once if a drop-off is already filled in.
            goIntoCarOrder();
        }
        if (requestCode==607){               //下车回跳
            LogUtil.e("111", data.getStringExtra("name"));
            if (TextUtils.isEmpty(data.getStringExtra("name")))  return;           //名称为空则返回
            name = data.getStringExtra("name");
            tip = data.getIntExtra("tip",0);
            tvXiachePlace.setText(name);
            longEnd = data.getDoubleExtra("sendtolng", 0);
            latEnd =data.getDoubleExtra("sendtolat", 0);
            name = data.getStringExtra("name");
            tip = data.getIntExtra("tip",0);
            LogUtil.e("11111112", longEnd);
            LogUtil.e("11111113", latEnd);
            // isinitL is left untouched here, so if the pickup was never searched, its coordinates
            // still come from the cache.
            setView(tvXiachePlace,tvXiachePlaceTtip);
            goIntoCarOrder();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * 地址从搜索页返回后的 标签 & 地址 进行设置
     */
    private void setView(TextView tvPlace,TextView tvTip) {
        // For a tagged address, the place view shows homeTip or comTip and the tag view shows the
        // searched name; for example, tip 2 with name "A" gives place comTip and tag "A". The tag
        // value is the shared field from the latest result.
        switch (tip){
            case 1:            //1 . 家
                tvTip.setVisibility(View.VISIBLE);
                tvPlace.setText(homeTip);
                tvTip.setText(name);
                break;
            case 2:            //2 . 公司
                tvTip.setVisibility(View.VISIBLE);
                tvPlace.setText(comTip);
                tvTip.setText(name);
                break;
            default:
                tvTip.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * 当上下车地址都存在时，才可以进入到下单界面
     */
    private void goIntoCarOrder() {

        //判断f界面是否接收到上下车点...
        if (!TextUtils.isEmpty(tvXiachePlace.getText().toString())) {
            if (TextUtils.isEmpty(tvShangchePlace.getText().toString())) {
                tvShangchePlace.setFocusable(true);
            } else {
                //判断上车地址是否取值
                if (isinitL){
                    getLaALo();
                }
                // Set before the order screen starts so that onResume clears the form when the
                // user returns.
                isReset = true; //需要重置
                //进入包车流程
                Intent goCar = new Intent(getActivity(), CarOrderActivity.class);
                goCar.putExtra("startPlace", tvShangchePlace.getText().toString());
                goCar.putExtra("endPlace", tvXiachePlace.getText().toString());
                // The time text is empty when no time was confirmed, and it is sent as is.
                goCar.putExtra("time", textSwjsStartTime.getText().toString());
                goCar.putExtra("title", "商务接送");
                goCar.putExtra("current_hours_else", current_hours);
                goCar.putExtra("current_year_else", current_year);
                goCar.putExtra("current_mins_else", current_mins);
                goCar.putExtra("reservetime", reservetime);
                goCar.putExtra("reservedate", reservedate);
                //设置地址类型
                goCar.putExtra("startPlacetip", tvHhangchePlaceTip.getText().toString());
                goCar.putExtra("endPlacetip", tvXiachePlaceTtip.getText().toString());
                //设置上下车点的经纬度数据
                goCar.putExtra("longStart", longStart);
                goCar.putExtra("longEnd", longEnd);
                goCar.putExtra("latEnd", latEnd);
                goCar.putExtra("latStart", latStart);
                goCar.putExtra("cityid", cityId);             //cityId
                startActivity(goCar);
            }
        }
    }

    /**
     * Hides the soft keyboard of the window v belongs to, and only if the input method is active;
     * initView calls it once.
     */
    public static void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can run before initView binds the views, so isCreat keeps this block
        // from touching them too early.
        if (isCreat) {
            if (isVisibleToUser) {   //当fragment再次可见
                // Each time the tab becomes visible, the tag, the time and the drop-off are
                // cleared and the pickup text goes back to the cached address. isinitL is set
                // again so that the cached coordinates are used.
                tip=0;
                //清除标签 & 清除上下车地址
                tvHhangchePlaceTip.setVisibility(View.GONE);
                tvXiachePlaceTtip.setVisibility(View.GONE);
                tvXiachePlaceTtip.setText("");
                tvHhangchePlaceTip.setText("");
                location_describe = SharedPreferencesUtils.getString(getActivity(), "cityInfo", "address", "");
                current_year = current_mins = current_hours = 0;
                selectTime = "预约时间";
                textSwjsStartTime.setHint("请选择预约时间");
                textSwjsStartTime.setText("");
                tvShangchePlace.setText(location_describe);
                isinitL = true;
                tvXiachePlace.setText("");
                tvXiachePlace.setHint(R.string.select_end_place);
            }
        }
        // Closes the time dialog whenever the tab is hidden, whether or not the views are bound
        // yet.
        if (!isVisibleToUser) {  //当fragment不可见
            if (dialogUtil != null) {
                dialogUtil.close();//不可见时需要将弹框取消显示
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cached address is read again on every resume, so an updated location shows on the
        // next return.
        location_describe = SharedPreferencesUtils.getString(getActivity(), "cityInfo", "address", "");
        LogUtil.e("111111112", location_describe);
        // isReset is set when goIntoCarOrder launches the order screen and cleared only by the
        // next search, so every resume until then clears the form. The pickup falls back to the
        // cached address and coordinates, or to a hint when no address is cached.
        if (isReset) {
            LogUtil.e("1111111432", "123");
            current_year = current_mins = current_hours = 0;
            selectTime = "预约时间";
            textSwjsStartTime.setText("");
            tvXiachePlace.setText("");
            tvXiachePlace.setHint(R.string.select_end_place);
            if (TextUtils.isEmpty(location_describe)) {
                tvShangchePlace.setHint(R.string.select_start_place);
                tvShangchePlace.setText("");
            } else {
                getLaALo();
                tvShangchePlace.setText(location_describe);
            }
            //清除标签
            tip=0;
            tvHhangchePlaceTip.setVisibility(View.GONE);
            tvXiachePlaceTtip.setVisibility(View.GONE);
            tvXiachePlaceTtip.setText("");
            tvHhangchePlaceTip.setText("");
        } else if (!isAddReset){
            if (TextUtils.isEmpty(location_describe)) {
                tvShangchePlace.setHint(R.string.select_start_place);
                tvShangchePlace.setText("");
            } else {
                tvShangchePlace.setText(location_describe);
            }
        }
    }
}
