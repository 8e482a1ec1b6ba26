/*
 * Finds and releases the tag-name text view of a car tag holder. The constructor stores the view
 * from the item layout on the holder, throwing if the layout lacks it, and unbind clears both the
 * field and the target.
 */
package com.elvevex.tonghui.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class CarTagAdapter$BaseCarTagHolder_ViewBinding implements Unbinder {
  private CarTagAdapter.BaseCarTagHolder target;

  public CarTagAdapter$BaseCarTagHolder_ViewBinding(CarTagAdapter.BaseCarTagHolder target,
      View source) {
    this.target = target;

    target.txtTagName = Utils.findRequiredViewAsType(source, R.id.txt_tag_name, "field 'txtTagName'", TextView.class);
  }

  @Override
  public void unbind() {
    CarTagAdapter.BaseCarTagHolder target = this.target;
    // A second unbind call throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTagName = null;
  }
}
