/*
 * Fills AboutActivity's imageTestBack field from the view hierarchy and clears it again. The
 * one-argument constructor looks the view up under the window's decor view. unbind nulls both the
 * field and the stored target, so a second unbind throws IllegalStateException.
 */
package com.elvevex.tonghui.ui.activitys.personal;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        // Throws if the source hierarchy has no image_test_back view of ImageView type.
        target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageTestBack = null;
    }
}
