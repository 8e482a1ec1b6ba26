/*
 * Lists bill entries, and the first row also carries a month header taken from the first map in
 * periodList. Each row inflates a layout that holds both a header block and the entry views. The
 * header is shown only at position 0 when periodList is non-empty and is hidden on every other
 * bind. The row count follows the entry list alone, so periodList supplies header text but adds no
 * rows.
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
import com.elvevex.tonghui.model.entity.RefundInfo;

import java.util.List;
import java.util.Map;

public class RefundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private OnItemClickListener onItemClickListener;
    private List<RefundInfo.DataBean.DetaillistBean> item;
    /**
     * Maps read by the keys "period" and "closebal"; only the first map is used.
     */
    private List<Map<String, String>> periodList;
    private int mode;

    public RefundAdapter(Context context, List<RefundInfo.DataBean.DetaillistBean> item, List<Map<String, String>> periodList) {
        this.context = context;
        this.item = item;
        this.periodList = periodList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (null != context) {
            // Every row uses this combined header-plus-entry layout.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_month_select_top, parent, false);

            return new RefundHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RefundHolder) {
            // Holders are recycled, so one that showed the header at position 0 may later be bound
            // elsewhere. The else branch hides the header again.
            if (periodList.size() > 0 && position == 0) {
                ((RefundHolder) holder).line_refund_head.setVisibility(View.VISIBLE);
                ((RefundHolder) holder).text_month_select.setText((periodList.get(0).get("period")).substring(5, (periodList.get(0).get("period")).length()) + "月账单");
                ((RefundHolder) holder).text_month_select_title.setText("本月账单明细共" + (item.size()) + "笔");
                ((RefundHolder) holder).text_month_select_count.setText(periodList.get(0).get("closebal"));
            } else {
                ((RefundHolder) holder).line_refund_head.setVisibility(View.GONE);
            }
            ((RefundHolder) holder).text_refund_time.setText(item.get(position).getTransday());
            ((RefundHolder) holder).text_refund_title.setText(item.get(position).getSystemnm());
            // The amount is shown as given, whether or not it contains a minus sign.
            if ((item.get(position).getAmount()).contains("-")) {
                ((RefundHolder) holder).text_refund_count.setText(item.get(position).getAmount());
            } else {
                ((RefundHolder) holder).text_refund_count.setText(item.get(position).getAmount());
            }
        }
    }

    @Override
    public int getItemCount() {
        // Only the entries decide the number of rows.
        return item.size();
    }

    public interface OnItemClickListener {
        void onItemClick(TextView textView, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Looks up the header views and the entry views from the combined layout once per holder.
     */
    public static class RefundHolder extends RecyclerView.ViewHolder {
        TextView text_month_select, text_month_select_title, text_month_select_count;
        LinearLayout line_select_month, line_refund_head;
        ImageView image_month_select;
        RecyclerView xrc_refund_detail;
        RefundDetailAdapter adapter;

        TextView text_refund_time, text_refund_count, text_refund_title;

        public RefundHolder(View view) {
            super(view);
            text_month_select = (TextView) view.findViewById(R.id.text_month_select);
            text_month_select_title = (TextView) view.findViewById(R.id.text_month_select_title);
            text_month_select_count = (TextView) view.findViewById(R.id.text_month_select_count);
            line_select_month = (LinearLayout) view.findViewById(R.id.line_select_month);
            image_month_select = (ImageView) view.findViewById(R.id.image_month_select);
            line_refund_head = (LinearLayout) view.findViewById(R.id.line_refund_head);
            text_refund_time = (TextView) view.findViewById(R.id.text_refund_time);
            text_refund_count = (TextView) view.findViewById(R.id.text_refund_count);
            text_refund_title = (TextView) view.findViewById(R.id.text_refund_title);
        }
    }
}
