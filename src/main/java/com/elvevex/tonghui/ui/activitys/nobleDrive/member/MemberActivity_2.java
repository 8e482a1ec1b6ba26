/*
 * Shows the signed-in member's name, avatar and a list of membership benefits. initView creates
 * the presenter and sets up the list, and that setup sends the first request through getData. The
 * presenter reports back through the two AppView callbacks, onSuccess and showMsg. onSuccess
 * parses the reply into ZunMemberInfo, fills the header, and turns each intro entry into a
 * MemberVipCard.VipIntroSub for the adapter. onResume sends the request again only when isReset is
 * set.
 */
package com.elvevex.tonghui.ui.activitys.nobleDrive.member;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.MemberVipCard;
import com.elvevex.tonghui.model.entity.ZunMemberInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.adapter.MemberVipCardIntroAdapter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MemberActivity_2 extends BaseFullScreenActivity implements AppView {
    @BindView(R.id.member_image_head)
    CircleImageView imgMemberHead;
    @BindView(R.id.tv_member_name)
    TextView txtMemberName;
    @BindView(R.id.txt_rights_title)
    TextView txtRightsTitle;
    @BindView(R.id.rcv_member_rights)
    RecyclerView rcvMemberRights;

    /**
     * Built with this activity as both context and view, so replies to doPost arrive in onSuccess
     * or showMsg below.
     */
    private AppPresenter<MemberActivity_2> presenter;

    private MemberVipCardIntroAdapter adapter;
    /**
     * When true, the next onResume clears it and reloads the member data once.
     */
    private boolean isReset = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_2;
    }

    @Override
    protected void initView() {
        presenter = new AppPresenter<>(this, this);
        setAppBarTitle(R.string.zun_member);
        setAppBarStyle(AppBarStyle.GRAY_34);
        initXRC();
    }

    @Override
    protected void initListening() {
    }

    private void initXRC() {
        rcvMemberRights.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rcvMemberRights.setHasFixedSize(true);
        // Nested scrolling is off, which leaves scrolling of the benefit rows to the layout around
        // the list.
        rcvMemberRights.setNestedScrollingEnabled(false);
        adapter = new MemberVipCardIntroAdapter(this);
        rcvMemberRights.setAdapter(adapter);
        // The request goes out only after the adapter is attached, so onSuccess always has an
        // adapter to fill.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isReset) {
            isReset = false;
            getData();
        }
    }
    private void getData() {
        Map<String, String> params = RequestParams.getRequestParams(this);
        // When no user info is stored, the member id falls back to an empty string and the request
        // is still sent.
        params.put("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        presenter.doPost(params, "service/base/api/m.viplimo.member.get.php");
    }

    @Override
    public void onSuccess(BaseModel baseModel) {
        CommonUtil commonUtil = new CommonUtil();
        Gson gson = new Gson();
        ZunMemberInfo zunMemberInfo = null;
        try {
            // A JsonSyntaxException is swallowed and leaves zunMemberInfo null, so malformed data
            // reaches the toast in the else branch.
            zunMemberInfo = gson.fromJson(commonUtil.getObjectStr(gson, baseModel), ZunMemberInfo.class);
        } catch (JsonSyntaxException e) {
        }
        if (zunMemberInfo != null && zunMemberInfo.getData() != null) {
            ZunMemberInfo.DataBean data = zunMemberInfo.getData();
            // The nickname takes priority over the member name. For example, nickname "" and
            // membername "A" shows "A".
            if (!TextUtils.isEmpty(data.getNickname())) {
                txtMemberName.setText(data.getNickname());
            } else{
                txtMemberName.setText(data.getMembername());
            }
            if (!TextUtils.isEmpty(data.getPhoto())) {
                // The stored photo path is appended to Constant.URL_IMAGE, and a failed load falls
                // back to the default avatar.
                Glide.with(this)
                        .load(Constant.URL_IMAGE + data.getPhoto())
                        .error(R.drawable.avatar)
                        .into(imgMemberHead);
            } else {
                Glide.with(this).load(R.drawable.avatar).dontAnimate().into(imgMemberHead);
            }
            ZunMemberInfo.DataBean.VipintroBean vipintro =  data.getVipintro();
            // With no vipintro block, the title and the list keep whatever they showed before.
            if (vipintro != null) {
                txtRightsTitle.setText(vipintro.getTitle());
                List<MemberVipCard.VipIntroSub> vipIntroSubList = new ArrayList<>();
                // A null intro still reaches setData as an empty list, which replaces any rows
                // shown earlier.
                if (vipintro.getIntro() != null) {
                    for (ZunMemberInfo.DataBean.VipintroBean.IntroBean sources : vipintro.getIntro()) {
                        MemberVipCard.VipIntroSub vipIntroSub = new MemberVipCard.VipIntroSub();
                        vipIntroSub.setSubTitle(sources.getSubtitle());
                        vipIntroSub.setSubIntro(sources.getSubintro());
                        vipIntroSub.setIconUrl(sources.getIconurl());
                        vipIntroSubList.add(vipIntroSub);
                    }
                }
                adapter.setData(vipIntroSubList);
            }
        } else {
            ToastUtil.showToast("数据错误");
        }
    }

    @Override
    public void showMsg(int code, String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(message);
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }
}
