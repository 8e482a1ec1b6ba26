/*
 * Lets the user rate a test-drive order on three star bars, choose one of three purchase
 * intentions, and write text, then posts the comment to the server; with commentflag 1 it instead
 * shows an existing comment read-only. Ratings and the purchase choice are kept as string fields.
 * Star listeners and the option-image clicks write these fields, and postComment sends them along
 * with the order id, old update time and member id. A successful response closes the screen.
 * Errors are shown as toasts.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.widget.StarBar;

import java.util.Map;

public class CommentActivity extends BaseActivity implements AppView {
    /**
     * 0:评论  1:查看评论
     */
    private double commentflag = 0;
    @BindView(R.id.image_test_back)
    ImageView imageTestBack;
    @BindView(R.id.star_ser_car_comm)
    StarBar starSerCarComm;
    @BindView(R.id.star_evaluate_car_comm)
    StarBar starEvaluateCarComm;
    @BindView(R.id.star_dri_car_comm)
    StarBar starDriCarComm;
    @BindView(R.id.edit_inout_comm)
    EditText editInoutComm;
    @BindView(R.id.image_car_buy_comm)
    ImageView imageCarBuyComm;
    @BindView(R.id.image_car_buy_no_comm)
    ImageView imageCarBuyNoComm;
    @BindView(R.id.image_car_buy_no_kin)
    ImageView imageCarBuyNoKin;
    @BindView(R.id.btn_post_comm)
    Button btnPostComm;
    private AppPresenter<CommentActivity> presenter;
    /**
     * 1:要购买  2：不购买  3：再看看
     */
    private String buyflg = "1";

    /**
     * 订单id
     */
    private String orderid = "", oldupdatetime = "";
    /**
     * Sent exactly as stored, as strings, in the request map.
     */
    private String carstars = "", drivestars = "", servicestars = "", content = "";

    @Override
    protected void initView() {
        presenter = new AppPresenter<>(this,this);
        commentflag = StringUtil.toDouble(getIntent().getStringExtra("commentflag"));
        orderid = getIntent().getStringExtra("orderid");
        oldupdatetime = getIntent().getStringExtra("oldupdatetime");
        imageTestBack.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_close_black));
        // A new comment starts at 5 stars on every bar, with option "1" checked, and the string
        // fields are set to match. Without that, a submit made without touching anything would
        // send empty ratings.
        if (commentflag == 0){
            starSerCarComm.setStarMark(5);
            starEvaluateCarComm.setStarMark(5);
            starDriCarComm.setStarMark(5);
            imageCarBuyComm.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.checkture));
            imageCarBuyNoComm.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
            imageCarBuyNoKin.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
            carstars = "5";
            drivestars = "5";
            servicestars = "5";
            buyflg = "1";
            // The bars are set to integer marks, so only whole-star values reach the listeners.
            starEvaluateCarComm.setIntegerMark(true);
            starDriCarComm.setIntegerMark(true);
            starSerCarComm.setIntegerMark(true);
            // Each change rewrites the matching string field from the mark's text, passed through
            // StringUtil.splitZero.
            starEvaluateCarComm.setOnStarChangeListener(mark -> carstars = StringUtil.splitZero(String.valueOf(mark)));
            starDriCarComm.setOnStarChangeListener(mark -> drivestars = StringUtil.splitZero(String.valueOf(mark)));
            starSerCarComm.setOnStarChangeListener(mark -> servicestars = StringUtil.splitZero(String.valueOf(mark)));
        }else if (commentflag == 1){
            // View mode takes every value from intent extras instead of user input.
            carstars = getIntent().getStringExtra("carstars");
            drivestars = getIntent().getStringExtra("drivestars");
            servicestars = getIntent().getStringExtra("servicestars");
            content = getIntent().getStringExtra("content");
            buyflg = getIntent().getStringExtra("buyflg");
            //车辆整洁度
            starEvaluateCarComm.setStarMark(StringUtil.toFloat(carstars));
            //驾驶体验
            starDriCarComm.setStarMark(StringUtil.toFloat(drivestars));
            //服务
            starSerCarComm.setStarMark(StringUtil.toFloat(servicestars));
            // Any buyflg other than "1" or "2", including null, shows the third option as checked.
            if (TextUtils.equals(buyflg, "1")) {
                imageCarBuyComm.setImageDrawable(getResources().getDrawable(R.drawable.checkture));
                imageCarBuyNoComm.setImageDrawable(getResources().getDrawable(R.drawable.circle_no_select));
                imageCarBuyNoKin.setImageDrawable(getResources().getDrawable(R.drawable.circle_no_select));
            } else if (TextUtils.equals(buyflg, "2")) {
                imageCarBuyComm.setImageDrawable(getResources().getDrawable(R.drawable.circle_no_select));
                imageCarBuyNoComm.setImageDrawable(getResources().getDrawable(R.drawable.checkture));
                imageCarBuyNoKin.setImageDrawable(getResources().getDrawable(R.drawable.circle_no_select));
            } else {
                imageCarBuyComm.setImageDrawable(getResources().getDrawable(R.drawable.circle_no_select));
                imageCarBuyNoComm.setImageDrawable(getResources().getDrawable(R.drawable.circle_no_select));
                imageCarBuyNoKin.setImageDrawable(getResources().getDrawable(R.drawable.checkture));
            }
            // An empty or null comment shows a placeholder text instead.
            if (TextUtils.isEmpty(content)) {
                editInoutComm.setText("无评论内容!");
            } else {
                editInoutComm.setText(content);
            }
            // Disabled views do not fire their click listeners, so the listeners attached below
            // stay inert in view mode. The post button is also hidden.
            imageCarBuyComm.setEnabled(false);
            imageCarBuyNoComm.setEnabled(false);
            imageCarBuyNoKin.setEnabled(false);
            starDriCarComm.setActivated(false);
            starEvaluateCarComm.setActivated(false);
            starSerCarComm.setActivated(false);
            editInoutComm.setEnabled(false);
            btnPostComm.setVisibility(View.GONE);
        }

        // Listeners are attached in both modes, so onClick serves input only when the views are
        // enabled.
        btnPostComm.setOnClickListener(this);
        imageTestBack.setOnClickListener(this);
        imageCarBuyNoKin.setOnClickListener(this);
        imageCarBuyNoComm.setOnClickListener(this);
        imageCarBuyComm.setOnClickListener(this);
    }

    @Override
    protected void initListening() {

    }

    @Override
    protected int getLayoutId() {
        // Registers the activity with ActivityManager while the layout id is being fetched.
        // onDestroy removes it again.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_comment;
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
            // Each of the three option cases checks one image, unchecks the other two, and sets
            // buyflg, so exactly one option shows as chosen.
            case R.id.image_car_buy_comm:
                imageCarBuyComm.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.checkture));
                imageCarBuyNoComm.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                imageCarBuyNoKin.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                buyflg = "1";
                break;
            case R.id.image_car_buy_no_comm:
                imageCarBuyComm.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                imageCarBuyNoComm.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.checkture));
                imageCarBuyNoKin.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                buyflg = "2";
                break;
            case R.id.image_car_buy_no_kin:
                imageCarBuyComm.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                imageCarBuyNoComm.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                imageCarBuyNoKin.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.checkture));
                buyflg = "3";
                break;
            case R.id.btn_post_comm:
                // Checks the three ratings in order and toasts only the first one that is empty.
                // The post goes out only when all three are set.
                if (TextUtils.isEmpty(carstars)) {
                    ToastUtil.showToast("请对车辆整洁程度打分");
                } else if (TextUtils.isEmpty(drivestars)) {
                    ToastUtil.showToast("请对驾驶体验打分");
                } else if (TextUtils.isEmpty(servicestars)) {
                    ToastUtil.showToast("请对服务打分");
                } else {
                    // The text is read only at submit time, and empty text is still sent.
                    content = editInoutComm.getText().toString();
                    postComment();
                }

                break;

        }
    }

    /**
     * 提交评论
     */
    private void postComment() {
        // Starts from the shared request parameters and adds the comment fields. The member id
        // comes from the "userInfo" preferences and falls back to an empty string.
        Map<String, String> map = RequestParams.getRequestParams(getApplicationContext());
        map.put("orderid", orderid);
        map.put("oldupdatetime", oldupdatetime);
        map.put("carstars", carstars);
        map.put("drivestars", drivestars);
        map.put("servicestars", servicestars);
        map.put("content", content);
        map.put("buyflg", buyflg);
        String memberId = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        map.put("updateuserid", memberId);
        // The result arrives in onSuccess or showMsg.
        presenter.doPost(map, "service/deepdriving/api/m.order.comment.php");
    }

    @Override
    public void onSuccess(BaseModel model) {
        finish();
    }

    @Override
    public void showMsg(int code, String msg) {
        // When the message is empty, the numeric code is shown instead.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }
}
