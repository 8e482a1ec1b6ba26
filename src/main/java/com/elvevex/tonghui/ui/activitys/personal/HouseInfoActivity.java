/*
 * Shows one of two verification forms, a property form when the "status" extra is 1 and a company
 * form when it is 2, and posts the entered values as a credit application. initView fills the
 * labels and inputs from intent extras. Text watchers then copy each edit into the shared string
 * fields area, address, person and time, whose meaning depends on the form. On submit, onClick
 * checks those fields, packs them into extradataBean, serialises it to JSON and hands it to
 * postInfo. The presenter later calls onSuccess or showMsg back on this activity.
 */
package com.elvevex.tonghui.ui.activitys.personal;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.CityInfo;
import com.elvevex.tonghui.model.entity.ApplyListInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.AssetsUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HouseInfoActivity extends BaseActivity implements AppView {

    @BindView(R.id.image_test_back)
    ImageView imageTestBack;
    @BindView(R.id.text_test_title)
    TextView textTestTitle;
    @BindView(R.id.image_house_re)
    ImageView imageHouseRe;
    @BindView(R.id.tv_house_city)
    TextView tvHouseCity;
    @BindView(R.id.tv_house_city_name)
    EditText tvHouseCityName;
    @BindView(R.id.image_house_city_icon)
    ImageView imageHouseCityIcon;
    @BindView(R.id.rela_house_city_icon)
    RelativeLayout relaHouseCityIcon;
    @BindView(R.id.tv_house_add)
    TextView tvHouseAdd;
    @BindView(R.id.tv_house_add_detail)
    EditText tvHouseAddDetail;
    @BindView(R.id.tv_house_count)
    TextView tvHouseCount;
    @BindView(R.id.tv_house_count_detail)
    EditText tvHouseCountDetail;
    @BindView(R.id.tv_house_hold)
    TextView tvHouseHold;
    @BindView(R.id.tv_house_hold_detail)
    EditText tvHouseHoldDetail;
    @BindView(R.id.btn_limit_re_post)
    Button btnLimitRePost;
    @BindView(R.id.tv_house_title_tip)
    TextView tvHouseTitleTip;
    /**
     * Form mode read from the intent: 1 is property, 2 is company; with any other value initView
     * sets no labels, applytype stays empty and the submit button does nothing.
     */
    private int status = 1;
    /**
     * Shared form values: in mode 1 area is the floor area, address the house address and person
     * the owner; in mode 2 area is the credit code, address the company name and person the legal
     * representative; time is used only in mode 2.
     */
    private String area="";
    private String address="";
    private String person="";
    private String time="";
    private String imageurl="";
    /**
     * Province and city for the property form; they change only from the stored user city in
     * initView or from the picker, never from typing, since the city input is disabled in mode 1.
     */
    private String provinceid="上海市";
    private String cityId="上海市";
    private ApplyListInfo.DataBean.ApplylistBean.ExtradataBean extradataBean = new ApplyListInfo.DataBean.ApplylistBean.ExtradataBean();
    private AppPresenter presenter;
    private String applytype = "";
    private String extradata = "";
    /**
     * Picker data built by setdata: entry i of options2Items holds the city names of province i in
     * options1Items, so both lists must keep the same order and length.
     */
    private List<CityInfo> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        // Registers this screen with ActivityManager; onDestroy removes it again.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_house_info;
    }

    @Override
    protected void initView() {
        // Extras may be absent, in which case getStringExtra returns null; the later
        // TextUtils.isEmpty checks treat null like an empty string.
        status = getIntent().getIntExtra("status",1);

        person = getIntent().getStringExtra("person");
        area = getIntent().getStringExtra("area");
        address = getIntent().getStringExtra("address");
        imageurl = getIntent().getStringExtra("imageurl");
        presenter = new AppPresenter(this, this);
        switch (status){
            case 1:
                tvHouseCountDetail.setHint("请输入房屋面积");
                tvHouseHoldDetail.setHint("请输入房屋所有权人");
                tvHouseAddDetail.setHint("请输入房屋地址");
                imageHouseCityIcon.setVisibility(View.VISIBLE);
                // Both values fall back to the same default when no city has been stored under
                // "cityInfo".
                cityId =SharedPreferencesUtils.getString(this,"cityInfo","city","上海市");
                provinceid =SharedPreferencesUtils.getString(this,"cityInfo","province","上海市");
                textTestTitle.setText("房产信息认证");
                tvHouseTitleTip.setText("请审核您的房产证信息并提交");
                tvHouseCity.setText("省份/城市");
                imageHouseCityIcon.setVisibility(View.VISIBLE);
                tvHouseAdd.setText("房屋坐落");
                tvHouseCount.setText("建筑面积(M²)");
                tvHouseHold.setText("房屋所有权人");
                // For example a stored province P and city C show as "P/C".
                tvHouseCityName.setText(provinceid+"/"+cityId);
                tvHouseAddDetail.setText(address);
                tvHouseCountDetail.setText(area);
                tvHouseHoldDetail.setText(person);
                // applytype "3" marks a property application and "5" a company one; postInfo sends
                // it unchanged.
                applytype ="3";
                tvHouseCityName.setEnabled(false);
                // Only mode 1 makes the city row clickable and loads the picker data, so
                // showPickerView is reached only after setdata has filled both option lists.
                relaHouseCityIcon.setOnClickListener(this);
                setdata();
                break;
            case 2:
                tvHouseCountDetail.setHint("请输入法人代表");
                tvHouseHoldDetail.setHint("请输入企业成立时间");
                tvHouseAddDetail.setHint("请输入企业名称");
                tvHouseCityName.setHint("请输入统一社会信用代码");
                tvHouseCityName.setEnabled(true);
                // time is read only in mode 2, so in mode 1 it keeps its empty default.
                time=getIntent().getStringExtra("time");
                textTestTitle.setText("企业信息认证");
                tvHouseTitleTip.setText("请审核您的企业证信息并提交");
                tvHouseCity.setText("统一社会信用代码");
                imageHouseCityIcon.setVisibility(View.GONE);
                tvHouseAdd.setText("企业名称");
                tvHouseCount.setText("法人代表");
                tvHouseHold.setText("成立日期");
                tvHouseCityName.setText(area);
                tvHouseAddDetail.setText(address);
                tvHouseCountDetail.setText(person);
                tvHouseHoldDetail.setText(time);
                imageHouseCityIcon.setVisibility(View.GONE);
                applytype ="5";
                break;
        }
        imageTestBack.setOnClickListener(this);
        imageTestBack.setOnClickListener(this);
        btnLimitRePost.setOnClickListener(this);
        // The watchers are added after the initial setText calls, so filling the inputs does not
        // fire them and the fields keep the intent values until the user edits.
        tvHouseAddDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                address = tvHouseAddDetail.getText().toString();
            }
        });
        tvHouseHoldDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The same input holds the owner in mode 1 and the founding date in mode 2, so the
                // target field depends on status.
                if(status==1){
                    person = tvHouseHoldDetail.getText().toString();
                }else if(status==2){
                    time = tvHouseHoldDetail.getText().toString();
                }
            }
        });
        tvHouseCityName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The city input carries the credit code only in form 2.
                if(status==2){
                    // In mode 1 this input only shows the picked "province/city" text, and copying
                    // it would overwrite the floor area held in area.
                    area = tvHouseCityName.getText().toString();
                }
            }
        });
        tvHouseCountDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // In mode 1 this input is the floor area, in mode 2 the legal representative.
                if(status==1){
                    area = tvHouseCountDetail.getText().toString();
                }else if(status==2){
                    person = tvHouseCountDetail.getText().toString();
                }

            }
        });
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
        switch (v.getId()){
            case R.id.image_test_back:
                finish();
                break;
            case R.id.rela_house_city_icon:
                showPickerView();
                break;
            case R.id.btn_limit_re_post:
                // Checks run in order and stop at the first empty field, showing one toast and
                // sending nothing.
                switch (status){
                    case 1:
                        if(TextUtils.isEmpty(address)){
                            ToastUtil.showToast("请填写房屋地址");
                            return;
                        }else if(TextUtils.isEmpty(area)){
                            ToastUtil.showToast("请填写房屋建筑面积");
                            return;
                        }else if(TextUtils.isEmpty(person)){
                            ToastUtil.showToast("请填写房屋所有权人");
                            return;
                        }
                        // In mode 1 only the property fields of the bean are set; the bean is kept
                        // across taps, so each submit overwrites the same object before it is
                        // serialised.
                        extradataBean.setCityid(cityId);
                        extradataBean.setProvinceid(provinceid);
                        extradataBean.setEstateaddress(address);
                        extradataBean.setEstatearea(area);
                        extradataBean.setEstateholder(person);
                        extradataBean.setImageurl(imageurl);
                        // extradata must be filled before postInfo, which sends it as a request
                        // parameter.
                        extradata = new CommonUtil().getObjectStr(new Gson(),extradataBean);
                        LogUtil.e("111111111",extradataBean);
                        postInfo();
                        break;
                    case 2:
                        if(TextUtils.isEmpty(address)){
                            ToastUtil.showToast("请填写企业名称");
                            return;
                        }else if(TextUtils.isEmpty(area)){
                            ToastUtil.showToast("请填写企业统一社会信用代码");
                            return;
                        }else if(TextUtils.isEmpty(person)){
                            ToastUtil.showToast("请填写法人");
                            return;
                        }else if(TextUtils.isEmpty(time)){
                            ToastUtil.showToast("请填写企业成立时间");
                            return;
                        }
                        // The shared fields map to company data here: address to the company name,
                        // area to the credit code, person to the legal representative and time to
                        // the founding date.
                        extradataBean.setCorpname(address);
                        extradataBean.setCreditcode(area);
                        extradataBean.setLegalperson(person);
                        extradataBean.setCorpregdate(time);
                        extradataBean.setImageurl(imageurl);
                        extradata = new CommonUtil().getObjectStr(new Gson(),extradataBean);
                        LogUtil.e("111111111",extradataBean);
                        postInfo();
                        break;
                }

                break;
        }
    }

    private void postInfo(){
        // The base parameters come from RequestParams; the member id from preferences defaults to
        // an empty string when none is stored.
        Map<String, String> params = RequestParams.getRequestParams(this);
        params.put("memberid", SharedPreferencesUtils.getString(this,"userInfo","memberId",""));
        params.put("applytype", applytype);
        params.put("extradata", extradata);
        LogUtil.e("1111111234",params);
        // The result comes back asynchronously through onSuccess or showMsg.
        presenter.doPost(params, "service/base/api/m.my.credit.apply.php");
    }
    @Override
    public void onSuccess(BaseModel baseModel) {
        LogUtil.e("1111111423",baseModel);
        ActivityManager.getInstance().finishSingleActivityByClass(InfoPostActivity.class);
        ActivityManager.getInstance().finishSingleActivityByClass(InfoPostListActivity.class);
        finish();
    }
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The picker returns indices into the parallel lists; for example options1 0 and
                // option2 2 give province 0 and its third city, shown as "name/city".
                String tx = options1Items.get(options1).name
                        + "/" +
                        options2Items.get(options1).get(option2);
                // Both values are saved so the next submit sends the picked province and city
                // rather than the stored defaults.
                provinceid = options1Items.get(options1).name;
                cityId = options2Items.get(options1).get(option2);
                tvHouseCityName.setText(tx);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        // setPicker takes the two parallel lists built in setdata.
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }
    private void setdata() {
        // Reads the province list from the assets file province.json and parses it with Gson into
        // CityInfo objects.
        String JsonData = new AssetsUtil().getJson(this,"province.json");//获取assets目录下的json文件数据
        Type listType = new TypeToken<List<CityInfo>>() {
        }.getType();
        Gson gson = new Gson();
        List<CityInfo> jsonBean = gson.fromJson(JsonData, listType);

        // Clearing first keeps the lists from growing if setdata runs again.
        options1Items.clear();//清除原有元素
        options2Items.clear();

        options1Items.addAll(jsonBean);
        // For each province a list of its city names is built and added at the same index, keeping
        // options2Items aligned with options1Items.
        for (int i = 0; i < options1Items.size(); i++) {
            ArrayList<String> options2list = new ArrayList<>();//省内二级数据集合
            ArrayList<ArrayList<String>> options3list = new ArrayList<>();
            for (int ii = 0; ii < options1Items.get(i).city.size(); ii++) {
                options2list.add(options1Items.get(i).city.get(ii).name);
            }
            options2Items.add(options2list);
        }
    }
    @Override
    public void showMsg(int resId, String message) {
        if(!TextUtils.isEmpty(message)){
            ToastUtil.showToast(message);
        }else {
            ToastUtil.showToast(String.valueOf(resId));
        }
    }
}
