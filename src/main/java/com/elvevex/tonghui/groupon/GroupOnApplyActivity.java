/*
 * Collects a car group-buy application: planned purchase date, new-or-used flag, where the car was
 * photographed, where a group buy was ordered, other notes, and a brand, series and model picked
 * from a three-level list read from a local cars.json. onCreate binds the views, shows the
 * calendar's current date, loads the list and preselects the first brand, series and model.
 * Tapping a selection row builds a PopMenu for that level and records the level in mMenuIndex,
 * which the shared selection listener reads to write the chosen name and reset the levels below
 * it. The action bar's done button validates the inputs, then an AsyncTask posts them through
 * ApiUtil and finishes with RESULT_OK when RetChecker accepts the reply.
 */
package com.elvevex.tonghui.groupon;

import android.app.DatePickerDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RadioButton;

import com.elvevex.tonghui.ApiRet.RetChe;
import com.elvevex.tonghui.ApiRet.RetChecker;
import com.elvevex.tonghui.ApiRet.RetChepinpai;
import com.elvevex.tonghui.ApiRet.RetChexi;
import com.elvevex.tonghui.ApiRet.RetChexing;
import com.elvevex.tonghui.ApiRet.RetObj;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.common.ApiUtil;
import com.elvevex.tonghui.common.ClickCallback;
import com.elvevex.tonghui.common.StringUtil;
import com.elvevex.tonghui.common.UiUtils;
import com.elvevex.tonghui.widgets.InputEditTextLine;
import com.elvevex.tonghui.widgets.InputSelectLine;
import com.elvevex.tonghui.widgets.PopMenu;
import com.elvevex.tonghui.widgets.TopActionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GroupOnApplyActivity extends BaseActivity {
    /**
     * Separator between year, month and day in the planned-buy text that setDate writes and
     * doClick reads back.
     */
    private static final String DATE_SPLIT = "-";
    /**
     * Done-button callback handed to the top action bar in onCreate.
     */
    private SubmitImpl mSubmitImpl = new SubmitImpl();
    /**
     * These fields are filled by SubmitImpl.doClick just before AddDataTask starts, and the task
     * reads them on its background thread.
     */
    private String planbuy;    //计划购车时间
    /**
     * Sent as 2 when the new-car radio button is checked, and as 1 otherwise.
     */
    private int isnewcar;  //是否新车
    private String wherepai;   //在哪拍过
    private String wherebuy;   //在哪里订过团购
    private String otherinfo;  //其它说明
    private String pinpai;    //品牌
    private String chexi;  //车系
    private String chexing;    //车型

    private Button mPlanBuy;   //计划购买时间
    RadioButton mIsNewCar = null;
    RadioButton mIsNotNewCar = null;
    private InputEditTextLine mWherePai;   //在哪拍过
    private InputEditTextLine mWhereBuy;   //在哪里订过团购
    private InputEditTextLine mOtherInfo;  //其它说明
    private InputSelectLine mPinpai;    //品牌
    private InputSelectLine mChexi;    //车系
    private InputSelectLine mChexing;  //车型
    /**
     * Brand tree: getResult() lists brands, each brand's getList() lists series, each series'
     * getList() lists models, and getN() gives a node's name. getCheList replaces it only when the
     * data directory is found.
     */
    RetChe cheList = new RetChe();

    /**
     * Items of the most recent PopMenu. A selection click that cannot find its brand or series
     * path leaves this array as the previous click built it.
     */
    private String[] menu;
    /**
     * Level that opened the current menu: 0 brand, 1 series, 2 model, and -1 before any selection
     * click. The selection listener uses it to decide what a position refers to.
     */
    private int mMenuIndex = -1;

    /**
     * Planned purchase date; the date picker starts from it and updates it, and setDate renders it
     * onto the button.
     */
    private Calendar mCalendar = Calendar.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupon_apply);

        mCalendar.setTime(new Date());

        mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
        mTopActionBar.setParams(getString(R.string.groupon_apply_title), mCallbackReturn,
                R.drawable.btn_headbar_done, mSubmitImpl);

        mPlanBuy = (Button) findViewById(R.id.groupon_planbuy);
        mIsNewCar = (RadioButton) findViewById(R.id.groupon_isnewcar);
        mIsNotNewCar = (RadioButton) findViewById(R.id.groupon_isnotnewcar);
        // New car is the default, so isnewcar is 2 unless the user switches.
        mIsNewCar.setChecked(true);
        mWherePai = (InputEditTextLine) findViewById(R.id.groupon_wherepai);
        mWhereBuy = (InputEditTextLine) findViewById(R.id.groupon_wherebuy);
        mOtherInfo = (InputEditTextLine) findViewById(R.id.groupon_otherinfo);
        mPinpai = (InputSelectLine) findViewById(R.id.groupon_pinpai);
        mChexi = (InputSelectLine) findViewById(R.id.groupon_chexi);
        mChexing = (InputSelectLine) findViewById(R.id.groupon_chexing);

        // The three selection rows share one listener, which tells them apart by comparing the
        // clicked view with each row's getBackLayout().
        mPlanBuy.setOnClickListener(mDateListener);
        mPinpai.setOnClickListener(mSelectListener);
        mChexi.setOnClickListener(mSelectListener);
        mChexing.setOnClickListener(mSelectListener);

        // Writes the date into the button before any click, so the planbuy text is never blank at
        // submission.
        setDate();

        // Must run after the rows are bound, because it writes the default brand, series and model
        // names into them.
        getCheList();

    }

    private class SubmitImpl implements ClickCallback {
        @Override
        public void doClick() {
            // Copies every input into fields first, so validation and the background request use
            // the same values.
            planbuy = mPlanBuy.getText().toString();
            isnewcar = mIsNewCar.isChecked() ? 2 : 1;
            wherepai = mWherePai.getEditText().getText().toString();
            wherebuy = mWhereBuy.getEditText().getText().toString();
            otherinfo = mOtherInfo.getEditText().getText().toString();
            pinpai = mPinpai.getTextView().getText().toString();
            chexi = mChexi.getTextView().getText().toString();
            chexing = mChexing.getTextView().getText().toString();

            // Checks run in this order and only the first failure is shown. Brand, series, model
            // and the two "where" fields are required, but otherinfo may be empty and is only
            // length-checked.
            if (pinpai.equals("")) {
                showMessage(R.string.groupon_pinpai_prefix);
            } else if (chexi.equals("")) {
                showMessage(R.string.groupon_chexi_prefix);
            } else if (chexing.equals("")) {
                showMessage(R.string.groupon_chexing_prefix);
            } else if (wherepai.equals("")) {
                showMessage(R.string.groupon_wherepai_prefix);
            } else if (wherebuy.equals("")) {
                showMessage(R.string.groupon_wherebuy_prefix);
            } else if (StringUtil.overMaxLength2(wherepai)) {
                showMessage(R.string.input_wherepai_overmax_error);
            } else if (StringUtil.overMaxLength2(wherebuy)) {
                showMessage(R.string.input_wherebuy_overmax_error);
            } else if (StringUtil.overMaxLength2(otherinfo)) {
                showMessage(R.string.input_otherinfo_overmax_error);
            } else if (StringUtil.overMaxLength2(pinpai)) {
                showMessage(R.string.input_pinpai_overmax_error);
            } else if (StringUtil.overMaxLength2(chexi)) {
                showMessage(R.string.input_chexi_overmax_error);
            } else if (StringUtil.overMaxLength2(chexing)) {
                showMessage(R.string.input_chexing_overmax_error);
            } else {
                // The progress dialog is dismissed in onPostExecute or onCancelled, whichever the
                // task reaches.
                showProgressDialog();
                AddDataTask addDataTask = new AddDataTask();
                // doInBackground ignores its parameters, so these values have no effect; the
                // request data comes from the fields set above.
                addDataTask.execute(0, 0, null);
            }
        }
    }

    private class AddDataTask extends AsyncTask<Integer, Integer, RetObj> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected RetObj doInBackground(Integer... integers) {
            // Runs off the UI thread and reads the fields that doClick assigned before execute.
            RetObj retObj = ApiUtil.addGroupOnApply(planbuy, isnewcar, wherepai, wherebuy, otherinfo,
                pinpai, chexi, chexing);
            return retObj;
        }

        @Override
        protected void onPostExecute(RetObj ret) {
            dismissProgressDialog();
            // On success the caller gets RESULT_OK and the screen closes; on failure it stays open
            // with the inputs intact, so the user can resubmit.
            if (RetChecker.checkStat(ret)) {
                showMessage(R.string.groupon_apply_success);
                setResult(RESULT_OK);
                finish();
            } else {
                showMessage(R.string.groupon_apply_error);
            }
        }

        @Override
        protected void onCancelled(RetObj ret) {
            // A cancelled task still dismisses the dialog, so the screen is not left blocked
            // behind it.
            dismissProgressDialog();
            showMessage(R.string.groupon_apply_error);
        }
    }

    private View.OnClickListener mSelectListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String title = "";
            int index = -1;
            if (view == mPinpai.getBackLayout()) {
                //品牌
                mMenuIndex = 0;
                // Brand menu: one entry per brand, in list order.
                menu = new String[cheList.getResult().size()];
                title = getString(R.string.groupon_pinpai);
                List<String> datas = new ArrayList<String>();
                for (int i = 0; i < cheList.getResult().size(); i++) {
                    menu[i] = cheList.getResult().get(i).getN();
                    datas.add(menu[i]);
                }
                // The current brand text is preselected; indexOf yields -1 when the text matches
                // no brand.
                index = datas.indexOf(mPinpai.getTextView().getText().toString());
            } else if (view == mChexi.getBackLayout()) {
                //车系
                mMenuIndex = 1;
                title = getString(R.string.groupon_chexi);
                List<String> datas = new ArrayList<String>();
                for (int i = 0; i < cheList.getResult().size(); i++) {
                    datas.add(cheList.getResult().get(i).getN());
                }
                // Series depend on the brand currently shown, looked up by name. If that name is
                // not found, the menu from the previous click is reused with index -1.
                int pinpaiindex = datas.indexOf(mPinpai.getTextView().getText().toString());
                if (pinpaiindex >= 0) {
                    menu = new String[cheList.getResult().get(pinpaiindex).getList().size()];
                    datas = new ArrayList<String>();
                    for (int i = 0; i < cheList.getResult().get(pinpaiindex).getList().size(); i++) {
                        menu[i] = cheList.getResult().get(pinpaiindex).getList().get(i).getN();
                        datas.add(menu[i]);
                    }
                    index = datas.indexOf(mChexi.getTextView().getText().toString());
                }
            } else if (view == mChexing.getBackLayout()) {
                //车型
                mMenuIndex = 2;
                title = getString(R.string.groupon_chexing);
                List<String> datas = new ArrayList<String>();
                for (int i = 0; i < cheList.getResult().size(); i++) {
                    datas.add(cheList.getResult().get(i).getN());
                }
                // Models need both names to match, e.g. brand found at index 1 and series at index
                // 0 gives the models of getResult().get(1).getList().get(0).
                int pinpaiindex = datas.indexOf(mPinpai.getTextView().getText().toString());
                if (pinpaiindex >= 0) {
                    datas = new ArrayList<String>();
                    for (int i = 0; i < cheList.getResult().get(pinpaiindex).getList().size(); i++) {
                        datas.add(cheList.getResult().get(pinpaiindex).getList().get(i).getN());
                    }
                    int chexiindex = datas.indexOf(mChexi.getTextView().getText().toString());
                    if (chexiindex >= 0) {
                        menu = new String[cheList.getResult().get(pinpaiindex).getList().get(chexiindex).getList().size()];
                        datas = new ArrayList<String>();
                        for (int i = 0; i < cheList.getResult().get(pinpaiindex).getList().get(chexiindex).getList().size(); i++) {
                            menu[i] = cheList.getResult().get(pinpaiindex).getList().get(chexiindex).getList().get(i).getN();
                            datas.add(menu[i]);
                        }
                        index = datas.indexOf(mChexing.getTextView().getText().toString());
                    }
                }
            }

            // The menu shows whatever array the branch above left in menu, with index as the
            // preselected entry.
            PopMenu popMenu = new PopMenu(GroupOnApplyActivity.this, menu, index);
            popMenu.setShowImageView(true);
            popMenu.setTitle(title);
            popMenu.setOnPopMenuSelectedListener(onPopMenuSelectedListener);
            popMenu.show();
        }
    };

    private PopMenu.OnPopMenuSelectedListener onPopMenuSelectedListener = new PopMenu.OnPopMenuSelectedListener() {
        @Override
        public void onSelected(int position) {
            // position indexes the array built by the last selection click. Each branch repeats
            // that click's name lookups, so while the row texts are unchanged, position lands on
            // the same node.
            if (mMenuIndex == 0) {
                //品牌
                mPinpai.getTextView().setText(cheList.getResult().get(position).getN());
                // Choosing a brand resets series and model to that brand's first entries. A brand
                // with no series, or a first series with no models, makes get(0) throw.
                mChexi.getTextView().setText(cheList.getResult().get(position).getList().get(0).getN());
                mChexing.getTextView().setText(cheList.getResult().get(position).getList().get(0).getList().get(0).getN());
            } else if (mMenuIndex == 1) {
                //车系
                List<String> datas = new ArrayList<String>();
                for (int i = 0; i < cheList.getResult().size(); i++) {
                    datas.add(cheList.getResult().get(i).getN());
                }
                int pinpaiindex = datas.indexOf(mPinpai.getTextView().getText().toString());
                if (pinpaiindex >= 0) {
                    // Choosing a series resets the model to that series' first entry; an empty
                    // model list makes get(0) throw.
                    mChexi.getTextView().setText(cheList.getResult().get(pinpaiindex).getList().get(position).getN());
                    mChexing.getTextView().setText(cheList.getResult().get(pinpaiindex).getList().get(position).getList().get(0).getN());
                }
            } else if (mMenuIndex == 2) {
                //车型
                List<String> datas = new ArrayList<String>();
                for (int i = 0; i < cheList.getResult().size(); i++) {
                    datas.add(cheList.getResult().get(i).getN());
                }
                int pinpaiindex = datas.indexOf(mPinpai.getTextView().getText().toString());
                if (pinpaiindex >= 0) {
                    datas = new ArrayList<String>();
                    for (int i = 0; i < cheList.getResult().get(pinpaiindex).getList().size(); i++) {
                        datas.add(cheList.getResult().get(pinpaiindex).getList().get(i).getN());
                    }
                    // When the shown series name is not found under the brand, the chosen model is
                    // ignored and the row is left unchanged.
                    int chexiindex = datas.indexOf(mChexi.getTextView().getText().toString());
                    if (chexiindex >= 0) {
                        mChexing.getTextView().setText(cheList.getResult().get(pinpaiindex).getList().get(chexiindex).getList().get(position).getN());
                    }
                }
            }
        }
    };

    private View.OnClickListener mDateListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DatePickerDialog datePickerDialog = new DatePickerDialog(GroupOnApplyActivity.this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // onDateSet's month is zero-based like Calendar.MONTH, so it is stored without
                    // adjustment.
                    mCalendar.set(year, monthOfYear, dayOfMonth);
                    setDate();
                }
            }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();

        }
    };

    private void setDate() {
        StringBuilder sb = new StringBuilder();
        sb.append(mCalendar.get(Calendar.YEAR)).append(DATE_SPLIT);
        // Calendar.MONTH is zero-based, so 1 is added and single digits get a leading zero, e.g.
        // MONTH 2 is written as "03".
        if (mCalendar.get(Calendar.MONTH) +1 < 10) {
            sb.append("0");
        }
        sb.append(mCalendar.get(Calendar.MONTH) + 1).append(DATE_SPLIT);
        // The day is padded the same way, e.g. 7 becomes "07", so the text is always year-MM-dd.
        if (mCalendar.get(Calendar.DAY_OF_MONTH) < 10) {
            sb.append("0");
        }
        sb.append(mCalendar.get(Calendar.DAY_OF_MONTH));

        mPlanBuy.setText(sb.toString());
    }

    private void getCheList() {
        // Stays empty when getDataDir throws, and then the list is not read at all.
        String dir = "";
        try {
            dir = UiUtils.getDataDir(getApplicationContext());

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!dir.equals("")) {
            // cars.json must sit directly inside the app's data directory.
            String path = dir + File.separator + "cars.json";
            cheList = UiUtils.readCheList(path);
        }
        //默认显示第一个品牌、车系、车型
        mPinpai.getTextView().setText(cheList.getResult().get(0).getN());
        mChexi.getTextView().setText(cheList.getResult().get(0).getList().get(0).getN());
        mChexing.getTextView().setText(cheList.getResult().get(0).getList().get(0).getList().get(0).getN());
    }
}
