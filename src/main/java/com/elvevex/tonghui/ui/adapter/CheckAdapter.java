/*
 * Lists the fee lines of an order as read-only rows of name and amount. The caller's detail list
 * is held by reference and rows are bound straight from it by position. Every row uses the entry
 * layout, with its amount field disabled, the add-cost area hidden and the count area shown. Three
 * callback interfaces are declared, and setOnItemClickListener stores one listener of each kind.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.OrderDetailsBeen;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CheckAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    /**
     * Held by reference; getItemCount returns its size, so the row count is exactly the number of
     * detail lines.
     */
    private List<OrderDetailsBeen.Orderdetaillist> data;

    private List<Map<String,Double>> priceList =  new ArrayList<>();

    /**
     * View-type constants 0, 1 and 2 for header, content and bottom rows; onCreateViewHolder
     * builds the same entry holder whatever the type.
     */
    private static final int ITEM_TYPE_HEADER = 0;
    private static final int ITEM_TYPE_CONTENT = ITEM_TYPE_HEADER + 1;
    private static final int ITEM_TYPE_BOTTOM = ITEM_TYPE_HEADER + 2;
    /**
     * The header and footer counts are static, so every CheckAdapter instance reads the same two
     * values.
     */
    private static int mHeaderCount = 0;//头部View个数
    private static int mBottomCount = 1;//底部View个数



    /**
     * 自定义接口，用于回调点击事件
     */
    private OnItemClickListener onItemClickListener;
    private OnBotttomClickListener onBotttomClickListener;
    private OnItemEditClickListener onItemEditClickListener;


    public CheckAdapter(Context context, List<OrderDetailsBeen.Orderdetaillist> data) {
        super();
        this.context = context;

        this.data = data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only the entry layout is inflated; with no context, null is returned instead of a
        // holder.
        if (context != null)
            return new EntryHolder(LayoutInflater.from(context).inflate(R.layout.entry_list_item, parent, false));
        return null;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each bind sets the name and amount. It then makes the amount EditText disabled and
        // unfocusable so it cannot be edited. Every bind also hides the add-cost area and shows
        // the count area, so a recycled row never keeps another state.
        if (holder instanceof EntryHolder) {

            ((EntryHolder) holder).tv_cost_genre.setText(data.get(position).getItemname());

            // An empty or null amount shows as "¥0.00"; otherwise the amount text is prefixed with
            // "¥" as it stands, so "12.5" shows "¥12.5".
            if (TextUtils.isEmpty(data.get(position).getPayamount())){
                ((EntryHolder) holder).tv_cost_sum.setText("¥0.00");
            }else {
                ((EntryHolder) holder).tv_cost_sum.setText("¥"+data.get(position).getPayamount());

            }

           ((EntryHolder) holder).tv_cost_sum.setEnabled(false);
           ((EntryHolder) holder).tv_cost_sum.setFocusableInTouchMode(false);
           ((EntryHolder) holder).tv_cost_sum.setFocusable(false);
           ((EntryHolder) holder).ll_add_cost.setVisibility(View.GONE);
           ((EntryHolder) holder).line_entry_count.setVisibility(View.VISIBLE);

        }


    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * The constructor looks up five of the seven views; text_post_image_title and
     * rela_add_list_into_push are left null.
     */
    public static class EntryHolder extends RecyclerView.ViewHolder {

        TextView text_post_image_title;
        TextView tv_cost_genre;
        EditText tv_cost_sum;
        LinearLayout line_entry_count;
        TextView text_entry_count;
        LinearLayout ll_add_cost;
        RelativeLayout rela_add_list_into_push;

        public EntryHolder(View itemView) {
            super(itemView);
            tv_cost_genre = (TextView) itemView.findViewById(R.id.tv_cost_genre);
            tv_cost_sum = (EditText) itemView.findViewById(R.id.tv_cost_sum);
            line_entry_count = (LinearLayout) itemView.findViewById(R.id.line_entry_count);
            text_entry_count = (TextView) itemView.findViewById(R.id.text_entry_count);
            ll_add_cost = (LinearLayout)itemView.findViewById(R.id.ll_add_cost);


        }
    }

    // 事件回调定义
    public interface OnItemClickListener {
        /**
         * Receives the row position, its name and amount views, and a line count.
         */
        void onItemClick(int position, TextView tv_cost_genre, EditText tv_cost_sum, int lineCount);

    }

    // 底部点击回调
    public interface OnBotttomClickListener {
        /**
         * Receives the position, the tapped view and a line count.
         */
        void onBotttomClick(int position, View view, int lineCount);

    }

    //文本编辑回调
    public interface OnItemEditClickListener {
        /**
         * Receives edited text together with the row position.
         */
        void onItemEditClick(String des, int position);

    }

    /**
     * Stores all three listeners in one call, so passing null for any of them clears that one.
     */
    public void setOnItemClickListener(final OnItemClickListener listener, final OnBotttomClickListener chilistener,
                                       final OnItemEditClickListener onItemEditClickListener) {
        this.onItemClickListener = listener;
        this.onBotttomClickListener = chilistener;
        this.onItemEditClickListener = onItemEditClickListener;

    }

}
