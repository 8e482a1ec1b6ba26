/*
 * Looks up the search field and result list by id in the given view and assigns them to the
 * activity's fields. unbind clears both fields again and may run only once per binding.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class QueryCompanyActivity_ViewBinding implements Unbinder {
  private QueryCompanyActivity target;

  public QueryCompanyActivity_ViewBinding(QueryCompanyActivity target) {
    // The one-argument form searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public QueryCompanyActivity_ViewBinding(QueryCompanyActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in the view and to have the stated type.
    target.editQueryComName = Utils.findRequiredViewAsType(source, R.id.edit_query_com_name, "field 'editQueryComName'", EditText.class);
    target.xrcQueryCom = Utils.findRequiredViewAsType(source, R.id.xrc_query_com, "field 'xrcQueryCom'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    QueryCompanyActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editQueryComName = null;
    target.xrcQueryCom = null;
  }
}
