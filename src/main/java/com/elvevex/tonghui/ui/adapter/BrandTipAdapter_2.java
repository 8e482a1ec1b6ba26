/*
 * Lists string maps as single-line text rows inflated from brand_tip_item, each showing the value
 * stored under the hotCarTip key. The caller's list is kept by reference, so the item count and
 * text follow its contents at bind time. Taps on every row except position 0 are sent from the
 * row's text view to the OnItemClickListener given to setOnItemClickListener, which has to be set
 * before such a tap happens.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.utils.LogUtil;

import java.util.ArrayList;
import java.util.Map;

public class BrandTipAdapter_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<Map<String, String>>  arrayListTip;

    public BrandTipAdapter_2(Context context, ArrayList<Map<String, String>>  arrayListTip){
        this.context = context;
        this.arrayListTip = arrayListTip;
        LogUtil.e("111118",arrayListTip);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {

        // Rows can only be inflated with the context passed to the constructor; without one, no
        // holder is made.
        if(context != null){
            return new BrandTipHolder(LayoutInflater.from(context).inflate(R.layout.brand_tip_item, viewGroup,false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof BrandTipHolder){
            BrandTipHolder brandTipHolder = (BrandTipHolder)holder;
            brandTipHolder.text_add_item.setText(arrayListTip.get(position).get("hotCarTip"));

            // 第一项不响应点击
            if(position != 0){

                brandTipHolder.text_add_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the text view and the position captured when this row was bound.
                        onItemClickListener.onItemClick(((BrandTipHolder)holder).text_add_item,position);
                    }
                });

            } else {
                brandTipHolder.text_add_item.setOnClickListener(null);
            }
        }


    }

    @Override
    public int getItemCount() {

        return arrayListTip.size();
    }

    //创建ViewHolder
    public static class BrandTipHolder extends RecyclerView.ViewHolder {

        TextView text_add_item;

        public BrandTipHolder(View inflate) {
            super(inflate);
            text_add_item = inflate.findViewById(R.id.text_brand_tip_item);

        }
    }

    /**
     * 添加条目点击
     */
    public interface OnItemClickListener{

        void onItemClick(TextView textView, int position);

    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
}
