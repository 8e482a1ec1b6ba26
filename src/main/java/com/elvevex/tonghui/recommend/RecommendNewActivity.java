/*
 * Collects a new recommendation (customer name, phone, sex, car brand and car type) and submits it
 * to the server. onCreate wires the form widgets and starts LoadDataTask, which fetches the car
 * list, groups it into mBrands and mTypeMap, and fills the brand and type selectors with the first
 * brand and its first type. Each selector opens a PopMenu through mSelectListener, and mMenuIndex
 * and menu record which selector opened it so onPopMenuSelectedListener knows where to write the
 * chosen entry. The top bar's done button runs SubmitImpl, which validates the fields and starts
 * NewTask. On success NewTask sets mAddSuccess on the shared RecommendCache and closes the page.
 */
package com.elvevex.tonghui.recommend;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.elvevex.tonghui.ApiRet.RetCarList;
import com.elvevex.tonghui.ApiRet.RetChecker;
import com.elvevex.tonghui.ApiRet.RetObj;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.cache.RecommendCache;
import com.elvevex.tonghui.common.ApiUtil;
import com.elvevex.tonghui.common.ClickCallback;
import com.elvevex.tonghui.common.StringUtil;
import com.elvevex.tonghui.model.CarData;
import com.elvevex.tonghui.widgets.InputEditTextLine;
import com.elvevex.tonghui.widgets.InputSelectLine;
import com.elvevex.tonghui.widgets.PopMenu;
import com.elvevex.tonghui.widgets.TopActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendNewActivity extends BaseActivity {
    private InputEditTextLine mCustomer;
    private InputEditTextLine mPhone;
    private InputSelectLine mSex;
    private InputSelectLine mCarBrand;
    private InputSelectLine mCarType;

    /**
     * Passed to the top action bar as the callback for its done button.
     */
    private SubmitImpl mSubmitImpl = new SubmitImpl();
    /**
     * Filled by prepareData before any view reads it. A label's list position plus one is the sex
     * code sent on submit.
     */
    private List<String> mSexes = new ArrayList<String>();
    /**
     * Distinct brand keys in first-seen order from the car list. They are added by LoadDataTask,
     * so the list stays empty until it finishes or when the request fails.
     */
    private List<String> mBrands = new ArrayList<String>();
    /**
     * Maps each brand key to its cars in response order. LoadDataTask replaces the whole map.
     */
    private Map<String, List<CarData>> mTypeMap = new HashMap<String, List<CarData>>();

    /**
     * The entries shown by the last opened PopMenu, and which selector opened it (0 brand, 1 type,
     * 2 sex, -1 none yet). onSelected needs both to turn a position back into text for the right
     * row.
     */
    private String[] menu;
    private int mMenuIndex = -1;


    private RecommendCache mRecommendCache;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recommend_new);

        // Must run before the last line of onCreate reads mSexes.get(0).
        prepareData();

        mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
        mTopActionBar.setParams(getString(R.string.recommend_new_title), mCallbackReturn, R.drawable.btn_headbar_done,mSubmitImpl);

        mCustomer = (InputEditTextLine) findViewById(R.id.customer_name);
        mPhone = (InputEditTextLine) findViewById(R.id.customer_phone);
        mPhone.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        mSex = (InputSelectLine) findViewById(R.id.customer_sex);
        mCarBrand = (InputSelectLine) findViewById(R.id.car_brand);
        mCarType = (InputSelectLine) findViewById(R.id.car_type);

        LoadDataTask loadDataTask = new LoadDataTask();
        // doInBackground ignores these three arguments.
        loadDataTask.execute(0, 0, null);
        mCarBrand.setOnClickListener(mSelectListener);
        mCarType.setOnClickListener(mSelectListener);
        mSex.setOnClickListener(mSelectListener);


        // The flag is cleared here so it becomes true only after a submit from this visit
        // succeeds.
        mRecommendCache = (RecommendCache) mPageCache;
        mRecommendCache.mAddSuccess = false;

        mSex.getTextView().setText(mSexes.get(0));
    }

    private void prepareData() {
        mSexes.add("男");
        mSexes.add("女");
    }

    private class SubmitImpl implements ClickCallback {
        @Override
        public void doClick() {
            String name = mCustomer.getEditText().getText().toString();
            String phone = mPhone.getEditText().getText().toString();
            // The displayed label's position in mSexes, or -1 if it matches none. For example, the
            // second label gives 1, which is sent as "2".
            int sex = mSexes.indexOf(mSex.getTextView().getText().toString());

            // Checks run in this order, and the first one that fails shows its message and stops
            // the submit. Only an empty brand list is checked, not the type text.
            if (TextUtils.isEmpty(name)) {
                showMessage(R.string.recommend_name_prefix);
            } else if (TextUtils.isEmpty(phone)) {
                showMessage(R.string.recommend_phone_prefix);
            } else if (StringUtil.overMaxLength(name)) {
                showMessage(R.string.input_username_overmax_error);
            } else if (!StringUtil.isPhoneValid(phone)) {
                showMessage(R.string.login_user_phone_error);
            } else if (mBrands.isEmpty()) {
                showMessage(R.string.recommend_brand_prefix);
            } else {
                String brand = mCarBrand.getTextView().getText().toString();
                String type = mCarType.getTextView().getText().toString();
                // The position order must match the indexes NewTask passes to
                // ApiUtil.submitRecommend.
                String [] strings = new String[]{name, phone, String.valueOf( sex+1 ), brand,type };
                NewTask newTask = new NewTask();
                newTask.execute( strings );
            }
        }
    }

    private class NewTask extends AsyncTask<String, Integer, RetObj> {
        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected RetObj doInBackground(String... strings) {
            // Runs off the UI thread. The indexes are 0 name, 1 phone, 2 sex code, 3 brand, 4
            // type.
            return ApiUtil.submitRecommend( strings[0], strings[1], strings[2], strings[3],strings[4]);
        }

        @Override
        protected void onPostExecute(RetObj ret) {
            dismissProgressDialog();
            // The cache flag is set before finish so it is already in place when the page closes.
            if (RetChecker.checkStat(ret)) {
                mRecommendCache.mAddSuccess = true;
                finish();
            } else {
                showMessage(R.string.recommend_car_add_error);
            }
        }

        @Override
        protected void onCancelled(RetObj ret) {
            // A cancelled submit is reported with the same message as a failed one.
            dismissProgressDialog();
            showMessage(R.string.recommend_car_add_error);
        }
    }

    /**
     * Returns the position of the displayed brand in mBrands, or -1 when none matches (for
     * example, empty text before data loads). PopMenu then marks no row.
     */
    private int getBrandIndex()
    {
        String brand = mCarBrand.getTextView().getText().toString();
        return  mBrands.indexOf( brand );
    }

    /**
     * Scans the displayed brand's cars linearly and returns the first whose getChexing equals the
     * displayed type. It is only reached after mSelectListener has checked that the brand has a
     * list.
     */
    private int getCarTypeIndex()
    {
        String brand = mCarBrand.getTextView().getText().toString();
        String type =  mCarType.getTextView().getText().toString();


        for(int i = 0; i < mTypeMap.get(brand).size(); i ++)
        {
            if(type.equals( mTypeMap.get(brand).get(i).getChexing()))
                return  i;
        }

        return  -1;
    }

    /**
     * Returns the displayed sex label's position in mSexes, or -1 if none matches.
     */
    private int getAddressIndex()
    {
        String address =  mSex.getTextView().getText().toString();
        for(int i = 0; i < mSexes.size(); i ++)
        {
            if(address.equals( mSexes.get( i )  ))
                return  i;
        }
        return  -1;
    }
    /**
     * Compares v with each selector's back layout because InputSelectLine attaches click listeners
     * to that inner layout, so v is never the selector itself. Each branch builds menu, records
     * mMenuIndex and finds the current position, so the popup can check-mark it.
     */
    private View.OnClickListener mSelectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String title="";
            int index = -1;
            if(v==mCarBrand.getBackLayout()) {
                mMenuIndex = 0;
                menu = new String[mBrands.size()];
                title = getString(R.string.pop_menu_brand);
                for(int i=0;i<mBrands.size();i++){
                    menu[i] = mBrands.get(i);
                }

                index = getBrandIndex();

            }else if(v==mCarType.getBackLayout()) {
                mMenuIndex = 1;
                title = getString(R.string.pop_menu_car_type);
                String brand = mCarBrand.getTextView().getText().toString();
                // With no cars for the displayed brand (data not loaded, or the request failed),
                // no menu opens.
                if (mTypeMap.get(brand) == null) {
                    return;
                }
                menu = new String[mTypeMap.get(brand).size()];
                for(int i=0;i<mTypeMap.get(brand).size();i++){
                    menu[i] = mTypeMap.get(brand).get(i).getChexing();
                }

                index = getCarTypeIndex();
            }else if(v==mSex.getBackLayout()) {
                mMenuIndex = 2;
                title = getString(R.string.pop_menu_sex);
                menu = new String[mSexes.size()];
                for(int i=0;i<mSexes.size();i++){
                    menu[i] = mSexes.get(i);
                }

                index = getAddressIndex();
            }
            // The current index is marked because setShowImageView(true) is set below.
            PopMenu popMenu = new PopMenu(RecommendNewActivity.this,menu,index);
            popMenu.setShowImageView(true);
            popMenu.setTitle(title);
            popMenu.setOnPopMenuSelectedListener(onPopMenuSelectedListener);
            popMenu.show();
        }
    };

    private PopMenu.OnPopMenuSelectedListener onPopMenuSelectedListener=new PopMenu.OnPopMenuSelectedListener() {
        @Override
        public void onSelected(int index) {
            // index is a position in the menu array built by the most recent click.
            if(mMenuIndex==0) {
                mCarBrand.getTextView().setText(menu[index]);
                // Picking a brand resets the type to that brand's first car, so the shown type
                // always belongs to the shown brand.
                mCarType.getTextView().setText( mTypeMap.get(menu[index]).get(0).getChexing());
            }else if(mMenuIndex==1) {
                mCarType.getTextView().setText(menu[index]);
            }else if(mMenuIndex==2) {
                mSex.getTextView().setText(menu[index]);
            }
        }
    };


    private class LoadDataTask extends AsyncTask<Integer, Integer, Map> {
        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected Map doInBackground(Integer... integers) {
            // Returned empty. onPostExecute reads the fields filled here instead.
            Map data = new HashMap();

            RetCarList carsRet = ApiUtil.carList();
            Map<String, List<CarData>> carMap = new HashMap<String, List<CarData>>();
            // If the check fails, carMap stays empty, mBrands is unchanged and both selectors keep
            // their hints.
            if(RetChecker.checkStat(carsRet)){
                List<CarData> cars = carsRet.getData();
                // For example, cars keyed A, B, A give mBrands [A, B] and map A to the first and
                // third cars and B to the second.
                for(CarData car: cars){
                    String key = car.getPinpai();
                    List<CarData> value = carMap.get(key);
                    if(value == null){
                        value = new ArrayList<CarData>();
                        carMap.put(key, value);
                        mBrands.add(key);
                    }
                    value.add(car);
                }
            }

            // The map is swapped in whole after grouping.
            mTypeMap = carMap;

            return data;
        }

        @Override
        protected void onPostExecute(Map data) {
            dismissProgressDialog();
            // A brand's list is created only when a car is added to it, so each list has at least
            // one car and get(0) has an entry.
            if(mBrands.size()>0) {
                mCarBrand.getTextView().setText(mBrands.get(0));
                mCarType.getTextView().setText( mTypeMap.get(mBrands.get(0)).get(0).getChexing());
            }

        }

        @Override
        protected void onCancelled(Map data) {
            // Only the progress dialog is dismissed, and the selectors keep their hints.
            dismissProgressDialog();
        }
    }
}
