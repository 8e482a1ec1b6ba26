/*
 * Shows car models in a RecyclerView with each model's name and a reference price in units of ten
 * thousand, and reports which row the user tapped. setData supplies the list and redraws every
 * row. onBindViewHolder fills a row's holder and hands it the current callback together with the
 * row's position. Each holder keeps that item and position so its click handler can pass both to
 * the callback.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.CarTypeList;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.CommonUtil;

import java.util.List;

/**
 * 车型列表适配器
 */

public class CarModelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Stays null until setData is called; getItemCount returns 0 in that case, so no row is bound.
     */
    private List<CarTypeList.CarType> typeList;
    private CarModelItemCallback callback;

    public CarModelAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_car_model, parent, false);
        return new CarSeriesItemView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CarSeriesItemView.
        final CarSeriesItemView holder = (CarSeriesItemView) viewHolder;
        holder.apply(context, typeList.get(position));
        // The position is stored at bind time, so a tap reports the position the row had when it
        // was last bound.
        holder.setCallback(callback, position);
    }

    @Override
    public int getItemCount() {
        return typeList != null ? typeList.size() : 0;
    }

    public void setData(List<CarTypeList.CarType> dataList) {
        // The given list itself is kept, so later edits to it appear only after another notify
        // call.
        this.typeList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Holders take the callback only in onBindViewHolder, so rows already on screen keep the
     * previous callback until they are bound again.
     */
    public void setCarModelItemCallback(CarModelItemCallback callback) {
        this.callback = callback;
    }

    public interface CarModelItemCallback {
        void onSelectedCarModel(CarTypeList.CarType carType, int position);
    }

    private static class CarSeriesItemView extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView txtCarModel;
        private TextView txtRefPrice;
        private CarModelItemCallback callback;
        private CarTypeList.CarType carType;
        private int positionOnClick = -1;
        /**
         * Row taps are routed through this proxy to the holder's onClick.
         */
        private final ClickProxy CLICK_PROXY = new ClickProxy(this);

        private CarSeriesItemView(View itemView) {
            super(itemView);
            this.txtCarModel = itemView.findViewById(R.id.txt_car_model);
            this.txtRefPrice = itemView.findViewById(R.id.txt_car_ref_price);
            itemView.findViewById(R.id.ll_item_root).setOnClickListener(CLICK_PROXY);
        }

        private void apply(Context context, CarTypeList.CarType carType) {
            this.carType = carType;
            txtCarModel.setText(carType.getTypeName());
            // The reference price is converted to ten-thousand units, then put into a format
            // string resource.
            String price = context.getResources().getString(R.string.format_price_ten_thousands_unit_no_yuan,
                    CommonUtil.convertToTenThousands(carType.getRefPrice()));
            txtRefPrice.setText(price);
        }

        private void setCallback(CarModelItemCallback callback, int positionOnClick) {
            this.callback = callback;
            this.positionOnClick = positionOnClick;
        }

        @Override
        public void onClick(View v) {
            // With no callback set, a tap is ignored.
            if (callback == null) {
                return;
            }
            int id = v.getId();
            if (id == R.id.ll_item_root) {
                callback.onSelectedCarModel(carType, positionOnClick);
            }
        }
    }

}
