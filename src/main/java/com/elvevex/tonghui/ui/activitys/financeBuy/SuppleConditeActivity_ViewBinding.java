/*
 * Binds the materials RecyclerView of SuppleConditeActivity to its field and nulls it on unbind.
 * The one-argument constructor searches the window's decor view, and unbind throws if it is called
 * a second time.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class SuppleConditeActivity_ViewBinding implements Unbinder {
  private SuppleConditeActivity target;

  @UiThread
  public SuppleConditeActivity_ViewBinding(SuppleConditeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuppleConditeActivity_ViewBinding(SuppleConditeActivity target, View source) {
    this.target = target;

    target.lvMaterial = Utils.findRequiredViewAsType(source, R.id.lv_material, "field 'lvMaterial'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SuppleConditeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMaterial = null;
  }
}
