/*
 * Builds and submits a chauffeured car order for one of five service kinds, chosen by the title
 * extra. initView copies the launch extras into shared fields and sets tag. Depending on the kind,
 * it then either requests the car-filter endpoint at once or first plans a driving route; the
 * route callback sums the shortest route lengths into distance and then calls getData. Each
 * car-filter reply refills cartypelist, the carousel, and the price, coupon, points and red-packet
 * rows, and a reply can also trigger a member lookup that decides whether the agreement checkbox
 * is shown. Pickers and child screens opened from onClick write back into the same fields and
 * request prices again. The order button runs its login, car, member-level and agreement checks
 * before post sends the order and opens the order detail screen.
 */
package com.elvevex.tonghui.ui.activitys.nobleDrive.order;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.db.DataCacheMaker;
import com.elvevex.tonghui.model.entity.BaseDateInfo;
import com.elvevex.tonghui.model.entity.CarFilterInfo;
import com.elvevex.tonghui.model.entity.OrderPassengerList;
import com.elvevex.tonghui.model.entity.PostOrderResult;
import com.elvevex.tonghui.model.entity.UserInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.WXWebActivity2;
import com.elvevex.tonghui.ui.activitys.carInfo.CarPriceActivity;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.map.SearchAddressActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.member.MemberActivateActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.member.NoteActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.rent_car.AirFlightActivity;
import com.elvevex.tonghui.ui.activitys.personal.CouponActivity;
import com.elvevex.tonghui.ui.activitys.personal.PassengerActivity;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.DialogUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringFormat;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.CommomDialog;
import com.elvevex.tonghui.widget.carouselpicker.CarouselPicker;
import com.elvevex.tonghui.widget.wheelUtil.DateUtils;
import com.elvevex.tonghui.widget.wheelUtil.WheelWeekMain;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
呼叫/车单下单
 */

public class CarOrderActivity extends BaseFullScreenActivity implements AppView2, OnGetRoutePlanResultListener {
    /**
     * ButterKnife injects the views below by the ids shown; initView writes to many of them, so
     * they must already be bound when it runs.
     */
    @BindView(R.id.text_air_plane_car)
    TextView textAirPlaneCar;
    @BindView(R.id.text_air_plane_add_time_car)
    TextView textAirPlaneAddTimeCar;
    @BindView(R.id.text_car_end_add)
    TextView textCarEndAdd;
    @BindView(R.id.image_car_Order_icon_add_to)
    ImageView imageCarOrderIconAddTo;
    @BindView(R.id.text_car_end_add_tip)
    TextView textCarEndAddTip;
    @BindView(R.id.line_car_order_add)
    LinearLayout lineCarOrderAdd;
    @BindView(R.id.line_air_detail_car)
    LinearLayout lineAirDetailCar;
    @BindView(R.id.view_8dp)
    View view8dp;
    @BindView(R.id.view_1dp)
    View view1dp;
    @BindView(R.id.text_car_start_add)
    TextView textCarStartAdd;
    @BindView(R.id.image_car_Order_icon_add_from)
    ImageView imageCarOrderIconAddFrom;
    @BindView(R.id.text_start_h)
    TextView textStartH;
    @BindView(R.id.text_car_start_add_detail)
    TextView textCarStartAddDetail;
    @BindView(R.id.text_start_day)
    TextView textStartDay;
    @BindView(R.id.line_start_day)
    LinearLayout lineStartDay;
    /**
     * Carousel pages line up index for index with cartypelist, because setCarImage builds one item
     * per car in the same order.
     */
    @BindView(R.id.imageCarousel)
    CarouselPicker imageCarousel;
    @BindView(R.id.text_car_fliter_price)
    TextView textCarFliterPrice;
    @BindView(R.id.text_car_fliter_title)
    TextView textCarFliterTitle;
    @BindView(R.id.text_car_fliter_quan)
    TextView textCarFliterQuan;
    @BindView(R.id.line_car_order_into_Quan)
    LinearLayout lineCarOrderIntoQuan;
    @BindView(R.id.text_select_per_num)
    TextView textSelectPerNum;
    @BindView(R.id.line_select_per_num)
    LinearLayout lineSelectPerNum;
    /**
     * Although declared as a TextView, this is not edited in place: a click opens NoteActivity
     * with request code 703, and the returned text is shown here and copied into remarks.
     */
    @BindView(R.id.edit_remark)
    TextView editRemark;
    @BindView(R.id.btn_order_into)
    Button btnOrderInto;
    @BindView(R.id.line_5)
    LinearLayout line5;
    @BindView(R.id.text_select_time)
    TextView textSelectTime;
    @BindView(R.id.text_count_day)
    TextView textCountDay;
    @BindView(R.id.line_select_time)
    LinearLayout lineSelectTime;
    @BindView(R.id.text_end_h)
    TextView textEndH;
    @BindView(R.id.line_end_day)
    LinearLayout lineEndDay;
    @BindView(R.id.text_end_day)
    TextView textEndDay;
    @BindView(R.id.text_car_order_vip_tip)
    TextView textCarOrderVipTip;
    @BindView(R.id.text_car_order_vip_more)
    TextView textCarOrderVipMore;
    @BindView(R.id.image_vip_into)
    ImageView imageVipInto;
    @BindView(R.id.line_car_order_into_payCount)
    LinearLayout lineCarOrderIntoPayCount;
    /**
     * Red-packet row. updateCarInfo hides it when the reply has no cars; otherwise setTon drives
     * its checkbox and label.
     */
    @BindView(R.id.rela_red_packet_zun)
    RelativeLayout relaRedPacketZun;
    @BindView(R.id.txt_red_packet_zun_name)
    TextView tvRedPacketCountZun;
    @BindView(R.id.im_red_packet_zun)
    ImageView imRedPacketZun;
    @BindView(R.id.tv_quan_icon)
    TextView tv_quan_icon;
    @BindView(R.id.tv_quan_de)
    TextView tv_quan_de;
    @BindView(R.id.line_car_zun_coup)
    LinearLayout lineCarZunCoup;
    @BindView(R.id.tv_integral_count_zun)
    TextView tvIntegralCountZun;
    @BindView(R.id.im_integral_zun)
    ImageView imIntegralZun;
    @BindView(R.id.rela_intre_zun)
    RelativeLayout relaIntreZun;
    /**
     * Upgrade banner. It is visible only while the reply's viplevel is below 2, and a tap leads to
     * the upgrade prompt.
     */
    @BindView(R.id.rela_vip_into)
    RelativeLayout relaVipInto;
    @BindView(R.id.image_vip_rule_into)
    ImageView imageVipRuleInto;
    @BindView(R.id.image_into_tip_zun)
    ImageView imageIntoTipZun;
    @BindView(R.id.image_zun_select_clause_content)
    TextView imageZunSelectClauseContent;
    @BindView(R.id.image_zun_select_clause_de)
    ImageView imageZunSelectClauseDe;
    /**
     * Agreement row. updateUseInfo hides it once the member record reports agreelimo equal to 1.
     */
    @BindView(R.id.ll_zun_clasue)
    LinearLayout ll_zun_clasue;

    private int tag_from = -1;

    /**
     * Passenger label text. It becomes the self-ride text once logged in and the last picked name
     * or nick after that, and onActivityResult puts it back when the passenger screen returns no
     * name.
     */
    private String person_info = "选乘车人";
    /**
     * Chosen passenger's phone; if it is still empty at submit, intoOrder fills it from
     * memberPhone.
     */
    private String order_time;
    private String per_num;
    private String numcell = "";
    private String name = "";
    private String nick = "";
    private Gson gson;
    private boolean isLogin;
    private Map<String, String> map;
    private AppPresenter2<CarOrderActivity> presenter;
    private SharedPreferences sharedPreferences;
    /**
     * One Intent to SearchAddressActivity, reused by getScPlace; each call overwrites its extras
     * before starting it with code 602 or 603.
     */
    private Intent intent;
    //航班号
    private String flightno = "";
    //机场
    private String airport = "";
    //航站楼
    private String terminalno = "";
    private String end_add;
    private String flighttimeinfo = "";
    private String title = "";
    private String location_describe = null;

