package com.elvevex.tonghui.finance;

import android.app.Activity;
import android.content.Intent;

import com.elvevex.tonghui.TestRig;
import com.elvevex.tonghui.ui.activitys.financeBuy.FinanceCarCommentsActivity;
import com.elvevex.tonghui.ui.activitys.financeBuy.FinanceCarDetailActivity;
import com.elvevex.tonghui.ui.activitys.financeBuy.FinanceCarTypeActivity;
import com.elvevex.tonghui.ui.activitys.financeBuy.FinancePlanActivity2;
import com.elvevex.tonghui.ui.activitys.financeBuy.FinancePlanDetailActivity2;
import com.elvevex.tonghui.ui.activitys.financeBuy.FinancialPlanActivity;
import com.elvevex.tonghui.ui.activitys.financeBuy.SelectBrandActivity;
import com.elvevex.tonghui.ui.activitys.financeBuy.SelectBrandActivity3;
import com.elvevex.tonghui.ui.activitys.financeBuy.SelectModelActivity;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Finance specials, brand and series pick, the finance car detail, plan comparison. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class FinanceBrowseTest {

    private FinRig rig;

    @Before
    public void setUp() {
        rig = new FinRig();
    }

    /** 31: the specials list (started from server data, title only), filtered by a brand picked in SelectBrandActivity. */
    @Test
    public void specialsFilteredByBrand() throws Exception {
        Activity plans = rig.start(FinancialPlanActivity.class, "title", "金融特惠");
        String shown = rig.shown(plans);
        assertTrue(shown, shown.contains("奥迪") && shown.contains("宝马") && shown.contains("特斯拉"));

        rig.click(plans, "line_all_brand");
        Intent pick = rig.started(plans);
        assertEquals(SelectBrandActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(-1, pick.getIntExtra("mode", 0));
        Activity brands = rig.launch(pick);
        assertEquals(TestRig.box(rig.view(brands, "v_app_bar")).bottom, TestRig.box(((android.view.ViewGroup) rig.view(brands, "xrc_select_brand")).getChildAt(0)).top); // no blank band above the brands
        rig.clickText(brands, "宝马");
        assertTrue(brands.isFinishing());
        rig.returnResult(plans, pick, brands);

        shown = rig.shown(plans);
        assertTrue(shown, shown.contains("宝马") && shown.contains("3系 2023款 325Li M运动套装"));
        assertFalse(shown, shown.contains("特斯拉"));
    }

    /** 32: brand page with the hot plans; a brand opens its series (mode 5), a series opens the finance car detail. */
    @Test
    public void brandThenSeriesOpensCarDetail() throws Exception {
        Activity brands = rig.start(SelectBrandActivity3.class, "title", "好车订阅");
        String shown = rig.shown(brands);
        assertTrue(shown, shown.contains("热门金融方案") && shown.contains("宝马 3系"));
        android.graphics.Rect bar = TestRig.box(rig.view(brands, "v_app_bar")), list = TestRig.box(rig.view(brands, "xrc_select_brand")), side = TestRig.box(rig.view(brands, "char_side_bar"));
        assertTrue(side + " " + list, side.left == list.right && side.right == bar.right && list.top == bar.bottom && side.top > list.top && side.bottom < list.bottom); // the letters stand at the right beside the list, which fills the height under the bar

        rig.clickText(brands, "宝马");
        Intent series = rig.started(brands);
        assertEquals(5, series.getIntExtra("mode", 0));
        Activity seriesPage = rig.launch(series);
        rig.clickText(seriesPage, "3系");
        Intent detail = rig.started(seriesPage);
        assertEquals(FinanceCarDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("201", detail.getStringExtra("carSeriesId"));
        Activity car = rig.launch(detail);
        shown = rig.shown(car);
        assertTrue(shown, shown.contains("2023款 325Li M运动套装"));
    }

    /** 33: the car detail shows the car, its plans and comments; change the trim, then read all comments. */
    @Test
    public void carDetailTrimAndComments() throws Exception {
        Activity car = rig.start(FinanceCarDetailActivity.class, "cityId", "3101", "carTypeId", "1011");
        String shown = rig.shown(car);
        assertTrue(shown, shown.contains("2023款 40 TFSI 豪华动感型") && shown.contains("厂商指导价：32.18万"));
        assertTrue(shown, shown.contains("低首付分期") && shown.contains("融资租赁1年"));
        rig.scrollToEnd(car, "rcv_order_detail");
        shown = rig.shown(car);
        assertTrue(shown, shown.contains("动力充沛，油耗合理"));

        rig.click(car, "txt_comment_more");
        Intent comments = rig.started(car);
        assertEquals(FinanceCarCommentsActivity.class.getName(), comments.getComponent().getClassName());
        Activity list = rig.launch(comments);
        assertTrue(rig.shown(list), rig.shown(list).contains("李**"));

        rig.scrollTo(car, "rcv_order_detail", 0);
        rig.click(car, "txt_change_car_type");
        Intent pick = rig.started(car);
        assertEquals(SelectModelActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("101", pick.getStringExtra("seriesId"));
        Activity models = rig.launch(pick);
        rig.clickText(models, "2023款 45 TFSI 臻选动感型");
        rig.returnResult(car, pick, models);
        shown = rig.shown(car);
        assertTrue(shown, shown.contains("2023款 45 TFSI 臻选动感型") && shown.contains("厂商指导价：36.28万"));
    }

    /** 34: all plans for the car at its expenses; a higher car price in the expense dialog raises the rents. */
    @Test
    public void planCompareWithEditedExpenses() throws Exception {
        Activity car = rig.start(FinanceCarDetailActivity.class, "cityId", "3101", "carTypeId", "1011");
        rig.click(car, "btn_order");
        Activity compare = rig.next(car);
        assertTrue(compare instanceof FinancePlanActivity2);
        String shown = rig.shown(compare);
        assertTrue(shown, shown.contains("低首付分期") && shown.contains("融资租赁1年"));
        double rent = Double.parseDouble(rig.text(compare, "txt_rent_short")); // the first plan's monthly rent
        for (String[] row : new String[][] {{"txt_rent_short", "月供"}, {"txt_car_expense", "购车花费"}}) {
            assertTrue(row[1], null != FinRig.find((android.view.View) rig.view(compare, row[0]).getParent(), row[1])); // each figure stands beside its name
        }

        rig.click(compare, "btn_car_expense_edit");
        for (String[] row : new String[][] {{"txt_ref_price_car", "指导价"}, {"edit_expense_car", "车辆价格"}, {"edit_expense_decorate", "装潢费"}}) {
            assertTrue(row[1], null != FinRig.find((android.view.View) rig.view(compare, row[0]).getParent(), row[1]));
        }
        for (String tip : new String[] {"image_ex_tax", "image_ex_ins"}) {
            assertEquals(tip, "arrow_left_icon", TestRig.picture(rig.view(compare, tip))); // the note marks are into-arrows, not the picture placeholder
        }
        rig.type(compare, "edit_expense_car", "400000");
        rig.click(compare, "btn_define_expense");
        assertTrue(Double.parseDouble(rig.text(compare, "txt_car_expense").replace(",", "")) > 400000);
        assertTrue(Double.parseDouble(rig.text(compare, "txt_rent_short")) > rent);
    }

    /** 31 at a phone's size: the list shows under the filters, a filter menu opens over it and closes on a pick, a tap on a plan's car opens the plan. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void specialsAtPhoneSizeFilterAndOpenAPlan() throws Exception {
        Activity plans = rig.start(FinancialPlanActivity.class, "title", "金融特惠");
        assertTrue(rig.shown(plans), rig.shown(plans).contains("奥迪"));
        rig.click(plans, "line_price");
        assertTrue(rig.shown(plans), rig.shown(plans).contains("车价(万)\n不限车价"));
        rig.clickText(plans, "不限车价");
        assertFalse(rig.shown(plans), rig.shown(plans).contains("车价(万)"));
        rig.clickText(plans, "奥迪");
        assertEquals(FinancePlanDetailActivity2.class.getName(), rig.started(plans).getComponent().getClassName());
    }

    /** 35: the purchase tax unticked in the plan detail's expenses stays out of its down payment. */
    @Test
    public void planDetailLeavesAnUntickedTaxOut() throws Exception {
        Activity car = rig.start(FinanceCarDetailActivity.class, "cityId", "3101", "carTypeId", "1011");
        rig.clickText(car, "融资租赁1年");
        Activity plan = rig.launch(rig.started(car));
        rig.click(plan, "btn_car_expense_edit");
        assertTrue(null != FinRig.find((android.view.View) rig.view(plan, "im_ex_tax_select").getParent(), "购置税")); // the tick sits by its word
        rig.click(plan, "im_ex_tax_select");
        double total = Double.parseDouble(rig.text(plan, "tv_ex_plan").replace(",", ""));
        rig.click(plan, "btn_define_expense");
        assertEquals(String.format(java.util.Locale.ROOT, "%.0f", total * 0.1), rig.text(plan, "txt_car_down_payment"));
    }

    /** The car type list opened without a city loads the stored city, names it in the bar and opens the city wheel on it. */
    @Test
    public void carTypesWithoutACityShowTheStoredCity() throws Exception {
        rig.baseData();
        SharedPreferencesUtils.saveString(rig.app, "cityInfo", "cityId", "4403");
        Activity types = rig.start(FinanceCarTypeActivity.class, "brandnm", "奥迪", "brandid", "1", "seriesid", "101");
        assertEquals("深圳", rig.text(types, "txt_app_bar_right"));
        rig.click(types, "txt_app_bar_right");
        assertEquals(1, ((com.elvevex.tonghui.widget.wheelUtil.WheelView) rig.view(types, "quantum")).getCurrentItem());
    }
}
