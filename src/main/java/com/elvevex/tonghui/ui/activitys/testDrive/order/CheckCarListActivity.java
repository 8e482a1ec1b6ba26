/*
 * Shows the pay-stage lines of an order as a read-only list, along with their summed amount. The
 * order JSON arrives as the "orderdetaillist" intent extra. setData() parses it into the data list
 * and writes the total, then intXRC() sets up the list and hands that same list to a CheckAdapter.
 * In the adapter, a bottom-click on rows 4 to 6 opens ShowBigImageActivity at image index 0 to 2.
 * The activity registers with ActivityManager when its layout id is requested and removes itself
 * in onDestroy.
 */
package com.elvevex.tonghui.ui.activitys.testDrive.order;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.model.entity.OrderDetailsBeen;
import com.elvevex.tonghui.ui.activitys.driver_info.ShowBigImageActivity;
import com.elvevex.tonghui.ui.adapter.CheckAdapter;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.AppUtil;
import com.elvevex.tonghui.utils.ClickUtil;
import com.elvevex.tonghui.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CheckCarListActivity extends BaseActivity {
    @BindView(R.id.image_test_back)
    ImageView imageTestBack;
    @BindView(R.id.xrc_check_detail)
    XRecyclerView xrcCheckDetail;
    @BindView(R.id.tv_check_car_js_price)
    TextView tvCheckCarJsPrice;
    private int versionCode;
    private String orderdetaillist = "";
    /**
     * Shared with the adapter by reference, so setData() has to fill it before intXRC() creates
     * the adapter, or the list shows empty.
     */
    private List<OrderDetailsBeen.Orderdetaillist> data = new ArrayList<>();
    private CheckAdapter adapter;
    private String amount;
    private StringBuilder builder;
    private String strImage = "";

    @Override
    protected void initListening() {

    }

    @Override
    protected int getLayoutId() {
        // Registration sits here because the base class asks for the layout id during setup. The
        // removal in onDestroy keeps the manager's list in step with the live activities.
        ActivityManager.getInstance().addActivity(this);//将此Activity加入Activity管理器
        return R.layout.activity_check_car_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().killActivity(this);//Activity被销毁时，将此Activity从Activity管理器移除
    }

    @Override
    protected void initView() {
        versionCode = AppUtil.getVersionCode(CheckCarListActivity.this);
        // getStringExtra returns null when the extra is absent. setData() treats null and "" alike
        // and shows an empty list.
        orderdetaillist = getIntent().getStringExtra("orderdetaillist");
        // Runs before intXRC() so the adapter is built over a list that is already filled.
        setData();
        intXRC();
        imageTestBack.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_close_black));
        // The activity itself is the listener, and onClick() routes this view's id to finish().
        imageTestBack.setOnClickListener(this);
    }

    private void intXRC() {
        xrcCheckDetail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        xrcCheckDetail.setHasFixedSize(true);
        xrcCheckDetail.setItemAnimator(new DefaultItemAnimator());
        xrcCheckDetail.setLoadingMoreProgressStyle(25);
        xrcCheckDetail.setRefreshProgressStyle(25);
        // Pull-to-refresh and load-more are both turned off, so the list only ever shows what
        // setData() loaded.
        xrcCheckDetail.setPullRefreshEnabled(false);
        xrcCheckDetail.setLoadingMoreEnabled(false);

        // Creates the adapter only once. If it already exists, it is reused and simply attached
        // again.
        if (adapter == null) {
            adapter = new CheckAdapter(this, data);
        }
        xrcCheckDetail.setAdapter(adapter);
        adapter.setOnItemClickListener(new CheckAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView view, EditText editText, int a) {

            }
        }, new CheckAdapter.OnBotttomClickListener() {
            @Override
            public void onBotttomClick(int position, View view, int a) {
                // ClickUtil.isFastClick() filters out rapid repeat taps, so a double tap does not
                // open two image screens.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Rows 4, 5 and 6 map to image index 0, 1 and 2. For example, a tap on row 5 opens
                // the viewer at position 1 with postMode 3. Any other row does nothing.
                switch (position) {
                    case 4:
                        Intent intent1 = new Intent(getApplicationContext(), ShowBigImageActivity.class);
                        intent1.putExtra("url", builder.toString());
                        intent1.putExtra("position", 0);
                        intent1.putExtra("postMode", 3);
                        startActivity(intent1);
                        break;
                    case 5:
                        Intent intent2 = new Intent(getApplicationContext(), ShowBigImageActivity.class);
                        intent2.putExtra("url", builder.toString());
                        intent2.putExtra("position", 1);
                        intent2.putExtra("postMode", 3);
                        startActivity(intent2);
                        break;
                    case 6:
                        Intent intent3 = new Intent(getApplicationContext(), ShowBigImageActivity.class);
                        intent3.putExtra("url", builder.toString());
                        intent3.putExtra("position", 2);
                        intent3.putExtra("postMode", 3);
                        startActivity(intent3);
                        break;
                }
            }
        }, new CheckAdapter.OnItemEditClickListener() {
            @Override
            public void onItemEditClick(String string, int position) {

            }
        });
    }

    /**
     * Rebuilds data from the JSON extra and shows the total pay amount.
     */
    private void setData() {
        Gson gson = new Gson();
        // Cleared first so a second call does not append duplicate rows.
        data.clear();
        // Parses the JSON again for the size and for each element. Only entries whose stage equals
        // "2" are appended, and they keep their original order.
        if (!TextUtils.isEmpty(orderdetaillist))
            for (int i = 0; i < gson.fromJson(orderdetaillist, OrderDetailsBeen.class).getData().getOrderdetaillist().size(); i++) {
                if (TextUtils.equals(gson.fromJson(orderdetaillist, OrderDetailsBeen.class).getData().getOrderdetaillist().get(i).getStage(), "2")) {
                    data.add(data.size(), gson.fromJson(orderdetaillist, OrderDetailsBeen.class).getData().getOrderdetaillist().get(i));
                }
            }
        double a = 0.0;
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i).getStage(), "2")) {
                a = a + StringUtil.toDouble(data.get(i).getPayamount());
            }
        }
        tvCheckCarJsPrice.setText("¥" + a);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is handled, and it closes the activity.
        switch (v.getId()) {
            case R.id.image_test_back:
                finish();
                break;
        }
    }
}
