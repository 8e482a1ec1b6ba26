/*
 * Lists company query results from QueryInfo.DataBean, one row per entry, showing each name.
 * Tapping a name reports that row's position to the registered listener, and the caller looks up
 * the entry in its own list. The result list is held by reference, so the caller must refresh the
 * adapter after changing it.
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
import com.elvevex.tonghui.model.entity.QueryInfo;

import java.util.List;

public class QueryCompanyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<QueryInfo.DataBean> resultBeans;
    private OnItemClickListener onItemClickListener;
    private int mode;

    public QueryCompanyAdapter(Context context, List<QueryInfo.DataBean> resultBeans) {
        this.context = context;
        this.resultBeans = resultBeans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context != null)
            return new QueryCompanyAdapterHolder(LayoutInflater.from(context).inflate(R.layout.query_com_item, parent, false));
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The click listener is attached to the name TextView rather than to itemView.
        if (holder instanceof QueryCompanyAdapterHolder) {
            ((QueryCompanyAdapterHolder) holder).tv_query_com_name.setText(resultBeans.get(position).getName());
            ((QueryCompanyAdapterHolder) holder).tv_query_com_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured when the row binds. setOnItemClickListener must be
                    // called before the first tap, because the listener is invoked directly.
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // resultBeans must be non-null; an empty list shows no rows.
        return resultBeans.size();
    }

    public static class QueryCompanyAdapterHolder extends RecyclerView.ViewHolder {
        TextView tv_query_com_name;

        public QueryCompanyAdapterHolder(View view) {
            super(view);
            tv_query_com_name = view.findViewById(R.id.tv_query_com_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
