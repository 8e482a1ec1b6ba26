/*
 * Shows the items of one home-page block as a list of titled images and reports taps by position.
 * The list is used by reference, so the caller's later edits appear after a notify. Each row's
 * title is set from the item, and its image is loaded with Glide from the item's link URL. A tap
 * passes through a fast-click filter before reaching the listener set with setOnItemClickListener.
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
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.widget.GlideRoundTransform;

import java.util.List;

public class ChannelHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied; getItemCount and every bind read this same list.
     */
    private List<HomeInfo.DataBean.BlocklistBean.ItemlistBean> items;
    /**
     * 自定义接口，用于回调条目点击事件
     */
    private OnItemClickListener onItemClickListener;

    // 事件回调定义
    public interface OnItemClickListener {
        void onItemClick(int position);

    }

    public ChannelHomeAdapter(Context context, List<HomeInfo.DataBean.BlocklistBean.ItemlistBean> items) {
        super();
        this.context = context;
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context != null)
            return new ChannelHomeHolder(LayoutInflater.from(context).inflate(R.layout.home_other_in, parent, false));
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ChannelHomeHolder) {

            ((ChannelHomeHolder) holder).tv_channel.setText(items.get(position).getTitle());
            // The image is first center-cropped and then passed through GlideRoundTransform. Both
            // the source and the transformed result are cached on disk, and it cross-fades in on
            // load.
            Glide.with(context)
                    .load(items.get(position).getLinkurl())
                    .transform(new CenterCrop(), new GlideRoundTransform())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(((ChannelHomeHolder) holder).channel_im);

            ((ChannelHomeHolder) holder).line_channel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position used here is the one captured when the row was bound, not read
                    // again at tap time.
                    LogUtil.e("1111114",position);
                    // Taps that isFastClick marks as too close to the previous one are dropped
                    // before they reach the listener.
                    if ( ClickUtil.isFastClick()){
                        return;
                    }
                    // The listener has to be set through setOnItemClickListener before any row is
                    // tapped, since no null check guards this call.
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
     * Looks up the image, title and clickable container once per inflated row, so binding does no
     * view searches.
     */
    public static class ChannelHomeHolder extends RecyclerView.ViewHolder {
        ImageView channel_im;
        TextView tv_channel;
        LinearLayout line_channel;

        public ChannelHomeHolder(View itemView) {
            super(itemView);
            channel_im = (ImageView) itemView.findViewById(R.id.channel_im);
            tv_channel = (TextView)itemView.findViewById(R.id.tv_channel);
            line_channel = (LinearLayout)itemView.findViewById(R.id.line_channel);
        }
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

}
