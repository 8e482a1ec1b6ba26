/*
 * Shows a fixed list of recommended cars as rows, each with name, daily price, rating, type, sales
 * text and a rounded, center-cropped network image. The context and the list are given once at
 * construction. onCreateViewHolder inflates xrc_recommend_item, and onBindViewHolder fills the row
 * for a position. A tap on the row's linear layout reports that position to the listener
 * registered through setOnItemClickListener.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.CarRecommendInfo;
import com.elvevex.tonghui.widget.GlideRoundTransform;

import java.util.List;

public class CarListRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<CarRecommendInfo.DataBean.CarlistBean> items;
    private Context context;

    public CarListRecommendAdapter(Context context, List<CarRecommendInfo.DataBean.CarlistBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(context != null){
            return new CarListRecommendHolder(LayoutInflater.from(context).inflate(R.layout.xrc_recommend_item, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder myViewHolder, final int position) {
        if(myViewHolder instanceof CarListRecommendHolder){
            CarListRecommendHolder holder = (CarListRecommendHolder)myViewHolder;
            holder.text_recommend_price.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.text_recommend_title.setText(items.get(position).getBrandnm() + " " + items.get(position).getSeriesnm());
            // The price string is inserted unchanged between the currency sign and the daily
            // suffix; for example, a price of 199 shows ¥199 /天.
            holder.text_recommend_price.setText("¥" + items.get(position).getPrice() + " /天");
            holder.text_recommend_evaluate_grade.setText(items.get(position).getStars() + "分");
            holder.tv_rec_content_type.setText(items.get(position).getTypenm());
            holder.tv_recommend_count.setText(items.get(position).getSalesdesc());

            // Loads the base image URL plus the item's link, center-crops the image, applies the
            // rounded transform, caches both the source and the transformed result on disk, and
            // cross-fades the image in.
            Glide.with(context).load(Constant.URL_IMAGE + items.get(position).getLinkurl()).transform(new CenterCrop(), new GlideRoundTransform()).diskCacheStrategy(DiskCacheStrategy.ALL).transition(DrawableTransitionOptions.withCrossFade()).into(holder.image_recommend);
            // A new listener is attached on every bind and captures this bind's position. It calls
            // onItemClickListener directly, so setOnItemClickListener must have been called before
            // any tap.
            holder.line_recommend_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list passed to the constructor, so that list must be
        // non-null, and later changes to it appear only after a notify call.
        return items.size();
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public static class CarListRecommendHolder extends RecyclerView.ViewHolder{
        ImageView image_recommend;
        TextView text_recommend_title;
        TextView tv_rec_content_type;
        TextView text_recommend_price;
        TextView text_recommend_evaluate_grade;
        TextView tv_recommend_count;

        LinearLayout line_recommend_item;

        /**
         * Each child view is looked up once per holder, so binding does not search the view tree
         * again; the ids must exist in xrc_recommend_item.
         */
        public CarListRecommendHolder(View view) {
            super(view);
            text_recommend_title = (TextView)view.findViewById(R.id.text_recommend_title);
            text_recommend_price = (TextView)view.findViewById(R.id.text_recommend_price);
            text_recommend_evaluate_grade = (TextView)view.findViewById(R.id.text_recommend_evaluate_grade);
            tv_recommend_count = (TextView)view.findViewById(R.id.tv_recommend_count);
            tv_rec_content_type = view.findViewById(R.id.tv_rec_content_type);

            image_recommend = (ImageView)view.findViewById(R.id.image_recommend);

            line_recommend_item = (LinearLayout)view.findViewById(R.id.line_recommend_item);
        }

    }
}
