/*
 * Connects TabRentCarFragment's eleven view fields (date and time texts, start and end rows, place
 * texts and two ToogleButtons) to views found under the source root, and clears them in unbind.
 * Each id goes through findRequiredViewAsType, so a layout that lacks one of these ids, or holds a
 * different view type under it, fails while binding.
 */
package com.elvevex.tonghui.ui.fragments.rent_car;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.ToogleButton;

public class TabRentCarFragment_ViewBinding implements Unbinder {
  private TabRentCarFragment target;

  public TabRentCarFragment_ViewBinding(TabRentCarFragment target, View source) {
    this.target = target;

    target.textStartDay = Utils.findRequiredViewAsType(source, R.id.text_start_day, "field 'textStartDay'", TextView.class);
    target.textStartH = Utils.findRequiredViewAsType(source, R.id.text_start_h, "field 'textStartH'", TextView.class);
    target.lineStartDay = Utils.findRequiredViewAsType(source, R.id.line_start_day, "field 'lineStartDay'", LinearLayout.class);
    target.textCountDay = Utils.findRequiredViewAsType(source, R.id.text_count_day, "field 'textCountDay'", TextView.class);
    target.textEndDay = Utils.findRequiredViewAsType(source, R.id.text_end_day, "field 'textEndDay'", TextView.class);
    target.textEndH = Utils.findRequiredViewAsType(source, R.id.text_end_h, "field 'textEndH'", TextView.class);
    target.lineEndDay = Utils.findRequiredViewAsType(source, R.id.line_end_day, "field 'lineEndDay'", LinearLayout.class);
    target.editRentStart = Utils.findRequiredViewAsType(source, R.id.edit_rent_start, "field 'editRentStart'", TextView.class);
    target.editRentEnd = Utils.findRequiredViewAsType(source, R.id.edit_rent_end, "field 'editRentEnd'", TextView.class);
    target.toogleButtonPick = Utils.findRequiredViewAsType(source, R.id.toogleButton_pick, "field 'toogleButtonPick'", ToogleButton.class);
    target.toogleButtonReturn = Utils.findRequiredViewAsType(source, R.id.toogleButton_return, "field 'toogleButtonReturn'", ToogleButton.class);
  }

  @Override
  public void unbind() {
    TabRentCarFragment target = this.target;
    // A second unbind throws, because the first call nulls target. After unbind the fragment's
    // view fields are null again, so any later access to them fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textStartDay = null;
    target.textStartH = null;
    target.lineStartDay = null;
    target.textCountDay = null;
    target.textEndDay = null;
    target.textEndH = null;
    target.lineEndDay = null;
    target.editRentStart = null;
    target.editRentEnd = null;
    target.toogleButtonPick = null;
    target.toogleButtonReturn = null;
  }
}
