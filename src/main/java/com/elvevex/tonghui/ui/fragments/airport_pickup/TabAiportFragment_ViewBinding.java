/*
 * Butter Knife binding for TabAiportFragment: the constructor finds each view by ID under the
 * source view and assigns it to the fragment's package-private field, and unbind nulls those
 * fields again.
 */
package com.elvevex.tonghui.ui.fragments.airport_pickup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class TabAiportFragment_ViewBinding implements Unbinder {
  private TabAiportFragment target;

  public TabAiportFragment_ViewBinding(TabAiportFragment target, View source) {
    this.target = target;

    // Throws if the ID is missing or the view has the wrong type; the description names the field
    // in the error message.
    target.lineAirNum = Utils.findRequiredViewAsType(source, R.id.line_air_num, "field 'lineAirNum'", LinearLayout.class);
    target.textAirNum = Utils.findRequiredViewAsType(source, R.id.text_air_num, "field 'textAirNum'", TextView.class);
    target.editAirEndTip = Utils.findRequiredViewAsType(source, R.id.edit_air_end_tip, "field 'editAirEndTip'", TextView.class);
    target.editAirEnd = Utils.findRequiredViewAsType(source, R.id.edit_air_end, "field 'editAirEnd'", TextView.class);
    target.imagePro = Utils.findRequiredViewAsType(source, R.id.image_pro, "field 'imagePro'", ImageView.class);
    target.textAirPlane = Utils.findRequiredViewAsType(source, R.id.text_air_plane, "field 'textAirPlane'", TextView.class);
    target.textAirPlaneAddTime = Utils.findRequiredViewAsType(source, R.id.text_air_plane_add_time, "field 'textAirPlaneAddTime'", TextView.class);
    target.lineAirDetail = Utils.findRequiredViewAsType(source, R.id.line_air_detail, "field 'lineAirDetail'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TabAiportFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.lineAirNum = null;
    target.textAirNum = null;
    target.editAirEndTip = null;
    target.editAirEnd = null;
    target.imagePro = null;
    target.textAirPlane = null;
    target.textAirPlaneAddTime = null;
    target.lineAirDetail = null;
  }
}
