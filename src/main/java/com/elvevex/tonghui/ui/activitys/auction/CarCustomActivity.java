/*
 * Shows one car type picked from a JSON list passed in through the intent, lets the user choose
 * colour, plate type, purchase method, purchase time and city in wheel dialogs, then posts either
 * a lowest-price order with an expected price or an online quote inquiry. onCreate binds the
 * views, then initView parses the list, fills the option lists from the cached base data and, when
 * logged in, requests member info. The shared postMode field tells onSuccess which response has
 * arrived, and selectMode tells the single picker callback which field to fill. A code-5 message
 * opens login and sets isReset, so onResume fetches member info again.
 */
package com.elvevex.tonghui.ui.activitys.auction;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.db.DataCacheMaker;
import com.elvevex.tonghui.model.entity.BaseDateInfo;
import com.elvevex.tonghui.model.entity.BidCreatResultInfo;
import com.elvevex.tonghui.model.entity.CarTypeList;
import com.elvevex.tonghui.model.entity.UserInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.WXWebActivity2;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.ClickUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.DialogUtil;
import com.elvevex.tonghui.utils.KeybordUtils;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.widget.CommomDialog;
import com.elvevex.tonghui.widget.wheelUtil.WheelWeekMain;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's AppView, receiving results in onSuccess and errors in showMsg, and as
 * the click listener behind the ClickProxy that every clickable view is given in initView.
 */
