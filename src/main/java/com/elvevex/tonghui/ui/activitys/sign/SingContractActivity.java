/*
 * Shows a web page, taken from the intent's "url" extra, in a WebView behind a loading dialog.
 * When the user leaves, it either just closes or first asks the server for the order's status. The
 * "type" extra picks the path: with type 1 only the URL is read and leaving simply finishes. Any
 * other type also keeps the pay-detail strings, the total price and the order id, and on leaving
 * getRefsh posts a request through AppPresenter. The AppView callbacks onSuccess and showMsg
 * receive the reply, and onSuccess may forward the kept values to Check_PayActivity2 before
 * finishing.
 */
package com.elvevex.tonghui.ui.activitys.sign;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.SimpleOrderInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.pay.Check_PayActivity2;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.widget.LoadingDialog;

import java.util.Map;

public class SingContractActivity extends BaseActivity implements AppView {

    @BindView(R.id.image_test_back)
    ImageView imageTestBack;
    @BindView(R.id.web_sign)
    WebView webSign;
    @BindView(R.id.text_test_title)
    TextView textTestTitle;


    private String url = "";

    private String paydetaillistLit = "";

    /**
     * Stays -1 when the extra is missing, so any launch without type 1 takes the order-status path
     * on exit.
     */
    private int type = -1;

    private AppPresenter presenter;

    private String nameCar = "",typeCar = "",carShop = "",
            carTime = "",carPrice = "",refdocno = "",orderid = "",stage="1",orderno = "",paydetaillist = "";
    private String couponPrice = "",image = "",dayPrice = "",totalPrice = "";

    /**
     * data, status and totalbaseamount are filled only by onSuccess from the server reply.
     */
    private SimpleOrderInfo.DataBean data ;
    private  int status = 0 ;
    private  String totalbaseamount = "";
    private  String refservicefee = "0";

    /**
     * Created non-cancelable in initView, shown on page start and on each progress report, and
     * dismissed at progress 100 and in onDestroy.
     */
    private LoadingDialog loadingDialog;
    @Override
    protected int getLayoutId() {
        // Registering here pairs with killActivity in onDestroy.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_sing_contract;
    }

    @Override
    protected void initView() {

        // With no intent this returns before the presenter, the web view and the back-arrow
        // listener are set up.
        if (getIntent() == null) {
            return;
        }
        presenter = new AppPresenter(this, this);
        type = getIntent().getIntExtra("type", -1);
        url = getIntent().getStringExtra("url");
        // Only non-1 types carry order extras; onSuccess forwards them unchanged to
        // Check_PayActivity2.
        if(type != 1){
            paydetaillistLit = getIntent().getStringExtra("paydetaillistLit");
            paydetaillist = getIntent().getStringExtra("paydetaillist");
            totalPrice = getIntent().getStringExtra("totalPrice");
            orderid = getIntent().getStringExtra("orderid");//获取ordid
        }

        textTestTitle.setText("正在加载...");
        // Built before initWebView because the WebView callbacks show and dismiss it.
        loadingDialog = new LoadingDialog.Builder(this)
                .setCancelable(false)
                .setMessage("正在加载...")
                .create();
        initWebView();

        imageTestBack.setOnClickListener(this);

    }

    /**
     * 初始化WebView的设置
     */
    private void initWebView() {
        if (webSign == null) return;

        LogUtil.e("111111132",url);
        WebSettings settings = webSign.getSettings();

        // setMixedContentMode exists from API 21; NEVER_ALLOW blocks http subresources on an https
        // page.
        if (Build.VERSION.SDK_INT >= 21) {
            webSign.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW); //5.0以上禁止混合内容加载
        }

        settings.setDomStorageEnabled(true);//开启DomStorage缓存
        settings.setJavaScriptEnabled(true);//打开JavaScript支持

        settings.setBlockNetworkImage(false);
        // 允许多窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setUseWideViewPort(true);  //将图片调整到适合WebView的大小
        settings.setLoadWithOverviewMode(true);  // 缩放至屏幕的大小
        // 设置可以支持缩放
        settings.setSupportZoom(true); //设置出现缩放工具
        settings.setAllowFileAccess(true);// 设置可以访问文件


        webSign.clearHistory();
        webSign.loadUrl(url);

        //配置WebView的客户端
        webSign.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                textTestTitle.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress is reported several times, so the dialog is re-shown on each report and
                // hidden only at 100; for example, reports of 10 and 60 keep it visible and 100
                // hides it.
                if(loadingDialog != null){
                    loadingDialog.show();
                    if(newProgress == 100){
                        loadingDialog.dismiss();
                    }
                }

            }
        });


        webSign.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs for every page start, including in-page navigations, so the dialog
                // reappears for each new page.
                if(loadingDialog != null){
                    loadingDialog.show();
                }
                LogUtil.e("web","页面加载开始 url =" +url);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);


            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                LogUtil.e("1111132",error);

                // 证书校验失败时不继续加载
                handler.cancel();
            }

            /**
             * 所有跳转都在当前WebView内加载
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {


                // Loading the URL here and returning true keeps every followed link inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing before the window goes away keeps the dialog from outliving the activity;
        // nulling it makes later callbacks skip it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;

        }
        ActivityManager.getInstance().killActivity(this);
    }

    @Override
    protected void initListening() {

    }

    @Override
    public void onClick(View view) {
        // Mirrors onBackPressed, so the arrow and the system back key behave the same.
        switch (view.getId()) {
            case R.id.image_test_back:
               if(type != 1){
                   getRefsh();
               }else{
                   finish();
               }
                break;
        }

    }

    /**
     * Builds the common parameters, then adds orderid and the memberId stored under "userInfo" (""
     * if absent). The activity stays open until onSuccess or showMsg handles the reply.
     */
    private  void getRefsh(){
        Map<String, String> params = RequestParams.getRequestParams(this);
        params.put("orderid", orderid);
        params.put("memberid", SharedPreferencesUtils.getString(this,"userInfo","memberId",""));
        presenter.doPost(params, "service/deepdriving/api/m.order.simple.get.php");
        LogUtil.e("1111111136",orderid);
        LogUtil.e("111111113",params);
    }

    @Override
    public void onSuccess(BaseModel model) {
        CommonUtil un = new CommonUtil();
        Gson gson = new Gson();
        String str = un.getObjectStr(gson,model);
        SimpleOrderInfo simpleOrderInfo = gson.fromJson(str,SimpleOrderInfo.class);
        data = simpleOrderInfo.getData( );
        status = data.getStatus();
        totalbaseamount = data.getTotalbaseamount();
        if(status == 30){
            Intent intent2 = new Intent(SingContractActivity.this, Check_PayActivity2.class);
            // Closing these two screens first keeps them out of the stack beneath the payment
            // screen.
            ActivityManager.getInstance().finishSingleActivityByClass(SignVerActivity.class);
            ActivityManager.getInstance().finishSingleActivityByClass(ContractActivity.class );
            intent2.putExtra("orderid",orderid);
            intent2.putExtra("orderno",orderno);
            intent2.putExtra("totalPrice",totalPrice);
            intent2.putExtra("paydetaillist",paydetaillist);
            intent2.putExtra("paydetaillistLit",paydetaillistLit);
            startActivity(intent2);
        }
        // Runs for every status, so a successful reply always closes this screen.
        finish();
    }


    @Override
    public void onBackPressed() {
        // With type 1 the default back handling finishes at once; otherwise leaving waits for the
        // server reply.
        if(type != 1){
            getRefsh();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void showMsg(int code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (code == 5) {
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
                return;
            }
            ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }
}
