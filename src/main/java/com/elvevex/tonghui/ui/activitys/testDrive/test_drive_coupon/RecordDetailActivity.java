/*
 * Shows a record detail screen as a list with a header view on top and a body filled by
 * Rec_Ret_DetailAdapter. initView reads a mode from the launching intent, then initXRC builds the
 * list, inflates the header and turns header parts on or off by mode. Only mode 1 fills the shared
 * data list, with five fixed entries. The activity registers itself with ActivityManager when its
 * layout id is requested and removes itself in onDestroy. Clicks go through onClick.
 */
package com.elvevex.tonghui.ui.activitys.testDrive.test_drive_coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.ui.adapter.Rec_Ret_DetailAdapter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//记录模块详情
public class RecordDetailActivity extends BaseActivity implements AppView {

    //title
    @BindView(R.id.image_test_back)
    ImageView imageTestBack;//返回
    @BindView(R.id.text_test_title)
    TextView textTestTitle;//title

    @BindView(R.id.xrc_record_return)
    XRecyclerView xrcRecordReturn;

    /**
     * Read from the intent's "mode" extra, default 1. Any value other than 1 or 2 leaves the
     * header views as the layout defines them.
     */
    private int mode = 1;//1消费者，2商家
    //头部布局
    private View viewHead;
    private ImageView imageIntoOrder;//进入订单详情
    private LinearLayout lineIntoOrder;
    //商户订单独有的布局
    private ImageView imageStatusIcon;
    private RelativeLayout relaReturnBy;//退回类型商家选择

    private Rec_Ret_DetailAdapter adapter;

    /**
     * Shared by reference with the adapter, so entries added here show once notifyDataSetChanged
     * is called.
     */
    private List<Map<String, String>> data = new ArrayList<>();


    /**
     * 初始化布局
     */
    @Override
    protected void initView() {
        textTestTitle.setText(R.string.cons_detail);
        // Must be read before initXRC, because the adapter is built with mode and the header
        // visibility is chosen from it.
        mode = getIntent().getIntExtra("mode", 1);

        initXRC();

        imageTestBack.setOnClickListener(this);
        // lineIntoOrder is only assigned inside initXRC, from the inflated header, so this
        // listener must be set after that call.
        lineIntoOrder.setOnClickListener(this);
    }

    /**
     * 初始化Xrecyclerview
     */
    private void initXRC() {
        xrcRecordReturn.setLayoutManager(new LinearLayoutManager(this));
        xrcRecordReturn.setHasFixedSize(true);
        xrcRecordReturn.setLoadingMoreProgressStyle(25);
        xrcRecordReturn.setRefreshProgressStyle(25);
        xrcRecordReturn.setPullRefreshEnabled(false);
        xrcRecordReturn.setLoadingMoreEnabled(false);

        // Built once; a later call reuses the existing adapter with the mode it was first created
        // with.
        if (adapter == null) {
            adapter = new Rec_Ret_DetailAdapter(this, data, mode);
        }
        xrcRecordReturn.setAdapter(adapter);

        // The header is inflated without a parent and then added to the list, so its child views
        // are looked up here rather than bound by field annotations.
        viewHead = View.inflate(this, R.layout.record_top_detail, null);
        lineIntoOrder = viewHead.findViewById(R.id.line_into_order);
        imageStatusIcon = viewHead.findViewById(R.id.image_status_icon);
        imageIntoOrder = viewHead.findViewById(R.id.image_into_order);
        relaReturnBy = viewHead.findViewById(R.id.rela_return_by);

        xrcRecordReturn.addHeaderView(viewHead);

        // Mode 1 shows the arrow into the order details and hides the status icon and the
        // return-by area. Mode 2 does the reverse and leaves data empty.
        switch (mode) {
            case 1:
                imageIntoOrder.setVisibility(View.VISIBLE);
                imageStatusIcon.setVisibility(View.GONE);

                relaReturnBy.setVisibility(View.GONE);//退款类型商户选择是否同意

                getData();
                // Tells the adapter that the five new entries exist, since they were added after
                // setAdapter.
                adapter.notifyDataSetChanged();
                break;
            case 2:
                imageIntoOrder.setVisibility(View.GONE);
                imageStatusIcon.setVisibility(View.VISIBLE);

                relaReturnBy.setVisibility(View.VISIBLE);

                break;
        }
    }


    /**
     * Inserts five maps at indexes 0 to 4, each with key "title" and the same fixed value. Because
     * entry i goes to index i after i earlier ones, they end up in order, ahead of any entries
     * already present.
     */
    private void getData() {
        for (int i = 0; i < 5; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("title", "金融融资");
            data.add(i, map);
        }
    }

    @Override
    protected int getLayoutId() {
        // Registers the activity with ActivityManager while supplying the layout id; onDestroy
        // makes the matching killActivity call.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_record_detail;
    }

    @Override
    protected void initListening() {

    }

    @Override
    public void onSuccess(BaseModel response) {

    }

    @Override
    public void showMsg(int type, String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().killActivity(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is handled here, and it closes the screen.
        switch (v.getId()) {
            case R.id.image_test_back:
                finish();
                break;
        }
    }
}
