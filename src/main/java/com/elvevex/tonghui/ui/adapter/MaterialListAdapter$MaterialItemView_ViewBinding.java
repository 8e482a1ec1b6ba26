/*
 * Connects the four views of a material list row to the fields of a
 * MaterialListAdapter.MaterialItemView holder, and later clears them. The constructor looks up
 * each view by id inside the row's source view. unbind nulls those same fields and can only run
 * once per binding.
 */
package com.elvevex.tonghui.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class MaterialListAdapter$MaterialItemView_ViewBinding implements Unbinder {
  private MaterialListAdapter.MaterialItemView target;

  public MaterialListAdapter$MaterialItemView_ViewBinding(MaterialListAdapter.MaterialItemView target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has another
    // type. The quoted field name is only used in that error message.
    target.txtMustFlag = Utils.findRequiredViewAsType(source, R.id.txt_must_flag, "field 'txtMustFlag'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_material_title, "field 'txtName'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_material_status, "field 'txtStatus'", TextView.class);
    target.imgArrowRight = Utils.findRequiredViewAsType(source, R.id.img_arrow_right, "field 'imgArrowRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    MaterialListAdapter.MaterialItemView target = this.target;
    // The target is nulled below, so a second unbind call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMustFlag = null;
    target.txtName = null;
    target.txtStatus = null;
    target.imgArrowRight = null;
  }
}
