/*
 * Shows the comment list for one car, with the average star score and the price, and sends the
 * user on to booking. initView reads the car and booking data from the launching Intent, sets up a
 * pull-to-refresh list and requests the first page. The presenter posts to the comment service and
 * answers through onSuccess or showMsg. Those callbacks branch on the shared action field (1 first
 * load, 2 refresh, 3 load more), and onLoadMore pages on with the last row's rowno. The booking
 * button opens either the reservation detail or a date picker, depending on whether pickup and
 * return times came in.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.CommentListInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.adapter.EvaluateAdapter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.widget.StarBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view callback for AppPresenter, the list's loading listener and, through
 * initListening, the click handler for the back arrow and the booking text.
 */
public class CarEvaluateActivity extends BaseFullScreenActivity implements AppView, XRecyclerView.LoadingListener {

    /**
     * These view fields are filled by CarEvaluateActivity_ViewBinding and set to null again by its
     * unbind().
     */
    @BindView(R.id.xrc_evaluate)
    XRecyclerView xrcEvaluate;
    @BindView(R.id.tv_test_eva_price)
    TextView tvTestEvaPrice;
    @BindView(R.id.starBar_car_detail)
    StarBar starBarCarDetail;
    @BindView(R.id.tv_stars)
    TextView tvStars;
    @BindView(R.id.tv_car_detail_into_order)
    TextView tvCarDetailIntoOrder;
    private EvaluateAdapter adapter;
    private AppPresenter<CarEvaluateActivity> presenter;
    /**
     * The empty defaults last only until initView, where getStringExtra puts null in any field
     * whose extra was not supplied.
     */
    private String carInfo = "";
    private String takeTime = "";              //预约时间
    private String returnTime = "";            //返还时间
    private String rentdesc = "";              //天数
    private String timeShow = "";              //时间
    private String storeid = "";
    private String pickupstoreid = "";
    private String price = "";
    private String carid = "";
    private String freebondterms = "";
    private String brandid = "";
    private String typeid = "";
    private String workdayf = "";    //计划提车日期
    private String workdayt = "";    //计划还车日期
    private String carinfoStr = "";  //车辆型号

    /**
     * Page size sent as showrows on every request.
     */
    private String showrows = "20";
    /**
     * Paging cursor: empty asks for the first page, otherwise it holds the rowno of the last
     * comment already shown.
     */
    private String prevrows = "";
    /**
     * Chooses how onSuccess and showMsg handle a response: 1 first load, 2 pull-to-refresh, 3 load
     * more; it is never set back to 1 after initView.
     */
    private int action = 1;
    /**
     * Summary fields taken from each successful response; of these only totalStarts is shown, in
     * tvStars and the star bar.
     */
    private String total = "";
    private String totalStarts = "";
    private String totalCars = "";
    private String totalService = "";
    private String totalDrives = "";
    /**
     * The same list instance is handed to EvaluateAdapter, so changes here followed by
     * notifyDataSetChanged are what update the screen.
     */
    private List<CommentListInfo.DataBean.CommentlistBean> commentlist = new ArrayList<>();

    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected void initView() {
        setAppBarTitle("评论");
        presenter = new AppPresenter<>(this, this);
        carid = getIntent().getStringExtra("carid");
        carInfo = getIntent().getStringExtra("carInfo");
        takeTime = getIntent().getStringExtra("takeTime");
        returnTime = getIntent().getStringExtra("returnTime");
        rentdesc = getIntent().getStringExtra("rentdesc");
        timeShow = getIntent().getStringExtra("timeShow");
        storeid = getIntent().getStringExtra("storeid");
        brandid = getIntent().getStringExtra("brandid");
        typeid = getIntent().getStringExtra("typeid");
        workdayf = getIntent().getStringExtra("workdayf");
        workdayt = getIntent().getStringExtra("workdayt");
        carinfoStr = getIntent().getStringExtra("carinfoStr");
        pickupstoreid = getIntent().getStringExtra("pickupstoreid");
        price = getIntent().getStringExtra("price");
        freebondterms = getIntent().getStringExtra("freebondterms");

        // The booking button shows the time text passed in by the caller.
        tvCarDetailIntoOrder.setText(timeShow);
        initXRC();
    }

    private void initXRC() {
        // Vertical, non-reversed list.
        xrcEvaluate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        xrcEvaluate.setHasFixedSize(true);
        xrcEvaluate.setLoadingMoreProgressStyle(25);
        xrcEvaluate.setRefreshProgressStyle(25);

        // Enables both pull-to-refresh and load-more, which call onRefresh and onLoadMore on this
        // activity.
        xrcEvaluate.setPullRefreshEnabled(true);            //是否允许下拉刷新
        xrcEvaluate.setLoadingMoreEnabled(true);            //是否允许上拉加载更多
        xrcEvaluate.setLoadingListener(this);
        // The first request goes out with action still 1, so its reply replaces the list and
        // touches no loading indicator.
        getData();
        // Creates the adapter only once, around commentlist.
        if (adapter == null) {
            adapter = new EvaluateAdapter(CarEvaluateActivity.this, commentlist);
        }
        xrcEvaluate.setAdapter(adapter);
    }

    //获取评价列表
    private void getData() {
        Map<String, String> map = RequestParams.getRequestParams(CarEvaluateActivity.this);
        map.put("carid", carid);
        map.put("showrows", showrows);//每次返回的记录数
        map.put("prevrows", prevrows);//上一页最后一条记录的行号
        presenter.doPost(map, "service/deepdriving/api/m.car.comment.list.php");
    }

