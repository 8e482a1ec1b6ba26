/*
 * Shows one home-page block as a horizontally scrolling row of life-item cards. The base holder
 * supplies the block data, and updateViewByData hands the block's item list to ItemContentAdapter.
 * That adapter sizes each card from the screen width and creates an ItemContentHolder for each
 * item. Each holder fills in an image, a title, a subtitle and a price prefixed with "¥". A tap on
 * a card reaches onHomeBlockSubItemClicked with the adapter position of that card.
 */
package com.elvevex.tonghui.ui.view.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.HomePageGet2;
import com.elvevex.tonghui.ui.adapter.BaseRecyclerViewAdapter;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.widget.CustomItemDecoration;

import java.util.Map;

/**
 * 首页的生活项目块视图
 */
public final class HomeLifetemView extends HomeBlockViewHolder {
    /**
     * Created in init, so updateViewByData must not run before init has run.
     */
    private ItemContentAdapter adapter;

    @BindView(R.id.rcv_items_life_blocks)
    RecyclerView rcvItems;

    public HomeLifetemView(Context context, View root) {
        super(context, root);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The edge and inset dimensions set the spacing around and between the horizontal cards.
        CustomItemDecoration decoration = new CustomItemDecoration(context, LinearLayout.HORIZONTAL);
        decoration.setEdge(context.getResources().getDimensionPixelOffset(R.dimen.dp_10));
        decoration.setInset(context.getResources().getDimensionPixelOffset(R.dimen.dp_15));
        rcvItems.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rcvItems.setHasFixedSize(true);
        rcvItems.addItemDecoration(decoration);
        // Nested scrolling is turned off so this inner row does not take part in the enclosing
        // list's nested scrolling.
        rcvItems.setNestedScrollingEnabled(false);
        // When the parent supplies a pool, sharing it lets this row reuse view holders that other
        // inner lists have recycled.
        if (parentRecycledViewPool != null) {
            rcvItems.setRecycledViewPool(parentRecycledViewPool);
        }
        adapter = new ItemContentAdapter();
        // The lambda forwards only the item index; the holder and view arguments are ignored.
        adapter.setOnItemClickListener((h, v, i) -> onHomeBlockSubItemClicked(i));
        rcvItems.setAdapter(adapter);
    }

    @Override
    protected void updateViewByData() {
        super.updateViewByData();
        // Every data refresh replaces the adapter's whole list with the current block's items.
        adapter.setData(data.getItemList());
    }

    private static final class ItemContentAdapter extends
            BaseRecyclerViewAdapter<HomePageGet2.HomePageBlockItem, ItemContentHolder> {

        @Override
        protected int getItemWidth(Context context) {
            // Multiplying before dividing keeps integer precision. For example, a 1080 px screen
            // gives 1080*28/75 = 30240/75 = 403 px per card.
            return CommonUtil.getScreenWidth(context) * 28 / 75;
        }

        @Override
        protected ItemContentHolder getViewHolder(Context context, View root, int i) {
            return new ItemContentHolder(context, root);
        }

        @Override
        protected int getItemLayoutResource(int viewType) {
            return R.layout.item_home_life;
        }
    }

    static final class ItemContentHolder extends
            BaseRecyclerViewHolder<HomePageGet2.HomePageBlockItem> {
        @BindView(R.id.im_rec_content)
        ImageView im_rec_content;  // 背景图

        @BindView(R.id.tv_rec_content_name)
        TextView txtName;

        @BindView(R.id.tv_rec_content_day_count)
        TextView tv_rec_content_day_count;  // xx天

        @BindView(R.id.tv_rec_content_rent_price)
        TextView tv_rec_content_rent_price; // ¥xx

        BitmapImageViewTarget im_rec_content_target;

        ItemContentHolder(Context context, View itemView) {
            super(context, itemView);
            // Every card routes its clicks through the base holder's clickProxy, which is how the
            // adapter's item-click listener is reached.
            itemView.setOnClickListener(clickProxy);
        }

        @Override
        public void bindData(HomePageGet2.HomePageBlockItem data, int position) {
            super.bindData(data, position);
            // The image is loaded as a bitmap from linkUrl.
            if (!TextUtils.isEmpty(data.getLinkUrl())) {
                Glide.with(context)
                        .asBitmap()
                        .load(data.getLinkUrl())
                        .into(im_rec_content);
            } else {
                // Clearing the Glide request before nulling the drawable stops a load still
                // pending for a recycled holder from filling this card with another item's image.
                Glide.with(context).clear(im_rec_content);
                im_rec_content.setImageDrawable(null);
            }

            txtName.setText(data.getTitle());
            tv_rec_content_day_count.setText(data.getSubTitle());
            Map<String, String> props = data.getObjectProps();
            if (props != null) {
                // If "pricedesc" is missing, this still shows the bare "¥" sign. When props is
                // null, the price view is cleared.
                tv_rec_content_rent_price.setText("¥" + StringUtil.nullToEmpty(props.get("pricedesc")));
            } else {
                tv_rec_content_rent_price.setText("");
            }
        }
    }
}
