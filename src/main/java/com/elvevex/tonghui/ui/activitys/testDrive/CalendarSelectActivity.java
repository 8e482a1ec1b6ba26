/*
 * Lets the user pick a pickup day and time, then a return day and time, on a month calendar built
 * from a car's schedule, and passes both on to ReserveDetailActivity_2. setData turns the first
 * car's schedule from the carInfo extra into padded months on a worker thread and hands them to
 * the main-thread handler. Tapping a day opens a wheel dialog bounded by the car's service hours.
 * Confirming a pickup requests the returnable days, which onSuccess applies as cell status
 * strings. selectTag, 1 for pickup and 2 for return, decides which time each tap, wheel change and
 * confirm writes.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.CarDetaiInfo;
import com.elvevex.tonghui.model.entity.CarlendarInfo;
import com.elvevex.tonghui.model.entity.ReturnTimeInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.adapter.CarCalendarOutAdapter;
import com.elvevex.tonghui.ui.activitys.testDrive.CarEvaluateActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.ReserveDetailActivity_2;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.widget.LoadingDialog;
import com.elvevex.tonghui.widget.wheelUtil.DateUtils;
import com.elvevex.tonghui.widget.wheelUtil.OnWheelScrollListener;
import com.elvevex.tonghui.widget.wheelUtil.ScreenInfo;
import com.elvevex.tonghui.widget.wheelUtil.WheelView;
import com.elvevex.tonghui.widget.wheelUtil.WheelWeekMain;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves as the AppView of its own AppPresenter, so the return-day request answers in onSuccess or
 * showMsg. It is also the click target of its header views and of the time dialog's two buttons,
 * all of which land in onClick.
 */
public class CalendarSelectActivity extends BaseActivity implements AppView {

    @BindView(R.id.ll_take_car)
    LinearLayout llTakeCar;
    @BindView(R.id.ll_back_car)
    LinearLayout llBackCar;
    @BindView(R.id.plan_time_calender)
    RecyclerView planTimeCalender;
    @BindView(R.id.tv_data_clean)
    TextView tvDataClean;
    @BindView(R.id.text_data_sure)
    TextView llDataSure;
    @BindView(R.id.plan_time_txt_start)
    TextView planTimeTxtStart;
    @BindView(R.id.plan_time_txt_stop)
    TextView planTimeTxtStop;
    @BindView(R.id.image_data_rev_back)
    ImageView imageDataRevBack;
    @BindView(R.id.plan_time_txt_month)
    TextView planTimeTxtMonth;
    @BindView(R.id.text_data_rev_title)
    TextView textDataRevTitle;
    @BindView(R.id.tv_reserved)
    TextView tvReserved;
    @BindView(R.id.view_start_time)
    View viewStartTime;
    @BindView(R.id.view_stop_time)
    View viewStopTime;
    @BindView(R.id.tv_take_car)
    TextView tvTakeCar;
    @BindView(R.id.tv_back_car)
    TextView tvBackCar;

    /**
     * Created in initView with this activity as both context and view; getData is its only caller
     * here.
     */
    private AppPresenter presenter;
    /**
     * Sent as carid both in the return-day request and to ReserveDetailActivity_2.
     */
    private String carid = "";
    private String pickupday = "";
    /**
     * JSON of a CarDetaiInfo, parsed again on every setData. A null or unparsable value ends in
     * setData's catch branch with an empty calendar.
     */
    private String carInfo = "";
    /**
     * The chosen pickup as date, space, hour:minute. Empty means no pickup yet, which the return
     * tab and the confirm button both refuse.
     */
    private String takeTime = "";
    /**
     * The chosen return in the same form as takeTime; it is cleared when a new pickup is confirmed
     * or the clear button is used.
     */
    private String returnTime = "";
    private String rentdesc = "";
    private String brandid = "";
    private String typeid = "";
    private String workdayf = "";
    private String workdayt = "";
    private String timeShow = "";
    private String carinfoStr = "";
    private String freebondterms = "";
    /**
     * Shown by setData and before each return-day request, and closed by the handler, onSuccess or
     * showMsg once a result arrives.
     */
    private LoadingDialog pd;

