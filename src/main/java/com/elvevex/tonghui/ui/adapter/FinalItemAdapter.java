/*
 * Shows a list of fee results as rows, each with a name and a formatted amount. The list given to
 * the constructor or to setData is held by reference and read on every bind. setData swaps in a
 * new list and redraws all rows through notifyDataSetChanged.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.RuleDetail;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Function 汽车金融的 append 的通用列表
 */

public class FinalItemAdapter extends RecyclerView.Adapter<FinalItemAdapter.ViewHolder> {

    /**
     * Groups thousands with commas, keeps at least one integer digit and at most two decimals, and
     * drops trailing zeros: 12345.678 prints as 12,345.68, 1000 as 1,000 and 0.5 as 0.5.
     */
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("###,###,##0.##");
    private List<RuleDetail.Rule.Result> resultList;
    private Context mContext;


    public FinalItemAdapter(Context mContext, List<RuleDetail.Rule.Result> resultList) {
        this.mContext = mContext;
        this.resultList = resultList;
    }

    public void setData(List<RuleDetail.Rule.Result> resultList) {
        this.resultList = resultList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Falls back to the parent's context when the constructor was given null; the inflater
        // below uses the parent's context either way.
        if (mContext == null)
            mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fina_dialog_content_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_fina_dia_cont_title.setText(resultList.get(position).getFeeName());
        holder.tv_fina_dia_cont_price.setText(DECIMAL_FORMAT.format(resultList.get(position).getFeeAmount()));
    }


    @Override
    public int getItemCount() {
        // Counts straight from the held list, so a list must be set before the RecyclerView asks
        // for items.
        return resultList.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_fina_dia_cont_title, tv_fina_dia_cont_price;

        ViewHolder(View view) {
            super(view);
            // Each holder looks up its two row views once and reuses them on every bind.
            tv_fina_dia_cont_title = (TextView) view.findViewById(R.id.tv_fina_dia_cont_title);
            tv_fina_dia_cont_price = (TextView) view.findViewById(R.id.tv_fina_dia_cont_price);
        }


    }

}
