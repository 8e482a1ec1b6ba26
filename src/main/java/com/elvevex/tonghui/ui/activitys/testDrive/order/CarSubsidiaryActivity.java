/*
 * Shows an order's progress as a four-stage timeline and links to the documents and photos of the
 * finished stages. On start it posts the order id to the timeline endpoint. onSuccess replaces the
 * node list with the parsed response and calls setView. setView writes the first four node titles
 * into the timeline labels, walks the nodes to derive a stage index from 0 to 4, and records each
 * finished stage's time and the contract link. initV then repaints every line, ring and text for
 * that stage. Clicks open the contract PDF, the pickup or return photos in CarImageActivity, or
 * the inspection checklist, using the order id or the checklist string taken from the intent.
 */
package com.elvevex.tonghui.ui.activitys.testDrive.order;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.OrderTimeInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.sign.PDFActivity;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view: the timeline response arrives in onSuccess, and errors and login
 * expiry arrive in showMsg.
 */
public class CarSubsidiaryActivity extends BaseActivity implements AppView{
    @BindView(R.id.image_test_back)
    ImageView imageTestBack;
    @BindView(R.id.text_subsid_pay)
    TextView textSubsidPay;
    @BindView(R.id.text_subsid_define)
    TextView textSubsidDefine;
    @BindView(R.id.text_subsid_pick)
    TextView textSubsidPick;
    @BindView(R.id.text_subsid_pick_image)
    TextView textSubsidPickImage;
    @BindView(R.id.text_subsid_return)
    TextView textSubsidReturn;
    @BindView(R.id.text_subsid_return_image)
    TextView textSubsidReturnImage;
    @BindView(R.id.text_subsid_return_list)
    TextView textSubsidReturnList;
    @BindView(R.id.text_contract)
    TextView textContract;
    @BindView(R.id.view_subsid_pay_line)
    View viewSubsidPayLine;
    @BindView(R.id.view_subsid_define_line)
    View viewSubsidDefineLine;
    @BindView(R.id.view_subsid_pick_line)
    View viewSubsidPickLine;
    @BindView(R.id.view_subsid_return_line)
    View viewSubsidReturnLine;
    @BindView(R.id.view_subsid_pay_ring)
    View viewSubsidPayRing;
    @BindView(R.id.view_subsid_define_ring)
    View viewSubsidDefineRing;
    @BindView(R.id.view_subsid_pick_ring)
    View viewSubsidPickRing;
    @BindView(R.id.view_subsid_return_ring)
    View viewSubsidReturnRing;
    @BindView(R.id.view_subsid_pay_line_ho)
    View viewSubsidPayLineHo;
    @BindView(R.id.view_subsid_define_line_ho)
    View viewSubsidDefineLineHo;
    @BindView(R.id.view_subsid_pick_line_ho)
    View viewSubsidPickLineHo;
    @BindView(R.id.view_subsid_return_line_ho)
    View viewSubsidReturnLineHo;
    /**
     * Receive the titles of the first four timeline nodes in response order.
     */
    @BindView(R.id.tv_timeline_1)
    TextView tvTimeline1;
    @BindView(R.id.tv_timeline_2)
    TextView tvTimeline2;
    @BindView(R.id.tv_timeline_3)
    TextView tvTimeline3;
    @BindView(R.id.tv_timeline_4)
    TextView tvTimeline4;
    /**
     * Time strings copied by setView from finished nodes; each keeps its previous value when the
     * matching node is not finished, and initV shows only the ones up to the current stage.
     */
    private String sidPayTime = "";
    private String definTime = "";
    private String sidPickTime = "";
    private String returnTime = "";
    /**
     * Taken from the intent and passed on unchanged to CheckCarListActivity.
     */
    private String orderdetaillist ="";

