/*
 * Shows recommended cars as cards, one per RecommendlistBean. Each card has brand and series as
 * its title, a daily price, a star score, the type name, a sales text and an image. The list given
 * to the constructor is read directly on every count and bind, so the rows follow whatever that
 * list holds when RecyclerView asks. A tap on a card's root layout reports that card's position to
 * the listener registered through setOnItemClickListener, which has to be set before any card is
 * tapped.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.CarDetailsBeen;
import com.elvevex.tonghui.widget.GlideRoundTransform;

import java.util.List;

public class CarRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference as passed in; getItemCount and onBindViewHolder both read it on each call,
     * so changes the caller makes appear after a notify.
     */
    private List<CarDetailsBeen.Data.Carinfo.RecommendlistBean>items;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public CarRecommendAdapter(Context context,List<CarDetailsBeen.Data.Carinfo.RecommendlistBean> items){
        this.context=context;
        this.items=items;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the stored context; attachToRoot is false because RecyclerView
        // adds the view to parent itself.
        if (context!=null){
            return new CarRecommendHolder(LayoutInflater.from(context).inflate(R.layout.xrc_recommend_item,parent,false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CarRecommendHolder){
            CarRecommendHolder cHolder=(CarRecommendHolder)holder;
            // Brand and series are joined by one space, so brand "A" and series "B" give the title
            // "A B".
            cHolder.text_recommend_title.setText(items.get(position).getBrandnm()+" "+items.get(position).getSeriesnm());
            // A price of 300 shows as "¥300 /天", and a score of 4.5 on the next line shows as
            // "4.5分".
            cHolder.text_recommend_price.setText("¥"+items.get(position).getPrice()+" /天");
            cHolder.text_recommend_evaluate_grade.setText(items.get(position).getStars()+"分");
            cHolder.tv_rec_content_type.setText(items.get(position).getTypenm());
            cHolder.tv_recommend_count.setText(items.get(position).getSalesdesc());
            // The URL is Constant.URL_IMAGE with the item's link appended; CenterCrop runs before
            // GlideRoundTransform, and DiskCacheStrategy.ALL keeps both the fetched data and the
            // transformed result on disk.
            Glide.with(context)
                    .load(Constant.URL_IMAGE+items.get(position).getLinkurl())
                    .transform(new CenterCrop(),new GlideRoundTransform())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(cHolder.image_recommend);
            // A fresh listener is set on each bind, so a recycled card reports the position it was
            // last bound to; onItemClickListener is read at tap time, so setting it after binding
            // still takes effect.
            cHolder.line_recommend_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up every child view once, when the card is inflated, so each bind only sets text and
     * starts the image load.
     */
    public static  class CarRecommendHolder extends RecyclerView.ViewHolder{
        TextView text_recommend_title;
        TextView text_recommend_price;
        TextView text_recommend_evaluate_grade;
        TextView tv_recommend_count;
        TextView tv_rec_content_type;
        ImageView image_recommend;
        LinearLayout line_recommend_item;
        public CarRecommendHolder(@NonNull View itemView) {
            super(itemView);
            text_recommend_title=itemView.findViewById(R.id.text_recommend_title);
            text_recommend_price=itemView.findViewById(R.id.text_recommend_price);
            text_recommend_evaluate_grade=itemView.findViewById(R.id.text_recommend_evaluate_grade);
            tv_recommend_count=itemView.findViewById(R.id.tv_recommend_count);
            tv_rec_content_type=itemView.findViewById(R.id.tv_rec_content_type);
            image_recommend=itemView.findViewById(R.id.image_recommend);
            line_recommend_item=itemView.findViewById(R.id.line_recommend_item);
        }
    }

    /**
     * Receives the adapter position of the tapped card, which matches an index in the list passed
     * to the constructor.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
