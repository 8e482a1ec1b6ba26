/*
 * Shows car series grouped under brand headers in one flat list, where each CarSubSeries'
 * seriesType picks the row kind. Type 1 is a header showing the brand name; 0 or any other value
 * is a series row. setData swaps the list and a display mode together and redraws every row. The
 * mode decides whether series rows show the logo and price, and mode 5 adds a tag image and a red
 * price. Series rows report taps through CarSeriesItemCallback with their bound item, while header
 * rows take no clicks.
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
import com.elvevex.tonghui.model.entity.CarSeriesGroupList;
import com.elvevex.tonghui.utils.ClickProxy;

import java.util.List;

/**
 * 在售车系列表的适配器
 */
public class CarSeriesGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Headers and series entries are mixed in this one list; it is null until setData, and
     * getItemCount counts null as empty.
     */
    private List<CarSeriesGroupList.CarSubSeries> seriesList;
    private final Context context;
    private CarSeriesItemCallback callback;
    /**
     * Copied into each series row on bind. Modes 1 and 5 show the logo and price, 5 also adds the
     * tag image, and other values hide both.
     */
    private int mode;

    public CarSeriesGroupAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType){
            // default falls through to case 0, so any seriesType other than 1 gets a series row.
            default:
            case 0:
            {
                View itemView = inflater.inflate(R.layout.item_car_series, parent, false);
                return new CarSeriesItemView(itemView);
            }
            case 1:
            {
                View itemView = inflater.inflate(R.layout.item_car_series_header, parent, false);
                return new CarSeriesHeaderView(itemView);
            }

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the item, so the cast below matches the holder that
        // onCreateViewHolder built for this type.
        int viewType = getItemViewType(position);
        switch (viewType){
            default:
            case 0:
            {
                CarSeriesItemView seriesItemView = (CarSeriesItemView) holder;
                // Mode and callback are pushed on every bind. setData notifies but
                // setCarSeriesItemCallback does not, so a callback change reaches a row only when
                // that row is bound again.
                seriesItemView.apply(context, seriesList.get(position), mode);
                seriesItemView.setCallback(callback);
            }
            break;
            case 1:
            {
                CarSeriesHeaderView seriesHeaderView = (CarSeriesHeaderView) holder;
                seriesHeaderView.apply(context, seriesList.get(position));

            }
            break;

        }
    }

    @Override
    public int getItemCount() {
        return seriesList != null ? seriesList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // There is no null check here; RecyclerView asks only for positions below getItemCount,
        // which is zero while the list is null.
        return seriesList.get(position).getSeriesType();
    }

    /**
     * 设置列表数据并刷新列表控件
     *
     * @param seriesList 在售车系列表数据
     */
    public void setData(List<CarSeriesGroupList.CarSubSeries> seriesList, int mode) {
        this.seriesList = seriesList;
        this.mode = mode;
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
        private final ClickProxy CLICK_PROXY = new ClickProxy(this);
        private View view_line;
        private ImageView imgLogo;
        private ImageView img_tip;
        private TextView txtSeriesName;
        private TextView txtPriceRange;
        private CarSeriesGroupList.CarSubSeries series;
        private int mode;
        private CarSeriesItemCallback callback;

        private CarSeriesItemView(View itemView) {
            super(itemView);
            this.imgLogo = itemView.findViewById(R.id.img_logo);
            this.img_tip = itemView.findViewById(R.id.img_tip);
            this.txtSeriesName = itemView.findViewById(R.id.txt_car_series);
            this.txtPriceRange = itemView.findViewById(R.id.txt_car_price_range);
            this.view_line = itemView.findViewById(R.id.view_line);
            itemView.findViewById(R.id.line_item_root).setOnClickListener(CLICK_PROXY);
        }

        private void apply(Context context, CarSeriesGroupList.CarSubSeries series, int mode) {
            this.series = series;
            this.mode = mode;
            this.txtSeriesName.setText(series.getSeriesName());

            // Without an image path, the placeholder drawable is loaded through Glide, which also
            // replaces any URL load still pending from a recycled row.
            if(!TextUtils.isEmpty(series.getImageUrl())){
                String imgUrl = Constant.URL_IMAGE + series.getImageUrl();
                Glide.with(context).load(imgUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.image_holder_100)
                        .into(imgLogo);
            } else {
                Glide.with(context)
                        .load(R.drawable.image_holder_100)
                        .dontAnimate()
                        .into(imgLogo);
            }

            this.txtPriceRange.setText(context.getResources().getString(R.string.format_price_ten_thousands_unit_no_yuan, series.getPriceRange()));
            // The hidden tag, visible divider and grey price are reset on every bind before the
            // mode branch, because holders are reused and mode 5 changes all three.
            this.img_tip.setVisibility(View.GONE);
            this.view_line.setVisibility(View.VISIBLE);
            this.txtPriceRange.setTextColor(context.getResources().getColor(R.color.gray_10_55));

            // Mode 5 shows the logo and price, hides the divider, shows the tag and turns the
            // price red. Mode 1 keeps the defaults set just above. Mode 0 hides the logo and
            // price, leaving only the name.
            if(mode == 1 || mode == 5) {
                this.imgLogo.setVisibility(View.VISIBLE);
                this.txtPriceRange.setVisibility(View.VISIBLE);
                if(mode == 5) {
                    view_line.setVisibility(View.GONE);
                    img_tip.setVisibility(View.VISIBLE);
                    this.txtPriceRange.setTextColor(context.getResources().getColor(R.color.red_e24731));
                    // The tag URL is loaded as given, without the Constant.URL_IMAGE prefix used
                    // for the series image. Without a tag URL, the white color resource is loaded
                    // so that the tag area shows no leftover image.
                    if (!TextUtils.isEmpty(series.getRuletaglogo())) {
                        Glide.with(context).load(series.getRuletaglogo())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .error(R.drawable.image_holder_100)
                                .into(img_tip);
                    } else {
                        Glide.with(context)
                                .load(R.color.white)
                                .dontAnimate()
                                .into(img_tip);
                    }
                }
            } else {
                this.imgLogo.setVisibility(View.GONE);
                this.txtPriceRange.setVisibility(View.GONE);
            }

        }

        private void setCallback(CarSeriesItemCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until a callback is set, and only the row root has a listener
            // registered.
            if (callback == null) {
                return;
            }
            if (v.getId() == R.id.line_item_root) {
                callback.onSelectedCarSeries(series);
            }
        }
    }

    public interface CarSeriesItemCallback {
        /**
         * 点击事件时触发
         */
        void onSelectedCarSeries(CarSeriesGroupList.CarSubSeries series);
    }

    /**
     * Header rows show only the brand name of their entry and register no click listener.
     */
    private static class CarSeriesHeaderView extends RecyclerView.ViewHolder {
        private TextView txtVendor;

        private CarSeriesHeaderView(View itemView) {
            super(itemView);
            txtVendor = itemView.findViewById(R.id.txt_vendor);
        }

        private void apply(Context context, CarSeriesGroupList.CarSubSeries series) {
            txtVendor.setText(series.getBrandName());
        }
    }
}
