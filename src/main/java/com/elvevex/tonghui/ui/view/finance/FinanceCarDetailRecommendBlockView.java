package com.elvevex.tonghui.ui.view.finance;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.RuleCarTypeGet;
import com.elvevex.tonghui.ui.adapter.BaseRecyclerViewAdapter;
import com.elvevex.tonghui.ui.view.TrialCardHolder;
import com.elvevex.tonghui.ui.view.trial.CarDetailRecommendBlockView;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.StringUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 金融计划-车辆详情-推荐车型block: horizontal list of recommended finance cars in the layout of the
 * trial recommendations, with the monthly rent as price. Tapping a car hands it to the block
 * listener.
 */
public class FinanceCarDetailRecommendBlockView extends CarDetailRecommendBlockView {
    private RecommendAdapter adapter;

    public FinanceCarDetailRecommendBlockView(Context context, View view) {
        super(context, view);
    }

    /**
     * The trial block sets up the list (bound by its binding); this block shows finance cars in it.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        adapter = new RecommendAdapter();
        adapter.setOnItemClickListener((holder, view, bean) -> {
            if (onCarDetailBlockClickListener != null) {
                onCarDetailBlockClickListener.onShowFinanceRecommendCar(data, bean);
            }
        });
        ((RecyclerView) itemView.findViewById(R.id.rcv_recommend_content)).setAdapter(adapter);
    }

    /**
     * Replaces the trial block's update, which reads the trial car; the block base's is empty.
     */
    @Override
    protected void updateViewByData() {
        List<RuleCarTypeGet.Recommend> list = data.getRuleCarInfo().getRecommendList();
        adapter.setData(list);
    }

    static final class RecommendHolder extends TrialCardHolder<RuleCarTypeGet.Recommend> {
        /**
         * At most two decimals without trailing zeros, e.g. 2310.50 gives "2310.5".
         */
        private static final DecimalFormat DF = new DecimalFormat("0.##");

        RecommendHolder(Context context, View itemView) {
            super(context, itemView);
            txtPrice.setTextColor(context.getResources().getColor(R.color.red_e24731));
            txtPriceUnit.setTextColor(context.getResources().getColor(R.color.red_e24731));
            // The price of a finance car is its monthly rent.
            txtPriceUnit.setText("元/月");
        }

        @Override
        public void bindData(RuleCarTypeGet.Recommend data, int position) {
            super.bindData(data, position);
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                Glide.with(context).load(Constant.URL_IMAGE + data.getImageUrl()).into(imgTop);
            } else {
                imgTop.setImageDrawable(null);
            }
            txtName.setText(StringUtil.join(" ", data.getBrandName(), data.getSeriesName()));
            txtType.setText(data.getTypeName());
            txtGrade.setText(StringUtil.join("", StringUtil.nullToZero(data.getStars()), "分"));
            txtPrice.setText(DF.format(data.getRent()));
            txtCount.setText(data.getSalesDesc());
        }
    }

    private static final class RecommendAdapter extends BaseRecyclerViewAdapter<RuleCarTypeGet.Recommend, RecommendHolder> {

        @Override
        protected int getItemWidth(Context context) {
            // 21/50 of the screen width, as in the trial recommendations.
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
