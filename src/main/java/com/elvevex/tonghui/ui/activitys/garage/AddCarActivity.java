/*
 * Lets the user pick a car model and enter a plate number, then saves it to the server as a new
 * garage car or as a change to an existing one. The intent extra "type" sets the mode, and in mode
 * 2 the screen first fetches the stored car by carseqid and fills the fields. Picking a model
 * opens SelectBrandActivity after clearing the "garage" preferences, and onResume reads back the
 * JSON list and selected index stored there, copies that entry into the id and name fields, and
 * turns mode 1 into 3. One presenter serves both requests, and postMode records which one was sent
 * last so onSuccess can tell a fetch reply from a save reply.
 */
package com.elvevex.tonghui.ui.activitys.garage;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.CarTypeList;
import com.elvevex.tonghui.model.entity.GarageCarInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.financeBuy.SelectBrandActivity;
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
 * 添加/修改车型页面
 */
public class AddCarActivity extends BaseActivity implements AppView {
    @BindView(R.id.image_test_back)
    ImageView imageTestBack;
    @BindView(R.id.text_test_title)
    TextView textTestTitle;
    @BindView(R.id.line_add_car_info)
    LinearLayout lineAddCarInfo;
    @BindView(R.id.tv_add_car_name)
    TextView tvAddCarName;
    @BindView(R.id.tv_add_car_detail)
    TextView tvAddCarDetail;
    @BindView(R.id.line_modify_car_info)
    LinearLayout lineModifyCarInfo;
    @BindView(R.id.im_add_car_photo)
    ImageView imAddCarPhoto;
    @BindView(R.id.edit_add_car_pl)
    EditText editAddCarPl;
    @BindView(R.id.btn_add_car)
    Button btnAddCar;

    //1.添加 2.编辑/修改 3.已选车型后的添加
    private int type =1 ;
    //接口请求方式(用于在接口回调的时候判断不同的请求) 1.请求车辆信息  2.添加/修改车型
    private int postMode =1;
    //是否重置页面数据
    private boolean isReset =false;
    /**
     * Raw JSON of the car-type list read from preferences in onResume; setData parses it with Gson
     * into CarTypeList.
     */
    private String strResult ="";
    /**
     * Index of the picked entry in that list; -1 means nothing was picked, and onResume then keeps
     * the current selection.
     */
    private int postion = -1;
    private String seriesnm ="";//:"AMG GT",车系名称
    private String typenm ="";//":"2015款 AMG GT 4.0T 标准版",
    private String brandnm ="";//":"梅赛德斯-AMG",车系厂商名称
    private String imageurl="";//":200_150/201503/gayflv10690.jpg", 车系图片url
    /**
     * Cleared and refilled on every setData call, so postion always indexes the latest JSON.
     */
    private List<CarTypeList.CarType> carTypeList = new ArrayList<>();
    private String memberid = "";//String 是 int 用户id【由登录接口返回】
    private String brandid = "";//int 是 int 品牌编号
    private String typeid = "";//int 是 int 车型编号
    private String seriesid = "";//int 是 int 车系编号
    private String plateno = "";//String 是 int 车牌号，例如:"京A00001"
    /**
     * Server id of the car being edited; it is set from the intent only in mode 2 and sent with
     * both the fetch and the update.
     */
    private String carseqid="";

    /**
     * Last fetched car in mode 2; its values are copied into the string fields, and post sends
     * those fields rather than this object.
     */
    private GarageCarInfo.DataBean data;

    private Gson gson;
    private AppPresenter<AddCarActivity> presenter;

    /**
     * Registers the screen with ActivityManager while supplying the layout; onDestroy removes it
     * again.
     */
    @Override
    protected int getLayoutId() {
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_add_car;
    }

