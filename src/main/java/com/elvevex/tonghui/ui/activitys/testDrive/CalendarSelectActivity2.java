/*
 * Lets the user pick a pickup and a return date and time for a car from a month-by-month scrolling
 * calendar. It runs in one of two modes set by the sourece intent extra: mode 1 hands the chosen
 * times back to the caller as an activity result, while mode 2 checks free hours, prices the
 * rental with the server and opens the order screen. On start, a worker thread turns the car's
 * JSON schedule into month buckets of day cells, and the main-thread handler swaps them into
 * listData, which the single adapter reads. A tap on a cell records its month and day index, then
 * a wheel dialog picks the hour and minute, and selectTag decides whether the result becomes
 * workdayf (pickup) or workdayt (return). After each choice the cells' selectstatus flags are
 * repainted (3 pickup, 4 return, 2 between, 1 otherwise), and server replies are told apart by
 * request URL in onSuccess.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.CalcSimpleInfo;
import com.elvevex.tonghui.model.entity.CarDetaiInfo;
import com.elvevex.tonghui.model.entity.CarFreeTime;
import com.elvevex.tonghui.model.entity.CarlendarInfo;
import com.elvevex.tonghui.model.entity.ReturnTimeInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.adapter.CarCalendarOutAdapter2;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.LoadingDialog;
import com.elvevex.tonghui.widget.wheelUtil.DateUtils;
import com.elvevex.tonghui.widget.wheelUtil.OnWheelScrollListener;
import com.elvevex.tonghui.widget.wheelUtil.ScreenInfo;
import com.elvevex.tonghui.widget.wheelUtil.WheelView;
import com.elvevex.tonghui.widget.wheelUtil.WheelWeekMain;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements AppView2 so AppPresenter2 can hand replies back through onSuccess and messages
 * through showMsg. The activity is also the click listener for its own views and for the dialog
 * buttons, so onClick tells them apart by view id.
 */
public class CalendarSelectActivity2 extends BaseFullScreenActivity implements AppView2 {
    @BindView(R.id.plan_time_calender)
    RecyclerView planTimeCalender;
    @BindView(R.id.btn_data_sure)
    Button btnDataSure;

    protected AppPresenter2<CalendarSelectActivity2> presenter;
    protected Gson gson;

    private String carid = "";
    private String carInfo = "";
    /**
     * Today's date string, compared with cell workday strings to find the today cell when the
     * calendar is built and when a pickup is tapped.
     */
    private String today = DateUtils.currentTimehalf();
    private String rentdesc = "";
    private String brandid = "";
    private String typeid = "";
    private String workdayf = "";
    private String workdayt = "";
    private String freebondterms = "";
    private String storeid = "";
    private String pickupstoreid = "";
    private String priceTotal = "";
    private String priceDes = "";
    private String rentdayrange = "";

    //来源 =1 时将起始时间与结束时间返回来
    private int sourece = 1;

    private CarCalendarOutAdapter2 adapter;

    /**
     * Month buckets shown by the adapter. The adapter was built over this exact list, so it is
     * only cleared and refilled in place, never reassigned.
     */
    private List<CarlendarInfo> listData = new ArrayList<>();

