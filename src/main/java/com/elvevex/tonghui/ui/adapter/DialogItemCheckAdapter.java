/*
 * Fills a check dialog's list with one row per sublist entry: the store name, its item count
 * wrapped as "(共N件)", and its total pay amount after a "¥" sign. Rows are created from the
 * dialog_check_item layout with the constructor's context, and each row reads only the entry at
 * its own position.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.CartOrderCheckInfo;

import java.util.List;

public class DialogItemCheckAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Kept as the same list reference the caller passed. Changes the caller makes to it show up
     * here once the adapter is told to redraw.
     */
    private List<CartOrderCheckInfo.DataBean.SublistBean> sublist;

    public DialogItemCheckAdapter(Context context, List<CartOrderCheckInfo.DataBean.SublistBean> sublist) {
        this.context = context;
        this.sublist = sublist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses the context given to the constructor, not the parent's. When that context
        // is null, the method returns null instead of a holder.
        if (null != context) {
            return new DialogItemDisHolder(LayoutInflater.from(context).inflate(R.layout.dialog_check_item, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // All three texts come from the same sublist entry. For example, a totalcount of 3 with a
        // totalpayamount of 120 shows "(共3件)" and "¥120".
        if (holder instanceof DialogItemDisHolder) {
            ((DialogItemDisHolder) holder).tv_name_dialog_check.setText(sublist.get(position).getStorename());
            ((DialogItemDisHolder) holder).tv_count_dialog_check.setText("(共" + sublist.get(position).getTotalcount() + "件)");
            ((DialogItemDisHolder) holder).tv_price_dialog_check.setText("¥" + sublist.get(position).getTotalpayamount());
        }
    }

    @Override
    public int getItemCount() {
        // The list is read with no null check, so the constructor must be given a non-null list.
        return sublist.size();
    }

    private DialogItemCheckAdapter.OnItemClickListener onItemClickListener;

    /**
     * Replaces any listener stored earlier.
     */
    public void setOnItemClickListener(DialogItemCheckAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class DialogItemDisHolder extends RecyclerView.ViewHolder {
        TextView tv_name_dialog_check;
        TextView tv_count_dialog_check;
        TextView tv_price_dialog_check;

        /**
         * The three text views are found once, when the holder is built, so binding a row does not
         * search the view tree again.
         */
        public DialogItemDisHolder(View itemView) {
            super(itemView);
            tv_name_dialog_check = itemView.findViewById(R.id.tv_name_dialog_check);
            tv_count_dialog_check = itemView.findViewById(R.id.tv_count_dialog_check);
            tv_price_dialog_check = itemView.findViewById(R.id.tv_price_dialog_check);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(TextView view, int position);
    }
}
