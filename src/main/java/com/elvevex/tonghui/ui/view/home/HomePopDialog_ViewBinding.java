/*
 * Looks up the dialog's card and close button in the given view, throwing if either id is missing
 * or holds another view type, and nulls both on unbind.
 */
package com.elvevex.tonghui.ui.view.home;

import android.view.View;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

/**
 * Binds the card and the close button of HomePopDialog from its inflated content view.
 */
public class HomePopDialog_ViewBinding implements Unbinder {
  private HomePopDialog target;

  public HomePopDialog_ViewBinding(HomePopDialog target, View source) {
    this.target = target;

    target.cardContent = Utils.findRequiredViewAsType(source, R.id.card_content, "field 'cardContent'", CardView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
  }

  @Override
  public void unbind() {
    HomePopDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind throw rather than clear twice.
    this.target = null;

    target.cardContent = null;
    target.btnClose = null;
  }
}
