/*
 * Looks up the eight views of a car-show list row inside the source view and stores each one in
 * the matching field of a CarShowAdapter2.CarShowHolder, then clears them on unbind, following
 * ButterKnife's Unbinder contract. Each lookup goes through Utils.findRequiredViewAsType, which
 * throws an exception naming the field if the id is absent or the view has another type. The row
 * layout must therefore contain every id used here.
 */
package com.elvevex.tonghui.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.StarBar;

public class CarShowAdapter2$CarShowHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, which marks the binding as
   * released.
   */
  private CarShowAdapter2.CarShowHolder target;

  public CarShowAdapter2$CarShowHolder_ViewBinding(CarShowAdapter2.CarShowHolder target,
      View source) {
    this.target = target;

    // The field name and the layout id differ here: text_car_show_title is bound to
    // text_car_show_item_title.
    target.text_car_show_title = Utils.findRequiredViewAsType(source, R.id.text_car_show_item_title, "field 'text_car_show_title'", TextView.class);
    target.text_car_show_name = Utils.findRequiredViewAsType(source, R.id.text_car_show_name, "field 'text_car_show_name'", TextView.class);
    target.star_evaluate = Utils.findRequiredViewAsType(source, R.id.star_evaluate, "field 'star_evaluate'", StarBar.class);
    target.text_car_show_price = Utils.findRequiredViewAsType(source, R.id.text_car_show_price, "field 'text_car_show_price'", TextView.class);
    target.text_car_show_add = Utils.findRequiredViewAsType(source, R.id.text_car_show_add, "field 'text_car_show_add'", TextView.class);
    target.text_car_show_distance = Utils.findRequiredViewAsType(source, R.id.text_car_show_distance, "field 'text_car_show_distance'", TextView.class);
    target.image_car_show = Utils.findRequiredViewAsType(source, R.id.image_car_show, "field 'image_car_show'", ImageView.class);
    target.line_search_car_show_item = Utils.findRequiredViewAsType(source, R.id.line_search_car_show_item, "field 'line_search_car_show_item'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CarShowAdapter2.CarShowHolder target = this.target;
    // A second unbind call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_car_show_title = null;
    target.text_car_show_name = null;
    target.star_evaluate = null;
    target.text_car_show_price = null;
    target.text_car_show_add = null;
    target.text_car_show_distance = null;
    target.image_car_show = null;
    target.line_search_car_show_item = null;
  }
}
