/*
 * Lists past bills, one row per bill, showing its period, status and amount. A tap on a row's
 * detail area reports that row's position to OnItemClickListener, so the caller can open the bill.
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
import com.elvevex.tonghui.model.entity.HistoryBillInfo;

import java.util.List;

public class HistoryBillAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    private OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * Held by reference from the constructor; the adapter keeps no copy.
     */
    private List<HistoryBillInfo.DataBean.billListBean> detaillist;

    public HistoryBillAdapter(Context context, List<HistoryBillInfo.DataBean.billListBean> detaillist) {
        this.context = context;
        this.detaillist = detaillist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context != null) {
            return  new RefundDetailHolder(LayoutInflater.from(context).inflate(R.layout.his_bill_item, parent, false));
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof RefundDetailHolder){
           RefundDetailHolder refundDetailHolder  = (RefundDetailHolder) holder;
            // Each hyphen in the period becomes 年 and 账单 is appended, so a period of the form
            // "x-y" is shown as "x年y账单".
            refundDetailHolder.bill_period.setText(detaillist.get(position).getPeriod().replace("-", "年") + "账单");
            refundDetailHolder.bill_status.setText(detaillist.get(position).getStatusnm());
            refundDetailHolder.tv_bill_count.setText(detaillist.get(position).getCredit());
            // A new listener replaces the previous one on each bind and reports the position this
            // row had when it was bound.
            refundDetailHolder.rela_into_bill_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows the list given to the constructor.
        return detaillist.size();
    }

    public static class RefundDetailHolder extends RecyclerView.ViewHolder {
        TextView bill_period,bill_status,tv_bill_count;
        RelativeLayout rela_into_bill_detail;
        public RefundDetailHolder(View itemView) {
            super(itemView);
            bill_period   =    itemView.findViewById(R.id.bill_period);
            bill_status   =    itemView.findViewById(R.id.bill_status);
            tv_bill_count   =    itemView.findViewById(R.id.tv_bill_count);
            rela_into_bill_detail   =    itemView.findViewById(R.id.rela_into_bill_detail);
        }
    }

    /**
     * Implemented by the hosting screen to handle a tap on a bill row; position indexes the list
     * given to the constructor.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
