/*
 * Lists saved passengers, each row showing the name (with an optional tag in front) and the phone
 * number. Each row has two tap areas, a delete area and a content area, and each reports the row
 * position to its own listener. Both listeners are set together through setOnItemClickListener and
 * must be set before the first tap, because the click handlers call them without a null check.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.PassengerListInfo;

import java.util.List;

/**
 * The raw Adapter type is used, so binding casts each holder to MyViewHolder.
 */
public class PassengerXRecyclerAdapter extends RecyclerView.Adapter {

    private List<PassengerListInfo.DataBean.PassengerlistBean> items;

    private Context mcontext;


    public PassengerXRecyclerAdapter(Context mcontext, List<PassengerListInfo.DataBean.PassengerlistBean> items) {
        this.mcontext = mcontext;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.history_person_select_item, parent, false);
        PassengerXRecyclerAdapter.MyViewHolder holder = new PassengerXRecyclerAdapter.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // With an empty tag only the name is shown. Otherwise it reads tag(name), so tag "T" with
        // name "N" gives "T(N)".
        if (TextUtils.isEmpty(items.get(position).getTag())) {
            ((MyViewHolder)holder).text_select_per_name_item.setText(items.get(position).getName());
        } else {
            ((MyViewHolder)holder).text_select_per_name_item
                    .setText(items.get(position).getTag() + "(" + items.get(position).getName() + ")");
        }
        ((MyViewHolder)holder).text_select_per_pho_item.setText(items.get(position).getPhone());

        ((MyViewHolder)holder).line_pass_delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time. That value stays correct only while
                // the adapter is told about insertions and removals so that rows get rebound.
                onItemDelectClickListener.onItemClick(position);
            }
        });
        ((MyViewHolder)holder).rela_pass_content.setOnClickListener(new View.OnClickListener() {
            // Each bind installs new click handlers, replacing those from the holder's previous
            // row.
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Requires a non-null list from the constructor.
        return items.size();
    }

    private OnItemClickListener onItemClickListener;
    private OnItemDelectClickListener onItemDelectClickListener;

    /**
     * Both listeners are replaced together; a null for either one makes its tap throw.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener, OnItemDelectClickListener itemDelectClicklistener) {
        this.onItemClickListener = onItemClickListener;
        this.onItemDelectClickListener = itemDelectClicklistener;
    }

    //创建自定义接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * This separate interface has the same signature, so delete taps and content taps can go to
     * different handlers.
     */
    public interface OnItemDelectClickListener {
        void onItemClick(int position);
    }

    /**
     * Caches the two text views and the two tap areas of a row.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView text_select_per_name_item;

        private TextView text_select_per_pho_item;

        private LinearLayout line_pass_delect;

        private LinearLayout rela_pass_content;


        public MyViewHolder(View itemView) {
            super(itemView);
            text_select_per_pho_item = itemView.findViewById(R.id.text_select_per_pho_item);
            text_select_per_name_item = itemView.findViewById(R.id.text_select_per_name_item);
            line_pass_delect = itemView.findViewById(R.id.line_pass_delect);
            rela_pass_content = itemView.findViewById(R.id.rela_pass_content);

        }
    }
}
