/*
 * Shows the detail screen for one car offered for test drives. initView reads the car id and an
 * optional date range from the launching Intent, then posts a detail request through AppPresenter.
 * onSuccess parses the reply with Gson into fields and lists, and fillData and getRvData then fill
 * the views. Every click goes through onClick, which opens booking, the calendar, the config,
 * comment and limit screens, a navigation-app picker dialog, a guide dialog or a share dialog. The
 * chosen date range is shared with other screens through the "timeInfo" preferences: onResume
 * re-reads them after any exit that set isReset, and onDestroy clears them.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.CarDetaiInfo;
import com.elvevex.tonghui.model.entity.CarDetailsBeen;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.adapter.CarRecommendAdapter;
import com.elvevex.tonghui.ui.adapter.GuideAdapter;
import com.elvevex.tonghui.ui.adapter.MapListAdapter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.AppUtil;
import com.elvevex.tonghui.utils.ClickUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.DataUtil;
import com.elvevex.tonghui.utils.GPSUtil;
import com.elvevex.tonghui.utils.GetWeekByDateStrUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.widget.GlideImageLoader;
import com.elvevex.tonghui.widget.ObservableScrollView;
import com.elvevex.tonghui.widget.ScrollRecyclerView;
import com.elvevex.tonghui.widget.StarBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 车源详情
 */
