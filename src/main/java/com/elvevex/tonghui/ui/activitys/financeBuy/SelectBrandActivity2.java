/*
 * Lists car brands for one city under the title "金融购车", with a letter side bar and a pinned header
 * that follow the scroll, and opens series selection in mode 5 for the tapped brand. initView
 * reads the "cityId" extra, wires up the list and side bar, then posts the request. onSuccess
 * rebuilds the side bar letters from the brand groups and flattens the groups into sortlist. Rows
 * are tied to letters through sortby: a group's first brand holds the bare letter and the others
 * hold "1" plus the letter. This lets the header strip the "1" while side-bar jumps still land on
 * the group's first row.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.BrandInfo;
import com.elvevex.tonghui.model.entity.CarCharInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.auction.ModelSearchActivity;
import com.elvevex.tonghui.ui.activitys.auction.SeriesChooseActivity;
import com.elvevex.tonghui.ui.adapter.SelectBrandAdapter;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.ClickUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.CharSideBar;
import com.elvevex.tonghui.widget.LinearLayoutManagerWrapperManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择品牌
 */
public class SelectBrandActivity2 extends BaseFullScreenActivity implements AppView2 {


    @BindView(R.id.char_side_bar)
    CharSideBar charSideBar;
    @BindView(R.id.tv_stick_bar)
    TextView tvStickBar;
    @BindView(R.id.xrc_select_brand)
    RecyclerView xrcSelectBrand;

    private AppPresenter2<SelectBrandActivity2> presenter;
    private Gson gson;

    /**
     * Taken from the "cityId" extra and sent as the cityid parameter.
     */
    private String cityid = "";

    private SelectBrandAdapter adapter;
    private String brandid = "";
    private String brandnm = "";
    private String brandImageUrl = "";

    private LinearLayoutManager linearLayoutManager;
    private List<BrandInfo.DataBean.CarbrandsBean> carbrands = new ArrayList<>();
    /**
     * Flat list shown by the adapter, filled in place by setData.
     */
    private List<BrandInfo.DataBean.CarbrandsBean.SortlistBean> sortlist = new ArrayList<>();
    /**
     * One entry per brand group, holding its letter and a selected flag; it is handed to the side
     * bar again after each change.
     */
    private List<CarCharInfo> carCharInfoList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_brand_2;
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected void initView() {
        setAppBarTitle("金融购车");
        setAppBarStyle(AppBarStyle.WHITE);
        presenter = new AppPresenter2<>(this, this);
        gson = new Gson();

        cityid = getIntent().getStringExtra("cityId");
        // CLICK_PROXY comes from the base class.
        imgAppBarRight.setOnClickListener(CLICK_PROXY);
        initXRC();
        getData();
    }

