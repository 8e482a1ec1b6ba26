/*
 * Shows the car detail page's advantage block. After the base holder binds the block data,
 * updateViewByData loads the car info's better URL into the image view with Glide, or clears the
 * image when that URL is empty.
 */
package com.elvevex.tonghui.ui.view.trial;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.CarDetailsBeen;

/**
 * 详情页优势
 */
public class CarDetailAdvantageBlockView extends CarDetailBlockViewHolder {

    @BindView(R.id.txt_block_title)
    TextView txtBlockTitle;
    @BindView(R.id.img_advantage)
    ImageView imgAdvantage;

    public CarDetailAdvantageBlockView(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void updateViewByData() {
        super.updateViewByData();

        CarDetailsBeen.Data.Carinfo carinfo = data.getCarInfo();
        if (!TextUtils.isEmpty(carinfo.getBetterUrl())) {
            Glide.with(context)
                    .load(carinfo.getBetterUrl())
                    .into(imgAdvantage);
        } else {
            // The image is cleared so that a reused holder does not keep the picture from its
            // previous bind when the new car has no URL.
            imgAdvantage.setImageDrawable(null);
        }
    }
}
