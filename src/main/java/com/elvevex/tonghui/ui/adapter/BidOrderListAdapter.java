/*
 * Binds bid orders to rows that show a car image, a title, the guide price, a quote count, and a
 * price line and icon that depend on status. The constructor fixes the list and an int mode. Mode
 * 2 switches the count label and, for status 1, the price label to a second wording; any other
 * mode uses the bid wording. Each bind picks labels and a price field by the order's status code,
 * loads the image with Glide, and wires a row tap to the optional OnItemClickListener with the
 * bound position. The Context used for resources and Glide comes from the first parent seen in
 * onCreateViewHolder.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.BidOrderListInfo;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.StringFormat;

import java.util.List;

public class BidOrderListAdapter extends RecyclerView.Adapter<BidOrderListAdapter.ViewHolder> {
    private List<BidOrderListInfo.DataBean.OrderlistBean> orderlist;
    /**
     * Mode 2 selects the second set of count labels and, for status 1, shows the expected price.
     * Any other value uses the bid labels.
     */
    private int mode;
    /**
     * Set once from the parent in onCreateViewHolder and reused for every later Glide call and
     * resource lookup.
     */
    private Context mContext;

    public BidOrderListAdapter(List<BidOrderListInfo.DataBean.OrderlistBean> orderlist, int mode) {
        this.orderlist = orderlist;
        this.mode = mode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bid_order, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (holder != null) {
            String carlink = orderlist.get(position).getCarlink();
            // A non-empty carlink is appended to Constant.URL_IMAGE and falls back to the
            // placeholder if loading fails. A null or empty carlink shows the placeholder
            // directly, with no animation.
            if (!TextUtils.isEmpty(carlink)) {
                Glide.with(mContext)
                        .load(Constant.URL_IMAGE + carlink)
                        .error(R.drawable.imageholder)
                        .into(holder.im_bid_pho);
            } else {
                Glide.with(mContext)
                        .load(R.drawable.imageholder)
                        .dontAnimate()
                        .into(holder.im_bid_pho);
            }
            // Brand, series and type are joined with single spaces.
            holder.tv_bid_car_title.setText(orderlist.get(position).getBrandnm() + " " + orderlist.get(position).getSeriesnm() + " " + orderlist.get(position).getTypenm());
            // The guide price is converted with CommonUtil.convertToTenThousands and shown after a
            // fixed label with a ten-thousand unit suffix.
            holder.tv_bid_car_price.setText("商家指导价：" + CommonUtil.convertToTenThousands(orderlist.get(position).getRefprice()) + "万");
            int status = orderlist.get(position).getStatus();
            holder.tv_bid_order_status.setText(orderlist.get(position).getStatusnm());
            // Concatenating with an empty string turns the count into text before setText.
            holder.tv_bid_count.setText("" + orderlist.get(position).getQuotedcount());
            // Status 1 uses expected or best price; 10 uses bestprice; 20, 30 and 35 use
            // dealprice. Only 30 and 35 get the gray icon. Any other status clears the tip, price
            // and icon.
            switch (status) {
                case 1:
                    // In mode 2, status 1 shows the expected price with its own labels instead of
                    // the current lowest bid.
                    if (mode == 2) {
                        holder.tv_bid_count_tip.setText("帮砍人数");
                        holder.tv_bid_price_tip.setText("期望车价");
                        holder.tv_bid_price.setText(StringFormat.fmtMicrometers(orderlist.get(position).getExpectedprice()));
                    } else {
                        holder.tv_bid_count_tip.setText("已有出价");

                        /**
                         *截标时 没有任何出价，为空
                         */
                        if(orderlist.get(position).getBidscount()<=0){
                            // With no bids, both the tip and the price are set to empty. Setting
                            // them explicitly also clears text left over from a recycled row.
                            holder.tv_bid_price_tip.setText("");
                            holder.tv_bid_price.setText("");
                        }else{
                            holder.tv_bid_price_tip.setText("当前最低价:");
                            holder.tv_bid_price.setText(StringFormat.fmtMicrometers(orderlist.get(position).getBestprice()));
                        }


                    }
                    // Statuses 1, 10 and 20 all use the red icon.
                    holder.im_order_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.order_icon_red));
                    break;
                case 10:
                    // Status 10 shows bestprice under the chosen-price label; statuses 20, 30 and
                    // 35 use dealprice under the same label.
                    holder.tv_bid_price_tip.setText("选定价格");
                    holder.tv_bid_price.setText(StringFormat.fmtMicrometers(orderlist.get(position).getBestprice()));
                    if (mode == 2) {
                        holder.tv_bid_count_tip.setText("帮砍人数");
                    } else {
                        holder.tv_bid_count_tip.setText("已有出价");
                    }
                    holder.im_order_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.order_icon_red));
                    break;
                case 20:
                    holder.tv_bid_price_tip.setText("选定价格");
                    holder.tv_bid_price.setText(StringFormat.fmtMicrometers(orderlist.get(position).getDealprice()));
                    if (mode == 2) {
                        holder.tv_bid_count_tip.setText("帮砍人数");
                    } else {
                        holder.tv_bid_count_tip.setText("已有出价");
                    }
                    holder.im_order_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.order_icon_red));
                    break;
                case 30:
                case 35:
                    holder.tv_bid_price_tip.setText("选定价格");
                    holder.tv_bid_price.setText(StringFormat.fmtMicrometers(orderlist.get(position).getDealprice()));
                    if (mode == 2) {
                        holder.tv_bid_count_tip.setText("帮砍人数");
                    } else {
                        holder.tv_bid_count_tip.setText("已有出价");
                    }
                    holder.im_order_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.order_icon_gray));
                    break;
                // Unknown statuses blank the price and icon but leave the count tip as this holder
                // last showed it.
                default:
                    holder.tv_bid_price_tip.setText("");
                    holder.tv_bid_price.setText("");
                    holder.im_order_status.setImageDrawable(null);
                    break;
            }

            // A new listener on each bind captures that bind's position. The listener field is
            // read at tap time, so one set after binding still receives taps; until then, taps do
            // nothing.
            holder.rela_bid_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
                }
            });
        }
    }



    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null; its current size is read on every
        // call.
        return orderlist.size();
    }

    /**
     * Looks up every row view once, so binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_bid_car_title;
        TextView tv_bid_car_price;
        TextView tv_bid_count;
        TextView tv_bid_count_tip;
        TextView tv_bid_price_tip;
        TextView tv_bid_price;
        TextView tv_bid_order_status;
        ImageView im_bid_pho;
        ImageView im_order_status;
        RelativeLayout rela_bid_order;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_bid_car_title = itemView.findViewById(R.id.tv_bid_car_title);
            tv_bid_car_price = itemView.findViewById(R.id.tv_bid_car_price);
            tv_bid_count = itemView.findViewById(R.id.tv_bid_count);
            tv_bid_count_tip = itemView.findViewById(R.id.tv_bid_count_tip);
            tv_bid_price_tip = itemView.findViewById(R.id.tv_bid_price_tip);
            tv_bid_price = itemView.findViewById(R.id.tv_bid_price);
            tv_bid_order_status = itemView.findViewById(R.id.tv_bid_order_status);
            im_bid_pho = itemView.findViewById(R.id.im_bid_pho);
            im_order_status = itemView.findViewById(R.id.im_order_status);
            rela_bid_order = itemView.findViewById(R.id.rela_bid_order);
        }


    }

    /**
     * Receives the position of the tapped row, as captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int data);
    }

    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }

}
