/*
 * Binds a list of car-brand entries to rows of the xrc_select_brand layout, one row per entry, in
 * list order. Each row shows an optional group label, a logo loaded with Glide and the brand name.
 * A tap on a row passes that row's index to the listener set through setOnItemClickListener. The
 * listener must be set before any row can be tapped, because the click handler calls it without a
 * null check.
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
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.BrandInfo;

import java.util.List;

public class SelectBrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater layoutInflater;
    private Context context;
    private List<BrandInfo.DataBean.CarbrandsBean.SortlistBean> sortlistBeans;
    private int selecFirst = -1;
    private OnItemClickListener onItemClickListener;

    public SelectBrandAdapter(Context mAttachedActivity, List<BrandInfo.DataBean.CarbrandsBean.SortlistBean> sortlistBeans) {
        this.context = mAttachedActivity;
        this.sortlistBeans = sortlistBeans;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent so it gets the parent's layout params, but it is
        // not attached, because RecyclerView attaches rows itself.
        return new SelectBrandHolder(layoutInflater.inflate(R.layout.xrc_select_brand, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SelectBrandHolder) {
            // The group label is hidden when the sortby text contains "1" anywhere. Any other
            // value is shown as the label, so "A" shows "A" while "1" or "10" hides it.
            if (sortlistBeans.get(position).getSortby().contains("1")) {
                ((SelectBrandHolder) holder).tv_select_type.setVisibility(View.GONE);
            } else {
                ((SelectBrandHolder) holder).tv_select_type.setVisibility(View.VISIBLE);
                ((SelectBrandHolder) holder).tv_select_type.setText(sortlistBeans.get(position).getSortby());
            }

            // An empty logo skips loading and clears the image view. Otherwise the logo is loaded
            // from Constant.URL_IMAGE followed by the logo value.
            if (!TextUtils.isEmpty(sortlistBeans.get(position).getLogo())) {
                Glide.with(context).load(Constant.URL_IMAGE + sortlistBeans.get(position).getLogo()).into(((SelectBrandHolder) holder).image_select_brand);
            } else {
                // Clearing also cancels any load still pending for this view, so a rebound row
                // cannot end up showing a logo that belongs to an earlier entry.
                Glide.with(context).clear(((SelectBrandHolder) holder).image_select_brand);
            }

            ((SelectBrandHolder) holder).tv_select_brand_name.setText(sortlistBeans.get(position).getBrandnm());
            ((SelectBrandHolder) holder).line_select_brand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows map one-to-one onto sortlistBeans, so the captured position is also the
                    // list index the listener receives.
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // There is one row per entry, so an empty list shows nothing, and the list must not be
        // null.
        return sortlistBeans.size();
    }

    /**
     * 自定义选车品牌的ViewHolder
     */
    public class SelectBrandHolder extends RecyclerView.ViewHolder {
        TextView tv_select_type, tv_select_brand_name;
        ImageView image_select_brand;
        LinearLayout line_select_brand;

        /**
         * The four child views are looked up once, when the holder is created, so binding does not
         * repeat the findViewById calls.
         */
        public SelectBrandHolder(View itemView) {
            super(itemView);
            tv_select_type = (TextView) itemView.findViewById(R.id.tv_select_type);
            image_select_brand = (ImageView) itemView.findViewById(R.id.image_select_brand);
            tv_select_brand_name = (TextView) itemView.findViewById(R.id.tv_select_brand_name);
            line_select_brand = (LinearLayout) itemView.findViewById(R.id.line_select_brand);
        }
    }

    /**
     * 实现点击事件监听
     */

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the sortlistBeans index of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so a holder created for one position is only
        // ever reused for that same position.
        return position;
    }


}
