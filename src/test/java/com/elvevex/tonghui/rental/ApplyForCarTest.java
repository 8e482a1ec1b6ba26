package com.elvevex.tonghui.rental;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.elvevex.tonghui.TestRig;
import com.elvevex.tonghui.ui.activitys.MainActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.ApplyForCarActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** When no car fits, the list offers 申请用车; the request is stored by b:car.apply.submit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ApplyForCarTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Test
    public void requestsAnUnlistedCar() throws Exception {
        Rig.login("13800000001", "123456");
        Activity main = Rig.launch(MainActivity.class, new Intent().putExtra("status", 4));
        Rig.settle();
        // no Shanghai car costs 700 a day or more: the empty row offers the request form
        Rig.click(main, "txt_car_filter_price");
        Rig.settle();
        PopupWindow popup = shadowOf(Rig.app()).getLatestPopupWindow();
        Rig.clickText(popup.getContentView(), "700元/天以上");
        Rig.settle();
        assertNotNull(Rig.find(main.getWindow().getDecorView(), "0个车源"));
        Rig.click(main, "btn_into_apply");
        Intent started = Rig.started(main);
        assertEquals(ApplyForCarActivity.class.getName(), started.getComponent().getClassName());
        Activity apply = Rig.launch(started);
        // the white title and marks of the transparent bar stand on a dark header (as the login's)
        View decor = apply.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        Rect bar = TestRig.box(Rig.view(apply, "v_app_bar"));
        assertTrue(Color.luminance(shot.getPixel(bar.left + bar.width() / 4, bar.centerY())) < 0.3f);

        // the phone comes from the login; without the policy ticked nothing is sent
        assertEquals("13800000001", ((EditText) Rig.view(apply, "edit_phone")).getText().toString());
        ((EditText) Rig.view(apply, "edit_name")).setText("李雷");
        ((EditText) Rig.view(apply, "edit_remark")).setText("想租一辆七座车");
        Rig.click(apply, "btn_apply");
        Rig.settle();
        assertEquals("请同意《个人隐私保护条款》", ShadowToast.getTextOfLatestToast());
        assertNull(Rig.row("carapply", "applyname", "李雷"));

        Rig.click(apply, "img_policy_check");
        Rig.settle();
        // the ticked policy mark and the chosen 男 show a mark apart from the unchosen 女
        java.util.function.Function<String, android.graphics.Bitmap> mark = id -> ((android.graphics.drawable.BitmapDrawable)
                ((android.widget.ImageView) Rig.view(apply, id)).getDrawable().getCurrent()).getBitmap();
        assertNotNull(Rig.exact(Rig.root(apply), "男"));
        assertTrue(mark.apply("img_policy_check").sameAs(mark.apply("img_sex_male_check")));
        assertFalse(mark.apply("img_policy_check").sameAs(mark.apply("img_sex_female_check")));
        Rig.click(apply, "btn_apply");
        Rig.settle();
        assertNotNull(Rig.find(Rig.root(apply), "提交成功"));
        Map<String, Object> stored = Rig.row("carapply", "applyname", "李雷");
        assertEquals("13800000001", stored.get("phone"));
        assertEquals("想租一辆七座车", stored.get("applyremarks"));
        assertEquals("1", stored.get("gender"));
    }
}
