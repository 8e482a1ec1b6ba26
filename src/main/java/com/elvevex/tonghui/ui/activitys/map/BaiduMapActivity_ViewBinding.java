/*
 * ButterKnife binding for BaiduMapActivity that assigns its close ImageView from a root view and
 * clears it again on unbind; the one-argument constructor uses the window's decor view as that
 * root.
 */
package com.elvevex.tonghui.ui.activitys.map;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class BaiduMapActivity_ViewBinding implements Unbinder {
  private BaiduMapActivity target;

  public BaiduMapActivity_ViewBinding(BaiduMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaiduMapActivity_ViewBinding(BaiduMapActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or is not an ImageView.
    target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaiduMapActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTestBack = null;
  }
}
