/*
 * Robolectric tests for profile settings: avatar upload, nickname change, the three-step
 * driver-info wizard for an unverified member, editing a verified member's driver info, and
 * favourite home and company addresses. Each test begins logged in with the app started. The tests
 * check results on the server through member() and the address list call. otherAppAnswers plays
 * the gallery or cropper by answering the activity's pending request. Tests that need words read
 * off a photo set the tonghui.ocr.words system property, and the @After method clears it so it
 * cannot reach a later test.
 */
package com.elvevex.tonghui.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elvevex.tonghui.TestRig;
import com.elvevex.tonghui.limo.Rig;
import com.elvevex.tonghui.ui.activitys.driver_info.DriverCardActivity;
import com.elvevex.tonghui.ui.activitys.driver_info.DriverHouseActivity;
import com.elvevex.tonghui.ui.activitys.driver_info.DriverIdCardActivity;
import com.elvevex.tonghui.ui.activitys.driver_info.DriverInfoModifyActivity;
import com.elvevex.tonghui.ui.activitys.map.BaiduMapSearchActivity;
import com.elvevex.tonghui.ui.activitys.personal_setting.FavoriteAddressActivity;
import com.elvevex.tonghui.ui.activitys.personal_setting.PersonalModifyActivity;
import com.elvevex.tonghui.ui.activitys.personal_setting.SettingActivity;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.widget.wheelUtil.WheelView;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile settings (avatar), nickname, the driver-info wizard and its editing, favourite addresses. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ProfileTest {

    private Rig rig;

    @Before
    public void setUp() throws Exception {
        rig = new Rig();
        rig.login();
        rig.startedApp();
    }

    @After
    public void noWordsToRead() {
        // Cleared after every test, whether it passed or not, because system properties outlive a
        // single test in the same JVM.
        System.clearProperty("tonghui.ocr.words");
    }

    /**
     * Returns the data object of the logged-in member's record, read from the server on each call.
     */
    private JsonObject member() throws Exception {
        return rig.call("service/base/api/m.member.get.php", "memberid", rig.memberId()).getAsJsonObject("data");
    }

    /** Another app (gallery, cropper) answers the request the screen made last. */
    private void otherAppAnswers(Activity a, Intent result) {
        // Takes the oldest request still waiting for a result and replies to that same intent with
        // RESULT_OK, so the request code matches. With nothing waiting, asked is null and this
        // throws.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, result);
        rig.settle();
    }

    @Test
    public void avatarIsPickedCroppedAndUploaded() throws Exception {
        Activity settings = rig.start(SettingActivity.class);
        assertEquals("测试会员", rig.text(settings, "text_name_setting"));
        // The member starts with no photo, so the later prefix check proves the upload happened.
        assertEquals("", member().get("photo").getAsString());

        rig.click(settings, "rela_head_setting");
        rig.click(settings, "text_take_albums");
        // The first answer gives the picked image's content URI. The second gives a 300×300 bitmap
        // in the "data" extra, as a cropper would. The order matters because each answer goes to
        // the next queued request.
        otherAppAnswers(settings, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        otherAppAnswers(settings, new Intent().putExtra("data", cropped));
        assertTrue(member().get("photo").getAsString().startsWith("upload/member/"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void nicknameIsChanged() throws Exception {
        // Runs on a 360×640 dp screen, where the caption and the field are stacked.
        Activity settings = rig.start(SettingActivity.class);
        rig.click(settings, "rela_name_setting");
        Activity modify = rig.next(settings);
        assertTrue(modify instanceof PersonalModifyActivity);
        // the 昵称 caption heads its field; the phone mode's number line is not shown
        assertTrue(TestRig.box(rig.view(modify, "text_nickname_type")).bottom <= TestRig.box(rig.view(modify, "edit_modify_name")).top);
        assertFalse(rig.view(modify, "text_your_num").isShown());
        assertEquals("测试会员", rig.text(modify, "edit_modify_name"));
        // The name is typed as "小 明" with a space, but the server later holds "小明", so the space
        // is dropped before saving.
        rig.type(modify, "edit_modify_name", "小 明");
        // with the keyboard up, a tap just right of the field closes it
        View field = rig.view(modify, "edit_modify_name");
        InputMethodManager keyboard = (InputMethodManager) modify.getSystemService(Context.INPUT_METHOD_SERVICE);
        field.requestFocus();
        keyboard.showSoftInput(field, 0);
        // The tap lands 4 dp past the field's right edge at half its height. Density turns dp into
        // px; at density 2 that is 8 px beyond the edge.
        TestRig.tapAt(modify, field, field.getWidth() + 4 * modify.getResources().getDisplayMetrics().density, field.getHeight() / 2f);
        rig.settle();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        rig.click(modify, "btn_modify_num_new");
        assertTrue(modify.isFinishing());
        assertEquals("小明", member().get("nickname").getAsString());
        // Hands the finished modify screen's result back to settings, which then shows the new
        // name.
        rig.answer(settings, modify);
        assertEquals("小明", rig.text(settings, "text_name_setting"));
    }

    @Test
    public void driverWizardNeedsTheIdCardThenSavesAddressWorkAndContact() throws Exception {
        // Switches to another member who has not been verified, so the settings row opens the
        // wizard's ID-card step.
        rig.loginBySms("13800000002"); // not yet verified
        Activity settings = rig.start(SettingActivity.class);
        rig.click(settings, "rela_pay_setting");
        Activity idCard = rig.next(settings);
        assertTrue(idCard instanceof DriverIdCardActivity);
        // each step shows its own parts only
        assertTrue(rig.view(idCard, "text_take_reverse").isShown());
        assertFalse(rig.view(idCard, "edit_house_address_input").isShown());
        // Going on without the front photo is refused with a toast.
        rig.click(idCard, "btn_into_next");
        assertEquals("请上传身份证人像页", ShadowToast.getTextOfLatestToast());
        rig.click(idCard, "image_front");
        Activity camera = rig.next(idCard);
        // The camera screen answers with no words set, so the photo is rejected and idfront stays
        // empty.
        rig.answer(idCard, camera); // a blank picture: no words on it
        assertEquals("照片信息不清晰，请重新获取", ShadowToast.getTextOfLatestToast());
        assertEquals("", member().get("idfront").getAsString());

        // an ID card and a driving licence with words on them
        System.setProperty("tonghui.ocr.words", "姓名=张三;性别=男;公民身份号码=310101199202020022;出生=19920202;"
                + "签发日期=20200101;失效日期=20400101;证号=310101199202020022;至=20320101");
        // The words set above are key=value pairs split by semicolons. Both sides are shot for the
        // ID card and then for the licence, and the name, ID number and licence number are saved
        // from them.
        for (String side : new String[]{"image_front", "image_reverse"}) {
            rig.click(idCard, side);
            rig.answer(idCard, rig.next(idCard));
        }
        assertEquals("张三", member().get("membername").getAsString());
        assertEquals("310101199202020022", member().get("idno").getAsString());
        rig.click(idCard, "btn_into_next");
        Activity licence = rig.next(idCard);
        assertTrue(licence instanceof DriverCardActivity);
        for (String side : new String[]{"image_front", "image_reverse"}) {
            rig.click(licence, side);
            rig.answer(licence, rig.next(licence));
        }
        assertEquals("310101199202020022", member().get("driverlicenseno").getAsString());
        rig.click(licence, "btn_into_next");
        Activity house = rig.next(licence);
        assertTrue(house instanceof DriverHouseActivity);
        assertFalse(rig.view(house, "image_front").isShown() || rig.view(house, "text_take_front").isShown());
        // On the last step the button's text is empty and its label is carried only as the hint
        // 完成.
        assertEquals("完成", ((TextView) rig.view(house, "btn_into_next")).getHint().toString());
        assertEquals("", rig.text(house, "btn_into_next"));
        assertEquals("请选择房屋状态", ((TextView) rig.view(house, "text_house_status")).getHint().toString());
        rig.type(house, "edit_house_address_input", "上海市徐汇区漕溪北路1号");
        // Opening the housing picker and confirming without moving the wheel saves estatetype "2".
        rig.click(house, "text_house_status");
        rig.click(house, "tv_ensure");
        rig.type(house, "edit_house_com_input", "统慧汽车");
        rig.type(house, "edit_rela_name_input", "张大三");
        rig.type(house, "edit_rela_name_by", "13900000009");
        rig.click(house, "btn_into_next");
        // Finishing the last step closes the wizard. The address, company and contact phone are
        // then read back from the server.
        assertTrue(house.isFinishing());
        JsonObject m = member();
        assertEquals("上海市徐汇区漕溪北路1号", m.get("homeaddress").getAsString());
        assertEquals("统慧汽车", m.get("corpname").getAsString());
        assertEquals("13900000009", m.get("emergencyphone").getAsString());
        assertEquals("2", m.get("estatetype").getAsString());   // 自有
    }

    @Test
    public void driverInfoIsEditedAndSaved() throws Exception {
        // no birth date or contact phone on record (and, as seeded, no company)
        rig.call("service/base/api/m.member.update.php", "memberid", rig.memberId(), "birthday", "", "emergencyphone", "");
        Activity settings = rig.start(SettingActivity.class);
        // Stored after settings has started but before the tap, which then opens the edit screen
        // instead of the wizard. The value is read at tap time.
        SharedPreferencesUtils.saveInt(rig.app, "userInfo", "useridstatus", 1); // a verified driver
        rig.click(settings, "rela_pay_setting");
        Activity info = rig.next(settings);
        assertTrue(info instanceof DriverInfoModifyActivity);
        assertEquals("王小明", rig.text(info, "driver_info_name"));
        assertEquals("icon_app_bar_arrow_left_gray_34_18", TestRig.picture(rig.view(info, "image_test_back")));
        // Each field's parent must show its label first, followed by a newline.
        for (String[] row : new String[][] {{"driver_info_name", "姓名"}, {"driver_info_ID_card_No", "身份证号"}, {"driving_licence_info_name", "驾驶证姓名"},
                {"driver_address_info", "房屋地址"}, {"com_statue", "工作单位"}, {"driver_rela_info_name", "紧急联系人"}, {"edit_info_rela_phone", "联系方式"}}) {
            String shown = TestRig.shown((View) rig.view(info, row[0]).getParent());
            assertTrue(shown, shown.startsWith(row[1] + "\n"));   // each field stands beside its name
        }
        // Fields with nothing on record are empty and show 暂无 as a hint.
        assertEquals("", rig.text(info, "driver_info_date"));
        assertEquals("暂无", ((TextView) rig.view(info, "driver_info_date")).getHint().toString());
        for (String missing : new String[] {"com_statue", "edit_info_rela_phone"}) {
            assertEquals("", rig.text(info, missing));
            assertEquals("暂无", ((TextView) rig.view(info, missing)).getHint().toString());
        }
        // The first tap on the right-hand action comes before any typing, and the later taps on it
        // submit the form.
        rig.click(info, "text_test_right");
        rig.type(info, "driver_rela_info_name", "王二明");
        rig.click(info, "rela_select_house_status");
        ((WheelView) rig.view(info, "quantum")).setCurrentItem(0); // 自有
        // Confirms wheel item 0, and the saved estatetype reads "2", not "0".
        rig.click(info, "tv_ensure");
        // The checks run in a fixed order: name, birth date, company, contact phone. Each tap
        // reports only the first failure and sends nothing, as shown by emergencyperson and
        // corpname staying unchanged on the server.
        rig.type(info, "driver_info_name", "");
        rig.click(info, "text_test_right");
        assertEquals("姓名不能为空!", ShadowToast.getTextOfLatestToast());
        assertEquals("王大明", member().get("emergencyperson").getAsString());   // nothing is sent
        rig.type(info, "driver_info_name", "王小明");
        rig.click(info, "text_test_right");   // with the name put back, the next tap checks again
        assertEquals("出生年月不可为空!", ShadowToast.getTextOfLatestToast());
        assertEquals("", member().get("birthday").getAsString());
        rig.click(info, "rela_driver_info_date");
        // The date dialog's confirm is found by its text. It opens on today, so the saved birthday
        // equals today as yyyyMMdd.
        assertTrue(TestRig.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));   // the date it opens on: today
        rig.settle();
        rig.click(info, "text_test_right");
        assertEquals("公司不可为空！", ShadowToast.getTextOfLatestToast());
        rig.type(info, "com_statue", "统慧汽车");
        rig.click(info, "text_test_right");
        assertEquals("联系方式不可为空！", ShadowToast.getTextOfLatestToast());
        assertEquals("", member().get("corpname").getAsString());
        rig.type(info, "edit_info_rela_phone", "13900000009");
        rig.click(info, "text_test_right");
        JsonObject m = member();
        assertEquals("统慧汽车", m.get("corpname").getAsString());
        assertEquals("13900000009", m.get("emergencyphone").getAsString());
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), m.get("birthday").getAsString());
        assertEquals("王二明", m.get("emergencyperson").getAsString());
        assertEquals("王小明", m.get("membername").getAsString());
        assertEquals("2", m.get("estatetype").getAsString());   // the housing pick goes to estatetype
        // Gender and licence number are not edited, and they must reach the server unchanged from
        // what was loaded.
        assertEquals("1", m.get("sex").getAsString());   // gender and licence stay as loaded
        assertEquals("310101199001010011", m.get("driverlicenseno").getAsString());
    }

    @Test
    public void favouriteAddressesAreSetAndRemoved() throws Exception {
        Activity favourites = rig.start(FavoriteAddressActivity.class);
        assertEquals("上海市黄浦区南京东路1号", rig.text(favourites, "txt_address_home"));

        rig.click(favourites, "stub_company");
        Activity map = rig.next(favourites);
        assertTrue(map instanceof BaiduMapSearchActivity);
        ((EditText) rig.view(map, "map_buttom_base_edit")).setText("静安寺");
        // Settled so the suggestion list fills for the typed place. Its first row is clicked with
        // position 0 and id 0.
        rig.settle();
        ListView places = (ListView) rig.view(map, "palce_suggestion");
        places.performItemClick(places.getChildAt(0), 0, 0);
        rig.settle();
        // The map screen's result is handed back. The row shows the place's name while the server
        // stores its full street address.
        rig.answer(favourites, map);
        assertEquals("静安寺", rig.text(favourites, "txt_address_company"));
        JsonObject list = rig.call("service/base/api/m.member.address.list.php", "memberid", rig.memberId()).getAsJsonObject("data");
        assertEquals("上海市静安区南京西路1686号", list.getAsJsonObject("company").get("address").getAsString());

        // The more button opens a menu whose three options appear in this order.
        rig.click(favourites, "ib_addr_home_more");
        String options = rig.shown(favourites);
        assertTrue(options, options.contains("修改地址\n删除地址\n取消"));
        rig.click(favourites, "txt_remove_addr");
        list = rig.call("service/base/api/m.member.address.list.php", "memberid", rig.memberId()).getAsJsonObject("data");
        // A removed address can come back either absent or as JSON null, and both are accepted.
        assertFalse(list.has("home") && !list.get("home").isJsonNull());
        assertEquals("设置家庭地址", rig.text(favourites, "txt_address_home"));
        assertEquals("静安寺", rig.text(favourites, "txt_address_company"));

        // the address added on this screen is removed as well
        rig.click(favourites, "ib_addr_company_more");
        // The company address set earlier in this test is removed with the same menu action. The
        // row falls back to its 设置公司地址 prompt.
        rig.click(favourites, "txt_remove_addr");
        list = rig.call("service/base/api/m.member.address.list.php", "memberid", rig.memberId()).getAsJsonObject("data");
        assertFalse(list.has("company") && !list.get("company").isJsonNull());
        assertEquals("设置公司地址", rig.text(favourites, "txt_address_company"));
    }
}
