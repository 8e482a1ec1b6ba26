/*
 * Shows a block of home-page items as a horizontally scrolling list of cards, each with a left
 * image and two lines of text. init builds the adapter, sends a tapped card's item to the base
 * holder's onHomeBlockSubItemClicked and configures the list. updateViewByData later hands the
 * block's item list to that adapter, so init must run first, since the adapter field stays null
 * until then. ItemHolder fills one card, and ItemAdapter supplies the layout, holder and card
 * width.
 */
package com.elvevex.tonghui.ui.view.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.HomePageGet2;
import com.elvevex.tonghui.ui.adapter.BaseRecyclerViewAdapter;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.widget.CustomItemDecoration;

/**
 * 融资资讯
 */
public final class HomeFinanceItemView extends HomeBlockViewHolder {

    /**
     * Created once in init; each updateViewByData pushes a new item list into it.
     */
    private ItemAdapter adapter;

    @BindView(R.id.rcv_items_finance)
    RecyclerView rcvItems;

    public HomeFinanceItemView(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        adapter = new ItemAdapter();
        adapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<HomePageGet2.HomePageBlockItem>() {
            @Override
            public void onItemClick(BaseRecyclerViewHolder holder, View view, HomePageGet2.HomePageBlockItem item) {
                onHomeBlockSubItemClicked(item);
            }
        });

        rcvItems.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The list's own size does not depend on its contents, so adapter changes can skip
        // re-measuring the RecyclerView itself.
        rcvItems.setHasFixedSize(true);
        CustomItemDecoration customItemDecoration = new CustomItemDecoration(context, 0);
        // Edge and inset come from dimension resources, converted to whole pixels with the
        // fraction dropped.
        customItemDecoration.setEdge(context.getResources().getDimensionPixelOffset(R.dimen.dp_10));
        customItemDecoration.setInset(context.getResources().getDimensionPixelOffset(R.dimen.dp_8));
        rcvItems.addItemDecoration(customItemDecoration);
        rcvItems.setNestedScrollingEnabled(false);
        // When the base holder supplies a pool, the cards' views are recycled through it;
        // otherwise the list keeps its own pool.
        if (parentRecycledViewPool != null)
            rcvItems.setRecycledViewPool(parentRecycledViewPool);
        rcvItems.setAdapter(adapter);
    }

    @Override
    protected void updateViewByData() {
        super.updateViewByData();
        adapter.setData(data.getItemList());
    }

    static final class ItemHolder extends BaseRecyclerViewHolder<HomePageGet2.HomePageBlockItem> {

        @BindView(R.id.img_left_finance)
        ImageView imgLeft;

        @BindView(R.id.txt_right_finance_1)
        TextView txtRight1;

        @BindView(R.id.txt_right_finance_2)
        TextView txtRight2;

        ItemHolder(Context context, View itemView) {
            super(context, itemView);
            itemView.setOnClickListener(clickProxy);
        }

        @Override
        public void bindData(HomePageGet2.HomePageBlockItem data, int position) {
            super.bindData(data, position);

            // TextUtils.isEmpty is true for null as well as "", so both clear the image. Clearing
            // the Glide request before nulling the drawable stops an earlier load from a recycled
            // holder landing in this card.
            if (!TextUtils.isEmpty(data.getLinkUrl())) {
                Glide.with(context)
                        .load(data.getLinkUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imgLeft);
            } else {
                Glide.with(context).clear(imgLeft);
                imgLeft.setImageDrawable(null);
            }
            txtRight1.setText(data.getTitle());
            txtRight2.setText(data.getContent());
        }
    }

    private static final class ItemAdapter extends BaseRecyclerViewAdapter<HomePageGet2.HomePageBlockItem, ItemHolder> {

        @Override
        protected int getItemWidth(Context context) {
            // 21/50 of the screen width, multiplied first so integer division loses less: 1080 px
            // gives 22680 / 50 = 453.
            return CommonUtil.getScreenWidth(context) * 21 / 50;
        }

        @Override
        protected ItemHolder getViewHolder(Context context, View view, int viewType) {
            return new ItemHolder(context, view);
        }

        @Override
        protected int getItemLayoutResource(int viewType) {
            return R.layout.item_finance_block_item;
        }
    }
}
