/*
 * Shows the mall home page: a card for the user's first car, a cart badge count and a featured
 * list of coupon shops. initView builds the presenter, Gson and list, then posts a home page
 * request. The presenter reports back through onSuccess or showMsg, and onSuccess parses the reply
 * to fill each section. The requestCode field tells onSuccess which request a reply belongs to.
 * The isReset flag, set before leaving for the car list, a coupon shop or login, makes onResume
 * request the page again once on return. The cart total is also saved in shared preferences so
 * onResume can show it before any reply arrives.
 */
package com.elvevex.tonghui.ui.activitys.store;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.MallHomePageGet;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.garage.GarageListActivity;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.adapter.FeaturedCouponShopListAdapter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.widget.CustomItemDecoration;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 商城首页
 */
public class StoreHomeActivity extends BaseFullScreenActivity implements View.OnClickListener, AppView {

    @BindView(R.id.scroll_root)        NestedScrollView  scrollRoot;
    @BindView(R.id.cl_card_bg)         ConstraintLayout  clCardBg;
    @BindView(R.id.group_selected_car) Group             groupSelectedCar;
    @BindView(R.id.img_car_brand)      ImageView         imgCarBrand;
    @BindView(R.id.txt_car_brand_series)  TextView       txtCarBrandSeries;
    @BindView(R.id.txt_car_model)         TextView       txtCarModel;
    @BindView(R.id.group_selected_none_car) Group        groupSelectedNoneCar;
    @BindView(R.id.group_featured_shop_list) Group       groupFeaturedShopList;
    @BindView(R.id.txt_title_e_coupons)   TextView       txtEConponTitle;
    @BindView(R.id.txt_e_coupon_more)     TextView       txtECouponMore;
    @BindView(R.id.rcv_e_coupons)         RecyclerView   rcvECoupons;
    @BindView(R.id.btn_chat)              ImageButton    btnChat;
    @BindView(R.id.txt_chat_num)          TextView       txtChatNum;

    private static final int REQUEST_CODE_HOME_PAGE_GET = 1;

    private AppPresenter<StoreHomeActivity> presenter;
    /**
     * Set just before a request is posted and read in onSuccess to choose how to parse the reply.
     */
    private int requestCode;
    private Gson gson;
    private boolean isReset;  // 是否已提交动作要求执行刷新

    private FeaturedCouponShopListAdapter adapter;

    @Override
    protected void initView() {
        // Gson and the presenter are created before the request at the end of this method, since
        // onSuccess needs gson to parse the reply.
        presenter = new AppPresenter<>(this, this);
        gson = new Gson();

        setAppBarTitle(R.string.title_store);
        setNavigationBarBackgroundColor(getResources().getColor(R.color.red_e24731));
        setImgAppBarLeftIconResource(R.drawable.icon_app_bar_arrow_left_white_18);
        setAppBarTitleTextColor(getResources().getColor(R.color.white));

        // The adapter is attached before the first request so updateFeaturedShopList can hand it
        // items; the callback holds the activity only weakly.
        adapter = new FeaturedCouponShopListAdapter(this);
        adapter.setCallback(new FeaturedCouponShopItemCallbackImpl(this));

        rcvECoupons.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rcvECoupons.setHasFixedSize(true);
        // With nested scrolling off, the list lays out inside the outer NestedScrollView and
        // scrolling is left to that outer view.
        rcvECoupons.setNestedScrollingEnabled(false);
        rcvECoupons.setAdapter(adapter);
        CustomItemDecoration itemDecoration = new CustomItemDecoration(this, 1);
        itemDecoration.setInset(getResources().getDimensionPixelOffset(R.dimen.dp_15));
        rcvECoupons.addItemDecoration(itemDecoration);

        requestHomePageGet();
    }

