/*
 * Binds a RecyclerView of text cells from string maps and marks the entry whose "select" value is
 * "1" with a gold circle and white text, leaving the others plain gray. Each map's "hotCarTip"
 * fills two text views in the same cell. Taps report only the bound position to a listener that
 * must be set before the first tap. The adapter never writes "select", so moving the highlight
 * depends on the caller changing the maps and notifying the adapter.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;

import java.util.ArrayList;
import java.util.Map;

public class BrandCharAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<Map<String, String>> arrayListTip;
    private ArrayList<Map<String, String>> arrayList;


    /**
     * The list is held by reference; its size and contents drive every bind.
     */
    public BrandCharAdapter2(Context context, ArrayList<Map<String, String>> arrayListTip) {
        this.context = context;
        this.arrayListTip = arrayListTip;

        arrayList = arrayListTip;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context != null) {
            // With a null context no layout can be inflated, so null is returned instead of a
            // holder.
            return new BrandCharHolder(LayoutInflater.from(context).inflate(R.layout.select_brand_char_2, parent, false));
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BrandCharHolder) {

            ((BrandCharHolder) holder).tv_char.setText( arrayListTip.get(position).get("hotCarTip"));
            ((BrandCharHolder) holder).tv_img_char.setText( arrayListTip.get(position).get("hotCarTip"));


            // TextUtils.equals treats a missing "select" key as not selected rather than throwing;
            // both branches reset the background and text color so a recycled cell drops an old
            // highlight.
            if (TextUtils.equals(arrayListTip.get(position).get("select"),"1")){
                ((BrandCharHolder)holder).tv_char.setBackground(context.getResources().getDrawable(R.drawable.shape_circle_gold));
                ((BrandCharHolder)holder).tv_char.setTextColor(context.getResources().getColor(R.color.white));

            }else {
                ((BrandCharHolder)holder).tv_char.setBackground(null);
                ((BrandCharHolder)holder).tv_char.setTextColor(context.getResources().getColor(R.color.gray_6e7376));
            }

            ((BrandCharHolder) holder).tv_char.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the position captured at bind time is passed on, not the tapped view.
                    onItemClickListener.onItemClick( position);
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
        TextView tv_img_char;


        public BrandCharHolder(@NonNull View itemView) {
            super(itemView);


            tv_char = itemView.findViewById(R.id.tv_char);
            tv_img_char = itemView.findViewById(R.id.tv_img_char);
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback that receives just the tapped position.
     */
    public interface OnItemClickListener {

        void onItemClick( int position);
    }
}