    @Override
    protected void initListening() {
        imgAppBarLeft.setOnClickListener(this);
        tvCarDetailIntoOrder.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        // Registers the activity with ActivityManager while the base class asks for the layout;
        // onDestroy removes it again with killActivity.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_car_evaluate;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().killActivity(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_app_bar_left:
                finish(); //返回键
                break;
            case R.id.tv_car_detail_into_order:
                // TextUtils.isEmpty is true for both null and "", so a time that is missing from
                // the Intent also sends the user to the calendar branch.
                if (!TextUtils.isEmpty(takeTime) && !TextUtils.isEmpty(returnTime)) {
                    Intent into_order = new Intent(CarEvaluateActivity.this, ReserveDetailActivity_2.class);
                    //预约信息
                    into_order.putExtra("storeid", storeid);
                    into_order.putExtra("brandid", brandid);
                    into_order.putExtra("typeid", typeid);
                    into_order.putExtra("planpickuptime", workdayf);
                    into_order.putExtra("planreturntime", workdayt);
                    // The reservation screen receives carinfoStr under the key carInfo; the
                    // carInfo extra read in initView is not forwarded.
                    into_order.putExtra("carInfo", carinfoStr);
                    into_order.putExtra("pickupstoreid", pickupstoreid);
                    into_order.putExtra("carid", carid);
                    into_order.putExtra("freebondterms", freebondterms);
                    startActivity(into_order);
                    // Only this branch finishes the activity; after the calendar branch it stays
                    // on the back stack.
                    finish();
                } else {
                    // No times were chosen yet, so the calendar picker gets everything it needs to
                    // build the same booking later, including the empty times and timeShow.
                    Intent calendar = new Intent(CarEvaluateActivity.this, CalendarSelectActivity2.class);
                    calendar.putExtra("carInfo", carinfoStr);
                    calendar.putExtra("carid", carid);
                    calendar.putExtra("takeTime", takeTime); //用车
                    calendar.putExtra("returnTime", returnTime);//返回
                    calendar.putExtra("rentdesc", rentdesc);//天数
                    //预约信息
                    calendar.putExtra("storeid", storeid);
                    calendar.putExtra("brandid", brandid);
                    calendar.putExtra("typeid", typeid);
                    calendar.putExtra("planpickuptime", workdayf);
                    calendar.putExtra("planreturntime", workdayt);
                    calendar.putExtra("carinfoStr", carinfoStr);
                    calendar.putExtra("pickupstoreid", pickupstoreid);
                    calendar.putExtra("timeShow", timeShow);
                    calendar.putExtra("freebondterms", freebondterms);
                    startActivity(calendar);
                }
                break;
        }
    }

    /**
     * Resets the cursor so the server returns the first page again, which onSuccess then uses in
     * place of the list.
     */
    @Override
    public void onRefresh() {
        action = 2;
        prevrows = "";
        getData();
    }

    /**
     * Uses the last loaded comment's rowno as the cursor; with an empty list prevrows keeps its
     * previous value, which is "" on a fresh screen, so the first page is asked for again.
     */
    @Override
    public void onLoadMore() {
        action = 3;
        if (commentlist.size() > 0) {
            prevrows = commentlist.get(commentlist.size() - 1).getRowno();
        }
        getData();
    }

    /**
     * Turns the response into a JSON string with CommonUtil, parses it as CommentListInfo and then
     * updates the list according to action.
     */
    @Override
    public void onSuccess(BaseModel baseModel) {
        Gson gson = new Gson();
        CommentListInfo info = gson.fromJson(new CommonUtil().getObjectStr(gson, baseModel), CommentListInfo.class);
        switch (action) {
            // Actions 1 and 2 replace the whole list; only a refresh also has to stop the pull
            // indicator.
            case 1:
                commentlist.clear();
                commentlist.addAll(info.getData().getCommentlist());
                break;
            case 2:
                commentlist.clear();
                commentlist.addAll(info.getData().getCommentlist());
                xrcEvaluate.refreshComplete();
                break;
            // Load more appends a non-empty page and keeps loading enabled; an empty page marks
            // the end, so the list stops asking. Example: 20 comments shown, the next page returns
            // 0, and setNoMore(true) follows.
            case 3:
                if (info.getData().getCommentlist().size() > 0) {
                    commentlist.addAll(info.getData().getCommentlist());
                    adapter.notifyDataSetChanged();
                    xrcEvaluate.setNoMore(false);
                } else {
                    xrcEvaluate.setNoMore(true);
                }
                xrcEvaluate.loadMoreComplete();
                break;
        }
        // The totals are overwritten on every success, refreshes and extra pages included.
        total = info.getData().getTotal();
        totalStarts = info.getData().getStars();
        totalCars = info.getData().getCarstars();
        totalDrives = info.getData().getDrivestars();
        totalService = info.getData().getServicestars();

        // Shows the score with the 分 suffix, for example "4.5" becomes "4.5分"; the star bar is
        // only set when the score string is not empty, and StringUtil.toFloat does the conversion.
        tvStars.setText(totalStarts+"分");
        if (!totalStarts.isEmpty()) {
            starBarCarDetail.setStarMark(StringUtil.toFloat(totalStarts));
        }

        // Prefixes the price passed in by the caller with the yen/yuan sign U+00A5.
        tvTestEvaPrice.setText("\u00A5" + price);
        // Runs for every action, so first loads and refreshes also redraw the list.
        adapter.notifyDataSetChanged();
    }

    /**
     * Error path: stops whichever indicator matches action, then shows the server message, or the
     * numeric state if the message is empty.
     */
    @Override
    public void showMsg(int state, String msg) {
        if (action == 2) {
            xrcEvaluate.refreshComplete();
        } else if (action == 3) {
            xrcEvaluate.loadMoreComplete();
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(String.valueOf(state));
        }
    }
}
