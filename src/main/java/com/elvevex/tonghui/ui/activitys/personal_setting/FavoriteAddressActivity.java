/*
 * Shows a member's stored home and company addresses, lets the user pick a new place for either
 * slot on a map search screen, and posts adds and deletes to the member address services. Each
 * request sets tag first, and onSuccess and showMsg read tag to tell which response they got, so
 * only the last request sent is matched. A list load fills homeAddress and companyAddress, which
 * updateView draws; a picked place is shown at once and sent as an add, whose success reloads the
 * list. A slot's "more" button opens a dialog whose items act on that slot through focusedView.
 */
package com.elvevex.tonghui.ui.activitys.personal_setting;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.MemberAddress;
import com.elvevex.tonghui.model.entity.MemberAddressListData;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.map.BaiduMapSearchActivity;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;

import java.util.Map;

/**
 * 收藏的地址
 */

public class FavoriteAddressActivity extends BaseFullScreenActivity implements AppView {

    @BindView(R.id.stub_home)
    LinearLayout layoutHome;
    @BindView(R.id.txt_address_home)
    TextView txtAddressHome;
    @BindView(R.id.ib_addr_home_more)
    ImageButton btnAddrHomeMore;
    @BindView(R.id.stub_company)
    LinearLayout layoutCompany;
    @BindView(R.id.txt_address_company)
    TextView txtAddressCompany;
    @BindView(R.id.ib_addr_company_more)
    ImageButton btnAddrCompanyMore;

    private AppPresenter<FavoriteAddressActivity> presenter;

    /**
     * Values for tag, one per service call; tag starts at -1, which no branch handles.
     */
    private static final int API_REQUEST_MEMBER_LIST = 2001;
    private static final int API_REQUEST_MEMBER_ADD = 2002;
    private static final int API_REQUEST_MEMBER_DELETE = 2003;
    private int tag = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_favorite_address;
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected void initView() {
        presenter = new AppPresenter<>(this, this);
        setAppBarTitle(R.string.title_favorite_addr);

        layoutHome.setOnClickListener(this);
        layoutCompany.setOnClickListener(this);
        btnAddrHomeMore.setOnClickListener(this);
        btnAddrCompanyMore.setOnClickListener(this);

        // Loads the saved addresses at start.
        loadAddresses();
    }

    /** Asks for the saved addresses; filtertype "9" is sent as it is. */
    private void loadAddresses() {
        Map<String, String> requestParams = RequestParams.getRequestParams(this);
        requestParams.put("memberid", SharedPreferencesUtils.getString(this, "userInfo",
                "memberId", ""));
        requestParams.put("filtertype", "9");

        // tag is set before the post so the response is read as a list result.
        tag = API_REQUEST_MEMBER_LIST;
        presenter.doPost(requestParams, "service/base/api/m.member.address.list.php");
    }

    @Override
    protected void initListening() {

    }

