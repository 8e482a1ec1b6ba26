/*
 * Lets the user pick paid add-on services for a car order, set quantities, and give delivery and
 * return addresses. On start it reads the order context from the launching Intent and restores
 * earlier choices from SharedPreferences. It fetches the service catalogue for the city and car
 * type, then builds a parallel selection list that the adapter renders. Tapping save either writes
 * the choices back to preferences (source 3) or also posts a purchase request for an existing
 * order (source 5). The catalogue list itemlist and the selection list mapService must stay
 * index-aligned, because click positions and result handling use one index for both.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.been.BaseBean;
import com.elvevex.tonghui.model.entity.OrderDetailsBeen;
import com.elvevex.tonghui.model.entity.PriceInfo;
import com.elvevex.tonghui.model.entity.ServiceInfo;
import com.elvevex.tonghui.model.entity.ServiceInfoSelect;
import com.elvevex.tonghui.model.entity.ServiceList;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.map.ServeAddressSearchActivity;
import com.elvevex.tonghui.ui.adapter.ServiceAdapter;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.LinearLayoutManagerWrapperManager;
import com.elvevex.tonghui.widget.wheelUtil.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Only sources 3 and 5 set up the list and save button; for any other source the screen shows its
 * layout and only back handling works.
 */
public class SelectServeActivity extends BaseActivity implements AppView2, XRecyclerView.LoadingListener {
    @BindView(R.id.image_test_back)
    ImageView imageTestBack;
    @BindView(R.id.text_test_right)
    TextView textTestRight;
    @BindView(R.id.btn_ser_save)
    Button btnSerSave;
    private AppPresenter2 presenter;
    private Gson gson;
    /**
     * Raw JSON of the existing order details passed in by the caller; its shape depends on source
     * (see resetView).
     */
    private String orderdetaillist = "";
    /**
     * Parsed from the "source" Intent extra; 3 saves choices locally, 5 also buys services against
     * refdocid.
     */
    private int source = 0;
    /**
     * True while the item of type 13 is selected; it gates the delivery-address fields (name,
     * map_address, sendtolng, sendtolat) in save and postBuy.
     */
    private boolean isSelectService = false;
    /**
     * Same role as isSelectService for the item of type 14 and the *_Return address fields.
     */
    private boolean isSelectServiceReturn = false;
    private String planreturntime = "";
    private String planpickuptime = "";
    private String portStr;
    private String storeLng = "";
    private String storeLat = "";
    /**
     * Starting quantity for every catalogue row; newCount is a scratch value reused by the
     * quantity clicks and by setService.
     */
    private int initCount = 1;
    private int newCount = 0;
    /**
     * Order lines parsed in setOrder for source 5; only their item codes and quantities are
     * carried into serviceLists.
     */
    private List<OrderDetailsBeen.Orderdetaillist> dataList = new ArrayList<>();
    private List<PriceInfo.DataBean.OrderdetaillistBean> orderdetaillistBeanList = new ArrayList<>();
    /**
     * Sent to the catalogue request for both sources 3 and 5.
     */
    private String subsystemid = "4";
    private String refdocid = "";
    private String cityid = "";
    private String cartypeid = "";
    /**
     * 1为到店自取，2为上门送车
     */
    private String pickuptype = "1";
    private String sendtoname = "";
    private String sendtoaddress = "";

    /**
     * Uses the same "1"/"2" values as pickuptype, for the return leg; set to "2" only when the
     * type-14 item is selected in the click handler.
     */
    private String returntype = "1";
    /**
     * Holds the previously ordered items after resetView, then is rebuilt from the current
     * selections by setServiceListStr before saving.
     */
    private List<ServiceList.ServiceBean> serviceLists = new ArrayList<>();
    /**
     * JSON form of serviceLists, written by setServiceListStr and sent or stored on save.
     */
    private String serviceListsStr = "";
    private String name = "";
    private String map_address = "";
    private String sendtolng = "";
    private String sendtolat = "";
    private String nameReturn = "";
    private String map_address_Return = "";
    private String sendtolng_Return = "";
    private String sendtolat_Return = "";
    /**
     * Row index of the most recent item click; onActivityResult writes the chosen address into
     * mapService at this index, so it stays -1 until a row is clicked.
     */
    private int selectPosition = -1;

