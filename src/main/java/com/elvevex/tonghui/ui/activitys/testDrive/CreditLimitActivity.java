/*
 * Screen with one button for house and one for company: a tap asks the server for the member's
 * credit apply list of that type, and the reply decides whether a submit screen or a list screen
 * opens. onClick sets applytype and postmode just before getData() posts, and onSuccess later
 * reads postmode to choose its branch, so these two fields carry the tap's choice across the
 * asynchronous reply. The activity adds itself to ActivityManager when its layout id is requested
 * and removes itself in onDestroy.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.ApplyListInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.personal.InfoPostActivity;
import com.elvevex.tonghui.ui.activitys.personal.InfoPostListActivity;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description: 提升额度
 */
public class CreditLimitActivity extends BaseActivity implements AppView {
    @BindView(R.id.btn_com_ath)
    Button btnComAth;
    @BindView(R.id.btn_house_ath)
    Button btnHouseAth;
    @BindView(R.id.image_test_back)
    ImageView imageTestBack;
    @BindView(R.id.text_test_title)
    TextView textTestTitle;
    private AppPresenter presenter;
    private int status = 1;
    /**
     * Sent as the apply type filter; empty until a button is tapped, then "3" for the house button
     * or "5" for the company button.
     */
    private String applytype = "";
    /**
     * Sent as the status filter; nothing in this class assigns it, so every request sends it
     * empty.
     */
    private String applystatus = "";


    private boolean isHouseAth = false;//  是否提交过房产认证
    private boolean isComAth = false;//  是否提交过企业认证

    /**
     * Set by onClick just before each request and read by onSuccess to choose the branch, so it
     * must always match the request that is still pending.
     */
    private int postmode = 1;// 1 房产, 2 企业

    /**
     * Refilled from every reply; only its size is used, to decide which screen opens.
     */
    private List<ApplyListInfo.DataBean.ApplylistBean> applylist = new ArrayList<>();

    @Override
    protected void initView() {
        textTestTitle.setText("提升额度");
        // The activity is passed both as context and as the AppView, whose onSuccess and showMsg
        // receive the request results.
        presenter = new AppPresenter(this, this);
        btnComAth.setOnClickListener(this);
        btnHouseAth.setOnClickListener(this);
        imageTestBack.setOnClickListener(this);
    }

    private void getData() {
        Map<String, String> params = RequestParams.getRequestParams(this);
        // The member id is read from the userInfo preferences; if none is stored, an empty string
        // is sent.
        params.put("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        params.put("applytype", applytype);
        params.put("applystatus", applystatus);
        presenter.doPost(params, "service/base/api/m.my.credit.apply.list.php");

    }
    @Override
    protected int getLayoutId() {
        // Registers with ActivityManager as soon as the layout id is requested; onDestroy removes
        // the same instance again.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_credit_limit;
    }


    @Override
    protected void initListening() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().killActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_test_back:
                finish();
                break;
            case R.id.btn_house_ath:
                // House tap: applytype "3" and postmode 1, so the reply opens the next screen with
                // status 1.
                applytype = "3";
                postmode = 1;
                getData();
                break;
            case R.id.btn_com_ath:
                // Company tap: applytype "5" and postmode 2, so the reply opens the next screen
                // with status 2.
                applytype = "5";
                postmode = 2;
                getData();
                break;
        }
    }

    @Override
    public void onSuccess(BaseModel postBase) {
        LogUtil.e("11111142", postBase);
        Gson gson = new Gson();
        CommonUtil commonUtil = new CommonUtil();
        String strJson = commonUtil.getObjectStr(gson, postBase);
        // Cleared before adding, so the size reflects only this reply and not entries left over
        // from an earlier tap.
        applylist.clear();
        ApplyListInfo applyListInfo = gson.fromJson(strJson, ApplyListInfo.class);
        applylist.addAll(applyListInfo.getData().getApplylist());
        switch (postmode) {
            case 1:
                // Example: a house query returning two entries sets isHouseAth true and opens
                // InfoPostListActivity with status 1; an empty list opens InfoPostActivity
                // instead.
                if (applylist.size() > 0) {
                    isHouseAth = true;
                }else{
                    isHouseAth = false;
                }
                // 判断房产认证
                if (!isHouseAth) {
                    ActivityUtil.getInstance().onNext(this, InfoPostActivity.class, "status", 1);
                } else {
                    ActivityUtil.getInstance().onNext(this, InfoPostListActivity.class, "status", 1);
                }
                break;
            case 2:
                // Same rule for the company query: any entries open InfoPostListActivity with
                // status 2, and none opens InfoPostActivity with status 2.
                if (applylist.size() > 0) {
                    isComAth = true;
                }else{
                    isComAth = false;
                }
                // 判断企业认证
                if (!isComAth) {
                    ActivityUtil.getInstance().onNext(this, InfoPostActivity.class, "status", 2);
                } else {
                    ActivityUtil.getInstance().onNext(this, InfoPostListActivity.class, "status", 2);
                }
                break;
        }
    }

    @Override
    public void showMsg(int fail, String postBase) {
        // Shows the server's message when there is one, and otherwise shows the numeric failure
        // code as text.
        if (!TextUtils.isEmpty(postBase)) {
            ToastUtil.showToast(postBase);
        } else {
            ToastUtil.showToast(String.valueOf(fail));
        }
    }
}
