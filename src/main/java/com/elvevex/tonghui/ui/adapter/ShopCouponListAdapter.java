/*
 * Shows a list of store goods as coupon rows, each with a name, a two-decimal price, an image and
 * an add button, and sends row and button taps to a ShopCouponItemCallback. The adapter keeps one
 * goods list that setData, appendData and clearData replace or change in place, and every change
 * redraws the whole list. Each bind gives the row holder its current goods and callback, so that a
 * later tap reports the goods that row is showing at that moment.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.StoreGoodsList;
import com.elvevex.tonghui.utils.ClickProxy;

import java.util.List;

/**
 * Coupon List Adapter
 */
public class ShopCouponListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<StoreGoodsList.Goods> data;
    private ShopCouponItemCallback callback;

    public ShopCouponListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The caller's list is kept by reference, not copied, so appendData and clearData later change
     * that same list.
     */
    public void setData(List<StoreGoodsList.Goods> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * When no list has been set yet, newData itself becomes the backing list, and later appends
     * add to it.
     */
    public void appendData(List<StoreGoodsList.Goods> newData) {
        if (data == null) {
            data = newData;
        } else {
            data.addAll(newData);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place. Nothing happens and nothing is redrawn when no list was ever set.
     */
    public void clearData() {
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    public void setCallback(ShopCouponItemCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same coupon layout.
        return new StoreFeaturedCouponHolder(LayoutInflater.from(context).inflate(
                R.layout.view_shop_coupon_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StoreFeaturedCouponHolder localHolder = (StoreFeaturedCouponHolder) holder;
        // data is non-null here, because getItemCount reports 0 while it is null and no row is
        // bound.
        StoreGoodsList.Goods coupon = data.get(position);
        localHolder.txtCouponName.setText(coupon.getGoodsName());
        localHolder.txtCouponPrice.setText(context.getResources().getString(R.string.format_double_to_yuan_keep_2, coupon.getPrice()));

        // Clearing the drawable for an empty URL stops a recycled row from still showing the image
        // of the goods it held before.
        if (!TextUtils.isEmpty(coupon.getImageUrl()))
            Glide.with(context).load(Constant.URL_IMAGE + coupon.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(localHolder.imgCoupon);
        else
            localHolder.imgCoupon.setImageDrawable(null);

        // The add button is active only when stock is positive. For example, a stock of 0 disables
        // it and a stock of 3 enables it.
        localHolder.btnAddToChat.setEnabled(coupon.getStockQuantity() > 0 ? true : false);
        // Holders are recycled, so goods and callback are set again on every bind to keep clicks
        // tied to the current row.
        localHolder.setGoods(coupon);
        localHolder.setCallback(callback);
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    private static class StoreFeaturedCouponHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private StoreGoodsList.Goods goods;
        private final ImageView imgCoupon;
        private final TextView txtCouponName, txtCouponPrice;
        private final ImageButton btnAddToChat;
        private ShopCouponItemCallback callback;

        private StoreFeaturedCouponHolder(@NonNull View itemView) {
            super(itemView);
            imgCoupon = itemView.findViewById(R.id.img_coupon_icon);
            txtCouponName = itemView.findViewById(R.id.txt_coupon_name);
            txtCouponPrice = itemView.findViewById(R.id.txt_coupon_price);
            btnAddToChat = itemView.findViewById(R.id.btn_add_to_chat);
            // The row root and the add button share one proxy wrapping this holder, and onClick
            // tells them apart by view id.
            ClickProxy proxy = new ClickProxy(this);
            itemView.findViewById(R.id.ll_item_root).setOnClickListener(proxy);
            btnAddToChat.setOnClickListener(proxy);
        }

        private void setGoods(StoreGoodsList.Goods goods) {
            this.goods = goods;
        }

        private void setCallback(ShopCouponItemCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            // Taps that come before the first bind, or when no callback is set, are dropped.
            if (callback == null || goods == null)
                return;

            if (v.getId() == R.id.ll_item_root)
                callback.onShopCouponItemClicked(goods);
            else if (v.getId() == R.id.btn_add_to_chat)
                callback.onShopCouponItemChatAdded(goods);
        }
    }

    public interface ShopCouponItemCallback {
        void onShopCouponItemClicked(StoreGoodsList.Goods coupon);

        void onShopCouponItemChatAdded(StoreGoodsList.Goods coupon);
    }
}
