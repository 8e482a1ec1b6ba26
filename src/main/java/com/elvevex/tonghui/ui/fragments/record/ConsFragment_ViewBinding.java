/*
 * Fills ConsFragment's list, empty-state image and empty-state title fields from its layout,
 * checking each view's class, and nulls all three again on unbind. The constructor must run before
 * initView uses them. unbind throws if it is called a second time.
 */
package com.elvevex.tonghui.ui.fragments.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class ConsFragment_ViewBinding implements Unbinder {
  private ConsFragment target;

  public ConsFragment_ViewBinding(ConsFragment target, View source) {
    this.target = target;

    target.xrcRecord = Utils.findRequiredViewAsType(source, R.id.xrc_record, "field 'xrcRecord'", XRecyclerView.class);
    target.imageNullData = Utils.findRequiredViewAsType(source, R.id.image_null_data, "field 'imageNullData'", ImageView.class);
    target.tvNullTitle = Utils.findRequiredViewAsType(source, R.id.tv_null_title, "field 'tvNullTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ConsFragment target = this.target;
    // The target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrcRecord = null;
    target.imageNullData = null;
    target.tvNullTitle = null;
  }
}
