/*
 * Renders a home block as a vertical list of news rows nested inside the outer home list. init
 * builds the adapter, routes row clicks to onHomeBlockSubItemClicked and configures the
 * RecyclerView. updateViewByData then passes the block's item list to that same adapter each time
 * the data changes. Each row's bindData loads the item's linkUrl image with Glide into a
 * rounded-corner target and fills the title, time and comment text from the item.
 */
package com.elvevex.tonghui.ui.view.home;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.HomePageGet2;
import com.elvevex.tonghui.ui.adapter.BaseRecyclerViewAdapter;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.widget.CustomItemDecoration;

import java.util.Map;

public final class HomeNewsItemView extends HomeBlockViewHolder {

    /**
     * Created once in init and reused for every data update of this block.
     */
    private ItemAdapter adapter;

    @BindView(R.id.rcv_items_news)
    RecyclerView rcvItems;

    public HomeNewsItemView(Context context, View view) {
        super(context, view);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        adapter = new ItemAdapter();
        // A row click passes the clicked item to the block holder's handler, so the rows
        // themselves never decide where a click leads.
        adapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<HomePageGet2.HomePageBlockItem>() {

            @Override
            public void onItemClick(BaseRecyclerViewHolder holder, View sender, HomePageGet2.HomePageBlockItem data) {
                onHomeBlockSubItemClicked(data);
            }
        });
        rcvItems.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The fixed-size hint lets the RecyclerView skip relayout of itself when only the adapter
        // contents change.
        rcvItems.setHasFixedSize(true);
        CustomItemDecoration customItemDecoration = new CustomItemDecoration(context, 1);
        customItemDecoration.setInset(context.getResources().getDimensionPixelOffset(R.dimen.dp_5));
        rcvItems.addItemDecoration(customItemDecoration);
        // With nested scrolling off, the inner list does not scroll on its own and gestures go to
        // the outer list.
        rcvItems.setNestedScrollingEnabled(false);
        // When the parent supplies a shared pool, row views can be reused across blocks. Without
        // one, this list keeps its own pool.
        if (parentRecycledViewPool != null) rcvItems.setRecycledViewPool(parentRecycledViewPool);
        rcvItems.setAdapter(adapter);
    }

    @Override
    protected void updateViewByData() {
        super.updateViewByData();
        adapter.setData(data.getItemList());
    }

    /**
     * The viewType argument is ignored, so every row uses the item_news_block_item layout and an
     * ItemHolder.
     */
    private static final class ItemAdapter extends BaseRecyclerViewAdapter<HomePageGet2.HomePageBlockItem, ItemHolder> {

        @Override
        protected ItemHolder getViewHolder(Context context, View view, int viewType) {
            return new ItemHolder(context, view);
        }

        @Override
        protected int getItemLayoutResource(int viewType) {
            return R.layout.item_news_block_item;
        }
    }

    static final class ItemHolder extends BaseRecyclerViewHolder<HomePageGet2.HomePageBlockItem> {

        @BindView(R.id.img_left_news)
        ImageView imgLeft;

        @BindView(R.id.txt_title_news)
        TextView txtTitle;

        @BindView(R.id.txt_time_news)
        TextView txtTime;

        @BindView(R.id.txt_comments_news)
        TextView txtComments;

        /**
         * As a field initializer, this runs after the super constructor returns, so it captures
         * whatever imgLeft holds at that point. One target per holder is reused, so Glide replaces
         * the previous request when a recycled row loads a new image.
         */
        BitmapImageViewTarget imgLeftTarget = new BitmapImageViewTarget(imgLeft) {
            @Override
            protected void setResource(Bitmap resource) {
                // Here view is the target's own ImageView field inherited from
                // BitmapImageViewTarget, not the holder's row view. The bitmap is wrapped in a
                // RoundedBitmapDrawable with the dp_2 corner radius instead of being set directly.
                Resources resources = view.getContext().getResources();
                RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(resources, resource);
                roundedBitmapDrawable.setCornerRadius(resources.getDimensionPixelOffset(R.dimen.dp_2));
                view.setImageDrawable(roundedBitmapDrawable);
            }
        };

        public ItemHolder(Context context, View view) {
            super(context, view);
            // The whole row is the click area, and clicks go through the base holder's clickProxy.
            view.setOnClickListener(clickProxy);
        }

        @Override
        public void bindData(HomePageGet2.HomePageBlockItem data, int position) {
            super.bindData(data, position);
            // TextUtils.isEmpty treats both null and "" as empty. For those items, the pending
            // load is cleared and the image is blanked, so a recycled row does not keep the
            // previous row's picture.
            if (!TextUtils.isEmpty(data.getLinkUrl())) {
                // centerCrop fills the view before setResource rounds the corners of the cropped
                // bitmap.
                RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(context).asBitmap().load(data.getLinkUrl()).centerCrop();
                bitmapRequestBuilder.into(imgLeftTarget);
            } else {
                Glide.with(context).clear(imgLeftTarget);
                imgLeft.setImageDrawable(null);
            }

            txtTitle.setText(data.getTitle());
            // The time and comments come from the issuedate and commentdesc keys. A missing key or
            // a null map yields empty text, so stale values from a recycled row are always
            // overwritten.
            Map<String, String> map = data.getObjectProps();
            if (map != null) {
                txtTime.setText(StringUtil.nullToEmpty(map.get("issuedate")));
                txtComments.setText(StringUtil.nullToEmpty(map.get("commentdesc")));
            } else {
                txtTime.setText("");
                txtComments.setText("");
            }
        }
    }
}
