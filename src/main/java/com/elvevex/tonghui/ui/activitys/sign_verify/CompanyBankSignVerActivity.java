/*
 * Collects a company's bank account details and submits them for bank verification. initView fills
 * the form from Intent extras and builds a province/city picker dialog; picking a city sets
 * bankareacode and the city label, and the submit button checks the fields before posting them.
 * Area-list requests and the submit request share one presenter, and onSuccess tells their replies
 * apart by request URL. The picker keeps its state in fields (level, parentid, selectpos and the
 * saved province/city positions) that the item listener, onClick and onSuccess all read, so those
 * fields must be set before each area request. After a successful submit it closes any
 * CompanyPayVerActivity, opens a new one with the collected values and finishes itself.
 */
package com.elvevex.tonghui.ui.activitys.sign_verify;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.been.BaseBean;
import com.elvevex.tonghui.model.entity.AreaFullInfo;
import com.elvevex.tonghui.model.entity.BrandAndAddreInfo;
import com.elvevex.tonghui.model.entity.ComPayVerInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.adapter.AreaFullAdapter;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.CarTypeUtil;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.LinearLayoutManagerWrapperManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *2-企业银行认证
 */
public class CompanyBankSignVerActivity extends BaseFullScreenActivity implements AppView2 {
    /**
     * Set as the listener for the app bar back icon, the submit button and the city row in
     * initView; the dialog's views use this activity directly.
     */
    private ClickProxy clickProxy;
    private AppPresenter2<CompanyBankSignVerActivity> presenter;
    private Gson gson;
    private CommonUtil commonUtil;
    @BindView(R.id.view_line_gold_all)
    View viewLineGoldAll;
    @BindView(R.id.view_line_gray_helf)
    LinearLayout viewLineGrayHelf;
    @BindView(R.id.view_line_gray_all)
    View viewLineGrayAll;
    @BindView(R.id.tv_com_bank_tip)
    TextView tv_com_bank_tip;
    @BindView(R.id.tv_company_ver_2)
    TextView tvCompanyVer2;
    @BindView(R.id.tv_company_ver_3)
    TextView tvCompanyVer3;
    @BindView(R.id.btn_post_per_ver)
    Button btnPostPerVer;
    @BindView(R.id.tv_com_bank_pay_tip)
    TextView tvComBankPayTip;
    @BindView(R.id.tv_sign_ver_bank_city)
    TextView tvSignVerBankCity;
    @BindView(R.id.rela_sign_ver_bank_city)
    RelativeLayout relaSignVerBankCity;
    @BindView(R.id.edit_sign_ver_company_bank_nm)
    EditText editSignVerCompanyBankNm;
    @BindView(R.id.edit_sign_ver_company_bank_branch)
    EditText editSignVerCompanyBankBranch;
    @BindView(R.id.edit_sign_ver_company_bank_code)
    EditText editSignVerCompanyBankCode;
    @BindView(R.id.tv_sign_ver_company_nameof_bank)
    TextView tvSignVerCompanyNameofBank;
    @BindView(R.id.image_mask)
    ImageView imageMask;
    private Dialog dialog;
    private View viewshow; //引入界面框
    private XRecyclerView xrc_select_province;
    private TextView tv_back_dialog; //返回按钮
    private TextView tv_title_dialog; //标题文字
    private TextView tv_clear_dialog; //清空
    private TextView tv_select_city;
    private TextView tv_select_province;
    private View view_select_city;
    private View view_select_province;
    private RelativeLayout rela_select_city;
    private boolean isClear = false;
    private AreaFullAdapter areaFullAdapter;
    /**
     * Selection marks for the adapter, rebuilt by BrandAndAddreInfo.setSelect from selectpos and
     * the list size; the adapter holds this list, so it is cleared and refilled in place.
     */
    private List<Map<String, Boolean>> mapSelect = new ArrayList<>();
    /**
     * 1 while the picker lists provinces, 2 while it lists the cities of parentid; sent with each
     * area request and read again when the reply arrives.
     */
    private int level = 1;
    /**
     * Area id sent with the area request; empty when the province list is requested.
     */
    private String parentid = "";
    /**
     * parentidold keeps the area id of the province last tapped. Returning to the city tab uses it
     * to reload that province's cities.
     */
    private String parentidold = "";
    /**
     * parentidselected keeps the area id of the province of the last committed city. Reopening the
     * dialog uses it to reload that province's cities.
     */
    private String parentidselected = "";
    /**
     * Province label text saved when a city is committed, and put back on the province tab when
     * the dialog reopens on that city.
     */
    private String province="";
    private String apporderid = "";//交易单号
    private String bankcardno = "";//银行卡号
    private String cardholdernm = "";//持卡人姓名
    private String bankname = "";//开户银行
    private String bankareacode = "";//开户省市
    private String corpbankareaname = "";//开户省市
    private String bankbranchnm = "";//开户支行
    private String entname = "";//企业全称
    private String payauthtime = "";//打款时间
    private String corpsigner = "";//姓名
    private String corpsigneridno = "";//身份证号
    private String corpsignerphone = "";//手机号
    private String entidno = "";//法人身份证
    /**
     * Row marked in the current list, or -1 for none; it also decides whether a tab tap is
     * ignored.
     */
    private int selectpos = -1;
    /**
     * Province row tapped in the current dialog session.
     */
    private int selectposprovince = -1;
    /**
     * Province row saved when a city is committed; reopening the dialog or tapping the province
     * tab restores it.
     */
    private int selectposprovinceold = -1;
    /**
     * Row of the committed city, or -1 until a city has been picked; it decides whether the dialog
     * reopens on the city list or on the province list.
     */
    private int selectposcity = -1;
    /**
     * Rows shown by the adapter, replaced in place with every area reply.
     */
    private List<AreaFullInfo.DataBean> data = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_bank_sign_ver;
    }

    @Override
    protected void initView() {
        clickProxy = new ClickProxy(this);
        presenter = new AppPresenter2<>(this, this);
        gson = new Gson();
        commonUtil = new CommonUtil();

        viewLineGoldAll.setVisibility(View.VISIBLE);
        viewLineGrayHelf.setVisibility(View.VISIBLE);
        viewLineGrayAll.setVisibility(View.GONE);
        tvCompanyVer2.setBackground(getResources().getDrawable(R.drawable.shape_circle_gold));
        tvCompanyVer2.setTextColor(getResources().getColor(R.color.gray_393d3f));
        tv_com_bank_tip.setTextColor(getResources().getColor(R.color.gray_393d3f));
        //取值
        apporderid = getIntent().getStringExtra("apporderid");
        bankcardno = getIntent().getStringExtra("bankcardno");
        cardholdernm = getIntent().getStringExtra("cardholdernm");
        bankname = getIntent().getStringExtra("bankname");
        bankbranchnm = getIntent().getStringExtra("bankbranchnm");
        bankareacode = getIntent().getStringExtra("bankareacode");
        corpbankareaname = getIntent().getStringExtra("corpbankareaname");
        entname = getIntent().getStringExtra("entname");
        corpsignerphone = getIntent().getStringExtra("corpsignerphone");
        corpsigneridno = getIntent().getStringExtra("corpsigneridno");
        corpsigner = getIntent().getStringExtra("corpsigner");
        entidno = getIntent().getStringExtra("entidno");
        // level is 1 and parentid is empty at this point, so this asks for the province list that
        // the dialog will show.
        getAddressInfo();
        //赋值
        tvSignVerBankCity.setText(corpbankareaname);
        editSignVerCompanyBankNm.setText(bankname);
        tvSignVerCompanyNameofBank.setText(entname);
        editSignVerCompanyBankCode.setText(bankcardno);
        editSignVerCompanyBankBranch.setText(bankbranchnm);
        // These three views are routed through clickProxy, and they all end up in onClick.
        imgAppBarLeft.setOnClickListener(clickProxy);
        btnPostPerVer.setOnClickListener(clickProxy);
        relaSignVerBankCity.setOnClickListener(clickProxy);
        // The dialog view is inflated only once here; viewshow is reused each time the dialog is
        // shown.
        initSetCityView();
    }

    @Override
    protected void initListening() {

    }


    /**
     * 初始化点击城市界面
     */
    private void initSetCityView() {
        viewshow = View.inflate(this, R.layout.select_province_city, null);
        xrc_select_province = viewshow.findViewById(R.id.xrc_select_province);
        tv_back_dialog = viewshow.findViewById(R.id.tv_back_dialog);
        tv_title_dialog = viewshow.findViewById(R.id.tv_title_dialog);
        tv_title_dialog.setText(R.string.select_province_city);
        tv_clear_dialog = viewshow.findViewById(R.id.tv_clear_dialog);
        tv_select_city = viewshow.findViewById(R.id.tv_select_city);
        tv_select_province = viewshow.findViewById(R.id.tv_select_province);
        view_select_city = viewshow.findViewById(R.id.view_select_city);
        view_select_province = viewshow.findViewById(R.id.view_select_province);
        rela_select_city = viewshow.findViewById(R.id.rela_select_city);
        setClear();
        xrc_select_province.setLayoutManager(new LinearLayoutManagerWrapperManager(this, 1, false));
        xrc_select_province.setHasFixedSize(true);
        xrc_select_province.setLoadingMoreProgressStyle(25);
        xrc_select_province.setRefreshProgressStyle(25);
        xrc_select_province.setPullRefreshEnabled(false);
        xrc_select_province.setLoadingMoreEnabled(false);
        // Builds the marks for the list as it stands now, with selectpos at -1.
        BrandAndAddreInfo.setSelect(selectpos, data.size(), mapSelect);
        if (areaFullAdapter == null) {
            areaFullAdapter = new AreaFullAdapter(this, data, mapSelect);
        }
        xrc_select_province.setAdapter(areaFullAdapter);
        // At level 1 a tap picks a province and loads its cities; at level 2 a tap commits that
        // city and closes the dialog.
        areaFullAdapter.setOnItemClickListener((position) -> {
            isClear = true;
            setClear();
            if (level == 1) {  //点击省，显示区级菜单
                // Cleared so that submit is refused until a city under the new province is picked.
                bankareacode = "";
                tv_select_province.setText(data.get(position).getAreaname());
                tv_select_province.setTextColor(getResources().getColor(R.color.gold_ccba));
                selectposprovince = position;
                selectpos =-1;
                level = 2;
                view_select_province.setVisibility(View.GONE);
                view_select_city.setVisibility(View.VISIBLE);
                rela_select_city.setVisibility(View.VISIBLE);
                // Kept so the city tab can reload this province's cities later.
                parentidold = data.get(position).getAreaid();
                parentid = parentidold;
                getAddressInfo();
            } else {
                // The field is nulled after dismissing; showInfo passes the field to
                // CarTypeUtil.showInfo and stores the dialog it returns.
                if (dialog!=null){
                    dialog.dismiss();
                    dialog = null;
                }
                province = tv_select_province.getText().toString();
                imageMask.setVisibility(View.GONE);
                // Saves the committed province row and parent id, which reopening the dialog uses
                // to go straight to this province's cities.
                selectposprovinceold = selectposprovince;
                parentidselected = parentid;
                selectposcity = position;
                tv_select_city.setTextColor(getResources().getColor(R.color.gold_ccba));
                tv_select_city.setText(data.get(position).getAreaname());
                bankareacode = data.get(position).getAreaid();
                // When the city name equals the province name, the label shows it once; province
                // "A" with city "A" gives "A", while province "A" with city "B" gives "AB".
                if (TextUtils.equals(tv_select_province.getText().toString(),data.get(position).getAreaname())){
                    tvSignVerBankCity.setText(tv_select_province.getText().toString());
                }else {
                    tvSignVerBankCity.setText(tv_select_province.getText().toString()+data.get(position).getAreaname());
                }
            }
        });
        tv_back_dialog.setOnClickListener(this);
        tv_title_dialog.setOnClickListener(this);
        tv_select_province.setOnClickListener(this);
        rela_select_city.setOnClickListener(this);
        tv_clear_dialog.setOnClickListener(this);
    }

    /**
     * isClear becomes true on any list tap and false after a reset; the reset text is gold and
     * clickable only while it is true.
     */
    private void setClear() {
        if (isClear) {
            tv_clear_dialog.setTextColor(getResources().getColor(R.color.gold_ccba));
            tv_clear_dialog.setClickable(true);
        } else {
            tv_clear_dialog.setTextColor(getResources().getColor(R.color.gray_9ca2));
            tv_clear_dialog.setClickable(false);
        }
    }

    /**
     * 获取省市列表
     */
    private void getAddressInfo() {
        RequestParams params = new RequestParams(this, gson);
        params.setRequestUrl("service/base/api/m.area.full.list.php");
        params.addParam("level", level);
        params.addParam("parentid", parentid);
        this.presenter.doPost(params, BaseBean.class);
    }


    /**
     * Handles the activity's own views, which come through clickProxy, and the dialog's views,
     * which use this activity as their listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_post_per_ver://提交
                // Fields are checked in order and the first empty one shows a toast and stops. The
                // edited texts are written back to the fields that postVer sends.
                if (TextUtils.isEmpty(bankareacode)) {
                    ToastUtil.showToast("请选择开户省市！");
                    return;
                }
                bankname = editSignVerCompanyBankNm.getText().toString();
                if (TextUtils.isEmpty(bankname)) {
                    ToastUtil.showToast("请填写开户银行！");
                    return;
                }
                bankbranchnm = editSignVerCompanyBankBranch.getText().toString();
                if (TextUtils.isEmpty(bankbranchnm)) {
                    ToastUtil.showToast("请填写开户支行！");
                    return;
                }
                bankcardno = editSignVerCompanyBankCode.getText().toString();
                if (TextUtils.isEmpty(bankcardno)) {
                    ToastUtil.showToast("请填写银行卡号！");
                    return;
                }
                postVer();
                break;
            case R.id.img_app_bar_left:
                finish();
                break;
            case R.id.rela_sign_ver_bank_city://选择城区
                // If a city was committed, the dialog reopens on that province's city list with
                // the city marked; otherwise it starts on the province list with nothing marked.
                selectposprovince = selectposprovinceold;
                if (selectposcity !=-1){
                    selectpos = selectposcity;
                    level = 2;
                    parentidold = parentidselected;
                    parentid = parentidold;
                }else {
                    level =1;
                    parentid = "";
                    selectpos =-1;
                }
                getAddressInfo();
                showInfo(viewshow, 0.9);
                break;
            case R.id.tv_back_dialog:
                // Leaving before any city has been committed resets the province tab to its prompt
                // and hides the city tab; after a commit, the tabs stay as they were.
                if (selectposcity ==-1){
                    tv_select_province.setText(R.string.sign_ver_province_city_tip);
                    tv_select_province.setTextColor(getResources().getColor(R.color.gray_393d3f));
                    view_select_province.setVisibility(View.VISIBLE);
                    rela_select_city.setVisibility(View.GONE);
                }
                if (dialog!=null){
                    dialog.dismiss();
                    dialog = null;
                }
                imageMask.setVisibility(View.GONE);
                break;
            case R.id.tv_select_province://省选择
                // Ignored when the province list is already showing with a marked row.
                if (level == 1&&selectpos != -1) {
                    return;
                }
                // Marks the province saved at the last commit, or none (-1) if no city has been
                // committed yet.
                selectpos = selectposprovince = selectposprovinceold;
                parentid = "";
                level = 1;
                tv_select_city.setTextColor(getResources().getColor(R.color.gray_393d3f));
                tv_select_city.setText(R.string.sign_ver_province_city_tip);
                view_select_province.setVisibility(View.VISIBLE);
                view_select_city.setVisibility(View.GONE);
                getAddressInfo();
                break;
            case R.id.rela_select_city://城区选择
                // Ignored when the city list is already showing with a marked row.
                if (level == 2&&selectpos != -1) {
                    return;
                }
                view_select_province.setVisibility(View.GONE);
                view_select_city.setVisibility(View.VISIBLE);
                tv_select_city.setTextColor(getResources().getColor(R.color.gray_393d3f));
                // Reloads the cities of the last tapped province with no row marked.
                selectpos =-1;
                level = 2;
                parentid = parentidold;
                getAddressInfo();
                break;
            case R.id.tv_clear_dialog://重置
                // Reset returns to an unmarked province list. province keeps the label text from
                // before the reset, and bankareacode and the city label are not changed here.
                isClear = false;
                setClear();
                selectpos =-1;
                province = tv_select_province.getText().toString();
                tv_select_province.setText(R.string.sign_ver_province_city_tip);
                tv_select_province.setTextColor(getResources().getColor(R.color.gray_393d3f));
                view_select_province.setVisibility(View.VISIBLE);
                rela_select_city.setVisibility(View.GONE);
                level = 1;
                parentid = "";
                getAddressInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 显示选择省市弹框
     */
    private void showInfo(View view, double scale) {
        // The dialog cannot be cancelled by the back key or by a touch outside, so it closes
        // through the back text or a city tap, and both of these hide the mask again.
        dialog = CarTypeUtil.showInfo(view, dialog, this, scale);
        imageMask.setVisibility(View.VISIBLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }


    /**
     * 提交
     */
    private void postVer() {
        RequestParams params = new RequestParams(this, gson);
        params.setRequestUrl("service/base/api/m.ent.bs.authpay.php");
        params.addParam("apporderid", apporderid);
        params.addParam("bankcardno", bankcardno);
        params.addParam("cardholdernm", cardholdernm);
        params.addParam("bankname", bankname);
        params.addParam("bankareacode", bankareacode);
        params.addParam("bankbranchnm", bankbranchnm);
        params.addParam("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        this.presenter.doPost(params, ComPayVerInfo.class);
    }

    @Override
    public void onSuccess(String url, Object response) {
        if (TextUtils.equals(url, "service/base/api/m.ent.bs.authpay.php")) {
            // The area name is taken from the label, so the next screen gets the same text the
            // user saw.
            payauthtime = ((ComPayVerInfo) response).getData().getPayauthtime();
            corpbankareaname = tvSignVerBankCity.getText().toString();
            // Closes any CompanyPayVerActivity that ActivityManager tracks before a new one is
            // started with the current values.
            ActivityManager.getInstance().finishSingleActivityByClass(CompanyPayVerActivity.class);
            Intent intent = new Intent(this, CompanyPayVerActivity.class);
            intent.putExtra("apporderid", apporderid);
            intent.putExtra("bankcardno", bankcardno);
            intent.putExtra("payauthtime", payauthtime);
            intent.putExtra("bankname", bankname);
            intent.putExtra("entname", entname);
            intent.putExtra("corpbankareaname", corpbankareaname);
            intent.putExtra("cardholdernm", cardholdernm);
            intent.putExtra("bankbranchnm", bankbranchnm);
            intent.putExtra("bankareacode", bankareacode);
            intent.putExtra("entidno", entidno);
            intent.putExtra("corpsignerphone", corpsignerphone);
            intent.putExtra("corpsigner", corpsigner);
            intent.putExtra("corpsigneridno", corpsigneridno);
            startActivity(intent);
            finish();
        }else if (TextUtils.equals(url,"service/base/api/m.area.full.list.php")){
            // The response object is turned back into a JSON string by commonUtil and then parsed
            // as AreaFullInfo.
            AreaFullInfo areaFullInfo = gson.fromJson(commonUtil.getObjectStr(gson,response),AreaFullInfo.class);
            data.clear();
            data.addAll(areaFullInfo.getData());
            mapSelect.clear();
            // Marks are rebuilt for the new row count, with selectpos marking its row.
            BrandAndAddreInfo.setSelect(selectpos, data.size(), mapSelect);
            // Level 2 with a marked row happens only when the dialog is reopened after a commit,
            // so the tabs are restored to show the saved province and the marked city.
            if (level==2&&selectpos !=-1){
                tv_select_province.setTextColor(getResources().getColor(R.color.gold_ccba));
                tv_select_city.setTextColor(getResources().getColor(R.color.gold_ccba));
                tv_select_city.setText(data.get(selectpos).getAreaname());
                tv_select_province.setText(province);
                view_select_province.setVisibility(View.GONE);
                view_select_city.setVisibility(View.VISIBLE);
                rela_select_city.setVisibility(View.VISIBLE);
            }
            areaFullAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Code 5 opens LoginVerActivity with request code 101. Any other code shows msg, or shows the
     * code itself when msg is empty.
     */
    @Override
    public void showMsg(String url, int code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (code == 5) {
                startActivityForResult(new Intent(this, LoginVerActivity.class), 101);
            } else {
                ToastUtil.showToast(msg);
            }
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }
}
