/*
 * A form for adding a passenger by name and phone, typed in or picked from the device contacts.
 * Optional "name" and "numcell" arguments prefill it. Submission checks both fields and the phone
 * format, then posts to the add endpoint. On success it returns the entered name and phone with
 * result code 1 and finishes the activity. Contact picking first checks READ_CONTACTS and
 * READ_PHONE_STATE (request 1003) and then starts a picker whose reply comes back under request
 * code 102.
 */
package com.elvevex.tonghui.ui.fragments.passenger;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFragment;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringFormat;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.utils.permission.PermissionUtils2;

import java.util.List;
import java.util.Map;

/**
 * 新增乘车人
 */
public class NewPassFragment extends BaseFragment implements View.OnClickListener, AppView {
    @BindView(R.id.text_select_per_name_info)
    EditText textSelectPerNameInfo;
    @BindView(R.id.text_add_book)
    TextView textAddBook;
    @BindView(R.id.text_select_per_pho)
    EditText textSelectPerPho;
    @BindView(R.id.btn_pass_new_post)
    Button btnPassNewPost;
    @BindView(R.id.line_select_per_info)
    LinearLayout lineSelectPerInfo;
    private AppPresenter presenter;
    private String name="";
    private String numcell="";
    /**
     * Never reassigned in this class, so the tag is always sent as "".
     */
    private String postnickname="";
    /**
     * Assigned only in onSuccess, where it carries the result back to the activity.
     */
    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_pass;
    }

    @Override
    protected void initView(View view) {
        presenter = new AppPresenter(getActivity(), this);
        Bundle bundle=getArguments();
        if(bundle!=null){
            name=bundle.getString("name");
            numcell=bundle.getString("numcell");
        }
        textAddBook.setOnClickListener(this);
        // Both fields are filled only when a name argument is present. The cursor is moved to the
        // end of each.
        if(!TextUtils.isEmpty(name)) {
            textSelectPerNameInfo.setText(name);
            textSelectPerNameInfo.setSelection(name.length());
            textSelectPerPho.setText(numcell);
            textSelectPerPho.setSelection(numcell.length());
        }
        btnPassNewPost.setOnClickListener(this);

        // Hides the soft keyboard when focus leaves the name field; the phone field below does the
        // same.
        textSelectPerNameInfo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });
        textSelectPerPho.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_add_book:
                getPersimmions();

                break;
            case R.id.btn_pass_new_post:
                // Checks run in order: empty name, then empty phone, then format. Format is
                // checked on the phone with spaces removed, so "138 0000 0000" is tested as
                // "13800000000".
                if(TextUtils.isEmpty(textSelectPerNameInfo.getText().toString())){
                    Toast.makeText(getContext(), "请填写乘车人姓名", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(textSelectPerPho.getText().toString())){
                    Toast.makeText(getContext(), "请填写乘车人手机号", Toast.LENGTH_SHORT).show();
                }else{
                    if(!StringFormat.validatePhoneNumber(textSelectPerPho.getText().toString().trim().replaceAll(" ",""))){
                        ToastUtil.showToast("请输入合法的手机号");
                    }else{
                        postInfo();
                    }

                }
                break;
        }
    }

    /**
     * Sends the name as typed and the phone with spaces removed. memberid and updateuserid both
     * take the stored memberId, falling back to "".
     */
    private void postInfo(){
        Map<String, String> params = RequestParams.getRequestParams(getActivity());
        params.put("memberid", SharedPreferencesUtils.getString(getContext(), "userInfo", "memberId", ""));
        params.put("name",textSelectPerNameInfo.getText().toString());
        params.put("phone",textSelectPerPho.getText().toString().replace(" ",""));
        params.put("tag", postnickname);
        params.put("updateuserid", SharedPreferencesUtils.getString(getActivity(), "userInfo", "memberId", ""));
        presenter.doPost(params, "service/base/api/m.member.passenger.add.php");

    }

    /**
     * Status messages from the presenter are ignored, so nothing is shown for them here.
     */
    @Override
    public void showMsg(int status,String msg) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 102 matches the request code used in intoAdd_book. A null intent, as when the picker is
        // cancelled, returns before the super call.
        if(requestCode==102){
            if(data==null){
                return;
            }
            // Index 0 holds the contact's name and index 1 the number. "+86" and spaces are
            // stripped, so "+86 138 0000 0000" becomes "13800000000".
            String[] contacts=CommonUtil.getPhoneContacts(data.getData(),getActivity());
            textSelectPerNameInfo.setText(contacts[0]);
            textSelectPerPho.setText(contacts[1].replace("+86","").replace(" ",""));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * With both permissions already granted, the picker opens at once. Otherwise the picker opens
     * only after onPermissionsGranted.
     */
    private void getPersimmions() {
        if (PermissionUtils2.hasPermissions(getActivity(), Manifest.permission.READ_CONTACTS,Manifest.permission.READ_PHONE_STATE)) {
            intoAdd_book();
        } else {
            // 第二个参数是被拒绝后再次申请该权限的解释
            // 第三个参数是请求码
            // 第四个参数是要申请的权限
            PermissionUtils2.requestPermissions(this, "", 1003, Manifest.permission.READ_CONTACTS,Manifest.permission.READ_PHONE_STATE);
        }
    }

    private void intoAdd_book() {
        Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(i,102);
    }

    /**
     * Only postInfo posts through the presenter here, so any success means the add went through.
     * The result reads the fields' current text rather than the sent parameters.
     */
    @Override
    public void onSuccess(BaseModel model) {
        intent=new Intent();
        intent.putExtra("name",textSelectPerNameInfo.getText().toString());
        intent.putExtra("numcell",textSelectPerPho.getText().toString().replace(" ",""));
        getActivity().setResult(1,intent);
        getActivity().finish();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        intoAdd_book();
    }

    /**
     * A refusal shows the permission_tip string, and the picker is not opened.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtil.showToast(getResources().getString(R.string.permission_tip));
    }

}
