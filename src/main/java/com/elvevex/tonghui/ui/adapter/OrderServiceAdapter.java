/*
 * Shows the line items of an order: each row holds the item name, its description and its amount
 * after a currency sign. The list comes from the constructor and is read by index in
 * onBindViewHolder. There is a single row type, created only when a context was supplied.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.OrderDetailsBeen;

import java.util.List;

public class OrderServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be non-null, since getItemCount and binding read it without a check.
     */
    private List<OrderDetailsBeen.Orderdetaillist> dataList;
    private OnItemClickListener onItemClickListener;
    private Context context;

    public OrderServiceAdapter(Context context, List<OrderDetailsBeen.Orderdetaillist> dataList) {
        this.context = context;
        this.dataList = dataList;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no context, no holder is inflated and null is returned.
        if (context != null) {
            return new OrderServiceHolder(LayoutInflater.from(context)
                    .inflate(R.layout.order_service_item, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The instanceof check guards the cast, so any other holder type is left unbound.
        if (holder instanceof OrderServiceAdapter.OrderServiceHolder) {
            OrderServiceAdapter.OrderServiceHolder orderServiceHolder = (OrderServiceAdapter.OrderServiceHolder) holder;
            orderServiceHolder.order_service_item_detail.setText(dataList.get(position).getDescription());
            orderServiceHolder.order_service_item_name.setText(dataList.get(position).getItemname());
            // Prefixes the amount with the ¥ sign, so an amount of 120 is shown as ¥120.
            orderServiceHolder.order_service_item_price.setText("\u00a5" + dataList.get(position).getAmount());
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Stores the listener for later use; the adapter itself does not call it.
     */
    public void setOnItemClickListener(OrderServiceAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //创建自定义接口
    public interface OnItemClickListener {
        void onItemClick(TextView view, int position);
    }

    public static class OrderServiceHolder extends RecyclerView.ViewHolder {
        TextView order_service_item_name;
        TextView order_service_item_detail;
        TextView order_service_item_price;

        /**
         * Looks up the three text views once so binding does not search the view tree again.
         */
        public OrderServiceHolder(View itemView) {
            super(itemView);
            order_service_item_name = itemView.findViewById(R.id.order_service_item_name);
            order_service_item_price = itemView.findViewById(R.id.order_service_item_price);
            order_service_item_detail = itemView.findViewById(R.id.order_service_item_detail);
        }
    }
}
