/*
 * Binds a RecyclerView of brands from string maps using the brand_item_detail layout in two forms.
 * Row 0 shows only the header with its "Brandnm" text. Later rows show the detail block, with
 * their "imageS" value loaded through Glide and their name. A parallel list of flags is read by
 * position, and its "isSelect" entry gives rows after the header a gold outline and gold text.
 * Both lists are held by reference, must stay the same length, and are changed only by the caller;
 * taps go to the listener set through setOnItemClickListener.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BrandDetailAdapter_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<Map<String, String>> items;
    /**
     * Flags parallel to items; each "isSelect" value must be non-null, because binding unboxes it.
     */
    private List<Map<String, Boolean>> mapSelect;

    public BrandDetailAdapter_2(Context context, ArrayList<Map<String, String>> items, List<Map<String, Boolean>> mapSelect) {
        this.context = context;
        this.items = items;
        this.mapSelect = mapSelect;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context != null) {
            return new BrandDetailAdapter_2.BrandDetailHolder(LayoutInflater.from(context).inflate(R.layout.brand_item_detail, parent, false));
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BrandDetailAdapter_2.BrandDetailHolder) {
            // Header row: hides the detail block and shows the header text from the first map.
            if (position == 0) {

                ((BrandDetailAdapter_2.BrandDetailHolder) holder).line_brand_detail.setVisibility(View.GONE);
                ((BrandDetailAdapter_2.BrandDetailHolder) holder).line_brand.setVisibility(View.VISIBLE);

                ((BrandDetailAdapter_2.BrandDetailHolder) holder).tv_brand.setText(items.get(0).get("Brandnm"));
            } else {
                // Detail rows load the image and restore visibility, undoing a holder that was
                // last used for the header.
                Glide.with(context).load(items.get(position).get("imageS")).into(((BrandDetailAdapter_2.BrandDetailHolder) holder).image_so);
                ((BrandDetailAdapter_2.BrandDetailHolder) holder).line_brand_detail.setVisibility(View.VISIBLE);
                ((BrandDetailAdapter_2.BrandDetailHolder) holder).line_brand.setVisibility(View.GONE);
            }

            ((BrandDetailAdapter_2.BrandDetailHolder) holder).text_brand_sec.setText(items.get(position).get("Brandnm"));


            // Row 0 is excluded from highlighting: position 2 with isSelect true gets gold text
            // and the gold outline, while position 0 with isSelect true stays gray with no
            // outline.
            if (mapSelect.get(position).get("isSelect") && position != 0) {
                ((BrandDetailAdapter_2.BrandDetailHolder) holder).text_brand_sec.setTextColor(context.getResources().getColor(R.color.gold_cdb8));
                ((BrandDetailAdapter_2.BrandDetailHolder) holder).line_brand_detail.setBackground(context.getResources().getDrawable(R.drawable.shape_corn_gold_line));
            } else {
                ((BrandDetailAdapter_2.BrandDetailHolder) holder).line_brand_detail.setBackground(null);
                ((BrandDetailAdapter_2.BrandDetailHolder) holder).text_brand_sec.setTextColor(context.getResources().getColor(R.color.gray_6e7376));

            }

            ((BrandDetailAdapter_2.BrandDetailHolder) holder).line_brand_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the detail block and the bind-time position; the listener must be set
                    // before the first tap.
                    onItemClickListener.onItemClick(((BrandDetailAdapter_2.BrandDetailHolder) holder).line_brand_detail, position);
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
         * Views are looked up once per holder so binding only sets values.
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

    private BrandDetailAdapter_2.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(BrandDetailAdapter_2.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback that receives the tapped detail block and its position.
     */
    public interface OnItemClickListener {

        void onItemClick(View itemView, int position);
    }
}
