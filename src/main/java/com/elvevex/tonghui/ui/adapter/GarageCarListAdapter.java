/*
 * Shows the user's garage cars in a RecyclerView, one card per MyCarList.MyCarIntro, and passes
 * taps back to the hosting screen through GarageCarItemCallback. setData replaces the whole list
 * and redraws every row. onBindViewHolder gives each holder its entry and the current callback, so
 * a callback set later reaches visible cards only when they are rebound. Each card routes its
 * root, delete and set-default clicks to one onClick, which picks a callback method by view id and
 * passes it the entry bound last.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.MyCarList;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.StringUtil;

import java.util.List;

/**
 * 车库车辆列表适配器
 */

public class GarageCarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Held by reference and null until setData runs; getItemCount reports 0 while it is null, so
     * no bind happens before data arrives.
     */
    private List<MyCarList.MyCarIntro> myCarIntroList;
    private GarageCarItemCallback garageCarItemCallback;

    public GarageCarListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GarageCarIntroView(LayoutInflater.from(context).inflate(R.layout.item_garage_car_intro, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyCarList.MyCarIntro carIntro = myCarIntroList.get(position);
        GarageCarIntroView carView = (GarageCarIntroView) holder;
        carView.apply(context, carIntro);
        // Set on every bind because holders are recycled and the adapter's callback may have
        // changed since this holder was last used.
        carView.setCallback(garageCarItemCallback);
    }

    @Override
    public int getItemCount() {
        return myCarIntroList != null ? myCarIntroList.size() : 0;
    }

    public void setData(List<MyCarList.MyCarIntro> myCarIntroList) {
        this.myCarIntroList = myCarIntroList;
        // Everything is redrawn because no diff between the old and new list is computed.
        notifyDataSetChanged();
    }

    public void setGarageCarItemCallback(GarageCarItemCallback garageCarItemCallback) {
        this.garageCarItemCallback = garageCarItemCallback;
    }

    private static class GarageCarIntroView extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * The three clickable views share this one proxy, which is constructed with this holder,
         * so their clicks end up in onClick below.
         */
        private final ClickProxy CLICK_PROXY = new ClickProxy(this);
        private TextView txtBrandSeries;
        private TextView txtIsDefault;
        private TextView txtType;
        private TextView txtCarPlate;
        private ImageView imgCarBrand;
        private Button btnDelete;
        private Button btnSetDefault;

        private GarageCarItemCallback callback;
        /**
         * The entry from the most recent apply; onClick reports this one, so a tap on a recycled
         * card refers to the car it currently shows.
         */
        private MyCarList.MyCarIntro intro;

        private GarageCarIntroView(View itemView) {
            super(itemView);
            txtBrandSeries = itemView.findViewById(R.id.txt_car_brand_series);
            txtIsDefault = itemView.findViewById(R.id.txt_is_default);
            txtType = itemView.findViewById(R.id.txt_car_type);
            imgCarBrand = itemView.findViewById(R.id.img_car_brand);
            txtCarPlate = itemView.findViewById(R.id.txt_car_plate);
            btnDelete = itemView.findViewById(R.id.btn_delete);
            btnSetDefault = itemView.findViewById(R.id.btn_set_default);
            btnDelete.setOnClickListener(CLICK_PROXY);
            btnSetDefault.setOnClickListener(CLICK_PROXY);
            itemView.findViewById(R.id.cl_root).setOnClickListener(CLICK_PROXY);
        }

        private void apply(Context context, MyCarList.MyCarIntro carIntro) {
            this.intro = carIntro;
            txtBrandSeries.setText(StringUtil.join("·", carIntro.getBrandName(), carIntro.getSeriesName()));
            txtType.setText(carIntro.getTypeName());

            if (!TextUtils.isEmpty(carIntro.getPlateNo())) {
                txtCarPlate.setVisibility(View.VISIBLE);
                txtCarPlate.setText(carIntro.getPlateNo());
            } else {
                // INVISIBLE rather than GONE keeps the plate's space in the layout, so cards with
                // and without a plate line up the same way.
                txtCarPlate.setVisibility(View.INVISIBLE);
            }

            // The logo value is a path appended to Constant.URL_IMAGE, and DiskCacheStrategy.ALL
            // keeps both the downloaded and the resized image on disk.
            if (!TextUtils.isEmpty(carIntro.getBrandLogo())) {
                Glide.with(context)
                        .load(Constant.URL_IMAGE + carIntro.getBrandLogo())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imgCarBrand);
            } else {
                // Clearing cancels any load still pending from this view's previous binding, so a
                // recycled card cannot later show another car's logo.
                Glide.with(context).clear(imgCarBrand);
                imgCarBrand.setImageResource(android.R.color.transparent);
            }

            // Both branches set the badge, enabled state, text, colour and background, because a
            // recycled card may still carry the other state from an earlier car.
            if (carIntro.getIsDefault()) {
                txtIsDefault.setVisibility(View.VISIBLE);
                btnSetDefault.setEnabled(false);
                btnSetDefault.setText(R.string.garage_car_already_set_default);
                btnSetDefault.setTextColor(context.getResources().getColor(R.color.gray_99));
                btnSetDefault.setBackground(context.getResources().getDrawable(R.drawable.shape_gray_f7f7fb_corn_6));
            } else {
                txtIsDefault.setVisibility(View.GONE);
                btnSetDefault.setEnabled(true);
                btnSetDefault.setText(R.string.garage_car_set_default);
                btnSetDefault.setTextColor(context.getResources().getColor(R.color.gold_ccba));
                btnSetDefault.setBackground(context.getResources().getDrawable(R.drawable.shape_corn_gold_line));
            }
        }

        private void setCallback(GarageCarItemCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            // Taps that arrive before a callback has been set are dropped.
            if (callback == null) {
                return;
            }
            int id = v.getId();
            if (id == R.id.cl_root) {
                callback.onSelectGarageCar(intro);
            } else if (id == R.id.btn_delete) {
                callback.onDeleteGarageCar(intro);
            } else if (id == R.id.btn_set_default) {
                callback.onSetDefaultGarageCar(intro);
            }
        }
    }

    /**
     * Implemented by the hosting screen; each method receives the car entry bound to the tapped
     * card.
     */
    public interface GarageCarItemCallback {
        void onSelectGarageCar(MyCarList.MyCarIntro carIntro);

        void onDeleteGarageCar(MyCarList.MyCarIntro carIntro);

        void onSetDefaultGarageCar(MyCarList.MyCarIntro carIntro);
    }
}