    /**
     * Reads the mode and shows the matching header row; in edit mode it also requests the stored
     * car at once, which needs the presenter created just above.
     */
    @Override
    protected void initView() {
        gson = new Gson();

        type = getIntent().getIntExtra("type",1);//1.添加 2.编辑/修改


        presenter = new AppPresenter<>(this, this);
        setView();
        if(type==2){
            carseqid = getIntent().getStringExtra("carseqid");
            getData();
        }

        imageTestBack.setOnClickListener(this);
        lineAddCarInfo.setOnClickListener(this);
        lineModifyCarInfo.setOnClickListener(this);
        btnAddCar.setOnClickListener(this);


    }
    /**
     * Sets postMode to 1 before posting so that onSuccess parses the reply as GarageCarInfo; the
     * member id is read fresh from the "userInfo" preferences and defaults to empty.
     */
    private void getData() {
        postMode = 1;
        Map<String, String> map = RequestParams.getRequestParams(this);
        memberid = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        map.put("memberid", memberid);
        map.put("carseqid",carseqid);
        presenter.doPost(map, "service/base/api/m.mycar.get.php");
    }

    /**
     * Mode 1 shows the empty add row, while modes 2 and 3 show the filled row with name, detail
     * and photo under the modify title; any other value leaves the rows as they are.
     */
    private void setView() {
        switch (type){
            case 1:
                textTestTitle.setText(R.string.garage_add_car);
                lineAddCarInfo.setVisibility(View.VISIBLE);
                lineModifyCarInfo.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
                textTestTitle.setText(R.string.garage_modify_car);
                lineAddCarInfo.setVisibility(View.GONE);
                lineModifyCarInfo.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Acts only after this screen has opened the picker, because onClick sets isReset. Example in
     * mode 1: the picker stores index 4, so setData copies entry 4, type becomes 3 and setView
     * shows the filled row. If the stored index is still -1, the fields stay unchanged and a mode
     * of 3 goes back to 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(isReset){
            isReset =false;
            // The current values serve as defaults, so a missing key leaves them unchanged.
            strResult = SharedPreferencesUtils.getString(AddCarActivity.this,"garage","carInfo",strResult);
            postion =SharedPreferencesUtils.getInt(AddCarActivity.this,"garage","postion",postion);
            if(postion != -1){
                setData();
                if(type==1){
                    type=3;
                }
                setView();
            }else {
                if(type==3){
                    type=1;
                }
            }
        }
    }

    /**
     * Parses the stored JSON and copies entry postion into the fields that post sends and
     * setDaView shows; strResult must be valid JSON whose list has more than postion entries.
     */
    private void setData() {
        CarTypeList model = gson.fromJson(strResult,CarTypeList.class);
        carTypeList.clear();
        carTypeList.addAll(model.getData().getCarTypeList());
        // The type id is passed through String.valueOf because the request map holds only strings.
        typeid = String.valueOf(carTypeList.get(postion).getTypeId());
        typenm = carTypeList.get(postion).getTypeName();//车型名称
        seriesid = carTypeList.get(postion).getSeriesid();//车系ID
        seriesnm = carTypeList.get(postion).getSeriesnm();//车系名称
        brandid = carTypeList.get(postion).getBrandid();//品牌id
        brandnm = carTypeList.get(postion).getBrandnm();//车系厂商名称
        imageurl = carTypeList.get(postion).getImageurl();//车系图片url
        setDaView();
    }

    @Override
    protected void initListening() {

    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().killActivity(this);
        super.onDestroy();

    }

    /**
     * Save runs only if brand, series and type ids are all non-empty, which needs a pick or a
     * completed edit fetch, and only if the plate is non-empty with at least 7 characters; a
     * 6-character plate, for example, gets the "correct plate" toast and no request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.image_test_back:
                finish();
                break;
            case R.id.btn_add_car:
                if(TextUtils.isEmpty(brandid)||TextUtils.isEmpty(seriesid)||TextUtils.isEmpty(typeid)){
                    ToastUtil.showToast("请选择您的车型,车系!");
                    return;
                }
                plateno =editAddCarPl.getText().toString();
                if(TextUtils.isEmpty(plateno)){
                    ToastUtil.showToast("请输入您的车牌号!");
                    return;
                }
                if(plateno.length()<7){
                    ToastUtil.showToast("请输入正确的车牌号!");
                    return;
                }
                post();
                break;
            // Both rows start the same picker flow: the stored result is cleared and the index
            // reset to -1 first, so onResume cannot apply an old pick, and then
            // SelectBrandActivity opens with mode 2.
            case R.id.line_add_car_info:
                isReset = true;
                postion = -1;
                SharedPreferencesUtils.saveString(AddCarActivity.this,"garage","carInfo","");
                SharedPreferencesUtils.saveInt(AddCarActivity.this,"garage","postion",-1);
                ActivityUtil.getInstance().onNext(AddCarActivity.this,SelectBrandActivity.class, "mode",2);
                break;
            case R.id.line_modify_car_info:
                isReset = true;
                postion = -1;
                SharedPreferencesUtils.saveString(AddCarActivity.this,"garage","carInfo","");
                SharedPreferencesUtils.saveInt(AddCarActivity.this,"garage","postion",-1);
                ActivityUtil.getInstance().onNext(AddCarActivity.this,SelectBrandActivity.class, "mode",2);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the current fields and picks the endpoint by mode: modes 1 and 3 add a new car, and
     * mode 2 updates the car named by carseqid. Setting postMode to 2 makes onSuccess close the
     * screen when the server accepts.
     */
    private void post() {
        postMode =2;
        Map<String, String> map = RequestParams.getRequestParams(this);
        memberid = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        //添加车型/车系
        map.put("memberid", memberid);       //String 是 int 用户id【由登录接口返回】
        map.put("brandid", brandid);         //int 是 int 品牌编号
        map.put("typeid", typeid);           //int 是 int 车型编号
        map.put("seriesid", seriesid);       //int 是 int 车系编号
        map.put("plateno", plateno);         //String 是 int 车牌号，例如:"京A00001"
        switch (type){
            case 1:
                presenter.doPost(map, "service/base/api/m.mycar.add.php");
                break;
            case 2:
                map.put("carseqid", carseqid);//修改车型/车系
                presenter.doPost(map, "service/base/api/m.mycar.update.php");
                break;
            case 3:
                presenter.doPost(map, "service/base/api/m.mycar.add.php");
                break;
            default:
                break;
        }
        LogUtil.e("111111",(Object)map);
    }


    @Override
    public void onSuccess(BaseModel model) {
        LogUtil.e("111111",(Object)model);
        switch (postMode){
            case 1:
                //请求车辆信息
                GarageCarInfo garageCarInfo = gson.fromJson(new CommonUtil().getObjectStr(gson, model), GarageCarInfo.class);
                data = garageCarInfo.getData();
                //设置数据
                brandnm = data.getBrandnm();//车系厂商名称,品牌名称
                seriesnm = data.getSeriesnm();//车系名称
                typenm = data.getTypenm();//车型名称
                brandid = data.getBrandid();//品牌id
                seriesid = data.getSeriesid();//车系id
                typeid = data.getTypeid();//车型id
                imageurl = data.getImageurl();

                plateno = data.getPlateno();
                editAddCarPl.setText(plateno);
                if(!TextUtils.isEmpty(plateno)){
                    // Puts the cursor after the last character so that typing adds to the fetched
                    // plate.
                    editAddCarPl.setSelection(plateno.length());
                }
                setDaView();
                break;
            case 2:
                //添加/修改车型/车系
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Shows "brand·series" and the type name. The photo is loaded from Constant.URL_IMAGE plus the
     * relative imageurl, and the placeholder is shown on a load error or when there is no url.
     */
    private void setDaView() {
        tvAddCarName.setText(brandnm+"·"+seriesnm);//:"梅赛德斯-AMG·AMG GT",车系厂商名称 ·车系名称
        tvAddCarDetail.setText(typenm);//":"2015款 AMG GT 4.0T 标准版",
        if(!TextUtils.isEmpty(imageurl)){
            Glide.with(this).load(Constant.URL_IMAGE+imageurl).error(R.drawable.imageholder).into(imAddCarPhoto);
        }else{
            Glide.with(this).load(R.drawable.imageholder).dontAnimate().into(imAddCarPhoto);
        }
    }

    /**
     * Shows the server message, or the numeric flag when the message is empty.
     */
    @Override
    public void showMsg(int flag, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast( msg);
        } else {
            ToastUtil.showToast( String.valueOf(flag));
        }
    }
}
