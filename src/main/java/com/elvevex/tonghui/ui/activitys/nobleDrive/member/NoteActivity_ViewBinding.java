/*
 * Binds NoteActivity's six view fields to views found by id and clears them again. The
 * one-argument constructor searches the activity window's decor view, while the two-argument one
 * accepts any root. unbind nulls every field and may run only once per binding.
 */
package com.elvevex.tonghui.ui.activitys.nobleDrive.member;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.flowlayout.TagFlowLayout;

public class NoteActivity_ViewBinding implements Unbinder {
  private NoteActivity target;

  public NoteActivity_ViewBinding(NoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoteActivity_ViewBinding(NoteActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error.
    target.imSerAddTitle = Utils.findRequiredViewAsType(source, R.id.im_ser_add_title, "field 'imSerAddTitle'", ImageView.class);
    target.tvSerAddreTitle = Utils.findRequiredViewAsType(source, R.id.tv_ser_addre_title, "field 'tvSerAddreTitle'", TextView.class);
    target.tvNoteCount = Utils.findRequiredViewAsType(source, R.id.tv_note_count, "field 'tvNoteCount'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.editNote = Utils.findRequiredViewAsType(source, R.id.edit_note, "field 'editNote'", EditText.class);
    target.flowNote = Utils.findRequiredViewAsType(source, R.id.flow_note, "field 'flowNote'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    NoteActivity target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imSerAddTitle = null;
    target.tvSerAddreTitle = null;
    target.tvNoteCount = null;
    target.tvTitleRight = null;
    target.editNote = null;
    target.flowNote = null;
  }
}
