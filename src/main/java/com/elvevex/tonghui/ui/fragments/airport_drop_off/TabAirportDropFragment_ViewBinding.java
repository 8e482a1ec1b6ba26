/*
 * Connects the fragment's six view fields to views found by id in the inflated layout, and nulls
 * them again on unbind.
 */
package com.elvevex.tonghui.ui.fragments.airport_drop_off;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class TabAirportDropFragment_ViewBinding implements Unbinder {
  private TabAirportDropFragment target;

  public TabAirportDropFragment_ViewBinding(TabAirportDropFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has the wrong type, and the
    // quoted field name appears in that error.
    target.textSwjsStartTime = Utils.findRequiredViewAsType(source, R.id.text_swjs_start_time, "field 'textSwjsStartTime'", TextView.class);
    target.editDropOffStart = Utils.findRequiredViewAsType(source, R.id.edit_drop_off_start, "field 'editDropOffStart'", TextView.class);
    target.editDropOffStartTip = Utils.findRequiredViewAsType(source, R.id.edit_drop_off_start_tip, "field 'editDropOffStartTip'", TextView.class);
    target.editDropOffEnd = Utils.findRequiredViewAsType(source, R.id.edit_drop_off_end, "field 'editDropOffEnd'", TextView.class);
    target.appoint_time = Utils.findRequiredViewAsType(source, R.id.appoint_time, "field 'appoint_time'", LinearLayout.class);
    target.imagePro = Utils.findRequiredViewAsType(source, R.id.image_pro, "field 'imagePro'", ImageView.class);
  }

  @Override
  public void unbind() {
    TabAirportDropFragment target = this.target;
    // A second unbind is an error because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textSwjsStartTime = null;
    target.editDropOffStart = null;
    target.editDropOffStartTip = null;
    target.editDropOffEnd = null;
    target.appoint_time = null;
    target.imagePro = null;
  }
}
