/*
 * Shows one customer's order as a list: a customer info row, an order info row, an optional
 * recommend row, an order status row, then one row per appointment tied to the order, all read
 * from a CustomerOrderDetailCache. The bottom tab bar offers appointment-creation buttons chosen
 * by the order status, and each button opens the appointment editor with fields prefilled from the
 * cached customer and order. After an appointment is added or edited, or an order number is bound,
 * LoadDataTask refetches the full customer list, copies the matching customer's appointments and
 * orders back into the cache, refreshes the adapter and rebuilds the tabs. Dialogs collect a
 * contract number or an order number and send them through ApiUtil on background tasks.
 */
package com.elvevex.tonghui.customer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.elvevex.tonghui.ApiRet.RetChecker;
import com.elvevex.tonghui.ApiRet.RetCusomerList;
import com.elvevex.tonghui.ApiRet.RetObj;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.appointment.AppointmentDetailActivity;
import com.elvevex.tonghui.appointment.AppointmentEditActivity;
import com.elvevex.tonghui.cache.AppointmentCache;
import com.elvevex.tonghui.cache.CustomerCache;
import com.elvevex.tonghui.cache.CustomerOrderDetailCache;
import com.elvevex.tonghui.common.ApiUtil;
import com.elvevex.tonghui.common.ClickCallback;
import com.elvevex.tonghui.common.JumpManager;
import com.elvevex.tonghui.common.ObjectManager;
import com.elvevex.tonghui.model.AppointmentData;
import com.elvevex.tonghui.model.CustomerData;
import com.elvevex.tonghui.model.OrderData;
import com.elvevex.tonghui.order.OrderStatusItem;
import com.elvevex.tonghui.widgets.TabButtonBar;
import com.elvevex.tonghui.widgets.TopActionBar;


/**
 * Every adapter method and task reads mOrderCache at call time, so a change to the cached customer
 * or order shows up on the next notifyDataSetChanged.
 */
public class CustomerOrderDetailActivity extends BaseActivity {
    private ListView mDetailListview;
    private TabButtonBar mTabButtonBar;
    private OrderDetailAdapter orderDetailAdapter = new OrderDetailAdapter();
    /**
     * Holds this freshly built instance only until onCreate replaces it with the inherited page
     * cache.
     */
    private CustomerOrderDetailCache mOrderCache = new CustomerOrderDetailCache();

