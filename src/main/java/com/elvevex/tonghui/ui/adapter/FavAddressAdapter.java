/*
 * Shows a list of saved addresses, one row per AddressListInfo address entry, with its tag on the
 * first line and the address below. Rows are inflated from the map suggestion item layout, and a
 * tap on a row reports that row's position to the listener given through setOnItemClickListener.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.AddressListInfo;

import java.util.List;

public class FavAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The caller's list is kept as the adapter's data, not copied, and must be non-null because
     * getItemCount reads its size.
     */
    private List<AddressListInfo.DataBean.AddresslistBean> items;

    public FavAddressAdapter(Context context, List<AddressListInfo.DataBean.AddresslistBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context != null) {
            return new FavAddressHolder(LayoutInflater.from(context).inflate(R.layout.map_place_suggest_item, parent, false));
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only holders of the row type this adapter creates are filled; anything else is left as
        // it is.
        if (holder instanceof FavAddressHolder) {
            FavAddressHolder favAddressHolder = (FavAddressHolder) holder;
            favAddressHolder.item_content.setText(items.get(position).getTag());
            favAddressHolder.item_content2.setText(items.get(position).getAddress());
            // A new listener is attached on every bind, so it reports the position captured at the
            // time the row was last bound.
            favAddressHolder.ll_map_suggest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is not null-checked here, so setOnItemClickListener has to be
                    // called before any row can be tapped.
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Looks up the three row views once per inflated row so binding can reuse them.
     */
    public static class FavAddressHolder extends RecyclerView.ViewHolder {

        TextView item_content;
        TextView item_content2;
        LinearLayout ll_map_suggest;

        public FavAddressHolder(View itemView) {
            super(itemView);
            item_content = (TextView) itemView.findViewById(R.id.item_content);
            item_content2 = (TextView) itemView.findViewById(R.id.item_content2);
            ll_map_suggest = (LinearLayout) itemView.findViewById(R.id.ll_map_suggest);
        }
    }
}
