package com.elvevex.tonghui.finance;

import android.app.Activity;
import android.content.Intent;

import com.elvevex.tonghui.ui.activitys.financeBuy.AdditionalMaterialActivity;
import com.elvevex.tonghui.ui.activitys.financeBuy.FinanceOrderDetailActivity;
import com.elvevex.tonghui.ui.activitys.MainActivity;
import com.elvevex.tonghui.ui.activitys.financeBuy.MaterialUploadActivity;
import com.elvevex.tonghui.ui.activitys.financeBuy.SuppleConditeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Credit materials (photos) of an application, and the guarantor supplement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class FinanceMaterialTest {

    private FinRig rig;
    private String memberId;

    @Before
    public void setUp() throws Exception {
        rig = new FinRig();
        // Registers and logs in a new member; the guarantor test replaces this id with a seeded
        // member's.
        memberId = rig.newMember();
    }

    /** Picks {@code count} photos from the gallery in the upload screen opened from the row {@code title}, and applies. */
    private void upload(Activity list, String title, int count) throws Exception {
        rig.clickText(list, title);
        // next launches whatever the row started; it must be the upload screen.
        Activity upload = rig.next(list);
        assertTrue(upload instanceof MaterialUploadActivity);
        for (int i = 0; i < count; i++) {
            // The rig taps the last visible cell with this id, taken here as the add cell at the
            // end of the grid, each time a photo is added.
            rig.clickLast(upload, "rl_material_file_root");
            rig.click(upload, "text_take_albums");
            Intent pick = rig.started(upload);
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            // The gallery is answered directly; the file name joins the row title and the index,
            // so each photo is a separate file.
            shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(rig.photo(title + i)));
            rig.settle();
        }
        // Applying must toast completion and finish the upload screen before the list is resumed.
        rig.click(upload, "txt_material_apply");
        assertEquals("上传完成", FinRig.toast());
        assertTrue(upload.isFinishing());
        // Pauses and resumes the list as a user coming back would, so it can show the new upload
        // state.
        rig.comeBack(list);
    }

    private JsonObject material(String order, String stage, int filetype) throws Exception {
        // Materials come back as an array for the stage; the entry with the matching filetype is
        // returned, and an absent one fails the test.
        for (com.google.gson.JsonElement e : rig.nbs("apporder.material.get", "apporderid", order, "stage", stage).getAsJsonArray()) {
            if (e.getAsJsonObject().get("filetype").getAsInt() == filetype) return e.getAsJsonObject();
        }
        throw new AssertionError("no material " + filetype);
    }

    /** The required photos, uploaded to the attachment host and saved, send the application to review. */
    @Test
    public void creditMaterialsCompleteTheApplication() throws Exception {
        String order = rig.apply(memberId, "1", "1011");
        FinRig.record("apporder", "apporderid", order).put("agreeflag", 2); // withholding agreement signed
        // editable is passed as a Boolean extra; the rig's intent builder keeps its type.
        Activity list = rig.start(SuppleConditeActivity.class, "appBarTitle", "补充信审材料", "apporderid", order,
                "stage", "1", "editable", true);
        String shown = rig.shown(list);
        assertTrue(shown, shown.contains("身份证正反面") && shown.contains("驾驶证") && shown.contains("去上传"));

        upload(list, "身份证正反面", 2);
        JsonArray files = material(order, "1", 1).getAsJsonArray("filelist");
        assertEquals(2, files.size());
        // filelink is relative to the server base; fetching it shows the upload reached the
        // attachment host.
        assertTrue(rig.get(System.getProperty("tonghui.server.base") + files.get(0).getAsJsonObject().get("filelink").getAsString()).length() > 0);
        // After only the ID card the status is "1"; the driver's licence below moves it to "2".
        assertEquals("1", rig.order(memberId, order).get("status").getAsString());

        upload(list, "驾驶证", 1);
        shown = rig.shown(list);
        assertTrue(shown, shown.indexOf("已上传") != shown.lastIndexOf("已上传")); // both required rows; 收入证明 stays optional
        assertEquals("2", rig.order(memberId, order).get("status").getAsString());
    }

    /** An order asked for a supplement (member 1 has one): from the orders tab, the guarantor's details are submitted. */
    @Test
    public void guarantorSupplementSubmitted() throws Exception {
        // A seeded member whose order awaits a supplement, rather than the new one from setUp.
        memberId = rig.login("13800000001", "123456");
        Activity main = rig.start(MainActivity.class);
        // Car tab, then its finance orders, then the filter row for orders awaiting material.
        rig.click(main, "line_bottom_car");
        rig.click(main, "vit_finance");
        rig.clickText(main, "待补充资料");
        Intent opened = rig.started(main);
        String order = opened.getStringExtra("apporderid");
        Activity detail = rig.launch(opened);
        assertEquals("补充资料", rig.text(detail, "btn_finance_order"));
        rig.click(detail, "btn_finance_order");
        Activity extra = rig.next(detail);
        assertTrue(extra instanceof AdditionalMaterialActivity);
        String shown = rig.shown(extra);
        assertTrue(shown, shown.contains("担保人身份证") && shown.contains("征信报告"));

        // The relationship row's text value, not its edit field, is what the user taps.
        android.view.View value = rig.view(extra, "miv_relationship").findViewById(rig.id("txt_material_content"));
        assertTrue(value.isShown()); // the choice shows its value as text, not as an input
        rig.touch(extra, value); // a tap on the value opens the choice
        // Wheel item 1 is checked below as relation "2".
        rig.pickWheel(extra, 1);
        rig.typeIn(extra, "miv_name", "edit_material_content", "李四");
        rig.click(extra, "miv_sex");
        rig.pickWheel(extra, 0);
        rig.typeIn(extra, "miv_id_no", "edit_material_content", "310101198001010033");
        rig.typeIn(extra, "miv_tel_phone", "edit_material_content", "13900000003");
        rig.typeIn(extra, "miv_email", "edit_material_content", "lisi@example.com");
        rig.typeIn(extra, "miv_contact_phone", "edit_material_content", "021-60000001");
        rig.typeIn(extra, "miv_contact_address", "edit_material_content", "上海市徐汇区");
        rig.typeIn(extra, "miv_contact_postcode", "edit_material_content", "200030");
        rig.typeIn(extra, "miv_job", "edit_material_content", "教师");
        rig.click(extra, "miv_house_account");
        rig.pickWheel(extra, 0);
        rig.click(extra, "btn_submit");
        // Success is read from the screen's status text once the submit request has settled.
        assertEquals("提交成功", rig.text(extra, "tv_pay_status"));

        // Guarantor details are kept under stage 2, filetype 5, as a list.
        JsonObject g = material(order, "2", 5).getAsJsonArray("guarantorlist").get(0).getAsJsonObject();
        assertEquals("李四", g.get("guarantornm").getAsString());
        assertEquals("2", g.get("relation").getAsString());
        // Submitting the guarantor moves the order to status "21".
        assertEquals("21", rig.order(memberId, order).get("status").getAsString());
    }
}
