/*
 * Binds HomeInfo item entries to buy_car_item cards, each with a Glide-loaded background image
 * from getLinkurl and its title, subtitle and content texts. The caller's list is kept by
 * reference, and its size is the item count. A tap on the line_buy_car container first goes
 * through ClickUtil.isFastClick. Unless that call filters it out, the tap is reported to the
 * OnItemClickListener with the row's position, so the listener has to be set first.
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
import com.elvevex.tonghui.widget.GlideRoundTransform;

import java.util.List;

public class BuyCarlHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<HomeInfo.DataBean.BlocklistBean.ItemlistBean> items;

    public BuyCarlHomeAdapter(Context context, List<HomeInfo.DataBean.BlocklistBean.ItemlistBean> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {

        // Cards can only be inflated with the context passed to the constructor; without one, no
        // holder is made.
        if(context != null){
            return new BuyCarlHomeHolder(LayoutInflater.from(context).inflate(R.layout.buy_car_item, viewGroup,false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof BuyCarlHomeHolder){

            // Glide applies the transforms in the order given, so the image is center-cropped to
            // the view first and then rounded by GlideRoundTransform. DiskCacheStrategy.ALL keeps
            // both the fetched data and the transformed result on disk, and the cross-fade blends
            // the image in once it has loaded.
            Glide.with(context).load(items.get(position).getLinkurl())
                    .transform(new CenterCrop(), new GlideRoundTransform())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(((BuyCarlHomeHolder)holder).im_buy_car_bg);

            ((BuyCarlHomeHolder)holder).tv_buy_car_title.setText(items.get(position).getTitle());
            ((BuyCarlHomeHolder)holder).tv_buy_car_subtitle.setText(items.get(position).getSubtitle());

            ((BuyCarlHomeHolder)holder).tv_buy_car_content.setText(items.get(position).getContent());

            ((BuyCarlHomeHolder) holder).line_buy_car.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap that ClickUtil.isFastClick flags stops here and never reaches the
                    // listener.
                    if (ClickUtil.isFastClick()) return;
                    // The position is the one captured when this row was bound. Every bind sets a
                    // fresh listener, so a reused holder never keeps an old one.
                    onItemClickListener.onItemClick(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    //创建ViewHolder
    public static class BuyCarlHomeHolder extends RecyclerView.ViewHolder {

        ImageView im_buy_car_bg;
        TextView tv_buy_car_title;
        TextView tv_buy_car_subtitle;
        TextView tv_buy_car_subtitle_f;
        TextView tv_buy_car_content;
        LinearLayout line_buy_car;

        /**
         * Views are looked up once per holder and reused across binds.
         */
        public BuyCarlHomeHolder(View inflate) {
            super(inflate);
            im_buy_car_bg = inflate.findViewById(R.id.im_buy_car_bg);
            tv_buy_car_title = inflate.findViewById(R.id.tv_buy_car_item_title);
            tv_buy_car_subtitle = inflate.findViewById(R.id.tv_buy_car_subtitle);
            tv_buy_car_subtitle_f = inflate.findViewById(R.id.tv_buy_car_subtitle_f);
            tv_buy_car_content = inflate.findViewById(R.id.tv_buy_car_content);
            line_buy_car = inflate.findViewById(R.id.line_buy_car);

        }
    }

    /**
     * 添加条目点击
     */
    public interface OnItemClickListener{

        void onItemClick(int position);

    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
}
