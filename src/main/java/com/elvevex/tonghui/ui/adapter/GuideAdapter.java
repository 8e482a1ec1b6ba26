/*
 * Shows guide entries, each with a title and a content text, on top of BaseXRecyclerViewAdapter,
 * which calls back here for the row layout and the holder.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.GuideBean;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;

/**
 * 指南列表的Adapter
 */
public class GuideAdapter extends BaseXRecyclerViewAdapter<GuideBean, GuideAdapter.GuideHolder> {

    @Override
    protected GuideHolder getViewHolder(Context mContext, View root, int viewType) {
        // Every row uses the same holder type, whatever viewType is.
        return new GuideHolder(mContext, root);
    }

    @Override
    protected int getItemLayoutResource(int myItemViewType) {
        return R.layout.guide_item_layout;
    }

    static class GuideHolder extends BaseRecyclerViewHolder<GuideBean> {

        @BindView(R.id.tv_guide_title)
        TextView tv_guide_title;
        @BindView(R.id.tv_guide_content)
        TextView tv_guide_content;

        GuideHolder(Context mContext, View root) {
            super(mContext, root);

        }

        @Override
        public void bindData(GuideBean item, int position) {
            // The base class's bindData runs first, before the texts are set.
            super.bindData(item, position);
            tv_guide_title.setText(item.getTitle());
            // Every space is removed and each carriage return becomes a line break, so "a b\r\nc"
            // is shown as "ab\n\nc".
            tv_guide_content.setText(item.getContent().replace(" ", "").replace("\r", "\n"));

        }
    }
}
