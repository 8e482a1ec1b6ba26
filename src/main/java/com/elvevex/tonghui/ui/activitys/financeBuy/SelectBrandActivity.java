/*
 * Shows a brand list fetched from the server and either returns the picked brand to the caller or
 * moves on to series selection, depending on the "mode" extra. initView reads the extras, builds
 * the lists and then posts the request. onSuccess copies the grouped brands into carbrands,
 * rebuilds the letter index in modes 1 to 3, and flattens the groups into sortlist, which the
 * brand adapter shows. The letter index and the flat list are tied by sortby: only the first brand
 * of each group keeps its group's sortby, so a tap on a letter scrolls to that group's first row.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.BrandInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.auction.ModelSearchActivity;
import com.elvevex.tonghui.ui.activitys.auction.SeriesChooseActivity;
import com.elvevex.tonghui.ui.adapter.BrandCharAdapter;
import com.elvevex.tonghui.ui.adapter.SelectBrandAdapter;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.ClickUtil;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.FixedLinearLayoutManager;
import com.elvevex.tonghui.widget.LinearLayoutManagerWrapperManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择品牌
 */
public class SelectBrandActivity extends BaseFullScreenActivity implements AppView2 {


    @BindView(R.id.image_select_back)
    ImageView imageSelectBack;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.line_comparative_price)
    LinearLayout lineComparativePrice;
    @BindView(R.id.xrc_select_brand)
    RecyclerView xrcSelectBrand;
    @BindView(R.id.xrc_char)
    RecyclerView xrcChar;

    private AppPresenter2<SelectBrandActivity> presenter;
    private Gson gson;

    /**
     * Read from the "mode" extra, and -1 when the extra is absent. It picks the request URL, which
     * views are visible, and what a brand tap does.
     */
    private int mode = -1;
    /**
     * Sent as the cityid parameter and never assigned again in this class, so every request sends
     * an empty string.
     */
    private String cityid = "";
    /**
     * Only sent in the default mode, together with the rule brand-list URL.
     */
    private String ruletype = "1";

    private SelectBrandAdapter adapter;
    private BrandCharAdapter brandCharAdapter;
    private String brandid = "";
    private String brandnm = "";

    private LinearLayoutManager linearLayoutManager;
    /**
     * Brand groups as the server returns them, each with a sortby key and its own list of brands.
     */
    private List<BrandInfo.DataBean.CarbrandsBean> carbrands = new ArrayList<>();
    /**
     * Flat list shown by the brand adapter, which was given this same list. setData fills it in
     * place, so the adapter sees the new rows after notifyDataSetChanged.
     */
    private List<BrandInfo.DataBean.CarbrandsBean.SortlistBean> sortlist = new ArrayList<>();

    /**
     * One map per brand group, holding its sortby under "hotCarTip"; it backs the letter index in
     * modes 1 to 3.
     */
    private ArrayList<Map<String, String>> arrayListChar = new ArrayList<>();

    /**
     * Passed on unchanged to SeriesChooseActivity.
     */
    private String carSeqId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_brand;
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected void initView() {
        setAppBarTitle("选择品牌");
        setAppBarStyle(AppBarStyle.GRAY_F7F7FB);
        presenter = new AppPresenter2<>(this, this);
        gson = new Gson();

        // Mode must be read before initXRC, since that method chooses layouts and visible views
        // from it.
        mode = getIntent().getIntExtra("mode", -1);
        carSeqId = getIntent().getStringExtra("carSeqId");

        initXRC();

        imageSelectBack.setOnClickListener(this);
        editSearch.setOnClickListener(this);
        // The field is not focusable, so a tap does not open the keyboard and reaches onClick,
        // which opens the search screen instead.
        editSearch.setFocusable(false);


        // Sent only after the adapters exist, so onSuccess can notify them.
        getData();
    }

    @Override
    protected void initListening() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.image_select_back:
                finish();
                break;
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
        // Mode 1 uses the bid brand list and modes 2 and 3 share the base brand list. Every other
        // mode, including -1, uses the rule list and also sends ruletype.
        if (mode == 1) {
            requestParams.setRequestUrl("service/nbs/api/m.bid.carbrand.list.php");
        } else if (mode == 2 || mode == 3) {
            requestParams.setRequestUrl("service/base/api/m.carbrand.list.php");
        } else {
            requestParams.setRequestUrl("service/nbs/api/m.rule.carbrand.list.php");
            requestParams.addParam("ruletype", ruletype);
        }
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
                // Quick repeated taps are dropped, so one tap does not open the next screen twice.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                brandid = sortlist.get(pos).getBrandid();
                brandnm = sortlist.get(pos).getBrandnm();
                // With mode -1 the brand is handed back to the caller, and modes 1, 2 and 3 open
                // series selection. Any other mode does nothing on tap.
                if (mode == -1) {
                    selectBrand();
                } else if (mode == 1 || mode == 2 || mode == 3) {
                    String brandImageUrl = sortlist.get(pos).getLogo();
                    Intent intent = new Intent(getApplicationContext(), SeriesChooseActivity.class);
                    intent.putExtra("brandId", brandid);
                    intent.putExtra("brandName", brandnm);
                    intent.putExtra("mode", mode);
                    intent.putExtra("brandImageUrl", brandImageUrl);
                    intent.putExtra("carSeqId", carSeqId);
                    ActivityUtil.getInstance().onNext(SelectBrandActivity.this, intent);
                }
            }
        });
        // The letter index is only set up in modes 1 to 3; in other modes brandCharAdapter stays
        // null.
        if (mode == 1 || mode == 2 || mode == 3) {
            xrcChar.setLayoutManager(new FixedLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            xrcChar.setHasFixedSize(true);
            if (brandCharAdapter == null) {
                brandCharAdapter = new BrandCharAdapter(this, arrayListChar);
            }
            xrcChar.setAdapter(brandCharAdapter);
            brandCharAdapter.setOnItemClickListener(new BrandCharAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(TextView view, int pos) {
                    if (pos < 0) {
                        return;
                    }
                    setPosition(pos);
                }
            });
            // Modes 2 and 3 show the app bar, while mode 1 hides it and shows the comparative
            // price header instead.
            if (mode == 2 || mode == 3) {
                viewAppBar.setVisibility(View.VISIBLE);
                lineComparativePrice.setVisibility(View.GONE);
            } else {
                viewAppBar.setVisibility(View.GONE);
                lineComparativePrice.setVisibility(View.VISIBLE);
            }
        } else {
            viewAppBar.setVisibility(View.VISIBLE);
            lineComparativePrice.setVisibility(View.GONE);
        }


    }


    /**
     * 滚动到所选字母对应的第一个品牌
     */
    private void setPosition(int pos) {

        // Scrolls to the first row whose sortby equals the tapped letter. Only group heads keep
        // their letter, so tapping "B" with rows sorted [A, 1, B] lands on index 2 at the top of
        // the list. If no row matches, nothing scrolls.
        for (int i = 0; i < sortlist.size(); i++) {
            if (TextUtils.equals(arrayListChar.get(pos).get("hotCarTip"), sortlist.get(i).getSortby())) {
                linearLayoutManager.scrollToPositionWithOffset(i, 0);
                break;
            }
        }
    }

    /**
     * 选择品牌
     */
    private void selectBrand() {
        Intent intent = new Intent();
        intent.putExtra("brandid", brandid);
        intent.putExtra("brandnm", brandnm);
        // Returns brandid and brandnm to the caller with RESULT_OK, then closes the screen.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSuccess(String reqId, Object data) {
        BrandInfo brandInfoF = (BrandInfo) data;
        carbrands.clear();
        carbrands.addAll(brandInfoF.getData().getCarbrands());

        // The index is rebuilt in modes 1 to 3. brandCharAdapter is null outside them, so it must
        // not be notified there.
        if (mode == 1 || mode == 2 || mode == 3) {
            setCarChar();
            brandCharAdapter.notifyDataSetChanged();
        }
        setData();
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds arrayListChar from carbrands in server order. Adding at index i appends, since the
     * list was just cleared.
     */
    private void setCarChar() {
        arrayListChar.clear();
        for (int i = 0; i < carbrands.size(); i++) {
            Map<String, String> stringStringMap = new HashMap<>();
            stringStringMap.put("hotCarTip", carbrands.get(i).getSortby());
            arrayListChar.add(i, stringStringMap);
        }

    }

    /**
     * 原来获取的数据是以数组形式分类的 重新设置为一维数组  便于 滑动
     */
    private void setData() {
        // The first brand of each group takes the group's sortby and the rest get "1", so groups A
        // [x, y] and B [z] become x(A), y(1), z(B). When the response holds no groups, sortlist is
        // not cleared and the previous rows stay.
        int sortlistSize = 0;
        if (carbrands.size() > 0) {
            sortlist.clear();
            for (int j = 0; j < carbrands.size(); j++) {
                List<BrandInfo.DataBean.CarbrandsBean.SortlistBean> sortlists = carbrands.get(j).getSortlist();
                for (int k = 0; k < sortlists.size(); k++) {
                    BrandInfo.DataBean.CarbrandsBean.SortlistBean sortlistBean = sortlists.get(k);
                    if (k == 0) {
                        sortlistBean.setSortby(carbrands.get(j).getSortby());
                    } else {
                        sortlistBean.setSortby("1");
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
