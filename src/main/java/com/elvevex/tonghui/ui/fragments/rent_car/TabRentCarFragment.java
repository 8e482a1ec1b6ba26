/*
 * Drives the self-drive rental tab. The user picks start and end date-times from a bottom wheel
 * dialog and pickup and return places from a search screen, and the fragment forwards all of it to
 * CarOrderActivity. Each time is kept in three forms side by side: the display texts, the full
 * allBeginTime/allEndTime strings used to count days, and the wheel positions (current_* and
 * delayCountEnd) that reopen the dialog where it was left. initSetTime resets all three, both
 * during view setup and each time the tab becomes visible after creation. Picking a place or
 * flipping either toggle calls goIntoCarOrder, which opens the order screen only once every place
 * its mode requires is filled.
 */
package com.elvevex.tonghui.ui.fragments.rent_car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFragment;
import com.elvevex.tonghui.ui.activitys.nobleDrive.StartActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.order.CarOrderActivity;
import com.elvevex.tonghui.utils.DialogUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.ToogleButton;
import com.elvevex.tonghui.widget.wheelUtil.DateUtils;
import com.elvevex.tonghui.widget.wheelUtil.WheelWeekMain;

import java.util.Date;

/**
 * 自驾租车 Fragment
 */
public class TabRentCarFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.text_start_day)
    TextView textStartDay;
    @BindView(R.id.text_start_h)
    TextView textStartH;
    @BindView(R.id.line_start_day)
    LinearLayout lineStartDay;
    @BindView(R.id.text_count_day)
    TextView textCountDay;
    @BindView(R.id.text_end_day)
    TextView textEndDay;
    @BindView(R.id.text_end_h)
    TextView textEndH;
    @BindView(R.id.line_end_day)
    LinearLayout lineEndDay;
    @BindView(R.id.edit_rent_start)
    TextView editRentStart;
    @BindView(R.id.edit_rent_end)
    TextView editRentEnd;
    @BindView(R.id.toogleButton_pick)
    ToogleButton toogleButtonPick;
    @BindView(R.id.toogleButton_return)
    ToogleButton toogleButtonReturn;
    /**
     * Last chosen start date and time texts, written only by the start branch of the dialog
     * callback.
     */
    private String beginDayTime, beginTime;
    /**
     * One search Intent is created in initView and reused for both place lookups; both branches
     * write the same three extras, so each launch carries only the current request's values.
     */
    private Intent intent;

    /**
     * Set after super.onCreateView returns; setUserVisibleHint checks it so that it never touches
     * the bound views before this point.
     */
    private boolean isCreat = false;

    private WheelWeekMain wheelWeekMainDate;

    /**
     * Both full strings are parsed with DateUtils.strToDateLong and passed to daysBetween to fill
     * the day-count text.
     */
    private String allEndTime;//完整的计算时间
    private String allBeginTime;//完整的计算时间

    /**
     * Hides the soft keyboard for the window holding v, but only when the input method manager
     * reports that it is active.
     */
    public static void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    private String endDayTime;

    /**
     * Sent as the region extra with every place search; nothing shown here changes it.
     */
    private String region = "上海";

    /**
     * Set to the default end string by initSetTime and to the start string after a start pick.
     */
    private String allEndStartTime;
    /**
     * Wheel start positions for the start dialog (date, hour, minute) and for the end dialog;
     * delayCountEnd is passed as the end dialog's no_day argument. initSetTime restores the same
     * defaults that are declared here.
     */
    private int current_year = 6;
    private int current_hours = 10;
    private int current_mins = 1;
    private int delayCountEnd = 8;
    private int current_year_end = 6;
    private int current_hours_end = 10;
    private int current_mins_end = 1;

    private String cityId = "";

    /**
     * With "2", goIntoCarOrder requires the matching place text; with "1" (toggle on), that check
     * is skipped for the leg.
     */
    private String pickuptype = "2";//取车方式
    private String returntype = "2";//还车方式

    /**
     * Copied from the place text only while the matching type is "2"; under "1" it keeps whatever
     * it held before, which is "" at first.
     */
    private String pickuplocation = "";//取车城市

    private String planreturntime = "";//还车时间
    private String planpicktime = "";//取车时间

    private String returnlocation = "";//还车城市

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rent_ccar;
    }

    @Override
    protected void initView(View view) {
        HideKeyboard(view);

        // 进入页面进行获取默认时间并且设置结束日期最小日期
        initSetTime();
        // Explicit action used to launch the place search screen for a result.
        intent = new Intent("locSearch");
        lineStartDay.setOnClickListener(this);
        lineEndDay.setOnClickListener(this);
        editRentEnd.setOnClickListener(this);
        editRentStart.setOnClickListener(this);

        // Each toggle change updates the mode and immediately retries goIntoCarOrder, so flipping
        // a toggle opens the order screen if the places it needs are already set.
        toogleButtonPick.setOnCheckListener(new ToogleButton.OnCheckListener() {
            @Override
            public void onCheck(boolean on) {
                if (on) {
                    pickuptype = "1";
                } else {
                    pickuptype = "2";
                }
                goIntoCarOrder();
            }
        });

        toogleButtonReturn.setOnCheckListener(new ToogleButton.OnCheckListener() {
            @Override
            public void onCheck(boolean on) {
                if (on) {
                    returntype = "1";
                } else {
                    returntype = "2";
                }
                goIntoCarOrder();
            }
        });

    }

    /**
     * 默认时间，结束时间与开始时间差七天
     */
    private void initSetTime() {
        // Start uses offset 7 and end uses offset 14 from now, both at the fixed time 10:10; the
        // day-count text is set to 7 directly rather than computed.
        textStartDay.setText(DateUtils.afterSevenDay(new Date(System.currentTimeMillis()), 7));
        textStartH.setText(DateUtils.getWeek(DateUtils.afterALLSevenDay(new Date(System.currentTimeMillis()), 7)) + " " + "10:10");
        textEndDay.setText(DateUtils.afterSevenDay(new Date(System.currentTimeMillis()), 14));
        textEndH.setText(DateUtils.getWeek(DateUtils.afterALLSevenDay(new Date(System.currentTimeMillis()), 14)) + " " + "10:10");

        // Built exactly like allEndStartTime in setEndDateEndTime.
        allEndTime = DateUtils.afterALLSevenDay(new Date(System.currentTimeMillis()), 14) + " " + "10:10";

        textCountDay.setText(7 + "天");

        // Resets the wheel positions to the field defaults so that a reopened dialog starts from
        // the default selection, matching the dates reset above.
        current_mins = 1;
        current_hours = 10;
        current_year = 6;
        delayCountEnd = 8;
        current_year_end = 6;
        current_hours_end = 10;
        current_mins_end = 1;

        // These calls set allBeginTime and allEndStartTime; the strings they return are ignored
        // here.
        setStartDateStartTime();
        setEndDateEndTime();
    }

    /**
     * 设置开始时间的默认完整时间
     */
    private String setStartDateStartTime() {
        // Uses the same offset and clock time as the start text in initSetTime, so the day count
        // and the visible start agree.
        allBeginTime = DateUtils.afterALLSevenDay(new Date(System.currentTimeMillis()), 7) + " " + "10:10";
        return allBeginTime;
    }

    /**
     * 设置结束时间的默认完整时间
     */
    private String setEndDateEndTime() {
        allEndStartTime = DateUtils.afterALLSevenDay(new Date(System.currentTimeMillis()), 14) + " " + "10:10";

        return allEndStartTime;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        isCreat = true;
        return view;
    }

    @Override
    public void onClick(View v) {
        // The start dialog always passes 1 as no_day, while the end dialog passes delayCountEnd,
        // which a start pick moves to its wheel position plus 2. Both open with noSelect false.
        switch (v.getId()) {
            case R.id.line_start_day://开始时间
                showWeekBottoPopupWindow("start", current_year, current_hours, current_mins, 1, false);//底部popWindow
                break;
            case R.id.line_end_day://结束时间
                showWeekBottoPopupWindow("end", current_year_end, current_hours_end, current_mins_end, delayCountEnd, false);//底部popWindow
                break;
            case R.id.edit_rent_start://取车地点
                // 604 and 605 are the request codes that onActivityResult matches to decide which
                // place text to fill.
                getScPlace(604);
                break;
            case R.id.edit_rent_end://还车地点
                getScPlace(605);
                break;
        }
    }

    /**
     * 打开地点搜索页，选择取车或还车地点
     */
    private void getScPlace(int scPlace) {
        if (scPlace == 604) {//取车地点
            intent.putExtra("requestCode", scPlace);
            // While the text still equals the placeholder string an empty locInfo is sent;
            // otherwise the current place is sent so the search screen can prefill it.
            intent.putExtra("locInfo", !getString(R.string.loc_start_info).equals((editRentStart).getText().toString()) ? (editRentStart).getText().toString() : "");
            intent.putExtra("region", region);
        } else if (scPlace == 605) {//还车地点
            intent.putExtra("requestCode", scPlace);
            intent.putExtra("locInfo", !getString(R.string.loc_end_info).equals(editRentEnd.getText().toString()) ? editRentEnd.getText().toString() : "");
            intent.putExtra("region", region);
        }
        // Started for a result under the same code; the host activity's transition is then
        // replaced with the bottom slide animations.
        startActivityForResult(intent, scPlace);
        getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.push_buttom_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that carries no data leaves both places unchanged.
        if (data == null) {
            return;
        }
        if (requestCode == 604) {
            // An empty name clears the place and restores its hint, so goIntoCarOrder rejects that
            // leg while its type is "2". A non-empty name is shown and the order screen is tried
            // at once.
            if (TextUtils.isEmpty(data.getStringExtra("name"))) {
                editRentStart.setText(null);
                editRentStart.setHint(R.string.select_pick_add);
            } else {
                editRentStart.setText(data.getStringExtra("name"));

                goIntoCarOrder();
            }
        } else if (requestCode == 605) {
            if (TextUtils.isEmpty(data.getStringExtra("name"))) {
                editRentEnd.setText(null);
                editRentEnd.setHint(R.string.select_return_add);
            } else {
                editRentEnd.setText(data.getStringExtra("name"));

                goIntoCarOrder();
            }
        }
    }

    private void goIntoCarOrder() {

        // Validation stops at the first missing place with a toast, checking pickup before return;
        // e.g. pickuptype "2" with empty pickup text toasts and returns even if the return place
        // is set.
        if ("2".equals(pickuptype)) {
            if (TextUtils.isEmpty(editRentStart.getText().toString())) {
                ToastUtil.showToast("请选择取车地点");
                return;
            }
            pickuplocation = editRentStart.getText().toString();
        }

        if ("2".equals(returntype)) {
            if (TextUtils.isEmpty(editRentEnd.getText().toString())) {
                ToastUtil.showToast("请选择还车地点");
                return;
            }
            returnlocation = editRentEnd.getText().toString();
        }

        LogUtil.e("1111111132", pickuptype);
        LogUtil.e("11111111322", returntype);
        LogUtil.e("11111111323", editRentStart.getText().toString());
        LogUtil.e("11111111323", editRentEnd.getText().toString());

        // This local Intent shadows the search Intent field, so none of the place search's extras
        // are sent here.
        Intent intent = new Intent(getActivity(), CarOrderActivity.class);
        // Both place texts are sent even in mode "1", alongside the location fields. The order
        // screen gets the display strings, the full time strings and the wheel positions, so it
        // can rebuild the same picker state.
        intent.putExtra("startPlace", editRentStart.getText().toString());
        intent.putExtra("endPlace", editRentEnd.getText().toString());
        intent.putExtra("time_h_start", textStartH.getText().toString());
        intent.putExtra("time_day_start", textStartDay.getText().toString());
        intent.putExtra("time_h_end", textEndH.getText().toString());
        intent.putExtra("time_day_end", textEndDay.getText().toString());
        intent.putExtra("time_count_day", textCountDay.getText().toString());
        intent.putExtra("title", "自驾租车");

        intent.putExtra("allEndTime", allEndTime);
        intent.putExtra("allBeginTime", allBeginTime);
        intent.putExtra("current_year", current_year);
        intent.putExtra("current_hours", current_hours);
        intent.putExtra("current_mins", current_mins);
        intent.putExtra("current_year_end", current_year_end);
        intent.putExtra("current_hours_end", current_hours_end);
        intent.putExtra("current_mins_end", current_mins_end);
        intent.putExtra("delayCountEnd", delayCountEnd);
        intent.putExtra("cityid", cityId);

        intent.putExtra("pickuptype", pickuptype);//取车方式
        intent.putExtra("returntype", returntype);//还车方式
        intent.putExtra("pickuplocation", pickuplocation);//取车位置
        intent.putExtra("returnlocation", returnlocation);//还车位置

        intent.putExtra("planreturntime", planreturntime);//还车时间
        intent.putExtra("planpicktime", planpicktime);//取车时间

        startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be StartActivity; any other context makes this cast throw
        // ClassCastException. The city id is read on each attach and forwarded as cityid.
        cityId = ((StartActivity) context).getCityId();
    }

    /**
     * @param where         区别进入的是开始时间还是结束时间 start-开始时间 end-结束时间
     * @param current_year  滚轮初始位置（日期）
     * @param current_hours 小时
     * @param current_mins  分钟
     * @param no_day        传给选择框的不可选日期参数
     * @param noSelect      true 时确认后结束时间滚轮恢复默认位置
     */
    public void showWeekBottoPopupWindow(String where, final int current_year, int current_hours, int current_mins, final int no_day, final boolean noSelect) {
        // The arguments are handed to DialogUtil as given. The dialog is shown only while the
        // activity is not finishing, but the listener is attached in either case.
        final DialogUtil dialogUtil = new DialogUtil(getActivity(), where, false, null,
                true, current_year, current_hours, current_mins, no_day, true, 0.455);
        if (!getActivity().isFinishing())
            dialogUtil.show();

        dialogUtil.setOnItemClickListener(new DialogUtil.OnItemClickListener() {
            @Override
            public void onItemClick(View view, boolean isRight, WheelWeekMain wheelWeekMain) {
                // The callback keeps the wheel it was given in wheelWeekMainDate and reads every
                // selection from it.
                wheelWeekMainDate = wheelWeekMain;
                // With isRight true, the dialog is simply closed unless it was opened with
                // noSelect. In that case the end selection is applied first, as in the end branch
                // below, and the end wheel positions are reset to 6, 10 and 1.
                if (isRight) {
                    if (noSelect) {
                        endDayTime = wheelWeekMainDate.getDayTime().toString();
                        textEndDay.setText(DateUtils.formateStringH(endDayTime, "MM-dd"));
                        endDayTime = wheelWeekMainDate.getTime().toString();
                        textEndH.setText(endDayTime);
                        allEndTime = wheelWeekMainDate.getTimeAll();//完整的计算时间（结束时间）

                        int day = DateUtils.daysBetween(DateUtils.strToDateLong(allEndTime), DateUtils.strToDateLong(allBeginTime));
                        textCountDay.setText(String.valueOf(day) + "天");
                        if (noSelect) {
                            TabRentCarFragment.this.current_year_end = 6;
                            TabRentCarFragment.this.current_hours_end = 10;
                            TabRentCarFragment.this.current_mins_end = 1;
                        } else {
                            TabRentCarFragment.this.current_year_end = wheelWeekMainDate.getCurrentYear();
                            TabRentCarFragment.this.current_hours_end = wheelWeekMainDate.getCurrentHours();
                            TabRentCarFragment.this.current_mins_end = wheelWeekMainDate.getCurrentMins();
                        }
                    }
                    dialogUtil.close();
                } else {
                    // The where argument picks the branch: "start" updates the start side, and
                    // anything else updates the end side.
                    if (where.equals("start")) {
                        beginDayTime = wheelWeekMainDate.getDayTime().toString();
                        textStartDay.setText(DateUtils.formateStringH(beginDayTime, "MM-dd"));
                        beginTime = wheelWeekMainDate.getTime().toString();
                        textStartH.setText(beginTime);
                        allBeginTime = wheelWeekMainDate.getTimeAll();//完整的计算时间（开始时间）

                        allEndStartTime = allBeginTime;//完整的计算时间（开始时间）
                        // times counts the days between the existing end and the new start; a
                        // positive value keeps the current end, and anything else forces a new end
                        // pick below.
                        int times = DateUtils.daysBetween(DateUtils.strToDateLong(allEndTime), DateUtils.strToDateLong(allBeginTime));

                        TabRentCarFragment.this.current_year = wheelWeekMainDate.getCurrentYear();
                        // Example: a start wheel position of 3 gives delayCountEnd 5 for the next
                        // end dialog's no_day and, if times is positive, an end wheel position of
                        // 12 - 3 = 9.
                        delayCountEnd = wheelWeekMainDate.getCurrentYear() + 2;
                        TabRentCarFragment.this.current_hours = wheelWeekMainDate.getCurrentHours();
                        TabRentCarFragment.this.current_mins = wheelWeekMainDate.getCurrentMins();

                        // The start dialog is closed before the end dialog may be opened below.
                        dialogUtil.close();

                        if (times > 0) {//天数有效时更新结束时间滚轮位置，否则重新选择结束时间
                            TabRentCarFragment.this.current_year_end = 12 - TabRentCarFragment.this.current_year;
                            textCountDay.setText(String.valueOf(times) + "天");
                        } else {
                            // When times is not positive, the count text is left as it is and the
                            // end picker reopens with noSelect true. Inside this listener
                            // current_year_end names the field, so the picker opens at the reset
                            // position 6.
                            TabRentCarFragment.this.current_year_end = 6;
                            showWeekBottoPopupWindow("end", current_year_end, current_hours_end, current_mins_end, delayCountEnd, true);//底部popWindow
                        }
                    } else {
                        endDayTime = wheelWeekMainDate.getDayTime().toString();
                        textEndDay.setText(DateUtils.formateStringH(endDayTime, "MM-dd"));
                        endDayTime = wheelWeekMainDate.getTime().toString();
                        textEndH.setText(endDayTime);
                        allEndTime = wheelWeekMainDate.getTimeAll();//完整的计算时间（结束时间）

                        // The day count is recomputed from the full end and start strings after
                        // each end pick.
                        int day = DateUtils.daysBetween(DateUtils.strToDateLong(allEndTime), DateUtils.strToDateLong(allBeginTime));
                        textCountDay.setText(String.valueOf(day) + "天");
                        // After a noSelect reopen the end wheel returns to 6, 10 and 1; a normal
                        // end pick stores the chosen positions so the next end dialog opens there.
                        if (noSelect) {
                            TabRentCarFragment.this.current_year_end = 6;
                            TabRentCarFragment.this.current_hours_end = 10;
                            TabRentCarFragment.this.current_mins_end = 1;
                        } else {
                            TabRentCarFragment.this.current_year_end = wheelWeekMainDate.getCurrentYear();
                            TabRentCarFragment.this.current_hours_end = wheelWeekMainDate.getCurrentHours();
                            TabRentCarFragment.this.current_mins_end = wheelWeekMainDate.getCurrentMins();
                        }
                        dialogUtil.close();
                    }

                }
            }
        });
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isCreat keeps this from touching views before onCreateView has run. Each later return to
        // the tab resets the times and clears both places.
        if (isCreat && isVisibleToUser) {

            initSetTime();

            /**
             * 清空取车、还车地点
             */
            editRentStart.setText(null);
            editRentStart.setHint(R.string.select_pick_add);
            editRentEnd.setText(null);
            editRentEnd.setHint(R.string.select_return_add);

        }
    }

    /**
     * Only delegates to the superclass; the per-visit resets happen in setUserVisibleHint, not
     * here.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

}
