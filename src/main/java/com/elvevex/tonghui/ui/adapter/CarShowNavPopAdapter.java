/*
 * Drives the rows of a drop-down sort menu from a list of string maps, with each row showing its
 * map's "content" text. A row whose "select" value equals "true" shows image_car_show and gold
 * text. Any other value, including a missing key, hides the image and uses gray text. Taps report
 * the row position to an OnItemClickListener, which must be set before any tap.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;

import java.util.List;
import java.util.Map;

/**
 * @功能描述： 下拉菜单
 */

public class CarShowNavPopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Each map needs a "content" key for the label and may hold "select" set to "true" for the
     * chosen entry.
     */
    private List<Map<String, String>> sortlist;

    public CarShowNavPopAdapter(Context context, List<Map<String, String>> sortlist) {
        this.context = context;
        this.sortlist = sortlist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context != null) {
            // Inflated unattached; RecyclerView adds it to the parent.
            return new CarShowNavPopHolder(LayoutInflater.from(context).inflate(R.layout.car_show_finan_nar_popitem, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CarShowNavPopHolder) {
            CarShowNavPopHolder viewHolder = (CarShowNavPopHolder) holder;
            viewHolder.tv_nav_pop_content.setText(sortlist.get(position).get("content"));
            // TextUtils.equals handles null, so a map without "select" counts as unselected.
            if (TextUtils.equals(sortlist.get(position).get("select"), "true")) {
                viewHolder.image_car_show.setVisibility(View.VISIBLE);
                viewHolder.tv_nav_pop_content.setTextColor(context.getResources().getColor(R.color.gold_ccba));
            } else {
                // Both branches set visibility and color because recycled holders keep the
                // previous row's state.
                viewHolder.image_car_show.setVisibility(View.GONE);
                viewHolder.tv_nav_pop_content.setTextColor(context.getResources().getColor(R.color.gray_393d3f));
            }

            // The position captured at bind time is passed on, and the caller decides what
            // selecting it means.
            viewHolder.rela_nav_pop_car_show_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One row per map. The list is held by reference, so changes to it need a notify call from
        // the owner.
        return sortlist.size();
    }

    private class CarShowNavPopHolder extends RecyclerView.ViewHolder {
        private TextView tv_nav_pop_content;
        private ImageView image_car_show;
        private RelativeLayout rela_nav_pop_car_show_item;

        private CarShowNavPopHolder(View view) {
            super(view);
            tv_nav_pop_content = view.findViewById(R.id.tv_nav_pop_content);
            image_car_show = view.findViewById(R.id.image_car_show);
            rela_nav_pop_car_show_item = view.findViewById(R.id.rela_nav_pop_car_show_item);
        }
    }

    /**
     * Called from row clicks without a null check.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
