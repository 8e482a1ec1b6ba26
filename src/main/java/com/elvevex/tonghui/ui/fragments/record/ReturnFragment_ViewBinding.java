/*
 * Binds ReturnFragment's record list, empty-data image and empty-data title from the given root
 * view into the fragment's fields, and nulls those fields again in unbind. Each lookup uses
 * findRequiredViewAsType, so a missing id or a wrong view type fails at bind time rather than at
 * first use.
 */
package com.elvevex.tonghui.ui.fragments.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class ReturnFragment_ViewBinding implements Unbinder {
  private ReturnFragment target;

  public ReturnFragment_ViewBinding(ReturnFragment target, View source) {
    this.target = target;

    target.xrcRecord = Utils.findRequiredViewAsType(source, R.id.xrc_record, "field 'xrcRecord'", XRecyclerView.class);
    target.imageNullData = Utils.findRequiredViewAsType(source, R.id.image_null_data, "field 'imageNullData'", ImageView.class);
    target.tvNullTitle = Utils.findRequiredViewAsType(source, R.id.tv_null_title, "field 'tvNullTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ReturnFragment target = this.target;
    // A second unbind throws here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrcRecord = null;
    target.imageNullData = null;
    target.tvNullTitle = null;
  }
}
