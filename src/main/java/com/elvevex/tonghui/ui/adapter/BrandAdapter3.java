/*
 * Backs a brand index list of CarBrandInfo objects, each carrying its own selection flag, name and
 * image. getView reuses row views through a holder stored in the tag. It first resets the small
 * text to the unselected look and makes it visible. Then it colours either the small text (row 0)
 * or the name line (other rows) by the selection flag. Finally, row 0 shows only the small text,
 * row 1 and short names use the small text, and other rows show the image with the name.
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
import com.elvevex.tonghui.model.entity.CarBrandInfo;
import com.elvevex.tonghui.utils.StringFormat;

import java.util.List;

public class BrandAdapter3 extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Must be non-null, since getCount reads its size directly.
     */
    private List<CarBrandInfo> arrayList;


    /*构造函数*/
    public BrandAdapter3(Context context, List<CarBrandInfo> arrayList) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.arrayList = arrayList;
    }

    /*获取数据个数*/
    @Override
    public int getCount() {
        // The count comes only from the list's current size, so changes to the list show after the
        // next refresh.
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
        return position;
    }

    public View getView(final int pos, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // New rows inflate brand_first_item_2 and cache their views in the tag; recycled rows
        // reuse that holder.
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


        // The small text is reset first, so a recycled row starts from the unselected look before
        // the selection branch runs.
        holder.brand_first_small.setBackgroundColor(context.getResources().getColor(R.color.gray_f7f7fb));
        holder.brand_first_small.setTextColor(context.getResources().getColor(R.color.gray_6e73));
        holder.brand_first_small.setVisibility(View.VISIBLE);

        // Row 0 is styled through the small text and every other row through the name line.
        // Selected rows get a white background with gold text; unselected rows get the grey pair.
        if (arrayList.get(pos).getBrandSelect()) {
            //选中绘制的是整行的颜色
            if(pos==0){
                holder.brand_first_small.setBackgroundColor(context.getResources().getColor(R.color.white_color));
                holder.brand_first_small.setTextColor(context.getResources().getColor(R.color.gold_cdb8));
            }else{
                holder.line_brand_image_name.setBackgroundColor(context.getResources().getColor(R.color.white_color));
                holder.brand_first_name.setTextColor(context.getResources().getColor(R.color.gold_cdb8));
            }
        } else {
            //未选中绘制的是整行的颜色
            if(pos==0){
                holder.brand_first_small.setBackgroundColor(context.getResources().getColor(R.color.gray_f7f7fb));
                holder.brand_first_small.setTextColor(context.getResources().getColor(R.color.gray_6e7376));
            }else{

                holder.line_brand_image_name.setBackgroundColor(context.getResources().getColor(R.color.gray_f7f7fb));
                holder.brand_first_name.setTextColor(context.getResources().getColor(R.color.gray_6e7376));
            }
        }


        // Row 0 hides the name line; its small text is still visible from the reset above.
        if (pos == 0) {
            holder.line_brand_image_name.setVisibility(View.GONE);
            holder.brand_first_small.setText(arrayList.get(pos).getBrandNm());
        } else {
            // The image view is made visible for every row after 0, before the layout branch below
            // is chosen.
            holder.image_brand_image.setVisibility(View.VISIBLE);
            // The parentheses make row 1 alone enough for the small text. Later rows use it only
            // when StringFormat.setL accepts the name and the name has fewer than two characters.
            // Example: an accepted one-character name gives small text; a four-character name
            // takes the image branch.
            if (pos == 1 || (StringFormat.setL(arrayList.get(pos).getBrandNm()) && arrayList.get(pos).getBrandNm().length() < 2)) {
                holder.line_brand_image_name.setVisibility(View.GONE);
                holder.brand_first_small.setVisibility(View.VISIBLE);
                holder.brand_first_small.setText(arrayList.get(pos).getBrandNm());
            } else {
                holder.line_brand_image_name.setVisibility(View.VISIBLE);
                // Rows shown with the name line load getBrandImage into the image view and hide
                // the small text.
                Glide.with(context).load(arrayList.get(pos).getBrandImage()).into(holder.image_brand_image);
                holder.brand_first_small.setVisibility(View.GONE);
                holder.brand_first_name.setText(arrayList.get(pos).getBrandNm());

            }

        }


        return convertView;
    }

    /**
     * Views cached per row and stored in that row's tag.
     */
    private static class ViewHolder {
        TextView brand_first_name;
        TextView brand_first_small;
        ImageView image_brand_image;
        LinearLayout line_brand_image_name;
    }

}