    /**
     * Request codes are stored in the caches handed to JumpManager and come back to
     * onActivityResult, which uses them to choose between a reload, a finish or a plain refresh.
     */
    private static final int REQUEST_CODE_FOR_ADD_APPOINTMENT = 1;
    private static final int REQUEST_CODE_FOR_CUSTOMER_EDIT = 2;
    private static final int REQUEST_CODE_FOR_EDIT_APPOINTMENT = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_order_detail);

        // The cast throws ClassCastException if mPageCache holds any other type; it has to run
        // before initTabs below, which reads the order status from this cache.
        mOrderCache = (CustomerOrderDetailCache) mPageCache;
        mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
        mTopActionBar.setParams(getString(R.string.proxy_detail_title), mCallbackReturn, "", null);

        mDetailListview = (ListView) findViewById(R.id.order_detail_listview);
        mDetailListview.setAdapter(orderDetailAdapter);
        mDetailListview.setOnItemClickListener(onItemClickListener);

        mTabButtonBar = (TabButtonBar) findViewById(R.id.tab_button_bar);
        initTabs();
    }

    /**
     * Called on create and again after each reload, so the buttons follow the refreshed order
     * status; setParams takes a label, a 0 and a callback for each button.
     */
    private void initTabs() {
        switch (mOrderCache.getOrderData().getStatus()) {
            // Status 5 gets one button, 7 gets two and 8 gets four, each from its own string
            // array; each array must hold at least that many entries or the indexing throws
            // ArrayIndexOutOfBoundsException.
            case 5:
                String[] tabs1 = getResources().getStringArray(R.array.appointment_tabs_1);
                mTabButtonBar.setParams(tabs1[0], 0, mCallbackBtn1_1);
                mTabButtonBar.setVisibility(View.VISIBLE);
                break;
            case 7:
                String[] tabs2 = getResources().getStringArray(R.array.appointment_tabs_2);
                mTabButtonBar.setParams(tabs2[0], 0, mCallbackBtn2_1, tabs2[1], 0, mCallbackBtn2_2);
                mTabButtonBar.setVisibility(View.VISIBLE);
                break;
            case 8:
                String[] tabs3 = getResources().getStringArray(R.array.appointment_tabs_3);
                mTabButtonBar.setParams(tabs3[0], 0, mCallbackBtn3_1, tabs3[1], 0, mCallbackBtn3_2, tabs3[2],
                        0, mCallbackBtn3_3, tabs3[3], 0, mCallbackBtn3_4);
                mTabButtonBar.setVisibility(View.VISIBLE);
                break;
            // Any other status, including one that moves away from 5, 7 or 8 after a reload, hides
            // the bar.
            default:
                mTabButtonBar.setVisibility(View.GONE);
        }


    }

    /**
     * Each callback only forwards a fixed appointment type to newAppointment: the status-5 button
     * uses 2, the status-7 buttons use 3 and 4, and the status-8 buttons use 5 through 8.
     */
    private ClickCallback mCallbackBtn1_1 = new ClickCallback() {
        @Override
        public void doClick() {
            newAppointment(2);
        }
    };

    private ClickCallback mCallbackBtn2_1 = new ClickCallback() {
        @Override
        public void doClick() {
            newAppointment(3);
        }
    };

    private ClickCallback mCallbackBtn2_2 = new ClickCallback() {
        @Override
        public void doClick() {
            newAppointment(4);
        }
    };


    private ClickCallback mCallbackBtn3_1 = new ClickCallback() {
        @Override
        public void doClick() {
            newAppointment(5);
        }
    };
    private ClickCallback mCallbackBtn3_2 = new ClickCallback() {
        @Override
        public void doClick() {
            newAppointment(6);
        }
    };
    private ClickCallback mCallbackBtn3_3 = new ClickCallback() {
        @Override
        public void doClick() {
            newAppointment(7);
        }
    };
    private ClickCallback mCallbackBtn3_4 = new ClickCallback() {
        @Override
        public void doClick() {
            newAppointment(8);
        }
    };

    /**
     * Opens the appointment detail with REQUEST_CODE_FOR_EDIT_APPOINTMENT, so a successful result
     * there triggers a reload; fromCustomer is set false, as in newAppointment.
     */
    private void gotoAppointmentInfoDetail(AppointmentData appointmentData) {
        AppointmentCache appointmentCache = new AppointmentCache();
        appointmentCache.appointmentData = appointmentData;
        appointmentCache.fromCustomer = false;
        appointmentCache.setRequestCode(REQUEST_CODE_FOR_EDIT_APPOINTMENT);
        JumpManager.jump(this, AppointmentDetailActivity.class, appointmentCache);
    }

    /**
     * Only appointment rows open a page; the other rows return CustomerData or OrderData from
     * getItem, and clicks on them are ignored.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            Object object = orderDetailAdapter.getItem(position);
            if (object instanceof AppointmentData) {
                AppointmentData appointmentData = (AppointmentData) object;
                gotoAppointmentInfoDetail(appointmentData);
            }
        }
    };

    /**
     * Refetches every customer from the server, then scans for the cached customer's userid; if
     * none matches, the cache and tabs stay as they were and only the progress dialog is
     * dismissed.
     */
    private class LoadDataTask extends AsyncTask<Integer, Integer, RetCusomerList> {
        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected RetCusomerList doInBackground(Integer... integers) {
            // Runs off the UI thread; the result reaches onPostExecute on the UI thread, which is
            // the only place the cache is changed.
            return ApiUtil.customerList();
        }

        @Override
        protected void onPostExecute(RetCusomerList retCusomerList) {
            // On a failed status check nothing in the cache changes, so the list keeps showing the
            // earlier data.
            if (RetChecker.checkStat(retCusomerList)) {
                for (CustomerData customerData : retCusomerList.getData()) {
                    // Matching is by userid equality; the first match wins and the break at the
                    // end stops the scan.
                    if (customerData.getUserid().equals(mOrderCache.getCustomerData().getUserid())) {
                        // The lists are cleared and refilled in place rather than swapped, so any
                        // other holder of these same list objects sees the new contents.
                        mOrderCache.getCustomerData().getAppointments().clear();
                        mOrderCache.getCustomerData().getAppointments().addAll(customerData.getAppointments());

                        // If no fetched order has the cached id, the old OrderData object stays in
                        // the cache.
                        for (OrderData orderData : customerData.getOrders()) {
                            if (orderData.getOrderid() == mOrderCache.getOrderData().getOrderid()) {
                                mOrderCache.setOrderData(orderData);
                                break;
                            }
                        }

                        // The appointment rows come from the fetched customer filtered by the
                        // order id; this runs after the order lookup, which can replace the cached
                        // order object but not its id.
                        mOrderCache.getAppointmentList().clear();
                        mOrderCache.getAppointmentList().addAll(customerData.getOrderAppointmentById(mOrderCache.getOrderData().getOrderid()));

                        // After this copy the cached order is the same object as its matching
                        // entry in the customer's order list.
                        mOrderCache.getCustomerData().getOrders().clear();
                        mOrderCache.getCustomerData().getOrders().addAll(customerData.getOrders());

                        // The list is redrawn before the tabs are rebuilt; both read the refreshed
                        // status.
                        orderDetailAdapter.notifyDataSetChanged();
                        initTabs();
                        break;
                    }
                }
            } else {
                showMessage(R.string.api_get_data_error);
            }
            // Reached on success and on failure alike, so the dialog from onPreExecute is closed
            // either way; onCancelled closes it when the task is cancelled.
            dismissProgressDialog();
        }

        @Override
        protected void onCancelled(RetCusomerList retCusomerList) {
            dismissProgressDialog();
        }
    }

    /**
     * Row layout depends on hasRecommend: without it, rows are 0 customer, 1 order info, 2 status
     * and 3 onward appointments; with it, a recommend row sits at 2, status moves to 3 and
     * appointments start at 4. For example, with a recommend and two appointments getCount is 3 +
     * 1 + 2 = 6, and positions 4 and 5 map to appointment indexes 0 and 1.
     */
    public class OrderDetailAdapter extends BaseAdapter {
        /**
         * Either 1 or 0, the single offset shared by getItemViewType, getViewTypeCount, getCount
         * and getItem.
         */
        private int getRecommendSize() {
            return mOrderCache.getCustomerData().hasRecommend() ? 1 : 0;
        }

        /**
         * Types are numbered from 0 with no gaps so they stay below getViewTypeCount, as ListView
         * requires: 0 to 3 without a recommend, 0 to 4 with one.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            } else if (position == 1) {
                return 1;
            } else if (position == 2 && mOrderCache.getCustomerData().hasRecommend()) {
                // Type 2 means the recommend row only when one exists; otherwise type 2 is the
                // status row, returned by the next branch.
                return 2;
            } else if (position == (mOrderCache.getCustomerData().hasRecommend() ? 3 : 2)) {
                return (mOrderCache.getCustomerData().hasRecommend() ? 3 : 2);
            } else if ((position - 3 - getRecommendSize()) < mOrderCache.getAppointmentList().size()) {
                // For example, at position 4 with a recommend and one appointment, 4 - 3 - 1 = 0 <
                // 1, giving type 4.
                return (mOrderCache.getCustomerData().hasRecommend() ? 4 : 3);
            } else {
                // Returned only past the last appointment; getCount keeps the list from asking for
                // such positions.
                return -1;
            }
        }

        @Override
        public int getViewTypeCount() {
            // Counts the four fixed kinds (customer, order info, status, appointment) plus the
            // recommend kind when present.
            return 4 + getRecommendSize();
        }

        @Override
        public int getCount() {
            // Three fixed rows, plus the optional recommend row, plus one row per appointment of
            // this order.
            return 3 + getRecommendSize() + mOrderCache.getAppointmentList().size();
        }

        @Override
        public Object getItem(int position) {
            // Mirrors getItemViewType branch for branch, so each row's object matches the cast
            // done in getView: CustomerData for customer and recommend rows, OrderData for order
            // info and status rows, AppointmentData for the rest.
            if (position == 0) {
                return mOrderCache.getCustomerData();
            } else if (position == 1) {
                return mOrderCache.getOrderData();
            } else if (position == 2 && mOrderCache.getCustomerData().hasRecommend()) {
                return mOrderCache.getCustomerData();
            } else if (position == (mOrderCache.getCustomerData().hasRecommend() ? 3 : 2)) {
                return mOrderCache.getOrderData();
            } else if ((position - 3 - getRecommendSize()) < mOrderCache.getAppointmentList().size()) {
                return mOrderCache.getAppointmentList().get(position - 3 - getRecommendSize());
            } else {
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * ListView hands back a recycled view only for a row of the same view type, so each cast
         * of view below is to the class that view was created as.
         */
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewGroup viewGroupResult = null;
            switch (getItemViewType(position)) {
                case 0:
                    // CustomerUserInfoItem
                    CustomerUserInfoItem customerUserInfoItem;
                    // Listeners are attached only when a view is first created; recycled rows keep
                    // the ones they already have.
                    if (view == null) {
                        customerUserInfoItem = new CustomerUserInfoItem(CustomerOrderDetailActivity.this);
                        customerUserInfoItem.setOnUserInfoEditListener(onUserInfoEditListener);
                    } else {
                        customerUserInfoItem = (CustomerUserInfoItem) view;
                    }
                    CustomerData customerData = (CustomerData) getItem(position);
                    customerUserInfoItem.setCustomerInfo(customerData);
                    // The row is editable only when isFromMe is true for the customer.
                    customerUserInfoItem.setReadonly(!customerData.isFromMe());
                    viewGroupResult = customerUserInfoItem;
                    break;
                case 1:
                    // OrderInfoItem
                    OrderInfoItem orderInfoItem;
                    if (view == null) {
                        orderInfoItem = new OrderInfoItem(CustomerOrderDetailActivity.this);
                        orderInfoItem.setOnBindOfferListener(onBindOfferListener);
                    } else {
                        orderInfoItem = (OrderInfoItem) view;
                    }
                    orderInfoItem.setOrderInfo((OrderData) getItem(position), true, false, 0);
                    viewGroupResult = orderInfoItem;
                    break;
                // Types 2 to 4 share one case because types 2 and 3 each mean different rows
                // depending on hasRecommend; the branches below resolve this with the same
                // formulas getItemViewType uses.
                case 2:
                case 3:
                case 4:
                    // RecommendInfoItem, OrderStatusItem or AppointmentInfoItem, depending on whether a recommend row exists
                    if (getItemViewType(position) == 2 && mOrderCache.getCustomerData().hasRecommend()) {
                        RecommendInfoItem recommendInfoItem;
                        if (view == null) {
                            recommendInfoItem = new RecommendInfoItem(CustomerOrderDetailActivity.this);
                            recommendInfoItem.setRecommentButtonText(getString(R.string.recommend_point_confirm_2));
                            recommendInfoItem.setOnRecommendPointConfirmListener(onRecommendPointConfirmListener);
                        } else {
                            recommendInfoItem = (RecommendInfoItem) view;
                        }
                        // The second argument is true only while the status is at least 8 and
                        // below 11 and the order has no point confirm yet; for example, status 8
                        // without one gives true, and status 11 gives false.
                        recommendInfoItem.setRecommendInfo((CustomerData) getItem(position), mOrderCache.getOrderData().getStatus() >= 8 && mOrderCache.getOrderData().getStatus() < 11 && !mOrderCache.getOrderData().hasOrderPointConfirm());
                        viewGroupResult = recommendInfoItem;
                    } else if (getItemViewType(position) == (mOrderCache.getCustomerData().hasRecommend() ? 3 : 2)) {
                        OrderStatusItem orderStatusItem;
                        if (view == null) {
                            orderStatusItem = new OrderStatusItem(CustomerOrderDetailActivity.this);
                        } else {
                            orderStatusItem = (OrderStatusItem) view;
                        }
                        OrderData orderData = (OrderData) getItem(position);
                        // The status row renders from the order's current status and history, both
                        // of which are replaced when a reload swaps in the fetched order.
                        orderStatusItem.setOrderStatus(orderData.getStatus(), orderData.getHistory());
                        viewGroupResult = orderStatusItem;
                    } else if (getItemViewType(position) == (mOrderCache.getCustomerData().hasRecommend() ? 4 : 3)) {
                        // AppointmentInfoItem
                        AppointmentInfoItem appointmentInfoItem;
                        if (view == null) {
                            appointmentInfoItem = new AppointmentInfoItem(CustomerOrderDetailActivity.this);
                        } else {
                            appointmentInfoItem = (AppointmentInfoItem) view;
                        }
                        appointmentInfoItem.setAppointmentInfo((AppointmentData) getItem(position));
                        viewGroupResult = appointmentInfoItem;
                    }
                    break;
                default:
                    viewGroupResult = null;
            }

            return viewGroupResult;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the page untouched.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_FOR_ADD_APPOINTMENT:
                case REQUEST_CODE_FOR_EDIT_APPOINTMENT:
                    // Appointment changes are not read from the returned Intent; the page
                    // refetches from the server instead.
                    new LoadDataTask().execute();
                    break;
                case REQUEST_CODE_FOR_CUSTOMER_EDIT:
                    // A deletion flag from the editor is forwarded to this page's caller under the
                    // same extra key and the page closes; a null Intent counts as no deletion.
                    if (data != null && data.getBooleanExtra("customerDeleteFlag", false)) {
                        Intent intent = new Intent();
                        intent.putExtra("customerDeleteFlag", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // An ordinary edit causes no refetch; the cached customer is only redrawn.
                        orderDetailAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds a new appointment from the cached customer and order, with its type taken from the
     * tab button that was pressed; REQUEST_CODE_FOR_ADD_APPOINTMENT makes a successful save
     * trigger LoadDataTask.
     */
    private void newAppointment(int type) {
        AppointmentCache appointmentCacheToAdd = new AppointmentCache();
        appointmentCacheToAdd.setRequestCode(REQUEST_CODE_FOR_ADD_APPOINTMENT);
        appointmentCacheToAdd.appointmentData.setType(type);
        appointmentCacheToAdd.appointmentData.setUserid(mOrderCache.getCustomerData().getUserid());
        appointmentCacheToAdd.appointmentData.setUsername(mOrderCache.getCustomerData().getUsername());
        appointmentCacheToAdd.appointmentData.setUserphone(mOrderCache.getCustomerData().getPhone());
        appointmentCacheToAdd.appointmentData.setPinpai(mOrderCache.getOrderData().getPinpai());
        appointmentCacheToAdd.appointmentData.setChexing(mOrderCache.getOrderData().getChexing());
        appointmentCacheToAdd.fromCustomer = false;
        appointmentCacheToAdd.appointmentData.setOrderid(mOrderCache.getOrderData().getOrderid());
        JumpManager.jump(this, AppointmentEditActivity.class, appointmentCacheToAdd);
    }

    /**
     * Opens the customer editor in page type 2 with the cached CustomerData object. Right after
     * starting it, calls ObjectManager.ObjectClearInDB for the Customer module, keyed by this
     * order's id.
     */
    private CustomerUserInfoItem.OnUserInfoEditListener onUserInfoEditListener = new CustomerUserInfoItem.OnUserInfoEditListener() {
        @Override
        public void onUserInfoEdit() {
            CustomerCache customerCache = new CustomerCache();
            customerCache.setPageType(2);
            customerCache.setCustomerData(mOrderCache.getCustomerData());
            customerCache.setRequestCode(REQUEST_CODE_FOR_CUSTOMER_EDIT);
            JumpManager.jump(CustomerOrderDetailActivity.this, CustomerEditActivity.class, customerCache);
            ObjectManager.ObjectClearInDB(com.elvevex.tonghui.common.Module.Customer, mOrderCache.getOrderData().getOrderid());
        }
    };

    private RecommendInfoItem.OnRecommendPointConfirmListener onRecommendPointConfirmListener = new RecommendInfoItem.OnRecommendPointConfirmListener() {
        @Override
        public void onRecommendPointConfirm() {
            showContractnoInputDialog();
        }
    };

    /**
     * Back presses and outside touches cannot dismiss this dialog; only its two buttons close it.
     */
    private void showContractnoInputDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        final EditText editText = new EditText(this);
        editText.setHint(R.string.msg_input_recommend_info_2);
        alertDialogBuilder
                .setView(editText)
                .setTitle(R.string.recommend_point_confirm_2)
                .setCancelable(false)
                .setPositiveButton(R.string.confirm,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Blank or whitespace-only input shows the hint text as a message
                                // and still closes the dialog, so the user has to tap the
                                // recommend button again.
                                if (editText.getText().toString().trim().equals("")) {
                                    showMessage(R.string.msg_input_recommend_info_2);
                                } else {
                                    new RecommendConfirmTask().execute(editText.getText().toString().trim());
                                }
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create().show();
    }

    /**
     * Sends the contract number for the order's recommend id with a fixed 2; on success the cached
     * order is updated locally and redrawn, with no refetch.
     */
    private class RecommendConfirmTask extends AsyncTask<String, Integer, RetObj> {
        private String mContractno;

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected RetObj doInBackground(String... strings) {
            // Kept in a field because onPostExecute receives only the server result, not the
            // input.
            mContractno = strings[0];
            return ApiUtil.recommendConfirm(mOrderCache.getOrderData().getRecommendid(), 2, strings[0]);
        }

        @Override
        protected void onPostExecute(RetObj retObj) {
            if (RetChecker.checkStat(retObj)) {
                showMessage(R.string.recommend_confrim_success_1);
                mOrderCache.getOrderData().setContractno(mContractno);
                // No reload follows, so only what these two setters change is redrawn by the
                // adapter.
                mOrderCache.getOrderData().setOrderstatus(1);
                orderDetailAdapter.notifyDataSetChanged();
            } else {
                // On failure a fixed message is shown and the cached order is left as it was.
                showMessage(R.string.recommend_confrim_failed_1);
            }

            dismissProgressDialog();
        }

        @Override
        protected void onCancelled(RetObj retObj) {
            dismissProgressDialog();
        }
    }

    private OrderInfoItem.OnBindOfferListener onBindOfferListener = new OrderInfoItem.OnBindOfferListener() {
        @Override
        public void onBindOffer() {
            showOrderNoInputDialog();
        }
    };

    /**
     * Same dialog flow as showContractnoInputDialog, but the text is sent as the order's system
     * order number through OrderUpdateTask.
     */
    private void showOrderNoInputDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        final EditText editText = new EditText(this);
        editText.setHint(R.string.msg_input_recommend_info_1);
        alertDialogBuilder
                .setView(editText)
                .setTitle(R.string.bind_offer_id)
                .setCancelable(false)
                .setPositiveButton(R.string.confirm,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Blank input closes the dialog without sending anything.
                                if (editText.getText().toString().trim().equals("")) {
                                    showMessage(R.string.msg_input_recommend_info_1);
                                } else {
                                    // The order number is trimmed before it is sent.
                                    new OrderUpdateTask().execute(editText.getText().toString().trim());
                                }
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create().show();
    }

    /**
     * Sends the typed number for the cached order id; unlike RecommendConfirmTask, it reloads from
     * the server whether or not the update succeeded.
     */
    private class OrderUpdateTask extends AsyncTask<String, Integer, RetObj> {
        private String systemorderno;

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected RetObj doInBackground(String... strings) {
            // Saved so that onPostExecute can write it into the cached order on success.
            systemorderno = strings[0];
            return ApiUtil.orderUpdate(mOrderCache.getOrderData().getOrderid(), systemorderno);
        }

        @Override
        protected void onCancelled(RetObj retObj) {
            dismissProgressDialog();
        }

        @Override
        protected void onPostExecute(RetObj retObj) {
            if (RetChecker.checkStat(retObj)) {
                showMessage(R.string.order_update_success_1);
                // If the reload below finds this order, it replaces this object with the fetched
                // one.
                mOrderCache.getOrderData().setSystemorderno(systemorderno);
            } else {
                // On failure the server's own error text is shown instead of a fixed string.
                showMessage(retObj.getError());
            }
            // The dialog is closed before the reload starts, and the reload's onPreExecute opens a
            // fresh one.
            dismissProgressDialog();
            new LoadDataTask().execute();
        }
    }
}
