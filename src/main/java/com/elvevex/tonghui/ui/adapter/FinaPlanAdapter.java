/*
 * Lists financing plans, one row per FinaceInfo rule entry, with the car image, brand, series and
 * model, guide price and monthly rent with its number of periods. Prices are shown with a yen sign
 * through a shared DecimalFormat. Row taps go through a ClickProxy and report the row position to
 * the listener set with setOnItemClickListener.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.FinaceInfo;
import com.elvevex.tonghui.utils.ClickProxy;

import java.text.DecimalFormat;
import java.util.List;

public class FinaPlanAdapter extends RecyclerView.Adapter<FinaPlanAdapter.ViewHolder> {

    /**
     * Groups thousands and keeps at most two fraction digits; e.g. 1234567.8 becomes
     * "1,234,567.8".
     */
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("###,###,##0.##");
    private List<FinaceInfo.DataBean.RulelistBean> rulelist;
    /**
     * May be null at construction; then it is taken from the first parent view group, since Glide
     * needs it in onBindViewHolder.
     */
    private Context mContext;

    public FinaPlanAdapter(Context mContext, List<FinaceInfo.DataBean.RulelistBean> list) {
        this.mContext = mContext;
        this.rulelist = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        // Inflation always uses the parent's context, whichever context was passed in.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xrc_fina_plan, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (holder != null) {
            FinaceInfo.DataBean.RulelistBean info = rulelist.get(position);
            // The car link is appended to Constant.URL_IMAGE with no check for an empty value.
            Glide.with(mContext).load(Constant.URL_IMAGE + info.getCarlink()).into(holder.im_fina_plan_image);
            holder.tv_fina_plan_brand.setText(info.getBrandnm());
            holder.tv_fina_plan_type.setText(info.getSeriesnm() + " " + info.getTypenm());
            holder.tv_fina_plan_price.setText("¥" + DECIMAL_FORMAT.format(info.getRefprice()));
            // A rent of 3456.5 over 36 periods shows "¥3,456.5 (36期)".
            holder.tv_fina_plan_period_price.setText("¥" + DECIMAL_FORMAT.format(info.getRent()) + " (" + info.getPeriods() + "期)");
            // A fresh listener, wrapped in ClickProxy, is attached on each bind and reports the
            // position captured at that bind; setOnItemClickListener must have been called first.
            holder.line_fina_plane.setOnClickListener(new ClickProxy(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position);
                }
            }));
        }
    }
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    @Override
    public int getItemCount() {
        // rulelist must be non-null; its size is the row count.
        return rulelist.size();
    }

    /**
     * Finds the row's views once when the row is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView im_fina_plan_image;
        TextView tv_fina_plan_brand;
        TextView tv_fina_plan_type;
        TextView tv_fina_plan_price;
        TextView tv_fina_plan_period_price;
        RelativeLayout line_fina_plane;
        public ViewHolder(View itemView) {
            super(itemView);
            im_fina_plan_image = (ImageView) itemView.findViewById(R.id.im_fina_plan_image);
            tv_fina_plan_brand = (TextView) itemView.findViewById(R.id.tv_fina_plan_brand);
            tv_fina_plan_price = (TextView) itemView.findViewById(R.id.tv_fina_plan_price);
            tv_fina_plan_type = (TextView) itemView.findViewById(R.id.tv_fina_plan_type);
            tv_fina_plan_period_price = (TextView) itemView.findViewById(R.id.tv_fina_plan_period_price);
            line_fina_plane=(RelativeLayout)itemView.findViewById(R.id.line_fina_plane);
        }
    }

}
