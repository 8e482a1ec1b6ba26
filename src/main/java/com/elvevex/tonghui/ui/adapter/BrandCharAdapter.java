/*
 * Binds a RecyclerView of single text cells from a list of string maps, showing each map's
 * "hotCarTip" value and forwarding taps to a listener the caller supplies. Each bind attaches a
 * new click listener that reports the tapped TextView and the position captured at bind time.
 * setOnItemClickListener has to be called before any cell can be tapped, because onClick calls the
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

public class BrandCharAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<Map<String, String>> arrayListTip;


    /**
     * The list is kept by reference, so the caller can change it and then notify the adapter.
     */
    public BrandCharAdapter(Context context, ArrayList<Map<String, String>> arrayListTip) {
        this.context = context;
        this.arrayListTip = arrayListTip;
        LogUtil.e("111118",arrayListTip);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses the stored context; with a null context this returns null instead of a
        // holder.
        if (context != null) {
            return new BrandCharHolder(LayoutInflater.from(context).inflate(R.layout.select_brand_char, parent, false));
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BrandCharHolder) {

            ((BrandCharHolder) holder).tv_char.setText( arrayListTip.get(position).get("hotCarTip"));
            LogUtil.e("11111",arrayListTip.get(position).get("hotCarTip"));




            ((BrandCharHolder) holder).tv_char.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured when the cell was bound, not one re-read at
                    // click time.
                    onItemClickListener.onItemClick( ((BrandCharHolder) holder).tv_char, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return arrayListTip.size();
    }

    public static class BrandCharHolder extends RecyclerView.ViewHolder {
        TextView tv_char;


        public BrandCharHolder(@NonNull View itemView) {
            super(itemView);


            tv_char = itemView.findViewById(R.id.tv_char);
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
