/*
 * Binds the seven annotated views of InfoPostActivity. The constructor looks each one up by id in
 * the given root view, or the window's decor view, and casts it to its field type. unbind clears
 * every field and can succeed only once.
 */
package com.elvevex.tonghui.ui.activitys.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class InfoPostActivity_ViewBinding implements Unbinder {
    private InfoPostActivity target;

    public InfoPostActivity_ViewBinding(InfoPostActivity target) {
        // With no source given, lookups run against the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    public InfoPostActivity_ViewBinding(InfoPostActivity target, View source) {
        this.target = target;

        target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
        target.textTestTitle = Utils.findRequiredViewAsType(source, R.id.text_test_title, "field 'textTestTitle'", TextView.class);
        target.tvInfoPostTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_post_title, "field 'tvInfoPostTitle'", TextView.class);
        target.imageInfoP = Utils.findRequiredViewAsType(source, R.id.image_info_p, "field 'imageInfoP'", ImageView.class);
        target.imageTakeP = Utils.findRequiredViewAsType(source, R.id.image_take_p, "field 'imageTakeP'", ImageView.class);
        target.tvIntoTakeTip = Utils.findRequiredViewAsType(source, R.id.tv_into_take_tip, "field 'tvIntoTakeTip'", TextView.class);
        target.lineInfoLookP = Utils.findRequiredViewAsType(source, R.id.line_info_look_p, "field 'lineInfoLookP'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        InfoPostActivity target = this.target;
        // A second unbind throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageTestBack = null;
        target.textTestTitle = null;
        target.tvInfoPostTitle = null;
        target.imageInfoP = null;
        target.imageTakeP = null;
        target.tvIntoTakeTip = null;
        target.lineInfoLookP = null;
    }
}