    /**
     * The handler is built on the main thread, so handleMessage runs there and may touch the
     * adapter. setData's worker thread posts its finished month list with what = 1, or an empty
     * list when there is no car or schedule or building it fails.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // On success msg.obj is listcar itself. addAll copies its month objects into listData,
            // so both lists then share the same CarlendarInfo and day objects, and status edits
            // made later through listcar reach the adapter's list.
            if (msg.what == 1) {

                listData.clear();
                listData.addAll((List<CarlendarInfo>) msg.obj);
                LogUtil.e("1111122223", listData.size());
                adapter.notifyDataSetChanged();
                if (pd != null && pd.isShowing() && !CalendarSelectActivity.this.isFinishing()) {
                    pd.dismiss();
                }
            }

        }
    };
    /**
     * Only element 0, the first car, supplies the service hours and the schedule.
     */
    private List<CarDetaiInfo.DataBean.CarinfoBean> carinfoList = new ArrayList<>();
    private Gson gson = new Gson();
    /**
     * Number of calendar months the schedule spans, used to cap listbean when copying into
     * listcar.
     */
    private int showMoth = 0;
    /**
     * Captured once when the activity is created. setData compares it with cell dates to place the
     * 今 cell, and setInit parses it as yyyy-MM-dd when that cell is picked.
     */
    private String today = DateUtils.currentTimehalf();
    /**
     * Month index, and day index within that month, of the cell last tapped; both index into
     * listcar and are set by the adapter's click callback.
     */
    private int pos1 = -1;
    private int pos2 = -1;
    /**
     * The previously tapped cell, which setSelectReturn resets from 9 to 1. ll_back_car loads it
     * from the last confirmed return cell, and setSelect and the clear button reset it to -1.
     */
    private int pos1old = -1;
    private int pos2old = -1;
    private List<Integer> mode = new ArrayList<>();
    private String selectstartTime = "";
    private String selectendTime = "";
    /**
     * 1 while choosing the pickup, 2 while choosing the return. Any other value makes the tap,
     * setInit and submit switches do nothing.
     */
    private int selectTag = 1;
    /**
     * Wheel indices of the last chosen hour and minute, carried into the next dialog as its
     * starting position.
     */
    private int current_house = 0;
    private int current_min = 0;
    /**
     * Service-window hour and minute, parsed by setData from the first car; they bound the hour
     * and minute wheels in dialogDate.
     */
    private int startHitem = 0;
    private int startMitem = 0;
    private int endHitem = 0;
    private int endMitem = 0;
    /**
     * The list handed to CarCalendarOutAdapter; only the handler refills it.
     */
    private List<CarlendarInfo> listData = new ArrayList<>();
    /**
     * Working months: setData fills it, the cell-marking methods and onSuccess edit its cells, and
     * pos1/pos2 index into it. This works because its order matches listData.
     */
    private List<CarlendarInfo> listcar = new ArrayList<>();
    private List<CarlendarInfo> listcarold = new ArrayList<>();
    /**
     * Scratch list in onSuccess. It holds the same month objects as listcar, so edits through it
     * change listcar's cells too.
     */
    private List<CarlendarInfo> listcarreturn = new ArrayList<>();
    /**
     * All months built by setData, before the showMoth cap.
     */
    private List<CarlendarInfo> listbean = new ArrayList<>();
    /**
     * Per-month scratch lists in setData: listdetail collects the month's days after any leading
     * -10 placeholders, and listdetailbean puts the weekday fillers in front of them.
     */
    private List<CarDetaiInfo.DataBean.CarinfoBean.SchedulelistBean> listdetail = new ArrayList<>();
    private List<CarDetaiInfo.DataBean.CarinfoBean.SchedulelistBean> listdetailbean = new ArrayList<>();
    private String storeid = "";
    private String pickupstoreid = "";
    /**
     * Returnable days from the last return-day response. onSuccess walks them with a single
     * cursor, so they must be in calendar order.
     */
    private List<ReturnTimeInfo.DataBean.DaylistBean> daylist = new ArrayList<>();


    private int returnPosition = -1;
    /**
     * Month and day indices of the pickup cell that setData found from takeTime. -1 means none,
     * which blocks the return tab.
     */
    private int takePosition1 = -1;
    private int takePosition2 = -1;
    /**
     * Month and day indices of the last confirmed return cell. They are saved on submit so the
     * next return pick can clear that cell and setSelect can reset it.
     */
    private int returnOPosition1 = -1;
    private int returnOPosition2 = -1;
    private CarCalendarOutAdapter adapter;

    @Override
    protected void initView() {
        // Built before anything else because setData shows it straight away. It cannot be
        // cancelled, so only the handler, onSuccess or showMsg closes it.
        pd = new LoadingDialog.Builder(this)
                .setCancelable(false)
                .setMessage("正在加载...")
                .create();

        presenter = new AppPresenter<>(this, this);
        carid = getIntent().getStringExtra("carid");
        carInfo = getIntent().getStringExtra("carInfo");
        takeTime = getIntent().getStringExtra("takeTime");
        returnTime = getIntent().getStringExtra("returnTime");
        rentdesc = getIntent().getStringExtra("rentdesc");
        storeid = getIntent().getStringExtra("storeid");
        brandid = getIntent().getStringExtra("brandid");
        typeid = getIntent().getStringExtra("typeid");
        workdayf = getIntent().getStringExtra("workdayf");
        workdayt = getIntent().getStringExtra("workdayt");
        carinfoStr = getIntent().getStringExtra("carinfoStr");
        pickupstoreid = getIntent().getStringExtra("pickupstoreid");
        timeShow = getIntent().getStringExtra("timeShow");
        freebondterms = getIntent().getStringExtra("freebondterms");

        LogUtil.e("11111132", takeTime);

        if (!TextUtils.isEmpty(takeTime)) {

            // Both times are cut from index 5, so date, space, time text becomes month, 月, day and
            // time. returnTime is read whenever takeTime is non-empty, so callers pass both
            // together.
            planTimeTxtStart.setText(takeTime.substring(5, takeTime.length()).replace("-", "月"));
            planTimeTxtStop.setText(returnTime.substring(5, returnTime.length()).replace("-", "月"));
            SharedPreferencesUtils.saveString(getApplicationContext(), "timeInfo", "timeStart", takeTime);
            SharedPreferencesUtils.saveString(getApplicationContext(), "timeInfo", "timeEnd", returnTime);
            tvReserved.setText(timeShow);
        }


        // initRe runs before setData so the adapter exists when the worker's message reaches the
        // handler.
        initRe();
        setData();
        // This runs after the timeShow text above, so rentdesc is what tvReserved ends up showing.
        tvReserved.setText(rentdesc);
        //设置监听
        llTakeCar.setOnClickListener(this);
        llBackCar.setOnClickListener(this);
        tvDataClean.setOnClickListener(this);
        imageDataRevBack.setOnClickListener(this);
        llDataSure.setOnClickListener(this);

    }


