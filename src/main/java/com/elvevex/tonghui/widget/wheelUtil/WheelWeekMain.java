/*
 * Drives several wheel pickers inside one inflated view. One mode is a single list wheel, one
 * pairs an hour wheel with a quarter-hour wheel, one pairs a day wheel with a trial-duration
 * wheel, and one combines day, hour and ten-minute wheels. Each init method looks up its
 * WheelViews by id, fills string lists, wraps them in WeekAdapter and sets the starting rows;
 * scroll listeners rebuild the dependent hour or minute lists when a wheel settles. Getters read a
 * wheel's current row and index into the matching lists. Several lists and wheels are shared
 * between modes, so getters reflect whichever init ran last, and screenheight must be set before
 * an init call.
 */
package com.elvevex.tonghui.widget.wheelUtil;

import android.content.Context;
import android.view.View;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelWeekMain {

    /**
     * Root view that every findViewById call searches; it must contain the wheel ids used by
     * whichever init method is called.
     */
    private View view;
    private WheelView wv_year;
    private WheelView wv_month;
    private WheelView wv_hours;
    private WheelView wv_mins;
    /**
     * Single wheel used by initTimeQuantumPicker and read by getTimeQ and getCurrentItem.
     */
    private WheelView quantum;
    private WheelView wv_day;
    private boolean hasSelectTime;

    /**
     * Hour wheel of initDateCarQuTimePicker; its list ends with an extra next-hour row.
     */
    private WheelView wv_house;


    /**
     * Trial-duration wheel of initDateCarTimePicker; it is found by the same id as wv_min_qu.
     */
    private WheelView wv_time;
    /**dialog selector**/
    private WheelView wv_min_qu;

    /**
     * A new list filled from the caller's list, so later adds or removes on the caller's list do
     * not reach the wheel.
     */
    List<String> quantumList;
    List<String> dateList; //显示今天明天
    List<String> dateListDay; //显示具体时间
    List<String> dateListWeek; //显示周几
    List<String> dateListAll; //显示年地月地日
    List<String> dateListAllHHSS; //显示年地月地日 时分
    List<String> dateListHh; //显示时间
    List<String> dateListM; //显示分钟
    /**
     * Rows of the duration wheel: a blank row, then one row per rentdaylist entry.
     */
    List<String> dateTime;


    private OnItemClickListener onItemClickListener;
    private OnItemDClickListener onItemDClickListener;

    /**
     * Snapshot of the time taken once per initDateTimePicker; the scroll listeners compute from
     * it, not from the time of scrolling.
     */
    private Calendar calendar;

    private List<Integer> rentdaylist;

    /**
     * Must be assigned before an init call, because text size is screenheight / 150 * 4 or / 140 *
     * 4 in integer math. With 0 the size is 0; with 1920, 1920 / 150 = 12 and 12 * 4 = 48.
     */
    public int screenheight;

    private boolean isStartTime;
    private boolean isTomorrowStart = false;

    /**
     * Keeps the view; no wheel is looked up until one of the init methods runs.
     */
    public WheelWeekMain(View view, boolean hasSelectTime) {
        super();
        this.view = view;
        setView(view);
        this.hasSelectTime = hasSelectTime;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * @Description: TODO(滚动的时间量)
     * @Title: TimeQuantumPicker
     */
    public void initTimeQuantumPicker(List<String> mquantumList, int currentItem, int offset, int count) {
        // Hides the date-time block and shows the single-list block inside the same view.
        view.findViewById(R.id.timePicker1).setVisibility(View.GONE);
        view.findViewById(R.id.timePicker_quantum).setVisibility(View.VISIBLE);
        quantum = (WheelView) view.findViewById(R.id.quantum);

        quantumList = new ArrayList<String>();

        quantumList.clear();
        quantumList.addAll(mquantumList);
        quantum.setAdapter(new WeekAdapter(0, quantumList.size(), quantumList));
        // Any non-positive row, including a negative one, falls back to the first row.
        if (currentItem > 0) {
            quantum.setCurrentItem(currentItem);
        } else {
            quantum.setCurrentItem(0);
        }
        quantum.setCyclic(false);
        // Integer division runs first: with screenheight 1000, 1000 / 150 = 6 and 6 * 4 = 24.
        int TEXT_SIZE = hasSelectTime ? screenheight / 150 * 4 : screenheight / 150 * 4;
        quantum.TEXT_SIZE = TEXT_SIZE;


    }
    /**
     * @Description: TODO(今天明天后天 具体时间段)
     * @Title: DateCarQuTimePicker(配合搜索)
     */
    public WheelView initDateCarQuTimePicker(Context context, int currentItem, int minuteCurrentItem, int start_hoursItem, int startMitem, int end_hoursItem, int endMitem, List<String> timeList) {


        // wv_min_qu must be assigned here, before formatM2 rebuilds its adapter below.
        wv_house = (WheelView) view.findViewById(R.id.date_house_select);
        wv_min_qu = (WheelView) view.findViewById(R.id.date_time_quante);

        dateListHh = new ArrayList<String>();
        dateListM = new ArrayList<String>();
        // A non-empty timeList is used as the hour rows as given; otherwise rows are generated
        // from start_hoursItem to end_hoursItem.
        if (timeList.size() > 0) {
            dateListHh.clear();
            dateListHh.addAll(timeList);
        }else {
            formatH2(start_hoursItem, end_hoursItem);
        }

        // 在末尾追加下一个整点
        if (dateListHh.size() > 0) {
            // The appended row is the last entry read as a number plus one, with no zero padding.
            // A last row of "08" adds "9", and "17" adds "18". An empty hour list gets no extra
            // row.
            int add = dateListHh.size();
            dateListHh.add(add,(StringUtil.toInt(dateListHh.get(add - 1)) + 1)+"");
        }

        wv_house.setAdapter(new WeekAdapter(0, dateListHh.size(), dateListHh));
        wv_house.setCyclic(false);
        // currentItem is a row index into dateListHh, including the appended row.
        wv_house.setCurrentItem(currentItem);
        //设置minute
        formatM2(startMitem, endMitem, minuteCurrentItem);

        int TEXT_SIZE = hasSelectTime ? screenheight / 150 * 4 : screenheight / 150 * 4;
        wv_house.TEXT_SIZE = TEXT_SIZE;
        wv_min_qu.TEXT_SIZE = TEXT_SIZE;
        // Five rows are visible at once on both wheels.
        wv_house.setVisibleItems(5);
        wv_min_qu.setVisibleItems(5);
        wv_house.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

                // Settling on the appended next-hour row limits minutes to a single "00" row. Any
                // other row gets the quarter-hour rows between startMitem and endMitem. Either way
                // the minute wheel resets to row 0, and then the listener from
                // setOnItemDClickListener is called, so it must be set before the user can scroll.
                if (wheel.getCurrentItem() == dateListHh.size() - 1) {
                    formatM2(0, 0, 0);
                } else {
                    formatM2(startMitem, endMitem, 0);
                }
                onItemDClickListener.onItemClick(wv_house);
            }
        });
        // Returns the minute wheel so the caller can work with it directly.
        return wv_min_qu;
    }
    //适配小时
    private void formatH2(int i, int end_hoursItem) {

        // Builds zero-padded hour rows from i to end_hoursItem inclusive: 8 and 11 give "08",
        // "09", "10", "11". An i above end_hoursItem leaves the list empty.
        dateListHh.clear();
        if (i < 10) {
            for (int j = i; j <= end_hoursItem; j++) {
                if (j < 10)
                    dateListHh.add("0" + j);
                else
                    dateListHh.add("" + j);
            }
        }else {
            for (int j = i; j <= end_hoursItem; j++) {
                if (j < 10)
                    dateListHh.add("0" + j);
                else
                    dateListHh.add("" + j);
            }
        }

    }
    //适配分钟 minute
    private void formatM2(int i, int i1, int minuteCurrentItem) {
        // Both bounds are snapped down to a quarter hour: under 15 becomes 0, 15–29 becomes 15,
        // 30–44 becomes 30 and 45–59 becomes 45. Negatives become 0, and 60 or more stay as they
        // are. The chained checks cannot match twice because the ranges do not overlap.
        dateListM.clear();
        if (i < 15) {
            i = 0;
        } else if (i < 30 && i >= 15) {
            i = 15;
        }

        if (i < 45 && i >= 30) {
            i = 30;
        }

        if (i < 60 && i >= 45) {
            i = 45;
        }

        if (i1 < 15) {
            i1 = 0;
        } else if (i1 < 30 && i1 >= 15) {
            i1 = 15;
        }

        if (i1 < 45 && i1 >= 30) {
            i1 = 30;
        }

        if (i1 < 60 && i1 >= 45) {
            i1 = 45;
        }

        // Rows step by 15 from the start bound to the end bound inclusive. Bounds 20 and 50 snap
        // to 15 and 45, giving "15", "30", "45". A start above the end gives no rows.
        for (int k = i; k <= i1; k = k + 15) {
            if (k < 10)
                dateListM.add("0" + k);
            else
                dateListM.add("" + k);
        }

        // The minute wheel gets a fresh adapter each time, so minuteCurrentItem is a row in the
        // new list.
        wv_min_qu.setAdapter(new WeekAdapter(0, dateListM.size(), dateListM));
        wv_min_qu.setCyclic(false);
        wv_min_qu.setCurrentItem(minuteCurrentItem);
    }

    /**
     * @Description: TODO(今天明天后天 具体时间段)
     * @Title: DateCarQuTimePicker(配合搜索)
     */
    public WheelView initDateCarTimePicker(Context context, int currentItem, int min_currentItem, List<Integer> rentdaylist) {

        // Looks up the day wheel and the duration wheel; the duration wheel uses the same id as
        // the minute wheel of initDateCarQuTimePicker.
        wv_month = (WheelView) view.findViewById(R.id.date_month);

        // Kept so setDateInfo can build the duration rows.
        this.rentdaylist = rentdaylist;

        wv_time = (WheelView) view.findViewById(R.id.date_time_quante);
        dateList = new ArrayList<>();
        dateListDay = new ArrayList<>();
        dateListWeek = new ArrayList<>();
        dateListAll = new ArrayList<>();
        dateListHh = new ArrayList<>();
        dateListM = new ArrayList<>();
        dateListM = new ArrayList<>();
        dateTime = new ArrayList<>();
        dateListAllHHSS = new ArrayList<>();
        // Both wheels use a 45 dp row height converted to pixels.
        wv_month.setItemHeight(CommonUtil.dip2px(context, 45));
        wv_time.setItemHeight(CommonUtil.dip2px(context, 45));
        //月份
        getYearM(false, 0, 61);
        // With j = 61 the day wheel gets 61 rows: a blank row, then today, tomorrow, the day after
        // and dated rows. Row k shows the day k - 1 days from now, while the detail lists hold day
        // k at index k.
        wv_month.setAdapter(new WeekAdapter(0, dateList.size(), dateList));
        wv_month.setCurrentItem(currentItem);
        wv_month.setCyclic(false);
        wv_month.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Fires the listener from setOnItemClickListener, which must be set before the day
                // wheel is scrolled.
                onItemClickListener.onItemClick(wheel);
            }
        });
        // Runs after rentdaylist is stored above, and fills dateTime before the duration wheel's
        // adapter is built from it.
        setDateInfo();
        wv_time.setAdapter(new WeekAdapter(0, dateTime.size(), dateTime));
        //默认选中
        wv_time.setCurrentItem(min_currentItem);
        wv_time.setCyclic(false);
        // Divides by 140 here: for 1920, 1920 / 140 = 13 and 13 * 4 = 52.
        int TEXT_SIZE = hasSelectTime ? screenheight / 140 * 4 : screenheight / 140 * 4;
        wv_month.TEXT_SIZE = TEXT_SIZE;
        wv_time.TEXT_SIZE = TEXT_SIZE;

        // Returns the duration wheel.
        return wv_time;
    }

    /**
     * currentItem sets the duration wheel and min_currentItem sets the day wheel; both wheels
     * exist only after initDateCarTimePicker.
     */
    public void setInit(int currentItem,int min_currentItem){
        wv_time.setCurrentItem(currentItem);
        wv_month.setCurrentItem(min_currentItem);
    }
    //显示时间 例如 试驾7天
    private void setDateInfo(){
        // Appends size + 1 rows: a blank row 0, then row k shows entry k - 1. For [1, 3] this
        // gives blank, "试驾1天", "试驾3天". Rows add to whatever dateTime already holds.
        for(int i =0; i<rentdaylist.size()+1; i++){
            if(i==0) {
                dateTime.add("  ");
            }else{
                dateTime.add("试驾"+String.valueOf(rentdaylist.get(i-1))+"天");
            }

        }
    }

    /**
     * Row index of the day wheel; in the 61-row list, row 1 is today.
     */
    public int getItemCurrentMonth() {
        return wv_month.getCurrentItem();
    }
    /**
     * @Description: TODO(日期滚动)
     * @Title: DateTimePicker
     */
    public void initDateTimePicker(final boolean isStartTime, final int currentYear, final int current_hours, final int current_mins, int i) {
        // currentYear, current_hours and current_mins are row indices of the day, hour and minute
        // wheels, and i is the day offset the day list starts from.
        wv_year = (WheelView) view.findViewById(R.id.year);
        wv_hours = (WheelView) view.findViewById(R.id.hour);
        wv_mins = (WheelView) view.findViewById(R.id.mins);

        // Fresh lists on every call, so rows from an earlier init do not carry over.
        dateList = new ArrayList<String>();
        dateListDay = new ArrayList<String>();
        dateListWeek = new ArrayList<String>();
        dateListAll = new ArrayList<String>();
        dateListHh = new ArrayList<String>();
        dateListM = new ArrayList<String>();
        dateListAllHHSS = new ArrayList<String>();

        // The single time snapshot from which every hour and minute limit below is derived.
        calendar = Calendar.getInstance();
        getHourAndMin(isStartTime, calendar, current_hours, currentYear, current_mins, i);
        wv_year.setAdapter(new WeekAdapter(0, dateList.size(), dateList));
        // Set after getHourAndMin has filled dateList, which may start today or tomorrow.
        wv_year.setCurrentItem(currentYear);
        wv_year.setCyclic(false);
        wv_year.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Row 0 is the first day on the list. A start time opened on row 0 rebuilds hours
                // from now + 2h, as the first build did, and restores the caller's hour and minute
                // rows; opened on a later row, it keeps the caller's day offset (tomorrow or later),
                // so row 0 shows 00–23. An end time rebuilds hours from now + 2h (now + 3h after
                // minute 50) and minutes from the current minute. Other days show 00–23 and all
                // minutes.
                if (wheel.getCurrentItem() == 0) {
                    if (isStartTime && currentYear != 0) {
                        getH(0, 0, current_hours, current_mins);
                    } else if (isStartTime) {
                        // The minute floor is the snapshot minute only when the caller's hour row
                        // is 0; otherwise all minutes are listed.
                        getH(calendar.get(Calendar.HOUR_OF_DAY) + 2, current_hours == 0 ? calendar.get(Calendar.MINUTE) : 0, current_hours, current_mins);
                    } else {
                        getH(calendar.get(Calendar.HOUR_OF_DAY) + (calendar.get(Calendar.MINUTE) > 50 ? 3 : 2), calendar.get(Calendar.MINUTE), 0, 0);
                    }
                } else {
                    // Row 10 of the full 00–23 list is "10点", and minute row 1 is "10分".
                    getH(0, 0, 10, 1);
                }
            }
        });

        wv_hours.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Hour row 0 is the first row of whatever hour list is showing. A start time then
                // lists all minutes and restores the caller's minute row. An end time lists
                // minutes from the snapshot minute rounded up to ten. Any other hour lists all
                // minutes and selects row 1, "10分".
                if (wheel.getCurrentItem() == 0) {
                    if (isStartTime) {
                        setMMAdapter(0, current_mins);
                    } else {
                        setMMAdapter(calendar.get(Calendar.MINUTE), 0);
                    }
                } else {
                    setMMAdapter(0, 1);
                }
            }
        });
        // Same formula for start and end times: screenheight / 140 * 4.
        int TEXT_SIZE = isStartTime ? screenheight / 140 * 4 : screenheight / 140 * 4;
        wv_year.TEXT_SIZE = TEXT_SIZE;
        wv_hours.TEXT_SIZE = TEXT_SIZE;
        wv_mins.TEXT_SIZE = TEXT_SIZE;
    }

    /**
     * Chooses the first hour and the minute floor from the snapshot, then builds 60 days of
     * labels. The day offset i is recomputed only when both the day row and the hour row are 0.
     * For example, at 20:37 with all rows 0, a start time gets hours from 22, minutes from 40 and
     * days starting today.
     */
    private void getHourAndMin(boolean isStartTime, Calendar calendar, int current_hours, int currentYear, int current_mins, int i) {
        if (currentYear == 0) {
            if (current_hours == 0) {

                if (isStartTime) {
                    // From 22:00 the start hour, now + 2, is 24 or 25, which formatH wraps past
                    // midnight, so the days start tomorrow.
                    i = calendar.get(Calendar.HOUR_OF_DAY) > 21 ? 1 : 0;
                } else {
                    // When the first selectable end hour passes midnight, the day list starts at
                    // tomorrow (offset 1) instead of today.
                    if (calendar.get(Calendar.HOUR_OF_DAY) > 21 || (calendar.get(Calendar.HOUR_OF_DAY) == 21 && calendar.get(Calendar.MINUTE) > 50)) {
                        i = 1;
                    } else {
                        i = 0;
                    }
                }

                if (current_mins == 0) {
                    if (isStartTime) {
                        getH(calendar.get(Calendar.HOUR_OF_DAY) + 2, calendar.get(Calendar.MINUTE), 0, 0);
                    } else {
                        // After minute 50, formatM wraps the minute list to 00, so the first hour
                        // moves one further: at 14:55, hours start at 17.
                        if (calendar.get(Calendar.MINUTE) > 50) {
                            getH(calendar.get(Calendar.HOUR_OF_DAY) + 3, calendar.get(Calendar.MINUTE), 0, 0);
                        } else {
                            getH(calendar.get(Calendar.HOUR_OF_DAY) + 2, calendar.get(Calendar.MINUTE), 0, 0);
                        }
                    }
                } else {
                    // A nonzero minute row keeps the minute floor from now and selects that row in
                    // the new list.
                    getH(calendar.get(Calendar.HOUR_OF_DAY) + 2, calendar.get(Calendar.MINUTE), 0, current_mins);
                }
            } else {
                // A nonzero hour row lists all minutes, since only the first hour is limited.
                getH(calendar.get(Calendar.HOUR_OF_DAY) + 2, 0, current_hours, current_mins);
            }

        } else {
            // A later day row shows the full 00–23 hours and all minutes.
            getH(0, 0, current_hours, current_mins);
        }
        // Builds 60 day rows starting at offset i.
        getYearM(isStartTime, i, 60);
    }

    //day
    private void getYearM(boolean isStartTime, int i, int j) {
        // Appends one row per day offset p, from i to i + j - 1, to five lists. Start times label
        // each day with date and weekday joined without a space. Other modes name the first days
        // 今天, 明天 and 后天. With j = 61 those labels shift one row down behind a blank row 0, while
        // the detail lists still use p.
        for (int p = i; p < j + i; p++) {
            if (isStartTime) {
                dateList.add(DateUtils.getDateDelay(System.currentTimeMillis(), p) + DateUtils.getWeek(DateUtils.getAllTimeDelay(System.currentTimeMillis(), p)));
            } else {
                if (j == 61) {
                    if (p == 0)
                        dateList.add("");
                    else if (p == 1) {
                        dateList.add("今天");
                    } else if (p == 2) {
                        dateList.add("明天");
                    } else if (p == 3) {
                        dateList.add("后天");
                    } else {
                        dateList.add(DateUtils.getDateDelay(System.currentTimeMillis(), p-1) + " " + DateUtils.getWeek(DateUtils.getAllTimeDelay(System.currentTimeMillis(), p-1)));
                    }
                } else {
                    if (p == 0) {
                        dateList.add("今天");
                    } else if (p == 1) {
                        dateList.add("明天");
                    } else if (p == 2) {
                        dateList.add("后天");
                    } else {
                        dateList.add(DateUtils.getDateDelay(System.currentTimeMillis(), p) + " " + DateUtils.getWeek(DateUtils.getAllTimeDelay(System.currentTimeMillis(), p)));
                    }
                }
            }
            // Day text with 月 replaced by a dash and 日 dropped; this and the next three lists all
            // use index p.
            dateListDay.add(DateUtils.getDateDelay(System.currentTimeMillis(), p).replace("月","-").replace("日",""));
            dateListWeek.add(DateUtils.getWeek(DateUtils.getAllTimeDelay(System.currentTimeMillis(), p)));
            dateListAll.add(DateUtils.getAllTimeDelay(System.currentTimeMillis(), p));
            dateListAllHHSS.add(DateUtils.getAll_hh_mmDelay(System.currentTimeMillis(), p));
        }
    }

    /**
     * Same as getYearM without the 61-row layout, so each label always matches day offset p.
     */
    private void getYearM2(boolean isStartTime, int i, int j) {
        for (int p = i; p < j + i; p++) {
            if (isStartTime) {
                dateList.add(DateUtils.getDateDelay(System.currentTimeMillis(), p) + DateUtils.getWeek(DateUtils.getAllTimeDelay(System.currentTimeMillis(), p)));
            } else {
                if (p == 0) {
                    dateList.add("今天");
                } else if (p == 1) {
                    dateList.add("明天");
                } else if (p == 2) {
                    dateList.add("后天");
                } else {
                    dateList.add(DateUtils.getDateDelay(System.currentTimeMillis(), p) + " " + DateUtils.getWeek(DateUtils.getAllTimeDelay(System.currentTimeMillis(), p)));
                }
            }
            dateListDay.add(DateUtils.getDateDelay(System.currentTimeMillis(), p).replace("月","-").replace("日",""));
            dateListWeek.add(DateUtils.getWeek(DateUtils.getAllTimeDelay(System.currentTimeMillis(), p)));
            dateListAll.add(DateUtils.getAllTimeDelay(System.currentTimeMillis(), p));
            dateListAllHHSS.add(DateUtils.getAll_hh_mmDelay(System.currentTimeMillis(), p));
        }
    }

    /**
     * In the 61-row day list this is the full date one day after the label on the selected row;
     * getTestAll_2 returns the date matching the label.
     */
    public String getTestAll(){
        return dateListAll.get(wv_month.getCurrentItem());
    }
    /**
     * On row 0, the blank row, the index is -1 and ArrayList.get throws, so a dated row must be
     * selected.
     */
    public String getTestAll_2(){
        return dateListAll.get(wv_month.getCurrentItem()-1);
    }
    /**
     * Full date of the selected row in the day, hour and minute picker.
     */
    public String getdateListAll() {
        return dateListAll.get(wv_year.getCurrentItem());
    }
    /**
     * Strips the 点 and 分 suffixes, so rows "09点" and "30分" give "09:30".
     */
    public String getdateListHh() {
        StringBuilder sb = new StringBuilder();
        if (!hasSelectTime) {
            sb.append((dateListHh.get(wv_hours.getCurrentItem())).replace("点",""));
            sb.append(":");
            sb.append((dateListM.get(wv_mins.getCurrentItem())).replace("分",""));
        } else {
            sb.append((dateListHh.get(wv_hours.getCurrentItem())).replace("点",""));
            sb.append(":");
            sb.append((dateListM.get(wv_mins.getCurrentItem())).replace("分",""));
        }
        return sb.toString();
    }
    //适配小时
    private void formatH(int i) {
        // First hours 24 to 26 come from adding 2 or 3 to a late current hour and wrap to 0 to 2
        // on the next day. For example, 23 + 2 = 25 lists "01点" to "23点", and 24 lists the whole
        // day.
        dateListHh.clear();
        switch (i) {
            case 24:
                i = 0;
                break;
            case 25:
                i = 1;
                break;
            case 26:
                i = 2;
                break;
            default:
                break;
        }

        for (int j = i; j <= 23; j++) {
            if (j < 10)
                dateListHh.add("0" + j + "点");
            else
                dateListHh.add(j + "点");
        }
    }

    //适配分钟
    private void formatM(int j2) {
        // Rounds the minute up to the next multiple of ten and wraps 51–59 to 0: 37 gives 40, 40
        // stays 40, and 55 gives 0. A value of 60 or more passes through and produces an empty
        // list.
        dateListM.clear();
        int second = j2;
        if (j2 == 0) {
            second = 0;
        } else if (j2 / 10 == 0 && j2 % 10 != 0) {
            second = 10;
        } else if (j2 / 10 == 1 && j2 % 10 != 0) {
            second = 20;
        } else if (j2 / 10 == 2 && j2 % 10 != 0) {
            second = 30;
        } else if (j2 / 10 == 3 && j2 % 10 != 0) {
            second = 40;
        } else if (j2 / 10 == 4 && j2 % 10 != 0) {
            second = 50;
        } else if (j2 / 10 == 5 && j2 % 10 != 0) {
            second = 0;
        }

        // Rows step by ten up to 50 with a 分 suffix: starting from 40 gives "40分", "50分".
        for (int p = second; p <= 59; p = p + 10) {
            if (p < 10)
                dateListM.add("0" + p + "分");
            else
                dateListM.add(p + "分");
        }
    }

    /**
     * Rebuilds both the hour and minute wheels from scratch, then selects rows h and m in the new
     * lists; j1 is the first hour and j2 is the minute floor.
     */
    private void getH(int j1, int j2, int h, int m) {
        //适配小时
        formatH(j1);

        //适配分钟
        formatM(j2);


        wv_hours.setAdapter(new WeekAdapter(0, dateListHh.size(), dateListHh));
        wv_hours.setCyclic(false);
        wv_hours.setCurrentItem(h);

        wv_mins.setAdapter(new WeekAdapter(0, dateListM.size(), dateListM));
        wv_mins.setCyclic(false);
        wv_mins.setCurrentItem(m);
    }

    /**
     * Rebuilds only the minute wheel, leaving the hour wheel's list and row unchanged.
     */
    private void setMMAdapter(int j2, int m) {
        formatM(j2);
        wv_mins.setAdapter(new WeekAdapter(0, dateListM.size(), dateListM));
        wv_mins.setCyclic(false);
        wv_mins.setCurrentItem(m);
    }

    /**
     * Weekday of the selected day, a space, then HH:MM with the suffixes removed.
     */
    public String getTime() {
        StringBuilder sb = new StringBuilder();
        if (!hasSelectTime) {
            sb.append(dateListWeek.get(wv_year.getCurrentItem()));
            sb.append(" ");
            sb.append((dateListHh.get(wv_hours.getCurrentItem())).replace("点",""));
            sb.append(":");
            sb.append((dateListM.get(wv_mins.getCurrentItem())).replace("分",""));
        } else {
            sb.append(dateListWeek.get(wv_year.getCurrentItem()));
            sb.append(" ");
            sb.append((dateListHh.get(wv_hours.getCurrentItem())).replace("点",""));
            sb.append(":");
            sb.append((dateListM.get(wv_mins.getCurrentItem())).replace("分",""));
        }
        return sb.toString();
    }

    /**
     * Day label as shown on the wheel followed by the time, for example "明天 09:30".
     */
    public String getDateListTime() {
        StringBuilder sb = new StringBuilder();
        if (!hasSelectTime) {
            sb.append(dateList.get(wv_year.getCurrentItem()));
            sb.append(" ");
            sb.append((dateListHh.get(wv_hours.getCurrentItem())).replace("点",""));
            sb.append(":");
            sb.append((dateListM.get(wv_mins.getCurrentItem())).replace("分",""));
        } else {
            sb.append(dateList.get(wv_year.getCurrentItem()));
            sb.append(" ");
            sb.append((dateListHh.get(wv_hours.getCurrentItem())).replace("点",""));
            sb.append(":");
            sb.append((dateListM.get(wv_mins.getCurrentItem())).replace("分",""));
        }
        return sb.toString();
    }
    /**
     * Full date from dateListAll for the selected day, a space, then HH:MM.
     */
    public String getTimeAll() {
        StringBuilder sb = new StringBuilder();
        if (!hasSelectTime) {
            sb.append(dateListAll.get(wv_year.getCurrentItem()));
            sb.append(" ");
            sb.append((dateListHh.get(wv_hours.getCurrentItem())).replace("点",""));
            sb.append(":");
            sb.append((dateListM.get(wv_mins.getCurrentItem())).replace("分",""));
        } else {
            sb.append(dateListAll.get(wv_year.getCurrentItem()));
            sb.append(" ");
            sb.append((dateListHh.get(wv_hours.getCurrentItem())).replace("点",""));
            sb.append(":");

            sb.append((dateListM.get(wv_mins.getCurrentItem())).replace("分",""));
        }
        return sb.toString();
    }
    /**
     * Short date with 月 replaced by a dash and 日 removed.
     */
    public String getDayTime() {
        StringBuilder sb = new StringBuilder();
        if (!hasSelectTime) {
            sb.append(dateListDay.get(wv_year.getCurrentItem()));
        } else {
            sb.append(dateListDay.get(wv_year.getCurrentItem()));
        }
        return sb.toString();
    }

    /**
     * Entry of the copied list at the selected row of the single wheel.
     */
    public String getTimeQ() {
        return quantumList.get(quantum.getCurrentItem()) + "";
    }

    /**
     * These three row indices are the values initDateTimePicker takes as currentYear,
     * current_hours and current_mins.
     */
    public int getCurrentYear() {
        return wv_year.getCurrentItem();
    }

    public int getCurrentHours() {
        return wv_hours.getCurrentItem();
    }

    public int getCurrentMins() {
        return wv_mins.getCurrentItem();
    }

    /**
     * Row of the single-list wheel, the value initTimeQuantumPicker takes as currentItem.
     */
    public int getCurrentItem() {
        return quantum.getCurrentItem();
    }

    /**
     * Duration label; row 0 is the blank row.
     */
    public String getMonthTime(){
        return dateTime.get(wv_time.getCurrentItem());
    }
    /**
     * Label of the selected day row as shown, which may be the blank row.
     */
    public String getMonthDate(){
        return dateList.get(wv_month.getCurrentItem());
    }
    /**
     * Date-and-time text at an index equal to the row, one day after the shown label in the 61-row
     * list. getAll_2 matches the label and needs a row above 0.
     */
    public String getAll(){
        return dateListAllHHSS.get(wv_month.getCurrentItem());
    }
    public String getAll_2(){
        return dateListAllHHSS.get(wv_month.getCurrentItem()-1);
    }

    /**
     * Short date, following the same one-day offset rule as getAll and getAll_2.
     */
    public String getTimehalf(){
        return dateListDay.get(wv_month.getCurrentItem());
    }
    public String getTimehalf_2(){
        return dateListDay.get(wv_month.getCurrentItem()-1);
    }

    /**
     * Hour text as listed, which may be the appended next-hour row.
     */
    public String getTimeHouC(){
        return dateListHh.get(wv_house.getCurrentItem());
    }
    /**
     * Quarter-hour text such as "15".
     */
    public String getTimeMinC(){
        return dateListM.get(wv_min_qu.getCurrentItem());
    }
    //item click
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Called from the day wheel of initDateCarTimePicker when its scroll finishes.
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Called after the hour wheel of initDateCarQuTimePicker settles and the minute rows have been
     * rebuilt.
     */
    public void setOnItemDClickListener(OnItemDClickListener onItemDClickListener) {
        this.onItemDClickListener = onItemDClickListener;
    }




    /**
     * Receives the day wheel so the caller can read its row.
     */
    public interface OnItemClickListener {
        void onItemClick(WheelView wv_month);
    }
    /**
     * Receives the hour wheel of the quarter-hour picker.
     */
    public interface OnItemDClickListener{
        void onItemClick(WheelView wv_house);
    }
}
