/*
 * Shows an order's added services together with the chosen pickup and return locations, and lets
 * the user start choosing services again. initView reads the order and location details from the
 * launching intent, builds the list with a header for the two locations, then requests the order
 * details. onSuccess splits the returned order lines into the two location fees and the service
 * list, then redraws the header. Pressing the reselect button first asks for the service items
 * available to this order; only if some exist does it save the current locations to shared
 * preferences and open the service selection screen. On return, onResume reloads the choices from
 * those preferences and requests the order again, and onDestroy clears the same keys.
 */
package com.elvevex.tonghui.ui.activitys.testDrive.order;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.OrderDetailsBeen;
import com.elvevex.tonghui.model.entity.ServiceInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.testDrive.SelectServeActivity;
import com.elvevex.tonghui.ui.adapter.OrderServiceAdapter;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AddedServiceActivity extends BaseActivity implements AppView2 {
    private AppPresenter2 presenter;
    @BindView(R.id.image_test_back)
    ImageView imageTestBack;//返回
    @BindView(R.id.tv_no_date)
    TextView tv_no_date;//没有数据
    @BindView(R.id.xrc_add_service)
    XRecyclerView xrcAddService;//数据列表
    @BindView(R.id.btn_into_select_service)
    Button btnIntoSelectService;//重新选择服务
    private ImageView im_additional_service_map;//取车门店地图
    private ImageView image_order_return_add;//还车门店地图
    private TextView tv_additional_service_address;//取车门店地址
    private TextView tv_additional_service_price;//取车门店价格
    private TextView tv_order_return_add_pice;//还车店铺价格
    private TextView tv_order_return_add_de;//还车地址
    private View viewHead;//列表添加头部view
    private LinearLayout line_order_pick_add;
    private LinearLayout line_order_return_add;

    private String Spstorelongitude = "";//选择门店的经度
    private String pstorelatitude = "";//选择门店的纬度
    private String servicefee = "";//取车服务费用
    private String reservicefee = "";//还车服务费用
    private String pickuplocation = "";//取车地址
    private String returnfromaddress = "";//还车地址
    private String returnfromlng = "";//还车经度
    private String returnfromlat = "";//还车纬度
    private String orderid = "";//订单id
    private String pickuptype = "";//取车类型
    private String returntype = "";//还车类型
    private String planpickuptime = "";//计划取车时间
    private String planreturntime = "";//计划还车时间

    private List<OrderDetailsBeen.Orderdetaillist> orderdetaillist = new ArrayList<>();//订单明细列表
    /**
     * Holds the lines with itemtype 66 whose subtype is neither "13" nor "14". The adapter holds
     * this same list, so it is cleared and refilled in place rather than replaced.
     */
    private List<OrderDetailsBeen.Orderdetaillist> dataList = new ArrayList<>();//服务数据列表
    private OrderServiceAdapter adapter;

    /**
     * Set true once setView shows a pickup location of type "2". While it is true, onResume no
     * longer re-reads the pickup choice from preferences.
     */
    private boolean isSelectService = false;
    /**
     * Set true once setView shows a return location of type "2". While it is true, onResume no
     * longer re-reads the return choice from preferences.
     */
    private boolean isSelectServiceReturn = false;
    private String cityid = "";//城市id
    /**
     * Sent unchanged as subsystemid when listing service items.
     */
    private String subsystemid = "4";//子系统id
    /**
     * Car type of the order, taken from the order response. It is empty until the first response
     * arrives, so a service list request made before then sends it empty.
     */
    private String cartypeid = "";
    /**
     * Set only just before the selection screen is opened, so onResume refreshes on return from
     * there and not on the first show.
     */
    private boolean isReset = false;
    /**
     * Data of the latest order response.
     */
    private OrderDetailsBeen.Data data = null;
    //加载布局
    @Override
    protected int getLayoutId() {
        // The activity is registered here and removed again in onDestroy.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_added_service;
    }
    //初始化
    @Override
    protected void initView() {
        // The activity serves as both context and result callback, so responses arrive in
        // onSuccess or showMsg.
        presenter = new AppPresenter2<>(this,this);
        imageTestBack.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_close_black));
        imageTestBack.setOnClickListener(this);

        // getStringExtra gives null for a missing key. TextUtils.equals treats null as not equal
        // to "2", so that location stays hidden.
        pickuplocation = getIntent().getStringExtra("pickuplocation");
        pickuptype = getIntent().getStringExtra("pickuptype");
        returntype = getIntent().getStringExtra("returntype");
        Spstorelongitude = getIntent().getStringExtra("Spstorelongitude");
        pstorelatitude = getIntent().getStringExtra("pstorelatitude");
        returnfromaddress = getIntent().getStringExtra("returnfromaddress");
        returnfromlng = getIntent().getStringExtra("returnfromlng");
        returnfromlat = getIntent().getStringExtra("returnfromlat");
        orderid = getIntent().getStringExtra("orderid");
        planpickuptime = getIntent().getStringExtra("planpickuptime");
        planreturntime = getIntent().getStringExtra("planreturntime");
        // Without a status extra the default 87 applies, and since 87 is at least 72 the reselect
        // button is then hidden.
        status = getIntent().getIntExtra("status",87);

        // initXRC must run before the request, because onSuccess needs the adapter and the header
        // views that initXRC creates.
        initXRC();
        setData();
        // Example: status 70 shows the reselect button, while 72 or 90 hides it.
        if (status>=72){
            btnIntoSelectService.setVisibility(View.GONE);
        }else{
            btnIntoSelectService.setVisibility(View.VISIBLE);
        }
        imageTestBack.setOnClickListener(this);
        btnIntoSelectService.setOnClickListener(this);
    }

    @Override
    protected void initListening() {

    }

    private void setData(){
        RequestParams params = new RequestParams(this);
        // The member id is read from preferences, and an empty string is sent when none is stored.
        params.addParam("memberid",SharedPreferencesUtils.getString(this,"userInfo","memberId",""));
        params.addParam("orderid", orderid);
        params.setRequestUrl("service/deepdriving/api/m.order.get.php");
        presenter.doPost(params, OrderDetailsBeen.class);
    }

    /**
     * Order status from the intent. It decides only whether the reselect button is visible.
     */
    private int status;


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes only after returning from the selection screen. The flag is cleared first so
        // that later resumes do not refetch.
        if (isReset){
            isReset = false;
            // A pickup location already shown keeps its values. Otherwise the choice saved in
            // preferences decides the type: "2" with the saved address and coordinates, else "1".
            if (!isSelectService){
                isSelectService = SharedPreferencesUtils.getBoolean(this,"userInfo","isSelectService",false);
                if (isSelectService){
                    //获取选择的取车地址经纬度
                    pickuptype = "2";
                    pickuplocation = SharedPreferencesUtils.getString(this,"userInfo","shopAddress","");
                    Spstorelongitude = SharedPreferencesUtils.getString(this,"userInfo","shopsendtolngReturn","");
                    pstorelatitude = SharedPreferencesUtils.getString(this,"userInfo","shopsendtolat","");
                }else{
                    pickuptype = "1";
                }
            }
            // Applies the same rule to the return location, using the return keys.
            if (!isSelectServiceReturn){
                isSelectServiceReturn = SharedPreferencesUtils.getBoolean(this,"userInfo","isSelectServiceReturn",false);
                if (isSelectServiceReturn){
                    returntype = "2";
                    returnfromaddress = SharedPreferencesUtils.getString(this,"userInfo","shopAddressReturn","");
                    returnfromlng = SharedPreferencesUtils.getString(this,"userInfo","shopsendtolng","");
                    returnfromlat = SharedPreferencesUtils.getString(this,"userInfo","shopsendtolatReturn","");
                }else{
                    returntype = "1";
                }
            }
            // Refetching the order redraws the header and the list from the server's current
            // state.
            setData();
        }
    }

    private void initXRC(){
        xrcAddService.setLayoutManager(new LinearLayoutManager(this));
        xrcAddService.setHasFixedSize(true);
        xrcAddService.setLoadingMoreProgressStyle(25);
        xrcAddService.setRefreshProgressStyle(25);
        // Pull refresh and load more are both off, so the list shows only what one order response
        // contains.
        xrcAddService.setPullRefreshEnabled(false);
        xrcAddService.setLoadingMoreEnabled(false);
        //添加指定取还车位置布局
        viewHead = View.inflate(this, R.layout.order_service_addr,null);
        line_order_pick_add = viewHead.findViewById(R.id.line_order_pick_add);
        line_order_return_add = viewHead.findViewById(R.id.line_order_return_add);
        tv_additional_service_address = viewHead.findViewById(R.id.tv_additional_service_address);
        tv_order_return_add_pice = viewHead.findViewById(R.id.tv_order_return_add_pice);
        tv_order_return_add_de = viewHead.findViewById(R.id.tv_order_return_add_de);
        tv_additional_service_price = viewHead.findViewById(R.id.tv_additional_service_price);
        im_additional_service_map = viewHead.findViewById(R.id.im_additional_service_map);
        image_order_return_add = viewHead.findViewById(R.id.image_order_return_add);
        // This first pass uses the intent values. The fees are still empty here, so a shown pickup
        // price reads just "¥" until the response arrives.
        setView();
        xrcAddService.addHeaderView(viewHead);
        // Reuses the adapter if one exists. It wraps dataList directly, which is why that list is
        // only changed in place.
        if (adapter == null){
            adapter = new OrderServiceAdapter(this,dataList);
        }
        xrcAddService.setAdapter(adapter);
    }

    private void setView(){
        // Type "2" shows a location row with its map, address and fee. Any other value, including
        // null, hides the row.
        if (TextUtils.equals(pickuptype,"2")){
            //展示取车位置
            getMapimg(im_additional_service_map);
            isSelectService = true;
            line_order_pick_add.setVisibility(View.VISIBLE);
            tv_additional_service_price.setText("¥"+servicefee);
            tv_additional_service_address.setText(pickuplocation);
        }else{
            line_order_pick_add.setVisibility(View.GONE);
        }
        if (TextUtils.equals(returntype,"2")){
            //展示还车位置
            isSelectServiceReturn = true;
            // Puts the return coordinates in place only while drawing the map, because getMapimg
            // reads only Spstorelongitude/pstorelatitude. The pickup coordinates are restored
            // right after, so onSuccess saves and passes the pickup position as
            // storeLng/storeLat.
            String pickLng = Spstorelongitude;
            String pickLat = pstorelatitude;
            Spstorelongitude = returnfromlng;
            pstorelatitude = returnfromlat;
            getMapimg(image_order_return_add);
            Spstorelongitude = pickLng;
            pstorelatitude = pickLat;
            line_order_return_add.setVisibility(View.VISIBLE);
            tv_order_return_add_de.setText(returnfromaddress);
            tv_order_return_add_pice.setText(reservicefee);
        }else{
            line_order_return_add.setVisibility(View.GONE);
        }
    }
    //重置服务
    private void getServiceList(){
        // Falls back to a fixed city id when no city is stored.
        cityid = SharedPreferencesUtils.getString(this,"cityInfo", "cityId","3101");
        RequestParams params = new RequestParams(this);
        params.addParam("cityid", cityid);
        params.addParam("cartypeid", cartypeid);
        params.addParam("subsystemid", subsystemid );
        // The order id goes out as refdocid, the same key the selection screen later receives.
        params.addParam("refdocid", orderid);
        params.setRequestUrl("service/base/api/m.serviceitem.list.php");
        presenter.doPost(params, ServiceInfo.class);
    }
    //实现点击监听接口
    @Override
    public void onClick(View v) {
        // Only the back image and the reselect button have this activity as their listener; other
        // ids are ignored.
        switch (v.getId()) {
            case R.id.image_test_back:
                finish();
                break;
            case R.id.btn_into_select_service:
                // Does not open the selection screen directly. onSuccess opens it once the list
                // comes back non-empty.
                getServiceList();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets every key that the service reset writes and onResume reads, plus the coupon, shop
        // name and service list keys, so the next reader of these keys finds no selection left
        // over from this order.
        SharedPreferencesUtils.saveBoolean(this,"userInfo","isCoupon",false);
        SharedPreferencesUtils.saveBoolean(this,"userInfo","isSelectService",false);
        SharedPreferencesUtils.saveString(this,"userInfo","shopName","");
        SharedPreferencesUtils.saveString(this,"userInfo","shopAddress","");
        SharedPreferencesUtils.saveString(this,"userInfo","shopsendtolngReturn","");
        SharedPreferencesUtils.saveString(this,"userInfo","shopsendtolat","");
        SharedPreferencesUtils.saveBoolean(this,"userInfo","isSelectServiceReturn",false);
        SharedPreferencesUtils.saveString(this,"userInfo","shopNameReturn","");
        SharedPreferencesUtils.saveString(this,"userInfo","shopAddressReturn","");
        SharedPreferencesUtils.saveString(this,"userInfo","shopsendtolng","");
        SharedPreferencesUtils.saveString(this,"userInfo","shopsendtolatReturn","");
        //重置选择的服务数据
        SharedPreferencesUtils.saveString(this,"userInfo","serviceLists","");
        // Removes the activity that was registered in getLayoutId.
        ActivityManager.getInstance().killActivity(this);
    }

    //地图
    private void getMapimg(ImageView imageView) {
        // The centre and the marker both use Spstorelongitude and pstorelatitude, in
        // longitude,latitude order, on a Baidu static map. Empty coordinates still produce a URL.
        String url =  "http://api.map.baidu.com/staticimage?width=325&height=203&center="+Spstorelongitude+","+pstorelatitude+"&zoom=13&markers="+Spstorelongitude+","+pstorelatitude+"&markerStyles=0xBF0021";
        // Loaded with the application context, so the request is not tied to this activity. The
        // logo shows while loading and on error.
        Glide.with(getApplicationContext()).load(url).placeholder(R.drawable.thlogoimg).error(R.drawable.thlogoimg).into(imageView);
    }

    @Override
    public void onSuccess(String url, Object t) {
        // Results are told apart by request URL, which must match the strings used in setData and
        // getServiceList.
        if (url.equals("service/deepdriving/api/m.order.get.php")){
            OrderDetailsBeen bean = (OrderDetailsBeen) t;
            data = bean.getData();
            cartypeid = data.getTypeid();
            orderdetaillist.clear();
            // Example: lines (66, "13", pay "20"), (66, "14", pay "15"), (66, "7") and (10, …)
            // give servicefee "20", reservicefee "15" and one list row, and the itemtype 10 line
            // is dropped. A fee keeps its earlier value if a later response has no line of that
            // subtype.
            orderdetaillist.addAll(data.getOrderdetaillist());
            dataList.clear();
            LogUtil.e("111323",orderdetaillist);
            for (int i = 0;i<orderdetaillist.size();i++){
                // itemtype is parsed with StringUtil.toInt before it is compared with 66.
                if (StringUtil.toInt(orderdetaillist.get(i).getItemtype()) == 66){
                    if (TextUtils.equals(orderdetaillist.get(i).getItemsubtype(),"13")){
                        //取车费用
                        servicefee = orderdetaillist.get(i).getPayamount();
                    }
                    if (TextUtils.equals(orderdetaillist.get(i).getItemsubtype(),"14")){
                        //还车费用
                        reservicefee = orderdetaillist.get(i).getPayamount();
                    }
                    if (!TextUtils.equals(orderdetaillist.get(i).getItemsubtype(),"13") && !TextUtils.equals(orderdetaillist.get(i).getItemsubtype(),"14")){
                        //附加服务加入
                        dataList.add(dataList.size(), orderdetaillist.get(i));
                    }
                }
            }
            // The location fields are replaced with the server values, but pickuptype and
            // returntype stay as set from the intent or in onResume.
            pickuplocation = data.getSendtoaddress();
            Spstorelongitude = data.getSendtolng();
            pstorelatitude = data.getSendtolat();
            returnfromaddress = data.getReturnfromaddress();
            returnfromlat = data.getReturnfromlat();
            returnfromlng = data.getReturnfromlng();
            // Redraws the header with the new fees and coordinates before the list is notified.
            setView();
            adapter.notifyDataSetChanged();
            // The no-data text shows only when there are no service rows and neither location row
            // is visible.
            if (dataList.size()<1){
                if (TextUtils.equals(pickuptype,"2") || TextUtils.equals(returntype,"2")){
                    tv_no_date.setVisibility(View.GONE);
                }else {
                    tv_no_date.setVisibility(View.VISIBLE);
                }
            }else{
                tv_no_date.setVisibility(View.GONE);
            }
        }else if (url.equals("service/base/api/m.serviceitem.list.php")){
            //服务重置
            ServiceInfo serviceInfo = (ServiceInfo) t;
            // A null result or null data is reported the same way as an empty list.
            if (serviceInfo != null && serviceInfo.getData() != null){
                if (serviceInfo.getData().getItemlist().size()>0){
                    // Stores the current choices under the keys onResume reads, so returning from
                    // the selection screen restores them. Pickup coordinates go under
                    // shopsendtolngReturn and shopsendtolat, and return coordinates under
                    // shopsendtolng and shopsendtolatReturn.
                    SharedPreferencesUtils.saveBoolean(this,"userInfo","isSelectService",isSelectService);
                    SharedPreferencesUtils.saveString(this,"userInfo","shopAddress",pickuplocation);
                    SharedPreferencesUtils.saveString(this,"userInfo","shopsendtolngReturn",Spstorelongitude);
                    SharedPreferencesUtils.saveString(this,"userInfo","shopsendtolat",pstorelatitude);
                    SharedPreferencesUtils.saveBoolean(this,"userInfo","isSelectServiceReturn",isSelectServiceReturn);
                    SharedPreferencesUtils.saveString(this,"userInfo","shopAddressReturn",returnfromaddress);
                    SharedPreferencesUtils.saveString(this,"userInfo","shopsendtolng",returnfromlng);
                    SharedPreferencesUtils.saveString(this,"userInfo","shopsendtolatReturn",returnfromlat);

                    // Must be set before startActivity so that the onResume on return refetches
                    // the order.
                    isReset = true;
                    Intent intentSelectService = new Intent(this, SelectServeActivity.class);
                    intentSelectService.putExtra("source", "5");
                    intentSelectService.putExtra("refdocid", orderid);
                    intentSelectService.putExtra("cartypeid", cartypeid);
                    intentSelectService.putExtra("planpickuptime", planpickuptime);
                    intentSelectService.putExtra("planreturntime", planreturntime);
                    intentSelectService.putExtra("storeLng", Spstorelongitude);
                    intentSelectService.putExtra("storeLat", pstorelatitude);
                    startActivity(intentSelectService);
                }else {
                    ToastUtil.showToast("当前暂无可添加服务！");
                }
            }else {
                ToastUtil.showToast("当前暂无可添加服务！");
            }


        }
    }

    @Override
    public void showMsg(String url, int code, String msg) {
        // An empty or null message is replaced by the numeric code, so a toast appears in either
        // case.
        if (!TextUtils.isEmpty(msg)){
            ToastUtil.showToast(msg);
        }else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }
}
