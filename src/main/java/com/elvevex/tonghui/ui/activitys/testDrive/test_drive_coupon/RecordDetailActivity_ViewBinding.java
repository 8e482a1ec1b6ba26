/*
 * Assigns RecordDetailActivity's back image, title text and record list from the layout by id, and
 * unbind nulls the same three fields. Each lookup is required, so a missing id or a wrong widget
 * type throws IllegalStateException at bind time.
 */
package com.elvevex.tonghui.ui.activitys.testDrive.test_drive_coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

@UiThread
public class RecordDetailActivity_ViewBinding implements Unbinder {
  private RecordDetailActivity target;

  @UiThread
  public RecordDetailActivity_ViewBinding(RecordDetailActivity target) {
    // Binds against the window's decor view, which holds the content view once it has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordDetailActivity_ViewBinding(RecordDetailActivity target, View source) {
    this.target = target;

    target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
    target.textTestTitle = Utils.findRequiredViewAsType(source, R.id.text_test_title, "field 'textTestTitle'", TextView.class);
    target.xrcRecordReturn = Utils.findRequiredViewAsType(source, R.id.xrc_record_return, "field 'xrcRecordReturn'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.imageTestBack = null;
    target.textTestTitle = null;
    target.xrcRecordReturn = null;
  }
}
