/*
 * Shows featured coupon shops from the mall home page, one row per MallHomePageGet.BlockItem with
 * title, subtitle and an image. setData swaps the list and redraws all rows; until it is called
 * the list is null and the adapter reports no rows. On each bind the holder receives the current
 * item and callback, and a tap on the row root passes that item to the callback.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.MallHomePageGet;
import com.elvevex.tonghui.utils.ClickProxy;

import java.util.List;

public class FeaturedCouponShopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Null until setData is first called.
     */
    private List<MallHomePageGet.BlockItem> data;
    private FeaturedCouponShopItemCallback callback;

    public FeaturedCouponShopListAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setData(List<MallHomePageGet.BlockItem> data) {
        this.data = data;
        // The whole list is redrawn, since the new list may differ in any row.
        notifyDataSetChanged();
    }

    public void setCallback(FeaturedCouponShopItemCallback callback) {
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_featured_coupon_shop, parent, false);
        return new FeaturedCouponShopHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeaturedCouponShopHolder viewHolder = (FeaturedCouponShopHolder) holder;

        MallHomePageGet.BlockItem item = data.get(position);

        viewHolder.txtCouponTitle.setText(item.getTitle());
        viewHolder.txtCouponInfo.setText(item.getSubTitle());
        if (!TextUtils.isEmpty(item.getLinkUrl())) {
            // ALL keeps both the downloaded image and its resized version in Glide's disk cache.
            Glide.with(context)
                    .load(Constant.URL_IMAGE + item.getLinkUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.imgCoupon);
        } else {
            // Clearing cancels any load still running for this recycled view, so an image
            // requested for an earlier item cannot arrive later; the drawable is then removed so
            // the row shows no image.
            Glide.with(context).clear(viewHolder.imgCoupon);
            viewHolder.imgCoupon.setImageDrawable(null);
        }

        // The holder keeps the item and callback of its latest bind, so a tap always reports the
        // item the row currently shows.
        viewHolder.setItem(item);
        viewHolder.setCallback(callback);
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * Acts as its own click listener, wrapped in a ClickProxy before being attached to the row
     * root.
     */
    private static class FeaturedCouponShopHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView imgCoupon;
        private TextView txtCouponTitle, txtCouponInfo;
        private MallHomePageGet.BlockItem item;
        private FeaturedCouponShopItemCallback callback;

        private FeaturedCouponShopHolder(View itemView) {
            super(itemView);
            imgCoupon = itemView.findViewById(R.id.img_coupon_icon);
            txtCouponTitle = itemView.findViewById(R.id.txt_coupon_title);
            txtCouponInfo = itemView.findViewById(R.id.txt_coupon_info);

            ClickProxy proxy = new ClickProxy(this);

            itemView.findViewById(R.id.ll_item_root).setOnClickListener(proxy);
        }

        private void setItem(MallHomePageGet.BlockItem item) {
            this.item = item;
        }

        private void setCallback(FeaturedCouponShopItemCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_item_root) {
                // Taps are ignored until both a callback and an item have been given to this
                // holder.
                if (callback != null && item != null) {
                    callback.onFeaturedCouponShopItemClicked(item);
                }
            }
        }
    }

    /**
     * Receives the item of a tapped row.
     */
    public interface FeaturedCouponShopItemCallback {
        void onFeaturedCouponShopItemClicked(MallHomePageGet.BlockItem item);
    }
}
