/*
 * Shows a list of goods parameters handed in by the starting Intent as a JSON string. initView
 * creates the Gson, reads the Intent through initData, sets up the RecyclerView with a
 * GoodsParamListAdapter and finally pushes the parsed list into it, so each step depends on the
 * one before. The store and goods IDs are read from the Intent too but are only stored. Pull to
 * refresh fetches nothing.
 */
package com.elvevex.tonghui.ui.activitys.store;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.model.entity.StoreGoodsList;
import com.elvevex.tonghui.ui.adapter.GoodsParamListAdapter;
import com.elvevex.tonghui.utils.StatusBarUtils;

import java.util.Collections;
import java.util.List;

public class CouponDetailActivity extends BaseFullScreenActivity {
    public static final String EXTRA_STORE_ID = "storeId";
    public static final String EXTRA_GOODS_ID = "goodsId";
    public static final String EXTRA_PARAMS_LIST = "paramsList";

    @BindView(R.id.swipe_root)
    SwipeRefreshLayout swipeRoot;
    @BindView(R.id.rcv_params)
    RecyclerView rcvParams;

    private GoodsParamListAdapter adapter;
    private String shopId;
    private String goodsId;
    private Gson gson;
    private List<StoreGoodsList.Param> params;

    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected void initListening() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_detail;
    }

    @Override
    protected void initView() {
        // Must exist before initData runs, since initData parses with it.
        gson = new Gson();
        setAppBarTitle(R.string.title_coupon_info);
        setAppBarStyle(AppBarStyle.WHITE);
        initData();

        adapter = new GoodsParamListAdapter(this);
        rcvParams.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rcvParams.setHasFixedSize(false);
        rcvParams.setNestedScrollingEnabled(false);
        rcvParams.setAdapter(adapter);

        swipeRoot.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only clears the refresh indicator; nothing is reloaded, so the list stays as it
                // was parsed at start.
                swipeRoot.setRefreshing(false);
            }
        });
        updateViewWithData();
    }

    protected void initData() {
        Intent intent = getIntent();
        if (intent == null)
            return;

        shopId = intent.getStringExtra(EXTRA_STORE_ID);
        goodsId = intent.getStringExtra(EXTRA_GOODS_ID);

        // If the extra is absent this is null, and Gson returns null for null input, which
        // updateViewWithData treats like an empty list.
        String params = intent.getStringExtra(EXTRA_PARAMS_LIST);
        try {
            this.params = gson.fromJson(params, new TypeToken<List<StoreGoodsList.Param>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            // Text that Gson cannot parse as a list of Param falls back to an empty list, so the
            // list is hidden below.
            this.params = Collections.emptyList();
        }
    }

    private void updateViewWithData() {
        // Null covers a missing Intent or extra, and "[]" gives an empty list; either way the
        // RecyclerView is set GONE, and only this method touches its visibility.
        if (this.params == null || this.params.isEmpty()) {
            rcvParams.setVisibility(View.GONE);
            adapter.clearData();
        } else {
            adapter.setData(this.params);
        }
    }
}
