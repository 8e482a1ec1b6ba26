/*
 * Fills the four TextView fields of the block from its inflated view when it is constructed, and
 * nulls them again in unbind, which can succeed only once per binding.
 */
package com.elvevex.tonghui.ui.view.trial;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

/**
 * Also binds FinanceCarDetailNoticeBlockView, which has no binding of its own.
 */
public class CarDetailNoticeBlockView_ViewBinding implements Unbinder {
  private CarDetailNoticeBlockView target;

  public CarDetailNoticeBlockView_ViewBinding(CarDetailNoticeBlockView target, View source) {
    this.target = target;

    // Each lookup needs a TextView with that id inside source, and Butter Knife throws when it is
    // missing or of another type, so these ids and the layout must change together.
    target.txtBlockTitle = Utils.findRequiredViewAsType(source, R.id.txt_block_title, "field 'txtBlockTitle'", TextView.class);
    target.txtNoticeTitle = Utils.findRequiredViewAsType(source, R.id.txt_notice_title, "field 'txtNoticeTitle'", TextView.class);
    target.txtNoticeContent = Utils.findRequiredViewAsType(source, R.id.txt_notice_content, "field 'txtNoticeContent'", TextView.class);
    target.txtNoticeMore = Utils.findRequiredViewAsType(source, R.id.txt_notice_more, "field 'txtNoticeMore'", TextView.class);
  }

  @Override
  public void unbind() {
    CarDetailNoticeBlockView target = this.target;
    // A second unbind throws, because target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBlockTitle = null;
    target.txtNoticeTitle = null;
    target.txtNoticeContent = null;
    target.txtNoticeMore = null;
  }
}
