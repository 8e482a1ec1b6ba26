/*
 * Shows the home page as a list of blocks, one row per block, where each block's string type code
 * is turned into an int that picks both its layout and its holder class. getViewHolder and
 * getItemLayoutResource keep two parallel mappings over the same type codes. Every holder gets the
 * one shared view pool and the current click listener. The holder made last for each type is kept
 * in a SparseArray, so callers can look it up by type and release() can reach all of them.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.HomePageGet2;
import com.elvevex.tonghui.ui.view.home.HomeAdItemView;
import com.elvevex.tonghui.ui.view.home.HomeBannerItemView;
import com.elvevex.tonghui.ui.view.home.HomeBlockViewHolder;
import com.elvevex.tonghui.ui.view.home.HomeBrandItemView;
import com.elvevex.tonghui.ui.view.home.HomeFinanceItemView;
import com.elvevex.tonghui.ui.view.home.HomeFriendRecommendtemView;
import com.elvevex.tonghui.ui.view.home.HomeInquiryItemView;
import com.elvevex.tonghui.ui.view.home.HomeLifetemView;
import com.elvevex.tonghui.ui.view.home.HomeMallItemView;
import com.elvevex.tonghui.ui.view.home.HomeModuleItemView2;
import com.elvevex.tonghui.ui.view.home.HomeNewCarItemView;
import com.elvevex.tonghui.ui.view.home.HomeNewsItemView2;
import com.elvevex.tonghui.ui.view.home.HomeRecommendItemView;
import com.elvevex.tonghui.ui.view.home.HomeSubscribeItemView;
import com.elvevex.tonghui.ui.view.home.HomeTripItemView;
import com.elvevex.tonghui.utils.StringUtil;

import java.util.List;

public class HomeContentAdapter2 extends BaseXRecyclerViewAdapter<HomePageGet2.HomePageBlock, HomeBlockViewHolder> {

    /**
     * Keyed by view type; put() replaces the earlier entry, so if several holders of one type are
     * created, only the newest one stays here.
     */
    private SparseArray<HomeBlockViewHolder> viewHolderArray = new SparseArray<>();

    /**
     * One pool for the whole adapter, given to every holder created in getViewHolder.
     */
    private final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    /**
     * Passed to a holder only when it is bound, so a listener set later reaches rows as they are
     * bound again.
     */
    private HomeBlockViewHolder.OnHomeBlockViewClickListener onHomeBlockItemViewClickListener;

    public HomeContentAdapter2() {
        // Starts with no data list; data has to be assigned before the list is shown, since
        // binding and type lookups index into it.
        this(null);
    }

    public HomeContentAdapter2(List<HomePageGet2.HomePageBlock> data) {
        this.data = data;
    }

    /**
     * Returns null for a type that has no holder yet; for a type with several holders, it returns
     * the one created last.
     */
    public HomeBlockViewHolder getViewHolderByType(int type) {
        return viewHolderArray.get(type);
    }

    public void setOnHomeBlockItemViewClickListener(HomeBlockViewHolder.OnHomeBlockViewClickListener onHomeBlockItemViewClickListener) {
        this.onHomeBlockItemViewClickListener = onHomeBlockItemViewClickListener;
    }

    /**
     * Type codes here must match getItemLayoutResource. Any code not listed gets a holder that
     * shows nothing, so its block is skipped.
     */
    @Override
    protected HomeBlockViewHolder getViewHolder(Context context, View itemView, int viewType) {
        HomeBlockViewHolder holder = null;
        if (viewType == HomePageGet2.HomePageBlockType.BLOCK_TYPE_AD) {
            holder = new HomeAdItemView(context, itemView);
        } else if (viewType == HomePageGet2.HomePageBlockType.BLOCK_TYPE_BANNER) {
            holder = new HomeBannerItemView(context, itemView);
        } else if (viewType == HomePageGet2.HomePageBlockType.BLOCK_TYPE_CHANNEL) {
            holder = new HomeModuleItemView2(context, itemView);
        } else if (viewType == HomePageGet2.HomePageBlockType.BLOCK_TYPE_SUBSCRIBE) {
            holder = new HomeSubscribeItemView(context, itemView);
        } else if (viewType == HomePageGet2.HomePageBlockType.BLOCK_TYPE_RECOMMEND) {
            holder = new HomeRecommendItemView(context, itemView);
        } else if (viewType == HomePageGet2.HomePageBlockType.BLOCK_TYPE_TRIP) {
            holder = new HomeTripItemView(context, itemView);
        } else if (viewType == HomePageGet2.HomePageBlockType.BLOCK_TYPE_INQUIRY) {
            holder = new HomeInquiryItemView(context, itemView);
        } else if (viewType == HomePageGet2.HomePageBlockType.BLOCK_TYPE_FINANCE) {
            holder = new HomeFinanceItemView(context, itemView);
        } else if (viewType == HomePageGet2.HomePageBlockType.BLOCK_TYPE_MALL) {
            holder = new HomeMallItemView(context, itemView);
        } else if (viewType == HomePageGet2.HomePageBlockType.BLOCK_TYPE_NEWS) {
            holder = new HomeNewsItemView2(context, itemView);
        } else if (viewType == HomePageGet2.HomePageBlockType.BLOCK_TYPE_FRIEND_RECOMMEND) {
            holder = new HomeFriendRecommendtemView(context, itemView);
        } else if (viewType == HomePageGet2.HomePageBlockType.BLOCK_TYPE_BUY_CAR_BRAND) {
            holder = new HomeBrandItemView(context, itemView);
        } else if (viewType == HomePageGet2.HomePageBlockType.BLOCK_TYPE_HIGH_QUALITY_LIFE) {
            holder = new HomeLifetemView(context, itemView);
        } else if (viewType == HomePageGet2.HomePageBlockType.BLOCK_TYPE_NEW_ARRIVE) {
            holder = new HomeNewCarItemView(context, itemView);
        } else {
            holder = new HomeBlockViewHolder(context, itemView) {
            };
        }
        // Done for every branch, including the blank fallback holder, so each holder shares the
        // same pool.
        holder.setParentRecycledViewPool(viewPool);

        // Records the holder after it is fully set up, so lookups and release() see the pool
        // already attached.
        viewHolderArray.put(viewType, holder);

        return holder;
    }

    @Override
    public void onBindViewHolder(HomeBlockViewHolder holder, int position) {
        // The type is worked out again from the block, so the holder gets the same int code that
        // chose its layout and class.
        holder.bindData(data.get(position), getItemViewType(position));
        // Set again on every bind after bindData, so a recycled holder always carries the
        // adapter's current listener.
        holder.setOnHomeBlockViewClickListener(onHomeBlockItemViewClickListener);
    }

    @Override
    public int getItemViewType(int position) {
        // The block's string type is turned into an int; for example a blockType of "5" gives 5. A
        // result that matches no BLOCK_TYPE constant gets the empty layout and the blank holder.
        return StringUtil.toInt(data.get(position).getBlockType());
    }

    /**
     * Calls release() on each holder kept in viewHolderArray. The array itself is left unchanged,
     * so getViewHolderByType still returns the same holders afterwards.
     */
    public void release() {
        int size = viewHolderArray.size();
        for (int i = 0; i < size; i++) {
            int viewType = viewHolderArray.keyAt(i);
            // Reading by key at index i gives the same holder as valueAt(i); a null entry is
            // skipped.
            HomeBlockViewHolder item = viewHolderArray.get(viewType);
            if (item != null) {
                item.release();
            }
        }
    }

    @Override
    protected int getItemLayoutResource(int viewType) {
        // Types not listed below get an empty row that takes no room.
        int resId = R.layout.view_home_block_empty;
        // The branch order differs from getViewHolder, but each constant is matched by exactly one
        // branch in each method, so the order has no effect.
        if (viewType == HomePageGet2.HomePageBlockType.BLOCK_TYPE_BANNER) {
            resId = R.layout.view_home_block_banner;
        } else if (viewType == HomePageGet2.HomePageBlockType.BLOCK_TYPE_CHANNEL) {
            resId = R.layout.view_home_block_channel_2;
        } else if (viewType == HomePageGet2.HomePageBlockType.BLOCK_TYPE_AD) {
            resId = R.layout.view_home_block_ad;
        } else if (viewType == HomePageGet2.HomePageBlockType.BLOCK_TYPE_SUBSCRIBE) {
            resId = R.layout.view_home_block_subscribe;
        } else if (viewType == HomePageGet2.HomePageBlockType.BLOCK_TYPE_RECOMMEND) {
            resId = R.layout.view_home_block_recommend;
        } else if (viewType == HomePageGet2.HomePageBlockType.BLOCK_TYPE_TRIP) {
            resId = R.layout.view_home_block_trip;
        } else if (viewType == HomePageGet2.HomePageBlockType.BLOCK_TYPE_INQUIRY) {
            resId = R.layout.view_home_block_inquiry;
        } else if (viewType == HomePageGet2.HomePageBlockType.BLOCK_TYPE_FINANCE) {
            resId = R.layout.view_home_block_finance;
        } else if (viewType == HomePageGet2.HomePageBlockType.BLOCK_TYPE_MALL) {
            resId = R.layout.view_home_block_mall;
        } else if (viewType == HomePageGet2.HomePageBlockType.BLOCK_TYPE_NEWS) {
            resId = R.layout.view_home_block_news_2;
        } else if (viewType == HomePageGet2.HomePageBlockType.BLOCK_TYPE_FRIEND_RECOMMEND) {
            resId = R.layout.view_home_block_friend_recommend;
        } else if (viewType == HomePageGet2.HomePageBlockType.BLOCK_TYPE_BUY_CAR_BRAND) {
            resId = R.layout.view_home_block_brand;
        } else if (viewType == HomePageGet2.HomePageBlockType.BLOCK_TYPE_HIGH_QUALITY_LIFE) {
            resId = R.layout.view_home_block_life;
        } else if (viewType == HomePageGet2.HomePageBlockType.BLOCK_TYPE_NEW_ARRIVE) {
            resId = R.layout.view_home_block_new_car;
        }
        return resId;
    }
}
