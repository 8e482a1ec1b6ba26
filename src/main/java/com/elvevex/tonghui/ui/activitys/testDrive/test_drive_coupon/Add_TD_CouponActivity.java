/*
 * Runs one screen in several modes, picked by the integer couponStatus from the launching intent:
 * binding a coupon by number and code (1), picking a coupon for an order (2), browsing the coupon
 * list (4), and choosing extra services for a new booking (3) or an existing order (5). Every
 * request goes through AppPresenter.doPost, and every reply arrives in onSuccess without saying
 * which request it answers. So couponStatus and postMode are set before each post to tell
 * onSuccess how to parse the reply. The temporary values 9 and 11 mark a pending coupon check and
 * a pending service purchase. Choices go back to the caller through SharedPreferences in the
 * userInfo group, and resetView reads the same keys, so a reopened screen starts from the last
 * saved choice.
 */
package com.elvevex.tonghui.ui.activitys.testDrive.test_drive_coupon;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.BrandAndAddreInfo;
import com.elvevex.tonghui.model.entity.CheckCouponInfo;
import com.elvevex.tonghui.model.entity.OrderDetailsBeen;
import com.elvevex.tonghui.model.entity.PriceInfo;
import com.elvevex.tonghui.model.entity.ServiceInfo;
import com.elvevex.tonghui.model.entity.ServiceInfoSelect;
import com.elvevex.tonghui.model.entity.ServiceList;
import com.elvevex.tonghui.model.entity.TestCuoponInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.map.BaiduMapSearchActivity;
import com.elvevex.tonghui.ui.adapter.ServiceAdapter;
import com.elvevex.tonghui.ui.adapter.TestCouponAdapter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.KeybordUtils;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.utils.permission.PermissionCallbacks;
import com.elvevex.tonghui.utils.permission.PermissionUtils2;
import com.elvevex.tonghui.widget.LinearLayoutManagerWrapperManager;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements AppView to receive presenter replies in onSuccess and showMsg,
 * XRecyclerView.LoadingListener for pull-to-refresh of the coupon list, and PermissionCallbacks
 * for the camera permission that scanning needs.
 */
public class Add_TD_CouponActivity extends BaseActivity implements AppView, XRecyclerView.LoadingListener, PermissionCallbacks {


    @BindView(R.id.image_test_back)
    ImageView imageTestBack;
    @BindView(R.id.text_test_right)
    TextView textTestRight;
    @BindView(R.id.text_td_big_title)
    TextView textTdBigTitle;
    @BindView(R.id.edit_test_coupon_num)
    EditText editTestCouponNum;
    @BindView(R.id.image_test_coupon_num_clear)
    ImageView imageTestCouponNumClear;
    @BindView(R.id.edit_test_coupon_code)
    EditText editTestCouponCode;
    @BindView(R.id.image_test_coupon_code_clear)
    ImageView imageTestCouponCodeClear;
    @BindView(R.id.rxc_test_coupon)
    XRecyclerView rxcTestCoupon;
    /**
     * Container of the bind form; resetView shows it only in mode 1 and hides it in modes 2 to 5.
     */
    private View add_test_coupon;
    /**
     * Header with the add button and the empty-state line, inflated in initxrc only for coupon
     * modes, so it stays null while the service list is in use.
     */
    private View headView;

    private TestCouponAdapter adapter;
    private ArrayList<Map<String, String>> arrayList = new ArrayList<>();
    /**
     * 1 for a normal load, 2 for a pull-to-refresh; onSuccess calls refreshComplete only when it
     * is 2.
     */
    private int action = 1;
    /**
     * Current mode and routing key for onSuccess; besides the screen modes 1 to 5 it holds 9 while
     * a coupon check is pending and 11 while a purchase is pending.
     */
    private int couponStatus = 0;
    /**
     * Mode the screen was opened with; onSuccess returns to it after a successful bind, and
     * showMsg returns to it after a failed purchase.
     */
    private int couponStatusNew = 0;

    private AppPresenter presenter;
    /**
     * Per-row selection flags given to TestCouponAdapter by reference and updated through
     * BrandAndAddreInfo.setSelect whenever the chosen coupon or the list changes.
     */
    private List<Map<String, Boolean>> mapSelect = new ArrayList<>();
    /**
     * Whether the delivery service (item type 13) and the return service (item type 14) are
     * chosen; loaded from preferences in resetView, flipped by row taps, and read by setService,
     * the confirm button and postBuy.
     */
    private boolean isSelectService = false;
    private boolean isSelectServiceReturn = false;

    @BindView(R.id.btn_ser_save)
    Button btnSerSave;
    @BindView(R.id.rxc_service_list)
    XRecyclerView rxcServiceList;
    @BindView(R.id.btn_verify)
    Button btnVerify;
    private ServiceAdapter serviceAdapter;

    /**
     * Request code of the scanner screen; onActivityResult separates its reply from the map search
     * results 614 and 615 by this value.
     */
    private final int REQUEST_CODE = 1;
    private String memberid = "";
    /**
     * 3 marks a pending scan post; onSuccess checks it before couponStatus, sets it back to 1 and
     * only reloads the current mode instead of parsing the reply.
     */
    private int postMode = 1;
    /**
     * Coupon number and verify code captured on the last bind tap; checkCoupon sends them again
     * once the bind has succeeded.
     */
    private String couponno = "";
    private String verifycode = "";

    /**
     * Camera access was granted after the request made in checkScanPermission, so the scanner
     * opens right away; the request code is not checked.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        startZxing();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(this, R.string.rationale_qr_scan, Toast.LENGTH_SHORT).show();
    }

    /**
     * Raw JSON of order lines passed in by the caller in service modes; parsed as OrderDetailsBeen
     * in mode 5 and as PriceInfo in mode 3 to fill serviceLists with the items chosen earlier.
     */
    private String orderdetaillist = "";

