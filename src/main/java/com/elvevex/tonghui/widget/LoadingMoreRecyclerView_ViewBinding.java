/*
 * Connects the LoadingMoreRecyclerView fields to its child views. The constructor looks up each
 * required view by id under source and casts it to the field's type, and unbind sets those fields
 * back to null. The one-argument constructor searches the target itself.
 */
package com.elvevex.tonghui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class LoadingMoreRecyclerView_ViewBinding implements Unbinder {
  private LoadingMoreRecyclerView target;

  public LoadingMoreRecyclerView_ViewBinding(LoadingMoreRecyclerView target) {
    this(target, target);
  }

  public LoadingMoreRecyclerView_ViewBinding(LoadingMoreRecyclerView target, View source) {
    this.target = target;

    target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
    target.xrcData = Utils.findRequiredViewAsType(source, R.id.xrc_data, "field 'xrcData'", XRecyclerView.class);
    target.imgEmptyData = Utils.findRequiredViewAsType(source, R.id.img_empty_data, "field 'imgEmptyData'", ImageView.class);
    target.txtEmptyData = Utils.findRequiredViewAsType(source, R.id.txt_empty_data, "field 'txtEmptyData'", TextView.class);
  }

  @Override
  public void unbind() {
    LoadingMoreRecyclerView target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clEmpty = null;
    target.xrcData = null;
    target.imgEmptyData = null;
    target.txtEmptyData = null;
  }
}
