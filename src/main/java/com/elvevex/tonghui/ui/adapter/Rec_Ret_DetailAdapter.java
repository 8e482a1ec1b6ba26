/*
 * Lays out a return detail list whose first row is a header and whose other rows are content rows.
 * One layout (cons_return_item) holds both sections. Binding only toggles which section is visible
 * by position; the text fields are found in the holder but are not filled here. In mode 1 the list
 * has one more row than there are items, so the header does not take the place of an entry.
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

public class Rec_Ret_DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Map<String, String>> items;
    private OnItemClickListener onItemClickListener;
    private List<Map<String, Boolean>> mapSelect;
    private int mode;

    public Rec_Ret_DetailAdapter(Context context, List<Map<String, String>> items, int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context != null)
            return new Rec_Ret_DetailHolder(LayoutInflater.from(context).inflate(R.layout.cons_return_item, parent, false));
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof Rec_Ret_DetailHolder) {
            // Position 0 shows the top section and hides the content with GONE, so the content
            // takes no space; every other position does the reverse. Both branches set both views
            // because holders are recycled between positions.
            if (position == 0) {
                ((Rec_Ret_DetailHolder) holder).rela_return_item_top.setVisibility(View.VISIBLE);
                ((Rec_Ret_DetailHolder) holder).rela_return_detail_content.setVisibility(View.GONE);
            } else {
                ((Rec_Ret_DetailHolder) holder).rela_return_item_top.setVisibility(View.GONE);
                ((Rec_Ret_DetailHolder) holder).rela_return_detail_content.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // Example: 4 items in mode 1 give 5 rows, the header plus 4 content rows. Any other mode
        // gives 4 rows, and the first one is still shown as the header.
        if (mode == 1)
            return items.size() + 1;
        return items.size();
    }

    public static class Rec_Ret_DetailHolder extends RecyclerView.ViewHolder {
        RelativeLayout rela_return_item_top, rela_return_detail_content;
        TextView text_return_detail_status, text_return_detail_time, text_return_detail_count;

        public Rec_Ret_DetailHolder(View view) {
            super(view);
            rela_return_item_top = view.findViewById(R.id.rela_return_item_top);
            rela_return_detail_content = view.findViewById(R.id.rela_return_detail_content);
            text_return_detail_status = view.findViewById(R.id.text_return_detail_status);
            text_return_detail_time = view.findViewById(R.id.text_return_detail_time);
            text_return_detail_count = view.findViewById(R.id.text_return_detail_count);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(TextView textView, int position);
    }
}
