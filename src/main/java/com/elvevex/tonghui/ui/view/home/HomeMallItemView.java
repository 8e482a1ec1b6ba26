/*
 * Shows one home-page block as a horizontal row of mall-item cards. updateViewByData passes the
 * block's item list to ItemAdapter, which makes each card 21/50 of the screen width and binds it
 * through ItemHolder. Each card shows an image, a title, a type line and two price texts, and the
 * first price is drawn struck through. Card taps reach onHomeBlockSubItemClicked with the card's
 * adapter position.
 */
package com.elvevex.tonghui.ui.view.home;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.HomePageGet2;
import com.elvevex.tonghui.ui.adapter.BaseRecyclerViewAdapter;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.widget.CustomItemDecoration;

import java.util.Map;

/**
 * 首页的商城项目块视图
 */
public final class HomeMallItemView extends HomeBlockViewHolder {
    private ItemAdapter adapter;

    @BindView(R.id.src_mall_content)
    RecyclerView rcvItems;

    public HomeMallItemView(Context context, View root) {
        super(context, root);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The adapter and its click listener are set up before the RecyclerView is configured, and
        // the adapter is attached only at the end of init.
        adapter = new ItemAdapter();
        adapter.setOnItemClickListener((h, v, i) -> onHomeBlockSubItemClicked(i));
        rcvItems.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rcvItems.setHasFixedSize(true);
        CustomItemDecoration decoration = new CustomItemDecoration(context, LinearLayout.HORIZONTAL);
        decoration.setEdge(context.getResources().getDimensionPixelOffset(R.dimen.dp_10));
        // The inset between cards is dp_8 here, smaller than in the life-item row.
        decoration.setInset(context.getResources().getDimensionPixelOffset(R.dimen.dp_8));
        rcvItems.addItemDecoration(decoration);
        rcvItems.setNestedScrollingEnabled(false);
        // Shares recycled view holders with the other inner lists when the parent provides a pool.
        if (parentRecycledViewPool != null) {
            rcvItems.setRecycledViewPool(parentRecycledViewPool);
        }
        rcvItems.setAdapter(adapter);
    }

    @Override
    protected void updateViewByData() {
        super.updateViewByData();
        adapter.setData(data.getItemList());
    }

    private static final class ItemAdapter extends
            BaseRecyclerViewAdapter<HomePageGet2.HomePageBlockItem, ItemHolder> {

        @Override
        protected int getItemWidth(Context context) {
            // Example: on a 1080 px screen, 1080*21/50 = 22680/50 = 453 px per card.
            return CommonUtil.getScreenWidth(context) * 21 / 50;
        }

        @Override
        protected ItemHolder getViewHolder(Context context, View root, int i) {
            return new ItemHolder(context, root);
        }

        @Override
        protected int getItemLayoutResource(int viewType) {
            return R.layout.mall_home_content;
        }
    }

    static final class ItemHolder extends BaseRecyclerViewHolder<HomePageGet2.HomePageBlockItem> {
        @BindView(R.id.im_mall_home_content)
        ImageView imgTop;

        @BindView(R.id.tv_mall_home_name)
        TextView txtName;

        @BindView(R.id.tv_inquiry_home_type)
        TextView txtType;

        @BindView(R.id.tv_mall_home_price)
        TextView txtPrice;

        @BindView(R.id.tv_mall_home_q)
        TextView txtPrice2;

        public ItemHolder(Context context, View itemView) {
            super(context, itemView);
            // The strike-through flag is ORed into the paint's existing flags so the other flags
            // are kept. It is set once per holder, so it stays in place when the holder is reused.
            // txtPrice must already be bound when the base constructor returns.
            txtPrice.getPaint().setFlags(txtPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.setOnClickListener(clickProxy);
        }

        @Override
        public void bindData(HomePageGet2.HomePageBlockItem data, int position) {
            super.bindData(data, position);
            // An empty or null linkUrl takes the else branch.
            if (!TextUtils.isEmpty(data.getLinkUrl())) {
                Glide.with(context)
                        .load(data.getLinkUrl())
                        .into(imgTop);
            } else {
                // A pending load is cancelled before the image is blanked, so a recycled card
                // cannot show the previous item's picture.
                Glide.with(context).clear(imgTop);
                imgTop.setImageDrawable(null);
            }

            txtName.setText(data.getTitle());
            txtType.setText(data.getSubTitle());
            Map<String, String> props = data.getObjectProps();
            // When props is null, both price views are cleared. A missing key shows
            // as empty text.
            if (props != null) {
                // Reads the refpricedesc and pointdesc entries from the item's property map.
                txtPrice.setText(StringUtil.nullToEmpty(props.get("refpricedesc")));
                txtPrice2.setText(StringUtil.nullToEmpty(props.get("pointdesc")));
            } else {
                txtPrice.setText("");
                txtPrice2.setText("");
            }
        }
    }
}
