/*
 * Shows the details screen for one test-drive car source. initView reads the car id, the price and
 * an optional date range from the launching Intent, builds the recommendation list and the guide
 * dialog, and posts one detail request through AppPresenter. onSuccess parses the reply into
 * carinfo and the display fields, then fillData pushes them into the bound views. Clicks go
 * through onClick to the booking, calendar, review, no-deposit, navigation, guide and share flows,
 * and most of these read the first carinfo entry and join the chosen dates with the store's
 * service hours. Chosen times live in the "timeInfo" preferences: onResume reloads them only after
 * isReset was raised by a flow that left the screen, and onDestroy blanks them.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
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

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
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

public class CarDetailsActivity_2 extends BaseFullScreenActivity implements AppView, OnBannerListener {
    @BindView(R.id.xrc_car_detail)
    ScrollRecyclerView xrcCarDetail;
    @BindView(R.id.text_car_detail_into_order)
    TextView textCarDetailIntoOrder;
    @BindView(R.id.tv_car_detail_into_order)
    TextView tvCarDetailIntoOrder;
    @BindView(R.id.banner_car_detail)
    Banner banner;
    @BindView(R.id.starBar_car_detail)
    StarBar starBarCarDetail;
    @BindView(R.id.tv_car_rentdesc)
    TextView tvCarRentdesc;
    @BindView(R.id.tv_brandnm)
    TextView tvBrandnm;
    @BindView(R.id.tv_typenm)
    TextView tvTypenm;
    @BindView(R.id.tv_leaseamt)
    TextView tvLeaseamt;
    @BindView(R.id.tv_storename)
    TextView tvStorename;
    @BindView(R.id.tv_servicetime)
    TextView tvServicetime;
    @BindView(R.id.tv_refprice)
    TextView tvRefprice;
    @BindView(R.id.tv_car_describe)
    TextView tvCarDescribe;
    @BindView(R.id.iv_logo)
    CircleImageView ivLogo;
    @BindView(R.id.map_car_details)
    ImageView ivMapCarDetails;
    @BindView(R.id.line_recommend)
    LinearLayout lineRecommend;
    @BindView(R.id.line_car_comment)
    LinearLayout lineCarComment;
    @BindView(R.id.iv_use_image)
    CircleImageView ivUseImage;
    @BindView(R.id.tv_use_ename)
    TextView tvUseEname;
    @BindView(R.id.tv_into_more_evaluate)
    TextView tvIntoMoreEvaluate;
    @BindView(R.id.tv_use_time)
    TextView tvUseTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.starbar_evaluate)
    StarBar starbarEvaluate;
    @BindView(R.id.tv_stars)
    TextView tvStars;
    @BindView(R.id.tv_evaluate_content)
    TextView tvEvaluateContent;
    @BindView(R.id.text_car_cash_instr)
    TextView textCarCashInstr;
    @BindView(R.id.tv_seriesnm)
    TextView tvSeriesnm;
    @BindView(R.id.text_into_no_cash_service)
    RelativeLayout textIntoNoCashService;
    @BindView(R.id.tv_into_calendar)
    RelativeLayout tvIntoCalendar;
    @BindView(R.id.tv_look_all_guide)
    TextView tvLookAllGuide;
    @BindView(R.id.tv_look_all_guide_first_name)
    TextView tvLookAllGuideFirstName;
    @BindView(R.id.tv_look_all_guide_first)
    TextView tvLookAllGuideFirst;
    @BindView(R.id.line_1)
    LinearLayout line1;
    @BindView(R.id.congig_name)
    TextView congigName;
    @BindView(R.id.congig_detail)
    TextView congigDetail;
    @BindView(R.id.congig_name_2)
    TextView congigName2;
    @BindView(R.id.congig_detail_2)
    TextView congigDetail2;
    @BindView(R.id.congig_name_3)
    TextView congigName3;
    @BindView(R.id.congig_detail_3)
    TextView congigDetail3;
    @BindView(R.id.congig_name_4)
    TextView congigName4;
    @BindView(R.id.congig_detail_4)
    TextView congigDetail4;
    /**
     * Created in initView before initData, because initData posts its request through it; results
     * come back through onSuccess or showMsg.
     */
    private AppPresenter<CarDetailsActivity_2> presenter;
    private String brandnm = "";//品牌（大众）
    private String seriesnm = "";//系列(奥迪A4L)
    private String typenm;//车型（双离合）
    private String refprice;//指导价（23.1）
    private String logo;//logo图片路径
    private String storename;//商户名称
    private String servicetimefrom;//营业时间（08：00——）
    private String servicetimeto;//营业时间（——09：00）
    private double leaseamt;//厂商指导价（万元）（7.2万）
    private List<CarDetailsBeen.Data.Schedulelist> schedulelist = new ArrayList<>();
    private List<CarDetailsBeen.Data.Materiallist> materiallist = new ArrayList<>();
    private ArrayList<String> urlarrayList = new ArrayList<>();
    private String profile;//车辆描述
    private ArrayList<CarDetailsBeen.Data.Schedulelist> schedulelists = new ArrayList<>();
    private String price = "";
    private String address;//地址
    /**
     * Kept as text and turned into a float for the star bar in fillData, so the default "0" gives
     * an empty rating until data arrives.
     */
    private String stars = "0";//评价星级
    private String carid = "";//车源ID
    private String workdayf = "";//开始时间
    private String workdayt = "";//结束时间
    private List<CarDetailsBeen.Data.Carinfo> carinfo = new ArrayList<>();//车源信息
    private int starttimeint;
    private String starttimestr;
    private String starttimestr2;
    private String stoptimestr;
    private String stoptimestr2;
    private List<CarDetailsBeen.Data.Carinfo.RecommendlistBean> recommendlists = new ArrayList<>();
    private String latitude;
    private String longitude;
    /**
     * Raised by the flows that open another screen (booking, calendar, no-deposit service);
     * onResume acts only when it is true and lowers it at once, so a plain resume does not reload
     * the time preferences.
     */
    private boolean isReset = false;
    /**
     * Login state is re-read from preferences before each login-gated action instead of trusting
     * this cached value.
     */
    private boolean isLogin = false;

    private String workdayf1 = "";//开始时间
    private String workdayt1 = "";//结束时间
    /**
     * Raw JSON of the detail reply, passed on to the booking, calendar, review and config screens;
     * it stays empty until a reply with at least one car entry arrives.
     */
    private String carinfoStr = "";

    /**
     * Pickup and return dates as "yyyy-MM-dd"-shaped strings, first from the Intent and later
     * replaced in onResume by the dates picked in the calendar.
     */
    private String workdayfintent;
    private String workdaytintent;
    private List<CarDetailsBeen.Data.NoticelistBean.DetaillistBean> detaillist = new ArrayList<>();
    private Dialog dialog;
    private CarRecommendAdapter carRecommendAdapter;
    /**
     * Holds the map app codes "1" to "4", or only "5" when none is installed; setMapData fills it
     * and the map adapter reads the same list object.
     */
    private List<String> mapList = new ArrayList<>();
    private String total = "";
    private String totalStart = "";
    private String freebondterms = "";
    private String flowurl = "";
    private ImageView image_test_back;
    /**
     * The comment block, the notice block and the top review are reset to null on each reply
     * before being read again, so a missing block does not leave data from an earlier load.
     */
    private CarDetailsBeen.Data.CommentlistBean commentlist = null;
    private CarDetailsBeen.Data.NoticelistBean noticelist = null;
    private CarDetailsBeen.Data.CommentlistBean.ToponeBean topones = null;
    private GuideAdapter guideAdapter;
    /**
     * Month and day packed as "MMdd", cut from the Intent dates, or empty when no range was
     * passed.
     */
    private String subworkdayf;
    private String subworkdayt;
    private String rentdesc = "";
    private String membername = "";
    private String photo = "";
    private String createtime = "";
    private String commentContent = "";
    /**
     * Filled from a second parse of the same reply into CarDetaiInfo; fillData shows at most its
     * first four entries.
     */
    private List<CarDetaiInfo.DataBean.CarinfoBean.ParamlistBean> paramlist = new ArrayList<>();
    private MapListAdapter mapListAdapter;
    private RecyclerView xrc_map;
    private Dialog dialogMap;
    private TextView text_dialog_title;
    /**
     * Picks the WeChat share scene in appShare: true sends to the timeline, false sends to a chat;
     * the share buttons set it just before the call.
     */
    private boolean isTimeLineCb = true;
    private XRecyclerView xrc_guide;
    private Dialog dialogGuide;
    private View guidViewHead;
    /**
     * Inflated once in initRecommendXRC and reused by every guide dialog, so showGuide must detach
     * it from the previous dialog before attaching it again.
     */
    private View guideView;
    private View viewMap;
    /**
     * 图片压缩 限制在6M
     */
    public static final int IMAGE_LENGTH_LIMIT = 1024 * 1024 * 6;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_details_2;
    }

    /**
     * Order matters here: the presenter and the adapters must exist before initData, because
     * onSuccess notifies carRecommendAdapter and guideAdapter.
     */
    @Override
    protected void initView() {
        setAppBarTitle("车源详情");
        setAppBarStyle(AppBarStyle.GRAY_34);

        starBarCarDetail.setClick(false);
        starbarEvaluate.setClick(false);

        //是否登录
        isLogin = SharedPreferencesUtils.getBoolean(this, "userInfo", "isLogin", false);

        // These extras come from the car list or from a recommendation click on this same screen,
        // which passes its own dates on.
        carid = getIntent().getStringExtra("carid");
        price = getIntent().getStringExtra("price");

        workdayfintent = getIntent().getStringExtra("workdayf");
        workdaytintent = getIntent().getStringExtra("workdayt");
        LogUtil.e("车源列表选择的日期:", "workdayfintent:" + workdayfintent + "workdaytintent:" + workdaytintent);

        // For a "yyyy-MM-dd" value, characters 5–6 are the month and 8–9 the day, so each date
        // becomes "MMdd"; a shorter string would throw here.
        if (!TextUtils.isEmpty(workdayfintent) && !TextUtils.isEmpty(workdaytintent)){
            subworkdayf = workdayfintent.substring(5, 7) + workdayfintent.substring(8, 10);
            subworkdayt = workdaytintent.substring(5, 7) + workdaytintent.substring(8, 10);
            LogUtil.e("车源列表选择的日期:", "subworkdayf:" + subworkdayf + "subworkdayt:" + subworkdayt);
        }else {
            subworkdayf = "";
            subworkdayt = "";
        }

        // With a range already picked in the list, the booking label shows "MM月dd日 - MM月dd日" and
        // the plain calendar entry is hidden; otherwise only the calendar entry is shown.
        if (!TextUtils.isEmpty(workdayfintent) && !TextUtils.isEmpty(workdaytintent)) {//车源列表已选择日期时直接显示预订日期
            tvCarDetailIntoOrder.setVisibility(View.GONE);
            textCarDetailIntoOrder.setVisibility(View.VISIBLE);
            textCarDetailIntoOrder.setText("预订·" + workdayfintent.substring(5, 7) + "月" + workdayfintent.substring(8, 10) +
                    "日" + " - " + workdaytintent.substring(5, 7) + "月" + workdaytintent.substring(8, 10) +
                    "日");
        } else {
            tvCarDetailIntoOrder.setVisibility(View.VISIBLE);
            textCarDetailIntoOrder.setVisibility(View.GONE);
        }

        presenter = new AppPresenter<>(this, this);
        // Also inflates the guide view and creates guideAdapter, which setNotice later relies on.
        initRecommendXRC();

        //首次进入加载车源详情数据
        initData();
    }

    @Override
    protected void initListening() {
        ivMapCarDetails.setOnClickListener(CLICK_PROXY);//导航
        tvCarDescribe.setOnClickListener(CLICK_PROXY);//车辆描述
        textCarDetailIntoOrder.setOnClickListener(CLICK_PROXY);//立即预定
        tvCarDetailIntoOrder.setOnClickListener(CLICK_PROXY);//立即预定
        textIntoNoCashService.setOnClickListener(CLICK_PROXY);//免押金
        tvIntoMoreEvaluate.setOnClickListener(CLICK_PROXY);//更多评价
        tvIntoCalendar.setOnClickListener(CLICK_PROXY);//日历日期
        tvLookAllGuide.setOnClickListener(CLICK_PROXY);//查看详情
    }


    private void intXRC() {
        xrc_map.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        LogUtil.e("111111325", mapList);
        if (mapListAdapter == null) {
            mapListAdapter = new MapListAdapter(this, mapList);
        }

        xrc_map.setAdapter(mapListAdapter);

        mapListAdapter.setOnItemClickListener(new MapListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                Intent intent;
                double[] bd09_To_gcj02 = GPSUtil.bd09_To_Gcj02(StringUtil.toDouble(latitude), StringUtil.toDouble(longitude));
                try {

                    switch (StringUtil.toInt(mapList.get(position))) {
                        case 1:
                            intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            //lat和lon使用纠偏后的gcj02坐标
                            intent.setData(Uri.parse("androidamap://viewMap?sourceApplication=appname" + "&poiname=" + storename + "&lat=" + String.valueOf(bd09_To_gcj02[0]) + "&lon=" + String.valueOf(bd09_To_gcj02[1]) + "&dev=0"));
                            startActivity(intent);
                            break;
                        case 2:
                            Uri gmmIntentUri = Uri.parse("google.navigation:q=" + String.valueOf(bd09_To_gcj02[0]) + "," + String.valueOf(bd09_To_gcj02[1]));
                            intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            intent.setPackage("com.google.android.apps.maps");
                            startActivity(intent);
                            break;
                        case 3:
                            intent = new Intent();
                            intent.setData(Uri.parse("baidumap://map/marker?location="
                                    + latitude + "," + longitude + "&title="
                                    + storename + "&content=" + storename + "&traffic=on"));
                            startActivity(intent);
                            break;
                        case 4:
                            intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=" + storename + "&tocoord=" + String.valueOf(bd09_To_gcj02[0]) + "," + String.valueOf(bd09_To_gcj02[1])
                            ));
                            startActivity(intent);
                            break;
                    }
                    if (dialogMap != null && StringUtil.toInt(mapList.get(position)) != 5) {
                        dialogMap.dismiss();
                        dialogMap = null;
                    }

                } catch (Exception e) {

                    if (dialogMap != null && StringUtil.toInt(mapList.get(position)) != 5) {
                        dialogMap.dismiss();
                        dialogMap = null;
                    }

                }


            }
        });
    }



    private void initRecommendXRC() {

        xrcCarDetail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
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
                //跳转
                Intent intent = new Intent(getApplicationContext(), CarDetailsActivity_2.class);
                intent.putExtra("carid", recommendlists.get(position).getCarid());
                intent.putExtra("price", recommendlists.get(position).getPrice());
                intent.putExtra("workdayf", workdayfintent);
                intent.putExtra("workdayt", workdaytintent);
                startActivity(intent);
            }
        });

        //试驾说明弹窗
        guideView = View.inflate(this, R.layout.guide_drive_layout, null);
        xrc_guide = guideView.findViewById(R.id.xrc_guide);
        image_test_back = guideView.findViewById(R.id.image_test_back);
        image_test_back.setOnClickListener(this);
        image_test_back.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_close_black));
        xrc_guide.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        xrc_guide.setHasFixedSize(true);
        xrc_guide.setItemAnimator(new DefaultItemAnimator());
        xrc_guide.setPullRefreshEnabled(false);
        guidViewHead = View.inflate(this, R.layout.layout_text_head, null);
        ((TextView) guidViewHead.findViewById(R.id.text_head)).setText("试驾说明");
        xrc_guide.addHeaderView(guidViewHead);
        if (guideAdapter == null) {
            guideAdapter = new GuideAdapter();
        }
        guideAdapter.setData(detaillist);
        xrc_guide.setAdapter(guideAdapter);

    }


    private void initData() {

        Map<String, String> requestParams = RequestParams.getRequestParams(this);
        requestParams.put("carid", carid);
        presenter.doPost(requestParams, "service/deepdriving/api/m.car.detail.php");

    }


    @Override
    protected void onResume() {
        super.onResume();


        // Only runs after returning from a flow that set isReset, so the time range picked
        // elsewhere is applied once.
        if (isReset) {
            isReset = false;

            isLogin = SharedPreferencesUtils.getBoolean(this, "userInfo",
                    "isLogin", false);

            // The calendar flow stores its result under "timeInfo"; values may be full date-times
            // or plain dates.
            starttimestr2 = SharedPreferencesUtils.getString(getApplicationContext(), "timeInfo", "timeStart", "");
            stoptimestr2 = SharedPreferencesUtils.getString(getApplicationContext(), "timeInfo", "timeEnd", "");

            // Both ends must be present; a half-filled range falls to the branch that shows the
            // plain calendar entry.
            if (!TextUtils.isEmpty(starttimestr2) && !TextUtils.isEmpty(stoptimestr2)) {
                //如果选择过时间 显示选择的时间
                textCarDetailIntoOrder.setVisibility(View.VISIBLE);
                tvCarDetailIntoOrder.setVisibility(View.GONE);

                // Keeps only the date: a "yyyy-MM-dd HH:mm" value is 16 chars, its first 11 are
                // "yyyy-MM-dd " and removing the space leaves the 10-char date; shorter values are
                // taken as they are.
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

                // Same month/day slicing as in initView, so both values need at least 10
                // characters here.
                textCarDetailIntoOrder.setText("预订·" + workdayfintent.substring(5, 7) + "月" + workdayfintent.substring(8, 10) +
                        "日" + " - " + workdaytintent.substring(5, 7) + "月" + workdaytintent.substring(8, 10) + "日");
            } else {
                // No picked range: both dates are read from the single "timeEndt" key, and the
                // label is reset to the plain calendar entry.
                tvCarDetailIntoOrder.setVisibility(View.VISIBLE);
                workdayfintent = SharedPreferencesUtils.getString(getApplicationContext(), "timeInfo", "timeEndt", "");
                workdaytintent = SharedPreferencesUtils.getString(getApplicationContext(), "timeInfo", "timeEndt", "");
                // When that key is empty the details are requested again, so the screen refreshes
                // its data after the flow.
                if (TextUtils.isEmpty(workdayfintent)) {
                    initData();
                }
                textCarDetailIntoOrder.setText("预定");
                textCarDetailIntoOrder.setVisibility(View.GONE);
                tvCarDetailIntoOrder.setVisibility(View.VISIBLE);

            }

        }

    }


    @Override
    public void onSuccess(BaseModel baseModel) {
        // CommonUtil turns the BaseModel into a JSON string, which Gson maps onto CarDetailsBeen;
        // only the first car entry is used.
        Gson gson = new Gson();
        CommonUtil commonUtil = new CommonUtil();
        // Cleared before adding, so a repeated request replaces the old entries instead of
        // appending to them.
        carinfo.clear();
        carinfo.addAll(gson.fromJson(commonUtil.getObjectStr(gson,
                baseModel), CarDetailsBeen.class).getData().getCarinfo());
        if (carinfo.size() > 0) {
            CarDetailsBeen.Data.Carinfo carinfoBean = carinfo.get(0);
            rentdesc = carinfoBean.getRentdesc();

            // Comments are shown only when the block exists; setComment may still hide the section
            // when the count is 0 or there is no top review.
            commentlist = null;
            commentlist = carinfoBean.getCommentlist();
            if (commentlist != null) {
                //评价
                lineCarComment.setVisibility(View.VISIBLE);
                total = commentlist.getTotal();// 大于0 评价数量
                totalStart = commentlist.getStars();
                topones = null;
                topones = commentlist.getTopone();
                setComment();
                LogUtil.e("111111111", commentlist);
            } else {
                lineCarComment.setVisibility(View.GONE);
            }

            //租赁说明
            noticelist = null;
            // The notice block gives the no-deposit terms and the guide entries; setNotice needs
            // noticelist set first.
            noticelist = carinfoBean.getNoticelist();
            if (noticelist != null) {

                freebondterms = noticelist.getFreebondterms();
                flowurl = noticelist.getFlowurl();
                setNotice();

            }

            // Recommendations are rebuilt in the same list the adapter holds, so
            // notifyDataSetChanged shows the new set; an empty set hides the whole row.
            recommendlists.clear();
            if (carinfoBean.getRecommendlist() != null) {
                recommendlists.addAll(carinfoBean.getRecommendlist());
            }
            if (recommendlists.size() > 0) {
                lineRecommend.setVisibility(View.VISIBLE);
                carRecommendAdapter.notifyDataSetChanged();
            } else {
                lineRecommend.setVisibility(View.GONE);
            }

            price = carinfoBean.getPrice();
            brandnm = carinfoBean.getBrandnm();

            seriesnm = carinfoBean.getSeriesnm();

            leaseamt = carinfoBean.getLeaseamt();
            materiallist.clear();
            materiallist.addAll(carinfoBean.getMateriallist());

            typenm = carinfoBean.getTypenm();
            refprice = carinfoBean.getRefprice();
            logo = carinfoBean.getLogo();
            storename = carinfoBean.getStorename();

            servicetimefrom = carinfoBean.getServicetimefrom();
            servicetimeto = carinfoBean.getServicetimeto();

            profile = carinfoBean.getProfile();

            schedulelist.clear();
            schedulelist.addAll(carinfoBean.getSchedulelist());

            address = carinfoBean.getAddress();


            longitude = carinfoBean.getLongitude();
            latitude = carinfoBean.getLatitude();

            stars = carinfoBean.getStars();

        }

        // Only after at least one entry was parsed does the screen fill its views and keep
        // carinfoStr; otherwise a toast says the source is incomplete.
        if (carinfo == null || carinfo.isEmpty()) {
            Toast.makeText(this, "该车源信息不完整", Toast.LENGTH_SHORT).show();
        } else {
            //有车源信息
            carinfoStr = commonUtil.getObjectStr(gson, baseModel);

            //配置
            paramlist.clear();
            // The reply is parsed a second time into CarDetaiInfo just to reach the per-car
            // parameter list.
            if (gson.fromJson(carinfoStr, CarDetaiInfo.class).getData().getCarinfo().get(0).getParamlist().size() > 0) {
                paramlist.addAll(gson.fromJson(carinfoStr, CarDetaiInfo.class).getData().getCarinfo().get(0).getParamlist());
            }
            // fillData runs after setNotice, so detaillist is already filled when the first guide
            // entry is shown.
            fillData();
            getRvData();
        }


    }

    /**
     * Needs noticelist set and guideAdapter created; it refills the shared detaillist so the guide
     * dialog shows the new entries.
     */
    private void setNotice() {
        //租赁说明标题和试驾说明列表
        textCarCashInstr.setText(freebondterms);
        detaillist.clear();
        detaillist.addAll(noticelist.getDetaillist());
        guideAdapter.notifyDataSetChanged();


    }

    /**
     * The review text, avatar and name appear only when there is a top review and the total parses
     * above 0; either case failing hides the comment section.
     */
    private void setComment() {

        if (topones != null) {
            // total comes as text; e.g. "3" shows "查看全部3条评价", while "0" hides the block.
            if (StringUtil.toInt(total) > 0) {

                membername = topones.getMembername();
                photo = topones.getPhoto();
                createtime = topones.getCreatetime();
                commentContent = topones.getContent();

                //显示评价
                tvEvaluateContent.setText(commentContent);
                if (!TextUtils.isEmpty(photo)) {
                    Glide.with(this)
                            .load(Constant.URL_IMAGE + photo)
                            .error(R.drawable.avatar)
                            .into(ivUseImage);
                }
                tvUseEname.setText(membername);
                tvUseTime.setText(createtime);
                tvIntoMoreEvaluate.setText("查看全部" + total + "条评价");
                // The overall comment rating drives starBarCarDetail, while fillData sets
                // starbarEvaluate from the car's own stars.
                starBarCarDetail.setStarMark(StringUtil.toFloat(totalStart));

            } else {
                lineCarComment.setVisibility(View.GONE);
            }
        } else {
            //不显示
            lineCarComment.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the server message, or the numeric code when the message is empty.
     */
    @Override
    public void showMsg(int code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }

    /**
     * One handler serves the bound views, the guide close button and the share dialog buttons,
     * told apart by view id.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Booking needs a login; without it the login screen opens and nothing else happens.
            case R.id.text_car_detail_into_order://预定
                isLogin = SharedPreferencesUtils.getBoolean(this, "userInfo",
                        "isLogin", false);
                if (isLogin) {

                    // Times picked in the calendar take priority over the dates from the Intent.
                    starttimestr = SharedPreferencesUtils.getString(getApplicationContext(), "timeInfo", "timeStart", "");
                    stoptimestr = SharedPreferencesUtils.getString(getApplicationContext(), "timeInfo", "timeEnd", "");

                    // A date-only value (10 chars, under 11) gets the store's opening time added
                    // to the start and its closing time to the end, forming "date time" strings
                    // for the booking screen.
                    if (!TextUtils.isEmpty(starttimestr) && !TextUtils.isEmpty(stoptimestr)) {
                        //如果选择过时间 使用选择的时间
                        if (starttimestr.length() < 11) {
                            starttimestr += (" " + carinfo.get(0).getServicetimefrom());
                        }

                        if (stoptimestr.length() < 11) {
                            stoptimestr += (" " + carinfo.get(0).getServicetimeto());
                        }

                        workdayf = starttimestr;
                        workdayt = stoptimestr;

                    } else {
                        // Without a picked range the Intent dates are used, again joined with the
                        // service hours.
                        workdayf = workdayfintent + " " + carinfo.get(0).getServicetimefrom();
                        workdayt = workdaytintent + " " + carinfo.get(0).getServicetimeto();
                    }


                    if (!TextUtils.isEmpty(workdayt) && !TextUtils.isEmpty(workdayf)) {
                        // Raised before leaving so that onResume reloads the time range when the
                        // user comes back.
                        isReset = true;
                        Intent intent = new Intent(this, ReserveDetailActivity_2.class);
                        intent.putExtra("storeid", carinfo.get(0).getStoreid());
                        intent.putExtra("brandid", carinfo.get(0).getBrandid());
                        intent.putExtra("typeid", carinfo.get(0).getTypeid());
                        intent.putExtra("pickupstoreid", carinfo.get(0).getStoreid());
                        intent.putExtra("planpickuptime", workdayf);
                        intent.putExtra("planreturntime", workdayt);
                        intent.putExtra("carinfoStr", carinfoStr);
                        intent.putExtra("carid", carinfo.get(0).getCarid());//车id
                        startActivity(intent);
                    } else {ToastUtil.showToast("请选择试驾时间");}


                } else {
                    ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
                }

                break;

            // The calendar opens only when the first car entry has a non-empty schedule; otherwise
            // a toast says the source is incomplete.
            case R.id.tv_car_detail_into_order://日历
                if (carinfo != null && !carinfo.isEmpty()) {
                    //有车源信息
                    List<CarDetailsBeen.Data.Schedulelist> list = carinfo.get(0).getSchedulelist();
                    if (list.size() < 1) {
                        //没有车源时间表
                        Toast.makeText(this, "该车源信息不完整", Toast.LENGTH_SHORT).show();

                    } else {
                        into();
                    }


                } else {
                    //车源信息
                    Toast.makeText(this, "该车源信息不完整", Toast.LENGTH_SHORT).show();

                }

                break;

            case R.id.text_into_no_cash_service://免押金服务
                // Raised even when the user is sent to log in first, so the next onResume still
                // rereads the login state and times.
                isReset = true;
                isLogin = SharedPreferencesUtils.getBoolean(this, "userInfo",
                        "isLogin", false);
                if (!isLogin) {
                    //登陆
                    ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
                    return;
                }
                Intent intentlimit = new Intent(this, LimitActivity.class);
                startActivity(intentlimit);

                break;
            case R.id.tv_car_describe://简介
                Intent intentCar = new Intent(this, CarDescribeMoreActivity.class);
                intentCar.putExtra("profile", profile);
                startActivity(intentCar);

                break;

            case R.id.tv_into_more_evaluate://评价
                // takeTime/returnTime carry the Intent dates plus service hours and stay as they
                // are when no return date was passed; workdayf/workdayt prefer the calendar's
                // picked times.
                String takeTime = workdayfintent;
                String returnTime = workdaytintent;
                if (!TextUtils.isEmpty(workdaytintent)){
                    takeTime += (" " + carinfo.get(0).getServicetimefrom());
                    returnTime += (" " + carinfo.get(0).getServicetimeto());
                }
                starttimestr = SharedPreferencesUtils.getString(getApplicationContext(), "timeInfo", "timeStart", "");
                stoptimestr = SharedPreferencesUtils.getString(getApplicationContext(), "timeInfo", "timeEnd", "");
                if (!TextUtils.isEmpty(starttimestr) && !TextUtils.isEmpty(stoptimestr)) {
                    //如果选择过时间 使用选择的时间
                    if (starttimestr.length() < 11) {
                        starttimestr += (" " + carinfo.get(0).getServicetimefrom());
                    }

                    if (stoptimestr.length() < 11) {
                        stoptimestr += (" " + carinfo.get(0).getServicetimeto());
                    }

                    workdayf = starttimestr;
                    workdayt = stoptimestr;

                } else {
                    workdayf = workdayfintent + " " + carinfo.get(0).getServicetimefrom();
                    workdayt = workdaytintent + " " + carinfo.get(0).getServicetimeto();
                }

                // Passes the same car, store and time data as the calendar flow, plus the price
                // and the current booking label.
                Intent intentEva = new Intent(this, CarEvaluateActivity.class);
                intentEva.putExtra("price", price);//初始值
                intentEva.putExtra("carInfo", carinfoStr);
                intentEva.putExtra("carid", carid);
                intentEva.putExtra("takeTime", takeTime);//已经选择过的日期
                intentEva.putExtra("returnTime", returnTime);
                intentEva.putExtra("rentdesc", rentdesc);
                intentEva.putExtra("carid", carid);//车源ID
                intentEva.putExtra("carinfoStr", carinfoStr);
                intentEva.putExtra("workdayf", workdayf);
                intentEva.putExtra("workdayt", workdayt);
                intentEva.putExtra("storeid", carinfo.get(0).getStoreid());
                intentEva.putExtra("brandid", carinfo.get(0).getBrandid());
                intentEva.putExtra("typeid", carinfo.get(0).getTypeid());
                intentEva.putExtra("pickupstoreid", carinfo.get(0).getStoreid());
                intentEva.putExtra("timeShow", textCarDetailIntoOrder.getText().toString());//搜索头部选择的时间段
                // Opened with request code 1011 so a result can be told apart from other launches.
                startActivityForResult(intentEva, 1011);

                break;

            case R.id.map_car_details://导航
                // A missing latitude stops here with a toast, before any map sheet is built.
                if (TextUtils.isEmpty(latitude)) {
                    ToastUtil.showToast("车辆信息不完整");

                    return;
                } else {
                    showMap();

                }

                break;

            // Unlike the header entry, this one checks only that car data exists, not that a
            // schedule is present.
            case R.id.tv_into_calendar://列表中的日历
                if (carinfo.isEmpty()) {
                    Toast.makeText(this, "该车源信息不完整", Toast.LENGTH_SHORT).show();
                    break;
                }
                into();
                break;

            // Config details open only when the parameter list is non-empty; the whole reply JSON
            // goes along.
            case R.id.tv_show_config://查看车源配置
                if (paramlist.size() < 1) {
                    ToastUtil.showToast("该车源信息不完整");
                    return;
                }
                ActivityUtil.getInstance().onNext(this,
                        CarConfigActivity.class, "carInfo", carinfoStr);

                break;

            //试驾指南
            case R.id.tv_look_all_guide:
                showGuide();
                break;
            // Closes the guide dialog and drops the reference so showGuide builds a new one next
            // time.
            case R.id.image_test_back:
                dialogGuide.dismiss();
                dialogGuide = null;
                break;
            //返回
            case R.id.iv_car_title_lift:
                finish();
                break;

            case R.id.iv_car_title_right:
                //分享
                show("");
                break;

            // Both share buttons close the share dialog, set the scene flag, then call appShare.
            case R.id.line_wechat_chat:
                //分享到微信聊天
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                isTimeLineCb = false;
                appShare();

                break;
            case R.id.line_wechat_line:
                //分享到朋友圈
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                isTimeLineCb = true;
                appShare();

                break;

        }
    }

    /**
     * Builds a new full-screen dialog each time around the shared guideView.
     */
    private void showGuide() {
        if (dialogGuide != null) {
            dialogGuide = null;
        }

        dialogGuide = new Dialog(this, R.style.ActionSheetDialogStyleTransparent);
        // guideView may still belong to the previous dialog's content frame; a view with a parent
        // cannot be added again, so it is detached first.
        ViewGroup parent = (ViewGroup) guideView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        dialogGuide.setContentView(guideView);
        Window dialogWindow = dialogGuide.getWindow();
        dialogWindow.setGravity(Gravity.TOP);
        // Blur flag with dimAmount 0 lets the guide cover the screen without the usual dark dim.
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.0f; // 去背景遮盖
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        lp.gravity = Gravity.CENTER;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        dialogWindow.setAttributes(lp);
        dialogGuide.setCanceledOnTouchOutside(true);
        dialogGuide.show();
    }

    /**
     * A new dialog and sheet view are made on each call, so the map list always reflects the apps
     * installed now.
     */
    private void showMap() {
        if (null != dialogMap) {
            dialogMap = null;
        }
        dialogMap = new Dialog(this, R.style.AnimationPreview);
        // xrc_map must be set from this view before intXRC, which binds the adapter to it.
        viewMap = LayoutInflater.from(this).inflate(R.layout.map_navagation_sheet, null);
        xrc_map = viewMap.findViewById(R.id.xrc_map);


        viewMap.findViewById(R.id.cancel_btn_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != dialogMap) {
                    dialogMap.dismiss();
                    dialogMap = null;
                }
            }
        });

        // setMapData fills mapList before intXRC attaches the adapter, so the first layout already
        // shows the current apps.
        setMapData();

        intXRC();


        dialogMap.setContentView(viewMap);

        Window dialogWindow = dialogMap.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // Width is 5/6 of the screen, integer maths first: a 1080 px wide screen gives 1080 / 6 =
        // 180, times 5 = 900 px.
        display.getSize(size);
        // 高度自适应
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 宽度设置为屏幕的5/6
        lp.width = size.x / 6 * 5;
        dialogMap.setCanceledOnTouchOutside(true);
        dialogMap.show();

        // Any dismiss, including a touch outside, clears dialogMap so the next showMap starts
        // fresh.
        dialogMap.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (null != dialogMap) {
                    dialogMap.dismiss();
                    dialogMap = null;
                }
            }
        });
    }


    /**
     * Builds the map choices in a fixed priority: code 1, then 2, 3 and 4, each added at most once
     * because its flag is cleared when added.
     */
    private void setMapData() {
        mapList.clear();
        boolean amap = true;
        boolean googleMap = true;
        boolean bmap = true;
        boolean tencentmap = true;

        // Each pass adds the highest-priority installed app not yet added; with all four installed
        // the list ends as 1,2,3,4, and with only the code-3 app it ends as just 3.
        for (int i = 0; i < 4; i++) {
            int j = mapList.size();

            // AppUtil.isAvailable checks each package name; this one maps to code 1.
            if (AppUtil.isAvailable(this, "com.autonavi.minimap") && amap) {//高德
                mapList.add(j, "1");
                amap = false;
            } else if (AppUtil.isAvailable(this, "com.google.android.apps.maps") && googleMap) {
                mapList.add(j, "2");
                googleMap = false;

            } else if (AppUtil.isAvailable(this, "com.baidu.BaiduMap") && bmap) {
                mapList.add(j, "3");
                bmap = false;
            } else if (AppUtil.isAvailable(this, "com.tencent.map") && tencentmap) {
                mapList.add(j, "4");
                tencentmap = false;
            }

        }

        // When no known app is installed the list gets only "5", which the click handler leaves
        // with no launch and does not close the sheet for.
        if (mapList.size() < 1) {
            //没有相应的的地图可以调用
            int j = mapList.size();
            mapList.add(j, "5");

        }
    }

    /**
     * Prepares the date values for the calendar screen and raises isReset so onResume reads the
     * picked range on return.
     */
    private void into() {


        isReset = true;
        // Intent dates with service hours appended, left as they are when no return date was
        // passed; these seed the calendar's current choice.
        String takeTime = workdayfintent;
        String returnTime = workdaytintent;
        if (!TextUtils.isEmpty(workdaytintent)) {
            takeTime += (" " + carinfo.get(0).getServicetimefrom());
            returnTime += (" " + carinfo.get(0).getServicetimeto());
        }
        starttimestr = SharedPreferencesUtils.getString(getApplicationContext(), "timeInfo", "timeStart", "");
        stoptimestr = SharedPreferencesUtils.getString(getApplicationContext(), "timeInfo", "timeEnd", "");

        // Same rule as the booking flow: picked times win, and a value under 11 characters gets
        // the service time added.
        if (!TextUtils.isEmpty(starttimestr) && !TextUtils.isEmpty(stoptimestr)) {
            //如果选择过时间 使用选择的时间
            if (starttimestr.length() < 11) {
                starttimestr += (" " + carinfo.get(0).getServicetimefrom());
            }

            if (stoptimestr.length() < 11) {
                stoptimestr += (" " + carinfo.get(0).getServicetimeto());
            }

            workdayf = starttimestr;
            workdayt = stoptimestr;

        } else {
            workdayf = workdayfintent + " " + carinfo.get(0).getServicetimefrom();
            workdayt = workdaytintent + " " + carinfo.get(0).getServicetimeto();
        }

        // The calendar receives the car JSON, the ids, the times and the current booking label.
        Intent intent = new Intent(this, CalendarSelectActivity.class);
        intent.putExtra("carInfo", carinfoStr);
        intent.putExtra("carid", carid);//车源ID
        intent.putExtra("takeTime", takeTime);//已经选择过的日期
        intent.putExtra("returnTime", returnTime);
        intent.putExtra("rentdesc", rentdesc);
        intent.putExtra("carinfoStr", carinfoStr);
        intent.putExtra("workdayf", workdayf);
        intent.putExtra("workdayt", workdayt);

        intent.putExtra("storeid", carinfo.get(0).getStoreid());
        intent.putExtra("brandid", carinfo.get(0).getBrandid());
        intent.putExtra("typeid", carinfo.get(0).getTypeid());
        intent.putExtra("pickupstoreid", carinfo.get(0).getStoreid());
        intent.putExtra("timeShow", textCarDetailIntoOrder.getText().toString());//搜索头部选择的时间段
        startActivity(intent);

    }

    /**
     * Banner clicks are accepted but do nothing.
     */
    @Override
    public void OnBannerClick(int position) {

    }

    /**
     * Blanks the stored time range so the next details screen starts without a picked range.
     */
    @Override
    protected void onDestroy() {
        SharedPreferencesUtils.saveString(getApplicationContext(), "timeInfo", "timeStart", "");
        SharedPreferencesUtils.saveString(getApplicationContext(), "timeInfo", "timeEnd", "");
        SharedPreferencesUtils.saveString(getApplicationContext(), "timeInfo", "timeEndt", "");
        SharedPreferencesUtils.saveString(getApplicationContext(), "timeInfo", "timeEndt", "");
        super.onDestroy();
    }


    /**
     * Sets the profile text, then checks its line count after layout: more than 3 lines hides the
     * view, and an empty profile shows "暂无描述".
     */
    private void carDescribeMore() {

        // The listener removes itself and returns false, which skips the next draw pass once.
        tvCarDescribe.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        tvCarDescribe.getViewTreeObserver().removeOnPreDrawListener(this);
                        return false;
                    }
                });
        tvCarDescribe.setText(profile);
        // Posting runs the check after layout, since getLineCount only holds real values once the
        // TextView is laid out.
        tvCarDescribe.post(new Runnable() {

            @Override
            public void run() {
                int lineCount = tvCarDescribe.getLineCount();
                if (lineCount > 3) {
                    tvCarDescribe.setVisibility(View.GONE);

                } else {
                    // profile must be non-null here; an empty string gets the placeholder text.
                    if (profile.length() == 0) {
                        tvCarDescribe.setText("暂无描述");
                    } else {
                        tvCarDescribe.setText(profile);
                    }
                }
            }
        });

    }

    /**
     * Copies the fields set in onSuccess into the views; it reads carinfo.get(0), servicetimefrom
     * and servicetimeto directly, so it is only called with data present.
     */
    private void fillData() {

        tvCarRentdesc.setText(rentdesc);
        // Brand and series share one line, e.g. brand "A" and series "B" show "A B".
        tvBrandnm.setText(brandnm + " " + seriesnm);
        tvTypenm.setText(typenm);
        // leaseamt is a double, so 7.2 shows "厂商指导价：7.2万".
        tvLeaseamt.setText("厂商指导价：" + leaseamt + "万");
        tvStorename.setText(storename);
        tvServicetime.setText("营业时间：" + servicetimefrom + "-" + servicetimeto);
        tvCarDescribe.setText(profile);


        carDescribeMore();

        // Formats each date of the current week as day plus weekday name; the results are not
        // stored.
        SimpleDateFormat formatDay = new SimpleDateFormat("ddEEE");
        List<Date> dateList = DataUtil.dateToWeek(new Date());//获取一周的天数对象
        for (Date date : dateList) {
            String format1 = formatDay.format(date);
            format1.substring(2, 4);
        }

        // Builds urlarrayList from materiallist before the banner is started with it.
        getBannerImg();

        //轮播图
        List list = Arrays.asList(urlarrayList.toArray(new String[urlarrayList.size()]));

        GlideImageLoader imageLoader = new GlideImageLoader();
        imageLoader.setContentScaleType(ImageView.ScaleType.CENTER_CROP);
        // The list copy is a fixed-size view of an array, so the banner sees the URLs as they are
        // at this call.
        banner.setImages(list).setImageLoader(imageLoader).start();

        tvAddress.setText(address);
        // price is the value from the reply, which replaces the one passed in the Intent.
        tvRefprice.setText("￥" + price);
        starbarEvaluate.setStarMark(StringUtil.toFloat(stars));
        tvStars.setText(stars + "分");

        // The store logo falls back to the store_logo drawable while loading and on error.
        Glide.with(this).load(Constant.URL_IMAGE + carinfo.get(0).getLogo()).placeholder(getResources().getDrawable(R.drawable.store_logo)).error(getResources().getDrawable(R.drawable.store_logo)).into(ivLogo);

        //初始化地图
        getMapimg();

        // Takes the opening hour from the first one or two chars: "9:00" gives a first char 9,
        // which lies in 2..9 and is used alone; "08:00" and "10:00" give 0 and 1, outside that
        // range, so the first two chars are used.
        int starttimestr = StringUtil.toInt(servicetimefrom.substring(0, 1));

        if (1 < starttimestr && starttimestr < 10) {
            this.starttimeint = StringUtil.toInt(servicetimefrom.substring(0, 1));

        } else {
            this.starttimeint = StringUtil.toInt(servicetimefrom.substring(0, 2));
        }

        // The closing hour always uses the first two characters, so "18:00" gives "18"; it is only
        // logged.
        int stoptimestr = StringUtil.toInt(servicetimeto.substring(0, 2));
        LogUtil.i("营业时间", "开始：" + starttimeint + "结束" + stoptimestr);


        //配置信息
        if (paramlist.size() > 0) {
            // Up to four parameter rows are filled, each only when the list is long enough; with
            // none, the first row shows "暂无配置信息".
            congigName.setText(paramlist.get(0).getTitle());
            congigDetail.setText(paramlist.get(0).getContent());

            if (paramlist.size() > 1) {

                congigName2.setText(paramlist.get(1).getTitle());
                congigDetail2.setText(paramlist.get(1).getContent());

                if (paramlist.size() > 2) {

                    congigName3.setText(paramlist.get(2).getTitle());
                    congigDetail3.setText(paramlist.get(2).getContent());

                    if (paramlist.size() > 3) {

                        congigName4.setText(paramlist.get(3).getTitle());
                        congigDetail4.setText(paramlist.get(3).getContent());

                    }
                }
            }


        } else {
            congigName.setText("暂无配置信息");
        }


        //试驾指南
        if (detaillist.size() > 0) {
            tvLookAllGuideFirstName.setText(detaillist.get(0).getTitle());
            // The guide preview removes spaces and turns carriage returns into newlines so line
            // breaks from the server show.
            tvLookAllGuideFirst.setText(detaillist.get(0).getContent().replace(" ", "").replace("\r", "\n"));
        } else {
            // No guide entries: the title shows "暂无" and the "view all" link text is cleared.
            tvLookAllGuideFirstName.setText("暂无");
            tvLookAllGuide.setText("");
        }


    }

    /**
     * Loads a Baidu static map image centred on the store, with a marker at the same point, into
     * the navigation button.
     */
    private void getMapimg() {

        // The centre and the marker are given as longitude first, then latitude.
        String url = "http://api.map.baidu.com/staticimage?width=325&height=145&center=" +
                longitude + "," + latitude + "&zoom=13&markers=" + longitude + "," + latitude +
                "&markerStyles=0xBF0021";
        Glide.with(getApplicationContext()).load(url).placeholder(R.drawable.thlogoimg).error(R.drawable.thlogoimg).into(ivMapCarDetails);
    }


    /**
     * Rebuilds the banner URL list from the material entries, in server order.
     */
    public void getBannerImg() {
        urlarrayList.clear();
        for (int i = 0; i < materiallist.size(); i++) {
            CarDetailsBeen.Data.Materiallist materiallist1 = materiallist.get(i);
            // Each linkurl is a relative path joined to Constant.URL_IMAGE.
            String material = Constant.URL_IMAGE + materiallist1.getLinkurl();
            urlarrayList.add(material);

        }


    }



    /**
     * Opens the system chooser with a fixed plain-text message.
     */
    public void carShare() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "这是一段分享的文字");
        startActivity(Intent.createChooser(sendIntent, "分享"));
    }

    /**
     * Turns up to the first 7 schedule days into entries that carry the weekday, day, month and
     * year separately.
     */
    public void getRvData() {
        schedulelists.clear();
        if (schedulelist.size() > 0) {
            for (int i = 0; i < schedulelist.size(); i++) {

                // Stops after index 6, so at most 7 days are kept whatever the server sends.
                if (i >= 7) {
                    break;
                }

                CarDetailsBeen.Data.Schedulelist schedulelist1 = schedulelist.get(i);
                String workday = schedulelist1.getWorkday();
                LogUtil.e("", "_____workday" + workday);
                // After spaces are removed, a "yyyy-MM-dd" day gives the year from chars 0–3, the
                // month from 5–6 and the day from 8–9; a shorter string would throw.
                String workdaystr = (workday.toString().replace(" ", "")).substring(8, 10);//截取日
                LogUtil.e("", "_____workdaystr" + workdaystr);

                String workdaystrMonth = (workday.toString().replace(" ", "")).substring(5, 7);//截取月

                String workdaystrYear = (workday.toString().replace(" ", "")).substring(0, 4);//截取年


                // The weekday label comes from the original workday string, not the trimmed one.
                String dateToWeek = GetWeekByDateStrUtil.getWeekByDateStr(workday);
                String status = schedulelist1.getStatus();
                double price = schedulelist1.getPrice();
                int pick = schedulelist1.getPick();

                CarDetailsBeen.Data.Schedulelist schedulelist = new CarDetailsBeen.Data.Schedulelist(dateToWeek, workdaystr,
                        price, pick, status, workdaystrMonth, workdaystrYear);

                schedulelists.add(schedulelist);
            }
        }
        LogUtil.e("111111132", schedulelists);
    }


    /**
     * Builds the share dialog from the shared confirm layout, hiding its title and buttons and
     * showing the two WeChat rows.
     */
    private void show(String data) {
        if (null != dialog) {
            dialog = null;
        }
        // A fresh dialog each time; the old reference is simply dropped.
        dialog = new Dialog(this, R.style.AnimationPreview);
        View dialogData;
        dialogData = LayoutInflater.from(this).inflate(R.layout.layout_common_dialog_judge, null);
        text_dialog_title = dialogData.findViewById(R.id.text_dialog_title);
        text_dialog_title.setVisibility(View.GONE);

        // All four buttons route to onClick of this activity, which handles the WeChat rows by id.
        dialogData.findViewById(R.id.text_dialog_define_go).setOnClickListener(this);
        dialogData.findViewById(R.id.text_dialog_cancel).setOnClickListener(this);
        dialogData.findViewById(R.id.line_wechat_chat).setOnClickListener(this);
        dialogData.findViewById(R.id.line_wechat_line).setOnClickListener(this);

        dialogData.findViewById(R.id.line_btn).setVisibility(View.GONE);
        dialogData.findViewById(R.id.line_share).setVisibility(View.VISIBLE);


        dialog.setContentView(dialogData);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // Width is 4/5 of the screen: a 1080 px screen gives 1080 / 5 = 216, times 4 = 864 px.
        display.getSize(size);
        // 高度自适应
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 宽度设置为屏幕的4/5
        lp.width = size.x / 5 * 4;
        // Any dismiss, including a touch outside, clears the dialog field through the listener
        // below.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (null != dialog) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
    }

    //1.注册
    //2.发送
    private void appShare() {

        // The app is registered before any request is sent; when WeChat is not installed, a toast
        // is shown and nothing is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        boolean WXAppInstalled = api.isWXAppInstalled();
        if (!WXAppInstalled) {
            ToastUtil.showToast("未安装微信");
            return;
        }
        // The shared item is a web page message with a fixed title and an empty description.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://sj.qq.com/myapp/detail.htm?apkName=com.elvevex.tonghui";

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "分享给你一个超好用的软件";
        msg.description = "";

        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_ycwy);


        // The launcher icon is encoded to bytes for the message thumbnail.
        ByteArrayOutputStream baos = getWXThumb(thumb);

        msg.thumbData = baos.toByteArray();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // isTimeLineCb chooses the scene: true posts to the timeline, false sends to a chat.
        req.scene = isTimeLineCb ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        req.message = msg;
        // The current time in milliseconds gives each request its own transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        api.sendReq(req);
    }

    /**
     * Encodes the bitmap as PNG into a new byte stream; the caller copies the stream's bytes into
     * the message thumbnail.
     */
    private static ByteArrayOutputStream getWXThumb(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int bitmapSize = Util.getBitmapByteSize(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        int quality = 90;
        if (bitmapSize > IMAGE_LENGTH_LIMIT) {
            quality = (int) (IMAGE_LENGTH_LIMIT / (float) bitmapSize * 100);
        }
        if (quality < 75) {
            quality = 75;
        }
        bmp.compress(Bitmap.CompressFormat.PNG, quality, baos);
        baos.reset();
        bmp.compress(Bitmap.CompressFormat.PNG, 85, baos);
        return baos;
    }



}
