/*
 * Shows a block of recommended items as a horizontal list of cards, each with a top image, a name,
 * a type line and grade, price and count texts. init creates the adapter, sends a tapped card's
 * item to onHomeBlockSubItemClicked and sets up the RecyclerView. updateViewByData then passes the
 * block's item list to the adapter, which needs init to have run first. ItemRecommendHolder fills
 * a card from an item and takes the extra texts from the item's property map.
 */
package com.elvevex.tonghui.ui.view.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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

public final class HomeFriendRecommendtemView extends HomeBlockViewHolder {

    private ItemContentAdapter adapter;

    @BindView(R.id.rcv_items_re_blocks)
    RecyclerView rcvItems;

    public HomeFriendRecommendtemView(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        adapter = new ItemContentAdapter();
        // The lambda ignores holder and view; only the item is passed on.
        adapter.setOnItemClickListener((holder, view, item) -> onHomeBlockSubItemClicked(item));

        rcvItems.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rcvItems.setHasFixedSize(true);
        CustomItemDecoration customItemDecoration = new CustomItemDecoration(context, 0);
        customItemDecoration.setEdge(context.getResources().getDimensionPixelOffset(R.dimen.dp_10));
        // Inset here uses dp_15, wider than the dp_8 used by the finance and inquiry blocks.
        customItemDecoration.setInset(context.getResources().getDimensionPixelOffset(R.dimen.dp_15));
        rcvItems.addItemDecoration(customItemDecoration);
        rcvItems.setNestedScrollingEnabled(false);
        // Shares a view pool with the outer list when the base holder provides one.
        if (parentRecycledViewPool != null)
            rcvItems.setRecycledViewPool(parentRecycledViewPool);
        rcvItems.setAdapter(adapter);
    }

    @Override
    protected void updateViewByData() {
        super.updateViewByData();
        adapter.setData(data.getItemList());
    }

    private static final class ItemContentAdapter extends BaseRecyclerViewAdapter<HomePageGet2.HomePageBlockItem, ItemRecommendHolder> {

        @Override
        protected int getItemWidth(Context context) {
            // Two fifths of the screen width, multiplied before dividing: 1080 px gives 2160 / 5 =
            // 432.
            return CommonUtil.getScreenWidth(context) * 2 / 5;
        }

        @Override
        protected ItemRecommendHolder getViewHolder(Context context, View view, int viewType) {
            return new ItemRecommendHolder(context, view);
        }

        @Override
        protected int getItemLayoutResource(int viewType) {
            return R.layout.rec_content_block_recommend;
        }
    }

    static final class ItemRecommendHolder extends BaseRecyclerViewHolder<HomePageGet2.HomePageBlockItem> {

        @BindView(R.id.im_rec_content)
        ImageView imgTop;

        @BindView(R.id.tv_rec_content_name)
        TextView txtName;

        @BindView(R.id.tv_rec_content_type)
        TextView txtType;

        @BindView(R.id.tv_rec_content_grad)
        TextView txtGrade;

        @BindView(R.id.tv_rec_content_price)
        TextView txtPrice;

        @BindView(R.id.tv_rec_content_count)
        TextView txtCount;

        ItemRecommendHolder(Context context, View itemView) {
            super(context, itemView);
            // Taps anywhere on the card go through the base holder's clickProxy.
            itemView.setOnClickListener(clickProxy);
        }

        @Override
        public void bindData(HomePageGet2.HomePageBlockItem data, int position) {
            super.bindData(data, position);

            // Null and empty URLs both take the else branch, which cancels any Glide load started
            // for an earlier item and blanks the image so a recycled card shows nothing stale.
            if (!TextUtils.isEmpty(data.getLinkUrl())) {
                Glide.with(context)
                        .load(data.getLinkUrl())
                        .into(imgTop);
            } else {
                Glide.with(context).clear(imgTop);
                imgTop.setImageDrawable(null);
            }

            txtName.setText(data.getTitle());
            txtType.setText(data.getSubTitle());

            // Values are read by key and cast to String, so a non-String value throws
            // ClassCastException. When the map is null, grade, price and count are cleared.
            Map objectProperties = data.getObjectProps();
            if (objectProperties != null) {
                // The grade gets the fixed suffix even when stars is missing, so a card with a map
                // but no stars shows the suffix alone.
                txtGrade.setText(StringUtil.nullToEmpty((String) objectProperties.get("stars")) + "分");
                txtPrice.setText(StringUtil.nullToEmpty((String) objectProperties.get("pricedesc")));
                txtCount.setText(StringUtil.nullToEmpty((String) objectProperties.get("salesdesc")));
            } else {
                // Blanking is needed because holders are reused; skipping it would leave the
                // previous item's grade, price and count on screen.
                txtGrade.setText("");
                txtPrice.setText("");
                txtCount.setText("");
            }
        }
    }
}
