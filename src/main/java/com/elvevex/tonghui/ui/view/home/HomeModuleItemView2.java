/*
 * Fills a fixed 2*2 block of four image slots, each with a title and a subtitle, from the block's
 * item list. The three arrays index the bound views by slot. updateViewByData fills the first N
 * slots from the items and clears the rest. onClick maps each image id to a slot index and reports
 * the matching item, but only when that slot has an item.
 */
package com.elvevex.tonghui.ui.view.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.been.IntentNavigable;
import com.elvevex.tonghui.model.entity.HomePageGet2;

/**
 * 2*2窗口模块
 */
public final class HomeModuleItemView2 extends HomeBlockViewHolder {

    /**
     * The same index in backgrounds, titles and subtitles refers to the same slot, from 0 to 3.
     */
    private final ImageView[] backgrounds;
    private final TextView[] titles;
    private final TextView[] subtitles;

    @BindView(R.id.img_channel_1)
    ImageView imgChannel1;

    @BindView(R.id.img_channel_2)
    ImageView imgChannel2;

    @BindView(R.id.img_channel_3)
    ImageView imgChannel3;

    @BindView(R.id.img_channel_4)
    ImageView imgChannel4;

    @BindView(R.id.txt_channel_title_1)
    TextView txtChannelTitle1;

    @BindView(R.id.txt_channel_subtitle_1)
    TextView txtChannelSubtitle1;

    @BindView(R.id.txt_channel_title_2)
    TextView txtChannelTitle2;

    @BindView(R.id.txt_channel_subtitle_2)
    TextView txtChannelSubtitle2;

    @BindView(R.id.txt_channel_title_3)
    TextView txtChannelTitle3;

    @BindView(R.id.txt_channel_subtitle_3)
    TextView txtChannelSubtitle3;

    @BindView(R.id.txt_channel_title_4)
    TextView txtChannelTitle4;

    @BindView(R.id.txt_channel_subtitle_4)
    TextView txtChannelSubtitle4;

    public HomeModuleItemView2(Context context, View root) {
        super(context, root);
        // The arrays copy the field references once, after the base constructor returns, so the
        // bound views must already be in the fields at that point.
        backgrounds = new ImageView[]{imgChannel1, imgChannel2, imgChannel3, imgChannel4};
        titles = new TextView[]{txtChannelTitle1, txtChannelTitle2, txtChannelTitle3, txtChannelTitle4};
        subtitles = new TextView[]{txtChannelSubtitle1, txtChannelSubtitle2, txtChannelSubtitle3, txtChannelSubtitle4};
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        imgChannel1.setOnClickListener(clickProxy);
        imgChannel2.setOnClickListener(clickProxy);
        imgChannel3.setOnClickListener(clickProxy);
        imgChannel4.setOnClickListener(clickProxy);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Integer.MAX_VALUE marks an id outside the four images. It can never be below the item
        // count, so such clicks are dropped.
        int position = Integer.MAX_VALUE;
        switch (v.getId()) {
            case R.id.img_channel_1:
                position = 0;
                break;
            case R.id.img_channel_2:
                position = 1;
                break;
            case R.id.img_channel_3:
                position = 2;
                break;
            case R.id.img_channel_4:
                position = 3;
                break;
        }
        // Example: with two items, tapping img_channel_3 gives position 2, which is not below 2,
        // so nothing is reported.
        if (position < getRealBlockSize()) {
            // Unlike the list-based blocks, this passes the item itself, cast to IntentNavigable,
            // instead of an index.
            onHomeBlockSubItemClicked((IntentNavigable) data.getItemList().get(position));
        }
    }

    @Override
    protected void updateViewByData() {
        super.updateViewByData();
        int size = getRealBlockSize();
        // Always walks four slots. Slots at or beyond the item count are cleared.
        for (int i = 0; i < 4; i++) {
            if (i < size) {
                // i is below size here, so this get call stays within the list.
                HomePageGet2.HomePageBlockItem blockItem = data.getItemList().get(i);
                titles[i].setText(blockItem.getTitle());
                subtitles[i].setText(blockItem.getSubTitle());
                if (!TextUtils.isEmpty(blockItem.getLinkUrl())) {
                    Glide.with(context)
                            .load(blockItem.getLinkUrl())
                            .into(backgrounds[i]);
                } else {
                    Glide.with(context).clear(backgrounds[i]);
                    backgrounds[i].setImageDrawable(null);
                }
            } else {
                // Empty slots have their texts set to null, and their image loads are cancelled
                // and blanked.
                titles[i].setText(null);
                subtitles[i].setText(null);
                Glide.with(context).clear(backgrounds[i]);
                backgrounds[i].setImageDrawable(null);
            }
        }
    }

    private int getRealBlockSize() {
        // Returns 0 when there is no data or no item list, which leaves all four slots empty and
        // makes every click a no-op.
        return data != null && data.getItemList() != null ? data.getItemList().size() : 0;
    }
}
