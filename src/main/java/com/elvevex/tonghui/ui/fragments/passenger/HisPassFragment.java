/*
 * Shows the member's saved passengers, lets the user delete one or pick one, and hands the picked
 * passenger back to the hosting activity. Each request method sets postMode before posting, and
 * the single onSuccess callback reads it to decide how to handle the reply. Picking a row saves it
 * again through the add endpoint, then returns name, tag and phone with result code 1 and finishes
 * the activity. A delete is followed by a fresh list request.
 */
package com.elvevex.tonghui.ui.fragments.passenger;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFragment;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.PassengerListInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.adapter.PassengerXRecyclerAdapter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 历史乘车人
 */
public class HisPassFragment extends BaseFragment implements AppView {

    /**
     * Tag, name and phone of the last picked row. postInfo fills them and onSuccess case 3 reads
     * them to build the result intent.
     */
    private String postnickname="";
    private String name="";
    private String phone="";
    private AppPresenter presenter;

    @BindView(R.id.text_hie_passenger)
    TextView textHisPassenger;
    @BindView(R.id.xrc_passenger_his)
    XRecyclerView xrcPassenger;

    /**
     * Rows shown by the adapter. The list is cleared and refilled in place, never reassigned, so
     * the adapter keeps the same instance it was given.
     */
    private List<PassengerListInfo.DataBean.PassengerlistBean> passengerlist=new ArrayList<>();;
    private PassengerXRecyclerAdapter adapter;
    private CommonUtil commonUtil=new CommonUtil();
    private Gson gson=new Gson();
    private String seqid="";
    /**
     * Holds only the mode of the most recently started request, so onSuccess reads every reply by
     * that latest mode.
     */
    private int postMode=1;
    //1 获取历史乘车人  2 删除乘车人   3 选择乘车人

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_his_pass;
    }

    @Override
    protected void initView(View view) {
        presenter=new AppPresenter(getActivity(),this);
        xrcPassenger.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        xrcPassenger.setHasFixedSize(true);
        xrcPassenger.setItemAnimator(new DefaultItemAnimator());
        //设置下拉刷新和上拉加载更多的样式
        xrcPassenger.setLoadingMoreProgressStyle(25);
        xrcPassenger.setRefreshProgressStyle(25);

        // Refresh and load-more are off; the list is reloaded only here and after a successful
        // delete.
        xrcPassenger.setPullRefreshEnabled(false);
        xrcPassenger.setLoadingMoreEnabled(false);

        // The adapter is built only once, so a repeated initView reuses it with the same list.
        if (adapter == null) {
            adapter = new PassengerXRecyclerAdapter(getActivity(),passengerlist);
        }
        getHisData();
        xrcPassenger.setAdapter(adapter);
        // Tapping a row goes to postInfo; the row's delete control goes to postDelect. Both
        // receive the adapter position, which indexes passengerlist.
        adapter.setOnItemClickListener(new PassengerXRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                postInfo(position);
            }
        }, new PassengerXRecyclerAdapter.OnItemDelectClickListener() {
            @Override
            public void onItemClick(int position) {
                seqid=passengerlist.get(position).getSeqid();
                postDelect(position);
            }
        });
    }

    /**
     * Copies the chosen row into the fields before posting, because the result intent is built
     * later in onSuccess, not from the request. memberid and updateuserid both take the stored
     * memberId, falling back to "".
     */
    private void postInfo(int positon){
        postMode=3;
        postnickname=passengerlist.get(positon).getTag();
        name=passengerlist.get(positon).getName();
        phone=passengerlist.get(positon).getPhone();
        Map<String, String> params = RequestParams.getRequestParams(getActivity());
        params.put("memberid", SharedPreferencesUtils.getString(getContext(), "userInfo", "memberId", ""));
        params.put("name",name);
        params.put("phone",phone);
        params.put("tag", postnickname);
        params.put("updateuserid", SharedPreferencesUtils.getString(getActivity(), "userInfo", "memberId", ""));
        presenter.doPost(params, "service/base/api/m.member.passenger.add.php");
    }

    /**
     * Mode 1 tells onSuccess to treat the reply as the passenger list.
     */
    private void getHisData() {
        postMode=1;
        Map<String, String> params = RequestParams.getRequestParams(getContext());
        params.put("memberid", SharedPreferencesUtils.getString(getActivity(), "userInfo", "memberId", ""));
        presenter.doPostNo(params, "service/base/api/m.member.passenger.list.php");
    }

    @Override
    public void onSuccess(BaseModel model) {
        // Dispatches on whichever mode the last request set.
        switch(postMode){
            case 1:
                passengerlist.clear();
                // Turns the reply into JSON with CommonUtil, parses it as PassengerListInfo, and
                // copies data.passengerlist into the existing list.
                passengerlist.addAll(gson.fromJson(commonUtil.getObjectStr(gson,model), PassengerListInfo.class).getData().getPassengerlist());

                // The text_hie_passenger view acts as the empty state. For example, a reply with 0
                // passengers makes it visible, and 3 passengers hide it.
                if(passengerlist.size()==0){
                    textHisPassenger.setVisibility(View.VISIBLE);
                }else{
                    textHisPassenger.setVisibility(View.GONE);
                }
                LogUtil.e("111111143",passengerlist);
                adapter.notifyDataSetChanged();
                break;
            // After a delete, the whole list is fetched again instead of removing the row locally,
            // so the view matches the server.
            case 2:
                ToastUtil.showToast("删除成功！");
                postMode=1;
                getHisData();
                break;
            case 3:
                Intent intent=new Intent();
                // With an empty tag, only "name" is put. Otherwise "nick" and "name" are both put.
                // "numcell" is always put, so a row with tag "" yields just name and numcell.
                if(TextUtils.isEmpty(postnickname)){
                    intent.putExtra("name",name);
                }else{
                    intent.putExtra("nick",postnickname);
                    intent.putExtra("name",name);
                }
                intent.putExtra("numcell",phone);
                getActivity().setResult(1,intent);
                getActivity().finish();
                break;
        }

    }


    /**
     * Deletes by the row's seqid and sends its updatetime as oldupdatetime. The stored memberId
     * falls back to null here.
     */
    private void postDelect(int positon){
        postMode=2;
        seqid=passengerlist.get(positon).getSeqid();
        Map<String, String> params = RequestParams.getRequestParams(getActivity());
        params.put("memberid", SharedPreferencesUtils.getString(getActivity(), "userInfo", "memberId", null));
        params.put("seqid",seqid);
        params.put("oldupdatetime",passengerlist.get(positon).getUpdatetime());
        LogUtil.e("111111134",params);
        presenter.doPost(params, "service/base/api/m.member.passenger.delete.php");
    }

    /**
     * Falls back to the numeric status when no text is given. For example, status 500 with an
     * empty msg shows a toast of "500".
     */
    @Override
    public void showMsg(int status, String msg) {
        if(!TextUtils.isEmpty(msg)){
            ToastUtil.showToast(msg);
        }else{
            ToastUtil.showToast(String.valueOf(status));
        }
    }

}
