/*
 * Binds the message list and its empty-state text into TeMessageActivity's fields from a root
 * view, which defaults to the window's decor view. unbind nulls both fields and throws if called a
 * second time.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class TeMessageActivity_ViewBinding implements Unbinder {
  private TeMessageActivity target;

  public TeMessageActivity_ViewBinding(TeMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeMessageActivity_ViewBinding(TeMessageActivity target, View source) {
    this.target = target;

    // Both views are required, so a missing id or wrong view type fails here during binding rather
    // than on first use.
    target.textNoData = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'textNoData'", TextView.class);
    target.xrcMessage = Utils.findRequiredViewAsType(source, R.id.xrc_message, "field 'xrcMessage'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    TeMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textNoData = null;
    target.xrcMessage = null;
  }
}
