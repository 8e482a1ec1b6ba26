/*
 * Specialises HomeListItemView's card list for brands by overriding its hooks: a five-column grid
 * instead of the horizontal list, a grid decoration with a 10 dp inset instead of the
 * edge-and-inset one, and the brand card's layout and holder. HomeListItemView.init calls these
 * hooks while it sets up rcvItems, and its updateViewByData hands the block's entries to the
 * adapter that makes the ItemHolder cards.
 */
package com.elvevex.tonghui.ui.view.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.HomePageGet2;
import com.elvevex.tonghui.widget.CustomGridItemDecoration;

/**
 * 首页选车卡片区块: grid of car brands, five to a row, each a logo over its name. Tapping a brand
 * opens what it links to, e.g. the brand's car list.
 */
public final class HomeBrandItemView extends HomeListItemView {
    private static final int SPAN_COUNT = 5;

    public HomeBrandItemView(Context context, View view) {
        super(context, view);
    }

    /**
     * This is called from init inside the super constructor, so it may use only static values such
     * as SPAN_COUNT, never instance fields of this class.
     */
    @Override
    RecyclerView.LayoutManager newLayoutManager(Context context) {
        return new GridLayoutManager(context, SPAN_COUNT);
    }

    @Override
    RecyclerView.ItemDecoration newItemDecoration(Context context) {
        CustomGridItemDecoration decoration = new CustomGridItemDecoration(context, RecyclerView.VERTICAL);
        decoration.setInset(context.getResources().getDimensionPixelOffset(R.dimen.dp_10));
        return decoration;
    }

    @Override
    int getItemLayoutResource() {
        return R.layout.item_home_brand;
    }

    @Override
    ItemHolder newItemHolder(Context context, View itemView) {
        return new ItemHolder(context, itemView);
    }

    static final class ItemHolder extends CardHolder {
        @BindView(R.id.img_brand_logo)
        ImageView imgLogo;
        @BindView(R.id.txt_brand_name)
        TextView txtName;

        ItemHolder(Context context, View itemView) {
            super(context, itemView);
        }

        @Override
        public void bindData(HomePageGet2.HomePageBlockItem data, int position) {
            super.bindData(data, position);
            // The logo comes from the entry's link url; an empty url clears the image, so a
            // recycled card shows no other brand's logo.
            showPicture(data.getLinkUrl(), imgLogo);
            txtName.setText(data.getTitle());
        }
    }
}
