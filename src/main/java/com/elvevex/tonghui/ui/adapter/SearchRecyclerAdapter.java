/*
 * Shows a list of strings, one per row, and reports the clicked row's position to a listener.
 * Binding sets the title and attaches a click handler to the row layout. The handler calls the
 * listener stored by setOnItemClickListener, so that setter must be called before any row is
 * clicked.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.utils.LogUtil;

import java.util.List;

public class SearchRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Held by reference; the row count and the titles both come from this list.
     */
    private List<String> items;

    public SearchRecyclerAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (null != context) {
            View view = LayoutInflater.from(context).inflate(R.layout.search_result_item, parent, false);

            return new SearchHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SearchHolder) {
            ((SearchHolder) holder).text_search_result_title.setText(items.get(position));
            ((SearchHolder) holder).line_search_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when the row was bound.
                    onItemClickListener.onItemClick(position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        LogUtil.e("11111", Integer.valueOf(items.size()));
        // Each string yields one row; an empty list shows nothing.
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only the title and the clickable row layout are looked up.
     */
    public static class SearchHolder extends RecyclerView.ViewHolder {
        TextView text_search_result_title, text_search_result_price;
        ImageView image_search_result;
        LinearLayout line_search_item;

        public SearchHolder(View view) {
            super(view);
            text_search_result_title = (TextView) view.findViewById(R.id.text_search_result_title);
            line_search_item = (LinearLayout) view.findViewById(R.id.line_search_item);
        }
    }
}
