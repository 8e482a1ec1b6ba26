/*
 * Collects a driver's home address, housing status, employer and emergency contact. It loads the
 * current values from the member-get endpoint and sends edits to the member-update endpoint.
 * initView issues the load with tag set to 1 and wires the clear icons, the status picker and the
 * submit button. onSuccess reads tag to tell the load reply, which fills the form, from the update
 * reply, which closes the earlier steps and this screen. The picker writes houseStatusIndex, which
 * onClick maps to estatetype before postUpDate sends every field with the oldupdatetime captured
 * by the load; presenter errors go to showMsg.
 */
package com.elvevex.tonghui.ui.activitys.driver_info;

import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.UserInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.LimitActivity;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.DialogUtil;
import com.elvevex.tonghui.utils.KeybordUtils;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.widget.wheelUtil.WheelWeekMain;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DriverHouseActivity extends BaseActivity implements AppView {
    @BindView(R.id.image_test_back)
    ImageView imageTestBack;
    @BindView(R.id.line_driver_info)
    LinearLayout lineDriverInfo;
    @BindView(R.id.edit_house_address_input)
    EditText editHouseAddressInput;
    @BindView(R.id.image_house_address)
    ImageView imageHouseAddress;
    @BindView(R.id.text_house_status)
    TextView textHouseStatus;
    @BindView(R.id.driver_house_info)
    LinearLayout driverHouseInfo;
    @BindView(R.id.btn_into_next)
    Button btnIntoNext;
    @BindView(R.id.text_driver_info_input_title)
    TextView textDriverInfoInputTitle;
    @BindView(R.id.edit_house_com_input)
    EditText editHouseComInput;
    @BindView(R.id.image_com_address)
    ImageView imageComAddress;
    @BindView(R.id.edit_rela_name_input)
    EditText editRelaNameInput;
    @BindView(R.id.image_com_rela_name)
    ImageView imageComRelaName;
    @BindView(R.id.edit_rela_name_by)
    EditText editRelaNameBy;
    @BindView(R.id.image_com_rela_by)
    ImageView imageComRelaBy;
    private int select = -1;
    private AppPresenter presenter;
    /**
     * Holds the wheel most recently handed back by the status dialog; only its current item and
     * label are read, inside the dialog callback.
     */
    private WheelWeekMain wheelWeekMainDate;
    private String estatetype = "";//住宅状态：1:租赁,2：自有
    private String homeaddress = "";//居住地址
    private String corpname = "";//工作单位
    private String emergencyperson = "";//紧急联系人
    private String emergencyphone = "";//紧急联系人电话
    /**
     * Request marker shared by both doPost calls: 1 means the member load, 2 means the update. It
     * must be set before each post because onSuccess switches on it.
     */
    private int tag = -1;
    /**
     * Set only by the wheel picker. Loading from the server fills estatetype and the label but
     * leaves this at -1, so submit still asks for a pick.
     */
    private int houseStatusIndex = -1;//房屋状态选项  0:自有;1:租赁
    /**
     * Update time taken from the load reply and sent back unchanged with the update; it stays
     * empty if the load never succeeded.
     */
    private String oldupdatetime = "";
    private UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        // Registers this screen with the shared activity registry; onDestroy removes it again.
        ActivityManager.getInstance().addActivity(this);
        // The layout is shared with the ID-card step, so initView hides that step's section and
        // shows the house section.
        return R.layout.activity_driver_id_card;
    }

    @Override
    protected void initView() {
        textDriverInfoInputTitle.setText(R.string.driver_info_input_three);
        presenter = new AppPresenter(this, this);
        // Marks the coming reply as the member load.
        tag = 1;
        Map<String, String> params = RequestParams.getRequestParams(this);
        // The member id comes from the stored user-info preferences and defaults to empty when
        // none is stored.
        params.put("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        presenter.doPost(params, "service/base/api/m.member.get.php");
        lineDriverInfo.setVisibility(View.GONE);
        driverHouseInfo.setVisibility(View.VISIBLE);
        imageTestBack.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.back_gray));
        btnIntoNext.setHint(R.string.finish);
        //监听
        imageTestBack.setOnClickListener(this);
        btnIntoNext.setOnClickListener(this);
        imageHouseAddress.setOnClickListener(this);
        textHouseStatus.setOnClickListener(this);
        lineDriverInfo.setOnClickListener(this);
        imageComAddress.setOnClickListener(this);
        imageComRelaBy.setOnClickListener(this);
        imageComRelaName.setOnClickListener(this);


        editHouseAddressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only once the field has text. Emptying the field by
                // typing does not restore the plain icon; only a tap on the icon does.
                if (!TextUtils.isEmpty(editHouseAddressInput.getText().toString())) {
                    imageHouseAddress.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cicle_clear_icon));
                }
                // This also runs when onSuccess fills the address. A status label loaded from the
                // server therefore stays grey until a wheel pick sets the index.
                if (houseStatusIndex != -1) {
                    textHouseStatus.setTextColor(getResources().getColor(R.color.back_01));
                } else {
                    textHouseStatus.setTextColor(getResources().getColor(R.color.gray_bb));
                }
            }
        });
        editHouseComInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editHouseComInput.getText().toString())) {
                    imageComAddress.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cicle_clear_icon));
                }
            }
        });
        editRelaNameBy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editRelaNameBy.getText().toString())) {
                    imageComRelaBy.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cicle_clear_icon));
                }
            }
        });
        editRelaNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editRelaNameInput.getText().toString())) {
                    imageComRelaName.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cicle_clear_icon));
                }
            }
        });

    }

    @Override
    protected void initListening() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_test_back:
                finish();
                break;
            case R.id.driver_house_info:
                KeybordUtils.closeKeybord(editHouseAddressInput, this);
                break;
            case R.id.image_com_address:
                // Clearing the text fires the watcher, but the watcher ignores empty text, so the
                // plain icon is set back here. The three cases below follow the same pattern.
                editHouseComInput.setText(null);
                imageComAddress.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_icon));
                break;
            case R.id.image_house_address:
                editHouseAddressInput.setText(null);
                imageHouseAddress.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_icon));
                break;
            case R.id.image_com_rela_by:
                editRelaNameBy.setText(null);
                imageComRelaBy.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_icon));
                break;
            case R.id.image_com_rela_name:
                editRelaNameInput.setText(null);
                imageComRelaName.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_icon));
                break;
            case R.id.text_house_status:
                // The keyboard is hidden first so it does not cover the wheel dialog.
                KeybordUtils.closeKeybord(editHouseAddressInput, this);
                showDialogTime();
                break;
            case R.id.btn_into_next:
                // replace removes every space, not just the ends. "  " counts as empty, and "12
                // Main St" is stored as "12MainSt"; tabs and other whitespace are kept.
                if (TextUtils.isEmpty(editHouseAddressInput.getText().toString().replace(" ", ""))) {
                    ToastUtil.showToast("请填写住址信息");
                    return;
                }
                homeaddress = editHouseAddressInput.getText().toString().replace(" ", "");
                // Only a pick in the wheel dialog passes this check.
                if (houseStatusIndex == -1) {
                    ToastUtil.showToast("请选择房屋状态");
                    return;
                }
                if (TextUtils.isEmpty(editHouseComInput.getText().toString().replace(" ", ""))) {
                    ToastUtil.showToast("请填写工作单位");
                    return;
                }
                corpname = editHouseComInput.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(editRelaNameInput.getText().toString().replace(" ", ""))) {
                    ToastUtil.showToast("请填紧急联系人");
                    return;
                }
                emergencyperson = editRelaNameInput.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(editRelaNameBy.getText().toString().replace(" ", ""))) {
                    ToastUtil.showToast("请填紧急联系人联系方式");
                    return;
                }
                emergencyphone = editRelaNameBy.getText().toString().replace(" ", "");
                // houseStatusIndex can only be 0 or 1 here, since -1 was rejected above.
                if (houseStatusIndex == 0) {
                    estatetype = "2";
                } else if (houseStatusIndex == 1) {
                    estatetype = "1";
                }
                // Each check above returns early, so the update is posted only when all five
                // inputs are present.
                postUpDate();
                break;
        }
    }

    private void postUpDate() {
        // Marks the coming reply as the update result.
        tag = 2;
        Map<String, String> params = RequestParams.getRequestParams(this);
        // The update time from the load is echoed back with the edited fields.
        params.put("oldupdatetime", oldupdatetime);
        params.put("homeaddress", homeaddress);//居住地址
        params.put("estatetype", estatetype);//住宅状态：1:租赁,2：自有
        params.put("corpname", corpname);//工作单位
        params.put("emergencyperson", emergencyperson);//紧急联系人
        params.put("emergencyphone", emergencyphone);//紧急联系人电话
        // memberid and updateuserid both take the same stored member id.
        params.put("memberid", SharedPreferencesUtils.getString(getApplicationContext(), "userInfo", "memberId", ""));
        params.put("updateuserid", SharedPreferencesUtils.getString(getApplicationContext(), "userInfo", "memberId", ""));
        presenter.doPost(params, "service/base/api/m.member.update.php");
    }

    /***
     * 选择控件
     */
    private void showDialogTime() {
        // Wheel dialog whose items come from setData, so the selected index lines up with
        // houseStatusIndex.
        DialogUtil dialog = new DialogUtil(this, "homeAddress", true, setData(), false, -1, -1, -1, -1, false, 0.34);
        dialog.show();
        dialog.setOnItemClickListener(new DialogUtil.OnItemClickListener() {
            @Override
            public void onItemClick(View view, boolean close, WheelWeekMain data) {
                wheelWeekMainDate = data;
                // close true dismisses without touching the selection. Otherwise the wheel's
                // current index and label are taken before dismissing.
                if (close) {
                    // 关闭弹窗
                    dialog.close();
                } else {
                    // Index into the setData list, so it is 0 or 1.
                    houseStatusIndex = wheelWeekMainDate.getCurrentItem();
                    textHouseStatus.setText(wheelWeekMainDate.getTimeQ().toString());
                    dialog.close();
                }
                // The colour is only darkened here. A cancelled dialog with no earlier pick leaves
                // it unchanged.
                if (houseStatusIndex != -1) {
                    textHouseStatus.setTextColor(getResources().getColor(R.color.back_01));
                }
            }
        });
    }


    /**
     * Order matters: index 0 and 1 here are the values houseStatusIndex takes and the submit mapping
     * relies on.
     */
    private List<String> setData() {
        List<String> dates = new ArrayList<>();
        // Runs for i = 0 and i = 1 only, so the list always has exactly two entries, in the order
        // the houseStatusIndex comment gives.
        for (int i = 0; i <= 1; i++) {
            if (i == 0) {
                dates.add("自有");
            } else {
                dates.add("租赁");
            }
        }
        return dates;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from the activity registry that getLayoutId added it to.
        ActivityManager.getInstance().killActivity(this);
    }

    @Override
    public void onSuccess(BaseModel result) {
        // tag was set before the matching doPost. A reply arriving after tag changed is handled
        // under the newer value.
        switch (tag) {
            case 1:
                CommonUtil commonUtil = new CommonUtil();
                Gson gson = new Gson();
                // The response is turned into a JSON string that Gson then parses into UserInfo.
                String objectStr = commonUtil.getObjectStr(gson, result);
                userInfo = gson.fromJson(objectStr, UserInfo.class);
                oldupdatetime = userInfo.getData().getUpdatetime();

                // Loaded values go into both the fields and the inputs. Submit overwrites the
                // fields with whatever the inputs then hold.
                homeaddress = userInfo.getData().getHomeaddress();
                editHouseAddressInput.setText(homeaddress);
                estatetype = userInfo.getData().getEstatetype();
                corpname = userInfo.getData().getCorpname();
                emergencyperson = userInfo.getData().getEmergencyperson();
                emergencyphone = userInfo.getData().getEmergencyphone();
                // The value is compared numerically: 1 shows the rent label and 2 shows the owned
                // label. Any other value leaves the label as the layout set it.
                if (StringUtil.toDouble(estatetype) == 1) {
                    textHouseStatus.setText(R.string.rent);
                } else if (StringUtil.toDouble(estatetype) == 2) {
                    textHouseStatus.setText("自有");
                }

                editHouseComInput.setText(corpname);
                editRelaNameInput.setText(emergencyperson);
                editRelaNameBy.setText(emergencyphone);
                break;
            case 2:
                // A successful update closes the earlier steps of the flow and the limit screen,
                // then this screen.
                ActivityManager.getInstance().finishSingleActivityByClass(DriverIdCardActivity.class);
                ActivityManager.getInstance().finishSingleActivityByClass(DriverCardActivity.class);
                ActivityManager.getInstance().finishSingleActivityByClass(LimitActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void showMsg(int message, String s) {
        if (!TextUtils.isEmpty(s)) {
            // Code 5 with a message opens the login verification screen, and any other code with a
            // message shows that message. An empty message shows the numeric code instead.
            if (message == 5) {
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
            } else {
                ToastUtil.showToast(s);
            }
        } else {
            ToastUtil.showToast(String.valueOf(message));
        }
    }
}
