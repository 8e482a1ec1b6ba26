/*
 * Fills the eight view fields of a car row holder from its inflated row view, and later releases
 * them. The constructor resolves each id under source with a type check, so a missing or wrongly
 * typed view fails when the binding is built. unbind drops the holder reference first and then
 * nulls every field it set, and it may run only once.
 */
package com.elvevex.tonghui.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class CarListAdapter$CarShowHolder_ViewBinding implements Unbinder {
  private CarListAdapter.CarShowHolder target;

  public CarListAdapter$CarShowHolder_ViewBinding(CarListAdapter.CarShowHolder target,
      View source) {
    this.target = target;

    // Every lookup searches the passed source view, so source must be the row inflated from the
    // layout that holds these ids.
    target.imageCarShow = Utils.findRequiredViewAsType(source, R.id.image_car_show, "field 'imageCarShow'", ImageView.class);
    target.textCarShowItemTitle = Utils.findRequiredViewAsType(source, R.id.text_car_show_item_title, "field 'textCarShowItemTitle'", TextView.class);
    target.textCarShowName = Utils.findRequiredViewAsType(source, R.id.text_car_show_name, "field 'textCarShowName'", TextView.class);
    target.textCarShowAdd = Utils.findRequiredViewAsType(source, R.id.text_car_show_add, "field 'textCarShowAdd'", TextView.class);
    target.textCarShowDistance = Utils.findRequiredViewAsType(source, R.id.text_car_show_distance, "field 'textCarShowDistance'", TextView.class);
    target.textEvaluateGrade = Utils.findRequiredViewAsType(source, R.id.text_evaluate_grade, "field 'textEvaluateGrade'", TextView.class);
    target.textCarShowPrice = Utils.findRequiredViewAsType(source, R.id.text_car_show_price, "field 'textCarShowPrice'", TextView.class);
    target.textQuailty = Utils.findRequiredViewAsType(source, R.id.text_quailty, "field 'textQuailty'", TextView.class);
  }

  @Override
  public void unbind() {
    CarListAdapter.CarShowHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind stops at the null check above
    // instead of touching the holder again.
    this.target = null;

    target.imageCarShow = null;
    target.textCarShowItemTitle = null;
    target.textCarShowName = null;
    target.textCarShowAdd = null;
    target.textCarShowDistance = null;
    target.textEvaluateGrade = null;
    target.textCarShowPrice = null;
    target.textQuailty = null;
  }
}
