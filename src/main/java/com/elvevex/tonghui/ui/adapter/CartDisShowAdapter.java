/*
 * Shows the payment lines of an order detail, each a payment type name beside its amount. It
 * reuses the same row layout and view ids as the discount list. Unlike that list, every amount
 * here carries a leading minus sign, so an amount of 50 reads -¥50 on any row.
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

public class CartDisShowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CartOrderDetailInfo.DataBean.OrderpaylistBean> orderpaylist ;

    public interface OnItemClickListener{
        void onItemClick(TextView view, int position);
    }
    private OnItemClickListener onItemClickListener;


    public CartDisShowAdapter(Context context, List<CartOrderDetailInfo.DataBean.OrderpaylistBean> orderpaylist) {
        this.context = context;
        this.orderpaylist = orderpaylist;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context != null ) {
            // When a context is present, the shared discount row layout is inflated against the
            // parent without attaching it.
            return new CartDisShowHolder(LayoutInflater.from(context).inflate(R.layout.item_cart_order_detail_dis, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Name and amount come straight from the entry at this position, and no row is treated
        // specially.
        if (holder instanceof CartDisShowHolder) {
            ((CartDisShowHolder) holder).tv_dis_define_cart_nm.setText(orderpaylist.get(position).getPaytypenm());
                ((CartDisShowHolder) holder).tv_dis_cart_detail_price.setText("-¥" + orderpaylist.get(position).getAmount());
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed to the constructor.
        return orderpaylist.size();
    }

    /**
     * Holds the name and amount views, found once by the same ids the discount holder uses.
     */
    public static class CartDisShowHolder extends RecyclerView.ViewHolder {

        TextView tv_dis_define_cart_nm;
        TextView tv_dis_cart_detail_price;

        public CartDisShowHolder(View itemView) {
            super(itemView);
            tv_dis_define_cart_nm = (TextView) itemView.findViewById(R.id.tv_dis_define_cart_nm);
            tv_dis_cart_detail_price = (TextView) itemView.findViewById(R.id.tv_dis_cart_detail_price);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
