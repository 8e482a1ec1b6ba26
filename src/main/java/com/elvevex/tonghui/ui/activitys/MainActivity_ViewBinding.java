/*
 * Binds the eighteen bottom-bar views of MainActivity by resource id and clears them again on
 * unbind. The two-argument constructor does the lookups; the one-argument form searches from the
 * activity window's decor view. Each lookup goes through ButterKnife's findRequiredViewAsType,
 * which fails with the field description when the id is absent or the view has another type.
 */
package com.elvevex.tonghui.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

/**
 * Holds the target only between binding and unbind; a null target marks the bindings as cleared.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The field names in the description strings appear in the error raised for a missing or
    // mistyped view, so they should match the field names in MainActivity.
    target.imageBottomHome = Utils.findRequiredViewAsType(source, R.id.image_bottom_home, "field 'imageBottomHome'", ImageView.class);
    target.textBottomHome = Utils.findRequiredViewAsType(source, R.id.text_bottom_home, "field 'textBottomHome'", TextView.class);
    target.lineBottomHome = Utils.findRequiredViewAsType(source, R.id.line_bottom_home, "field 'lineBottomHome'", LinearLayout.class);
    target.imageBottomRental = Utils.findRequiredViewAsType(source, R.id.image_bottom_rental, "field 'imageBottomRental'", ImageView.class);
    target.textBottomRental = Utils.findRequiredViewAsType(source, R.id.text_bottom_rental, "field 'textBottomRental'", TextView.class);
    target.lineBottomRental = Utils.findRequiredViewAsType(source, R.id.line_bottom_rental, "field 'lineBottomRental'", LinearLayout.class);
    target.imageBottomCar = Utils.findRequiredViewAsType(source, R.id.image_bottom_car, "field 'imageBottomCar'", ImageView.class);
    target.textBottomCar = Utils.findRequiredViewAsType(source, R.id.text_bottom_car, "field 'textBottomCar'", TextView.class);
    target.lineBottomCar = Utils.findRequiredViewAsType(source, R.id.line_bottom_car, "field 'lineBottomCar'", LinearLayout.class);
    target.imageBottomKf = Utils.findRequiredViewAsType(source, R.id.image_bottom_kf, "field 'imageBottomKf'", ImageView.class);
    target.textBottomKf = Utils.findRequiredViewAsType(source, R.id.text_bottom_kf, "field 'textBottomKf'", TextView.class);
    target.lineBottomKf = Utils.findRequiredViewAsType(source, R.id.line_bottom_kf, "field 'lineBottomKf'", LinearLayout.class);
    target.imageBottomKfMess = Utils.findRequiredViewAsType(source, R.id.image_bottom_kf_mess, "field 'imageBottomKfMess'", ImageView.class);
    target.imageBottomMe = Utils.findRequiredViewAsType(source, R.id.image_bottom_me, "field 'imageBottomMe'", ImageView.class);
    target.textBottomMe = Utils.findRequiredViewAsType(source, R.id.text_bottom_me, "field 'textBottomMe'", TextView.class);
    target.lineBottomMe = Utils.findRequiredViewAsType(source, R.id.line_bottom_me, "field 'lineBottomMe'", LinearLayout.class);
    target.imageBottomMeMess = Utils.findRequiredViewAsType(source, R.id.image_bottom_me_mess, "field 'imageBottomMeMess'", ImageView.class);
    target.imgGotoTop = Utils.findRequiredViewAsType(source, R.id.img_goto_top, "field 'imgGotoTop'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer keeps the
    // activity.
    this.target = null;

    // Every field set in the constructor is nulled so the activity stops holding those views; the
    // activity must not touch them after this.
    target.imageBottomHome = null;
    target.textBottomHome = null;
    target.lineBottomHome = null;
    target.imageBottomRental = null;
    target.textBottomRental = null;
    target.lineBottomRental = null;
    target.imageBottomCar = null;
    target.textBottomCar = null;
    target.lineBottomCar = null;
    target.imageBottomKf = null;
    target.textBottomKf = null;
    target.lineBottomKf = null;
    target.imageBottomKfMess = null;
    target.imageBottomMe = null;
    target.textBottomMe = null;
    target.lineBottomMe = null;
    target.imageBottomMeMess = null;
    target.imgGotoTop = null;
  }
}
