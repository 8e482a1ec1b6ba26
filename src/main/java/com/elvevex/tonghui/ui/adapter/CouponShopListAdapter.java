/*
 * Lists stores for a coupon, showing each store's name, description and logo, and reports a tap on
 * a row to a CouponShopItemCallback along with that row's store. The list is supplied through
 * setData or appendData and emptied with clearData, and each call is followed by a full refresh.
 * Each holder keeps the store and callback from its latest bind, so its click handler uses them
 * without asking the adapter.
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
import com.elvevex.tonghui.model.entity.StoreList;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.StringUtil;

import java.util.List;

public class CouponShopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Null until data is supplied, and getItemCount treats null as empty. The list passed in is
     * kept, not copied, so appendData and clearData change the caller's list.
     */
    private List<StoreList.Store> data;
    private CouponShopItemCallback callback;

    public CouponShopListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<StoreList.Store> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void appendData(List<StoreList.Store> data) {
        // With no list yet, the incoming list itself is adopted, so later appends go into that
        // list.
        if (this.data == null) {
            this.data = data;
        } else {
            this.data.addAll(data);
        }

        notifyDataSetChanged();
    }

    /**
     * Does nothing when no list was ever set, and in that case no refresh is issued.
     */
    public void clearData() {
        if (null != this.data) {
            this.data.clear();
            notifyDataSetChanged();
        }
    }

    public void setCallback(CouponShopItemCallback callback) {
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        RecyclerView.ViewHolder holder = new CouponShopItemHolder(inflater.inflate(R.layout.view_coupon_shop_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CouponShopItemHolder item = (CouponShopItemHolder) holder;
        StoreList.Store data = this.data.get(position);
        item.txtCouponTitle.setText(StringUtil.nullToEmpty(data.getStoreName()));
        item.txtCouponInfo.setText(StringUtil.nullToEmpty(data.getDescription()));

        // The logo path is appended to Constant.URL_IMAGE to form the image address, and Glide
        // caches the result on disk. An empty logo clears the image so a recycled row does not
        // keep another store's logo.
        if (!TextUtils.isEmpty(data.getStoreLogo())) {
            String imageUrl = Constant.URL_IMAGE + data.getStoreLogo();
            Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(item.imgCoupon);
        } else {
            item.imgCoupon.setImageDrawable(null);
        }

        // Store and callback are refreshed on every bind, so a tap on a recycled row reports the
        // store now shown.
        item.setShop(data);
        item.setCallback(callback);
    }

    @Override
    public int getItemCount() {
        return this.data != null ? this.data.size() : 0;
    }

    public interface CouponShopItemCallback {
        void onCouponShopItemClicked(StoreList.Store shop);
    }

    private static class CouponShopItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imgCoupon;
        private TextView txtCouponTitle;
        private TextView txtCouponInfo;
        private StoreList.Store shop;
        private CouponShopItemCallback callback;

        private CouponShopItemHolder(View view) {
            super(view);
            imgCoupon = (ImageView) view.findViewById(R.id.img_coupon_icon);
            txtCouponTitle = (TextView) view.findViewById(R.id.txt_coupon_title);
            txtCouponInfo = (TextView) view.findViewById(R.id.txt_coupon_info);

            // Taps on the row root reach onClick through a ClickProxy that wraps this holder.
            ClickProxy clickProxy = new ClickProxy(this);
            view.findViewById(R.id.ll_item_root).setOnClickListener(clickProxy);
        }

        private void setShop(StoreList.Store shop) {
            this.shop = shop;
        }

        private void setCallback(CouponShopItemCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_item_root: {
                    // Nothing is reported until a bind has supplied a store and setCallback has
                    // supplied a callback.
                    if (null != callback && null != shop) {
                        callback.onCouponShopItemClicked(shop);
                    }
                }
                break;
                default:
                    break;
            }
        }
    }
}