    @Override
    protected void initListening() {
        clCardBg.setOnClickListener(CLICK_PROXY);
        txtECouponMore.setOnClickListener(CLICK_PROXY);
        btnChat.setOnClickListener(CLICK_PROXY);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_home;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 显示购物车数量
        updateChatButton(StringUtil.toInt(SharedPreferencesUtils.getString(this, "mall_cart", "total", "0")));

        // The cached total from the last reply is shown first. A refresh follows only when a
        // navigation set isReset, and the flag is cleared before requesting so the reload fires
        // once per return.
        if (isReset) {
            isReset = false;
            requestHomePageGet();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_chat: {  // 购物车
                ActivityUtil.getInstance().onNext(this, ShoppingCartActivity.class);
                break;
            }
            case R.id.cl_card_bg: {  // 卡片背景 => 车辆页
                // Marked before leaving so onResume reloads the page, including the car card, when
                // the user comes back.
                isReset = true;
                ActivityUtil.getInstance().onNext(this, GarageListActivity.class);
                break;
            }
            case R.id.txt_e_coupon_more: {  // 查看更多（卡券商家页）
                ActivityUtil.getInstance().onNext(this, AllCouponShopActivity.class);
                break;
            }
        }
    }

    @Override
    public void onSuccess(BaseModel entity) {
        // The reply model is turned into a JSON string with the shared Gson instance, then parsed
        // again as the home page class below.
        String response = new CommonUtil().getObjectStr(gson, entity);
        switch (requestCode) {
            case REQUEST_CODE_HOME_PAGE_GET: {  // 首页数据
                MallHomePageGet mallHomePageGet = gson.fromJson(response, MallHomePageGet.class);

                // 车辆
                List<MallHomePageGet.MyCar> myCarList = mallHomePageGet.getData().getMyCar();
                updateMyCarView(myCarList);

                // 购物车
                int totalCount = 0;
                // The total arrives as text and may be fractional. It is parsed as a double and
                // cast, so "3.0" gives 3 and "2.9" gives 2, while an empty or unparseable value
                // leaves 0.
                try {
                    String total = mallHomePageGet.getData().getMyCartTotal();
                    if (!TextUtils.isEmpty(total)) {
                        totalCount = (int) Double.parseDouble(total);
                    }
                } catch (NumberFormatException e) {

                }
                // Saved so onResume can show this count straight away next time, before a new
                // reply arrives.
                SharedPreferencesUtils.saveString(this,
                        "mall_cart",
                        "total",
                        String.valueOf(totalCount));
                updateChatButton(totalCount);

                // 首页模块列表 => 特色专区
                List<MallHomePageGet.Block> blockList = mallHomePageGet.getData().getBlockList();
                MallHomePageGet.Block featuredBlock = null;
                // Only the first block whose type is "7" is used; with none, null is passed on and
                // the featured section is hidden.
                for (MallHomePageGet.Block block : blockList) {
                    if ("7".equals(block.getBlockType())) {  // 特色专区
                        featuredBlock = block;
                        break;
                    }
                }
                updateFeaturedShopList(featuredBlock);

                break;
            }
        }
    }

