/*
 * Shows one order per row through BaseXRecyclerViewAdapter, using the item_order_n layout for
 * every row. ButterKnife fills the ViewHolder's annotated fields through the matching binding
 * class. bindData writes the business name and status, colours the status by its code and resets
 * the two small marker icons. It then switches on the business type string to choose the type
 * icon, the time line, and which order fields go into the from and to rows.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.NOrderListInfo;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;
import com.elvevex.tonghui.utils.StringUtil;

public class NOrderListAdapter extends BaseXRecyclerViewAdapter<NOrderListInfo.DataBean.OrderlistBean, NOrderListAdapter.ViewHolder> {

    @Override
    protected ViewHolder getViewHolder(Context context, View view, int viewType) {
        return new NOrderListAdapter.ViewHolder(context, view);
    }

    @Override
    protected int getItemLayoutResource(int viewType) {
        // The viewType argument is ignored, so all rows share one layout.
        return R.layout.item_order_n;
    }

    static class ViewHolder extends BaseRecyclerViewHolder<NOrderListInfo.DataBean.OrderlistBean> {
        ViewHolder(Context context, View convertView) {
            super(context, convertView);
            // A tap anywhere on the row goes to clickProxy, which the base holder supplies.
            convertView.setOnClickListener(clickProxy);
        }

        @BindView(R.id.ll_n_odder_list)
        LinearLayout ll_n_odder_list;
        @BindView(R.id.tv_order_type)
        TextView tv_order_type;
        @BindView(R.id.text_n_order_time)
        TextView text_n_order_time;
        @BindView(R.id.text_n_order_status)
        TextView text_n_order_status;
        @BindView(R.id.text_n_order_add_from)
        TextView text_n_order_add_from;
        @BindView(R.id.text_n_order_add_to)
        TextView text_n_order_add_to;
        @BindView(R.id.image_order_type)
        ImageView image_order_type;
        @BindView(R.id.image_order_2)
        ImageView image_order_2;
        @BindView(R.id.image_order_3)
        ImageView image_order_3;

        @Override
        public void bindData(final NOrderListInfo.DataBean.OrderlistBean order, int position) {
            super.bindData(order, position);
            tv_order_type.setText(order.getBusinesstypenm());
            text_n_order_status.setText(order.getStatusnm());
            // Status codes of 50 and above are shown in gray and lower codes in gold. For example,
            // 50 gives gray and 49 gives gold.
            if (order.getStatus() >= 50) {
                text_n_order_status.setTextColor(context.getResources().getColor(R.color.gray_9ca2));
            } else {
                text_n_order_status.setTextColor(context.getResources().getColor(R.color.gold_ccba));
            }
            // Both markers are reset on every bind because holders are recycled and type "2" swaps
            // them. Without this reset, a row reused after a type-2 order would keep the clock
            // icon.
            image_order_2.setImageDrawable(context.getResources().getDrawable(R.drawable.round_green));
            image_order_3.setImageDrawable(context.getResources().getDrawable(R.drawable.round_yellow));
            // A null business type would throw NullPointerException in this string switch. Types
            // with no case here leave the icon, time and location views as the holder's previous
            // bind set them.
            switch (order.getBusinesstype()) {
                case "1":
                    image_order_type.setImageDrawable(context.getResources().getDrawable(R.drawable.order_list_car_icon));
                    // For type "1" a fixed label replaces the business name set above.
                    tv_order_type.setText("商务接送");
                    text_n_order_add_from.setText(order.getFromlocation());
                    text_n_order_add_to.setText(order.getTolocation());
                    // Date and time are joined with one space.
                    text_n_order_time.setText(order.getReservedate() + " " + order.getReservetime());
                    break;
                case "2":
                    image_order_type.setImageDrawable(context.getResources().getDrawable(R.drawable.order_re_car_icon));
                    text_n_order_time.setText(order.getReservedate() + " " + order.getReservetime());
                    // Type "2" puts the from location in the to row and uses the from row for the
                    // rental length.
                    text_n_order_add_to.setText(order.getFromlocation());
                    // A reservedays value that parses to 0.5 shows the half-day label. Any other
                    // value, such as 1 or 2, shows the one-day label.
                    if (StringUtil.toDouble(order.getReservedays()) == 0.5 ) {
                        text_n_order_add_from.setText("租期半天");
                    } else {
                        text_n_order_add_from.setText("租期一天");
                    }
                    // For this type the clock sits beside the rental-length row and the green
                    // marker beside the location.
                    image_order_2.setImageDrawable(context.getResources().getDrawable(R.drawable.time_icon));
                    image_order_3.setImageDrawable(context.getResources().getDrawable(R.drawable.round_green));
                    break;
                // Type 3 has no type icon, so the icon is cleared.
                case "3":
                    image_order_type.setImageDrawable(null);
                    text_n_order_time.setText(order.getReservedate() + " " + order.getReservetime());
                    // Type "3" uses the pickup and return fields instead of the from and to
                    // fields.
                    text_n_order_add_from.setText(order.getPickuplocation());
                    text_n_order_add_to.setText(order.getReturnlocation());
                    break;
                case "5":
                    image_order_type.setImageDrawable(context.getResources().getDrawable(R.drawable.order_list_plane_pick_icon));
                    text_n_order_time.setText(order.getReservedate() + " " + order.getReservetime());
                    // Builds the flight number, a space, then the airport with the terminal number
                    // appended directly, with no separator.
                    text_n_order_add_from.setText(order.getFlightno() + " " + order.getAirport() + order.getTerminalno());
                    text_n_order_add_to.setText(order.getTolocation());
                    break;
                case "6":
                    image_order_type.setImageDrawable(context.getResources().getDrawable(R.drawable.order_list_plane_icon));
                    text_n_order_time.setText(order.getReservedate() + " " + order.getReservetime());
                    // Type "6" reverses the type "1" layout: fromlocation goes in the to row and
                    // tolocation in the from row.
                    text_n_order_add_to.setText(order.getFromlocation());
                    text_n_order_add_from.setText(order.getTolocation());
                    break;
            }
        }
    }
}
