/*
 * Binds the four channel images and the four title and subtitle pairs of a HomeModuleItemView2
 * from its layout, after the parent binding has bound the shared block views. The constructor
 * looks each view up by id in source and stores it directly in the target's fields. Unbind clears
 * the same twelve fields and then hands over to the parent, so the shared fields are released
 * last. Each binding can be unbound once: the first call sets target to null, and a second call
 * throws IllegalStateException.
 */
package com.elvevex.tonghui.ui.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public final class HomeModuleItemView2_ViewBinding extends HomeBlockViewHolder_ViewBinding {
  private HomeModuleItemView2 target;

  public HomeModuleItemView2_ViewBinding(HomeModuleItemView2 target, View source) {
    // The parent binds the shared HomeBlockViewHolder fields before this subclass binds its own.
    super(target, source);

    this.target = target;

    // ButterKnife's findRequiredViewAsType throws with the quoted field description if the id is
    // not in source or the view is not the given class.
    target.imgChannel1 = Utils.findRequiredViewAsType(source, R.id.img_channel_1, "field 'imgChannel1'", ImageView.class);
    target.imgChannel2 = Utils.findRequiredViewAsType(source, R.id.img_channel_2, "field 'imgChannel2'", ImageView.class);
    target.imgChannel3 = Utils.findRequiredViewAsType(source, R.id.img_channel_3, "field 'imgChannel3'", ImageView.class);
    target.imgChannel4 = Utils.findRequiredViewAsType(source, R.id.img_channel_4, "field 'imgChannel4'", ImageView.class);
    // Slot n pairs txt_channel_title_n with txt_channel_subtitle_n and with imgChannel n, for n
    // from 1 to 4.
    target.txtChannelTitle1 = Utils.findRequiredViewAsType(source, R.id.txt_channel_title_1, "field 'txtChannelTitle1'", TextView.class);
    target.txtChannelSubtitle1 = Utils.findRequiredViewAsType(source, R.id.txt_channel_subtitle_1, "field 'txtChannelSubtitle1'", TextView.class);
    target.txtChannelTitle2 = Utils.findRequiredViewAsType(source, R.id.txt_channel_title_2, "field 'txtChannelTitle2'", TextView.class);
    target.txtChannelSubtitle2 = Utils.findRequiredViewAsType(source, R.id.txt_channel_subtitle_2, "field 'txtChannelSubtitle2'", TextView.class);
    target.txtChannelTitle3 = Utils.findRequiredViewAsType(source, R.id.txt_channel_title_3, "field 'txtChannelTitle3'", TextView.class);
    target.txtChannelSubtitle3 = Utils.findRequiredViewAsType(source, R.id.txt_channel_subtitle_3, "field 'txtChannelSubtitle3'", TextView.class);
    target.txtChannelTitle4 = Utils.findRequiredViewAsType(source, R.id.txt_channel_title_4, "field 'txtChannelTitle4'", TextView.class);
    target.txtChannelSubtitle4 = Utils.findRequiredViewAsType(source, R.id.txt_channel_subtitle_4, "field 'txtChannelSubtitle4'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeModuleItemView2 target = this.target;
    // A null target marks a binding that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgChannel1 = null;
    target.imgChannel2 = null;
    target.imgChannel3 = null;
    target.imgChannel4 = null;
    target.txtChannelTitle1 = null;
    target.txtChannelSubtitle1 = null;
    target.txtChannelTitle2 = null;
    target.txtChannelSubtitle2 = null;
    target.txtChannelTitle3 = null;
    target.txtChannelSubtitle3 = null;
    target.txtChannelTitle4 = null;
    target.txtChannelSubtitle4 = null;

    // The parent's fields are cleared only after this class's own fields are nulled.
    super.unbind();
  }
}
