/*
 * Forms the base of the order list pages: initView registers with EventBus, styles the list,
 * installs the subclass's adapter, lets the subclass configure the list and then requests the
 * first load. isReset marks that data must be reloaded; it is set when a login-required message
 * (code 5) arrives or a login event is posted, and onResume consumes it by reloading once. The
 * EventBus registration is undone in onDestroyView.
 */
package com.elvevex.tonghui.ui.fragments.order;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFragment;
import com.elvevex.tonghui.event.MessageIsLogin;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.adapter.BaseXRecyclerViewAdapter;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.CustomXItemDecoration;
import com.elvevex.tonghui.widget.LoadingMoreRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseOrderListFragment extends BaseFragment implements AppView2 {

    @BindView(R.id.xrc_order_list) LoadingMoreRecyclerView xrcOrderList;

    /**
     * Set by showMsg and onUserLogin, and cleared in onResume just before the reload.
     */
    protected boolean isReset = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initView(View view) {
        Activity activity = getActivity();
        // With no live activity the method returns before registering and before any list setup.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        EventBus.getDefault().register(this);

        // Spacing comes from the dp_12 edge and dp_8 inset dimensions.
        CustomXItemDecoration itemDecoration = new CustomXItemDecoration(activity, 1);
        itemDecoration.setEdge(activity.getResources().getDimensionPixelOffset(R.dimen.dp_12));
        itemDecoration.setInset(activity.getResources().getDimensionPixelOffset(R.dimen.dp_8));
        xrcOrderList.setItemDecoration(itemDecoration);
        // The subclass adapter is attached before initOrderListRecyclerView and requestData, so
        // both can rely on it.
        xrcOrderList.setRecyclerViewAdapter(getOrderListAdapter());
        initOrderListRecyclerView();
        xrcOrderList.requestData();
    }

    protected abstract BaseXRecyclerViewAdapter getOrderListAdapter();

    protected abstract void initOrderListRecyclerView();

    @Override
    public void onResume() {
        super.onResume();
        // Example: code 5 opens the login screen with isReset true; coming back resumes this
        // fragment, which reloads once and resets the flag.
        if (isReset){
            isReset = false;
            xrcOrderList.requestData();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void showMsg(String method, int msgCode, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (msgCode == 5){
                isReset = true;
                ActivityUtil.getInstance().onNext(getContext(), LoginVerActivity.class);
                return;
            }
            ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(String.valueOf(msgCode));
        }
    }

    @Override
    public void onSuccess(String method, Object data) {

    }

    /*
    * 用户重新登录
    * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLogin(MessageIsLogin isLogin) {
        // Only flags the reload; the list refreshes at the next onResume, not here.
        isReset = true;
    }

}
