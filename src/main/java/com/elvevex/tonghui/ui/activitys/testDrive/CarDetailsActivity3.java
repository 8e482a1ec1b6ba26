/*
 * Shows one car's detail page: it posts a detail request with the car id, store id and a stored
 * location, then turns the first returned car record into an ordered list of typed blocks for a
 * RecyclerView. A static scroll listener fades the top tab bar in as the list scrolls and
 * highlights the tab for the first visible block; tapping a tab jumps the list to that block type.
 * The bottom bar (price, stars, order button) stays hidden until data arrives. The button text and
 * the booking flow depend on whether a start and end time are both known; blocks open the comments
 * screen, a notice dialog, a map picker or another car's detail.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.CarDetailBlockData;
import com.elvevex.tonghui.model.entity.CarDetailsBeen;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.adapter.CarDetailAdapter;
import com.elvevex.tonghui.ui.adapter.GuideAdapter;
import com.elvevex.tonghui.ui.adapter.MapListAdapter;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.ui.view.trial.CarDetailBlockViewHolder;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.AppUtil;
import com.elvevex.tonghui.utils.ClickUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.CustomDialogBuilder;
import com.elvevex.tonghui.utils.GPSUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.permission.PermissionUtils2;
import com.elvevex.tonghui.widget.CommomDialog;
import com.elvevex.tonghui.widget.CustomItemDecoration;
import com.elvevex.tonghui.widget.RecyclerViewOnScrollListener;
import com.elvevex.tonghui.widget.StarBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Receives network results through AppView2 callbacks from the presenter, so onSuccess and showMsg
 * are the only places request outcomes arrive; all fields below are filled in initView or on the
 * first successful response.
 */
public class CarDetailsActivity3 extends BaseFullScreenActivity implements AppView2 {

    /**
     * 监听滚动, 修改顶部按钮状态
     */
    private static class OnOrderDetailScrollListener extends RecyclerViewOnScrollListener {

        /**
         * Held weakly so a scroll event after the activity has gone does not keep it alive;
         * onScrolled returns early when the reference is cleared.
         */
        private final WeakReference<CarDetailsActivity3> weakActivity;
        /**
         * One evaluator reused for every scroll event to blend the start and end colours by the
         * scroll fraction.
         */
        private final ArgbEvaluator argbEvaluator;
        private final int colorStart;
        private final int colorEnd;
        private final int textColorStart;
        private final int textColorEnd;
        private final int textColorSelected;
        /**
         * Scroll distance in pixels over which the bar goes from transparent to opaque; the same
         * dimension is used as the top offset when jumping to a block.
         */
        private final int scrollHeight;

        /**
         * Resolves every colour and the fade distance once here, so onScrolled only reads ints.
         */
        private OnOrderDetailScrollListener(CarDetailsActivity3 activity) {
            weakActivity = new WeakReference<>(activity);
            argbEvaluator = new ArgbEvaluator();
            colorStart = activity.getResources().getColor(R.color.transparent);
            colorEnd = activity.getResources().getColor(R.color.gray_34);
            textColorStart = activity.getResources().getColor(R.color.transparent);
            textColorEnd = activity.getResources().getColor(R.color.gray_9ca2a6);
            textColorSelected = activity.getResources().getColor(R.color.yellow_ccba85);
            scrollHeight = activity.getResources().getDimensionPixelOffset(R.dimen.dp_40);
        }

