/*
 * Shows one scrolling list that joins three kinds of order fetched from the server: regular orders
 * first, then short-rent orders, then groupon orders. Loading is a chain of three AsyncTasks: each
 * stores its list in the shared OrderListCache, refreshes the adapter and starts the next, and a
 * failure at any step shows an error and ends the chain. The adapter and the click handler both
 * map a flat list position onto the three lists by comparing it with running list sizes, so they
 * must keep the same order. Tapping a row clears that order's unread notices and opens a detail
 * screen, and a RESULT_OK for either request code reloads all three lists.
 */
package com.elvevex.tonghui.order;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvevex.tonghui.ApiRet.RetChecker;
import com.elvevex.tonghui.ApiRet.RetGrouponOrderList;
import com.elvevex.tonghui.ApiRet.RetOrderList;
import com.elvevex.tonghui.ApiRet.RetShortRentOrderList;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.cache.OrderDetailCache;
import com.elvevex.tonghui.cache.OrderListCache;
import com.elvevex.tonghui.cache.ShortRentOrderDetailCache;
import com.elvevex.tonghui.common.ApiUtil;
import com.elvevex.tonghui.common.ClickCallback;
import com.elvevex.tonghui.common.JumpManager;
import com.elvevex.tonghui.model.GrouponOrderData;
import com.elvevex.tonghui.model.OrderData;
import com.elvevex.tonghui.model.ShortRentOrderData;
import com.elvevex.tonghui.widgets.TopActionBar;


/**
 * Relies on inherited fields: mPageCache must hold an OrderListCache, mNotice gives unread-notice
 * counts per order, and mContext and mCallbackReturn serve the adapter and the top bar.
 */
