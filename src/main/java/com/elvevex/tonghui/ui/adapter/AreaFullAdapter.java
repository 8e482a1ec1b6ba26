/*
 * Lists area names from AreaFullInfo.DataBean entries, one row per entry, reusing the address_item
 * row layout with its text left-aligned. mapSelect, indexed the same way as items, gives the
 * selected area gold text and the rest dark gray. Tapping a row's text reports only the row
 * position to the listener set through setOnItemClickListener.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.AreaFullInfo;

import java.util.List;
import java.util.Map;

public class AreaFullAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<AreaFullInfo.DataBean> items;//地址数据
    /**
     * Must be as long as items or longer, with an "isSelect" Boolean in each map, because it is
     * indexed at every row position and unboxed.
     */
    private List<Map<String, Boolean>> mapSelect;//选中状态，用以高亮显示
    private OnItemClickListener onItemClickListener;


    public static class AreaFullHolder extends RecyclerView.ViewHolder {
        TextView text_add_item;

        public AreaFullHolder(View itemView) {
            super(itemView);

            text_add_item = itemView.findViewById(R.id.text_add_item);
            // Set once per holder, so every row built here is left-aligned.
            text_add_item.setGravity(Gravity.LEFT);//居左
        }
    }

    public AreaFullAdapter(Context context, List<AreaFullInfo.DataBean> items, List<Map<String, Boolean>> mapSelect) {
        this.context = context;
        this.items = items;
        this.mapSelect = mapSelect;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context != null) {
            return new AreaFullHolder(LayoutInflater.from(context).inflate(R.layout.address_item, parent, false));
        }
        // Null when no context was given.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AreaFullHolder) {
            ((AreaFullHolder) holder).text_add_item.setText(items.get(position).getAreaname());

            // Selected areas get gold text and all others dark gray; only the text color changes,
            // never the background.
            if (mapSelect.get(position).get("isSelect")) {
                ((AreaFullHolder) holder).text_add_item.setTextColor(context.getResources().getColor(R.color.gold_ccba));
            } else {
                ((AreaFullHolder) holder).text_add_item.setTextColor(context.getResources().getColor(R.color.gray_393d3f));
            }


            ((AreaFullHolder) holder).text_add_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the position captured at bind time is reported. The listener must be
                    // set before any tap.
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows items alone.
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