public class CarDetailsActivity extends BaseActivity implements AppView, OnBannerListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_car_title_lift)
    ImageView ivBack;
    @BindView(R.id.iv_car_title_right)
    ImageView ivShare;
    @BindView(R.id.line_car_comment)
    LinearLayout lineCarComment;

    @BindView(R.id.tv_car_title_name)
    TextView tvCarTitleName;

    /**
     * Its scroll callbacks drive toolbarGradual, which fades the toolbar in and shifts lvHeader
     * up.
     */
    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;
    @BindView(R.id.lv_bottom)
    RelativeLayout lvBottom;
    @BindView(R.id.lv_header)
    LinearLayout lvHeader;

    @BindView(R.id.xrc_car_detail)
    ScrollRecyclerView xrcCarDetail;
    /**
     * Built once over recommendlists; onSuccess refills that same list in place and then notifies,
     * so the list object must never be replaced.
     */
    private CarRecommendAdapter carRecommendAdapter;

    /**
     * These views live inside the guide and map dialogs, not in the activity layout, so
     * ButterKnife does not bind them; they are looked up by hand when those views are inflated.
     */
    private ImageView image_test_back;
    private XRecyclerView xrc_guide;
    private RecyclerView xrc_map;

    private View guidViewHead;
    private View guideView;
    private View viewMap;
    private GuideAdapter guideAdapter;
    private MapListAdapter mapListAdapter;
    /**
     * Each dialog field is set back to null when its dialog is dismissed, and the matching show
     * method builds a new Dialog every time it runs.
     */
    private Dialog dialog;
    private Dialog dialogGuide;
    private Dialog dialogMap;
    private TextView text_dialog_title;
    private String brandnm = "", seriesnm = "";
    private double leaseamt;
    private String storename, servicetimefrom, servicetimeto, profile;
    /**
     * Raw schedule entries from the latest reply; getRvData turns at most the first seven into the
     * display entries held in schedulelists.
     */
    private List<CarDetailsBeen.Data.Schedulelist> schedulelist = new ArrayList<>();

    private List<CarDetailsBeen.Data.Materiallist> materiallist = new ArrayList<>();
    /**
     * Full image URLs for the banner, rebuilt from materiallist by getBannerImg on every fillData.
     */
    private ArrayList<String> urlarrayList = new ArrayList<>();
    private ArrayList<CarDetailsBeen.Data.Schedulelist> schedulelists = new ArrayList<>();

    private String price = "";
    private String refprice;//建议价//
    /**
     * stars starts as "0" so the rating views have a value before the reply arrives; latitude and
     * longitude stay as the server's strings and feed both the static map and the navigation
     * intents.
     */
    private String address, stars = "0", logo, latitude, longitude, carid = "";
    private String typenm;
    /**
     * Opening hour parsed from servicetimefrom at the end of fillData.
     */
    private int starttimeint;
    private String starttimestr, stoptimestr, starttimestr2, stoptimestr2;
    /**
     * Full pickup and return strings, a date followed by a time, that the booking branch of
     * onClick builds and sends as planpickuptime and planreturntime.
     */
    private String workdayf = "";//请求接单用的时间格式
    private String workdayt = "";
    private List<CarDetailsBeen.Data.Carinfo> carinfo = new ArrayList<>();
    private List<CarDetailsBeen.Data.Carinfo.RecommendlistBean> recommendlists = new ArrayList<>();

    @BindView(R.id.starBar_car_detail)
    StarBar starBarCarDetail;
    @BindView(R.id.iv_logo)
    CircleImageView ivLogo;
    @BindView(R.id.ll_car_date_reservation)
    LinearLayout llCarDateReservation;
    @BindView(R.id.banner_car_detail)
    Banner banner;
    @BindView(R.id.line_recommend)
    LinearLayout lineRecommend;
    @BindView(R.id.tv_car_describe_more)
    TextView tvCarDescribeMore;
    @BindView(R.id.text_car_detail_into_order)
    TextView textCarDetailIntoOrder;
    @BindView(R.id.tv_car_describe)
    TextView tvCarDescribe;
    @BindView(R.id.tv_car_describe2)
    TextView tvCarDescribe2;
    @BindView(R.id.tv_car_detail_into_order)
    TextView tvCarDetailIntoOrder;
    @BindView(R.id.tv_show_config)
    TextView tvShowConfig;
    @BindView(R.id.rv_cardetail_data)
    RecyclerView rvCarDetailData;

    /**
     * Date range taken from the Intent, or later from preferences; the code expects the month at
     * index 5–6 and the day at index 8–9, as in yyyy-MM-dd.
     */
    private String workdayfintent;
    private String workdaytintent;
    /**
     * Four-character MMdd forms of the intent dates, set in initView.
     */
    private String subworkdayf;
    private String subworkdayt;
    @BindView(R.id.tv_storename)
    TextView tvStorename;
    @BindView(R.id.tv_servicetime)
    TextView tvServicetime;
    @BindView(R.id.map_car_details)
    ImageView ivMapCarDetails;
    @BindView(R.id.starbar_evaluate)
    StarBar starbarEvaluate;
    @BindView(R.id.tv_stars)
    TextView tvStars;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_refprice)
    TextView tvRefprice;

    /**
     * Set before leaving for a screen that may change login, credit or the chosen dates; onResume
     * reacts once and then clears it.
     */
    private boolean isReset = false;
    private boolean isPay = false;
    /**
     * A value of "3" hides the no-deposit service entry in initView.
     */
    private String creditstatus = "0.0";
    private int idstatus = 0;
    private boolean isLogin = false;
    @BindView(R.id.text_into_no_cash_service)
    TextView textIntoNoCashService;
    @BindView(R.id.text_car_cash_instr)
    TextView textCarCashInstr;

    private List<CarDetailsBeen.Data.NoticelistBean.DetaillistBean> detaillist = new ArrayList<>();
    @BindView(R.id.tv_look_all_guide)
    TextView tvLookAllGuide;

    /**
     * Passed as the date extras when a recommended car's detail screen is opened.
     */
    private String workdayf1 = "";
    private String workdayt1 = "";
    @BindView(R.id.tv_typenm)
    TextView tvTypenm;
    @BindView(R.id.tv_leaseamt)
    TextView tvLeaseamt;
    @BindView(R.id.ll_describe_more)
    LinearLayout llDescribeMore;
    @BindView(R.id.iv_use_image)
    CircleImageView ivUseImage;
    @BindView(R.id.tv_use_ename)
    TextView tvUseEname;
    @BindView(R.id.tv_use_time)
    TextView tvUseTime;
    @BindView(R.id.tv_car_rentdesc)
    TextView tvCarRentdesc;
    @BindView(R.id.tv_into_calendar)
    TextView tvIntoCalendar;
    @BindView(R.id.tv_evaluate_content)
    TextView tvEvaluateContent;
    @BindView(R.id.tv_into_more_evaluate)
    TextView tvIntoMoreEvaluate;
    @BindView(R.id.tv_brandnm)
    TextView tvBrandnm;
    @BindView(R.id.tv_seriesnm)
    TextView tvSeriesnm;
    /**
     * JSON text of the whole detail reply, handed unchanged to the config, calendar and
     * reservation screens.
     */
    private String carinfoStr = "";
    /**
     * Codes of the navigation apps offered in the map dialog: "1" to "4" for installed apps, or a
     * single "5" when none is found; filled by setMapData.
     */
    private List<String> mapList = new ArrayList<>();
    private String total = "";
    private String totalStart = "";
    @BindView(R.id.content)
    LinearLayout content;
    private String freebondterms = "";
    private String flowurl = "";
    /**
     * Comment summary, notice block and top comment from the latest reply; onSuccess resets each
     * to null before reassigning it so values from an earlier reply do not linger.
     */
    private CarDetailsBeen.Data.CommentlistBean commentlist = null;
    private CarDetailsBeen.Data.NoticelistBean noticelist = null;
    private CarDetailsBeen.Data.CommentlistBean.ToponeBean topones = null;
    private String rentdesc = "";

    private AppPresenter presenter;
    private String membername = "";
    private String photo = "";
    private String createtime = "";
    private String commentContent = "";

    /**
     * Configuration parameters from the second parse of the reply; when it is empty the config
     * button only shows a toast.
     */
    private List<CarDetaiInfo.DataBean.CarinfoBean.ParamlistBean> paramlist = new ArrayList<>();
    /**
     * 6 × 1024 × 1024 bytes; getWXThumb compares the raw bitmap size against it.
     */
    public static final int IMAGE_LENGTH_LIMIT = 6291456;//6M 用于微信分享时的缩略图压缩
    /**
     * true sends the WeChat share to the timeline scene, false to a chat session; set by the two
     * share buttons just before appShare.
     */
    private boolean isTimeLineCb = true;

    @Override
    protected void initView() {
        // Makes the status bar translucent from API 19 on so the header draws under it, which the
        // toolbar fade in toolbarGradual relies on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Both star bars only display ratings and ignore touches.
        starBarCarDetail.setClick(false);
        starbarEvaluate.setClick(false);

        // An empty default means a user with no stored credit status still sees the no-deposit
        // entry.
        creditstatus = SharedPreferencesUtils.getString(this, "userInfo", "creditStatus", "");
        isLogin = SharedPreferencesUtils.getBoolean(this, "userInfo", "isLogin", false);
        if (TextUtils.equals(creditstatus, "3")) {
            textIntoNoCashService.setVisibility(View.GONE);
        } else {
            textIntoNoCashService.setVisibility(View.VISIBLE);
        }
        // carid is the only extra the detail request needs; price is overwritten by the reply in
        // onSuccess.
        carid = getIntent().getStringExtra("carid");
        price = getIntent().getStringExtra("price");
        workdayfintent = getIntent().getStringExtra("workdayf");
        workdaytintent = getIntent().getStringExtra("workdayt");

        ivShare.setImageResource(R.drawable.ic_car_share_dark);
        LogUtil.e("车源列表选择的日期:", "workdayfintent:" + workdayfintent + "workdaytintent:" + workdaytintent);

        // When both dates are present, each must be at least 10 characters long or substring
        // throws; for a yyyy-MM-dd value the two substrings join into MMdd.
        if (TextUtils.isEmpty(workdayfintent) || TextUtils.isEmpty(workdaytintent)) {
            subworkdayf = "";
            subworkdayt = "";
        } else {
            subworkdayf = workdayfintent.substring(5, 7) + workdayfintent.substring(8, 10);
            subworkdayt = workdaytintent.substring(5, 7) + workdaytintent.substring(8, 10);

            LogUtil.e("车源列表选择的日期:", "subworkdayf:" + subworkdayf + "subworkdayt:" + subworkdayt);
        }

        // There are two booking buttons. tvCarDetailIntoOrder opens the calendar through into()
        // when no range is known. textCarDetailIntoOrder shows the range and goes straight to the
        // reservation screen.
        if (TextUtils.isEmpty(workdayfintent) || TextUtils.isEmpty(workdaytintent)) {
            tvCarDetailIntoOrder.setVisibility(View.VISIBLE);
            textCarDetailIntoOrder.setVisibility(View.GONE);
        } else {
            tvCarDetailIntoOrder.setVisibility(View.GONE);
            textCarDetailIntoOrder.setVisibility(View.VISIBLE);
            // Builds a label such as 预订·MM月dd日 - MM月dd日 from the month and day positions of both
            // dates.
            textCarDetailIntoOrder.setText("预订·" + workdayfintent.substring(5, 7) + "月" + workdayfintent.substring(8, 10) + "日" + " - " + workdaytintent.substring(5, 7) + "月" + workdaytintent.substring(8, 10) + "日");
        }

        // The presenter must exist before initData posts; replies come back through onSuccess, and
        // messages through showMsg.
        presenter = new AppPresenter<>(this, this);
        toolbarGradual();
        // Must run before initData because it creates guideAdapter, which setNotice notifies when
        // the reply arrives.
        initRecommendXRC();
        initData();

    }

    @Override
    protected void initListening() {
        // Every listener is this activity, so each click lands in the onClick switch keyed by view
        // id.
        ivMapCarDetails.setOnClickListener(this);
        tvShowConfig.setOnClickListener(this);
        tvCarDescribe.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        tvCarDescribeMore.setOnClickListener(this);
        textCarDetailIntoOrder.setOnClickListener(this);
        tvCarDetailIntoOrder.setOnClickListener(this);
        textIntoNoCashService.setOnClickListener(this);
        tvIntoMoreEvaluate.setOnClickListener(this);
        tvIntoCalendar.setOnClickListener(this);
        tvLookAllGuide.setOnClickListener(this);
    }

    /**
     * Called by showMap after setMapData has filled mapList; it binds that list to the horizontal
     * picker and launches the chosen app.
     */
    private void intXRC() {
        xrc_map.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        LogUtil.e("111111325", mapList);
        // The adapter keeps a reference to mapList, and setMapData refills the list in place, so a
        // later dialog shows the new codes through the same adapter.
        if (mapListAdapter == null) {
            mapListAdapter = new MapListAdapter(this, mapList);
        }
        xrc_map.setAdapter(mapListAdapter);
        mapListAdapter.setOnItemClickListener(new MapListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // ClickUtil.isFastClick drops repeated taps so one choice does not launch the app
                // twice.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                Intent intent = new Intent();
                // Converts the server coordinates with GPSUtil.bd09_To_Gcj02; arr[0] is used as
                // latitude and arr[1] as longitude for codes 1, 2 and 4, while code 3 passes the
                // unconverted strings.
                double[] arr = GPSUtil.bd09_To_Gcj02(StringUtil.toDouble(latitude), StringUtil.toDouble(longitude));
                try {
                    // The code stored in mapList picks the URI scheme; "5", the entry shown when
                    // no app was found, falls to default and launches nothing.
                    switch (StringUtil.toInt(mapList.get(i))) {
                        case 1://高德地图
                            intent.setAction("android.intent.action.VIEW");
                            intent.addCategory("android.intent.category.DEFAULT");
                            intent.setData(Uri.parse("androidamap://viewMap?sourceApplication=appname" +
                                    "&poiname=" + Uri.encode(storename) + "&lat=" + String.valueOf(arr[0]) + "&lon=" + String.valueOf(arr[1]) + "&dev=0"));
                            startActivity(intent);
                            break;
                        case 2://谷歌地图
                            Uri gmmIntentUri = Uri.parse("google.navigation:q=" + arr[0] + "," + arr[1]);
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            mapIntent.setPackage("com.google.android.apps.maps");
                            startActivity(mapIntent);
                            break;
                        case 3://百度地图
                            intent.setData(Uri.parse("baidumap://map/marker?location=" + latitude + "," + longitude + "&title=" + Uri.encode(storename) + "&content=" + Uri.encode(storename) + "&traffic=on"));
                            startActivity(intent);
                            break;
                        case 4://腾讯地图
                            intent.setAction("android.intent.action.VIEW");
                            intent.addCategory("android.intent.category.DEFAULT");
                            //to就是目的地，type=drive为驾车路线规划
                            intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=" + Uri.encode(storename) + "&tocoord=" + String.valueOf(arr[0]) + "," + String.valueOf(arr[1])));
                            startActivity(intent);
                            break;
                        default:
                            break;
                    }
                    // The dialog closes after a launch but stays open for code 5, so the user can
                    // still cancel it.
                    if (dialogMap != null && StringUtil.toInt(mapList.get(i)) != 5) {
                        dialogMap.dismiss();
                        dialogMap = null;
                    }
                } catch (Exception e) {
                    // startActivity throws when no app handles the URI; the exception is
                    // swallowed, and the dialog is closed the same way as on success.
                    if (dialogMap != null && StringUtil.toInt(mapList.get(i)) != 5) {
                        dialogMap.dismiss();
                        dialogMap = null;
                    }
                }
            }
        });
    }

    /**
     * Sets up the horizontal recommended-cars list and prebuilds the guide dialog's view and
     * adapter, so both exist before any reply arrives.
     */
    private void initRecommendXRC() {
        xrcCarDetail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        //是否有改变
        xrcCarDetail.setHasFixedSize(true);
        xrcCarDetail.setItemAnimator(new DefaultItemAnimator());
        if (carRecommendAdapter == null) {
            carRecommendAdapter = new CarRecommendAdapter(this, recommendlists);
        }
        xrcCarDetail.setAdapter(carRecommendAdapter);
        carRecommendAdapter.setOnItemClickListener(new CarRecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Opens another instance of this same screen for the tapped car, passing its id
                // and price plus the date extras.
                Intent intent = new Intent(getApplicationContext(), CarDetailsActivity.class);
                intent.putExtra("carid", recommendlists.get(position).getCarid());
                intent.putExtra("price", recommendlists.get(position).getPrice());
                intent.putExtra("workdayf", workdayf1);
                intent.putExtra("workdayt", workdayt1);

                startActivity(intent);
            }
        });


        // guideView is inflated once and reused by each showGuide call, which first detaches it
        // from its previous dialog.
        guideView = View.inflate(this, R.layout.guide_drive_layout, null);
        xrc_guide = guideView.findViewById(R.id.xrc_guide);
        image_test_back = guideView.findViewById(R.id.image_test_back);
        image_test_back.setOnClickListener(this);
        image_test_back.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_close_black));

        xrc_guide.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        xrc_guide.setHasFixedSize(true);
        xrc_guide.setItemAnimator(new DefaultItemAnimator());
        // Pull-to-refresh is turned off because the list shows static notice text; the header view
        // adds the 试驾说明 title above the items.
        xrc_guide.setPullRefreshEnabled(false);
        guidViewHead = View.inflate(this,R.layout.layout_text_head,null);
        TextView textHead = guidViewHead.findViewById(R.id.text_head);
        textHead.setText("试驾说明");

        xrc_guide.addHeaderView(guidViewHead);

        if (guideAdapter == null) {
            guideAdapter = new GuideAdapter();
        }
        // The adapter keeps the detaillist reference, and setNotice refills that list in place
        // before notifying.
        guideAdapter.setData(detaillist);
        xrc_guide.setAdapter(guideAdapter);
    }

    /**
     * Sends the shared request parameters from RequestParams plus carid to the car detail
     * endpoint; the reply reaches onSuccess.
     */
    private void initData() {
        Map<String, String> map = RequestParams.getRequestParams(this);
        map.put("carid", carid);
        presenter.doPost(map, "service/deepdriving/api/m.car.detail.php");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after a screen opened with isReset set has returned, and clears the flag so
        // later resumes do nothing.
        if (isReset) {
            isReset = false;

            // Login and credit state may have changed on the login or limit screen, so both are
            // reloaded.
            creditstatus = SharedPreferencesUtils.getString(this, "userInfo", "creditStatus", "");
            isLogin = SharedPreferencesUtils.getBoolean(this, "userInfo", "isLogin", false);
            starttimestr2 = SharedPreferencesUtils.getString(getApplicationContext(), "timeInfo", "timeStart", "");
            stoptimestr2 = SharedPreferencesUtils.getString(getApplicationContext(), "timeInfo", "timeEnd", "");

            // With no stored range, both dates are read from the "timeInfo" key "timeEndt"; if
            // that is empty too, the detail request is sent again, and the screen falls back to
            // the calendar button.
            if (TextUtils.isEmpty(starttimestr2) || TextUtils.isEmpty(stoptimestr2)) {
                tvCarDetailIntoOrder.setVisibility(View.VISIBLE);
                workdayfintent = SharedPreferencesUtils.getString(getApplicationContext(), "timeInfo", "timeEndt", "");
                workdaytintent = SharedPreferencesUtils.getString(getApplicationContext(), "timeInfo", "timeEndt", "");

                if (TextUtils.isEmpty(workdayfintent)) {
                    initData();
                }

                textCarDetailIntoOrder.setText("预定");
                textCarDetailIntoOrder.setVisibility(View.GONE);
                tvCarDetailIntoOrder.setVisibility(View.VISIBLE);
            } else {
                textCarDetailIntoOrder.setVisibility(View.VISIBLE);
                tvCarDetailIntoOrder.setVisibility(View.GONE);

                // Stored values longer than a date keep only their first 11 characters with spaces
                // removed, so a value shaped like "yyyy-MM-dd HH:mm" becomes "yyyy-MM-dd".
                if (starttimestr2.length() >= 11) {
                    workdayfintent = starttimestr2.substring(0, 11).replace(" ", "");
                } else {
                    workdayfintent = starttimestr2;
                }

                if (stoptimestr2.length() >= 11) {
                    workdaytintent = stoptimestr2.substring(0, 11).replace(" ", "");
                } else {
                    workdaytintent = stoptimestr2;
                }
                // Needs both dates to be at least 10 characters long, as in initView.
                textCarDetailIntoOrder.setText("预订·" + workdayfintent.substring(5, 7) + "月" + workdayfintent.substring(8, 10) + "日" + " - " + workdaytintent.substring(5, 7) + "月" + workdaytintent.substring(8, 10) + "日");
            }
        }
    }

    /**
     * Turns the BaseModel back into JSON with CommonUtil.getObjectStr and parses it as
     * CarDetailsBeen for display; only the first carinfo entry is used.
     */
    @Override
    public void onSuccess(BaseModel bean) {
        Gson gson = new Gson();
        CommonUtil commonUtil = new CommonUtil();
        carinfo.clear();
        // clear plus addAll keeps the same list object, which the booking and calendar branches of
        // onClick read later.
        carinfo.addAll(gson.fromJson(commonUtil.getObjectStr(gson, bean), CarDetailsBeen.class).getData().getCarinfo());
        if (carinfo.size() > 0) {
            CarDetailsBeen.Data.Carinfo bean1 = carinfo.get(0);
            rentdesc = bean1.getRentdesc();
            commentlist = null;
            commentlist = bean1.getCommentlist();
            if (commentlist != null) {
                lineCarComment.setVisibility(View.VISIBLE);
                total = commentlist.getTotal();
                totalStart = commentlist.getStars();
                topones = null;
                topones = commentlist.getTopone();
                // setComment may still hide the block when there is no top comment or the total is
                // not above zero.
                setComment();
                LogUtil.e("111111111", commentlist);
            } else {
                lineCarComment.setVisibility(View.GONE);
            }

            noticelist = null;
            noticelist = bean1.getNoticelist();
            if (noticelist != null) {
                freebondterms = noticelist.getFreebondterms();
                flowurl = noticelist.getFlowurl();
                setNotice();
            }

            // Recommendations are cleared first so an earlier car's list does not remain; a null
            // list leaves the block hidden.
            recommendlists.clear();
            if(bean1.getRecommendlist() != null){
                recommendlists.addAll(bean1.getRecommendlist());
            }

            if (recommendlists.size() > 0) {
                lineRecommend.setVisibility(View.VISIBLE);
                carRecommendAdapter.notifyDataSetChanged();
            } else {
                lineRecommend.setVisibility(View.GONE);
            }

            price = bean1.getPrice();
            brandnm = bean1.getBrandnm();
            seriesnm = bean1.getSeriesnm();
            leaseamt = bean1.getLeaseamt();
            materiallist.clear();
            // materiallist feeds the banner and schedulelist feeds getRvData; both are refilled in
            // place.
            materiallist.addAll(bean1.getMateriallist());
            typenm = bean1.getTypenm();
            refprice = bean1.getRefprice();
            logo = bean1.getLogo();
            storename = bean1.getStorename();
            servicetimefrom = bean1.getServicetimefrom();
            servicetimeto = bean1.getServicetimeto();
            profile = bean1.getProfile();
            schedulelist.clear();
            schedulelist.addAll(bean1.getSchedulelist());
            address = bean1.getAddress();
            longitude = bean1.getLongitude();
            latitude = bean1.getLatitude();
            stars = bean1.getStars();
        }
        // An empty reply shows a toast and stops before fillData, so the views keep whatever they
        // showed before.
        if (carinfo == null || carinfo.isEmpty()) {
            Toast.makeText(this, "该车源信息不完整", Toast.LENGTH_SHORT).show();
            return;
        }

        // The same reply is turned into JSON again and kept as text for the other screens and for
        // the CarDetaiInfo parse below.
        carinfoStr = commonUtil.getObjectStr(gson, bean);
        paramlist.clear();

        // A second parse, this time as CarDetaiInfo, supplies the configuration parameters that
        // the config button checks.
        if (gson.fromJson(carinfoStr, CarDetaiInfo.class).getData().getCarinfo().get(0).getParamlist().size() > 0) {
            paramlist.addAll(gson.fromJson(carinfoStr, CarDetaiInfo.class).getData().getCarinfo().get(0).getParamlist());
        }

        // fillData runs first because it rebuilds the banner and map from the fields set above;
        // getRvData then reformats the schedule.
        fillData();
        getRvData();
    }

    /**
     * Relies on guideAdapter, created in initRecommendXRC, and on noticelist being non-null, which
     * onSuccess checks before calling.
     */
    private void setNotice() {
        textCarCashInstr.setText(freebondterms);
        detaillist.clear();
        detaillist.addAll(noticelist.getDetaillist());
        guideAdapter.notifyDataSetChanged();
    }

    private void setComment() {
        // The top comment is shown only when one exists and total converts to a number above zero;
        // for example, total "12" gives the label 阅读全部12条评价.
        if (topones != null && StringUtil.toInt(total) > 0) {
            membername = topones.getMembername();
            photo = topones.getPhoto();
            createtime = topones.getCreatetime();
            commentContent = topones.getContent();
            LogUtil.e("111111111", Constant.URL_IMAGE + photo);
            tvEvaluateContent.setText(commentContent);
            // The avatar URL is Constant.URL_IMAGE followed by the photo path; the avatar drawable
            // is shown if the load fails.
            Glide.with(this).load(Constant.URL_IMAGE + photo).error(R.drawable.avatar).into(ivUseImage);
            tvUseEname.setText(membername);
            tvUseTime.setText(createtime);
            //评分需要重新设置
            tvIntoMoreEvaluate.setText("阅读全部" + total + "条评价");
            starBarCarDetail.setStarMark(StringUtil.toFloat(totalStart));
        } else {
            lineCarComment.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the description and then decides, once its lines are measured, whether to show the
     * short view or the collapsed view with a "more" link.
     */
    private void carDescribeMore() {
        tvCarDescribe.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself and returns false, which cancels that one draw pass
                // before the line count is checked.
                tvCarDescribe.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
        tvCarDescribe.setText(profile);
        // The post runs after layout, when getLineCount has a value. More than 3 lines swaps in
        // tvCarDescribe2 with the "more" link, and an empty profile shows 暂无描述. profile must not
        // be null here.
        tvCarDescribe.post(new Runnable() {
            @Override
            public void run() {
                if (tvCarDescribe.getLineCount() > 3) {
                    tvCarDescribe.setVisibility(View.GONE);
                    llDescribeMore.setVisibility(View.VISIBLE);
                    tvCarDescribe2.setText(profile);
                } else if (profile.length() == 0) {
                    tvCarDescribe.setText("暂无描述");
                } else {
                    tvCarDescribe.setText(profile);
                    llDescribeMore.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * 填充数据
     */
    private void fillData() {
        // Reads only fields set by onSuccess, so it must not run before a non-empty reply.
        tvCarRentdesc.setText(rentdesc);
        tvBrandnm.setText(brandnm);
        tvSeriesnm.setText(seriesnm);
        tvTypenm.setText(typenm);
        // leaseamt is a double appended with the 万 unit; for example, 15.5 gives 厂商指导价：15.5万.
        tvLeaseamt.setText("厂商指导价：" + leaseamt + "万");
        tvStorename.setText(storename);
        tvServicetime.setText("营业时间：" + servicetimefrom + "-" + servicetimeto);
        tvCarDescribe.setText(profile);
        tvAddress.setText(address);
        // For example, a price of "300" gives ￥300每天.
        tvRefprice.setText("￥" + price + "每天");
        starbarEvaluate.setStarMark(StringUtil.toFloat(stars));
        tvStars.setText(stars);

        // The store logo URL is built the same way as the avatar, with the same drawable used as
        // both placeholder and error image.
        Glide.with(this).load(Constant.URL_IMAGE + carinfo.get(0).getLogo()).placeholder(getResources().getDrawable(R.drawable.store_logo)).error(getResources().getDrawable(R.drawable.store_logo)).into(ivLogo);

        carDescribeMore();


        SimpleDateFormat sdf = new SimpleDateFormat("ddEEE");

        List<Date> week = DataUtil.dateToWeek(new Date());
        for (Date day : week) {
            sdf.format(day).substring(2, 4);
        }

        getBannerImg();
        // Banner.setImages takes a List, so the URL list is copied through an array into
        // Arrays.asList.
        List lists = Arrays.asList(urlarrayList.toArray(new String[urlarrayList.size()]));

        GlideImageLoader glideImageLoader = new GlideImageLoader();
        glideImageLoader.setContentScaleType(ImageView.ScaleType.CENTER_CROP);
        banner.setImages(lists).setImageLoader(glideImageLoader).start();

        getMapimg();

        // Picks the opening hour from servicetimefrom. If the first character is a digit from 2 to
        // 9 it is a one-digit hour, so "9:00" gives 9. Otherwise two characters are read, so
        // "10:00" gives 10 and "08:30" gives 8. servicetimefrom must be non-null and at least 2
        // characters long.
        if (1 < StringUtil.toInt(servicetimefrom.substring(0, 1)) && StringUtil.toInt(servicetimefrom.substring(0, 1)) < 10) {
            starttimeint = StringUtil.toInt(servicetimefrom.substring(0, 1));
        } else {
            starttimeint = StringUtil.toInt(servicetimefrom.substring(0, 2));

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both share rows close the share dialog, choose the scene through isTimeLineCb and
            // call appShare.
            case R.id.line_wechat_chat:
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                isTimeLineCb = false;
                appShare();
                break;
            case R.id.line_wechat_line:
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                isTimeLineCb = true;
                appShare();
                break;
            // Reachable only from the guide view, which is visible only after showGuide has
            // created dialogGuide.
            case R.id.image_test_back:
                dialogGuide.dismiss();
                dialogGuide = null;
                break;
            case R.id.tv_look_all_guide:
                showGuide();
                break;
            case R.id.tv_show_config:
                // Without configuration parameters there is nothing to show on the config screen.
                if (paramlist.size() < 1) {
                    ToastUtil.showToast("该车源信息不完整");
                    return;
                }

                ActivityUtil.getInstance().onNext(this, CarConfigActivity.class, "carInfo", carinfoStr);
                break;
            case R.id.iv_car_title_lift:
                finish();
                break;
            case R.id.tv_car_describe_more:
                Intent intent = new Intent(this, CarDescribeMoreActivity.class);
                intent.putExtra("profile", profile);
                startActivity(intent);
                break;
            case R.id.iv_car_title_right:
                show("");
                break;
            case R.id.text_into_no_cash_service:
                // isReset is set before going to login or the limit screen so that onResume
                // reloads the login and credit state on return.
                isReset = true;
                if (isLogin) {
                    startActivity(new Intent(this, LimitActivity.class));
                } else {

                    ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);

                }
                break;
            case R.id.tv_car_detail_into_order:
                if (carinfo == null || carinfo.isEmpty()) {
                    Toast.makeText(this, "该车源信息不完整", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The calendar path needs at least one schedule entry; otherwise it shows the same
                // incomplete-data toast.
                if (carinfo.get(0).getSchedulelist().size() < 1) {
                    Toast.makeText(this, "该车源信息不完整", Toast.LENGTH_SHORT).show();
                    return;
                }
                into();
                break;
            case R.id.text_car_detail_into_order:
                // The range stored in preferences takes priority. Otherwise the intent dates get
                // the store's opening and closing times appended. A stored value shorter than 11
                // characters is taken as a bare date and gets the matching service time appended.
                starttimestr = SharedPreferencesUtils.getString(getApplicationContext(), "timeInfo", "timeStart", "");
                stoptimestr = SharedPreferencesUtils.getString(getApplicationContext(), "timeInfo", "timeEnd", "");
                if (TextUtils.isEmpty(starttimestr) || TextUtils.isEmpty(stoptimestr)) {
                    workdayf = workdayfintent + " " + carinfo.get(0).getServicetimefrom();
                    workdayt = workdaytintent + " " + carinfo.get(0).getServicetimeto();
                } else {
                    if (starttimestr.length() < 11) {
                        starttimestr += " " + carinfo.get(0).getServicetimefrom();
                    }
                    if (stoptimestr.length() < 11) {
                        stoptimestr += " " + carinfo.get(0).getServicetimeto();
                    }
                    workdayf = starttimestr;
                    workdayt = stoptimestr;
                }
                if (TextUtils.isEmpty(workdayf) || TextUtils.isEmpty(workdayt)) {
                    ToastUtil.showToast("请选择试驾时间");
                } else {
                    // isReset makes onResume reload the stored range when the reservation screen
                    // returns.
                    isPay = true;
                    isReset = true;
                    Intent intent1 = new Intent(this, ReserveDetailActivity.class);
                    // The car's own store is sent as both storeid and pickupstoreid.
                    intent1.putExtra("storeid", carinfo.get(0).getStoreid());
                    intent1.putExtra("brandid", carinfo.get(0).getBrandid());
                    intent1.putExtra("typeid", carinfo.get(0).getTypeid());
                    intent1.putExtra("planpickuptime", workdayf);
                    intent1.putExtra("planreturntime", workdayt);
                    intent1.putExtra("carinfoStr", carinfoStr);
                    intent1.putExtra("pickupstoreid", carinfo.get(0).getStoreid());
                    intent1.putExtra("carid", carinfo.get(0).getCarid());
                    startActivity(intent1);
                }
                break;
            case R.id.map_car_details:
                // Without a latitude neither the coordinate conversion nor the map URIs can work,
                // so a toast is shown instead.
                if (TextUtils.isEmpty(latitude)) {
                    ToastUtil.showToast("车辆信息不完整");
                } else {
                    showMap();
                }
                break;
            case R.id.tv_into_more_evaluate:
                ActivityUtil.getInstance().onNext(this, CarEvaluateActivity.class, "carid", carid);
                break;
            case R.id.tv_into_calendar:
                // Unlike the booking button, this path checks only that the reply is non-empty,
                // not the schedule.
                if (carinfo.isEmpty()) {
                    Toast.makeText(this, "该车源信息不完整", Toast.LENGTH_SHORT).show();
                    break;
                }
                into();
                break;
        }
    }

    /**
     * Shows the prebuilt guide view in a full-screen dialog that can be closed by tapping outside
     * it or by its close button.
     */
    private void showGuide() {
        if (dialogGuide != null) {
            dialogGuide = null;
        }
        dialogGuide = new Dialog(this, R.style.ActionSheetDialogStyleTransparent);

        // A view that still has a parent cannot be set as a dialog's content, so it is first
        // removed from the previous dialog's container.
        ViewGroup p = (ViewGroup) guideView.getParent();
        if (p != null) {
            p.removeAllViews();
        }
        dialogGuide.setContentView(guideView);
        Window dialogWindow = dialogGuide.getWindow();
        dialogWindow.setGravity(Gravity.TOP);
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // dimAmount 0 keeps the screen behind the dialog from darkening.
        lp.dimAmount = 0.0f;
        Point outSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(outSize);
        lp.gravity = Gravity.CENTER;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogGuide.setCanceledOnTouchOutside(true);
        dialogGuide.show();
    }

    /**
     * Each call inflates a fresh sheet and rebuilds the list of apps, so newly installed apps show
     * up. setMapData must run before intXRC, which binds mapList.
     */
    private void showMap() {
        if (dialogMap != null) {
            dialogMap = null;
        }
        dialogMap = new Dialog(this, R.style.AnimationPreview);
        viewMap = LayoutInflater.from(this).inflate(R.layout.map_navagation_sheet, null);
        xrc_map = viewMap.findViewById(R.id.xrc_map);
        viewMap.findViewById(R.id.cancel_btn_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogMap != null) {
                    dialogMap.dismiss();
                    dialogMap = null;
                }
            }
        });
        setMapData();
        intXRC();
        dialogMap.setContentView(viewMap);
        Window dialogWindow = dialogMap.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Point outSize = new Point();
        //从默认显示器中获取屏幕尺寸
        getWindowManager().getDefaultDisplay().getSize(outSize);

        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // The dialog is five sixths of the screen width; for example, a 1080-pixel width gives
        // 1080 / 6 * 5 = 900.
        lp.width = outSize.x / 6 * 5;

        dialogMap.setCanceledOnTouchOutside(true);
        dialogMap.show();
        // Clearing the field on any dismissal, including a tap outside, lets the item handler and
        // the cancel button see that no map dialog is open.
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

    /**
     * Makes four passes. Each pass adds the first installed app, in the fixed order 1 to 4, that
     * has not been added yet, and the boolean flags stop duplicates.
     */
    private void setMapData() {
        mapList.clear();
        boolean isAMapAdd = true, isGoogleMap = true, isBMap = true, isTencentMap = true;
        for (int i = 0; i < 4; i++) {
            int size = mapList.size();
            if (AppUtil.isAvailable(this, "com.autonavi.minimap") && isAMapAdd) {
                isAMapAdd = false;
                mapList.add(size, "1");
            } else if (AppUtil.isAvailable(this, "com.google.android.apps.maps") && isGoogleMap) {
                isGoogleMap = false;
                mapList.add(size, "2");
            } else if (AppUtil.isAvailable(this, "com.baidu.BaiduMap") && isBMap) {
                isBMap = false;
                mapList.add(size, "3");
            } else if (AppUtil.isAvailable(this, "com.tencent.map") && isTencentMap) {
                isTencentMap = false;
                mapList.add(size, "4");
            }
        }
        // When no app was found, the single entry "5" is added so the dialog still shows
        // something.
        if (mapList.size() < 1) {
            int size = mapList.size();
            mapList.add(size, "5");
        }
    }

    /**
     * Opens the calendar screen with the reply JSON, car id, current range and rental notes, and
     * sets isReset so that onResume picks up the range chosen there.
     */
    private void into() {
        isReset = true;


        // When a return date exists, the store's opening time is appended to the pickup field and
        // its closing time to the return field. The fields themselves are changed, so later reads
        // of them include these times.
        if (!TextUtils.isEmpty(workdaytintent)) {
            workdayfintent += " " + carinfo.get(0).getServicetimefrom();
            workdaytintent += " " + carinfo.get(0).getServicetimeto();
        }
        Intent intent = new Intent(this, CalendarSelectActivity.class);
        intent.putExtra("carInfo", carinfoStr);
        intent.putExtra("carid", carid);
        intent.putExtra("takeTime", workdayfintent);
        intent.putExtra("returnTime", workdaytintent);
        intent.putExtra("rentdesc", rentdesc);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The "timeInfo" keys are shared by every screen that reads them, so closing this screen
        // clears the chosen range for all of them before the activity is unregistered.
        SharedPreferencesUtils.saveString(getApplicationContext(), "timeInfo", "timeStart", "");
        SharedPreferencesUtils.saveString(getApplicationContext(), "timeInfo", "timeEnd", "");
        SharedPreferencesUtils.saveString(getApplicationContext(), "timeInfo", "timeEndt", "");
        SharedPreferencesUtils.saveString(getApplicationContext(), "timeInfo", "timeEndt", "");
        super.onDestroy();
        ActivityManager.getInstance().killActivity(this);
    }

    @Override
    protected int getLayoutId() {
        // The activity registers with ActivityManager here; onDestroy removes it again through
        // killActivity.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_car_details;
    }

    /**
     * The distance over which the toolbar fades is head_height − title_height − 64 pixels; for
     * example, 600 and 150 give 386.
     */
    private void toolbarGradual() {
        float t_h = getResources().getDimension(R.dimen.title_height);
        float h_h = getResources().getDimension(R.dimen.head_height);

        scrollView.setOnScrollListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScroll(int dxConsumed, int dyConsumed, boolean isScrollingUp) {
                float CanslideHeight = h_h - t_h - 64;
                // dyConsumed is compared with that distance, so it acts as the current scroll
                // offset. Scrolling down within the distance fades the toolbar in and shifts the
                // header. Scrolling down past it fixes full opacity and dark icons. Scrolling up
                // within it switches back to light icons.
                if (!isScrollingUp && dyConsumed <= CanslideHeight) {
                    toolbar.setBackgroundColor(ContextCompat.getColor(CarDetailsActivity.this, R.color.color_white));
                    TitleAlphaChange(dyConsumed, CanslideHeight);
                    HeaderTranslate((float) dyConsumed);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else if (!isScrollingUp && dyConsumed > CanslideHeight) {
                    // Passing (1, 1) gives a ratio of 1, so the toolbar becomes fully opaque and
                    // the icon backgrounds fully clear.
                    TitleAlphaChange(1, 1);
                    HeaderTranslate(h_h);
                    ivBack.setImageResource(R.drawable.ic_left_arrow_dark);
                    ivShare.setImageResource(R.drawable.ic_car_share_dark);

                } else if (isScrollingUp && dyConsumed <= CanslideHeight) {
                    TitleAlphaChange(dyConsumed, CanslideHeight);
                    HeaderTranslate((float) dyConsumed);
                    ivBack.setImageResource(R.drawable.ic_left_arrow_light);
                    ivShare.setImageResource(R.drawable.ic_car_share);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        });
    }

    /**
     * Moves the header up by dy pixels, so it scrolls out from under the toolbar.
     */
    private void HeaderTranslate(float dy) {
        lvHeader.setTranslationY(-dy);
    }

    private void TitleAlphaChange(int dy, float t) {
        // alpha = |dy| / |t| × 255; for example, dy 193 over t 386 gives 127. The toolbar
        // background gets this value and the two icon backgrounds get the inverse, 255 − alpha.
        int alpha = (int) ((Math.abs(dy) / Math.abs(t)) * 255);
        toolbar.getBackground().setAlpha(alpha);
        ivBack.getBackground().setAlpha(255 - alpha);
        ivShare.getBackground().setAlpha(255 - alpha);
    }

    private void getMapimg() {
        // Builds a static map image URL of 335×220 at zoom 13, centred on the car's location with
        // one marker there; the coordinates go in longitude, latitude order.
        String mapPicUrl = "http://api.map.baidu.com/staticimage?width=335&height=220&center=" + longitude + "," + latitude + "&zoom=13&markers=" + longitude + "," + latitude + "&markerStyles=0xBF0021";
        Glide.with(getApplicationContext()).load(mapPicUrl)
                .placeholder(R.drawable.thlogoimg)
                .error(R.drawable.thlogoimg)
                .into(ivMapCarDetails);
    }

    /**
     * 将轮播图网络图片地址填入urlarrayList
     */

    public void getBannerImg() {

        // Each material's linkurl gets the Constant.URL_IMAGE prefix, and the list keeps the
        // reply's order for the banner.
        urlarrayList.clear();
        for (int i = 0; i < materiallist.size(); i++) {
            CarDetailsBeen.Data.Materiallist materiallist2 = materiallist.get(i);
            String materiallistlink = Constant.URL_IMAGE + materiallist2.getLinkurl();//取链接
            urlarrayList.add(materiallistlink);
        }

    }

    @Override
    public void OnBannerClick(int position) {
    }

    /**
     * 车源分享
     */

    public void carShare() {
        // Opens the system share chooser with a fixed text; the toolbar share button uses show and
        // appShare instead.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
//    分享文本
        shareIntent.putExtra(Intent.EXTRA_TEXT, "这是一段分享的文字");
        startActivity(Intent.createChooser(shareIntent, "分享"));
    }

    /**
     * RV数据处理
     */
    public void getRvData() {
        // Rebuilds the display list from at most the first seven schedule entries.
        schedulelists.clear();
        if (schedulelist.size() > 0) {
            for (int i = 0; i < schedulelist.size() && i < 7; i++) {
                CarDetailsBeen.Data.Schedulelist schedulelist1 = schedulelist.get(i);
                String workday = schedulelist1.getWorkday();
                LogUtil.e("", "_____workday" + workday);

                // Spaces are removed before slicing, so each workday must be at least 10
                // characters long after that. Characters 0–3 give the year, 5–6 the month and 8–9
                // the day, as in yyyy-MM-dd.
                String workdaystr = workday.toString().replace(" ", "").substring(8, 10);
                LogUtil.e("", "_____workdaystr" + workdaystr);
                String workmonthstr = workday.toString().replace(" ", "").substring(5, 7);
                String workyearstr = workday.toString().replace(" ", "").substring(0, 4);
                String weekdate = GetWeekByDateStrUtil.getWeekByDateStr(workday);
                String status = schedulelist1.getStatus();
                double price = schedulelist1.getPrice();
                int pick = schedulelist1.getPick();
                // The new entry takes the weekday, day, price, pick flag, status, month and year,
                // in that order.
                CarDetailsBeen.Data.Schedulelist schedulelist2 = new CarDetailsBeen.Data.Schedulelist(weekdate, workdaystr, price, pick, status, workmonthstr, workyearstr);
                schedulelists.add(schedulelist2);
            }
        }
        LogUtil.e("111111132", schedulelists);

    }


    @Override
    public void showMsg(int type, String msg) {
        // When the message is empty, the numeric type is shown instead, so the user always sees
        // something.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(String.valueOf(type));
        }
    }

    /**
     * Builds the share dialog from the shared judge-dialog layout: the title and button row are
     * hidden, the share row is shown, and its clicks go to onClick.
     */
    private void show(String price) {
        if (dialog != null) {
            dialog = null;
        }
        dialog = new Dialog(this, R.style.AnimationPreview);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_common_dialog_judge, null);
        text_dialog_title = dialogView.findViewById(R.id.text_dialog_title);
        text_dialog_title.setVisibility(View.GONE);


        dialogView.findViewById(R.id.text_dialog_define_go).setOnClickListener(this);
        dialogView.findViewById(R.id.text_dialog_cancel).setOnClickListener(this);
        dialogView.findViewById(R.id.line_wechat_chat).setOnClickListener(this);
        dialogView.findViewById(R.id.line_wechat_line).setOnClickListener(this);
        dialogView.findViewById(R.id.line_btn).setVisibility(View.GONE);
        dialogView.findViewById(R.id.line_share).setVisibility(View.VISIBLE);
        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Point outSize = new Point();
        //从默认显示器中获取屏幕尺寸
        getWindowManager().getDefaultDisplay().getSize(outSize);

        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // The dialog is four fifths of the screen width; for example, a 1080-pixel width gives
        // 1080 / 5 * 4 = 864.
        lp.width = outSize.x / 5 * 4;

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (CarDetailsActivity.this.dialog != null) {
                    CarDetailsActivity.this.dialog.dismiss();
                    CarDetailsActivity.this.dialog = null;
                }
            }
        });
    }

    private void appShare() {

        // The app is registered with the WeChat API before any request; if the client app is not
        // installed, a toast is shown and nothing is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");

        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast("未安装微信");
            return;
        }

        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = "http://sj.qq.com/myapp/detail.htm?apkName=com.elvevex.tonghui";

        WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
        msg.title = "分享给你一个超好用的软件";
        msg.description = "";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_ycwy);

        // The launcher icon, encoded by getWXThumb, becomes the message thumbnail.
        msg.thumbData = getWXThumb(thumb).toByteArray();
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction用于唯一标识一个请求
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // The scene comes from isTimeLineCb, which the share button that was tapped set just
        // before this call.
        req.scene = isTimeLineCb ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);

    }

    /**
     * Works out a quality from the raw ARGB_8888 size and compresses the bitmap as PNG into a byte
     * stream.
     */
    private static ByteArrayOutputStream getWXThumb(Bitmap bmp) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        // Size = width × height × 4 bytes. For example, 2000×1000 gives 8,000,000 bytes, which is
        // above the limit, so quality = 6291456 / 8000000 × 100 ≈ 78; any result below 75 is
        // raised to 75.
        int byteSize = Util.getBitmapByteSize(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        int quality = 90;
        if (byteSize > IMAGE_LENGTH_LIMIT) {
            quality = (int) (IMAGE_LENGTH_LIMIT / (float) byteSize * 100);
        }

        if (quality < 75) {
            quality = 75;
        }
        bmp.compress(Bitmap.CompressFormat.PNG, quality, output);
        // reset empties the stream, so the bytes returned are those of the second compression,
        // done at quality 85.
        output.reset();
        bmp.compress(Bitmap.CompressFormat.PNG, 85, output);
        return output;
    }
}
