/*
 * Lists district names as tappable rows, with one extra row at the top that always shows a fixed
 * label. Row n > 0 shows the district at items index n - 1. Row colors come either from the hot
 * flag, which paints every row red, or from mapSelect, a list of per-row "isSelect" flags indexed
 * by row position. Taps go to the listener registered through setOnItemClickListener, with the
 * row's text view and its row position.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.CarListInfo;

import java.util.List;
import java.util.Map;

public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CarListInfo.DataBean.StoresBean.DistrictlistBean> items;//地址数据
    /**
     * Indexed by row position, including the fixed top row, so its index 0 belongs to that row and
     * not to items index 0.
     */
    private List<Map<String, Boolean>> mapSelect;//选中状态，用以高亮显示
    private OnItemClickListener onItemClickListener;
    /**
     * When true, the selection flags are ignored and every row gets the same red background.
     */
    private boolean hot = false;

    public static class AddressHolder extends RecyclerView.ViewHolder {
        LinearLayout line_search_result;//搜索结果
        TextView text_add_item;
        ImageView image_search_result;

        public AddressHolder(View itemView) {
            super(itemView);

            text_add_item = itemView.findViewById(R.id.text_add_item);
        }
    }

    public AddressAdapter(Context context, List<CarListInfo.DataBean.StoresBean.DistrictlistBean> items, List<Map<String, Boolean>> mapSelect, boolean hot) {
        this.context = context;
        this.items = items;
        this.mapSelect = mapSelect;
        this.hot = hot;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context != null) {
            return new AddressHolder(LayoutInflater.from(context).inflate(R.layout.address_item, parent, false));
        }
        // Null is returned when no context was given, since a context is needed to inflate rows.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AddressHolder) {
            // Example: with three districts the list has four rows, and row 2 shows items.get(1).
            if (position == 0) {
                ((AddressHolder) holder).text_add_item.setText("附近门店");//默认
            } else {
                ((AddressHolder) holder).text_add_item.setText(items.get(position - 1).getDistrictnm());
            }

            if (hot) {
                ((AddressHolder) holder).text_add_item.setBackgroundColor(context.getResources().getColor(R.color.red_bf00));
            } else {
                // Rows at or beyond mapSelect.size() keep whatever colors the holder already has.
                if (position < mapSelect.size()) {
                    // The Boolean is unboxed, so each map read here must hold an "isSelect" entry.
                    // Selected rows get a white background and gold text; others get gray text on
                    // gray.
                    if (mapSelect.get(position).get("isSelect")) {
                        ((AddressHolder) holder).text_add_item.setBackgroundColor(context.getResources().getColor(R.color.white_color));
                        ((AddressHolder) holder).text_add_item.setTextColor(context.getResources().getColor(R.color.gold_ccba));
                    } else {
                        ((AddressHolder) holder).text_add_item.setBackgroundColor(context.getResources().getColor(R.color.gray_f7f7fb));
                        ((AddressHolder) holder).text_add_item.setTextColor(context.getResources().getColor(R.color.gray_6e7376));
                    }
                }
            }

            ((AddressHolder) holder).text_add_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time. The listener must be set before
                    // any row is tapped.
                    onItemClickListener.onItemClick(((AddressHolder) holder).text_add_item, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One more than items, for the fixed top row, so an empty list still yields one row.
        return items.size() + 1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(TextView textView, int position);
    }
}
