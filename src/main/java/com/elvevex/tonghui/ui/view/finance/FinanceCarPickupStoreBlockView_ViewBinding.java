/*
 * Binds the store block's eight child views into the target's fields when it is built, and clears
 * them again in unbind. The given view tree must hold every listed id. Each lookup is required,
 * and ButterKnife's helper throws when an id is missing or has another type. After unbind, the
 * target's view fields are null and this binding holds no target, so it can be unbound only once.
 */
package com.elvevex.tonghui.ui.view.finance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FinanceCarPickupStoreBlockView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind. A null here is how a second unbind
   * call is detected.
   */
  private FinanceCarPickupStoreBlockView target;

  public FinanceCarPickupStoreBlockView_ViewBinding(FinanceCarPickupStoreBlockView target,
      View source) {
    this.target = target;

    target.txtBlockTitle = Utils.findRequiredViewAsType(source, R.id.txt_block_title, "field 'txtBlockTitle'", TextView.class);
    target.imgMap = Utils.findRequiredViewAsType(source, R.id.img_map, "field 'imgMap'", ImageView.class);
    target.imgStoreAvatar = Utils.findRequiredViewAsType(source, R.id.img_store_avatar, "field 'imgStoreAvatar'", CircleImageView.class);
    target.txtStoreName = Utils.findRequiredViewAsType(source, R.id.txt_store_name, "field 'txtStoreName'", TextView.class);
    target.txtStoreTime = Utils.findRequiredViewAsType(source, R.id.txt_store_time, "field 'txtStoreTime'", TextView.class);
    target.txtStoreAddress = Utils.findRequiredViewAsType(source, R.id.txt_store_address, "field 'txtStoreAddress'", TextView.class);
    target.txtStoreDistance = Utils.findRequiredViewAsType(source, R.id.txt_store_distance, "field 'txtStoreDistance'", TextView.class);
    target.txtStoreNavi = Utils.findRequiredViewAsType(source, R.id.txt_store_navi, "field 'txtStoreNavi'", TextView.class);
  }

  @Override
  public void unbind() {
    FinanceCarPickupStoreBlockView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBlockTitle = null;
    target.imgMap = null;
    target.imgStoreAvatar = null;
    target.txtStoreName = null;
    target.txtStoreTime = null;
    target.txtStoreAddress = null;
    target.txtStoreDistance = null;
    target.txtStoreNavi = null;
  }
}
