/*
 * Base for the fragments switched by the main bottom navigation, applying setStatusBarMode once
 * each time a fragment becomes visible and re-arming it when the fragment pauses or is hidden. The
 * host marks visibility through setVisibleToUser or show/hide transitions, and subclasses override
 * the empty hooks.
 */
package com.elvevex.tonghui.ui.fragments;

import android.os.Bundle;
import android.view.View;

import com.elvevex.tonghui.base.BaseFragment;

/**
 * 导航底部按钮栏的fragment基类
 */

public abstract class BaseMainFragment extends BaseFragment {
    protected Bundle pendingArgs;
    /**
     * Set by the host before the view exists or by onHiddenChanged; the status mode is applied
     * only while this is true.
     */
    protected boolean mVisibleToUser;
    /**
     * Keeps the mode from being applied twice; cleared on pause and on hide so the next resume or
     * show applies it again.
     */
    protected boolean mStatusModeSet;

    @Override
    protected void initView(View view) {
        // Runs on view creation; only the fragment the host marked visible applies its mode.
        if (!mStatusModeSet && mVisibleToUser) {
            setStatusBarMode();
            mStatusModeSet = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mStatusModeSet) {
            if (mVisibleToUser) {
                setStatusBarMode();
                mStatusModeSet = true;
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        mStatusModeSet = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mVisibleToUser = !hidden;
        if (mVisibleToUser) {
            if (!mStatusModeSet) {
                setStatusBarMode();
                mStatusModeSet = true;
            }
            onShowInMainActivity();
        } else {
            mStatusModeSet = false;
            onHideInMainActivity();
        }
    }

    public void setVisibleToUser(boolean mVisibleToUser) {
        this.mVisibleToUser = mVisibleToUser;
    }

    protected void setStatusBarMode() {
    }

    public void onShowInMainActivity() {
    }



    public void onHideInMainActivity() {
    }

    public void setPendingArgs(Bundle pendingArgs) {
        this.pendingArgs = pendingArgs;
    }

}