    @Override
    protected void initListening() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.edit_search:
                ActivityUtil.getInstance().onNext(this, ModelSearchActivity.class);
                break;
        }
    }

    /**
     * 品牌列表
     */
    private void getData() {
        RequestParams requestParams = new RequestParams(this, gson);
        requestParams.addParam("cityid", cityid);
        requestParams.setRequestUrl("service/nbs/api/m.quote.carbrand.list.php");
        presenter.doPost(requestParams, BrandInfo.class);
    }

    /**
     * 初始化列表
     */
    private void initXRC() {
        linearLayoutManager = new LinearLayoutManagerWrapperManager(this, LinearLayoutManager.VERTICAL, false);
        xrcSelectBrand.setLayoutManager(linearLayoutManager);
        xrcSelectBrand.setHasFixedSize(true);
        if (adapter == null) {
            adapter = new SelectBrandAdapter(this, sortlist);
        }
        xrcSelectBrand.setAdapter(adapter);
        adapter.setOnItemClickListener(new SelectBrandAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                brandid = sortlist.get(pos).getBrandid();
                brandnm = sortlist.get(pos).getBrandnm();
                brandImageUrl = sortlist.get(pos).getLogo();
                intoBrand();
            }
        });
        // 列表滑动监听
        xrcSelectBrand.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, the side bar selects the letter of the first visible row;
                // for example, a row with sortby "1B" selects "B".
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //  获取最后一个可见view的位置
                    RecyclerView.LayoutManager layoutManager = xrcSelectBrand.getLayoutManager();
                    int lastItemPosition;
                    int firstVisibleItemPosition;
                    if (layoutManager instanceof LinearLayoutManager) {
                        lastItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                        //  获取第一个可见view的位置
                        firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        // Skips the update when the first visible position is past the end of the
                        // list, for example before data has loaded.
                        if (firstVisibleItemPosition < sortlist.size()) {
                            String sortbyStr = sortlist.get(firstVisibleItemPosition).getSortby();
                            changeChar(sortbyStr.replaceAll("1", ""));
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll step, so the pinned header keeps showing the group of the
                // first visible row.
                setScroll();
            }
        });

        charSideBar.setOnTouchCharBarListenter(new CharSideBar.OnTouchCharBarListenter() {
            @Override
            public void onCharBarSelect(int position, boolean isSelect) {
                // While isSelect is true, the highlight only follows the finger on the bar. When
                // it is false, setPosition also jumps the list to that letter.
                if (isSelect) {
                    for (int i = 0; i < carCharInfoList.size(); i++) {
                        if (position == i) {
                            carCharInfoList.get(i).setCarCharSelect(true);
                        } else {
                            carCharInfoList.get(i).setCarCharSelect(false);
                        }
                    }
                    charSideBar.setCarCharInfoList(carCharInfoList);
                } else {
                    setPosition(position);
                }

            }
        });
    }

    /**
     * 固定头 每次滑动 动态显示头部文字
     */
    private void setScroll() {
        int position = linearLayoutManager.findFirstVisibleItemPosition();
        // Strips the "1" prefix so rows inside a group show their group letter: "1C" becomes "C",
        // while a group head such as "C" is shown as is.
        if (!sortlist.get(position).getSortby().contains("1")) {
            tvStickBar.setText(sortlist.get(position).getSortby());
        } else {
            tvStickBar.setText(sortlist.get(position).getSortby().replace("1", ""));
        }
        // Keeps the header at the top edge of the list area.
        tvStickBar.setY(0);
    }


    /**
     * 根据列表第一个可见项选中侧边栏对应的字母
     */
    private void changeChar(String title) {
        // Every letter equal to title is selected and the rest are cleared; if no letter matches,
        // none stays selected.
        for (int j = 0; j < carCharInfoList.size(); j++) {
            if (TextUtils.equals(title, carCharInfoList.get(j).getCarChar())) {
                carCharInfoList.get(j).setCarCharSelect(true);
            } else {
                carCharInfoList.get(j).setCarCharSelect(false);
            }
        }
        charSideBar.setCarCharInfoList(carCharInfoList);
        setScroll();
    }


    /**
     * 选中字母并滚动到该字母对应的第一个品牌
     */
    private void setPosition(int pos) {
        // Highlights the letter at pos, then scrolls to the first row whose sortby equals it. Only
        // group heads hold the bare letter, so for rows sorted [A, 1A, B], choosing "B" scrolls to
        // index 2. Nothing scrolls when no row matches.
        for (int j = 0; j < carCharInfoList.size(); j++) {
            if (pos == j) {
                carCharInfoList.get(j).setCarCharSelect(true);
            } else {
                carCharInfoList.get(j).setCarCharSelect(false);
            }
        }
        charSideBar.setCarCharInfoList(carCharInfoList);
        for (int i = 0; i < sortlist.size(); i++) {
            if (TextUtils.equals(carCharInfoList.get(pos).getCarChar(), sortlist.get(i).getSortby())) {
                linearLayoutManager.scrollToPositionWithOffset(i, 0);
                // The header is refreshed right after the jump, so it shows the new group.
                setScroll();
                break;
            }
        }
    }

    /**
     * 选择品牌
     */
    private void intoBrand() {
        Intent intent = new Intent(this, SeriesChooseActivity.class);
        intent.putExtra("brandId", brandid);
        intent.putExtra("brandName", brandnm);
        // Sent as mode 5; unlike SelectBrandActivity, no carSeqId is passed here.
        intent.putExtra("mode", 5);
        intent.putExtra("brandImageUrl", brandImageUrl);
        ActivityUtil.getInstance().onNext(this, intent);
    }

    @Override
    public void onSuccess(String reqId, Object data) {
        BrandInfo brandInfoF = (BrandInfo) data;
        carbrands.clear();
        carbrands.addAll(brandInfoF.getData().getCarbrands());
        // Letters are built before the flat list. Both read carbrands, so they keep the same group
        // order.
        setCarChar();
        setData();
        adapter.notifyDataSetChanged();
    }


    /**
     * 设置字母对象
     */
    private void setCarChar() {
        carCharInfoList.clear();
        for (int i = 0; i < carbrands.size(); i++) {
            CarCharInfo carCharInfo = new CarCharInfo();
            carCharInfo.setCarChar(carbrands.get(i).getSortby());
            // The first letter starts selected, matching the group at the top of a freshly loaded
            // list.
            if (i == 0) {
                carCharInfo.setCarCharSelect(true);
            } else {
                carCharInfo.setCarCharSelect(false);
            }
            carCharInfoList.add(i, carCharInfo);
        }
        charSideBar.setCarCharInfoList(carCharInfoList);
        LogUtil.e("1111111", carCharInfoList.size());
    }

    /**
     * 原来获取的数据是以数组形式分类的 重新设置为一维数组  便于 滑动
     */
    private void setData() {
        // The first brand of each group gets the group's letter and the others get "1" plus it, so
        // groups A [x, y] and B [z] become x(A), y(1A), z(B). With no groups in the response,
        // sortlist is left as it was.
        int sortlistSize;
        if (carbrands.size() > 0) {
            sortlist.clear();
            for (int j = 0; j < carbrands.size(); j++) {
                List<BrandInfo.DataBean.CarbrandsBean.SortlistBean> sortlists = carbrands.get(j).getSortlist();
                for (int k = 0; k < sortlists.size(); k++) {
                    BrandInfo.DataBean.CarbrandsBean.SortlistBean sortlistBean = sortlists.get(k);
                    if (k == 0) {
                        sortlistBean.setSortby(carbrands.get(j).getSortby());
                    } else {
                        sortlistBean.setSortby("1" + carbrands.get(j).getSortby());
                    }
                    sortlistSize = sortlist.size();
                    sortlist.add(sortlistSize, sortlistBean);
                }
            }
        }

    }

    @Override
    public void showMsg(String reqId, int code, String msg) {
        // Shows the server message, or the numeric code when the message is empty.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }

}
