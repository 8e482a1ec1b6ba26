/*
 * Robolectric tests of the home tab, run against the StandInServer that the class starts once.
 * Each test gets its main screen from home(), which launches MainActivity through AppDriver and
 * settles it, and most then dismiss the first dialog before acting. Checks either read what the
 * screen shows (texts while scrolling, rebound cards, dialog contents, view boxes) or the state
 * the app stored (SharedPreferencesUtils, DataCacheMaker, DownloadManager, toasts, started
 * intents). Some inputs are fed in directly: a changed server answer via the fragment's onSuccess,
 * adapter data via setData, the scan result via a system property, and update data via preferences
 * set before launch.
 */
package com.elvevex.tonghui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvevex.tonghui.db.DataCacheMaker;
import com.elvevex.tonghui.model.entity.HomeInfo;
import com.elvevex.tonghui.model.entity.HomePageGet2;
import com.elvevex.tonghui.ui.adapter.BaseRecyclerViewAdapter;
import com.elvevex.tonghui.ui.adapter.HomeContentAdapter;
import com.elvevex.tonghui.ui.activitys.MainActivity;
import com.elvevex.tonghui.ui.activitys.WXWebActivity2;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.SearchActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.SearchActivity2;
import com.elvevex.tonghui.ui.fragments.home.HomeFragment3;
import com.elvevex.tonghui.ui.fragments.rental.RentalFragment;
import com.elvevex.tonghui.ui.view.home.HomePopDialog;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: pop-up, city, scan, search, module links and the update prompt. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own driver on the
     * Robolectric application of that run.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDriver driver = new AppDriver(app);

    /**
     * Runs once before any test, so the server already answers when home() launches MainActivity,
     * when TestRig.call asks for the home page and when a test registers or logs in.
     */
    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    /**
     * Launches MainActivity by explicit intent rather than the launcher, then lets driver.settle()
     * run the work the launch queued, so callers see the screen and its first dialog.
     */
    private Activity home() throws Exception {
        Activity main = driver.launch(new Intent(app, MainActivity.class));
        driver.settle();
        return main;
    }

    /**
     * Returns the first visible fragment in the support manager's list order, or null. Callers
     * cast it or call getClass() on it, so a screen with no visible fragment makes them throw.
     */
    private static Fragment shown(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f;
        }
        return null;
    }

    /**
     * dismiss() is called on whatever dialogOn returns, so the test needs the first launch to show
     * a dialog (the home pop-up).
     */
    @Test
    public void everyBlockThatTheServerSendsIsShownDownTheList() throws Exception {
        Activity main = home();
        driver.dialogOn(main).dismiss();
        String[] blocks = {"专车", "奥迪A4L 首付1成", "询底价", "标准洗车", "500积分", "已租120次",
                "周末自驾游", "用车攻略", "用车资讯第1期"};
        String texts = shownDownTheList(main);
        for (String block : blocks) {
            assertTrue(block, texts.contains(block));
        }

        // the answer comes again with a function-button block first, which this list has no row for
        JsonObject answer = TestRig.call("service/base/api/m.homepage.get.php", "cityid", "3101", "source", "1");
        // The new array starts with a blocktype "2" block and then gets every block of the real
        // answer appended, so the unknown block comes first and all others keep their order.
        JsonArray withButtons = new JsonArray();
        withButtons.add(JsonParser.parseString("{\"blocktype\":\"2\",\"itemlist\":[{\"title\":\"违章查询\"}]}"));
        withButtons.addAll(answer.getAsJsonObject("data").getAsJsonArray("blocklist"));
        answer.getAsJsonObject("data").add("blocklist", withButtons);
        ((HomeFragment3) shown(main)).onSuccess("service/base/api/m.homepage.get.php", new Gson().fromJson(answer, HomePageGet2.class));
        driver.settle();
        texts = shownDownTheList(main);
        for (String block : blocks) {
            assertTrue(block, texts.contains(block));
        }
        // The button block's title must appear nowhere, while every other block still shows.
        assertFalse(texts.contains("违章查询"));
    }

    /** The texts seen while the user scrolls the home list down from where it is. */
    private String shownDownTheList(Activity main) {
        // Takes the screen's texts, then scrolls 300 px, twenty times, so it covers up to 6000 px
        // below the current position. Texts seen twice repeat in the result, which is harmless
        // because callers only use contains().
        RecyclerView list = (RecyclerView) driver.find(main, "xrc_home_content_2");
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            seen.append(driver.texts(main));
            list.scrollBy(0, 300);
            // Idling the main looper lets the RecyclerView lay out and bind the rows that the
            // scroll brings in before the next read.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return seen.toString();
    }

    /** A mall card bound again to an item without prices keeps none of the last item's prices. */
    @Test
    public void aMallItemWithoutPricesShowsNoneOfTheLastItems() throws Exception {
        Activity main = home();
        driver.dialogOn(main).dismiss();
        RecyclerView list = (RecyclerView) driver.find(main, "xrc_home_content_2");
        // Scrolls in 300 px steps until src_mall_content exists, at most twenty times. If it never
        // shows, mall is null and the next line throws.
        for (int i = 0; i < 20 && driver.find(main, "src_mall_content") == null; i++) {
            list.scrollBy(0, 300);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView mall = (RecyclerView) driver.find(main, "src_mall_content");
        // The first card's price comes from the server's home page answer and serves as the old
        // value that the rebind must clear.
        assertEquals("¥50", ((TextView) mall.getChildAt(0).findViewById(R.id.tv_mall_home_price)).getText().toString());

        // the block's card is bound again to an item that comes without prices
        ((BaseRecyclerViewAdapter<HomePageGet2.HomePageBlockItem, ?>) mall.getAdapter()).setData(Collections.singletonList(
                new Gson().fromJson("{\"title\":\"精致洗车\"}", HomePageGet2.HomePageBlockItem.class)));
        // The single item has a title and no price fields, and is bound into the same card view
        // that held the priced item.
        driver.settle();
        View card = mall.getChildAt(0);
        assertEquals("精致洗车", ((TextView) card.findViewById(R.id.tv_mall_home_name)).getText().toString());
        // Empty price and tv_mall_home_q texts show the holder resets those views for a missing
        // value rather than leaving the previous item's texts.
        assertEquals("", ((TextView) card.findViewById(R.id.tv_mall_home_price)).getText().toString());
        assertEquals("", ((TextView) card.findViewById(R.id.tv_mall_home_q)).getText().toString());
    }

    /** The older home list: two channel blocks each show their own channels. */
    @Test
    public void twoChannelBlocksOfTheOlderHomeListEachShowTheirOwnChannels() throws Exception {
        // A bare Activity hosts HomeContentAdapter, fed the parsed blocklist directly with no
        // server and no MainActivity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomeInfo info = new Gson().fromJson("{\"data\":{\"blocklist\":["
                + "{\"blocktype\":\"2\",\"itemlist\":[{\"title\":\"租车\"},{\"title\":\"专车\"}]},"
                + "{\"blocktype\":\"2\",\"itemlist\":[{\"title\":\"商城\"}]}]}}", HomeInfo.class);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new HomeContentAdapter(host, info.getData().getBlocklist()));
        host.setContentView(list);
        // Idling lets the outer list lay out so both block rows exist as children 0 and 1.
        shadowOf(Looper.getMainLooper()).idle();

        // a tile fills the row's width: the first block shows 租车, and its second tile, 专车, once swiped to
        RecyclerView first = list.getChildAt(0).findViewById(R.id.xrc_channel);
        // TestRig.shown gives each visible text followed by a newline, so a single line means only
        // the first tile fits the width.
        assertEquals("租车\n", TestRig.shown(first));
        // Scrolling the inner list to position 1 and idling brings the second tile on screen.
        first.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("专车\n", TestRig.shown(first));
        RecyclerView second = list.getChildAt(1).findViewById(R.id.xrc_channel);
        assertEquals("商城\n", TestRig.shown(second));
        // An item count of 1 shows the second block's adapter holds only its own item, not the
        // first block's two.
        assertEquals(1, second.getAdapter().getItemCount());
    }

    @Test
    public void popUpShowsOnceAndItsPictureLeadsOn() throws Exception {
        Activity main = home();
        Dialog pop = driver.dialogOn(main);
        assertTrue(pop instanceof HomePopDialog);

        // the user taps the picture: the pop closes, is remembered as seen, and its link opens the login
        ViewPager pictures = (ViewPager) ((ViewGroup) pop.findViewById(R.id.banner)).getChildAt(0);
        pictures.getChildAt(0).performClick();
        assertFalse(pop.isShowing());
        // A non-empty cache entry under home_pop_read_1 is what marks this pop-up as seen.
        assertFalse(DataCacheMaker.get(app, "home_pop_read_1").isEmpty());
        assertEquals(LoginVerActivity.class.getName(), driver.nextStarted(main).getComponent().getClassName());

        Activity again = home();
        // A second launch must not show the pop-up again. This passes whether dialogOn returns
        // another dialog or none.
        assertFalse(driver.dialogOn(again) instanceof HomePopDialog);
    }

    @Test
    public void locatesTheUserAndSwitchesTheCity() throws Exception {
        Activity main = home();
        // the location stand-in's place is stored as the user's
        assertFalse(SharedPreferencesUtils.getString(app, "cityInfo", "latitude", "").isEmpty());
        // The city id is stored under cityInfo after the location result is handled during home().
        assertEquals("3101", SharedPreferencesUtils.getString(app, "cityInfo", "cityId", ""));

        driver.click(main, "txt_city");
        Dialog cities = driver.dialogOn(main);
        // the user drags the wheel (five rows high) slowly up by one row and lets go
        View wheel = cities.findViewById(R.id.quantum);
        shadowOf(Looper.getMainLooper()).idle();
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            y -= wheel.getHeight() / 5f * 1.1f / 20;
            wheel.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The 300 ms wait before the up event lets the finger rest before release, then two
        // seconds let the wheel settle onto a row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Only the ensure button applies the choice: it closes the dialog and stores the new city
        // id.
        cities.findViewById(R.id.tv_ensure).performClick();
        driver.settle();

        assertFalse(cities.isShowing());
        assertEquals("深圳", ((TextView) driver.find(main, "txt_city")).getText().toString());
        assertEquals("4403", SharedPreferencesUtils.getString(app, "cityInfo", "cityId", ""));
    }

    @Test
    public void scanningACodeOpensItsPageOrAddsItsCoupon() throws Exception {
        Activity main = home();
        driver.dialogOn(main).dismiss();
        // The scanned code is passed through a JVM-wide system property, so the finally clears it
        // and later tests don't get this code.
        try {
            System.setProperty(CaptureActivity.PROPERTY_SCAN_CODE, "https://scan.example/q?qrdata=TH-LINK-001");
            driver.click(main, "img_qr_scan");
            driver.settle();
            Activity camera = driver.followStarted(main);
            assertEquals(CaptureActivity.class, camera.getClass());
            // Returning from the camera screen hands its result to the main activity, which then
            // acts on the code.
            driver.returnFrom(camera);
            driver.settle();
            // logged out: the code is dropped and the login opens
            Activity login = driver.followStarted(main);
            assertEquals(LoginVerActivity.class, login.getClass());
            // The phone number is registered with the server first so logInWithCode can finish the
            // login opened by the dropped scan.
            AppDriver.register("13910000021", "123456");
            driver.logInWithCode(login, "13910000021");

            // The same link code, scanned again while logged in, now opens WXWebActivity2 with the
            // page's url as the url extra.
            driver.click(main, "img_qr_scan");
            driver.settle();
            driver.returnFrom(driver.followStarted(main));
            driver.settle();
            Intent page = driver.nextStarted(main);
            assertEquals(WXWebActivity2.class.getName(), page.getComponent().getClassName());
            assertTrue(page.getStringExtra("url").endsWith("/platform/page/activity.html"));

            // A coupon code triggers no screen change, so the latest toast is the only sign it was
            // added.
            System.setProperty(CaptureActivity.PROPERTY_SCAN_CODE, "https://scan.example/q?qrdata=TH-COUPON-001");
            driver.click(main, "img_qr_scan");
            driver.settle();
            driver.returnFrom(driver.followStarted(main));
            driver.settle();
            assertEquals("优惠券或红包添加成功！", ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty(CaptureActivity.PROPERTY_SCAN_CODE);
        }
    }

    @Test
    public void searchKeywordAndModuleOpenTheRentalTab() throws Exception {
        Activity main = home();
        driver.dialogOn(main).dismiss();

        driver.click(main, "ll_search_bar");
        Activity search = driver.followStarted(main);
        assertEquals(SearchActivity2.class, search.getClass());
        driver.type(search, "edit_search", "A4");
        ((TextView) driver.find(search, "edit_search")).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        driver.settle();
        assertTrue(driver.texts(search), driver.texts(search).contains("A4L"));
        ViewGroup results = (ViewGroup) driver.find(search, "rcv_search");
        // Tapping a result finishes the search screen, and returning from it must leave the rental
        // tab shown in main.
        results.getChildAt(0).performClick();
        assertTrue(search.isFinishing());
        driver.returnFrom(search);
        driver.settle();
        assertEquals(RentalFragment.class, shown(main).getClass());

        driver.click(main, "line_bottom_home");
        driver.settle();
        // the user scrolls the modules (below the banner) into view and taps the first one's title
        ((RecyclerView) driver.find(main, "xrc_home_content_2")).scrollBy(0, 300);
        driver.settle();
        View title = driver.find(main, "txt_channel_title_1");
        assertEquals("租车", ((TextView) title).getText().toString());
        // The title is tapped by touch at its centre rather than performClick, so the touch
        // handling of the module row itself is exercised.
        TestRig.tapAt(main, title, title.getWidth() / 2f, title.getHeight() / 2f);
        driver.settle();
        assertEquals(RentalFragment.class, shown(main).getClass());
    }

    /** The older search screen (SearchActivity, opened from the car list's title) heads with its search row. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theSearchScreenStartsWithItsField() throws Exception {
        // A stored search history gives the screen a text_his row, against which the search row's
        // bottom is checked.
        SharedPreferencesUtils.saveString(app, "searchInfo", "search", "A4,");
        Activity search = driver.launch(new Intent(app, SearchActivity.class));
        driver.settle();
        android.graphics.Rect row = TestRig.box(driver.find(search, "line_search"));
        // The search row must start at the content area's top and end at or above the history
        // label.
        assertTrue(row.top == TestRig.box(search.findViewById(android.R.id.content)).top && row.bottom <= TestRig.box(driver.find(search, "text_his")).top);
        assertEquals("icon_app_bar_arrow_left_gray_34_18", TestRig.picture(driver.find(search, "image_search_back")));
    }

    @Test
    public void aNewerVersionOnTheServerAsksToUpdateAndDownloadsIt() throws Exception {
        // what the splash stored from basedata.check when the server had a newer, forced version
        SharedPreferencesUtils.saveString(app, "update", "updateAppver", "9.0.0");
        SharedPreferencesUtils.saveString(app, "update", "updatede", "修复问题");
        SharedPreferencesUtils.saveInt(app, "update", "updateforce", 2);
        SharedPreferencesUtils.saveString(app, "updateurl", "updateurl", System.getProperty("tonghui.server.base") + "upload/tonghui-9.0.0.apk");

        Activity main = home();
        Dialog update = driver.dialogOn(main);
        assertFalse(update instanceof HomePopDialog);
        assertEquals("检测到最新版本", ((TextView) update.findViewById(R.id.text_dialog_title)).getText().toString());
        assertEquals("修复问题", ((TextView) update.findViewById(R.id.tv_update_desc)).getText().toString());
        // The cancel view is gone with updateforce 2, so the dialog leaves the user only the
        // confirm button.
        assertEquals(View.GONE, update.findViewById(R.id.text_dialog_cancel).getVisibility());
        // only its own text and button, no other caller's rows
        assertEquals("检测到最新版本\n修复问题\n确定\n", TestRig.shown(update.getWindow().getDecorView()));
        assertEquals(View.GONE, update.findViewById(R.id.image_photo_show).getVisibility());

        update.findViewById(R.id.text_dialog_define_go).performClick();
        assertFalse(update.isShowing());
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Confirming must queue exactly one download request, and the queued row's URI must be the
        // stored updateurl ending in the apk name.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        Cursor queued = downloads.query(new DownloadManager.Query());
        assertTrue(queued.moveToFirst());
        assertTrue(queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)).endsWith("tonghui-9.0.0.apk"));
    }
}
