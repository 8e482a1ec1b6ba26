/*
 * Shows one of two transaction lists, chosen by the numeric value of filtertype: 1 reads the
 * consumption list and 2 reads the repayment list. getItemCount and onBindViewHolder apply the
 * same emptiness test and the same filtertype test, so the row count and the list read at each
 * position stay matched. When both lists are empty, a single placeholder row is counted and bound
 * to show the no-data text. Every row inflates the same layout, so viewType is never consulted.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.TransConsInfo;
import com.elvevex.tonghui.model.entity.TransReturnInfo;
import com.elvevex.tonghui.utils.StringUtil;

import java.util.List;

public class RecordDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Consumption entries, read only when filtertype is 1; the list is held by reference, so
     * changes made by the caller show after the adapter is notified.
     */
    private List<TransConsInfo.DataBean.HislistBean.TranslistBean> item;
    /**
     * Repayment entries, read only when filtertype is 2; held by reference like the consumption
     * list.
     */
    private List<TransReturnInfo.DataBean.HislistBean.RepaylistBean> repaylistBeans;

    private String filtertype;

    public RecordDetailAdapter(Context context, List<TransConsInfo.DataBean.HislistBean.TranslistBean> item, List<TransReturnInfo.DataBean.HislistBean.RepaylistBean> repaylistBeans, String filtertype) {
        this.context = context;
        this.item = item;
        this.repaylistBeans = repaylistBeans;
        this.filtertype = filtertype;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (null != context) {
            // Inflating against parent with attachToRoot false keeps the layout's own LayoutParams
            // while leaving attachment to the RecyclerView.
            View view = LayoutInflater.from(context).inflate(R.layout.record_list_item_detail, parent, false);
            return new RecordDetailHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RecordDetailHolder) {
            // Both lists empty means getItemCount returned 1, so position 0 is the placeholder
            // row. If only the unselected list has entries, the count for the selected list is 0
            // and no row is bound.
            if (item.size() <= 0 && repaylistBeans.size() <= 0) {
                ((RecordDetailHolder) holder).tv_no_data.setVisibility(View.VISIBLE);
                ((RecordDetailHolder) holder).rela_data.setVisibility(View.GONE);
            } else {
                ((RecordDetailHolder) holder).tv_no_data.setVisibility(View.GONE);
                ((RecordDetailHolder) holder).rela_data.setVisibility(View.VISIBLE);

                // The filtertype test picks which list the position indexes. Plus signs are
                // stripped from the amount, so "+12.50" displays as "12.50".
                if (StringUtil.toDouble(filtertype)==1) {
                    ((RecordDetailHolder) holder).text_record_title.setText(item.get(position).getSystemnm());
                    ((RecordDetailHolder) holder).text_record_count.setText((item.get(position).getAmount()).replace("+",""));
                    ((RecordDetailHolder) holder).text_record_time.setText(item.get(position).getTranstime());
                    ((RecordDetailHolder) holder).text_record_status.setText(item.get(position).getCloseflagnm());
                } else if (StringUtil.toDouble(filtertype)==2) {
                    ((RecordDetailHolder) holder).text_record_title.setText(repaylistBeans.get(position).getSystemnm());
                    ((RecordDetailHolder) holder).text_record_count.setText((repaylistBeans.get(position).getAmount()).replace("+",""));
                    ((RecordDetailHolder) holder).text_record_time.setText(repaylistBeans.get(position).getTranstime());
                    ((RecordDetailHolder) holder).text_record_status.setText(repaylistBeans.get(position).getCloseflagnm());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A count of 1 when both lists are empty gives onBindViewHolder a row on which to show the
        // no-data message.
        if (item.size() <= 0 && repaylistBeans.size() <= 0) {
            return 1;
        } else {
            // The count comes from the same list the bind step will read for filtertype 1 or 2.
            if (StringUtil.toDouble(filtertype)==1) {
                return item.size();
            } else if (StringUtil.toDouble(filtertype)==2) {
                return repaylistBeans.size();
            }
        }
        return -1;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Stores the callback that receives a row position.
     */
    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Looks up the row's text views and its two layouts once per holder, so that binding only sets
     * text and visibility.
     */
    public static class RecordDetailHolder extends RecyclerView.ViewHolder {
        TextView text_record_title, text_record_count, text_record_time, text_record_status,tv_no_data;
        RelativeLayout rela_record_item,rela_data;

        public RecordDetailHolder(View view) {
            super(view);
            text_record_title = (TextView) view.findViewById(R.id.text_record_title);
            text_record_count = (TextView) view.findViewById(R.id.text_record_count);
            text_record_time = (TextView) view.findViewById(R.id.text_record_time);
            text_record_status = (TextView) view.findViewById(R.id.text_record_status);
            tv_no_data = (TextView) view.findViewById(R.id.tv_no_data);
            rela_record_item = (RelativeLayout) view.findViewById(R.id.rela_record_item);
            rela_data = (RelativeLayout) view.findViewById(R.id.rela_data);
        }
    }
}
