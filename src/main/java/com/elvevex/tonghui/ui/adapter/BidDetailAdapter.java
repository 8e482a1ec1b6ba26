/*
 * Shows a list of bid details as rows with a radio button, and tracks one selected row by its
 * position. Each row holder gets the adapter's private selectedCallback when it is created.
 * Tapping an unselected radio sends that row's detail back to the adapter, which finds its index
 * in detailList, stores it as selectedPosition and redraws every row. Tapping the row body instead
 * goes to the outside BidDetailItemViewCallback, if one was set. Call setData before rows bind,
 * since binding reads detailList.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.BidOrderGet;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.CommonUtil;

import java.util.List;

public class BidDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts at 0, so the first row shows as selected until a radio tap moves it. setData does not
     * reset it, so the same index stays selected after new data arrives.
     */
    private int selectedPosition = 0;
    /**
     * Null until setData is called; getItemCount then reports 0, so no row binds.
     */
    private List<BidOrderGet.BidDetail> detailList;
    private final Context context;
    private BidDetailItemViewCallback callback;

    public BidDetailAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bid_detail, parent, false);
        // Every holder shares the adapter's selectedCallback, which is how a radio tap changes
        // selectedPosition.
        return new BidDetailItemView(view, selectedCallback);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BidDetailItemView detailItemView = (BidDetailItemView) holder;

        detailItemView.apply(context, detailList.get(position));
        // The radio state is worked out again on each bind, because a recycled holder still shows
        // the state of the row it last held.
        detailItemView.setSelected(selectedPosition == position);
        // Set on each bind rather than at creation, so a callback registered later reaches each
        // row on its next bind.
        detailItemView.setCallback(callback);
    }

    @Override
    public int getItemCount() {
        return detailList != null ? detailList.size() : 0;
    }

    public void setData(List<BidOrderGet.BidDetail> data) {
        detailList = data;

        // Full refresh; selectedPosition keeps its old value.
        notifyDataSetChanged();
    }

    public void setBidDetailItemViewCallback(BidDetailItemViewCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns the stored index, which is 0 before any radio tap, even when the list is empty.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    private static class BidDetailItemView extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * The row root listens through this ClickProxy built around the holder, while the radio
         * listens to the holder directly.
         */
        private final ClickProxy CLICK_PROXY = new ClickProxy(this);

        private BidOrderGet.BidDetail detail;
        private BidDetailItemViewCallback callback;
        private final BidDetailSelectedCallback selectedCallback;

        private ImageButton ibRadio;
        private TextView txtStoreName, txtTotalAmount, txtInventCount, txtValidDays;

        private BidDetailItemView(View itemView, BidDetailSelectedCallback selectedCallback) {
            super(itemView);

            this.selectedCallback = selectedCallback;

            ibRadio = itemView.findViewById(R.id.ib_radio);
            txtStoreName = itemView.findViewById(R.id.txt_store_name);
            txtTotalAmount = itemView.findViewById(R.id.txt_bid_total_amount);
            txtInventCount = itemView.findViewById(R.id.txt_invent_count);
            txtValidDays = itemView.findViewById(R.id.txt_valid_days);

            ibRadio.setOnClickListener(this);
            itemView.findViewById(R.id.ll_item_root).setOnClickListener(CLICK_PROXY);
        }

        /**
         * Keeps the detail so that a later click can report which row was tapped. The amount
         * passes through CommonUtil.convertToTenThousands before formatting.
         */
        private void apply(Context context, BidOrderGet.BidDetail detail) {
            this.detail = detail;
            txtStoreName.setText(this.detail.getStoreName());
            txtTotalAmount.setText(context.getResources()
                    .getString(R.string.format_price_ten_thousands_unit_no_yuan,
                            CommonUtil.convertToTenThousands(detail.getTotalAmount())));
            txtInventCount.setText(context.getResources()
                    .getString(R.string.format_inventory_status_name, detail.getInventStatusName()));
            txtValidDays.setText(context.getResources()
                    .getString(R.string.format_quote_valid_days, detail.getValidDays()));
        }

        private void setSelected(boolean selected) {
            ibRadio.setSelected(selected);
        }

        private void setCallback(BidDetailItemViewCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ib_radio:
                    // A radio that is already selected is ignored, so tapping it again causes no
                    // refresh.
                    if (!ibRadio.isSelected()) {
                        selectedCallback.onBidDetailItemSelected(detail);
                    }

                    break;
                case R.id.ll_item_root:
                    // The outside callback is optional; without one, taps on the row body do
                    // nothing.
                    if (callback != null) {
                        callback.onBidDetailItemViewSelected(detail);
                    }

                    break;
            }
        }
    }

    private BidDetailSelectedCallback selectedCallback = new BidDetailSelectedCallback() {
        @Override
        public void onBidDetailItemSelected(BidOrderGet.BidDetail detail) {
            // indexOf matches by equals. If the detail is no longer in detailList, the result is
            // -1 and the selection stays as it was. Example: with three details, tapping the
            // second radio gives position 1, and the redraw clears row 0.
            int position = detailList.indexOf(detail);

            if (position != -1) {
                selectedPosition = position;

                notifyDataSetChanged();
            }
        }
    };

    /**
     * Private route from the holders back to the adapter for selection changes.
     */
    private interface BidDetailSelectedCallback {
        void onBidDetailItemSelected(BidOrderGet.BidDetail detail);
    }

    /**
     * For callers: reports the detail of a tapped row body, separate from the radio selection.
     */
    public interface BidDetailItemViewCallback {
        void onBidDetailItemViewSelected(BidOrderGet.BidDetail detail);
    }
}
