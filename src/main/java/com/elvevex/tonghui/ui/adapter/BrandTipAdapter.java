/*
 * Binds a RecyclerView of brand tip cells from a list of string maps, putting each map's
 * "hotCarTip" value into the brand_tip_item layout's text view. Each bind attaches a new click
 * listener that reports that TextView and the position captured at bind time.
 * setOnItemClickListener has to be called before a cell is tapped, because onClick calls the
 * stored listener directly.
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
import com.elvevex.tonghui.utils.LogUtil;

import java.util.ArrayList;
import java.util.Map;

public class BrandTipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<Map<String, String>> arrayListTip;


    /**
     * The list is kept by reference, so the caller can change it and then notify the adapter.
     */
    public BrandTipAdapter(Context context, ArrayList<Map<String, String>> arrayListTip) {
        this.context = context;
        this.arrayListTip = arrayListTip;
        LogUtil.e("111118",arrayListTip);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null context leaves nothing to inflate with, so null is returned instead of a holder.
        if (context != null) {
            return new BrandTipHolder(LayoutInflater.from(context).inflate(R.layout.brand_tip_item, parent, false));
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BrandTipHolder) {

            ((BrandTipHolder) holder).text_add_item.setText( arrayListTip.get(position).get("hotCarTip"));
            LogUtil.e("11111",arrayListTip.get(position).get("hotCarTip"));




            ((BrandTipHolder) holder).text_add_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured at bind time, not one re-read when the tap
                    // happens.
                    onItemClickListener.onItemClick( ((BrandTipHolder) holder).text_add_item, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return arrayListTip.size();
    }

    public static class BrandTipHolder extends RecyclerView.ViewHolder {
        TextView text_add_item;


        public BrandTipHolder(@NonNull View itemView) {
            super(itemView);


            // The field is filled from the text_brand_tip_item id once per holder.
            text_add_item = itemView.findViewById(R.id.text_brand_tip_item);
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback that receives the tapped TextView and its bound position.
     */
    public interface OnItemClickListener {

        void onItemClick(TextView view, int position);
    }
}
