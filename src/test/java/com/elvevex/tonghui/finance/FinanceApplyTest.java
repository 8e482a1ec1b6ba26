package com.elvevex.tonghui.finance;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.elvevex.tonghui.ui.activitys.financeBuy.ApplyDetailActivity2;
import com.elvevex.tonghui.ui.activitys.financeBuy.FinanceCarDetailActivity;
import com.elvevex.tonghui.ui.activitys.financeBuy.FinanceOrderDetailActivity;
import com.elvevex.tonghui.ui.activitys.financeBuy.FinancePlanDetailActivity2;
import com.elvevex.tonghui.ui.activitys.financeBuy.QueryCompanyActivity;
import com.elvevex.tonghui.widget.wheelUtil.WheelView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Plan detail, then apply as a person or as a company found by the company look-up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class FinanceApplyTest {

    private FinRig rig;
    private String memberId;

    @Before
    public void setUp() throws Exception {
        rig = new FinRig();
        // A freshly registered member per test, so no test sees another's orders; submit uses this
        // id to read the new order back.
        memberId = rig.newMember();
    }

    /** From the car detail's plan row to the plan detail. */
    private Activity openPlan() throws Exception {
        Activity car = rig.start(FinanceCarDetailActivity.class, "cityId", "3101", "carTypeId", "1011");
        // clickText climbs from the plan's name to its clickable parent or list row, which starts
        // the plan detail.
        rig.clickText(car, "低首付分期");
        Intent planIntent = rig.started(car);
        assertEquals(FinancePlanDetailActivity2.class.getName(), planIntent.getComponent().getClassName());
        // Launched by hand rather than with next, because the target class is checked first.
        Activity plan = rig.launch(planIntent);
        String shown = rig.shown(plan);
        // The 30% shown here is what applyAsPerson later expects as the stored payratio.
        assertTrue(shown, shown.contains("首付(30%)") && shown.contains("手续费(5%)") && shown.contains("低首付分期") && shown.contains("尾款"));
        return plan;
    }

    /** The plan detail's apply button opens the apply screen. */
    private Activity openApply() throws Exception {
        return applyFrom(openPlan());
    }

    private Activity applyFrom(Activity plan) throws Exception {
        rig.click(plan, "txt_apply_plan");
        Activity apply = rig.next(plan);
        assertTrue(apply instanceof ApplyDetailActivity2);
        return apply;
    }

    private void chooseLessee(Activity apply, int item) {
        // The row opens a wheel dialog; view and click search showing dialogs first, so quantum
        // and tv_ensure resolve inside it.
        rig.click(apply, "rela_apply_select_type");
        ((WheelView) rig.view(apply, "quantum")).setCurrentItem(item);
        rig.click(apply, "tv_ensure");
        assertTrue(null != FinRig.find(rig.view(apply, "rela_apply_select_type"), item == 0 ? "个人" : "企业")); // shown in the row tapped
    }

    private JsonObject submit(Activity apply) throws Exception {
        // The submit button asks for confirmation; txt_commom_submit is the confirming button in
        // that dialog.
        rig.click(apply, "btn_submit_plan");
        rig.click(apply, "txt_commom_submit");
        Intent detail = rig.started(apply);
        assertEquals(FinanceOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity order = rig.launch(detail);
        String shown = rig.shown(order);
        assertTrue(shown, shown.contains("订单状态：待认证") && shown.contains("月供"));
        // The order detail's apporderid extra is the key for reading the stored application from
        // the server.
        return rig.order(memberId, detail.getStringExtra("apporderid"));
    }

    @Test
    public void applyAsPerson() throws Exception {
        Activity apply = openApply();
        chooseLessee(apply, 0);
        JsonObject o = submit(apply);
        // Wheel item 0 (person) is stored as corpflag "2"; the company test expects "1".
        assertEquals("2", o.get("corpflag").getAsString());
        assertEquals("1011", o.get("typeid").getAsString());
        assertEquals(30, o.get("payratio").getAsDouble(), 0.001);
    }

    /** The plan detail's expense dialog leaves the purchase tax out: the application is stored without it. */
    @Test
    public void taxFreePlanIsStoredWithoutTax() throws Exception {
        Activity plan = openPlan();
        rig.click(plan, "btn_car_expense_edit");
        // Unticks the purchase tax before the dialog is confirmed, so the plan carries no tax into
        // the application.
        rig.click(plan, "im_ex_tax_select");
        rig.click(plan, "btn_define_expense");
        Activity apply = applyFrom(plan);
        chooseLessee(apply, 0);
        JsonObject o = submit(apply);
        assertEquals(0, o.get("cartax").getAsDouble(), 0.001);
        // With the tax left out, the total is exactly price plus insurance plus fit fee.
        assertEquals(o.get("carprice").getAsDouble() + o.get("carinsfee").getAsDouble() + o.get("carfitfee").getAsDouble(),
                o.get("totalamount").getAsDouble(), 0.001);
    }

    @Test
    public void applyAsCompanyFoundByLookUp() throws Exception {
        Activity apply = openApply();
        chooseLessee(apply, 1);
        rig.click(apply, "edit_apply_com_name");
        Intent lookUp = rig.started(apply);
        assertEquals(QueryCompanyActivity.class.getName(), lookUp.getComponent().getClassName());
        Activity query = rig.launch(lookUp);
        // Typing the name starts the look-up; the settle that follows lets its request answer
        // before a result is picked.
        rig.type(query, "edit_query_com_name", "统慧汽车");
        rig.settle();
        rig.clickText(query, "上海统慧汽车服务有限公司");
        // Hands the look-up's result back as if the user returned to the apply screen.
        rig.returnResult(apply, lookUp, query);
        assertEquals("上海统慧汽车服务有限公司", ((TextView) rig.view(apply, "edit_apply_com_name")).getText().toString());

        JsonObject o = submit(apply);
        assertEquals("1", o.get("corpflag").getAsString());
        assertEquals("上海统慧汽车服务有限公司", o.get("corpname").getAsString());
        // The credit code and legal person were never typed; they come from the company chosen in
        // the look-up.
        assertEquals("91310000MA1TH0001X", o.get("creditcode").getAsString());
        assertEquals("王明", o.get("legalperson").getAsString());
    }
}