    /**
     * Rebuilds every month from the carInfo JSON on each call. Any pickup, return or returnable
     * marks from earlier steps are dropped, and only takeTime and returnTime restore the 8 and 9
     * marks.
     */
    private void setData() {
        //显示加载框，在子线程中按月份整理排期数据
        pd.show();
        new Thread() {
            @Override
            public void run() {
                try {
                    // Only the first car is used below. Its schedule must be in date order for the
                    // month grouping and the single-pass marking in onSuccess to line up.
                    carinfoList.clear();
                    carinfoList.addAll(gson.fromJson(carInfo, CarDetaiInfo.class).getData().getCarinfo());
                    listcar.clear();
                    listbean.clear();
                    mode.clear();
                    mode.add(1);
                    // With no car info, as with an empty schedule below, the thread posts an empty
                    // month list, which closes the loading dialog.
                    if (carinfoList.size() < 1) {
                        handler.obtainMessage(1, new ArrayList<CarlendarInfo>()).sendToTarget();
                        return;
                    }
                    // Service times are read as H:MM or HH:MM. A trimmed 9:30 has length 4, so the
                    // hour comes from index 0 and the minutes from index 2. For 09:30 the hour
                    // comes from indices 0 to 1 and the minutes from index 3.
                    if (carinfoList.get(0).getServicetimefrom().trim().length() < 5) {
                        startHitem = StringUtil.toInt(carinfoList.get(0).getServicetimefrom().trim().substring(0, 1));
                        startMitem = StringUtil.toInt(carinfoList.get(0).getServicetimefrom().trim().substring(2, carinfoList.get(0).getServicetimefrom().trim().length()));
                    } else {
                        startHitem = StringUtil.toInt(carinfoList.get(0).getServicetimefrom().trim().substring(0, 2));
                        startMitem = StringUtil.toInt(carinfoList.get(0).getServicetimefrom().trim().substring(3, carinfoList.get(0).getServicetimefrom().trim().length()));
                    }
                    // Same split for the end of the service window.
                    if (carinfoList.get(0).getServicetimeto().trim().length() < 5) {
                        endHitem = StringUtil.toInt(carinfoList.get(0).getServicetimeto().trim().substring(0, 1));
                        endMitem = StringUtil.toInt(carinfoList.get(0).getServicetimeto().trim().substring(2, carinfoList.get(0).getServicetimeto().trim().length()));
                    } else {
                        endHitem = StringUtil.toInt(carinfoList.get(0).getServicetimeto().trim().substring(0, 2));
                        endMitem = StringUtil.toInt(carinfoList.get(0).getServicetimeto().trim().substring(3, carinfoList.get(0).getServicetimeto().trim().length()));
                    }

                    if (carinfoList.get(0).getSchedulelist().size() > 0) {
                        // One month for each calendar month from the first schedule day to the last
                        // ("yyyy-MM" from DateUtils.Month), so 45 days from the 20th give 3 months.
                        String first = DateUtils.Month(carinfoList.get(0).getSchedulelist().get(0).getWorkday());
                        String last = DateUtils.Month(carinfoList.get(0).getSchedulelist().get(carinfoList.get(0).getSchedulelist().size() - 1).getWorkday());
                        // Counts months inclusively across years: a first month of 11 and a last
                        // month of 1 one year later give 1*12 + 1 - 11 + 1 = 3.
                        showMoth = (StringUtil.toInt(last.substring(0, 4)) - StringUtil.toInt(first.substring(0, 4))) * 12 + StringUtil.toInt(last.substring(5)) - StringUtil.toInt(first.substring(5)) + 1;

                        String mun = "";
                        // A month entry is started each time the month string changes, so a month
                        // that reappeared after another would get a second entry.
                        for (int k = 0; k < carinfoList.get(0).getSchedulelist().size(); k++) {
                            if (!TextUtils.equals(DateUtils.Month(carinfoList.get(0).getSchedulelist().get(k).getWorkday()), mun)) {
                                CarlendarInfo carlendarInfo = new CarlendarInfo();
                                mun = DateUtils.Month(carinfoList.get(0).getSchedulelist().get(k).getWorkday());
                                carlendarInfo.setMonth(mun);
                                int pos = listcar.size();
                                listcar.add(pos, carlendarInfo);
                            }

                        }

                        for (int j = 0; j < listcar.size(); j++) {
                            CarlendarInfo carlendarInfo = listcar.get(j);
                            // New lists are made for each month, so no month's list is reused for
                            // the next.
                            listdetail = new ArrayList<>();
                            listdetailbean = new ArrayList<>();
                            for (int i = 0; i < carinfoList.get(0).getSchedulelist().size(); i++) {
                                int week;
                                LogUtil.e("111111143", DateUtils.currentTimehalf());

                                if (TextUtils.equals(DateUtils.Month(carinfoList.get(0).getSchedulelist().get(i).getWorkday()), listcar.get(j).getMonth())) {

                                    // i is 0 only for the very first schedule entry, which falls
                                    // in the first month, so only that month is padded. A first
                                    // day of 05 gives week 5 and placeholders 01 to 04 with status
                                    // -10 before it.
                                    if (i == 0) {
                                        // 首月排期不是从1号开始时，用占位日补齐前面的日期
                                        week = StringUtil.toInt(carinfoList.get(0).getSchedulelist().get(0).getWorkday().trim().substring(carinfoList.get(0).getSchedulelist().get(0).getWorkday().trim().length() - 2, carinfoList.get(0).getSchedulelist().get(0).getWorkday().trim().length()));
                                        if (week > 0) {
                                            for (int a = 1; a < week; a++) {
                                                CarDetaiInfo.DataBean.CarinfoBean.SchedulelistBean schedulelistBean = new CarDetaiInfo.DataBean.CarinfoBean.SchedulelistBean();
                                                schedulelistBean.setStatus("-10");
                                                // Placeholder days get a leading zero only when the
                                                // first real day is below 10.
                                                if (week < 10) {
                                                    schedulelistBean.setWorkday("0" + String.valueOf(a));
                                                } else {
                                                    schedulelistBean.setWorkday(a + "");
                                                }
                                                int pos2 = listdetail.size();
                                                listdetail.add(pos2, schedulelistBean);
                                            }
                                            // With i at 0 this compares the first entry's day with
                                            // itself, so the entry is added whenever week is above
                                            // 0.
                                            if (StringUtil.toInt(carinfoList.get(0).getSchedulelist().get(i).getWorkday().trim().substring(carinfoList.get(0).getSchedulelist().get(i).getWorkday().trim().length() - 2, carinfoList.get(0).getSchedulelist().get(i).getWorkday().trim().length())) >= week) {


                                                int pos2 = listdetail.size();
                                                listdetail.add(pos2, carinfoList.get(0).getSchedulelist().get(i));
                                            }
                                        }


                                    } else {
                                        int pos1 = listdetail.size();
                                        listdetail.add(pos1, carinfoList.get(0).getSchedulelist().get(i));
                                    }

                                }

                                // More than 32 entries ends this month's scan early by pushing i
                                // past the end of the schedule.
                                if (listdetail.size() > 32) {
                                    i = carinfoList.get(0).getSchedulelist().size();
                                }
                            }
                            int week2;
                            // A leading placeholder holds only a day number, so the month's full
                            // date is rebuilt from the last entry. That entry's date minus its
                            // last two characters, plus the placeholder's 01, gives the first of
                            // the month, and its weekday sets the fillers.
                            if (StringUtil.toInt(listdetail.get(0).getStatus()) == -10) {
                                if (TextUtils.equals(listdetail.get(listdetail.size() - 1).getWorkday(), "今")) {
                                    week2 = DateUtils.getWeekInt(today.substring(0, today.length() - 2) + listdetail.get(0).getWorkday());
                                } else {
                                    week2 = DateUtils.getWeekInt(listdetail.get(listdetail.size() - 1).getWorkday().substring(0, listdetail.get(listdetail.size() - 1).getWorkday().length() - 2) + listdetail.get(0).getWorkday());

                                }

                            } else {
                                // Otherwise the month starts with a real date, and that date's
                                // weekday is used directly.
                                week2 = DateUtils.getWeekInt(listdetail.get(0).getWorkday());
                            }
                            LogUtil.e("111111122", week2);

                            // 按月初是星期几在前面补齐星期占位
                            for (int a = 0; a < week2; a++) {
                                CarDetaiInfo.DataBean.CarinfoBean.SchedulelistBean week = new CarDetaiInfo.DataBean.CarinfoBean.SchedulelistBean();
                                week.setStatus("7");
                                week.setWorkday("星期" + a);
                                int pos1 = listdetailbean.size();
                                listdetailbean.add(pos1, week);
                            }
                            // Index y + week2 equals the current size, so the days follow the
                            // fillers in order: with week2 at 3, day one lands at index 3.
                            for (int y = 0; y < listdetail.size(); y++) {
                                CarDetaiInfo.DataBean.CarinfoBean.SchedulelistBean carlendarInfo2 = listdetail.get(y);
                                listdetailbean.add(y + week2, carlendarInfo2);
                            }
                            carlendarInfo.setData(listdetailbean);
                            int pos = listbean.size();
                            listbean.add(pos, carlendarInfo);
                        }


                        // The cell matching today, ignoring spaces, is renamed 今. Later code maps
                        // that name back to today.
                        for (int j = 0; j < listbean.size(); j++) {
                            for (int i = 0; i < listbean.get(j).getData().size(); i++) {

                                if (TextUtils.equals(listbean.get(j).getData().get(i).getWorkday().replace(" ", ""), today)) {
                                    listbean.get(j).getData().get(i).setWorkday("今");
                                }
                            }
                        }
                        listcar.clear();
                        // Only the first showMoth months go on to listcar.
                        for (int j = 0; j < listbean.size(); j++) {
                            if (j >= showMoth) {
                                break;
                            }
                            listcar.add(j, listbean.get(j));

                        }

                        // Restores marks for times passed in or chosen earlier. The cell whose
                        // date equals the first 10 characters of takeTime gets status 8 and its
                        // indices go to takePosition1/2; the return date's cell gets 9.
                        if (!TextUtils.isEmpty(takeTime)) {
                            for (int j = 0; j < listcar.size(); j++) {
                                for (int i = 0; i < listcar.get(j).getData().size(); i++) {
                                    LogUtil.e("11111132", takeTime);
                                    LogUtil.e("111111323", returnTime);
                                    LogUtil.e("111111322", listcar.get(j).getData().get(i).getWorkday().replace(" ", ""));
                                    if (takeTime.length() > 9) {
                                        // The 今 cell no longer holds a date, so it is matched by
                                        // comparing today with the pickup date instead.
                                        if (TextUtils.equals(listcar.get(j).getData().get(i).getWorkday().replace(" ", ""), "今") && TextUtils.equals(today, takeTime.substring(0, 10).replace(" ", ""))) {
                                            takePosition1 = j;
                                            takePosition2 = i;
                                            listcar.get(j).getData().get(i).setStatus("8");
                                        }
                                        if (TextUtils.equals(listcar.get(j).getData().get(i).getWorkday().replace(" ", ""), takeTime.substring(0, 10))) {
                                            takePosition1 = j;
                                            takePosition2 = i;
                                            listcar.get(j).getData().get(i).setStatus("8");
                                        }
                                    }

                                    // The return check has no 今 case, so a return date of today is
                                    // not marked here.
                                    if (returnTime.length() > 9 && !TextUtils.isEmpty(returnTime) && TextUtils.equals(listcar.get(j).getData().get(i).getWorkday().replace(" ", ""), returnTime.substring(0, 10))) {
                                        listcar.get(j).getData().get(i).setStatus("9");
                                    }


                                }
                            }
                        }

                        LogUtil.e("111112222", listcar.size());


                        // listcar itself travels in the message rather than a copy; the handler
                        // then fills listData with its month objects.
                        Message msg = new Message();
                        msg.obj = listcar;
                        msg.what = 1;
                        handler.sendMessage(msg);

                    } else {
                        // A car with an empty schedule gets an empty calendar.
                        handler.obtainMessage(1, new ArrayList<CarlendarInfo>()).sendToTarget();
                    }

                } catch (Exception e) {
                    // Any failure while parsing or building ends here with an empty calendar, so
                    // the loading dialog still closes. Examples are a null carInfo or a service
                    // time too short to cut.
                    ToastUtil.showToast("数据获取失败！");
                    handler.obtainMessage(1, new ArrayList<CarlendarInfo>()).sendToTarget();
                }
            }
        }.start();

    }


