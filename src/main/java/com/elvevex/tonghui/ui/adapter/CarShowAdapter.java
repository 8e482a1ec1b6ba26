/*
 * Shows a list of rental cars. Each card has a brand-plus-series title, the type name, a price,
 * the store name, a distance, a star bar and the first material image. The list given to the
 * constructor is read directly, so the rows follow its contents. On each bind the adapter refills
 * its images field with the item's material URLs and loads only the first; when there are none,
 * any earlier load on the recycled ImageView is cleared. Taps on the card root pass the bound
 * position to the listener set through setOnItemClickListener.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.CarListInfo;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.widget.GlideRoundTransform;
import com.elvevex.tonghui.widget.StarBar;

import java.util.ArrayList;
import java.util.List;

public class CarShowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * A scratch list shared by all binds: it is cleared and refilled for the row being bound, so
     * it holds only the URLs of the most recently bound item.
     */
    private List<String>images=new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    private List<CarListInfo.DataBean.CarlistBean>carlist;
    public CarShowAdapter(Context context, List<CarListInfo.DataBean.CarlistBean> carlist){
        this.context=context;
        this.carlist=carlist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context!=null){
            return new CarShowHolder(LayoutInflater.from(context).inflate(R.layout.car_show_item,parent,false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CarShowHolder){
            // Clearing first keeps URLs from the previously bound row out of this one.
            images.clear();
            final CarShowHolder cHolder=(CarShowHolder)holder;
            cHolder.star_evaluate.setVisibility(View.VISIBLE);
            // Each material link gets the Constant.URL_IMAGE prefix and keeps its list order, so
            // images.get(0) is the first material.
            for (int i=0;i<carlist.get(position).getMateriallist().size();i++){
                images.add(i, Constant.URL_IMAGE+carlist.get(position).getMateriallist().get(i).getLinkurl());
            }
            // Brand and series are joined with no separator between them.
            cHolder.text_car_show_title.setText(carlist.get(position).getBrandnm()+carlist.get(position).getSeriesnm());
            cHolder.text_car_show_name.setText(carlist.get(position).getTypenm());
            // A null or empty price shows as "0" rather than as a blank.
            if (TextUtils.isEmpty(carlist.get(position).getPrice())){
                cHolder.text_car_show_price.setText("0");
            }else {
                cHolder.text_car_show_price.setText(carlist.get(position).getPrice());
            }
            cHolder.text_car_show_add.setText(carlist.get(position).getStorename());
            // A distance of 3.2 shows as " 距离3.2km", with a leading space.
            cHolder.text_car_show_distance.setText(" 距离"+carlist.get(position).getDistance()+"km");
            if (images.size()>0){
                Glide.with(context)
                        .load(images.get(0))
                        .transform(new CenterCrop(),new GlideRoundTransform())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(cHolder.image_car_show);
            }else {
                // Clearing cancels any load still pending from the car this holder showed before,
                // so the old image does not stay on the card.
                Glide.with(context).clear(cHolder.image_car_show);
            }
            // The listener is replaced on each bind, and onItemClickListener is read only when the
            // card is tapped, so it can be set after the list is shown.
            cHolder.line_search_car_show_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position);
                }
            });

            // Stars arrive as a string and pass through StringUtil.toFloat before being set on the
            // star bar.
            cHolder.star_evaluate.setStarMark(StringUtil.toFloat(carlist.get(position).getStars()));
        }
    }

    @Override
    public int getItemCount() {
        return carlist.size();
    }

    public static  class CarShowHolder extends RecyclerView.ViewHolder{
        TextView  text_car_show_title;
        TextView text_car_show_name;
        private StarBar star_evaluate;
        TextView text_car_show_price;
        TextView text_evaluate_grade;
        TextView text_car_show_add;
        TextView text_car_show_distance;
        ImageView image_car_show;
        RelativeLayout line_search_car_show_item;
        ImageView image_evaluate_first;
        ImageView image_evaluate_second;
        ImageView image_evaluate_three;
        ImageView image_evaluate_four;
        ImageView image_evaluate_five;

        public CarShowHolder(View itemView) {
            super(itemView);
            text_car_show_title=itemView.findViewById(R.id.text_car_show_item_title);
            text_car_show_name=itemView.findViewById(R.id.text_car_show_name);
            star_evaluate=itemView.findViewById(R.id.star_evaluate);
            // Called once, when the holder is created, rather than on each bind, because it does
            // not depend on the item.
            star_evaluate.setClick(false);
            text_car_show_price=itemView.findViewById(R.id.text_car_show_price);
            text_evaluate_grade=itemView.findViewById(R.id.text_evaluate_grade);
            text_car_show_add=itemView.findViewById(R.id.text_car_show_add);
            text_car_show_distance=itemView.findViewById(R.id.text_car_show_distance);
            image_car_show=itemView.findViewById(R.id.image_car_show);
            line_search_car_show_item=itemView.findViewById(R.id.line_search_car_show_item);

        }
    }

    /**
     * Receives the position of the tapped card in the list passed to the constructor.
     */
    public interface OnItemClickListener{
      void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
