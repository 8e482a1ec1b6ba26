/*
 * Connects GarageListActivity's view fields to its layout and releases them, in the same way as
 * the other screen's binding. Lookups fail with the field name if an id is missing or has the
 * wrong type, and unbind works once before throwing.
 */
package com.elvevex.tonghui.ui.activitys.garage;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class GarageListActivity_ViewBinding implements Unbinder {
  private GarageListActivity target;

  public GarageListActivity_ViewBinding(GarageListActivity target) {
    // Searches the activity's whole decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  public GarageListActivity_ViewBinding(GarageListActivity target, View source) {
    this.target = target;

    target.layoutEmptyList = Utils.findRequiredViewAsType(source, R.id.layout_list_empty, "field 'layoutEmptyList'", RelativeLayout.class);
    target.layoutList = Utils.findRequiredViewAsType(source, R.id.layout_list, "field 'layoutList'", RelativeLayout.class);
    target.lvCar = Utils.findRequiredViewAsType(source, R.id.list_garage_car, "field 'lvCar'", RecyclerView.class);
    target.txtAddCar = Utils.findRequiredViewAsType(source, R.id.txt_add_car, "field 'txtAddCar'", TextView.class);
    target.txtAddCar2 = Utils.findRequiredViewAsType(source, R.id.txt_add_car2, "field 'txtAddCar2'", TextView.class);
  }

  @Override
  public void unbind() {
    GarageListActivity target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the views be freed with the activity.
    target.layoutEmptyList = null;
    target.layoutList = null;
    target.lvCar = null;
    target.txtAddCar = null;
    target.txtAddCar2 = null;
  }
}
