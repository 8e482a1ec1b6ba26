/*
 * Binds the single message list view MessageActivity uses and clears it again on unbind.
 */
package com.elvevex.tonghui.ui.activitys.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.ItemRemoveXRecyclerView;

public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    public MessageActivity_ViewBinding(MessageActivity target) {
        // With no source given, the lookup searches the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MessageActivity_ViewBinding(MessageActivity target, View source) {
        this.target = target;

        target.xrcMessage = Utils.findRequiredViewAsType(source, R.id.xrc_message, "field 'xrcMessage'", ItemRemoveXRecyclerView.class);
    }

    @Override
    public void unbind() {
        MessageActivity target = this.target;
        if (target == null) {
            // target is cleared on the first call, so unbinding twice throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.xrcMessage = null;
    }
}
