/*
 * Lists car photos, each row showing an image loaded with Glide and a caption taken from the
 * item's getFiletypenm value. The image address is formed by prefixing each item's link value with
 * Constant.URL_IMAGE, and the picture is center-cropped and then given rounded corners. A tap on
 * an image reports the row position to the listener set through setOnItemClickListener.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.CarImageInfo;
import com.elvevex.tonghui.widget.GlideRoundTransform;

import java.util.List;

public class CarImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so the row count follows this list's size; changes made to it by the
     * caller need a notify call to be shown.
     */
    private List<CarImageInfo.DataBean> item;
    private Context context;

    public CarImageAdapter(Context context, List<CarImageInfo.DataBean> item) {
        this.context = context;
        this.item = item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // With no context no layout is inflated and null is returned.
        if (context != null) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_car_image_item, viewGroup, false);
            return new CarImageHolder(view);
        } else{
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if(viewHolder instanceof CarImageHolder){
            CarImageHolder holder = (CarImageHolder) viewHolder;

            // The link value is appended directly to Constant.URL_IMAGE with no separator added;
            // the transforms run in the order given, so rounding is applied to the already cropped
            // image, and DiskCacheStrategy.ALL caches both the fetched data and the transformed
            // result.
            Glide.with(context)
                    .load(Constant.URL_IMAGE + item.get(position).getLinkurl())
                    .transform(new CenterCrop(), new GlideRoundTransform())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.image_car);
            holder.text_image.setText(item.get(position).getFiletypenm());

            // A new click listener is set on each bind so the captured position matches the
            // current row; the outer listener is read at click time and must be set before the
            // first tap.
            holder.image_car.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return item.size();
    }


    /**
     * Static, so it keeps no reference to the adapter; its view fields are package-private so that
     * onBindViewHolder can reach them.
     */
    public static class CarImageHolder extends RecyclerView.ViewHolder{

        ImageView image_car;
        TextView text_image;

        public CarImageHolder(@NonNull View itemView) {
            super(itemView);
            text_image = itemView.findViewById(R.id.text_image);
            image_car = itemView.findViewById(R.id.image_car);
        }
    }

    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
