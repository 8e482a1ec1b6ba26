/*
 * Tests WebActivity and WXWebActivity2, the two web screens, and WeChat's answer to
 * WXEntryActivity. webView finds the first WebView depth-first under a window's decor view. follow
 * imitates a tapped link: it asks the WebView's client first and loads the address only when the
 * client declines. The terms test reaches WebActivity from SplashActivity's policy link. The
 * app-page tests launch WXWebActivity2 on pages under tonghui.server.base with its "/v2.3/"
 * segment removed, and check the login, cart and share hooks.
 */
package com.elvevex.tonghui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.elvevex.tonghui.ui.activitys.WXWebActivity2;
import com.elvevex.tonghui.ui.activitys.WebActivity;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.store.ShoppingCartActivity;
import com.elvevex.tonghui.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web pages: the plain page with tel:/map links, and the app page with its share, login and cart hooks. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDriver driver = new AppDriver(app);

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    /**
     * Searches depth-first in child order and returns the first WebView found, or null if there is
     * none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The page follows a link (the WebView asks its client first, as for a tapped link). */
    private static void follow(WebView page, String url) {
        // A client returning true has handled the link itself, so the page does not load it.
        if (!shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url)) page.loadUrl(url);
    }

    @Test
    public void termsLinkOfThePolicyOpensThePageWhoseTelLinksDial() throws Exception {
        Activity splash = driver.launch(driver.launchIntent());
        driver.settle();
        TextView policy = (TextView) driver.find(splash, "txt_policy_content");
        Spanned text = (Spanned) policy.getText();
        // The policy text is a Spanned whose first ClickableSpan is the terms link; with no spans,
        // links[0] throws.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(policy);
        Activity terms = driver.followStarted(splash);
        assertEquals(WebActivity.class, terms.getClass());

        WebView page = webView(terms.getWindow().getDecorView());
        assertEquals("https://www.app-portal.example/platform/service/protocol/service.html",
                shadowOf(page).getLastLoadedUrl());
        // A tel: link makes the page ask for CALL_PHONE and start ACTION_DIAL with the same tel:
        // address.
        follow(page, "tel:4008001234");
        driver.settle();
        assertTrue(driver.asked().contains(Manifest.permission.CALL_PHONE));
        Intent dial = driver.nextStarted(terms);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        // a map app that is not installed: the link is dropped
        follow(page, "baidumap://map/direction?destination=上海");
        assertNull(driver.nextStarted(terms));
    }

    /** The app page fills the screen under its title bar. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void appPageFillsTheScreenUnderItsTitle() throws Exception {
        // Drops the version segment, so ".../v2.3/" becomes ".../" and the pages sit above the API
        // path.
        String base = System.getProperty("tonghui.server.base").replace("/v2.3/", "/");
        Activity web = driver.launch(new Intent(app, WXWebActivity2.class).putExtra("url", base + "page/activity.html"));
        driver.settle();
        WebView page = webView(web.getWindow().getDecorView());
        int top = TestRig.box(page).top, screen = web.getResources().getDisplayMetrics().heightPixels;
        // measured: under Robolectric a WebView keeps no frame of its own
        assertTrue(top + "+" + page.getMeasuredHeight() + " of " + screen, top + page.getMeasuredHeight() >= screen * 9 / 10);
    }

    @Test
    public void appPageLogsInFromThePageOpensTheCartAndRewardsASharedTask() throws Exception {
        String base = System.getProperty("tonghui.server.base").replace("/v2.3/", "/");
        Activity web = driver.launch(new Intent(app, WXWebActivity2.class).putExtra("url", base + "page/activity.html"));
        driver.settle();
        WebView page = webView(web.getWindow().getDecorView());
        // The address from the intent's url extra is loaded unchanged.
        assertEquals(base + "page/activity.html", shadowOf(page).getLastLoadedUrl());

        // the page's login button: the login screen, then the page's callback with the member's token
        follow(page, "loginbtnclick://loginClick?callbackurl=" + base + "page/task.html");
        Activity login = driver.followStarted(web);
        assertEquals(LoginVerActivity.class, login.getClass());
        // Registering after the login screen opens is fine: only logInWithCode needs the number.
        AppDriver.register("13910000031", "123456");
        assertTrue(driver.logInWithCode(login, "13910000031") == web);
        String loaded = shadowOf(page).getLastLoadedUrl();
        // The callback page is loaded with the member's memberid and tokenid added as query
        // parameters.
        assertTrue(loaded, loaded.startsWith(base + "page/task.html?") && loaded.contains("memberid=") && loaded.contains("tokenid="));

        follow(page, "udrive://mall.mycartlist");
        assertEquals(ShoppingCartActivity.class.getName(), driver.nextStarted(web).getComponent().getClassName());

        // the page's share button: the share choice; WeChat is not installed here
        follow(page, "sharebtnclick://shareClick?taskno=T001&title=分享活动&desc=好礼&link=" + base + "page/done.html");
        // WeChat was never installed through TestRig.installWeChat, so choosing WeChat friends
        // only shows the toast.
        driver.click(web, "line_wechat_chat");
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        // WeChat's answer to a share comes to WXEntryActivity: the user is told, the task is rewarded and
        // the page goes on
        SendMessageToWX.Resp answer = new SendMessageToWX.Resp();
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        // weChatAnswer builds the intent WeChat would send, checksum included, and launches the
        // entry activity with it directly.
        Activity entry = driver.launch(TestRig.weChatAnswer(app, WXEntryActivity.class, answer));
        assertEquals("微信分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        driver.settle();
        loaded = shadowOf(page).getLastLoadedUrl();
        // The page then loads the share's link address with a query added.
        assertTrue(loaded, loaded.startsWith(base + "page/done.html?"));
    }

    @Test
    public void pageCallbackOnAnotherHostGetsNoMemberToken() throws Exception {
        String base = System.getProperty("tonghui.server.base").replace("/v2.3/", "/");
        Activity web = driver.launch(new Intent(app, WXWebActivity2.class).putExtra("url", base + "page/activity.html"));
        driver.settle();
        WebView page = webView(web.getWindow().getDecorView());
        // The callback points to a host other than the app page's.
        follow(page, "loginbtnclick://loginClick?callbackurl=http://www.other-site.example/task.html");
        Activity login = driver.followStarted(web);
        AppDriver.register("13910000033", "123456");
        assertTrue(driver.logInWithCode(login, "13910000033") == web);
        // That callback is loaded exactly as given, without memberid or tokenid added.
        assertEquals("http://www.other-site.example/task.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void failedShareAnswerClosesItsScreen() throws Exception {
        SendMessageToWX.Resp answer = new SendMessageToWX.Resp();
        // A failed send gets its own toast, and the entry screen still finishes.
        answer.errCode = BaseResp.ErrCode.ERR_SENT_FAILED;
        Activity entry = driver.launch(TestRig.weChatAnswer(app, WXEntryActivity.class, answer));
        assertEquals("微信分享失败", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }
}