        /**
         * Reads scrollY, a field of the base listener, after super.onScrolled has run, and picks
         * one of three states: at or above the top, the bar and tab text are transparent and not
         * clickable; past scrollHeight, they are opaque, clickable and one tab is highlighted; in
         * between, colours are blended by scrollY / scrollHeight. For example, with scrollHeight
         * 120 px and scrollY 30, the fraction is 0.25, so the colour is a quarter of the way from
         * transparent to the end colour.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            CarDetailsActivity3 activity = weakActivity.get();
            if (activity == null) {
                return;
            }
            int color;
            int textColor;
            boolean enableClick;
            boolean updateTabSelect = false;
            // Tab clicks are also removed here, so invisible tabs in the transparent or fading bar
            // cannot be tapped.
            if (scrollY <= 0) {
                //完全透明
                color = colorStart;
                textColor = textColorStart;
                enableClick = false;
            } else if (scrollY > scrollHeight) {
                //完全不透明
                color = colorEnd;
                textColor = textColorEnd;
                enableClick = true;
                updateTabSelect = true;
            } else {
                //由透明到不透明, 颜色渐变
                float percent = scrollY * 1f / scrollHeight;
                // ArgbEvaluator returns an Object boxing an int, so the cast is needed before
                // setBackgroundColor and setTextColor.
                color = (Integer) argbEvaluator.evaluate(percent, colorStart, colorEnd);
                textColor = (Integer) argbEvaluator.evaluate(percent, textColorStart, textColorEnd);
                enableClick = false;
            }
            activity.clNaviTabs.setBackgroundColor(color);
            activity.txtTabDetails.setTextColor(textColor);
            activity.txtTabNotice.setTextColor(textColor);
            activity.txtTabComments.setTextColor(textColor);

            // Listeners are set or cleared on every scroll event, so clickability always matches
            // the state just chosen.
            if (enableClick) {
                activity.txtTabDetails.setOnClickListener(activity.CLICK_PROXY);
                activity.txtTabNotice.setOnClickListener(activity.CLICK_PROXY);
                activity.txtTabComments.setOnClickListener(activity.CLICK_PROXY);
            } else {
                activity.txtTabDetails.setOnClickListener(null);
                activity.txtTabNotice.setOnClickListener(null);
                activity.txtTabComments.setOnClickListener(null);
            }

            // Runs only when the bar is fully opaque; all three tabs were just set to the end
            // colour, and at most one is then recoloured as selected.
            if (updateTabSelect) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) activity.rcvCarDetail.getLayoutManager();
                int position = layoutManager.findFirstVisibleItemPosition();
                int blockType = activity.adapter.getItemViewType(position);
                TextView tab = null;
                // Thresholds are checked from the highest down, so type 8 or above maps to
                // comments, 6 or 7 to notice, 2 to 5 to details; below 2 leaves no tab selected.
                // For example, a first visible block of type 7 selects the notice tab. The
                // placeholder block type 1001 also falls in the comments range.
                if (blockType >= 8) tab = activity.txtTabComments;
                else if (blockType >= 6) tab = activity.txtTabNotice;
                else if (blockType >= 2) tab = activity.txtTabDetails;
                if (tab != null) {
                    tab.setTextColor(textColorSelected);
                }
            }
        }
    }

    /**
     * Kept in a field so it can be added again after a tab click removes all scroll listeners.
     */
    protected OnOrderDetailScrollListener onScrollListener;

    //====相关类定义
    protected AppPresenter2<CarDetailsActivity3> presenter;
    /**
     * Shared between request parameter building and serialising the response into carInfoStr.
     */
    protected Gson gson;

    //====随内部初始化存在的对象
    protected List<CarDetailBlockData> carDetailBlocks;

    /**
     * Created in initRecyclerView and filled only by updateViewByData.
     */
    protected CarDetailAdapter adapter;


    //====从页面跳转获得的参数
    private String carId;
    /**
     * From the launching intent; it can be null when the launcher puts no store id.
     */
    private String storeid;
    /**
     * Start and end of the chosen period, in a form whose characters 5–6 and 8–9 are shown as
     * month and day; both must be non-empty before an order is placed directly.
     */
    private String workdayFrom;
    private String workdayTo;

    //====从网络请求中获得的数据
    private CarDetailsBeen carInfoRet;
    /**
     * JSON of the whole response, passed as an extra to the comments, calendar and booking
     * screens.
     */
    private String carInfoStr;

    //====UI 相关控件
    @BindView(R.id.cl_navi_tabs)
    ConstraintLayout clNaviTabs;
    @BindView(R.id.txt_tab_details)
    TextView txtTabDetails;
    @BindView(R.id.txt_tab_notice)
    TextView txtTabNotice;
    @BindView(R.id.txt_tab_comments)
    TextView txtTabComments;
    @BindView(R.id.cl_navi_tabs_finance)
    ConstraintLayout clNaviTabsFinance;
    @BindView(R.id.rcv_order_detail)
    RecyclerView rcvCarDetail;
    @BindView(R.id.cl_bottom)
    ConstraintLayout clBottom;
    @BindView(R.id.txt_car_price)
    TextView txtCarPrice;
    @BindView(R.id.txt_car_price_unit)
    TextView txtCarPriceUnit;
    @BindView(R.id.btn_order)
    Button btnOrder;
    @BindView(R.id.star_bar_car_star)
    StarBar starBarCarStar;
    @BindView(R.id.txt_car_star)
    TextView txtCarStar;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_details_3;
    }

