/*
 * Exercises the older app's content screens, namely points and gifts, news, questions,
 * recommendations, about with feedback, and the home's big image, against seeded server data. Each
 * test reaches its screen through open, with or without a login, follows the activity each click
 * or row tap starts, and checks shown text, toasts or views. Tests that change data end by reading
 * the matching server list through oldApi. The image test depends on files the home start writes
 * to the app's files directory.
 */
package com.elvevex.tonghui.activity;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevex.tonghui.about.AdviseActivity;
import com.elvevex.tonghui.point.GiftExchangeActivity;
import com.elvevex.tonghui.point.PointListActivity;
import com.elvevex.tonghui.recommend.RecommendNewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.elvevex.tonghui.TestRig.oldApi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The older version's points and gifts (O15), news (O16), Q&A (O17), recommendations (O18), about and feedback (O20)
 * and the big image (O21).
 */
public class OldContentTest extends OldAppRig {

    @Test
    public void pointsPayForAGiftSentToTheGivenAddress() throws Exception {
        Activity points = open("zhangsan", "abc12345", "btn_wodejifen");
        // The seeded user starts with 150 points; the row is tapped by its timestamp and its entry
        // shows 50.
        assertTrue(driver.shown(points).contains("150"));
        assertTrue(driver.tap(points, "2015-05-03 10:00:00"));
        Activity entry = driver.followStarted(points);
        assertTrue(driver.shown(entry).contains("50"));
        driver.click(entry, "btn_back");
        // Back on the points screen, so the gift flow below is followed from it.
        driver.returnFrom(entry);

        driver.click(points, "gift_exchange");
        Activity gifts = driver.followStarted(points);
        driver.settle();
        assertTrue(driver.tap(gifts, "礼品：车载充电器"));
        Activity gift = driver.followStarted(gifts);
        assertTrue(driver.shown(gift).contains("双USB口车载充电器。"));
        driver.click(gift, "exchange");
        Activity exchange = driver.followStarted(gift);
        assertTrue(exchange instanceof GiftExchangeActivity);
        driver.type(exchange, "exchange_count", "1");
        driver.type(exchange, "exchange_recipient", "张三");
        driver.type(exchange, "exchange_phone", "13800000001");
        driver.type(exchange, "exchange_address", "上海市示例区示例路5号");
        driver.type(exchange, "exchange_zipcode", "200000");
        driver.click(exchange, "btn_done");
        driver.settleUntil(exchange::isFinishing);

        // After the exchange the points list is started from the exchange screen, not returned to.
        Activity after = driver.followStarted(exchange);
        assertTrue(after instanceof PointListActivity);
        driver.settle();
        // One gift leaves 50 of the 150 points, so the exchange cost 100.
        assertEquals("50", ((TextView) driver.find(after, "point_mine")).getText().toString());
        // userid 1 with loginname zhangsan is the user logged in above; the stored exchange must
        // carry the address typed.
        assertTrue(oldApi("point.list", "userid", "1", "loginname", "zhangsan").toString().contains("上海市示例区示例路5号"));
    }

    @Test
    public void newsListOpensAnArticle() throws Exception {
        // News and the question list need no login, so open gets null credentials.
        Activity news = open(null, null, "btn_zuixinzixun");
        assertTrue(driver.tap(news, "汽车金融新政解读"));
        Activity article = driver.followStarted(news);
        driver.settle();
        assertTrue(driver.shown(article).contains("新政降低了首付比例，购车门槛进一步下降。"));
    }

    @Test
    public void questionListOpensAnAnswer() throws Exception {
        Activity questions = open(null, null, "btn_changjianwenti");
        assertTrue(driver.tap(questions, "可以提前还款吗？"));
        Activity answer = driver.followStarted(questions);
        driver.settle();
        assertTrue(driver.shown(answer).contains("满12期后可申请提前还款。"));
    }

    @Test
    public void recommendationGoesToTheAgentsEmployee() throws Exception {
        Activity list = open("wangwu", "agent123", "btn_tuijiankehu");
        String shown = driver.shown(list);
        // The seeded agent's list already shows the names of the existing recommendation.
        assertTrue(shown, shown.contains("李四") && shown.contains("示例汽车经销商") && shown.contains("赵六"));
        driver.click(list, "btn_done"); // add
        Activity form = driver.followStarted(list);
        assertTrue(form instanceof RecommendNewActivity);
        driver.settle();
        driver.type(form, "customer_name", "周八");
        driver.type(form, "customer_phone", "13900000088");
        driver.click(form, "btn_done");
        driver.settleUntil(form::isFinishing);
        // userid 3 is the agent logged in above; the new customer must be stored with the name and
        // phone typed, in that field order.
        String stored = oldApi("recommend.list", "userid", "3", "loginname", "wangwu").toString();
        assertTrue(stored, stored.contains("\"username\":\"周八\",\"phone\":\"13900000088\""));
    }

    @Test
    public void aboutChecksTheVersionAndTakesFeedback() throws Exception {
        Activity about = open("zhangsan", "abc12345", "btn_guanyu");
        assertTrue(driver.shown(about).contains("示例用车无忧 2.4.6"));
        driver.click(about, "about_version");
        driver.settle();
        // The version check answers with a toast, and the expected text is the up-to-date message.
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        driver.click(about, "about_adviser");
        Activity advise = driver.followStarted(about);
        assertTrue(advise instanceof AdviseActivity);
        driver.type(advise, "about_adviser", "希望增加更多车型");
        driver.click(advise, "btn_done");
        driver.settleUntil(advise::isFinishing);
        // The feedback screen finishes on submit and the toast confirms it was taken.
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeImageOpensTheServersBigImage() throws Exception {
        Activity home = driver.oldHome(null, null);
        // the start downloads the home images in order, imagedetail.jpg last
        driver.settleUntil(() -> new File(app.getFilesDir(), "imagedetail.jpg").exists());
        driver.click(home, "image_1");
        Activity big = driver.followStarted(home);
        assertTrue(big instanceof BigImageActivity);
        ImageView image = (ImageView) driver.find(big, "img_btn1");
        assertTrue(image.getDrawable() instanceof BitmapDrawable); // decoded from the downloaded file
        // The big image is laid out at the full display width.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, image.getLayoutParams().width);
        driver.click(big, "img_btn1");
        // Clicking the image closes the screen.
        assertTrue(big.isFinishing());

        // a download cut off leaves an empty file: the bundled image shows instead
        home = driver.returnFrom(big);
        // Opening and closing a FileOutputStream truncates image1big.jpg to zero bytes, the
        // cut-off case.
        new FileOutputStream(new File(app.getFilesDir(), "image1big.jpg")).close();
        driver.click(home, "image_1");
        big = driver.followStarted(home);
        // Only a drawable's presence is checked, because the fallback is the bundled image and not
        // a decoded file.
        assertTrue(((ImageView) driver.find(big, "img_btn1")).getDrawable() != null);
    }
}