    /**
     * Reads the Intent extras before initxrc and resetView, since both branch on source and
     * resetView's request uses cartypeid.
     */
    @Override
    protected void initView() {
        gson = new Gson();
        presenter = new AppPresenter2(this, this);
        // A missing or non-numeric extra goes through StringUtil.toInt, so neither list nor save
        // setup runs unless it yields 3 or 5.
        source = StringUtil.toInt(getIntent().getStringExtra("source"));
        cartypeid = getIntent().getStringExtra("cartypeid");
        planreturntime = getIntent().getStringExtra("planreturntime");
        planpickuptime = getIntent().getStringExtra("planpickuptime");
        storeLng = getIntent().getStringExtra("storeLng");
        storeLat = getIntent().getStringExtra("storeLat");
        newCount = initCount;
        initxrc();
        resetView();
        imageTestBack.setOnClickListener(this);
        btnSerSave.setOnClickListener(this);
    }

    /**
     * Configures the service list and routes adapter clicks by type: 1 toggles selection, 2 and 3
     * change the quantity, 4 opens the address search.
     */
    private void initxrc() {
        if (source == 3 || source == 5) {
            rxcServiceList.setVisibility(View.VISIBLE);
            rxcServiceList.setLayoutManager(new LinearLayoutManagerWrapperManager(this, 1, false));
            rxcServiceList.setHasFixedSize(true);
            rxcServiceList.setLoadingMoreProgressStyle(25);
            rxcServiceList.setRefreshProgressStyle(25);
            // Pull-to-refresh and load-more are both off, which is why onRefresh and onLoadMore
            // are empty.
            rxcServiceList.setPullRefreshEnabled(false);
            rxcServiceList.setLoadingMoreEnabled(false);
            rxcServiceList.setLoadingListener(this);
            // The adapter is built once over itemlist and mapService; later code changes these
            // lists in place and calls notifyDataSetChanged rather than creating a new adapter.
            if (serviceAdapter == null) {
                serviceAdapter = new ServiceAdapter(SelectServeActivity.this, itemlist, mapService, source);
            }
            rxcServiceList.setAdapter(serviceAdapter);
            serviceAdapter.setOnItemClickListener(new ServiceAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, int type) {
                    // Stored before the type switch so the address result for case 4 can find its
                    // row.
                    selectPosition = position;
                    switch (type) {
                        // For types 13 and 14 the 24-hour check runs before toggling, so within 24
                        // hours of the planned time the row can be neither selected nor
                        // deselected.
                        case 1:
                            if (StringUtil.toInt(itemlist.get(position).getItemtype()) == 13) {
                                long timediff = DateUtils.timeDifference(DateUtils.parseDate(planpickuptime, "yyyy-MM-dd HH:mm"), DateUtils.parseDate(DateUtils.currentTime(), "yyyy-MM-dd HH:mm"));
                                if (!getTimeDiff(timediff)) {
                                    ToastUtil.showToast("当前距取车时间不足24小时，送车上门服务需提前24小时");
                                    return;
                                }
                            }
                            if (StringUtil.toInt(itemlist.get(position).getItemtype()) == 14) {
                                long timediff = DateUtils.timeDifference(DateUtils.parseDate(planreturntime, "yyyy-MM-dd HH:mm"), DateUtils.parseDate(DateUtils.currentTime(), "yyyy-MM-dd HH:mm"));
                                if (!getTimeDiff(timediff)) {
                                    ToastUtil.showToast("当前距还车时间不足24小时，还车上门服务需提前24小时");
                                    return;
                                }
                            }
                            // Flips the selection; the blocks below then keep the flags and
                            // pickuptype/returntype in step with the new state, touching only rows
                            // of type 13 or 14.
                            if (mapService.get(position).isSelect()) {
                                mapService.get(position).setSelect(false);
                            } else {
                                mapService.get(position).setSelect(true);
                            }
                            if (mapService.get(position).isSelect() && StringUtil.toInt(itemlist.get(position).getItemtype()) == 13) {
                                isSelectService = true;
                                pickuptype = "2";
                            } else if (!mapService.get(position).isSelect() && StringUtil.toInt(itemlist.get(position).getItemtype()) == 13) {
                                isSelectService = false;
                                pickuptype = "1";
                            }
                            if (mapService.get(position).isSelect() && StringUtil.toInt(itemlist.get(position).getItemtype()) == 14) {
                                isSelectServiceReturn = true;
                                returntype = "2";
                            } else if (!mapService.get(position).isSelect() && StringUtil.toInt(itemlist.get(position).getItemtype()) == 14) {
                                isSelectServiceReturn = false;
                                returntype = "1";
                            }
                            serviceAdapter.notifyDataSetChanged();
                            break;
                        // Decrease never goes below 1; at a count of 1 the tap does nothing and
                        // the list is not refreshed.
                        case 2:
                            newCount = mapService.get(position).getCount();
                            if (newCount > 1) {
                                newCount = newCount - 1;
                                mapService.get(position).setCount(newCount);
                                serviceAdapter.notifyDataSetChanged();
                            }
                            break;
                        // Increase has no upper bound here.
                        case 3:
                            newCount = mapService.get(position).getCount();
                            newCount = newCount + 1;
                            mapService.get(position).setCount(newCount);
                            serviceAdapter.notifyDataSetChanged();
                            break;
                        // Rows of other types ignore this click; 614 and 615 tell onActivityResult
                        // whether the chosen address is for delivery or return.
                        case 4:
                            if (StringUtil.toInt(itemlist.get(position).getItemtype()) == 13) {
                                Intent intent = new Intent(getApplicationContext(), ServeAddressSearchActivity.class);
                                intent.putExtra("requestCode", 614);
                                intent.putExtra("storeLat", storeLat);
                                intent.putExtra("storeLng", storeLng);
                                // The full catalogue response as JSON, captured in onSuccess; it
                                // is null if the catalogue has not loaded yet.
                                intent.putExtra("portStr", portStr);
                                // The stored address is passed as the starting text unless it
                                // equals the delivery prompt text, in which case an empty string
                                // is sent.
                                intent.putExtra("locInfo", "请输入送车地址".equals(map_address) ? "" : map_address);
                                startActivityForResult(intent, 614);
                            } else if (StringUtil.toInt(itemlist.get(position).getItemtype()) == 14) {
                                Intent intent = new Intent(getApplicationContext(), ServeAddressSearchActivity.class);
                                intent.putExtra("requestCode", 615);
                                intent.putExtra("storeLat", storeLat);
                                intent.putExtra("storeLng", storeLng);
                                intent.putExtra("portStr", portStr);
                                intent.putExtra("locInfo", "请输入还车地址".equals(map_address_Return) ? "" : map_address_Return);
                                startActivityForResult(intent, 615);
                            }
                            break;
                    }
                }
            });
        }
    }

    /**
     * Returns true when the millisecond difference covers at least 24 whole hours; integer
     * division truncates, so 86,399,999 ms gives 23 and fails while 86,400,000 ms gives 24 and
     * passes, and any negative difference fails.
     */
    private boolean getTimeDiff(long timediff) {
        long hour = (timediff / (1000 * 60 * 60));
        if (hour >= 24) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Restores the earlier choices, loads the existing order lines, and then requests the
     * catalogue; setService later merges all three into mapService.
     */
    private void resetView() {
        if (source == 3 || source == 5) {
            imageTestBack.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_close_black));
            // The preference keys read here match the ones save writes in onClick, including the
            // pairing of sendtolng with "shopsendtolngReturn" and sendtolng_Return with
            // "shopsendtolng".
            isSelectService = SharedPreferencesUtils.getBoolean(this, "userInfo", "isSelectService", false);
            isSelectServiceReturn = SharedPreferencesUtils.getBoolean(this, "userInfo", "isSelectServiceReturn", false);
            // Address fields are restored only when the matching flag is set, so a stale address
            // is not shown for a service that was turned off.
            if (isSelectService) {
                name = SharedPreferencesUtils.getString(this, "userInfo", "shopName", "");
                map_address = SharedPreferencesUtils.getString(this, "userInfo", "shopAddress", "");
                sendtolng = SharedPreferencesUtils.getString(this, "userInfo", "shopsendtolngReturn", "");
                sendtolat = SharedPreferencesUtils.getString(this, "userInfo", "shopsendtolat", "");
            }
            if (isSelectServiceReturn) {
                nameReturn = SharedPreferencesUtils.getString(this, "userInfo", "shopNameReturn", "");
                map_address_Return = SharedPreferencesUtils.getString(this, "userInfo", "shopAddressReturn", "");
                sendtolng_Return = SharedPreferencesUtils.getString(this, "userInfo", "shopsendtolng", "");
                sendtolat_Return = SharedPreferencesUtils.getString(this, "userInfo", "shopsendtolatReturn", "");
            }
            orderdetaillist = getIntent().getStringExtra("orderdetaillist");
            // Source 5 receives order-detail JSON and parses it with setOrder; source 3 receives
            // price JSON, handled by setServiceListStrInit.
            if (source == 5) {
                refdocid = getIntent().getStringExtra("refdocid");
                setOrder();
            } else {
                setServiceListStrInit();
            }
            // Called after serviceLists is filled, because setService, run from the response,
            // matches catalogue items against it.
            getServiceList();
            btnSerSave.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns the order-details JSON into ServiceBean entries holding only item code and quantity;
     * an empty string leaves serviceLists unchanged.
     */
    private void setOrder() {
        if (!TextUtils.isEmpty(orderdetaillist)) {
            orderdetaillistBeanList.clear();
            serviceLists.clear();
            OrderDetailsBeen.Data data = new Gson().fromJson(orderdetaillist, OrderDetailsBeen.class).getData();
            dataList.addAll(data.getOrderdetaillist());
            for (int i = 0; i < dataList.size(); i++) {
                // Lines without an item code are skipped, so serviceLists can be shorter than
                // dataList.
                if (!TextUtils.isEmpty(dataList.get(i).getItemcode())) {
                    ServiceList.ServiceBean serviceBean;
                    serviceBean = new ServiceList.ServiceBean();
                    serviceBean.setItemcode(dataList.get(i).getItemcode());
                    serviceBean.setQuantity(dataList.get(i).getQuantity());
                    serviceLists.add(serviceBean);
                }
            }
        }
    }

    /**
     * Same as setOrder but for the price-info JSON shape, and it keeps every line, including ones
     * with an empty item code.
     */
    private void setServiceListStrInit() {
        if (!TextUtils.isEmpty(orderdetaillist)) {
            orderdetaillistBeanList.clear();
            serviceLists.clear();
            PriceInfo.DataBean dataBean = new Gson().fromJson(orderdetaillist, PriceInfo.class).getData();
            orderdetaillistBeanList.addAll(dataBean.getOrderdetaillist());
            for (int i = 0; i < orderdetaillistBeanList.size(); i++) {
                ServiceList.ServiceBean serviceBean;
                serviceBean = new ServiceList.ServiceBean();
                serviceBean.setItemcode(orderdetaillistBeanList.get(i).getItemcode());
                serviceBean.setQuantity(orderdetaillistBeanList.get(i).getQuantity());
                serviceLists.add(i, serviceBean);
            }
        }
    }

    /**
     * Catalogue rows from the last successful list response; its indexes are the adapter
     * positions.
     */
    private List<ServiceInfo.DataBean.ItemlistBean> itemlist = new ArrayList<>();
    private ServiceAdapter serviceAdapter;
    @BindView(R.id.rxc_service_list)
    XRecyclerView rxcServiceList;
    /**
     * Per-row selection state (selected flag, count, address text) built by setService at the same
     * indexes as itemlist.
     */
    private List<ServiceInfoSelect.ItemlistBean> mapService = new ArrayList<>();

    /**
     * 获取服务
     */
    private void getServiceList() {
        RequestParams params = new RequestParams(this, gson);
        // Falls back to city id "3101" when no city has been saved.
        cityid = SharedPreferencesUtils.getString(this, "cityInfo", "cityId", "3101");
        params.addParam("cityid", cityid);
        params.addParam("cartypeid", cartypeid);
        // Only sources 3 and 5 add subsystemid; source 5 also sends the order id so the server can
        // relate the list to that order.
        switch (source) {
            case 3:
                params.addParam("subsystemid", subsystemid);
                break;
            case 5:
                params.addParam("subsystemid", subsystemid);
                params.addParam("refdocid", refdocid);
                break;
        }
        // This path is also the tag that onSuccess matches to tell this response apart from the
        // purchase response.
        params.setRequestUrl("service/base/api/m.serviceitem.list.php");
        presenter.doPost(params, ServiceInfo.class);
    }

    /**
     * Registers the activity with ActivityManager each time the layout id is requested.
     */
    @Override
    protected int getLayoutId() {
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_select_serve;
    }

    @Override
    protected void initListening() {
    }

    /**
     * Save validates and persists both service legs in order: delivery first, then return; a
     * failed check returns early, so anything saved before it stays saved.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_test_back:
                finish();
                break;
            case R.id.btn_ser_save:
                if (source == 3) {
                    if (isSelectService) {
                        // The name and address are joined before the emptiness check, so the check
                        // fails only when both are empty.
                        if (TextUtils.isEmpty(name + map_address)) {
                            ToastUtil.showToast("请选择您的送车地点");
                            return;
                        }
                        SharedPreferencesUtils.saveBoolean(SelectServeActivity.this, "userInfo", "isSelectService", isSelectService);
                        SharedPreferencesUtils.saveString(SelectServeActivity.this, "userInfo", "shopName", name);
                        SharedPreferencesUtils.saveString(SelectServeActivity.this, "userInfo", "shopAddress", map_address);
                        SharedPreferencesUtils.saveString(SelectServeActivity.this, "userInfo", "shopsendtolngReturn", sendtolng);
                        SharedPreferencesUtils.saveString(SelectServeActivity.this, "userInfo", "shopsendtolat", sendtolat);
                    } else {
                        SharedPreferencesUtils.saveBoolean(SelectServeActivity.this, "userInfo", "isSelectService", isSelectService);
                    }
                    if (isSelectServiceReturn) {
                        if (TextUtils.isEmpty(nameReturn + map_address_Return)) {
                            ToastUtil.showToast("请选择您的还车地点");
                            return;
                        }
                        SharedPreferencesUtils.saveBoolean(SelectServeActivity.this, "userInfo", "isSelectServiceReturn", isSelectServiceReturn);
                        SharedPreferencesUtils.saveString(SelectServeActivity.this, "userInfo", "shopNameReturn", nameReturn);
                        SharedPreferencesUtils.saveString(SelectServeActivity.this, "userInfo", "shopAddressReturn", map_address_Return);
                        SharedPreferencesUtils.saveString(SelectServeActivity.this, "userInfo", "shopsendtolng", sendtolng_Return);
                        SharedPreferencesUtils.saveString(SelectServeActivity.this, "userInfo", "shopsendtolatReturn", sendtolat_Return);
                    } else {
                        SharedPreferencesUtils.saveBoolean(SelectServeActivity.this, "userInfo", "isSelectServiceReturn", isSelectServiceReturn);
                    }
                    // Rebuilds serviceLists from the current selections so the stored JSON
                    // reflects what is on screen.
                    setServiceListStr();
                    SharedPreferencesUtils.saveString(SelectServeActivity.this, "userInfo", "serviceLists", serviceListsStr);
                    finish();
                } else if (source == 5) {
                    if (isSelectService) {
                        if (TextUtils.isEmpty(name + map_address)) {
                            ToastUtil.showToast("请选择您的送车地点");
                            return;
                        }
                        SharedPreferencesUtils.saveBoolean(SelectServeActivity.this, "userInfo", "isSelectService", isSelectService);
                        SharedPreferencesUtils.saveString(SelectServeActivity.this, "userInfo", "shopName", name);
                        SharedPreferencesUtils.saveString(SelectServeActivity.this, "userInfo", "shopAddress", map_address);
                        SharedPreferencesUtils.saveString(SelectServeActivity.this, "userInfo", "shopsendtolngReturn", sendtolng);
                        SharedPreferencesUtils.saveString(SelectServeActivity.this, "userInfo", "shopsendtolat", sendtolat);
                    } else {
                        SharedPreferencesUtils.saveBoolean(SelectServeActivity.this, "userInfo", "isSelectService", isSelectService);
                    }
                    if (isSelectServiceReturn) {
                        if (TextUtils.isEmpty(nameReturn + map_address_Return)) {
                            ToastUtil.showToast("请选择您的还车地点");
                            return;
                        }
                        SharedPreferencesUtils.saveBoolean(SelectServeActivity.this, "userInfo", "isSelectServiceReturn", isSelectServiceReturn);
                        SharedPreferencesUtils.saveString(SelectServeActivity.this, "userInfo", "shopNameReturn", nameReturn);
                        SharedPreferencesUtils.saveString(SelectServeActivity.this, "userInfo", "shopAddressReturn", map_address_Return);
                        SharedPreferencesUtils.saveString(SelectServeActivity.this, "userInfo", "shopsendtolng", sendtolng_Return);
                        SharedPreferencesUtils.saveString(SelectServeActivity.this, "userInfo", "shopsendtolatReturn", sendtolat_Return);
                    } else {
                        SharedPreferencesUtils.saveBoolean(SelectServeActivity.this, "userInfo", "isSelectServiceReturn", isSelectServiceReturn);
                    }
                    setServiceListStr();
                    if (serviceLists.size() < 1) {
                        ToastUtil.showToast("请选择可用服务!");
                        return;
                    }
                    postBuy();
                }
                break;
        }
    }

    /**
     * 选购服务
     */
    private void postBuy() {
        // Sends the order id plus delivery and return details, each only when its type is "2",
        // along with the JSON service list.
        RequestParams params = new RequestParams(this, gson);
        // The stored member id is used as both creator and updater; an empty string is sent if
        // none is saved.
        params.addParam("createuserid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        params.addParam("updateuserid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        params.addParam("orderid", refdocid);
        if (TextUtils.equals(pickuptype, "2")) {
            sendtoname = name;
            sendtoaddress = map_address;
            params.addParam("pickuptype", pickuptype);
            params.addParam("sendtolng", sendtolng);
            params.addParam("sendtolat", sendtolat);
            params.addParam("sendtoaddress", sendtoaddress);
            params.addParam("sendtoname", sendtoname);
        }
        if (TextUtils.equals(returntype, "2")) {
            params.addParam("returnfromname", nameReturn);
            params.addParam("returnfromaddress", map_address_Return);
            params.addParam("returnfromlng", sendtolng_Return);
            params.addParam("returnfromlat", sendtolat_Return);
            params.addParam("returntype", returntype);
        }
        params.addParam("servicelist", serviceListsStr);
        params.setRequestUrl("service/deepdriving/api/m.order.service.buy.php");
        presenter.doPost(params, BaseBean.class);
    }

    /**
     * Builds one ServiceBean for each selected row, in row order. Amount and payamount are price
     * times count formatted as a double, for example price "50" and count 3 give "150.0". seqid
     * numbers the selected entries from 0, so for selected rows 1 and 4 they get "0" and "1".
     */
    private void setServiceListStr() {
        serviceLists.clear();
        for (int i = 0; i < mapService.size(); i++) {
            if (mapService.get(i).isSelect()) {
                ServiceList.ServiceBean serviceBean = new ServiceList.ServiceBean();
                int num = serviceLists.size();
                serviceBean.setAmount(String.valueOf(StringUtil.toDouble(itemlist.get(i).getPrice()) * mapService.get(i).getCount()));
                serviceBean.setSeqid(String.valueOf(num));
                // Every entry is sent with the fixed item type "66".
                serviceBean.setItemtype("66");
                // Rows of type 13 or 14 are labelled with their item name; all other rows use
                // their price title.
                if (itemlist.get(i).getItemtype().equals("13") || itemlist.get(i).getItemtype().equals("14")) {
                    serviceBean.setItemtypenm(itemlist.get(i).getItemname());
                } else {
                    serviceBean.setItemtypenm(itemlist.get(i).getPricetitle());
                }
                // Stage "2" marks services added to an existing order (source 5); "1" is used for
                // source 3.
                if (source == 5) {
                    serviceBean.setStage("2");
                } else {
                    serviceBean.setStage("1");
                }
                serviceBean.setRefprice(itemlist.get(i).getRefprice());
                serviceBean.setPrice(itemlist.get(i).getPrice());
                serviceBean.setItemcode(itemlist.get(i).getItemid());
                serviceBean.setQuantity(String.valueOf(mapService.get(i).getCount()));
                serviceBean.setPayamount(String.valueOf(StringUtil.toDouble(itemlist.get(i).getPrice()) * mapService.get(i).getCount()));
                serviceLists.add(num, serviceBean);
            }
        }
        Gson gson = new Gson();
        serviceListsStr = CommonUtil.toJsonString(gson, serviceLists);
    }

    /**
     * Handles addresses returned by the search screen; a missing Intent or an empty name leaves
     * the previous address in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent == null) {
            return;
        }
        if (requestCode == 614) {
            if (TextUtils.isEmpty(intent.getStringExtra("name"))) {
                return;
            }
            map_address = intent.getStringExtra("map_address");
            // Coordinates arrive as doubles and are stored as text, so a missing coordinate
            // becomes "0.0".
            sendtolng = String.valueOf(intent.getDoubleExtra("sendtolng", 0.0D));
            sendtolat = String.valueOf(intent.getDoubleExtra("sendtolat", 0.0D));
            name = intent.getStringExtra("name");
            // Shows the new address on the row that opened the search, found through
            // selectPosition.
            mapService.get(selectPosition).setSmallDes(map_address);
            serviceAdapter.notifyDataSetChanged();
        }
        if (requestCode == 615) {
            if (TextUtils.isEmpty(intent.getStringExtra("name"))) {
                return;
            }
            map_address_Return = intent.getStringExtra("map_address");
            sendtolng_Return = String.valueOf(intent.getDoubleExtra("sendtolng", 0.0D));
            sendtolat_Return = String.valueOf(intent.getDoubleExtra("sendtolat", 0.0D));
            nameReturn = intent.getStringExtra("name");
            mapService.get(selectPosition).setSmallDes(map_address_Return);
            serviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Rebuilds mapService from the fresh catalogue, one entry per itemlist row. Rows of type 13 or
     * 14 whose flag is set are marked selected with their saved address. Any other row is selected
     * when its item id matches an earlier item code, and takes that quantity.
     */
    private void setService() {
        mapService.clear();
        for (int i = 0; i < itemlist.size(); i++) {
            // Each row starts from the initial quantity so a previous row's count does not carry
            // over.
            newCount = initCount;
            ServiceInfoSelect.ItemlistBean bean = new ServiceInfoSelect.ItemlistBean();
            if (StringUtil.toInt(itemlist.get(i).getItemtype()) == 13 && isSelectService) {
                bean.setSelect(true);
                bean.setSmallDes(name + map_address);
            } else if (StringUtil.toInt(itemlist.get(i).getItemtype()) == 14 && isSelectServiceReturn) {
                bean.setSelect(true);
                bean.setSmallDes(nameReturn + map_address_Return);
            } else {
                bean.setSmallDes("");
                int num = 0;
                for (int j = 0; j < serviceLists.size(); j++) {
                    // Codes are compared as numbers, so "007" and "7" match.
                    if (StringUtil.toDouble(serviceLists.get(j).getItemcode()) == StringUtil.toDouble(itemlist.get(i).getItemid())) {
                        bean.setSelect(true);
                        newCount = StringUtil.toInt(StringUtil.splitZero(serviceLists.get(j).getQuantity()));
                        break;
                    }
                    num = num + 1;
                }
                // num counts misses before a match or the end; it equals the list size only when
                // nothing matched, and then the row is explicitly unselected. With an empty
                // serviceLists the selected flag is left as the new bean has it.
                if (serviceLists.size() > 0 && serviceLists.size() == num) {
                    bean.setSelect(false);
                }
            }
            bean.setCount(newCount);
            mapService.add(i, bean);
        }
        // The adapter reads mapService and itemlist, so one refresh after the rebuild updates
        // every row.
        serviceAdapter.notifyDataSetChanged();
    }

    /**
     * Responses are told apart by tag, which is the request URL.
     */
    @Override
    public void onSuccess(String tag, Object obj) {
        if (tag.equals("service/base/api/m.serviceitem.list.php")) {
            ServiceInfo serviceInfo = ((ServiceInfo) obj);
            if (serviceInfo == null) {
                return;
            }
            if (serviceInfo.getData() == null) {
                return;
            }
            // The whole response is kept as JSON and later passed to the address search screen.
            portStr = CommonUtil.toJsonString(gson, serviceInfo);
            itemlist.clear();
            itemlist.addAll(serviceInfo.getData().getItemlist());
            setService();
        } else if (tag.equals("service/deepdriving/api/m.order.service.buy.php")) {
            finish();
        }
    }

    /**
     * Code 5 with a message sends the user to the login screen; otherwise the message is shown, or
     * the bare code when the message is empty.
     */
    @Override
    public void showMsg(String tag, int code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (code == 5) {
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
            } else {
                ToastUtil.showToast(msg);
            }
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }
}
