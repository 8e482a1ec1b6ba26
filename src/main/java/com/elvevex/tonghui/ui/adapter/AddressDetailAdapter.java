/*
 * Lists stores, one row per map in items, showing the map's "storename", "address" and "dis"
 * values. mapSelect runs parallel to items by position and marks the highlighted store with gold
 * text and a gold-outlined background. Each row's container passes its view and position to the
 * listener set through setOnItemClickListener.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;

import java.util.List;
import java.util.Map;

public class AddressDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Each map is read by the keys "dis", "storename" and "address".
     */
    private List<Map<String, String>> items;//地址数据
    private OnItemClickListener onItemClickListener;
    /**
     * Must have at least as many entries as items, each holding an "isSelect" Boolean, because it
     * is read at every bound position and unboxed.
     */
    private List<Map<String, Boolean>> mapSelect;//选中状态，用以高亮显示


    public static class AddressDetailHolder extends RecyclerView.ViewHolder {
        RelativeLayout rela_address;
        TextView text_add_shop_item;//门店名字
        TextView text_add_detail_dis;//距离
        TextView text_add_detail_item;//门店地址

        public AddressDetailHolder(View itemView) {
            super(itemView);
            rela_address = itemView.findViewById(R.id.rela_address);
            text_add_shop_item = itemView.findViewById(R.id.text_add_shop_item);
            text_add_detail_dis = itemView.findViewById(R.id.text_add_detail_dis);
            text_add_detail_item = itemView.findViewById(R.id.text_add_detail_item);
        }
    }

    /**
     * Both lists are kept by reference, so changes made by the caller show on the next refresh.
     */
    public AddressDetailAdapter(Context context, List<Map<String, String>> items, List<Map<String, Boolean>> mapSelect) {
        this.context = context;
        this.items = items;
        this.mapSelect = mapSelect;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context != null) {
            return new AddressDetailHolder(LayoutInflater.from(context).inflate(R.layout.address_item_detail_2, parent, false));
        }
        // Returns null when no context was given, because rows can't be inflated without one.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Only AddressDetailHolder instances are bound; any other holder is left untouched.
        if (holder instanceof AddressDetailHolder) {
            // "dis" must be present, since isEmpty is called on it. When it is empty, the distance
            // view is cleared.
            if (!items.get(position).get("dis").isEmpty()) {
                ((AddressDetailHolder) holder).text_add_detail_dis.setText(items.get(position).get("dis"));
            } else {
                ((AddressDetailHolder) holder).text_add_detail_dis.setText("");
            }
            ((AddressDetailHolder) holder).text_add_shop_item.setText(items.get(position).get("storename"));
            ((AddressDetailHolder) holder).text_add_detail_item.setText(items.get(position).get("address"));

            ((AddressDetailHolder) holder).rela_address.setBackground(null);
            // The background is cleared just before this, so a recycled row that was highlighted
            // loses its outline. The selected branch then sets the gold outline and gold text; the
            // other sets gray text with no background.
            if (mapSelect.get(position).get("isSelect")) {
                ((AddressDetailHolder) holder).text_add_shop_item.setTextColor(context.getResources().getColor(R.color.gold_ccba));
                ((AddressDetailHolder) holder).rela_address.setBackground(context.getResources().getDrawable(R.drawable.shape_corn_gold_line));
            } else {
                ((AddressDetailHolder) holder).text_add_shop_item.setTextColor(context.getResources().getColor(R.color.gray_2d));
                ((AddressDetailHolder) holder).rela_address.setBackground(null);
            }

            ((AddressDetailHolder) holder).rela_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the row container and the position captured when this row was bound.
                    onItemClickListener.onItemClick(((AddressDetailHolder) holder).rela_address, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One row per map with no extra header row, so index n of items, of mapSelect and of the
        // rows all refer to the same store.
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
