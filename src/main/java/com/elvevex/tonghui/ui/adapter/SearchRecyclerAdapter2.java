/*
 * Shows plain strings as search results through BaseRecyclerViewAdapter. The adapter supplies the
 * holder factory and the search_result_item_2 layout. The holder's title is bound by Butter Knife
 * and set from the string in bindData. Clicks on the whole row go through the base holder's
 * clickProxy.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;

public class SearchRecyclerAdapter2 extends BaseRecyclerViewAdapter<String, SearchRecyclerAdapter2.SearchResultHolder> {
    @Override
    protected SearchResultHolder getViewHolder(Context context, View view, int viewType) {
        return new SearchResultHolder(context, view);
    }

    @Override
    protected int getItemLayoutResource(int viewType) {
        return R.layout.search_result_item_2;
    }

    static class SearchResultHolder extends BaseRecyclerViewHolder<String> {

        @BindView(R.id.text_search_result_title)
        TextView txtTitle;

        SearchResultHolder(Context context, View itemView) {
            super(context, itemView);
            // The entire row, not just the title, forwards clicks to clickProxy.
            itemView.setOnClickListener(clickProxy);

        }

        @Override
        public void bindData(String item, int position) {
            // Base bindData runs first; the title then shows the string as given.
            super.bindData(item, position);
            txtTitle.setText(item);
        }
    }
}
