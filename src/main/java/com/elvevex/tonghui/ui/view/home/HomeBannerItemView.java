/*
 * Drives the home banner block: an image carousel of up to nine items with a page indicator, a
 * rental pickup and return time bar, a rent button, and a one-shot animated gif. updateViewByData
 * builds the carousel from the item list, starts auto play and plays the opening gif. If client
 * props are set, it also fills the time fields. The gif's length is summed from its frame delays,
 * and a delayed main-thread message then loads the closing gif. release stops the banner and drops
 * that pending message.
 */
package com.elvevex.tonghui.ui.view.home;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.CarListSearchParam;
import com.elvevex.tonghui.model.entity.HomePageGet2;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.widget.GlideImageLoader;
import com.elvevex.tonghui.widget.wheelUtil.DateUtils;
import com.rd.PageIndicatorView;
import com.youth.banner.Banner;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeBannerItemView extends HomeBlockViewHolder{

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.banner_indicator)
    PageIndicatorView bannerIndicator;

    @BindView(R.id.rela_rent_car_time)
    RelativeLayout rlRentCarTime;

    @BindView(R.id.tv_pick_time)
    TextView tvPickTime;

    @BindView(R.id.tv_return_time)
    TextView tvReturnTime;

    @BindView(R.id.btn_into_rent_car)
    Button btnIntoRentCar;


    @BindView(R.id.image_gif)
    ImageView imageGif;

    @BindView(R.id.tv_select_time)
    TextView tvSelectTime;

    /**
     * True after updateViewByData or setBannerAutoPlay starts the banner, and false after
     * setBannerAutoPlay stops it.
     */
    private boolean autoPlayFlag;

    // shows the closing animation once the opening gif has played through
    private Handler gifHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Runs on the main looper because it loads into an image view. The closing gif is also
            // fetched without disk caching.
            Glide.with(context).asGif().fitCenter().load(R.drawable.home_cartoon_end).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageGif);
            return false;
        }
    });

    public HomeBannerItemView(Context context, View view) {
        super(context, view);
    }

    @Override
    protected void init(Context context) {
        super.init(context);


        rlRentCarTime.setOnClickListener(clickProxy);
        btnIntoRentCar.setOnClickListener(clickProxy);
    }

    @Override
    public void release() {
        super.release();

        banner.releaseBanner();
        // Removing all pending messages keeps the closing gif from loading into this view after
        // release.
        gifHandler.removeCallbacksAndMessages(null);
    }

    public void setBannerAutoPlay(boolean isAutoPlay) {
        if (banner == null) return;

        // The flag makes repeated calls with the same value no-ops, so start or stop reaches the
        // banner only on a change.
        if (isAutoPlay) {
            if (!autoPlayFlag) {
                banner.startAutoPlay();
                autoPlayFlag = true;
            }
        } else {
            if (autoPlayFlag) {
                banner.stopAutoPlay();
                autoPlayFlag = false;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Both ids are checked after the parent's click handling. Each is reported only when a
        // click listener is set, and it passes the whole block data.
        if (v.getId() == R.id.rela_rent_car_time) {
            if (onHomeBlockViewClickListener != null) onHomeBlockViewClickListener.onBannerBlockRentTimeClick(data);
        } else if (v.getId() == R.id.btn_into_rent_car) {
            if (onHomeBlockViewClickListener != null) onHomeBlockViewClickListener.onBannerBlockRentButtonClick(data);
        }
    }

    @Override
    protected void updateViewByData() {
        super.updateViewByData();

        final List<HomePageGet2.HomePageBlockItem> linkUrlList = data.getItemList();
        // With a null or empty list nothing here runs, so the carousel, gif and time bar keep
        // whatever they showed before.
        if (linkUrlList != null && !linkUrlList.isEmpty()) {
            List<String> linkUrlStrings = new ArrayList<>(linkUrlList.size());
            // Only the first nine items are considered, and items with an empty link URL are
            // skipped. shownItems stays parallel to linkUrlStrings, so a banner position maps to
            // the right item. For example, 12 items with two empty URLs among the first nine give
            // seven pages, and position 3 reports shownItems.get(3).
            int maxCount = Math.min(linkUrlList.size(), 9);
            final List<HomePageGet2.HomePageBlockItem> shownItems = new ArrayList<>(maxCount);
            for (int i = 0; i < maxCount; i++) {
                HomePageGet2.HomePageBlockItem item = linkUrlList.get(i);
                if (!TextUtils.isEmpty(item.getLinkUrl())) {
                    linkUrlStrings.add(item.getLinkUrl());
                    shownItems.add(item);
                }
            }

            // The indicator count equals the number of pages actually shown, not the number of
            // items.
            bannerIndicator.setCount(linkUrlStrings.size());
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The selected page is mirrored onto the indicator; the other two callbacks do
                    // nothing.
                    bannerIndicator.setSelection(position);

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            banner.setDelayTime(3000);
            banner.setOnBannerListener(position -> onHomeBlockSubItemClicked(shownItems.get(position)));
            GlideImageLoader glideImageLoader = new GlideImageLoader();
            glideImageLoader.setContentScaleType(ImageView.ScaleType.FIT_XY);
            banner.setImageLoader(glideImageLoader);
            banner.update(linkUrlStrings);
            banner.isAutoPlay(true);
            banner.startAutoPlay();
            // Set here so a later setBannerAutoPlay(false) actually stops the banner.
            autoPlayFlag = true;

            initAnimatedGif();

            // When present, client props must be a CarListSearchParam, since they are cast without
            // a check.
            if (data.getClientProps() == null) return;

            CarListSearchParam searchParam = (CarListSearchParam) data.getClientProps();
            String workdayFrom = searchParam.getWorkdayFrom();
            String workdayTo = searchParam.getWorkdayTo();
            // With neither time set, the bar shows the default date labels and hides the duration.
            // With only one set, neither branch runs and the earlier texts stay.
            if (TextUtils.isEmpty(workdayFrom) && TextUtils.isEmpty(workdayTo)) {
                tvSelectTime.setVisibility(View.GONE);
                tvPickTime.setText(R.string.pick_date);
                tvReturnTime.setText(R.string.return_date);
            } else if (!TextUtils.isEmpty(workdayFrom) && !TextUtils.isEmpty(workdayTo)) {
                // Both times are parsed as "yyyy-MM-dd HH:mm" and shown as month, day and time.
                // The duration text comes from their difference, with the return time passed
                // first.
                Date pickTime = DateUtils.parseDate(workdayFrom, "yyyy-MM-dd HH:mm");
                Date returnTime = DateUtils.parseDate(workdayTo, "yyyy-MM-dd HH:mm");
                String picTime = DateUtils.getTransformString(pickTime, "MM月dd日 HH:mm");
                String returTime = DateUtils.getTransformString(returnTime, "MM月dd日 HH:mm");
                tvPickTime.setText(picTime);
                tvReturnTime.setText(returTime);

                String selectTimeText = StringUtil.getTimeDiff(DateUtils.timeDifference(returnTime, pickTime));
                tvSelectTime.setVisibility(View.VISIBLE);
                tvSelectTime.setText(selectTimeText);
            }
        }
    }

    private void initAnimatedGif() {
        // Skipping the memory and disk caches makes each call decode a new drawable instead of
        // reusing a cached one.
        Glide.with(context).asGif().fitCenter().load(R.drawable.home_cartoon_start)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on with its default failure handling, and
                        // nothing is scheduled.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        // Playing once is what makes the summed delay mark the moment the
                        // animation ends.
                        resource.setLoopCount(1);
                        // sum the frame delays through Glide's internals to know when the single loop ends
                        try {
                            final Field stateField = GifDrawable.class.getDeclaredField("state");
                            stateField.setAccessible(true);
                            final Field frameLoaderField = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState")
                                    .getDeclaredField("frameLoader");
                            frameLoaderField.setAccessible(true);
                            final Field gifDecoderField = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader")
                                    .getDeclaredField("gifDecoder");
                            gifDecoderField.setAccessible(true);
                            final Class<?> gifDecoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                            // Walks the drawable state, frame loader and decoder through their
                            // private fields to reach the decoder that holds each frame's delay.
                            final Object gifDecoder = gifDecoderField.get(frameLoaderField.get(stateField.get(resource)));
                            final Method getDelayMethod = gifDecoderClass.getDeclaredMethod("getDelay", int.class);
                            getDelayMethod.setAccessible(true);
                            int duration = 0;
                            int frameCount = resource.getFrameCount();
                            // Example: three frames with delays of 100, 100 and 300 give a 500 ms
                            // wait before the closing gif is requested. If any reflective step
                            // throws, the catch ends the work with no message sent.
                            for (int i = 0; i < frameCount; i++) {
                                duration += (int) getDelayMethod.invoke(gifDecoder, i);
                            }
                            gifHandler.sendEmptyMessageDelayed(0, duration);
                        } catch (NoSuchFieldException | ClassNotFoundException | IllegalAccessException | NoSuchMethodException |
                                InvocationTargetException e) {
                        }
                        return false;
                    }
                }).into(imageGif);
    }
}
