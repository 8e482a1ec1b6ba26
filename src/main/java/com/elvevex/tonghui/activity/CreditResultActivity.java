/*
 * Shows a percentage bucket for the stored credit score and collects four car fields (pinpai,
 * chexing, pailiang, jingchejia). onResume rereads the score from DBManager each time the screen
 * shows. The first bottom button restarts the quiz. The second validates the fields; a logged-in
 * user's car is posted through AddDataTask and saved locally with the server's id, otherwise it is
 * built locally with id 0. Both paths close this screen and open ProductDetailActivity with a
 * ProductDetailCache.
 */
package com.elvevex.tonghui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevex.tonghui.ApiRet.RetAddMyCar;
import com.elvevex.tonghui.ApiRet.RetChecker;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.cache.ProductDetailCache;
import com.elvevex.tonghui.common.ApiUtil;
import com.elvevex.tonghui.common.CalaUtils;
import com.elvevex.tonghui.common.ClickCallback;
import com.elvevex.tonghui.common.DBManager;
import com.elvevex.tonghui.common.JumpManager;
import com.elvevex.tonghui.common.UiUtils;
import com.elvevex.tonghui.model.MyCarData;
import com.elvevex.tonghui.product.ProductDetailActivity;
import com.elvevex.tonghui.widgets.InputEditTextLine;
import com.elvevex.tonghui.widgets.TabButtonBar;
import com.elvevex.tonghui.widgets.TopActionBar;

public class CreditResultActivity extends BaseActivity {

	public static final int REQUEST_CODE_FOR_ORDER_CREATE = 1;

	TextView mCreditResult;
	LinearLayout mZaixianshenqing;
	LinearLayout mChongxinpingce;
	TabButtonBar mTabButtonBar;

	ClickCallbackImplBtn1 mCallbackBtn1 = new ClickCallbackImplBtn1();
	ClickCallbackImplBtn2 mCallbackBtn2 = new ClickCallbackImplBtn2();

