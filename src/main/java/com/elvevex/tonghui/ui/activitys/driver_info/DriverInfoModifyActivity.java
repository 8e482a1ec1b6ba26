/*
 * Loads a driver's member profile into a form and lets the user edit and save it: name, gender,
 * birth date, ID number and validity, licence holder name and validity, housing type, address,
 * company, emergency contact, and four certificate images. initView posts a load request, and
 * onSuccess fills the form, loads the images with Glide and caches the profile in shared
 * preferences. The cache includes the update time that a later save sends back as oldupdatetime.
 * The top-right button switches between read and edit mode. In edit mode it validates the form and
 * posts an update, and a successful update reloads the profile and returns to read mode.
 */
package com.elvevex.tonghui.ui.activitys.driver_info;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.UserInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.DialogUtil;
import com.elvevex.tonghui.utils.KeybordUtils;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringFormat;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.widget.GlideRoundTransform;
import com.elvevex.tonghui.widget.wheelUtil.DateUtils;
import com.elvevex.tonghui.widget.wheelUtil.WheelWeekMain;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * onSuccess and showMsg are the AppView callbacks where this screen handles request outcomes.
 * onClick dispatches every registered click by view id.
 */
public class DriverInfoModifyActivity extends BaseActivity implements AppView {
    @BindView(R.id.image_test_back)
    ImageView imageTestBack;
    @BindView(R.id.rela_select_house_status)
    RelativeLayout relaSelectHouseStatus;
    @BindView(R.id.driver_info_name)
    EditText driverInfoName;
    @BindView(R.id.driver_info_ID_card_No)
    EditText driverInfoIDCardNo;
    @BindView(R.id.driver_info_validity_of_a_certificate)
    TextView driverInfoValidityOfACertificate;
    @BindView(R.id.rela_driver_info_validity_of_a_certificate)
    RelativeLayout relaDriverInfoValidityOfCertificate;
    @BindView(R.id.driving_licence_info_validity)
    TextView drivingLicenceInfoValidity;
    @BindView(R.id.rela_driving_licence_info_validity)
    RelativeLayout relaDrivingLicenceInfoValidity;
    @BindView(R.id.driver_address_info)
    EditText driverAddressInfo;
    @BindView(R.id.driver_licence_front_image)
    ImageView driverLicenceFrontImage;
    @BindView(R.id.driver_licence_reverse_image)
    ImageView driverLicenceReverseImage;
    @BindView(R.id.text_test_right)
    TextView textTestRight;
    @BindView(R.id.driver_info_gender)
    TextView driverInfoGender;
    @BindView(R.id.rela_driver_info_gender)
    RelativeLayout relaFriverInfoGender;
    @BindView(R.id.driver_info_date)
    TextView driverInfoDate;
    @BindView(R.id.rela_driver_info_date)
    RelativeLayout relaDriverInfoDate;
    @BindView(R.id.house_statue)
    TextView houseStatue;
    @BindView(R.id.rela_select_com_status)
    RelativeLayout relaSelectComStatus;
    @BindView(R.id.driver_info_id_front_image)
    ImageView driverInfoIdFrontImage;
    @BindView(R.id.driver_info_id_reverse_image)
    ImageView driverInfoIdReverseImage;
    @BindView(R.id.driver_rela_info_name)
    EditText driverRelaInfoName;
    @BindView(R.id.driving_licence_info_name)
    EditText drivingLicenceInfoName;
    @BindView(R.id.com_statue)
    EditText comStatue;
    @BindView(R.id.edit_info_rela_phone)
    EditText editInfoRelaPhone;

    /**
     * False means read mode. setEdit reads this flag to enable or disable the inputs and to
     * relabel the top-right button.
     */
    private boolean isEdit = false;
    private AppPresenter presenter;
    private String strImage = "";



    /**
     * Rebuilt by setImage on each image tap and read at once by onClick for the viewer's url
     * extra.
     */
    private StringBuilder builder;

    /**
     * These request fields hold values either loaded from the server in onSuccess or read from the
     * form on save. postUpDate sends them exactly as they stand.
     */
    private String membername = "";
    private String idno = "";
    private String sex = "";
    private String birthday = "";
    private String idvalidto = "";
    /**
     * No input on this screen sets this value. It keeps what onSuccess loaded and is posted back
     * unchanged.
     */
    private String driverlicenseno = "";
    private String licensevalidto = "";
    private String homeaddress = "";

