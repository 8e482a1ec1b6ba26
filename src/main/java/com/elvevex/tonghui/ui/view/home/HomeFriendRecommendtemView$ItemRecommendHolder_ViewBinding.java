/*
 * Connects the recommendation card holder's six views to an inflated card layout and releases them
 * on unbind, which may run only once.
 */
package com.elvevex.tonghui.ui.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public final class HomeFriendRecommendtemView$ItemRecommendHolder_ViewBinding implements Unbinder {

    private HomeFriendRecommendtemView.ItemRecommendHolder target;

    public HomeFriendRecommendtemView$ItemRecommendHolder_ViewBinding(HomeFriendRecommendtemView.ItemRecommendHolder target, View view) {
        this.target = target;
        // The first three lookups are required and throw when the id is missing or the view has
        // another type.
        target.imgTop = Utils.findRequiredViewAsType(view, R.id.im_rec_content, "field 'imgTop'", ImageView.class);
        target.txtName = Utils.findRequiredViewAsType(view, R.id.tv_rec_content_name, "field 'txtName'", TextView.class);
        target.txtType = Utils.findRequiredViewAsType(view, R.id.tv_rec_content_type, "field 'txtType'", TextView.class);
        // These three are optional: a layout without the id leaves the field null instead of
        // throwing. bindData writes to all three, so the card layout is expected to include them.
        target.txtGrade = Utils.findOptionalViewAsType(view, R.id.tv_rec_content_grad, "field 'txtGrade'", TextView.class);
        target.txtPrice = Utils.findOptionalViewAsType(view, R.id.tv_rec_content_price, "field 'txtPrice'", TextView.class);
        target.txtCount = Utils.findOptionalViewAsType(view, R.id.tv_rec_content_count, "field 'txtCount'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeFriendRecommendtemView.ItemRecommendHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any repeated unbind fail at the check above.
        this.target = null;
        target.imgTop = null;
        target.txtName = null;
        target.txtType = null;
        target.txtGrade = null;
        target.txtPrice = null;
        target.txtCount = null;
    }
}
