/*
 * Shows a list of tag groups, each a title above a three-column grid of tags drawn by its own
 * CarTagAdapter. Each holder builds its inner adapter, grid and spacing once when it is created,
 * then reuses them as it is rebound to other groups. A click on any inner tag goes from the inner
 * adapter's item listener to the holder, then to the single outer listener set by
 * setInnerItemClickListener. That listener receives only the tag, not its group.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.CarListInfo;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;
import com.elvevex.tonghui.widget.CustomGridItemDecoration;

public class CarTagGroupAdapter extends BaseXRecyclerViewAdapter<CarListInfo.TagGroup, CarTagGroupAdapter.CarTagGroupHolder> {

    public interface OnCarTagGroupItemClickListener {
        void onCarTagGroupItemClick(CarListInfo.Tag tag);
    }


    private OnCarTagGroupItemClickListener innerItemClickListener;


    public CarTagGroupAdapter() {

    }


    @Override
    protected int getItemLayoutResource(int viewType) {
        return R.layout.item_car_tag_group;
    }

    @Override
    protected CarTagGroupHolder getViewHolder(Context context, View convertView, int viewType) {
        return new CarTagGroupHolder(context, convertView);
    }

    @Override
    public void onBindViewHolder(CarTagGroupHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Re-applied on every bind, so a listener set after holders exist reaches each holder only
        // when it is next bound.
        holder.setListener(innerItemClickListener);
    }


    public void setInnerItemClickListener(OnCarTagGroupItemClickListener listener) {
        this.innerItemClickListener = listener;
    }


    static class CarTagGroupHolder extends BaseRecyclerViewHolder<CarListInfo.TagGroup> {

        @BindView(R.id.txt_tag_group_name)
        TextView txtTagGroupName;
        @BindView(R.id.rcv_tag)
        RecyclerView rcvTag;
        private CarTagAdapter tagAdapter;

        private OnCarTagGroupItemClickListener listener;


        private CarTagGroupHolder(Context c, View itemView) {
            super(c, itemView);
            // Uses the normal style, so inner tags show their selected state and color.
            tagAdapter = new CarTagAdapter(CarTagAdapter.ItemType.ITEM_TYPE_NORMAL);
            tagAdapter.setOnItemClickListener((h, v, d) -> onTagItemClick(h, v, d));
            rcvTag.setLayoutManager(new GridLayoutManager(c, 3, RecyclerView.VERTICAL, false));
            rcvTag.setHasFixedSize(true);
            // Nested scrolling is turned off so the inner grid does not scroll on its own inside
            // the outer list.
            rcvTag.setNestedScrollingEnabled(false);
            CustomGridItemDecoration itemDecoration = new CustomGridItemDecoration(c, RecyclerView.VERTICAL);
            // Adds dp_10 of inset between tags through the custom grid decoration. The decoration
            // is added once here, so rebinding does not stack extra spacing.
            itemDecoration.setInset(c.getResources().getDimensionPixelOffset(R.dimen.dp_10));
            rcvTag.addItemDecoration(itemDecoration);
            rcvTag.setAdapter(tagAdapter);
        }

        @Override
        public void bindData(CarListInfo.TagGroup item, int position) {
            super.bindData(item, position);
            txtTagGroupName.setText(item.getGroupTitle());
            // Only the data is swapped when the holder shows a new group, and the adapter, layout
            // manager and decoration from construction stay in place.
            tagAdapter.setData(item.getItemList());
        }


        public void setListener(OnCarTagGroupItemClickListener listener) {
            this.listener = listener;
        }

        private void onTagItemClick(BaseRecyclerViewHolder holder, View view, CarListInfo.Tag tag) {
            // Tag clicks that arrive before a listener is set are dropped.
            if (null != listener) {
                listener.onCarTagGroupItemClick(tag);
            }
        }


    }
}