    /**
     * Set before leaving for login, upgrade or the passenger screen, so that onResume re-reads
     * login state and runs a full price refresh. getScPlace clears it, and the flight branch in
     * onClick clears it, because those returns refresh prices through onActivityResult instead.
     */
    private boolean isReset = false;
    private boolean isCreat = false;
    /**
     * Search region handed to the address screen with both 602 and 603 requests.
     */
    private String region = "上海";
    private ViewStub ViewStub_rent;
    private PopupWindow mPopupWindow;
    /**
     * Wheel start positions handed to DialogUtil. The plain fields feed the start-day picker, the
     * _end fields the end picker, and the _else fields the single time picker. Each becomes -1
     * when the launch intent lacks its extra, and later picks overwrite them.
     */
    private int current_year = 6;
    private int current_hours = 10;
    private int current_mins = 1;
    /**
     * delayCount for the end picker. After a start pick it becomes the picked year position plus
     * 2; for example, position 3 gives 5.
     */
    private int delayCountEnd = 8;
    private int current_year_end = 6;
    private int current_hours_end = 10;
    private int current_mins_end = 1;
    private int current_year_else = 0;
    private int current_hours_else = 0;
    private int current_mins_else = 0;
    /**
     * Service kind chosen in initView. Values 0, 1, 2, 3 and 4 become businesstype 1, 6, 2, 3 and
     * 5 in getData; -1 means the title matched no case, which leaves businesstype empty.
     */
    private int tag = -1;
    private String count_day;
    private String start_H;
    private String start_add;
    private String end_H;
    private String beginDayTime, endDayTime;
    private String start_day;
    private String end_day;
    private String beginTime;
    private String endTime;
    /**
     * Route endpoints. Start and end come from the intent, pickers or the airport list; the com
     * point comes from the stored cityInfo comLng and comLat strings and stays 0 when those are
     * empty.
     */
    private double longStart = 0;
    private double longCom = 0;
    private double longEnd = 0;
    private double latStart = 0;
    private double latEnd = 0;
    private double latCom = 0;
    /**
     * Single route planner. Its results arrive in onGetDrivingRouteResult, and it is released in
     * onDestroy.
     */
    private RoutePlanSearch search = null;
    private RoutePlanSearch searchInit = null;
    private String allBeginTime;
    private String allEndTime;
    private String flighttime = "";
    /**
     * Marker from the address screen: 1 or 2 makes setView show the home or com label with the
     * address below it; any other value hides the detail line.
     */
    private int tip = 0;
    private String time_qu;
    /**
     * True means a full refresh: the carousel is rebuilt at position 0 and setTon takes the points
     * and red-packet states from the server flags. False, set by the two checkbox taps, keeps the
     * current car and the user's toggles.
     */
    private boolean isResh = true;
    private BaseDateInfo dataBeans = new BaseDateInfo();
    private String vipopen_url = "";
    private List<BaseDateInfo.DataBean.ViplevelBean> viplevelBeanList = new ArrayList<>();
    private String businesstype = "";
    /**
     * Sent to the car-filter endpoint as "1" or "0" so the quote applies points (pointflag) or red
     * packets (bonusflag); onClick flips them.
     */
    private String pointflag = "1";
    private String bonusflag = "1";
    private String reservedate = "";
    private String reservetime = "";
    private String reservedays = "";
    private String pickuptype = "";
    private String returntype = "";
    private String pickuplocation = "";
    private String returnlocation = "";
    private String airportcode = "";
    private String fromlocation = "";
    private String tolocation = "";
    private String passengers = "";
    private String brandid = "";
    private String typeid = "";
    private String color = "";
    private String hasemptyfeea = "";
    private String hasemptyfeeb = "";
    private String remarks = "";
    private String waittime = "";
    private String fromlng = "";
    private String fromlat = "";
    private String tolng = "";
    private String tolat = "";
    /**
     * Chooses the leg getDistance plans: true means from the com point to the start, false means
     * from the start to the end. getLongRouteInit clears it after the com leg, so a full
     * measurement takes two searches.
     */
    private boolean isFirst = true;

    /**
     * Routes returned for the main leg and for the com leg; the shortest line from each list feeds
     * distance.
     */
    private List<DrivingRouteLine> routeLines = new ArrayList<>();
    private List<DrivingRouteLine> routeLinesInit = new ArrayList<>();
    /**
     * String sent as distance: distanceInit plus the shortest main-leg length; "0" until a
     * main-leg search succeeds.
     */
    private String distance = "0";
    private String ordertype = "1";
    /**
     * Replaced by the cityInfo cityId value (default "3101") in getData and in post, so the intent
     * value is only used until the first request.
     */
    private String cityid = "3101";

    private List<CarouselPicker.PickerItem> imageItems = new ArrayList<>();
    private CarouselPicker.CarouselViewAdapter imageAdapter;
    /**
     * Index into cartypelist of the car being shown. setCarDeatl keeps it, and CarPriceActivity
     * receives it along with dataStr.
     */
    private int selectCarPosition = 0;
    private String discount = "";
    private String priceid = "";
    /**
     * JSON of the last car-filter reply, handed to CouponActivity. It is built the same way as
     * dataStr.
     */
    private String ordercouponlist = "";
    private String pointdesc = "";
    private String bonusdesc = "";
    private String pointruledesc = "";
    /**
     * Used only when points are not usable: 0 hides the points row; any other value shows
     * pointdesc with the checkbox hidden.
     */
    private int pointruleflg = 0;
    /**
     * Drives the member lookup at the end of updateCarInfo. While it is 0, the next car reply sets
     * it to 1 and calls getInfo; updateUseInfo resets it to 0 unless agreelimo is 1, so the member
     * record is fetched again after every car reply until the agreement is recorded.
     */
    private int type = 0;
    /**
     * Upgrade prompt built by show. Its two buttons are handled by the dialog-id cases in onClick,
     * and dismissing it nulls this field.
     */
    private Dialog dialog;
    /**
     * Current checkbox states for red packets (isSelectRed) and points (isSelect). A full refresh
     * sets them from the server flags; taps flip them.
     */
    private boolean isSelectRed = true, isSelect = true;
    /**
     * Local tick on the agreement row. The order button requires it only while agreelimo is not 1.
     */
    private boolean isAgree = false;
    private String orderpassengerlist = "";
    /**
     * totalpayamount of the selected car, sent as prepayamount when the order is created.
     */
    private String prepayamount = "";


    /**
     * Wheel object passed back by the most recent picker callback; the callbacks read the picked
     * values from it.
     */
    private WheelWeekMain wheelWeekMainDate;
    private TextView text_dialog_title;
    private String allEndStartTime;

    private String planreturntime="";
    private String planpicktime="";


    private String homeTip = "家", comTip = "公司", nameadd = "";

    /**
     * Date picker reused across opens. It is created only when null and nulled after each handled
     * pick, so the next open builds a new one from the current wheel positions.
     */
    private DialogUtil dialogUtil = null;
    /**
     * Airports parsed from the cached base_data. Row i of the drop-off airport picker is entry i
     * here, and setLonALat searches it by code.
     */
    private List<BaseDateInfo.DataBean.AirportBean> airportList = new ArrayList<>();
    private int postMode = 1;

    /**
     * Last car-filter reply that carried data; while it is null the coupon row refuses to open.
     */
    private CarFilterInfo carFilterInfo = null;

    /**
     * JSON of the last reply for CarPriceActivity; empty until the first reply, which blocks the
     * price-detail tap.
     */
    private String dataStr = "";
    /**
     * Member level taken from each car-filter reply; the order button compares it with levelstand,
     * and the banner compares it with 2.
     */
    private int viplevel = 1;

    private List<CarFilterInfo.DataBean.CartypelistBean> cartypelist = new ArrayList<>();
    private List<CarFilterInfo.DataBean.CartypelistBean.OrderdetaillistBean> orderdetaillist = new ArrayList<>();

    private String orderid = "";
    private String memberPhone = "";
    private String memberName = "";

