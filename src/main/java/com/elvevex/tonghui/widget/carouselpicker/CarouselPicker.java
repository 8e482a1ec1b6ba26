package com.elvevex.tonghui.widget.carouselpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.elvevex.tonghui.config.Constant;

import java.util.List;

/**
 * Horizontal picker that shows the selected item in the middle third with its neighbours beside
 * it, smaller and faded. The selected page is reported through the usual page change listener.
 */
public class CarouselPicker extends ViewPager {
    private static final float MIN_SCALE = 0.7F;
    private static final float MIN_ALPHA = 0.5F;

    public CarouselPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
        setClipChildren(false);
        setOffscreenPageLimit(2);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // position is measured in page widths from the selected page, which sits in the
                // middle third because of the side padding.
                float distance = Math.min(1F, Math.abs(position - (float) getPaddingLeft() / Math.max(1, page.getWidth())));
                float scale = 1F - (1F - MIN_SCALE) * distance;
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setAlpha(1F - (1F - MIN_ALPHA) * distance);
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A third of the width on each side stays free for the neighbouring items.
        int side = w / 3;
        setPadding(side, getPaddingTop(), side, getPaddingBottom());
    }

    /**
     * One entry of the picker.
     */
    public interface PickerItem {
        /**
         * Image path relative to the image server, or "none" for an item without image.
         */
        String getImageUrl();
    }

    public static class DrawableItem implements PickerItem {
        private final String imageUrl;

        public DrawableItem(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        public String getImageUrl() {
            return imageUrl;
        }
    }

    /**
     * Pages for the picker. itemLayout is the layout of one page with an ImageView as its root;
     * 0 uses a plain ImageView.
     */
    public static class CarouselViewAdapter extends PagerAdapter {
        private final Context context;
        private final List<PickerItem> items;
        private final int itemLayout;

        public CarouselViewAdapter(Context context, List<PickerItem> items, int itemLayout) {
            this.context = context;
            this.items = items;
            this.itemLayout = itemLayout;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView;
            if (itemLayout != 0) {
                imageView = (ImageView) LayoutInflater.from(context).inflate(itemLayout, container, false);
            } else {
                imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            String url = items.get(position).getImageUrl();
            if (url != null && !"none".equals(url)) {
                Glide.with(context).load(Constant.URL_IMAGE + url).into(imageView);
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
