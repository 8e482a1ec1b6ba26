/*
 * Shows a list of contracts in a RecyclerView, one row per entry of the list given to the
 * constructor, with name, number and status text plus a button. The button's look and enabled
 * state depend on each entry's signstatus and signable values. onCreateViewHolder builds rows from
 * the contract_item layout, and onBindViewHolder fills them by reading the shared contractlist by
 * position. Button taps go to the listener set through setOnItemClickListener, which receives the
 * row position.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.ContractListInfo;

import java.util.List;

public class ContractAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * Kept by reference, not copied. getItemCount and onBindViewHolder read it directly, so it
     * must be non-null, and any change to it needs a matching notify call from its owner.
     */
    private List<ContractListInfo.DataBean.ContractlistBean> contractlist;
    public ContractAdapter(Context context, List<ContractListInfo.DataBean.ContractlistBean> contractlist) {
        this.context = context;
        this.contractlist = contractlist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (context != null) {
            // Inflated against the parent but not attached, since RecyclerView adds the row view
            // itself.
            RecyclerView.ViewHolder holder = new ContractHolder(LayoutInflater.from(context).inflate(R.layout.contract_item, viewGroup, false));
            return holder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ContractHolder) {
            final ContractHolder holder1 = (ContractHolder) holder;
            holder1.tv_contract_name.setText(contractlist.get(position).getContracttypenm());
            holder1.tv_contract_code.setText(contractlist.get(position).getContractno());
            holder1.tv_contract_status.setText(contractlist.get(position).getSignstatusnm());
            int signstatus = contractlist.get(position).getSignstatus();
            int signable = contractlist.get(position).getSignable();
            // Reset first because holders are recycled; without this, a row reused from position 0
            // could keep showing the marker.
            holder1.view_first.setVisibility(View.GONE);
            // An entry with signable 2 and signstatus 0 always gets a disabled button, and only at
            // position 0 does it also show the marker and stay fully opaque; the same entry at
            // position 3 is drawn at 0.4 alpha. Every other combination restores full alpha and
            // re-enables the button, which a recycled dimmed row needs.
            if (signable == 2 && signstatus == 0) {
                if (position == 0) {
                    holder1.view_first.setVisibility(View.VISIBLE);
                    holder1.rela_contract_item.setAlpha(1.0f);
                } else {
                    holder1.rela_contract_item.setAlpha(0.4f);
                }
                holder1.btn_contract.setEnabled(false);
            } else {
                holder1.rela_contract_item.setAlpha(1.0f);
                holder1.btn_contract.setEnabled(true);
            }
            // Decided separately from the block above: signstatus 0 picks the red status text, the
            // sign icon, the gold button style and the first label, and any other value picks the
            // gray style and the second label.
            if (signstatus == 0){
                holder1.tv_contract_status.setTextColor(context.getResources().getColor(R.color.red_e24731));
                holder1.im_contract.setImageDrawable(context.getResources().getDrawable(R.drawable.contract_sign_icon));
                holder1.btn_contract.setText("去签约");
                holder1.btn_contract.setBackground(context.getResources().getDrawable(R.drawable.shape_corn_gold_2_line));
                holder1.btn_contract.setTextColor(context.getResources().getColor(R.color.gold_ccba));
            } else {
                holder1.tv_contract_status.setTextColor(context.getResources().getColor(R.color.gray_393d3f));
                holder1.im_contract.setImageDrawable(context.getResources().getDrawable(R.drawable.contract_sign_over_icon));
                holder1.btn_contract.setText("查看合同");
                holder1.btn_contract.setBackground(context.getResources().getDrawable(R.drawable.shape_corn_gray_line));
                holder1.btn_contract.setTextColor(context.getResources().getColor(R.color.gray_33));
            }

            ((ContractHolder) holder).btn_contract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        return contractlist.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener1) {
        onItemClickListener = onItemClickListener1;
    }

    /**
     * Callback for button taps; it receives the position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    /**
     * Looks up the row's views once by id so each bind can reuse them; view_first and
     * rela_contract_item are the marker and the container that onBindViewHolder toggles.
     */
    public static class ContractHolder extends RecyclerView.ViewHolder {
        TextView tv_contract_name, tv_contract_code, tv_contract_status;
        ImageView im_contract;
        Button btn_contract;
        RelativeLayout rela_contract_item;
        View view_first;
        public ContractHolder(View itemView) {
            super(itemView);
            tv_contract_name = itemView.findViewById(R.id.tv_contract_name);
            tv_contract_code = itemView.findViewById(R.id.tv_contract_code);
            tv_contract_status = itemView.findViewById(R.id.tv_contract_status);
            btn_contract = itemView.findViewById(R.id.btn_contract);
            im_contract = itemView.findViewById(R.id.im_contract);
            rela_contract_item = itemView.findViewById(R.id.rela_contract_item);
            view_first = itemView.findViewById(R.id.view_first);
        }
    }
}
