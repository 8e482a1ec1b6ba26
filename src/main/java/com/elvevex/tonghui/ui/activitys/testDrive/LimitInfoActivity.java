/*
 * Shows one entry from an apply list as read-only details: a property record or an enterprise
 * record, plus its document image. initView reads three Intent extras: the status, the entry index
 * and the JSON of the whole list. It disables the four value fields and calls getData. getData
 * parses the JSON with Gson, takes the entry at the given index, fills four label/value pairs and
 * a placeholder background according to status, and then loads the entry's image with Glide. The
 * activity registers itself with ActivityManager when the layout is requested and removes itself
 * in onDestroy.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.ApplyListInfo;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.widget.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class LimitInfoActivity extends BaseActivity {

    @BindView(R.id.image_test_back)
    ImageView imageTestBack;
    @BindView(R.id.text_test_title)
    TextView textTestTitle;
    @BindView(R.id.tv_house_city)
    TextView tvHouseCity;
    @BindView(R.id.tv_house_city_name)
    EditText tvHouseCityName;
    @BindView(R.id.image_house_city_icon)
    ImageView imageHouseCityIcon;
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
    @BindView(R.id.image_limit_info)
    ImageView imageLimitInfo;
//    1是房产，2是企业
    private int status = 1;
    /**
     * Index of the entry to show, read from the "positon" extra; it must be a valid index into the
     * parsed apply list.
     */
    private int positon = 0;
    /**
     * JSON of the whole apply-list response; getData parses it again each time it runs.
     */
    private String applyInfoStr = "";
    /**
     * getData clears this before adding, so calling it again does not append duplicate entries.
     */
    private List<ApplyListInfo.DataBean.ApplylistBean> applylist=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        // Registration happens here because the base class asks for the layout id during setup;
        // onDestroy undoes it.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_limit_info;
    }

    @Override
    protected void initView() {
        status = getIntent().getIntExtra("status", 1);
        positon = getIntent().getIntExtra("positon", 0);
        applyInfoStr = getIntent().getStringExtra("applyInfoStr");
        // The value fields are EditTexts used only for display, so each one is disabled to keep
        // the shown data from being edited.
        tvHouseHoldDetail.setEnabled(false);
        tvHouseCityName.setEnabled(false);
        tvHouseAddDetail.setEnabled(false);
        tvHouseCountDetail.setEnabled(false);
        // The activity itself is the click listener, and onClick finishes it for this id.
        imageTestBack.setOnClickListener(this);
        getData();
    }

    private void getData() {
        Gson gson=new Gson();
        applylist.clear();
        applylist.addAll(gson.fromJson(applyInfoStr, ApplyListInfo.class).getData().getApplylist());
        // Status 1 fills the pairs from city id, estate address, estate area and estate holder.
        // Status 2 uses credit code, corporate name, legal person and registration date. Any other
        // value leaves the layout's own texts in place, but the image below still loads.
        switch (status){
            case 1:
                textTestTitle.setText("房产信息详情");
                tvHouseCity.setText("省份/城市");
                tvHouseCityName.setText(applylist.get(positon).getExtradata().getCityid());
                tvHouseAdd.setText("房屋坐落");
                tvHouseAddDetail.setText(applylist.get(positon).getExtradata().getEstateaddress());
                tvHouseCount.setText("建筑面积(M²)");
                tvHouseCountDetail.setText(applylist.get(positon).getExtradata().getEstatearea());
                tvHouseHold.setText("房产所有权人");
                tvHouseHoldDetail.setText(applylist.get(positon).getExtradata().getEstateholder());
                // The drawable is set as the background, while the Glide load below sets the image
                // content, so this picture stays behind the loaded one.
                imageLimitInfo.setBackground(getResources().getDrawable(R.drawable.fangchan_zhengjian));
                imageHouseCityIcon.setVisibility(View.VISIBLE);
                break;
            case 2:
                textTestTitle.setText("企业信息详情");
                tvHouseCity.setText("统一社会信用代码");
                tvHouseCityName.setText(applylist.get(positon).getExtradata().getCreditcode());
                tvHouseAdd.setText("企业名称");
                tvHouseAddDetail.setText(applylist.get(positon).getExtradata().getCorpname());
                tvHouseCount.setText("法人代表");
                tvHouseCountDetail.setText(applylist.get(positon).getExtradata().getLegalperson());
                tvHouseHold.setText("成立日期");
                tvHouseHoldDetail.setText(applylist.get(positon).getExtradata().getCorpregdate());
                // The city icon is visible only in status 1.
                imageHouseCityIcon.setVisibility(View.GONE);
                imageLimitInfo.setBackground(getResources().getDrawable(R.drawable.yingye_zhizhao));
                break;
        }
        // The URL is Constant.URL_IMAGE joined with the entry's image path. The result is
        // center-cropped, then rounded by GlideRoundTransform, cached on disk in every form and
        // cross-faded in.
        Glide.with(mContext).load(Constant.URL_IMAGE+applylist.get(positon).getExtradata().getImageurl())
                .transform(new CenterCrop(), new GlideRoundTransform())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageLimitInfo);
    }

    @Override
    protected void initListening() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the addActivity call made in getLayoutId.
        ActivityManager.getInstance().killActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.image_test_back:
                finish();
                break;
        }
    }
}
