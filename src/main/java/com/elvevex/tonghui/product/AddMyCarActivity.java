/*
 * Collects four values (pinpai, chexing, pailiang, jingchejia), validates them when the top bar's
 * done button is pressed, and sends them to the server through AddDataTask. setControll sets input
 * types and length filters that limit what each field can hold before validation runs. On success
 * the server's car id and the entered values are also saved to the local database, the activity
 * returns RESULT_OK and closes. On failure or cancellation it stays open with an error message, so
 * the user can try again.
 */
package com.elvevex.tonghui.product;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;

import com.elvevex.tonghui.ApiRet.RetAddMyCar;
import com.elvevex.tonghui.ApiRet.RetChecker;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.common.ApiUtil;
import com.elvevex.tonghui.common.ClickCallback;
import com.elvevex.tonghui.common.DBManager;
import com.elvevex.tonghui.model.MyCarData;
import com.elvevex.tonghui.widgets.InputEditTextLine;
import com.elvevex.tonghui.widgets.TopActionBar;

public class AddMyCarActivity extends BaseActivity {
    InputEditTextLine pinpai = null;
    InputEditTextLine chexing = null;
    InputEditTextLine pailiang = null;
    InputEditTextLine jingchejia = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addmycar);
        setControll();
        mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
        mTopActionBar.setParams(getString(R.string.add_mycar_title), mCallbackReturn, R.drawable.btn_headbar_done, mCallbackDone);
    }

    /**
     * pinpai and chexing take free text of up to 20 characters, pailiang a decimal of up to 5
     * characters such as 1.6 or 12.50, and jingchejia digits only, at most 8.
     */
    private void setControll() {
        pinpai = (InputEditTextLine) findViewById(R.id.txt_pinpai);
        pinpai.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        InputFilter[] filter_pinpai = { new InputFilter.LengthFilter(20) };
        pinpai.getEditText().setFilters(filter_pinpai);

        chexing = (InputEditTextLine) findViewById(R.id.txt_chexing);
        chexing.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        InputFilter[] filter_chexing = { new InputFilter.LengthFilter(20) };
        chexing.getEditText().setFilters(filter_chexing);

        pailiang = (InputEditTextLine) findViewById(R.id.txt_pailiang);
        pailiang.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        InputFilter[] filter_pailiang = { new InputFilter.LengthFilter(5) };
        pailiang.getEditText().setFilters(filter_pailiang);

        jingchejia = (InputEditTextLine) findViewById(R.id.txt_jingchejia);
        jingchejia.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // With digits only and at most 8 of them, the value stays at or below 99999999, well under
        // int's maximum of 2147483647, so the later Integer.valueOf does not overflow.
        InputFilter[] filter_jingchejia = { new InputFilter.LengthFilter(8) };
        jingchejia.getEditText().setFilters(filter_jingchejia);
    }

    /**
     * Accepts anything Double.valueOf parses, e.g. 1.6 or 2, and returns false for text such as
     * 1.6.0 instead of throwing.
     */
    private boolean isNumber(String text) {
        try {
            Double.valueOf(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Passed to the top bar in onCreate as the done button's action.
     */
    protected ClickCallbackImplDone mCallbackDone = new ClickCallbackImplDone();

    private class ClickCallbackImplDone implements ClickCallback {
        @Override
        public void doClick() {
            // Only the first empty or unreadable field is reported. Text that is only whitespace
            // counts as empty.
            if (pinpai.getEditText().getText().toString().trim().equals("")) {
                showMessage(R.string.msg_input_pinpai);
            } else if (chexing.getEditText().getText().toString().trim().equals("")) {
                showMessage(R.string.msg_input_chexing);
            } else if (pailiang.getEditText().getText().toString().trim().equals("")
                    || !isNumber(pailiang.getEditText().getText().toString())) {
                showMessage(R.string.msg_input_pailiang);
            } else if (jingchejia.getEditText().getText().toString().trim().equals("")) {
                showMessage(R.string.msg_input_jingchejia);
            } else {
                AddDataTask task = new AddDataTask();
                // The arguments are never read; the field values are captured in onPreExecute
                // instead.
                task.execute(0, 0, null);
            }
        }
    }

    private class AddDataTask extends AsyncTask<Integer, Integer, RetAddMyCar> {

        String mpinpai;
        String mchexing;
        String mshichangjia;
        String mpailiang;

        /**
         * Reading the fields here, on the main thread, keeps doInBackground away from views and
         * fixes the exact values that are later saved locally.
         */
        @Override
        protected void onPreExecute() {
            mpinpai = pinpai.getEditText().getText().toString();
            mchexing = chexing.getEditText().getText().toString();
            // mshichangjia is filled from the jingchejia field.
            mshichangjia = jingchejia.getEditText().getText().toString();
            mpailiang = pailiang.getEditText().getText().toString();
            showProgressDialog();
        }

        @Override
        protected RetAddMyCar doInBackground(Integer... arg0) {
            return ApiUtil.addMyCar(mpinpai, mchexing, mshichangjia, mpailiang);
        }

        @Override
        protected void onPostExecute(RetAddMyCar ret) {
            // Dismissed first, so the dialog closes whatever the result.
            dismissProgressDialog();
            if (RetChecker.checkStat(ret)) {
                showMessage(R.string.mycar_add_success);
                // The local record combines the values captured at submit time with the id from
                // the server response; the database is closed right after this single insert.
                DBManager db = new DBManager(getApplicationContext());
                MyCarData mycar = new MyCarData();
                mycar.setCustomcarid(ret.getData().getCustomcarid());
                mycar.setPinpai(mpinpai);
                mycar.setChexing(mchexing);
                // pailiang already passed isNumber before submit, so parsing it as a Double here
                // matches that check.
                mycar.setPailiang(Double.valueOf(mpailiang));
                mycar.setShichangjia(Integer.valueOf(mshichangjia));
                db.insertMyCar(mycar);
                db.closeDB();
                // Reports success to the starting activity if it asked for a result, then closes
                // this screen.
                AddMyCarActivity.this.setResult(RESULT_OK);
                AddMyCarActivity.this.finish();
            } else {
                showMessage(R.string.mycar_add_error);
            }
        }

        /**
         * A cancelled request is reported to the user the same way as a failed one.
         */
        @Override
        protected void onCancelled(RetAddMyCar ret) {
            dismissProgressDialog();
            showMessage(R.string.mycar_add_error);
        }
    }
}
