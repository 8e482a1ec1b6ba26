/*
 * Fills the pickup-store block from the finance order in its data: store name, business hours,
 * address, distance text, logo and a static map image around the store's coordinates. init titles
 * the block and routes taps on the navigation link to onClick, which passes the whole data to the
 * block listener's pickup-store navigation callback. updateViewByData reads every value from
 * data.getFinanceOrderInfo() each time it runs, so a rebind replaces all the texts and images.
 */
package com.elvevex.tonghui.ui.view.finance;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.FinanceOrderDetialInfo;
import com.elvevex.tonghui.ui.view.trial.CarDetailBlockViewHolder;
import com.elvevex.tonghui.utils.CommonUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;

/**
 * Pickup store block: the trial store block (same layout and views) filled from the finance
 * order's store, with the navigation link asking for the way to the pickup store.
 */
public class FinanceCarPickupStoreBlockView extends CarDetailBlockViewHolder {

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

    public FinanceCarPickupStoreBlockView(Context context, View view) {
        super(context, view);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        txtBlockTitle.setText("提车门店");
        txtStoreNavi.setOnClickListener(clickProxy);
    }

    /**
     * v is not checked: txtStoreNavi is the only view this block gives clickProxy. With no
     * listener set, the tap does nothing.
     */
    @Override
    public void onClick(View v) {
        if (onCarDetailBlockClickListener != null)
            onCarDetailBlockClickListener.onShowPickupStoreNavigatingMap(data); //去导航
    }

    @Override
    protected void updateViewByData() {
        super.updateViewByData();
        // The order is dereferenced without a check, so this block needs data that carries a
        // finance order.
        FinanceOrderDetialInfo.DataBean order = data.getFinanceOrderInfo();
        txtStoreName.setText(order.getStorename());
        // e.g. "09:00" and "18:00" give "营业时间：09:00-18:00".
        txtStoreTime.setText(String.format(Locale.CHINA, "营业时间：%s-%s", order.getServicetimefrom(), order.getServicetimeto()));
        txtStoreAddress.setText(order.getStoreaddress());
        txtStoreDistance.setText(order.getDistance());
        // Without a logo the default store_logo drawable is set, so a rebound block never keeps an
        // earlier store's logo.
        if (!TextUtils.isEmpty(order.getStorelogo())) {
            Glide.with(context)
                    .load(Constant.URL_IMAGE + order.getStorelogo())
                    .into(imgStoreAvatar);
        } else {
            imgStoreAvatar.setImageResource(R.drawable.store_logo);
        }

        // Same static map as the trial store block: screen width minus the margins, capped at
        // 1024 px, at a 65:29 ratio, centred on the store with a marker.
        int width = CommonUtil.getScreenWidth(context) - 2 * context.getResources().getDimensionPixelOffset(R.dimen.dp_10) - 2 * context.getResources().getDimensionPixelOffset(R.dimen.dp_15);
        width = (width > 1024) ? 1024 : width;
        // Integer maths: a 1080 px screen with dp_10 at 30 px and dp_15 at 45 px gives width 930
        // and height 930 * 29 / 65 = 414.
        int height = width * 29 / 65;
        // Coordinates go longitude first, then latitude, both for the centre and for the marker.
        String url = "http://api.map.baidu.com/staticimage?width=" + width +
                "&height=" + height +
                "&center=" + order.getStorelng() + "," + order.getStorelat() +
                "&zoom=17" +
                "&markers=" + order.getStorelng() + "," + order.getStorelat() +
                "&markerStyles=0xBF0021";
        Glide.with(context).load(url).into(imgMap);
    }
}
