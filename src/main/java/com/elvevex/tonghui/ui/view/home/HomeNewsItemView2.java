/*
 * Renders a home-page news block as a two-column staggered grid whose first cell may be a channel
 * menu, followed by one cell per news item. init builds the adapter, layout manager, spacing
 * decoration and optional shared view pool once; updateViewByData then wraps the block's channels
 * and items in CombinedData pairs and hands the list to the adapter. The adapter chooses the menu
 * or normal holder by whether a pair carries a channel list. Clicks on either kind of cell go back
 * to onHomeBlockSubItemClicked, with the news item or with the tapped channel.
 */
package com.elvevex.tonghui.ui.view.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.been.PairValue;
import com.elvevex.tonghui.model.entity.HomePageGet2;
import com.elvevex.tonghui.ui.adapter.BaseRecyclerViewAdapter;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.widget.CustomStaggeredGridItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class HomeNewsItemView2 extends HomeBlockViewHolder {

    @BindView(R.id.rcv_items_news)
    RecyclerView rcvItems;

    /**
     * Created once in init and reused; each data update only replaces its list.
     */
    private ItemAdapter adapter;

    public HomeNewsItemView2(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        adapter = new ItemAdapter();
        // Normal cells report the pair's news item; menu cells have no item, so they report the
        // chosen channel through the separate channel listener.
        adapter.setOnItemClickListener((holder, view, data) -> onHomeBlockSubItemClicked(data.getHomePageBlockItem()));
        adapter.setOnItemChannelClickListener(this::onHomeBlockSubItemClicked);

        // Two columns laid out vertically, with cells of differing heights packed per column.
        rcvItems.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        // Add Space
        CustomStaggeredGridItemDecoration customStaggeredGridItemDecoration = new CustomStaggeredGridItemDecoration(context, 1);
        // The gap between cells is the dp_8 dimension converted to whole pixels.
        customStaggeredGridItemDecoration.setInset(context.getResources().getDimensionPixelOffset(R.dimen.dp_8));
        rcvItems.addItemDecoration(customStaggeredGridItemDecoration);

        // The inner grid does not take part in nested scrolling, so scroll gestures are left to
        // the enclosing list.
        rcvItems.setNestedScrollingEnabled(false);
        // The pool comes from the base class and may be null; when present, holders are shared
        // with other lists that use the same pool.
        if (parentRecycledViewPool != null) {
            rcvItems.setRecycledViewPool(parentRecycledViewPool);
        }
        rcvItems.setAdapter(adapter);
    }

    @Override
    protected void updateViewByData() {
        super.updateViewByData();
        // When the item list is null or empty the adapter is not touched and keeps its previous
        // list, and channels alone never produce a menu cell.
        if (data.getItemList() != null && !data.getItemList().isEmpty()) {
            // Copy From HomePageGet2.HomePageBlock.ItemList
            List<CombinedData> copyList = new ArrayList<>();
            // New Channel Menu Item
            if (hasHomeNewsChannelData()) {
                // The menu pair is added first so it sits at position 0; for example 2 channels
                // and 5 items give 6 cells, menu at 0 and items at 1 to 5.
                copyList.add(new CombinedData(data.getChannelList(), null));
            }
            // Normal News Item
            for (HomePageGet2.HomePageBlockItem temp : data.getItemList()) {
                copyList.add(new CombinedData(null, temp));
            }
            adapter.setData(copyList);
        }
    }

    /**
     * True only for a non-null list with at least one channel.
     */
    private boolean hasHomeNewsChannelData() {
        return data.getChannelList() != null && !data.getChannelList().isEmpty();
    }

    private interface OnItemChannelClickListener {
        void onItemChannelClickListener(HomePageGet2.HomePageBlockChannel entity);
    }

    /**
     * Adapter over CombinedData pairs with two view types, each with its own layout and holder
     * class.
     */
    private static final class ItemAdapter extends BaseRecyclerViewAdapter<CombinedData, ItemHolder> {

        private static final int ITEM_TYPE_MENU = 1;
        private static final int ITEM_TYPE_NORMAL = 2;

        private OnItemChannelClickListener onItemChannelClickListener;

        public void setOnItemChannelClickListener(OnItemChannelClickListener onItemChannelClickListener) {
            this.onItemChannelClickListener = onItemChannelClickListener;
        }

        @Override
        public int getItemViewType(int position) {
            // A pair with a non-null channel list is a menu cell; since channel pairs are only
            // built from non-empty lists, every other pair is a news item.
            return data.get(position).getChannelList() != null ? ITEM_TYPE_MENU : ITEM_TYPE_NORMAL;
        }

        @Override
        protected ItemHolder getViewHolder(Context context, View itemView, int viewType) {
            // Any view type other than the menu type falls back to the normal holder.
            switch (viewType) {
                case ITEM_TYPE_MENU:
                    return new ItemMenuHolder(context, itemView);
                default:
                    return new ItemNormalHolder(context, itemView);
            }
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            // The channel listener is handed over on every bind of a menu cell, since
            // getViewHolder creates holders without it.
            if (getItemViewType(position) == ITEM_TYPE_MENU) {
                ((ItemMenuHolder) holder).setOnItemChannelClickListener(onItemChannelClickListener);
            }
        }

        @Override
        protected int getItemLayoutResource(int viewType) {
            // Layout choice mirrors getViewHolder: menu layout for type 1, news layout for
            // everything else.
            switch (viewType) {
                case ITEM_TYPE_MENU:
                    return R.layout.item_news_menu_block_item_2;
                default:
                    return R.layout.item_news_block_item_2;
            }
        }
    }

    /**
     * Common holder base so the adapter can be typed on a single holder class for both cell kinds.
     */
    static class ItemHolder extends BaseRecyclerViewHolder<CombinedData> {
        public ItemHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }

    static final class ItemNormalHolder extends ItemHolder {

        @BindView(R.id.img_news)
        ImageView imgNews;

        @BindView(R.id.img_publisher)
        ImageView imgPublisher;

        @BindView(R.id.txt_publisher)
        TextView txtPublisher;

        @BindView(R.id.img_news_views)
        ImageView imgNewsViews;

        @BindView(R.id.txt_news_views)
        TextView txtNewsViews;

        @BindView(R.id.txt_title_news)
        TextView txtTitleNews;

        public ItemNormalHolder(Context context, View itemView) {
            super(context, itemView);
            // The whole cell is clickable and goes through the base holder's click proxy.
            itemView.setOnClickListener(clickProxy);
        }

        @Override
        public void bindData(CombinedData data, int position) {
            super.bindData(data, position);

            // The item's link URL is used as the news image; with no URL the pending Glide load
            // and the drawable are cleared, so a reused holder doesn't keep the previous item's
            // picture.
            if (!TextUtils.isEmpty(data.getHomePageBlockItem().getLinkUrl())) {
                Glide.with(context)
                        .load(data.getHomePageBlockItem().getLinkUrl())
                        .into(imgNews);
            } else {
                Glide.with(context).clear(imgNews);
                imgNews.setImageDrawable(null);
            }

            txtTitleNews.setText(data.getHomePageBlockItem().getTitle());

            // Publisher logo, publisher name and read count come from objectProps keys authlogo,
            // authname and readdesc. When objectProps is null, they are hidden or cleared.
            Map<String, String> objectProps = data.getHomePageBlockItem().getObjectProps();
            if (objectProps != null) {
                // A missing authlogo key becomes an empty string and hides the logo instead of
                // loading nothing.
                String tempPublisherLogo = StringUtil.nullToEmpty(objectProps.get("authlogo"));
                if (!TextUtils.isEmpty(tempPublisherLogo)) {
                    imgPublisher.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(tempPublisherLogo)
                            .into(imgPublisher);
                } else {
                    imgPublisher.setVisibility(View.GONE);
                }

                txtPublisher.setText(StringUtil.nullToEmpty(objectProps.get("authname")));

                String tempNewsViews = StringUtil.nullToEmpty(objectProps.get("readdesc"));
                // The read count text is shown as-is only when StringUtil.toInt yields a nonzero
                // value for it; for example "0" hides both the icon and the count.
                if (StringUtil.toInt(tempNewsViews) != 0) {
                    imgNewsViews.setVisibility(View.VISIBLE);
                    txtNewsViews.setVisibility(View.VISIBLE);
                    txtNewsViews.setText(tempNewsViews);
                } else {
                    imgNewsViews.setVisibility(View.GONE);
                    txtNewsViews.setVisibility(View.GONE);
                }
            } else {
                // Every optional view is reset here because holders are reused and would otherwise
                // show the previous item's publisher and count.
                imgPublisher.setVisibility(View.GONE);
                txtPublisher.setText("");
                imgNewsViews.setVisibility(View.GONE);
                txtNewsViews.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holder for the channel menu cell, which shows up to three channel titles in fixed slots.
     */
    static final class ItemMenuHolder extends ItemHolder {

        @BindView(R.id.txt_news_menu_title)
        TextView txtNewsMenuTitle;

        @BindView(R.id.txt_news_menu_title_1)
        TextView txtNewsMenuTitle1;

        @BindView(R.id.txt_news_menu_title_2)
        TextView txtNewsMenuTitle2;

        @BindView(R.id.txt_news_menu_title_3)
        TextView txtNewsMenuTitle3;

        @BindView(R.id.group_title_1)
        Group groupTitle1;

        @BindView(R.id.group_title_2)
        Group groupTitle2;

        @BindView(R.id.group_title_3)
        Group groupTitle3;

        private OnItemChannelClickListener onItemChannelClickListener;

        public ItemMenuHolder(Context context, View itemView) {
            super(context, itemView);
            // Only the three channel titles are clickable; the header title is not.
            txtNewsMenuTitle1.setOnClickListener(clickProxy);
            txtNewsMenuTitle2.setOnClickListener(clickProxy);
            txtNewsMenuTitle3.setOnClickListener(clickProxy);
        }

        public void setOnItemChannelClickListener(OnItemChannelClickListener onItemChannelClickListener) {
            this.onItemChannelClickListener = onItemChannelClickListener;
        }

        @Override
        public void bindData(CombinedData data, int position) {
            super.bindData(data, position);
            // Slots are fixed at three and mapped by index to their group and text view; channels
            // beyond the third are not shown.
            for (int i = 0; i < 3; i++) {
                Group tempGroup;
                if (i == 0) {
                    tempGroup = groupTitle1;
                } else if (i == 1) {
                    tempGroup = groupTitle2;
                } else {
                    tempGroup = groupTitle3;
                }
                TextView tempText;
                if (i == 0) {
                    tempText = txtNewsMenuTitle1;
                } else if (i == 1) {
                    tempText = txtNewsMenuTitle2;
                } else {
                    tempText = txtNewsMenuTitle3;
                }
                // A slot without a channel is made INVISIBLE rather than GONE, so it still takes
                // its space; for example 2 channels show slots 1 and 2 and leave slot 3 blank.
                if (i < data.getChannelList().size()) {
                    tempGroup.setVisibility(View.VISIBLE);
                    tempText.setText(data.getChannelList().get(i).getChannelName());
                } else {
                    tempGroup.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);
            // The tapped title's id picks the channel at the matching index, so slot order must
            // match list order from bindData.
            HomePageGet2.HomePageBlockChannel channel = null;
            switch (view.getId()) {
                case R.id.txt_news_menu_title_1:
                    channel = data.getChannelList().get(0);
                    break;
                case R.id.txt_news_menu_title_2:
                    channel = data.getChannelList().get(1);
                    break;
                case R.id.txt_news_menu_title_3:
                    channel = data.getChannelList().get(2);
                    break;
                default:
                    break;
            }
            // The click is forwarded only when a listener was set and the view was one of the
            // three titles.
            if (onItemChannelClickListener != null && channel != null) {
                onItemChannelClickListener.onItemChannelClickListener(channel);
            }
        }
    }

    /**
     * Pair with exactly one side set by updateViewByData: the channel list for the menu cell, or
     * one news item for a normal cell.
     */
    private static final class CombinedData extends PairValue<List<HomePageGet2.HomePageBlockChannel>, HomePageGet2.HomePageBlockItem> {

        public CombinedData(List<HomePageGet2.HomePageBlockChannel> value1, HomePageGet2.HomePageBlockItem value2) {
            super(value1, value2);
        }

        private List<HomePageGet2.HomePageBlockChannel> getChannelList() {
            return value1;
        }

        private HomePageGet2.HomePageBlockItem getHomePageBlockItem() {
            return value2;
        }
    }
}