    /**
     * The presenter and Gson are created before requestData, and initRecyclerView runs before
     * requestData, so the adapter exists when onSuccess arrives.
     */
    @Override
    protected void initView() {
        setAppBarTitle("车源详情");
        setAppBarStyle(AppBarStyle.GRAY_34);
        setImgAppBarRightIconResource(R.drawable.icon_kf_white_22);

        presenter = new AppPresenter2<>(this, this);
        gson = new Gson();
        //获取车辆ID
        Intent intent = getIntent();
        carId = intent.getStringExtra("carid");
        storeid = intent.getStringExtra("storeid");//门店id
        workdayFrom = getIntent().getStringExtra("workdayf");//购买套餐起始时间
        workdayTo = getIntent().getStringExtra("workdayt");//购买套餐结束时间

        // With both times present, characters 5–7 and 8–10 of each string fill the month and day
        // slots of the button text; each string must be at least 10 characters long or substring
        // throws.
        if(TextUtils.isEmpty(workdayFrom) || TextUtils.isEmpty(workdayTo)){
            btnOrder.setText("选择用车时间");
        }else{
            btnOrder.setText(String.format(Locale.CHINA, "预订·%s月%s日 - %s月%s日",
                    workdayFrom.substring(5, 7),
                    workdayFrom.substring(8, 10),
                    workdayTo.substring(5, 7),
                    workdayTo.substring(8, 10)));
        }
        clBottom.setVisibility(View.GONE);//默认是不显示的，只有拿到数据之后文字与按钮才可见

        // Both clicks go through CLICK_PROXY, which ends in onClick below.
        btnOrder.setOnClickListener(CLICK_PROXY);
        imgAppBarRight.setOnClickListener(CLICK_PROXY);

        //====设置初始的背景和按钮状态
        clNaviTabs.setVisibility(View.VISIBLE);
        // Matches the listener's fully transparent state, so the bar looks right before the first
        // scroll event.
        clNaviTabs.setBackgroundColor(getResources().getColor(R.color.transparent));
        txtTabDetails.setTextColor(getResources().getColor(R.color.transparent));
        txtTabNotice.setTextColor(getResources().getColor(R.color.transparent));
        txtTabComments.setTextColor(getResources().getColor(R.color.transparent));

        //TODO 是否有金融服务?
        clNaviTabsFinance.setVisibility(View.GONE);


        //====初始化RecyclerView
        initRecyclerView();

        //====更新数据
        requestData();
    }

    @Override
    protected void initListening() {
    }

