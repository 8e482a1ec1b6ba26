/*
 * Binds a RecyclerView of car series from CarBrandInfo.CarSeriesInfo objects, using the
 * brand_item_detail layout in two forms. Row 0 shows only the header block with the first series
 * name. Every later row shows the detail block, with the series image loaded through Glide and the
 * name highlighted in gold with a gold outline when getSeriesSelect is true. The adapter only
 * reads the selection state kept on the items, so the caller changes it there and refreshes the
 * adapter. Taps on the detail block go to the listener set through setOnItemClickListener.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.CarBrandInfo;

import java.util.List;

public class BrandDetailAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Series list held by reference; the entry at index 0 fills the header row.
     */
    private List<CarBrandInfo.CarSeriesInfo> items;

    public BrandDetailAdapter3(Context context, List<CarBrandInfo.CarSeriesInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context != null) {
            return new BrandDetailAdapter3.BrandDetailHolder(LayoutInflater.from(context).inflate(R.layout.brand_item_detail, parent, false));
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BrandDetailAdapter3.BrandDetailHolder) {
            // Header row hides the detail block and shows the header with the name from
            // items.get(0), which is this row's own entry.
            if (position == 0) {

                ((BrandDetailAdapter3.BrandDetailHolder) holder).line_brand_detail.setVisibility(View.GONE);
                ((BrandDetailAdapter3.BrandDetailHolder) holder).line_brand.setVisibility(View.VISIBLE);

                ((BrandDetailAdapter3.BrandDetailHolder) holder).tv_brand.setText(items.get(0).getSeriesNm());
            } else {
                // Detail rows load the series image and swap visibility back, so a holder recycled
                // from the header displays correctly.
                Glide.with(context).load(items.get(position).getSeriesImage()).into(((BrandDetailAdapter3.BrandDetailHolder) holder).image_so);
                ((BrandDetailAdapter3.BrandDetailHolder) holder).line_brand_detail.setVisibility(View.VISIBLE);
                ((BrandDetailAdapter3.BrandDetailHolder) holder).line_brand.setVisibility(View.GONE);
            }


            ((BrandDetailAdapter3.BrandDetailHolder) holder).text_brand_sec.setText(items.get(position).getSeriesNm());


            // Selected series get gold text and a gold outline, and others none; both branches
            // reset so a recycled row does not keep a highlight from another series.
            if (items.get(position).getSeriesSelect()) {
                ((BrandDetailAdapter3.BrandDetailHolder) holder).text_brand_sec.setTextColor(context.getResources().getColor(R.color.gold_cdb8));
                ((BrandDetailAdapter3.BrandDetailHolder) holder).line_brand_detail.setBackground(context.getResources().getDrawable(R.drawable.shape_corn_gold_line));
            } else {
                ((BrandDetailAdapter3.BrandDetailHolder) holder).line_brand_detail.setBackground(null);
                ((BrandDetailAdapter3.BrandDetailHolder) holder).text_brand_sec.setTextColor(context.getResources().getColor(R.color.gray_6e7376));

            }

            ((BrandDetailAdapter3.BrandDetailHolder) holder).line_brand_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the detail block is clickable, and it is gone on row 0, so taps come
                    // from rows 1 and up; a listener must be set beforehand.
                    onItemClickListener.onItemClick(((BrandDetailAdapter3.BrandDetailHolder) holder).line_brand_detail, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class BrandDetailHolder extends RecyclerView.ViewHolder {
        TextView tv_brand;
        TextView text_brand_sec;
        LinearLayout line_brand;
        LinearLayout line_brand_detail;
        ImageView image_so;


        /**
         * Views are looked up once per holder and then reused on every bind.
         */
        public BrandDetailHolder(@NonNull View itemView) {
            super(itemView);
            tv_brand = itemView.findViewById(R.id.tv_brand);
            text_brand_sec = itemView.findViewById(R.id.text_brand_sec);
            line_brand = itemView.findViewById(R.id.line_brand);
            line_brand_detail = itemView.findViewById(R.id.line_brand_detail);
            image_so = itemView.findViewById(R.id.image_so);
        }
    }

    private BrandDetailAdapter3.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(BrandDetailAdapter3.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback that receives the tapped detail block and its position.
     */
    public interface OnItemClickListener {

        void onItemClick(View itemView, int position);
    }
}
