package com.elvevex.tonghui.ui.view.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.HomePageGet2;
import com.elvevex.tonghui.ui.adapter.BaseRecyclerViewAdapter;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;
import com.elvevex.tonghui.widget.CustomItemDecoration;

/**
 * A home block that shows its entries as cards in one list, by default a horizontal one 10 dp
 * from the edges with 8 dp between the cards. Tapping a card opens what it links to. Each
 * subclass binds rcvItems to its own list id and gives the card's layout, holder and width.
 */
abstract class HomeListItemView extends HomeBlockViewHolder {
    private ItemAdapter adapter;

    RecyclerView rcvItems;

    HomeListItemView(Context context, View view) {
        super(context, view);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        adapter = new ItemAdapter();
        adapter.setOnItemClickListener((holder, v, item) -> onHomeBlockSubItemClicked(item));
        rcvItems.setLayoutManager(newLayoutManager(context));
        rcvItems.setHasFixedSize(true);
        rcvItems.addItemDecoration(newItemDecoration(context));
        rcvItems.setNestedScrollingEnabled(false);
        if (parentRecycledViewPool != null) {
            rcvItems.setRecycledViewPool(parentRecycledViewPool);
        }
        rcvItems.setAdapter(adapter);
    }

    @Override
    protected void updateViewByData() {
        super.updateViewByData();
        adapter.setData(data.getItemList());
    }

    RecyclerView.LayoutManager newLayoutManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }

    RecyclerView.ItemDecoration newItemDecoration(Context context) {
        CustomItemDecoration decoration = new CustomItemDecoration(context, LinearLayoutManager.HORIZONTAL);
        decoration.setEdge(context.getResources().getDimensionPixelOffset(R.dimen.dp_10));
        decoration.setInset(context.getResources().getDimensionPixelOffset(getItemInset()));
        return decoration;
    }

    /** The dimen between two cards. */
    int getItemInset() {
        return R.dimen.dp_8;
    }

    /** As BaseRecyclerViewAdapter.getItemWidth: MATCH_PARENT leaves the card's own width. */
    int getItemWidth(Context context) {
        return RecyclerView.LayoutParams.MATCH_PARENT;
    }

    abstract int getItemLayoutResource();

    abstract BaseRecyclerViewHolder<HomePageGet2.HomePageBlockItem> newItemHolder(Context context, View itemView);

    private final class ItemAdapter extends BaseRecyclerViewAdapter<HomePageGet2.HomePageBlockItem,
            BaseRecyclerViewHolder<HomePageGet2.HomePageBlockItem>> {

        @Override
        protected int getItemWidth(Context context) {
            return HomeListItemView.this.getItemWidth(context);
        }

        @Override
        protected BaseRecyclerViewHolder<HomePageGet2.HomePageBlockItem> getViewHolder(Context context, View itemView, int viewType) {
            return newItemHolder(context, itemView);
        }

        @Override
        protected int getItemLayoutResource(int viewType) {
            return HomeListItemView.this.getItemLayoutResource();
        }
    }

    /** A card of the list: tapping it reports its item. */
    static class CardHolder extends BaseRecyclerViewHolder<HomePageGet2.HomePageBlockItem> {
        CardHolder(Context context, View itemView) {
            super(context, itemView);
            itemView.setOnClickListener(clickProxy);
        }

        /** Shows the picture at url, or none, so a recycled card keeps no other item's picture. */
        void showPicture(String url, ImageView view) {
            if (!TextUtils.isEmpty(url)) {
                Glide.with(context).load(url).into(view);
            } else {
                Glide.with(context).clear(view);
                view.setImageDrawable(null);
            }
        }
    }
}