    @Override
    protected int getLayoutId() {
        // Registers this screen with ActivityManager when the layout id is requested; onDestroy
        // removes it.
        ActivityManager.getInstance().addActivity(CarSubsidiaryActivity.this);
        return R.layout.activity_car_subsidiary;
    }
    private String orderid ="";
    /**
     * Contract link taken from a finished node of type 3; it stays empty until such a node
     * arrives, and it is what the contract click passes to PDFActivity.
     */
    private String url="";
    private AppPresenter presenter;
    @Override
    protected void initView() {
        orderid = getIntent().getStringExtra("orderid");
        orderdetaillist = getIntent().getStringExtra("orderdetaillist");
        presenter=new AppPresenter(this,this);
        imageTestBack.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_close_black));
        // The timeline request goes out before the click listeners are set; its result comes back
        // through onSuccess or showMsg.
        getTimeDate();

        imageTestBack.setOnClickListener(this);
        // The listeners are set whatever the stage, so a text link can be tapped even while initV
        // has left its text empty.
        textSubsidPickImage.setOnClickListener(this);
        textSubsidReturnImage.setOnClickListener(this);
        textSubsidReturnList.setOnClickListener(this);
        textContract.setOnClickListener(this);
    }

    private void getTimeDate() {
        Map<String, String> map = RequestParams.getRequestParams(getApplicationContext());
        map.put("orderid",orderid);
        presenter.doPost(map,"service/deepdriving/api/m.order.timeline.php");
    }
    /**
     * Timeline nodes from the latest response; cleared and refilled on each onSuccess.
     */
    private List<OrderTimeInfo.DataBean> data=new ArrayList<>();
    /**
     * Stage index from 0 to 4 chosen by setView and drawn by initV; it starts at 0 and is not
     * reset between responses.
     */
    private int status = 0;
    private int nodetype=-1;

    /**
     * Each case repaints every line, ring and text, so nothing from an earlier stage is left on
     * screen. Lines up to the current stage are gold and later ones gray. Rings of finished stages
     * use checkture, the current stage has a gold ring, and later stages have gray rings. For
     * example, status 2 marks pay and define as done, gives pickup a gold ring and leaves return
     * gray. Values outside 0 to 4 change nothing.
     */
    private void initV() {
        switch (status) {
            // Only the pay stage is highlighted, and every text is blanked, including the contract
            // link.
            case 0:
                viewSubsidPayLine.setBackgroundColor(getResources().getColor(R.color.gold_ccba));
                viewSubsidDefineLine.setBackgroundColor(getResources().getColor(R.color.gray_05bb));
                viewSubsidPickLine.setBackgroundColor(getResources().getColor(R.color.gray_05bb));
                viewSubsidReturnLine.setBackgroundColor(getResources().getColor(R.color.gray_05bb));
                viewSubsidPayRing.setBackground(getResources().getDrawable(R.drawable.shape_ring_gold));
                viewSubsidDefineRing.setBackground(getResources().getDrawable(R.drawable.shape_ring_gray));
                viewSubsidPickRing.setBackground(getResources().getDrawable(R.drawable.shape_ring_gray));
                viewSubsidReturnRing.setBackground(getResources().getDrawable(R.drawable.shape_ring_gray));
                viewSubsidPayLineHo.setBackgroundColor(getResources().getColor(R.color.gold_ccba));
                viewSubsidDefineLineHo.setBackgroundColor(getResources().getColor(R.color.gray_05bb));
                viewSubsidPickLineHo.setBackgroundColor(getResources().getColor(R.color.gray_05bb));
                viewSubsidReturnLineHo.setBackgroundColor(getResources().getColor(R.color.gray_05bb));
                textContract.setText("");
                textSubsidPickImage.setText("");
                textSubsidReturnImage.setText("");
                textSubsidReturnList.setText("");
                textSubsidPay.setText("");
                textSubsidDefine.setText("");
                textSubsidPick.setText("");
                textSubsidReturn.setText("");


                break;
            // Pay is done: its time and the contract link appear, and define becomes the current
            // stage.
            case 1:
                viewSubsidPayLine.setBackgroundColor(getResources().getColor(R.color.gold_ccba));
                viewSubsidDefineLine.setBackgroundColor(getResources().getColor(R.color.gold_ccba));
                viewSubsidPickLine.setBackgroundColor(getResources().getColor(R.color.gray_05bb));
                viewSubsidReturnLine.setBackgroundColor(getResources().getColor(R.color.gray_05bb));
                viewSubsidPayRing.setBackground(getResources().getDrawable(R.drawable.checkture));
                viewSubsidDefineRing.setBackground(getResources().getDrawable(R.drawable.shape_ring_gold));
                viewSubsidPickRing.setBackground(getResources().getDrawable(R.drawable.shape_ring_gray));
                viewSubsidReturnRing.setBackground(getResources().getDrawable(R.drawable.shape_ring_gray));
                viewSubsidPayLineHo.setBackgroundColor(getResources().getColor(R.color.gold_ccba));
                viewSubsidDefineLineHo.setBackgroundColor(getResources().getColor(R.color.gold_ccba));
                viewSubsidPickLineHo.setBackgroundColor(getResources().getColor(R.color.gray_05bb));
                viewSubsidReturnLineHo.setBackgroundColor(getResources().getColor(R.color.gray_05bb));
                textContract.setText("查看合同");
                textSubsidPickImage.setText("");
                textSubsidReturnImage.setText("");
                textSubsidReturnList.setText("");
                textSubsidPay.setText(sidPayTime);
                textSubsidDefine.setText("");
                textSubsidPick.setText("");
                textSubsidReturn.setText("");

                break;
            // Pay and define are done and show their times; pickup is current.
            case 2:
                viewSubsidPayLine.setBackgroundColor(getResources().getColor(R.color.gold_ccba));
                viewSubsidDefineLine.setBackgroundColor(getResources().getColor(R.color.gold_ccba));
                viewSubsidPickLine.setBackgroundColor(getResources().getColor(R.color.gold_ccba));
                viewSubsidReturnLine.setBackgroundColor(getResources().getColor(R.color.gray_05bb));
                viewSubsidPayRing.setBackground(getResources().getDrawable(R.drawable.checkture));
                viewSubsidDefineRing.setBackground(getResources().getDrawable(R.drawable.checkture));
                viewSubsidPickRing.setBackground(getResources().getDrawable(R.drawable.shape_ring_gold));
                viewSubsidReturnRing.setBackground(getResources().getDrawable(R.drawable.shape_ring_gray));
                viewSubsidPayLineHo.setBackgroundColor(getResources().getColor(R.color.gold_ccba));
                viewSubsidDefineLineHo.setBackgroundColor(getResources().getColor(R.color.gold_ccba));
                viewSubsidPickLineHo.setBackgroundColor(getResources().getColor(R.color.gold_ccba));
                viewSubsidReturnLineHo.setBackgroundColor(getResources().getColor(R.color.gray_05bb));
                textContract.setText("查看合同");
                textSubsidPickImage.setText("");
                textSubsidReturnImage.setText("");
                textSubsidReturnList.setText("");
                textSubsidPay.setText(sidPayTime);
                textSubsidDefine.setText(definTime);
                textSubsidPick.setText("");
                textSubsidReturn.setText("");

                break;

            // All four lines turn gold while return keeps only a gold ring; the pickup photo link
            // and pickup time appear.
            case 3:
                viewSubsidPayLine.setBackgroundColor(getResources().getColor(R.color.gold_ccba));
                viewSubsidDefineLine.setBackgroundColor(getResources().getColor(R.color.gold_ccba));
                viewSubsidPickLine.setBackgroundColor(getResources().getColor(R.color.gold_ccba));
                viewSubsidReturnLine.setBackgroundColor(getResources().getColor(R.color.gold_ccba));
                viewSubsidPayRing.setBackground(getResources().getDrawable(R.drawable.checkture));
                viewSubsidDefineRing.setBackground(getResources().getDrawable(R.drawable.checkture));
                viewSubsidPickRing.setBackground(getResources().getDrawable(R.drawable.checkture));
                viewSubsidReturnRing.setBackground(getResources().getDrawable(R.drawable.shape_ring_gold));
                viewSubsidPayLineHo.setBackgroundColor(getResources().getColor(R.color.gold_ccba));
                viewSubsidDefineLineHo.setBackgroundColor(getResources().getColor(R.color.gold_ccba));
                viewSubsidPickLineHo.setBackgroundColor(getResources().getColor(R.color.gold_ccba));
                viewSubsidReturnLineHo.setBackgroundColor(getResources().getColor(R.color.gold_ccba));
                textSubsidPickImage.setText("查看取车照片");
                textSubsidReturnImage.setText("");
                textSubsidReturnList.setText("");
                textSubsidPay.setText(sidPayTime);
                textSubsidDefine.setText(definTime);
                textSubsidPick.setText(sidPickTime);
                textSubsidReturn.setText("");
                textContract.setText("查看合同");
                break;

            // This is the only case that changes visibility, making all seven texts visible before
            // filling in every time and link.
            case 4:
                viewSubsidPayLine.setBackgroundColor(getResources().getColor(R.color.gold_ccba));
                viewSubsidDefineLine.setBackgroundColor(getResources().getColor(R.color.gold_ccba));
                viewSubsidPickLine.setBackgroundColor(getResources().getColor(R.color.gold_ccba));
                viewSubsidReturnLine.setBackgroundColor(getResources().getColor(R.color.gold_ccba));
                viewSubsidPayRing.setBackground(getResources().getDrawable(R.drawable.checkture));
                viewSubsidDefineRing.setBackground(getResources().getDrawable(R.drawable.checkture));
                viewSubsidPickRing.setBackground(getResources().getDrawable(R.drawable.checkture));
                viewSubsidReturnRing.setBackground(getResources().getDrawable(R.drawable.checkture));
                viewSubsidPayLineHo.setBackgroundColor(getResources().getColor(R.color.gold_ccba));
                viewSubsidDefineLineHo.setBackgroundColor(getResources().getColor(R.color.gold_ccba));
                viewSubsidPickLineHo.setBackgroundColor(getResources().getColor(R.color.gold_ccba));
                viewSubsidReturnLineHo.setBackgroundColor(getResources().getColor(R.color.gold_ccba));
                textSubsidPickImage.setVisibility(View.VISIBLE);
                textSubsidReturnImage.setVisibility(View.VISIBLE);
                textSubsidReturnList.setVisibility(View.VISIBLE);
                textSubsidPay.setVisibility(View.VISIBLE);
                textSubsidDefine.setVisibility(View.VISIBLE);
                textSubsidPick.setVisibility(View.VISIBLE);
                textSubsidReturn.setVisibility(View.VISIBLE);
                textSubsidPickImage.setText("查看取车照片");
                textSubsidReturnImage.setText("查看还车照片");
                textSubsidReturnList.setText("查看验车清单");
                textSubsidPay.setText(sidPayTime);
                textSubsidDefine.setText(definTime);
                textSubsidPick.setText(sidPickTime);
                textSubsidReturn.setText(returnTime);
                textContract.setText("查看合同");

                break;

            default:
                break;
        }
    }


    @Override
    protected void initListening() {

    }
