/*
 * Shows the car series of one brand, fetched from a server, and opens a next screen when a series
 * is picked. initView reads the brand and mode from the launching intent, fills the header, sets
 * up the list and posts a request whose endpoint depends on the mode. onSuccess flattens the reply
 * into seriesSubList, which the adapter displays and the scroll listener reads. The mode, fixed at
 * start-up, also decides whether a floating brand label is shown and which screen a selection
 * opens.
 */
package com.elvevex.tonghui.ui.activitys.auction;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.CarSeriesGroupList;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.financeBuy.FinanceCarDetailActivity;
import com.elvevex.tonghui.ui.adapter.CarSeriesGroupAdapter;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SeriesChooseActivity extends BaseFullScreenActivity implements AppView2 {

    /**
     * Selects the request endpoint, the label behaviour and the next screen; the request switch
     * handles 1, 2, 3 and 5, and the label and next-screen choices set 5 apart from the others.
     */
    private int mode = 1;
    private String brandId;
    private String brandName;
    private String brandImageUrl;
    private Gson gson;
    private AppPresenter2<SeriesChooseActivity> presenter;
    private CarSeriesGroupAdapter seriesGroupAdapter;
    /**
     * Flat list of parent series, each followed by its sub entries; it is rebuilt on each
     * successful reply.
     */
    private List<CarSeriesGroupList.CarSubSeries> seriesSubList = new ArrayList<>();
    private LinearLayoutManager layoutManager;

    /**
     * Not used on this screen; it is only forwarded to the model-choice screen.
     */
    private String carSeqId;

    @BindView(R.id.img_car_brand)
    ImageView imgCarBrand;

    @BindView(R.id.txt_vendor)
    TextView textVendor;

    @BindView(R.id.txt_car_brand)
    TextView txtCarBrand;

    @BindView(R.id.list_car_series)
    XRecyclerView listCarSeries;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_series_choose;
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected void initView() {
        setAppBarStyle(AppBarStyle.WHITE);
        gson = new Gson();
        presenter = new AppPresenter2<>(this, this);

        // The mode must be read before the request below, because requestCarSeriesGroupList picks
        // its endpoint and parameter name from it.
        mode = getIntent().getIntExtra("mode", 1);
        carSeqId = getIntent().getStringExtra("carSeqId");
        txtAppBarCenter.setText(R.string.title_choose_series);

        // The brand fields are filled here, so the name and image checks that follow depend on
        // this call coming first.
        initData(getIntent());

        if (!TextUtils.isEmpty(brandName)) {
            txtCarBrand.setText(brandName);
        } else {
            txtCarBrand.setText("");
        }

        if (!TextUtils.isEmpty(brandImageUrl)) {
            String url;
            // Only a string containing "https" is used as a full address; any other value is
            // treated as a path and gets Constant.URL_IMAGE put in front, so "/a.png" becomes
            // URL_IMAGE + "/a.png".
            if (brandImageUrl.contains("https")) {
                url = brandImageUrl;
            } else {
                url = Constant.URL_IMAGE + brandImageUrl;
            }

            Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.image_holder_100).into(imgCarBrand);
        }

        seriesGroupAdapter = new CarSeriesGroupAdapter(this);
        seriesGroupAdapter.setCarSeriesItemCallback(new CarSeriesItemCallbackImpl2(this));

        layoutManager = new LinearLayoutManager(this);
        listCarSeries.setLayoutManager(layoutManager);
        // Pull-to-refresh and load-more are both turned off, so the list shows whatever one
        // request returns.
        listCarSeries.setNestedScrollingEnabled(false);

        listCarSeries.setLoadingMoreProgressStyle(25);
        listCarSeries.setRefreshProgressStyle(25);
        listCarSeries.setPullRefreshEnabled(false);
        listCarSeries.setLoadingMoreEnabled(false);
        listCarSeries.setAdapter(seriesGroupAdapter);

        // The adapter and layout manager are in place before the request goes out, because the
        // reply handler feeds the adapter and the scroll handler uses the layout manager.
        requestCarSeriesGroupList();

        listCarSeries.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The floating brand label is tracked only in mode 5; in the other modes it stays
                // hidden.
                if (mode == 5) {
                    setScroll();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mode == 5) {
                    setScroll();
                }
            }
        });
    }

    /**
     * Keeps the floating label showing the brand of the topmost visible row. Position 0 is treated
     * as not a list entry, so first visible position p maps to seriesSubList index p - 1. For
     * example, p = 3 shows the brand of seriesSubList.get(2), and p = 0 hides the label.
     */
    private void setScroll() {
        if (seriesSubList.size() > 0) {
            int position = layoutManager.findFirstVisibleItemPosition();
            if (position < 1) {
                textVendor.setVisibility(View.GONE);
            } else {
                textVendor.setVisibility(View.VISIBLE);
                textVendor.setText(seriesSubList.get(position - 1).getBrandName());
                // Pins the label to the top edge of its parent on every update.
                textVendor.setY(0);
            }
        }
    }

    private void initData(Intent intent) {
        // A null intent leaves brandId, brandName and brandImageUrl null, and the header then
        // shows an empty name and no image.
        if (intent == null) {
            return;
        }

        brandId = intent.getStringExtra("brandId");
        brandName = intent.getStringExtra("brandName");
        brandImageUrl = intent.getStringExtra("brandImageUrl");
    }

    /**
     * Mode 1 sends the brand as "groupid"; modes 2, 3 and 5 send it as "brandid" to their own
     * endpoints. The reply is parsed as CarSeriesGroupList and delivered to onSuccess or showMsg.
     */
    private void requestCarSeriesGroupList() {
        RequestParams params = new RequestParams(this, gson);
        switch (mode) {
            case 1:
                params.addParam("groupid", brandId);
                params.setRequestUrl("service/nbs/api/m.bid.carseries.group.list.php");
                break;
            case 2:
            case 3:
                params.addParam("brandid", brandId);
                params.setRequestUrl("service/base/api/m.carseries.list.php");
                break;
            case 5:
                params.addParam("brandid", brandId);
                params.setRequestUrl("service/nbs/api/m.quote.carseries.list.php");
                break;
        }
        presenter.doPost(params, CarSeriesGroupList.class);
    }

    private void updateViewWithData2() {
        // An empty list hides the view entirely instead of showing an empty list.
        if (seriesSubList == null || seriesSubList.isEmpty()) {
            listCarSeries.setVisibility(View.GONE);
            return;
        }

        listCarSeries.setVisibility(View.VISIBLE);
        seriesGroupAdapter.setData(seriesSubList, mode);

        // In mode 5 the label starts with the first entry's brand, before any scrolling.
        if (mode == 5) {
            textVendor.setVisibility(View.VISIBLE);
            textVendor.setText(seriesSubList.get(0).getBrandName());
        } else {
            textVendor.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListening() {

    }

    @Override
    public void showMsg(String url, int errorCode, String msg) {
        // When the server gives no message text, the error code itself is shown, so the user
        // always gets a toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(String.valueOf(errorCode));
        }
    }

    @Override
    public void onSuccess(String url, Object data) {
        // Only replies from the three series endpoints are handled here; any other URL is ignored.
        if (url.equals("service/nbs/api/m.quote.carseries.list.php") || url.equals("service/base/api/m.carseries.list.php") || url.equals("service/nbs/api/m.bid.carseries.group.list.php")) {
            List<CarSeriesGroupList.CarSeries> carSeriesList = ((CarSeriesGroupList) data).getData().getSeriesList();
            // Cleared before refilling, so a repeat reply replaces the list rather than adding to
            // it.
            seriesSubList.clear();
            if (carSeriesList != null && !carSeriesList.isEmpty()) {
                // Flattens the tree into one list. For series A with subs a1 and a2, then series B
                // with none, the result is [A, a1, a2, B]. A is wrapped as a CarSubSeries of its
                // own, and each sub entry has apply(series) called with its parent before being
                // added.
                for (CarSeriesGroupList.CarSeries series : carSeriesList) {
                    seriesSubList.add(new CarSeriesGroupList.CarSubSeries(series));

                    List<CarSeriesGroupList.CarSubSeries> carsSubList = series.getSubList();
                    if (carsSubList != null && !carsSubList.isEmpty()) {
                        for (CarSeriesGroupList.CarSubSeries subSeries : carsSubList) {
                            subSeries.apply(series);
                            seriesSubList.add(subSeries);
                        }
                    }
                }

                // Runs only for a non-empty reply; an empty or null series list clears
                // seriesSubList but leaves the adapter and list visibility as they were.
                updateViewWithData2();
            }
        }
    }

    /**
     * A static class holding a weak reference, so the adapter's callback does not keep the
     * activity alive; a pick made after the activity is collected is silently dropped.
     */
    private static class CarSeriesItemCallbackImpl2 implements CarSeriesGroupAdapter.CarSeriesItemCallback {

        private final WeakReference<SeriesChooseActivity> weakActivity;

        private CarSeriesItemCallbackImpl2(SeriesChooseActivity activity) {
            weakActivity = new WeakReference<>(activity);
        }

        @Override
        public void onSelectedCarSeries(CarSeriesGroupList.CarSubSeries series) {
            SeriesChooseActivity activity = weakActivity.get();
            if (activity == null) {
                return;
            }

            activity.gotoModelChooseActivity(series);
        }

    }

    /**
     * Mode 5 opens the finance detail screen for the picked series, with the city id read from
     * stored preferences and "3101" used when none is stored. Every other mode opens the
     * model-choice screen with the picked entry's brand and series data, and passes mode and
     * carSeqId through unchanged.
     */
    private void gotoModelChooseActivity(CarSeriesGroupList.CarSubSeries series) {
        if (mode == 5) {
            String cityId = SharedPreferencesUtils.getString(this, "cityInfo", "cityId", "3101");
            ActivityUtil.getInstance().onNext(this, FinanceCarDetailActivity.class, "cityId", cityId, "carSeriesId", series.getSeriesId());
        } else {
            Intent intent = new Intent(this, ModelChooseActivity.class);
            intent.putExtra("brandId", series.getBrandId());
            intent.putExtra("brandName", series.getBrandName());
            intent.putExtra("brandImageUrl", series.getLogo());
            intent.putExtra("seriesId", series.getSeriesId());
            intent.putExtra("seriesName", series.getSeriesName());
            intent.putExtra("seriesImageUrl", series.getImageUrl());
            intent.putExtra("mode", mode);
            intent.putExtra("carSeqId", carSeqId);
            ActivityUtil.getInstance().onNext(this, (intent));
        }
    }
}