    /**
     * Reads the launch extras, builds the list for the mode, then applies the mode with resetView.
     * initxrc must run first because resetView notifies the coupon adapter that initxrc creates.
     */
    @Override
    protected void initView() {
        presenter = new AppPresenter<>(this,this);
        // StringUtil.toInt turns the coupon extra into the mode number. couponNo holds coupon
        // numbers separated by semicolons and is used in mode 2.
        couponStatus = StringUtil.toInt(getIntent().getStringExtra("coupon"));
        couponNo = getIntent().getStringExtra("couponNo");

        // Order context that checkCoupon sends unchanged with the coupon check; cartypeid also
        // filters the service list request.
        storeid = getIntent().getStringExtra("storeid");
        orderdate = getIntent().getStringExtra("orderdate");
        reservedays = getIntent().getStringExtra("reservedays");
        carid = getIntent().getStringExtra("carid");
        cartypeid = getIntent().getStringExtra("cartypeid");

        // Quantity steppers start from initCount, which is 1.
        newCount = initCount;

        // Keep the opening mode so the temporary modes 9 and 11 can fall back to it.
        couponStatusNew = couponStatus;

        add_test_coupon = findViewById(R.id.add_test_coupon);
        initxrc();
        couponlist.clear();

        resetView();

        imageTestBack.setOnClickListener(this);
        imageTestCouponCodeClear.setOnClickListener(this);
        imageTestCouponNumClear.setOnClickListener(this);
        btnVerify.setOnClickListener(this);
        btnSerSave.setOnClickListener(this);


        // Switches the clear button to its active icon once the code field has text. The inactive
        // icon comes back only when clear is tapped in onClick, not when the text is deleted by
        // hand.
        editTestCouponCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editTestCouponCode.getText().toString())) {
                    imageTestCouponCodeClear.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cicle_clear_icon));
                }
            }
        });


        // Same icon handling for the coupon number field.
        editTestCouponNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editTestCouponNum.getText().toString())) {
                    imageTestCouponNumClear.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cicle_clear_icon));
                }
            }
        });

    }

    /**
     * Sets up one of the two recycler views: the service list for modes 3 and 5, the coupon list
     * for every other mode. Each adapter is created once and holds the activity's own lists, so
     * later clear and addAll calls on those lists appear after notifyDataSetChanged.
     */
    private void initxrc() {

        switch (couponStatus) {
            case 3:
            case 5:
                rxcTestCoupon.setVisibility(View.GONE);
                rxcServiceList.setVisibility(View.VISIBLE);
                rxcServiceList.setLayoutManager(new LinearLayoutManagerWrapperManager(this, LinearLayoutManagerWrapperManager.VERTICAL, false));
                rxcServiceList.setHasFixedSize(true);
                rxcServiceList.setLoadingMoreProgressStyle(25);
                rxcServiceList.setRefreshProgressStyle(25);
                // The service list neither refreshes nor pages; all items come from one request.
                rxcServiceList.setPullRefreshEnabled(false);
                rxcServiceList.setLoadingMoreEnabled(false);
                rxcServiceList.setLoadingListener(this);
                if (serviceAdapter == null) {
                    // The adapter draws from itemlist and mapService, which setService keeps the
                    // same length and order.
                    serviceAdapter = new ServiceAdapter(this, itemlist, mapService, couponStatus);
                }
                rxcServiceList.setAdapter(serviceAdapter);

                serviceAdapter.setOnItemClickListener(new ServiceAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, int btnPosition) {

                        // Remembered so onActivityResult knows which row shows the address picked
                        // in the map search.
                        selectPosition = position;
                        // btnPosition tells which control of the row was tapped: 1 toggles
                        // selection, 2 and 3 step the quantity, 4 opens the address search.
                        switch (btnPosition) {
                            case 1:
                                //单选
                                if (mapService.get(position).isSelect()) {
                                    mapService.get(position).setSelect(false);
                                } else {
                                    mapService.get(position).setSelect(true);
                                }

                                // Toggling the type-13 row also tracks delivery: selected sets
                                // pickuptype "2" and unselected sets "1". The type-14 row does the
                                // same for return through returntype, and other types change only
                                // their own row.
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
                            case 2:
                                // The quantity never drops below 1. newCount starts from this
                                // row's own count and is adjusted by one.
                                newCount = mapService.get(position).getCount();
                                if (newCount > 1) {
                                    --newCount;
                                    mapService.get(position).setCount(newCount);
                                    serviceAdapter.notifyDataSetChanged();
                                }
                                break;
                            // The increment has no upper bound; for example, a count of 3 becomes
                            // 4 and the adapter redraws.
                            case 3:
                                newCount = mapService.get(position).getCount();
                                ++newCount;
                                mapService.get(position).setCount(newCount);
                                serviceAdapter.notifyDataSetChanged();
                                break;
                            case 4:
                                // Address search is offered only for types 13 and 14. Request
                                // codes 614 and 615 tell onActivityResult whether to store a
                                // delivery or a return address.
                                int izeSelect = StringUtil.toInt(itemlist.get(position).getItemtype());
                                String qq = "";
                                Intent intent;
                                if (izeSelect == 13) {
                                    intent = new Intent(getApplicationContext(), BaiduMapSearchActivity.class);
                                    intent.putExtra("requestCode", 614);
                                    // The search region is the city saved for the user, with a
                                    // fixed city name as fallback.
                                    intent.putExtra("region", SharedPreferencesUtils.getString(getApplicationContext(),
                                            "userInfo", "city", "上海"));
                                    // The current address is passed in as a starting value, unless
                                    // it still equals the placeholder prompt, in which case an
                                    // empty string is sent.
                                    intent.putExtra("locInfo", "请输入送车地址".equals(map_address) ? qq : map_address);
                                    startActivityForResult(intent, 614);
                                } else if (StringUtil.toInt(itemlist.get(position).getItemtype()) == 14) {
                                    intent = new Intent(getApplicationContext(), BaiduMapSearchActivity.class);
                                    intent.putExtra("requestCode", 615);
                                    intent.putExtra("region", SharedPreferencesUtils.getString(getApplicationContext(),
                                            "userInfo", "city", "上海"));
                                    intent.putExtra("locInfo", "请输入还车地址".equals(map_address_Return) ? qq : map_address_Return);
                                    startActivityForResult(intent, 615);
                                }
                                break;
                        }
                    }
                });


                break;
            default:
                // Modes 1, 2 and 4 share the coupon list; its header and adapter are built only
                // here.
                rxcTestCoupon.setVisibility(View.VISIBLE);
                rxcServiceList.setVisibility(View.GONE);
                rxcTestCoupon.setLayoutManager(new LinearLayoutManagerWrapperManager(this, LinearLayoutManagerWrapperManager.VERTICAL, false));
                rxcTestCoupon.setHasFixedSize(true);
                rxcTestCoupon.setLoadingMoreProgressStyle(25);
                rxcTestCoupon.setRefreshProgressStyle(25);
                // Only the coupon list allows pull-to-refresh, which leads to onRefresh.
                rxcTestCoupon.setPullRefreshEnabled(true);
                rxcTestCoupon.setLoadingMoreEnabled(false);
                rxcTestCoupon.setLoadingListener(this);
                headView = LayoutInflater.from(this).inflate(R.layout.test_coupon_head_item, null);
                // The header's add button goes to onClick under text_test_add_coup, which switches
                // to the bind form.
                headView.findViewById(R.id.text_test_add_coup).setOnClickListener(this);
                rxcTestCoupon.addHeaderView(headView);
                if (adapter == null) {
                    // The adapter shares couponlist, couponlistNew and mapSelect with this
                    // activity, so reordering in setCouponListData changes what it shows.
                    adapter = new TestCouponAdapter(this, couponlist, couponlistNew, mapSelect, couponStatus);
                }
                rxcTestCoupon.setAdapter(adapter);
                adapter.setOnItemClickListener(new TestCouponAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(ImageView imgCompanyChoose, int position, boolean isSelect) {
                        LogUtil.e("111112", isSelect);
                        isSelect = !isSelect;
                        LogUtil.e("11111", isSelect);
                        if (isSelect) {
                            positonSelect = position;
                            isSelectCoupon = true;
                        } else {
                            positonSelect = -1;
                            isSelectCoupon = false;
                        }
                        // Passes the chosen index, or -1, and the list size to
                        // BrandAndAddreInfo.setSelect, which updates the shared mapSelect that the
                        // adapter draws from.
                        BrandAndAddreInfo.setSelect(positonSelect, couponlist.size(), mapSelect);

                        LogUtil.e("11111", positonSelect);
                        adapter.notifyDataSetChanged();
                    }

                }, new TestCouponAdapter.OnItemAddClickListener() {
                    @Override
                    public void onItemClick(int count) {
                        // The adapter's add control starts a scan, after the camera permission
                        // check.
                        checkScanPermission();
                    }
                });

                break;

        }
    }

    /**
     * Opens the scanner at once if the camera is allowed. Otherwise it asks with request code
     * 1000, and the answer arrives in onPermissionsGranted or onPermissionsDenied.
     */
    private void checkScanPermission() {
        if (!PermissionUtils2.hasPermissions(Add_TD_CouponActivity.this, Manifest.permission.CAMERA)) {
            PermissionUtils2.requestPermissions(Add_TD_CouponActivity.this, "", 1000, Manifest.permission.CAMERA);
        } else {
            startZxing();
        }
    }

    private void startZxing() {
        Intent intent = new Intent(Add_TD_CouponActivity.this, CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Posts the payload taken from a scanned code. postMode 3 is set first so that onSuccess
     * treats the reply as a scan result and only reloads the screen.
     */
    private void postScan(String scandata) {
        postMode = 3;

        memberid = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        Map<String, String> params = RequestParams.getRequestParams(this);
        params.put("scene", "2");
        params.put("scandata", scandata);
        params.put("memberid", memberid);
        presenter.doPost(params, "service/base/api/m.tool.scancode.php");
        LogUtil.e("111111", params);
    }

    /**
     * Applies couponStatus to the views and starts that mode's load. It runs on open, after
     * switching to the bind form, and after scan and coupon-check replies.
     */
    private void resetView() {
        switch (couponStatus) {
            case 1:
                imageTestBack.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_close_black));
                // Mode 1 shows only the bind form and sends no request; the bind tap does the
                // posting.
                add_test_coupon.setVisibility(View.VISIBLE);
                rxcTestCoupon.setVisibility(View.GONE);
                textTestRight.setVisibility(View.GONE);
                arrayList.clear();
                adapter.notifyDataSetChanged();
                break;
            case 2:/*优惠券*/
                // Example: couponNo "A1;B2" becomes [A1, B2], and setCouponListData moves usable
                // coupons with those numbers to the top. An empty extra leaves the list as it is,
                // which keeps numbers added by a successful coupon check.
                if (!TextUtils.isEmpty(couponNo)) {
                    couponNoList.clear();
                    List  <String>list = new ArrayList<>();
                    String[]s1=couponNo.split(";");
                    for (String s : s1) {
                        list.add(s);
                    }
                    couponNoList = list;
                }
                LogUtil.e("113232", couponNoList);
                // Restores the choice last saved by the right-hand save button, so
                // setCouponListData can find its new row by number.
                isSelectCoupon = SharedPreferencesUtils.getBoolean(this, "userInfo", "isCoupon", false);
                if (isSelectCoupon) {
                    selectCpouponno = SharedPreferencesUtils.getString(this, "userInfo", "numCoupon", "");
                }
                imageTestBack.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_close_black));
                textTestRight.setText(R.string.save);
                textTestRight.setVisibility(View.VISIBLE);
                add_test_coupon.setVisibility(View.GONE);
                rxcTestCoupon.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                textTestRight.setOnClickListener(this);
                // A normal load; onSuccess parses the reply under mode 2 and does not touch the
                // refresh spinner.
                action = 1;
                Map<String, String> params = RequestParams.getRequestParams(this);
                params.put("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
                presenter.doPost(params, "service/base/api/m.member.coupon.list.php");
                break;
            case 3:
            case 5:/*选择服务*/
                imageTestBack.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_close_black));
                add_test_coupon.setVisibility(View.GONE);
                rxcTestCoupon.setVisibility(View.GONE);
                // Restores the delivery and return choices last saved by the confirm button.
                // onClick writes the same key pairs, so a key renamed on one side must be renamed
                // on the other.
                isSelectService = SharedPreferencesUtils.getBoolean(this, "userInfo", "isSelectService", false);
                isSelectServiceReturn = SharedPreferencesUtils.getBoolean(this, "userInfo", "isSelectServiceReturn", false);
                textTdBigTitle.setText(R.string.select_service);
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
                // Mode 5 works on an existing order, whose id refdocid goes to the service list
                // request and to the purchase. Its JSON is parsed as OrderDetailsBeen, while mode
                // 3 parses PriceInfo.
                if (couponStatus == 5) {
                    refdocid = getIntent().getStringExtra("refdocid");
                    setOrder();
                } else {
                    setServiceListStrInit();
                }
                // The reply is parsed in onSuccess under mode 3 or 5 and turned into rows by
                // setService, which marks items found in serviceLists.
                getServiceList();
                btnSerSave.setVisibility(View.VISIBLE);
                break;
            case 4:/*优惠券列表*/
                // In mode 4 the right-hand button becomes an add button that opens the bind form.
                textTestRight.setText("添加");
                add_test_coupon.setVisibility(View.GONE);
                rxcTestCoupon.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                textTestRight.setOnClickListener(this);
                action = 1;
                Map<String, String> params1 = RequestParams.getRequestParams(this);
                params1.put("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
                LogUtil.e("11111", params1);
                presenter.doPost(params1, "service/base/api/m.member.coupon.list.php");
                break;
            default:
                break;
        }
    }

    /**
     * Fills serviceLists with item code and quantity from the order's detail lines, skipping lines
     * without an item code; setService later marks the matching rows. Nothing happens when the
     * extra is empty.
     */
    private void setOrder() {
        if (!TextUtils.isEmpty(orderdetaillist)) {
            orderdetaillistBeanList.clear();
            serviceLists.clear();

            com.elvevex.tonghui.model.entity.OrderDetailsBeen rescodeInfo = new Gson().fromJson(orderdetaillist, com.elvevex.tonghui.model.entity.OrderDetailsBeen.class);
            com.elvevex.tonghui.model.entity.OrderDetailsBeen.Data data = rescodeInfo.getData();
            dataList.addAll(data.getOrderdetaillist());
            for (int i = 0; i < dataList.size(); i++) {
                if (!TextUtils.isEmpty(dataList.get(i).getItemcode())) {
                    ServiceList.ServiceBean serviceBean = new ServiceList.ServiceBean();
                    serviceBean.setItemcode(dataList.get(i).getItemcode());
                    serviceBean.setQuantity(dataList.get(i).getQuantity());
                    serviceLists.add(serviceBean);
                }
            }
        }
        LogUtil.e("11111132", serviceLists);

    }

    /**
     * 初始选中的服务
     */
    private void setServiceListStrInit() {
        if (!TextUtils.isEmpty(orderdetaillist)) {
            orderdetaillistBeanList.clear();
            serviceLists.clear();
            PriceInfo rescodeInfo = new Gson().fromJson(orderdetaillist, PriceInfo.class);
            PriceInfo.DataBean data = rescodeInfo.getData();
            orderdetaillistBeanList.addAll(data.getOrderdetaillist());
            for (int i = 0; i < orderdetaillistBeanList.size(); i++) {

                ServiceList.ServiceBean serviceBean = new ServiceList.ServiceBean();
                serviceBean.setItemcode(orderdetaillistBeanList.get(i).getItemcode());
                serviceBean.setQuantity(orderdetaillistBeanList.get(i).getQuantity());
                // The list was just cleared, so inserting at index i appends in order.
                serviceLists.add(i, serviceBean);
            }
        }
    }


    /**
     * Fixed subsystem id sent with every service list request.
     */
    private String subsystemid = "4";
    private String refdocid = "";
    private String cityid = "";
    private String cartypeid = "";


    /**
     * Requests the service items for the saved city and the car type. Mode 5 also sends refdocid,
     * and the reply is parsed in onSuccess under the same couponStatus.
     */
    private void getServiceList() {

        Map<String, String> params = RequestParams.getRequestParams(this);

        // Falls back to a fixed city id when none is saved.
        cityid = SharedPreferencesUtils.getString(this, "cityInfo", "cityId", "3101");
        params.put("cityid", cityid);

        params.put("cartypeid", cartypeid);

        switch (couponStatus) {
            case 3:
                params.put("subsystemid", subsystemid);
                break;
            case 5:
                params.put("subsystemid", subsystemid);
                params.put("refdocid", refdocid);
                break;
        }

        presenter.doPost(params, "service/base/api/m.serviceitem.list.php");
    }


    @Override
    protected int getLayoutId() {
        // Registers the activity with ActivityManager as a side effect of supplying the layout id.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_td__coupon;
    }

    @Override
    protected void initListening() {

    }

    @Override
    public void onClick(View view) {
        // One handler for every registered view; the same ids behave differently depending on
        // couponStatus.
        switch (view.getId()) {
            case R.id.btn_ser_save://确认提交


                // Mode 3 only saves the choices locally and closes, and the caller reads them from
                // preferences. Mode 5 saves the same values, then posts a purchase for the
                // existing order.
                if (couponStatus == 3) {
                    //判断还车  签车  有没有选择
                    if (isSelectService) {/*单选 判断签车是否输入*/
                        // With delivery chosen, name and address cannot both be empty; otherwise a
                        // toast asks for the delivery place and nothing is saved or closed.
                        String confirmShop = name + map_address;
                        if (TextUtils.isEmpty(confirmShop)) {
                            ToastUtil.showToast("请选择您的送车地点");
                            return;
                        }
                        SharedPreferencesUtils.saveBoolean(Add_TD_CouponActivity.this, "userInfo", "isSelectService", isSelectService);
                        SharedPreferencesUtils.saveString(Add_TD_CouponActivity.this, "userInfo", "shopName", name);
                        SharedPreferencesUtils.saveString(Add_TD_CouponActivity.this, "userInfo", "shopAddress", map_address);
                        // Longitude goes under the key with the Return suffix and latitude under
                        // the plain key, matching the reads in resetView.
                        SharedPreferencesUtils.saveString(Add_TD_CouponActivity.this, "userInfo", "shopsendtolngReturn", sendtolng);
                        SharedPreferencesUtils.saveString(Add_TD_CouponActivity.this, "userInfo", "shopsendtolat", sendtolat);
                        LogUtil.e("111111342", sendtolng);
                    } else {
                        SharedPreferencesUtils.saveBoolean(Add_TD_CouponActivity.this, "userInfo", "isSelectService", isSelectService);

                    }
                    if (isSelectServiceReturn) {
                        // Same check and save for the return place, using the Return-suffixed name
                        // and address and the opposite key pairing for coordinates.
                        String confirmShopReturn = nameReturn + map_address_Return;
                        if (TextUtils.isEmpty(confirmShopReturn)) {
                            ToastUtil.showToast("请选择您的还车地点");
                            return;
                        }
                        SharedPreferencesUtils.saveBoolean(Add_TD_CouponActivity.this, "userInfo", "isSelectServiceReturn", isSelectServiceReturn);
                        SharedPreferencesUtils.saveString(Add_TD_CouponActivity.this, "userInfo", "shopNameReturn", nameReturn);
                        SharedPreferencesUtils.saveString(Add_TD_CouponActivity.this, "userInfo", "shopAddressReturn", map_address_Return);
                        SharedPreferencesUtils.saveString(Add_TD_CouponActivity.this, "userInfo", "shopsendtolng", sendtolng_Return);
                        SharedPreferencesUtils.saveString(Add_TD_CouponActivity.this, "userInfo", "shopsendtolatReturn", sendtolat_Return);
                    } else {
                        SharedPreferencesUtils.saveBoolean(Add_TD_CouponActivity.this, "userInfo", "isSelectServiceReturn", isSelectServiceReturn);
                    }
                    // Serializes the chosen rows and stores the JSON for the caller before
                    // closing.
                    setServiceListStr();
                    SharedPreferencesUtils.saveString(Add_TD_CouponActivity.this, "userInfo", "serviceLists", serviceListsStr);
                    finish();
                } else if (couponStatus == 5) {
                    if (isSelectService) {/*单选 判断签车是否输入*/
                        String confirmShop = name + map_address;
                        if (TextUtils.isEmpty(confirmShop)) {
                            ToastUtil.showToast("请选择您的送车地点");
                            return;
                        }
                        SharedPreferencesUtils.saveBoolean(Add_TD_CouponActivity.this, "userInfo", "isSelectService", isSelectService);
                        SharedPreferencesUtils.saveString(Add_TD_CouponActivity.this, "userInfo", "shopName", name);
                        SharedPreferencesUtils.saveString(Add_TD_CouponActivity.this, "userInfo", "shopAddress", map_address);
                        SharedPreferencesUtils.saveString(Add_TD_CouponActivity.this, "userInfo", "shopsendtolngReturn", sendtolng);
                        SharedPreferencesUtils.saveString(Add_TD_CouponActivity.this, "userInfo", "shopsendtolat", sendtolat);
                        LogUtil.e("111111342", sendtolng);
                    } else {
                        SharedPreferencesUtils.saveBoolean(Add_TD_CouponActivity.this, "userInfo", "isSelectService", isSelectService);
                    }
                    if (isSelectServiceReturn) {
                        String confirmShopReturn = nameReturn + map_address_Return;
                        if (TextUtils.isEmpty(confirmShopReturn)) {
                            ToastUtil.showToast("请选择您的还车地点");
                            return;
                        }
                        SharedPreferencesUtils.saveBoolean(Add_TD_CouponActivity.this, "userInfo", "isSelectServiceReturn", isSelectServiceReturn);
                        SharedPreferencesUtils.saveString(Add_TD_CouponActivity.this, "userInfo", "shopNameReturn", nameReturn);
                        SharedPreferencesUtils.saveString(Add_TD_CouponActivity.this, "userInfo", "shopAddressReturn", map_address_Return);
                        SharedPreferencesUtils.saveString(Add_TD_CouponActivity.this, "userInfo", "shopsendtolng", sendtolng_Return);
                        SharedPreferencesUtils.saveString(Add_TD_CouponActivity.this, "userInfo", "shopsendtolatReturn", sendtolat_Return);
                    } else {
                        SharedPreferencesUtils.saveBoolean(Add_TD_CouponActivity.this, "userInfo", "isSelectServiceReturn", isSelectServiceReturn);
                    }
                    // setServiceListStr must run before postBuy. postBuy sets couponStatus to 11,
                    // after which the items would get stage "1" instead of "2".
                    setServiceListStr();
                    postBuy();
                }


                break;
            case R.id.btn_verify://优惠券   绑定
                // Both fields are captured for the later coupon check. The number is required; the
                // verify code may be empty.
                couponno = editTestCouponNum.getText().toString();
                verifycode = editTestCouponCode.getText().toString();
                KeybordUtils.closeKeybord(editTestCouponCode, Add_TD_CouponActivity.this);
                KeybordUtils.closeKeybord(editTestCouponNum, Add_TD_CouponActivity.this);

                if (TextUtils.isEmpty(editTestCouponNum.getText().toString())) {
                    ToastUtil.showToast(String.format("请%s", getResources().getString(R.string.test_drive_coupon_num_input)));
                    return;
                }
                Map<String, String> params = RequestParams.getRequestParams(this);
                params.put("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
                params.put("couponno", couponno);
                params.put("verifycode", verifycode);
                // On success, onSuccess case 1 either checks the coupon against the order or goes
                // back to the list.
                presenter.doPost(params, "service/base/api/m.member.coupon.bind.php");
                break;
            case R.id.image_test_back:
                finish();
                break;
            case R.id.image_test_coupon_code_clear:
                // Empties the field and resets the clear button to its inactive icon.
                editTestCouponCode.setText(null);
                imageTestCouponCodeClear.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_icon));
                break;
            case R.id.image_test_coupon_num_clear:
                editTestCouponNum.setText(null);
                imageTestCouponNumClear.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_icon));
                break;
            case R.id.text_test_right:
                // In mode 4 the right-hand button opens an empty bind form; in mode 2 it saves the
                // chosen coupon and closes.
                if (couponStatus == 4) {
                    couponStatus = 1;
                    editTestCouponCode.setText(null);
                    editTestCouponNum.setText(null);
                    resetView();
                } else if (couponStatus == 2) {//保存优惠券的状态
                    // No chosen row means no coupon, whatever isSelectCoupon held. Otherwise the
                    // number of the chosen row is saved for the caller and for resetView.
                    if (positonSelect < 0)
                        isSelectCoupon = false;
                    SharedPreferencesUtils.saveBoolean(this, "userInfo", "isCoupon", isSelectCoupon);
                    if (isSelectCoupon)
                        SharedPreferencesUtils.saveString(this, "userInfo", "numCoupon", couponlist.get(positonSelect).getCouponno());

                    finish();
                }
                break;

            case R.id.text_test_add_coup:/*优惠券列表添加数据*/
                // The header's add button works from either list mode and opens an empty bind
                // form.
                if (couponStatus == 4 || couponStatus == 2) {
                    couponStatus = 1;
                    editTestCouponCode.setText(null);
                    editTestCouponNum.setText(null);
                    resetView();
                }
                break;

        }
    }

    /**
     * Sends the chosen services for the existing order. couponStatus is set to 11 first, so
     * onSuccess closes the screen on success and showMsg restores the opening mode on failure.
     */
    private void postBuy() {
        couponStatus = 11;
        // Recomputes both flags from the booleans instead of relying on the values the row taps
        // left.
        pickuptype = isSelectService ? "2" : "1";
        returntype = isSelectServiceReturn ? "2" : "1";
        Map<String, String> params = RequestParams.getRequestParams(getApplicationContext());

        params.put("createuserid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        params.put("updateuserid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        params.put("orderid", refdocid);

        // Delivery fields, pickuptype included, are sent only when delivery is chosen; the same
        // applies to the return fields.
        if (TextUtils.equals(pickuptype, "2")) {

            sendtoname = name;
            sendtoaddress = map_address;


            params.put("pickuptype", pickuptype);
            params.put("sendtolng", sendtolng);
            params.put("sendtolat", sendtolat);
            params.put("sendtoaddress", sendtoaddress);
            params.put("sendtoname", sendtoname);
        }
        if (TextUtils.equals(returntype, "2")) {
            params.put("returnfromname", nameReturn);
            params.put("returnfromaddress", map_address_Return);
            params.put("returnfromlng", sendtolng_Return);
            params.put("returnfromlat", sendtolat_Return);
            params.put("returntype", returntype);
        }

        // JSON built by setServiceListStr just before this call.
        params.put("servicelist", serviceListsStr);
        LogUtil.e("1111111142", params);
        presenter.doPost(params, "service/deepdriving/api/m.order.service.buy.php");
    }


    /**
     * "1" means no delivery service and "2" means delivery wanted; the return flag below uses the
     * same values.
     */
    private String pickuptype = "1";//是否需要送车服务
    private String sendtoname = "";
    private String sendtoaddress = "";
    private String returntype = "1";//是否需要还车服务
    /**
     * Chosen items as ServiceBean: first filled from the incoming order by setOrder or
     * setServiceListStrInit, then rebuilt from the rows by setServiceListStr before saving.
     */
    private List<ServiceList.ServiceBean> serviceLists = new ArrayList<>();
    private String serviceListsStr = "";
    private String serviceListsStrTag = "";
    /**
     * Delivery place name, address and coordinates, set by the map search (614) or restored from
     * preferences; the Return fields hold the same for the return place (615).
     */
    private String name = "";
    private String map_address = "";
    private String sendtolng = "";
    private String sendtolat = "";
    private String nameReturn = "";
    private String map_address_Return = "";
    private String sendtolng_Return = "";
    private String sendtolat_Return = "";
    /**
     * Row last tapped in the service list; -1 until a tap.
     */
    private int selectPosition = -1;
    /**
     * Server items and their per-row UI state. setService keeps the two lists index-aligned, and
     * every lookup uses the same index in both.
     */
    private List<ServiceInfo.DataBean.ItemlistBean> itemlist = new ArrayList<>();
    private List<ServiceInfoSelect.ItemlistBean> mapService = new ArrayList<>();
    /**
     * Working quantity for the stepper and for setService; initCount is the default of 1.
     */
    private int newCount = 0;
    private int initCount = 1;

    /**
     * Rebuilds serviceLists from the chosen rows and serializes it into serviceListsStr. seqid
     * numbers the chosen items from 0 in row order, so unchosen rows leave no gaps.
     */
    private void setServiceListStr() {
        serviceLists.clear();
        for (int i = 0; i < mapService.size(); i++) {

            if (mapService.get(i).isSelect()) {
                ServiceList.ServiceBean serviceBean = new ServiceList.ServiceBean();
                int ccs = serviceLists.size();
                // Amount and payamount are unit price times quantity, written as a double.
                // Example: price "50" with count 3 gives "150.0".
                serviceBean.setAmount(String.valueOf(StringUtil.toDouble(itemlist.get(i).getPrice()) * mapService.get(i).getCount()));//total price
                serviceBean.setSeqid(String.valueOf(ccs));
                serviceBean.setItemtype("66");//type
                // Delivery and return rows are named by item name; other rows by their price
                // title.
                if (itemlist.get(i).getItemtype().equals("13") || itemlist.get(i).getItemtype().equals("14")) {
                    serviceBean.setItemtypenm(itemlist.get(i).getItemname());
                } else {
                    serviceBean.setItemtypenm(itemlist.get(i).getPricetitle());
                }
                // Stage "2" marks items added to an existing order in mode 5; stage "1" marks a
                // new booking.
                if (couponStatus == 5) {
                    serviceBean.setStage("2");
                } else {
                    serviceBean.setStage("1");
                }
                serviceBean.setRefprice(itemlist.get(i).getRefprice());
                serviceBean.setPrice(itemlist.get(i).getPrice());
                // The item id is sent as itemcode, the same pair setService compares when marking
                // rows.
                serviceBean.setItemcode(itemlist.get(i).getItemid());
                serviceBean.setQuantity(String.valueOf(mapService.get(i).getCount()));
                serviceBean.setPayamount(String.valueOf(StringUtil.toDouble(itemlist.get(i).getPrice()) * mapService.get(i).getCount()));
                serviceLists.add(ccs, serviceBean);
            }
        }

        serviceListsStr = CommonUtil.toJsonString(new Gson(), serviceLists);

    }





    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen can return no intent, and then nothing changes.
        if (data == null) {
            return;
        }
        if (requestCode == 614) {

            // A result without a place name is ignored and the previous delivery address stays.
            if (TextUtils.isEmpty(data.getStringExtra("name"))) {
                return;
            }
            map_address = data.getStringExtra("map_address");
            // Coordinates arrive as doubles and are kept as text; a missing value becomes "0.0".
            sendtolng = String.valueOf(data.getDoubleExtra("sendtolng", 0));
            sendtolat = String.valueOf(data.getDoubleExtra("sendtolat", 0));
            name = data.getStringExtra("name");
            LogUtil.e("111111342w", sendtolng);
            // The address appears under the row tapped last, taken from selectPosition.
            mapService.get(selectPosition).setSmallDes(map_address);
            serviceAdapter.notifyDataSetChanged();
        }
        if (requestCode == 615) {

            // Same handling for the return address, shown under the same tapped row.
            if (TextUtils.isEmpty(data.getStringExtra("name"))) {
                return;
            }
            map_address_Return = data.getStringExtra("map_address");
            sendtolng_Return = String.valueOf(data.getDoubleExtra("sendtolng", 0));
            sendtolat_Return = String.valueOf(data.getDoubleExtra("sendtolat", 0));
            nameReturn = data.getStringExtra("name");
            mapService.get(selectPosition).setSmallDes(map_address_Return);
            serviceAdapter.notifyDataSetChanged();

            LogUtil.e("111111342w", sendtolat_Return);
        }

        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                // 扫码结果在 extras 中
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {

                    String result = bundle.getString(CodeUtils.RESULT_STRING);

                    // Only codes carrying a qrdata parameter are posted, and only the part after
                    // the marker is sent. Example: "xyz?qrdata=ABC" becomes "ABC". Any other
                    // content is shown in a toast.
                    if (result.contains("?qrdata=")) {
                        String value = result.substring(result.indexOf("?qrdata="));
                        LogUtil.e("111111", value);
                        String trim = value.replace("?qrdata=", "");
                        LogUtil.e("111111", trim);
                        postScan(trim);
                    } else {
                        ToastUtil.showToast("二维码扫描的结果：" + result);
                    }

                } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                    // The scanner reported that it could not decode the image.
                    Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }


        }

    }

    @Override
    public void finish() {
        super.finish();
    }


    private int isok = -1;

    /**
     * Routes each reply by postMode first, then by couponStatus, because the presenter sends every
     * reply here without naming the request.
     */
    @Override
    public void onSuccess(BaseModel baseModel) {//添加优惠券  提交验证  优惠券列表




        CommonUtil util = new CommonUtil();
        Gson gson = new Gson();
        LogUtil.e("1111111142", baseModel);

        if (postMode == 3) {
            postMode = 1;
            resetView();
        } else {
            switch (couponStatus) {
                // A bind succeeded. If the screen opened in bind mode it moves on to the coupon
                // pick (2); otherwise it goes back to the opening mode. Mode 2 then checks the new
                // coupon against the order, and mode 4 just reloads the list.
                case 1:
                    if (couponStatusNew == 1) {
                        couponStatus = 2;
                    } else {
                        couponStatus = couponStatusNew;
                    }
                    if (couponStatus == 2) {
                        checkCoupon();
                    } else if (couponStatus == 4) {
                        resetView();
                    }
                    break;
                case 2://优惠券列表
                    try {
                        couponlist.clear();
                        // Parses the coupon list from the reply's data object.
                        TestCuoponInfo testCuoponInfo = gson.fromJson(util.getObjectStr(gson, baseModel), TestCuoponInfo.class);
                        couponlist.addAll(testCuoponInfo.getData().getCouponlist());
                        // The right-hand save button appears only when the caller passed attached
                        // coupons or a check has added one.
                        if (couponNoList.size() > 0) {
                            textTestRight.setVisibility(View.VISIBLE);
                        } else {
                            textTestRight.setVisibility(View.GONE);
                        }
                        // Reorders before the selection is rebuilt, since positonSelect is found
                        // by coupon number in the reordered list.
                        setCouponListData();

                        BrandAndAddreInfo.setSelect(positonSelect, couponlist.size(), mapSelect);

                        adapter.notifyDataSetChanged();
                        if (action == 2) {
                            rxcTestCoupon.refreshComplete();
                        }
                        // An empty list shows the header's empty-state line and the add button.
                        if (couponlist.size() < 1) {

                            headView.findViewById(R.id.line_test_coup_head).setVisibility(View.VISIBLE);
                            headView.findViewById(R.id.text_test_add_coup).setOnClickListener(this);
                            headView.findViewById(R.id.text_test_add_coup).setVisibility(View.VISIBLE);
                            headView.findViewById(R.id.text_test_add_coup).setOnClickListener(this);


                        } else {
                            headView.findViewById(R.id.line_test_coup_head).setVisibility(View.GONE);

                        }
                    } catch (Exception e) {
                        // If the reply fails to parse, the view still redraws and the refresh
                        // spinner stops; the list was already cleared at the top of the block.
                        adapter.notifyDataSetChanged();
                        if (action == 2) {
                            rxcTestCoupon.refreshComplete();
                        }
                    }
                    break;

                case 3:/*所需服务*/
                    // Replaces the items and rebuilds mapService to the same length.
                    itemlist.clear();
                    ServiceInfo serviceInfo = gson.fromJson(util.getObjectStr(gson, baseModel), ServiceInfo.class);
                    itemlist.addAll(serviceInfo.getData().getItemlist());
                    setService();

                    break;
                case 4:/*优惠券列表*/
                    try {
                        couponlist.clear();
                        // Same parsing as mode 2, except that setCouponListData moves every usable
                        // coupon to the top.
                        TestCuoponInfo testCuoponInfo = gson.fromJson(util.getObjectStr(gson, baseModel), TestCuoponInfo.class);
                        couponlist.addAll(testCuoponInfo.getData().getCouponlist());
                        if (couponNoList.size() > 0) {
                            textTestRight.setVisibility(View.VISIBLE);
                        } else {
                            textTestRight.setVisibility(View.GONE);
                        }
                        setCouponListData();

                        BrandAndAddreInfo.setSelect(positonSelect, couponlist.size(), mapSelect);

                        adapter.notifyDataSetChanged();
                        if (action == 2) {
                            rxcTestCoupon.refreshComplete();
                        }
                        if (couponlist.size() < 1) {

                            headView.findViewById(R.id.line_test_coup_head).setVisibility(View.VISIBLE);
                            headView.findViewById(R.id.text_test_add_coup).setOnClickListener(this);
                            headView.findViewById(R.id.text_test_add_coup).setVisibility(View.VISIBLE);
                            headView.findViewById(R.id.text_test_add_coup).setOnClickListener(this);


                        } else {
                            headView.findViewById(R.id.line_test_coup_head).setVisibility(View.GONE);

                        }
                    } catch (Exception e) {
                        adapter.notifyDataSetChanged();
                        if (action == 2) {
                            rxcTestCoupon.refreshComplete();
                        }
                    }
                    break;
                case 5:/*已经选择的服务*/
                    itemlist.clear();
                    ServiceInfo serviceInfo1 = gson.fromJson(util.getObjectStr(gson, baseModel), ServiceInfo.class);
                    itemlist.addAll(serviceInfo1.getData().getItemlist());
                    setService();
                    break;

                // Purchase accepted; close the screen.
                case 11:
                    finish();
                    break;
                // Coupon check reply: the mode goes back to the pick list. A coupon the server
                // accepts (isok 1) is added to couponNoList, so the reload puts it at the top.
                case 9:
                    couponStatus = 2;
                    CheckCouponInfo checkCouponInfo = gson.fromJson(util.getObjectStr(gson, baseModel), CheckCouponInfo.class);

                    if (checkCouponInfo.getData().getIsok() == 1) {
                        couponNoList.add(checkCouponInfo.getData().getCoupon().getCouponno());
                    }

                    resetView();
                    break;
                default:
                    break;

            }
        }


    }

    /**
     * Builds one ServiceInfoSelect row per server item, in the same order. Delivery and return
     * rows take their state from the saved flags and show name plus address. Other rows are chosen
     * when their id matches an item code in serviceLists and take that item's quantity.
     */
    private void setService() {
        mapService.clear();
        for (int i = 0; i < itemlist.size(); i++) {
            // Each row starts at count 1 unless a matching item supplies a quantity.
            newCount = initCount;
            ServiceInfoSelect.ItemlistBean itemlistBean = new ServiceInfoSelect.ItemlistBean();
            if (StringUtil.toInt(itemlist.get(i).getItemtype()) == 13 && isSelectService) {
                itemlistBean.setSelect(true);
                itemlistBean.setSmallDes(name + map_address);
            } else if (StringUtil.toInt(itemlist.get(i).getItemtype()) == 14 && isSelectServiceReturn) {
                itemlistBean.setSelect(true);
                itemlistBean.setSmallDes(nameReturn + map_address_Return);
            } else {
                itemlistBean.setSmallDes("");

                int cou = 0;
                for (int j = 0; j < serviceLists.size(); j++) {
                    // Codes are compared as numbers, so "7" and "7.0" match. Example: serviceLists
                    // holds codes 5 and 9 and this item has id 9; the loop breaks at j 1 with cou
                    // 1 and the row is chosen.
                    if (StringUtil.toDouble(serviceLists.get(j).getItemcode()) == StringUtil.toDouble(itemlist.get(i).getItemid())) {
                        itemlistBean.setSelect(true);
                        newCount = StringUtil.toInt(StringUtil.splitZero(serviceLists.get(j).getQuantity()));
                        break;
                    }
                    ++cou;
                }
                // cou reaches the list size only when no code matched, so the row is unchosen.
                // With an empty serviceLists the row keeps its default state.
                if (serviceLists.size() > 0 && serviceLists.size() == cou) {
                    itemlistBean.setSelect(false);
                }
            }
            itemlistBean.setCount(newCount);
            mapService.add(i, itemlistBean);
        }

        serviceAdapter.notifyDataSetChanged();

    }


    /**
     * Asks the server whether the coupon just bound can be used for this order. Setting
     * couponStatus to 9 routes the reply to onSuccess case 9.
     */
    private void checkCoupon() {
        couponStatus = 9;
        Map<String, String> params = RequestParams.getRequestParams(this);
        params.put("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        params.put("storeid", storeid);
        params.put("couponno", couponno);
        params.put("verifycode", verifycode);
        params.put("orderdate", orderdate);
        // Business type is fixed at "4" for this check.
        params.put("businesstype", businesstype);
        params.put("reservedays", reservedays);
        params.put("carid", carid);
        presenter.doPost(params, "service/deepdriving/api/m.order.coupon.verify.php");


    }



    //添加 优惠券列表数据 : 可用优惠券   无用可用优惠券
    private List<TestCuoponInfo.DataBean.CouponlistBean> couponlist = new ArrayList<>();
    /**
     * Working partitions for setCouponListData: New holds coupons moved to the top, Old holds the
     * rest. couponlistNew is also handed to the adapter.
     */
    private List<TestCuoponInfo.DataBean.CouponlistBean> couponlistOld = new ArrayList<>();
    private List<TestCuoponInfo.DataBean.CouponlistBean> couponlistNew = new ArrayList<>();

    /**
     * Whether a coupon is chosen; saved as isCoupon by the mode-2 save button.
     */
    private boolean isSelectCoupon = false;
    /**
     * Index of the chosen coupon in couponlist, or -1 when none is chosen.
     */
    private int positonSelect = -1;
    /**
     * Number of the coupon chosen earlier, read from preferences, used to find its row after
     * reordering.
     */
    private String selectCpouponno = "";
    /**
     * Raw semicolon-separated coupon numbers from the intent, split into couponNoList in mode 2.
     */
    private String couponNo = "";


    /**
     * Reorders couponlist into two groups, the coupons placed in couponlistNew first and then the
     * rest, and finds the saved choice in the new order.
     */
    private void setCouponListData() {


        couponlistNew.clear();
        couponlistOld.clear();


        int vvv = 0;
        for (int i = 0; i < couponlist.size(); i++) {
            // Status "1" marks a coupon this list treats as usable; every other status goes to the
            // bottom.
            if (TextUtils.equals(couponlist.get(i).getStatus(), "1")) {/*可用的优惠券*/
                if (couponStatus == 2) {

                    // In mode 2 a usable coupon goes to the top only if its number is in
                    // couponNoList. vvv counts matches, and once every listed number has matched,
                    // the remaining coupons skip the search and go to the bottom.
                    if (couponNoList.size() > 0 && vvv < couponNoList.size()) {
                        boolean isAdd = false;
                        for (int j = 0; j < couponNoList.size(); j++) {
                            if (TextUtils.equals(couponlist.get(i).getCouponno(), couponNoList.get(j))) {
                                isAdd = true;
                                couponlistNew.add(couponlistNew.size(), couponlist.get(i));
                                vvv++;
                                // Setting j to the size ends the inner loop after the first match.
                                j = couponNoList.size();

                            }
                        }
                        if (!isAdd) {
                            couponlistOld.add(couponlistOld.size(), couponlist.get(i));
                        }
                    } else {
                        couponlistOld.add(couponlistOld.size(), couponlist.get(i));
                    }

                } else if (couponStatus == 4) {
                    // In mode 4 every usable coupon goes to the top.
                    couponlistNew.add(couponlistNew.size(), couponlist.get(i));
                }

            } else {
                couponlistOld.add(couponlistOld.size(), couponlist.get(i));

            }
        }


        // Example: A usable, B not, C usable, with couponNoList [C] in mode 2. New is [C], Old is
        // [A, B], and couponlist becomes [C, A, B]; a saved number A then sets positonSelect to 1.
        // If no row matches, positonSelect keeps its previous value.
        couponlist.clear();
        for (int j = 0; j < couponlistNew.size() + couponlistOld.size(); j++) {
            if (j < couponlistNew.size()) {
                couponlist.add(j, couponlistNew.get(j));
            } else {
                couponlist.add(j, couponlistOld.get(j - couponlistNew.size()));
            }

            if (TextUtils.equals(selectCpouponno, couponlist.get(j).getCouponno())) {
                positonSelect = j;
            }
        }

    }

    /**
     * Numbers of coupons attached to the order: parsed from the couponNo extra and extended by
     * successful coupon checks.
     */
    private List<String> couponNoList = new ArrayList<>();
    /**
     * Parsed order lines, OrderDetailsBeen for mode 5 and PriceInfo for mode 3, used only to fill
     * serviceLists.
     */
    private List<OrderDetailsBeen.Orderdetaillist> dataList = new ArrayList<>();
    private List<PriceInfo.DataBean.OrderdetaillistBean> orderdetaillistBeanList = new ArrayList<>();

    /**
     * Handles failed replies. A failed purchase (11) goes back to the opening mode so the user can
     * try again. Code 5 opens the login screen instead of a toast, and an empty message shows the
     * bare code.
     */
    @Override
    public void showMsg(int code, String msg) {
        if (couponStatus == 11) {
            couponStatus = couponStatusNew;
        }
        if (!TextUtils.isEmpty(msg)) {
            LogUtil.e("11111142", msg);
            if (code == 5) {
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
            } else
                ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(code + "");
        }
    }


    /**
     * Order context from the intent, sent by checkCoupon.
     */
    private String storeid = "";
    private String ordertype = "1";
    private String orderdate = "";
    private String businesstype = "4";
    private String reservedays = "";
    private String carid = "";


    /**
     * Pull-to-refresh reloads the coupon list. Action 2 makes onSuccess stop the spinner, and the
     * reply is parsed under the current couponStatus.
     */
    @Override
    public void onRefresh() {
        action = 2;
        Map<String, String> params = RequestParams.getRequestParams(this);
        params.put("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        presenter.doPost(params, "service/base/api/m.member.coupon.list.php");
        LogUtil.e("111111", action);
    }

    /**
     * Loading more is turned off on both lists in initxrc, so there is nothing to load here.
     */
    @Override
    public void onLoadMore() {
    }
}