    /**
     * 1 means the selected car allows points (pointuseable) or red packets (bonususeable); any
     * other value disables the matching row in setTon.
     */
    private int pointuseable = 0;
    private int bonususeable = 0;
    /**
     * Parsed from the member record; 1 means the agreement is already on file, so the checkbox row
     * is hidden and not required.
     */
    private double agreelimo = 0;
    /**
     * Lowest levelid among the cached VIP levels, set by setLe; it stays 2 while no levels are
     * cached. Orders need viplevel of at least this value.
     */
    private  int levelstand=2;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_order;
    }

    /**
     * Reads the launch intent, then lets the title choose tag, the visible rows and the first
     * request. Tag 2 calls getData directly. The other kinds call getDistance, whose route
     * callback ends in getData. The title extra must be present, since a switch on a null String
     * throws; an unmatched title leaves tag at -1.
     */
    @Override
    protected void initView() {
        sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // The listener is attached below, before the switch can start any search through
        // getDistance.
        search = RoutePlanSearch.newInstance();
        intent = new Intent(this, SearchAddressActivity.class);

        title = getIntent().getStringExtra("title");
        setAppBarTitle(title);
        setAppBarStyle(AppBarStyle.GRAY_34);
        cityid = getIntent().getStringExtra("cityid");

        // Missing coordinate extras default to 0.
        longStart = getIntent().getDoubleExtra("longStart", 0);
        longEnd   = getIntent().getDoubleExtra("longEnd", 0);
        latEnd    = getIntent().getDoubleExtra("latEnd", 0);
        latStart  = getIntent().getDoubleExtra("latStart", 0);

        search.setOnGetRoutePlanResultListener(this);

        presenter = new AppPresenter2<CarOrderActivity>(this, this);
        gson = new Gson();
        map = RequestParams.getRequestParams(this);
        isLogin = SharedPreferencesUtils.getBoolean(this, "userInfo", "isLogin", false);


        // The com point is parsed only when a non-empty string is stored; with none, it stays 0
        // and the checks below set isFirst to false.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getString(this, "cityInfo", "comLng", ""))) {
            longCom = Double.parseDouble(SharedPreferencesUtils.getString(this, "cityInfo", "comLng", ""));

        }
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getString(this, "cityInfo", "comLat", ""))) {
            latCom = Double.parseDouble(SharedPreferencesUtils.getString(this, "cityInfo", "comLat", ""));
        }

        // A logged-in user rides as themself by default, until the passenger screen returns
        // someone else.
        if (isLogin) {
            person_info = "本人乘车";
            textSelectPerNum.setText("本人乘车");
        }
        switch (title) {
            // Chartered hours. The time slot goes in the start row and the place in the end row.
            // No route is planned because the request sends no distance.
            case "包车":
                tag = 2;
                reservetime = getIntent().getStringExtra("reservetime");
                reservedate = getIntent().getStringExtra("reservedate");
                view8dp.setVisibility(View.VISIBLE);
                view1dp.setVisibility(View.GONE);
                order_time = getIntent().getStringExtra("time");
                end_add = getIntent().getStringExtra("startPlace");
                time_qu = getIntent().getStringExtra("timeQuantum");
                reservedays = getIntent().getStringExtra("reservedays");
                current_year_else = getIntent().getIntExtra("current_year_else", -1);
                current_hours_else = getIntent().getIntExtra("current_hours_else", -1);
                current_mins_else = getIntent().getIntExtra("current_mins_else", -1);

                imageCarOrderIconAddFrom.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.time_icon));
                LogUtil.e("11111132", reservedays);
                textCarStartAdd.setText(time_qu);
                textCarEndAdd.setText(end_add);
                // When a detail tip is given, end_add becomes that tip text, and getData later
                // sends it as fromlocation.
                if (TextUtils.isEmpty(getIntent().getStringExtra("startPlacetip"))) {
                    textCarEndAddTip.setVisibility(View.GONE);
                } else {
                    end_add = getIntent().getStringExtra("startPlacetip");
                    textCarEndAddTip.setVisibility(View.VISIBLE);
                    textCarEndAddTip.setText(end_add);
                }
                if (TextUtils.isEmpty(order_time)) {
                    textSelectTime.setText(R.string.order_time);
                } else {
                    textSelectTime.setText(order_time);
                }
                // A full refresh, so the first reply builds the carousel from position 0.
                isResh=true;
                getData();

                break;
            // Self-drive rental. The rental stub is shown, the single time row is hidden, and the
            // start and end day labels come from the intent.
            case "自驾租车":
                tag = 3;
                findViewById(R.id.ViewStub_rent).setVisibility(View.VISIBLE);
                view8dp.setVisibility(View.GONE);
                view1dp.setVisibility(View.VISIBLE);
                lineSelectTime.setVisibility(View.GONE);

                lineSelectPerNum.setGravity(19);
                start_add = getIntent().getStringExtra("startPlace");
                end_add = getIntent().getStringExtra("endPlace");
                start_day = getIntent().getStringExtra("time_day_start");
                start_H = getIntent().getStringExtra("time_h_start");
                end_H = getIntent().getStringExtra("time_h_end");
                end_day = getIntent().getStringExtra("time_day_end");
                count_day = getIntent().getStringExtra("time_count_day");
                current_year = getIntent().getIntExtra("current_year", -1);
                current_hours = getIntent().getIntExtra("current_hours", -1);
                current_mins = getIntent().getIntExtra("current_mins", -1);

                current_year_end = getIntent().getIntExtra("current_year_end", -1);
                current_hours_end = getIntent().getIntExtra("current_hours_end", -1);
                current_mins_end = getIntent().getIntExtra("current_mins_end", -1);
                delayCountEnd = getIntent().getIntExtra("delayCountEnd", -1);
                // Both begin and end times go through the same DateUtils.beforeSevenDay call with
                // 7, so the day count computed from them later treats both ends alike.
                allBeginTime = DateUtils.beforeSevenDay(DateUtils.strToDateLong(getIntent().getStringExtra("allBeginTime")), 7);
                allEndTime = DateUtils.beforeSevenDay(DateUtils.strToDateLong(getIntent().getStringExtra("allEndTime")), 7);

                // getData calls equals on pickuptype and returntype for this kind, so the launcher
                // must supply both extras.
                pickuptype = getIntent().getStringExtra("pickuptype");
                returntype = getIntent().getStringExtra("returntype");
                pickuplocation = getIntent().getStringExtra("pickuplocation");
                returnlocation = getIntent().getStringExtra("returnlocation");
                planreturntime=getIntent().getStringExtra("planreturntime");
                planpicktime=getIntent().getStringExtra("planpicktime");
                // isFirst keeps its initial true here, so the first search starts from the com
                // point. If that search fails, onGetDrivingRouteResult falls back to the
                // start-to-end leg.
                getDistance();

                textCarStartAdd.setText(start_add);
                textCarEndAdd.setText(end_add);
                textStartH.setText(start_H);
                textStartDay.setText(start_day);
                textEndH.setText(end_H);
                textEndDay.setText(end_day);
                textCountDay.setText(count_day);
                imageCarOrderIconAddTo.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.round_yellow));

                break;
            // Airport pick-up. The flight summary row replaces the address row, and the wait text
            // starts at the first option that setData offers for this kind, ten minutes.
            case "接机":
                tag = 4;
                airport = getIntent().getStringExtra("airport");
                terminalno = getIntent().getStringExtra("terminalno");
                flightno = getIntent().getStringExtra("flightno");
                flighttime = getIntent().getStringExtra("flighttime");
                flighttimeinfo = getIntent().getStringExtra("flighttimeinfo");
                waittime = getIntent().getStringExtra("waittime");
                airportcode = getIntent().getStringExtra("airportcode");
                end_add = getIntent().getStringExtra("endPlace");

                // The com leg is measured only when both stored com coordinates are positive.
                if (latCom > 0 && longCom > 0) {
                    isFirst = true;
                } else {
                    isFirst = false;

                }

                getDistance();
                view8dp.setVisibility(View.VISIBLE);
                view1dp.setVisibility(View.GONE);

                lineAirDetailCar.setVisibility(View.VISIBLE);
                textAirPlaneCar.setText(flightno);
                textAirPlaneAddTimeCar.setText(flighttimeinfo);
                // The pick-up starts at the arrival airport; intoOrder needs a start place.
                textCarStartAdd.setText(airport);
                lineCarOrderAdd.setVisibility(View.GONE);
                textCarEndAdd.setText(end_add);
                if (TextUtils.isEmpty(getIntent().getStringExtra("endPlacetip"))) {
                    textCarEndAddTip.setVisibility(View.GONE);
                } else {
                    end_add = getIntent().getStringExtra("endPlacetip");
                    textCarEndAddTip.setVisibility(View.VISIBLE);
                    textCarEndAddTip.setText(end_add);
                }
                order_time = "航班到达后10分钟";

                if (TextUtils.isEmpty(order_time)) {
                    textSelectTime.setText(R.string.order_time);
                } else {
                    textSelectTime.setText(order_time);
                }
                imageCarOrderIconAddTo.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.round_yellow));

                break;
            // Point-to-point trip. Both places are shown, and their tips, when present, replace
            // start_add and end_add as the texts that getData sends.
            case "商务接送":
                tag = 0;
                reservetime = getIntent().getStringExtra("reservetime");
                reservedate = getIntent().getStringExtra("reservedate");
                current_year_else = getIntent().getIntExtra("current_year_else", -1);
                current_hours_else = getIntent().getIntExtra("current_hours_else", -1);
                current_mins_else = getIntent().getIntExtra("current_mins_else", -1);
                order_time = getIntent().getStringExtra("time");
                start_add = getIntent().getStringExtra("startPlace");
                end_add = getIntent().getStringExtra("endPlace");
                if (latCom > 0 && longCom > 0) {
                    isFirst = true;
                } else {
                    isFirst = false;

                }
                // The route uses the coordinate extras read above, so replacing the place texts
                // afterwards does not affect the distance.
                getDistance();
                view8dp.setVisibility(View.VISIBLE);
                view1dp.setVisibility(View.GONE);
                textCarStartAdd.setText(start_add);
                textCarEndAdd.setText(end_add);
                if (TextUtils.isEmpty(getIntent().getStringExtra("startPlacetip"))) {
                    textCarStartAddDetail.setVisibility(View.GONE);
                } else {
                    start_add = getIntent().getStringExtra("startPlacetip");
                    textCarStartAddDetail.setVisibility(View.VISIBLE);
                    textCarStartAddDetail.setText(start_add);
                }

                if (TextUtils.isEmpty(getIntent().getStringExtra("endPlacetip"))) {
                    textCarEndAddTip.setVisibility(View.GONE);
                } else {
                    end_add = getIntent().getStringExtra("endPlacetip");
                    textCarEndAddTip.setVisibility(View.VISIBLE);
                    textCarEndAddTip.setText(end_add);
                }
                imageCarOrderIconAddTo.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.round_yellow));
                if (TextUtils.isEmpty(order_time)) {
                    textSelectTime.setText(R.string.order_time);
                } else {
                    textSelectTime.setText(order_time);

                }
                break;
            // Airport drop-off. The end row shows flighttimeinfo, and the airport code is read
            // from the plancode extra.
            case "送机":
                tag = 1;
                reservetime = getIntent().getStringExtra("reservetime");
                reservedate = getIntent().getStringExtra("reservedate");
                current_year_else = getIntent().getIntExtra("current_year_else", -1);
                current_hours_else = getIntent().getIntExtra("current_hours_else", -1);
                current_mins_else = getIntent().getIntExtra("current_mins_else", -1);
                airport = getIntent().getStringExtra("airport");
                airportcode = getIntent().getStringExtra("plancode");
                terminalno = getIntent().getStringExtra("terminalno");
                flightno = getIntent().getStringExtra("flightno");
                flighttime = getIntent().getStringExtra("flighttime");
                flighttimeinfo = getIntent().getStringExtra("flighttimeinfo");
                order_time = getIntent().getStringExtra("time");
                start_add = getIntent().getStringExtra("startPlace");
                end_add = flighttimeinfo;
                if (latCom > 0 && longCom > 0) {
                    isFirst = true;
                } else {
                    isFirst = false;

                }

                getDistance();

                textCarStartAdd.setText(start_add);
                textCarEndAdd.setText(end_add);
                view8dp.setVisibility(View.VISIBLE);
                view1dp.setVisibility(View.GONE);
                if (TextUtils.isEmpty(getIntent().getStringExtra("startPlacetip"))) {
                    textCarStartAddDetail.setVisibility(View.GONE);
                } else {
                    start_add = getIntent().getStringExtra("startPlacetip");
                    textCarStartAddDetail.setVisibility(View.VISIBLE);
                    textCarStartAddDetail.setText(start_add);
                }

                if (TextUtils.isEmpty(order_time)) {
                    textSelectTime.setText(R.string.order_time);
                } else {
                    textSelectTime.setText(order_time);
                }
                imageCarOrderIconAddTo.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.round_yellow));
                break;
        }
        // Each id registered here has a case in onClick below.
        textCarEndAdd.setOnClickListener(CLICK_PROXY);
        textCarStartAdd.setOnClickListener(CLICK_PROXY);
        lineSelectTime.setOnClickListener(CLICK_PROXY);
        lineSelectPerNum.setOnClickListener(CLICK_PROXY);
        lineStartDay.setOnClickListener(CLICK_PROXY);
        lineEndDay.setOnClickListener(CLICK_PROXY);
        lineAirDetailCar.setOnClickListener(CLICK_PROXY);
        imageVipInto.setOnClickListener(CLICK_PROXY);
        btnOrderInto.setOnClickListener(CLICK_PROXY);
        lineCarOrderIntoPayCount.setOnClickListener(CLICK_PROXY);
        lineCarOrderIntoQuan.setOnClickListener(CLICK_PROXY);
        relaVipInto.setOnClickListener(CLICK_PROXY);
        editRemark.setOnClickListener(CLICK_PROXY);
        imageZunSelectClauseDe.setOnClickListener(CLICK_PROXY);
        imageZunSelectClauseContent.setOnClickListener(CLICK_PROXY);
        imageIntoTipZun.setOnClickListener(CLICK_PROXY);
        // The points and red-packet checkboxes are registered with the activity itself and are
        // handled by the first two onClick cases.
        imIntegralZun.setOnClickListener(this);
        imRedPacketZun.setOnClickListener(this);


    }

    /**
     * Reloads the VIP level list and the upgrade banner URL from cached base_data. Any exception
     * is swallowed: if parsing fails after the clear below, the list stays empty and setLe keeps
     * the previous levelstand.
     */
    private void setBase() {
        try {
            String base_data = DataCacheMaker.get(this, "base_data");
            Gson gson = new Gson();
            dataBeans = gson.fromJson(base_data, BaseDateInfo.class);
            viplevelBeanList.clear();
            vipopen_url = gson.fromJson(base_data, BaseDateInfo.class).getData().getConfig().getVipopen_url();

            viplevelBeanList.addAll(dataBeans.getData().getViplevel());
        } catch (Exception ignored) {

        }
    }

    /**
     * Builds the car-filter request from the common member fields plus the fields for the current
     * tag. It also sets businesstype, fromlocation and tolocation, which post reuses, so an order
     * can only be sent after a reply to this request has filled cartypelist. The reply comes back
     * through onSuccess, keyed by this URL.
     */
    private void getData() {
        postMode = 1;
        RequestParams requestParams = new RequestParams(this, gson);
        requestParams.setRequestUrl("service/viplimo/api/m.order.car.filter.php");
        requestParams.addParam("ordertype", ordertype);
        cityid = SharedPreferencesUtils.getString(this, "cityInfo", "cityId", "3101");

        requestParams.addParam("cityid", cityid);
        requestParams.addParam("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        requestParams.addParam("createuserid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        requestParams.addParam("updateuserid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        switch (tag) {
            // Point-to-point: both place texts, the distance and the picked date and time.
            case 0:
                businesstype = "1";
                fromlocation = start_add;
                tolocation = end_add;
                requestParams.addParam("fromlocation", fromlocation);
                requestParams.addParam("tolocation", tolocation);
                requestParams.addParam("distance", distance);
                requestParams.addParam("reservedate", reservedate);
                requestParams.addParam("reservetime", reservetime);
                break;
            // Drop-off: the destination text is flighttimeinfo, which an airport pick sets to
            // airport name plus terminal. Several flight fields are sent empty.
            case 1:
                businesstype = "6";
                fromlocation = start_add;
                tolocation = flighttimeinfo;
                requestParams.addParam("fromlocation", fromlocation);
                requestParams.addParam("tolocation", tolocation);

                requestParams.addParam("distance", distance);
                requestParams.addParam("airport", airport);
                requestParams.addParam("airportcode", airportcode);
                requestParams.addParam("terminalno", terminalno);
                requestParams.addParam("passengers", "");
                requestParams.addParam("reservedays", "");
                requestParams.addParam("waittime", "");
                requestParams.addParam("flightno", "");
                requestParams.addParam("reservedate", reservedate);
                requestParams.addParam("reservetime", reservetime);
                requestParams.addParam("flighttime", "");
                break;
            // Chartered hours: the single place is shown in the end row, so end_add is sent as
            // fromlocation and no distance is sent.
            case 2:
                businesstype = "2";
                fromlocation = end_add;
                requestParams.addParam("reservedays", reservedays);
                requestParams.addParam("fromlocation", fromlocation);
                requestParams.addParam("reservedate", reservedate);
                requestParams.addParam("reservetime", reservetime);
                break;
            case 3:
                businesstype = "3";

                requestParams.addParam("reservedays", reservedays);
                requestParams.addParam("pickuptype", pickuptype);
                requestParams.addParam("returntype", returntype);

                requestParams.addParam("reservedate", reservedate);
                requestParams.addParam("reservetime", reservetime);
                requestParams.addParam("distance", distance);
                // A pickup or return location is sent only when its type is "2".
                if (pickuptype.equals("2")) {
                    requestParams.addParam("pickuplocation", pickuplocation);
                }
                if (returntype.equals("2")) {
                    requestParams.addParam("returnlocation", returnlocation);
                }
                break;
            // Pick-up: the start is the airport.
            case 4:
                businesstype = "5";
                tolocation = end_add;
                requestParams.addParam("distance", distance);
                requestParams.addParam("tolocation", tolocation);
                requestParams.addParam("waittime", waittime);
                requestParams.addParam("airport", airport);
                requestParams.addParam("terminalno", terminalno);
                requestParams.addParam("flightno", flightno);
                requestParams.addParam("flighttime", flighttime);
                requestParams.addParam("airportcode", airportcode);
                //机场
                fromlocation = airport;
                requestParams.addParam("fromlocation", fromlocation + terminalno);
                requestParams.addParam("fromlocation", fromlocation);
                break;
        }
        // Common tail. With tag -1 no case ran, so businesstype is still empty here.
        requestParams.addParam("businesstype", businesstype);
        requestParams.addParam("pointflag", pointflag);
        requestParams.addParam("bonusflag", bonusflag);


        LogUtil.e("11111132", requestParams);
        presenter.doPost(requestParams, CarFilterInfo.class);


    }


    /**
     * Starts one asynchronous driving search. isFirst picks the com-to-start leg or the
     * start-to-end leg, and the answer arrives in onGetDrivingRouteResult.
     */
    private void getDistance() {
        DrivingRoutePlanOption drivingRoutePlanOption = new DrivingRoutePlanOption();
        PlanNode from;
        PlanNode to;
        if (isFirst) {
            from = PlanNode.withLocation(new LatLng(latCom, longCom));
            to = PlanNode.withLocation(new LatLng(latStart, longStart));
        } else {
            from = PlanNode.withLocation(new LatLng(latStart, longStart));
            to = PlanNode.withLocation(new LatLng(latEnd, longEnd));

        }

        search.drivingSearch(drivingRoutePlanOption.from(from)
                .to(to));
    }

    /**
     * Keeps the shortest com-leg route as distanceInit, then clears isFirst and searches the main
     * leg. The loop takes item 0 and then any smaller one; for example, 8200, 7600 and 9100 give
     * 7600. An empty list leaves distanceInit unchanged.
     */
    private void getLongRouteInit() {

        isFirst = false;
        int longDistance = 0;
        for (int i = 0; i < routeLinesInit.size(); i++) {
            if (longDistance > routeLinesInit.get(i).getDistance() || i == 0) {
                longDistance = routeLinesInit.get(i).getDistance();

            }
        }
        if (routeLinesInit.size() > 0)
            distanceInit = longDistance;
        getDistance();
    }

    /**
     * Length of the com leg. It is never reset, so every later total includes the last measured
     * com leg, or 0 if none was measured.
     */
    private int distanceInit;

    /**
     * Sets distance to distanceInit plus the shortest main-leg route, then requests prices with a
     * full refresh. For example, distanceInit 7600 and routes of 15300 and 14800 give "22400". An
     * empty list keeps the old distance but still requests prices.
     */
    private void getLongRoute() {

        int longDistance = 0;
        for (int i = 0; i < routeLines.size(); i++) {
            if (longDistance > routeLines.get(i).getDistance() || i == 0) {
                longDistance = routeLines.get(i).getDistance();

            }
        }
        if (routeLines.size() > 0)

            distance = String.valueOf(distanceInit + longDistance);
        isResh = true;
        getData();
    }

    /**
     * Builds a new carousel adapter on imageItems. The listener below makes any swiped page the
     * selected car.
     */
    private void initImageCar() {
        imageAdapter = new CarouselPicker.CarouselViewAdapter(this, imageItems, 0);
        imageCarousel.setAdapter(imageAdapter);
        imageCarousel.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.e("111111325", position);
                selectCarPosition = position;
                // The position is checked against cartypelist before use.
                if (position < cartypelist.size()) {
                    setCarDeatl(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });
    }

    /**
     * Copies the selected car's price, discount, ids and point and red-packet data into the order
     * fields and labels, then lets setTon redraw the two checkboxes.
     */
    private void setCarDeatl(int position) {
        selectCarPosition = position;
        textCarFliterTitle.setText(cartypelist.get(position).getBrandnm() + cartypelist.get(position).getSeriesnm());
        textCarFliterPrice.setText(cartypelist.get(position).getTotalcalcamount());
        discount = cartypelist.get(position).getTotaldiscount();
        // A discount that is zero or less shows "0.00", hides the coupon amount and shows the
        // no-coupon text; a discount of 12.50 is shown as the saved amount.
        if (StringUtil.toDouble(discount) <= 0) {
            discount = "0.00";
            textCarFliterQuan.setVisibility(View.GONE);
            tv_quan_icon.setVisibility(View.GONE);
            tv_quan_de.setText("暂无可用优惠券!");
        } else {
            textCarFliterQuan.setVisibility(View.VISIBLE);
            tv_quan_icon.setVisibility(View.VISIBLE);
            tv_quan_de.setText("已优惠");

        }
        textCarFliterQuan.setText(discount);
        prepayamount = cartypelist.get(position).getTotalpayamount();


        brandid = cartypelist.get(position).getBrandid();
        typeid = cartypelist.get(position).getTypeid();
        priceid = cartypelist.get(position).getPriceid();

        // This reads the reply's own list at the same index, which matches because cartypelist is
        // a copy of that list.
        textCarOrderVipMore.setText(StringFormat.fmtMicrometer(carFilterInfo.getData().getCartypelist().get(position).getVipmorediscount()));
        pointuseable = cartypelist.get(position).getPointuseable();
        bonususeable = cartypelist.get(position).getBonususeable();
        bonusdesc = cartypelist.get(position).getBonusdesc();
        pointdesc = cartypelist.get(position).getPointdesc();
        pointruleflg = cartypelist.get(position).getPointruleflg();
        pointruledesc = cartypelist.get(position).getPointruledesc();
        setTon();

    }

    /**
     * On a full refresh the server flags decide the points and red-packet rows and reset isSelect
     * and isSelectRed. After a tap, the user's toggles decide which check image is shown.
     */
    private void setTon() {
        if (isResh) {
            if (pointuseable == 1) {
                imIntegralZun.setImageDrawable(getResources().getDrawable(R.drawable.checkture));
                tvIntegralCountZun.setText(pointdesc);
                isSelect = true;
                imIntegralZun.setVisibility(View.VISIBLE);
            } else {
                isSelect = false;
                if (pointruleflg == 0) {
                    relaIntreZun.setVisibility(View.GONE);
                } else {
                    tvIntegralCountZun.setText(pointdesc);
                    relaIntreZun.setVisibility(View.VISIBLE);
                    imIntegralZun.setVisibility(View.GONE);

                }
            }

            if (bonususeable == 1) {
                isSelectRed = true;
                tvRedPacketCountZun.setText(bonusdesc);
                imRedPacketZun.setVisibility(View.VISIBLE);
                imRedPacketZun.setImageDrawable(getResources().getDrawable(R.drawable.checkture));
            } else {
                isSelectRed = false;
                tvRedPacketCountZun.setText("当前没有可用红包");
                imRedPacketZun.setVisibility(View.GONE);
            }
        } else {
            if (isSelect) {
                tvIntegralCountZun.setText(pointdesc);
                imIntegralZun.setImageDrawable(getResources().getDrawable(R.drawable.checkture));
            } else {
                imIntegralZun.setImageDrawable(getResources().getDrawable(R.drawable.circle_no_select));
            }

            if (isSelectRed) {
                tvRedPacketCountZun.setText(bonusdesc);
                imRedPacketZun.setImageDrawable(getResources().getDrawable(R.drawable.checkture));
            } else {
                imRedPacketZun.setImageDrawable(getResources().getDrawable(R.drawable.circle_no_select));

            }
        }
    }

    /**
     * Fetches the member record only when logged in; updateUseInfo handles the reply.
     */
    private void getInfo() {
        if (SharedPreferencesUtils.getBoolean(this, "userInfo", "isLogin", false)) {
            postMode = 3;
            RequestParams requestParams = new RequestParams(this, gson);
            requestParams.setRequestUrl("service/base/api/m.member.get.php");
            requestParams.addParam("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
            presenter.doPost(requestParams, UserInfo.class);
        }
    }

    /**
     * One carousel item per car: the first material's link, or "none" when the car has no
     * material. Indices stay aligned with cartypelist.
     */
    private void setCarImage() {
        imageItems.clear();
        for (int i = 0; i < cartypelist.size(); i++) {
            if (cartypelist.get(i).getMarteriallist().size() > 0) {
                imageItems.add(new CarouselPicker.DrawableItem(cartypelist.get(i).getMarteriallist().get(0).getLinkurl()));
            } else {
                imageItems.add(new CarouselPicker.DrawableItem("none"));
            }

        }
    }

    @Override
    protected void initListening() {

    }

    /**
     * Runs a full price refresh only when isReset was set before leaving. It also re-reads login
     * state so the passenger label can switch to self after a login.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (isReset) {

            isReset = false;
            isLogin = SharedPreferencesUtils.getBoolean(this, "userInfo", "isLogin", false);
            if (isLogin) {
                person_info = "本人乘车";
                textSelectPerNum.setText("本人乘车");
            }
            isResh = true;
            getData();
        }
    }

    /**
     * The route planner is destroyed and nulled before the base teardown.
     */
    @Override
    protected void onDestroy() {
        if (search != null) {
            search.destroy();
            search = null;
        }
        super.onDestroy();
    }

    /**
     * super.onClick runs first for every click, then the id selects the action.
     */
    @Override
    public void onClick(View view) {

        super.onClick(view);
        switch (view.getId()) {
            // Flips the points flag and asks for a new quote with isResh false, so the carousel
            // position and the user's toggles survive the reply.
            case R.id.im_integral_zun:
                LogUtil.e("11111", isSelect);
                if (!(isSelect)) {
                    isSelect = true;
                    pointflag = "1";

                } else {
                    isSelect = false;
                    pointflag = "0";

                }
                isResh = false;
                getData();
                break;
            // Same pattern as points, for the red-packet flag.
            case R.id.im_red_packet_zun:
                if (!isSelectRed) {
                    isSelectRed = true;
                    bonusflag = "1";

                } else {
                    isSelectRed = false;
                    bonusflag = "0";

                }
                isResh = false;
                getData();
                break;
            // Shows the points rule text from the selected car; the close callback does nothing.
            case R.id.image_into_tip_zun:
                new CommomDialog(this, R.style.dialog, pointruledesc, "1", "1", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {


                    }
                }).setTitle("提示信息").show();
                break;
            // Opens the service agreement page whose URL comes from cached base_data; a parse
            // failure just leaves the screen as it is.
            case R.id.image_zun_select_clause_content:
                try {
                    String base_data = DataCacheMaker.get(this, "base_data");
                    Gson gson = new Gson();
                    String url = gson.fromJson(base_data, BaseDateInfo.class).getData().getConfig().getServicelimo_url();
                    ActivityUtil.getInstance().onNext(this, WXWebActivity2.class, "url", url);

                } catch (Exception ignored) {
                }
                break;
            // Only flips the local tick and its image; nothing is sent.
            case R.id.image_zun_select_clause_de:
                isAgree = !isAgree;
                if (isAgree) {
                    imageZunSelectClauseDe.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.checkture));

                } else {
                    imageZunSelectClauseDe.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                }
                break;
            // The current remark is passed in for editing, and the result returns with code 703.
            case R.id.edit_remark:

                Intent intent_note = new Intent(this, NoteActivity.class);
                intent_note.putExtra("str", remarks);
                startActivityForResult(intent_note, 703);
                break;

            // The end picker opens with the start wheel positions and delayCountEnd.
            case R.id.line_end_day:
                showWeekBottoPopupWindow("end", current_year, current_hours, current_mins, delayCountEnd, false, true, true);
                break;
            // Cancel button inside the upgrade prompt built by show.
            case R.id.text_dialog_cancel:
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                break;

            // The price breakdown needs a reply (dataStr) and at least one car.
            case R.id.line_car_order_into_payCount:
                if (TextUtils.isEmpty(dataStr)) {
                    ToastUtil.showToast("没有适合的车辆");
                    return;
                }
                if (cartypelist.size() < 1) {
                    ToastUtil.showToast("没有适合的车辆");
                    return;
                }
                Intent intent_pay = new Intent(CarOrderActivity.this, CarPriceActivity.class);
                intent_pay.putExtra("dataStr", dataStr);
                intent_pay.putExtra("selectCarPosition", selectCarPosition);
                intent_pay.putExtra("businesstypenm", title);
                startActivity(intent_pay);

                break;

            // Confirm button of the upgrade prompt. isReset makes the return from the upgrade
            // screen refresh prices.
            case R.id.text_dialog_define_go:
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                isReset = true;
                ActivityUtil.getInstance().onNext(CarOrderActivity.this, MemberActivateActivity.class, "viplevel", viplevel);
                break;
            // For drop-off the end is an airport list; other kinds open address search 603.
            // isFirst is set so the com leg is measured again after the pick.
            case R.id.text_car_end_add:
                if (tag == 1) {
                    showDialogTime("airport");
                } else {
                    isFirst = true;
                    getScPlace(603);
                }
                break;
            // The start row and the flight row share this case. Chartered hours open the slot
            // picker, pick-up opens the flight screen (code 612), and other kinds open address
            // search 602.
            case R.id.line_air_detail_car:
            case R.id.text_car_start_add:
                if (tag == 2) {
                    showDialogTime("bus");

                } else if (tag == 4) {
                    isReset = false;

                    Intent intent = new Intent(this, AirFlightActivity.class);
                    startActivityForResult(intent, 612);
                } else {
                    isFirst = true;
                    getScPlace(602);
                }
                break;
            // Requires login and at least one car, then opens the upgrade prompt whatever the
            // current level.
            case R.id.rela_vip_into:
                isReset = true;
                isLogin = SharedPreferencesUtils.getBoolean(this, "userInfo", "isLogin", false);
                if (!isLogin) {
                    ActivityUtil.getInstance().onNext(CarOrderActivity.this, LoginVerActivity.class);
                    return;
                }
                if (cartypelist.size() < 1) {
                    ToastUtil.showToast("暂无合适车辆!");
                    return;
                }
                LogUtil.e("111111", levelstand);
                show("为了您的乘车安全,请升级为普通会员，方可乘车！是否前往升级会员？");

                break;
            // Logged-in users get the passenger screen preloaded with the current choice, and the
            // result returns with code 103. Logged-out users go to login and get a refresh on
            // return.
            case R.id.line_select_per_num:
                if (isLogin) {
                    Intent intent_per = new Intent(this, PassengerActivity.class);
                    intent_per.putExtra("title", "乘车人信息");
                    if (!TextUtils.isEmpty(name)) {
                        intent_per.putExtra("name", name);
                        intent_per.putExtra("numcell", numcell);

                    }
                    if (!TextUtils.isEmpty(nick)) {
                        intent_per.putExtra("nick", nick);
                    }
                    startActivityForResult(intent_per, 103);

                } else {
                    isReset = true;
                    ActivityUtil.getInstance().onNext(CarOrderActivity.this, LoginVerActivity.class);
                }
                break;
            // Start picker with a delayCount of 1.
            case R.id.line_start_day:
                showWeekBottoPopupWindow("start", current_year, current_hours, current_mins, 1, false, true, true);
                break;
            // Pick-up uses the wait-time list; other kinds use the single date and time wheel.
            case R.id.line_select_time:
                if (tag == 4)
                    showDialogTime("bus");
                else
                    showWeekBottoPopupWindow("else", current_year_else, current_hours_else, current_mins_else, 0, false, false, false);

                break;
            // Checks run in this order: login, car list, member level, agreement. For example,
            // viplevel 1 against levelstand 2 stops at the upgrade prompt before the agreement
            // check.
            case R.id.btn_order_into:
                isLogin = SharedPreferencesUtils.getBoolean(this, "userInfo", "isLogin", false);

                if (!isLogin) {
                    isReset = true;
                    ActivityUtil.getInstance().onNext(CarOrderActivity.this, LoginVerActivity.class);
                    return;
                }
                if (cartypelist.size() < 1) {
                    ToastUtil.showToast("暂无合适车辆!");
                    return;
                }
                if (viplevel < levelstand) {

                    show("为了您的乘车安全,请升级为普通会员，方可乘车！是否前往升级会员？");
                    return;
                }
                // agreelimo equal to 1 means the agreement is already on file, so the local tick
                // is not needed.
                if (isLogin && agreelimo != 1 && !isAgree) {
                    ToastUtil.showToast("请勾选《尊行出行服务协议》");
                    return;
                }

                intoOrder();
                break;
            // The coupon screen receives the JSON of the last reply and a tag of 2.
            case R.id.line_car_order_into_Quan:
                if (carFilterInfo == null) {
                    ToastUtil.showToast("暂无可用优惠券!");
                    return;
                }
                ActivityUtil.getInstance().onNext(this, CouponActivity.class, "carFilterInfo", ordercouponlist, "tag", 2);
                break;
        }
    }

    /**
     * Builds a centered prompt with two buttons. The width is set to four fifths of the screen
     * width with integer division first: 1080 gives 864, and 1079 gives 860.
     */
    private void show(String title) {
        if (dialog != null) {
            dialog = null;
        }
        dialog = new Dialog(this, R.style.AnimationPreview);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_common_dialog_judge, null);

        text_dialog_title = view.findViewById(R.id.text_dialog_title);
        text_dialog_title.setText(title);
        view.findViewById(R.id.text_dialog_define_go).setOnClickListener(CLICK_PROXY);
        view.findViewById(R.id.text_dialog_cancel).setOnClickListener(CLICK_PROXY);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = point.x / 5 * 4;
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Nulls the field on dismiss so the next show starts from scratch.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (CarOrderActivity.this.dialog != null) {
                    CarOrderActivity.this.dialog.dismiss();
                    CarOrderActivity.this.dialog = null;
                }
            }
        });
    }

    /**
     * A successful search goes to the handler for the leg that isFirst names. Any other result
     * shows a toast; if the failed search was the com leg, the main leg is retried without it. A
     * failed main leg leaves distance as it was and does not request new prices.
     */
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

        if (drivingRouteResult != null && drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            if (isFirst) {
                routeLinesInit.clear();
                routeLinesInit.addAll(drivingRouteResult.getRouteLines());
                getLongRouteInit();
            } else {
                routeLines.clear();
                routeLines.addAll(drivingRouteResult.getRouteLines());
                getLongRoute();

            }
        } else if (drivingRouteResult != null && drivingRouteResult.error == SearchResult.ERRORNO.PERMISSION_UNFINISHED) {
            ToastUtil.showToast("请开启定位!");
        } else {

            ToastUtil.showToast("抱歉，未找到结果");
            if (isFirst) {
                isFirst = false;
                getDistance();
            }
        }

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    /**
     * Clears isReset so returning from address search does not double-refresh in onResume. The
     * shared intent carries the request code, a prompt string and the region.
     */
    private void getScPlace(int code) {
        isReset = false;
        if (code == 602) {
            intent.putExtra("requestCode", code);
            intent.putExtra("locInfo", getString(R.string.select_from_place));
            intent.putExtra("region", region);
        } else if (code == 603) {
            intent.putExtra("requestCode", code);
            intent.putExtra("locInfo", getString(R.string.select_end_place));
            intent.putExtra("region", region);
        }
        startActivityForResult(intent, code);
    }


    /**
     * Validates the visible labels before sending. An empty start is silent for chartered hours,
     * where that row holds the time slot; an empty end uses the start prompt for that kind. Every
     * kind except rental must have a time other than the placeholder.
     */
    private void intoOrder() {
        if (TextUtils.isEmpty(textCarStartAdd.getText().toString())) {
            if (tag != 2)
                ToastUtil.showToast("请选择起始地址");
            return;
        }
        if (TextUtils.isEmpty(textCarEndAdd.getText().toString())) {
            if (tag == 2)
                ToastUtil.showToast("请选择起始地址");
            else
                ToastUtil.showToast("请选择目的地");
            return;
        }
        if (tag != 3) {
            if ("预约时间".equals(textSelectTime.getText().toString())) {
                ToastUtil.showToast("请选择预约时间");
                return;
            }
        }
        // With no passenger picked, a logged-in user's own phone and name from the last reply are
        // used.
        if (TextUtils.isEmpty(numcell) && isLogin) {
            numcell = memberPhone;
            name = memberName;
        }

        remarks = editRemark.getText().toString().trim();
        postMode = 2;
        post();
    }


    /**
     * Serializes the current name and phone as one passenger into orderpassengerlist with
     * CommonUtil.
     */
    private void setPassenger() {

        OrderPassengerList list = new OrderPassengerList();
        list.setName(name);
        list.setPhone(numcell);
        orderpassengerlist = new CommonUtil().getObjectStr(new Gson(), list);

    }

    /**
     * Routes results by request code: 103 passenger, 602 start address, 603 end address, 612
     * flight, 703 remark. A null data intent returns before any of them, and before super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        if (requestCode == 103) {
            isLogin = SharedPreferencesUtils.getBoolean(this, "userInfo", "isLogin", false);

            // An empty name restores the previous label and keeps the old numcell and name.
            if (TextUtils.isEmpty(data.getStringExtra("name"))) {
                textSelectPerNum.setText(person_info);
                if (!isLogin) {
                    return;
                }
            } else {
                // A nick, when given, is what the label shows and what person_info keeps.
                if (TextUtils.isEmpty(data.getStringExtra("nick"))) {
                    textSelectPerNum.setText(data.getStringExtra("name"));

                    person_info = data.getStringExtra("name");

                } else {
                    textSelectPerNum.setText(data.getStringExtra("nick"));
                    nick = data.getStringExtra("nick");

                    person_info = data.getStringExtra("nick");


                }
                numcell = data.getStringExtra("numcell");
                name = data.getStringExtra("name");
            }
        }

        // An empty pick only clears isFirst. Otherwise the new start text and coordinates are
        // stored and the route is measured again, starting from the com leg because the click set
        // isFirst.
        if (requestCode == 602) {
            if (TextUtils.isEmpty(data.getStringExtra("name"))) {
                isFirst = false;
                return;
            }
            start_add = data.getStringExtra("name");
            textCarStartAdd.setText(start_add);

            tip = data.getIntExtra("tip", 0);
            longStart = data.getDoubleExtra("sendtolng", 0.0);
            latStart = data.getDoubleExtra("sendtolat", 0.0);
            setView(textCarStartAdd, textCarStartAddDetail, start_add);
            getDistance();
        } else if (requestCode == 603) {
            if (TextUtils.isEmpty(data.getStringExtra("name"))) {
                isFirst = false;
                return;
            }
            end_add = data.getStringExtra("name");
            textCarEndAdd.setText(end_add);
            tip = data.getIntExtra("tip", 0);
            setView(textCarEndAdd, textCarEndAddTip, end_add);

            longEnd = data.getDoubleExtra("sendtolng", 0.0);
            latEnd = data.getDoubleExtra("sendtolat", 0.0);
            // Chartered hours plan no route, so a new place goes straight to a full price request.
            if (tag == 2) {
                isResh = true;

                getData();
            } else
                getDistance();
        }
        // With no airport returned, the flight summary row stays shown and nothing changes.
        if (requestCode == 612) {


            if (TextUtils.isEmpty(data.getStringExtra("airport"))) {
                lineCarOrderAdd.setVisibility(View.GONE);
                lineAirDetailCar.setVisibility(View.VISIBLE);
                return;
            }
            airport = data.getStringExtra("airport");
            terminalno = data.getStringExtra("terminalno");
            flightno = data.getStringExtra("flightno");
            flighttime = data.getStringExtra("flighttime");
            flighttimeinfo = data.getStringExtra("flighttimeinfo");
            airportcode = data.getStringExtra("airportcode");
            textAirPlaneCar.setText(airport);
            textAirPlaneAddTimeCar.setText(flighttimeinfo);
            textCarStartAdd.setText(airport);
            // The new flight's airport is the start: its coordinates come from the cached base data,
            // and the leg from the company is measured again when there is one.
            try {
                airportList.clear();
                airportList.addAll(gson.fromJson(DataCacheMaker.get(this, "base_data"), BaseDateInfo.class).getData().getAirport());
            } catch (Exception ignore) {
            }
            // The refreshed list is searched for the returned airport code to place the start
            // point.
            setLonALat();
            if (latCom > 0 && longCom > 0) {
                isFirst = true;
            }
            getDistance();

        }
        // An empty returned remark keeps the current one.
        if (requestCode == 703) {
            if (TextUtils.isEmpty(data.getStringExtra("str"))) {
                return;
            }
            remarks = data.getStringExtra("str");
            editRemark.setText(remarks);
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Moves the start point to the first airport whose code equals airportcode; with no match, the
     * old coordinates stay.
     */
    private void setLonALat() {
        for (int i = 0; i < airportList.size(); i++) {
            if (TextUtils.equals(airportList.get(i).getCode(), airportcode)) {
                latStart = StringUtil.toDouble(airportList.get(i).getLat());
                longStart = StringUtil.toDouble(airportList.get(i).getLng());
                break;
            }
        }

    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    /**
     * Tip 1 or 2 replaces the main label with the home or com text and puts the address on the
     * detail line; other values hide the detail line. The parameter shadows the start_add field.
     */
    private void setView(TextView textInfo, TextView textTip, String start_add) {
        switch (tip) {
            case 1:
                textTip.setVisibility(View.VISIBLE);
                textInfo.setText(homeTip);
                textTip.setText(start_add);
                break;
            case 2:
                textTip.setVisibility(View.VISIBLE);
                textInfo.setText(comTip);
                textTip.setText(start_add);
                break;
            default:
                textTip.setVisibility(View.GONE);

        }
    }

    /**
     * tip selects which fields a pick updates: "start", "end", or anything else for the single
     * time. Because the dialog is built only when dialogUtil is null, the other arguments are
     * ignored while an earlier picker still exists.
     */
    public void showWeekBottoPopupWindow(String tip, int year, int hours, int mins, int delayCount, boolean isMonth, boolean isSelectmins, boolean isMouth) {
        if (dialogUtil == null) {
            dialogUtil = new DialogUtil(this, tip, false, null, isMouth, year, hours, mins, delayCount, isSelectmins, 0.455);
        }
        dialogUtil.show();
        dialogUtil.setOnItemClickListener(new DialogUtil.OnItemClickListener() {
            @Override
            public void onItemClick(View v, boolean UI, WheelWeekMain wheelWeekMain) {
                wheelWeekMainDate = wheelWeekMain;
                // This branch applies an end date only when isMonth is set, as it is for the end
                // picker opened automatically after a start pick; either way the picker is closed.
                if (UI) {
                    if (isMonth) {
                        endDayTime = wheelWeekMainDate.getDayTime().toString();
                        textEndDay.setText(DateUtils.formateStringH(endDayTime, "MM-dd"));
                        endDayTime = wheelWeekMainDate.getTime().toString();
                        textEndH.setText(endDayTime);
                        allEndTime = wheelWeekMainDate.getTimeAll();
                        int countDay = DateUtils.daysBetween(DateUtils.strToDateLong(allEndTime), DateUtils.strToDateLong(allBeginTime));
                        textCountDay.setText(String.valueOf(countDay) + "天");
                        if (isMonth) {
                            current_year_end = 6;
                            current_hours_end = 10;
                            current_mins_end = 1;
                        } else {
                            current_year_end = wheelWeekMainDate.getCurrentYear();
                            current_hours_end = wheelWeekMainDate.getCurrentHours();
                            current_mins_end = wheelWeekMainDate.getCurrentMins();

                        }

                    }
                    if (dialogUtil != null) {
                        dialogUtil.close();
                        dialogUtil = null;
                    }
                } else {
                    // A start pick stores the begin labels and reservation values and counts the
                    // days to the current end. The picker is closed before a possible end picker
                    // opens, so that one is built new.
                    if (tip.equals("start")) {
                        beginDayTime = wheelWeekMainDate.getDayTime().toString();
                        textStartDay.setText(DateUtils.formateStringH(beginDayTime, "MM-dd"));
                        beginTime = wheelWeekMainDate.getTime().toString();
                        textStartH.setText(beginTime);
                        allBeginTime = wheelWeekMainDate.getTimeAll();
                        allEndStartTime = allBeginTime;
                        reservetime = wheelWeekMainDate.getdateListHh();
                        reservedate = wheelWeekMainDate.getdateListAll();
                        int countDay = DateUtils.daysBetween(DateUtils.strToDateLong(allEndTime), DateUtils.strToDateLong(allBeginTime));
                        current_year = wheelWeekMainDate.getCurrentYear();
                        delayCountEnd = wheelWeekMainDate.getCurrentYear() + 2;
                        current_hours = wheelWeekMainDate.getCurrentHours();
                        current_mins = wheelWeekMainDate.getCurrentMins();

                        if (dialogUtil != null) {
                            dialogUtil.close();
                            dialogUtil = null;
                        }

                        // A positive count keeps the end and sets its year position to 12 minus
                        // the start position; a start at position 4, for example, gives 8. Zero or
                        // less opens the end picker with isMonth true.
                        if (countDay > 0) {
                            current_year_end = 12-current_year ;
                            textCountDay.setText(String.valueOf(countDay) + "天");
                        } else {
                            current_year_end = 6;
                            showWeekBottoPopupWindow("end", current_year_end, current_hours_end, current_mins_end, delayCountEnd, true, true, true);
                        }
                        // Prices are requested at once, even while the end picker is open; the end
                        // pick requests them again.
                        isResh = true;
                        getData();

                    } else if (tip.equals("end")) {
                        endDayTime = wheelWeekMainDate.getDayTime().toString();
                        textEndDay.setText(DateUtils.formateStringH(endDayTime, "MM-dd"));
                        endDayTime = wheelWeekMainDate.getTime().toString();
                        textEndH.setText(endDayTime);
                        allEndTime = wheelWeekMainDate.getTimeAll();
                        reservetime = wheelWeekMainDate.getdateListHh();
                        reservedate = wheelWeekMainDate.getdateListAll();
                        int countDay = DateUtils.daysBetween(DateUtils.strToDateLong(allEndTime), DateUtils.strToDateLong(allBeginTime));
                        textCountDay.setText(String.valueOf(countDay) + "天");
                        if (isMonth) {
                            current_year_end = 6;
                            current_hours_end = 10;
                            current_mins_end = 1;
                        } else {
                            current_year_end = wheelWeekMainDate.getCurrentYear();
                            current_hours_end = wheelWeekMainDate.getCurrentHours();
                            current_mins_end = wheelWeekMainDate.getCurrentMins();

                        }
                        isResh = true;
                        getData();
                        if (dialogUtil != null) {
                            dialogUtil.close();
                            dialogUtil = null;
                        }

                    } else {

                        // Single time: the label drops the week part via DateUtils.delectWeek, and
                        // the _else positions are kept for the next open.
                        order_time = DateUtils.delectWeek(wheelWeekMainDate.getDateListTime().toString());
                        textSelectTime.setText(order_time);
                        reservetime = wheelWeekMainDate.getdateListHh();
                        reservedate = wheelWeekMainDate.getdateListAll();
                        current_year_else = wheelWeekMainDate.getCurrentYear();
                        current_hours_else = wheelWeekMainDate.getCurrentHours();
                        current_mins_else = wheelWeekMainDate.getCurrentMins();
                        isResh = true;
                        getData();
                        if (dialogUtil != null) {
                            dialogUtil.close();
                            dialogUtil = null;
                        }

                    }
                }


            }
        });
    }


    /**
     * Opens a list picker with a new DialogUtil each time, using the rows from setData; what a
     * pick means depends on tag.
     */
    private void showDialogTime(String type) {

        DialogUtil dialogUtiltime = new DialogUtil(this, type, true, setData(), false, -1, -1, -1, -1, false, 0.455);
        dialogUtiltime.show();

        dialogUtiltime.setOnItemClickListener(new DialogUtil.OnItemClickListener() {
            @Override
            public void onItemClick(View v, boolean UI, WheelWeekMain wheelWeekMain) {
                wheelWeekMainDate = wheelWeekMain;
                if (UI) {

                    dialogUtiltime.close();
                } else {
                    // Pick-up: a row built as the prefix, three spaces, 30, three spaces and the
                    // suffix gives order_time without spaces and waittime "30".
                    if (tag == 4) {
                        order_time = wheelWeekMainDate.getTimeQ().replace(" ", "");
                        waittime = wheelWeekMainDate.getTimeQ().replace(" ", "").replace("航班到达后", "").replace("分钟", "");

                        textSelectTime.setText(order_time);
                        isResh = true;
                        getData();
                        dialogUtiltime.close();
                        return;
                    }
                    // Chartered hours: a slot containing "4" sets reservedays to 0.5 and one
                    // containing "8" sets it to 1, checked in that order. The blank rows leave it
                    // unchanged.
                    if (tag == 2) {
                        time_qu = wheelWeekMainDate.getTimeQ().toString();
                        if (time_qu.contains("4")) {
                            reservedays = "0.5";
                        } else if (time_qu.contains("8")) {
                            reservedays = "1";

                        }
                        textCarStartAdd.setText(time_qu);
                        isResh = true;
                        getData();
                    }
                    // Drop-off: the picked row index must fall inside airportList. That airport
                    // becomes the end text and end coordinates, and the route is measured again.
                    if (tag == 1 && wheelWeekMainDate.getCurrentItem() < airportList.size()) {
                        terminalno = airportList.get(wheelWeekMainDate.getCurrentItem()).getTerminal();
                        airportcode = airportList.get(wheelWeekMainDate.getCurrentItem()).getCode();
                        airport = airportList.get(wheelWeekMainDate.getCurrentItem()).getName();
                        end_add = airport + terminalno;
                        latEnd = StringUtil.toDouble(airportList.get(wheelWeekMainDate.getCurrentItem()).getLat());
                        longEnd = StringUtil.toDouble(airportList.get(wheelWeekMainDate.getCurrentItem()).getLng());
                        flighttimeinfo = airport + terminalno;
                        textCarEndAdd.setText(end_add);
                        getDistance();
                    }
                    dialogUtiltime.close();
                }

            }
        });
    }

    /**
     * Sends the create-order request, using the coordinates as strings and the fields that getData
     * and setCarDeatl filled. The businesstype switch adds the kind-specific fields, and the reply
     * reaches orderResult through onSuccess.
     */
    private void post() {

        cityid = SharedPreferencesUtils.getString(this, "cityInfo", "cityId", "3101");
        fromlat = String.valueOf(latStart);
        fromlng = String.valueOf(longStart);
        tolat = String.valueOf(latEnd);
        tolng = String.valueOf(longEnd);
        RequestParams requestParams = new RequestParams(this, gson);
        requestParams.setRequestUrl("service/viplimo/api/m.order.rent.create.php");
        requestParams.addParam("ordertype", ordertype);
        requestParams.addParam("cityid", cityid);
        requestParams.addParam("settletype", "1");
        requestParams.addParam("prepayamount", prepayamount);
        requestParams.addParam("businesstype", businesstype);
        requestParams.addParam("passengers", passengers);
        requestParams.addParam("typeid", typeid);
        requestParams.addParam("brandid", brandid);
        requestParams.addParam("passengername", name);
        requestParams.addParam("passengerphone", numcell);
        requestParams.addParam("remarks", remarks);
        requestParams.addParam("priceid", priceid);
        requestParams.addParam("fromlng", fromlng);
        requestParams.addParam("fromlat", fromlat);
        requestParams.addParam("tolng", tolng);
        requestParams.addParam("tolat", tolat);
        requestParams.addParam("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        requestParams.addParam("createuserid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        requestParams.addParam("updateuserid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));

        switch (businesstype) {
            case "1":
                requestParams.addParam("reservedate", reservedate);
                requestParams.addParam("reservetime", reservetime);
                requestParams.addParam("fromlocation", fromlocation);
                requestParams.addParam("tolocation", tolocation);
                requestParams.addParam("distance", distance);
                break;
            case "2":
                requestParams.addParam("reservedate", reservedate);
                requestParams.addParam("reservetime", reservetime);
                requestParams.addParam("fromlocation", fromlocation);
                requestParams.addParam("reservedays", reservedays);
                requestParams.addParam("distance", distance);

                break;
            case "5":
                requestParams.addParam("airport", airport);
                requestParams.addParam("airportcode", airportcode);
                requestParams.addParam("terminalno", terminalno);
                requestParams.addParam("flightno", flightno);
                requestParams.addParam("flighttime", flighttime);
                requestParams.addParam("waittime", waittime);
                requestParams.addParam("tolocation", tolocation);
                requestParams.addParam("distance", distance);
                // flighttime must have at least 11 characters: the first eleven become reservedate
                // and the rest reservetime.
                requestParams.addParam("reservedate", flighttime.substring(0, 11));
                requestParams.addParam("reservetime", flighttime.substring(11, flighttime.length()));
                requestParams.addParam("fromlocation", airport);
                break;
            case "6":
                requestParams.addParam("airport", airport);
                requestParams.addParam("airportcode", airportcode);
                requestParams.addParam("distance", distance);
                requestParams.addParam("terminalno", terminalno);
                requestParams.addParam("tolocation", airport + terminalno);
                requestParams.addParam("reservedate", reservedate);
                requestParams.addParam("reservetime", reservetime);
                requestParams.addParam("fromlocation", fromlocation);

                break;


        }


        presenter.doPost(requestParams, PostOrderResult.class);
    }

    /**
     * Rows for showDialogTime. Drop-off gets airport name plus terminal, in airportList order.
     * Pick-up gets nine wait rows for 10 through 90 minutes. Any other tag gets four rows.
     */
    private List<String> setData() {
        List<String> stringList = new ArrayList<>();
        stringList.clear();
        switch (tag) {
            case 1:
                Gson gson = new Gson();
                try {

                    airportList.clear();
                    String base_data = DataCacheMaker.get(this, "base_data");
                    airportList.addAll(gson.fromJson(base_data, BaseDateInfo.class).getData().getAirport());

                    for (int i = 0; i < airportList.size(); i++) {
                        stringList.add(i, airportList.get(i).getName() + airportList.get(i).getTerminal());
                    }
                } catch (Exception ignore) {
                }

                break;
            case 4:
                for (int i = 10; i < 100; i += 10) {
                    stringList.add("航班到达后   " + i + "   分钟");
                }
                break;
            default:
                // The loop runs for 4, 8, 12 and 16; only 4 and 8 get labels, and 12 and 16 add a
                // single space each.
                for (int i = 4; i <= 16; i += 4) {

                    if (i == 4) {
                        stringList.add(i + "小时(包含100km)");
                    } else if (i == 8) {
                        stringList.add(i + "小时(包含200km)");
                    } else {
                        stringList.add(" ");
                    }
                }
                break;
        }
        return stringList;

    }

    /**
     * The tag is the request URL; each of the three endpoints has its own branch. A reply without
     * data shows an error toast and changes nothing.
     */
    @Override
    public void onSuccess(String tag, Object o) {
        if (tag.equals("service/viplimo/api/m.order.car.filter.php")) {//获取车型信息
            CarFilterInfo info = (CarFilterInfo) o;
            if (info.getData() == null) {
                ToastUtil.showToast("数据错误");
                return;
            }
            carFilterInfo = info;
            ordercouponlist = CommonUtil.toJsonString(gson, o);
            dataStr = CommonUtil.toJsonString(gson, o);
            updateCarInfo();
        } else if (tag.equals("service/viplimo/api/m.order.rent.create.php")) {
            PostOrderResult postOrderResult = (PostOrderResult) o;
            if (postOrderResult.getData() == null) {
                ToastUtil.showToast("数据错误");
                return;
            }
            orderResult(postOrderResult.getData());

        } else if (tag.equals("service/base/api/m.member.get.php")) {
            UserInfo userInfo = (UserInfo) o;
            if (userInfo.getData() == null) {
                ToastUtil.showToast("数据错误");
                return;
            }
            updateUseInfo(userInfo.getData());
        }

    }

    /**
     * agreelimo equal to 1 hides the agreement row and ends the repeated member lookups. Any other
     * value shows the row and sets type back to 0, so the next car reply fetches the member record
     * again.
     */
    private void updateUseInfo(UserInfo.DataBean dataBean) {
        try {
            agreelimo = StringUtil.toDouble(dataBean.getAgreelimo());
            if (agreelimo == 1) {
                type = 1;
                ll_zun_clasue.setVisibility(View.GONE);

            } else {
                type = 0;
                ll_zun_clasue.setVisibility(View.VISIBLE);

            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Opens the detail screen for the new order id and finishes, so going back does not return to
     * this form.
     */
    private void orderResult(PostOrderResult.DataBean data) {
        orderid = data.getOrderid();
        Intent intent = new Intent(this, OrderDetailsActivity.class);
        intent.putExtra("orderid", orderid);
        startActivity(intent);
        finish();
    }


    /**
     * Error code 5 with a message sends the user to login and refreshes prices on return. Other
     * messages are shown as toasts, and an empty message shows the code itself.
     */
    @Override
    public void showMsg(String tag, int errorCode, String errorinfo) {

        if (!TextUtils.isEmpty(errorinfo)) {
            if (errorCode == 5) {

                isReset = true;
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
            } else {
                ToastUtil.showToast(errorinfo);
            }

        } else {

            ToastUtil.showToast(String.valueOf(errorCode));
        }
    }

    /**
     * setBase runs first so that setLe has the cached levels. With no cars, both reward rows are
     * hidden and their flags zeroed. Otherwise a full refresh restarts at car 0 and rebuilds the
     * carousel, and setCarDeatl shows the selected car.
     */
    private void updateCarInfo() {
        setBase();
        cartypelist.clear();
        cartypelist.addAll(carFilterInfo.getData().getCartypelist());
        if (isLogin) {
            memberPhone = carFilterInfo.getData().getPhone();
            memberName = carFilterInfo.getData().getMembername();
        }
        viplevel = carFilterInfo.getData().getViplevel();
        if (viplevel < 2) {
            Glide.with(this).load(vipopen_url).into(imageVipRuleInto);
            relaVipInto.setVisibility(View.VISIBLE);
        } else {
            relaVipInto.setVisibility(View.GONE);

        }
        setLe();
        if (cartypelist.size() < 1) {
            ToastUtil.showToast("暂无可用车型");
            pointuseable = 0;
            bonususeable = 0;
            relaIntreZun.setVisibility(View.GONE);
            relaRedPacketZun.setVisibility(View.GONE);
        } else {
            if (isResh) {

                selectCarPosition = 0;
                setCarImage();
                initImageCar();
            }
            setCarDeatl(selectCarPosition);

        }

        LogUtil.e("11111", vipopen_url);

        // The member lookup runs while type is 0; see the type field.
        if (type == 0) {
            type = 1;
            getInfo();
        }
    }

    /**
     * levelstand becomes the smallest levelid in the cached list; for example, levels 3, 1 and 2
     * give 1. An empty list leaves it unchanged.
     */
    private void setLe() {
        if (viplevelBeanList.size() > 0) {
            levelstand = viplevelBeanList.get(0).getLevelid();
            for (int i = 0; i < viplevelBeanList.size(); i++) {
                if (levelstand > viplevelBeanList.get(i).getLevelid()) {
                    levelstand = viplevelBeanList.get(i).getLevelid();
                }
            }
        }


    }
}
