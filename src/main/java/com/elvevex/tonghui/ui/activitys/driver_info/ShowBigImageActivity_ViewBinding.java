/*
 * Connects ShowBigImageActivity's pager, back image and right-hand text to their fields by
 * resource id, and nulls them again in unbind.
 */
package com.elvevex.tonghui.ui.activitys.driver_info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class ShowBigImageActivity_ViewBinding implements Unbinder {
  private ShowBigImageActivity target;

  public ShowBigImageActivity_ViewBinding(ShowBigImageActivity target) {
    // Uses the window decor view as the lookup root, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShowBigImageActivity_ViewBinding(ShowBigImageActivity target, View source) {
    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
    target.textTestRight = Utils.findRequiredViewAsType(source, R.id.text_test_right, "field 'textTestRight'", TextView.class);
  }

  @Override
  public void unbind() {
    ShowBigImageActivity target = this.target;
    // Because target is cleared on the first call, any repeated unbind throws here instead of
    // nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.imageTestBack = null;
    target.textTestRight = null;
  }
}