    @Override
    public void showMsg(int error, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            switch (error) {
                // For error code 5 with a message, the user is sent to login and isReset makes
                // onResume reload the page after returning; other codes just toast the message.
                case 5:
                    isReset = true;
                    ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
                    break;
                default:
                    ToastUtil.showToast(msg);
                    break;
            }
        } else {
            // With no message, the numeric code itself is shown, e.g. error 12 toasts "12".
            String errorMsg = String.valueOf(error);
            ToastUtil.showToast(errorMsg);
        }
    }

    /**
     * 首页数据获取
     */
    private void requestHomePageGet() {
        requestCode = REQUEST_CODE_HOME_PAGE_GET;
        // City and member ids come from saved preferences, with fixed fallbacks when none were
        // stored; source is always sent as "1".
        String cityId = SharedPreferencesUtils.getString(this, "cityInfo", "cityId", "3101");
        String memberId = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        // cityid、memberid、source
        RequestParams params = new RequestParams(this);
        params.addParam("cityid", cityId);
        params.addParam("memberid", memberId);
        params.addParam("source", "1");

        presenter.doPost(params.getParams(), "service/mall/api/mm.homepage.get.php");
    }

    private void updateChatButton(int total) {
        // Zero or a negative count hides the badge; a count above zero, e.g. 4, is shown through
        // the format_int_to_string resource.
        if (total > 0) {
            txtChatNum.setVisibility(View.VISIBLE);
            txtChatNum.setText(getResources().getString(R.string.format_int_to_string, total));
        } else {
            txtChatNum.setVisibility(View.GONE);
        }
    }

    /**
     * 车辆模块视图更新
     */
    private void updateMyCarView(List<MallHomePageGet.MyCar> myCarList) {
        // A null or empty list shows the no-car group; otherwise only the first car in the list is
        // displayed.
        if (myCarList == null || myCarList.isEmpty()) {  // 未绑定车辆
            groupSelectedNoneCar.setVisibility(View.VISIBLE);
            groupSelectedCar.setVisibility(View.GONE);
        } else {
            groupSelectedNoneCar.setVisibility(View.GONE);
            groupSelectedCar.setVisibility(View.VISIBLE);

            // 展示第一辆车
            if (myCarList.size() < 1) return;
            MallHomePageGet.MyCar myCar = myCarList.get(0);
            // The logo is a path appended to the image base URL. Without one the image is cleared,
            // so a logo from an earlier load is not left showing.
            if (!TextUtils.isEmpty(myCar.getLogo())) {
                Glide.with(this)
                        .load(Constant.URL_IMAGE + myCar.getLogo())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imgCarBrand);
            } else {
                imgCarBrand.setImageDrawable(null);  // 默认无图
            }
            // Brand and series names share one line, joined by a middle dot.
            txtCarBrandSeries.setText(StringUtil.join(
                    "·",
                    myCar.getBrandName(),
                    myCar.getSeriesName()));
            txtCarModel.setText(myCar.getTypeName());
        }
    }

    /**
     * 特色专区模块列表视图更新
     */
    private void updateFeaturedShopList(MallHomePageGet.Block data) {
        // A null block hides the whole featured group, including its title and list.
        if (data == null) {
            groupFeaturedShopList.setVisibility(View.GONE);
        } else {
            groupFeaturedShopList.setVisibility(View.VISIBLE);

            txtEConponTitle.setText(StringUtil.nullToEmpty(data.getTitle()));
            adapter.setData(data.getItemList());
            // After new items are set, the outer scroll view is sent back to its top 200 ms later,
            // once the list has had time to lay out.
            scrollRoot.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollRoot.scrollTo(0, 0);  // 外层最上面
                }
            }, 200L);
        }
    }

    private void gotoShopCouponsActivity(MallHomePageGet.BlockItem data) {
        // Marks the page for reload on return, then passes the clicked item's object id as the
        // shopId extra.
        isReset = true;
        Intent intent = new Intent(this, ShopCouponsActivity.class);
        intent.putExtra("shopId", data.getObjectId());
        ActivityUtil.getInstance().onNext(this, intent);
    }

    /**
     * Static and holding only a weak reference, so the adapter's callback does not keep a finished
     * activity in memory; a click after the activity is collected does nothing.
     */
    private static class FeaturedCouponShopItemCallbackImpl implements FeaturedCouponShopListAdapter.FeaturedCouponShopItemCallback {
        private final WeakReference<StoreHomeActivity> weakActivity;

        private FeaturedCouponShopItemCallbackImpl(StoreHomeActivity activity) {
            weakActivity = new WeakReference<>(activity);
        }

        @Override
        public void onFeaturedCouponShopItemClicked(MallHomePageGet.BlockItem data) {
            StoreHomeActivity activity = weakActivity.get();
            if (activity != null) {
                activity.gotoShopCouponsActivity(data);
            }
        }
    }
}