    private void initRe() {
        planTimeCalender.setLayoutManager(new LinearLayoutManager(CalendarSelectActivity.this, LinearLayoutManager.VERTICAL, false));

        // Created only once; later calls reuse the adapter bound to listData.
        if (adapter == null) {
            adapter = new CarCalendarOutAdapter(listData, CalendarSelectActivity.this);
        }
        planTimeCalender.setAdapter(adapter);
        adapter.setOnItemClickListener(new CarCalendarOutAdapter.OnItemClickListener() {
            @Override
            public void onItemFirstClick(int pos1, int pos2) {
                // The previous tap is kept before the new one is stored, so setSelectReturn can
                // clear that cell's return mark.
                CalendarSelectActivity.this.pos1old = CalendarSelectActivity.this.pos1;
                CalendarSelectActivity.this.pos2old = CalendarSelectActivity.this.pos2;
                CalendarSelectActivity.this.pos1 = pos1;
                CalendarSelectActivity.this.pos2 = pos2;
                switch (selectTag) {
                    case 1:
                        // The raw workday string is stored, which for today's cell is 今; setInit
                        // swaps it for the date.
                        selectstartTime = listcar.get(pos1).getData().get(pos2).getWorkday();
                        break;
                    case 2:
                        selectendTime = listcar.get(pos1).getData().get(pos2).getWorkday();
                        break;
                }

                dialogDate();
            }

        });
    }

