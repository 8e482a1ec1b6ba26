/*
 * Shows a brand list that can start with a recommendation header. When dataRe is non-empty,
 * adapter position 0 is a header built from finance_recommend_layout, with a ViewPager fed from
 * dataRe and a PagerIndicator, and every later position i shows sortlistBeans[i - 1]. When dataRe
 * is empty, positions map straight onto sortlistBeans. getItemCount, getItemViewType and
 * onBindViewHolder all test dataRe.size() > 0, so any change to the header rule has to be made in
 * all three. Row taps report the sortlistBeans index, not the adapter position.
 */
package com.elvevex.tonghui.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.FinanceBrandInfo;
import com.elvevex.tonghui.model.entity.FinanceCarBean;
import com.elvevex.tonghui.widget.PagerIndicator;

import java.util.List;

public class SelectBrandAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater layoutInflater;
    private AppCompatActivity context;
    private List<FinanceBrandInfo.DataBean.CarbrandsBean.SortlistBean> sortlistBeans;
    private OnItemClickListener onItemClickListener;
    /**
     * View type of the recommendation header, which is only ever at position 0.
     */
    private static final int ITEM_TYPE_RECOMMEND = 0x1;
    /**
     * View type of each brand row.
     */
    private static final int ITEM_TYPE_LIST = 0x2;

    public SelectBrandAdapter2(AppCompatActivity mAttachedActivity, List<FinanceBrandInfo.DataBean.CarbrandsBean.SortlistBean> sortlistBeans, List<FinanceCarBean> dataRe) {
        this.context = mAttachedActivity;
        this.sortlistBeans = sortlistBeans;
        layoutInflater = LayoutInflater.from(context);
        // dataRe is declared further down with the other fields. Every count and bind reads it, so
        // it must not be null.
        this.dataRe = dataRe;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType, which returns one of the two constants above.
        if (viewType == ITEM_TYPE_RECOMMEND) {
            return new RecommendSelectBrandHolder(layoutInflater.inflate(R.layout.finance_recommend_layout, parent, false));
        } else if (viewType == ITEM_TYPE_LIST) {
            return new SelectBrandHolder2(layoutInflater.inflate(R.layout.xrc_select_brand, parent, false));
        }
        // This is reached only for a view type other than the two constants, and getItemViewType
        // never produces one.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof SelectBrandHolder2) {
            // row 0 is the recommend header only when there are recommendations
            int position = dataRe.size() > 0 ? i - 1 : i;
            // For example, with recommendations present, adapter row 3 binds sortlistBeans.get(2).
            // The label rule matches the other adapter: a sortby value containing "1" hides the
            // label.
            if (sortlistBeans.get(position).getSortby().contains("1")) {
                ((SelectBrandHolder2) holder).tv_select_type.setVisibility(View.GONE);
            } else {
                ((SelectBrandHolder2) holder).tv_select_type.setVisibility(View.VISIBLE);
                ((SelectBrandHolder2) holder).tv_select_type.setText(sortlistBeans.get(position).getSortby());
            }

            // An empty logo clears the image and cancels any pending load. Otherwise the logo is
            // loaded from Constant.URL_IMAGE followed by the logo value.
            if (!TextUtils.isEmpty(sortlistBeans.get(position).getLogo())) {
                Glide.with(context).load(Constant.URL_IMAGE + sortlistBeans.get(position).getLogo()).into(((SelectBrandHolder2) holder).image_select_brand);
            } else {
                Glide.with(context).clear(((SelectBrandHolder2) holder).image_select_brand);
            }

            ((SelectBrandHolder2) holder).tv_select_brand_name.setText(sortlistBeans.get(position).getBrandnm());
            ((SelectBrandHolder2) holder).line_select_brand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position has already had the header offset removed, so the caller can index
                    // sortlistBeans with it directly.
                    onItemClickListener.onItemClick(position);
                }
            });
        } else if (holder instanceof RecommendSelectBrandHolder) {
            RecommendSelectBrandHolder recommendSelectBrandHolder = ((RecommendSelectBrandHolder) holder);
            // The header title is taken from the first recommendation only.
            recommendSelectBrandHolder.tv_title.setText(dataRe.get(0).getTitle());
            // The whole recommendation list is handed to the pager adapter on every bind of the
            // header.
            recommendSelectBrandHolder.finanReBrandAdapter.setList(dataRe, false);
            // The indicator adapter is set only when there is more than one page. With a single
            // recommendation, this bind leaves the indicator alone.
            if (dataRe.size() > 1) {
                // This padding is applied to the left and right of each indicator dot.
                final int indicatorPadding = context.getResources().getDimensionPixelOffset(R.dimen.dp_2);
                recommendSelectBrandHolder.pager_indicator_wel.setAdapter(new PagerIndicator.Adapter() {
                    @Override
                    public int getItemCount() {
                        // There is one dot for each recommendation page.
                        return dataRe.size();
                    }

                    @Override
                    public View onCreateView() {
                        // Each dot uses a selector drawable, so its look can change with the
                        // view's state.
                        ImageView imageView = new ImageView(context);
                        imageView.setImageResource(R.drawable.selector_page_indicator_gold);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageView.setPadding(indicatorPadding, 0, indicatorPadding, 0);
                        return imageView;
                    }
                });
            }

        }
    }

    public class RecommendSelectBrandHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        ViewPager viewpager_recommend;
        PagerIndicator pager_indicator_wel;
        FinanReBrandAdapter finanReBrandAdapter;

        public RecommendSelectBrandHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            viewpager_recommend = (ViewPager) itemView.findViewById(R.id.viewpager_recommend);
            pager_indicator_wel = (PagerIndicator) itemView.findViewById(R.id.pager_indicator_wel);

            // The pager adapter needs the activity's support fragment manager, which is why the
            // constructor requires an AppCompatActivity rather than a plain Context.
            finanReBrandAdapter = new FinanReBrandAdapter(context.getSupportFragmentManager());
            viewpager_recommend.setAdapter(finanReBrandAdapter);
            // The indicator follows the pager by listening to its page changes.
            viewpager_recommend.addOnPageChangeListener(pager_indicator_wel.getPageListener());
        }
    }

    @Override
    public int getItemCount() {
        // The header adds one row when recommendations exist. With 3 recommendations and 10
        // brands, the count is 11; with none, it is 10.
        int count = 0;
        if (dataRe.size() > 0) count = 1;
        return count + sortlistBeans.size();
    }

    private List<FinanceCarBean> dataRe;

    /**
     * 自定义选车品牌的ViewHolder
     */
    public class SelectBrandHolder2 extends RecyclerView.ViewHolder {
        TextView tv_select_type, tv_select_brand_name;
        ImageView image_select_brand;
        LinearLayout line_select_brand;

        public SelectBrandHolder2(View itemView) {
            super(itemView);
            tv_select_type = (TextView) itemView.findViewById(R.id.tv_select_type);
            image_select_brand = (ImageView) itemView.findViewById(R.id.image_select_brand);
            tv_select_brand_name = (TextView) itemView.findViewById(R.id.tv_select_brand_name);
            line_select_brand = (LinearLayout) itemView.findViewById(R.id.line_select_brand);
        }
    }

    /**
     * 实现点击事件监听
     */

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header only when recommendations exist; otherwise it is the first
        // brand row.
        if (position == 0 && dataRe.size() > 0)
            return ITEM_TYPE_RECOMMEND;
        return ITEM_TYPE_LIST;
    }


}
