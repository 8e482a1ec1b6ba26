/*
 * Lets the user enter a flight number, pick one of four dates on a wheel dialog, query the server
 * for matching flights, and return the chosen flight's arrival details to the calling screen.
 * Opening the date wheel (setDate(1) and showDialogTime(1)) fills the parallel date lists and sets
 * cuitem; the date pick then sends the query through getAirInfo. The reply reaches onSuccess
 * through the AppView callback. One flight is checked by timeJudy and returned at once, several
 * open a second wheel (showDialogTime(2)) over resultBean, and the chosen one is checked and
 * returned the same way. Both return paths rely on cuitem and the date lists already being set by
 * the date pick.
 */
package com.elvevex.tonghui.ui.activitys.nobleDrive.rent_car;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.model.entity.AirInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.DialogUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.widget.wheelUtil.DateUtils;
import com.elvevex.tonghui.widget.wheelUtil.WheelWeekMain;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements AppView so that presenter replies come back through onSuccess or showMsg, and listens
 * for the keyboard's search action on the flight number field.
 */
public class AirFlightActivity extends BaseActivity implements AppView, TextView.OnEditorActionListener {
    @BindView(R.id.im_ser_add_title)
    ImageView imageTestBack;
    @BindView(R.id.tv_ser_addre_title)
    TextView textTestTitle;
    @BindView(R.id.edit_flight_number)
    EditText editFlightNumber;
    @BindView(R.id.image_air_clear)
    ImageView imageAirClear;
    @BindView(R.id.rela_select_air_time)
    RelativeLayout relaSelectAirTime;
    @BindView(R.id.text_select_start_time)
    TextView textSelectStartTime;

    /**
     * Date sent as the "date" query parameter; taken from dateYY_mm_dd at the index picked on the
     * date wheel.
     */
    private String dateYY_mm_dd_select = "";
    /**
     * Full date strings for the four wheel entries, kept in the same index order as the wheel
     * labels and rebuilt on each setDate(1).
     */
    private List<String> dateYY_mm_dd;
    /**
     * Shorter date strings in the same index order as dateYY_mm_dd, used only in the
     * flighttimeinfo summary text.
     */
    private List<String> datemm_dd;
    /**
     * One Intent reused for every result, so extras put on it stay until they are overwritten.
     */
    private Intent intent;
    /**
     * cuitem is the picked day's index into both date lists and stays -1 until a day is picked;
     * current_y/h/m are the wheel start positions handed to DialogUtil.
     */
    private int cuitem = -1,current_y = 0,current_h = 0,current_m = 0;

    private String flightTime, planArriveTime, planTime, airport = "", terminalno = "", flightno = "", flighttime = "", selectTimeDay;
    private String airportcode = "", flighttimeinfo = "";
    /**
     * Flights from the latest reply; the flight wheel's index maps directly into this list.
     */
    private List<AirInfo.DataBean> resultBean;
    private AppPresenter presenter;

    @Override
    protected int getLayoutId() {
        // Registers with ActivityManager here; onDestroy removes it again with killActivity.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_air_flight;
    }

    @Override
    protected void initView() {
        intent = new Intent();
        textTestTitle.setText("航班信息");
        imageTestBack.setOnClickListener(this);
        imageAirClear.setOnClickListener(this);
        relaSelectAirTime.setOnClickListener(this);
        addFlightNumberWatcher();
    }

