/*
 * Shows the details of one short-rent order taken from the page cache: car brand and type, rent
 * length, monthly payment, deposit and status. onCreate casts the cache, sets up a title bar with
 * only the return action, fills the header view and hides the new-info text.
 */
package com.elvevex.tonghui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.cache.ShortRentOrderDetailCache;
import com.elvevex.tonghui.widgets.TopActionBar;

/**
 * Short rent order detail activity.
 */
public class ShortRentOrderDetailActivity extends BaseActivity {
    private ShortRentOrderDetailCache mShortRentOrderDetailCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shortrent_order_detail);

        // The cache must be cast before initHeaderView runs, since every header field is read from
        // its shortRentOrderData.
        mShortRentOrderDetailCache = (ShortRentOrderDetailCache)mPageCache;

        mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
        // Passing 0 and null gives the top bar no right-hand button, so this screen has no action
        // besides returning.
        mTopActionBar.setParams(this.getString(R.string.order_detail_title), mCallbackReturn, 0, null);

        View headerView = findViewById(R.id.item_order);
        initHeaderView(headerView);

        TextView newInfoView = (TextView) findViewById(R.id.new_info);
        newInfoView.setVisibility(View.INVISIBLE);
    }

    /*
     * Init header's view.
     */
    private void initHeaderView(View headerView) {
        headerView.setBackgroundResource(R.drawable.item_normal);
        // Status labels for short-rent orders; the order's status indexes into this array.
        String shortrentstatuses[] = getResources().getStringArray(R.array.shortrent_order_status);
        TextView carDuanzu = (TextView)headerView.findViewById(R.id.car_duanzu);
        TextView carZuqi = (TextView)headerView.findViewById(R.id.car_zuqi);
        TextView carYuegong = (TextView)headerView.findViewById(R.id.car_zu_yuegong);
        TextView carBaozhengjin = (TextView)headerView.findViewById(R.id.car_zu_baozhengjin);
        TextView orderStatus = (TextView)headerView.findViewById(R.id.order_status);

        // Each line joins a resource label with the order's value; brand and type are joined
        // without a separator.
        carDuanzu.setText(getResources().getString(R.string.car_duanzu) + mShortRentOrderDetailCache.shortRentOrderData.getPinpai() + mShortRentOrderDetailCache.shortRentOrderData.getChexing());
        carZuqi.setText(getResources().getString(R.string.car_zuqi) + mShortRentOrderDetailCache.shortRentOrderData.getRentlength() + "天");
        carYuegong.setText(getResources().getString(R.string.car_zu_yuegong) + mShortRentOrderDetailCache.shortRentOrderData.getYuegong());
        carBaozhengjin.setText(getResources().getString(R.string.car_zu_baozhengjin) + mShortRentOrderDetailCache.shortRentOrderData.getBaozhengjin());
        // The order status is one-based, so status 1 shows the first label of
        // shortrent_order_status and status 3 shows the third.
        orderStatus.setText(getResources().getString(R.string.order_status) + shortrentstatuses[mShortRentOrderDetailCache.shortRentOrderData.getStatus() - 1]);
    }
}
