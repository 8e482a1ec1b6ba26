/*
 * Fills the five view fields of a comment row holder from the row's view tree and clears them
 * again on unbind. Each lookup names its field, so a missing or wrongly typed view fails with that
 * field named in the message.
 */
package com.elvevex.tonghui.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.StarBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class FinanceCarCommentAdapter$CommentHolder_ViewBinding implements Unbinder {
  private FinanceCarCommentAdapter.CommentHolder target;

  public FinanceCarCommentAdapter$CommentHolder_ViewBinding(FinanceCarCommentAdapter.CommentHolder target,
      View source) {
    // Keeps the holder so unbind can clear the same fields later; unbind then sets this to null,
    // so the binding can be released only once.
    this.target = target;

    target.imageEvaHead = Utils.findRequiredViewAsType(source, R.id.image_eva_head, "field 'imageEvaHead'", CircleImageView.class);
    target.txtEvaName = Utils.findRequiredViewAsType(source, R.id.text_eva_name, "field 'txtEvaName'", TextView.class);
    target.starEvaluateCarRank = Utils.findRequiredViewAsType(source, R.id.star_evaluate_car_rank, "field 'starEvaluateCarRank'", StarBar.class);
    target.txtEvaTime = Utils.findRequiredViewAsType(source, R.id.text_eva_time, "field 'txtEvaTime'", TextView.class);
    target.txtEvaContent = Utils.findRequiredViewAsType(source, R.id.text_eva_content, "field 'txtEvaContent'", TextView.class);
  }

  @Override
  public void unbind() {
    FinanceCarCommentAdapter.CommentHolder target = this.target;
    // A second unbind call throws instead of passing silently, because the target was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageEvaHead = null;
    target.txtEvaName = null;
    target.starEvaluateCarRank = null;
    target.txtEvaTime = null;
    target.txtEvaContent = null;
  }
}
