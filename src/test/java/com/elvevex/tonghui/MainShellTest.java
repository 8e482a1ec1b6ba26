/*
 * Drives MainActivity through an AppDriver under Robolectric to check the bottom tab bar, the
 * go-to-top button and exiting with back. Each test builds its own driver on the Robolectric
 * application, launches MainActivity and settles after every step that loads data or swaps a
 * fragment. The shown helper names the current tab by its one visible fragment, and middle samples
 * a drawn pixel to tell tab icons apart. The first test registers its phone number before
 * launching, so the code login it does halfway through can succeed.
 */
package com.elvevex.tonghui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.ui.activitys.MainActivity;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.fragments.home.HomeFragment3;
import com.elvevex.tonghui.ui.fragments.order.BaseOrderFragment;
import com.elvevex.tonghui.ui.fragments.personal.PersonalFragment2;
import com.elvevex.tonghui.ui.fragments.rental.RentalFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** MainActivity's shell: the bottom tabs, customer service, go-to-top and double-back to exit. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    /**
     * Runs once, before any test in the class. The tabs' screens and the login below depend on the
     * server's answers.
     */
    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    /**
     * Returns the first visible fragment in the support manager's list, or null if none is
     * visible. Callers call getClass() on the result, so a null fails the test with a
     * NullPointerException.
     */
    private static Fragment shown(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f;
        }
        return null;
    }

    /** The colour at the middle of the view as drawn. */
    private static int middle(View view) {
        // The bitmap is sized to the view, so the view must already be laid out: a zero width or
        // height makes createBitmap throw. For a 100x60 view the pixel at (50, 30) is read. A
        // result of 0 is fully transparent, meaning nothing was drawn there.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void tabsOpenTheirScreensAndOrdersAndServiceAskForLoginFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppDriver driver = new AppDriver(app);
        // Registers the number that logInWithCode uses further down.
        AppDriver.register("13910000011", "123456");
        Activity main = driver.launch(new Intent(app, MainActivity.class));
        driver.settle();
        // Right after launch, the home tab is the one shown.
        assertEquals(HomeFragment3.class, shown(main).getClass());

        driver.click(main, "line_bottom_rental");
        driver.settle();
        assertEquals(RentalFragment.class, shown(main).getClass());
        // each tab shows a picture, the chosen one apart from the others
        int chosen = middle(driver.find(main, "image_bottom_rental"));
        // A zero here would mean the unchosen home icon draws nothing at its centre.
        assertNotEquals(0, middle(driver.find(main, "image_bottom_home")));
        assertNotEquals(chosen, middle(driver.find(main, "image_bottom_home")));

        driver.click(main, "line_bottom_me");
        driver.settle();
        assertEquals(PersonalFragment2.class, shown(main).getClass());
        // Logged out, the Me tab shows the placeholder name.
        assertTrue(driver.texts(main).contains("未登录"));

        // customer service needs a login; after it the chat stand-in answers
        driver.click(main, "line_bottom_kf");
        // Only the started intent is read here, unlike followStarted below, which brings up the
        // started screen.
        Intent login = driver.nextStarted(main);
        assertEquals(LoginVerActivity.class.getName(), login.getComponent().getClassName());

        // the orders tab needs a login too, and opens once it is done
        assertEquals("订单", ((TextView) driver.find(main, "text_bottom_car")).getText().toString());
        driver.click(main, "line_bottom_car");
        // Logged out, tapping orders does not switch tabs: the Me tab stays shown while the login
        // screen starts.
        assertEquals(PersonalFragment2.class, shown(main).getClass());
        Activity loginScreen = driver.followStarted(main);
        assertEquals(LoginVerActivity.class, loginScreen.getClass());
        // logInWithCode hands back the activity that returns to the front, which must be main
        // itself.
        assertTrue(driver.logInWithCode(loginScreen, "13910000011") == main);
        driver.settle();
        // Once logged in, the orders tab opens without a second tap.
        assertEquals(BaseOrderFragment.class, shown(main).getClass());

        driver.click(main, "line_bottom_kf");
        assertEquals("在线客服暂不可用", ShadowToast.getTextOfLatestToast());
        // Logged in, customer service only shows the toast and starts no screen.
        assertNull(driver.nextStarted(main));

        driver.click(main, "line_bottom_home");
        driver.settle();
        assertEquals(HomeFragment3.class, shown(main).getClass());
    }

    @Test
    public void goToTopShowsAfterAScreenOfScrollingAndTakesTheHomeListBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppDriver driver = new AppDriver(app);
        Activity main = driver.launch(new Intent(app, MainActivity.class));
        driver.settle();
        View top = driver.find(main, "img_goto_top");
        RecyclerView list = (RecyclerView) driver.find(main, "xrc_home_content_2");
        assertEquals(View.GONE, top.getVisibility());

        // Scrolls 10 px past one screen height (for example 810 px on an 800 px screen), so the
        // list moves more than a full screen.
        list.scrollBy(0, main.getResources().getDisplayMetrics().heightPixels + 10);
        driver.settle();
        // Position 0 is the list's pull-down header, so a first visible position above 1 means the
        // first real block has gone off screen.
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 1);
        assertEquals(View.VISIBLE, top.getVisibility());
        // While go-to-top shows, the home tab item is hidden; tapping go-to-top below swaps both
        // back.
        assertEquals(View.GONE, driver.find(main, "line_bottom_home").getVisibility());

        driver.click(main, "img_goto_top");
        driver.settle();
        // back at the top: the first block (after the list's empty pull-down header) shows whole again
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition() <= 1);
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(View.VISIBLE, driver.find(main, "line_bottom_home").getVisibility());
    }

    @Test
    public void backOnceWarnsAndTwiceWithinTwoSecondsExits() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppDriver driver = new AppDriver(app);
        Activity main = driver.launch(new Intent(app, MainActivity.class));
        driver.settle();

        // The first back only warns with the exit_system toast and leaves the activity running.
        driver.pressBack(main);
        assertEquals(app.getString(R.string.exit_system), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // A second back straight after falls within the two-second window and finishes the
        // activity.
        driver.pressBack(main);
        assertTrue(main.isFinishing());
    }
}
