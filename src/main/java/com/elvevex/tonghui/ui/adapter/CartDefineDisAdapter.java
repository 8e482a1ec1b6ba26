/*
 * Shows the discount lines of an order detail, each a coupon name beside its total discount, in
 * item_cart_order_detail_dis rows. The first row's amount is shown as a plain price, and every
 * later row's amount gets a leading minus sign.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.CartOrderDetailInfo;

import java.util.List;

public class CartDefineDisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CartOrderDetailInfo.DataBean.OrdercouponlistBean> ordercouponlist;

    public interface OnItemClickListener {
        void onItemClick(TextView view, int position);
    }

    private OnItemClickListener onItemClickListener;


    public CartDefineDisAdapter(Context context, List<CartOrderDetailInfo.DataBean.OrdercouponlistBean> ordercouponlist) {
        this.context = context;
        this.ordercouponlist = ordercouponlist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // When a context is present, each row is inflated from the discount layout against the
        // parent without attaching it.
        if (context != null) {
            return new CartDefineDisHolder(LayoutInflater.from(context).inflate(R.layout.item_cart_order_detail_dis, parent, false));
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only holders built by this adapter are bound.
        if (holder instanceof CartDefineDisHolder) {
            ((CartDefineDisHolder) holder).tv_dis_define_cart_nm.setText(ordercouponlist.get(position).getCouponname());

            // Position 0 is shown without the minus sign: for a total discount of 20, row 0 reads
            // ¥20 and row 1 reads -¥20.
            if (position!=0){
               ((CartDefineDisHolder) holder).tv_dis_cart_detail_price.setText("-¥" + ordercouponlist.get(position).getTotaldiscount());
            }else {
                ((CartDefineDisHolder) holder).tv_dis_cart_detail_price.setText("¥" + ordercouponlist.get(position).getTotaldiscount());
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed to the constructor, and an empty list gives no rows.
        return ordercouponlist.size();
    }

    /**
     * Keeps the name and price views found once per row, so binding only sets their text.
     */
    public static class CartDefineDisHolder extends RecyclerView.ViewHolder {

        TextView tv_dis_define_cart_nm;
        TextView tv_dis_cart_detail_price;

        public CartDefineDisHolder(View itemView) {
            super(itemView);
            tv_dis_define_cart_nm = (TextView) itemView.findViewById(R.id.tv_dis_define_cart_nm);
            tv_dis_cart_detail_price = (TextView) itemView.findViewById(R.id.tv_dis_cart_detail_price);
        }


    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
