/*
 * Lists recommended vehicle items in rows. Each row shows a title joined from brand, series and
 * type names, a price text, a star bar and the score text, and a cover image that Glide loads with
 * center crop and rounded corners. A tap reports the row position to the registered listener, and
 * ClickUtil.isFastClick throttles repeated taps.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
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
import com.elvevex.tonghui.model.entity.HomeInfo;
import com.elvevex.tonghui.utils.ClickUtil;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.widget.GlideRoundTransform;
import com.elvevex.tonghui.widget.StarBar;

import java.util.List;

public class HomeRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<HomeInfo.DataBean.BlocklistBean.ItemlistBean> items;
    private OnItemClickListener onItemClickListener;

    public HomeRecommendAdapter(Context context, List<HomeInfo.DataBean.BlocklistBean.ItemlistBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A holder is made only when a context was given; with a null context this returns null.
        RecyclerView.ViewHolder viewHolder = null;
        if (context != null) {
            viewHolder = new HomeRecommendHolder(LayoutInflater.from(context).inflate(R.layout.home_recommend_item, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof HomeRecommendHolder) {
            HomeRecommendHolder holder = (HomeRecommendHolder) viewHolder;
            // Brand and series are joined with a space, but series and type are not; for example
            // "A", "B", "C" becomes "A BC".
            holder.text_recommend_title.setText(items.get(i).getObjectprops().getBrandnm() + " " + items.get(i).getObjectprops().getSeriesnm() + items.get(i).getObjectprops().getTypenm());
            holder.text_recommend_price.setText(items.get(i).getObjectprops().getPricedesc());
            // The star bar gets the stars string after splitZero and a float conversion, while the
            // text view below shows the raw stars string.
            holder.star_recommend.setStarMark(StringUtil.toFloat(StringUtil.splitZero(items.get(i).getObjectprops().getStars())));
            holder.text_recommend_evaluate_grade.setText(items.get(i).getObjectprops().getStars());
            // The image is cropped to fill the view before it is rounded, every cache level is
            // kept on disk, and a cross-fade plays once the image is ready.
            Glide.with(context)
                    .load(items.get(i).getLinkurl())
                    .transform(new CenterCrop(), new GlideRoundTransform())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.image_recommend);
            // A new listener is attached on each bind and replaces the one from the row's earlier
            // binding.
            holder.line_recommend_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that ClickUtil judges too quick are dropped before they reach the
                    // listener.
                    if (ClickUtil.isFastClick()) { return; }
                    // Reports the position captured when the row was bound.
                    onItemClickListener.onItemClick(i);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class HomeRecommendHolder extends RecyclerView.ViewHolder {

        TextView text_recommend_title;//推荐车型名称
        TextView text_recommend_price;//推荐车型价格
        TextView text_recommend_evaluate_grade;//评价分数
        ImageView image_recommend;
        StarBar star_recommend;
        LinearLayout line_recommend_item;

        public HomeRecommendHolder(View itemView) {
            super(itemView);
            text_recommend_title = itemView.findViewById(R.id.text_recommend_title);
            text_recommend_price = itemView.findViewById(R.id.text_recommend_price);
            text_recommend_evaluate_grade = itemView.findViewById(R.id.text_recommend_evaluate_grade);
            image_recommend = itemView.findViewById(R.id.image_recommend);
            star_recommend = itemView.findViewById(R.id.star_recommend);
            // Set once per holder, right after the star bar is found.
            star_recommend.setClick(false);
            line_recommend_item = itemView.findViewById(R.id.line_recommend_item);
        }
    }

    /**
     * item点击监听器（接口）
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
