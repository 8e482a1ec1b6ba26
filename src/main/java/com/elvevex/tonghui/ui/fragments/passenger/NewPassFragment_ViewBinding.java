/*
 * Connects the five view fields of NewPassFragment (name and phone inputs, the contacts link, the
 * submit button and the info row) to the views with matching ids in the inflated layout. The
 * constructor finds each required view by id and expected type. unbind releases every reference so
 * the fragment no longer holds those views.
 */
package com.elvevex.tonghui.ui.fragments.passenger;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

/**
 * Keeps the fragment only until unbind, which uses the null target to detect a repeated call.
 */
public class NewPassFragment_ViewBinding implements Unbinder {
  private NewPassFragment target;

  public NewPassFragment_ViewBinding(NewPassFragment target, View source) {
    this.target = target;

    target.textSelectPerNameInfo = Utils.findRequiredViewAsType(source, R.id.text_select_per_name_info, "field 'textSelectPerNameInfo'", EditText.class);
    target.textAddBook = Utils.findRequiredViewAsType(source, R.id.text_add_book, "field 'textAddBook'", TextView.class);
    target.textSelectPerPho = Utils.findRequiredViewAsType(source, R.id.text_select_per_pho, "field 'textSelectPerPho'", EditText.class);
    target.btnPassNewPost = Utils.findRequiredViewAsType(source, R.id.btn_pass_new_post, "field 'btnPassNewPost'", Button.class);
    target.lineSelectPerInfo = Utils.findRequiredViewAsType(source, R.id.line_select_per_info, "field 'lineSelectPerInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewPassFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textSelectPerNameInfo = null;
    target.textAddBook = null;
    target.textSelectPerPho = null;
    target.btnPassNewPost = null;
    target.lineSelectPerInfo = null;
  }
}
