/*
 * Builds a price breakdown list: fee line items first, then coupon deductions, then a single
 * bottom row showing the total. The mode passed to the constructor picks the data source. Mode 1
 * reads the PriceInfo lists (items and orderdetailcouponlis), and mode 2 reads the
 * OrderDetailsBeen lists (orderdetaillistOrder and ordercouponlist). getItemCount, getItemViewType
 * and onBindViewHolder all share the same layout of positions, so the lists for the active mode
 * must be non-null and must not change size without a refresh. The total string is shown as given,
 * with a "¥" prefix.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.OrderDetailsBeen;
import com.elvevex.tonghui.model.entity.PriceInfo;

import java.util.List;

public class PriceDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * ITEM_TYPE_CONTENT marks line item and coupon rows; ITEM_TYPE_BOTTOM marks the one total row
     * after them.
     */
    public static final int ITEM_TYPE_CONTENT = 0;  //普通布局
    public static final int ITEM_TYPE_BOTTOM = 1;
    private Context context;
    private List<PriceInfo.DataBean.OrderdetaillistBean> items;
    private List<OrderDetailsBeen.Orderdetaillist> orderdetaillistOrder;
    private List<OrderDetailsBeen.OrdercouponlistBean> ordercouponlist;
    private List<PriceInfo.DataBean.OrdercouponlistBean> orderdetailcouponlis;
    private OnItemClickListener onItemClickListener;
    private int mode;
    /**
     * Number of total rows appended after the content rows. It starts at 1 and no method here
     * changes it, and getItemViewType produces a bottom row only while it is non-zero.
     */
    private int mBottomCount = 1;
    private String total = "";
    private String bond1 = "";
    private String bond2 = "";

    public PriceDetailAdapter(Context context, int mode, List<PriceInfo.DataBean.OrderdetaillistBean> items, String total,
                              List<OrderDetailsBeen.Orderdetaillist> orderdetaillistOrder, List<OrderDetailsBeen.OrdercouponlistBean> ordercouponlist,
                              List<PriceInfo.DataBean.OrdercouponlistBean> orderdetailcouponlis) {
        this.context = context;
        this.items = items;
        this.orderdetaillistOrder = orderdetaillistOrder;
        this.ordercouponlist = ordercouponlist;
        this.total = total;
        this.mode = mode;
        this.orderdetailcouponlis = orderdetailcouponlis;
    }


    @Override
    public int getItemViewType(int position) {
        if (mode == 1) {
            // The bottom row sits right after all content rows. Example in mode 1 with 3 line
            // items and 2 coupons: positions 0 to 4 are content rows and position 5 is the bottom
            // row.
            if (mBottomCount != 0 && position == items.size() + orderdetailcouponlis.size()) {
                return ITEM_TYPE_BOTTOM;
            } else {
                return ITEM_TYPE_CONTENT;
            }
        } else if (mode == 2) {
            // Same rule as mode 1, counted over the order detail lists.
            if (mBottomCount != 0 && position == orderdetaillistOrder.size() + ordercouponlist.size()) {
                return ITEM_TYPE_BOTTOM;
            } else {
                return ITEM_TYPE_CONTENT;
            }
        } else
            return -1;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type gets its own layout, and the holder class chosen here is what
        // onBindViewHolder tests with instanceof.
        if (context != null) {
            if (viewType == ITEM_TYPE_CONTENT)
                return new PriceDetailHolder(LayoutInflater.from(context).inflate(R.layout.car_price_detail_item, parent, false));
            else if (viewType == ITEM_TYPE_BOTTOM)
                return new PriceBottomholder(LayoutInflater.from(context).inflate(R.layout.car_price_detail_bottom, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PriceDetailHolder) {
            if (mode == 1) {
                // Positions below the line item count show fees; later positions index into the
                // coupon list by subtracting that count, so with 3 items, position 4 shows coupon
                // index 1. Coupon amounts get a "-¥" prefix so they read as deductions.
                if (position < items.size()) {
                    ((PriceDetailHolder) holder).tv_car_price_item_name.setText(items.get(position).getItemname());
                    ((PriceDetailHolder) holder).tv_car_price_item.setText("¥" + items.get(position).getAmount());
                } else {
                    ((PriceDetailHolder) holder).tv_car_price_item_name.setText(orderdetailcouponlis.get(position - items.size()).getCouponname());
                    ((PriceDetailHolder) holder).tv_car_price_item.setText("-¥" + orderdetailcouponlis.get(position - items.size()).getTotaldiscount());
                }
            } else if (mode == 2) {
                // Same split as mode 1: order detail items first, then coupons offset by the item
                // count.
                if (position < orderdetaillistOrder.size()) {
                    ((PriceDetailHolder) holder).tv_car_price_item_name.setText(orderdetaillistOrder.get(position).getItemname());
                    ((PriceDetailHolder) holder).tv_car_price_item.setText("¥" + orderdetaillistOrder.get(position).getAmount());
                } else {
                    ((PriceDetailHolder) holder).tv_car_price_item_name.setText(ordercouponlist.get(position - orderdetaillistOrder.size()).getCouponname());
                    ((PriceDetailHolder) holder).tv_car_price_item.setText("-¥" + ordercouponlist.get(position - orderdetaillistOrder.size()).getTotaldiscount());
                }
            }
        } else if (holder instanceof PriceBottomholder) {
            ((PriceBottomholder) holder).text_car_price_all.setText("¥" + total);
        }

    }

    @Override
    public int getItemCount() {
        // The count is line items plus coupons plus mBottomCount; in the example of 3 items and 2
        // coupons that gives 6.
        if (mode == 1)
            return items.size() + orderdetailcouponlis.size() + mBottomCount;
        else if (mode == 2)
            return orderdetaillistOrder.size() + ordercouponlist.size() + mBottomCount;
        else
            return -1;
    }

    public interface OnItemClickListener {
        void onItemClick(TextView textView, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public static class PriceDetailHolder extends RecyclerView.ViewHolder {
        /**
         * onBindViewHolder fills only the name and amount text views of this holder.
         */
        TextView tv_car_price_item_name, tv_car_price_item, text_car_detail_bottom_cash, text_car_detail_bottom_cash_name;
        RelativeLayout rela_car_price_item;
        LinearLayout line_car_price_item;

        public PriceDetailHolder(View view) {
            super(view);
            tv_car_price_item_name = view.findViewById(R.id.tv_car_price_item_name);
            tv_car_price_item = view.findViewById(R.id.tv_car_price_item);
            text_car_detail_bottom_cash = view.findViewById(R.id.text_car_detail_bottom_cash);
            text_car_detail_bottom_cash_name = view.findViewById(R.id.text_car_detail_bottom_cash_name);
            rela_car_price_item = view.findViewById(R.id.rela_car_price_item);
            line_car_price_item = view.findViewById(R.id.line_car_price_item);
        }
    }

    public static class PriceBottomholder extends RecyclerView.ViewHolder {
        TextView text_car_price_all;

        public PriceBottomholder(View view) {
            super(view);
            text_car_price_all = view.findViewById(R.id.text_car_price_all);
        }
    }
}
