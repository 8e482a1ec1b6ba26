/*
 * Loads a brand list for the city passed in the launching intent and shows it in one RecyclerView,
 * with a letter side bar and a sticky letter header above it. onSuccess refills the shared lists
 * in a fixed order: the side bar entries from the brand groups, then the hot items split into
 * pages of six, then the flattened brand rows, and only then the adapter refresh. Scrolling and
 * side bar touches both work from the same sortby values, where a leading "1" marks a row that is
 * not the first in its letter group. Tapping a brand row opens the series chooser with that
 * brand's id, name and logo.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.CarCharInfo;
import com.elvevex.tonghui.model.entity.FinanceBrandInfo;
import com.elvevex.tonghui.model.entity.FinanceCarBean;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.auction.ModelSearchActivity;
import com.elvevex.tonghui.ui.activitys.auction.SeriesChooseActivity;
import com.elvevex.tonghui.ui.adapter.SelectBrandAdapter2;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.AppUtil;
import com.elvevex.tonghui.utils.ClickUtil;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.CharSideBar;
import com.elvevex.tonghui.widget.LinearLayoutManagerWrapperManager;

import java.util.ArrayList;
import java.util.List;

//品牌列表
public class SelectBrandActivity3 extends BaseFullScreenActivity implements AppView2 {
    @BindView(R.id.char_side_bar)
    CharSideBar charSideBar;
    @BindView(R.id.tv_stick_bar)
    TextView tvStickBar;
    @BindView(R.id.xrc_select_brand)
    RecyclerView xrcSelectBrand;
    private AppPresenter2<SelectBrandActivity3> presenter;
    private Gson gson;
    private String cityid = "";
    /**
     * Sent unchanged as the scene parameter of the brand list request.
     */
    private String scene = "204";
    /**
     * Raw hot entries from the last response; setItemData reads them by index while the pages are
     * built.
     */
    private List<FinanceBrandInfo.DataBean.HotlistBean> hotlist = new ArrayList<>();
    private String brandid = "";
    private String brandnm = "";
    private String brandImageUrl = "";
    /**
     * Letter groups from the response; each group's sortby labels one side bar entry and tags that
     * group's brands in setData.
     */
    private List<FinanceBrandInfo.DataBean.CarbrandsBean> carbrands = new ArrayList<>();
    /**
     * Every brand of every group in response order, one row each; its indexes are used both as
     * scroll positions and as click positions.
     */
    private List<FinanceBrandInfo.DataBean.CarbrandsBean.SortlistBean> sortlist = new ArrayList<>();
    /**
     * Pages of at most six hot entries, built in onSuccess.
     */
    private List<FinanceCarBean> financeCarBeanList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private SelectBrandAdapter2 adapter;
    /**
     * Side bar entries: index 0 is the fixed "特" entry, and index i above 0 matches carbrands i
     * minus 1, so this list holds one more entry than carbrands.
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
        setAppBarTitle("好车订阅");
        setAppBarStyle(AppBarStyle.WHITE);
        presenter = new AppPresenter2<SelectBrandActivity3>(this, this);
        gson = new Gson();
        // cityid is null when the intent has no "cityId" extra, and it is sent as it is.
        cityid = getIntent().getStringExtra("cityId");
        imgAppBarRight.setOnClickListener(CLICK_PROXY);
        // initXRC runs before getData so the adapter and listeners already exist when onSuccess
        // refreshes them.
        initXRC();
        getData();
    }

    /**
     * 服务器获取数据
     */
    private void getData() {
        // Posts the city, a fixed source and scene, and the app version name; onSuccess casts the
        // result to FinanceBrandInfo.
        RequestParams params = new RequestParams(SelectBrandActivity3.this, gson);
        params.addParam("cityid", cityid);
        params.addParam("source", "1");
        params.addParam("scene", scene);
        params.addParam("appver", AppUtil.getVerName(SelectBrandActivity3.this));
        params.setRequestUrl("service/nbs/api/m.quote.carbrand.list.php");
        presenter.doPost(params, FinanceBrandInfo.class);
    }

    /**
     * init xrc
     */
    private void initXRC() {
        //setHasFixedSize设置为true，可以提升RecyclerView的性能
        linearLayoutManager = new LinearLayoutManagerWrapperManager(this, LinearLayoutManager.VERTICAL, false);
        xrcSelectBrand.setLayoutManager(linearLayoutManager);
        xrcSelectBrand.setHasFixedSize(true);
        // The adapter receives sortlist and financeCarBeanList; these fields are never reassigned,
        // so onSuccess refills them in place and then notifies the adapter.
        if (adapter == null) adapter = new SelectBrandAdapter2(this, sortlist, financeCarBeanList);
        xrcSelectBrand.setAdapter(adapter);
        /**
         * 全部车型点击事件
         */
        adapter.setOnItemClickListener(new SelectBrandAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //防止快速点击
                if (ClickUtil.isFastClick()) return;
                // The click position is used directly as an index into sortlist, and the chosen
                // brand is kept in fields that intoBrand reads.
                brandid = sortlist.get(position).getBrandid();
                brandnm = sortlist.get(position).getBrandnm();
                brandImageUrl = sortlist.get(position).getLogo();
                intoBrand();
            }
        });

        xrcSelectBrand.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The side bar is resynced only once scrolling stops, from the first visible row;
                // the bounds check skips positions past the end of sortlist. For a row with sortby
                // "1B", the key passed on is "B".
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager manager = xrcSelectBrand.getLayoutManager();
                    if (manager instanceof LinearLayoutManager) {
                        int lastPosition = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                        int firstPosition = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                        if (firstPosition < sortlist.size()) {
                            changeChar(sortlist.get(firstPosition).getSortby().replaceAll("1", ""), firstPosition);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The sticky header follows every scroll step, while the side bar waits for the
                // idle state.
                setScroll();
            }
        });
        //右侧快速定位
        charSideBar.setOnTouchCharBarListenter(new CharSideBar.OnTouchCharBarListenter() {
            @Override
            public void onCharBarSelect(int position, boolean hidden) {
                // When hidden is true only the highlight moves to the touched entry; otherwise
                // setPosition also scrolls the list to it.
                if (hidden) {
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
     * 吸顶
     */
    private void setScroll() {
        // Does nothing while sortlist is empty. With the first visible index at 0 the header is
        // hidden; above that it shows that row's sortby with every "1" removed, so both "C" and
        // "1C" show "C".
        if (sortlist.size() > 0) {
            int firPos = linearLayoutManager.findFirstVisibleItemPosition();
            if (firPos < 1) {
                tvStickBar.setVisibility(View.GONE);
            } else {
                tvStickBar.setVisibility(View.VISIBLE);
                if (!sortlist.get(firPos).getSortby().contains("1")) {
                    tvStickBar.setText(sortlist.get(firPos).getSortby());
                } else {
                    tvStickBar.setText(sortlist.get(firPos).getSortby().replace("1", ""));
                }
                //此操作为了 吸顶时 设置下 Y：0  不然有「拖尾」一样
                tvStickBar.setY(0);
            }
        }
    }

    /**
     * 侧边栏定位
     *
     * @param key
     * @param position
     */
    private void changeChar(String key, int position) {
        for (int i = 0; i < carCharInfoList.size(); i++) {
            // Position 0 always highlights the leading "特" entry whatever the key is; any other
            // position highlights each entry whose letter equals key, and none if no entry
            // matches.
            if (position == 0) {
                if (i == 0) {
                    carCharInfoList.get(i).setCarCharSelect(true);
                } else {
                    carCharInfoList.get(i).setCarCharSelect(false);
                }
            } else if (TextUtils.equals(key, carCharInfoList.get(i).getCarChar())) {
                carCharInfoList.get(i).setCarCharSelect(true);
            } else {
                carCharInfoList.get(i).setCarCharSelect(false);
            }
        }
        charSideBar.setCarCharInfoList(carCharInfoList);
        // Refreshing the header here keeps it in step with the side bar after scrolling stops.
        setScroll();
    }

    /**
     * 传入松开时的items
     */
    private void setPosition(int position) {
        // The touched entry is highlighted first, so the side bar updates even when no row is
        // found to scroll to; position must be a valid index into carCharInfoList.
        for (int i = 0; i < carCharInfoList.size(); i++) {
            if (position == i) {
                carCharInfoList.get(i).setCarCharSelect(true);
            } else {
                carCharInfoList.get(i).setCarCharSelect(false);
            }
        }
        charSideBar.setCarCharInfoList(carCharInfoList);
        for (int i = 0; i < sortlist.size(); i++) {
            // Entry 0 scrolls to the top. Any other entry scrolls to the first row whose sortby
            // equals its letter exactly; only the first brand of a group carries the bare letter,
            // so that brand lands at the top edge with offset 0. If sortlist is empty the loop
            // never runs and nothing scrolls.
            if (position == 0) {
                xrcSelectBrand.scrollToPosition(0);
                setScroll();
                return;
            } else if (position != 0) {
                if (TextUtils.equals(carCharInfoList.get(position).getCarChar(), sortlist.get(i).getSortby())) {
                    linearLayoutManager.scrollToPositionWithOffset(i, 0);
                    setScroll();
                    return;
                }
            }
        }
    }

    @Override
    protected void initListening() {

    }

    /**
     * 进品牌
     */
    private void intoBrand() {
        // The brand fields filled by the row click are passed on together with a fixed mode value
        // of 5.
        Intent intent = new Intent(SelectBrandActivity3.this, SeriesChooseActivity.class);
        intent.putExtra("brandId", brandid);
        intent.putExtra("brandName", brandnm);
        intent.putExtra("mode", 5);
        intent.putExtra("brandImageUrl", brandImageUrl);
        ActivityUtil.getInstance().onNext(SelectBrandActivity3.this, intent);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; here only the search field is handled, opening
        // ModelSearchActivity.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.edit_search:
                ActivityUtil.getInstance().onNext(SelectBrandActivity3.this, ModelSearchActivity.class);
                break;
        }
    }


    @Override
    public void onSuccess(String tag, Object result) {
        // The result is cast without checking tag, so this screen expects only the brand list
        // response here.
        FinanceBrandInfo financeBrandInfo = (FinanceBrandInfo) result;
        carbrands.clear();
        carbrands.addAll(financeBrandInfo.getData().getCarbrands());
        // The side bar is built straight from the new groups, before the brand rows are rebuilt.
        setCarChar();
        financeCarBeanList.clear();
        hotlist.clear();
        hotlist.addAll(financeBrandInfo.getData().getHotlist());
        if (hotlist.size() > 0) {
            int size;
            // The page count is the ceiling of the hot count over six: 14 entries give 14 / 6 + 1
            // = 3 pages.
            if (hotlist.size() % 6 == 0)
                size = hotlist.size() / 6;
            else
                size = hotlist.size() / 6 + 1;
            for (int j = 0; j < size; j++) {
                FinanceCarBean bean = new FinanceCarBean();
                List<FinanceCarBean.HotlistBean> list = new ArrayList<>();
                /**
                 * hotlist.size() % 6不等于0才比较
                 */
                if (j >= size - 1 && hotlist.size() % 6 != 0) {
                    for (int i = j * 6; i < j * 6 + hotlist.size() % 6; i++) {
                        list.add(list.size(), setItemData(i));
                    }
                } else {
                    for (int i = j * 6; i < (j + 1) * 6; i++) {
                        list.add(list.size(), setItemData(i));
                    }
                }
                // Every page carries the same hot title from the response.
                bean.setTitle(financeBrandInfo.getData().getHottitle());
                bean.setHotlistBeanList(list);
                financeCarBeanList.add(j, bean);
            }
        }
        // The rows are rebuilt before the single adapter refresh.
        setData();
        adapter.notifyDataSetChanged();
    }


    /**
     * Copies the hot entry at index j into the page item type, including rent and rentsort from
     * its nested props.
     */
    private FinanceCarBean.HotlistBean setItemData(int j) {
        FinanceCarBean.HotlistBean hotlistBean = new FinanceCarBean.HotlistBean();
        hotlistBean.setLinkurl(hotlist.get(j).getLinkurl());
        hotlistBean.setObjectid(hotlist.get(j).getObjectid());
        hotlistBean.setTitle(hotlist.get(j).getTitle());
        FinanceCarBean.HotlistBean.ObjectpropsBean objectpropsBean = new FinanceCarBean.HotlistBean.ObjectpropsBean();
        objectpropsBean.setRent(hotlist.get(j).getObjectprops().getRent());
        objectpropsBean.setRentsort(hotlist.get(j).getObjectprops().getRentsort());
        hotlistBean.setObjectprops(objectpropsBean);
        return hotlistBean;
    }

    /**
     * 设置侧边栏
     */
    private void setCarChar() {
        carCharInfoList.clear();
        // The loop runs to carbrands.size() inclusive because index 0 is taken by the leading
        // entry; three groups make four entries, and the leading one starts selected.
        for (int i = 0; i <= carbrands.size(); i++) {
            CarCharInfo carCharInfo = new CarCharInfo();
            if (i == 0) {
                carCharInfo.setCarCharSelect(true);
                carCharInfo.setCarChar("特");
            } else {
                carCharInfo.setCarChar(carbrands.get(i - 1).getSortby());
                carCharInfo.setCarCharSelect(false);
            }
            carCharInfoList.add(i, carCharInfo);
        }
        charSideBar.setCarCharInfoList(carCharInfoList);
    }

    private void setData() {
        // When the response has no groups, sortlist is not cleared and keeps its earlier rows.
        if (carbrands.size() > 0) {
            sortlist.clear();
            for (int i = 0; i < carbrands.size(); i++) {
                List<FinanceBrandInfo.DataBean.CarbrandsBean.SortlistBean> list = carbrands.get(i).getSortlist();
                for (int j = 0; j < list.size(); j++) {
                    FinanceBrandInfo.DataBean.CarbrandsBean.SortlistBean sortlistBean = list.get(j);
                    // The first brand of a group keeps the bare group letter and the rest get a
                    // "1" prefix, so a group "A" with three brands becomes "A", "1A", "1A". The
                    // beans from the response are changed in place.
                    if (j == 0) {
                        sortlistBean.setSortby(carbrands.get(i).getSortby());
                    } else {
                        sortlistBean.setSortby("1" + carbrands.get(i).getSortby());
                    }
                    sortlist.add(sortlist.size(), sortlistBean);
                }
            }
        }
    }

    @Override
    public void showMsg(String tag, int code, String msg) {
        // Shows the server message, or the numeric code when the message is empty or null.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }
}
