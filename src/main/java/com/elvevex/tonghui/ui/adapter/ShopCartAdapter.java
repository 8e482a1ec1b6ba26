/*
 * Shows the cart grouped by shop. Each item_shop_cart row shows one CartListInfo.DataBean: the
 * shop name, a selection icon and an optional promotion line. Each row also holds a nested
 * vertical RecyclerView whose ShopItemContentAdapter lists that shop's goods. The class gives
 * BaseXRecyclerViewAdapter its holder factory and layout, and hands the goods listener to each
 * holder on bind. A goods tap reaches that listener with the shop bean and the goods bean; while
 * no listener is set, such taps are ignored.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.CartListInfo;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;
import com.elvevex.tonghui.widget.LinearLayoutManagerWrapperManager;

public class ShopCartAdapter extends BaseXRecyclerViewAdapter<CartListInfo.DataBean, ShopCartAdapter.ShopCartHolder> {
    private OnGoodsItemClickListener onGoodsItemClickListener;

    public void setOnGoodsItemClickListener(OnGoodsItemClickListener onGoodsItemClickListener) {
        this.onGoodsItemClickListener = onGoodsItemClickListener;
    }

    @Override
    protected ShopCartHolder getViewHolder(Context context, View v, int viewType) {
        // The context is passed on so bindData can look up the selection drawables.
        return new ShopCartHolder(context, v);
    }

    @Override
    public void onBindViewHolder(ShopCartHolder holder, int position) {
        // The base binding runs first. The current listener is then handed to the holder, so a
        // listener set after holders exist reaches them on their next bind.
        super.onBindViewHolder(holder, position);
        holder.setListener(onGoodsItemClickListener);
    }

    @Override
    protected int getItemLayoutResource(int viewType) {
        // Every row uses the same layout, whatever the view type.
        return R.layout.item_shop_cart;
    }


    static class ShopCartHolder extends BaseRecyclerViewHolder<CartListInfo.DataBean> {
        private ShopItemContentAdapter adapter;
        @BindView(R.id.image_cart_item_select_shop)
        ImageView imageCartItemSelectShop;
        @BindView(R.id.tv_cart_item_shop_nm)
        TextView tvCartItemShopNm;
        @BindView(R.id.xrc_shop_content)
        RecyclerView xrcShopContent;
        private OnGoodsItemClickListener listener;
        @BindView(R.id.line_dis)
        LinearLayout lineDis;
        @BindView(R.id.tv_dis_shop_nm)
        TextView tvDisShopNm;
        @BindView(R.id.tv_dis_shop_detail)
        TextView tvDisShopDetail;

        public void setListener(OnGoodsItemClickListener listener) {
            this.listener = listener;
        }

        private ShopCartHolder(Context context, View itemView) {
            super(context, itemView);
            imageCartItemSelectShop.setOnClickListener(clickProxy);
            adapter = new ShopItemContentAdapter();
            // The lambda reads listener and data when the tap happens, so it reports the shop
            // currently bound to this holder, not the one bound when the holder was created.
            adapter.setOnItemClickListener((holder, view, bean) -> {
                if (listener != null) {
                    listener.onGoodsItemClick(view, data, bean);
                }
            });


            // The goods adapter and its vertical layout manager are created once per holder and
            // reused across binds; only the data changes.
            xrcShopContent.setLayoutManager(new LinearLayoutManagerWrapperManager(context, LinearLayoutManager.VERTICAL, false));
            xrcShopContent.setHasFixedSize(true);
            xrcShopContent.setAdapter(adapter);
        }


        @Override
        public void bindData(CartListInfo.DataBean bean, int position) {
            super.bindData(bean, position);
            tvCartItemShopNm.setText(bean.getStorename());
            // The promotion line appears only when promtag is non-empty. Otherwise all three views
            // are hidden, so a rebound row cannot show another shop's promotion.
            if (!TextUtils.isEmpty(bean.getPromtag())) {
                tvDisShopNm.setVisibility(View.VISIBLE);
                tvDisShopDetail.setVisibility(View.VISIBLE);
                lineDis.setVisibility(View.VISIBLE);
                tvDisShopNm.setText(bean.getPromtag());
                tvDisShopDetail.setText(bean.getPromotions());
            } else {
                lineDis.setVisibility(View.GONE);
                tvDisShopNm.setVisibility(View.GONE);
                tvDisShopDetail.setVisibility(View.GONE);
            }


            // The shop's icon reflects its selected flag, and it is set on every bind.
            if (bean.isSelected()) {
                imageCartItemSelectShop.setImageDrawable(context.getResources().getDrawable(R.drawable.checkture));
            } else {
                imageCartItemSelectShop.setImageDrawable(context.getResources().getDrawable(R.drawable.coup_no_select));
            }

            // The nested list is given this shop's goods on every bind.
            adapter.setData(bean.getGoodslist());
        }
    }

    public interface OnGoodsItemClickListener {
        /**
         * Receives the tapped view, the owning shop and the tapped goods entry.
         */
        void onGoodsItemClick(View view, CartListInfo.DataBean shop, CartListInfo.DataBean.GoodslistBean goods);
    }
}
