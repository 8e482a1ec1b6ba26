/*
 * Lists bill detail entries, one per row in refund_list_item, with a header line on the first row
 * that reports how many entries there are. Each bind sets the entry's day, name and amount. The
 * header is switched on for position 0 and off for every other position. The list is held by
 * reference and also sets the row count.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.BillDetialInfo;

import java.util.List;

public class RefundDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private OnItemClickListener onItemClickListener;
    private List<BillDetialInfo.DataBean.DetaillistBean> detaillist;

    public RefundDetailAdapter(Context context, List<BillDetialInfo.DataBean.DetaillistBean> detaillist) {
        this.context = context;
        this.detaillist = detaillist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (null != context) {
            View view = LayoutInflater.from(context).inflate(R.layout.refund_list_item, parent, false);

            return new RefundDetailHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RefundDetailHolder) {
            ((RefundDetailHolder) holder).text_refund_time.setText(detaillist.get(position).getTransday());
            ((RefundDetailHolder) holder).text_refund_title.setText(detaillist.get(position).getSystemnm());
            ((RefundDetailHolder) holder).text_refund_count.setText(detaillist.get(position).getAmount());
            // The header is toggled both ways because a recycled holder that showed it at position
            // 0 may be rebound to a later row. With three entries, "本月账单明细共3笔" appears above row 0
            // only.
            if (position == 0) {
                ((RefundDetailHolder) holder).tv_bill_detail_title.setText("本月账单明细共" + detaillist.size() + "笔");
                ((RefundDetailHolder) holder).line_his_detail_month.setVisibility(View.VISIBLE);
            } else {
                ((RefundDetailHolder) holder).line_his_detail_month.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list would throw here, so the caller must pass a list, which may be empty.
        return detaillist.size();
    }

    public interface OnItemClickListener {
        void onItemClick(TextView textView, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Caches the three entry text views plus the header title and its container.
     */
    public static class RefundDetailHolder extends RecyclerView.ViewHolder {
        TextView text_refund_time, text_refund_count, text_refund_title, tv_bill_detail_title;
        LinearLayout line_his_detail_month;

        public RefundDetailHolder(View view) {
            super(view);
            text_refund_time = (TextView) view.findViewById(R.id.text_refund_time);
            text_refund_count = (TextView) view.findViewById(R.id.text_refund_count);
            text_refund_title = (TextView) view.findViewById(R.id.text_refund_title);
            tv_bill_detail_title = (TextView) view.findViewById(R.id.tv_bill_detail_title);
            line_his_detail_month = (LinearLayout) view.findViewById(R.id.line_his_detail_month);
        }
    }
}
