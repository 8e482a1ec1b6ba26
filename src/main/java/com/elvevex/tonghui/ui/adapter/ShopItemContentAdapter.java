/*
 * Shows the goods in a cart as rows built on the app's base adapter and holder. Each row shows a
 * name, a yen-prefixed price, an image or a placeholder, a quantity and a selected or unselected
 * check icon. The select, minus and plus views are given to the holder's shared click proxy. The
 * bound view fields are set by ShopItemContentAdapter$ShopItemContentHolder_ViewBinding.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.CartListInfo;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;

public class ShopItemContentAdapter extends BaseRecyclerViewAdapter<CartListInfo.DataBean.GoodslistBean, ShopItemContentAdapter.ShopItemContentHolder> {

    @Override
    protected ShopItemContentHolder getViewHolder(Context context, View itemView, int viewType) {
        return new ShopItemContentHolder(context, itemView);
    }

    @Override
    protected int getItemLayoutResource(int viewType) {
        return R.layout.item_content_shop;
    }

    static class ShopItemContentHolder extends BaseRecyclerViewHolder<CartListInfo.DataBean.GoodslistBean> {

        @BindView(R.id.tv_item_name_shop)
        TextView tvItemNameShop;
        @BindView(R.id.tv_item_name_price)
        TextView tvItemNamePrice;
        @BindView(R.id.text_card_count)
        TextView textCardCount;
        @BindView(R.id.image_jian_shop)
        ImageView imageJianShop;
        @BindView(R.id.image_jia_shop)
        ImageView imageJiaShop;
        @BindView(R.id.image_cart_item_select)
        ImageView imageCartItemSelect;
        @BindView(R.id.image_car_shop)
        ImageView imageCarShop;


        /**
         * The fields are used right after super(), so they must already be bound when the base
         * constructor returns. Only the select, minus and plus views take clicks, and the name and
         * price do not.
         */
        public ShopItemContentHolder(Context context, View view) {
            super(context, view);
            imageCartItemSelect.setOnClickListener(clickProxy);
            imageJianShop.setOnClickListener(clickProxy);
            imageJiaShop.setOnClickListener(clickProxy);

        }

        @Override
        public void bindData(CartListInfo.DataBean.GoodslistBean data, int position) {
            super.bindData(data, position);
            tvItemNameShop.setText(data.getGoodsname());
            // The price value is shown as it comes, after the ¥ sign, with no formatting.
            tvItemNamePrice.setText("¥" + data.getPrice());
            // getImageurl must not be null. An empty string shows the bundled placeholder in place
            // of a remote image.
            if (data.getImageurl().isEmpty()) {
                imageCarShop.setImageDrawable(context.getResources().getDrawable(R.drawable.shop_holder_image));
            } else {
                Glide.with(context).load(Constant.URL_IMAGE + data.getImageurl()).into(imageCarShop);
            }
            // Adding "" passes text to setText, which with a bare int would look up a string
            // resource instead.
            textCardCount.setText(data.getQuantity() + "");

            // Both branches set an icon, so a recycled row never keeps the previous item's check
            // state.
            if (data.isSelected()) {
                imageCartItemSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.checkture));
            } else {
                imageCartItemSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.coup_no_select));
            }


        }
    }

}