@Override
protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().killActivity(this);
        }
    /**
     * Sends each tappable text to its screen; the order id or checklist string comes from the
     * intent read in initView.
     */
    @Override
public void onClick(View view) {
        switch (view.getId()) {
        case R.id.text_contract:
                // The link may still be empty if no finished contract node has been received.
                ActivityUtil.getInstance().onNext(this,PDFActivity.class,"url",url);
            break;

            case R.id.image_test_back:

                finish();
                break;

            case R.id.text_subsid_pick_image://取车照片
                // Status 1 makes CarImageActivity ask for the pickup step codes "1,3", and status
                // 2 below asks for the return codes "2,4".
                ActivityUtil.getInstance().onNext(this,CarImageActivity.class,
                        "orderid",orderid,
                        "status",1);
                break;

            case R.id.text_subsid_return_image://还车照片
                ActivityUtil.getInstance().onNext(this,CarImageActivity.class,
                        "orderid",orderid,
                        "status",2);
                break;

            case R.id.text_subsid_return_list://查看验车清单
                ActivityUtil.getInstance().onNext(this,CheckCarListActivity.class,
                        "orderdetaillist",orderdetaillist);
            break;
        }
        }

    /**
     * Clears the list before adding, so each response replaces the previous nodes, then redraws
     * through setView.
     */
    @Override
    public void onSuccess(BaseModel baseModel) {
        LogUtil.e("111111142", baseModel);
          Gson  gson = new Gson();
          CommonUtil common = new CommonUtil();
        data.clear();
        data.addAll(gson.fromJson(common.getObjectStr(gson,baseModel), OrderTimeInfo.class).getData());

        setView();
    }

    /**
     * Walks the nodes in response order, and each matching node overwrites status, so the last
     * match wins. Types 1, 2 and 9 reset the stage to 0 whatever their own status; the other
     * listed types count only when the node's status is 3. Example: nodes of type 3 (status 3),
     * type 4 (status 3) and type 6 (status 1) give stage 2 and set sidPayTime, definTime and url,
     * while sidPickTime keeps its previous value. Unlisted types change nothing.
     */
    private void setView() {
        for (int i = 0; i < data.size(); i++) {
            // Only the first four nodes fill a label; any extra nodes still count toward the
            // stage, and with fewer nodes the remaining labels keep their old text.
            switch (i) {
                case 0:
                    tvTimeline1.setText(data.get(i).getNodetitle());
                    break;
                case 1:
                    tvTimeline2.setText(data.get(i).getNodetitle());
                    break;
                case 2:
                    tvTimeline3.setText(data.get(i).getNodetitle());
                    break;
                case 3:
                    tvTimeline4.setText(data.get(i).getNodetitle());
                    break;
                default:
                    break;
            }

            if (data.get(i).getNodetype()==1||data.get(i).getNodetype()==2||data.get(i).getNodetype()==9){
                status=0;
            }else if (data.get(i).getNodetype()==3){
                if (data.get(i).getStatus()==3){
                    status=1;
                    sidPayTime=data.get(i).getTimeline();
                    url=data.get(i).getLinkurl();
                }
            }else if (data.get(i).getNodetype()==4){
                if (data.get(i).getStatus()==3){
                    status=2;
                    definTime=data.get(i).getTimeline();
                }
            }else if (data.get(i).getNodetype()==6||data.get(i).getNodetype()==5){//取车
                if (data.get(i).getStatus()==3){
                    status=3;
                    sidPickTime=data.get(i).getTimeline();
                }
            }else if (data.get(i).getNodetype()==7||data.get(i).getNodetype()==8){//还车
                if (data.get(i).getStatus()==3){
                    status=4;
                    returnTime=data.get(i).getTimeline();
                }
            }
        }
        // The screen is repainted once, after the final stage has been decided.
        initV();
    }

    /**
     * A non-empty message with code 5 opens login verification, any other non-empty message is
     * toasted, and an empty message toasts the numeric code.
     */
    @Override
    public void showMsg(int code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (code==5){
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
            }else{
                ToastUtil.showToast(msg);
            }
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }
}
