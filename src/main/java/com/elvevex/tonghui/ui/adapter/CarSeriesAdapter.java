/*
 * Lists car series, each row showing the series name, a price range formatted through a string
 * resource, and a logo loaded by URL. Data arrives through setData, which replaces the list and
 * redraws every row; until then the count is zero. On every bind a holder receives its series and
 * the adapter's current callback. A tap on the row root passes that series back through
 * CarSeriesItemCallback.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.CarSeriesList;
import com.elvevex.tonghui.utils.ClickProxy;

import java.util.List;

/**
 * 在售车系列表的适配器
 */
public class CarSeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setData is called; getItemCount treats null as an empty list.
     */
    private List<CarSeriesList.CarSeries> seriesList;
    private final Context context;
    private CarSeriesItemCallback callback;

    public CarSeriesAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_car_series, parent, false);
        return new CarSeriesItemView(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only CarSeriesItemView. The callback is
        // handed over on every bind, and setCarSeriesItemCallback does not notify, so a callback
        // set later reaches a row only once that row is bound again.
        CarSeriesItemView seriesItemView = (CarSeriesItemView) holder;
        seriesItemView.apply(context, seriesList.get(position));
        seriesItemView.setCallback(callback);
    }

    @Override
    public int getItemCount() {
        return seriesList != null ? seriesList.size() : 0;
    }

    /**
     * 设置列表数据并刷新列表控件
     *
     * @param seriesList 在售车系列表数据
     */
    public void setData(List<CarSeriesList.CarSeries> seriesList) {
        this.seriesList = seriesList;
        // Rebinds every row, because no finer description of the change is computed.
        notifyDataSetChanged();
    }

    /**
     * 设置点击事件的回调接口
     *
     * @param callback 点击事件的回调接口
     */
    public void setCarSeriesItemCallback(CarSeriesItemCallback callback) {
        this.callback = callback;
    }

    // 在售车系项的UI
    private static class CarSeriesItemView extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * One ClickProxy per holder, built around this holder, is registered in the constructor as
         * the row root's click listener.
         */
        private final ClickProxy CLICK_PROXY = new ClickProxy(this);
        private ImageView imgLogo;
        private TextView txtSeriesName;
        private TextView txtPriceRange;
        /**
         * The series last bound to this holder; onClick reports this object, so a recycled holder
         * reports its current row.
         */
        private CarSeriesList.CarSeries series;

        private CarSeriesItemCallback callback;

        private CarSeriesItemView(View itemView) {
            super(itemView);
            this.imgLogo = itemView.findViewById(R.id.img_logo);
            this.txtSeriesName = itemView.findViewById(R.id.txt_car_series);
            this.txtPriceRange = itemView.findViewById(R.id.txt_car_price_range);
            itemView.findViewById(R.id.ll_item_root).setOnClickListener(CLICK_PROXY);
        }

        private void apply(Context context, CarSeriesList.CarSeries series) {
            this.series = series;
            this.txtSeriesName.setText(series.getSeriesName());
            // The price range is inserted into the format_price_ten_thousands_unit_no_yuan string
            // resource.
            this.txtPriceRange.setText(context.getResources().getString(R.string.format_price_ten_thousands_unit_no_yuan, series.getPriceRange()));

            // Rows with an image path load it by URL and fall back to the holder drawable on
            // error. Rows without a path cancel any pending Glide load and clear the drawable, so
            // a recycled row does not keep the previous series' logo.
            if(!TextUtils.isEmpty(series.getImageUrl())){
                String imgUrl = Constant.URL_IMAGE + series.getImageUrl();
                Glide.with(context).load(imgUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.image_holder_100)
                        .into(imgLogo);
            } else {
                Glide.with(context).clear(imgLogo);
                imgLogo.setImageDrawable(null);
            }
        }

        private void setCallback(CarSeriesItemCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            // Taps that come before a callback is set are ignored, and the id check accepts only
            // the row root.
            if (callback == null) {
                return;
            }
            if (v.getId() == R.id.ll_item_root) {
                callback.onSelectedCarSeries(series);
            }
        }
    }

    /**
     * 点击事件的回调接口
     */
    public interface CarSeriesItemCallback {
        /**
         * 点击事件时触发
         */
        void onSelectedCarSeries(CarSeriesList.CarSeries series);
    }
}
