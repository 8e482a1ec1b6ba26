/*
 * Connects AllCouponShopActivity's four bound view fields to the views with the matching ids, and
 * sets them back to null on unbind.
 */
package com.elvevex.tonghui.ui.activitys.store;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class AllCouponShopActivity_ViewBinding implements Unbinder {
  private AllCouponShopActivity target;

  public AllCouponShopActivity_ViewBinding(AllCouponShopActivity target) {
    // Searches the decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public AllCouponShopActivity_ViewBinding(AllCouponShopActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has a different type.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.rcvCouponShopList = Utils.findRequiredViewAsType(source, R.id.rcv_shop_list, "field 'rcvCouponShopList'", XRecyclerView.class);
    target.btnChat = Utils.findRequiredViewAsType(source, R.id.btn_chat, "field 'btnChat'", ImageButton.class);
    target.txtChatNum = Utils.findRequiredViewAsType(source, R.id.txt_chat_num, "field 'txtChatNum'", TextView.class);
  }

  @Override
  public void unbind() {
    AllCouponShopActivity target = this.target;
    // A second call to unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.rcvCouponShopList = null;
    target.btnChat = null;
    target.txtChatNum = null;
  }
}
