/*
 * Lists cards with their type name and balance, one card_item row for each entry of the list
 * passed to the constructor. The list is kept as given, so changes the caller makes appear after
 * the matching notify call.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.PreCarListInfo;

import java.util.List;

public class CardXRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PreCarListInfo.DataBean.CardlistBean> items;
    private Context context;

    public CardXRecyclerAdapter(Context context, List<PreCarListInfo.DataBean.CardlistBean> items) {
        this.context = context;
        this.items = items;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so RecyclerView adds the row itself.
        return new CardXRecyclerAdapter.Cardholder(LayoutInflater.from(this.context).inflate(R.layout.card_item, parent, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardXRecyclerAdapter.Cardholder cardholder = (CardXRecyclerAdapter.Cardholder)holder;
        ((CardXRecyclerAdapter.Cardholder)holder).txtType.setText(items.get(position).getCardnm());

        // When the balance is null or empty, the text "0.0" is shown.
        if (TextUtils.isEmpty(items.get(position).getBalance())){
            cardholder.txtBalance.setText("0.0");
        }else {
            ((CardXRecyclerAdapter.Cardholder)holder).txtBalance.setText(items.get(position).getBalance());

        }
    }

    public int getItemCount() {
        // The row count follows the constructor's list directly, and an empty list shows no rows.
        return this.items.size();
    }

    private static class Cardholder extends RecyclerView.ViewHolder {
        TextView txtBalance;
        TextView txtType;

        private Cardholder(View v) {
            super(v);
            // Both text views are looked up once per holder, so binding only sets text.
            txtBalance = (TextView)v.findViewById(R.id.txt_card_balance);
            txtType = (TextView)v.findViewById(R.id.txt_card_type);
        }
    }



}
