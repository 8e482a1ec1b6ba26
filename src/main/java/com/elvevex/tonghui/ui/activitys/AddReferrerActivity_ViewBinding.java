/*
 * Fills and later clears the four view fields of AddReferrerActivity. The one-argument constructor
 * searches the activity's decor view, while the two-argument one looks up each id under the given
 * root and fails if a view is missing or of another type. unbind nulls those fields and the stored
 * target, so a second call throws IllegalStateException.
 */
package com.elvevex.tonghui.ui.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class AddReferrerActivity_ViewBinding implements Unbinder {
  private AddReferrerActivity target;

  public AddReferrerActivity_ViewBinding(AddReferrerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddReferrerActivity_ViewBinding(AddReferrerActivity target, View source) {
    this.target = target;

    // The quoted field name is only used in the error message raised when the id is absent or has
    // the wrong type.
    target.editInputReName = Utils.findRequiredViewAsType(source, R.id.edit_input_re_name, "field 'editInputReName'", EditText.class);
    target.imageReNameClear = Utils.findRequiredViewAsType(source, R.id.image_re_name_clear, "field 'imageReNameClear'", ImageView.class);
    target.editInputRePho = Utils.findRequiredViewAsType(source, R.id.edit_input_re_pho, "field 'editInputRePho'", EditText.class);
    target.imageRePhoClear = Utils.findRequiredViewAsType(source, R.id.image_re_pho_clear, "field 'imageRePhoClear'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddReferrerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editInputReName = null;
    target.imageReNameClear = null;
    target.editInputRePho = null;
    target.imageRePhoClear = null;
  }
}
