/*
 * Lists the orders of the customer held in the page cache, one OrderInfoItem per order with the
 * customer name shown. Tapping a row returns that order's orderid and recommendid to the caller
 * with RESULT_OK and closes the screen. The phone icon in a row opens the dialer with the
 * customer's number instead. Each row's message marker comes from a Notice query on the order's
 * recommend id.
 */
package com.elvevex.tonghui.customer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.cache.CustomerCache;
import com.elvevex.tonghui.common.Notice;
import com.elvevex.tonghui.model.OrderData;
import com.elvevex.tonghui.widgets.TopActionBar;

public class ProxyDetailActivity extends BaseActivity {

    private ListView mDetailListview;

    private ProxyDetailAdapter mProxyDetailAdapter = new ProxyDetailAdapter();
    private CustomerCache mCustomerCache = new CustomerCache();
    private Notice mNotice = new Notice();

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            OrderData orderData = (OrderData) mProxyDetailAdapter.getItem(position);

            Intent intent = new Intent();
            intent.putExtra("orderid", orderData.getOrderid());
            intent.putExtra("recommendid", orderData.getRecommendid());
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy_detail);
        // Replaces the placeholder cache with the page cache from BaseActivity. The adapter and
        // title read the customer from this cache, so it must be assigned before the list is
        // bound.
        mCustomerCache = (CustomerCache) mPageCache;
        mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
        // The title formats the customer's username into the recommend_order pattern. The empty
        // string and null callback leave the right side of the bar without an action.
        mTopActionBar.setParams(String.format(getString(R.string.recommend_order), mCustomerCache
                .getCustomerData().getUsername()), mCallbackReturn, "", null);

        mDetailListview = (ListView) findViewById(R.id.proxy_detail_listview);
        mDetailListview.setAdapter(mProxyDetailAdapter);
        mDetailListview.setOnItemClickListener(onItemClickListener);
    }

    private class ProxyDetailAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Count and items come straight from the cached customer's order list, with no copy.
            return mCustomerCache.getCustomerData().getOrders().size();
        }

        @Override
        public Object getItem(int position) {
            return mCustomerCache.getCustomerData().getOrders().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OrderInfoItem orderInfoItem;
            if (convertView == null) {
                orderInfoItem = new OrderInfoItem(ProxyDetailActivity.this);
                // The phone listener is set only on new rows; recycled rows already carry it.
                orderInfoItem.setOnPhoneCallListener(onPhoneCallListener);
            } else {
                orderInfoItem = (OrderInfoItem) convertView;
            }

            // Sets the models on the shared Notice before every query, so the count for this row
            // is read with the same setting each time.
            mNotice.setModels(14);
            OrderData orderData = (OrderData) getItem(position);
            orderInfoItem.setOrderInfo(orderData, false, true,
                    mNotice.query(orderData.getRecommendid()));
            return orderInfoItem;
        }
    }

    private OrderInfoItem.OnPhoneCallListener onPhoneCallListener = new OrderInfoItem.OnPhoneCallListener() {
        @Override
        public void onPhoneCall(String phone) {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    };
}
