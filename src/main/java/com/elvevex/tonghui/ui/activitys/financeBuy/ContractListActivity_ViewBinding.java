/*
 * Binds the activity's list view and root layout to views found by id, and clears both fields on
 * unbind. The one-argument constructor searches the window's decor view. The two-argument
 * constructor searches any given view.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class ContractListActivity_ViewBinding implements Unbinder {
  private ContractListActivity target;

  public ContractListActivity_ViewBinding(ContractListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContractListActivity_ViewBinding(ContractListActivity target, View source) {
    this.target = target;

    target.xrcContract = Utils.findRequiredViewAsType(source, R.id.xrc_contract, "field 'xrcContract'", XRecyclerView.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ContractListActivity target = this.target;
    // unbind nulls target first, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrcContract = null;
    target.clRoot = null;
  }
}
