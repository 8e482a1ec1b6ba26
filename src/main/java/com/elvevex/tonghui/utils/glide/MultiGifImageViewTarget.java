/*
 * Glide target for one ImageView that gathers each GifDrawable delivered to it into a list and,
 * when the Callback agrees based on the list size, plays them in sequence. Playback shows one GIF,
 * restarts it from its first frame and registers an end callback that moves to the next index, so
 * the sequence runs once and stops after the last one. Lifecycle stop halts every collected GIF;
 * recycle clears the view and frees them.
 */
package com.elvevex.tonghui.utils.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects several GIFs loaded into one ImageView and plays them one after another
 * once the {@link Callback} allows it.
 */
public final class MultiGifImageViewTarget
    extends CustomViewTarget<ImageView, GifDrawable>
    implements Transition.ViewAdapter {

  /**
   * Optional; while it is null, arriving GIFs are collected but never played automatically, and
   * play() must be called by hand.
   */
  private Callback callback;

  public void setCallback(final Callback callback) {
    this.callback = callback;
  }

  public MultiGifImageViewTarget(final ImageView view) {
    super(view);
  }

  /**
   * Created on the first ready resource and only grown; the order of arrival is the order of
   * playback.
   */
  private List<GifDrawable> gifDrawables;

  @Override
  public Drawable getCurrentDrawable() {
    return view.getDrawable();
  }

  @Override
  public void setDrawable(final Drawable drawable) {
    this.view.setImageDrawable(drawable);
  }

  @Override
  protected void onResourceCleared(final Drawable placeholder) {
  }

  @Override
  public void onStart() {
    super.onStart();
    // On lifecycle start, resumes only the GIF currently in the view; the others wait for the
    // sequence to reach them.
    if (this.getCurrentDrawable() instanceof GifDrawable) {
      ((GifDrawable) this.getCurrentDrawable()).start();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (this.gifDrawables != null) {
      for (final GifDrawable gifDrawable : this.gifDrawables) {
        gifDrawable.stop();
      }
    }
  }

  @Override
  public void onLoadFailed(final Drawable errorDrawable) {
  }

  @Override
  public void onResourceReady(
      final GifDrawable resource,
      final Transition<? super GifDrawable> transition) {
    // updateDrawables runs whether or not the transition already set the drawable on the view.
    if (transition == null || !transition.transition(resource, MultiGifImageViewTarget.this)) {
      this.updateDrawables(resource);
    } else {
      this.updateDrawables(resource);
    }
  }

  private void updateDrawables(final GifDrawable drawable) {
    if (this.gifDrawables == null) {
      this.gifDrawables = new ArrayList<>();
    }
    this.gifDrawables.add(drawable);
    // The callback sees the new size, so one that returns size >= 3 starts playback when the third
    // GIF arrives; one that always returns true restarts the sequence with each arrival.
    if (this.callback != null && this.callback.shouldStartPlayGifDrawables(
        this.gifDrawables.size()
    )) {
      this.play();
    }
  }

  private void setResource(final GifDrawable resource) {
    this.view.setImageDrawable(resource);
  }

  public void recycle() {
    if (this.gifDrawables == null || this.gifDrawables.isEmpty()) {
      return;
    }
    // Detaches the view from its drawable before the drawables are recycled so the view is not
    // left holding a recycled one.
    this.setResource(null);
    for (final GifDrawable gifDrawable : this.gifDrawables) {
      gifDrawable.stop();
      gifDrawable.recycle();
    }
  }

  public void play() {
    if (this.gifDrawables == null || this.gifDrawables.isEmpty()) {
      return;
    }

    // Dropping old end callbacks matters: a callback left from an earlier run would still advance
    // its own index and jump the new sequence ahead.
    for (final GifDrawable gifDrawable : this.gifDrawables) {
      gifDrawable.clearAnimationCallbacks();
      gifDrawable.stop();
    }

    this.playInternal(0);
  }

  private void playInternal(final int index) {
    // An index past the end finishes the sequence; nothing loops back to index 0.
    if (this.gifDrawables == null || index >= this.gifDrawables.size()) {
      return;
    }
    final GifDrawable gifDrawable = this.gifDrawables.get(index);
    this.setResource(gifDrawable);
    gifDrawable.startFromFirstFrame();
    // When this GIF finishes, continue with the next one.
    gifDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {

      @Override
      public void onAnimationEnd(final Drawable drawable) {
        super.onAnimationEnd(drawable);
        // index is captured per GIF, so the GIF at position 2 always hands over to position 3.
        MultiGifImageViewTarget.this.playInternal(index + 1);
      }
    });
  }

  public interface Callback {
    boolean shouldStartPlayGifDrawables(int currentGifDrawableSize);
  }
}