public class CarCustomActivity extends AppCompatActivity implements AppView, View.OnClickListener {
    @BindView(R.id.tv_car_custom_title)
    TextView tvCarCustomTitle;
    @BindView(R.id.tv_car_custom_price)
    TextView tvCarCustomPrice;
    @BindView(R.id.rela_select_color)
    RelativeLayout relaSelectColor;
    @BindView(R.id.rela_select_pl)
    RelativeLayout relaSelectPl;
    @BindView(R.id.rela_select_way)
    RelativeLayout relaSelectWay;
    @BindView(R.id.rela_select_time)
    RelativeLayout relaSelectTime;
    @BindView(R.id.rela_select_city)
    RelativeLayout relaSelectCity;
    @BindView(R.id.rela_select_remark)
    RelativeLayout relaSelectRemark;
    @BindView(R.id.tv_car_remark)
    EditText tvCarRemark;
    @BindView(R.id.btn_car_into_cut)
    Button btnCarIntoCut;
    @BindView(R.id.btn_car_into_inquiry)
    Button btnCarIntoInquiry;
    @BindView(R.id.image_auction_select_clause_de)
    ImageView imageAuctionSelectClauseDe;
    @BindView(R.id.image_auction_select_clause_content)
    TextView imageAuctionSelectClauseContent;
    @BindView(R.id.tv_car_color)
    TextView tvCarColor;
    @BindView(R.id.tv_car_pl)
    TextView tvCarPl;
    @BindView(R.id.tv_car_way)
    TextView tvCarWay;
    @BindView(R.id.tv_car_time)
    TextView tvCarTime;
    @BindView(R.id.tv_car_city)
    TextView tvCarCity;
    @BindView(R.id.image_red_back)
    ImageView imageRedBack;
    @BindView(R.id.tv_red_title)
    TextView tvRedTitle;
    RelativeLayout relaRedBar;
    @BindView(R.id.im_car_custom)
    ImageView imCarCustom;
    @BindView(R.id.rela_car_clasue)
    RelativeLayout rela_car_clasue;
    @BindView(R.id.scroll_car_custom)
    ScrollView scroll_car_custom;
    /**
     * Parsed base data from the "base_data" cache; it stays null when that cache is empty.
     */
    private BaseDateInfo dataBeans;
    private Gson gson;
    private AppPresenter<CarCustomActivity> presenter;
    /**
     * Read from the "strResult" intent extra and parsed in setData; the selected type's ids,
     * names, price, image and colours are copied out of it.
     */
    private String strResult = "";//车型列表json
    /**
     * setData indexes the parsed list with this value directly, so the intent must supply a
     * position inside that list; the default of -1 is not handled.
     */
    private int selectPostion = -1;//选择车型的位置
    private String seriesid = "";
    private String seriesnm = "";
    private String brandid = "";
    private String brandnm = "";
    private String imageurl = "";
    private String refprice = "";//参考价
    private String typenm = "";
    private String typeid = "";//车型Id
    /**
     * The option lists are filled once in setData and copied into infoSelect each time a picker
     * opens.
     */
    private List<CarTypeList.CarType> carTypeList = new ArrayList<>();
    private List<BaseDateInfo.DataBean.CitylistBean> citylist = new ArrayList<>();
    private List<BaseDateInfo.DataBean.OneBidConfig> plateTypeList = new ArrayList<>();
    private List<BaseDateInfo.DataBean.OneBidConfig> buyTypeList = new ArrayList<>();
    private List<BaseDateInfo.DataBean.OneBidConfig> buyTimeList = new ArrayList<>();
    private List<String> colorList = new ArrayList<>();
    private String cityid = "";//交易城市ID
    private String expectedprice = "";
    private String remarks = "";//备注留言
    private String platetype = "";//牌照类型
    private String buytype = "";//购车方式
    private String buytime = "";//购车时间
    private boolean isAgree = false;//是否同意协议
    /**
     * Set just before each request so onSuccess can tell a member-info reply (3) from an order
     * reply (1 or 2).
     */
    private int postMode = -1;//请求方式：1-询底价，2-在线询报价，3-获取用户信息
    private int selectMode = -1;//选择类型：1-车辆颜色，2-车辆牌类型，3-购车方式，4-购车时间，5-购车城市
    /**
     * The remembered wheel positions are passed to setShow so a reopened picker starts on the last
     * choice; -1 means nothing has been chosen yet.
     */
    private int selectStartColor = -1;//选中的颜色
    private int selectStartPl = -1;//选中的上户类型
    private int selectStartWay = -1;//选中的购车方式
    private int selectStartTime = -1;//选中的购车时间
    private int selectStartCity = -1;//选中的购车城市
    /**
     * Passed to DialogUtil along with infoSelect; each picker case in onClick sets its own value
     * before opening.
     */
    private String selectTip = "";
    /**
     * Reused by every picker: it is cleared and refilled with the option names of the current
     * selectMode before setShow is called.
     */
    private List<String> infoSelect = new ArrayList<>();
    private WheelWeekMain wheelWeekMainDate;
    //json数据
    private BaseDateInfo.DataBean.BidConfig bidConfig;
    /**
     * Holds the colour text shown on the wheel, while plate type, purchase method, purchase time
     * and city hold codes or ids taken from their lists.
     */
    private String color = "";
    private String orderid = "";
    private ClickProxy clickProxy;
    /**
     * Set from the member info; a value of 1 hides the agreement row and lets a logged-in user
     * submit without ticking the box.
     */
    private double agreebid = 0;
    /**
     * Set by showMsg when login is required, then cleared in onResume after member info is
     * requested again.
     */
    private boolean isReset = false;//返回页面时是否重新请求用户信息


