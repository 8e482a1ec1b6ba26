/*
 * Shows one of two server-loaded lists, picked by the Tabbar index: index 0 loads
 * ApiUtil.customerList() and index 1 loads ApiUtil.proxyList(). LoadDataTask stores each result in
 * one of the two lists held by the page cache. fillerData then copies the current tab's list into
 * mListData, keeping only usernames that contain the filter text, and the adapter draws its rows
 * from mListData. Row taps and the action-bar add button branch on the tab index and open other
 * screens through JumpManager, passing a CustomerCache that carries a request code.
 * onActivityResult matches that code to reload a list or to open a customer. Tasks that are
 * running are tracked in mLoadTasks so that onDestroy can cancel them.
 */
package com.elvevex.tonghui.customer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvevex.tonghui.ApiRet.RetChecker;
import com.elvevex.tonghui.ApiRet.RetCusomerList;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.cache.CustomerCache;
import com.elvevex.tonghui.cache.CustomerListCache;
import com.elvevex.tonghui.common.ApiUtil;
import com.elvevex.tonghui.common.ClickCallback;
import com.elvevex.tonghui.common.JumpManager;
import com.elvevex.tonghui.common.Module;
import com.elvevex.tonghui.common.Notice;
import com.elvevex.tonghui.common.ObjectManager;
import com.elvevex.tonghui.model.AppointmentData;
import com.elvevex.tonghui.model.CustomerData;
import com.elvevex.tonghui.model.OrderData;
import com.elvevex.tonghui.widgets.ClearEditText;
import com.elvevex.tonghui.widgets.Tabbar;
import com.elvevex.tonghui.widgets.TopActionBar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CustomerListActivity extends BaseActivity {
    /**
     * Each request code travels in the CustomerCache given to JumpManager.jump and is matched
     * again in onActivityResult, so every value must stay distinct.
     */
    private static final int REQUEST_CODE_FOR_PROXY_ADD       = 1;
    private static final int REQUEST_CODE_FOR_CUSTOMER_ADD    = 2;
    private static final int REQUEST_CODE_FOR_CUSTOMER_DETAIL = 3;
    private static final int REQUEST_PROXY_DETAIL             = 4;
    /**
     * The icons must follow the order of R.array.customer_tabs: entry 0 is the customer tab and
     * entry 1 is the proxy tab, matching the indices used throughout.
     */
    private static final int[] customer_tab_icons = new int[]{R.drawable.customer_tab_style,
            R.drawable.proxy_tab_style};
    private ListView mCustomerListView;
    private CustomerListAdapter mCustomerAdapter;
    /**
     * This fresh instance is replaced in onCreate by the page cache, so both lists end up living
     * in mPageCache.
     */
    private CustomerListCache mCustomerListCache = new CustomerListCache();
    private ClickAddMenuImpl   addMenuClickCallback = new ClickAddMenuImpl();
    private Tabbar             mTabbar;
    private ClearEditText      mFilterEdit;
    private Notice      mNotice       = new Notice();
    /**
     * Holds the filtered rows the adapter shows. ListView positions index into this list, not into
     * the cache lists.
     */
    private List<CustomerData> mListData     = new ArrayList<>();
    /**
     * Holds the tasks that have passed onPreExecute and not yet finished or been cancelled; all
     * access happens on the main thread.
     */
    private List<LoadDataTask> mLoadTasks    = new ArrayList<>();
    private Tabbar.OnIndexChangedListener onIndexChangedListener = new Tabbar.OnIndexChangedListener() {
        // Switching tabs starts a new load. The filter text is kept and applied again when the
        // result arrives.
        @Override public void onIndexChanged(int index) { loadData(index); }
    };
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // mListData was filled from the current tab's list, so the same tab index picks the
            // matching detail screen.
            switch (mTabbar.getIndex()) {
                case 0:
                    gotoCustomerDetail(mListData.get(position));
                    break;

                case 1:
                    gotoProxyDetail(mListData.get(position));
                    break;

                default:
                    break;
            }
        }
    };
    private View.OnClickListener mOnPhoneCallClickListener = new View.OnClickListener()
    {
        @Override public void onClick(View v) {
            // The tag holds the phone string set in getView. The icon is only visible when that
            // string is non-empty, so a tapped icon always carries a number.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + v.getTag()));
            startActivity(intent);
        }
    };

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_list);
        // This must run before loadData, because LoadDataTask and getListData read both lists
        // through this field.
        mCustomerListCache =  (CustomerListCache)mPageCache;
        mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
        mTopActionBar.setParams( getString(R.string.customer_list_title), mCallbackReturn, R.drawable.btn_headbar_add, addMenuClickCallback);
        mCustomerListView = (ListView) findViewById(R.id.list_info);
        mCustomerAdapter  = new CustomerListAdapter();
        mTabbar = (Tabbar) findViewById(R.id.tab_bar);
        mTabbar.setTabs(getResources().getStringArray(R.array.customer_tabs), customer_tab_icons);
        mTabbar.setOnIndexChangedListener(onIndexChangedListener);
        mFilterEdit = (ClearEditText) findViewById(R.id.filter_edit);
        mFilterEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke rebuilds mListData from the cached list without a network call.
                fillerData(mFilterEdit.getText().toString().trim());
            }
            @Override public void afterTextChanged(Editable s) {}
        });
        mCustomerListView.setAdapter(mCustomerAdapter);
        mCustomerListView.setOnItemClickListener(onItemClickListener);
        loadData(mTabbar.getIndex());
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override protected void onResume() {
        super.onResume();
        // Redraws the rows on return from another screen, so the message badges are recomputed
        // from mNotice in getView.
        mCustomerAdapter.notifyDataSetChanged();
    }

    @Override protected void onDestroy() {
        // Cancelling makes AsyncTask call onCancelled instead of onPostExecute, so a late result
        // never fills lists or the adapter of a destroyed activity.
        for (LoadDataTask task : mLoadTasks) {
            task.cancel(true);
        }
        mLoadTasks.clear();
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Only indices 0 and 1 start a load. Each call starts a new task even while another one runs,
     * and each task writes only into the list for its own index.
     */
    private void loadData(int tabIndex) { //获取客户列表
        switch (tabIndex) {
            case 0:
                mTopActionBar.setTitle(getString(R.string.customer_list_title));
                new LoadDataTask().execute(0);
                break;

            case 1:
                mTopActionBar.setTitle(getString(R.string.proxy_list_title));
                new LoadDataTask().execute(1);
                break;

            default:
                break;
        }
    }

    private void addCustomer(){//添加客户
        CustomerCache customerCache = new CustomerCache();
        customerCache.setPageType(1);
        customerCache.setRequestCode(REQUEST_CODE_FOR_CUSTOMER_ADD);
        JumpManager.jump(this, CustomerEditActivity.class, customerCache);
    }

    private void addProxy(){//添加关系人
        CustomerCache customerCache = new CustomerCache();
        customerCache.setRequestCode(REQUEST_CODE_FOR_PROXY_ADD);
        JumpManager.jump(this, ProxyAddActivity.class, customerCache);
    }

    private void gotoCustomerDetail(CustomerData customerData){//跳转到客户详情页面
        CustomerCache customerCache = new CustomerCache();
        customerCache.setRequestCode(REQUEST_CODE_FOR_CUSTOMER_DETAIL);
        customerCache.setCustomerData(customerData);
        JumpManager.jump(this, CustomerDetailActivity.class, customerCache);
    }

    private void gotoProxyDetail(CustomerData customerData){//跳转至关系人详情页面
        CustomerCache customerCache = new CustomerCache();
        customerCache.setCustomerData(customerData);
        customerCache.setRequestCode(REQUEST_PROXY_DETAIL);
        JumpManager.jump(this, ProxyDetailActivity.class, customerCache);

        // After opening the proxy detail screen, drops the Module.Proxy entries stored for this
        // user id through ObjectManager.
        ObjectManager.ObjectClearInDB(Module.Proxy,customerData.getUserid());
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a back press, leave the lists unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_FOR_CUSTOMER_ADD:
                    loadData(0);
                    break;

                case REQUEST_CODE_FOR_CUSTOMER_DETAIL: {
                    // When the detail screen reports a deletion, the cached customer list is out
                    // of date, so tab 0 is reloaded; otherwise the rows are only redrawn.
                    if ((data != null) && (data.getBooleanExtra("customerDeleteFlag", false))) {
                        loadData(0);
                    } else {
                        mCustomerAdapter.notifyDataSetChanged();
                    }
                    // NOTE: no break!
                }

                // A customer-detail result also runs this case, so both detail screens can return
                // an orderid/recommendid pair. Example: orderid 12 and recommendid 5 opens the
                // customer owning order 12 and deletes notice 5 under model 14.
                case REQUEST_PROXY_DETAIL: {
                    if (data == null) {
                        break;
                    }
                    // -1 is the default for a missing extra, so the jump happens only when both
                    // extras were supplied.
                    int orderId = data.getIntExtra("orderid", -1);
                    int recommendId = data.getIntExtra("recommendid", -1);
                    if ((orderId != -1) && (recommendId != -1)) {
                        // The search always uses the cached customer list, even on the proxy tab.
                        // If that list was never loaded or the order is absent, the result is null
                        // and a message is shown.
                        CustomerData customerData = findCustomerByOrderId(orderId);
                        if (customerData != null) {
                            gotoCustomerDetail(customerData);
                            mNotice.setModels(14);
                            mNotice.delete(recommendId);
                        }
                        else {
                            showMessage(R.string.customer_not_found);
                        }
                    }
                    break;
                }

                case REQUEST_CODE_FOR_PROXY_ADD:
                    // Reloads the proxy list so the newly added entry appears.
                    loadData(1);
                    break;
            }
        }
    }

    /**
     * Scans every customer's orders in list order and returns the first customer owning the order
     * id, or null when none matches.
     */
    private CustomerData findCustomerByOrderId(int orderid) {
        for (CustomerData customerData : mCustomerListCache.getCustomerList()) {
            for (OrderData orderData : customerData.getOrders()) {
                if (orderData.getOrderid() == orderid) {
                    return customerData;
                }
            }
        }
        return null;
    }

    public List<CustomerData> getListData() {
        // Any index other than 1 falls back to the customer list, matching the fallback in
        // onPostExecute.
        return (mTabbar.getIndex() == 1) ? mCustomerListCache.getProxyList() : mCustomerListCache.getCustomerList();
    }

    private class LoadDataTask extends AsyncTask<Integer, Integer, RetCusomerList> {
        /**
         * Set in doInBackground from the execute argument and read in onPostExecute, which
         * AsyncTask runs after doInBackground has returned.
         */
        private int mTabIndex;

        @Override protected void onPreExecute() {
            // onPreExecute runs on the main thread, as do onPostExecute and onCancelled, so
            // mLoadTasks is never touched from the worker thread.
            mLoadTasks.add(this);
            showProgressDialog();
        }

        @Override protected RetCusomerList doInBackground(Integer... params) {
            mTabIndex = params[0];
            // Runs off the main thread, so it only makes the API call; caches and views are
            // updated later in onPostExecute.
            return (params[0] == 0) ? ApiUtil.customerList() : ApiUtil.proxyList();
        }

        @Override protected void onPostExecute(RetCusomerList result) {
            mLoadTasks.remove(this);
            // The list filled is picked by the tab index passed to execute.
            List<CustomerData> listData  = (mTabIndex == 1) ? mCustomerListCache.getProxyList() : mCustomerListCache.getCustomerList();
            // The list is cleared before the result is checked, so a failed request leaves this
            // tab's cached list empty.
            listData.clear();
            if (RetChecker.checkStat(result)) {
                // Sorts every customer's appointments before the list is stored, so screens opened
                // from these rows receive them already sorted.
                for(CustomerData customerData : (List<CustomerData>) (List) result.getData()){
                    AppointmentData.sortAppointment(customerData.getAppointments());
                }
                listData.addAll((Collection) result.getData());//获取后台数据
                // getListData follows the current tab, not mTabIndex. If the user switched tabs
                // during the load, the rows show whichever list the current tab owns.
                fillerData(mFilterEdit.getText().toString().trim());
                mCustomerAdapter.notifyDataSetChanged();
            } else {
                showMessage(R.string.api_get_data_error);
            }
            dismissProgressDialog();
        }

        @Override protected void onCancelled(RetCusomerList result) {
            mLoadTasks.remove(this);
            dismissProgressDialog();
        }
    }

    /**
     * Matching is a case-sensitive substring test on username, and callers pass trimmed text.
     * Example: filter "an" keeps "Zhang" and "Wang" but not "ANNA". An empty filter keeps all
     * rows.
     */
    private void fillerData(String filter) {
        mListData.clear();
        if (TextUtils.isEmpty(filter)) {
            mListData.addAll(getListData());
        } else {
            List<CustomerData> sourceList = getListData();
            for (CustomerData customerData : sourceList) {
                String filterString = customerData.getUsername();
                if (filterString.contains(filter)) {
                    mListData.add(customerData);
                }
            }
        }
        mCustomerAdapter.notifyDataSetChanged();
    }

    private class CustomerListAdapter extends BaseAdapter {
        @Override public int getCount() {
            return mListData.size();
        }

        @Override public Object getItem(int position) {
            return mListData.get(position);
        }

        @Override public long getItemId(int position) {
            // Every row reports id 0. The click listener works from the position, not from this
            // id.
            return 0;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // New rows look up their child views once and keep them in a ViewHolder on the tag,
            // and recycled rows reuse that holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(CustomerListActivity.this)
                        .inflate(R.layout.item_customer, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.mTitle = (TextView) convertView.findViewById(R.id.customer_title);
                viewHolder.mMsg = (TextView) convertView.findViewById(R.id.msg_count);
                viewHolder.mPhone = (ImageView) convertView.findViewById(R.id.phone);
                // One listener serves all rows, and the number to dial travels on the icon's tag.
                viewHolder.mPhone.setOnClickListener(mOnPhoneCallClickListener);
                viewHolder.mRecommendCount = (TextView) convertView.findViewById(R.id.recommend_order_count);
                viewHolder.mOrderInfo = (TextView) convertView.findViewById(R.id.order_infos);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            CustomerData customerData = (CustomerData) getItem(position);
            viewHolder.mTitle.setText(customerData.getUsername());
            // The icon is hidden when there is no number, so the dial listener never builds a
            // "tel:" URI without a number.
            if (!TextUtils.isEmpty(customerData.getPhone())) {
                viewHolder.mPhone.setVisibility(View.VISIBLE);
                viewHolder.mPhone.setTag(customerData.getPhone());
            } else {
                viewHolder.mPhone.setVisibility(View.GONE);
            }

            int msgCount = 0;
            // Only tab 0 computes a badge count: mNotice is set to models 4, 6, 8, 9, 11 and 14,
            // then queried by this row's user id.
            if (mTabbar.getIndex() == 0) {
                mNotice.setModels(4, 6, 8, 9, 11, 14);
                msgCount = mNotice.queryparent(customerData.getUserid());
                viewHolder.mRecommendCount.setVisibility(View.GONE);
                if (customerData.getOrders().size() > 0) { // 获取推荐订单的信息（车型和订单状态）
                    // The last order in the list is shown. Status is 1-based: status 1 reads
                    // order_status[0], and status 3 reads order_status[2].
                    OrderData orderData = customerData.getOrders().get(customerData.getOrders().size() - 1);
                    viewHolder.mOrderInfo.setVisibility(View.VISIBLE);
                    viewHolder.mOrderInfo.setText(String.format("%s:%s",
                                                                orderData.getChexing(),
                                                                getResources().getStringArray(R.array.order_status)[orderData.getStatus() - 1]
                            ));
                } else {
                    viewHolder.mOrderInfo.setVisibility(View.GONE);
                }
            } else if (mTabbar.getIndex() == 1) {
                // The proxy tab shows the order count as well, and leaves msgCount at 0, so its
                // badge stays hidden.
                int recommendCount = customerData.getOrders().size();// 获取推荐订单的数量(车型)
                if (recommendCount > 0) {
                    viewHolder.mRecommendCount.setVisibility(View.VISIBLE);
                    viewHolder.mRecommendCount.setText(String.valueOf(recommendCount));
                    OrderData orderData = customerData.getOrders().get(customerData.getOrders().size() - 1);
                    viewHolder.mOrderInfo.setVisibility(View.VISIBLE);
                    viewHolder.mOrderInfo.setText(String.format("%s:%s",
                                                                orderData.getChexing(),
                                                                getResources().getStringArray(R.array.order_status)[orderData.getStatus() - 1]
                    ));
                } else {
                    viewHolder.mRecommendCount.setVisibility(View.GONE);
                    viewHolder.mOrderInfo.setVisibility(View.GONE);
                }
            }

            // Only the tab-0 branch can set msgCount above 0.
            if (msgCount > 0) {
                viewHolder.mMsg.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mMsg.setVisibility(View.GONE);
            }
            return convertView;
        }

        class ViewHolder {
            TextView  mTitle;
            TextView  mMsg;
            ImageView mPhone;
            TextView  mRecommendCount;//推荐的订单数量
            TextView  mOrderInfo;     //推荐订单的信息
        }
    }

    /**
     * The add button opens the add screen that matches the current tab, and any other index does
     * nothing.
     */
    private class ClickAddMenuImpl implements ClickCallback {
        @Override public void doClick() {
            switch (mTabbar.getIndex()) {
                case 0:
                    addCustomer();
                    break;

                case 1:
                    addProxy();
                    break;
            }
        }
    }
}