    private LoadingDialog pd;
    /**
     * Filled on the worker thread by getCalendarShowData and passed to the handler, which copies
     * it into listData.
     */
    private List<CarlendarInfo> listDataBean = new ArrayList<>();
    /**
     * Flat, day-by-day list covering whole months, built by getCalendarBaseData and then grouped
     * into months.
     */
    private List<CarDetaiInfo.DataBean.CarinfoBean.SchedulelistBean> schedulelist = new ArrayList<>();
    /**
     * Server schedule of the first car in carInfo. Entry i replaces the generated day at offset i
     * from now, so entry 0 stands for today.
     */
    private List<CarDetaiInfo.DataBean.CarinfoBean.SchedulelistBean> schedulelistInit = new ArrayList<>();
    /**
     * Month index and day index of the latest tapped cell. Day indexes count the leading blank
     * cells. pos1old and pos2old hold the tap before it, so setSelect and setSelectReturn can
     * reset that cell.
     */
    private int pos1 = -1;
    private int pos2 = -1;
    private int pos1old = -1;
    private int pos2old = -1;
    /**
     * 1 while choosing the pickup and 2 while choosing the return. It decides which of
     * selectstartTime and selectendTime a tap fills, which daytype is sent, and what a dialog
     * submit commits.
     */
    private int selectTag = 1;
    private Dialog dialog;
    private WheelWeekMain wheelWeekMainDate;
    private WheelView wheelView_h;
    private WheelView wheelView_m;
    private View inflate;
    private TextView time_select_date;
    private TextView btn_time_select_cancel;
    private TextView btn_time_select_submit;
    /**
     * Hour and minute bounds passed to the wheel picker. startHitem is the first hour offered:
     * normally 9, or startHitemint on today's pickup cell in mode 1, where startHitemint is the
     * hour after the current one, computed while building the calendar. endHitem and endMitem also
     * decide whether today still allows a pickup.
     */
    private int startHitem=9;
    private int startHitemint=9;
    private int startMitem=0;
    private int startMitemint=0;
    private int endHitem=16;
    private int endMitem=45;
    /**
     * Wheel positions last chosen for hour and minute; each new dialog opens on them.
     */
    private int current_house=0;
    private int current_min=0;
    /**
     * Day part (yyyy-MM-dd) of the tapped pickup and return cells. On submit the wheel's hour and
     * minute are appended to form workdayf or workdayt.
     */
    private String selectstartTime="";
    private String selectendTime="";
    /**
     * Created in a field initializer, so it runs on the main thread. It takes the what == 1
     * message from setData's worker, so listData and the adapter are only touched on the UI
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                listData.clear();
                listData.addAll((List<CarlendarInfo>) msg.obj);
                adapter.notifyDataSetChanged();
                if (pd != null && pd.isShowing() && !isFinishing()) {
                    pd.dismiss();
                }
            }
        }
    };
    private List<CarDetaiInfo.DataBean.CarinfoBean> carinfoList = new ArrayList<>();
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_select_time)
    TextView tvSelectTime;
    @BindView(R.id.plan_time_txt_start)
    TextView planTimeTxtStart;
    @BindView(R.id.plan_time_txt_stop)
    TextView planTimeTxtStop;
    @BindView(R.id.ll_take_car)
    LinearLayout llTakeCar;
    @BindView(R.id.tv_take_car)
    TextView tvTakeCar;
    @BindView(R.id.ll_back_car)
    LinearLayout llBackCar;
    @BindView(R.id.tv_back_car)
    TextView tvBackCar;
    /**
     * Number of days ahead of today the calendar must reach; getCalendarBaseData extends it to the
     * end of that month.
     */
    private int allDay = 270;
    /**
     * Month and day index of the pickup cell and the return cell, -1 when unset. Day indexes
     * include the leading blank cells, because getCalendarShowData shifts them by the month's
     * padding.
     */
    private int takePosition1 = -1;
    private int takePosition2 = -1;
    private int returnOPosition1 = -1;
    private int returnOPosition2 = -1;
    @BindView(R.id.tv_reserved_price)
    TextView tvReservedPrice;
    @BindView(R.id.tv_reserved_des)
    TextView tvReservedDes;
    @BindView(R.id.tv_reserved_date)
    TextView tvReservedDate;
    /**
     * 指定日期限制
     */
    private List<ReturnTimeInfo.DataBean.DaylistBean> daylist = new ArrayList<>();
    /**
     * Working list used while return availability is rewritten. It holds the same CarlendarInfo
     * objects as listData, so edits made through it change the cells listData shows.
     */
    private List<CarlendarInfo> listcarreturn = new ArrayList<>();
    private List<CarFreeTime.DataBean.TimelistBean> timelist =new ArrayList<>();
    /**
     * Two-digit hour strings offered by the wheel in mode 2. Only the freetime reply fills this
     * list, so in mode 1 it stays empty.
     */
    private List<String> dateListHh=new ArrayList<>();
    /**
     * Stays true until the first return submit in mode 2. The price reply for times passed in by
     * the intent therefore only updates the price text and does not commit a return or repaint
     * cells.
     */
    private boolean init=true;
    /**
     * Parses carInfo into carinfoList and copies the first car's schedule into schedulelistInit.
     * With empty carInfo, or when parsing or indexing throws (an empty car list included),
     * schedulelistInit keeps its previous content.
     */
    private void initGetData() {
        if (carInfo == null || carInfo.isEmpty()) {
            return;
        }
        try {
            carinfoList.clear();
            carinfoList.addAll(gson.fromJson(carInfo, CarDetaiInfo.class).getData().getCarinfo());
            if (carinfoList.get(0).getSchedulelist() != null) {
                schedulelistInit.clear();
                schedulelistInit.addAll(carinfoList.get(0).getSchedulelist());
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar;
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }
    /**
     * sourece and carInfo are read before setData because the worker thread reads both. initRe
     * must run before setData too, since the handler notifies the adapter that initRe creates.
     */
    @Override
    protected void initView() {
        presenter = new AppPresenter2<>(this, this);
        gson = new Gson();
        pd = new LoadingDialog.Builder(this)
                .setCancelable(false)
                .setMessage("正在加载...")
                .create();
        // sourece defaults to 1 when the extra is absent.
        sourece = getIntent().getIntExtra("sourece",1);
        carInfo = getIntent().getStringExtra("carInfo");
        initRe();
        setData();
        carid = getIntent().getStringExtra("carid");
        rentdesc = getIntent().getStringExtra("rentdesc");
        storeid = getIntent().getStringExtra("storeid");
        brandid = getIntent().getStringExtra("brandid");
        typeid = getIntent().getStringExtra("typeid");
        workdayf = StringUtil.nullToEmpty(getIntent().getStringExtra("workdayf"));
        workdayt = StringUtil.nullToEmpty(getIntent().getStringExtra("workdayt"));
        pickupstoreid = getIntent().getStringExtra("pickupstoreid");
        freebondterms = getIntent().getStringExtra("freebondterms");
        setBtn();
        // In mode 2, when a return time was passed in, the existing range is priced. init is still
        // true, so onSuccess only fills the price fields.
        if (!TextUtils.isEmpty(workdayt) && sourece == 2) {
            getPrice(workdayt);
        }
        setAppBarTitle("选择时间");
        setAppBarRightTitle(R.string.clear);
        setNavigationBarBackgroundColor(getResources().getColor(R.color.white));
        imgAppBarLeft.setImageDrawable(getResources().getDrawable(R.drawable.arrow_left_icon));
        setClearView();
        // A tap stores the cell's month and day index and keeps the previous tap in pos1old and
        // pos2old. It records the cell's day as pickup or return according to selectTag.
        adapter.setOnItemClickListener(new CarCalendarOutAdapter2.OnItemClickListener() {
            @Override
            public void onItemFirstClick(int pos1, int pos2) {
                pos1old = CalendarSelectActivity2.this.pos1;
                pos2old = CalendarSelectActivity2.this.pos2;
                CalendarSelectActivity2.this.pos1 = pos1;
                CalendarSelectActivity2.this.pos2 = pos2;
                switch (selectTag) {
                    case 1:
                        selectstartTime=listData.get(CalendarSelectActivity2.this.pos1).getData().get(CalendarSelectActivity2.this.pos2).getWorkday();
                        break;
                    case 2:
                        selectendTime=listData.get(CalendarSelectActivity2.this.pos1).getData().get(CalendarSelectActivity2.this.pos2).getWorkday();
                        break;
                    default:
                        break;
                }
                // Mode 1 opens the wheel at once; on today's pickup cell the hour wheel starts at
                // the next hour (at 14:30 startHitemint is 15), otherwise at 9. Mode 2 first asks
                // the server for free hours and opens the dialog from onSuccess.
                if(sourece == 1){
                    if(selectstartTime.equals(today)&&selectTag==1) {
                        startHitem=startHitemint;
                    }else{
                        startHitem=9;
                    }
                    dialogDate();
                }else if (sourece == 2) {
                    getCarFreetime();
                }
            }
        });
        planTimeCalender.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The month header is updated only when scrolling stops, from the first visible
                // bucket. The bounds check skips NO_POSITION (-1) and indexes beyond the current
                // list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager =
                            planTimeCalender.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {

                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        //获取最后一个可视的item
                        int lastItemPosition = linearManager.findLastVisibleItemPosition();
                        //获取第一个可视的item
                        int firstItemPosiyion = linearManager.findFirstVisibleItemPosition();
                        if (firstItemPosiyion < listData.size() && firstItemPosiyion > -1) {
                            tvMonth.setText(DateUtils.getTransformString(DateUtils.parseDate(listData.get(firstItemPosiyion).getMonth(),"yyyy-MM"),"yyyy年MM月"));
                        }
                    }
                }
            }
        });
        // Shows the current month before the calendar data arrives.
        tvMonth.setText(DateUtils.getTransformString(DateUtils.parseDate(DateUtils.currentTimehalf(),"yyyy-MM-dd"),"yyyy年MM月"));
        llTakeCar.setOnClickListener(this);
        llBackCar.setOnClickListener(this);
        txtAppBarRight.setOnClickListener(this);
        imgAppBarLeft.setOnClickListener(this);
        btnDataSure.setOnClickListener(this);
    }

    /**
     * Refreshes the bottom bar for the mode. With a return time, mode 1 shows the rental length
     * label and mode 2 shows priceTotal and priceDes from the last price reply. With no return
     * time, both modes show rentdesc in the larger dark style.
     */
    private void setBtn() {
        if (sourece == 1) {
            btnDataSure.setText(R.string.define);
            tvReservedPrice.setVisibility(View.GONE);
            if (TextUtils.isEmpty(workdayt)) {
                tvReservedDate.setVisibility(View.GONE);
                tvReservedDes.setTextColor(getResources().getColor(R.color.gray_393d3f));
                tvReservedDes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvReservedDes.setText(rentdesc);
            } else {
                tvReservedDate.setVisibility(View.VISIBLE);
                tvReservedDes.setTextColor(getResources().getColor(R.color.gray_6e7376));
                tvReservedDes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tvReservedDes.setText(R.string.total);
            }
        } else if (sourece == 2) {
            btnDataSure.setText(R.string.immediately_order);
            tvReservedDate.setVisibility(View.GONE);
            if (TextUtils.isEmpty(workdayt)) {
                tvReservedDes.setTextColor(getResources().getColor(R.color.gray_393d3f));
                tvReservedDes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvReservedDes.setText(rentdesc);
            } else {
                tvReservedPrice.setVisibility(View.VISIBLE);
                tvReservedPrice.setText("¥" + priceTotal);
                tvReservedDes.setTextColor(getResources().getColor(R.color.gray_6e7376));
                tvReservedDes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tvReservedDes.setText(priceDes);
            }
        }
    }

    /**
     * The clear action is enabled only when either time is set; the header text is then refreshed.
     */
    private void setClearView() {
        if (workdayt.isEmpty() && workdayf.isEmpty()) {
            txtAppBarRight.setClickable(false);
            txtAppBarRight.setTextColor(getResources().getColor(R.color.gray_6e7376));
        } else {
            txtAppBarRight.setClickable(true);
            txtAppBarRight.setTextColor(getResources().getColor(R.color.gold_ccba));
        }
        getHeadView();
    }

    /**
     * Fills the header from workdayf and workdayt, both in yyyy-MM-dd HH:mm form. Only with both
     * set is the duration shown, built from DateUtils.timeDifference called with return then
     * pickup; that text is reused in the bottom bar.
     */
    private void getHeadView() {
        if (!TextUtils.isEmpty(workdayt) && !TextUtils.isEmpty(workdayf)) {
            tvSelectTime.setVisibility(View.VISIBLE);
            Date date = DateUtils.parseDate(workdayf,"yyyy-MM-dd HH:mm");
            Date date1 = DateUtils.parseDate(workdayt,"yyyy-MM-dd HH:mm");
            planTimeTxtStart.setText(DateUtils.getTransformString(date,"MM月dd日 HH:mm"));
            planTimeTxtStop.setText(DateUtils.getTransformString(date1,"MM月dd日 HH:mm"));
            String date_ = StringUtil.getTimeDiff(DateUtils.timeDifference(date1,date));
            tvSelectTime.setText(date_);
            tvReservedDate.setText(date_);
        } else {
            if (!TextUtils.isEmpty(workdayf)) {
                Date date = DateUtils.parseDate(workdayf,"yyyy-MM-dd HH:mm");
                planTimeTxtStart.setText(DateUtils.getTransformString(date,"MM月dd日 HH:mm"));
            } else {
                planTimeTxtStart.setText("请选择取车时间");
            }
            if (!TextUtils.isEmpty(workdayt)) {
                Date date = DateUtils.parseDate(workdayt,"yyyy-MM-dd HH:mm");
                planTimeTxtStop.setText(DateUtils.getTransformString(date,"MM月dd日 HH:mm"));
            } else {
                planTimeTxtStop.setText("请选择还车时间");
            }
            tvSelectTime.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the adapter once over listData. Later updates change listData in place and call
     * notifyDataSetChanged.
     */
    private void initRe() {
        planTimeCalender.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        if (adapter == null) {
            adapter = new CarCalendarOutAdapter2(listData,this);
        }
        planTimeCalender.setAdapter(adapter);
    }

    /**
     * Asks for free hours on the tapped day, with daytype 1 for pickup and 2 for return following
     * selectTag. The reply builds dateListHh and opens the wheel dialog in onSuccess.
     */
    private void getCarFreetime() {
        RequestParams requestParams = new RequestParams(this, gson);
        requestParams.addParam("carid", carid);
        requestParams.addParam("storeid", storeid);
        if (selectTag == 1) {
            requestParams.addParam("rentday", selectstartTime);
            requestParams.addParam("daytype", 1);
        } else if (selectTag == 2) {
            requestParams.addParam("rentday", selectendTime);
            requestParams.addParam("daytype", 2);
        }
        requestParams.setRequestUrl("service/deepdriving/api/m.car.freetime.php");
        presenter.doPost(requestParams, CarFreeTime.class);
    }

    @Override
    protected void initListening() {

    }

    /**
     * Builds a fresh time-picker dialog on each call, seeded with the last wheel positions, the
     * hour bounds and, in mode 2, the free hours in dateListHh. Its buttons route back to onClick,
     * and setInit rewrites the header line after show and whenever either wheel changes.
     */
    private void dialogDate() {
        if (dialog != null) {
            dialog = null;
        }
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(this).inflate(R.layout.time_select_layout, null);
        inflate.findViewById(R.id.line_wheel).setVisibility(View.VISIBLE);
        time_select_date = (TextView) inflate.findViewById(R.id.time_select_date);
        btn_time_select_cancel = (TextView) inflate.findViewById(R.id.btn_time_select_cancel);
        btn_time_select_submit = (TextView) inflate.findViewById(R.id.btn_time_select_submit);
        wheelWeekMainDate = new WheelWeekMain(inflate,false);
        ScreenInfo screenInfo = new ScreenInfo(this);
        wheelWeekMainDate.screenheight = screenInfo.getHeight();
        wheelView_m=wheelWeekMainDate.initDateCarQuTimePicker(this,current_house,current_min,startHitem,startMitem,endHitem,endMitem,dateListHh);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is nine tenths of the screen, with the integer division done first: 1080 px
        // gives 108 * 9 = 972 px.
        lp.width = (point.x / 10) * 9;
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        btn_time_select_cancel.setOnClickListener(this);
        btn_time_select_submit.setOnClickListener(this);
        dialog.show();
        // The header reads the wheels' current values, so it is written only after the picker is
        // built.
        setInit();
        wheelWeekMainDate.setOnItemDClickListener(new WheelWeekMain.OnItemDClickListener() {
            @Override
            public void onItemClick(WheelView view) {
                // Keeping the hour position makes the next dialog reopen on it.
                wheelView_h = view;
                current_house=wheelView_h.getCurrentItem();
                setInit();
            }
        });
        wheelView_m.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                current_min=wheel.getCurrentItem();
                setInit();
            }
        });
    }
    /**
     * Header line of the dialog: the chosen day in yyyy年MM月dd日 form, the wheel's hour:minute, and
     * DateUtils.getWeek's text for that day, using the pickup or return day according to
     * selectTag.
     */
    private void setInit(){
        switch (selectTag){
            case 1:
                time_select_date.setText(DateUtils.getTransformString(DateUtils.parseDate(selectstartTime,"yyyy-MM-dd"),"yyyy年MM月dd日")+" "+ wheelWeekMainDate.getTimeHouC() + ":" + wheelWeekMainDate.getTimeMinC() + " " + DateUtils.getWeek(selectstartTime));
                break;
            case 2:
                time_select_date.setText(DateUtils.getTransformString(DateUtils.parseDate(selectendTime,"yyyy-MM-dd"),"yyyy年MM月dd日") + " " + wheelWeekMainDate.getTimeHouC() + ":" + wheelWeekMainDate.getTimeMinC() + " " + DateUtils.getWeek(selectendTime));
                break;
                default:
                    break;
        }
    }
    @Override
    protected void onDestroy() {
        // Dropping the reference makes the pd != null checks in later callbacks skip the dialog.
        super.onDestroy();
        if (pd != null) {
            pd = null;
        }
    }

    /**
     * Shows the loading dialog and rebuilds the whole calendar on a worker thread. The worker
     * parses carInfo, generates the day list, groups it into padded months flagged from workdayf
     * and workdayt, then posts the result to the handler, which fills listData and closes the
     * dialog.
     */
    private void setData() {
        pd.show();
        new Thread() {
            @Override
            public void run() {
                initGetData();
                getCalendarBaseData();
                getCalendarShowData(schedulelist);
                Message msg = new Message();
                msg.obj = listDataBean;
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Groups the flat day list into month buckets in order and sets each day's selectstatus: 3 on
     * the workdayf day, 4 on the workdayt day, 2 between them by DateUtils.between when a return
     * exists, 1 otherwise. Every day gets returnstatus 2. It also records the pickup and return
     * cells' month and day indexes.
     */
    private void getCalendarShowData(List<CarDetaiInfo.DataBean.CarinfoBean.SchedulelistBean> list) {
        // Both strings carry a time part; they are parsed with the date-only pattern and formatted
        // back, so they can be compared with the cells' workday strings.
        Date date1 = DateUtils.parseDate(workdayf,"yyyy-MM-dd");
        Date date2 = DateUtils.parseDate(workdayt,"yyyy-MM-dd");
        String date1Today = DateUtils.getTransformString(date1,"yyyy-MM-dd");
        String date2Return = DateUtils.getTransformString(date2,"yyyy-MM-dd");
        int listsize = list.size();
        listDataBean.clear();
        for (int i = 0; i < listsize; i++) {
            String workday = list.get(i).getWorkday();
            Date date = DateUtils.parseDate(workday,"yyyy-MM-dd");
            String month = DateUtils.Month(workday);
            int size = listDataBean.size();
            CarlendarInfo carlendarInfo = new CarlendarInfo();
            // A new bucket starts on the first day and on each change of month string, so bucket
            // order follows day order.
            if (size == 0) {
                carlendarInfo.setMonth(month);
                listDataBean.add(size,carlendarInfo);
            } else {
                if (size > 0) {
                    if (!TextUtils.equals(month,listDataBean.get(size - 1).getMonth())) {
                        carlendarInfo.setMonth(month);
                        listDataBean.add(size,carlendarInfo);
                    }
                }
            }
            // The last bucket now always has this day's month, so this branch runs for every day.
            int bigsize = listDataBean.size();
            if (TextUtils.equals(month,listDataBean.get(bigsize - 1).getMonth())) {
                // The bucket's list is rebuilt from a copy on each day; benebum is this day's
                // index in the bucket before padding.
                List<CarDetaiInfo.DataBean.CarinfoBean.SchedulelistBean> listbean = new ArrayList<>();
                if (listDataBean.get(bigsize - 1).getData() != null) {
                    listbean.addAll(listDataBean.get(bigsize - 1).getData());
                }
                int benebum = listbean.size();

                // takePosition2 is the unpadded index here; it is shifted once the month's padding
                // is known.
                if (TextUtils.equals(date1Today,workday)) {
                    list.get(i).setSelectstatus(3);
                    takePosition1 = bigsize - 1;
                    takePosition2 = benebum;
                } else if (TextUtils.equals(date2Return,workday)) {
                    list.get(i).setSelectstatus(4);
                    returnOPosition1 = bigsize - 1;
                    returnOPosition2 = benebum;
                } else {
                    if (!workdayt.isEmpty()) {
                        if (DateUtils.between(date2,date,date1)) {
                            list.get(i).setSelectstatus(2);
                        } else {
                            list.get(i).setSelectstatus(1);
                        }
                    } else {
                        list.get(i).setSelectstatus(1);
                    }
                }
                list.get(i).setReturnstatus(2);
                listbean.add(benebum,list.get(i));

                List<CarDetaiInfo.DataBean.CarinfoBean.SchedulelistBean> newlistbean = new ArrayList<>();
                newlistbean.clear();
                int tempmh = StringUtil.toInt(DateUtils.getTransformString(date,"MM"));
                int maxdaymh = DateUtils.getMonthOfDay(StringUtil.toInt(DateUtils.getTransformString(date,"yyyy")),tempmh);
                int tempd = StringUtil.toInt(DateUtils.getTransformString(date,"dd"));
                // on the month's last day, pad its start with empty cells up to the weekday of its first day
                if (tempd == maxdaymh) {
                    // Example: if DateUtils.getWeekInt returns 4 for the bucket's first day, three
                    // blank cells are added and a pickup at unpadded index 9 moves to 12.
                    String workDat_ = listbean.get(0).getWorkday();
                    int week = DateUtils.getWeekInt(workDat_);
                    for (int j = 1; j < week; ++j) {
                        int cnt = newlistbean.size();
                        // Blank cells have an empty workday, which the selection and return loops
                        // check in order to skip them, and they carry the 2 values for status,
                        // pick and returnstatus.
                        CarDetaiInfo.DataBean.CarinfoBean.SchedulelistBean schedulelistBean = new CarDetaiInfo.DataBean.CarinfoBean.SchedulelistBean();
                        schedulelistBean.setSelectstatus(1);
                        schedulelistBean.setWorkday("");
                        schedulelistBean.setStatus("2");
                        schedulelistBean.setPick(2);
                        schedulelistBean.setReturnstatus(2);
                        newlistbean.add(cnt,schedulelistBean);
                    }
                    // The recorded positions are shifted only when the marked cell lies in this
                    // bucket.
                    if (takePosition1 == bigsize - 1) {
                        takePosition2 = takePosition2 + week - 1;
                    }
                    if (returnOPosition1 == bigsize - 1) {
                        returnOPosition2 = returnOPosition2 + week - 1;
                    }
                }
                // Only the last-day pass inserts blanks, so each bucket is padded once.
                newlistbean.addAll(listbean);
                listDataBean.get(bigsize - 1).setData(newlistbean);
            }
        }
    }

    /**
     * Builds the flat day list as day offsets from now. It starts at 1 minus the day of month
     * (from the first server day, else from today) and runs to allDay plus the days left in the
     * month allDay - 1 days ahead. Example: on day 15 with 10 days left in that last month,
     * offsets -14 through 279 give 294 days. Offsets from 0 up to the server list size reuse
     * server entries; all others are generated here.
     */
    private void getCalendarBaseData() {
        int caIniSize = schedulelistInit.size();
        Date time = DateUtils.getTimeDelay(System.currentTimeMillis(),allDay - 1);
        // This local int shadows the today string field, which the loop reaches as this.today.
        int today = 0;
        if (caIniSize > 0) {
            Date todaydata = DateUtils.parseDate(schedulelistInit.get(0).getWorkday(),"yyyy-MM-dd");
            today = StringUtil.toInt(DateUtils.getTransformString(todaydata,"dd"));
        } else {
            Date todaydata = DateUtils.parseDate(DateUtils.currentTimehalf(),"yyyy-MM-dd");
            today = StringUtil.toInt(DateUtils.getTransformString(todaydata,"dd"));
        }
        int year = StringUtil.toInt(DateUtils.getTransformString(time,"yyyy"));
        int month = StringUtil.toInt(DateUtils.getTransformString(time,"MM"));
        int day = StringUtil.toInt(DateUtils.getTransformString(time,"dd"));
        // Days left in that month, so the range ends on a month end.
        int end = DateUtils.getMonthOfDay(year,month) - day;
        List<CarDetaiInfo.DataBean.CarinfoBean.SchedulelistBean> newschedulelist = new ArrayList<>();
        for (int i = -today + 1; i < (allDay + end); i++) {
            CarDetaiInfo.DataBean.CarinfoBean.SchedulelistBean schedulelistBean = new CarDetaiInfo.DataBean.CarinfoBean.SchedulelistBean();
            if (i >= 0 && i < caIniSize) {
                schedulelistBean = schedulelistInit.get(i);
            } else {
                // Generated days start with selectstatus 0; getCalendarShowData later replaces it.
                schedulelistBean.setSelectstatus(0);
                String workday = DateUtils.getAllTimeDelay(System.currentTimeMillis(),i);
                schedulelistBean.setWorkday(workday);
                // In mode 1, generated days from today up to offset 89 get the 1 values (status
                // "1", pick 1, returnstatus 1), with today checked against the time window. Past
                // days, offsets from 90 on, and every generated day in mode 2 get the 2 values.
                if ((sourece == 1) &&(i < 90) && i >= caIniSize) {
                    if (TextUtils.equals(this.today,schedulelistBean.getWorkday())) {
                        Date datecurrent = DateUtils.getTimeDelay(System.currentTimeMillis(),i);
                        // Today's earliest pickup hour is the hour after now. At 16:10 that is 17,
                        // past endHitem, so today closes. At 15:30 it equals 16 and minute 30 lies
                        // in 0..45, so today stays open; at 15:50 it closes. At 07:20 it is 8,
                        // below startHitem (9 unless a tap changed it), so today closes.
                        startHitemint =StringUtil.toInt(DateUtils.getTransformString(datecurrent,"HH"))+1;
                        startMitemint = StringUtil.toInt(DateUtils.getTransformString(datecurrent,"mm"));
                        if(startHitemint>endHitem){
                            schedulelistBean.setPick(2);
                            schedulelistBean.setStatus("2");
                            schedulelistBean.setReturnstatus(2);
                        }else if(startHitemint==endHitem){
                            if((startMitemint>=startMitem&&startMitemint<=endMitem)){
                                schedulelistBean.setPick(1);
                                schedulelistBean.setStatus("1");
                                schedulelistBean.setReturnstatus(1);
                            }else{
                                schedulelistBean.setPick(2);
                                schedulelistBean.setStatus("2");
                                schedulelistBean.setReturnstatus(2);
                            }
                        }else if(startHitemint<endHitem){
                            if((startHitemint>=startHitem)){
                                schedulelistBean.setPick(1);
                                schedulelistBean.setStatus("1");
                                schedulelistBean.setReturnstatus(1);
                            }else{
                                schedulelistBean.setPick(2);
                                schedulelistBean.setStatus("2");
                                schedulelistBean.setReturnstatus(2);
                            }
                        }
                    } else {
                        schedulelistBean.setPick(1);
                        schedulelistBean.setStatus("1");
                        schedulelistBean.setReturnstatus(1);
                    }
                } else {
                    schedulelistBean.setPick(2);
                    schedulelistBean.setStatus("2");
                    schedulelistBean.setReturnstatus(2);
                }
            }
            newschedulelist.add(newschedulelist.size(),schedulelistBean);
        }
        schedulelist.clear();
        schedulelist.addAll(newschedulelist);
    }

    /**
     * Dispatches every registered click by view id: the app bar buttons, the two header tabs, the
     * confirm button, and the dialog's cancel and submit buttons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_app_bar_left:
                finish();
                break;
            case R.id.btn_data_sure:
                // Mode 2 needs both times. A user whose isLogin flag is set in the userInfo
                // preferences goes to the order screen with all selection extras, after
                // ActivityManager is asked to finish any open CarEvaluateActivity and
                // ReserveDetailActivity_2. Otherwise the login screen opens.
                if (sourece == 2) {
                    if (TextUtils.isEmpty(this.workdayf)) {
                        ToastUtil.showToast("请先选择取车时间");
                        return;
                    }
                    if (TextUtils.isEmpty(workdayt)) {
                        ToastUtil.showToast("请选择还车时间");
                        return;
                    }
                    if (SharedPreferencesUtils.getBoolean(this,"userInfo","isLogin",false)) {
                        ActivityManager.getInstance().finishSingleActivityByClass(CarEvaluateActivity.class);
                        ActivityManager.getInstance().finishSingleActivityByClass(ReserveDetailActivity_2.class);
                        Intent intent = new Intent(this,ReserveDetailActivity_2.class);
                        intent.putExtra("storeid", storeid);
                        intent.putExtra("brandid", brandid);
                        intent.putExtra("typeid", typeid);
                        intent.putExtra("planpickuptime", this.workdayf);
                        intent.putExtra("planreturntime", workdayt);
                        intent.putExtra("carInfo", carInfo);
                        intent.putExtra("pickupstoreid", pickupstoreid);
                        intent.putExtra("rentdesc", rentdesc);
                        intent.putExtra("carid", carid);
                        intent.putExtra("freebondterms", freebondterms);
                        startActivity(intent);
                        finish();
                    } else {
                        ActivityUtil.getInstance().onNext(this,LoginVerActivity.class);
                    }
                } else if (sourece == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("workdayf", workdayf);
                    intent.putExtra("workdayt", workdayt);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            // Clear returns to pickup mode with all times and cell positions reset, then rebuilds
            // the calendar from scratch on the worker thread.
            case R.id.txt_app_bar_right:
                selectTag=1;
                this.planTimeTxtStart.setTextColor(getResources().getColor(R.color.gold_ccba));
                this.tvTakeCar.setTextColor(getResources().getColor(R.color.gold_ccba));
                this.planTimeTxtStop.setTextColor(getResources().getColor(R.color.gray_393d3f));
                this.tvBackCar.setTextColor(getResources().getColor(R.color.gray_6e7376));
                planTimeTxtStart.setText("请选择取车时间");
                planTimeTxtStop.setText("请选择还车时间");
                takePosition1 = -1;
                takePosition2 = -1;
                pos1old = -1;
                pos2old = -1;
                workdayf = "";
                selectendTime= "";
                selectstartTime="";
                workdayt = "";
                returnOPosition1 = -1;
                returnOPosition2 = -1;
                setData();
                setClearView();
                setBtn();
                break;
            // Switching back to pickup rebuilds the calendar, so cells again show pickup
            // availability, with selection flags taken from the current workdayf and workdayt.
            case R.id.ll_take_car:
                if (selectTag == 1) {
                    return;
                }
                selectTag = 1;
                this.planTimeTxtStart.setTextColor(getResources().getColor(R.color.gold_ccba));
                this.tvTakeCar.setTextColor(getResources().getColor(R.color.gold_ccba));
                this.planTimeTxtStop.setTextColor(getResources().getColor(R.color.gray_393d3f));
                this.tvBackCar.setTextColor(getResources().getColor(R.color.gray_6e7376));
                setData();
                break;
            case R.id.ll_back_car:
                if (selectTag == 2) {
                    return;
                }
                // A pickup counts as chosen once the start text no longer holds the placeholder
                // prompt, which contains 请选择.
                if (planTimeTxtStart.getText().toString().contains("请选择")) {
                    ToastUtil.showToast("请先选择取车时间");
                    return;
                } else {
                    // Treating the current return cell as the previous tap lets setSelectReturn
                    // clear its 4 marker when a new return is chosen.
                    if (returnOPosition2 != -1) {
                        pos2old = returnOPosition2;
                        pos1old = returnOPosition1;
                    }
                }
                selectTag = 2;
                pd.show();
                getReturnData();
                setBtn();
                this.planTimeTxtStart.setTextColor(getResources().getColor(R.color.gray_393d3f));
                this.tvTakeCar.setTextColor(getResources().getColor(R.color.gray_6e7376));
                this.planTimeTxtStop.setTextColor(getResources().getColor(R.color.gold_ccba));
                this.tvBackCar.setTextColor(getResources().getColor(R.color.gold_ccba));
                break;
            case R.id.btn_time_select_cancel:
                if(dialog!=null){
                    dialog.dismiss();
                    dialog=null;
                }
                break;
            case R.id.btn_time_select_submit:
                if(dialog!=null){
                    dialog.dismiss();
                    dialog=null;
                }
                // Submit in pickup mode fixes workdayf, repaints the pickup cell, moves to return
                // mode and reloads which days can be returns.
                switch (selectTag){
                    case 1:
                        selectTag=2;
                        // Without a tapped day or a wheel, the existing workdayf is shown instead.
                        if (TextUtils.isEmpty(selectstartTime)||wheelWeekMainDate == null) {
                            planTimeTxtStart.setText((workdayf.substring(5,workdayf.length())).replace("-", "月") + "日");
                        } else {
                            workdayf=(selectstartTime) + " " + wheelWeekMainDate.getTimeHouC() + ":" + wheelWeekMainDate.getTimeMinC();
                            // The header drops the year: substring(5) of yyyy-MM-dd leaves MM-dd,
                            // and the dash becomes 月 before 日 and the time are added.
                            planTimeTxtStart.setText(selectstartTime.substring(5,selectstartTime.length()).replace("-","月") + "日" + " " + wheelWeekMainDate.getTimeHouC() + ":" + wheelWeekMainDate.getTimeMinC());
                        }
                        // setSelect must run before getReturnData, because both return paths read
                        // takePosition1 and takePosition2, which setSelect takes from the tap.
                        setSelect();
                        pd.show();
                        getReturnData();
                        setBtn();
                        this.planTimeTxtStart.setTextColor(getResources().getColor(R.color.gray_393d3f));
                        this.tvTakeCar.setTextColor(getResources().getColor(R.color.gray_6e7376));
                        this.planTimeTxtStop.setTextColor(getResources().getColor(R.color.gold_ccba));
                        this.tvBackCar.setTextColor(getResources().getColor(R.color.gold_ccba));
                        break;
                    // Mode 2 commits the return only in the price reply, where init is now false;
                    // mode 1 commits it at once.
                    case 2:
                        if (sourece == 2) {
                            if (!TextUtils.isEmpty(selectendTime)) {
                                if(init){
                                    init=false;
                                }
                                getPrice(selectendTime + " " + wheelWeekMainDate.getTimeHouC() + ":" + wheelWeekMainDate.getTimeMinC());
                            }
                        } else {
                            if (!TextUtils.isEmpty(selectendTime)) {
                                workdayt = (selectendTime) + " " + wheelWeekMainDate.getTimeHouC() + ":" + wheelWeekMainDate.getTimeMinC();
                            }
                            setSelectReturn();
                            setBtn();
                        }
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requests a simple price for pickup at workdayf and return at the given time, both in
     * yyyy-MM-dd HH:mm form. storeid fills both store fields, each with type 1, and memberid comes
     * from the userInfo preferences, empty when absent.
     */
    private void getPrice(String date) {
        RequestParams requestParams = new RequestParams(this, gson);
        requestParams.addParam("carid", carid);
        requestParams.addParam("storeid", storeid);
        requestParams.addParam("planpickuptime",workdayf);
        requestParams.addParam("planreturntime",date);
        requestParams.addParam("pickuptype", 1);
        requestParams.addParam("pickupstoreid", storeid);
        requestParams.addParam("returntype", 1);
        requestParams.addParam("returnstoreid", storeid);
        requestParams.addParam("memberid", SharedPreferencesUtils.getString(this,"userInfo","memberId",""));
        requestParams.setRequestUrl("service/deepdriving/api/m.order.calc.simple.php");
        presenter.doPost(requestParams, CalcSimpleInfo.class);
    }

    /**
     * Moves the return marker to the tapped cell (pos1, pos2). It first resets the previous tap if
     * that cell still shows 4, and resets the cells from the old return back toward the new one
     * when the new return is earlier. It then paints non-blank cells after the pickup and before
     * the return with 2, and the return cell with 4. It requires takePosition1 and takePosition2
     * to be set.
     */
    private void setSelectReturn() {
        if (pos1old != -1) {
            if (listData.get(pos1old).getData().get(pos2old).getSelectstatus() == 4) {
                listData.get(pos1old).getData().get(pos2old).setSelectstatus(1);
            }
        }
        // Same month: with the old return at 20 and the new one at 15, cells 20 down to 16 are
        // reset.
        if (returnOPosition1 == pos1) {
            if (returnOPosition2 > pos2) {
                for (int i = returnOPosition2; i > pos2; i--) {
                    listData.get(returnOPosition1).getData().get(i).setSelectstatus(1);
                }
            }
        } else if (returnOPosition1 > pos1) {
            for (int i = returnOPosition1; i >= pos1; i--) {
                if (returnOPosition1 == i) {
                    for (int j = 0; j < returnOPosition2; j++) {
                        if (!listData.get(i).getData().get(j).getWorkday().isEmpty()) {
                            listData.get(i).getData().get(j).setSelectstatus(1);
                        }
                    }
                } else if (i == pos1) {
                    for (int j = pos2 + 1; j < listData.get(i).getData().size(); j++) {
                        listData.get(i).getData().get(j).setSelectstatus(1);
                    }
                } else {
                    for (int j = 0; j < listData.get(i).getData().size(); j++) {
                        listData.get(i).getData().get(j).setSelectstatus(1);
                    }
                }
            }
        }
        returnOPosition1 = pos1;
        returnOPosition2 = pos2;
        // Range painting: in different months, the pickup month after the pickup, whole months
        // between, and the return month before the return; in the same month, only the cells
        // strictly between.
        if (takePosition1 != returnOPosition1) {
            for (int i = takePosition1; i <= returnOPosition1; i++) {
                if (takePosition1 == i) {
                    for (int j = takePosition2 + 1; j < listData.get(i).getData().size(); j++) {
                        listData.get(i).getData().get(j).setSelectstatus(2);
                    }
                } else if (i == returnOPosition1) {
                    for (int j = 0; j < returnOPosition2; j++) {
                        if (!listData.get(i).getData().get(j).getWorkday().isEmpty()) {
                            listData.get(i).getData().get(j).setSelectstatus(2);
                        }
                    }
                } else {
                    for (int j = 0; j < listData.get(i).getData().size(); j++) {
                        if (!listData.get(i).getData().get(j).getWorkday().isEmpty()) {
                            listData.get(i).getData().get(j).setSelectstatus(2);
                        }
                    }
                }
            }
        } else {
            for (int j = takePosition2 + 1; j < returnOPosition2; j++) {
                listData.get(takePosition1).getData().get(j).setSelectstatus(2);
            }
        }
        // The adapter is refreshed only here, when a return position exists.
        if (returnOPosition1 != -1) {
            listData.get(returnOPosition1).getData().get(returnOPosition2).setSelectstatus(4);
            adapter.notifyDataSetChanged();
        }
        setClearView();
    }

    /**
     * Moves the pickup marker to the tapped cell and drops any return. It resets the previous tap
     * and the old pickup-to-return span to 1 and marks the new pickup 3. It then clears workdayt
     * and the return positions, so a new return must be chosen.
     */
    private void setSelect() {
        if (pos1old != -1) {
            listData.get(pos1old).getData().get(pos2old).setSelectstatus(1);
        }
        if (takePosition1 != -1) {
            // Same month: reset from the old pickup to the old return, both ends included.
            if (takePosition1 == returnOPosition1) {
                for (int j = takePosition2; j <= returnOPosition2; j++) {
                    listData.get(takePosition1).getData().get(j).setSelectstatus(1);
                }
            } else {
                // Return in a later month: clear the return month before the return, the pickup
                // month from the pickup on, and all months between. The return cell itself is
                // reset just below.
                if (returnOPosition1 > takePosition1) {
                    for (int i = returnOPosition1; i >= takePosition1; i--) {
                        if (returnOPosition1 == i) {
                            for (int j = 0; j < returnOPosition2; j++) {
                                if (!listData.get(i).getData().get(j).getWorkday().isEmpty()) {
                                    listData.get(i).getData().get(j).setSelectstatus(1);
                                }
                            }
                        } else if (i == takePosition1) {
                            for (int j = takePosition2; j < listData.get(i).getData().size(); j++) {
                                listData.get(i).getData().get(j).setSelectstatus(1);
                            }
                        } else {
                            for (int j = 0; j < listData.get(i).getData().size(); j++) {
                                listData.get(i).getData().get(j).setSelectstatus(1);
                            }
                        }
                    }
                } else {
                    listData.get(takePosition1).getData().get(takePosition2).setSelectstatus(1);
                }
            }
        }
        takePosition1 = pos1;
        takePosition2 = pos2;
        if (returnOPosition2 != -1) {
            listData.get(returnOPosition1).getData().get(returnOPosition2).setSelectstatus(1);
        }
        if (takePosition1 != -1) {
            listData.get(takePosition1).getData().get(takePosition2).setSelectstatus(3);
        }
        adapter.notifyDataSetChanged();
        returnOPosition1 = -1;
        returnOPosition2 = -1;
        pos1old = -1;
        pos2old = -1;
        workdayt = "";
        setClearView();
    }

    /**
     * Mode 1 computes return availability locally and at once. Mode 2 asks the server for return
     * days from the pickup time and applies them in onSuccess. The loading dialog shown by the
     * caller is closed on each path.
     */
    private void getReturnData() {
        if (sourece == 1) {
            getNoLimitReturnData();
        } else if (sourece == 2) {
            RequestParams requestParams = new RequestParams(this, gson);
            requestParams.addParam("carid", carid);
            requestParams.addParam("pickupday", workdayf);
            requestParams.setRequestUrl("service/deepdriving/api/m.car.returnday.get.php");
            presenter.doPost(requestParams, ReturnTimeInfo.class);
        }
    }

    /**
     * listcarreturn shares the month objects with listData, so setReturnData's edits already reach
     * the shown cells; copying back refills listData in place for the adapter.
     */
    private void getNoLimitReturnData() {
        listcarreturn.clear();
        listcarreturn.addAll(listData);
        setReturnData();
        listData.clear();
        listData.addAll(listcarreturn);
        adapter.notifyDataSetChanged();
        if (pd != null && pd.isShowing() && !isFinishing()) {
            pd.dismiss();
        }
    }

    /**
     * Without a server list, any day after the pickup except the next one can be a return, up to
     * 179 open days. The pickup cell and earlier cells get the 2 values, cells from two days after
     * the pickup on get returnstatus 1 and status "1", and pick is set to 2 on every touched cell.
     * It needs takePosition1 and takePosition2 set.
     */
    private void setReturnData() {
        listcarreturn.get(takePosition1).getData().get(takePosition2).setStatus("2");
        int num = 0;
        for (int i = 0;i<listcarreturn.size();i++){
            if (i <= takePosition1) {
                if (i == takePosition1) {
                    for (int j = 0; j < listcarreturn.get(i).getData().size(); j++) {
                        CarDetaiInfo.DataBean.CarinfoBean.SchedulelistBean schedulelistBean = listcarreturn.get(i).getData().get(j);
                        // Index takePosition2 + 1, the day after the pickup, stays closed: a
                        // pickup at index 12 closes 0 to 13 and opens 14 onward.
                        if (j > takePosition2 + 1) {
                            schedulelistBean.setSelectstatus(1);
                            schedulelistBean.setReturnstatus(1);
                            schedulelistBean.setStatus("1");
                            schedulelistBean.setPick(2);
                            ++num;
                        } else {
                            if (takePosition2 == j) {
                                schedulelistBean.setSelectstatus(3);
                            } else {
                                schedulelistBean.setSelectstatus(1);
                            }
                            schedulelistBean.setPick(2);
                            schedulelistBean.setReturnstatus(2);
                            schedulelistBean.setStatus("2");
                        }
                    }
                } else {
                    for (int j = 0; j < listcarreturn.get(i).getData().size(); j++) {
                        if (!listcarreturn.get(i).getData().get(j).getWorkday().isEmpty()) {
                            CarDetaiInfo.DataBean.CarinfoBean.SchedulelistBean schedulelistBean = listcarreturn.get(i).getData().get(j);
                            schedulelistBean.setSelectstatus(1);
                            schedulelistBean.setReturnstatus(2);
                            schedulelistBean.setStatus("2");
                            schedulelistBean.setPick(2);
                        }
                    }
                }
            } else {
                boolean flag = true;
                for (int j = 0; j < listcarreturn.get(i).getData().size(); j++) {
                    if (!listcarreturn.get(i).getData().get(j).getWorkday().isEmpty()) {
                        // Once 179 days are open, the rest of each later month is skipped, leaving
                        // those cells as they were.
                        if (num >= 179) {
                            break;
                        }
                        CarDetaiInfo.DataBean.CarinfoBean.SchedulelistBean schedulelistBean = listcarreturn.get(i).getData().get(j);
                        // When the pickup is the last cell of its month, the next day is the first
                        // non-blank cell of the following month, so flag closes just that one
                        // cell.
                        if ((i == takePosition1 + 1) && TextUtils.equals(listcarreturn.get(takePosition1).getData().get(takePosition2).getWorkday(), listcarreturn.get(takePosition1).getData().get(listcarreturn.get(takePosition1).getData().size() - 1).getWorkday())) {
                            if (flag) {
                                flag = false;
                                schedulelistBean.setReturnstatus(2);
                                schedulelistBean.setStatus("2");
                            } else {
                                schedulelistBean.setReturnstatus(1);
                                schedulelistBean.setStatus("1");
                            }
                        } else {
                            schedulelistBean.setReturnstatus(1);
                            schedulelistBean.setStatus("1");
                        }
                        schedulelistBean.setSelectstatus(1);
                        schedulelistBean.setPick(2);
                        ++num;
                    }
                }
            }
        }
    }

    /**
     * Handles the three requests by URL. Return days are copied onto matching cells; free time
     * builds the hour list and opens the wheel; a price reply commits a pending return unless in
     * the initial pass, then refreshes the price text.
     */
    @Override
    public void onSuccess(String url, Object obj) {
        // dayIndex starts at 1, so the first entry of daylist is never applied.
        int dayIndex = 1;
        if (url.equals("service/deepdriving/api/m.car.returnday.get.php")) {
            ReturnTimeInfo returnTimeInfo = (ReturnTimeInfo) obj;
            if (returnTimeInfo == null || returnTimeInfo.getData() == null || returnTimeInfo.getData().getDaylist() == null) {
                if (pd != null && pd.isShowing() && !isFinishing()) {
                    pd.dismiss();
                }
                return;
            }
            daylist.clear();
            daylist.addAll(returnTimeInfo.getData().getDaylist());
            listcarreturn.clear();
            listcarreturn.addAll(listData);
            // The pickup cell is closed for return before the walk.
            listcarreturn.get(takePosition1).getData().get(takePosition2).setStatus("2");
            for (int i = 0;i<listcarreturn.size();i++){
                for (int j = 0; j < listcarreturn.get(i).getData().size(); j++) {
                    CarDetaiInfo.DataBean.CarinfoBean.SchedulelistBean schedulelistBean = listcarreturn.get(i).getData().get(j);
                    // One pass matches cells and daylist entries in order, so daylist has to
                    // follow the calendar's ascending day order. A matched cell takes the server
                    // returnstatus and status; unmatched cells, blanks included, get status "2"
                    // and keep their returnstatus. An entry that matches no cell stops all later
                    // matching.
                    if (dayIndex < daylist.size()) {
                        if (TextUtils.equals(listcarreturn.get(i).getData().get(j).getWorkday(), daylist.get(dayIndex).getWorkday())) {
                            schedulelistBean.setReturnstatus(StringUtil.toInt(daylist.get(dayIndex).getReturnstatus()));
                            schedulelistBean.setStatus(daylist.get(dayIndex).getStatus());
                            schedulelistBean.setPick(2);
                            dayIndex++;
                        } else {
                            schedulelistBean.setStatus("2");
                        }
                    } else {
                        schedulelistBean.setStatus("2");
                    }
                }
            }
            listData.clear();
            listData.addAll(listcarreturn);
            adapter.notifyDataSetChanged();
            if (pd != null && pd.isShowing() && !isFinishing()) {
                pd.dismiss();
            }
        }else if (url.equals("service/deepdriving/api/m.car.freetime.php")) {
            CarFreeTime carFreeTime=(CarFreeTime) obj;
            if(carFreeTime.getData()==null){
                return;
            }
            timelist.clear();
            timelist.addAll(carFreeTime.getData().getTimelist());
            // Each free slot (status 1) adds timerange - 1 as a two-digit hour: timerange 10 gives
            // "09" and 11 gives "10". With no free slot the dialog is not opened. With an empty
            // timelist the previous dateListHh is kept and the dialog opens.
            if(timelist.size()>0){
                dateListHh.clear();
                for(int i=0;i<timelist.size();i++){
                    if(timelist.get(i).getStatus()==1){
                        int cnt=dateListHh.size();
                        if(timelist.get(i).getTimerange()-1<10){
                            dateListHh.add(cnt,"0"+String.valueOf(timelist.get(i).getTimerange()-1));
                        }else {
                            dateListHh.add(cnt,""+String.valueOf(timelist.get(i).getTimerange()-1));
                        }
                    }
                }
                if(dateListHh.size()<1){
                    ToastUtil.showToast("暂无可用时间段！");
                    return;
                }
            }
            dialogDate();
        }else if(url.equals("service/deepdriving/api/m.order.calc.simple.php")){
            CalcSimpleInfo calcSimpleInfo=(CalcSimpleInfo)obj;
            if(calcSimpleInfo.getData()==null){
                return;
            }
            // In the initial pass (init true) the reply only refreshes the price. Later it commits
            // workdayt from the current wheel values and repaints the range before the price is
            // shown.
            if(!init) {
                if (!TextUtils.isEmpty(selectendTime)) {
                    workdayt = (selectendTime) + " " + wheelWeekMainDate.getTimeHouC() + ":" + wheelWeekMainDate.getTimeMinC();
                }
                setSelectReturn();
            }
            priceTotal = calcSimpleInfo.getData().getTotalpayamount();
            rentdayrange=calcSimpleInfo.getData().getRentdayrange();
            priceDes = rentdayrange+" ¥" + calcSimpleInfo.getData().getRefdayprice() + "/天";
            setBtn();
        }
    }

    /**
     * Shows the server message, or the numeric code when the message is empty, and closes the
     * loading dialog so a failed request does not leave it on screen.
     */
    @Override
    public void showMsg(String currentRequestType, int code, String msg) {
        if (!TextUtils.isEmpty(msg)){
            ToastUtil.showToast(msg);
        }else {
            ToastUtil.showToast(String.valueOf(code));
        }
        if (pd != null && pd.isShowing() && !isFinishing()) {
            pd.dismiss();
        }
    }
}
