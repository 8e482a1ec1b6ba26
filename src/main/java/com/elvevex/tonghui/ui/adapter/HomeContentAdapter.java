/*
 * Builds the home page as a list of content blocks. Every row inflates one layout that contains
 * all section kinds: channel strip, banner, recommendations and timed car deals. onBindViewHolder
 * hides all sections and then shows and fills only the one that matches the block's type, feeding
 * that block's items into the row's own child adapter or banner. Taps inside any section reach
 * OnItemClickListener as a pair: the block's position and the index of the item within that block.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.HomeInfo;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.widget.GlideImageLoader;
import com.elvevex.tonghui.widget.ScrollRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> images = new ArrayList<>();
    /**
     * imagesActivity and activityList belong to the whole adapter and are cleared and refilled
     * each time a type "3" block is bound.
     */
    private List<String> imagesActivity = new ArrayList<>();
    private List<HomeInfo.DataBean.BlocklistBean.ItemlistBean> carouse = new ArrayList<>();
    private List<HomeInfo.DataBean.BlocklistBean.ItemlistBean> activityList = new ArrayList<>();
    private Context context;
    private List<HomeInfo.DataBean.BlocklistBean> blocklist;
    private OnItemClickListener onItemClickListener;

    public HomeContentAdapter(Context context, List<HomeInfo.DataBean.BlocklistBean> blocklist) {
        this.context = context;
        this.blocklist = blocklist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context != null) {
            return new HomeContentHolder(LayoutInflater.from(context).inflate(R.layout.home_content, parent, false));
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomeContentHolder) {
            HomeContentHolder contentHolder = (HomeContentHolder) holder;
            // All sections are hidden first so a recycled row shows only what the current block
            // turns on; type "1" and any type not listed below leave the row with nothing visible.
            contentHolder.xrc_channel.setVisibility(View.GONE);
            contentHolder.view_home_banner.setVisibility(View.GONE);
            contentHolder.view_home_buy_activity.setVisibility(View.GONE);
            contentHolder.view_home_deep_activity.setVisibility(View.GONE);
            // The block type passes through StringUtil.splitZero before being matched against "1"
            // to "5".
            switch (StringUtil.splitZero(blocklist.get(position).getBlocktype())) {
                case "1":
                    break;
                case "2"://频道列表
                    // The holder's list is refilled in place and then notified, because the child
                    // adapter wraps this same list object.
                    contentHolder.channelList.clear();
                    contentHolder.channelList.addAll(blocklist.get(position).getItemlist());
                    contentHolder.xrc_channel.setVisibility(View.VISIBLE);
                    contentHolder.channelHomeAdapter.notifyDataSetChanged();
                    // Reports the block position captured at this bind together with the tapped
                    // channel's index.
                    contentHolder.channelHomeAdapter.setOnItemClickListener(new ChannelHomeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int adapterpostion) {
                            onItemClickListener.onItemClick(position,adapterpostion);
                        }
                    });
                    break;
                case "3"://首页轮播图
                    imagesActivity.clear();
                    activityList.clear();
                    activityList.addAll(blocklist.get(position).getItemlist());
                    for (int i = 0; i < activityList.size(); i++) {
                        // Items are added in order, so this appends; each banner image is the
                        // item's linkurl.
                        imagesActivity.add(i, activityList.get(i).getLinkurl());
                    }
                    contentHolder.view_home_banner.setVisibility(View.VISIBLE);
                    // The banner gets this block's URLs and a new GlideImageLoader and is started
                    // again on every bind.
                    contentHolder.image_activity_banner
                            .setImages(imagesActivity)
                            .setImageLoader(new GlideImageLoader())
                            .start();
                    // The block title is shown wrapped in dashes, as "--title--".
                    contentHolder.tv_activity_title.setText("--"+blocklist.get(position).getTitle()+"--");
                    contentHolder.image_activity_banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int adapterpostion) {
                            onItemClickListener.onItemClick(position,adapterpostion);
                        }
                    });
                    break;
                case "4"://老铁推荐
                    // Refilled in place for the same reason as the channel list, before
                    // homeRecommendAdapter is notified.
                    contentHolder.recommendList.clear();
                    contentHolder.recommendList.addAll(blocklist.get(position).getItemlist());
                    contentHolder.view_home_deep_activity.setVisibility(View.VISIBLE);
                    contentHolder.tv_recommend.setText("--"+blocklist.get(position).getTitle()+"--");
                    contentHolder.homeRecommendAdapter.notifyDataSetChanged();
                    contentHolder.homeRecommendAdapter.setOnItemClickListener(new HomeRecommendAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int adapterpostion) {
                            onItemClickListener.onItemClick(position,adapterpostion);
                        }
                    });
                    break;
                case "5"://限时购车
                    // Refilled in place for the same reason as the channel list, before
                    // buyCarlHomeAdapter is notified.
                    contentHolder.buyCarList.clear();
                    contentHolder.buyCarList.addAll(blocklist.get(position).getItemlist());
                    contentHolder.view_home_buy_activity.setVisibility(View.VISIBLE);
                    contentHolder.buyCarlHomeAdapter.notifyDataSetChanged();
                    contentHolder.tv_buy_car_title.setText("--"+blocklist.get(position).getTitle()+"--");
                    contentHolder.buyCarlHomeAdapter.setOnItemClickListener(new BuyCarlHomeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int adapterpostion) {
                            onItemClickListener.onItemClick(position,adapterpostion);
                        }
                    });
                    break;


            }
        }

    }


    @Override
    public int getItemCount() {
        // One row per block in the list given to the constructor.
        return blocklist.size();
    }

    /**
     * An inner class, so that it can reach the outer context.
     */
    public class HomeContentHolder extends RecyclerView.ViewHolder {
        Banner image_activity_banner;
        /**
         * xrc_channel holds the channel strip and xrc_buy_car the timed car deals.
         */
        ScrollRecyclerView xrc_channel, xrc_buy_car;
        ChannelHomeAdapter channelHomeAdapter;
        BuyCarlHomeAdapter buyCarlHomeAdapter;
        TextView tv_activity_title,tv_recommend,tv_buy_car_title;
        ViewGroup view_home_banner,view_home_buy_activity;
        LinearLayout line_search_result;
        ViewGroup view_home_deep_activity;
        ScrollRecyclerView xrc_recommend_detail;
        HomeRecommendAdapter homeRecommendAdapter;
        /**
         * These lists belong to the holder, so binding one block refills only this row's child
         * adapters, not those of another row of the same type.
         */
        List<HomeInfo.DataBean.BlocklistBean.ItemlistBean> channelList = new ArrayList<>();
        List<HomeInfo.DataBean.BlocklistBean.ItemlistBean> recommendList = new ArrayList<>();
        List<HomeInfo.DataBean.BlocklistBean.ItemlistBean> buyCarList = new ArrayList<>();

        public HomeContentHolder(View itemView) {
            super(itemView);
            image_activity_banner = itemView.findViewById(R.id.image_activity_banner);
            xrc_channel = itemView.findViewById(R.id.xrc_channel);
            xrc_buy_car = itemView.findViewById(R.id.xrc_buy_car);

            tv_activity_title   =    itemView.findViewById(R.id.tv_activity_title);
            tv_recommend   =    itemView.findViewById(R.id.tv_recommend);
            tv_buy_car_title   =    itemView.findViewById(R.id.tv_buy_car_title);

            view_home_banner   =    itemView.findViewById(R.id.view_home_banner);
            view_home_buy_activity   =    itemView.findViewById(R.id.view_home_buy_activity);
            view_home_deep_activity   =    itemView.findViewById(R.id.view_home_deep_activity);
            xrc_recommend_detail   =    itemView.findViewById(R.id.xrc_recommend_detail);

            //频道列表
            xrc_channel.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // A fixed size lets the strip skip measuring itself again when only its items change.
            xrc_channel.setHasFixedSize(true);
            xrc_channel.setItemAnimator(new DefaultItemAnimator());
            // A fresh holder always builds its own child adapter, wrapping the holder's own
            // channelList.
            if (channelHomeAdapter == null) {
                channelHomeAdapter = new ChannelHomeAdapter(context, channelList);
            }
            xrc_channel.setAdapter(channelHomeAdapter);

            //老铁推荐
            xrc_recommend_detail.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // Same horizontal, fixed-size setup as the channel strip.
            xrc_recommend_detail.setHasFixedSize(true);
            xrc_recommend_detail.setItemAnimator(new DefaultItemAnimator());
            if (homeRecommendAdapter == null) {
                homeRecommendAdapter = new HomeRecommendAdapter(context, recommendList);
            }
            xrc_recommend_detail.setAdapter(homeRecommendAdapter);

            //限时购车集合
            xrc_buy_car.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // Same horizontal, fixed-size setup as the channel strip.
            xrc_buy_car.setHasFixedSize(true);
            xrc_buy_car.setItemAnimator(new DefaultItemAnimator());
            if (buyCarlHomeAdapter == null) {
                buyCarlHomeAdapter = new BuyCarlHomeAdapter(context, buyCarList);
            }
            xrc_buy_car.setAdapter(buyCarlHomeAdapter);

        }
    }

    /**
     * index is the block's position in the page list; childIndex is the tapped channel, banner
     * page, recommendation or car within that block.
     */
    public interface OnItemClickListener {
        void onItemClick(int index,int childIndex);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
