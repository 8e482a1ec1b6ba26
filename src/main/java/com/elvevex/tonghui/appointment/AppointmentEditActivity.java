/*
 * Runs a form screen that creates a new appointment detail or adds one to an existing appointment,
 * working on the AppointmentCache taken from the base page cache. onCreate wires the views and
 * starts LoadDataTask, which fetches cars, stores and service objects in the background and then
 * fills the form either from the appointment's last detail or from defaults. Brand and city
 * pickers cascade through getCurrentStoreList, which rebuilds the city list and the per-city
 * address map for the shown brand. The done button runs SubmitImpl, which copies the form into the
 * snapshot fields and starts AddDataTask; on success the new detail is appended to the cache and
 * the screen finishes with RESULT_OK.
 */
package com.elvevex.tonghui.appointment;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.elvevex.tonghui.ApiRet.Ret4SList;
import com.elvevex.tonghui.ApiRet.RetAddAppointment;
import com.elvevex.tonghui.ApiRet.RetCarList;
import com.elvevex.tonghui.ApiRet.RetChecker;
import com.elvevex.tonghui.ApiRet.RetObjectList;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.cache.AppointmentCache;
import com.elvevex.tonghui.common.ApiUtil;
import com.elvevex.tonghui.common.ClickCallback;
import com.elvevex.tonghui.common.DateTimeUtil;
import com.elvevex.tonghui.common.NetParam;
import com.elvevex.tonghui.common.StringUtil;
import com.elvevex.tonghui.model.AppointmentDetail;
import com.elvevex.tonghui.model.CarData;
import com.elvevex.tonghui.model.ObjectData;
import com.elvevex.tonghui.model.S4Data;
import com.elvevex.tonghui.widgets.InputEditTextLine;
import com.elvevex.tonghui.widgets.InputSelectLine;
import com.elvevex.tonghui.widgets.MultiPopMenu;
import com.elvevex.tonghui.widgets.PopMenu;
import com.elvevex.tonghui.widgets.TopActionBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppointmentEditActivity extends BaseActivity {
	
	/**
	 * Joins the date parts in setDate, giving "yyyy-MM-dd" text that SubmitImpl then joins with
	 * the time and ":00".
	 */
	private static final String DATE_SPLIT = "-";
	
	/**
	 * Given to the top bar as the done-button callback.
	 */
	private SubmitImpl 					mSubmitImpl = new SubmitImpl();
	
	/**
	 * Cast from mPageCache in prepareData; its appointmentData and success flags are how results
	 * reach the calling screen.
	 */
	private AppointmentCache				mAppointmentCache;
	/**
	 * Built by SubmitImpl and held until AddDataTask succeeds, when it gets its server id and is
	 * appended to the cached details.
	 */
	private AppointmentDetail				mAppointmentDetail;
	
	/**
	 * Brand names in the order each first appears in the car list.
	 */
	private List<String>					mBrands = new ArrayList<String>();
	/**
	 * Brand to car list; the first entry of a brand is used as its default type.
	 */
	private Map<String, List<CarData>>		mTypeMap = new HashMap<String, List<CarData>>();
	/**
	 * One store per distinct city id among the shown brand's stores, rebuilt by
	 * getCurrentStoreList.
	 */
	private List<S4Data>					mCities = new ArrayList<S4Data>();
	/**
	 * City id to the shown brand's stores in that city.
	 */
	private Map<String, List<S4Data>>		mAddressesMap = new HashMap<String, List<S4Data>>();
	private List<ObjectData>				mObjects = new ArrayList<ObjectData>();
	
	/**
	 * Snapshot of the request filled by SubmitImpl on the UI thread and read by
	 * AddDataTask.doInBackground; from is 1 when fromCustomer, otherwise 2.
	 */
	private boolean					isNew;
	private int						id;
	private int 					from;
	private int 					type;
	private String					pinpai;
	private String					chexing;
	private String					address;
	private String					remarks;
	private String					objects;
	private String					thetime;
	private boolean					hasOrder;
	private int						orderid;
	private boolean					hasCustomer;
	private String					customerId;
	
	private InputSelectLine		mCarBrand;
	private InputSelectLine		mCarType;
	private InputSelectLine		mCustomer;
	private InputSelectLine		mPhone;
	private Button						mDate;
	private Button						mTime;
	private InputSelectLine		mCity;
	private InputSelectLine		mAddress;
	private InputEditTextLine	mRemark;
	private InputSelectLine		mObject;
	
	/**
	 * Holds the chosen date and time; both pickers change it and setDate renders it into the two
	 * buttons.
	 */
	private Calendar					mCalendar = Calendar.getInstance();
	/**
	 * Labels of the open single-choice menu and the field it belongs to (0 brand, 1 type, 2 city,
	 * 3 address); written by mSelectListener, read by onPopMenuSelectedListener.
	 */
	private String[]					menu;
	private int							mMenuIndex = -1;
	/**
	 * LoadDataTask's result with "stores" and "objects" lists; null until that task finishes.
	 */
	Map mMapData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_edit);
        
        // Must run before the title line, since it assigns mAppointmentCache.
        prepareData();
        String title = mAppointmentCache.appointmentData.getAppointmentType(this) + getString(R.string.appointment_title_edit_suffix);
        mTopActionBar = (TopActionBar)findViewById(R.id.top_action_bar);
        mTopActionBar.setParams(title, mCallbackReturn, R.drawable.btn_headbar_done, mSubmitImpl);
        
        mCarBrand = (InputSelectLine)findViewById(R.id.car_brand);
        mCarType = (InputSelectLine)findViewById(R.id.car_type);
        mCustomer = (InputSelectLine)findViewById(R.id.customer_name);
        mPhone = (InputSelectLine)findViewById(R.id.customer_phone);
        mDate = (Button)findViewById(R.id.appointment_date);
        mTime = (Button)findViewById(R.id.appointment_time);
        mCity = (InputSelectLine)findViewById(R.id.appointment_city);
        mAddress = (InputSelectLine)findViewById(R.id.appointment_address);
        mRemark = (InputEditTextLine)findViewById(R.id.appointment_remark);
        mObject = (InputSelectLine)findViewById(R.id.appointment_object);
        
        mDate.setOnClickListener(mDateListener);
        mTime.setOnClickListener(mTimeListener);
        // Shows the current time until LoadDataTask replaces it for an existing appointment.
        setDate();
        LoadDataTask loadTask = new LoadDataTask();
        loadTask.execute(0, 0, null);
        
        mCustomer.setEnabled(false);
        mPhone.setEnabled(false);
        
        mCarBrand.setOnClickListener(mSelectListener);
        mCarType.setOnClickListener(mSelectListener);
        mCity.setOnClickListener(mSelectListener);
        mAddress.setOnClickListener(mSelectListener);
        mObject.setOnClickListener(mObjectListener);
	}
	
	/**
	 * Returns the shown brand's position in mBrands, or -1, so the menu can preselect it.
	 */
	private int getBrandIndex() {
		int index = -1;
		String currBrand = mCarBrand.getTextView().getText().toString();
		index = mBrands.indexOf(currBrand);
		return index;
	}
	
	/**
	 * Returns the position of the shown type within the shown brand's list, or -1 when the brand
	 * is unknown or the type does not match.
	 */
	private int getCarTypeIndex() {
		int index = -1;
		String currBrand = mCarBrand.getTextView().getText().toString();
		String currType = mCarType.getTextView().getText().toString();
		if (mTypeMap.get(currBrand) != null) {
			for (int i = 0; i < mTypeMap.get(currBrand).size(); i++) {
				if (currType.equals(mTypeMap.get(currBrand).get(i).getChexing())) {
					return i;
				}
			}
		} 
		return index;
	}
	
	/**
	 * Matches by city name, so the result indexes both mCities and the city menu.
	 */
	private int getCityIndex() {
		int ret = -1;
		String currCity = mCity.getTextView().getText().toString();
		for(int i=0;i<mCities.size();i++) {
			if (currCity.equals(mCities.get(i).getCityname())) {
				return i;
			}
		}
		return ret;
	}
	
	/**
	 * Expects the shown city to be in mCities; mSelectListener checks getCityIndex before calling
	 * this.
	 */
	private int getAddressIndex() {
		int ret = -1;
		String currCity = mCities.get(getCityIndex()).getCityid();
		List<S4Data> tempDatas = mAddressesMap.get(currCity);
		String currAddr = mAddress.getTextView().getText().toString();
		for(int i=0;i<tempDatas.size();i++) {
			if (currAddr.equals(tempDatas.get(i).getAddress())) {
				return i;
			}
		}
		return ret;
	}
	
	private void prepareData() {
		mCalendar.setTime(new Date());
		mAppointmentCache = (AppointmentCache)mPageCache;
		// Cleared so that the caller only sees true after a successful add on this screen.
		mAppointmentCache.mAddSuccess = false;
	}
	
	/**
	 * Renders mCalendar with zero padding, e.g. Calendar.MONTH 2 and day 5 give "-03-05", hour 9
	 * and minute 7 give "09:07".
	 */
	private void setDate() {
		StringBuilder dateBuilder = new StringBuilder();
		dateBuilder.append(mCalendar.get(Calendar.YEAR));
		dateBuilder.append(DATE_SPLIT);
		// Calendar.MONTH counts from 0, hence the +1.
		if ((mCalendar.get(Calendar.MONTH) + 1) < 10) {
			dateBuilder.append("0");
		}
		dateBuilder.append((mCalendar.get(Calendar.MONTH) + 1));
		dateBuilder.append(DATE_SPLIT);
		if (mCalendar.get(Calendar.DAY_OF_MONTH) < 10) {
			dateBuilder.append("0");
		}
		dateBuilder.append(mCalendar.get(Calendar.DAY_OF_MONTH));
		mDate.setText(dateBuilder.toString());
		
		StringBuilder timeBuilder = new StringBuilder();
		if (mCalendar.get(Calendar.HOUR_OF_DAY) < 10) {
			timeBuilder.append("0");
		}
		timeBuilder.append(mCalendar.get(Calendar.HOUR_OF_DAY));
		timeBuilder.append(":");
		if (mCalendar.get(Calendar.MINUTE) < 10) {
			timeBuilder.append("0");
		}
		timeBuilder.append(mCalendar.get(Calendar.MINUTE));
		mTime.setText(timeBuilder.toString());
	}
	
	/**
	 * Keeps only stores whose brand equals the shown brand text, so the brand must be set first.
	 * Example: matching stores A (city 1), B (city 2), C (city 1) give the return [A, B] and the
	 * map 1 to [A, C], 2 to [B].
	 */
	private List<S4Data> getCurrentStoreList(List<S4Data> retstores) {
		List<S4Data> retobj = new ArrayList<S4Data>();
		String currBrand = mCarBrand.getTextView().getText().toString();
		for(int i=0;i<retstores.size();i++) {
			S4Data currStore = retstores.get(i);
			
			if (currBrand.equals(currStore.getPinpai())) {
				retobj.add(currStore);
			} 
		}
		// Drops the previous brand's cities before rebuilding.
		mAddressesMap.clear();
		List<S4Data> keyList = new ArrayList<S4Data>();
		for(int i = 0;i < retobj.size();i++) {
			S4Data currStore = retobj.get(i);
			boolean hasKey = false;
			
			// Linear scan keeps the first store per city and first-seen city order.
			for (int j=0;j < keyList.size();j++) {
				if (currStore.getCityid().equals(keyList.get(j).getCityid())) {
					hasKey = true;
					break;
				}
			}
			if (!hasKey) {
				keyList.add(currStore);
				mAddressesMap.put(currStore.getCityid(), new ArrayList<S4Data>());
			}
		}
		
		for(S4Data currStore : retobj) {
			List<S4Data> tempDatas = mAddressesMap.get(currStore.getCityid());
			// Skips a store already in its city list, as judged by S4Data.equals.
			if (!tempDatas.contains(currStore)) {
				tempDatas.add(currStore);
			}
		}
		
		return keyList;
	}
	
	/**
	 * Returns the city name of the first store with this address in mAddressesMap, or "" when none
	 * matches; the map must already be built for the shown brand.
	 */
	private String getCityByAddress(String address) {
		// search every store of every city, not only the first store per city
		for(List<S4Data> cityStores : mAddressesMap.values()) {
			for(S4Data currStore : cityStores) {
				if (currStore.getAddress().equals(address)) {
					return currStore.getCityname();
				}
			}
		}
		return "";
	}
	
	/**
	 * Offers every loaded object name with the current selection pre-checked; on dismiss the
	 * selection is stored and shown comma-joined, the same text SubmitImpl sends and LoadDataTask
	 * splits.
	 */
	private View.OnClickListener mObjectListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String currTitle = getString(R.string.pop_menu_object);
			List<String> menus = new ArrayList<String>();
			
			for(int i=0;i<mObjects.size();i++) {
				menus.add(mObjects.get(i).getObjectsname());
			}
			final MultiPopMenu multiPopMenu = new MultiPopMenu(AppointmentEditActivity.this, menus);
			multiPopMenu.setShowImageView(true);
			multiPopMenu.setTitle(currTitle);
			multiPopMenu.setSelectedMenus(mSelectedObjects);
			
			multiPopMenu.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					// Runs on any way the menu closes, so the shown text always follows the menu's
					// selection.
					mSelectedObjects = multiPopMenu.getSelectedMenus();
					mObject.getTextView().setText(TextUtils.join(",", mSelectedObjects));
				}
			});
			multiPopMenu.show();
		}
	};
	
	/**
	 * Selected object names, seeded from the last detail for an existing appointment.
	 */
	private List<String> mSelectedObjects = new ArrayList<String>();
	/**
	 * Finds which row was tapped by comparing the view with each row's back layout, then builds
	 * that row's labels and current index before showing a single-choice menu.
	 */
	private View.OnClickListener mSelectListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String currTitle = "";
			int currIndex = -1;
			
			if (v == mCarBrand.getBackLayout()) {
				mMenuIndex = 0;
				menu = new String[mBrands.size()];
				currTitle = getString(R.string.pop_menu_brand);
				for(int i=0;i<mBrands.size();i++) {
					menu[i] = mBrands.get(i);
				}
				currIndex = getBrandIndex();
			} else if (v == mCarType.getBackLayout()) {
				mMenuIndex = 1;
				currTitle = getString(R.string.pop_menu_car_type);
				String currBrand = mCarBrand.getTextView().getText().toString();
				if (mTypeMap.get(currBrand) != null) {
					menu = new String[mTypeMap.get(currBrand).size()];
					for(int i=0;i<mTypeMap.get(currBrand).size();i++) {
						menu[i] = mTypeMap.get(currBrand).get(i).getChexing();
					}
				} 
				currIndex = getCarTypeIndex();
			} else if (v == mCity.getBackLayout()) {
				mMenuIndex = 2;
				currTitle = getString(R.string.pop_menu_city);
				menu = new String[mCities.size()];
				for(int i=0;i<mCities.size();i++) {
					menu[i] = mCities.get(i).getCityname();
				}
				currIndex = getCityIndex();
			} else if (v == mAddress.getBackLayout()) {
				mMenuIndex = 3;
				currTitle = getString(R.string.pop_menu_address);
				int cityIndex = getCityIndex();
				// No city shown means no address list to offer, so no menu opens.
				if (cityIndex < 0) {
					return;
				}
				List<S4Data> tempDatas = mAddressesMap.get(mCities.get(cityIndex).getCityid());
				menu = new String[tempDatas.size()];
				for(int i=0;i<tempDatas.size();i++) {
					menu[i] = tempDatas.get(i).getAddress();
				}
				currIndex = getAddressIndex();
			}
			// currIndex is -1 when the shown text matches no label.
			PopMenu popMenu = new PopMenu(AppointmentEditActivity.this, menu, currIndex);
			popMenu.setShowImageView(true);
			popMenu.setTitle(currTitle);
			popMenu.setOnPopMenuSelectedListener(onPopMenuSelectedListener);
			popMenu.show();
		}
	};
	
	/**
	 * Applies the chosen label to the field recorded in mMenuIndex; index points into menu.
	 */
	private PopMenu.OnPopMenuSelectedListener onPopMenuSelectedListener = new PopMenu.OnPopMenuSelectedListener() {
		
		@Override
		public void onSelected(int index) {
			if (mMenuIndex == 0) {
				mCarBrand.getTextView().setText(menu[index]);
				// A new brand resets the type to its first entry and rebuilds cities, then takes
				// the first city and its first address, or empties both when the brand has no
				// stores.
				mCarType.getTextView().setText(mTypeMap.get(menu[index]).get(0).getChexing());
				mCities = getCurrentStoreList((List<S4Data>)mMapData.get("stores"));
				
				if (mCities.size() > 0) {
					mCity.getTextView().setText(mCities.get(0).getCityname());
					List<S4Data> tempDatas = mAddressesMap.get(mCities.get(0).getCityid());
					mAddress.getTextView().setText(tempDatas.get(0).getAddress());
				} else {
					mCity.getTextView().setText("");
					mAddress.getTextView().setText("");
				}
			} else if (mMenuIndex == 1) {
				mCarType.getTextView().setText(menu[index]);
			} else if (mMenuIndex == 2) {
				mCity.getTextView().setText(menu[index]);
				// The city menu was built from mCities in order, so the same index finds the city
				// id.
				List<S4Data> tempDatas = mAddressesMap.get(mCities.get(index).getCityid());
				mAddress.getTextView().setText(tempDatas.get(0).getAddress());
			} else if (mMenuIndex == 3) {
				mAddress.getTextView().setText(menu[index]);
			}
			
		}
	};
	
	/**
	 * Opens at the current mCalendar date; set(year, month, day) leaves the hour and minute
	 * unchanged.
	 */
	private View.OnClickListener mDateListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			DatePickerDialog pickerDialog = new DatePickerDialog(AppointmentEditActivity.this, new DatePickerDialog.OnDateSetListener() {
				
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					mCalendar.set(year, monthOfYear, dayOfMonth);
					setDate();
				}
			}, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
			pickerDialog.show();
		}
	};
	
	private View.OnClickListener mTimeListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Uses a 24-hour picker to match the HH:mm text setDate writes.
			TimePickerDialog pickerDialog = new TimePickerDialog(AppointmentEditActivity.this, new TimePickerDialog.OnTimeSetListener() {
				
				@Override
				public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
					mCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
					mCalendar.set(Calendar.MINUTE, minute);
					setDate();
				}
			}, mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE), true);
			pickerDialog.show();
		}
	};
	
	/**
	 * Handles the done button: rejects an unchanged submission, checks remark length, updates
	 * cache fields for a new appointment and starts AddDataTask.
	 */
	private class SubmitImpl implements ClickCallback {

		@Override
		public void doClick() {
			// The edit counts as unchanged when brand and type match the appointment and time,
			// address, objects and remarks match its last detail; thetime is rebuilt in the same
			// "date time:00" form.
			List<AppointmentDetail> tempDetails = mAppointmentCache.appointmentData.getDetails();
			if (tempDetails.size() > 0) {
				AppointmentDetail lastDetail = tempDetails.get(tempDetails.size() - 1);
				if (mAppointmentCache.appointmentData.getPinpai().equals(mCarBrand.getTextView().getText().toString()) &&
					mAppointmentCache.appointmentData.getChexing().equals(mCarType.getTextView().getText().toString()) &&
					lastDetail.getThetime().equals(mDate.getText().toString() + " " + mTime.getText().toString() + ":00") &&
					lastDetail.getAddress().equals(mAddress.getTextView().getText().toString()) &&
					lastDetail.getObjects().equals(mObject.getTextView().getText().toString()) &&
					lastDetail.getRemarks().equals(mRemark.getEditText().getText().toString())) 
				{
					showMessage(R.string.input_info_must_not_same);
					return;
				}
			}
			
			// These values are read later on the worker thread by AddDataTask.
			isNew = mAppointmentCache.appointmentData.isNew();
			id = mAppointmentCache.appointmentData.getAppointmentid();
			from = mAppointmentCache.fromCustomer ? 1 : 2;
			type = mAppointmentCache.appointmentData.getType();
			pinpai = mCarBrand.getTextView().getText().toString();
			chexing = mCarType.getTextView().getText().toString();
			thetime = mDate.getText().toString() + " " + mTime.getText().toString() + ":00";
			address = mAddress.getTextView().getText().toString();
			remarks = mRemark.getEditText().getText().toString();
			objects = mObject.getTextView().getText().toString();
			hasOrder = mAppointmentCache.appointmentData.hasOrder();
			orderid = mAppointmentCache.appointmentData.getOrderid();
			
			if (StringUtil.overMaxLength2(remarks)) {
				showMessage(R.string.input_remarks_overmax_error);
			} else {
				if (isNew) {
					// A new appointment entered by staff is recorded under the logged-in user as
					// employee.
					if (!mAppointmentCache.fromCustomer) {
						mAppointmentCache.appointmentData.setEmployeeid(NetParam.userData.getUserid());
						mAppointmentCache.appointmentData.setEmployeename(NetParam.userData.getUsername());
					}
					mAppointmentCache.appointmentData.setChexing(chexing);
					mAppointmentCache.appointmentData.setPinpai(pinpai);
					if (hasOrder) {
						mAppointmentCache.appointmentData.setOrderid(orderid);
					}
				}
				
				AppointmentDetail detail = new AppointmentDetail();
				detail.setThetime(thetime);
				detail.setAddress(address);
				detail.setObjects(objects);
				detail.setRemarks(remarks);
				// Status 1 for customer-originated entries, 2 for staff.
				if (mAppointmentCache.fromCustomer) {
					detail.setStatus(1);
				} else {
					detail.setStatus(2);
				}
				detail.setUpdateuserid(NetParam.userData.getUserid());
				detail.setUpdateusername(NetParam.userData.getUsername());
				// Passes seconds since the epoch, as a string, to DateTimeUtil.getFormat.
				detail.setUpdatetime(DateTimeUtil.getFormat(((new Date().getTime()/1000) + "")));
				mAppointmentDetail = detail;
				// The customer id is sent only when the entry is not from the customer.
				hasCustomer = !mAppointmentCache.fromCustomer;
				customerId = mAppointmentCache.appointmentData.getUserid();
				
				// Type 2 with no order shows a message and sends nothing.
				if (type == 2 && !hasOrder) {
					showMessage(R.string.appointment_order_prefix);
				} else {
					// AddDataTask's onPreExecute is empty, so the dialog is shown here and closed
					// in its onPostExecute or onCancelled.
					showProgressDialog();
					AddDataTask task = new AddDataTask();
					task.execute(0, 0, null);
				}
			}
			
		}
		
	}
	
	/**
	 * Loads the form's lookup data off the UI thread, then fills the form on the UI thread.
	 */
	private class LoadDataTask extends AsyncTask<Integer, Integer, Map> {

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected Map doInBackground(Integer... params) {
			// Makes three calls in sequence; a failed call leaves its list empty instead of
			// stopping the load.
			Map retobjs = new HashMap();
			
			RetCarList carsRet = ApiUtil.carList();
			Map<String, List<CarData>> tempMap = new HashMap<String, List<CarData>>();
			if (RetChecker.checkStat(carsRet)) {
				List<CarData> retBrands = carsRet.getData();
				// The first car of a brand creates its list and appends the brand to mBrands, so
				// brands keep their first-seen order.
				for(CarData brand : retBrands) {
					String pinpai = brand.getPinpai();
					List<CarData> cars = tempMap.get(pinpai);
					if (cars == null) {
						cars = new ArrayList<CarData>();
						tempMap.put(pinpai, cars);
						mBrands.add(pinpai);
					}
					cars.add(brand);
				}
			} 
			mTypeMap = tempMap;
			
			Ret4SList _4sRet = ApiUtil.storeList();
			List<S4Data> retstores = new ArrayList<S4Data>();
			if (RetChecker.checkStat(_4sRet)) {
				retstores = _4sRet.getData();
			}
			// Stores are kept unfiltered because filtering depends on brand text set later on the
			// UI thread.
			retobjs.put("stores", retstores);
			
			RetObjectList objRet = ApiUtil.objectList();
			List<ObjectData> retObjects = new ArrayList<ObjectData>();
			if (RetChecker.checkStat(objRet)) {
				retObjects = objRet.getData();
			}
			retobjs.put("objects", retObjects);
			mObjects = retObjects;
			
			return retobjs;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Map retobjs) {
			// Customer name and phone come from the cache and are shown read-only.
			dismissProgressDialog();
			mMapData = retobjs;
			boolean isNew = mAppointmentCache.appointmentData.isNew();
			mCustomer.getTextView().setText(mAppointmentCache.appointmentData.getUsername());
			mCustomer.setItemDisable();
			mPhone.getTextView().setText(mAppointmentCache.appointmentData.getUserphone());
			mPhone.setItemDisable();
			// An existing appointment is filled from its last detail, and its brand and type are
			// locked.
			if (!isNew) {
				List<AppointmentDetail> tempDetails = mAppointmentCache.appointmentData.getDetails();
				AppointmentDetail currDetail = tempDetails.get(tempDetails.size() - 1);
				mCarBrand.getTextView().setText(mAppointmentCache.appointmentData.getPinpai());
				mCarType.getTextView().setText(mAppointmentCache.appointmentData.getChexing());
				
				mCities = getCurrentStoreList((List<S4Data>) mMapData.get("stores"));
				// DateTimeUtil.getDate gives seconds, scaled to milliseconds for the Calendar.
				mCalendar.setTimeInMillis(DateTimeUtil.getDate(currDetail.getThetime()) * 1000L);
				setDate();
				// Runs after getCurrentStoreList so the address map covers the shown brand.
				mCity.getTextView().setText(getCityByAddress(currDetail.getAddress()));
				mAddress.getTextView().setText(currDetail.getAddress());
				mRemark.getEditText().setText(currDetail.getRemarks());
				if (!TextUtils.isEmpty(currDetail.getObjects())) {
					String[] _selectedObjects = currDetail.getObjects().split(",");
					for(String _selectedObject : _selectedObjects) {
						mSelectedObjects.add(_selectedObject);
					}
				}
				mCarBrand.setItemDisable();
				mCarType.setItemDisable();
			} else {
				// A new appointment with no type yet defaults to the first brand and its first
				// type; otherwise the cached brand and type are shown.
				if (TextUtils.isEmpty(mAppointmentCache.appointmentData.getChexing())) {
					if (mBrands.size() > 0) {
						mCarBrand.getTextView().setText(mBrands.get(0));
						mCarType.getTextView().setText(mTypeMap.get(mBrands.get(0)).get(0).getChexing());
					}
				} else {
					mCarBrand.getTextView().setText(mAppointmentCache.appointmentData.getPinpai());
					mCarType.getTextView().setText(mAppointmentCache.appointmentData.getChexing());
				}
				
				mCities = getCurrentStoreList((List<S4Data>) mMapData.get("stores"));
				if (mCities.size() > 0) {
					mCity.getTextView().setText(mCities.get(0).getCityname());
					List<S4Data> tempDatas = mAddressesMap.get(mCities.get(0).getCityid());
					mAddress.getTextView().setText(tempDatas.get(0).getAddress());
				}
			}
			
			mObject.getTextView().setText(TextUtils.join(",", mSelectedObjects));
			// Types above 1 also lock brand and type.
			if (mAppointmentCache.appointmentData.getType() > 1) {
				mCarBrand.setItemDisable();
				mCarType.setItemDisable();
			} 
			
			// Short-rent appointments get a fixed city and address, and all four selectors are
			// locked.
			if (mAppointmentCache.fromShortRent) {
				mCarBrand.setItemDisable();
				mCarType.setItemDisable();
				mCity.getTextView().setText("上海");
				mAddress.getTextView().setText("示例区示例路1号示例大厦101");
				mCity.setItemDisable();
				mAddress.setItemDisable();
			}
		}

		@Override
		protected void onCancelled(Map retobjs) {
			dismissProgressDialog();
		}
		
	}
	
	/**
	 * Sends the snapshot fields to the server and applies the result to the cache.
	 */
	private class AddDataTask extends AsyncTask<Integer, Integer, RetAddAppointment> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected RetAddAppointment doInBackground(Integer... params) {
			RetAddAppointment retobj = ApiUtil.addAppointment(isNew, id, from, type, 
					pinpai, chexing, thetime, address, remarks, objects, hasOrder, orderid, hasCustomer, customerId);
			return retobj;
		}

		@Override
		protected void onPostExecute(RetAddAppointment ret) {
			dismissProgressDialog();
			if (RetChecker.checkStat(ret)) {
				boolean isNew = mAppointmentCache.appointmentData.isNew();
				if (isNew) {
					showMessage(R.string.appointment_add_success);
					mAppointmentDetail.setAppointmentdetailid(ret.getData().getAppointmentdetailid());
					mAppointmentCache.appointmentData.getDetails().add(mAppointmentDetail);
					mAppointmentCache.appointmentData.setAppointmentid(ret.getData().getAppointmentid());
					mAppointmentCache.mAddSuccess = true;
				} else {
					showMessage(R.string.appointment_edit_success);
					mAppointmentDetail.setAppointmentdetailid(ret.getData().getAppointmentdetailid());
					mAppointmentCache.appointmentData.getDetails().add(mAppointmentDetail);
					mAppointmentCache.mUpdateSuccess = true;
				}
				setResult(RESULT_OK);
				finish();
			} else {
				boolean isNew = mAppointmentCache.appointmentData.isNew();
				if (isNew) {
					showMessage(R.string.appointment_add_error);
				} else {
					showMessage(R.string.appointment_edit_error);
				}
			}
		}

		@Override
		protected void onCancelled(RetAddAppointment ret) {
			dismissProgressDialog();
			boolean isNew = mAppointmentCache.appointmentData.isNew();
			if (isNew) {
				showMessage(R.string.appointment_add_error);
			} else {
				showMessage(R.string.appointment_edit_error);
			}
		}
		
	}

}
