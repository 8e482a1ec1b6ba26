/*
 * Connects MapBottomEditTextView's edit field to the view with id map_buttom_base_edit under
 * source, and unbind clears it again. A second unbind throws because target is already null.
 */
package com.elvevex.tonghui.widget;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class MapBottomEditTextView_ViewBinding implements Unbinder {
  private MapBottomEditTextView target;

  public MapBottomEditTextView_ViewBinding(MapBottomEditTextView target) {
    this(target, target);
  }

  public MapBottomEditTextView_ViewBinding(MapBottomEditTextView target, View source) {
    this.target = target;

    target.edit = Utils.findRequiredViewAsType(source, R.id.map_buttom_base_edit, "field 'edit'", EditText.class);
  }

  @Override
  public void unbind() {
    MapBottomEditTextView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
  }
}