    @Override
    protected void initListening() {
        // The keyboard search key leads to setSearch, the same path as tapping the time row.
        editFlightNumber.setOnEditorActionListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().killActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_ser_add_title:
                finish();
                break;
            case R.id.image_air_clear:
                // Clearing the text fires the watcher, which hides this clear icon again.
                editFlightNumber.setText(null);
                break;
            case R.id.rela_select_air_time:
                setSearch();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed; returning false for any other action leaves its
        // default handling in place.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            setSearch();
            return true;
        }
        return false;
    }
    /**
     * Hides the keyboard, shows the time row and opens the date wheel in mode 1.
     */
    private void setSearch(){
        ((InputMethodManager) editFlightNumber.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        relaSelectAirTime.setVisibility(View.VISIBLE);
        relaSelectAirTime.setFocusable(true);
        relaSelectAirTime.setFocusableInTouchMode(true);
        // Start positions are 1 for the date wheel, while onSuccess sets them to 0 before opening
        // the flight wheel.
        current_h = 1;
        current_y = 1;
        current_m = 1;
        showDialogTime(1);
    }
    private WheelWeekMain wheelWeekMainDate;
    private Dialog dialog_time;

    /**
     * dayOrQuan 1 shows the four dates from setDate(1); any other value lists resultBean flights.
     * A confirmed date stores cuitem and sends the query, and a confirmed flight is checked with
     * timeJudy before its details are returned.
     */
    private void showDialogTime(final int dayOrQuan) {
        DialogUtil dialogUtil = new DialogUtil(AirFlightActivity.this, "else", true, setDate(dayOrQuan), false,
                current_y, current_h, current_m, -1,false,0.455);
        dialogUtil.show();
        dialogUtil.setOnItemClickListener(new DialogUtil.OnItemClickListener() {
            @Override
            public void onItemClick(View view, boolean ifClose, WheelWeekMain wheelDate) {
                wheelWeekMainDate = wheelDate;
                // ifClose means the user dismissed the dialog, so the wheel is not read.
                if (ifClose) {
                    dialogUtil.close();
                } else {
                    selectTimeDay = wheelWeekMainDate.getTimeQ().toString();
                    textSelectStartTime.setText(selectTimeDay);
                    if(dayOrQuan == 1){
                        LogUtil.e("1111",wheelWeekMainDate.getCurrentItem());
                        // Saved because onSuccess and the flight wheel index dateYY_mm_dd and
                        // datemm_dd with it after this dialog has closed.
                        cuitem = wheelWeekMainDate.getCurrentItem();
                        dateYY_mm_dd_select = dateYY_mm_dd.get(wheelWeekMainDate.getCurrentItem());
                        getAirInfo();
                    }else{
                        // timeJudy returns true to reject the flight; a toast has already been
                        // shown, the dialog closes and the screen stays open.
                        if (!timeJudy(wheelWeekMainDate.getCurrentItem())) {
                            airportcode = resultBean.get(wheelWeekMainDate.getCurrentItem()).getToAirportCode();
                            flightno = resultBean.get(wheelWeekMainDate.getCurrentItem()).getFlightNo();
                            // The picked day's full date joined to the arrival time by a space,
                            // e.g. "<date> 14:30".
                            flightTime = dateYY_mm_dd.get(cuitem) + " " + resultBean.get(wheelWeekMainDate.getCurrentItem()).getPlanArriveTime();
                            airport = resultBean.get(wheelWeekMainDate.getCurrentItem()).getTo();
                            terminalno = resultBean.get(wheelWeekMainDate.getCurrentItem()).getToTerminal();
                            // Summary text: short date, arrival time, "到达", then destination
                            // airport and terminal.
                            flighttimeinfo = datemm_dd.get(cuitem) + " " + resultBean.get(wheelWeekMainDate.getCurrentItem()).getPlanArriveTime()
                                    + "到达" + resultBean.get(wheelWeekMainDate.getCurrentItem()).getTo() + resultBean.get(wheelWeekMainDate.getCurrentItem()).getToTerminal();
                            intent.putExtra("flightno", flightno);
                            intent.putExtra("flighttime", flightTime);
                            intent.putExtra("airport", airport);
                            intent.putExtra("terminalno", terminalno);
                            intent.putExtra("airportcode", airportcode);
                            intent.putExtra("flighttimeinfo", flighttimeinfo);
                            intent.putExtra("flighttimeinfo", flighttimeinfo);
                            intent.putExtra("flighttimeinfo", flighttimeinfo);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                    dialogUtil.close();
                }
            }
        });
    }

    /**
     * Returns true (reject) when the destination city name is not exactly "上海", or when
     * DateUtils.timeBetween, taken from DateUtils.getArrive(now, 2, 0) to the flight's plan date
     * plus arrival time, is zero or more; each rejection shows its own toast.
     */
    private boolean timeJudy(int i) {
        if(!TextUtils.equals(resultBean.get(i).getToCityName(),"上海")){
            ToastUtil.showToast("此城市不提供接机服务");
            return true;
        }
        dateYY_mm_dd_select = dateYY_mm_dd_select + " " + resultBean.get(i).getPlanTime();
        long time = DateUtils.timeBetween(DateUtils.strToDateLong(DateUtils.getArrive(new Date(System.currentTimeMillis()),2,0)), DateUtils.strToDateLong(resultBean.get(i).getPlanDate() + " " + resultBean.get(i).getPlanArriveTime()));
        if (time >= 0) {
            ToastUtil.showToast("航班已降落或超出预约用车时间");
            return true;
        }
        return false;
    }

    /**
     * Builds a new presenter on each query and posts fnum (the raw field text) and the picked
     * date; the reply arrives in onSuccess or showMsg.
     */
    private void getAirInfo() {
        presenter = new AppPresenter(this, this);
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("fnum", editFlightNumber.getText().toString());
        infoMap.put("date", dateYY_mm_dd_select);
        presenter.doPostUrl(infoMap, "SDK/Api/fcz.flight.query.php");
    }

    /**
     * Mode 1 rebuilds the two date lists alongside the wheel labels; any other mode labels each
     * flight as "from-to departure-arrival" and reads resultBean, which must already hold a reply.
     */
    private List<String> setDate(int dayOrQuan) {
        List<String> listDate = new ArrayList<>();
        if(dayOrQuan == 1){
            dateYY_mm_dd = new ArrayList<>();
            datemm_dd = new ArrayList<>();
            // Offsets -1 to 2 give four entries, so wheel index k matches offset k-1 in all three
            // lists.
            for (int i = -1; i <= 2; i++) {
                listDate.add(DateUtils.getFourDay(new Date(System.currentTimeMillis()),i));
                dateYY_mm_dd.add(DateUtils.getFouraALLDay(new Date(System.currentTimeMillis()),i));
                datemm_dd.add(DateUtils.getFoursomeDay(new Date(System.currentTimeMillis()),i));
            }
        }else{
            for(int index = 0; index < resultBean.size(); index++){
                listDate.add(resultBean.get(index).getFromCityName()+"-"+resultBean.get(index).getToCityName()+" "+resultBean.get(index).getPlanTime()+"-"+resultBean.get(index).getPlanArriveTime());
            }
        }
        return listDate;
    }
    private void addFlightNumberWatcher() {
        editFlightNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable powerRuleBindingEdit) {
                // Shows the clear icon only while the field holds text.
                if (editFlightNumber != null && !TextUtils.isEmpty(editFlightNumber.getText().toString())) {
                    imageAirClear.setVisibility(View.VISIBLE);
                } else {
                    imageAirClear.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Replaces resultBean with the new reply. If exactly one flight comes back, it is accepted
     * without a second dialog. Several open the flight picker with wheels at 0; none shows a toast.
     */
    @Override
    public void onSuccess(BaseModel model) {
        resultBean = new ArrayList<>();
        Gson gson = new Gson();
        CommonUtil commonUtil = new CommonUtil();
        // Turns the model into a JSON string with CommonUtil.getObjectStr, then parses it as
        // AirInfo and keeps its data list.
        resultBean.addAll(gson.fromJson(commonUtil.getObjectStr(gson, model), AirInfo.class).getData());
        // True only when exactly one flight came back.
        if(resultBean.size() < 2 && resultBean.size() > 0){
            if (!timeJudy(0)) {
                flightno = resultBean.get(0).getFlightNo();
                // Uses cuitem from the earlier date pick, so this path assumes a day was chosen
                // first.
                flighttime = dateYY_mm_dd.get(cuitem) + " " + resultBean.get(0).getPlanArriveTime();
                airport = resultBean.get(0).getTo();
                terminalno = resultBean.get(0).getToTerminal();
                flighttimeinfo = datemm_dd.get(cuitem) + " " + resultBean.get(0).getPlanArriveTime()
                        + "到达" + resultBean.get(0).getTo() + resultBean.get(0).getToTerminal();
                airportcode = resultBean.get(0).getToAirportCode();
                intent.putExtra("flightno", flightno);
                intent.putExtra("flighttime", flighttime);
                intent.putExtra("airport", airport);
                intent.putExtra("terminalno", terminalno);
                intent.putExtra("airportcode", airportcode);
                intent.putExtra("flighttimeinfo", flighttimeinfo);
                LogUtil.e("1111111134", flighttime);
                LogUtil.e("11111111345", flightno);
                setResult(RESULT_OK, intent);
                finish();
            }
        }else if(resultBean.isEmpty()){
            ToastUtil.showToast("未查询到该航班信息");
        }else{
            current_h = 0 ;
            current_y = 0 ;
            current_m = 0 ;
            // Several flights: the wheel starts at index 0 and lists them through setDate(2).
            showDialogTime(2);
        }
    }

    @Override
    public void showMsg(int responseCode, String msg) {
        // Falls back to the numeric code when no message is given, e.g. code 500 with an empty
        // message shows "500".
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(String.valueOf(responseCode));
        }
    }

}
