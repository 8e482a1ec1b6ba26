/*
 * Generated ButterKnife binder for the store block. The constructor finds each of the eight store
 * views by id in the source view and stores it in the block's fields, and unbind drops those
 * references. Any missing id or mismatched view type fails at bind time with an exception that
 * names the field.
 */
package com.elvevex.tonghui.ui.view.trial;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CarDetailStoreBlockView_ViewBinding implements Unbinder {
  private CarDetailStoreBlockView target;

  public CarDetailStoreBlockView_ViewBinding(CarDetailStoreBlockView target, View source) {
    this.target = target;

    target.txtBlockTitle = Utils.findRequiredViewAsType(source, R.id.txt_block_title, "field 'txtBlockTitle'", TextView.class);
    target.imgMap = Utils.findRequiredViewAsType(source, R.id.img_map, "field 'imgMap'", ImageView.class);
    // The avatar is cast to CircleImageView, so the layout must use that view class for this id.
    target.imgStoreAvatar = Utils.findRequiredViewAsType(source, R.id.img_store_avatar, "field 'imgStoreAvatar'", CircleImageView.class);
    target.txtStoreName = Utils.findRequiredViewAsType(source, R.id.txt_store_name, "field 'txtStoreName'", TextView.class);
    target.txtStoreTime = Utils.findRequiredViewAsType(source, R.id.txt_store_time, "field 'txtStoreTime'", TextView.class);
    target.txtStoreAddress = Utils.findRequiredViewAsType(source, R.id.txt_store_address, "field 'txtStoreAddress'", TextView.class);
    target.txtStoreDistance = Utils.findRequiredViewAsType(source, R.id.txt_store_distance, "field 'txtStoreDistance'", TextView.class);
    target.txtStoreNavi = Utils.findRequiredViewAsType(source, R.id.txt_store_navi, "field 'txtStoreNavi'", TextView.class);
  }

  @Override
  public void unbind() {
    CarDetailStoreBlockView target = this.target;
    // A second unbind finds the target already null and throws IllegalStateException.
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