    private UserInfo userInfo;
    // 1 = loading member info, 2 = saving member info
    private int tag = -1;
    /**
     * The housing code as the server sends it. onSuccess shows "1" as the rent string and "2" as
     * 自有.
     */
    private String estatetype = "";

    /**
     * The index of the last wheel pick, 0 or 1 in the order setData builds the labels. It stays -1
     * until a pick is confirmed.
     */
    private int selectStr = -1;
    // The wheel that set selectStr: 1 is the gender wheel, 2 the housing wheel.
    private int selectWheel = -1;

    /**
     * The key passed to DialogUtil: "gender" for wheel 1, "homeAddress" otherwise.
     */
    private String tip = "";
    private WheelWeekMain wheelWeekMainDate;
    /**
     * Full image URLs, each Constant.URL_IMAGE plus the server path. onSuccess sets them, and
     * setImage joins them in the order declared here.
     */
    private String imageIdFront = "";
    private String imageIdBack = "";
    private String imageLinFront = "";
    private String imageLinBack = "";
    /**
     * Raw date strings from the server. onSuccess uses their length to decide between formatted
     * text and a hint.
     */
    private String bithday = "";
    private String cardLin = "";
    private String lineLin = "";
    private String corpname = "";
    private String emergencyperson = "";
    private String emergencyphone = "";

    @Override
    protected int getLayoutId() {
        // Registers the activity with ActivityManager before the layout id is returned. onDestroy
        // calls killActivity for the same instance.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_driver_info_modify;
    }

    @Override
    protected void initView() {
        // The presenter must exist before getData, which posts through it.
        presenter = new AppPresenter(this,this);
        // The load starts before setEdit runs. Because isEdit is still false, every input stays
        // locked until the user taps edit.
        getData();
        setEdit();
        // Every click is routed to onClick. The EditTexts have no case there and fall through to
        // default.
        textTestRight.setOnClickListener(this);
        imageTestBack.setOnClickListener(this);
        relaSelectHouseStatus.setOnClickListener(this);
        driverLicenceFrontImage.setOnClickListener(this);
        driverLicenceReverseImage.setOnClickListener(this);
        driverInfoIdFrontImage.setOnClickListener(this);
        driverInfoIdReverseImage.setOnClickListener(this);
        relaDriverInfoDate.setOnClickListener(this);
        driverInfoName.setOnClickListener(this);
        relaFriverInfoGender.setOnClickListener(this);
        driverInfoIDCardNo.setOnClickListener(this);
        relaDrivingLicenceInfoValidity.setOnClickListener(this);
        driverAddressInfo.setOnClickListener(this);
        relaDriverInfoValidityOfCertificate.setOnClickListener(this);
        driverRelaInfoName.setOnClickListener(this);
        drivingLicenceInfoValidity.setOnClickListener(this);
        comStatue.setOnClickListener(this);
        editInfoRelaPhone.setOnClickListener(this);
    }

