/*
 * Binds the three views InfoPostListActivity uses and releases them again. The constructor looks
 * each view up by resource id under a source view and stores it in the activity's fields, and
 * unbind sets those fields back to null.
 */
package com.elvevex.tonghui.ui.activitys.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class InfoPostListActivity_ViewBinding implements Unbinder {
    private InfoPostListActivity target;

    public InfoPostListActivity_ViewBinding(InfoPostListActivity target) {
        // With no source given, lookups search the window's decor view, so the activity's content
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public InfoPostListActivity_ViewBinding(InfoPostListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted field
        // name goes into that error message.
        target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
        target.textTestTitle = Utils.findRequiredViewAsType(source, R.id.text_test_title, "field 'textTestTitle'", TextView.class);
        target.xrcInfoPost = Utils.findRequiredViewAsType(source, R.id.xrc_info_post, "field 'xrcInfoPost'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        InfoPostListActivity target = this.target;
        if (target == null) {
            // target is cleared on the first unbind, so a second call fails here instead of
            // passing unnoticed.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imageTestBack = null;
        target.textTestTitle = null;
        target.xrcInfoPost = null;
    }
}
