/*
 * Shows one fixed row inflated from item_define_bottom, whose holder finds a title, a content text
 * and an image. The count is always one and binding sets nothing, so the row shows only what the
 * layout itself defines.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;

public class CartItemBottomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;


    public interface OnItemClickListener{
        void onItemClick(TextView view, int position);
    }

    private OnItemClickListener onItemClickListener;


    public CartItemBottomAdapter(Context context) {
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context != null ) {
            // When a context is present, the row is inflated against the parent without attaching
            // it, so RecyclerView adds it itself.
            return new AddressHolder(LayoutInflater.from(context).inflate(R.layout.item_define_bottom, parent, false));
        }

        return null;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Finds the title, content and image views once when the row is created, and nothing in this
     * adapter writes to them afterwards.
     */
    public static class AddressHolder extends RecyclerView.ViewHolder {


        TextView tv_define_bottom_title;
        TextView tv_define_bottom_content;
        ImageView image_define_bottom;

        public AddressHolder(View itemView) {
            super(itemView);
            tv_define_bottom_title = (TextView) itemView.findViewById(R.id.tv_define_bottom_title);
            tv_define_bottom_content = (TextView) itemView.findViewById(R.id.tv_define_bottom_content);
            image_define_bottom = (ImageView) itemView.findViewById(R.id.image_define_bottom);
        }


    }

    @Override
    public int getItemCount() {
        // Always one row, since the adapter holds no list to count.
        return 1;
    }

    /**
     * Empty on purpose in effect: the single row keeps the text and image from its layout.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    }
}
