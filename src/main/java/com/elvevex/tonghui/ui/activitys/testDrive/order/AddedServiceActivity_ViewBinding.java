/*
 * Assigns the back image, empty-data text, service list and reselect button of the added service
 * screen to the activity's fields, and clears those fields in unbind. The header views inside the
 * list are not handled here; the activity finds them itself when it inflates the header.
 */
package com.elvevex.tonghui.ui.activitys.testDrive.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

/**
 * 添加附加服务界面
 */
public class AddedServiceActivity_ViewBinding implements Unbinder {
  private AddedServiceActivity target;

  public AddedServiceActivity_ViewBinding(
      AddedServiceActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public AddedServiceActivity_ViewBinding(
      AddedServiceActivity target, View source) {
    this.target = target;

    target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
    target.tv_no_date = Utils.findRequiredViewAsType(source, R.id.tv_no_date, "field 'tv_no_date'", TextView.class);
    // Fails with an exception naming xrcAddService if the id is missing or the view is not an
    // XRecyclerView.
    target.xrcAddService = Utils.findRequiredViewAsType(source, R.id.xrc_add_service, "field 'xrcAddService'", XRecyclerView.class);
    target.btnIntoSelectService = Utils.findRequiredViewAsType(source, R.id.btn_into_select_service, "field 'btnIntoSelectService'", Button.class);
  }

  @Override
  public void unbind() {
    AddedServiceActivity target = this.target;
    // unbind runs at most once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTestBack = null;
    target.tv_no_date = null;
    target.xrcAddService = null;
    target.btnIntoSelectService = null;
  }
}
