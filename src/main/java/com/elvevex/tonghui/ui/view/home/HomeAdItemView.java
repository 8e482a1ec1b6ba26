/*
 * Shows the image of the first item in a home ad block and reports clicks on it with that same
 * item. An empty item list, or an item without a link URL, cancels any pending Glide load and
 * clears the image, so a previous ad does not stay visible.
 */
package com.elvevex.tonghui.ui.view.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.HomePageGet2;

public class HomeAdItemView extends HomeBlockViewHolder {

    @BindView(R.id.img_ad)
    ImageView imgAd;

    public HomeAdItemView(Context context, View view) {
        super(context, view);
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        imgAd.setOnClickListener(clickProxy);
    }

    @Override
    protected void updateViewByData() {
        super.updateViewByData();

        if (data.getItemList() == null || data.getItemList().isEmpty()) {
            Glide.with(context).clear(imgAd);
            imgAd.setImageDrawable(null);
            return;
        }

        HomePageGet2.HomePageBlockItem item = data.getItemList().get(0);
        if (!TextUtils.isEmpty(item.getLinkUrl())) Glide.with(context).load(item.getLinkUrl()).into(imgAd);
        else {
            Glide.with(context).clear(imgAd);
            imgAd.setImageDrawable(null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_ad:
                onImageAdClicked();
                break;
        }
    }

    private void onImageAdClicked() {
        // The same emptiness check as in updateViewByData guards the get(0), so a click on an
        // empty block does nothing. An item with no URL is still reported.
        if (data.getItemList() != null && !data.getItemList().isEmpty()) {
            onHomeBlockSubItemClicked(data.getItemList().get(0));
        }
    }
}
