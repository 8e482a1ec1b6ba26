/*
 * Shows a list of user comments. Each row has the member name, the comment text, a date, an avatar
 * and a star rating. The date string is parsed with the pattern "yyyy-MM-dd" and shown again as
 * "yyyy年MM月dd日". Avatars load through Glide from Constant.URL_IMAGE followed by the photo path,
 * and the avatar drawable is shown while loading and on error. The star value is turned from its
 * string form into a float for StarBar.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.CommentListInfo;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.widget.StarBar;
import com.elvevex.tonghui.widget.wheelUtil.DateUtils;

import java.util.List;
import java.util.Map;

public class EvaluateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CommentListInfo.DataBean.CommentlistBean> items;
    private List<Map<String, Boolean>> mapSelect;
    private boolean isHot = false;

    public EvaluateAdapter(Context context, List<CommentListInfo.DataBean.CommentlistBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so a row can be created even though the stored
        // context is only used for Glide.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.evaluate_item, parent, false);
        return new EvaluateHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof EvaluateHolder) {
            ((EvaluateHolder) holder).text_eva_name.setText(items.get(position).getMembername());
            ((EvaluateHolder) holder).text_eva_content.setText(items.get(position).getContent());

            ((EvaluateHolder) holder).text_eva_time.setText(
                    DateUtils.getTransformString(DateUtils.parseDate(items.get(position).getCreatetime(), "yyyy-MM-dd"), "yyyy年MM月dd日"));
            // An empty photo path sets the default avatar directly. Setting it here matters
            // because a reused holder would otherwise still show the previous row's image.
            if (!TextUtils.isEmpty(items.get(position).getPhoto()))
                Glide.with(context).load(Constant.URL_IMAGE + items.get(position).getPhoto())
                        .placeholder(R.drawable.avatar).error(R.drawable.avatar).into(((EvaluateHolder) holder).image_eva_head);
            else
                ((EvaluateHolder) holder).image_eva_head.setImageResource(R.drawable.avatar);
            // getStars() is called with no null check, so each entry must carry a non-null stars
            // string. An empty string gives 0 stars. Setting 0 explicitly also clears a rating
            // left over in a reused holder.
            if (!items.get(position).getStars().isEmpty()) {
                ((EvaluateHolder) holder).star_evaluate_car_comm.setStarMark(StringUtil.toFloat(items.get(position).getStars()));
            } else {
                ((EvaluateHolder) holder).star_evaluate_car_comm.setStarMark(0f);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter can be built before any data arrives.
        return items != null ? items.size() : 0;
    }

    private EvaluateAdapter.OnItemClickListener onItemClickListener;

    /**
     * Replaces any listener stored earlier.
     */
    public void setOnItemClickListener(EvaluateAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class EvaluateHolder extends RecyclerView.ViewHolder {
        TextView text_eva_name;
        TextView text_eva_time;
        TextView text_eva_content;
        ImageView image_eva_head;
        StarBar star_evaluate_car_comm;

        /**
         * The five views are looked up once per holder, so binding a row only sets their content.
         */
        public EvaluateHolder(View itemView) {
            super(itemView);
            text_eva_name = itemView.findViewById(R.id.text_eva_name);
            text_eva_time = itemView.findViewById(R.id.text_eva_time);
            text_eva_content = itemView.findViewById(R.id.text_eva_content);
            image_eva_head = itemView.findViewById(R.id.image_eva_head);
            star_evaluate_car_comm = itemView.findViewById(R.id.star_evaluate_car_comm);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(TextView view, int position);
    }
}
