/*
 * Shows an order's fee lines as a title and a signed, colored amount, one row per fee. Rows are
 * bound straight from the caller's list by position. The sign inside the amount text decides
 * whether a fee is shown as a gold deduction or a plain charge.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.SimpleOrderInfo;

import java.util.List;

public class CheckPayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;

    private String count;

    /**
     * Held by reference; its size is the row count.
     */
    private List<SimpleOrderInfo.DataBean.OrderfeelistBean> items;


    public CheckPayAdapter(Context context, List<SimpleOrderInfo.DataBean.OrderfeelistBean> items) {
        super();
        this.context = context;
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No holder can be inflated without a context, and then null is returned.
        if (context != null)
            return new CheckPayholder(LayoutInflater.from(context).inflate(R.layout.check_pay_item, parent, false));
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CheckPayholder) {

            ((CheckPayholder) holder).tv_check_item_title.setText(items.get(position).getFeename());

            // Any hyphen in the amount marks a deduction, and every hyphen is stripped before the
            // currency sign is added. For example "-5.00" shows "-¥5.00" in gold, while "5.00"
            // shows "¥5.00" in the regular color. A null amount would throw here.
            if (items.get(position).getFeeamount().contains("-")){
                ((CheckPayholder) holder).text_check_item_count.setText("-¥"+items.get(position).getFeeamount().replace("-",""));
                ((CheckPayholder) holder).text_check_item_count.setTextColor(context.getResources().getColor(R.color.gold_ccba));

            }else {
                ((CheckPayholder) holder).text_check_item_count.setText("¥"+items.get(position).getFeeamount().replace("-",""));
                ((CheckPayholder) holder).text_check_item_count.setTextColor(context.getResources().getColor(R.color.back_01));

            }



        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Holds the fee name view and the amount view, looked up once when the row is inflated.
     */
    public static class CheckPayholder extends RecyclerView.ViewHolder {

        TextView tv_check_item_title;
        TextView text_check_item_count;




        public CheckPayholder(View itemView) {
            super(itemView);
            tv_check_item_title = (TextView) itemView.findViewById(R.id.tv_check_item_title);
            text_check_item_count = (TextView)itemView.findViewById(R.id.text_check_item_count);

        }
    }


}
