/*
 * Connects the back image, the title text and the XRecyclerView of MemberListActivity to their
 * layout ids. It searches either the activity's decor view or a given view, and throws when an id
 * is missing or mistyped. unbind nulls the three fields and the target.
 */
package com.elvevex.tonghui.ui.activitys.nobleDrive.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class MemberListActivity_ViewBinding implements Unbinder {
  private MemberListActivity target;

  public MemberListActivity_ViewBinding(MemberListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberListActivity_ViewBinding(MemberListActivity target, View source) {
    this.target = target;

    target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
    target.textTestTitle = Utils.findRequiredViewAsType(source, R.id.text_test_title, "field 'textTestTitle'", TextView.class);
    target.xrvMember = Utils.findRequiredViewAsType(source, R.id.xrv_member, "field 'xrvMember'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberListActivity target = this.target;
    // After the first unbind, target is null, so any repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTestBack = null;
    target.textTestTitle = null;
    target.xrvMember = null;
  }
}