    /**
     * A granted CALL_PHONE request resumes the dial that dialPhone could not finish.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (PermissionUtils2.checkInPermissions(perms, Manifest.permission.CALL_PHONE)) {
            dialPhone();
        }
    }

    /**
     * A null result intent leaves the times and the page unchanged; otherwise the times are
     * replaced even when empty, and the details are requested again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_CALENDAR) {
            if (data != null) {
                workdayFrom = data.getStringExtra("workdayf");//套餐开始时间
                workdayTo = data.getStringExtra("workdayt");//套餐结束时间

                // The button text is changed only when both returned times are non-empty;
                // otherwise it keeps its previous text while the fields hold the new empty values.
                if (!TextUtils.isEmpty(workdayFrom) && !TextUtils.isEmpty(workdayTo)) {
                    if (TextUtils.isEmpty(workdayFrom) || TextUtils.isEmpty(workdayTo)) {
                        btnOrder.setText("选择用车时间");
                    } else {
                        btnOrder.setText(String.format(Locale.CHINA, "预订·%s月%s日 - %s月%s日",
                                workdayFrom.substring(5, 7),
                                workdayFrom.substring(8, 10),
                                workdayTo.substring(5, 7),
                                workdayTo.substring(8, 10)));
                    }
                }

                // Reloads details for the same car and store, so the block list and bottom bar are
                // rebuilt from the new response.
                requestData();
            }
        }
        // Super is called after local handling, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Tab views only reach here while the bar is opaque, because the scroll listener attaches
     * CLICK_PROXY to them only in that state.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.txt_tab_details:
            case R.id.txt_tab_notice:
            case R.id.txt_tab_comments:
                // Removes every scroll listener on the list, not only the bar listener, so the
                // jump cannot recolour the tabs just set by switchTab; only onScrollListener is
                // added back after the delay.
                rcvCarDetail.clearOnScrollListeners();
                switchTab((TextView) v);
                // A tab whose block type is absent, such as comments when type 8 was skipped,
                // finds no position and does not move the list.
                if (v.getId() == R.id.txt_tab_details) smoothScrollToType(2);
                else if (v.getId() == R.id.txt_tab_notice) smoothScrollToType(6);
                else smoothScrollToType(8);
                //这里由于需要等待滚动完成, 因此采用了延迟触发的方法来恢复监听事件
                rcvCarDetail.postDelayed(() -> rcvCarDetail.addOnScrollListener(onScrollListener), 500);
                break;
            case R.id.btn_order:
                // With both times set, the order goes ahead; otherwise the user is sent to choose
                // dates first.
                if (!TextUtils.isEmpty(workdayFrom) && !TextUtils.isEmpty(workdayTo)) {
                    performOrder();
                } else {
                    gotoCalendarSelectActivity();
                }
                break;
            case R.id.img_app_bar_right:
                showDialDialog();
                break;
        }
    }

    /**
     * Vertical linear layout is required because the scroll listener and smoothScrollToType cast
     * the layout manager to LinearLayoutManager.
     */
    private void initRecyclerView() {
        //初始化RecyclerView布局
        rcvCarDetail.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rcvCarDetail.setHasFixedSize(false);
        // Nested scrolling is turned off for this list.
        ViewCompat.setNestedScrollingEnabled(rcvCarDetail, false);

        //添加Item间隔
        CustomItemDecoration itemDecoration = new CustomItemDecoration(this, RecyclerView.VERTICAL);
        itemDecoration.setInset(getResources().getDimensionPixelOffset(R.dimen.dp_8));
        itemDecoration.setEdgeEnd(getResources().getDimensionPixelOffset(R.dimen.dp_10));
        rcvCarDetail.addItemDecoration(itemDecoration);
        // The listener is created after the layout manager is set and before the adapter, and its
        // colours are read from this activity's resources.
        onScrollListener = new OnOrderDetailScrollListener(this);
        rcvCarDetail.addOnScrollListener(onScrollListener);

        //添加Adapter
        adapter = new CarDetailAdapter();
        // Each block callback is forwarded to a method of this activity with the block's data; the
        // recommended-car callback uses only the tapped car.
        adapter.setOnCarDetailBlockClickListener(new CarDetailBlockViewHolder.OnCarDetailBlockClickListener() {
            @Override
            public void onShowAllComments(CarDetailBlockData dataObj) {
                showAllComments(dataObj);
            }

            @Override
            public void onShowStoreNavigatingMap(CarDetailBlockData dataObj) {
                showNavigatingMap(dataObj);
            }

            @Override
            public void onShowAllNotice(CarDetailBlockData dataObj) {
                showAllNotice(dataObj);
            }

            @Override
            public void onShowRecommendCar(CarDetailBlockData dataObj, CarDetailsBeen.Data.Carinfo.RecommendlistBean recommendCar) {
                gotoRecommendCarDetail(recommendCar);
            }
        });
        rcvCarDetail.setAdapter(adapter);
    }





    /**
     * Falls back to the fixed strings "31.1" and "121.3" when no stored city latitude or longitude
     * exists. The URL string here must match the case label in onSuccess for the response to be
     * handled.
     */
    protected void requestData() {

        String latitude = SharedPreferencesUtils.getString(this, "cityInfo", "latitude", "31.1");
        String longitude = SharedPreferencesUtils.getString(this, "cityInfo", "longitude", "121.3");


        //请求车辆详细信息
        RequestParams params = new RequestParams(this, gson);
        params.setRequestUrl("service/deepdriving/api/m.car.detail.php");
        params.addParam("carid", carId);
        params.addParam("storeid", storeid);
        params.addParam("longitude", longitude);
        params.addParam("latitude", latitude);
        // The result is parsed as CarDetailsBeen and comes back through onSuccess or showMsg.
        presenter.doPost(params, CarDetailsBeen.class);
    }

    /**
     * Only the car-detail URL is handled; any other URL is ignored.
     */
    @Override
    public void onSuccess(String url, Object obj) {
        switch (url) {
            case "service/deepdriving/api/m.car.detail.php":
                CarDetailsBeen beans = (CarDetailsBeen) obj;
                // A response with no data, no car list or an empty list shows an error toast and
                // leaves the page and stored response unchanged.
                if (beans.getData() != null && beans.getData().getCarinfo() != null && !beans.getData().getCarinfo().isEmpty()) {
                    carInfoRet = beans;
                    // Stored before updateViewByData, so the bottom bar, and with it the order
                    // button, appears only after carInfoRet is set.
                    carInfoStr = CommonUtil.toJsonString(gson, carInfoRet);
                    if (beans.getData().getCarinfo().size() > 0) {
                        updateViewByData(beans.getData().getCarinfo().get(0));
                    }
                } else {
                    ToastUtil.showToast("数据错误");
                }
                break;
        }

    }

