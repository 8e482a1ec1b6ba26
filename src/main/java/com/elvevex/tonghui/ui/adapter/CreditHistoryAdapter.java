/*
 * Shows a point history list, with one row per entry giving its type name, time and amount, and
 * the amount colored by transaction type. The list reference passed to setData is kept as is, and
 * appendData and clearData change that same list in place before refreshing every row.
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
import com.elvevex.tonghui.model.entity.MyPointHistory;

import java.util.List;
import java.util.regex.Pattern;

public class CreditHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<MyPointHistory.PointHistory> historyList;

    public CreditHistoryAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_credit_history, parent, false);
        return new CreditHistoryItemView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((CreditHistoryItemView) holder).apply(context, historyList.get(position));
    }

    @Override
    public int getItemCount() {
        // Before any data is set the list is null, and the adapter then reports no rows.
        return historyList != null ? historyList.size() : 0;
    }

    public void setData(List<MyPointHistory.PointHistory> historyList) {
        // The caller's list is stored as is, so later appends and clears act on that same list.
        this.historyList = historyList;

        notifyDataSetChanged();
    }

    public void appendData(List<MyPointHistory.PointHistory> historyList) {
        if (this.historyList == null) {
            // The first append adopts the given list itself; later appends add into it, which also
            // changes the list the caller first passed.
            this.historyList = historyList;
        } else {
            this.historyList.addAll(historyList);
        }

        notifyDataSetChanged();
    }

    public void clearData() {
        if (historyList != null) {
            historyList.clear();

            notifyDataSetChanged();
        }
    }

    private static class CreditHistoryItemView extends RecyclerView.ViewHolder {

        /**
         * Strips a literal trailing .00, so 15.00 shows as 15 while 15.50 is left unchanged.
         */
        private static final Pattern PATTERN_TAIL_ZERO = Pattern.compile("\\.00$");

        private TextView txtPointName;
        private TextView txtPointTime;
        private TextView txtPointNum;

        private CreditHistoryItemView(View itemView) {
            super(itemView);

            txtPointName = itemView.findViewById(R.id.txt_point_name);
            txtPointTime = itemView.findViewById(R.id.txt_point_time);
            txtPointNum = itemView.findViewById(R.id.txt_point_num);
        }

        /**
         * Name and time are shown as given; only the amount text is rewritten before display.
         */
        private void apply(Context context, MyPointHistory.PointHistory pointHistory) {
            txtPointName.setText(pointHistory.getTransTypeName());
            txtPointTime.setText(pointHistory.getTransTime());
            txtPointNum.setText(PATTERN_TAIL_ZERO.matcher(pointHistory.getPoint()).replaceAll(""));

            // 根据操作类型设置对应的字体颜色
            if (1 == pointHistory.getTransType()) {
                // Type 1 uses red and type 2 uses gray; any other type keeps whatever color the
                // recycled view last had.
                txtPointNum.setTextColor(context.getResources().getColor(R.color.red_e24731));
            } else if (2 == pointHistory.getTransType()) {
                txtPointNum.setTextColor(context.getResources().getColor(R.color.gray_393d3f));
            }
        }
    }
}
