/*
 * Shows an inquiry block on the home page as a horizontal row of cards, each with an image, a
 * name, a type line and a price line. init creates the adapter and configures the RecyclerView.
 * updateViewByData hands the block's items to that adapter, so init has to come first. ItemHolder
 * fills one card per item, and ItemAdapter decides the card layout and width.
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
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.HomePageGet2;
import com.elvevex.tonghui.ui.adapter.BaseRecyclerViewAdapter;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.widget.CustomItemDecoration;

public final class HomeInquiryItemView extends HomeBlockViewHolder {

    /**
     * Null until init runs; each data update goes through it.
     */
    private ItemAdapter adapter;

    @BindView(R.id.src_inquiry_content)
    RecyclerView rcvItems;

    public HomeInquiryItemView(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        adapter = new ItemAdapter();
        adapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<HomePageGet2.HomePageBlockItem>() {
            @Override
            public void onItemClick(BaseRecyclerViewHolder holder, View view, HomePageGet2.HomePageBlockItem item) {

            }
        });

        rcvItems.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Fixed size lets adapter updates skip re-measuring the list itself.
        rcvItems.setHasFixedSize(true);
        CustomItemDecoration customItemDecoration = new CustomItemDecoration(context, 0);
        customItemDecoration.setEdge(context.getResources().getDimensionPixelOffset(R.dimen.dp_10));
        // Edge and inset sizes are read from dimension resources as whole pixels.
        customItemDecoration.setInset(context.getResources().getDimensionPixelOffset(R.dimen.dp_8));
        rcvItems.addItemDecoration(customItemDecoration);
        rcvItems.setNestedScrollingEnabled(false);
        // With a pool from the base holder, card views are reused across the lists that share it;
        // otherwise this list keeps its own.
        if (parentRecycledViewPool != null)
            rcvItems.setRecycledViewPool(parentRecycledViewPool);
        rcvItems.setAdapter(adapter);
    }

    @Override
    protected void updateViewByData() {
        super.updateViewByData();
        // Reads the items from the block data held by the base holder; calling this before init
        // fails because adapter is still null.
        adapter.setData(data.getItemList());
    }

    static final class ItemHolder extends BaseRecyclerViewHolder<HomePageGet2.HomePageBlockItem> {

        @BindView(R.id.img_inquiry_home_content)
        ImageView imgTop;

        @BindView(R.id.tv_inquiry_home_name)
        TextView txtName;

        @BindView(R.id.tv_inquiry_home_type)
        TextView txtType;

        @BindView(R.id.tv_inquiry_home_price)
        TextView txtPrice;

        ItemHolder(Context context, View itemView) {
            super(context, itemView);
        }

        @Override
        public void bindData(HomePageGet2.HomePageBlockItem data, int position) {
            super.bindData(data, position);

            // TextUtils.isEmpty covers null as well as empty. The else branch cancels a pending
            // Glide request before clearing the drawable, so a reused card does not keep an
            // earlier image.
            if (!TextUtils.isEmpty(data.getLinkUrl())) {
                Glide.with(context)
                        .load(data.getLinkUrl())
                        .into(imgTop);
            } else {
                Glide.with(context).clear(imgTop);
                imgTop.setImageDrawable(null);
            }

            txtName.setText(data.getTitle());
            txtType.setText(data.getSubTitle());
            txtPrice.setText("88.08万起");
        }
    }

    private static final class ItemAdapter extends BaseRecyclerViewAdapter<HomePageGet2.HomePageBlockItem, ItemHolder> {

        @Override
        protected int getItemWidth(Context context) {
            // Three tenths of the screen width, multiplying first so integer division truncates
            // only once: 1080 px gives 3240 / 10 = 324.
            return CommonUtil.getScreenWidth(context) * 3 / 10;
        }

        @Override
        protected ItemHolder getViewHolder(Context context, View view, int viewType) {
            return new ItemHolder(context, view);
        }

        @Override
        protected int getItemLayoutResource(int viewType) {
            return R.layout.inquiry_home_content;
        }
    }
}
