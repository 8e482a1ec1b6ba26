/*
 * Shows a member's daily sign-in state, total points and a list of point tasks, and lets them sign
 * in for today. Every request goes through AppPresenter2, and the result returns to onSuccess or
 * showMsg, told apart by request URL. A status reply fills the header, button and seven-day strip,
 * then chains a task-list request. A sign-in reply shows a dialog and asks for status again. Error
 * code 5 opens login and marks the page for reload on resume. Task-item clicks reach the activity
 * through a weakly held callback that opens the task's share link.
 */
package com.elvevex.tonghui.ui.activitys.personal;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Point;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.MyPointTaskList;
import com.elvevex.tonghui.model.entity.MyTaskSign;
import com.elvevex.tonghui.model.entity.SignStatus;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.WXWebActivity2;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.adapter.MyPointTaskListAdapter;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.CustomItemDecoration;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

public class MemberSignInActivity extends BaseFullScreenActivity implements AppView2 {

    @BindView(R.id.swipe_root)
    SwipeRefreshLayout  swipeRefreshLayout;
    @BindView(R.id.txt_sign_status)
    TextView            txtSignStatus;
    @BindView(R.id.txt_total_point)
    TextView            txtTotalPoint;
    @BindView(R.id.btn_sign_in)
    Button              btnSignIn;
    @BindView(R.id.rcv_tasks)
    RecyclerView        rcvTasks;
    @BindView(R.id.group_tasks)
    Group               groupTasks;
    private Gson gson;
    private AppPresenter2<MemberSignInActivity>     presenter;
    private MyPointTaskListAdapter adapter;
    /**
     * Set only when error code 5 sends the user to login; onResume clears it and reloads status
     * once, so coming back from login refreshes the page but later resumes do not.
     */
    private boolean                isReset;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_sign_in;
    }

    @Override
    protected void initView() {
        setAppBarTitle(R.string.title_sign_in);
        setAppBarStyle(AppBarStyle.GRAY_34);

        // The presenter and Gson must exist before the first requestSignStatus below, since every
        // request method uses both.
        presenter = new AppPresenter2<>(this, this);
        gson = new Gson();

        rcvTasks.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rcvTasks.setHasFixedSize(true);
        rcvTasks.setNestedScrollingEnabled(false);
        CustomItemDecoration deco = new CustomItemDecoration(this, RecyclerView.VERTICAL);
        deco.setInset(getResources().getDimensionPixelOffset(R.dimen.dp_15));
        rcvTasks.addItemDecoration(deco);
        adapter = new MyPointTaskListAdapter(this);
        // The callback holds the activity only weakly, so the adapter does not keep a finished
        // activity alive.
        adapter.setCallback(new MyPointTaskItemCallbackImpl(this));
        rcvTasks.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only asks for status; the task list follows from the status
                // reply, and the spinner stops in onSuccess or showMsg.
                requestSignStatus();
            }
        });
        requestSignStatus();
    }

    @Override
    protected void initListening() {
        btnSignIn.setOnClickListener(CLICK_PROXY);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset before requesting, so one return from login triggers exactly one reload.
        if (isReset) {
            isReset = false;
            requestSignStatus();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_sign_in) {
            requestSignIn();
        }
    }

    @Override
    public void onSuccess(String requestUrl, Object data) {
        // Replies are matched by exact URL, so these strings must stay identical to the ones set
        // in the request methods; a reply with any other URL is ignored.
        if ("service/base/api/m.my.task.sign.status.php".equals(requestUrl)) {
            // Only the status reply stops the spinner on success, because a refresh starts with
            // the status request.
            swipeRefreshLayout.setRefreshing(false);
            SignStatus.SignStatusData signStatusData = ((SignStatus) data).getData();
            updateSignStatusWithData(signStatusData);
            // The task list is fetched only after a successful status reply, so it reloads after
            // every refresh and after every sign-in.
            requestPointTaskList();
        } else if ("service/base/api/m.my.task.sign.php".equals(requestUrl)) {
            String obtained_point = StringUtil.splitZero(((MyTaskSign) data).getData().getPoint());
            showSignInSuccessDialog(obtained_point);
            // 签到成功后，获取最新的签到状态
            requestSignStatus();
        } else if ("service/base/api/m.my.point.task.list.php".equals(requestUrl)) {
            List<MyPointTaskList.MyPointTask> tasks = ((MyPointTaskList) data).getData();
            updateTaskListWithData(tasks);
        }
    }

    @Override
    public void showMsg(String requestUrl, int errorCode, String errorMsg) {
        // Any error stops the spinner, whichever request failed.
        swipeRefreshLayout.setRefreshing(false);
        if (!TextUtils.isEmpty(errorMsg)) {
            // 5: 需要登录
            if (errorCode == 5) {
                isReset = true;
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
            } else {
                ToastUtil.showToast(errorMsg);
            }
        } else {
            // With no message, the numeric code itself is shown as the toast text.
            ToastUtil.showToast(String.valueOf(errorCode));
        }
    }

    /**
     * 获取签到状况.
     */
    private void requestSignStatus() {
        // An empty string is sent as memberid when no member id is stored.
        final String memberId = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        RequestParams params = new RequestParams(this, gson);
        params.setRequestUrl("service/base/api/m.my.task.sign.status.php");
        params.addParam("memberid", memberId);
        presenter.doPost(params, SignStatus.class);
    }
    /**
     * 签到接口.
     */
    private void requestSignIn() {
        final String memberId = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        RequestParams params = new RequestParams(this, gson);
        params.setRequestUrl("service/base/api/m.my.task.sign.php");
        params.addParam("memberid", memberId);
        presenter.doPost(params, MyTaskSign.class);
    }

    /**
     * 获取任务列表.
     */
    private void requestPointTaskList() {
        final String memberId = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        // Unlike status and sign-in, the task list is also scoped by city, with "3101" sent when
        // no city is stored.
        final String cityId = SharedPreferencesUtils.getString(this, "cityInfo", "cityId", "3101");
        RequestParams params = new RequestParams(this, gson);
        params.setRequestUrl("service/base/api/m.my.point.task.list.php");
        params.addParam("memberid", memberId);
        params.addParam("cityid", cityId);
        presenter.doPost(params, MyPointTaskList.class);
    }

    private void updateSignStatusWithData(SignStatus.SignStatusData signStatusData) {
        Resources resources = getResources();
        // 总积分
        txtTotalPoint.setText(String.format(Locale.CHINA, "%.0f", signStatusData.getTotalPoint()));

        // 签到状态
        if (signStatusData.getSignCount() > 0) {
            String signCount = String.valueOf(signStatusData.getSignCount());
            String alreadyHave = resources.getString(R.string.text_sign_in_status_already_have);
            String days = resources.getString(R.string.text_sign_in_status_days);
            SpannableString span = new SpannableString(alreadyHave + signCount + days);
            // Three colour ranges are laid end to end: the prefix, the count and the suffix. If
            // the prefix were 3 characters and the count "12", red would cover characters 3 to 5
            // and the suffix would start at 5.
            int start1 = 0, end1 = start1 + alreadyHave.length();
            span.setSpan(new ForegroundColorSpan(resources.getColor(R.color.gray_33)), start1, end1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            int start2 = end1, end2 = start2 + signCount.length();
            span.setSpan(new ForegroundColorSpan(resources.getColor(R.color.red_ec0530)), start2, end2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            int start3 = end2;
            span.setSpan(new ForegroundColorSpan(resources.getColor(R.color.gray_33)), start3, start3 + days.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            txtSignStatus.setText(span);
        } else if (signStatusData.getTodaySignStatus() == 0) {
            txtSignStatus.setText(R.string.text_sign_in_status_not_signed_today);
        }

        // 签到按钮
        if (signStatusData.getTodaySignStatus() != 0) {
            btnSignIn.setText(R.string.title_sign_in_already);
            btnSignIn.setTextColor(getResources().getColor(R.color.gray_bdbdc1));
            btnSignIn.setEnabled(false);
        } else {
            btnSignIn.setText(R.string.title_sign_in_now);
            btnSignIn.setTextColor(getResources().getColor(R.color.yellow_ccba85));
            btnSignIn.setEnabled(true);
        }

        // 签到进度
        String packageName = getApplicationContext().getPackageName();
        String today = resources.getString(R.string.title_sign_in_today);
        int yellow_ccba85 = resources.getColor(R.color.yellow_ccba85);
        int gray34 = resources.getColor(R.color.gray_34);
        int parchment_ece3c8 = resources.getColor(R.color.parchment_ece3c8);
        List<SignStatus.OneSignStatus> signList = signStatusData.getSignList();
        int signListSize = signList != null ? signList.size() : 0;
        // Connector lines before this index are drawn gray and the rest parchment. For example, 9
        // signed days gives 9 % 7 = 2, so h_line_0 and h_line_1 are gray; at 7 or 14 days the
        // count wraps to 0 and no line is gray.
        int gray34Count = signStatusData.getSignCount() % 7;
        for (int i = 0; i < 7; i++) {
            // Views are found by composed resource names: the day and point slots are numbered 1
            // to 7, while the connector lines start at 0. A name that does not exist gives id 0,
            // and the null checks below then skip that slot.
            int dateRes = resources.getIdentifier("txt_sign_in_date_" + (i + 1), "id", packageName);
            int signInRes = resources.getIdentifier("txt_sign_in_" + (i + 1), "id", packageName);
            TextView txtDate = findViewById(dateRes);
            TextView txtSignIn = findViewById(signInRes);
            if (txtDate != null && txtSignIn != null) {
                View hLine = findViewById(resources.getIdentifier("h_line_" + i, "id", packageName));
                if (hLine != null) {
                    if (i < gray34Count) {
                        hLine.setBackgroundColor(gray34);
                    } else {
                        hLine.setBackgroundColor(parchment_ece3c8);
                    }
                }
                // Only the first seven entries of the sign list are used; slots with no entry are
                // blanked.
                if (i < signListSize) {
                    SignStatus.OneSignStatus oneSign = signList.get(i);
                    txtDate.setText(oneSign.getSignDay());
                    // A trailing ".00" is stripped before the plus sign is added, so "5.00" shows
                    // as 5 while "5.50" keeps its decimals.
                    txtSignIn.setText(StringUtil.join("", "+", oneSign.getPoint().replaceAll("\\.00$", "")));
                    txtSignIn.setTextColor(yellow_ccba85);
                    // A day matches today only if its text equals the today string resource
                    // exactly. The enabled and selected flags give three looks: not signed, signed
                    // on an earlier day, and signed today, where the amount text is also cleared.
                    if (today.equals(oneSign.getSignDay())) {
                        if (oneSign.getSignStatus() == 0) {
                            txtSignIn.setEnabled(false);
                            txtSignIn.setSelected(false);
                        } else {
                            txtSignIn.setTextColor(yellow_ccba85);
                            txtSignIn.setText("");
                            txtSignIn.setEnabled(true);
                            txtSignIn.setSelected(true);
                        }
                    } else {
                        if (oneSign.getSignStatus() == 0) {
                            txtSignIn.setEnabled(false);
                            txtSignIn.setSelected(false);
                        } else {
                            txtSignIn.setTextColor(yellow_ccba85);
                            txtSignIn.setEnabled(true);
                            txtSignIn.setSelected(false);
                        }
                    }
                } else {
                    txtDate.setText("");
                    txtSignIn.setText("");
                }
            }
        }
    }

    private void showSignInSuccessDialog(final String obtained_point) {
        // A fresh dialog is built on each successful sign-in, showing the points returned by the
        // server.
        final Dialog dialog = new Dialog(this, R.style.AnimationPreview);
        View rootView = LayoutInflater.from(this).inflate(R.layout.layout_sign_in_success_dialog_2, null);
        TextView txtSignInSuccess = rootView.findViewById(R.id.txt_obtained_point);
        txtSignInSuccess.setText(getResources().getString(R.string.format_sign_in_success_text, obtained_point));
        View btnConfirm = rootView.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }));
        // 设置对话框
        dialog.setContentView(rootView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Width is 4/5 of the screen width, with integer division done first: 1080 gives 216 * 4 =
        // 864, and 1079 gives 215 * 4 = 860.
        layoutParams.width = point.x / 5 * 4;
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    private void updateTaskListWithData(List<MyPointTaskList.MyPointTask> tasks) {
        // Null and empty lists both hide the whole task group; the adapter keeps whatever data it
        // had before.
        if (tasks == null || tasks.isEmpty()) {
            groupTasks.setVisibility(View.GONE);
            return;
        }
        groupTasks.setVisibility(View.VISIBLE);
        adapter.setData(tasks);
    }

    private void gotoMyPointTaskActivity(MyPointTaskList.MyPointTask task) {
        String url = task.getShareLink();
        // Tasks without a share link do nothing when clicked.
        if (!TextUtils.isEmpty(url)) {
            ActivityUtil.getInstance().onNext(this, WXWebActivity2.class, "url", url);
        }
    }

    private static class MyPointTaskItemCallbackImpl implements MyPointTaskListAdapter.MyPointTaskItemCallback {

        private final WeakReference<MemberSignInActivity>    weakActivity;

        private MyPointTaskItemCallbackImpl(MemberSignInActivity activity) {
            weakActivity = new WeakReference<>(activity);
        }

        @Override
        public void onMyPointTaskDoClicked(MyPointTaskList.MyPointTask task) {
            // Returns silently if the activity has already been garbage collected.
            MemberSignInActivity signInActivity = weakActivity.get();
            if (signInActivity == null) {
                return;
            }
            signInActivity.gotoMyPointTaskActivity(task);
        }
    }
}
