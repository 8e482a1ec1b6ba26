/*
 * Connects the three @BindView fields of MaterialUploadActivity to their views by id, searching
 * the window's decor view when no source view is given. It fails if a view is missing or has the
 * wrong type. unbind clears those fields and the target, and throws if it is called a second time.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class MaterialUploadActivity_ViewBinding implements Unbinder {

  private MaterialUploadActivity target;

  public MaterialUploadActivity_ViewBinding(MaterialUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaterialUploadActivity_ViewBinding(MaterialUploadActivity target, View source) {
    this.target = target;

    target.txtUploadHint = Utils.findRequiredViewAsType(source, R.id.txt_upload_hint, "field 'txtUploadHint'", TextView.class);
    target.gridMaterial = Utils.findRequiredViewAsType(source, R.id.grid_material, "field 'gridMaterial'", XRecyclerView.class);
    target.txtMaterialApply = Utils.findRequiredViewAsType(source, R.id.txt_material_apply, "field 'txtMaterialApply'", TextView.class);
  }

  @Override
  public void unbind() {
    MaterialUploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtUploadHint = null;
    target.gridMaterial = null;
    target.txtMaterialApply = null;
  }
}
