/*
 * Binds the seven views of the system settings screen into fields of a SettingSystemActivity and
 * clears them again. Construction looks up each view by id in the given root, and unbind nulls
 * those fields; unbind may run only once per binding.
 */
package com.elvevex.tonghui.ui.activitys.personal;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class SettingSystemActivity_ViewBinding implements Unbinder {
    private SettingSystemActivity target;

    public SettingSystemActivity_ViewBinding(SettingSystemActivity target) {
        // With only the activity given, the window's decor view serves as the root, so every id is
        // searched in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public SettingSystemActivity_ViewBinding(SettingSystemActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is absent or the view has
        // another type, so a layout lacking any of these ids cannot be bound.
        target.textClearMem = Utils.findRequiredViewAsType(source, R.id.text_clear_mem, "field 'textClearMem'", TextView.class);
        target.relaClearMem = Utils.findRequiredViewAsType(source, R.id.rela_clear_mem, "field 'relaClearMem'", RelativeLayout.class);
        target.relaSettingClause = Utils.findRequiredViewAsType(source, R.id.rela_setting_clause, "field 'relaSettingClause'", RelativeLayout.class);
        target.relaSettingAbout = Utils.findRequiredViewAsType(source, R.id.rela_setting_about, "field 'relaSettingAbout'", RelativeLayout.class);
        target.textSettingVersion = Utils.findRequiredViewAsType(source, R.id.text_setting_version, "field 'textSettingVersion'", TextView.class);
        target.relaSettingVersion = Utils.findRequiredViewAsType(source, R.id.rela_setting_version, "field 'relaSettingVersion'", RelativeLayout.class);
        target.relaSettingQuit = Utils.findRequiredViewAsType(source, R.id.rela_setting_quit, "field 'relaSettingQuit'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SettingSystemActivity target = this.target;
        // A second call throws instead of passing silently; target is cleared before the fields so
        // the binding keeps no reference to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textClearMem = null;
        target.relaClearMem = null;
        target.relaSettingClause = null;
        target.relaSettingAbout = null;
        target.textSettingVersion = null;
        target.relaSettingVersion = null;
        target.relaSettingQuit = null;
    }
}
