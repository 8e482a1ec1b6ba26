/*
 * Assigns the five views of the deposit status screen to the activity's fields and clears them
 * again in unbind. Every lookup is required, so a missing id or a view of another type stops
 * construction with an exception naming the field.
 */
package com.elvevex.tonghui.ui.activitys.testDrive.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class BailStateActivity_ViewBinding implements Unbinder {
  private BailStateActivity target;

  public BailStateActivity_ViewBinding(BailStateActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BailStateActivity_ViewBinding(BailStateActivity target, View source) {
    this.target = target;

    target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
    target.tvBzj = Utils.findRequiredViewAsType(source, R.id.tv_bzj, "field 'tvBzj'", TextView.class);
    target.tvBzjState = Utils.findRequiredViewAsType(source, R.id.tv_bzj_state, "field 'tvBzjState'", TextView.class);
    target.tvWzBzj = Utils.findRequiredViewAsType(source, R.id.tv_wzbzj, "field 'tvWzBzj'", TextView.class);
    target.tvWzBzjState = Utils.findRequiredViewAsType(source, R.id.tv_wzbzj_state, "field 'tvWzBzjState'", TextView.class);
  }

  @Override
  public void unbind() {
    BailStateActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTestBack = null;
    target.tvBzj = null;
    target.tvBzjState = null;
    target.tvWzBzj = null;
    target.tvWzBzjState = null;
  }
}
