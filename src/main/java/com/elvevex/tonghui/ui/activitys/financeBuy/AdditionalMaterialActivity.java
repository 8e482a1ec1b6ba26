/*
 * Shows and submits the supplementary materials of an application order. Each resume clears the
 * rows this screen added and posts a stage "2" material-list request. The reply is sorted by
 * FileFlag: 6 supplies the guarantor form, 7 adds guarantor file rows and 8 adds credit report
 * rows. Tapping a row opens MaterialUploadActivity. The three choice fields store the shown text
 * plus a 1-based code, and submit posts either the full guarantor form or only the order and case
 * ids. The editable extra decides whether listeners are attached, whether the submit button shows
 * and whether fields can be edited.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.been.BaseBean;
import com.elvevex.tonghui.model.entity.MaterialGet;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.ui.view.finance.MaterialItemView;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.DialogUtil;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdditionalMaterialActivity extends BaseFullScreenActivity implements AppView2 {

    /**
     * Injected by the generated binding class before initView runs; the form fields stay in the
     * layout, and only rows added in code are removed on reload.
     */
    @BindView(R.id.ll_guarantor_info)
    LinearLayout llGuarantorInfo;
    @BindView(R.id.miv_relationship)
    MaterialItemView mivRelationship;
    @BindView(R.id.miv_name)
    MaterialItemView mivName;
    @BindView(R.id.miv_sex)
    MaterialItemView mivSex;
    @BindView(R.id.miv_id_no)
    MaterialItemView mivIdNo;
    @BindView(R.id.miv_tel_phone)
    MaterialItemView mivTelPhone;
    @BindView(R.id.miv_email)
    MaterialItemView mivEmail;
    @BindView(R.id.miv_contact_phone)
    MaterialItemView mivContactPhone;
    @BindView(R.id.miv_contact_address)
    MaterialItemView mivContactAddress;
    @BindView(R.id.miv_contact_postcode)
    MaterialItemView mivContactPostcode;
    @BindView(R.id.miv_job)
    MaterialItemView mivJob;
    @BindView(R.id.miv_house_account)
    MaterialItemView mivHouseAccount;
    @BindView(R.id.space_credit_rating)
    Space spaceCreditRating;
    @BindView(R.id.ll_credit_rating)
    LinearLayout llCreditRating;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Intent extra keys read in initView; a missing EXTRA_EDITABLE makes the screen read-only
     * because the default is false.
     */
    public static final String EXTRA_APP_ORDER_ID = "apporderid";
    public static final String EXTRA_CASE_ID = "caseId";
    public static final String EXTRA_EDITABLE = "editable";

    private List<View> guarantorViews;//担保人信息布局项的集合，用于动态添加
    private List<View> creditRatingViews;//征信报告布局项的集合，用于动态添加
    /**
     * Presenter that posts requests and calls back onSuccess or showMsg on this view.
     */
    private AppPresenter2<AdditionalMaterialActivity> presenter;
    private Gson gson;
    /**
     * guarantorId is set only when a FileFlag 6 entry carries a guarantor, and it is sent back
     * unchanged on submit.
     */
    private String appOrderId, caseId, guarantorId;
    private boolean editable;

    /**
     * Lists are created here so refreshView can loop over them even before the first reply
     * arrives.
     */
    public AdditionalMaterialActivity() {
        guarantorViews = new ArrayList<>();
        creditRatingViews = new ArrayList<>();
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_additional_material;
    }

    @Override
    protected void initView() {
        setAppBarStyle(AppBarStyle.GRAY_F7F7FB);
        setAppBarTitle("补充材料");
        presenter = new AppPresenter2<>(this,this);
        gson = new Gson();
        appOrderId = getIntent().getStringExtra(EXTRA_APP_ORDER_ID);
        caseId = getIntent().getStringExtra(EXTRA_CASE_ID);
        editable = getIntent().getBooleanExtra(EXTRA_EDITABLE, false);

        // Every data-driven section starts hidden; updateViewWithData shows the ones the reply
        // calls for.
        llGuarantorInfo.setVisibility(View.GONE);
        spaceCreditRating.setVisibility(View.GONE);
        llCreditRating.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.GONE);
    }

    @Override
    protected void initListening() {
        // One listener for the three choice fields, picking the option array by view id; any other
        // id leaves the list null and no dialog opens.
        View.OnClickListener onClickListener = v -> {
            MaterialItemView mivChoose = (MaterialItemView) v;
            // The dialog title is the item's title with the prefix joined in front.
            String title = StringUtil.join("", "选择", mivChoose.getTitle());
            String content = mivChoose.getContent();
            List<String> list = null;
            if (mivChoose.getId() == R.id.miv_relationship) {
                list = Arrays.asList(getResources().getStringArray(R.array.array_guarantor_relation));
            } else if (mivChoose.getId() == R.id.miv_sex) {
                list = Arrays.asList(getResources().getStringArray(R.array.array_sex));
            } else if (mivChoose.getId() == R.id.miv_house_account) {
                list = Arrays.asList(getResources().getStringArray(R.array.array_house_account));
            }
            if (list != null && !list.isEmpty()) {
                showChooseDialog(mivChoose, title, list, content);
            }
        };

        // Listeners are attached only in editable mode, so a read-only screen never opens a choice
        // dialog.
        if (editable) {
            mivRelationship.setOnClickListener(onClickListener);
            mivSex.setOnClickListener(onClickListener);
            mivHouseAccount.setOnClickListener(onClickListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs again after returning from MaterialUploadActivity. The dynamic rows are
        // also cleared when each reply arrives, so they are not appended twice when the list reloads.
        refreshView();
        requestMaterialGet();
    }

    /**
     * 获取补充材料列表
     */
    private void requestMaterialGet() {
        RequestParams params = new RequestParams(this, gson);
        params.setRequestUrl("service/nbs/api/m.apporder.material.get.php");
        params.addParam("apporderid", appOrderId);
        // The same stage value is passed to the upload screen in addMaterialItemView.
        params.addParam("stage", "2");//补充材料阶段
        presenter.doPost(params, MaterialGet.class);
    }

    /**
     * 接口访问成功
     *
     * @param url    当前成功访问的接口的路径
     * @param object 网络访问成功返回的实体类
     */
    @Override
    public void onSuccess(String url, Object object) {
        // Dispatch is by request path, so these strings must match requestMaterialGet and
        // performSubmit exactly.
        if ("service/nbs/api/m.apporder.material.get.php".equals(url)) {
            //获取补充材料列表
            MaterialGet response = (MaterialGet) object;
            List<MaterialGet.Material> list = response.getData();
            refreshView();
            updateViewWithData(list);
        } else if ("service/nbs/api/m.apporder.guarantor.save.php".equals(url)) {
            //保存担保人信息
            showSignInSuccessDialog();
        }
    }

    /**
     * 接口访问失败
     *
     * @param url     当前访问的接口的路径
     * @param errCode 错误码
     * @param errMsg  错误提示信息
     */
    @Override
    public void showMsg(String url, int errCode, String errMsg) {
        if (!TextUtils.isEmpty(errMsg)) {
            // Only error code 5 with a non-empty message opens the login screen, with request code
            // 101; any other code shows the message as a toast.
            if (errCode == 5) {//检测token过期
                //token过期
                Intent intentLogin = new Intent(this, LoginVerActivity.class);
                startActivityForResult(intentLogin, 101);
            } else {
                ToastUtil.showToast(errMsg);
            }
        } else {
            ToastUtil.showToast(errMsg);
        }
    }

    /**
     * Removes only the views tracked in the two lists, so the static guarantor fields declared in
     * the layout stay in place.
     */
    private void refreshView() {
        for (View view : guarantorViews) {
            llGuarantorInfo.removeView(view);
        }
        guarantorViews.clear();
        for (View view : creditRatingViews) {
            llCreditRating.removeView(view);
        }
        creditRatingViews.clear();
    }

    /**
     * Example: flags 6, 7, 7, 8, 8 show the guarantor section with two splitter and item pairs
     * after the static fields, and a credit section of item, splitter, item. Any other flag is
     * ignored.
     */
    private void updateViewWithData(List<MaterialGet.Material> list) {
        boolean hasGuarantorInfo = false;//是否有担保人信息
        MaterialGet.Material.Guarantor commonGuarantorInfo = null;//担保人信息
        List<MaterialGet.Material> guarantorFileList = new ArrayList<>();//担保人信息（FileFlag=7）
        List<MaterialGet.Material> creditRatingList = new ArrayList<>();//征信报告（FileFlag=8）
        for (MaterialGet.Material item : list) {
            item.setEditable(editable);
            if (item.getFileFlag() == 6) {
                //担保人信息
                hasGuarantorInfo = true;
                // If several FileFlag 6 entries have guarantors, the last one wins, and only the
                // first guarantor of that entry is used.
                if (item.getGuarantorList() != null && !item.getGuarantorList().isEmpty()) {
                    commonGuarantorInfo = item.getGuarantorList().get(0);
                }
            } else if (item.getFileFlag() == 7) {
                //担保人信息（FileFlag=7）
                guarantorFileList.add(item);
            } else if (item.getFileFlag() == 8) {
                //征信报告
                creditRatingList.add(item);
            }
        }
        int index = 0;
        // The submit handler depends on this branch: a full form check when guarantor info exists,
        // otherwise a save of ids only.
        if (hasGuarantorInfo) {
            //担保人信息的动态布局
            llGuarantorInfo.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.VISIBLE);
            for (MaterialGet.Material item : guarantorFileList) {
                // Every guarantor file row gets a splitter before it, because it follows the
                // static form fields.
                View splitterView = addSplitterView(llGuarantorInfo);
                guarantorViews.add(splitterView);
                MaterialItemView materialItemView = addMaterialItemView(llGuarantorInfo, item);
                guarantorViews.add(materialItemView);
            }
            if (commonGuarantorInfo != null) {
                guarantorId = commonGuarantorInfo.getGuarantorId();
                // The server sends 1-based codes, so 1 is subtracted to index the array; relation
                // "2" shows element 1. The raw code is kept as extra content for submit, and a
                // code outside the array shows "".
                mivRelationship.setContent(safeGetOption(getResources().getStringArray(R.array.array_guarantor_relation),
                        StringUtil.toInt(commonGuarantorInfo.getRelation()) - 1));
                mivRelationship.setExtraContent(commonGuarantorInfo.getRelation());

                mivName.setContent(commonGuarantorInfo.getGuarantorName());
                mivSex.setContent(safeGetOption(getResources().getStringArray(R.array.array_sex),
                        StringUtil.toInt(commonGuarantorInfo.getSex()) - 1));
                mivSex.setExtraContent(commonGuarantorInfo.getSex());

                mivIdNo.setContent(commonGuarantorInfo.getIdNo());
                mivTelPhone.setContent(commonGuarantorInfo.getPhone());
                mivEmail.setContent(commonGuarantorInfo.getEmail());
                mivContactPhone.setContent(commonGuarantorInfo.getTelNo());
                mivContactAddress.setContent(commonGuarantorInfo.getAddress());
                mivContactPostcode.setContent(commonGuarantorInfo.getZipCode());
                mivJob.setContent(commonGuarantorInfo.getIndustry());
                mivHouseAccount.setContent(safeGetOption(getResources().getStringArray(R.array.array_house_account),
                        StringUtil.toInt(commonGuarantorInfo.getResidence()) - 1));
                mivHouseAccount.setExtraContent(commonGuarantorInfo.getResidence());
            }
            btnSubmit.setVisibility(editable ? View.VISIBLE : View.GONE);
            // Submit in this branch goes through prepareSubmit, which needs every form field
            // filled.
            btnSubmit.setOnClickListener(new ClickProxy(v -> prepareSubmit()));
        } else {
            llGuarantorInfo.setVisibility(View.GONE);
            btnSubmit.setVisibility(editable ? View.VISIBLE : View.GONE);
            // Without a guarantor section, submit posts only the order and case ids.
            btnSubmit.setOnClickListener(new ClickProxy(v -> performSubmit(false)));
        }
        if (!creditRatingList.isEmpty()) {
            //征信报告的动态布局
            spaceCreditRating.setVisibility(View.VISIBLE);
            llCreditRating.setVisibility(View.VISIBLE);
            // Reset so a splitter goes only between credit rows and never before the first one.
            index = 0;
            for (MaterialGet.Material item : creditRatingList) {
                if (index != 0) {
                    View splitterView = addSplitterView(llCreditRating);
                    creditRatingViews.add(splitterView);
                }
                MaterialItemView materialItemView = addMaterialItemView(llCreditRating, item);
                creditRatingViews.add(materialItemView);
                index++;
            }
        } else {
            spaceCreditRating.setVisibility(View.GONE);
            llCreditRating.setVisibility(View.GONE);
        }

        // Runs last so the static fields follow the editable flag whatever the reply held.
        applyGuarantorItemEditable();
    }

    /**
     * Returns "" for a null array or an index outside 0..length-1; for example, code "0" gives
     * index -1 and yields "".
     */
    private String safeGetOption(String[] options, int index) {
        if (options != null && index >= 0 && options.length > index) {
            return options[index];
        }
        return "";
    }

    /**
     * 向容器布局添加分隔线
     *
     * @param container 容器布局
     * @return 分隔线的引用
     */
    public View addSplitterView(LinearLayout container) {
        // A full-width line half a dp high in gray, used to separate dynamic rows.
        View view = new View(this);
        int height = getResources().getDimensionPixelSize(R.dimen.dp_half);
        view.setBackgroundColor(getResources().getColor(R.color.gray_e6));
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    /**
     * 向容器布局添加MaterialItemView
     *
     * @param container 容器布局
     * @param material  当前数据
     * @return MaterialItemView的引用
     */
    public MaterialItemView addMaterialItemView(LinearLayout container, MaterialGet.Material material) {
        MaterialItemView materialItemView = new MaterialItemView(this);
        materialItemView.setContentStyle(2);
        // A read-only screen still enables a row whose material already has files, so uploaded
        // files can be viewed.
        materialItemView.setEditable(editable || (material.getFileList() != null && !material.getFileList().isEmpty()));
        materialItemView.setRequired(material.getMustFlag() == 1);
        materialItemView.setTitle(material.getTypeName());
        materialItemView.setContentHint(getResources().getString(R.string.supple_order_to));
        // Status 1 shows the done text; any other status leaves the content empty, so the hint
        // shows.
        if (material.getStatus() == 1) {
            materialItemView.setContent(getResources().getString(R.string.supple_order_done));
        }

        container.addView(materialItemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        materialItemView.setOnClickListener(new ClickProxy(v -> {
            // The same check is repeated at click time. The lambda captures this row's material
            // and passes it with the stage and editable flag, and the list reloads in onResume on
            // return.
            if (editable || (material.getFileList() != null && !material.getFileList().isEmpty())) {
                Intent intent = new Intent(this, MaterialUploadActivity.class);
                intent.putExtra("material", material);
                intent.putExtra("stage", "2");//补充材料阶段
                intent.putExtra("editable", editable);
                ActivityUtil.getInstance().onNext(this, intent);
            }
        }));
        return materialItemView;
    }

    private void applyGuarantorItemEditable() {
        mivRelationship.setEditable(editable);
        mivName.setEditable(editable);
        mivSex.setEditable(editable);
        mivIdNo.setEditable(editable);
        mivTelPhone.setEditable(editable);
        mivEmail.setEditable(editable);
        mivContactPhone.setEditable(editable);
        mivContactAddress.setEditable(editable);
        mivContactPostcode.setEditable(editable);
        mivJob.setEditable(editable);
        mivHouseAccount.setEditable(editable);
    }

    private void showChooseDialog(MaterialItemView materialItemView, String title, List<String> dataList, String content) {
        // Preselects the current choice; indexOf gives -1 when the content is empty or not in the
        // list.
        int index = dataList.indexOf(content);
        DialogUtil dialogUtil = new DialogUtil(this, "", true,
                dataList, false, index, -1,
                -1, -1, false, 0.45);
        dialogUtil.setTitle(title);
        dialogUtil.setOnItemClickListener((clickId, isCancel, wheelWeekMain) -> {
            dialogUtil.close();
            materialItemView.clearFocus();
            if (!isCancel) {
                materialItemView.setContent(wheelWeekMain.getTimeQ());
                // Stores a 1-based code, so the second option becomes "2", matching the minus-one
                // offset used when the data is loaded.
                materialItemView.setExtraContent(Integer.toString(wheelWeekMain.getCurrentItem() + 1));
            }
        });
        dialogUtil.show();
    }

    /**
     * Fields are checked in a fixed order, and only the first empty one is reported before
     * returning without a request.
     */
    private void prepareSubmit() {
        if (mivRelationship.getContent().isEmpty()) {
            Toast.makeText(this, "请选择与本人关系", Toast.LENGTH_SHORT).show();
            return;
        } else if (mivName.getContent().isEmpty()) {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        } else if (mivSex.getContent().isEmpty()) {
            Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show();
            return;
        } else if (mivIdNo.getContent().isEmpty()) {
            Toast.makeText(this, "请输入证件号", Toast.LENGTH_SHORT).show();
            return;
        } else if (mivTelPhone.getContent().isEmpty()) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        } else if (mivEmail.getContent().isEmpty()) {
            Toast.makeText(this, "请输入电子邮箱", Toast.LENGTH_SHORT).show();
            return;
        } else if (mivContactPhone.getContent().isEmpty()) {
            Toast.makeText(this, "请输入联系电话", Toast.LENGTH_SHORT).show();
            return;
        } else if (mivContactAddress.getContent().isEmpty()) {
            Toast.makeText(this, "请输入联系地址", Toast.LENGTH_SHORT).show();
            return;
        } else if (mivContactPostcode.getContent().isEmpty()) {
            Toast.makeText(this, "请输入联系邮编", Toast.LENGTH_SHORT).show();
            return;
        } else if (mivJob.getContent().isEmpty()) {
            Toast.makeText(this, "请输入行业/职业", Toast.LENGTH_SHORT).show();
            return;
        } else if (mivHouseAccount.getContent().isEmpty()) {
            Toast.makeText(this, "请选择户口所在地", Toast.LENGTH_SHORT).show();
            return;
        }
        performSubmit(true);
    }

    private void performSubmit(boolean hasGuarantorInfo) {
        RequestParams params = new RequestParams(this, gson);
        params.setRequestUrl("service/nbs/api/m.apporder.guarantor.save.php");
        params.addParam("apporderid", appOrderId);
        params.addParam("caseid", caseId);
        // Relation, sex and residence send their stored codes; the other fields send the displayed
        // text.
        if (hasGuarantorInfo) {
            //有担保人信息
            params.addParam("guarantorid", guarantorId);
            params.addParam("guarantornm", mivName.getContent());
            params.addParam("sex", mivSex.getExtraContent());
            params.addParam("relation", mivRelationship.getExtraContent());
            params.addParam("idno", mivIdNo.getContent());
            params.addParam("phone", mivTelPhone.getContent());
            params.addParam("telno", mivContactPhone.getContent());
            params.addParam("email", mivEmail.getContent());
            params.addParam("address", mivContactAddress.getContent());
            params.addParam("zipcode", mivContactPostcode.getContent());
            params.addParam("industry", mivJob.getContent());
            params.addParam("residence", mivHouseAccount.getExtraContent());
        }

        presenter.doPost(params, BaseBean.class);
    }

    private void showSignInSuccessDialog() {
        // Success dialog for the guarantor save; only its confirm button closes it, and that also
        // finishes this screen.
        Dialog resultDialog = new Dialog(this, R.style.AnimationPreview);
        View resultView = LayoutInflater.from(this).inflate(R.layout.layout_pay_result_dialog, null);
        TextView tvResultStatus = resultView.findViewById(R.id.tv_pay_status);
        TextView tvResultDetail = resultView.findViewById(R.id.tv_pay_detail);
        ImageView imgResult = resultView.findViewById(R.id.img_pay_status);
        Button btnResultConfirm = resultView.findViewById(R.id.btn_pay);
        tvResultDetail.setTextColor(getResources().getColor(R.color.gray_2d));
        btnResultConfirm.setBackgroundResource(R.drawable.shape_gray_34_corn_6);
        tvResultStatus.setText("提交成功");
        tvResultDetail.setText("审批结果将在一个工作日内以站内信息和电话通知您，如有疑问可点击订单详情页右上角联系您的专属客服。");
        btnResultConfirm.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultDialog.dismiss();
                finish();
            }
        }));
        resultDialog.setContentView(resultView);
        Window window = resultDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        Point outSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(outSize);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Dividing first truncates: a width of 1080 gives 216 * 4 = 864, and 1083 gives 864 as
        // well.
        params.width = outSize.x / 5 * 4;
        // With both off, neither the back key nor an outside touch can close the dialog.
        resultDialog.setCanceledOnTouchOutside(false);
        resultDialog.setCancelable(false);
        resultDialog.show();
        resultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }
}
