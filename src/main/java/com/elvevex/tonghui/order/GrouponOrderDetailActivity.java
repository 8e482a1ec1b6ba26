/*
 * Shows the details of one group-purchase order, taken from the page cache that BaseActivity
 * exposes as mPageCache and cast here to ShortRentOrderDetailCache. onCreate sets the layout and
 * title bar, then hands the order row view to initHeaderView. initHeaderView turns the cache's
 * grouponOrderData into text lines: model name, up to five tier prices, join progress, days left
 * and a status label. The cast must come before initHeaderView, because that method reads
 * grouponOrderData from the cached field.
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
 * <p/>
 * 订单详情
 */
public class GrouponOrderDetailActivity extends BaseActivity{
    /**
     * Assigned once in onCreate from mPageCache; initHeaderView reads its grouponOrderData, so it
     * is non-null only after that cast.
     */
    private ShortRentOrderDetailCache mShortRentOrderDetailCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shortrent_order_detail);

        // If the page cache holds some other type, this cast throws ClassCastException before any
        // view is filled.
        mShortRentOrderDetailCache = (ShortRentOrderDetailCache) mPageCache;

        mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
        mTopActionBar.setParams(getString(R.string.order_detail_title), mCallbackReturn, 0, null);

        View header = findViewById(R.id.item_order);
        initHeaderView(header);

        TextView newOrder = (TextView) findViewById(R.id.new_info);
        // INVISIBLE hides the marker but still keeps its space in the layout, which GONE would
        // not.
        newOrder.setVisibility(View.INVISIBLE);
    }

    private void initHeaderView(View header) {
        header.setBackgroundResource(R.drawable.item_normal);
        // Labels indexed directly by getStatus() at the end of initHeaderView, so a status outside
        // this array's range throws ArrayIndexOutOfBoundsException.
        String[] grouponstatuses = getResources().getStringArray(R.array.groupon_order_status);
        TextView carDuanzu = (TextView) header.findViewById(R.id.car_duanzu);
        TextView carZuqi = (TextView) header.findViewById(R.id.car_zuqi);
        TextView carYuegong = (TextView) header.findViewById(R.id.car_zu_yuegong);
        TextView carBaozhengjin = (TextView) header.findViewById(R.id.car_zu_baozhengjin);
        TextView orderStatus = (TextView) header.findViewById(R.id.order_status);

        // The three getters are joined with no separator between them.
        carDuanzu.setText("汽车团购: "
                + mShortRentOrderDetailCache.grouponOrderData.getPinpai()
                + mShortRentOrderDetailCache.grouponOrderData.getChexi()
                + mShortRentOrderDetailCache.grouponOrderData.getChexing());


        // The first tier is always shown. Tiers 2 to 5 are each added on a new line only when both
        // their count and price are above zero. For example, getChentuan1=3, getTuangoujia1=100,
        // getChentuan2=5, getTuangoujia2=90, getChentuan3=0 gives "3人价: 100\n5人价: 90".
        String prices = mShortRentOrderDetailCache.grouponOrderData.getChentuan1() + "人价: " + mShortRentOrderDetailCache.grouponOrderData.getTuangoujia1();
        if(mShortRentOrderDetailCache.grouponOrderData.getChentuan2()>0 && mShortRentOrderDetailCache.grouponOrderData.getTuangoujia2()>0){
            prices += "\n" + mShortRentOrderDetailCache.grouponOrderData.getChentuan2() + "人价: " + mShortRentOrderDetailCache.grouponOrderData.getTuangoujia2();
        }
        if(mShortRentOrderDetailCache.grouponOrderData.getChentuan3()>0 && mShortRentOrderDetailCache.grouponOrderData.getTuangoujia3()>0){
            prices += "\n" + mShortRentOrderDetailCache.grouponOrderData.getChentuan3() + "人价: " + mShortRentOrderDetailCache.grouponOrderData.getTuangoujia3();
        }
        if(mShortRentOrderDetailCache.grouponOrderData.getChentuan4()>0 && mShortRentOrderDetailCache.grouponOrderData.getTuangoujia4()>0){
            prices += "\n" + mShortRentOrderDetailCache.grouponOrderData.getChentuan4() + "人价: " + mShortRentOrderDetailCache.grouponOrderData.getTuangoujia4();
        }
        if(mShortRentOrderDetailCache.grouponOrderData.getChentuan5()>0 && mShortRentOrderDetailCache.grouponOrderData.getTuangoujia5()>0){
            prices += "\n" + mShortRentOrderDetailCache.grouponOrderData.getChentuan5() + "人价: " + mShortRentOrderDetailCache.grouponOrderData.getTuangoujia5();
        }
        carZuqi.setText(prices);
        // The second number is the first tier's count from getChentuan1; joincount 2 with
        // chentuan1 3 reads "参团: 2参团/3成团".
        carYuegong.setText("参团: " + mShortRentOrderDetailCache.grouponOrderData.getJoincount() + "参团/" + mShortRentOrderDetailCache.grouponOrderData.getChentuan1() + "成团");
        carBaozhengjin.setText("结束: 还剩" + mShortRentOrderDetailCache.grouponOrderData.getEnddays() + "天");
        orderStatus.setText(getResources().getString(R.string.order_status) + grouponstatuses[mShortRentOrderDetailCache.grouponOrderData.getStatus()]);
    }
}
