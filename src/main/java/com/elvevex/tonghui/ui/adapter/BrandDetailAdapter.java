/*
 * Binds a RecyclerView of brand rows from string maps plus a parallel list of selection flags,
 * reusing the address_item_detail layout with its address section hidden. Row 0 is a centered
 * header with a tag image. Later rows are vertically centered, load their "imageS" value into a
 * small image through Glide, and turn red when their "isSelect" flag is true. Taps on a row's
 * linear layout report that layout and the bound position to the listener given to
 * setOnItemClickListener. Both lists are held by reference and must stay the same length.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvevex.tonghui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BrandDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<Map<String, String>> items;
    /**
     * Selection flags parallel to items; each entry's "isSelect" must be non-null, because binding
     * unboxes it.
     */
    private List<Map<String, Boolean>> mapSelect;


    /**
     * Both lists are stored by reference, so the caller updates them in place and refreshes the
     * adapter.
     */
    public BrandDetailAdapter(Context context, ArrayList<Map<String, String>> items, List<Map<String, Boolean>> mapSelect) {

        this.context = context;
        this.items = items;
        this.mapSelect = mapSelect;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context != null) {
            return new BrandDetailHolder(LayoutInflater.from(context).inflate(R.layout.address_item_detail, parent, false));
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BrandDetailHolder) {
            ((BrandDetailHolder) holder).line_brand_detail.setVisibility(View.VISIBLE);
            ((BrandDetailHolder) holder).rela_address.setVisibility(View.GONE);
            // Header row: shows the first-tag image instead of a brand image and centers the text.
            if (position == 0) {
                ((BrandDetailHolder) holder).image_first_tag.setVisibility(View.VISIBLE);
                ((BrandDetailHolder) holder).image_so.setVisibility(View.GONE);

                ((BrandDetailHolder) holder).text_brand_sec.setText(items.get(position).get("Brandnm"));
                ((BrandDetailHolder) holder).text_brand_sec.setGravity(Gravity.CENTER);
                ((BrandDetailHolder) holder).text_brand_sec.setTextColor(context.getResources().getColor(R.color.back_01));
            } else {
                ((BrandDetailHolder) holder).text_brand_sec.setGravity(Gravity.CENTER_VERTICAL);
                ((BrandDetailHolder) holder).image_first_tag.setVisibility(View.GONE);
                ((BrandDetailHolder) holder).image_so.setVisibility(View.VISIBLE);
                Glide.with(context).load(items.get(position).get("imageS")).into(((BrandDetailHolder) holder).image_so);
                ((BrandDetailHolder) holder).text_brand_sec.setTextColor(context.getResources().getColor(R.color.back_01));

            }
            ((BrandDetailHolder) holder).text_brand_sec.setText(null);
            // The header never turns red even when its flag is set; for later rows, e.g. position
            // 3 with isSelect true, the text is red, and otherwise it uses the default dark color.
            if (mapSelect.get(position).get("isSelect")&&position!=0) {
                ((BrandDetailHolder) holder).text_brand_sec.setTextColor(context.getResources().getColor(R.color.red_bf00));
            } else {

                ((BrandDetailHolder) holder).text_brand_sec.setTextColor(context.getResources().getColor(R.color.back_01));

            }
            ((BrandDetailHolder) holder).text_brand_sec.setText(items.get(position).get("Brandnm"));

            ((BrandDetailHolder) holder).line_brand_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the row layout and the bind-time position; a listener must be set
                    // before any tap.
                    onItemClickListener.onItemClick( ((BrandDetailHolder) holder).line_brand_detail, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class BrandDetailHolder extends RecyclerView.ViewHolder {
        RelativeLayout rela_address;
        RelativeLayout rela_add_shop;
        TextView text_add_detail_dd;
        TextView text_brand_sec;
        LinearLayout line_brand_detail;
        ImageView image_first_tag;
        ImageView image_so;
        ImageView image_first_add_tag;


        /**
         * Views are looked up once per holder, so binding does no view-tree searches.
         */
        public BrandDetailHolder(@NonNull View itemView) {
            super(itemView);
            rela_address = itemView.findViewById(R.id.rela_address);
            rela_add_shop = itemView.findViewById(R.id.rela_add_shop);
            text_add_detail_dd = itemView.findViewById(R.id.text_add_detail_dd);
            text_brand_sec = itemView.findViewById(R.id.text_brand_sec);
            line_brand_detail = itemView.findViewById(R.id.line_brand_detail);
            image_first_tag = itemView.findViewById(R.id.image_first_tag);
            image_so = itemView.findViewById(R.id.image_so);
            image_first_add_tag = itemView.findViewById(R.id.image_first_add_tag);

        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback that receives the tapped row layout and its position.
     */
    public interface OnItemClickListener {

        void onItemClick(View itemView, int position);
    }

}
