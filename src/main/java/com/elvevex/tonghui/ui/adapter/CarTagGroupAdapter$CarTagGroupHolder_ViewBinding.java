/*
 * Finds and releases the two views of a tag-group holder: the group title text and the nested tag
 * list. The constructor assigns both from the item view, throwing if the layout lacks either one,
 * and unbind nulls them.
 */
package com.elvevex.tonghui.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class CarTagGroupAdapter$CarTagGroupHolder_ViewBinding implements Unbinder {
  private CarTagGroupAdapter.CarTagGroupHolder target;

  public CarTagGroupAdapter$CarTagGroupHolder_ViewBinding(CarTagGroupAdapter.CarTagGroupHolder target,
      View source) {
    this.target = target;

    target.txtTagGroupName = Utils.findRequiredViewAsType(source, R.id.txt_tag_group_name, "field 'txtTagGroupName'", TextView.class);
    target.rcvTag = Utils.findRequiredViewAsType(source, R.id.rcv_tag, "field 'rcvTag'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CarTagGroupAdapter.CarTagGroupHolder target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTagGroupName = null;
    target.rcvTag = null;
  }
}