    /**
     * Shows the server message, or the numeric code as text when the message is empty.
     */
    @Override
    public void showMsg(String url, int code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }

    }

    /**
     * 根据详情数据初始化详情中需要展示得内容，显示车辆信息
     *
     * @param carInfo 请求得到的车辆信息, 界面中根据不同的 blockType 进行解析
     */
    private void updateViewByData(CarDetailsBeen.Data.Carinfo carInfo) {

        //生成需要展示得Item的数据列表
        List<Integer> blockTypeList = CarDetailBlockData.CarDetailBlockType.getAllTrialTypes();
        // Blocks follow the order returned by getAllTrialTypes, minus any skipped types, so their
        // list positions are what smoothScrollToType searches.
        List<CarDetailBlockData> dataList = new ArrayList<>(blockTypeList.size());
        // Stays true unless the comment block is skipped; it then hides the comments tab.
        boolean showComments = true;
        for (Integer blockType : blockTypeList) {
            //特殊处理: 如果 评论列表 没有评论, 则不显示评论的Block
            if (blockType == 8) {
                CarDetailsBeen.Data.CommentlistBean comments = carInfo.getCommentlist();
                // The total is parsed from a string; a missing comment list or a total that parses
                // to 0 drops block 8 and hides its tab.
                if(comments == null || StringUtil.toInt(comments.getTotal()) == 0){
                    showComments = false;
                    continue;
                }
            } else if (blockType == 9) {
                List<CarDetailsBeen.Data.Carinfo.RecommendlistBean> cars = carInfo.getRecommendlist();
                // A null or empty recommendation list drops block 9; no tab depends on it.
                if(cars == null || cars.isEmpty()){
                    continue;
                }
            }

            CarDetailBlockData data = new CarDetailBlockData();
            data.setBlockType(blockType);
            data.setCarInfo(carInfo);
            dataList.add(data);
        }

        //添加一个底部的站位Block
        CarDetailBlockData placeholderData = new CarDetailBlockData();
        // Always appended last, after all filtered blocks, so the list ends with this block even
        // when others are skipped.
        placeholderData.setBlockType(1001);
        placeholderData.setCarInfo(carInfo);
        dataList.add(placeholderData);

        // Kept alongside the adapter data so tab jumps can find a block's position without asking
        // the adapter.
        this.carDetailBlocks = dataList;

        //生成对应的数据填充Adapter
        adapter.setData(dataList);
        // Set after the adapter is filled, on each load, so a reload with comments shows the tab
        // again.
        txtTabComments.setVisibility(showComments ? View.VISIBLE : View.GONE);

        clBottom.setVisibility(View.VISIBLE);
        // The price string is placed into a formatted string resource; stars are parsed to a float
        // for the bar and shown as the raw string followed by the score character.
        txtCarPrice.setText(getResources().getString(R.string.format_string_yuan, carInfo.getPrice()));
        starBarCarStar.setStarMark(StringUtil.toFloat(carInfo.getStars()));
        txtCarStar.setText(StringUtil.join("", carInfo.getStars(), "分"));

    }

    /**
     * Highlights the tapped tab with the same colour the scroll listener uses for a selected tab
     * and greys the other two, whatever their visibility.
     */
    private void switchTab(TextView targetView) {
        List<TextView> tabs = Arrays.asList(txtTabDetails, txtTabNotice, txtTabComments);
        for (TextView tab : tabs) {
            if (tab == targetView) tab.setTextColor(getResources().getColor(R.color.yellow_ccba85));
            else tab.setTextColor(getResources().getColor(R.color.gray_9ca2a6));
        }
    }

    /**
     * 在Recycler View中根据Block的类型进行滚动
     *
     * @param targetBlockType 目标block的类型
     */
    private void smoothScrollToType(int targetBlockType) {
        //找出 blockType 在列表中的目标位置
        if (carDetailBlocks == null) return;
        // Finds the first block with the target type; -1 means the type is not in the list, and
        // the method then does nothing.
        int position = -1;
        for (int i = 0; i < carDetailBlocks.size(); i++) {
            CarDetailBlockData data = carDetailBlocks.get(i);
            if (data.getBlockType() == targetBlockType) {
                position = i;
                break;
            }
        }
        //如果找到目标, 则滚动到目标点
        if (position != -1) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) rcvCarDetail.getLayoutManager();
            // Puts the block's top dp_40 below the list top, the same distance the bar listener
            // uses as its fade height.
            layoutManager.scrollToPositionWithOffset(position, getResources().getDimensionPixelOffset(R.dimen.dp_40));
        }
    }




    /**
     * Shows the notice details in a full-screen dialog with a fixed heading row; an empty or
     * missing detail list opens nothing.
     */
    private void showAllNotice(CarDetailBlockData dataObj) {
        List<CarDetailsBeen.Data.NoticelistBean.DetaillistBean> data = dataObj.getCarInfo().getNoticelist().getDetaillist();
        if(data == null || data.isEmpty()) return;

        View dialogView = View.inflate(this, R.layout.guide_drive_layout, null);
        ImageView imageTestBack = dialogView.findViewById(R.id.image_test_back);
        XRecyclerView recyclerView = dialogView.findViewById(R.id.xrc_guide);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(false);
        recyclerView.setPullRefreshEnabled(false);
        // The header's bottom margin is set through new MarginLayoutParams, since the inflated
        // view has no parent to supply layout params.
        View headView = View.inflate(this, R.layout.layout_text_head, null);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.dp_15));
        headView.setLayoutParams(layoutParams);
        TextView textHead = headView.findViewById(R.id.text_head);
        textHead.setText("用车说明");
        recyclerView.addHeaderView(headView);

        // A new GuideAdapter is created for each dialog shown.
        GuideAdapter guideAdapter = new GuideAdapter();
        guideAdapter.setData(data);
        recyclerView.setAdapter(guideAdapter);

        //设置Dialog对应的Window属性
        WindowManager.LayoutParams windowLayoutParams = new WindowManager.LayoutParams();
        windowLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // The dialog is built before the back button listener is set, because the lambda needs the
        // dialog instance to dismiss it.
        Dialog dialog = new CustomDialogBuilder(this, R.style.ActionSheetDialogStyleTransparent)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .contentView(dialogView)
                .gravity(Gravity.CENTER)
                .windowFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
                .windowLayoutParams(windowLayoutParams)
                .build();

        imageTestBack.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Offers installed navigation apps for the store's location in a horizontal list; each entry
     * is a code string that the click handler maps back to one app.
     */
    private void showNavigatingMap(CarDetailBlockData dataObj) {

        // Codes 1 to 4 are added in a fixed order for each installed package; the list position of
        // a code therefore depends on which apps are present.
        List<String> mapList = new ArrayList<>();
        if (AppUtil.isAvailable(this, "com.autonavi.minimap")) {
            mapList.add("1");
        }
        if (AppUtil.isAvailable(this, "com.google.android.apps.maps")) {
            mapList.add("2");
        }
        if (AppUtil.isAvailable(this, "com.baidu.BaiduMap")) {
            mapList.add("3");
        }
        if (AppUtil.isAvailable(this, "com.tencent.map")) {
            mapList.add("4");
        }
        // Code 5 is added only when no app is found; it launches nothing and leaves the dialog
        // open.
        if (mapList.size() < 1) {//一个地图都没有
            mapList.add("5");
        }

        //=============================跳转地图导航
        //导航内容

        View mapView = LayoutInflater.from(this).inflate(R.layout.map_navagation_sheet, null);
        RecyclerView recyclerView = mapView.findViewById(R.id.xrc_map);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        MapListAdapter adapter = new MapListAdapter(this, mapList);
        recyclerView.setAdapter(adapter);


        //设置Dialog对应的Window属性，比如背景透明度
        WindowManager.LayoutParams windowLayoutParams = new WindowManager.LayoutParams();
        // Integer division truncates before multiplying: a 1080 px screen gives 1080 / 6 = 180,
        // times 5 = 900 px wide.
        windowLayoutParams.width = CommonUtil.getScreenWidth(this) / 6 * 5;
        windowLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        Dialog dialogMap = new CustomDialogBuilder(this, R.style.AnimationPreview)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .contentView(mapView)
                .gravity(Gravity.CENTER)
                .windowFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
                .windowLayoutParams(windowLayoutParams)
                .onDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                })
                .build();
        // The dim amount is set on the window after build and before show.
        if (dialogMap.getWindow() != null) {
            dialogMap.getWindow().setDimAmount(0.2f);
        }
        dialogMap.show();

        mapView.findViewById(R.id.cancel_btn_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMap.dismiss();
            }
        });

        // Store name and coordinates are read once when the dialog opens and captured by the click
        // listener.
        String  storeName = dataObj.getCarInfo().getStorename();
        double latitude = StringUtil.toDouble(dataObj.getCarInfo().getLatitude());
        double longitude = StringUtil.toDouble(dataObj.getCarInfo().getLongitude());

        adapter.setOnItemClickListener(new MapListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Drops a tap that follows another too quickly, so one choice does not start the
                // app twice.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                Intent intent = new Intent();
                // The converted pair is used for codes 1, 2 and 4; code 3 is given the original
                // latitude and longitude.
                double[] gdLatLng = GPSUtil.bd09_To_Gcj02(latitude, longitude); // 百度地图是bd09经纬度
                try {
                    // Each case builds an intent whose URI scheme belongs to one app; store names
                    // are URI-encoded so spaces and non-ASCII characters survive.
                    switch (StringUtil.toInt(mapList.get(position))) {
                        case 1:
                            intent.setAction("android.intent.action.VIEW");
                            intent.addCategory("android.intent.category.DEFAULT");
                            intent.setData(Uri.parse("androidamap://viewMap?sourceApplication=appname" + "&poiname="
                                    + Uri.encode(storeName) + "&lat=" + gdLatLng[0] + "&lon=" + gdLatLng[1] + "&dev=0"
                            ));
                            startActivity(intent);
                            break;
                        case 2:
                            Uri gmmIntentUri = Uri.parse("google.navigation:q=" + gdLatLng[0] + "," + gdLatLng[1]);
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            mapIntent.setPackage("com.google.android.apps.maps");
                            startActivity(mapIntent);
                            break;
                        case 3:
                            intent.setData(Uri.parse("baidumap://map/marker?location=" + latitude + ","
                                    + longitude + "&title=" + Uri.encode(storeName) + "&content=" + Uri.encode(storeName) + "&traffic=on"));
                            startActivity(intent);
                            break;
                        case 4:
                            intent.setAction("android.intent.action.VIEW");
                            intent.addCategory("android.intent.category.DEFAULT");
                            intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=" + Uri.encode(storeName) + "&tocoord="
                                    + gdLatLng[0] + "," + gdLatLng[1]));
                            startActivity(intent);
                            break;
                    }
                    // After any launch the dialog closes, except for code 5, which keeps the list
                    // visible.
                    if (StringUtil.toInt(mapList.get(position)) != 5) {
                        dialogMap.dismiss();
                    }
                } catch (Exception e) {
                    // If launching throws, for example because no activity can handle the intent,
                    // the dialog is still closed the same way and nothing else is reported.
                    if (StringUtil.toInt(mapList.get(position)) != 5) {
                        dialogMap.dismiss();
                    }
                }
            }
        });
        //=================================================

    }

    /**
     * Only reachable from a block, and blocks exist only after a successful load, so carInfoStr is
     * already set here.
     */
    private void showAllComments(CarDetailBlockData dataObj) {
        CarDetailsBeen.Data.Carinfo carInfo = dataObj.getCarInfo();
        Intent intent = new Intent(CarDetailsActivity3.this, CarEvaluateActivity.class);
        // The same JSON and the same times are put under more than one key, so the next screen can
        // read whichever key it uses.
        intent.putExtra("carInfo", carInfoStr);
        intent.putExtra("carinfoStr", carInfoStr);
        intent.putExtra("price", carInfo.getPrice());
        intent.putExtra("carid", carInfo.getCarid());
        intent.putExtra("takeTime", workdayFrom);
        intent.putExtra("returnTime", workdayTo);
        intent.putExtra("rentdesc", carInfo.getRentdesc());//套餐
        intent.putExtra("workdayf", workdayFrom);//套餐起始时间
        intent.putExtra("workdayt", workdayTo);//套餐结束时间
        intent.putExtra("storeid", carInfo.getStoreid());
        intent.putExtra("pickupstoreid", carInfo.getStoreid());

        intent.putExtra("brandid", carInfo.getBrandid());
        intent.putExtra("typeid", carInfo.getTypeid());

        // Passes the button's current text, either the prompt or the formatted date range.
        intent.putExtra("timeShow", btnOrder.getText());
        if (carInfo.getNoticelist() != null) {
            intent.putExtra("freebondterms", carInfo.getNoticelist().getFreebondterms());
        }
        ActivityUtil.getInstance().onNext(CarDetailsActivity3.this, intent);
    }

    /**
     * 进入日历选择页面
     */
    private static final int REQUEST_CODE_CALENDAR = 0x06;

    /**
     * Reads the first car of carInfoRet; the order button that leads here stays hidden until a
     * successful response has set it.
     */
    private void gotoCalendarSelectActivity() {
        CarDetailsBeen.Data.Carinfo carInfo = carInfoRet.getData().getCarinfo().get(0);
        Intent intent = new Intent(CarDetailsActivity3.this, CalendarSelectActivity2.class);
        intent.putExtra("carid", carId);
        intent.putExtra("sourece", 2);
        intent.putExtra("carInfo", carInfoStr);
        intent.putExtra("rentdesc", carInfo.getRentdesc());//套餐
        intent.putExtra("workdayf",workdayFrom);//套餐起始时间
        intent.putExtra("workdayt", workdayTo);//套餐结束时间
        intent.putExtra("storeid", carInfo.getStoreid());
        intent.putExtra("pickupstoreid", carInfo.getStoreid());
        intent.putExtra("brandid", carInfo.getBrandid());
        intent.putExtra("typeid",carInfo.getTypeid());

        intent.putExtra("timeShow",btnOrder.getText());
        if (carInfo.getNoticelist() != null) {
            intent.putExtra("freebondterms", carInfo.getNoticelist().getFreebondterms());
        }
        ActivityUtil.getInstance().onNext(CarDetailsActivity3.this, intent);
    }


    private void performOrder() {
        // The login state comes from a stored boolean, which defaults to false when absent.
        boolean isLogin = SharedPreferencesUtils.getBoolean(this, "userInfo", "isLogin", false);
        CarDetailsBeen.Data.Carinfo carInfo = carInfoRet.getData().getCarinfo().get(0);
        if (isLogin) {
            // Checked again here, so calling this without both times shows a toast instead of
            // opening booking.
            if (TextUtils.isEmpty(workdayFrom) || TextUtils.isEmpty(workdayTo)) {
                ToastUtil.showToast("请选择用车时间");
            } else {
                Intent intent = new Intent(CarDetailsActivity3.this, ReserveDetailActivity_2.class);
                intent.putExtra("carid", carInfo.getCarid());
                intent.putExtra("carInfo", carInfoStr);
                intent.putExtra("rentdesc", carInfo.getRentdesc());//套餐
                intent.putExtra("storeid", carInfo.getStoreid());
                intent.putExtra("brandid", carInfo.getBrandid());
                intent.putExtra("typeid", carInfo.getTypeid());
                intent.putExtra("pickupstoreid", carInfo.getStoreid());
                intent.putExtra("planpickuptime", workdayFrom);
                intent.putExtra("planreturntime", workdayTo);
                if (carInfo.getNoticelist() != null) {
                    intent.putExtra("freebondterms", carInfo.getNoticelist().getFreebondterms());
                }
                ActivityUtil.getInstance().onNext(CarDetailsActivity3.this, intent);
            }
        } else {
            // An unlogged user goes to the login screen; the order is not resumed from here after
            // login.
            ActivityUtil.getInstance().onNext(CarDetailsActivity3.this, LoginVerActivity.class);
        }
    }


    /**
     * 跳转至推荐的车辆详情
     *
     * @param recommendCar 推荐的车辆
     */
    private void gotoRecommendCarDetail(CarDetailsBeen.Data.Carinfo.RecommendlistBean recommendCar) {
        // Opens a new instance of this same screen for the recommended car.
        Intent intent = new Intent(this, CarDetailsActivity3.class);//当前类
        intent.putExtra("carid", recommendCar.getCarid());
        intent.putExtra("price", recommendCar.getPrice());
        // Empty times make the new screen show the date prompt on its button; no store id extra is
        // put, so its storeid is null.
        intent.putExtra("workdayf", "");//购买套餐起始时间
        intent.putExtra("workdayt", "");//购买套餐结束时间
        ActivityUtil.getInstance().onNext(CarDetailsActivity3.this, intent);
    }

    /**
     * Dismisses the dialog for either answer and dials only when confirmed.
     */
    private void showDialDialog() {
        new CommomDialog(this, R.style.dialog, "拨打客服电话 4000123456 ?", "我再想想", "确定", (dialog, confirm) -> {
            dialog.dismiss();
            if (confirm) {
                dialPhone();
            }
        }).setTitle("提示信息").show();
    }

    /**
     * Without CALL_PHONE, permission is requested with code 1001 and the dial is retried from
     * onPermissionsGranted once granted.
     */
    private void dialPhone() {
        if (PermissionUtils2.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:4000123456");//设置拨打的号码
            intent.setData(data);
            startActivity(intent);
        } else {
            PermissionUtils2.requestPermissions(this, "", 1001, Manifest.permission.CALL_PHONE);
        }
    }

    /**
     * Clears the stored time strings under "timeInfo" with the application context before the
     * activity is torn down.
     */
    @Override
    protected void onDestroy() {
        SharedPreferencesUtils.saveString(getApplicationContext(), "timeInfo", "timeStart", "");
        SharedPreferencesUtils.saveString(getApplicationContext(), "timeInfo", "timeEnd", "");
        SharedPreferencesUtils.saveString(getApplicationContext(), "timeInfo", "timeEndt", "");
        SharedPreferencesUtils.saveString(getApplicationContext(), "timeInfo", "timeEndt", "");
        super.onDestroy();
    }
}
