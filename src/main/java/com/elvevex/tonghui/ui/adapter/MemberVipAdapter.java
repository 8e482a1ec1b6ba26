/*
 * Shows a list of membership intro entries in a RecyclerView. Each row has a title, a body text,
 * and an icon that Glide loads from the entry's icon URL. onCreateViewHolder inflates
 * view_card_intro into a MemberVipHolder, which finds the three views once. onBindViewHolder fills
 * them from the list given to the constructor. That list is kept by reference, so callers that
 * change it must notify the adapter afterwards.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.ZunMemberInfo;

import java.util.List;

public class MemberVipAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemCount reads this list's size, so it must not be null.
     */
    private List<ZunMemberInfo.DataBean.VipintroBean.IntroBean> items;
    private Context context;
    public MemberVipAdapter(Context context, List<ZunMemberInfo.DataBean.VipintroBean.IntroBean> items){
        this.context = context;
        this.items = items;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(TextView view,int positon);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Without a context, no layout is inflated and the method returns null.
        if (context != null) {
            // 设置ViewHolder需要加载的布局
            View itemView = LayoutInflater.from(context).inflate(R.layout.view_card_intro, parent, false);
            // 创建holder
            holder = new  MemberVipHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // 4、将数据填充到控件当中
       if(holder instanceof MemberVipHolder){
           MemberVipHolder vipHolder = (MemberVipHolder) holder;
           vipHolder.txt_intro_title.setText(items.get(position).getSubtitle());
           vipHolder.txt_intro_info.setText(items.get(position).getSubintro());
           // The icon URL is loaded exactly as the entry gives it, with no base prefix added.
           Glide.with(context).load(items.get(position).getIconurl()).into(vipHolder.img_intro_icon);
       }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the three row views found by id, so each bind only sets text and starts an image
     * load.
     */
    public static class MemberVipHolder extends RecyclerView.ViewHolder {

        TextView txt_intro_info,txt_intro_title;
        ImageView img_intro_icon;
        public MemberVipHolder(View view) {
            super(view);
            txt_intro_info = (TextView) view.findViewById(R.id.txt_intro_info);
            txt_intro_title = (TextView) view.findViewById(R.id.txt_intro_title);
            img_intro_icon = (ImageView) view.findViewById(R.id.img_intro_icon);
        }
    }
}
