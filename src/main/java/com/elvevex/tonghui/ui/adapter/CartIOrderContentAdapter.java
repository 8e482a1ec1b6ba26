/*
 * Lists goods rows with an image, name, price and quantity, read from one of two lists chosen by
 * the type passed to the constructor. Type 1 reads the settlement goods list and type 2 reads the
 * order detail list. The type decides both the row count and which list each bind reads, so the
 * other list is never read. Images load with Glide from Constant.URL_IMAGE joined with the item's
 * image path, and an empty path shows a local placeholder.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.CartOrderListInfo;
import com.elvevex.tonghui.model.entity.CartSettleInfo;

import java.util.List;

public class CartIOrderContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CartSettleInfo.DataBean.CartdataBean.GoodslistBean> goodslist;
    private List<CartOrderListInfo.DataBean.OrderlistBean.OrderdetaillistBean> orderdetaillist;
    /**
     * 1 selects goodslist and 2 selects orderdetaillist, fixed after construction.
     */
    private int type;
    public interface OnItemClickListener{
        void onItemClick(TextView view, int position);
    }
    public interface OnItemSelectClickListener{
        void onItemClick(View view, int position, int flag);
    }
    private OnItemClickListener onItemClickListener;
    private OnItemSelectClickListener onItemSelectClickListener;

    public CartIOrderContentAdapter(Context context, List<CartSettleInfo.DataBean.CartdataBean.GoodslistBean> goodslist, List<CartOrderListInfo.DataBean.OrderlistBean.OrderdetaillistBean> orderdetaillist, int type) {
        this.context = context;
        this.goodslist = goodslist;
        this.orderdetaillist = orderdetaillist;
        this.type = type;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context != null ) {
            // When a context is present, each row is inflated from item_content_cart against the
            // parent without attaching it.
            return new CartIOrderContentHolder(LayoutInflater.from(context).inflate(R.layout.item_content_cart, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CartIOrderContentHolder) {
            // Binds by the adapter-wide type, not by viewType, so every row reads from the same
            // list.
            switch (type){
                case 1:
                    // An empty or null image path sets the placeholder directly instead of calling
                    // Glide. One branch sets the image on each bind, so a recycled row never keeps
                    // a previous picture.
                    if (TextUtils.isEmpty(goodslist.get(position).getImageurl())){
                        ((CartIOrderContentHolder) holder).image_car_cart_order.setImageDrawable(context.getResources().getDrawable(R.drawable.shop_holder_image));
                    }else {
                        // The URL is the base constant with the image path appended and no
                        // separator added, so the path must fit onto the base exactly as stored.
                        Glide.with(context).load(Constant.URL_IMAGE + goodslist.get(position).getImageurl()).into(((CartIOrderContentHolder) holder).image_car_cart_order);
                    }
                    ((CartIOrderContentHolder) holder).tv_item_name_cart.setText(goodslist.get(position).getGoodsname());
                    ((CartIOrderContentHolder) holder).tv_item_name_price_cart.setText("¥" + goodslist.get(position).getPrice());
                    ((CartIOrderContentHolder) holder).text_cart_order_count.setText("x" + goodslist.get(position).getQuantity());
                    break;
                // Type 2 fills the same views the same way from orderdetaillist: a price of 12.5
                // and a quantity of 3 show as ¥12.5 and x3 in either case.
                case 2:
                    if (TextUtils.isEmpty(orderdetaillist.get(position).getImageurl())){
                        ((CartIOrderContentHolder) holder).image_car_cart_order.setImageDrawable(context.getResources().getDrawable(R.drawable.shop_holder_image));
                    }else {
                        Glide.with(context).load(Constant.URL_IMAGE + orderdetaillist.get(position).getImageurl()).into(((CartIOrderContentHolder) holder).image_car_cart_order);
                    }
                    ((CartIOrderContentHolder) holder).tv_item_name_cart.setText(orderdetaillist.get(position).getGoodsname());
                    ((CartIOrderContentHolder) holder).tv_item_name_price_cart.setText("¥" + orderdetaillist.get(position).getPrice());
                    ((CartIOrderContentHolder) holder).text_cart_order_count.setText("x" + orderdetaillist.get(position).getQuantity());
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Follows the same type choice as binding, so every position indexes the list that bind
        // reads.
        if (type==1){
            return goodslist.size();
        }else if (type==2){
           return orderdetaillist.size();
        }else {
            return -1;
        }

    }

    /**
     * The constructor looks up only the image and the three text views, and the remaining fields
     * stay null unless assigned elsewhere.
     */
    public static class CartIOrderContentHolder extends RecyclerView.ViewHolder {

       ImageView image_car_cart_order;
       TextView tv_item_name_cart;
       TextView tv_item_name_price_cart;
       TextView text_cart_order_count;
        ImageView image_cart_item_select;
        LinearLayout line_search_result;
        ImageView image_jia_shop;

        public CartIOrderContentHolder(View itemView) {
            super(itemView);
            image_car_cart_order = (ImageView) itemView.findViewById(R.id.image_car_cart_order);
            tv_item_name_cart=itemView.findViewById(R.id.tv_item_name_cart);
            tv_item_name_price_cart=itemView.findViewById(R.id.tv_item_name_price_cart);
            text_cart_order_count=itemView.findViewById(R.id.text_cart_order_count);
        }




    }

    /**
     * Both listeners are replaced in one call, so setting one means passing the other again.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener, OnItemSelectClickListener onItemSelectClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.onItemSelectClickListener = onItemSelectClickListener;

    }
}
