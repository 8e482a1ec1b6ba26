package com.elvevex.tonghui.finance;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.elvevex.tonghui.TestRig;
import com.elvevex.tonghui.ui.activitys.FaceVerifyWebActivity;
import com.elvevex.tonghui.ui.activitys.MainActivity;
import com.elvevex.tonghui.ui.activitys.financeBuy.FinanceCarPickupActivity;
import com.elvevex.tonghui.ui.activitys.financeBuy.FinanceOrderDetailActivity;
import com.elvevex.tonghui.ui.activitys.financeBuy.SuppleConditeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My finance orders, an order's detail and next action, the pick-up info. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class FinanceOrderTest {

    private FinRig rig;
    private String memberId;

    @Before
    public void setUp() throws Exception {
        rig = new FinRig();
        memberId = rig.newMember();
    }

    /** 36: the orders tab of the home screen, finance page, lists the member's applications; a row opens its detail. */
    @Test
    public void financeOrderListOpensDetail() throws Exception {
        String first = rig.apply(memberId, "1", "1011");
        String second = rig.apply(memberId, "1", "2011");
        Activity main = rig.start(MainActivity.class);
        rig.click(main, "line_bottom_car");
        rig.click(main, "vit_finance");
        String shown = rig.shown(main);
        assertTrue(shown, shown.contains("宝马 3系 2023款 325Li M运动套装") && shown.contains("奥迪 A4L 2023款 40 TFSI 豪华动感型"));
        assertTrue(shown, shown.contains("待认证"));
        for (String[] row : new String[][] {{"txt_car_loans_period", "期数"}, {"txt_car_rent", "月供"}}) {
            assertTrue(row[1], null != FinRig.find((View) rig.view(main, row[0]).getParent(), row[1])); // each figure stands beside its name
        }

        rig.clickText(main, "宝马 3系 2023款 325Li M运动套装");
        Intent detail = rig.started(main);
        assertEquals(FinanceOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(second, detail.getStringExtra("apporderid"));
        assertFalse(first.equals(second));
    }

    /**
     * 37: a new application of a verified member: "签约认证" fetches the withholding agreement's signing page
     * (face verification); once it is signed there the order asks for the credit materials.
     */
    @Test
    public void verifiedMemberSignsWithholdingAgreementThenSuppliesMaterials() throws Exception {
        String order = rig.apply(memberId, "1", "1011");
        FinRig.record("member", "memberid", memberId).put("bestsignstatus", 5); // verified earlier
        Activity detail = rig.start(FinanceOrderDetailActivity.class, "apporderid", order);
        assertEquals("签约认证", rig.text(detail, "btn_finance_order"));

        rig.click(detail, "btn_finance_order");
        Intent face = rig.started(detail);
        assertEquals(FaceVerifyWebActivity.class.getName(), face.getComponent().getClassName());
        String url = face.getStringExtra("url");
        assertTrue(url, url.startsWith("http://127.0.0.1:") && url.contains("apporderid=" + order));
        assertEquals("1", rig.order(memberId, order).get("agreeflag").getAsString());
        rig.launch(face); // the SDK page runs as far as it can without the face-verify service

        rig.get(url); // the agreement is signed on that page
        rig.comeBack(detail);
        assertEquals("提交补充资料", rig.text(detail, "btn_finance_order"));
        rig.click(detail, "btn_finance_order");
        Intent materials = rig.started(detail);
        assertEquals(SuppleConditeActivity.class.getName(), materials.getComponent().getClassName());
        assertTrue(materials.getBooleanExtra("editable", false));
        assertEquals("1", materials.getStringExtra("stage"));
        assertEquals("1", rig.order(memberId, order).get("status").getAsString());
    }

    /** 44: a car being paid off shows the pick-up store; navigation offers the installed map apps, each named. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pickUpInfoOfOrderInRepayment() throws Exception {
        String order = rig.apply(memberId, "1", "1011");
        Map<String, Object> o = FinRig.record("apporder", "apporderid", order);
        o.put("status", 6); // approved, signed and paid by the back office
        o.put("storeid", "11");
        Activity detail = rig.start(FinanceOrderDetailActivity.class, "apporderid", order);
        rig.click(detail, "rela_pick_car_infot_show");
        Activity pickup = rig.next(detail);
        assertTrue(pickup instanceof FinanceCarPickupActivity);
        String shown = rig.shown(pickup);
        assertTrue(shown, shown.contains("人民广场店") && shown.contains("上海市黄浦区南京西路100号"));
        for (String maps : new String[] {"com.autonavi.minimap", "com.baidu.BaiduMap"}) {
            PackageInfo p = new PackageInfo();
            p.packageName = maps;
            shadowOf(rig.app.getPackageManager()).installPackage(p);
        }
        rig.click(pickup, "txt_store_navi");
        assertTrue(rig.shown(pickup), rig.view(pickup, "xrc_map") != null);
        for (String name : new String[] {"高德", "百度"}) {
            View v = FinRig.find(rig.view(pickup, "xrc_map"), name);
            assertTrue(name, v != null && v.getWidth() > 0
                    && TestRig.box(v).right <= pickup.getResources().getDisplayMetrics().widthPixels);
        }
        assertEquals("取消", rig.text(pickup, "cancel_btn_map"));
    }
}
