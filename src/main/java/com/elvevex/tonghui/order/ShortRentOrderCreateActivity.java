/*
 * Lets the user confirm and submit a short-rent order for a car held in the page cache. onCreate
 * wires the top bar's done button to OrderSubmitImpl, then builds a customer-info section from the
 * user data stored in preferences, and fills the brand, type and rent-term lines from the cached
 * car data. The rent term is chosen through a PopMenu; the chosen position is kept in
 * mSelectIndex, which is shared by the initial setup, the menu listener and the submit step.
 * Submitting reads that term and starts AddDataTask, which posts the order in the background and,
 * on success, returns RESULT_OK and closes the screen.
 */
package com.elvevex.tonghui.order;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevex.tonghui.ApiRet.RetChecker;
import com.elvevex.tonghui.ApiRet.RetObj;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.cache.ShortRentOrderDetailCache;
import com.elvevex.tonghui.common.ApiUtil;
import com.elvevex.tonghui.common.ClickCallback;
import com.elvevex.tonghui.common.JSONUtils;
import com.elvevex.tonghui.common.PreferenceUtils;
import com.elvevex.tonghui.common.StringUtil;
import com.elvevex.tonghui.model.ShortRentData;
import com.elvevex.tonghui.model.UserData;
import com.elvevex.tonghui.widgets.InputSelectLine;
import com.elvevex.tonghui.widgets.PopMenu;
import com.elvevex.tonghui.widgets.TopActionBar;

import java.util.List;

/**
 * Short rent order create activity.
 */
