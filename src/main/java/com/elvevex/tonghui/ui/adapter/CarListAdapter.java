/*
 * Feeds a car list RecyclerView with three kinds of rows: one row per car, a single empty-state
 * row with an apply button when there are no cars, and one trailing row holding a horizontal strip
 * of recommended cars when a recommendation list has entries. getItemCount and getItemViewType
 * derive the row layout from the inherited data list plus recommendList. onBindViewHolder routes
 * by that type: car rows go through the base adapter, while the other two rows receive their
 * listener and, for the strip, the recommendation list. The adapter holds both click listeners and
 * hands them to holders on each bind, so they can be set before or after rows exist.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.CarListInfo;
import com.elvevex.tonghui.model.entity.CarRecommendInfo;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.widget.CustomItemDecoration;

import java.util.List;

public class CarListAdapter extends BaseXRecyclerViewAdapter<CarListInfo.DataBean.CarlistBean,
        CarListAdapter.BaseCarListHolder> {

    /**
     * View-type codes; getItemLayoutResource and onCreateViewHolder branch on the same values, and
     * any type other than empty or recommend falls through to the car row.
     */
    private static final int ITEM_TYPE_CAR = 0;
    private static final int ITEM_TYPE_RECOMMEND = 1;
    private static final int ITEM_TYPE_EMPTY = 2;

    /**
     * Cars for the trailing recommendation row; when this is null or empty, that row is not
     * counted at all.
     */
    private List<CarRecommendInfo.DataBean.CarlistBean> recommendList;
    private OnCarListApplyForCarClickListener applyForCarClickListener;
    private OnCarRecommendItemClickListener carRecommendItemClickListener;

    /**
     * Refreshes every row because going from empty to non-empty adds the trailing recommendation
     * row, and the reverse removes it.
     */
    public void setRecommendList(List<CarRecommendInfo.DataBean.CarlistBean> recommendList) {
        this.recommendList = recommendList;
        notifyDataSetChanged();
    }

    public void setApplyForCarClickListener(OnCarListApplyForCarClickListener applyForCarClickListener) {
        this.applyForCarClickListener = applyForCarClickListener;
    }

    public void setCarRecommendItemClickListener(OnCarRecommendItemClickListener carRecommendItemClickListener) {
        this.carRecommendItemClickListener = carRecommendItemClickListener;
    }

    /**
     * Counts the cars, or one placeholder when there are none, plus one more if recommendations
     * exist. For example, 3 cars with 5 recommendations give 4, and no cars with no
     * recommendations give 1.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (data != null && !data.isEmpty()) {
            count += data.size();
        } else {
            count += 1;//空状态占位
        }
        if (recommendList != null && !recommendList.isEmpty()) {
            count++;//推荐列表占位
        }
        return count;
    }

    /**
     * Cars occupy positions 0 to data.size()-1 and the recommendation row follows them. With no
     * cars, position 0 is the empty row and position 1, when counted, is the recommendation row.
     * For example, 3 cars with recommendations give car rows at 0 to 2 and the strip at 3.
     */
    @Override
    public int getItemViewType(int position) {
        if (data == null || data.isEmpty()) {
            if (recommendList == null || recommendList.isEmpty())
                return ITEM_TYPE_EMPTY;
            else {
                if (position == 0)
                    return ITEM_TYPE_EMPTY;
            }
        } else {
            if(data != null && !data.isEmpty()){
                if (position < data.size()) {
                    return ITEM_TYPE_CAR;
                }
            }
        }
        // Reached for the position after the cars or after the empty row, which getItemCount only
        // allows when recommendList has entries.
        return ITEM_TYPE_RECOMMEND;
    }

    /**
     * Builds the empty and recommendation holders here; car rows go to the base adapter's
     * onCreateViewHolder, and getViewHolder below only ever builds a CarShowHolder.
     */
    @Override
    public BaseCarListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == ITEM_TYPE_EMPTY) {
            View itemView = LayoutInflater.from(context).inflate(getItemLayoutResource(viewType), parent, false);
            return new CarEmptyHolder(context, itemView);
        } else if (viewType == ITEM_TYPE_RECOMMEND) {
            View itemView = LayoutInflater.from(context).inflate(getItemLayoutResource(viewType), parent, false);
            return new RecommendHolder(context, itemView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseCarListHolder holder, int position) {
        // The type is recomputed from the position, so the casts below rely on onCreateViewHolder
        // having built the holder for that same type.
        int type = getItemViewType(position);
        // The empty row carries no data; only the current apply listener is passed, so a listener
        // set after the row was created takes effect on the next bind.
        if (type == ITEM_TYPE_EMPTY) {
            ((CarEmptyHolder) holder).setListener(applyForCarClickListener);
        } else if (type == ITEM_TYPE_RECOMMEND) {
            // This row has no car item, so bindData receives null, and the view type is passed in
            // the position argument.
            holder.bindData(null, type);
            ((RecommendHolder) holder).setRecommendList(recommendList);
            ((RecommendHolder) holder).setListener(carRecommendItemClickListener);
        } else {
            // Only positions below data.size() are typed as car rows, so the base binding gets
            // positions inside the data list.
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Used only for car rows, because the other two types return from onCreateViewHolder before
     * the base class is reached.
     */
    @Override
    protected BaseCarListHolder getViewHolder(Context context, View itemView, int viewType) {
        return new CarShowHolder(context, itemView);
    }

    @Override
    protected int getItemLayoutResource(int viewType) {
        if (viewType == ITEM_TYPE_EMPTY)
            return R.layout.item_car_list_empty;
        else if (viewType == ITEM_TYPE_RECOMMEND)
            return R.layout.item_car_list_recommend;
        else
            return R.layout.item_car_list;
    }

    /**
     * Shared holder type for all three row kinds, so that the single adapter type parameter covers
     * them; it adds nothing to the base holder.
     */
    static class BaseCarListHolder extends BaseRecyclerViewHolder<CarListInfo.DataBean.CarlistBean> {
        private BaseCarListHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }

    static class CarShowHolder extends BaseCarListHolder {
        @BindView(R.id.image_car_show)
        ImageView imageCarShow;
        @BindView(R.id.text_car_show_item_title)
        TextView textCarShowItemTitle;
        @BindView(R.id.text_car_show_name)
        TextView textCarShowName;
        @BindView(R.id.text_car_show_add)
        TextView textCarShowAdd;
        @BindView(R.id.text_car_show_distance)
        TextView textCarShowDistance;
        @BindView(R.id.text_evaluate_grade)
        TextView textEvaluateGrade;
        @BindView(R.id.text_car_show_price)
        TextView textCarShowPrice;
        @BindView(R.id.text_quailty)
        TextView textQuailty;

        private CarShowHolder(Context context, View itemView) {
            super(context, itemView);
            itemView.setOnClickListener(clickProxy);
        }

        @Override
        public void bindData(CarListInfo.DataBean.CarlistBean item, int position) {
            super.bindData(item, position);
            // Brand and series are joined with no separator here, whereas the recommendation cards
            // put a space between them.
            textCarShowItemTitle.setText(item.getBrandnm() + item.getSeriesnm());
            textCarShowName.setText(item.getTypenm());
            textEvaluateGrade.setText(item.getStars() + "分");
            // A null or empty price shows 0 instead of a blank field; TextUtils.isEmpty is true in
            // both cases.
            if (TextUtils.isEmpty(item.getPrice())) {
                textCarShowPrice.setText("0");
            } else {
                textCarShowPrice.setText(item.getPrice());
            }
            textCarShowAdd.setText(item.getStorename());
            textCarShowDistance.setText(item.getDistance() + "km");
            // Only the first material's link is loaded, prefixed with the image base URL. With no
            // materials the image is cleared, so a recycled row does not keep the previous car's
            // picture.
            if (item.getMateriallist() != null && !item.getMateriallist().isEmpty()) {
                String url = Constant.URL_IMAGE + item.getMateriallist().get(0).getLinkurl();
                Glide.with(context).load(url).into(imageCarShow);
            } else {
                imageCarShow.setImageDrawable(null);
            }

            textQuailty.setText(item.getSalesdesc());
        }
    }

    static class CarEmptyHolder extends BaseCarListHolder {
        @BindView(R.id.btn_into_apply)
        Button btnApply;

        private OnCarListApplyForCarClickListener listener;

        private CarEmptyHolder(Context context, View itemView) {
            super(context, itemView);
            // The lambda reads listener at click time, so setListener can replace it after
            // construction; while listener is null, taps do nothing.
            btnApply.setOnClickListener(new ClickProxy(view -> {
                if (listener != null) {
                    listener.onCarListApplyForCarClicked();
                }
            }));
        }

        public void setListener(OnCarListApplyForCarClickListener listener) {
            this.listener = listener;
        }
    }

    static class RecommendHolder extends BaseCarListHolder {
        @BindView(R.id.txt_recommend_title)
        TextView txtRecommendTitle;
        @BindView(R.id.rcv_recommend_content)
        RecyclerView rcvRecommend;
        /**
         * One nested adapter per holder, kept across rebinds; setRecommendList swaps its data
         * instead of creating a new adapter.
         */
        private RecommendItemAdapter itemAdapter;

        private OnCarRecommendItemClickListener listener;

        private RecommendHolder(Context context, View itemView) {
            super(context, itemView);
            itemAdapter = new RecommendItemAdapter();
            // Card clicks are forwarded through the listener field, which onBindViewHolder sets
            // again on every bind.
            itemAdapter.setOnItemClickListener((holder, view, item) -> {
                if (listener != null) {
                    listener.onCarRecommendItemClicked(item);
                }
            });
            // Cards scroll sideways, and nested scrolling is disabled so the inner list does not
            // take part in nested scrolling with the outer list.
            rcvRecommend.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            rcvRecommend.setHasFixedSize(true);
            rcvRecommend.setItemAnimator(new DefaultItemAnimator());
            // Spacing values come from dimension resources and are converted to whole pixels for
            // the current device before being passed to the decoration.
            CustomItemDecoration decoration = new CustomItemDecoration(context, 0);
            decoration.setEdge(context.getResources().getDimensionPixelOffset(R.dimen.dp_10));
            decoration.setInset(context.getResources().getDimensionPixelOffset(R.dimen.dp_8));
            rcvRecommend.addItemDecoration(decoration);
            rcvRecommend.setNestedScrollingEnabled(false);
            rcvRecommend.setAdapter(itemAdapter);
        }

        private void setRecommendList(List<CarRecommendInfo.DataBean.CarlistBean> list) {
            itemAdapter.setData(list);
        }

        public void setListener(OnCarRecommendItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void bindData(CarListInfo.DataBean.CarlistBean item, int position) {
            super.bindData(item, position);
        }
    }

    private static final class RecommendItemAdapter extends BaseRecyclerViewAdapter<CarRecommendInfo.DataBean.CarlistBean,
            RecommendItemHolder> {
        @Override
        protected int getItemWidth(Context context) {
            // Each card is 21/50 of the screen width. Multiplying before dividing keeps the
            // fraction, because 21 / 50 alone is 0 in integer math. For example, a 1080-pixel
            // screen gives 22680 / 50 = 453 pixels.
            return CommonUtil.getScreenWidth(context) * 21 / 50;
        }

        @Override
        protected RecommendItemHolder getViewHolder(Context context, View itemView, int viewType) {
            return new RecommendItemHolder(context, itemView);
        }

        @Override
        protected int getItemLayoutResource(int viewType) {
            return R.layout.rec_content_block_trial;
        }
    }

    final static class RecommendItemHolder extends BaseRecyclerViewHolder<CarRecommendInfo.DataBean.CarlistBean> {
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

        RecommendItemHolder(Context context, View itemView) {
            super(context, itemView);
            itemView.setOnClickListener(clickProxy);
        }

        @Override
        public void bindData(CarRecommendInfo.DataBean.CarlistBean item, int position) {
            super.bindData(item, position);
            // Checks the link itself and clears the image when the link is empty, so a recycled
            // card does not show an old picture.
            if (!TextUtils.isEmpty(item.getLinkurl())) {
                Glide.with(context).load(Constant.URL_IMAGE + item.getLinkurl()).into(imgTop);
            } else {
                imgTop.setImageDrawable(null);
            }
            txtName.setText(StringUtil.join(" ", item.getBrandnm(), item.getSeriesnm()));
            txtType.setText(item.getTypenm());
            // Visibility is set on every bind, so the grade shows even if something had hidden
            // this view.
            txtGrade.setVisibility(View.VISIBLE);
            txtGrade.setText(StringUtil.join("", item.getStars(), "分"));
            txtPrice.setText(item.getPrice());
            txtCount.setText(item.getSalesdesc());
        }
    }

    public interface OnCarListApplyForCarClickListener {
        void onCarListApplyForCarClicked();
    }

    /**
     * Receives the recommended car whose card was tapped in the horizontal strip.
     */
    public interface OnCarRecommendItemClickListener {
        void onCarRecommendItemClicked(CarRecommendInfo.DataBean.CarlistBean item);
    }
}
