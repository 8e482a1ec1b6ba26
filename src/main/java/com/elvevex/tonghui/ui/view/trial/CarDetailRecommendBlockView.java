/*
 * Shows the car's recommended cars as a horizontal scrolling list inside the car detail page. init
 * configures the RecyclerView and attaches a RecommendAdapter whose item clicks go to
 * onCarDetailBlockClickListener together with the current car data. updateViewByData hands the
 * recommend list from data to the adapter on each update. RecommendHolder renders one recommended
 * car, and RecommendAdapter creates those holders and sets each item to 21/50 of the screen width.
 */
package com.elvevex.tonghui.ui.view.trial;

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
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.CarDetailsBeen;
import com.elvevex.tonghui.ui.adapter.BaseRecyclerViewAdapter;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.widget.CustomItemDecoration;

import java.util.List;

public class CarDetailRecommendBlockView extends CarDetailBlockViewHolder {
    @BindView(R.id.rcv_recommend_content)
    RecyclerView rcvRecommend;
    private RecommendAdapter adapter;

    public CarDetailRecommendBlockView(Context context, View view1) {
        super(context, view1);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Horizontal and not reversed, so the first recommendation sits at the left edge.
        rcvRecommend.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // RecyclerViews given the same pool can reuse each other's recycled item views.
        rcvRecommend.setRecycledViewPool(parentRecycledViewPool);
        // Declares that adapter changes never resize the RecyclerView itself, so updates can skip
        // relayout of the list's own bounds.
        rcvRecommend.setHasFixedSize(true);
        // Keeps the horizontal list from dispatching nested scroll events to its parent.
        rcvRecommend.setNestedScrollingEnabled(false);
        CustomItemDecoration decoration = new CustomItemDecoration(context, RecyclerView.HORIZONTAL);
        decoration.setEdge(context.getResources().getDimensionPixelOffset(R.dimen.dp_10));
        decoration.setInset(context.getResources().getDimensionPixelOffset(R.dimen.dp_8));
        rcvRecommend.addItemDecoration(decoration);
        adapter = new RecommendAdapter();
        // The listener is read at click time, so it can be set after init; while it is null, taps
        // on items do nothing.
        adapter.setOnItemClickListener((holder, view, bean) -> {
            if (onCarDetailBlockClickListener != null) {
                onCarDetailBlockClickListener.onShowRecommendCar(data, bean);
            }
        });
        rcvRecommend.setAdapter(adapter);
    }

    @Override
    protected void updateViewByData() {
        super.updateViewByData();
        List<CarDetailsBeen.Data.Carinfo.RecommendlistBean> list = data.getCarInfo().getRecommendlist();
        // The list is handed to the adapter unchecked, so how an empty or null list displays
        // depends on setData.
        adapter.setData(list);
    }

    static final class RecommendHolder extends BaseRecyclerViewHolder<CarDetailsBeen.Data.Carinfo.RecommendlistBean> {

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
        @BindView(R.id.tv_rec_content_price_unit)
        TextView txtPriceUnit;
        @BindView(R.id.tv_rec_content_count)
        TextView txtCount;

        /**
         * The constructor body uses txtPrice and txtPriceUnit right after super, so the views must
         * already be bound by then.
         */
        RecommendHolder(Context context, View itemView) {
            super(context, itemView);
            // Price and unit are recolored once at creation, not on each bind; txtPriceUnit is
            // never given text here, so it keeps its layout text.
            txtPrice.setTextColor(context.getResources().getColor(R.color.red_e24731));
            txtPriceUnit.setTextColor(context.getResources().getColor(R.color.red_e24731));
            itemView.setOnClickListener(clickProxy);
        }

        @Override
        public void bindData(CarDetailsBeen.Data.Carinfo.RecommendlistBean data, int position) {
            super.bindData(data, position);
            // An empty link clears the image, so a recycled holder stops showing the previous
            // car's picture; otherwise Glide loads the link appended to Constant.URL_IMAGE.
            if (!TextUtils.isEmpty(data.getLinkurl())) {
                Glide.with(context).load(Constant.URL_IMAGE + data.getLinkurl()).into(this.imgTop);
            } else {
                this.imgTop.setImageDrawable(null);
            }

            // Brand and series are joined with a single space, and the score is followed directly
            // by "分" with no separator.
            this.txtName.setText(StringUtil.join(" ", data.getBrandnm(), data.getSeriesnm()));
            this.txtType.setText(data.getTypenm());
            this.txtGrade.setText(StringUtil.join("", data.getStars(), "分"));
            this.txtPrice.setText(context.getResources().getString(R.string.format_string_yuan, data.getPrice()));
            this.txtCount.setText(data.getSalesdesc());
        }
    }

    /**
     * Supplies the holder type, item layout and item width to the generic base adapter.
     */
    private static final class RecommendAdapter extends BaseRecyclerViewAdapter<CarDetailsBeen.Data.Carinfo.RecommendlistBean, RecommendHolder> {

        @Override
        protected int getItemWidth(Context context) {
            // Integer math keeps each item at 42% of the screen width: on a 1080-pixel screen,
            // 1080 * 21 = 22680, and dividing by 50 gives 453 after truncation.
            return CommonUtil.getScreenWidth(context) * 21 / 50;
        }


        @Override
        protected RecommendHolder getViewHolder(Context context, View itemView, int viewType) {
            return new RecommendHolder(context, itemView);
        }

        @Override
        protected int getItemLayoutResource(int viewType) {
            return R.layout.rec_content_block_trial;
        }
    }
}
