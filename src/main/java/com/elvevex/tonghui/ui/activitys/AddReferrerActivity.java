/*
 * Collects a referrer's name and phone number for an order and posts them to the server. initView
 * reads the order id from the intent, creates the presenter and hooks the save title and both
 * clear icons to CLICK_PROXY; onClick then dispatches on the view id. Saving checks both fields,
 * then postInfo sends them through the presenter; onSuccess closes the screen and showMsg reports
 * failures. Each text watcher shows a clear icon once its field holds text, and each clear icon
 * empties its field and hides itself again.
 */
package com.elvevex.tonghui.ui.activitys;

import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.been.BaseBean;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.StringFormat;
import com.elvevex.tonghui.utils.ToastUtil;

/**
 * @describe 添加推荐人
 */
public class AddReferrerActivity extends BaseFullScreenActivity implements AppView2{
    @BindView(R.id.edit_input_re_name)
    EditText editInputReName;
    @BindView(R.id. image_re_name_clear)
    ImageView imageReNameClear;
    @BindView(R.id.edit_input_re_pho)
    EditText editInputRePho;
    @BindView(R.id.image_re_pho_clear)
    ImageView imageRePhoClear;
    /**
     * The empty default is replaced in initView by the intent's "orderid" extra, which becomes
     * null when the extra is absent; postInfo sends whatever value is held here.
     */
    private String orderid ="";
    /**
     * Created in initView with this activity, an AppView2, passed as both constructor arguments,
     * and used only by postInfo.
     */
    private AppPresenter2<AddReferrerActivity>presenter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_referrer;
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }
    @Override
    protected void initView() {
        orderid=getIntent().getStringExtra("orderid");
        setAppBarStyle(AppBarStyle.WHITE);
        setImgAppBarLeftIconResource(R.drawable.ic_close_black);
        setAppBarRightTitle(R.string.save);
        presenter=new AppPresenter2<>(this,this);
        txtAppBarRight.setOnClickListener(CLICK_PROXY);
        imageReNameClear.setOnClickListener(CLICK_PROXY);
        imageRePhoClear.setOnClickListener(CLICK_PROXY);

        // Watchers only ever set the clear icon; emptying a field by typing leaves the icon as it
        // is, so only the matching clear case in onClick sets it back to null.
        editInputReName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(editInputReName.getText().toString())){
                    imageReNameClear.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.cicle_clear_icon));
                }
            }
        });

        editInputRePho.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(editInputRePho.getText().toString())){
                    imageRePhoClear.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.cicle_clear_icon));
                }
            }
        });
    }
    @Override
    protected void initListening() {

    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.txt_app_bar_right://保存推荐人
              // Checks run in a fixed order (name, phone present, phone format), and the first
              // failure shows a toast and returns, so nothing is posted.
              if(TextUtils.isEmpty(editInputReName.getText().toString().trim())){
                  ToastUtil.showToast("请填写推荐人姓名");
                  return;
              }

              if(TextUtils.isEmpty(editInputRePho.getText().toString().trim())){
                  ToastUtil.showToast("请填写推荐人手机号");
                  return;
              }
              // Inner spaces are removed for this check. postInfo sends the trimmed phone
              // text with inner spaces removed as well.
              if(!StringFormat.validatePhoneNumber(editInputRePho.getText().
                      toString().trim().replaceAll(" ",""))){
                  ToastUtil.showToast("请输入合法的手机号");
                  return;
              }
                postInfo();
                break;
            case R.id.image_re_name_clear://清空推荐人姓名
              // setText("") fires the watcher, but its non-empty check skips setting the bitmap,
              // so the null set on the next line is what remains.
              editInputReName.setText("");
              imageReNameClear.setImageBitmap(null);
                break;
            case R.id. image_re_pho_clear://清空推荐人手机号码
                editInputRePho.setText("");
                imageRePhoClear.setImageBitmap(null);
                break;
            default:

                break;
        }
    }

    /**
     * The name is trimmed again here, so "  Li  " is sent as "Li"; the order id goes out exactly
     * as read from the intent.
     */
    private void postInfo() {
        RequestParams params = new RequestParams(this);
        params.setRequestUrl("service/deepdriving/api/m.order.referee.add.php");
        params.addParam("orderid",orderid);
        params.addParam("refereename",editInputReName.getText().toString().trim());//推荐人姓名
        params.addParam("refereephone",editInputRePho.getText().toString().trim().replaceAll(" ",""));//推荐人手机号

        presenter.doPost(params, BaseBean.class);
    }

    @Override
    public void onSuccess(String method, Object data) {
      // Any success closes the screen; neither the method name nor the returned data is examined.
      finish();
    }

    @Override
    public void showMsg(String method, int errorCode, String msg) {
        // A non-empty message is toasted unless the code is 5. With an empty or null message the
        // numeric code itself is toasted, e.g. errorCode 3 shows "3".
        if (!TextUtils.isEmpty(msg)) {
            // 错误码5时跳转到登录界面
            if (errorCode == 5) {
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
                return;
            }
            ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(String.valueOf(errorCode));
        }
    }
}
