/*
 * Feeds a brand index list from two parallel lists. arrayList holds each row's text under "Sortnm"
 * and its image source under "isImage", and mapSelect holds the matching "isSelect" flag at the
 * same index. getView reuses row views through a holder stored in the tag, colours the row by its
 * flag, then picks one of three layouts by position: name only, small text, or image with name.
 * Both lists must be at least the same length, since getCount reads only arrayList.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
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

public class BrandAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    private ArrayList<Map<String, String>> arrayList;

    /**
     * One map per row, read at key "isSelect". Each map needs that entry, because getView unboxes
     * the Boolean directly.
     */
    private List<Map<String, Boolean>> mapSelect;

    /*构造函数*/
    public BrandAdapter(Context context, ArrayList<Map<String, String>> arrayList, List<Map<String, Boolean>> mapSelect) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.arrayList = arrayList;
        this.mapSelect = mapSelect;
    }

    /*获取数据个数*/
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
        // The position serves as the id.
        return position;
    }

    public View getView(final int pos, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Only a new row is inflated and has its views looked up; a recycled row takes its holder
        // back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.brand_first_item, parent, false);
            holder = new ViewHolder();
            holder.brand_first_name = convertView.findViewById(R.id.brand_first_name);
            holder.brand_first_small = convertView.findViewById(R.id.brand_first_small);
            holder.image_brand_image = convertView.findViewById(R.id.image_brand_image);
            holder.line_brand_image_name = convertView.findViewById(R.id.line_brand_image_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the colours, so a recycled row never keeps the selection colour of the
        // row it held before.
        if (mapSelect.get(pos).get("isSelect")) {
            //选中绘制的是整行的颜色
            holder.line_brand_image_name.setBackgroundColor(context.getResources().getColor(R.color.white_color));
            holder.brand_first_name.setTextColor(context.getResources().getColor(R.color.red_bf00));
        } else {
            //未选中绘制的是整行的颜色
            holder.line_brand_image_name.setBackgroundColor(context.getResources().getColor(R.color.gray_f5));
            holder.brand_first_name.setTextColor(context.getResources().getColor(R.color.back_01));
        }
        // Row 0 shows only the name line, with the image and the small text hidden.
        if(pos == 0){
            holder.line_brand_image_name.setVisibility(View.VISIBLE);
            holder.brand_first_small.setVisibility(View.GONE);
            holder.image_brand_image.setVisibility(View.GONE);
            holder.brand_first_name.setText(arrayList.get(pos).get("Sortnm"));
        }else if(pos ==1 || StringFormat.setL(arrayList.get(pos).get("Sortnm")) && arrayList.get(pos).get("Sortnm").length()<2){
            holder.line_brand_image_name.setVisibility(View.GONE);
            holder.brand_first_small.setVisibility(View.VISIBLE);
            holder.brand_first_small.setText(arrayList.get(pos).get("Sortnm"));
        }else{
            holder.line_brand_image_name.setVisibility(View.VISIBLE);
            // Glide loads whatever the "isImage" entry holds, and the name is shown beside it.
            Glide.with(context).load(arrayList.get(pos).get("isImage")).into(holder.image_brand_image);
            holder.image_brand_image.setVisibility(View.VISIBLE);
            holder.brand_first_small.setVisibility(View.GONE);
            holder.brand_first_name.setText(arrayList.get(pos).get("Sortnm"));
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView brand_first_name, brand_first_small;
        ImageView image_brand_image;
        LinearLayout line_brand_image_name;
    }

}