	InputEditTextLine pinpai = null;
	InputEditTextLine chexing = null;
	InputEditTextLine pailiang = null;
	InputEditTextLine jingchejia = null;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_creditresult);

		mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
		mTopActionBar.setParams("资信自测结果", mCallbackReturn, "", null);

		mCreditResult = (TextView) findViewById(R.id.txt_credit_result);

		mTabButtonBar = (TabButtonBar) findViewById(R.id.tab_button_bar);
		mTabButtonBar.setParams("重新评测", R.drawable.rezixin, mCallbackBtn1, "下一步", R.drawable.apply, mCallbackBtn2);

		setControll();
	}

	@Override
	public void onResume() {
		super.onResume();

		String resultvalue;
		DBManager db = new DBManager(this);
        int creditresult = db.getCreditResult();
        db.closeDB();
        // 7 to 8 shows 80%, 4 to 6 shows 70%, and anything else, including 0 to 3, shows 60%; a
        // quiz sum of 6.5 is stored as 6 and shows 70%.
        if(creditresult >= 7 && creditresult <= 8){
        	resultvalue = "80%";
        } else if(creditresult >= 4 && creditresult <= 6){
        	resultvalue = "70%";
        } else {
        	resultvalue = "60%";
        }

		mCreditResult.setText(resultvalue);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Length caps: 20 characters for the two text fields, 5 for pailiang and 8 for jingchejia,
	 * which keeps its Integer.valueOf within int range (at most 99,999,999).
	 */
	private void setControll() {
		pinpai = (InputEditTextLine)findViewById(R.id.txt_pinpai);
		pinpai.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
		InputFilter[] pinpaiFilters = new InputFilter[1];
		pinpaiFilters[0] = new InputFilter.LengthFilter(20);
		pinpai.getEditText().setFilters(pinpaiFilters);
		chexing = (InputEditTextLine)findViewById(R.id.txt_chexing);
		chexing.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
		InputFilter[] chexingFilters = new InputFilter[1];
		chexingFilters[0] = new InputFilter.LengthFilter(20);
		chexing.getEditText().setFilters(chexingFilters);
		pailiang = (InputEditTextLine)findViewById(R.id.txt_pailiang);
		// Decimal input lets a lone "." through, which the click handler rejects before
		// Double.valueOf parses it.
		pailiang.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		InputFilter[] pailiangFilters = new InputFilter[1];
		pailiangFilters[0] = new InputFilter.LengthFilter(5);
		pailiang.getEditText().setFilters(pailiangFilters);
		jingchejia = (InputEditTextLine)findViewById(R.id.txt_jingchejia);
		jingchejia.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		InputFilter[] jingchejiaFilters = new InputFilter[1];
		jingchejiaFilters[0] = new InputFilter.LengthFilter(8);
		jingchejia.getEditText().setFilters(jingchejiaFilters);
	}

	private class ClickCallbackImplBtn1 implements ClickCallback {

		@Override
		public void doClick() {
			// The new CreditActivity starts with index and score at zero.
			finish();
			Intent intent = new Intent(getApplicationContext(),
					CreditActivity.class);
			startActivity(intent);
		}
	}

	private class ClickCallbackImplBtn2 implements ClickCallback {

		@Override
		public void doClick() {
			// Checks run in field order and report only the first empty field.
			if (pinpai.getEditText().getText().toString().trim().equals("")) {
				showMessage(R.string.msg_input_pinpai);
			} else if (chexing.getEditText().getText().toString().trim()
					.equals("")) {
				showMessage(R.string.msg_input_chexing);
			} else if (pailiang.getEditText().getText().toString().trim()
					.equals("") || pailiang.getEditText().getText().toString().trim()
					.equals(".")) {
				showMessage(R.string.msg_input_pailiang);
			} else if (jingchejia.getEditText().getText().toString().trim()
					.equals("")) {
				showMessage(R.string.msg_input_jingchejia);
			} else {				
				if (UiUtils.isLogined(mContext)){
					AddDataTask addDataTask = new AddDataTask();
					// The execute arguments are never read by doInBackground.
					addDataTask.execute(0, 0, null);
				} else {
					// Without login nothing is stored; the car gets id 0 and is passed straight
					// on.
					MyCarData onedata = new MyCarData();
					onedata.setCustomcarid(0);
					onedata.setPinpai(pinpai.getEditText().getText().toString());
					onedata.setChexing(chexing.getEditText().getText().toString());
					onedata.setPailiang(Double.valueOf(pailiang.getEditText().getText().toString()));
					onedata.setShichangjia(Integer.valueOf(jingchejia.getEditText().getText().toString()));
					
					// RESULT_OK reaches the caller only if it started this screen for a result;
					// finishing before the jump keeps this screen off the back stack.
					setResult(RESULT_OK);
	                finish();
	                
	                ProductDetailCache productDetailCache = new ProductDetailCache();
                    productDetailCache.carData = CalaUtils.changeCustomData(onedata);
                    JumpManager.jump(CreditResultActivity.this, ProductDetailActivity.class, productDetailCache);
				}
			}
		}
	}

	private class AddDataTask extends
			AsyncTask<Integer, Integer, RetAddMyCar> {

		String mpinpai;
		String mchexing;
		String mshichangjia;
		String mpailiang;

		@Override
		protected void onPreExecute() {
			// The text is copied on the UI thread so doInBackground never touches views, and
			// onPostExecute reuses the same strings.
			mpinpai = pinpai.getEditText().getText().toString();
			mchexing = chexing.getEditText().getText().toString();
			mshichangjia = jingchejia.getEditText().getText().toString();
			mpailiang = pailiang.getEditText().getText().toString();
			showProgressDialog();
		}

		@Override
		protected RetAddMyCar doInBackground(Integer... params) {
			return ApiUtil.addMyCar(mpinpai, mchexing, mshichangjia, mpailiang);
		}

		@Override
		protected void onPostExecute(final RetAddMyCar ret) {
			dismissProgressDialog();
			// Local storage happens only when RetChecker accepts the result, and the local row
			// takes the server's customcarid.
			if (RetChecker.checkStat(ret)) {
				showMessage(R.string.mycar_add_success);
				DBManager db = new DBManager(getApplicationContext());
                MyCarData onedata = new MyCarData();
                onedata.setCustomcarid(ret.getData().getCustomcarid());
                onedata.setPinpai(mpinpai);
                onedata.setChexing(mchexing);
                onedata.setPailiang(Double.valueOf(mpailiang));
                onedata.setShichangjia(Integer.valueOf(mshichangjia));
                db.insertMyCar(onedata);
                db.closeDB();
                        
                setResult(RESULT_OK);
                finish();
				
				ProductDetailCache productDetailCache = new ProductDetailCache();
                productDetailCache.carData = CalaUtils.changeCustomData(onedata);
                JumpManager.jump(CreditResultActivity.this, ProductDetailActivity.class, productDetailCache);
			} else {
				showMessage(R.string.mycar_add_error);
			}
		}

		@Override
		protected void onCancelled(RetAddMyCar ret) {
			// On cancellation the dialog is dismissed and the add is reported as failed.
			dismissProgressDialog();
			showMessage(R.string.mycar_add_error);
		}

	}

}
