/*
 * Shows the intro entries of a membership card as rows with an icon, a title and a text. The
 * adapter starts with no list and reports zero rows until setData supplies one. setData then
 * replaces the old list and redraws every row. Each row inflates view_card_intro into a
 * VipIntroHolder. Binding loads the icon with Glide when a URL is present and clears the image
 * when it is not.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.MemberVipCard;

import java.util.List;

/**
 * @description  会员卡specifications
 */
public class MemberVipCardIntroAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MemberVipCard.VipIntroSub> data;
    private Context context;

    public MemberVipCardIntroAdapter(Context context) {
        this.context = context;
    }

    /**
     * notifyDataSetChanged rebinds every row. Passing null empties the list, because getItemCount
     * counts null as zero rows.
     */
    public void setData(List<MemberVipCard.VipIntroSub> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_card_intro, parent, false);
        return new VipIntroHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VipIntroHolder viewHolder = (VipIntroHolder) holder;
        MemberVipCard.VipIntroSub item = data.get(position);
        // dontAnimate shows the loaded icon without Glide's default transition.
        if (!TextUtils.isEmpty(item.getIconUrl())) {
            Glide.with(context)
                    .load(item.getIconUrl())
                    .dontAnimate()
                    .into(viewHolder.imgIntroIcon);
        } else {
            // Clearing cancels any load still pending for this recycled view, so an earlier row's
            // icon cannot arrive later. Setting the drawable to null then removes the icon already
            // shown.
            Glide.with(context).clear(viewHolder.imgIntroIcon);
            viewHolder.imgIntroIcon.setImageDrawable(null);
        }
        viewHolder.txtIntroTitle.setText(item.getSubTitle());
        viewHolder.txtIntroInfo.setText(item.getSubIntro());
    }

    @Override
    public int getItemCount() {
        // Zero rows while data is null means onBindViewHolder never reads the list before setData
        // has run.
        return null == data ? 0 : data.size();
    }

    private static class VipIntroHolder extends RecyclerView.ViewHolder {
        TextView txtIntroInfo, txtIntroTitle;
        ImageView imgIntroIcon;

        private VipIntroHolder(@NonNull View view) {
            super(view);
            imgIntroIcon = view.findViewById(R.id.img_intro_icon);
            txtIntroTitle = view.findViewById(R.id.txt_intro_title);
            txtIntroInfo = view.findViewById(R.id.txt_intro_info);
        }
    }
}
