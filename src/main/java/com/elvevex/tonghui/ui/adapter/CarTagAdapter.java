/*
 * Shows a list of car tags, each as a text label, in one of three styles chosen once by the
 * constructor's itemType. That single value, not the per-item viewType, decides the layout, the
 * item width and height, and which holder class is built, so every item in one adapter looks the
 * same. Normal holders also mirror each tag's selected flag in the item's selected state and text
 * color, while deletable holders only show the name.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.CarListInfo;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;
import com.elvevex.tonghui.utils.CommonUtil;

public class CarTagAdapter extends BaseRecyclerViewAdapter<CarListInfo.Tag, CarTagAdapter.BaseCarTagHolder> {
    /**
     * Set once, and values other than the three listed fall into each switch's default branch, so
     * layout and holder treat them like the normal style.
     */
    private final int itemType;

    public interface ItemType {
        int ITEM_TYPE_NORMAL = 1;
        int ITEM_TYPE_THIN = 2;
        int ITEM_TYPE_DELETABLE = 3;
    }

    public CarTagAdapter(int itemType) {
        this.itemType = itemType;
    }

    @Override
    protected int getItemLayoutResource(int viewType) {
        int resourceId = 0;
        switch (itemType) {
            case ItemType.ITEM_TYPE_DELETABLE:
                resourceId = R.layout.item_car_tag_deletable;
                break;

            case ItemType.ITEM_TYPE_NORMAL:
            case ItemType.ITEM_TYPE_THIN:
            default:
                resourceId = R.layout.item_car_tag_normal;
                break;
        }
        return resourceId;
    }

    @Override
    protected int getItemWidth(Context context) {
        int w = 0;
        switch (itemType) {
            case ItemType.ITEM_TYPE_THIN:
                // Thin and deletable tags take 13/75 of the screen width: for a 750 px screen that
                // is 750 * 13 / 75 = 9750 / 75 = 130 px. Multiplying first keeps the integer
                // division from truncating 13 / 75 to zero.
                w = CommonUtil.getScreenWidth(context) * 13 / 75;
                break;

            case ItemType.ITEM_TYPE_DELETABLE:
                w = CommonUtil.getScreenWidth(context) * 13 / 75;
                break;

            default:
                // The normal style and any unknown type keep the width the base adapter gives.
                w = super.getItemWidth(context);
                break;
        }
        return w;
    }

    @Override
    protected int getItemHeight(Context context) {
        int h = 0;
        // Only the normal style gets dp_35, and thin, deletable and unknown types all get dp_30.
        switch (itemType) {
            case ItemType.ITEM_TYPE_NORMAL:
                h = context.getResources().getDimensionPixelOffset(R.dimen.dp_35);
                break;

            case ItemType.ITEM_TYPE_THIN:
                h = context.getResources().getDimensionPixelOffset(R.dimen.dp_30);
                break;

            default:
                h = context.getResources().getDimensionPixelOffset(R.dimen.dp_30);
                break;
        }
        return h;
    }

    @Override
    protected BaseCarTagHolder getViewHolder(Context context, View convertView, int viewType) {
        // Only the deletable type gets a holder that skips the selected styling, and every other
        // type, including unknown ones, gets the normal holder.
        switch (itemType) {
            case ItemType.ITEM_TYPE_DELETABLE:
                return new CarTagDeletableHolder(context, convertView);

            default:
                return new CarTagNormalHolder(context, convertView);

        }
    }

    private static class CarTagDeletableHolder extends BaseCarTagHolder {

        private CarTagDeletableHolder(Context c, View itemView) {
            super(c, itemView);
        }
    }

    private static class CarTagNormalHolder extends BaseCarTagHolder {

        private CarTagNormalHolder(Context c, View itemView) {
            super(c, itemView);
        }

        @Override
        public void bindData(CarListInfo.Tag item, int position) {
            super.bindData(item, position);
            // Both branches set the selected state and the color because holders are recycled, and
            // a view that showed a selected tag would otherwise keep its yellow text for an
            // unselected one.
            if (item.isSelected()) {
                itemView.setSelected(true);
                txtTagName.setTextColor(context.getResources().getColor(R.color.yellow_ccba85));
            } else {
                itemView.setSelected(false);
                txtTagName.setTextColor(context.getResources().getColor(R.color.gray_393d3f));
            }
        }
    }

    /**
     * Base of both holder styles: binds the tag name and hands item clicks on. txtTagName is the
     * field that CarTagAdapter$BaseCarTagHolder_ViewBinding sets and clears.
     */
    abstract static class BaseCarTagHolder extends BaseRecyclerViewHolder<CarListInfo.Tag> {
        @BindView(R.id.txt_tag_name)
        TextView txtTagName;

        private BaseCarTagHolder(Context c, View itemView) {
            super(c, itemView);
            // The whole item view is the click target, and clicks go to the inherited clickProxy
            // rather than being handled here.
            itemView.setOnClickListener(clickProxy);
        }

        @Override
        public void bindData(CarListInfo.Tag item, int position) {
            super.bindData(item, position);
            txtTagName.setText(item.getTagName());
        }
    }
}
