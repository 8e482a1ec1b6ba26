/*
 * Binds four views of the SelectServeActivity screen into that activity's fields by looking each
 * id up under a root view and checking its type. unbind clears the fields again and may run once
 * only.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class SelectServeActivity_ViewBinding implements Unbinder {
  private SelectServeActivity target;

  public SelectServeActivity_ViewBinding(SelectServeActivity target) {
    // The decor view spans the whole window, so every id in the activity's content can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  public SelectServeActivity_ViewBinding(SelectServeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type, so the layout must contain all four ids.
    target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
    target.textTestRight = Utils.findRequiredViewAsType(source, R.id.text_test_right, "field 'textTestRight'", TextView.class);
    target.btnSerSave = Utils.findRequiredViewAsType(source, R.id.btn_ser_save, "field 'btnSerSave'", Button.class);
    target.rxcServiceList = Utils.findRequiredViewAsType(source, R.id.rxc_service_list, "field 'rxcServiceList'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectServeActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTestBack = null;
    target.textTestRight = null;
    target.btnSerSave = null;
    target.rxcServiceList = null;
  }
}
