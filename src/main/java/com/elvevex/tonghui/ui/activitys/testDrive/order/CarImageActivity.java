/*
 * Shows the photos attached to one order for either the pickup or the return stage, fetched from
 * the server when the screen opens. The intent's "status" picks the header text and the step codes
 * sent with the request, and "orderid" names the order. Parsed results are appended to a list that
 * the adapter shares, then the adapter is told to redraw. Tapping a row joins the image URLs of
 * every loaded entry into one string and opens the large-image screen at the tapped position.
 * Server messages with code 5 open the login screen, and any other message is shown as a toast.
 */
package com.elvevex.tonghui.ui.activitys.testDrive.order;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.CarImageInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.driver_info.ShowBigImageActivity;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.adapter.CarImageAdapter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view, receiving results through onSuccess and showMsg; the XRecyclerView
 * loading callbacks are left empty because pull refresh and load more are both switched off below.
 */
public class CarImageActivity extends BaseActivity implements AppView, XRecyclerView.LoadingListener {
    @BindView(R.id.image_test_back)
    ImageView imageTestBack;
    @BindView(R.id.image_test_right)
    ImageView imageTestRight;
    @BindView(R.id.xrc_car_image)
    XRecyclerView xrcCarImage;
    private View viewHead;
    private TextView text_head;
    /**
     * Rebuilt by setImage on every row tap; holds all image URLs joined with ";".
     */
    private StringBuilder builder;
    private String strImage = "";
    private String orderid ="";
    /**
     * Defaults to 1 when the intent has no "status" extra; 1 selects pickup photos and 2 selects
     * return photos, and any other value leaves step empty.
     */
    private int status=1;
    /**
     * Comma-separated step codes sent to the server: "1,3" for status 1 and "2,4" for status 2.
     */
    private String step ="";

    @Override
    protected int getLayoutId() {
        // Registers this screen with ActivityManager whenever the layout id is requested;
        // onDestroy removes it again.
        ActivityManager.getInstance().addActivity(CarImageActivity.this);
        return R.layout.activity_car_image;
    }

    private AppPresenter<CarImageActivity> presenter;
    private CarImageAdapter adapter;
    /**
     * The adapter is given this same list instance, so appending to it and calling
     * notifyDataSetChanged is enough to show new rows.
     */
    private List<CarImageInfo.DataBean> data=new ArrayList<>();

    @Override
    protected void initView() {

        presenter=new AppPresenter<CarImageActivity>(this,this);
         // status must be read before the branch below sets step, and step must be set before
         // getData builds the request.
         status = getIntent().getIntExtra("status",1);
        orderid = getIntent().getStringExtra("orderid");
        imageTestBack.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_close_black));

        viewHead = View.inflate(this, R.layout.layout_text_head, null);

        text_head = viewHead.findViewById(R.id.text_head);
        xrcCarImage.addHeaderView(viewHead);
        if (status==1){
            text_head.setText("取车照片");
            step="1,3";
        }else if (status==2){
            text_head.setText("还车照片");
            step="2,4";
        }

        // The request is sent before the adapter exists, so onSuccess relies on the adapter being
        // set up by the time the response is delivered.
        getData();

        LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        xrcCarImage.setLayoutManager(layout);
        xrcCarImage.setHasFixedSize(true);
        xrcCarImage.setLoadingMoreProgressStyle(25);
        xrcCarImage.setRefreshProgressStyle(25);
        // Pull refresh and load more are both off, which is why onRefresh and onLoadMore do
        // nothing.
        xrcCarImage.setPullRefreshEnabled(false);
        xrcCarImage.setLoadingMoreEnabled(false);
        if (adapter==null){
            adapter = new CarImageAdapter(this, data);
        }
        xrcCarImage.setAdapter(adapter);
        adapter.setOnItemClickListener(new CarImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Rebuilds the joined URL string from all currently loaded entries, so the viewer
                // gets the full set however many rows have arrived.
                setImage();
                ActivityUtil.getInstance().onNext(getApplicationContext(), ShowBigImageActivity.class,
                        "url", builder.toString(),
                        "position",position);
            }
        });
        imageTestBack.setOnClickListener(this);
    }

    @Override
    protected void initListening() {

    }

    /**
     * Prefixes each entry's link with Constant.URL_IMAGE and separates entries with ";". For
     * example, links "a.jpg" and "b.jpg" give URL_IMAGE+"a.jpg;"+URL_IMAGE+"b.jpg". With no
     * entries the builder stays empty.
     */
    private void setImage() {
        strImage = "";
         builder = new StringBuilder("");
        for (int i = 0; i < data.size(); i++) {
            if (i==0){
                builder.append(Constant.URL_IMAGE + data.get(i).getLinkurl());
            }else{
                builder.append(";"+Constant.URL_IMAGE + data.get(i).getLinkurl());
            }
        }
    }

    private void getData() {
        // Starts from the shared base request parameters and adds the order id and the step codes
        // chosen in initView.
        Map<String, String> map = RequestParams.getRequestParams(getApplicationContext());
        map.put("orderid",orderid);
        map.put("step",step);
        presenter.doPost(map,"service/deepdriving/api/m.order.material.list.php");
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_test_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Parses the response into CarImageInfo and appends its entries to data without clearing the
     * list first, then refreshes the adapter.
     */
    @Override
    public void onSuccess(BaseModel baseModel) {
        Gson gson = new Gson();
        CommonUtil common = new CommonUtil();
        CarImageInfo info = gson.fromJson(common.getObjectStr(gson,baseModel), CarImageInfo.class);
        data.addAll(info.getData());
        adapter.notifyDataSetChanged();

    }

    /**
     * A non-empty message with code 5 opens login verification, any other non-empty message is
     * toasted, and an empty message toasts the numeric code instead.
     */
    @Override
    public void showMsg(int code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (code==5){
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
            }else{
                ToastUtil.showToast(msg);
            }
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }
}
