/*
 * Lists transaction records with time, a combined type name, a signed amount and a type icon.
 * Binding branches on the record's order type. Type 1 shows the amount unchanged in gray, with an
 * icon chosen by the business type. Types 2 and 3 show the amount with a "+" prefix in red, with a
 * single fixed icon. Icons are loaded through Glide with animation turned off.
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
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.ConsListInfo;
import com.elvevex.tonghui.utils.StringUtil;

import java.util.List;

/**
 * 交易记录
 */

public class ConsXRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference; its size is the row count.
     */
    private List<ConsListInfo.DataBean> data;
    private Context context;


    public ConsXRecyclerAdapter(Context context, List<ConsListInfo.DataBean> data) {
        this.context = context;
        this.data = data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Consholder(LayoutInflater.from(context).inflate(R.layout.layout_cons_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row uses the layout_cons_item layout, so each holder can be cast without a type
        // check.
        Consholder vh = (Consholder) holder;
        vh.txtTime.setText(data.get(position).getOrdertime());
        // The name line joins the order-type name and the business-type name with a space.
        vh.txtName.setText(StringUtil.join(" ", data.get(position).getOrdertypenm(), data.get(position).getBusinesstypenm()));
        // For type 1 the amount is shown without any added sign; an empty amount falls back to
        // "-0.00".
        if (data.get(position).getOrdertype() == 1) {
            vh.txtPrice.setTextColor(context.getResources().getColor(R.color.gray_393d3f));
            if (TextUtils.isEmpty(data.get(position).getAmount())) {
                vh.txtPrice.setText("-0.00");
            } else {
                vh.txtPrice.setText(data.get(position).getAmount());
            }

            // Starts from a default icon. Business type "2", "5" or "6" replaces it with its own
            // icon, and any other value, or null, keeps the default.
            int img = R.drawable.icon_viplimo_rent_pick_2;
            if ("2".equals(data.get(position).getBusinesstype())) {
                img = R.drawable.icon_viplimo_rent_2;
            } else if ("5".equals(data.get(position).getBusinesstype())) {
                img = R.drawable.icon_viplimo_plane_in_2;
            } else if ("6".equals(data.get(position).getBusinesstype())) {
                img = R.drawable.icon_viplimo_plane_out_2;
            }
            // dontAnimate keeps Glide from fading in the icon when the row is bound again.
            Glide.with(context)
                    .load(img)
                    .dontAnimate()
                    .into(vh.imgType);

        } else if (data.get(position).getOrdertype() == 2 || data.get(position).getOrdertype() == 3) {
            // Types 2 and 3 share the red color and the "+" prefix, so an amount of "20.00" shows
            // "+20.00", and an empty amount shows "+0.00".
            vh.txtPrice.setTextColor(context.getResources().getColor(R.color.red_e24731));
            if (TextUtils.isEmpty(data.get(position).getAmount())) {
                vh.txtPrice.setText("+0.00");
            } else {
                vh.txtPrice.setText("+" + data.get(position).getAmount());
            }

            Glide.with(context)
                    .load(R.drawable.icon_viplimo_balance_top_2)
                    .dontAnimate()
                    .into(vh.imgType);


        }


    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Finds the icon, time, name and price views once per inflated row.
     */
    private static class Consholder extends RecyclerView.ViewHolder {
        ImageView imgType;
        TextView txtTime;
        TextView txtName;
        TextView txtPrice;

        private Consholder(View itemView) {
            super(itemView);
            imgType = itemView.findViewById(R.id.img_type);
            txtName = itemView.findViewById(R.id.cons_nm);
            txtTime = itemView.findViewById(R.id.cons_time);
            txtPrice = itemView.findViewById(R.id.cons_price);

        }
    }


}
