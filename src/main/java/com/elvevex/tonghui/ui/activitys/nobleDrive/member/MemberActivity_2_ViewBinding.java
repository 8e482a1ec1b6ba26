/*
 * Connects the four annotated view fields of MemberActivity_2 to the views in its layout, and
 * clears them again. The one-argument constructor searches the activity window's decor view, and
 * the two-argument one searches the given source view. Either constructor fails if an id is
 * missing or the view has another type. unbind nulls every field and drops the target.
 */
package com.elvevex.tonghui.ui.activitys.nobleDrive.member;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MemberActivity_2_ViewBinding implements Unbinder {
  private MemberActivity_2 target;

  public MemberActivity_2_ViewBinding(MemberActivity_2 target) {
    // The decor view holds the whole content, so the layout must already be set or these required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MemberActivity_2_ViewBinding(MemberActivity_2 target, View source) {
    this.target = target;

    target.imgMemberHead = Utils.findRequiredViewAsType(source, R.id.member_image_head, "field 'imgMemberHead'", CircleImageView.class);
    target.txtMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'txtMemberName'", TextView.class);
    target.txtRightsTitle = Utils.findRequiredViewAsType(source, R.id.txt_rights_title, "field 'txtRightsTitle'", TextView.class);
    target.rcvMemberRights = Utils.findRequiredViewAsType(source, R.id.rcv_member_rights, "field 'rcvMemberRights'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberActivity_2 target = this.target;
    // target is nulled by the first unbind, so a second call throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMemberHead = null;
    target.txtMemberName = null;
    target.txtRightsTitle = null;
    target.rcvMemberRights = null;
  }
}