    /**
     * Order matters here: gson must exist before setData parses with it, and presenter must exist
     * before getInfo posts through it.
     */
    private void initView() {
        gson = new Gson();
        clickProxy = new ClickProxy(this);
        strResult = getIntent().getStringExtra("strResult");
        selectPostion = getIntent().getIntExtra("selectPostion", -1);
        presenter = new AppPresenter<>(this, this);
        setData();
        getInfo();
        tvRedTitle.setText("询底价");
        imageRedBack.setOnClickListener(clickProxy);
        relaSelectColor.setOnClickListener(clickProxy);
        relaSelectPl.setOnClickListener(clickProxy);
        relaSelectTime.setOnClickListener(clickProxy);
        relaSelectWay.setOnClickListener(clickProxy);
        relaSelectCity.setOnClickListener(clickProxy);
        btnCarIntoCut.setOnClickListener(clickProxy);
        btnCarIntoInquiry.setOnClickListener(clickProxy);
        relaSelectRemark.setOnClickListener(clickProxy);
        imageAuctionSelectClauseContent.setOnClickListener(clickProxy);
        imageAuctionSelectClauseDe.setOnClickListener(clickProxy);
        // Closes the soft keyboard on any editor action; returning false leaves the default action
        // handling in place.
        tvCarRemark.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                KeybordUtils.closeKeybord(tvCarRemark, getApplicationContext());
                return false;
            }
        });
    }

    /**
     * Copies the selected type's details into fields and the header views, then loads the colour,
     * plate, purchase and city options from the cache.
     */
    private void setData() {
        CarTypeList dataBean = gson.fromJson(strResult, CarTypeList.class);
        carTypeList.clear();
        carTypeList.addAll(dataBean.getData().getCarTypeList());
        typeid = String.valueOf(carTypeList.get(selectPostion).getTypeId());
        typenm = carTypeList.get(selectPostion).getTypeName();
        refprice = carTypeList.get(selectPostion).getRefPrice();//参考价格
        seriesid = carTypeList.get(selectPostion).getSeriesid();//车系ID
        seriesnm = carTypeList.get(selectPostion).getSeriesnm();//车系名称
        brandid = carTypeList.get(selectPostion).getBrandid();//品牌ID
        brandnm = carTypeList.get(selectPostion).getBrandnm();//品牌名称
        imageurl = carTypeList.get(selectPostion).getImageurl();
        colorList.clear();
        colorList.addAll(carTypeList.get(selectPostion).getColorList());
        tvCarCustomTitle.setText(brandnm + " " + seriesnm + " " + typenm);
        // The reference price is shown through CommonUtil.convertToTenThousands with a "万" suffix,
        // so the label is in units of ten thousand.
        tvCarCustomPrice.setText("商家指导价：" + CommonUtil.convertToTenThousands(refprice) + "万");
        // With no image path a placeholder is loaded; with a path, the same placeholder is shown
        // if loading fails.
        if (!TextUtils.isEmpty(imageurl)) {
            Glide.with(this).load(Constant.URL_IMAGE + imageurl).error(R.drawable.imageholder).into(imCarCustom);
        } else {
            Glide.with(this).load(R.drawable.imageholder).dontAnimate().into(imCarCustom);
        }
        // When the cache is empty, the plate, purchase and city lists stay empty and their pickers
        // open with no items.
        String result = DataCacheMaker.get(this, "base_data");
        if (!TextUtils.isEmpty(result)) {
            BaseDateInfo dataBeanT = gson.fromJson(result, BaseDateInfo.class);
            dataBeans = dataBeanT;
            bidConfig = dataBeans.getData().getBidConfig();
            plateTypeList.clear();
            plateTypeList.addAll(bidConfig.getPlateType());
            buyTimeList.clear();
            buyTimeList.addAll(bidConfig.getBuyTime());
            buyTypeList.clear();
            buyTypeList.addAll(bidConfig.getBuyType());
            citylist.clear();
            citylist.addAll(dataBeans.getData().getCitylist());
        }
    }

    /**
     * Only logged-in users trigger a request (postMode 3), and its reply decides in onSuccess
     * whether the agreement row is shown.
     */
    private void getInfo() {
        boolean memberLogin = SharedPreferencesUtils.getBoolean(this, "userInfo", "isLogin", false);
        if (memberLogin) {
            postMode = 3;
            Map<String, String> map = RequestParams.getRequestParams(this);
            map.put("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
            presenter.doPost(map, "service/base/api/m.member.get.php");
        } else {
            // A logged-out user always sees the agreement row, but onClick checks agreement only
            // when logged in.
            rela_car_clasue.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.transparencyBar(CarCustomActivity.this);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // setContentView must come before ButterKnife.bind, and bind before initView, because
        // initView touches the bound views straight away.
        setContentView(R.layout.activity_car_custom);
        // The activity is registered here and removed in onDestroy, so ActivityManager can finish
        // it by class elsewhere.
        ActivityManager.getInstance().addActivity(this);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().killActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_auction_select_clause_content://阅读询价议价服务协议
                // Any failure while reading the cached agreement URL, such as an empty cache, is
                // swallowed and the tap does nothing.
                try {
                    String result = DataCacheMaker.get(this, "base_data");
                    Gson gson = new Gson();
                    BaseDateInfo baseDateInfo = gson.fromJson(result, BaseDateInfo.class);
                    String servicebid_url = baseDateInfo.getData().getConfig().getServicebid_url();
                    ActivityUtil.getInstance().onNext(this, WXWebActivity2.class, "url", servicebid_url);
                } catch (Exception e) {
                }
                break;
            case R.id.image_auction_select_clause_de://同意询价议价服务协议
                // Only flips the local flag and its check image; nothing is sent until a submit
                // button passes the checks below.
                isAgree = !isAgree;
                if (isAgree) {
                    imageAuctionSelectClauseDe.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.checkture));
                } else {
                    imageAuctionSelectClauseDe.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                }
                break;
            case R.id.btn_car_into_inquiry://进入在线询报价
                // Checks run in order and stop at the first empty field, so only one message shows
                // per tap.
                if (ClickUtil.isFastClick()) return;
                if (TextUtils.isEmpty(color)) {
                    ToastUtil.showToast("请选择车辆颜色!");
                    return;
                }
                if (TextUtils.isEmpty(platetype)) {
                    ToastUtil.showToast("请选择上牌类型!");
                    return;
                }
                if (TextUtils.isEmpty(buytype)) {
                    ToastUtil.showToast("请选择购车方式!");
                    return;
                }
                if (TextUtils.isEmpty(buytime)) {
                    ToastUtil.showToast("请选择购车时间!");
                    return;
                }
                if (TextUtils.isEmpty(cityid)) {
                    ToastUtil.showToast("请选择购车城市!");
                    return;
                }
                //登录状态下判断是否已同意协议
                boolean memberLogin = SharedPreferencesUtils.getBoolean(this, "userInfo", "isLogin", false);
                if (memberLogin) {
                    // A logged-in user may go on when either the server reports prior agreement
                    // (agreebid is 1) or the box is ticked now.
                    if (agreebid != 1 && !isAgree) {
                        ToastUtil.showToast("请勾选《询价议价服务协议》");
                        return;
                    }
                }
                // postMode must be set before postData, which picks the endpoint from it and
                // leaves onSuccess to read it.
                postMode = 2;
                postData();
                break;
            case R.id.btn_car_into_cut://询底价
                if (TextUtils.isEmpty(color)) {
                    ToastUtil.showToast("请选择车辆颜色!");
                    return;
                }
                if (TextUtils.isEmpty(platetype)) {
                    ToastUtil.showToast("请选择上牌类型!");
                    return;
                }
                if (TextUtils.isEmpty(buytype)) {
                    ToastUtil.showToast("请选择购车方式!");
                    return;
                }
                if (TextUtils.isEmpty(buytime)) {
                    ToastUtil.showToast("请选择购车时间!");
                    return;
                }
                if (TextUtils.isEmpty(cityid)) {
                    ToastUtil.showToast("请选择购车城市!");
                    return;
                }
                //登录状态下判断是否已同意协议
                boolean memberLogin2 = SharedPreferencesUtils.getBoolean(this, "userInfo", "isLogin", false);
                if (memberLogin2) {
                    if (agreebid != 1 && !isAgree) {
                        ToastUtil.showToast("请勾选《询价议价服务协议》");
                        return;
                    }
                }
                // After the same checks as the inquiry button, a dialog asks for the expected
                // price; the cancel button just leaves things as they are.
                CommomDialog dialog1 = new CommomDialog(this, R.style.dialog, "", "我再想想", "确定", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            if (TextUtils.isEmpty(expectedprice)) {
                                ToastUtil.showToast("请填写期望车价!");
                                return;
                            }
                            // The dialog stays open when the price is empty, not a number or not
                            // above zero, and closes only after the post has been sent.
                            // expectedprice holds whatever the edit listener last reported, not a
                            // value read here.
                            double expect;
                            try {
                                expect = Double.parseDouble(expectedprice);
                            } catch (NumberFormatException e) {
                                ToastUtil.showToast("请填写期望车价!");
                                return;
                            }
                            if (expect <= 0) {
                                ToastUtil.showToast("期望车价不能为0!");
                                return;
                            }
                            postMode = 1;
                            postData();
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    }
                }).setOnItemClickListener(new CommomDialog.Listener() {
                    @Override
                    public void onListener(EditText editText) {
                        expectedprice = editText.getText().toString();
                    }
                }).setTitle("请填写期望车价");
                dialog1.show();
                break;
            // Makes the remark field editable; its text is read only when postData runs.
            case R.id.rela_select_remark:
                tvCarRemark.setFocusable(true);
                tvCarRemark.setFocusableInTouchMode(true);
                break;
            // Each picker case sets selectTip and selectMode, rebuilds infoSelect from its list
            // and reopens at the remembered position.
            case R.id.rela_select_color://选车辆颜色
                selectTip = "carColor";
                selectMode = 1;
                infoSelect.clear();
                infoSelect.addAll(colorList);
                setShow(selectStartColor);
                break;
            case R.id.rela_select_pl://进入上牌类型
                selectTip = "carPl";
                selectMode = 2;
                infoSelect.clear();
                // infoSelect was just cleared, so inserting at index i appends the names in list
                // order, keeping wheel positions equal to list indexes.
                for (int i = 0; i < plateTypeList.size(); i++) {
                    infoSelect.add(i, plateTypeList.get(i).getName());
                }
                setShow(selectStartPl);
                break;
            case R.id.rela_select_way://进入购买方式
                selectTip = "carWay";
                selectMode = 3;
                infoSelect.clear();
                for (int i = 0; i < buyTypeList.size(); i++) {
                    infoSelect.add(i, buyTypeList.get(i).getName());
                }
                setShow(selectStartWay);
                break;
            case R.id.rela_select_time://选购车时间
                selectTip = "carTime";
                selectMode = 4;
                infoSelect.clear();
                for (int i = 0; i < buyTimeList.size(); i++) {
                    infoSelect.add(i, buyTimeList.get(i).getName());
                }
                setShow(selectStartTime);
                break;
            case R.id.rela_select_city://选择购车城市
                selectTip = "city";
                selectMode = 5;
                infoSelect.clear();
                for (int i = 0; i < citylist.size(); i++) {
                    infoSelect.add(i, citylist.get(i).getCitynm());
                }
                setShow(selectStartCity);
                break;
            case R.id.image_red_back://返回按钮
                finish();
                break;
        }

    }


    /**
     * Builds the shared request from the selections and current remark text; mode 1 adds
     * expectedprice and posts a lowest-price order, mode 2 posts a quote inquiry, and any other
     * mode posts nothing.
     */
    private void postData() {
        String memberid = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        Map<String, String> map = RequestParams.getRequestParams(this, gson);
        map.put("memberid", memberid);
        map.put("cityid", cityid);
        map.put("brandid", brandid);
        map.put("seriesid", seriesid);
        map.put("typeid", typeid);
        map.put("color", color);
        map.put("platetype", platetype);
        map.put("buytype", buytype);
        map.put("buytime", buytime);
        remarks = tvCarRemark.getText().toString();
        map.put("remarks", remarks);//备注留言
        switch (postMode) {
            case 1:
                map.put("expectedprice", expectedprice);
                presenter.doPost(map, "service/nbs/api/m.cut.order.submit.php");
                break;
            case 2:
                presenter.doPost(map, "service/nbs/api/m.bid.order.submit.php");
                break;
        }
        LogUtil.e("1111", map);
    }


    /**
     * Builds a wheel dialog over infoSelect starting at select, shows it only while the activity
     * is not finishing, and attaches the listener that writes the choice back.
     */
    private void setShow(int select) {
        DialogUtil dialogUtilT = new DialogUtil(this, selectTip, true, infoSelect,
                false, select, -1, -1,
                -1, false, 0.33);
        if (!isFinishing()) {
            dialogUtilT.show();
        }
        dialogUtilT.setOnItemClickListener(new DialogUtil.OnItemClickListener() {
            @Override
            public void onItemClick(View view, boolean b, WheelWeekMain wheelWeekMain) {
                // Taps that ClickUtil counts as too fast are dropped without closing the dialog.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                wheelWeekMainDate = wheelWeekMain;
                // When b is true the dialog closes without changing any selection.
                if (b) {
                    dialogUtilT.close();
                } else {
                    switch (selectMode) {
                        case 1:
                            // Colour takes the wheel's text directly; the other cases take the
                            // wheel index into their list, so picking the second plate type gives
                            // index 1 and platetype = plateTypeList.get(1).getCode().
                            color = wheelWeekMainDate.getTimeQ();
                            selectStartColor = wheelWeekMain.getCurrentItem();
                            tvCarColor.setText(color);
                            break;
                        case 2:
                            selectStartPl = wheelWeekMain.getCurrentItem();
                            platetype = plateTypeList.get(selectStartPl).getCode();
                            tvCarPl.setText(plateTypeList.get(selectStartPl).getName());
                            break;
                        case 3:
                            selectStartWay = wheelWeekMain.getCurrentItem();
                            buytype = buyTypeList.get(selectStartWay).getCode();
                            tvCarWay.setText(buyTypeList.get(selectStartWay).getName());
                            break;
                        case 4:
                            selectStartTime = wheelWeekMain.getCurrentItem();
                            buytime = buyTimeList.get(selectStartTime).getCode();
                            tvCarTime.setText(buyTimeList.get(selectStartTime).getName());
                            break;
                        case 5:
                            selectStartCity = wheelWeekMain.getCurrentItem();
                            cityid = citylist.get(selectStartCity).getCityid();
                            tvCarCity.setText(citylist.get(selectStartCity).getCitynm());
                            break;
                    }
                    dialogUtilT.close();
                }

            }

        });
    }


    /**
     * Branches on postMode: an order reply opens the order detail, and a member-info reply updates
     * the agreement state.
     */
    @Override
    public void onSuccess(BaseModel result) {
        CommonUtil commonUtil = new CommonUtil();
        LogUtil.e("11111", result);
        if (postMode != 3) {
            // The order id from the reply becomes the "orderId" extra for BidOrderDetailActivity.
            BidCreatResultInfo dataT = gson.fromJson(commonUtil.getObjectStr(gson, result), BidCreatResultInfo.class);
            orderid = dataT.getData().getOrderid();
            // Closes the model and series choosers so going back from the order detail skips them.
            ActivityManager.getInstance().finishSingleActivityByClass(ModelChooseActivity.class);
            ActivityManager.getInstance().finishSingleActivityByClass(SeriesChooseActivity.class);
            // The "type" extra is 1002 for a lowest-price order (mode 1) and 1001 for a quote
            // inquiry (mode 2).
            int fromBid = 1001;
            if (postMode == 1) {
                fromBid = 1002;
            }
            ActivityUtil.getInstance().onNext(this, BidOrderDetailActivity.class, "orderId", orderid, "type", fromBid);
            finish();
        } else {
            try {
                UserInfo dataT = gson.fromJson(commonUtil.getObjectStr(gson, result), UserInfo.class);
                agreebid = StringUtil.toDouble(dataT.getData().getAgreebid());
                if (agreebid == 1) {
                    rela_car_clasue.setVisibility(View.GONE);
                } else {
                    rela_car_clasue.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Member info is fetched again only when returning from the login screen opened by
        // showMsg, not on every resume.
        if (isReset) {
            isReset = false;
            getInfo();
        }
    }

    @Override
    public void showMsg(int Code, String msg) {
        // Code 5 with a message sends the user to login and marks the page for a refresh; any
        // other message is toasted, and an empty message toasts the code number instead.
        if (!TextUtils.isEmpty(msg)) {
            if (Code == 5) {
                isReset = true;
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
            } else {
                ToastUtil.showToast(msg);
            }
        } else {
            ToastUtil.showToast(String.valueOf(Code));
        }
    }
}
