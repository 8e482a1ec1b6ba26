/*
 * Lists car rows followed by one trailing recommendation row, all inflated from the same
 * car_show_item layout, with its two sections shown or hidden per position. The item count is the
 * car count plus one when recommendations exist. Positions below the car count show a car, and the
 * position equal to it shows a horizontally scrolling nested list backed by a
 * CarListRecommendAdapter. Taps go to one OnItemClickListener with status 1 for a car row and 2
 * for a recommendation, and that listener must be set before any row is tapped.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.CarListInfo;
import com.elvevex.tonghui.model.entity.CarRecommendInfo;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.widget.LinearLayoutManagerWrapperManager;
import com.elvevex.tonghui.widget.ScrollRecyclerView;
import com.elvevex.tonghui.widget.StarBar;

import java.util.List;

/**
 * 车型列表
 */
public class CarShowAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CarListInfo.DataBean.CarlistBean> carlist;
    /**
     * Shared by reference with every holder's nested recommendation adapter, so later changes to
     * this list reach those adapters on their next notify.
     */
    private List<CarRecommendInfo.DataBean.CarlistBean> recommendlists;

    public CarShowAdapter3(Context context, List<CarListInfo.DataBean.CarlistBean> carlist, List<CarRecommendInfo.DataBean.CarlistBean> recommendlists) {
        this.context = context;
        this.carlist = carlist;
        this.recommendlists = recommendlists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context != null) {
            // Inflated without attaching to the parent; RecyclerView attaches the view itself.
            return new CarShowHolder(LayoutInflater.from(context).inflate(R.layout.car_show_item, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CarShowHolder) {
            CarShowHolder viewHolder = (CarShowHolder) holder;
            // Holders are recycled between car rows and the recommendation row, so both sections
            // are hidden first and only the right one is shown again.
            viewHolder.line_recommend.setVisibility(View.GONE);
            viewHolder.line_search_car_show_item.setVisibility(View.GONE);

            // With 3 cars and 2 recommendations the count is 4: positions 0 to 2 take this branch
            // and position 3 takes the else branch. With no cars and some recommendations the
            // count is 1, and position 0 goes straight to recommendations.
            if (carlist.size() > 0 && position != carlist.size()) {
                viewHolder.line_search_car_show_item.setVisibility(View.VISIBLE);
                //评分
                viewHolder.star_evaluate.setVisibility(View.VISIBLE);
                CarListInfo.DataBean.CarlistBean carListInfo = carlist.get(position);
                viewHolder.text_car_show_title.setText(carListInfo.getBrandnm() + carListInfo.getSeriesnm());
                viewHolder.text_car_show_name.setText(carListInfo.getTypenm());
                // Raw star value plus the score unit, e.g. "4.5" gives "4.5分".
                viewHolder.text_evaluate_grade.setText(carListInfo.getStars()+"分");

                if (TextUtils.isEmpty(carListInfo.getPrice()))
                    viewHolder.text_car_show_price.setText("0");
                else
                    viewHolder.text_car_show_price.setText(carListInfo.getPrice());

                viewHolder.text_car_show_add.setText(carListInfo.getStorename());
                // Unlike in CarShowAdapter2, the text starts with a space before the distance
                // label.
                viewHolder.text_car_show_distance.setText(" 距离" + carListInfo.getDistance() + "km");
                if (carListInfo.getMateriallist() != null && !carListInfo.getMateriallist().isEmpty()) {
                    String url_photo = Constant.URL_IMAGE + carListInfo.getMateriallist().get(0).getLinkurl();

                    // Loaded without transforms or explicit cache settings.
                    Glide.with(context).load(url_photo)
                            .into(viewHolder.image_car_show);
                } else {
                    // Cancels a pending load on the recycled view before blanking it, so a
                    // previous row's image cannot appear here.
                    Glide.with(context).clear(viewHolder.image_car_show);
                    viewHolder.image_car_show.setImageDrawable(null);
                }

                // The captured position is the one given at bind time, and it is reported with
                // status 1.
                viewHolder.line_search_car_show_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(position,1);
                    }
                });

                //            评分
                viewHolder.star_evaluate.setStarMark(StringUtil.toFloat(carListInfo.getStars()));

//                服务质量
                viewHolder.text_quailty.setText(carListInfo.getSalesdesc());
            } else {
                if (recommendlists.size() > 0) {
                    viewHolder.line_recommend.setVisibility(View.VISIBLE);
                    // Makes the nested adapter re-read the shared recommendation list before the
                    // row is shown.
                    viewHolder.carRecommendAdapter.notifyDataSetChanged();
                    // The nested position is an index into the recommendation list, not into this
                    // adapter, and it is reported with status 2. Each bind replaces the previous
                    // listener with a new one.
                    viewHolder.carRecommendAdapter.setOnItemClickListener(new CarListRecommendAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            onItemClickListener.onItemClick(position,2);
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Cars plus at most one recommendation row; nothing is added for an empty or null
        // recommendation list.
        int size = 0;
        size = carlist.size();
        if (recommendlists != null && !recommendlists.isEmpty())
            size += 1;

        return size;
    }

    /**
     * An inner, non-static class, so it can read the outer context and recommendlists while
     * building its views.
     */
    private class CarShowHolder extends RecyclerView.ViewHolder {
        private TextView text_car_show_title;
        private TextView text_car_show_name;
        private TextView text_evaluate_grade;
        private TextView text_quailty;
        private StarBar star_evaluate;
        private TextView text_car_show_price;
        private TextView text_car_show_add;
        private TextView text_car_show_distance;
        private ImageView image_car_show;
        private ImageView image_evaluate_five;
        private ImageView image_evaluate_four;
        private ImageView image_evaluate_three;
        private ImageView image_evaluate_second;
        private ImageView image_evaluate_first;
        private ScrollRecyclerView xrc_car_recommend;
        private LinearLayout line_recommend;
        private RelativeLayout line_search_car_show_item;
        private CarListRecommendAdapter carRecommendAdapter;

        private CarShowHolder(View itemView) {
            super(itemView);
            text_car_show_title = (TextView) itemView.findViewById(R.id.text_car_show_item_title);
            text_car_show_name = itemView.findViewById(R.id.text_car_show_name);
            text_quailty = itemView.findViewById(R.id.text_quailty);
            star_evaluate = itemView.findViewById(R.id.star_evaluate);
            // The stars are display-only; taps do not change the score.
            star_evaluate.setClick(false);

            text_car_show_price = itemView.findViewById(R.id.text_car_show_price);
            text_evaluate_grade = itemView.findViewById(R.id.text_evaluate_grade);
            text_car_show_add = itemView.findViewById(R.id.text_car_show_add);
            text_car_show_distance = itemView.findViewById(R.id.text_car_show_distance);
            image_car_show = itemView.findViewById(R.id.image_car_show);
            line_search_car_show_item = itemView.findViewById(R.id.line_search_car_show_item);

            line_recommend = itemView.findViewById(R.id.line_recommend);
            xrc_car_recommend = itemView.findViewById(R.id.xrc_car_recommend);
            xrc_car_recommend.setLayoutManager(new LinearLayoutManagerWrapperManager(context, RecyclerView.VERTICAL, false));
            // This call replaces the vertical manager set just before, so the recommendations
            // scroll horizontally.
            xrc_car_recommend.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            xrc_car_recommend.setHasFixedSize(true);
            xrc_car_recommend.setItemAnimator(new DefaultItemAnimator());
            // Each holder builds its own recommendation adapter, but all of them read the same
            // recommendlists instance.
            if (carRecommendAdapter == null) {
                carRecommendAdapter = new CarListRecommendAdapter(context, recommendlists);
            }
            xrc_car_recommend.setAdapter(carRecommendAdapter);
        }
    }

    /**
     * Null until setOnItemClickListener is called; the click handlers call it without a null
     * check.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * statu is 1 for a car row, where position is the adapter position, and 2 for a
         * recommendation, where position is the recommendation index.
         */
        void onItemClick(int position,int statu);
    }
}
