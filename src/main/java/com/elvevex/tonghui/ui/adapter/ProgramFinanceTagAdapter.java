/*
 * Shows a list of plain text tags, one row per string, each in the txt_tag view. The tag list may
 * be given at construction or later through setTags, and a null list yields an empty list.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;

import java.util.List;

public class ProgramFinanceTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> tags;

    public ProgramFinanceTagAdapter(Context context) {
        this(context, null);
    }

    public ProgramFinanceTagAdapter(Context context, List<String> tags) {
        this.context = context;
        this.tags = tags;
    }

    /**
     * Replaces the list reference and redraws every row; later changes to the passed list appear
     * only after another refresh.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context != null)
            return new ProgramFinanceTagHolder(LayoutInflater.from(context).inflate(R.layout.program_tag_item, parent, false));
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProgramFinanceTagHolder) {
            ((ProgramFinanceTagHolder) holder).tv.setText(tags.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Null tags count as zero rows, which is the state after the one-argument constructor.
        return tags != null ? tags.size() : 0;
    }

    private static class ProgramFinanceTagHolder extends RecyclerView.ViewHolder {
        TextView tv;

        private ProgramFinanceTagHolder(View view) {
            super(view);
            tv = view.findViewById(R.id.txt_tag);
        }
    }
}