    private void getData() {
        // tag is set to 1 before the post so that onSuccess parses the reply as the member record.
        // The member id comes from the "userInfo" preferences under "memberId", with "" when
        // absent.
        Map<String, String> map = RequestParams.getRequestParams(this);
        tag = 1;
        map.put("memberid", SharedPreferencesUtils.getString(this, "userInfo","memberId",""));
        presenter.doPost(map,"service/base/api/m.member.get.php");
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void initListening() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_test_back:
                KeybordUtils.closeKeybord(driverAddressInfo,this);
                finish();
                break;
            case R.id.rela_driver_info_date:
                // Each picker case closes the soft keyboard through driverAddressInfo before
                // opening its dialog. The numbers passed pick the target: 1 birth date, 2 ID
                // validity, 3 licence validity, and for wheels 1 gender, 2 housing.
                KeybordUtils.closeKeybord(driverAddressInfo,this);
                initTimePicker(1);
                break;
            case R.id.rela_driver_info_validity_of_a_certificate:
                KeybordUtils.closeKeybord(driverAddressInfo,this);
                initTimePicker(2);
                break;
            case R.id.rela_driving_licence_info_validity:
                KeybordUtils.closeKeybord(driverAddressInfo,this);
                initTimePicker(3);
                break;
            case R.id.rela_select_house_status:
                KeybordUtils.closeKeybord(driverAddressInfo,this);
                showDialogTime(2);
                break;
            case R.id.rela_driver_info_gender:
                KeybordUtils.closeKeybord(driverAddressInfo,this);
                showDialogTime(1);
                break;
            case R.id.text_test_right:
                // Leaving edit mode validates the fields and posts them. isEdit turns off only when
                // the save succeeds (onSuccess), so a failed check leaves the form in edit mode.
                // Entering edit mode only enables the fields.
                if (isEdit) {
                    // Spaces are removed before the empty check, so a name made only of spaces
                    // counts as empty.
                    membername = driverInfoName.getText().toString().replace(" ", "");
                    if (TextUtils.isEmpty(membername)) {
                        ToastUtil.showToast("姓名不能为空!");
                        return;
                    }
                    // Removing 年, 月, 日 and spaces leaves the compact form the request sends. For
                    // example, a text of "1990年 01月 02日" becomes "19900102". A field showing only
                    // the "暂无" hint has empty text and blocks the save.
                    birthday = driverInfoDate.getText().toString().replace("年", "").replace("月", "").replace("日", "").replace(" ", "");
                    if (TextUtils.isEmpty(birthday)) {
                        ToastUtil.showToast("出生年月不可为空!");
                        return;
                    }
                    idno = driverInfoIDCardNo.getText().toString().replace(" ", "");
                    if (TextUtils.isEmpty(idno)) {
                        ToastUtil.showToast("身份证号码不可为空!");
                        return;
                    }
                    idvalidto = driverInfoValidityOfACertificate.getText().toString().replace("年", "").replace("月", "").replace("日", "").replace(" ", "");
                    if (TextUtils.isEmpty(idvalidto)) {
                        ToastUtil.showToast("证件有效期不可为空!");
                        return;
                    }
                    // The licence holder name must equal the ID name exactly. The comparison uses
                    // membername after its spaces were removed.
                    if (!TextUtils.equals(membername, drivingLicenceInfoName.getText())) {
                        ToastUtil.showToast("请驾驶证信息与身份证信息保持一致!");
                        return;
                    }
                    licensevalidto = drivingLicenceInfoValidity.getText().toString().replace("年", "").replace("月", "").replace("日", "").replace(" ", "");
                    if (TextUtils.isEmpty(licensevalidto)){
                        ToastUtil.showToast("证件有效期不可为空!");
                        return;
                    }
                    // Wheel index 0 becomes sex "1" (男) or estatetype "2" (自有), index 1 sex "2" (女)
                    // or estatetype "1" (租赁), for the field of the wheel that set it. While
                    // selectStr is still -1, neither sex nor estatetype is touched.
                    if (selectStr == 0) {
                        if (selectWheel != 1){
                            estatetype = "2";
                        }else {
                            sex = "1";
                        }
                    } else if (selectStr == 1) {
                        if (selectWheel != 1){
                            estatetype = "1";
                        }else {
                            sex = "2";
                        }
                    }

                    // Address, company, contact and phone keep their spaces, and only empty text
                    // is rejected. A field left on its "暂无" hint is empty, so it also stops the
                    // save.
                    homeaddress = driverAddressInfo.getText().toString();
                    if (TextUtils.isEmpty(homeaddress)){
                        ToastUtil.showToast("房屋地址不可为空！");
                        return;
                    }
                    corpname = comStatue.getText().toString();
                    if (TextUtils.isEmpty(corpname)){
                        ToastUtil.showToast("公司不可为空！");
                        return;
                    }
                    emergencyperson = driverRelaInfoName.getText().toString();
                    if (TextUtils.isEmpty(emergencyperson)){
                        ToastUtil.showToast("联系人不可为空！");
                        return;
                    }
                    emergencyphone = editInfoRelaPhone.getText().toString();
                    if (TextUtils.isEmpty(emergencyphone)){
                        ToastUtil.showToast("联系方式不可为空！");
                        return;
                    }
                    // Every check has passed. postUpDate sends the values just read, and onSuccess
                    // case 2 then leaves edit mode.
                    postUpDate();
                } else {
                    // The first tap only unlocks the inputs; nothing is read or sent.
                    isEdit = true;
                    setEdit();
                }
                break;
            case R.id.driver_licence_front_image: {
                // setImage rebuilds builder from the four URLs on each tap. position is the index
                // of the tapped image in that list: 0 ID front, 1 ID back, 2 licence front, 3
                // licence back.
                setImage();
                ActivityUtil.getInstance().onNext(this, ShowBigImageActivity.class, "url", builder.toString(), "position", 2);
                break;
            }
            case R.id.driver_licence_reverse_image: {
                setImage();
                ActivityUtil.getInstance().onNext(this, ShowBigImageActivity.class, "url", builder.toString(), "position", 3);
                break;
            }
            case R.id.driver_info_id_front_image: {
                setImage();
                ActivityUtil.getInstance().onNext(this, ShowBigImageActivity.class, "url", builder.toString(), "position", 0);
                break;
            }
            case R.id.driver_info_id_reverse_image: {
                setImage();
                ActivityUtil.getInstance().onNext(this, ShowBigImageActivity.class, "url", builder.toString(), "position", 1);
                break;
            }

            default:
                break;
        }
    }

    /**
     * The listener captures i, so the confirmed date is written into the text view of the row that
     * opened the picker. The saved value is read back from that text in onClick.
     */
    private void initTimePicker(int i) {
        Date currentTime = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy ");
        double currentYear = StringUtil.toDouble(formatter.format(currentTime));
        formatter = new SimpleDateFormat("MM ");
        double currentMonth = StringUtil.toDouble(formatter.format(currentTime));
        formatter = new SimpleDateFormat("dd ");
        double currentDay = StringUtil.toDouble(formatter.format(currentTime));
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        // Calendar months count from 0. So the range starts on 1 January 1900, and the month taken
        // from the "MM" pattern is reduced by one for the end date.
        startDate.set(1900,0,1);
        Calendar endDate = Calendar.getInstance();
        // The range ends in 2060 on today's month and day, so both past and far-future dates, such
        // as validity ends, can be picked.
        endDate.set(2060, (int) (currentMonth - 1), (int) currentDay);

        TimePickerBuilder pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                switch (i){
                    case 1:
                        driverInfoDate.setText(DateUtils.getTime(date));
                        break;
                    case 2:
                        driverInfoValidityOfACertificate.setText(DateUtils.getTime(date));
                        break;
                    case 3:
                        drivingLicenceInfoValidity.setText(DateUtils.getTime(date));
                        break;
                }
            }
        });
        // Only the year, month and day columns are shown; the hour, minute and second columns are
        // hidden.
        pvTime.setType(new boolean[]{true,true,true, false, false, false});
        pvTime.setLabel("年", "月", "日", "", "", "");
        pvTime.isCenterLabel(false);
        pvTime.setDividerColor(getResources().getColor(R.color.gold_ccba));
        pvTime.setTextColorCenter(getResources().getColor(R.color.gold_ccba));
        pvTime.setTextColorOut(getResources().getColor(R.color.gray_393d3f));
        pvTime.setContentTextSize(21);
        pvTime.setTitleColor(getResources().getColor(R.color.gray_393d3f));
        // selectedDate is the current moment, so the picker always opens on today whatever the
        // field already shows.
        pvTime.setDate(selectedDate);
        pvTime.setLineSpacingMultiplier(1.6f);
        pvTime.setTextXOffset(-10, 0, 10, 0, 0, 0);
        pvTime.setRangDate(startDate, endDate);
        pvTime.setDecorView(null);
        pvTime.setCancelColor(getResources().getColor(R.color.gray_393d3f));
        pvTime.setSubmitColor(getResources().getColor(R.color.gold_ccba));
        pvTime.build().show();
    }

    /**
     * Disabled row layouts deliver no clicks. In read mode the gender, date, housing and validity
     * rows therefore open no picker, and the EditTexts take no input.
     */
    private void setEdit() {
        if (isEdit) {
            textTestRight.setText(R.string.save);
            driverInfoName.setEnabled(true);
            relaFriverInfoGender.setEnabled(true);
            relaDriverInfoDate.setEnabled(true);
            relaSelectHouseStatus.setEnabled(true);
            driverInfoDate.setEnabled(true);
            driverInfoIDCardNo.setEnabled(true);
            relaDriverInfoValidityOfCertificate.setEnabled(true);
            driverAddressInfo.setEnabled(true);
            drivingLicenceInfoName.setEnabled(true);
            textTestRight.setTextColor(getResources().getColor(R.color.gold_ccba));
            driverRelaInfoName.setEnabled(true);
            relaDrivingLicenceInfoValidity.setEnabled(true);
            comStatue.setEnabled(true);
            editInfoRelaPhone.setEnabled(true);
        } else {
            textTestRight.setText(R.string.edit);
            textTestRight.setTextColor(getResources().getColor(R.color.gray_393d3f));
            driverInfoName.setEnabled(false);
            driverInfoGender.setEnabled(false);
            driverInfoDate.setEnabled(false);
            driverInfoIDCardNo.setEnabled(false);
            relaDrivingLicenceInfoValidity.setEnabled(false);
            relaFriverInfoGender.setEnabled(false);
            relaDriverInfoDate.setEnabled(false);
            relaSelectHouseStatus.setEnabled(false);
            driverAddressInfo.setEnabled(false);
            drivingLicenceInfoName.setEnabled(false);
            driverRelaInfoName.setEnabled(false);
            relaDriverInfoValidityOfCertificate.setEnabled(false);
            comStatue.setEnabled(false);
            editInfoRelaPhone.setEnabled(false);
        }
    }

    // Joins the four certificate image URLs with ';' for the big image viewer
    private void setImage() {
        // The separator is written before slots 1 to 3 even when a URL is empty, so each image
        // keeps its index. For example, URLs a, b, c, d give "a;b;c;d".
        strImage = "";
        builder = new StringBuilder("");
        for (int i = 0; i < 4; i++) {
            switch (i) {
                case 0:
                    builder.append(imageIdFront);
                    break;
                case 1:
                    builder.append(";" + imageIdBack);
                    break;
                case 2:
                    builder.append(";" + imageLinFront);
                    break;
                case 3:
                    builder.append(";" + imageLinBack);
                    break;
            }
        }
    }

    private void postUpDate() {
        // tag is set to 2 before the post so that onSuccess treats the reply as a save result.
        tag = 2;
        Map<String, String> map = RequestParams.getRequestParams(this);
        // The update time cached by the last successful load is sent back. Without a cached value,
        // an empty string is sent.
        map.put("oldupdatetime", SharedPreferencesUtils.getString(this, "userInfo","userupdatetime",""));
        map.put("homeaddress", homeaddress);
        map.put("estatetype", estatetype);
        map.put("membername", membername);
        map.put("idno", idno);
        map.put("sex", sex);
        map.put("birthday", birthday);
        map.put("idvalidto", idvalidto);
        map.put("driverlicenseno", driverlicenseno);
        map.put("licensevalidto", licensevalidto);
        map.put("corpname", corpname);
        map.put("emergencyperson", emergencyperson);
        map.put("emergencyphone", emergencyphone);

        // memberid and updateuserid both carry the same stored member id.
        map.put("memberid", SharedPreferencesUtils.getString(getApplicationContext(), "userInfo", "memberId", ""));
        map.put("updateuserid", SharedPreferencesUtils.getString(getApplicationContext(), "userInfo", "memberId", ""));
        LogUtil.e("111111132",map);
        presenter.doPost(map,"service/base/api/m.member.update.php");
    }

    private void showDialogTime(int i) {
        // Wheel 1 is gender; any other value opens the housing wheel. setData(i) supplies the
        // matching two labels.
        if (i == 1) {
            tip = "gender";
        } else {
            tip = "homeAddress";
        }

        DialogUtil dialogUtil = new DialogUtil(this, tip, true, setData(i), false, -1, -1, -1, -1, false, 0.34);
        dialogUtil.show();
        dialogUtil.setOnItemClickListener(new DialogUtil.OnItemClickListener() {
            @Override
            public void onItemClick(View view, boolean isClose, WheelWeekMain mainWheel) {
                // isClose true closes the dialog and changes nothing. Otherwise the wheel's
                // current index and the wheel number are recorded for onClick to map to a code,
                // and the picked label is shown in the matching row.
                wheelWeekMainDate = mainWheel;
                if (isClose) {
                    dialogUtil.close();
                } else {
                    selectStr = wheelWeekMainDate.getCurrentItem();
                    // Only the last confirmed wheel is remembered. Picking gender and then housing
                    // leaves selectWheel at 2, and onClick then updates only estatetype.
                    selectWheel = i;
                    if (i == 1) {
                        driverInfoGender.setText(wheelWeekMainDate.getTimeQ());
                    } else {
                        houseStatue.setText(wheelWeekMainDate.getTimeQ().toString());
                    }
                    dialogUtil.close();
                }
            }
        });
    }

    /**
     * Always returns two labels. Their order matters because onClick maps the index, not the label
     * text, to the request codes.
     */
    private List<String> setData(int i) {
        List<String> list = new ArrayList<>();
        list.clear();
        for (int j = 0; j <= 1; j++) {
            if (i == 1) {
                if (j == 0) {
                    list.add("男");
                } else {
                    list.add("女");
                }
            } else {
                if (j == 0) {
                    list.add("自有");
                } else {
                    list.add("租赁");
                }
            }

        }
        return list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().killActivity(this);
    }

    @Override
    public void onSuccess(BaseModel model) {
        // The handling depends on tag, which is set by the latest getData or postUpDate call. Each
        // request overwrites it, so a reply is read as the most recently started request.
        LogUtil.e("11111",model);
        CommonUtil commonUtil = new CommonUtil();
        Gson gson = new Gson();
        switch (tag){
            case 1:
                // The string from commonUtil.getObjectStr is parsed into UserInfo, and every field
                // below is read through getData().
                userInfo = gson.fromJson(commonUtil.getObjectStr(gson,model),UserInfo.class);
                driverInfoName.setText(userInfo.getData().getMembername());
                drivingLicenceInfoName.setText(userInfo.getData().getMembername());
                // Codes "1" and "2" are shown as 男 and 女, and any other code leaves the gender
                // text as it was. sex keeps the raw code either way, so a save without a gender
                // pick sends it back unchanged.
                if (TextUtils.equals(userInfo.getData().getSex(),"1")){
                    driverInfoGender.setText("男");
                }else if (TextUtils.equals(userInfo.getData().getSex(),"2")){
                    driverInfoGender.setText("女");
                }
                sex = userInfo.getData().getSex();
                corpname = userInfo.getData().getCorpname();
                // An empty company shows "暂无" as the field's hint, so the field and corpname both
                // stay empty. The contact and phone below do the same.
                if (TextUtils.isEmpty(corpname)){
                    comStatue.setHint("暂无");
                }else{
                    comStatue.setText(corpname);
                }

                estatetype = userInfo.getData().getEstatetype();
                // The code is compared as a number, so "1" and "1.0" both count as rent. The text
                // chosen here is then replaced below by getEstatetypenm.
                if (StringUtil.toDouble(estatetype) == 1){
                    houseStatue.setText(R.string.rent);
                }else if (StringUtil.toDouble(estatetype) == 2){
                    houseStatue.setText("自有");
                }
                driverInfoIDCardNo.setText(userInfo.getData().getIdno());
                driverlicenseno = userInfo.getData().getDriverlicenseno();
                bithday = userInfo.getData().getBirthday();
                // Only values longer than 7 characters, such as "19900102", go through
                // StringFormat. Shorter values show "暂无" as a hint, so the empty checks in onClick
                // stop a save until a date is picked.
                if (bithday.length()>7) {
                    // StringFormat turns the compact server date into the displayed text. onClick
                    // strips 年, 月, 日 and spaces from that text again on save.
                    driverInfoDate.setText(StringFormat.getStingFormat(bithday));
                }else{
                    driverInfoDate.setHint("暂无");
                }
                cardLin = userInfo.getData().getIdvalidto();
                if (cardLin.length()>7){
                    driverInfoValidityOfACertificate.setText(StringFormat.getStingFormat(cardLin));
                }else{
                    driverInfoValidityOfACertificate.setHint("暂无");
                }

                lineLin = userInfo.getData().getLicensevalidto();
                if (lineLin.length()>7){
                    drivingLicenceInfoValidity.setText(StringFormat.getStingFormat(lineLin));
                }else{
                    drivingLicenceInfoValidity.setHint("暂无");
                }
                emergencyperson = userInfo.getData().getEmergencyperson();
                if (TextUtils.isEmpty(emergencyperson)){
                    driverRelaInfoName.setHint("暂无");
                }else{ driverRelaInfoName.setText(emergencyperson);
                }
                emergencyphone = userInfo.getData().getEmergencyphone();
                if (TextUtils.isEmpty(emergencyphone)){
                    editInfoRelaPhone.setHint("暂无");
                } else{
                    editInfoRelaPhone.setText(emergencyphone);
                }
                driverAddressInfo.setText(userInfo.getData().getHomeaddress());
                houseStatue.setText(userInfo.getData().getEstatetypenm());
                // Each URL is Constant.URL_IMAGE plus the server path, and the same strings feed
                // Glide here and setImage for the viewer.
                imageIdFront = Constant.URL_IMAGE+userInfo.getData().getIdfront();
                imageIdBack = Constant.URL_IMAGE +userInfo.getData().getIdback();
                imageLinFront = Constant.URL_IMAGE +userInfo.getData().getDriverlicense1();
                imageLinBack = Constant.URL_IMAGE +userInfo.getData().getDriverlicense2();

                // Each image is center-cropped, then rounded by GlideRoundTransform.
                // DiskCacheStrategy.ALL caches both the source and the transformed result on disk,
                // and the image cross-fades in.
                Glide.with(this).load(imageIdFront).transform(new CenterCrop(), new GlideRoundTransform()).
                        diskCacheStrategy(DiskCacheStrategy.ALL).
                        transition(DrawableTransitionOptions.withCrossFade()).into(driverInfoIdFrontImage);

                Glide.with(this).load(imageIdBack).transform(new CenterCrop(), new GlideRoundTransform()).
                        diskCacheStrategy(DiskCacheStrategy.ALL).
                        transition(DrawableTransitionOptions.withCrossFade()).into(driverInfoIdReverseImage);

                Glide.with(this).load(imageLinFront).transform(new CenterCrop(), new GlideRoundTransform()).
                        diskCacheStrategy(DiskCacheStrategy.ALL).
                        transition(DrawableTransitionOptions.withCrossFade()).into(driverLicenceFrontImage);

                Glide.with(this).load(imageLinBack).transform(new CenterCrop(), new GlideRoundTransform()).
                        diskCacheStrategy(DiskCacheStrategy.ALL).
                        transition(DrawableTransitionOptions.withCrossFade()).into(driverLicenceReverseImage);

                // Caches the raw JSON and each field under "userInfo". userupdatetime is the value
                // postUpDate later sends as oldupdatetime.
                SharedPreferencesUtils.saveString(this, "userInfo", "serAllInfo", commonUtil.getObjectStr(gson,model));
                SharedPreferencesUtils.saveString(this, "userInfo", "userPhoto", userInfo.getData().getPhoto());
                SharedPreferencesUtils.saveString(this, "userInfo", "userphone", userInfo.getData().getPhone());
                SharedPreferencesUtils.saveString(this, "userInfo", "userVipno", userInfo.getData().getVipno());
                SharedPreferencesUtils.saveString(this, "userInfo", "useridno", userInfo.getData().getIdno());
                SharedPreferencesUtils.saveString(this, "userInfo", "useridfront", userInfo.getData().getIdfront());
                SharedPreferencesUtils.saveString(this, "userInfo", "useridback", userInfo.getData().getIdback());
                SharedPreferencesUtils.saveString(this, "userInfo", "useridvalidto", userInfo.getData().getIdvalidto());
                SharedPreferencesUtils.saveString(this, "userInfo", "userdriverlicenseno", userInfo.getData().getDriverlicenseno());
                SharedPreferencesUtils.saveString(this, "userInfo", "userdriverlicense1", userInfo.getData().getDriverlicense1());
                SharedPreferencesUtils.saveString(this, "userInfo", "userdriverlicense2", userInfo.getData().getDriverlicense2());
                SharedPreferencesUtils.saveString(this, "userInfo", "userlicensevalidto", userInfo.getData().getLicensevalidto());
                SharedPreferencesUtils.saveString(this, "userInfo", "userhomeaddress", userInfo.getData().getHomeaddress());
                SharedPreferencesUtils.saveString(this, "userInfo", "userestatetype", userInfo.getData().getEstatetype());
                // idstatus is the only field cached as an int.
                SharedPreferencesUtils.saveInt(this, "userInfo", "useridstatus", userInfo.getData().getIdstatus());
                SharedPreferencesUtils.saveString(this, "userInfo", "userupdatetime", userInfo.getData().getUpdatetime());
                break;
            case 2:
                // After a save, getData resets tag to 1, so the next reply refreshes the form with
                // the stored values. setEdit then locks the inputs again.
                isEdit = false;
                getData();
                setEdit();
                break;
        }
    }

    @Override
    public void showMsg(int errorCode, String msg) {
        // errorCode 5 with a message opens LoginVerActivity instead of showing a toast. An empty
        // message shows the code itself, even when the code is 5.
        if (!TextUtils.isEmpty(msg)) {

            if (errorCode == 5) {
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
            } else {
                ToastUtil.showToast(msg);
            }

        } else {
            ToastUtil.showToast(String.valueOf(errorCode));
        }
    }
}
