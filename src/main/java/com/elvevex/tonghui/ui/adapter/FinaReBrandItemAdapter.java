/*
 * Shows hot financing car brands, one row per FinanceCarBean hot-list entry, with an image, a
 * title and the lowest monthly rent. Rows are inflated from fina_re_brand_item, and a tap on a
 * row's root layout reports its position to the listener given through setOnItemClickListener.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.FinanceCarBean;

import java.util.List;

public class FinaReBrandItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Kept as given and read on every bind and count, so it must be non-null.
     */
    private List<FinanceCarBean.HotlistBean> data;

    public FinaReBrandItemAdapter(Context context, List<FinanceCarBean.HotlistBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context != null) {
            return new FinaReBrandHolder(LayoutInflater.from(context).inflate(R.layout.fina_re_brand_item, parent, false));
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only holders of the row type this adapter creates are filled.
        if (holder instanceof FinaReBrandHolder) {
            FinaReBrandHolder reBrandHolder = (FinaReBrandHolder) holder;
            // linkurl is loaded as given, with no Constant.URL_IMAGE prefix, so it must be a full
            // address. An empty link clears the image view.
            if (!TextUtils.isEmpty(data.get(position).getLinkurl())) {
                Glide.with(context).load(data.get(position).getLinkurl()).into(reBrandHolder.im_brand);
            } else {
                // Clearing also cancels a load still running for this recycled view, so an earlier
                // row's image cannot appear here.
                Glide.with(context).clear(reBrandHolder.im_brand);
            }
            reBrandHolder.tv_name.setText(data.get(position).getTitle());
            // Each entry needs non-null object properties; a rentsort of 2999 shows "月租最低2999元".
            reBrandHolder.tv_name_price.setText("月租最低"+data.get(position).getObjectprops().getRentsort()+"元");
            // A new listener is set on each bind and reports the position captured then; the
            // listener is not null-checked, so it must be set before rows are tapped.
            reBrandHolder.line_root_finance_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Looks up the four row views once per inflated row.
     */
    public static class FinaReBrandHolder extends RecyclerView.ViewHolder {

        ImageView im_brand;
        TextView tv_name;
        TextView tv_name_price;
        LinearLayout line_root_finance_item;

        public FinaReBrandHolder(View itemView) {
            super(itemView);
            im_brand = (ImageView) itemView.findViewById(R.id.im_brand);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_name_price = (TextView) itemView.findViewById(R.id.tv_name_price);
            line_root_finance_item = (LinearLayout) itemView.findViewById(R.id.line_root_finance_item);
        }
    }
}