    /**
     * Request codes for the map search screen; they also tell onActivityResult which slot the
     * picked place belongs to.
     */
    private static final int REQUEST_CODE_ADDR_HOME = 1001;
    private static final int REQUEST_CODE_ADDR_COMPANY = 1002;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_CODE_ADDR_HOME || requestCode == REQUEST_CODE_ADDR_COMPANY) {
            // Only a result code of 0 that carries extras is used; any other result for these
            // codes is dropped without reaching super.
            if (resultCode == 0) {
                if (data == null || data.getExtras() == null) {
                    return;
                }

                // 地点名称
                String name = data.getStringExtra("name");
                if (name == null) {
                    // A missing name becomes empty, so the label is cleared and an empty tag is
                    // sent.
                    name = "";
                }

                String tagType = null;
                if (requestCode == REQUEST_CODE_ADDR_HOME) {
                    txtAddressHome.setText(name);
                    tagType = "1";
                } else {
                    txtAddressCompany.setText(name);
                    tagType = "2";
                }
                // pickedLabel remembers which label holds the picked name so the reload after the
                // add can keep it.
                pickedLabel = requestCode == REQUEST_CODE_ADDR_HOME ? txtAddressHome : txtAddressCompany;

                String memberId = SharedPreferencesUtils.getString(FavoriteAddressActivity.this,
                        "userInfo", "memberId", "");
                Map<String, String> requestParams = RequestParams.getRequestParams(this);
                requestParams.put("memberid", memberId);
                requestParams.put("address", data.getStringExtra("map_address"));
                requestParams.put("tagtype", tagType);
                requestParams.put("tag", name);
                // Missing coordinates fall back to 0 and are sent as "0.0".
                requestParams.put("lng", String.valueOf(data.getDoubleExtra("sendtolng", 0)));
                requestParams.put("lat", String.valueOf(data.getDoubleExtra("sendtolat", 0)));
                requestParams.put("isvalid", "1");
                requestParams.put("updateuserid", memberId);

                // A successful add reloads the list; the label set above stays as it is.
                tag = API_REQUEST_MEMBER_ADD;
                presenter.doPost(requestParams, "service/base/api/m.member.address.add.php");
            }
            // Returning here keeps these two request codes from reaching the superclass.
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(BaseModel paramModel) {
        Gson gson = new Gson();
        CommonUtil commonUtil = new CommonUtil();
        // The response model is turned back into JSON so it can be parsed into the list type.
        String json = commonUtil.getObjectStr(gson, paramModel);
        switch (tag) {
            case API_REQUEST_MEMBER_LIST:
                MemberAddressListData listData = null;
                try {
                    listData = gson.fromJson(json, MemberAddressListData.class);
                } catch (JsonSyntaxException localJsonSyntaxException) {
                }

                if (listData != null && listData.getData() != null) {
                    // A slot missing from the response keeps its earlier value instead of being
                    // cleared.
                    if (listData.getData().getHome() != null) {
                        homeAddress = listData.getData().getHome();
                    }
                    if (listData.getData().getCompany() != null) {
                        companyAddress = listData.getData().getCompany();
                    }
                }

                // The label of the place picked last keeps the picked name.
                CharSequence picked = pickedLabel == null ? null : pickedLabel.getText();
                // updateView draws both slots from the stored addresses, then the captured text is
                // written back into pickedLabel; e.g. after picking a place named A for home whose
                // stored address reads B, the home label still shows A.
                updateView();
                if (picked != null) {
                    pickedLabel.setText(picked);
                }
                break;
            case API_REQUEST_MEMBER_ADD:
                // Reloads the list so the stored addresses include the one just added.
                loadAddresses();
                break;
            case API_REQUEST_MEMBER_DELETE:
                // The removed slot is taken from the "more" button that opened the options dialog.
                // Only its label is reset: the other one may show an address added on this screen,
                // which is not kept in homeAddress/companyAddress until the list is reloaded.
                if (focusedView != null) {
                    if (focusedView.getId() == R.id.ib_addr_home_more) {
                        homeAddress = null;
                        txtAddressHome.setText(R.string.hint_addr_home);
                    } else if (focusedView.getId() == R.id.ib_addr_company_more) {
                        companyAddress = null;
                        txtAddressCompany.setText(R.string.hint_addr_company);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showMsg(int code, String msg) {
        // An empty message falls back to the numeric code as the toast text.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }

        switch (tag) {
            case API_REQUEST_MEMBER_LIST:
                // A failed list load closes the screen.
                finish();
                break;
            case API_REQUEST_MEMBER_ADD:
                // A failed add redraws from the stored addresses, replacing the name shown in
                // onActivityResult with the stored address or the hint.
                updateView();
                break;
            case API_REQUEST_MEMBER_DELETE:
                updateView();
                break;
            default:
                break;
        }
    }

    /**
     * Last addresses read from a list response; null means none is known for that slot, and
     * removeAddress then sends nothing.
     */
    private MemberAddress homeAddress, companyAddress;
    private TextView pickedLabel;

    private void updateView() {
        // A null slot, or one with an empty address, shows the slot's hint text instead.
        if (homeAddress != null && !TextUtils.isEmpty(homeAddress.getAddress())) {
            txtAddressHome.setText(homeAddress.getAddress());
        } else {
            txtAddressHome.setText(R.string.hint_addr_home);
        }
        if (companyAddress != null && !TextUtils.isEmpty(companyAddress.getAddress())) {
            txtAddressCompany.setText(companyAddress.getAddress());
        } else {
            txtAddressCompany.setText(R.string.hint_addr_company);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Row taps open the map search for that slot; the dialog's three items also land in
            // this switch because popAddressOptions registers this activity as their listener.
            case R.id.stub_home:
            case R.id.stub_company:
                gotoAddressSettings(v);
                break;
            case R.id.ib_addr_home_more:
            case R.id.ib_addr_company_more:
                popAddressOptions(v);
                break;
            case R.id.txt_edit_addr:
                editAddress();
                dismissAddressOptions();
                break;
            case R.id.txt_remove_addr:
                removeAddress();
                dismissAddressOptions();
                break;
            case R.id.text_cancel:
                dismissAddressOptions();
                break;
            default:
                break;
        }
    }

    /**
     * The "more" button that opened the options dialog; only popAddressOptions sets it and nothing
     * clears it, so the delete response can still tell which slot was removed.
     */
    private View focusedView;

    private Dialog popupDialog;

    private void popAddressOptions(View anchor) {
        focusedView = anchor;

        View inflate = LayoutInflater.from(this).inflate(R.layout.popup_edit_addr, null);
        // A new dialog is built on each tap; the item listeners are attached after it is shown.
        popupDialog = new Dialog(this, R.style.AnimationPreview);
        popupDialog.setContentView(inflate);
        Window dialogWindow = popupDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        lp.width = point.x;// 设置宽度
        // The dialog sits at the bottom, spans the display's full width and is only as tall as its
        // content.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        popupDialog.setCanceledOnTouchOutside(true);
        popupDialog.show();

        TextView textTitle = inflate.findViewById(R.id.txt_addr_title);
        if (anchor.getId() == R.id.ib_addr_home_more) {
            textTitle.setText(R.string.title_favorite_addr_home);
        } else if (anchor.getId() == R.id.ib_addr_company_more) {
            textTitle.setText(R.string.title_favorite_addr_company);
        } else {
            textTitle.setText(R.string.alert_error);
        }

        View viewEdit = inflate.findViewById(R.id.txt_edit_addr);
        viewEdit.setOnClickListener(this);
        View viewRemove = inflate.findViewById(R.id.txt_remove_addr);
        viewRemove.setOnClickListener(this);
        View textCancel = inflate.findViewById(R.id.text_cancel);
        textCancel.setOnClickListener(this);
    }

    private void dismissAddressOptions() {
        // Does nothing when no dialog is showing; the reference is dropped so the next tap builds
        // a fresh one.
        if (popupDialog != null && popupDialog.isShowing()) {
            popupDialog.dismiss();
            popupDialog = null;
        }
    }

    private void gotoAddressSettings(View v) {
        Intent intent = new Intent(FavoriteAddressActivity.this, BaiduMapSearchActivity.class);
        // For any view other than the two rows the code stays -1, and Android delivers no result
        // for a negative request code.
        int requestCode = -1;
        if (v.getId() == R.id.stub_home) {
            intent.putExtra("locInfo", "家");
            requestCode = REQUEST_CODE_ADDR_HOME;
        } else if (v.getId() == R.id.stub_company) {
            intent.putExtra("locInfo", "公司");
            requestCode = REQUEST_CODE_ADDR_COMPANY;
        } else {
            intent.putExtra("locInfo", "");
        }
        // 用户所在城市，默认上海
        String localCity = SharedPreferencesUtils.getString(getApplicationContext(),
                "userInfo", "city", "上海");
        intent.putExtra("region", localCity);
        startActivityForResult(intent, requestCode);
    }

    private void editAddress() {
        if (focusedView == null) {
            return;
        }

        // Each "more" button is mapped to its row so gotoAddressSettings picks the matching
        // request code and place label.
        switch (focusedView.getId()) {
            case R.id.ib_addr_home_more:
                gotoAddressSettings(layoutHome);
                break;
            case R.id.ib_addr_company_more:
                gotoAddressSettings(layoutCompany);
                break;
            default:
                break;
        }
    }

    private void removeAddress() {
        if (focusedView == null) {
            return;
        }

        MemberAddress addr = null;

        // The address id comes from the stored address for the slot; with none stored no request
        // is sent and the dialog just closes.
        if (focusedView.getId() == R.id.ib_addr_home_more) {
            addr = homeAddress;
        } else if (focusedView.getId() == R.id.ib_addr_company_more) {
            addr = companyAddress;
        }

        if (addr != null) {
            String memberId = SharedPreferencesUtils.getString(this, "userInfo",
                    "memberId", "");
            Map<String, String> params = RequestParams.getRequestParams(this);
            params.put("memberid", memberId);
            params.put("addressid", addr.getAddressId());
            params.put("loginuserid", memberId);
            tag = API_REQUEST_MEMBER_DELETE;
            presenter.doPost(params, "service/base/api/m.member.address.delete.php");
        }
    }
}
