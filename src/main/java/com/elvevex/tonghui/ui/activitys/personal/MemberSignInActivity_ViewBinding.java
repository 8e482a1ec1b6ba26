/*
 * Binds the six views MemberSignInActivity uses (the refresh layout, two texts, the sign-in
 * button, the task list and the task group) and releases them again. The constructor finds each
 * view by id under a source view and assigns it to the matching activity field, and unbind nulls
 * all six.
 */
package com.elvevex.tonghui.ui.activitys.personal;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class MemberSignInActivity_ViewBinding implements Unbinder {
    private MemberSignInActivity target;

    public MemberSignInActivity_ViewBinding(MemberSignInActivity target) {
        // Without an explicit source, lookups run against the window's decor view, so the layout
        // must already be inflated into the window.
        this(target, target.getWindow().getDecorView());
    }

    public MemberSignInActivity_ViewBinding(MemberSignInActivity target, View source) {
        this.target = target;

        // Any missing id or wrong view type throws at once, naming the field in the message, so
        // the activity's layout must contain all six ids.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_root, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.txtSignStatus = Utils.findRequiredViewAsType(source, R.id.txt_sign_status, "field 'txtSignStatus'", TextView.class);
        target.txtTotalPoint = Utils.findRequiredViewAsType(source, R.id.txt_total_point, "field 'txtTotalPoint'", TextView.class);
        target.btnSignIn = Utils.findRequiredViewAsType(source, R.id.btn_sign_in, "field 'btnSignIn'", Button.class);
        target.rcvTasks = Utils.findRequiredViewAsType(source, R.id.rcv_tasks, "field 'rcvTasks'", RecyclerView.class);
        target.groupTasks = Utils.findRequiredViewAsType(source, R.id.group_tasks, "field 'groupTasks'", Group.class);
    }

    @Override
    public void unbind() {
        MemberSignInActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before the fields, so a repeated unbind hits the exception above.
        this.target = null;

        target.swipeRefreshLayout = null;
        target.txtSignStatus = null;
        target.txtTotalPoint = null;
        target.btnSignIn = null;
        target.rcvTasks = null;
        target.groupTasks = null;
    }
}
