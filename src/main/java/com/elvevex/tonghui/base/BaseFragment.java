/*
 * Base fragment that inflates the subclass layout once, binds it with ButterKnife, hands it to
 * initView, and unbinds in onDestroyView; permission callbacks default to doing nothing.
 */
package com.elvevex.tonghui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvevex.tonghui.utils.permission.PermissionCallbacks;

import java.util.List;

public abstract class BaseFragment extends Fragment implements PermissionCallbacks {

    /**
     * Kept across view destruction, so a later onCreateView returns the same view instead of
     * inflating again.
     */
    protected View mRootView;
    protected Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragmentComponent();
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        inflaterView(inflater, container);
        // Rebound on every onCreateView, even when mRootView is reused, and released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, mRootView);
        initView(mRootView);
        return mRootView;
    }


    @Override
    public void onDestroyView() {
        // Guards the case where onCreateView never bound anything.
        if (null != unbinder) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * 获取布局 ID
     */
    protected abstract int getLayoutId();


    private void inflaterView(LayoutInflater inflater, ViewGroup container) {
        // Inflating with attachToRoot false leaves adding the view to container to the fragment
        // manager.
        if (null == mRootView) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
        }
    }

    private void initFragmentComponent() {
    }

    protected abstract void initView(View rootView);

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