public class ShortRentOrderCreateActivity extends BaseActivity {
    /**
     * Same object as the base class's page cache, cast once in onCreate; its shortRentData
     * supplies brand, type and all rent terms.
     */
    private ShortRentOrderDetailCache mShortRentOrderDetailCache;
    private OrderSubmitImpl mOrderSubmitImpl = new OrderSubmitImpl();
    private InputSelectLine mCarBrand;
    private InputSelectLine mCarType;
    private InputSelectLine mZuqi;
    /**
     * Labels of the last menu shown; onSelected reads the chosen label from here, so it must be
     * filled before the menu opens.
     */
    private String[] menu;
    /**
     * Position in getAllzuqi() of the chosen rent term; starts at 0 and is changed only by a menu
     * selection.
     */
    private int mSelectIndex;
    /**
     * Identifies which menu is open; only 0 (the rent-term menu) is set and handled.
     */
    private int mMenuIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shortrent_order_create);

        mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
        mTopActionBar.setParams(this.getString(R.string.shortrentorder_create_title),
                mCallbackReturn,
                R.drawable.btn_headbar_done,
                mOrderSubmitImpl);

        ViewGroup content = (ViewGroup) findViewById(R.id.order_create_content);
        // The cache must be cast before initInputLine runs, and initContentView must run first
        // because it assigns the three InputSelectLine fields that initInputLine fills.
        mShortRentOrderDetailCache = (ShortRentOrderDetailCache)mPageCache;
        initContentView(content);
        initInputLine();
    }

    /*
     * Init content view.
     */
    private void initContentView(ViewGroup content) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);

        // The customer section reads the user stored as JSON under KEY_USER_DATA; each text is a
        // resource label followed by the user's value.
        String userJson = PreferenceUtils.getValue(mContext, "KEY_USER_DATA");
        UserData userData = JSONUtils.fromJson(userJson, UserData.class);

        View customInfoItem = layoutInflater.inflate(R.layout.item_shortrent_order_create_custom, content, false);

        TextView orderName = (TextView) customInfoItem.findViewById(R.id.order_name);
        TextView orderSex = (TextView) customInfoItem.findViewById(R.id.order_sex);
        TextView orderBirth = (TextView) customInfoItem.findViewById(R.id.order_birth);
        TextView orderPhone = (TextView) customInfoItem.findViewById(R.id.order_phone);
        TextView orderEmail = (TextView) customInfoItem.findViewById(R.id.order_email);

        orderName.setText(this.getString(R.string.order_name) + userData.getUsername());
        orderSex.setText(this.getString(R.string.order_sex) + StringUtil.getSexString(mContext, userData.getSex()));
        orderBirth.setText(this.getString(R.string.order_birth) + userData.getBirthday());
        orderPhone.setText(this.getString(R.string.order_phone) + userData.getPhone());
        orderEmail.setText(this.getString(R.string.order_email) + userData.getEmail());

        mCarBrand = (InputSelectLine) customInfoItem.findViewById(R.id.car_brand);
        mCarType = (InputSelectLine) customInfoItem.findViewById(R.id.car_type);
        mZuqi = (InputSelectLine) customInfoItem.findViewById(R.id.car_zuqi);

        content.addView(customInfoItem);
    }

    /*
     * Init input line.
     */
    private void initInputLine() {
        // Brand and type come straight from the cached car and are disabled, so only the rent term
        // can be changed on this screen.
        mCarBrand.setValue(mShortRentOrderDetailCache.shortRentData.getPinpai());
        mCarBrand.setItemDisable();

        mCarType.setValue(mShortRentOrderDetailCache.shortRentData.getChexing());
        mCarType.setItemDisable();

        List<ShortRentData> zuqis = mShortRentOrderDetailCache.shortRentData.getAllzuqi();
        if (zuqis != null && zuqis.size() > 0) {
            mSelectIndex = 0;
            // Term labels are built as rent length, 天, monthly payment and deposit, e.g. 30, 2000
            // and 5000 give "30天 月供:2000 保证金:5000"; the menu builds the same text so it can find
            // the current choice.
            mZuqi.setValue(zuqis.get(0).getRentlength() + "天 月供:" + zuqis.get(0).getYuegong() + " 保证金:" + zuqis.get(0).getBaozhengjin());

            // The selector opens only when there is more than one term; with a single term the
            // line is disabled, and with none the line is left empty.
            if (zuqis.size() > 1) {
                mZuqi.setOnClickListener(mSelectListener);
            } else {
                mZuqi.setItemDisable();
            }
        }
    }

    private View.OnClickListener mSelectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String shortRentSelector = "";
            int selectIndex = -1;
            // The menu is rebuilt only for a click on the rent-term line's back layout;
            // selectIndex stays -1 when the shown text matches no menu entry.
            if (v == mZuqi.getBackLayout()) {
                mMenuIndex = 0;
                List<ShortRentData> zuqis = mShortRentOrderDetailCache.shortRentData.getAllzuqi();
                menu = new String[zuqis.size()];
                shortRentSelector = getString(R.string.order_car_zuqi_prefix);
                String nowvalue = mZuqi.getTextView().getText().toString().trim();
                for (int i = 0; i < zuqis.size(); i++) {
                    menu[i] = zuqis.get(i).getRentlength() + "天 月供:" + zuqis.get(i).getYuegong() + " 保证金:" + zuqis.get(i).getBaozhengjin();
                    // Matching by text relies on the format used in initInputLine; if two terms
                    // produce the same label, the last one is marked.
                    if (nowvalue.equals(menu[i])) {
                        selectIndex = i;
                    }
                }
            }

            PopMenu popMenu = new PopMenu(ShortRentOrderCreateActivity.this, menu, selectIndex);
            popMenu.setShowImageView(true);
            popMenu.setTitle(shortRentSelector);
            popMenu.setOnPopMenuSelectedListener(onPopMenuSelectedListener);
            popMenu.show();
        }
    };

    private PopMenu.OnPopMenuSelectedListener onPopMenuSelectedListener = new PopMenu.OnPopMenuSelectedListener() {
        @Override
        public void onSelected(int which) {
            if (mMenuIndex == 0) {
                // Updating mSelectIndex here is what makes the submit step post the term the user
                // picked, not just the one displayed.
                mSelectIndex = which;
                mZuqi.getTextView().setText(menu[which]);
            }
        }
    };

    /*
     * When user clicks order submit button, post the selected order data.
     */
    private class OrderSubmitImpl implements ClickCallback {
        @Override
        public void doClick() {
            List<ShortRentData> zuqis = mShortRentOrderDetailCache.shortRentData.getAllzuqi();
            // With no rent terms there is nothing to submit, so the click is ignored without a
            // message.
            if (zuqis == null || zuqis.isEmpty()) {
                return;
            }
            String rentLength = mShortRentOrderDetailCache.shortRentData.getAllzuqi().get(mSelectIndex).getRentlength();
            int yuegong = mShortRentOrderDetailCache.shortRentData.getAllzuqi().get(mSelectIndex).getYuegong();
            int baozhengjin = mShortRentOrderDetailCache.shortRentData.getAllzuqi().get(mSelectIndex).getBaozhengjin();


            // Brand and type are taken from the displayed text of the disabled lines, while term,
            // monthly payment and deposit come from the cached term at mSelectIndex.
            AddDataTask addDataTask = new AddDataTask(mCarBrand.getTextView().getText().toString().trim(),
                    mCarType.getTextView().getText().toString().trim(),
                    rentLength,
                    yuegong,
                    baozhengjin);
            addDataTask.execute(0);
        }
    }

    /*
     * Post order data.
     */
    private class AddDataTask extends AsyncTask<Integer, Integer, RetObj> {
        String pinpai;
        String chexing;
        String rentlength;
        int yuegong;
        int baozhengjin;

        public AddDataTask(String pingpai, String chexing, String rentlength, int yuegong, int baozhengjin) {
            this.pinpai = pingpai;
            this.chexing = chexing;
            this.rentlength = rentlength;
            this.yuegong = yuegong;
            this.baozhengjin = baozhengjin;
        }

        @Override
        protected void onPreExecute() {
            // The progress dialog shown here is dismissed in onPostExecute or onCancelled.
            showProgressDialog();
        }

        @Override
        protected RetObj doInBackground(Integer... params) {
            return ApiUtil.shortRentOrderAdd(pinpai, chexing, rentlength, yuegong, baozhengjin);
        }

        @Override
        protected void onPostExecute(RetObj ret) {
            // On success the result is set before finish so the calling screen receives RESULT_OK;
            // on failure the screen stays open for another try.
            if (RetChecker.checkStat(ret)) {
                showMessage(R.string.order_success_create);
                setResult(RESULT_OK);
                finish();
            } else {
                showMessage(R.string.order_failed_create);
            }

            dismissProgressDialog();
        }

        @Override
        protected void onCancelled(RetObj ret) {
            dismissProgressDialog();
        }
    }
}
