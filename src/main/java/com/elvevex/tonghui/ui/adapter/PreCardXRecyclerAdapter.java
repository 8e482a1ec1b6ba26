/*
 * Lists prepaid card items from MemberListInfo.DataBean, one row per entry, showing its name, its
 * price and, when its price ratio exceeds 1, a discount description. Each row has minus and plus
 * buttons. Tapping either one passes the pressed view, the row's count TextView, the position and
 * TYPE_MINUS or TYPE_ADD to the registered listener, which then decides what count to show. The
 * listener has to be registered before rows bind, because the buttons are wired only when it is
 * non-null at bind time.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.MemberListInfo;

import java.util.List;

public class PreCardXRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<MemberListInfo.DataBean> items;
    private OnItemClickListener onItemClickListener;
    /**
     * Passed as the last argument of onItemClick to tell a minus tap (1) from a plus tap (2).
     */
    public static final int TYPE_MINUS = 1;
    public static final int TYPE_ADD = 2;

    public PreCardXRecyclerAdapter(Context context, List<MemberListInfo.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PreCardholder(LayoutInflater.from(context).inflate(R.layout.item_pre_pay_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        PreCardholder preCardholder = (PreCardholder) holder;
        preCardholder.txtCardTitle.setText(items.get(position).getGoodsnm());
        // Defaults to 1 so that a missing or unparseable ratio falls into the no-discount branch
        // below.
        double discount = 1D;
        try {
            // A null ratio raises NullPointerException and text such as "abc" raises
            // NumberFormatException; both are swallowed and leave the value at 1.
            discount = Double.parseDouble(items.get(position).getPriceratio());
        } catch (NumberFormatException | NullPointerException e) {
        }
        // Only ratios strictly above 1 show the discount group: "1.2" shows it, while "1", "0.9"
        // or an unparseable value hide it with GONE, so it takes no space.
        if (discount > 1) {
            preCardholder.groupDiscount.setVisibility(View.VISIBLE);
            preCardholder.txtDiscountDesc.setText(items.get(position).getDescription());
        } else {
            preCardholder.groupDiscount.setVisibility(View.GONE);
        }
        // An empty or null price is shown as "0.00" rather than as a blank field.
        if (TextUtils.isEmpty(items.get(position).getPrice()))
            preCardholder.txtCardPrice.setText("0.00");
        else
            preCardholder.txtCardPrice.setText(items.get(position).getPrice());

        if (onItemClickListener != null) {
            preCardholder.imageMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count TextView is handed over so the listener can read and update the
                    // number shown in this row directly.
                    onItemClickListener.onItemClick(((PreCardholder) holder).imageMinus, ((PreCardholder) holder).txtCardNum, position, TYPE_MINUS);
                }
            });
            preCardholder.imageAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(((PreCardholder) holder).imageAdd, ((PreCardholder) holder).txtCardNum, position, TYPE_ADD);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, TextView textView, int position, int type);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private static class PreCardholder extends RecyclerView.ViewHolder {
        TextView txtCardTitle;
        TextView txtDiscountDesc;
        TextView txtCardPrice;
        ImageView imageMinus;
        ImageView imageAdd;
        TextView txtCardNum;
        Group groupDiscount;

        private PreCardholder(View view) {
            super(view);
            txtCardTitle = view.findViewById(R.id.txt_card_title);
            txtDiscountDesc = view.findViewById(R.id.txt_discount_desc);
            txtCardPrice = view.findViewById(R.id.txt_card_price);
            imageMinus = view.findViewById(R.id.image_jian);
            imageAdd = view.findViewById(R.id.image_jia);
            txtCardNum = view.findViewById(R.id.text_card_count);
            groupDiscount = view.findViewById(R.id.group_discount);
        }
    }


}