    private Dialog dialog;
    private WheelWeekMain wheelWeekMainDate;
    private View inflate;
    private WheelView wheelView_h;
    private WheelView wheelView_m;
    private TextView btn_time_select_cancel;
    private TextView btn_time_select_submit;
    private TextView time_select_date;

    /**
     * Builds a new centered hour-and-minute dialog for the tapped day and shows the resulting time
     * at once through setInit.
     */
    private void dialogDate() {
        if (dialog != null) {
            dialog = null;
        }
        dialog = new Dialog(CalendarSelectActivity.this, R.style.AnimationPreview);
        inflate = LayoutInflater.from(CalendarSelectActivity.this).inflate(R.layout.time_select_layout, null);
        inflate.findViewById(R.id.line_wheel).setVisibility(View.VISIBLE);
        //设置显示时间
        time_select_date = inflate.findViewById(R.id.time_select_date);
        //显示的两个按钮
        btn_time_select_cancel = inflate.findViewById(R.id.btn_time_select_cancel);
        btn_time_select_submit = inflate.findViewById(R.id.btn_time_select_submit);

        wheelWeekMainDate = new WheelWeekMain(inflate, false);
        ScreenInfo screenInfo = new ScreenInfo(CalendarSelectActivity.this);
        wheelWeekMainDate.screenheight = screenInfo.getHeight();
        // The wheels start at the last chosen hour and minute indices and are bounded by the
        // service window parsed in setData. The call returns the minute wheel; the hour wheel
        // arrives later through the item listener.
        wheelView_m = wheelWeekMainDate.initDateCarQuTimePicker(CalendarSelectActivity.this, current_house, current_min, startHitem, startMitem, endHitem, endMitem, new ArrayList<String>());
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        // 设置宽度为屏幕的4/5
        lp.width = point.x / 5 * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        // 设置点击外部可以取消

        dialog.setCanceledOnTouchOutside(true);


        // 对时间进行设置
        setInit();
        //监听事件
        btn_time_select_cancel.setOnClickListener(this);
        btn_time_select_submit.setOnClickListener(this);
        dialog.show();

        wheelWeekMainDate.setOnItemDClickListener(new WheelWeekMain.OnItemDClickListener() {
            @Override
            public void onItemClick(WheelView wheelView) {
                wheelView_h = wheelView;
                // The hour index is kept in current_house so the next dialog opens at the same
                // hour.
                current_house = wheelView_h.getCurrentItem();
                setInit();
            }
        });
        if (wheelView_m != null) {
            wheelView_m.addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {

                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    // Likewise the minute index is kept for the next dialog.
                    current_min = wheel.getCurrentItem();
                    setInit();
                }
            });
        }
    }

    /**
     * Recomputes the time being chosen from the tapped date and the wheels after each change. It
     * writes the result into takeTime or returnTime immediately, so closing the dialog with cancel
     * leaves the changed value in place.
     */
    private void setInit() {
        switch (selectTag) {
            case 1:
                if (TextUtils.equals(selectstartTime, "今")) {
                    selectstartTime = today;

                }

                takeTime = selectstartTime + " " + wheelWeekMainDate.getTimeHouC() + ":" + wheelWeekMainDate.getTimeMinC();
                // The date line parses the chosen date as yyyy-MM-dd and prints it with 年, 月 and
                // 日, followed by the wheel time.
                time_select_date.setText(DateUtils.getTransformString(DateUtils.parseDate(selectstartTime, "yyyy-MM-dd"), "yyyy年MM月dd日") + " " + wheelWeekMainDate.getTimeHouC() + ":" + wheelWeekMainDate.getTimeMinC());

                break;
            case 2:
                if (TextUtils.equals(selectendTime, "今")) {
                    selectendTime = today;
                }
                returnTime = selectendTime + " " + wheelWeekMainDate.getTimeHouC() + ":" + wheelWeekMainDate.getTimeMinC();
                time_select_date.setText(DateUtils.getTransformString(DateUtils.parseDate(selectendTime, "yyyy-MM-dd"), "yyyy年MM月dd日") + " " + wheelWeekMainDate.getTimeHouC() + ":" + wheelWeekMainDate.getTimeMinC());

                break;
        }
    }


    @Override
    protected int getLayoutId() {
        // Also registers the activity with ActivityManager; onDestroy removes it again with
        // killActivity.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_data_reserved;
    }

    @Override
    protected void initListening() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pd != null) {
            pd = null;
        }
        ActivityManager.getInstance().killActivity(this);
    }

    /**
     * Handles the two tabs, confirm, back and clear, as well as the time dialog's cancel and
     * submit buttons.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back_car:
                if (selectTag == 2) {
                    return;
                }
                // A return day needs a pickup time and its cell marked in takePosition1, which
                // setData restores from takeTime and the clear button resets to -1.
                if (TextUtils.isEmpty(takeTime) || takePosition1 < 0) {
                    ToastUtil.showToast("请先选择取车时间");
                    return;
                }
                // A confirmed return cell becomes the previous cell, so the next return submit
                // resets its 9 mark.
                if (returnOPosition2 != -1) {
                    pos2old = returnOPosition2;
                    pos1old = returnOPosition1;
                }
                selectTag = 2;
                // Return days depend on the pickup day, so they are fetched again each time the
                // return tab opens.
                pd.show();
                getData();
                planTimeTxtStart.setTextColor(getResources().getColor(R.color.gray_393d3f));
                tvTakeCar.setTextColor(getResources().getColor(R.color.gray_393d3f));
                planTimeTxtStop.setTextColor(getResources().getColor(R.color.gold_ccba));
                tvBackCar.setTextColor(getResources().getColor(R.color.gold_ccba));
                viewStopTime.setBackgroundColor(getResources().getColor(R.color.gold_ccba));
                viewStartTime.setBackgroundColor(getResources().getColor(R.color.white_color));
                break;

            case R.id.ll_take_car:
                // Going back to the pickup tab rebuilds the calendar from scratch and drops the
                // returnable-day marks. The pickup and return marks come back from takeTime and
                // returnTime.
                if (selectTag != 1) {
                    selectTag = 1;
                    planTimeTxtStart.setTextColor(getResources().getColor(R.color.gold_ccba));
                    tvTakeCar.setTextColor(getResources().getColor(R.color.gold_ccba));
                    planTimeTxtStop.setTextColor(getResources().getColor(R.color.gray_393d3f));
                    tvBackCar.setTextColor(getResources().getColor(R.color.gray_393d3f));
                    viewStartTime.setBackgroundColor(getResources().getColor(R.color.gold_ccba));
                    viewStopTime.setBackgroundColor(getResources().getColor(R.color.white_color));
                    setData();
                }
                break;

            case R.id.text_data_sure:
                if (TextUtils.isEmpty(takeTime)) {
                    ToastUtil.showToast("请先选择取车时间");
                    return;
                }
                if (TextUtils.isEmpty(returnTime)) {
                    ToastUtil.showToast("请选择还车时间");
                    return;
                }
                // Login state comes from the userInfo preferences. Without it the user is sent to
                // LoginVerActivity and this screen stays open.
                boolean islog = SharedPreferencesUtils.getBoolean(CalendarSelectActivity.this, "userInfo", "isLogin", false);
                if (islog) {
                    SharedPreferencesUtils.saveString(getApplicationContext(), "timeInfo", "timeStart", takeTime);
                    SharedPreferencesUtils.saveString(getApplicationContext(), "timeInfo", "timeEnd", returnTime);
                    // Existing CarEvaluateActivity and ReserveDetailActivity_2 screens are
                    // finished before a new ReserveDetailActivity_2 starts with the chosen times.
                    ActivityManager.getInstance().finishSingleActivityByClass(CarEvaluateActivity.class);
                    ActivityManager.getInstance().finishSingleActivityByClass(ReserveDetailActivity_2.class);
                    Intent intent = new Intent(CalendarSelectActivity.this, ReserveDetailActivity_2.class);
                    intent.putExtra("storeid", storeid);
                    intent.putExtra("brandid", brandid);
                    intent.putExtra("typeid", typeid);
                    intent.putExtra("planpickuptime", takeTime);
                    intent.putExtra("planreturntime", returnTime);
                    intent.putExtra("carinfoStr", carinfoStr);
                    intent.putExtra("pickupstoreid", pickupstoreid);
                    intent.putExtra("carid", carid);
                    intent.putExtra("freebondterms", freebondterms);
                    startActivity(intent);
                    finish();
                } else {
                    ActivityUtil.getInstance().onNext(CalendarSelectActivity.this, LoginVerActivity.class);
                }
                break;
            case R.id.image_data_rev_back:

                finish();
                break;
            case R.id.btn_time_select_cancel:
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                break;
            case R.id.btn_time_select_submit:
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                switch (selectTag) {

                    case 1:
                        // Confirming a pickup moves straight on to the return step.
                        selectTag = 2;
                        // selectstartTime is empty when no day has been tapped since the last
                        // clear. Its 今 was already turned into today's date by setInit, so cutting
                        // at index 5 gives month and day for the header.
                        if (!TextUtils.isEmpty(selectstartTime)) {
                            takeTime = selectstartTime + " " + wheelWeekMainDate.getTimeHouC() + ":" + wheelWeekMainDate.getTimeMinC();
                            planTimeTxtStart.setText(selectstartTime.substring(5, selectstartTime.length()).replace("-", "月") + "日" + " " + wheelWeekMainDate.getTimeHouC() + ":" + wheelWeekMainDate.getTimeMinC());
                        } else {
                            planTimeTxtStart.setText(takeTime.substring(5, takeTime.length()).replace("-", "月") + "日");
                        }

                        // The return request uses the new takeTime. setSelect moves the pickup
                        // mark and drops any return choice.
                        pd.show();
                        getData();
                        setSelect();
                        planTimeTxtStart.setTextColor(getResources().getColor(R.color.gray_393d3f));
                        tvTakeCar.setTextColor(getResources().getColor(R.color.gold_ccba));
                        planTimeTxtStop.setTextColor(getResources().getColor(R.color.gold_ccba));
                        tvBackCar.setTextColor(getResources().getColor(R.color.gold_ccba));
                        viewStopTime.setBackgroundColor(getResources().getColor(R.color.gold_ccba));
                        viewStartTime.setBackgroundColor(getResources().getColor(R.color.white_color));
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(selectendTime)) {
                            returnTime = selectendTime + " " + wheelWeekMainDate.getTimeHouC() + ":" + wheelWeekMainDate.getTimeMinC();
                            planTimeTxtStop.setText(selectendTime.substring(5, selectendTime.length()).replace("-", "月") + "日" + " " + wheelWeekMainDate.getTimeHouC() + ":" + wheelWeekMainDate.getTimeMinC());
                        } else {
                            planTimeTxtStop.setText(returnTime.substring(5, returnTime.length()).replace("-", "月") + "日");
                        }
                        // The confirmed return cell is remembered so ll_back_car and setSelect can
                        // find it later.
                        returnOPosition2 = pos2;
                        returnOPosition1 = pos1;
                        setSelectReturn();
                        break;
                }
                break;
            case R.id.tv_data_clean:
                // Resets every selection and index to its starting value and rebuilds the
                // calendar. With takeTime empty, setData places no marks.
                selectTag = 1;
                planTimeTxtStart.setTextColor(getResources().getColor(R.color.gold_ccba));
                tvTakeCar.setTextColor(getResources().getColor(R.color.gold_ccba));
                planTimeTxtStop.setTextColor(getResources().getColor(R.color.gray_393d3f));
                tvBackCar.setTextColor(getResources().getColor(R.color.gray_393d3f));
                viewStartTime.setBackgroundColor(getResources().getColor(R.color.gold_ccba));
                viewStopTime.setBackgroundColor(getResources().getColor(R.color.white_color));
                planTimeTxtStart.setText("请选择取车时间");
                planTimeTxtStop.setText("请选择还车时间");
                takePosition2 = -1;
                takePosition1 = -1;
                pos1old = -1;
                pos2old = -1;
                takeTime = "";
                selectendTime = "";
                selectstartTime = "";
                returnTime = "";
                returnOPosition1 = -1;
                returnOPosition2 = -1;
                setData();
                break;
        }
    }

    /**
     * Moves the return mark. The previously tapped cell goes back to 1 only if it still shows 9,
     * so a pickup cell tapped earlier keeps its mark; the current cell becomes 9.
     */
    private void setSelectReturn() {
        if (pos1old != -1 && TextUtils.equals(listcar.get(pos1old).getData().get(pos2old).getStatus(), "9")) {
            listcar.get(pos1old).getData().get(pos2old).setStatus("1");
        }
        listcar.get(pos1).getData().get(pos2).setStatus("9");
        adapter.notifyDataSetChanged();

    }

    private void getData() {
        Map<String, String> param = RequestParams.getRequestParams(CalendarSelectActivity.this);
        param.put("carid", carid);
        // For date, space, time text, the first 11 characters are the date plus a space, and the
        // space is removed, so only the date is sent. Shorter text is sent whole.
        if (takeTime.length() > 11) {
            param.put("pickupday", takeTime.substring(0, 11).replace(" ", ""));
        } else {
            param.put("pickupday", takeTime);
        }

        // The answer comes back through onSuccess, or through showMsg on error.
        presenter.doPostNo(param, "service/deepdriving/api/m.car.returnday.get.php");
    }

    /**
     * Moves the pickup mark to the tapped cell. The cell setData marked from takeTime and any
     * confirmed return cell go back to 1, and the new cell becomes 8. All return state, including
     * returnTime, is cleared because return days depend on the pickup.
     */
    private void setSelect() {
        if (takePosition1 != -1) {
            listcar.get(takePosition1).getData().get(takePosition2).setStatus("1");
        }
        if (returnOPosition2 != -1) {
            listcar.get(returnOPosition1).getData().get(returnOPosition2).setStatus("1");
        }

        listcar.get(pos1).getData().get(pos2).setStatus("8");
        adapter.notifyDataSetChanged();
        returnOPosition1 = -1;
        returnOPosition2 = -1;
        pos1old = -1;
        pos2old = -1;
        returnTime = "";
    }

    @Override
    public void onSuccess(BaseModel data) {
        // Only a NullPointerException is caught here, and it shows a toast. A response without
        // data returns before anything changes. Both close the loading dialog.
        CommonUtil commonUtil = new CommonUtil();
        try {
            // The response is parsed twice: once for this null check and once for the day list
            // below.
            if (gson.fromJson(commonUtil.getObjectStr(gson, data), ReturnTimeInfo.class).getData() == null) {
                if (pd != null && pd.isShowing() && !CalendarSelectActivity.this.isFinishing()) {
                    pd.dismiss();
                }
                return;
            }

            daylist.clear();
            daylist.addAll(gson.fromJson(commonUtil.getObjectStr(gson, data), ReturnTimeInfo.class).getData().getDaylist());
            listcarreturn.clear();
            listcarreturn.addAll(listcar);
            // 按可还车日期依次匹配日历中的日期，不可还车的日期置为不可选
            int k = 0;
            for (int j = 0; j < listcarreturn.size(); j++) {
                for (int i = 0; i < listcarreturn.get(j).getData().size(); i++) {
                    CarDetaiInfo.DataBean.CarinfoBean.SchedulelistBean status = listcarreturn.get(j).getData().get(i);
                    if (k >= daylist.size()) {
                        if (TextUtils.equals(status.getStatus(), "1")) {
                            status.setStatus("5");
                        }
                        continue;
                    }

                    // The 今 cell is compared as today's date.
                    if (TextUtils.equals(TextUtils.equals(listcarreturn.get(j).getData().get(i).getWorkday(), "今") ? today : listcarreturn.get(j).getData().get(i).getWorkday(), daylist.get(k).getWorkday())) {
                        switch (StringUtil.toInt(status.getStatus())) {
                            case 1:
                                status.setStatus("1");
                                status.setPick(StringUtil.toInt(daylist.get(k).getReturnstatus()));
                                break;
                            // A pickup cell that is also returnable becomes 10. Matching cells in
                            // other states advance k but keep their status.
                            case 8:
                                status.setStatus("10");
                                break;
                        }
                        k++;
                    } else {
                        if (TextUtils.equals(status.getStatus(), "1")) {
                            status.setStatus("5");
                        }
                    }

                }
            }
            listcar.clear();
            // listcarreturn holds the same month objects, so this refill leaves listcar's contents
            // as they were, and notifyDataSetChanged shows the edited statuses.
            listcar.addAll(listcarreturn);
            adapter.notifyDataSetChanged();
            if (pd != null && pd.isShowing() && !CalendarSelectActivity.this.isFinishing()) {
                pd.dismiss();
            }


        } catch (NullPointerException nullpointer) {
            if (pd != null && pd.isShowing() && !CalendarSelectActivity.this.isFinishing()) {
                pd.dismiss();
            }
            ToastUtil.showToast("数据获取失败！");
        }
    }

    /**
     * Error path of the presenter. It closes the loading dialog, sends code 5 with a message to
     * LoginVerActivity, and toasts any other message, or the code itself when the message is
     * empty.
     */
    @Override
    public void showMsg(int what, String msg) {
        if (pd != null && pd.isShowing() && !CalendarSelectActivity.this.isFinishing()) {
            pd.dismiss();
        }
        if (!TextUtils.isEmpty(msg)) {
            if (what == 5) {
                ActivityUtil.getInstance().onNext(CalendarSelectActivity.this, LoginVerActivity.class);
            } else {
                ToastUtil.showToast(msg);
            }
        } else {
            ToastUtil.showToast(String.valueOf(what));
        }
    }

}
