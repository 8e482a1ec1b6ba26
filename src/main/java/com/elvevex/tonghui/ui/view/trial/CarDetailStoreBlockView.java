/*
 * Shows the store that offers the car: name, opening hours, address, distance, logo, and a static
 * Baidu map image centered on the store's coordinates. init sets the block title and registers the
 * navigate label with clickProxy, and any click that reaches onClick is passed to the listener as
 * a navigation request for the current data. updateViewByData refills every field from the car
 * info on each call.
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
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.CarDetailsBeen;
import com.elvevex.tonghui.utils.CommonUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;

public class CarDetailStoreBlockView extends CarDetailBlockViewHolder {

    @BindView(R.id.txt_block_title)
    TextView txtBlockTitle;
    @BindView(R.id.img_map)
    ImageView imgMap;

    @BindView(R.id.img_store_avatar)
    CircleImageView imgStoreAvatar;
    @BindView(R.id.txt_store_name)
    TextView txtStoreName;
    @BindView(R.id.txt_store_time)
    TextView txtStoreTime;
    @BindView(R.id.txt_store_address)
    TextView txtStoreAddress;
    @BindView(R.id.txt_store_distance)
    TextView txtStoreDistance;
    @BindView(R.id.txt_store_navi)
    TextView txtStoreNavi;

    public CarDetailStoreBlockView(Context context, View view) {
        super(context, view);

    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The title is fixed in code rather than taken from the data.
        txtBlockTitle.setText("门店详情");

        txtStoreNavi.setOnClickListener(clickProxy);
    }

    @Override
    public void onClick(View v) {
        // Does not check the view id; txtStoreNavi is the only view this class registers for
        // clicks.
        if (onCarDetailBlockClickListener != null)
            onCarDetailBlockClickListener.onShowStoreNavigatingMap(data); //去导航
    }

    @Override
    protected void updateViewByData() {
        super.updateViewByData();
        CarDetailsBeen.Data.Carinfo info = data.getCarInfo();
        txtStoreName.setText(info.getStorename());
        // String.format prints a missing opening or closing time as "null".
        txtStoreTime.setText(String.format(Locale.CHINA, "营业时间：%s-%s", info.getServicetimefrom(), info.getServicetimeto()));
        txtStoreAddress.setText(info.getAddress());
        txtStoreDistance.setText((info.getDistance()));
        if (!TextUtils.isEmpty(info.getLogo())) {
            Glide.with(context)
                    .load(Constant.URL_IMAGE + info.getLogo())
                    .into(imgStoreAvatar);
        } else {
            // With no logo, the local store_logo drawable is shown, which also replaces any logo
            // loaded for earlier data.
            imgStoreAvatar.setImageResource(R.drawable.store_logo);
        }

        // Width is the screen width minus twice dp_10 and twice dp_15, capped at 1024 pixels.
        // Height keeps a 65:29 ratio, so a 1024-pixel width gives 1024 * 29 / 65 = 456 after
        // integer division.
        int width = CommonUtil.getScreenWidth(context) - 2 * context.getResources().getDimensionPixelOffset(R.dimen.dp_10) - 2 * context.getResources().getDimensionPixelOffset(R.dimen.dp_15);
        width = (width > 1024) ? 1024 : width;
        int height = width * 29 / 65;

        // Longitude comes before latitude in both center and markers, and the marker sits on the
        // map center at zoom 17.
        String url = "http://api.map.baidu.com/staticimage?width=" + width + "" +
                "&height=" + height + "" +
                "&center=" + info.getLongitude() + "," + info.getLatitude() + "" +
                "&zoom=17" +
                "&markers=" + info.getLongitude() + "," + info.getLatitude() + "" +
                "&markerStyles=0xBF0021";
        Glide.with(context).load(url).into(imgMap);
    }
}
