/*
 * Shows a home-page block as a two-column grid of image-only cells. updateViewByData gives the
 * block's item list to ItemAdapter, and each ItemHolder loads the item's image or blanks the cell
 * when there is no URL. MyItemDecoration spaces the cells using each item's position and the total
 * item count. A cell tap reaches onHomeBlockSubItemClicked with the adapter position.
 */
package com.elvevex.tonghui.ui.view.home;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.HomePageGet2;
import com.elvevex.tonghui.ui.adapter.BaseRecyclerViewAdapter;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;
import com.elvevex.tonghui.widget.CustomItemDecoration;

/**
 * 1*2 窗口模块
 */
public final class HomeModuleItemView extends HomeBlockViewHolder {
    private ItemAdapter adapter;

    @BindView(R.id.rcv_items_img_blocks)
    RecyclerView rcvItems;

    public HomeModuleItemView(Context context, View root) {
        super(context, root);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        adapter = new ItemAdapter();
        adapter.setOnItemClickListener((h, v, i) -> onHomeBlockSubItemClicked(i));
        // Two spans per row, so adapter positions 0 and 1 form row 0, positions 2 and 3 form row
        // 1, and so on.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        rcvItems.setHasFixedSize(true);
        rcvItems.setLayoutManager(layoutManager);
        // This spacing logic assumes the two-column layout set above.
        rcvItems.addItemDecoration(new MyItemDecoration(context));
        if (parentRecycledViewPool != null) {
            rcvItems.setRecycledViewPool(parentRecycledViewPool);
        }
        rcvItems.setAdapter(adapter);
    }

    @Override
    protected void updateViewByData() {
        super.updateViewByData();
        // Replaces the grid's contents with the current block's items on each refresh.
        adapter.setData(data.getItemList());
    }

    private static final class ItemAdapter extends
            BaseRecyclerViewAdapter<HomePageGet2.HomePageBlockItem, ItemHolder> {

        @Override
        protected ItemHolder getViewHolder(Context context, View root, int i) {
            return new ItemHolder(context, root);
        }

        @Override
        protected int getItemLayoutResource(int viewType) {
            return R.layout.item_home_module;
        }
    }

    static final class ItemHolder
            extends BaseRecyclerViewHolder<HomePageGet2.HomePageBlockItem> {
        @BindView(R.id.img_module)
        ImageView imgLeft;

        ItemHolder(Context context, View itemView) {
            super(context, itemView);
            itemView.setOnClickListener(clickProxy);
        }

        @Override
        public void bindData(HomePageGet2.HomePageBlockItem data, int position) {
            super.bindData(data, position);
            if (!TextUtils.isEmpty(data.getLinkUrl())) {
                // The image is cached on disk under DiskCacheStrategy.ALL.
                Glide.with(context)
                        .load(data.getLinkUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imgLeft);
            } else {
                // The request is cancelled before the drawable is nulled, so a late load cannot
                // overwrite a recycled cell.
                Glide.with(context).clear(imgLeft);
                imgLeft.setImageDrawable(null);
            }
        }
    }

    /**
     * Gives each cell a left gap except in the first column, and a bottom gap except on the last
     * row. The inset field is set directly rather than through a setter.
     */
    private static final class MyItemDecoration extends CustomItemDecoration {
        private MyItemDecoration(Context context) {
            super(context, LinearLayout.VERTICAL);
            this.inset = context.getResources().getDimensionPixelOffset(R.dimen.dp_8);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            outRect.left = inset;
            outRect.bottom = inset;
            // GridLayoutManager extends LinearLayoutManager, so this cast holds for the grid set
            // up in init.
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            int position = parent.getChildAdapterPosition(view);
            // The manager's item count is used to find which row is the last one.
            int cnt = layoutManager.getItemCount();
            // Even positions are in the left column and get no left gap.
            if (position % 2 == 0) {
                outRect.left = 0;
            }
            // 最后一行
            if (position / 2 == (cnt - 1) / 2) {
                outRect.bottom = 0;
            }
        }
    }
}