public class OrderListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView mOrderList;
    private ListAdapter mAdapter;
    /**
     * Holds the three lists that the adapter reads directly, so the view refreshes when a list is
     * replaced and notifyDataSetChanged is called.
     */
    private OrderListCache mOrderListCache;
    /**
     * Visible only when all three lists are empty, and hidden otherwise.
     */
    private TextView mMsgPrompt;
    /* 订单创建请求码 */
    public static final int REQUEST_CODE_FOR_ORDER_CREATE = 1;
    /**
     * Passed only with the detail screen of a regular order. onActivityResult handles it the same
     * way as the create code and reloads everything.
     */
    public static final int REQUEST_CODE_FOR_ORDER_DELETE = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        // The cast assumes that the page cache handed to this activity is an OrderListCache. Any
        // other type throws ClassCastException here.
        mOrderListCache = (OrderListCache) mPageCache;
        mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
        // The right-hand button runs mCreateOrderImpl. Field initializers run before onCreate, so
        // that callback is already set when it is passed here.
        mTopActionBar.setParams(getString(R.string.order_list_title), mCallbackReturn, R.drawable.btn_headbar_add,
                mCreateOrderImpl);
        mOrderList = (ListView) findViewById(R.id.list_order);
        // The adapter is attached before any data arrives and reads whatever lists the cache holds
        // at that moment.
        mAdapter = new ListAdapter();
        mOrderList.setAdapter(mAdapter);
        mOrderList.setOnItemClickListener(this);
        mMsgPrompt = (TextView) findViewById(R.id.msg_prompt);
        // Starts the three-step load. The progress dialog opened by the first step stays up until
        // the third step ends or an earlier step fails.
        LoadDataTask loadDataTask = new LoadDataTask();
        loadDataTask.execute(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows so that unread markers cleared in onItemClick disappear on return. This
        // runs right after onCreate, before the load chain finishes, so all three cached lists
        // must already be non-null.
        mAdapter.notifyDataSetChanged();

        if (mOrderListCache.orderList.size() + mOrderListCache.shortRentOrderList.size()
                + mOrderListCache.grouponOrderList.size() == 0) {
            mMsgPrompt.setVisibility(View.VISIBLE);
        } else {
            mMsgPrompt.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses the same split as the adapter. With 3 regular, 2 short-rent and 4 groupon orders,
        // positions 0–2 open regular details, 3–4 open short-rent details and 5–8 open groupon
        // details.
        if (position < mOrderListCache.orderList.size()) {
            OrderData orderData = (OrderData) mAdapter.getItem(position);
            OrderDetailCache orderDetailCache = new OrderDetailCache();
            orderDetailCache.orderData = orderData;
            // Only the regular order detail carries a request code. Short-rent and groupon details
            // are opened without one.
            orderDetailCache.setRequestCode(REQUEST_CODE_FOR_ORDER_DELETE);
            // setModels picks the notice category before delete. The values 10, 40 and 51 match
            // the ones getView uses for its queries, so the marker it draws is the one cleared
            // here.
            mNotice.setModels(10);
            mNotice.delete(orderData.getOrderid());
            JumpManager.jump(this, OrderDetailActivity.class, orderDetailCache);
        } else if (position < mOrderListCache.orderList.size() + mOrderListCache.shortRentOrderList.size()) {
            ShortRentOrderData shortRentOrderData = (ShortRentOrderData) mAdapter.getItem(position);
            ShortRentOrderDetailCache shortRentOrderDetailCache = new ShortRentOrderDetailCache();
            shortRentOrderDetailCache.shortRentOrderData = shortRentOrderData;
            mNotice.setModels(40);
            mNotice.delete(shortRentOrderData.getShortrentorderid());
            JumpManager.jump(this, ShortRentOrderDetailActivity.class, shortRentOrderDetailCache);
        } else {
            GrouponOrderData grouponOrderData = (GrouponOrderData) mAdapter.getItem(position);
            ShortRentOrderDetailCache shortRentOrderDetailCache = new ShortRentOrderDetailCache();
            // A groupon order is carried in the grouponOrderData field of a
            // ShortRentOrderDetailCache rather than in a cache type of its own.
            shortRentOrderDetailCache.grouponOrderData = grouponOrderData;
            mNotice.setModels(51);
            mNotice.delete(grouponOrderData.getGrouponorderid());
            JumpManager.jump(this, GrouponOrderDetailActivity.class, shortRentOrderDetailCache);
        }
    }

    /**
     * Presents the three cached lists as one sequence and draws every row with a single layout,
     * showing or hiding fields for each order kind.
     */
    class ListAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        /**
         * The status label arrays are indexed differently: regular and short-rent rows use status
         * minus one, while groupon rows use the status value directly.
         */
        private String[] statuses;
        private String[] shortrentstatuses;
        private String[] grouponstatuses;

        public ListAdapter() {

            mInflater = LayoutInflater.from(mContext);
            statuses = getResources().getStringArray(R.array.order_status);
            shortrentstatuses = getResources().getStringArray(R.array.shortrent_order_status);
            grouponstatuses = getResources().getStringArray(R.array.groupon_order_status);
        }

        @Override
        public int getCount() {

            // The row count is the sum of the three list sizes, so every list must be non-null
            // whenever the list view asks.
            return mOrderListCache.orderList.size() + mOrderListCache.shortRentOrderList.size()
                    + mOrderListCache.grouponOrderList.size();
        }

        @Override
        public Object getItem(int position) {

            // Picks the list by running size and subtracts the earlier sizes. With 3 regular and 2
            // short-rent orders, position 6 is past 3 and past 5, so it returns groupon entry 6 −
            // 3 − 2 = 1.
            return (position < mOrderListCache.orderList.size()) ? mOrderListCache.orderList.get(position)
                    : ((position < mOrderListCache.orderList.size() + mOrderListCache.shortRentOrderList.size()) ? mOrderListCache.shortRentOrderList
                            .get(position - mOrderListCache.orderList.size()) : mOrderListCache.grouponOrderList
                            .get(position - mOrderListCache.orderList.size()
                                    - mOrderListCache.shortRentOrderList.size()));
        }

        @Override
        public long getItemId(int positon) {

            // The row id is just the position and carries no order identity.
            return positon;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Inflates a row once and keeps its views in a ViewHolder tag, so recycled rows skip
            // the findViewById lookups.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_order, parent, false);
                holder = new ViewHolder();
                holder.mNew = (TextView) convertView.findViewById(R.id.new_info);
                holder.carBrand = (TextView) convertView.findViewById(R.id.car_brand);
                holder.carColorIn = (TextView) convertView.findViewById(R.id.car_color_in);
                holder.carColorOut = (TextView) convertView.findViewById(R.id.car_color_out);
                holder.total = (TextView) convertView.findViewById(R.id.total);
                holder.downPayment = (TextView) convertView.findViewById(R.id.downpayment);
                holder.months = (TextView) convertView.findViewById(R.id.months);
                holder.serviceCharge = (TextView) convertView.findViewById(R.id.servicecharge);
                holder.monthPayment = (TextView) convertView.findViewById(R.id.monthpayment);
                holder.cashDeposit = (TextView) convertView.findViewById(R.id.cashdeposit);
                holder.currentMonth = (TextView) convertView.findViewById(R.id.currentmonth);
                holder.salvage = (TextView) convertView.findViewById(R.id.salvage);
                holder.employee = (TextView) convertView.findViewById(R.id.employee);
                // Kept as a plain View because it only needs a click listener and a tag, never
                // text.
                holder.phone = convertView.findViewById(R.id.phone);
                holder.orderStatus = (TextView) convertView.findViewById(R.id.order_status);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // A recycled row may still carry GONE fields from an order of another kind, so every
            // field is made visible before each branch hides what it does not use.
            holder.carBrand.setVisibility(View.VISIBLE);
            holder.carColorIn.setVisibility(View.VISIBLE);
            holder.total.setVisibility(View.VISIBLE);
            holder.months.setVisibility(View.VISIBLE);
            holder.orderStatus.setVisibility(View.VISIBLE);

            holder.carColorOut.setVisibility(View.VISIBLE);
            holder.downPayment.setVisibility(View.VISIBLE);
            holder.serviceCharge.setVisibility(View.VISIBLE);
            holder.monthPayment.setVisibility(View.VISIBLE);
            holder.cashDeposit.setVisibility(View.VISIBLE);
            holder.currentMonth.setVisibility(View.VISIBLE);
            holder.salvage.setVisibility(View.VISIBLE);
            holder.employee.setVisibility(View.VISIBLE);
            holder.phone.setVisibility(View.VISIBLE);

            if (position < mOrderListCache.orderList.size()) {
                OrderData data = (OrderData) getItem(position);

                int status = data.getStatus();

                // Both colour lines are shown when either colour is present, and both are hidden
                // only when both are empty.
                if (!TextUtils.isEmpty(data.getCarcolorin()) || !TextUtils.isEmpty(data.getCarcolorout())) {
                    holder.carColorIn.setVisibility(View.VISIBLE);
                    holder.carColorOut.setVisibility(View.VISIBLE);

                    holder.carColorIn.setText(getResources().getString(R.string.car_color_in) + data.getCarcolorin());
                    holder.carColorOut.setText(getResources().getString(R.string.car_color_out)
                            + data.getCarcolorout());
                } else {
                    holder.carColorIn.setVisibility(View.GONE);
                    holder.carColorOut.setVisibility(View.GONE);
                }

                // For status 1 or 2 all money fields are hidden. Status 2 then brings back the
                // employee name and the call button.
                if (status == 1 || status == 2) {

                    holder.total.setVisibility(View.GONE);
                    holder.downPayment.setVisibility(View.GONE);
                    holder.months.setVisibility(View.GONE);
                    holder.serviceCharge.setVisibility(View.GONE);
                    holder.monthPayment.setVisibility(View.GONE);
                    holder.cashDeposit.setVisibility(View.GONE);
                    holder.currentMonth.setVisibility(View.GONE);
                    holder.salvage.setVisibility(View.GONE);
                    holder.employee.setVisibility(View.GONE);
                    holder.phone.setVisibility(View.GONE);
                    if (status == 2) {
                        holder.employee.setVisibility(View.VISIBLE);
                        holder.employee.setText(getResources().getString(R.string.order_employee) + data.getEmployeename());
                        holder.phone.setVisibility(View.VISIBLE);
                        // The employee phone number is stored as the view's tag, and
                        // mCallEmployeeClick reads it back when the button is pressed.
                        holder.phone.setOnClickListener(mCallEmployeeClick);
                        holder.phone.setTag(data.getEmployeephone());
                    }
                } else {
                    holder.total.setVisibility(View.VISIBLE);
                    holder.downPayment.setVisibility(View.VISIBLE);
                    holder.months.setVisibility(View.VISIBLE);
                    holder.serviceCharge.setVisibility(View.VISIBLE);
                    holder.monthPayment.setVisibility(View.VISIBLE);
                    holder.cashDeposit.setVisibility(View.VISIBLE);
                    holder.currentMonth.setVisibility(View.VISIBLE);
                    holder.salvage.setVisibility(View.VISIBLE);
                    holder.employee.setVisibility(View.VISIBLE);
                    holder.phone.setVisibility(View.VISIBLE);
                    holder.total.setText(getResources().getString(R.string.total) + data.getTotal());
                    holder.downPayment.setText(getResources().getString(R.string.downpayment) + data.getDownpayment());
                    holder.months.setText(getResources().getString(R.string.months) + data.getMonths());
                    holder.serviceCharge.setText(getResources().getString(R.string.servicecharge)
                            + data.getServicecharge());
                    holder.monthPayment.setText(getResources().getString(R.string.monthpayment)
                            + data.getMonthpayment());
                    holder.cashDeposit.setText(getResources().getString(R.string.cashdeposit) + data.getCashdeposit());
                    holder.currentMonth.setText(getResources().getString(R.string.currentmonth)
                            + data.getCurrentmonth());
                    holder.salvage.setText(getResources().getString(R.string.salvage) + data.getSalvage());
                    holder.employee.setText(getResources().getString(R.string.order_employee) + data.getEmployeename());
                    holder.phone.setOnClickListener(mCallEmployeeClick);
                    holder.phone.setTag(data.getEmployeephone());
                }

                holder.carBrand.setText(getResources().getString(R.string.car_brand) + data.getPinpai() + data.getChexing());

                // Draws a label only for statuses 1 through statuses.length, which map to array
                // indexes 0 through length − 1. Any other status leaves the status text as it was.
                if (data.getStatus() - 1 >= 0 && data.getStatus() <= statuses.length) {
                    holder.orderStatus.setText(getResources().getString(R.string.order_status)
                            + statuses[data.getStatus() - 1]);
                }
                // The new-info marker adds two counts for the same order id: query under model 10
                // and queryparent under model 19. The marker shows when their sum is above zero.
                mNotice.setModels(10);
                int ordernewcount = mNotice.query(data.getOrderid());
                mNotice.setModels(19);
                int orderappointmentnewcount = mNotice.queryparent(data.getOrderid());
                holder.mNew.setVisibility((ordernewcount + orderappointmentnewcount) > 0 ? View.VISIBLE : View.INVISIBLE);
            } else if (position < mOrderListCache.orderList.size() + mOrderListCache.shortRentOrderList.size()) {
                ShortRentOrderData data = (ShortRentOrderData) getItem(position);
                // Short-rent rows reuse the carBrand, carColorIn, total and months views for their
                // own values and hide every other field.
                holder.carBrand.setText(getResources().getString(R.string.car_duanzu) + data.getPinpai()
                        + data.getChexing());
                holder.carColorIn.setText(getResources().getString(R.string.car_zuqi) + data.getRentlength() + "天");
                holder.total.setText(getResources().getString(R.string.car_zu_yuegong) + data.getYuegong());
                holder.months.setText(getResources().getString(R.string.car_zu_baozhengjin) + data.getBaozhengjin());
                holder.orderStatus.setText(getResources().getString(R.string.order_status)
                        + shortrentstatuses[data.getStatus() - 1]);

                holder.carColorOut.setVisibility(View.GONE);
                holder.downPayment.setVisibility(View.GONE);
                holder.serviceCharge.setVisibility(View.GONE);
                holder.monthPayment.setVisibility(View.GONE);
                holder.cashDeposit.setVisibility(View.GONE);
                holder.currentMonth.setVisibility(View.GONE);
                holder.salvage.setVisibility(View.GONE);
                holder.employee.setVisibility(View.GONE);
                holder.phone.setVisibility(View.GONE);
                // Uses model 40, the same value onItemClick deletes under, so opening the order
                // clears this marker.
                mNotice.setModels(40);
                int ordernewcount = mNotice.query(data.getShortrentorderid());
                holder.mNew.setVisibility(ordernewcount > 0 ? View.VISIBLE : View.INVISIBLE);
            } else {
                GrouponOrderData data = (GrouponOrderData) getItem(position);
                // The groupon title joins pinpai, chexi and chexing with no separator between
                // them.
                holder.carBrand.setText("汽车团购" + ": " + data.getPinpai() + data.getChexi() + data.getChexing());
                // Builds a multi-line price list. Tier 1 is always included, while tiers 2–5 are
                // added only when both the head count and the price are above zero. A tier with
                // count 10 and price 0 is left out.
                String price = "";
                price = price + data.getChentuan1() + "人价" + ": " + data.getTuangoujia1();
                if (data.getChentuan2() > 0 && data.getTuangoujia2() > 0) {
                    price = price + "\n" + data.getChentuan2() + "人价" + ": " + data.getTuangoujia2();
                }
                if (data.getChentuan3() > 0 && data.getTuangoujia3() > 0) {
                    price = price + "\n" + data.getChentuan3() + "人价" + ": " + data.getTuangoujia3();
                }
                if (data.getChentuan4() > 0 && data.getTuangoujia4() > 0) {
                    price = price + "\n" + data.getChentuan4() + "人价" + ": " + data.getTuangoujia4();
                }
                if (data.getChentuan5() > 0 && data.getTuangoujia5() > 0) {
                    price = price + "\n" + data.getChentuan5() + "人价" + ": " + data.getTuangoujia5();
                }
                holder.carColorIn.setText(price);
                // Shows the join count against the tier 1 head count.
                holder.total.setText("参团" + ": " + data.getJoincount() + "参团/" + data.getChentuan1() + "成团");
                holder.months.setText("结束" + ": " + "还剩" + data.getEnddays() + "天");
                // Indexes the groupon labels by the status itself, with no minus one, unlike the
                // other two kinds.
                holder.orderStatus.setText(getResources().getString(R.string.order_status)
                        + grouponstatuses[data.getStatus()]);

                holder.carColorOut.setVisibility(View.GONE);
                holder.downPayment.setVisibility(View.GONE);
                holder.serviceCharge.setVisibility(View.GONE);
                holder.monthPayment.setVisibility(View.GONE);
                holder.cashDeposit.setVisibility(View.GONE);
                holder.currentMonth.setVisibility(View.GONE);
                holder.salvage.setVisibility(View.GONE);
                holder.employee.setVisibility(View.GONE);
                holder.phone.setVisibility(View.GONE);
                // Uses model 51, the same value onItemClick deletes under for groupon orders.
                mNotice.setModels(51);
                int ordernewcount = mNotice.query(data.getGrouponorderid());
                holder.mNew.setVisibility(ordernewcount > 0 ? View.VISIBLE : View.INVISIBLE);
            }
            return convertView;
        }

        /**
         * Caches the row's views so that getView only sets text, visibility and listeners on
         * recycled rows.
         */
        class ViewHolder {

            TextView mNew;
            TextView carBrand;
            TextView carColorIn;
            TextView carColorOut;
            TextView total;
            TextView downPayment;
            TextView months;
            TextView serviceCharge;
            TextView monthPayment;
            TextView cashDeposit;
            TextView currentMonth;
            TextView salvage;
            TextView orderStatus;
            TextView employee;
            View phone;
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number already filled in and does not place the call,
     * so no call permission is needed.
     */
    private View.OnClickListener mCallEmployeeClick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            String employeePhone = (String) view.getTag();
            Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + employeePhone));
            startActivity(phoneIntent);
        }
    };

    /**
     * The first step of the load chain. It opens the progress dialog that the later steps rely on.
     */
    private class LoadDataTask extends AsyncTask<Integer, Integer, RetOrderList> {

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected RetOrderList doInBackground(Integer... params) {
            // The task's params are ignored, and the argument passed to orderList is a fixed
            // value.
            return ApiUtil.orderList(1);
        }

        @Override
        protected void onPostExecute(RetOrderList retOrderList) {
            // On success the dialog stays open because the next step is still running. On failure
            // the chain stops here and the dialog is closed.
            if (RetChecker.checkStat(retOrderList)) {
                mOrderListCache.orderList = retOrderList.getData();
                mAdapter.notifyDataSetChanged();
                LoadData2Task loadData2Task = new LoadData2Task();
                loadData2Task.execute(0);
            } else {
                showMessage(R.string.api_get_data_error);
                dismissProgressDialog();
            }
        }

        @Override
        protected void onCancelled(RetOrderList retOrderList) {
            // Closes the dialog if the task is cancelled, because the later steps will then never
            // run to close it.
            dismissProgressDialog();
        }
    }

    /**
     * The second step, which starts only after regular orders load successfully. Its onPreExecute
     * is empty because the dialog is already showing.
     */
    private class LoadData2Task extends AsyncTask<Integer, Integer, RetShortRentOrderList> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected RetShortRentOrderList doInBackground(Integer... params) {
            return ApiUtil.shortRentOrderList();
        }

        @Override
        protected void onPostExecute(RetShortRentOrderList retOrderList) {
            if (RetChecker.checkStat(retOrderList)) {
                // Replaces the short-rent list and redraws, then starts the groupon step. A
                // failure stops the chain and closes the dialog.
                mOrderListCache.shortRentOrderList = retOrderList.getData();
                mAdapter.notifyDataSetChanged();
                LoadData3Task loadData3Task = new LoadData3Task();
                loadData3Task.execute(0);
            } else {
                showMessage(R.string.api_get_data_error);
                dismissProgressDialog();
            }
        }

        @Override
        protected void onCancelled(RetShortRentOrderList retOrderList) {
            dismissProgressDialog();
        }
    }

    /**
     * The last step, which starts only after both earlier lists load successfully.
     */
    private class LoadData3Task extends AsyncTask<Integer, Integer, RetGrouponOrderList> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected RetGrouponOrderList doInBackground(Integer... params) {
            return ApiUtil.grouponOrderList();
        }

        @Override
        protected void onPostExecute(RetGrouponOrderList retOrderList) {
            if (RetChecker.checkStat(retOrderList)) {
                mOrderListCache.grouponOrderList = retOrderList.getData();
                // Only the last step refreshes the empty prompt, once all three lists are in
                // place.
                mAdapter.notifyDataSetChanged();
                if (mOrderListCache.orderList.size() + mOrderListCache.shortRentOrderList.size()
                        + mOrderListCache.grouponOrderList.size() == 0) {
                    mMsgPrompt.setVisibility(View.VISIBLE);
                } else {
                    mMsgPrompt.setVisibility(View.GONE);
                }
            } else {
                showMessage(R.string.api_get_data_error);
            }
            // Here the dialog is closed whether the load succeeded or failed, since no further
            // step follows.
            dismissProgressDialog();
        }

        @Override
        protected void onCancelled(RetGrouponOrderList retOrderList) {
            dismissProgressDialog();
        }
    }

    /**
     * Both request codes restart the full three-step chain, and each list is replaced as its step
     * succeeds. Results other than RESULT_OK and unknown codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (RESULT_OK == resultCode) {
            switch (requestCode) {

            case REQUEST_CODE_FOR_ORDER_CREATE: {
                LoadDataTask loadDataTask = new LoadDataTask();
                loadDataTask.execute(0);
            }
                break;
            case REQUEST_CODE_FOR_ORDER_DELETE: {
                LoadDataTask loadDataTask = new LoadDataTask();
                loadDataTask.execute(0);
            }
                break;

            default:
                break;
            }
        }
    }

    /**
     * Opens the create screen with REQUEST_CODE_FOR_ORDER_CREATE, so a successful create triggers
     * a reload in onActivityResult.
     */
    private class CreateOrderImpl implements ClickCallback {

        @Override
        public void doClick() {

            OrderDetailCache orderDetailCache = new OrderDetailCache();
            orderDetailCache.setRequestCode(REQUEST_CODE_FOR_ORDER_CREATE);
            JumpManager.jump(OrderListActivity.this, OrderCreateActivity.class, orderDetailCache);
        }
    }

    /**
     * Set at construction so the top bar can receive it in onCreate.
     */
    private CreateOrderImpl mCreateOrderImpl = new CreateOrderImpl();
}
