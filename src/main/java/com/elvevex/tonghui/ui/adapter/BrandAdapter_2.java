/*
 * Supplies rows for a ListView-style widget from a list of string maps, styling each row from a
 * parallel list of selection flags that the caller owns. getView reuses rows through a holder
 * stored in the view tag. It then picks colors from the "isSelect" flag at the same position, and
 * picks one of three layouts by position and by the "Sortnm" text. Every bound position indexes
 * both lists, so the caller must keep them the same length.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.utils.StringFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BrandAdapter_2 extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Row data: each map is read for its "Sortnm" text and, on image rows, for an "isImage" value
     * that is handed to Glide.
     */
    private ArrayList<Map<String, String>> arrayList;
    /**
     * Selection flags parallel to arrayList; each map needs a non-null "isSelect" entry, because
     * getView unboxes it straight into an if.
     */
    private List<Map<String,Boolean>> mapSelect;


    @Override
    public int getCount() {
        return getSize();
    }

    private int getSize() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so an id follows the slot rather than the entry if the
        // caller reorders the list.
        return position;
    }

    /**
     * Both lists are kept by reference, so edits the caller makes appear after
     * notifyDataSetChanged without building a new adapter.
     */
    public BrandAdapter_2(Context context, ArrayList<Map<String, String>> arrayList,List<Map<String,Boolean>> mapSelect) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.arrayList = arrayList;
        this.mapSelect=mapSelect;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a fresh row is inflated and has its four views looked up; a recycled row already
        // carries its holder in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.brand_first_item_2, parent, false);
            holder = new ViewHolder();
            holder.brand_first_name = convertView.findViewById(R.id.brand_first_name);
            holder.brand_first_small = convertView.findViewById(R.id.brand_first_small);
            holder.line_brand_image_name = convertView.findViewById(R.id.line_brand_image_name);
            holder.image_brand_image = convertView.findViewById(R.id.image_brand_image);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Selected rows get a white background with gold name text, and others a gray background
        // with gray text; both branches set both properties so a recycled row never keeps the
        // previous row's look.
        if (mapSelect.get(position).get("isSelect")) {
            holder.line_brand_image_name.setBackgroundColor(context.getResources().getColor(R.color.white_color));
            holder.brand_first_name.setTextColor(context.getResources().getColor(R.color.gold_cdb8));
        } else {
            holder.line_brand_image_name.setBackgroundColor(context.getResources().getColor(R.color.gray_f7f7fb));
            holder.brand_first_name.setTextColor(context.getResources().getColor(R.color.gray_6e7376));


        }
        // Row 0 is a header: 16sp name text, with the image and the small label hidden.
        if (position==0){
            holder.brand_first_name.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            holder.line_brand_image_name.setVisibility(View.VISIBLE);
            holder.brand_first_small.setVisibility(View.GONE);
            holder.image_brand_image.setVisibility(View.GONE);

            holder.brand_first_name.setText(arrayList.get(position).get("Sortnm"));
        }else {
            // Every later row uses 14sp text and shows the image view.
            holder.brand_first_name.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            holder.image_brand_image.setVisibility(View.VISIBLE);
            // Row 1 always shows its "Sortnm" in the small label and hides the name block.
            if (position==1){
                holder.line_brand_image_name.setVisibility(View.GONE);
                holder.brand_first_small.setVisibility(View.VISIBLE);
                holder.brand_first_small.setText(arrayList.get(position).get("Sortnm"));

            }else {
                // From row 2 on, a text that StringFormat.setL accepts and that is shorter than
                // two characters, e.g. "A", is shown like row 1 as a small label; a longer one
                // such as "AB" shows the name block and loads the row's "isImage" value into the
                // image view.
                if (StringFormat.setL(arrayList.get(position).get("Sortnm"))&&arrayList.get(position).get("Sortnm").length()<2){
                    holder.line_brand_image_name.setVisibility(View.GONE);
                    holder.brand_first_small.setVisibility(View.VISIBLE);
                    holder.brand_first_small.setText(arrayList.get(position).get("Sortnm"));
                }else {
                    holder.line_brand_image_name.setVisibility(View.VISIBLE);
                    Glide.with(context).load(arrayList.get(position).get("isImage")).into(holder.image_brand_image);
                    holder.brand_first_small.setVisibility(View.GONE);
                    holder.brand_first_name.setText(arrayList.get(position).get("Sortnm"));
                }

            }

        }


        return convertView;

    }


    private static class ViewHolder {
        TextView brand_first_name;
        TextView brand_first_small;
        ImageView image_brand_image;
        LinearLayout line_brand_image_name;
    }


}
