/*
 * Shows a list of typed place search entries, one row per TypedPoiInfo, with an icon picked from
 * its type, the place name as title and its address as description. The caller supplies the list
 * at construction and may register a listener through setOnItemClickListener. Tapping a row hands
 * that row's TypedPoiInfo to the listener.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.TypedPoiInfo;

import java.util.List;

public class PoiSearchAdapter2 extends RecyclerView.Adapter<PoiSearchAdapter2.ViewHolder> {
    private Context context;
    private List<TypedPoiInfo> list;
    /**
     * Read at click time, not at bind time, so it may be set or replaced after rows are already
     * shown; while it is null, taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public PoiSearchAdapter2(Context context, List<TypedPoiInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.map_place_suggest_item_2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final TypedPoiInfo data = list.get(position);
        // Type 1 gets the search result icon; any other type value, including 0 or unexpected
        // ones, falls back to the history icon.
        if (data.getType() == 1)
            holder.imgLocationType.setImageResource(R.drawable.icon_location_result);
        else
            holder.imgLocationType.setImageResource(R.drawable.icon_location_history);
        holder.txtLocationTitle.setText(data.getPoiInfo().getName());
        holder.txtLocationDesc.setText(data.getPoiInfo().getAddress());

        // A fresh listener is set on each bind so that a recycled row reports the item it now
        // shows, not the one it was first bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return list != null ? list.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgLocationType;
        TextView txtLocationTitle;
        TextView txtLocationDesc;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgLocationType = itemView.findViewById(R.id.img_location_type);
            txtLocationTitle = itemView.findViewById(R.id.txt_title);
            txtLocationDesc = itemView.findViewById(R.id.txt_desc);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(TypedPoiInfo info);
    }
}
