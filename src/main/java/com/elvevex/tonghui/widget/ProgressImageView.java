/*
 * Shows an image loaded with Glide, with a progress bar over it while a URL is downloading. For a
 * URL, load registers a progress listener keyed by that URL with GlideProgressManager. Its byte
 * counts are turned into a percentage and posted through a Handler, which sets the bar and hides
 * it at 100. When the request succeeds or fails, the request listener drops that URL's progress
 * listeners and posts 100. Uri and resource loads hide the bar and track no progress. All
 * callbacks hold the view through weak references, so a pending download does not keep it alive.
 */
package com.elvevex.tonghui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.utils.httpUtils.GlideProgressManager;
import com.elvevex.tonghui.utils.httpUtils.ProgressListener;

import java.lang.ref.WeakReference;

public class ProgressImageView extends RelativeLayout {
    /**
     * Default decode size in pixels for URL loads, used until setOverrideSize changes it.
     */
    private static final int DEFAULT_OVERRIDE_WIDTH = 100;
    private static final int DEFAULT_OVERRIDE_HEIGHT = 100;
    private Handler mainHandler;
    private ImageView imageFull;
    private ProgressBar progressBar;
    /**
     * URL of the latest URL load, used to unregister its progress listeners before the next load
     * or when the request ends.
     */
    private String imageUrl;
    private int overrideWidth = 0;
    private int overrideHeight = 0;

    public ProgressImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public ProgressImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    public ProgressImageView(@NonNull Context context) {
        this(context, null);
    }

    public ProgressImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_progress_image, this, true);

        imageFull = view.findViewById(R.id.img_full);
        progressBar = view.findViewById(R.id.pb_bottom);

        // Created here, so the handler runs on the looper of the thread that builds the view;
        // progress callbacks from other threads reach the views through it.
        mainHandler = new MainThreadHandler(this);

        overrideWidth = DEFAULT_OVERRIDE_WIDTH;
        overrideHeight = DEFAULT_OVERRIDE_HEIGHT;
    }

    /**
     * Only affects URL loads started after this call.
     */
    public void setOverrideSize(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
    }

    public void load(Context context, String url) {
        progressBar.setVisibility(VISIBLE);

        // Drops the listeners for the previous URL before imageUrl is overwritten, so an old
        // download can no longer move this bar.
        removeProgressListener();
        imageUrl = url;
        GlideProgressManager.getInstance().addListener(imageUrl, new ImageProgressListener(this, imageUrl));
        Glide.with(context)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.image_holder_100)
                .override(overrideWidth, overrideHeight)
                .dontAnimate()
                .error(R.drawable.image_holder_100)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .listener(new UrlRequestListener(this))
                .into(imageFull);
    }

    public void load(Context context, Uri uri) {
        progressBar.setVisibility(GONE);
        Glide.with(context)
                .load(uri)
                .error(R.drawable.image_holder_100)
                .into(imageFull);
    }

    public void load(Context context, int res) {
        progressBar.setVisibility(GONE);
        Glide.with(context)
                .load(res)
                .error(R.drawable.image_holder_100)
                .into(imageFull);
    }

    private void publishProgress(int p) {
        // Packs the percent into arg1 and 100 into arg2; the handler reads only arg1.
        mainHandler.obtainMessage(0, p, 100).sendToTarget();
    }

    private void removeProgressListener() {
        if (!TextUtils.isEmpty(imageUrl)) {
            GlideProgressManager.getInstance().removeListeners(imageUrl);
        }
    }

    private static class MainThreadHandler extends Handler {
        private final WeakReference<ProgressImageView> weakView;

        private MainThreadHandler(ProgressImageView view) {
            weakView = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            ProgressImageView imageView = weakView.get();
            if (null == imageView) {
                return;
            }

            int percent = msg.arg1;
            imageView.progressBar.setProgress(percent);
            // Any value of 100 or more hides the bar, which is how the forced 100 at request end
            // clears it even if byte progress stopped short.
            if (100 <= percent) {
                imageView.progressBar.setVisibility(GONE);
            }
        }
    }

    private static class ImageProgressListener implements ProgressListener {
        private final WeakReference<ProgressImageView> weakView;
        private final String tag;

        private ImageProgressListener(ProgressImageView view, String tag) {
            weakView = new WeakReference<>(view);
            this.tag = tag;
        }

        @Override
        public void update(long bytesRead, long contentLength, boolean done) {
            // Scaled in floating point before the cast, e.g. 512 of 2048 bytes gives 25.
            int progress = (int) (bytesRead * 100.0 / contentLength);
            // The view may already have been collected, in which case the update is dropped.
            if (null != weakView.get()) {
                weakView.get().publishProgress(progress);
            }
        }
    }

    private static class UrlRequestListener implements RequestListener<Drawable> {
        private final WeakReference<ProgressImageView> weakView;

        private UrlRequestListener(ProgressImageView view) {
            weakView = new WeakReference<>(view);
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            if (null != weakView.get()) {
                // Listeners are removed and 100 is posted on both failure and success, so the bar
                // is hidden once the request ends either way.
                weakView.get().removeProgressListener();
                weakView.get().publishProgress(100);
            }

            // Returning false lets Glide go on to show the error drawable.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            if (null != weakView.get()) {
                weakView.get().removeProgressListener();
                weakView.get().publishProgress(100);
            }

            // Returning false lets Glide set the drawable into imageFull as usual.
            return false;
        }
    }
}
