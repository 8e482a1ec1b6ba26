/*
 * ButterKnife binding for BaiduMapSearchActivity that assigns its suggestion list, search widget
 * and close image from a root view, and nulls all three again on unbind.
 */
package com.elvevex.tonghui.ui.activitys.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.MapBottomEditTextView;

public class BaiduMapSearchActivity_ViewBinding implements Unbinder {
  private BaiduMapSearchActivity target;

  public BaiduMapSearchActivity_ViewBinding(BaiduMapSearchActivity target) {
    // The window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public BaiduMapSearchActivity_ViewBinding(BaiduMapSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or has a
    // different view type.
    target.palceSuggestion = Utils.findRequiredViewAsType(source, R.id.palce_suggestion, "field 'palceSuggestion'", ListView.class);
    target.locSearch = Utils.findRequiredViewAsType(source, R.id.loc_search, "field 'locSearch'", MapBottomEditTextView.class);
    target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaiduMapSearchActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.palceSuggestion = null;
    target.locSearch = null;
    target.imageTestBack = null;
  }
}
