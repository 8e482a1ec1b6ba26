/*
 * Wires the activity's three @BindView fields to views looked up by id, either in the window's
 * decor view or in a given root. unbind clears them and may run only once.
 */
package com.elvevex.tonghui.ui.activitys.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.MapBottomEditTextView;

public class ServeAddressSearchActivity_ViewBinding implements Unbinder {
  private ServeAddressSearchActivity target;

  public ServeAddressSearchActivity_ViewBinding(ServeAddressSearchActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ServeAddressSearchActivity_ViewBinding(ServeAddressSearchActivity target,
      View source) {
    this.target = target;

    target.palceSuggestion = Utils.findRequiredViewAsType(source, R.id.palce_suggestion, "field 'palceSuggestion'", ListView.class);
    target.locSearch = Utils.findRequiredViewAsType(source, R.id.loc_search, "field 'locSearch'", MapBottomEditTextView.class);
    target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    ServeAddressSearchActivity target = this.target;
    // A second unbind call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.palceSuggestion = null;
    target.locSearch = null;
    target.imageTestBack = null;
  }
}
