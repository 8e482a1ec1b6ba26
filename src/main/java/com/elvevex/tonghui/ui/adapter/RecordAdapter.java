/*
 * Shows a history grouped by period, where each row holds a period label and a nested list of that
 * period's entries drawn by a RecordDetailAdapter. The filtertype string, parsed with
 * StringUtil.toInt, picks the source. A value of 1 reads the TransConsInfo history and its
 * translist entries; a value of 2 reads the TransReturnInfo history and its repaylist entries.
 * filtertype is fixed at construction and is also handed to every nested adapter.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.TransConsInfo;
import com.elvevex.tonghui.model.entity.TransReturnInfo;
import com.elvevex.tonghui.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<TransConsInfo.DataBean.HislistBean> item;
    private List<TransReturnInfo.DataBean.HislistBean> repaylist;
    private OnItemClickListener onItemClickListener;
    private String filtertype;

    public RecordAdapter(Context context, List<TransConsInfo.DataBean.HislistBean> item, List<TransReturnInfo.DataBean.HislistBean> repaylist, String filtertype) {
        this.context = context;
        this.item = item;
        this.repaylist = repaylist;
        this.filtertype = filtertype;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context != null)
            return new RecordHolder(LayoutInflater.from(context).inflate(R.layout.record_xrc_item, parent, false));
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RecordHolder) {
            // Both holder lists are cleared first because a recycled holder still carries the
            // previous row's entries. Only the list for the active filter type is then refilled.
            // The nested adapter, built once over these same list objects, is told to redraw
            // instead of being replaced.
            if (StringUtil.toInt(filtertype) == 1) {
                ((RecordHolder) holder).translistBeans.clear();
                ((RecordHolder) holder).repaylistBeans.clear();
                ((RecordHolder) holder).text_record_time.setText(item.get(position).getPeriod());
                ((RecordHolder) holder).translistBeans.addAll(item.get(position).getTranslist());
            } else if (StringUtil.toInt(filtertype) == 2) {
                ((RecordHolder) holder).translistBeans.clear();
                ((RecordHolder) holder).repaylistBeans.clear();
                ((RecordHolder) holder).text_record_time.setText(repaylist.get(position).getPeriod());
                ((RecordHolder) holder).repaylistBeans.addAll(repaylist.get(position).getRepaylist());
            }
            ((RecordHolder) holder).adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the number of periods in the list chosen by filtertype: item for 1,
        // repaylist for 2.
        if (StringUtil.toInt(filtertype) == 1)
            return item.size();
        else if (StringUtil.toInt(filtertype) == 2)
            return repaylist.size();
        return -1;
    }

    /**
     * Inner rather than static so the holder can read the outer adapter's context and filtertype
     * when it builds its nested list.
     */
    public class RecordHolder extends RecyclerView.ViewHolder {
        TextView text_record_time;
        RecyclerView xrc_record_detail;
        RecordDetailAdapter adapter;
        /**
         * Owned by this holder and passed to its nested adapter; onBindViewHolder changes their
         * contents in place.
         */
        List<TransConsInfo.DataBean.HislistBean.TranslistBean> translistBeans = new ArrayList<>();
        List<TransReturnInfo.DataBean.HislistBean.RepaylistBean> repaylistBeans = new ArrayList<>();

        public RecordHolder(View view) {
            super(view);
            text_record_time = view.findViewById(R.id.text_record_time);
            xrc_record_detail = view.findViewById(R.id.xrc_record_detail);
            // Each row's nested RecyclerView gets its own LinearLayoutManager and
            // RecordDetailAdapter, created once per holder and reused across binds.
            xrc_record_detail.setLayoutManager(new LinearLayoutManager(context));
            if (adapter == null)
                adapter = new RecordDetailAdapter(context, translistBeans, repaylistBeans, filtertype);
            xrc_record_detail.setAdapter(adapter);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
