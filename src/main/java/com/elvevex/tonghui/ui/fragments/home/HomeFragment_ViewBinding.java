/*
 * Assigns HomeFragment's eight view fields from views found by id in a root view, and clears them
 * on unbind, which may run only once per binding. Every id must be present with a view of the
 * stated class, or the constructor throws, naming the field.
 */
package com.elvevex.tonghui.ui.fragments.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.textCity = Utils.findRequiredViewAsType(source, R.id.text_city, "field 'textCity'", TextView.class);
    target.imageSelectCity = Utils.findRequiredViewAsType(source, R.id.image_select_city, "field 'imageSelectCity'", ImageView.class);
    target.imageScan = Utils.findRequiredViewAsType(source, R.id.image_scan, "field 'imageScan'", ImageView.class);
    target.relaSelectCity = Utils.findRequiredViewAsType(source, R.id.rela_select_city, "field 'relaSelectCity'", LinearLayout.class);
    target.btn_cell = Utils.findRequiredViewAsType(source, R.id.btn_cell, "field 'btn_cell'", Button.class);
    target.textIntoSearch = Utils.findRequiredViewAsType(source, R.id.text_into_search, "field 'textIntoSearch'", TextView.class);
    // Uses id xrc_home_content, not the xrc_home_content_2 bound by the other home bindings.
    target.xrc_home_content = Utils.findRequiredViewAsType(source, R.id.xrc_home_content, "field 'xrc_home_content'", XRecyclerView.class);
    // Field imageZ takes the view with id image_home.
    target.imageZ = Utils.findRequiredViewAsType(source, R.id.image_home, "field 'imageZ'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields the constructor set, dropping references to the discarded layout.
    target.textCity = null;
    target.imageSelectCity = null;
    target.imageScan = null;
    target.relaSelectCity = null;
    target.btn_cell = null;
    target.textIntoSearch = null;
    target.xrc_home_content = null;
    target.imageZ = null;
  }
}
