package com.elvevex.tonghui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.common.NetParam;
import com.elvevex.tonghui.common.UiUtils;
import com.elvevex.tonghui.point.PointListActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The old version's login (O1, O3): splash, home, login against the stand-in server. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // home shows the images downloaded at start through ImageView.setImageURI
public class OldLoginTest extends OldAppRig {

    @Test
    public void loginReachesHomeWithTheUsersCarsAndPoints() throws Exception {
        Activity login = loginScreen(); // home after the 3 s splash, then "my points"
        assertFalse(UiUtils.isLogined(app));
        logIn(login, "zhangsan", "abc12345"); // settles the login and the list sync it starts

        Activity home = driver.followStarted(login);
        assertTrue(home instanceof MainActivity);
        assertTrue(UiUtils.isLogined(app));
        assertEquals("张三", NetParam.userData.getUsername());

        // The finance products' last group, "自定义", lists the user's own cars from the sync.
        driver.click(home, "btn_rongzifangan");
        Activity products = driver.followStarted(home);
        ExpandableListView list = (ExpandableListView) driver.find(products, "list_info");
        int custom = list.getExpandableListAdapter().getGroupCount() - 1;
        View row = list.getExpandableListAdapter().getChildView(custom, 0, true, null, list);
        assertEquals("大众帕萨特", ((TextView) row.findViewById(R.id.txt_chexing)).getText().toString());
        driver.click(products, "btn_back");
        driver.returnFrom(products);

        // Logged in, "my points" shows this user's balance from the server.
        driver.click(home, "btn_wodejifen");
        Activity points = driver.followStarted(home);
        assertTrue(points instanceof PointListActivity);
        driver.settle();
        assertEquals("150", ((TextView) driver.find(points, "point_mine")).getText().toString());
    }

    @Test
    public void wrongPasswordStaysOnLogin() throws Exception {
        Activity login = loginScreen();
        logIn(login, "zhangsan", "wrong");

        assertNull(driver.nextStarted(login));
        assertEquals(app.getString(R.string.login_error_password), ShadowToast.getTextOfLatestToast());
        assertFalse(UiUtils.isLogined(app));
    }
}
