/*
 * Lists a product's parameters as simple title and value rows, taken from a list of
 * StoreGoodsList.Param. setData swaps in a list and redraws; clearData empties it in place.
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
import com.elvevex.tonghui.model.entity.StoreGoodsList;

import java.util.List;

public class GoodsParamListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference, so clearData empties the very list the caller passed to setData.
     */
    private List<StoreGoodsList.Param> data;

    public GoodsParamListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<StoreGoodsList.Param> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Does nothing if no list has been set yet.
     */
    public void clearData() {
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoodsParamHolder(LayoutInflater.from(context).inflate(R.layout.view_goods_param_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GoodsParamHolder holder1 = (GoodsParamHolder) holder;
        // Assumes the list still holds an element at position; it must only change through setData
        // or clearData, which notify the view.
        holder1.apply(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    private static class GoodsParamHolder extends RecyclerView.ViewHolder {

        private TextView txtTitle;
        private TextView txtValue;

        private GoodsParamHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtValue = itemView.findViewById(R.id.txt_value);
        }

        private void apply(StoreGoodsList.Param param) {
            txtTitle.setText(param.getTitle());
            txtValue.setText(param.getValue());
        }
    }
}
