/*
 * Connects the back ImageView and the title TextView of Member_ActActivity to their layout ids. It
 * searches the window's decor view or a supplied view, and throws if either view is absent or of
 * another type. unbind clears both fields and the target.
 */
package com.elvevex.tonghui.ui.activitys.nobleDrive.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class Member_ActActivity_ViewBinding implements Unbinder {
  private Member_ActActivity target;

  public Member_ActActivity_ViewBinding(Member_ActActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Member_ActActivity_ViewBinding(Member_ActActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
  }

  @Override
  public void unbind() {
    Member_ActActivity target = this.target;
    // The second of two unbind calls fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleName = null;
  }
}
