/*
 * Shows MaterialGet.Material entries in a RecyclerView through the shared base adapter, which asks
 * for a layout per view type and a holder per row. Every type inflates item_material.
 * MaterialItemView receives its four views from the generated binding class and fills them in
 * bindData. That covers the required marker, the title, a done or pending status in two greys, and
 * the arrow. Taps anywhere on the row go to clickProxy, which the holder inherits from its base
 * class.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.MaterialGet;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;

public class MaterialListAdapter extends BaseRecyclerViewAdapter<MaterialGet
        .Material, MaterialListAdapter.MaterialItemView> {

    @Override
    protected MaterialItemView getViewHolder(Context context, View itemView, int type) {
        return new MaterialItemView(context, itemView);
    }

    @Override
    protected int getItemLayoutResource(int type) {
        return R.layout.item_material;
    }

    /**
     * Its fields are package-visible so the generated binding class can assign them directly.
     */
    static class MaterialItemView extends BaseRecyclerViewHolder<MaterialGet.Material> {
        @BindView(R.id.txt_must_flag)
        TextView txtMustFlag;
        @BindView(R.id.txt_material_title)
        TextView txtName;
        @BindView(R.id.txt_material_status)
        TextView txtStatus;
        @BindView(R.id.img_arrow_right)
        ImageView imgArrowRight;

        MaterialItemView(Context context, View itemView) {
            super(context, itemView);
            itemView.setOnClickListener(clickProxy);
        }

        @Override
        public void bindData(MaterialGet.Material item, int position) {
            super.bindData(item, position);
            String typeName = item.getTypeName();
            int mustFlag = item.getMustFlag();
            // Only mustFlag 1 shows the marker. INVISIBLE rather than GONE keeps the marker's
            // space in the layout for every other value.
            if (mustFlag == 1){
                txtMustFlag.setVisibility(View.VISIBLE);
            }else {
                txtMustFlag.setVisibility(View.INVISIBLE);
            }
            txtName.setText(typeName);
            // Status 1 gives the done text in dark grey. Any other value, 0 or otherwise, gives
            // the pending text in lighter grey.
            txtStatus.setText(item.getStatus() == 1 ? context.getResources().getString(R.string
                    .supple_order_done) : context.getResources().getString(R.string
                    .supple_order_to));
            txtStatus.setTextColor(item.getStatus() == 1 ? context.getResources().getColor(R.color
                    .gray_393d3f) : context.getResources().getColor(R.color.gray_9ca2a6));
            // The arrow is hidden only when the item is not editable and also has no files (null
            // or empty list). For example, an editable item with no files still shows it, and so
            // does a read-only item with one file.
            imgArrowRight.setVisibility(!item.isEditable() && (item.getFileList() == null || item
                    .getFileList().isEmpty()) ? View.GONE : View.VISIBLE);

        }
    }
}
