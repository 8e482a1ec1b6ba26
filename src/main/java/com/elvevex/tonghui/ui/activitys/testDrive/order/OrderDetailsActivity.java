/*
 * Shows one test-drive order: it fetches the order by id, copies the reply into many fields, fills
 * the screen, and sends the action button to signing, payment, deposit or review screens according
 * to the order status. Three POST requests share one presenter, and the postMode field tells
 * onSuccess which reply it is handling, so each request method sets postMode before posting.
 * Launches that may change the order set isReset first, and onResume reloads when it sees that
 * flag. fillData runs after each load and rebuilds the banner, images, navigation sheet and
 * installed-map list. A scroll listener fades the toolbar in as the header scrolls away.
 */
package com.elvevex.tonghui.ui.activitys.testDrive.order;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.DataStateBeen;
import com.elvevex.tonghui.model.entity.OrderDetailsBeen;
import com.elvevex.tonghui.model.entity.PayDetailListInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.AddReferrerActivity;
import com.elvevex.tonghui.ui.activitys.driver_info.DriverInfoModifyActivity;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.sign.ContractActivity;
import com.elvevex.tonghui.ui.activitys.sign.SignVerActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.CommentActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.PayDepositActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.pay.Check_PayActivity2;
import com.elvevex.tonghui.ui.activitys.testDrive.pay.PriceActivity;
import com.elvevex.tonghui.ui.adapter.MapListAdapter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.AppUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.GPSUtil;
import com.elvevex.tonghui.utils.GetWeekByDateStrUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.StringFormat;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.widget.BottomSheetPop;
import com.elvevex.tonghui.widget.CommomDialog;
import com.elvevex.tonghui.widget.GlideImageLoader;
import com.elvevex.tonghui.widget.GlideRoundTransform;
import com.elvevex.tonghui.widget.ObservableScrollView;
import com.elvevex.tonghui.widget.StarBar;
import com.elvevex.tonghui.widget.wheelUtil.DateUtils;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends AppCompatActivity implements View.OnClickListener, AppView {

    /**
     * Views below are bound by ButterKnife in onCreate; they are null until bind runs, so no
     * method may touch them earlier.
     */
    @BindView(R.id.tv_order_detail_orderstate)
    TextView tvOrderDetailOrderstate;
    @BindView(R.id.tv_order_detail_style)
    TextView tvOrderDetailStyle;
    @BindView(R.id.tv_order_detail_brandnm_seriesnm)
    TextView tvOrderDetailBrandnmSeriesnm;
    @BindView(R.id.tv_order_detail_storenm)
    TextView tvOrderDetailStorenm;
    @BindView(R.id.iv_order_detail_storelogo)
    CircleImageView ivOrderDetailStorelogo;
    @BindView(R.id.tv_order_detail_business_time)
    TextView tvOrderDetailBusinessTime;
    @BindView(R.id.tv_order_detail_takecar_time)
    TextView tvOrderDetailTakecarTime;
    @BindView(R.id.tv_order_detail_takecar_data)
    TextView tvOrderDetailTakecarData;
    @BindView(R.id.tv_order_detail_backcar_time)
    TextView tvOrderDetailBackcarTime;
    @BindView(R.id.tv_order_detail_backcar_data)
    TextView tvOrderDetailBackcarData;
    @BindView(R.id.tv_order_detail_storeaddress)
    TextView tvOrderDetailStoreaddress;
    @BindView(R.id.ll_order_state)
    LinearLayout llOrderState;
    @BindView(R.id.tv_order_detail_orderno)
    TextView tvOrderDetailOrderno;
    @BindView(R.id.tv_order_detail_testdrivecost)
    TextView tvOrderDetailTestdrivecost;
    @BindView(R.id.tv_order_detail_extra_service)
    TextView tvOrderDetailExtraService;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.bt_order_detail_car_state)
    Button btOrderDetailCarState;
    @BindView(R.id.iv_car_title_lift)
    ImageView ivBack;
    @BindView(R.id.iv_order_detail_car)
    ImageView ivOrderDetailCar;
    @BindView(R.id.lv_header)
    RelativeLayout lvHeader;
    @BindView(R.id.iv_ordre_detail_map)
    ImageView ivMapCarDetails;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_car_title_name)
    TextView tvCarTitleName;
    @BindView(R.id.tv_order_detail_user_info)
    TextView tvOrderDetailUserInfo;
    @BindView(R.id.iv_car_title_right)
    ImageView ivCarTitleRight;
    @BindView(R.id.tv_take_car_num)
    TextView tvTakeCarNum;
    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;
    @BindView(R.id.bt_order_cancellat)
    Button btOrderCancellat;
    @BindView(R.id.btn_reset_pay_order)
    Button btnResetPayOrder;
    @BindView(R.id.ll_eset_pay_order)
    RelativeLayout llEsetPayOrder;
    @BindView(R.id.ll_check_car_list)
    LinearLayout llCheckCarList;
    @BindView(R.id.ll_order_detail_bailstate)
    LinearLayout llOrderDetailBailstate;//点击查看保证金状态
    @BindView(R.id.ll_order_detail_extra_service)
    LinearLayout llOrderDetailExtraService;//点击查看增值服务
    @BindView(R.id.ll_sjfy)
    RelativeLayout llSjfy;//点击查看实际费用
    @BindView(R.id.content)
    LinearLayout content;//整个
    @BindView(R.id.ll_take_car_num)
    LinearLayout llTakeCarNum;
    @BindView(R.id.text_re_add)
    TextView textReAdd;//转介人信息
    @BindView(R.id.ll_re_add)
    RelativeLayout ll_re_add;//转介人
    /**
     * Status bar height in pixels, read in onAttachedToWindow; it stays -1 when the platform
     * dimension is missing.
     */
    private int statusBarHeight1;//状态栏高度
    /**
     * Sends every request; replies come back through onSuccess or showMsg of this AppView.
     */
    private AppPresenter presenter;
    /**
     * Rating dialog built by show; set to null whenever it is dismissed, so the next show builds a
     * fresh one.
     */
    private Dialog dialog;
    private StarBar order_star_evaluate;
    private TextView text_dialog_title;
    private ImageView image_photo_show;
    private ImageView image_car_buy;
    private ImageView image_car_buy_no;
    private LinearLayout line_want_car;
    /**
     * Intent extra key for the order id, both when reading it here and when passing it to child
     * screens.
     */
    public static final String ORDERID = "orderid";
    private String tripstatus = "";
    /**
     * Order status code from the last load; -1 until the first reply, and -1 matches no branch in
     * onClick.
     */
    private int status = -1;
    private String statusnm = "";
    private String brandnm = "";
    private String seriesnm = "";
    private String typenm = "";
    private String storename = "";
    private String pstorelogo = "";
    private String planpickuptime = "";
    private String planreturntime = "";
    private String returnlocation = "";
    private String Spstorelongitude = "";
    private String pstorelatitude = "";
    private String bond1status = "";
    private List<OrderDetailsBeen.Materiallist> materiallist = new ArrayList<>();
    private ArrayList<String> urlarrayList = new ArrayList<>();
    private String orderno = "";
    private String pservicetimefrom = "";
    private String pservicetimeto = "";
    private String baseimgurl = "";
    private String planpickupMonth = "";
    private String planpickupDay = "";
    private String planpickupHM = "";
    private String planreturnMonth = "";
    private String planreturnDay = "";
    private String planreturnHM = "";
    private String dayprice = "";
    private String returntypenm = "";
    private String rstorelogo = "";
    private String pickupcode = "";
    /**
     * Order id from the launching intent; it is cast to String for every request and extra, so the
     * caller must pass a String or the cast throws ClassCastException.
     */
    private Serializable orderid = null;
    private String oldupdatetime = "";
    private String planpickupWeek = "";
    private String planreturnWeek = "";
    private String talpayamount = "";
    private String totalbaseamount = "";
    private String bond1 = "";
    private String bond2status = "";
    private String bond2 = "";
    private String amount = "";
    private String sendtoaddress = "";
    private String returnfromaddress = "";
    private String returnfromlng = "";
    private String returnfromlat = "";
    private String sendtolng = "";
    private String sendtolat = "";
    private String pickuptype = "";
    private String returntype = "";
    private String itemtype = "";
    private String itemname = "";
    private String bond1paymethodnm = "";
    private int btstatus = -1;
    private String reservedays = "";
    private String servicefee = "";
    private String refservicefee = "";
    private String totaldiscount = "";
    private String pickuptypenm = "";
    private String returncarstatus = "";
    private String linkurl1 = "";
    private String carcode = "";
    private String photo = "";
    private String updatetime = "";
    private String returnbaseamount = "";
    private String userid = "";
    private String coupondiscount = "";
    private String pickuplocation = "";
    private String bond1returnstatus = "";
    private String bond2returnstatus = "";
    private BottomSheetPop mBottomSheetPop;
    private View mapSheetView, viewMap;
    private View mGaodeBtn;
    private View mTencentBtn;
    private View mBaiduBtn;
    private View mCancel2Btn;
    /**
     * Set before starting a screen that may change the order; onResume clears it and reloads once.
     */
    private boolean isReset = false;
    /**
     * Parsed order from the last load; null until the first successful reply.
     */
    private OrderDetailsBeen.Data data = null;
    /**
     * Selects how onSuccess reads the next reply: 1 order load, 2 rating post, 3 cancel. Each
     * request method sets it just before posting.
     */
    private int postMode = 1;
    private int bestsignstatus = 0;
    /**
     * Raw JSON of the last order reply, passed unchanged to the fee, device and driver-info
     * screens.
     */
    private String dataBean = "";
    private String commentflag = "";
    private List<OrderDetailsBeen.Orderdetaillist> orderdetaillist = new ArrayList<>();
    private String refereephone = "";
    private String refereename = "";
    private String couponno = "";
    private String plantime = "";
    private String name = "";
    private String codeId = "";
    /**
     * 地图导航
     */
    private RecyclerView xrc_map;
    private List<String> mapList = new ArrayList<>();//  1高、2谷、3度、4腾
    private MapListAdapter mapListAdapter;
    private Dialog dialogMap;
    private String phone = "400-000-0000";
    private String phoneMem = "";
    private boolean isAgree = false;
    private String servicestars = "";
    private String carstars = "";
    private String drivestars = "";
    private String contentCommtent = "";
    private String buyflg = "";
    /**
     * Cancel type sent by cancellatOrder; it is never reassigned in this class.
     */
    private String canceltype = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.transparencyBar(this);
        // Registers with the app's activity list; onDestroy removes it again.
        ActivityManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_order_details);
        // Order matters: bind must come before initView, which registers listeners on bound views
        // and then starts the first load.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().killActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, but isReset starts false, so the first load
        // comes only from initView.
        if (isReset) {
            isReset = false;
            initData();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        statusBarHeight1 = -1;
        // Looks up the platform status_bar_height dimension by name; an id of 0 means it is
        // absent.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        // Reads the header and title dimensions once and registers the scroll listener that fades
        // the toolbar.
        toolbarGradual();
        // Returning true consumes every touch that reaches the state bar itself, so taps on its
        // empty areas do not fall through to views beneath it.
        llOrderState.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    private void initView() {
        ivCarTitleRight.setImageResource(R.drawable.cell_white);
        presenter = new AppPresenter(this, this);
        ivMapCarDetails.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvTakeCarNum.setOnClickListener(this);
        btnResetPayOrder.setOnClickListener(this);
        btOrderCancellat.setOnClickListener(this);
        // Read before initData, which sends this id.
        orderid = getIntent().getSerializableExtra(ORDERID);
        llSjfy.setOnClickListener(this);
        llOrderDetailExtraService.setOnClickListener(this);
        llTakeCarNum.setOnClickListener(this);
        llOrderDetailBailstate.setOnClickListener(this);
        llCheckCarList.setOnClickListener(this);
        // The driver-info entry is hidden and gets no click listener here.
        tvOrderDetailUserInfo.setVisibility(View.GONE);
        ivCarTitleRight.setOnClickListener(this);
        ll_re_add.setOnClickListener(this);
        initData();
    }

    private void initData() {
        // Must be set before doPost so onSuccess parses the reply as an order.
        postMode = 1;
        Map<String, String> map = RequestParams.getRequestParams(getApplicationContext());
        // The stored member id is kept in userid and also sent as memberid; an empty default goes
        // out when nothing is stored.
        userid = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        map.put("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        map.put("orderid", (String) orderid);
        presenter.doPost(map, "service/deepdriving/api/m.order.get.php");
    }

    @Override
    public void onSuccess(BaseModel model) {
        Gson gson = new Gson();
        CommonUtil commonUtil = new CommonUtil();
        LogUtil.e("111111143", model);
        // Branches on the mode of the most recent request; a reply is read with whatever postMode
        // holds when it arrives.
        switch (postMode) {
            case 1:
                // Serializes the reply payload back to JSON and parses it as an order; getData
                // must be non-null or the following lines throw.
                OrderDetailsBeen orderDetailsBean = gson.fromJson(commonUtil.getObjectStr(gson, model), OrderDetailsBeen.class);
                data = orderDetailsBean.getData();
                status = data.getStatus();
                dataBean = commonUtil.getObjectStr(gson, model);
                bestsignstatus = data.getBestsignstatus();
                // Both lists are cleared before refilling so a reload replaces rather than
                // appends.
                materiallist.clear();
                materiallist.addAll(data.getMateriallist());
                oldupdatetime = data.getUpdatetime();
                orderdetaillist.clear();
                orderdetaillist.addAll(data.getOrderdetaillist());
                brandnm = data.getBrandnm();
                seriesnm = data.getSeriesnm();
                typenm = data.getTypenm();
                storename = data.getStorename();
                pservicetimefrom = data.getPservicetimefrom();
                pservicetimeto = data.getPservicetimeto();
                pstorelogo = data.getPstorelogo();
                planpickuptime = data.getPlanpickuptime();
                // Spaces are removed first, so a time in yyyy-MM-dd HH:mm form becomes
                // yyyy-MM-ddHH:mm; indices 5-7 give MM, 8-10 give dd and 10-15 give HH:mm. A
                // shorter string throws StringIndexOutOfBoundsException.
                String pickupTime = planpickuptime.replace(" ", "");
                planpickupMonth = pickupTime.substring(5, 7);
                planpickupDay = pickupTime.substring(8, 10);
                planpickupHM = pickupTime.substring(10, 15);
                planpickupWeek = GetWeekByDateStrUtil.getWeekByDateStr(planpickuptime);
                planreturntime = data.getPlanreturntime();
                // Same slicing as for the pickup time.
                String returnTime = planreturntime.replace(" ", "");
                planreturnMonth = returnTime.substring(5, 7);
                planreturnDay = returnTime.substring(8, 10);
                planreturnHM = returnTime.substring(10, 15);
                planreturnWeek = GetWeekByDateStrUtil.getWeekByDateStr(planreturntime);
                // Pickup location fills the address row; delivery and return coordinates feed the
                // added-service screen; store coordinates feed the map image and navigation.
                pickuplocation = data.getPickuplocation();
                sendtoaddress = data.getSendtoaddress();
                sendtolng = data.getSendtolng();
                returnfromaddress = data.getReturnfromaddress();
                returnfromlat = data.getReturnfromlat();
                returnfromlng = data.getReturnfromlng();
                sendtolat = data.getSendtolat();
                pstorelatitude = data.getPstorelatitude();
                Spstorelongitude = data.getPstorelongitude();
                // Member name, phone and id number are kept for the signing screens.
                name = data.getMembername();
                phoneMem = data.getPhone();
                codeId = data.getVipidno();
                statusnm = data.getStatusnm();
                orderno = data.getOrderno();
                rstorelogo = data.getRstorelogo();
                // Display amounts go through StringFormat.fmtMicrometer; the payment intents read
                // the raw values from data instead.
                dayprice = StringFormat.fmtMicrometer(String.valueOf(data.getDayprice()));
                returntypenm = data.getReturntypenm();
                pickupcode = data.getPickupcode();
                bond1status = data.getBond1status();
                talpayamount = StringFormat.fmtMicrometer(data.getTotalpayamount());
                totalbaseamount = StringFormat.fmtMicrometer(data.getTotalbaseamount());
                bond1status = data.getBond1status();
                data.getBond1statusnm();
                bond1returnstatus = data.getBond1returnstatus();
                bond2returnstatus = data.getBond2returnstatus();
                bond1 = StringFormat.fmtMicrometer(data.getBond1());
                bond2status = data.getBond2status();
                bond2 = StringFormat.fmtMicrometer(data.getBond2());
                bond1paymethodnm = data.getBond1paymethodnm();
                reservedays = String.valueOf(data.getReservedays());
                servicefee = data.getServicefee();
                refservicefee = data.getServicefee();
                totaldiscount = StringFormat.fmtMicrometer(data.getTotaldiscount());
                pickuptype = data.getPickuptype();
                returntype = data.getReturntype();
                pickuptypenm = data.getPickuptypenm();
                updatetime = data.getUpdatetime();
                returnbaseamount = data.getReturnbaseamount();
                coupondiscount = StringFormat.fmtMicrometer(String.valueOf(data.getCoupondiscount()));
                refereename = data.getRefereename();
                refereephone = data.getRefereephone();
                commentflag = data.getCommentflag();
                refereename = data.getRefereename();
                refereephone = data.getRefereephone();
                // Only the first comment is kept, and only when one exists; otherwise the rating
                // fields keep their earlier values.
                if (data.getCommentlist() != null && data.getCommentlist().size() > 0) {
                    carstars = data.getCommentlist().get(0).getCarstars();
                    drivestars = data.getCommentlist().get(0).getDrivestars();
                    servicestars = data.getCommentlist().get(0).getServicestars();
                    contentCommtent = data.getCommentlist().get(0).getContent();
                    buyflg = data.getCommentlist().get(0).getBuyflg();
                }
                LogUtil.e("111111142", status);
                LogUtil.e("111111142", commentflag);
                // Listed statuses show the action bar; the action button starts hidden and each
                // block below may relabel and reveal it. For example status 30 shows the pay
                // button and the cancel button, while status 81 shows only the review button.
                if (status == 10 || status == 20 || status == 21 || status == 30 || status == 31 || status == 40
                        || status == 41 || status == 42 || status == 50 || status == 51 || status == 52 || status == 53
                        || status == 80 || status == 81 || status == 89) {
                    llEsetPayOrder.setVisibility(View.VISIBLE);
                    btOrderCancellat.setVisibility(View.GONE);
                    llOrderState.setVisibility(View.VISIBLE);
                    btnResetPayOrder.setVisibility(View.GONE);
                    if (this.status == 21) {
                        btnResetPayOrder.setVisibility(View.VISIBLE);
                        btnResetPayOrder.setText("在线签约");
                    }
                    if (this.status == 30) {
                        btnResetPayOrder.setVisibility(View.VISIBLE);
                        btnResetPayOrder.setText("支付试驾金");
                    }
                    if (this.status == 41) {
                        btnResetPayOrder.setText("支付押金");
                        btnResetPayOrder.setVisibility(View.VISIBLE);
                    }
                    if (this.status == 80 || this.status == 81 || this.status == 89) {
                        btnResetPayOrder.setVisibility(View.VISIBLE);
                        if (TextUtils.equals(StringUtil.splitZero(commentflag), "1")) {
                            btnResetPayOrder.setText("查看评价");
                        } else {
                            btnResetPayOrder.setText("评价本单");
                        }
                    }
                    // Cancel is offered for every listed status except 80, 81 and 89.
                    if (status == 10 || status == 20 || status == 21 || status == 30 || status == 31 || status == 40
                            || status == 41 || status == 42 || status == 50 || status == 51 || status == 52 || status == 53) {
                        btOrderCancellat.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any other status hides the whole action bar.
                    llOrderState.setVisibility(View.GONE);
                }
                // Runs on every load, including reloads after returning from a child screen.
                fillData();
                break;
            case 2:
                // A successful rating post just reloads the order so the screen reflects the new
                // comment flag.
                initData();
                break;
            case 3:
                // A stat that parses to 0 counts as success: the order is reloaded to show its new
                // status. Any other value only shows a failure toast.
                if (StringUtil.toInt(gson.fromJson(commonUtil.getObjectStr(gson, model), DataStateBeen.class).getStat()) == 0) {
                    Toast.makeText(this, "取消成功", Toast.LENGTH_SHORT).show();
                    initData();
                } else {
                    Toast.makeText(this, "取消失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void fillData() {
        // Must run before setImages: it rebuilds urlarrayList and sets baseimgurl and linkurl1,
        // which setImg uses later.
        getBannerImg();
        banner.isAutoPlay(false);
        // Copies the URLs into a new fixed-size list, so the banner holds a list that getBannerImg
        // does not clear on the next load.
        List<String> s = Arrays.asList(urlarrayList.toArray(new String[urlarrayList.size()]));
        banner.setImages(s)
                .setImageLoader(new GlideImageLoader())
                .start();
        btOrderDetailCarState.setText(statusnm);
        tvOrderDetailBrandnmSeriesnm.setText(brandnm + seriesnm);
        tvOrderDetailStyle.setText(typenm);
        tvOrderDetailStorenm.setText("试驾门店：" + storename);
        tvOrderDetailBusinessTime.setText("营业时间：" + pservicetimefrom + " - " + pservicetimeto);
        tvOrderDetailTakecarTime.setText(planpickupHM);
        tvOrderDetailTakecarData.setText(planpickupMonth + "月" + planpickupDay + "日 周" + planpickupWeek);
        tvOrderDetailBackcarTime.setText(planreturnHM);
        tvOrderDetailBackcarData.setText(planreturnMonth + "月" + planreturnDay + "日 周" + planreturnWeek);
        tvOrderDetailStoreaddress.setText(pickuplocation);
        tvOrderDetailOrderstate.setText("订单状态:" + statusnm);
        tvOrderDetailOrderno.setText("订单号：" + orderno);
        tvOrderDetailTestdrivecost.setText("￥" + talpayamount);
        // The referrer row is tappable only when neither name nor phone is set; once either exists
        // the row shows them and is disabled.
        if (TextUtils.isEmpty(refereename) && TextUtils.isEmpty(refereephone)) {
            ll_re_add.setEnabled(true);
            textReAdd.setText(">");
        } else {
            ll_re_add.setEnabled(false);
            textReAdd.setText(refereename + " " + refereephone);
        }
        // Counts detail lines whose item type parses to 66; for example two such lines display 2项
        // and none display 暂无.
        int number = 0;
        for (int i = 0; i < orderdetaillist.size(); i++) {
            if (StringUtil.toInt(orderdetaillist.get(i).getItemtype()) == 66) {
                number = number + 1;
            }
        }
        if (number == 0) {
            tvOrderDetailExtraService.setText("暂无");
        } else {
            tvOrderDetailExtraService.setText(number + "项");
        }
        // setViewMap must come before setMapData: intXRC creates mapListAdapter, which setMapData
        // notifies and which would still be null on the first load.
        setImg();
        setViewMap();
        setMapData();
    }


    private void setViewMap() {
        // Inflates a fresh sheet on each load; showMap detaches it from any earlier parent before
        // use.
        viewMap = LayoutInflater.from(this).inflate(R.layout.map_navagation_sheet, null);
        xrc_map = viewMap.findViewById(R.id.xrc_map);
        intXRC();
    }

    public void getBannerImg() {
        // Each material link is prefixed with Constant.URL_IMAGE. linkurl1 always takes the first
        // item's link for the car image. With an empty list, baseimgurl and linkurl1 keep their
        // previous values.
        urlarrayList.clear();
        for (int i = 0; i < materiallist.size(); i++) {
            OrderDetailsBeen.Materiallist bean = materiallist.get(i);
            linkurl1 = materiallist.get(0).getLinkurl();
            baseimgurl = Constant.URL_IMAGE;
            String url = baseimgurl + bean.getLinkurl();
            urlarrayList.add(url);
        }
    }

    private void setImg() {
        // Requests a 335 by 220 static map image from the Baidu static image service, centred on
        // the store's longitude,latitude at zoom 13 with one marker there; the logo drawable shows
        // while loading and on error.
        String url = "http://api.map.baidu.com/staticimage?width=" + 335 + "&height="
                + 220 + "&center=" + Spstorelongitude + ","
                + pstorelatitude + "&zoom=13&markers=" + Spstorelongitude + "," + pstorelatitude + "&markerStyles=0xBF0021";
        Glide.with(getApplicationContext())
                .load(url)
                .placeholder(R.drawable.thlogoimg)
                .error(R.drawable.thlogoimg)
                .into(ivMapCarDetails);
        //渲染logo
        String uuulgo = baseimgurl + pstorelogo;
        // Store logo path is joined to baseimgurl; dontAnimate shows it without a transition.
        Glide.with(this)
                .load(uuulgo)
                .dontAnimate()
                .placeholder(R.drawable.store_logo)
                .into(ivOrderDetailStorelogo);

        //渲染车辆
        String url1 = baseimgurl + linkurl1;
        // Car photo from the first material link, centre-cropped and then rounded, cached on disk
        // in both original and transformed form, shown with a cross-fade.
        Glide.with(getApplicationContext())
                .load(url1)
                .transform(new CenterCrop(), new GlideRoundTransform())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.thlogoimg)
                .error(R.drawable.thlogoimg)
                .into(ivOrderDetailCar);
    }

    @Override
    public void showMsg(int errCode, String string) {
        // With a message, code 5 opens LoginVerActivity and any other code shows a fixed
        // order-not-found toast; the message text itself is never shown. Without a message the
        // numeric code is shown.
        if (!TextUtils.isEmpty(string)) {
            if (errCode == 5) {
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
                return;
            }
            ToastUtil.showToast("订单不存在!");
        } else {
            ToastUtil.showToast(String.valueOf(errCode));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_ordre_detail_map:
                // Navigation needs the store latitude; an empty value means the order lacks
                // location data.
                if (TextUtils.isEmpty(pstorelatitude)) {
                    ToastUtil.showToast("车辆信息不完整");
                } else {
                    showMap();
                }
                break;
            case R.id.iv_car_title_lift:
                finish();
                break;
            case R.id.btn_reset_pay_order: //重新支付
                // Set at once so onResume reloads after any screen this button opens, including
                // the deposit and review screens.
                isReset = true;
                LogUtil.e("11111", status);
                LogUtil.e("111112", bestsignstatus);
                // Status 21 splits on bestsignstatus: 3, 4 or 5 open ContractActivity, 0, 1 or 2
                // open SignVerActivity, and any other value opens nothing.
                if (status == 21 && (bestsignstatus == 3 || bestsignstatus == 4 || bestsignstatus == 5)) {
                    // One payment line built from the first order detail's seqid with the total
                    // pay amount and paytype 11; getOrderdetaillist must be non-empty.
                    PayDetailListInfo.PaydetaillistBean bean = new PayDetailListInfo.PaydetaillistBean();
                    List<PayDetailListInfo.PaydetaillistBean> list = new ArrayList<>();
                    bean.setSeqid(data.getOrderdetaillist().get(0).getSeqid());
                    bean.setAmount(data.getTotalpayamount());
                    bean.setPaytype("11");
                    CommonUtil commonUtil = new CommonUtil();
                    Gson gson = new Gson();
                    String paydetaillistLit = "";
                    List<PayDetailListInfo.PaydetaillistBean> enclist = new ArrayList<>();
                    PayDetailListInfo.PaydetaillistBean encbean = new PayDetailListInfo.PaydetaillistBean();
                    // The second list always holds one entry with seqid 1 and stage 1; amount and
                    // paytype 8 are added only when the total discount parses above 0.
                    if (StringUtil.toDouble(data.getTotaldiscount()) <= 0) {
                        encbean.setSeqid("1");
                    } else {
                        encbean.setSeqid("1");
                        encbean.setAmount(data.getTotaldiscount());
                        encbean.setPaytype("8");
                    }
                    encbean.setStage("1");
                    enclist.add(0, encbean);
                    // Both lists are serialized to JSON strings and passed as extras.
                    paydetaillistLit = commonUtil.getObjectStr(gson, enclist);
                    list.add(0, bean);
                    String paydetaillist = commonUtil.getObjectStr(gson, list);
                    String planPickTime = data.getPlanpickuptime();
                    // Reformats yyyy-MM-dd HH:mm into MM月dd日HH:mm; the pickup and return strings
                    // are then joined with 至 into plantime.
                    planPickTime = DateUtils.getTransformString(DateUtils.parseDate(planPickTime, "yyyy-MM-dd HH:mm"), "MM月dd日HH:mm");
                    String planReturnTime = data.getPlanreturntime();
                    planReturnTime = DateUtils.getTransformString(DateUtils.parseDate(planReturnTime, "yyyy-MM-dd HH:mm"), "MM月dd日HH:mm");
                    plantime = planPickTime + " 至 " + planReturnTime;
                    Intent intent = new Intent(this, ContractActivity.class);
                    intent.putExtra(ORDERID, orderid);
                    intent.putExtra("nameCar", data.getBrandnm() + data.getSeriesnm());
                    intent.putExtra("typeCar", data.getTypenm());
                    intent.putExtra("carShop", "用车门店: " + data.getStorename());
                    intent.putExtra("carTime", plantime);
                    // Parses the amount and formats it to two decimals, so 1234.5 becomes
                    // ¥1234.50.
                    intent.putExtra("totalPrice", "¥" + new DecimalFormat("0.00").format(StringUtil.toDouble(data.getTotalpayamount())));//￥注意格式
                    intent.putExtra("paydetaillist", paydetaillist);
                    intent.putExtra("paydetaillistLit", paydetaillistLit);
                    intent.putExtra("name", name);
                    intent.putExtra("codeId", codeId);
                    isReset = true;
                    startActivity(intent);
                } else if (status == 21 &&
                        (bestsignstatus == 0 || bestsignstatus == 1 || bestsignstatus == 2)) {
                    // Same two lists as the branch above, except the payment line carries the
                    // total base amount rather than the total pay amount.
                    PayDetailListInfo.PaydetaillistBean bean = new PayDetailListInfo.PaydetaillistBean();
                    List<PayDetailListInfo.PaydetaillistBean> list = new ArrayList<>();
                    bean.setSeqid(data.getOrderdetaillist().get(0).getSeqid());
                    bean.setAmount(data.getTotalbaseamount());
                    bean.setPaytype("11");
                    CommonUtil commonUtil = new CommonUtil();
                    Gson gson = new Gson();
                    String paydetaillistLit = "";
                    List<PayDetailListInfo.PaydetaillistBean> enclist = new ArrayList<>();
                    PayDetailListInfo.PaydetaillistBean encbean = new PayDetailListInfo.PaydetaillistBean();
                    if (StringUtil.toDouble(data.getTotaldiscount()) <= 0) {
                        encbean.setSeqid("1");
                    } else {
                        encbean.setSeqid("1");
                        encbean.setAmount(data.getTotaldiscount());
                        encbean.setPaytype("8");
                    }
                    encbean.setStage("1");
                    enclist.add(0, encbean);
                    paydetaillistLit = commonUtil.getObjectStr(gson, enclist);
                    list.add(0, bean);
                    String paydetaillist = commonUtil.getObjectStr(gson, list);

                    String planPickTime = data.getPlanpickuptime();
                    planPickTime = DateUtils.getTransformString(DateUtils.parseDate(planPickTime, "yyyy-MM-dd HH:mm"), "MM月dd日HH:mm");

                    String planReturnTime = data.getPlanreturntime();
                    planReturnTime = DateUtils.getTransformString(DateUtils.parseDate(planReturnTime, "yyyy-MM-dd HH:mm"), "MM月dd日HH:mm");
                    plantime = planPickTime + " 至 " + planReturnTime;

                    // SignVerActivity also receives the member phone, which ContractActivity does
                    // not.
                    Intent intent = new Intent(this, SignVerActivity.class);
                    intent.putExtra("nameCar", data.getBrandnm() + data.getSeriesnm());
                    intent.putExtra("typeCar", data.getTypenm());
                    intent.putExtra("carShop", "用车门店: " + data.getStorename());
                    intent.putExtra("carTime", plantime);
                    intent.putExtra(ORDERID, orderid);
                    intent.putExtra("totalPrice", "¥" + new DecimalFormat("0.00").format(StringUtil.toDouble(data.getTotalpayamount())));//￥注意格式
                    intent.putExtra("paydetaillist", paydetaillist);
                    intent.putExtra("paydetaillistLit", paydetaillistLit);
                    intent.putExtra("name", name);
                    intent.putExtra("phone", phoneMem);
                    intent.putExtra("codeId", codeId);
                    isReset = true;
                    startActivity(intent);
                } else if (status == 30) {
                    // Status 30 builds the same two lists with the total pay amount but passes no
                    // car, store or time details to the checkout screen; plantime is still
                    // updated.
                    if (data != null) {
                        PayDetailListInfo.PaydetaillistBean bean = new PayDetailListInfo.PaydetaillistBean();
                        List<PayDetailListInfo.PaydetaillistBean> list = new ArrayList<>();
                        bean.setSeqid(data.getOrderdetaillist().get(0).getSeqid());
                        bean.setAmount(data.getTotalpayamount());
                        bean.setPaytype("11");
                        CommonUtil commonUtil = new CommonUtil();
                        Gson gson = new Gson();
                        String paydetaillistLit = "";
                        List<PayDetailListInfo.PaydetaillistBean> enclist = new ArrayList<>();
                        PayDetailListInfo.PaydetaillistBean encbean = new PayDetailListInfo.PaydetaillistBean();
                        if (StringUtil.toDouble(data.getTotaldiscount()) <= 0) {
                            encbean.setSeqid("1");
                        } else {
                            encbean.setSeqid("1");
                            encbean.setAmount(data.getTotaldiscount());
                            encbean.setPaytype("8");
                        }
                        encbean.setStage("1");
                        enclist.add(0, encbean);
                        paydetaillistLit = commonUtil.getObjectStr(gson, enclist);
                        list.add(0, bean);
                        String paydetaillist = commonUtil.getObjectStr(gson, list);
                        String planPickTime = data.getPlanpickuptime();
                        planPickTime = DateUtils.getTransformString(DateUtils.parseDate(planPickTime, "yyyy-MM-dd HH:mm"), "MM月dd日HH:mm");
                        String planReturnTime = data.getPlanreturntime();
                        planReturnTime = DateUtils.getTransformString(DateUtils.parseDate(planReturnTime, "yyyy-MM-dd HH:mm"), "MM月dd日HH:mm");
                        plantime = planPickTime + " 至 " + planReturnTime;
                        Intent intent = new Intent(this, Check_PayActivity2.class);
                        intent.putExtra(ORDERID, orderid);
                        intent.putExtra("totalPrice", "¥" + new DecimalFormat("0.00").format(StringUtil.toDouble(data.getTotalpayamount())));//￥注意格式
                        intent.putExtra("paydetaillist", paydetaillist);
                        intent.putExtra("paydetaillistLit", paydetaillistLit);
                        isReset = true;
                        startActivity(intent);
                    }
                } else if (status == 41) {
                    // The deposit screen gets only the order id; isReset was already set above.
                    Intent intent = new Intent(this, PayDepositActivity.class);
                    intent.putExtra(ORDERID, orderid);
                    startActivity(intent);
                } else if (status == 80 || status == 81 || status == 89) {
                    // When commentflag is 1 after StringUtil.splitZero the review screen gets the
                    // stored ratings and text to show the existing review; otherwise it gets the
                    // order id and update time needed to post a new one.
                    Intent intent = new Intent(this, CommentActivity.class);
                    intent.putExtra("commentflag", commentflag);
                    if (TextUtils.equals(StringUtil.splitZero(commentflag), "1")) {
                        intent.putExtra("carstars", carstars);
                        intent.putExtra("drivestars", drivestars);
                        intent.putExtra("servicestars", servicestars);
                        intent.putExtra("content", contentCommtent);
                        intent.putExtra("buyflg", buyflg);
                    } else {
                        intent.putExtra(ORDERID, orderid);
                        intent.putExtra("oldupdatetime", oldupdatetime);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.bt_order_cancellat:
                // Only the confirm path is handled here: it dismisses the dialog and posts the
                // cancel request.
                new CommomDialog(this, R.style.dialog,
                        "好车不等人,请三思而行~", "我再想想", "去意已决", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                            cancellatOrder();
                        }
                    }
                }).setTitle("提示信息").show();
                break;
            case R.id.iv_car_title_right:
                diallPhone(phone);
                break;
            // Purchase-intent choice in the rating dialog: this one sets buyflg to 1 and checks
            // its own icon, the next sets 2 and checks the other.
            case R.id.image_car_buy:
                isAgree = true;
                if (isAgree) {
                    buyflg = "1";
                    image_car_buy.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.checkture));
                    image_car_buy_no.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                }
                break;
            case R.id.image_car_buy_no:
                isAgree = false;
                if (!isAgree) {
                    buyflg = "2";
                    image_car_buy.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                    image_car_buy_no.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.checkture));
                }
                break;
            case R.id.ll_check_car_list://查看附属设备
                // Passes the order id and the raw order JSON under the key orderdetaillist.
                ActivityUtil.getInstance().onNext(this, CarSubsidiaryActivity.class, "orderid", (String) orderid, "orderdetaillist", dataBean);
                break;
            case R.id.ll_order_detail_bailstate://点击查看保证金状态
                // Bond amounts are passed already formatted by fmtMicrometer, next to their status
                // and return-status codes.
                Intent intent = new Intent(this, BailStateActivity.class);
                intent.putExtra("bond1status", bond1status);
                intent.putExtra("bond1", bond1);
                intent.putExtra("bond2status", bond2status);
                intent.putExtra("bond2", bond2);
                intent.putExtra("bond1returnstatus", bond1returnstatus);
                intent.putExtra("bond2returnstatus", bond2returnstatus);
                startActivity(intent);
                break;
            case R.id.ll_order_detail_extra_service://点击查看增值服务
                // Reload on return. The delivery address and coordinates go under keys named
                // pickuplocation, Spstorelongitude and pstorelatitude; the return address and
                // coordinates use their own keys, and status goes as an int extra.
                isReset = true;
                Intent intentEx = new Intent(this, AddedServiceActivity.class);
                intentEx.putExtra("pickuplocation", sendtoaddress);
                intentEx.putExtra("Spstorelongitude", sendtolng);
                intentEx.putExtra("pstorelatitude", sendtolat);
                intentEx.putExtra("servicefee", servicefee);
                intentEx.putExtra("returnfromlat", returnfromlat);
                intentEx.putExtra("returnfromlng", returnfromlng);
                intentEx.putExtra("pickuptype", pickuptype);
                intentEx.putExtra("returntype", returntype);
                intentEx.putExtra("status", status);
                intentEx.putExtra("returnfromaddress", returnfromaddress);
                intentEx.putExtra("orderid", (String) orderid);
                LogUtil.e("1111111", sendtoaddress);
                startActivity(intentEx);
                break;
            case R.id.tv_order_detail_user_info:
                Intent intent1 = new Intent(this, DriverInfoModifyActivity.class);
                // Before the first load dataBean is empty and nothing opens.
                if (TextUtils.isEmpty(dataBean)) {
                    return;
                }
                intent1.putExtra("dataBean", dataBean);
                startActivity(intent1);
                break;
            case R.id.ll_sjfy://点击、查看实际费用
                // The fee screen gets the raw order JSON and mode 2; each service fee is added
                // only when its pickup or return type is 2.
                Intent priceIntent = new Intent(this, PriceActivity.class);
                priceIntent.putExtra("priceDetail", dataBean);
                priceIntent.putExtra("mode", 2);
                if (TextUtils.equals(pickuptype, "2")) {
                    priceIntent.putExtra("servicefee", servicefee);
                }
                if (TextUtils.equals(returntype, "2")) {
                    priceIntent.putExtra("refservicefee", refservicefee);
                }
                priceIntent.putExtra("pickuptype", pickuptype);
                priceIntent.putExtra("returntype", returntype);
                startActivity(priceIntent);
                break;
            case R.id.ll_re_add:
                // Reload on return so a newly added referrer appears and the row becomes disabled.
                isReset = true;
                ActivityUtil.getInstance().onNext(this, AddReferrerActivity.class, "orderid", (String) orderid);
                break;
        }
    }

    /**
     * 拨打电话
     *
     * @param phoneNum 电话
     */
    public void diallPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    private void show(String title) {
        // Each opening starts with buyflg 2 and five stars shown; carstars changes only when the
        // star bar reports a change, so an untouched bar sends whatever carstars held before.
        buyflg = "2";
        isAgree = false;
        if (dialog != null) {
            dialog = null;
        }
        dialog = new Dialog(this, R.style.AnimationPreview);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_common_dialog_judge, null);
        text_dialog_title = view.findViewById(R.id.text_dialog_title);
        image_photo_show = view.findViewById(R.id.image_photo_show);
        image_car_buy = view.findViewById(R.id.image_car_buy);
        image_car_buy_no = view.findViewById(R.id.image_car_buy_no);
        line_want_car = view.findViewById(R.id.line_want_car);
        order_star_evaluate = view.findViewById(R.id.order_star_evaluate);
        line_want_car.setVisibility(View.VISIBLE);
        order_star_evaluate.setVisibility(View.VISIBLE);
        order_star_evaluate.setIntegerMark(true);
        image_car_buy.setOnClickListener(this);
        image_car_buy_no.setOnClickListener(this);
        text_dialog_title.setText(title);
        order_star_evaluate.setStarMark(5);
        // Confirm closes the dialog and posts the rating.
        view.findViewById(R.id.text_dialog_define_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(buyflg)) {
                    ToastUtil.showToast("请选择是否有购买车辆意向");
                    return;
                }
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                postMark();
                isAgree = false;
            }
        });

        view.findViewById(R.id.text_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                isAgree = false;
                buyflg = "2";
            }
        });


        // Keeps the latest star value as a string for postMark.
        order_star_evaluate.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                carstars = String.valueOf(mark);
            }
        });

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Integer division comes first: a 1080 px wide screen gives 1080 / 5 = 216, times 4 = 864
        // px.
        layoutParams.width = (point.x / 5) * 4; //屏幕宽度的4/5
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Clears the field on any dismissal, including a touch outside, so show always builds
        // anew.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog1) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });

        // Shows the first material image when there is one, otherwise hides the photo.
        if (data.getMateriallist().size() > 0) {
            image_photo_show.setVisibility(View.VISIBLE);
            Glide.with(this).load(Constant.URL_IMAGE + data.getMateriallist().get(0).getLinkurl()).into(image_photo_show);
        } else {
            image_photo_show.setVisibility(View.GONE);
        }
    }

    private void postMark() {
        // Mode 2 makes onSuccess reload the order after the reply. The star value goes out as both
        // carstars and stars, with the loaded update time as oldupdatetime.
        postMode = 2;
        Map<String, String> map = RequestParams.getRequestParams(this);
        map.put("orderid", (String) orderid);
        map.put("oldupdatetime", data.getUpdatetime());
        map.put("carstars", carstars);
        map.put("stars", carstars);
        map.put("buyflg", buyflg);
        map.put("updateuserid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        presenter.doPost(map, "service/deepdriving/api/m.order.comment.php");
    }

    private void cancellatOrder() {
        // Mode 3 makes onSuccess check stat. oldupdatetime is the update time from the last load,
        // and returnbaseamount is sent as received, unformatted.
        postMode = 3;
        Map<String, String> map = RequestParams.getRequestParams(this);
        map.put("orderid", (String) orderid);
        map.put("oldupdatetime", updatetime);
        map.put("canceltype", canceltype);
        map.put("reason", "无");
        map.put("returnbaseamount", returnbaseamount);
        presenter.doPost(map, "service/deepdriving/api/m.order.cancel.php");
    }

    /**
     * toolbar头部渐变
     */
    private void toolbarGradual() {
        // Dimensions are read once in pixels; s below is how far the content scrolls before the
        // toolbar becomes fully opaque: head_height minus title_height minus 64.
        final float title_height = getResources().getDimension(R.dimen.title_height);
        float head_height = getResources().getDimension(R.dimen.head_height);
        scrollView.setOnScrollListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScroll(int scrollX, int scrollY, boolean isBottom) {
                int y = statusBarHeight1 / 4;
                float s = head_height - title_height - 64f;
                // Within s and not at the bottom, the toolbar turns white with alpha following
                // scroll and the header moves up by scrollY. Past s it is opaque, the header moves
                // up its whole height and dark icons show. At the bottom within s, alpha and
                // header follow scroll, light icons return and the light-status-bar flag is set.
                // At the bottom past s nothing changes.
                if (!isBottom && scrollY <= s) {
                    toolbar.setBackgroundColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.color_white));
                    TitleAlphaChange(scrollY, s);
                    HeaderTranslate(scrollY);
                } else if (!isBottom && scrollY > s) {
                    float scale = 1f;
                    // Scale 1 gives alpha 255: an opaque toolbar and a transparent back-icon
                    // background.
                    TitleAlphaChange(1, scale);
                    HeaderTranslate(head_height);
                    ivBack.setImageResource(R.drawable.ic_left_arrow_dark);
                    ivCarTitleRight.setImageResource(R.drawable.cell_black);
                } else if (isBottom && scrollY <= s) {
                    TitleAlphaChange(scrollY, s);
                    HeaderTranslate(scrollY);
                    ivBack.setImageResource(R.drawable.ic_left_arrow_light);
                    ivCarTitleRight.setImageResource(R.drawable.cell_white);
                    getWindow().getDecorView().
                            setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        });
    }

    /**
     * 头部平移
     *
     * @param y
     */
    private void HeaderTranslate(float y) {
        // Negative translation lifts the header by y pixels; a scroll of 120 lifts it 120 px.
        lvHeader.setTranslationY(-y);
    }

    /**
     * Alpha
     *
     * @param y
     * @param s
     */
    private void TitleAlphaChange(int y, float s) {
        // Alpha is the scrolled fraction of s: with s 200 and y 50, scale 0.25 gives toolbar alpha
        // 63 and back-icon background alpha 192. Callers pass y only up to s, keeping alpha within
        // 255.
        float scale = Math.abs(y) / Math.abs(s);
        int alphaValue = (int) (255 * scale);
        toolbar.getBackground().setAlpha(alphaValue);
        ivBack.getBackground().setAlpha(255 - alphaValue);
    }

    /**
     * 导航地图
     */
    private void showMap() {
        //1高、2谷、3度、4腾
        if (dialogMap == null) {
            // Built only when the field is null and shown only if not already showing; cancel and
            // dismiss both reset the field, so the next tap rebuilds it around the current
            // viewMap.
            dialogMap = new Dialog(this, R.style.AnimationPreview);
            Window window = dialogMap.getWindow();
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            Point point = new Point();
            getWindowManager().getDefaultDisplay().getSize(point);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Five sixths of the screen width, integer-divided first.
            layoutParams.width = (point.x / 6) * 5; //屏幕宽度的5/6
            dialogMap.setCanceledOnTouchOutside(true);
            if (viewMap != null) {
                // A view can have only one parent; removing it from the previous dialog avoids an
                // IllegalStateException in setContentView.
                if (viewMap.getParent() != null) {
                    ((ViewGroup) (viewMap.getParent())).removeView(viewMap);
                }
            }
            dialogMap.setContentView(viewMap);
            View view1 = viewMap.findViewById(R.id.cancel_btn_map);
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialogMap != null) {
                        dialogMap.dismiss();
                        dialogMap = null;
                    }
                }
            });
            dialogMap.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (dialogMap != null) {
                        dialogMap.dismiss();
                        dialogMap = null;
                    }
                }
            });
        }
        if (!dialogMap.isShowing()) {
            dialogMap.show();
        }
    }

    /**
     * 初始化设置地图数据
     */
    private void setMapData() {
        mapList.clear();
        boolean isGaode = false;
        boolean isGoolge = false;
        boolean isBaidu = false;
        boolean isTengxuan = false;
        // Each of the four passes adds the first installed app not yet listed, checked in the
        // order Gaode, Google, Baidu, Tencent, so four passes can list them all. With only Baidu
        // and Tencent installed, the passes add 3, then 4, then nothing twice.
        for (int i = 0; i < 4; i++) {
            int size = mapList.size();
            if (AppUtil.isAvailable(this, "com.autonavi.minimap") && !isGaode) {
                mapList.add(size, "1");
                isGaode = true;
            } else if (AppUtil.isAvailable(this, "com.google.android.apps.maps") && !isGoolge) {
                mapList.add(size, "2");
                isGoolge = true;
            } else if (AppUtil.isAvailable(this, "com.baidu.BaiduMap") && !isBaidu) {
                mapList.add(size, "3");
                isBaidu = true;
            } else if (AppUtil.isAvailable(this, "com.tencent.map") && !isTengxuan) {
                mapList.add(size, "4");
                isTengxuan = true;
            }
        }
        // With no map app installed a single 5 is listed; the click handler has no case for it and
        // leaves the dialog open.
        if (mapList.size() < 1) {
            int size = mapList.size();
            mapList.add(size, "5");
        }
        // mapListAdapter was created by intXRC, which fillData runs just before this.
        mapListAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化导航列表
     */
    private void intXRC() {
        // The adapter is created once and keeps the same mapList, so later loads only need
        // notifyDataSetChanged; it is attached to each newly inflated RecyclerView.
        xrc_map.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        if (mapListAdapter == null) {
            mapListAdapter = new MapListAdapter(this, mapList);
        }
        xrc_map.setAdapter(mapListAdapter);
        mapListAdapter.setOnItemClickListener(new MapListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // Store latitude and longitude go through GPSUtil.bd09_To_Gcj02; index 0 is used
                // as latitude and 1 as longitude. The Baidu case uses the unconverted values.
                double[] bd09 = GPSUtil.bd09_To_Gcj02(StringUtil.toDouble(pstorelatitude), StringUtil.toDouble(Spstorelongitude));
                switch (StringUtil.toInt(mapList.get(position))) {
                    // Opens the store as a named point in Gaode.
                    case 1://高
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        //高德地图
                        intent.setData(Uri.parse("androidamap://viewMap?sourceApplication=appname&poiname="
                                + Uri.encode(storename) + "&lat=" + String.valueOf(bd09[0]) + "&lon=" + String.valueOf(bd09[1]) + "&dev=0"));
                        startActivity(intent);  //启动调用
                        break;
                    case 2://谷
                        // Starts Google navigation to the converted point, restricted to the
                        // Google Maps package.
                        Uri mUri = Uri.parse("google.navigation:q=" + String.valueOf(bd09[0]) + "," + String.valueOf(bd09[1]));
                        Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                        mIntent.setPackage("com.google.android.apps.maps");
                        startActivity(mIntent);
                        break;
                    case 3://度
                        // Marks the store in Baidu Map with its name as title and content, traffic
                        // layer on.
                        intent.setData(Uri.parse("baidumap://map/marker?location=" + pstorelatitude + "," + Spstorelongitude + "&title=" + Uri.encode(storename) + "&content=" + Uri.encode(storename) + "&traffic=on"));
                        startActivity(intent);
                        break;
                    case 4://腾
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        // Asks Tencent Map for a driving route to the store.
                        intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to="
                                + Uri.encode(storename) + "&tocoord=" + String.valueOf(bd09[0]) + "," + String.valueOf(bd09[1])));
                        startActivity(intent);  //启动调用
                        break;
                }
                if (dialogMap != null) {
                    // Dismisses after launching any listed app; the fallback 5 keeps the dialog
                    // open.
                    if (StringUtil.toDouble(mapList.get(position)) != 5) {
                        dialogMap.dismiss();
                        dialogMap = null;
                    }
                }
            }
        });
    }
}
