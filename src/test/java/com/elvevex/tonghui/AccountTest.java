/*
 * Exercises the app's account screens end to end under Robolectric, against the server that
 * StandInServer starts once for the whole class. Each test seeds its members through
 * AppDriver.register, then drives the screens by view id names with AppDriver (launch, type,
 * click, settle, followStarted). It checks the outcome through whether each screen is finishing,
 * the latest toast and the "userInfo" preferences. Every test uses its own phone numbers, so
 * members seeded by one test never collide with another's. A password login at the end of a flow
 * is how a test proves that a new or changed password reached the server.
 */
package com.elvevex.tonghui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevex.tonghui.ui.activitys.login_register.LoginActivity;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.login_register.RegisterActivity;
import com.elvevex.tonghui.ui.activitys.login_register.RegisterPassActivity;
import com.elvevex.tonghui.ui.activitys.login_register.RegisterVerActivity;
import com.elvevex.tonghui.ui.activitys.personal_setting.ModifyPhoneActivity;
import com.elvevex.tonghui.ui.activitys.personal_setting.PersonalModifyActivity;
import com.elvevex.tonghui.ui.activitys.personal_setting.SettingActivity;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The account: log in by SMS code or password, register, reset, change the password and the phone. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets a fresh AppDriver with
     * an empty activity stack and no earlier click time.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDriver driver = new AppDriver(app);

    /**
     * JUnit requires this method to be static, since it runs before any test instance exists.
     */
    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    /**
     * Reads the persisted flag with a default of false; once any login in the same test has
     * succeeded, it stays true.
     */
    private boolean loggedIn() {
        return SharedPreferencesUtils.getBoolean(app, "userInfo", "isLogin", false);
    }

    /**
     * Gives an empty string while no member id has been stored.
     */
    private String memberId() {
        return SharedPreferencesUtils.getString(app, "userInfo", "memberId", "");
    }

    /** What the text view shows: its text, else its hint. */
    private static String shown(View view) {
        TextView t = (TextView) view;
        // Falls back to the hint only when there is no text; for example, an empty password field
        // returns its hint, and String.valueOf turns a missing hint into "null" instead of
        // failing.
        return String.valueOf(t.getText().length() > 0 ? t.getText() : t.getHint());
    }

    /** Logs in on a new login screen with the phone and password; true if the screen closed logged in. */
    private boolean logInWithPassword(String phone, String password) throws Exception {
        // Each call opens a new screen; the driver pauses and stops the screen below it, or
        // destroys that screen if it was already finishing.
        Activity login = driver.launch(new Intent(app, LoginVerActivity.class));
        driver.click(login, "tv_into_ver_login");
        driver.type(login, "edit_cell_number_input_login", phone);
        driver.type(login, "edit_password_input_login", password);
        driver.click(login, "btn_login");
        driver.settle();
        // Both parts matter: after an earlier login in the same test, loggedIn() is already true,
        // so a refused attempt shows only in the screen staying open.
        return login.isFinishing() && loggedIn();
    }

    /** Types the four digits of the code the server sent to the phone into the code screen. */
    private void typeCode(Activity codeScreen, String phone) {
        // The code must have at least four characters; a shorter one makes substring throw, and a
        // null one throws NullPointerException.
        String code = StandInServer.lastVerifyCode(phone);
        for (int i = 0; i < 4; i++) {
            // Digit i goes into the field edit_regi_ver_(i+1); for example, the code "4821" puts
            // "4" in edit_regi_ver_1 and "1" in edit_regi_ver_4.
            driver.type(codeScreen, "edit_regi_ver_" + (i + 1), code.substring(i, i + 1));
        }
    }

    @Test
    public void logInWithSmsCodeOrPasswordAndAWrongPasswordIsRefused() throws Exception {
        // Seeds the member directly over HTTP, so the login screens meet an existing account.
        AppDriver.register("13910000001", "123456");
        Activity login = driver.launch(new Intent(app, LoginVerActivity.class));
        // Three digits are enough to show the clear mark, and clicking the mark must then empty
        // the field.
        driver.type(login, "edit_cell_number_input_login", "139");
        assertTrue(driver.find(login, "image_num_clear").isShown());
        driver.click(login, "image_num_clear");
        assertEquals("", ((TextView) driver.find(login, "edit_cell_number_input_login")).getText().toString());
        // logInWithCode throws unless the screen finishes, then returns from it; with nothing
        // below it, the driver's stack is left empty.
        driver.logInWithCode(login, "13910000001");
        assertTrue(loggedIn());
        assertFalse(memberId().isEmpty());
        assertEquals("13910000001", SharedPreferencesUtils.getString(app, "userInfo", "userphone", ""));

        // Same phone with the wrong password: the attempt fails only because the screen stays
        // open, since loggedIn() is still true from the code login.
        assertFalse(logInWithPassword("13910000001", "654321"));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(logInWithPassword("13910000001", "123456"));
    }

    @Test
    public void passwordLoginScreenSendsThePassword() throws Exception {
        AppDriver.register("13910000008", "123456");
        // Opens the password-only login screen directly, without the tv_into_ver_login click that
        // logInWithPassword makes first.
        Activity login = driver.launch(new Intent(app, LoginActivity.class));
        driver.type(login, "edit_cell_number_input_login", "13910000008");
        driver.type(login, "edit_password_input_login", "123456");
        driver.click(login, "btn_login");
        // settle gives the background request about six seconds of looper time (30 rounds of 200
        // ms) to answer.
        driver.settle();
        assertTrue(login.isFinishing() && loggedIn());
    }

    @Test
    public void registerWithPhoneCodeAndPasswordLogsTheNewMemberIn() throws Exception {
        Activity login = driver.launch(new Intent(app, LoginVerActivity.class));
        driver.click(login, "text_into_register");
        Activity phone = driver.followStarted(login);
        assertEquals(RegisterActivity.class, phone.getClass());

        // Registered only now, after the phone screen is open, so that the first submit meets a
        // number that is already taken.
        AppDriver.register("13910000002", "123456");
        driver.type(phone, "edit_cell_number_input", "13910000002");
        driver.click(phone, "btn_register_reset");
        driver.settle();
        assertEquals("您输入的手机号已注册", ShadowToast.getTextOfLatestToast());

        // The refusal left the same screen open, so it is reused with a fresh number.
        driver.type(phone, "edit_cell_number_input", "13910000003");
        driver.click(phone, "btn_register_reset");
        driver.settle();
        Activity code = driver.followStarted(phone);
        assertEquals(RegisterVerActivity.class, code.getClass());
        // No button is clicked here: the settle after the fourth digit is what leads to the
        // password screen.
        typeCode(code, "13910000003");
        driver.settle();
        Activity password = driver.followStarted(code);
        assertEquals(RegisterPassActivity.class, password.getClass());

        driver.type(password, "edit_pass_set_input", "abc123");
        // an unknown referee is refused; corrected on the same screen, the code still holds
        driver.type(password, "edit_remm_set_input", "13910000099");
        driver.click(password, "btn_register_reset");
        driver.settle();
        assertEquals("推荐人手机号未注册", ShadowToast.getTextOfLatestToast());
        driver.type(password, "edit_remm_set_input", "13910000002");
        driver.click(password, "btn_register_reset");
        driver.settle();
        // Completing registration closes the whole chain of screens, the login screen included.
        assertTrue(password.isFinishing() && login.isFinishing() && phone.isFinishing() && code.isFinishing());
        assertTrue(loggedIn());

        // Logging in with the chosen password confirms that the server stored it.
        assertTrue(logInWithPassword("13910000003", "abc123"));
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() throws Exception {
        Activity login = driver.launch(new Intent(app, LoginVerActivity.class));
        driver.click(login, "tv_into_ver_login");
        driver.click(login, "text_password_forget");
        Activity phone = driver.followStarted(login);
        assertEquals("忘记密码", shown(driver.find(phone, "txt_app_bar_center")));
        driver.type(phone, "edit_cell_number_input", "13910000004");
        assertTrue(driver.find(phone, "image_regi_num_clear").isShown());
        driver.click(phone, "image_regi_num_clear");
        assertEquals("", ((TextView) driver.find(phone, "edit_cell_number_input")).getText().toString());
        driver.type(phone, "edit_cell_number_input", "13910000005");
        driver.click(phone, "btn_register_reset");
        driver.settle();
        // No test ever registers 13910000005, so the reset flow must refuse it.
        assertEquals("您输入的手机号未注册", ShadowToast.getTextOfLatestToast());

        // Seeded only after the refusal, and the same screen is then retried with this number.
        AppDriver.register("13910000004", "123456");
        driver.type(phone, "edit_cell_number_input", "13910000004");
        driver.click(phone, "btn_register_reset");
        driver.settle();
        Activity code = driver.followStarted(phone);
        typeCode(code, "13910000004");
        driver.settle();
        Activity password = driver.followStarted(code);
        driver.type(password, "edit_pass_set_input", "new456");
        driver.click(password, "btn_register_reset");
        driver.settle();
        // Only the three reset screens must close; this test does not check the login screen below
        // them.
        assertTrue(password.isFinishing() && phone.isFinishing() && code.isFinishing());

        assertTrue(logInWithPassword("13910000004", "new456"));
    }

    @Test
    public void settingsChangeThePasswordAfterTheOldOneAndThePhoneAfterAnSmsCode() throws Exception {
        AppDriver.register("13910000006", "123456");
        Activity login = driver.launch(new Intent(app, LoginVerActivity.class));
        driver.logInWithCode(login, "13910000006");
        // logInWithCode left the driver's stack empty, so the settings screen is launched on its
        // own.
        Activity settings = driver.launch(new Intent(app, SettingActivity.class));
        driver.settle();

        driver.click(settings, "rela_login_setting");
        Activity old = driver.followStarted(settings);
        // The phone screen class is reused here to verify the old password, so its title, hint and
        // input type are checked to show that it switched.
        assertEquals(RegisterActivity.class, old.getClass());
        assertEquals("验证密码", shown(driver.find(old, "txt_app_bar_center")));
        assertEquals("请输入您的密码", shown(driver.find(old, "edit_cell_number_input")));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                ((TextView) driver.find(old, "edit_cell_number_input")).getInputType());
        driver.type(old, "edit_cell_number_input", "000000");
        driver.click(old, "btn_register_reset");
        driver.settle();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        driver.type(old, "edit_cell_number_input", "123456");
        driver.click(old, "btn_register_reset");
        driver.settle();
        // Only the correct old password leads on to the password screen.
        Activity password = driver.followStarted(old);
        assertEquals(RegisterPassActivity.class, password.getClass());
        assertEquals("设置密码", shown(driver.find(password, "txt_app_bar_center")));
        assertEquals("完成", shown(driver.find(password, "btn_register_reset")));
        driver.type(password, "edit_pass_set_input", "789xyz");
        driver.click(password, "btn_register_reset");
        driver.settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(password.isFinishing() && old.isFinishing());
        // returnFrom destroys the password screen and the finished verify screen below it, then
        // restarts and resumes settings, handing it a result if settings asked for one.
        settings = driver.returnFrom(password);
        driver.settle();

        driver.click(settings, "rela_pho_setting");
        Activity modify = driver.followStarted(settings);
        assertEquals(PersonalModifyActivity.class, modify.getClass());
        driver.click(modify, "btn_modify_num");
        Activity newPhone = driver.followStarted(modify);
        assertEquals(ModifyPhoneActivity.class, newPhone.getClass());
        // 新手机号 heads its field, and the clear mark stands on the field's line, not in a band below it
        android.graphics.Rect field = TestRig.box(driver.find(newPhone, "edit_modify_name"));
        // TestRig.box gives each view's Rect: the label's bottom must not pass the field's top,
        // and the mark's top must lie above the field's bottom.
        assertTrue(TestRig.box(driver.find(newPhone, "text_nickname_type")).bottom <= field.top
                && TestRig.box(driver.find(newPhone, "image_nickName_clear")).top < field.bottom);
        // The clear mark has no drawable until the field holds text.
        assertNull(((ImageView) driver.find(newPhone, "image_nickName_clear")).getDrawable());
        driver.type(newPhone, "edit_modify_name", "13910000007");
        assertNotNull(((ImageView) driver.find(newPhone, "image_nickName_clear")).getDrawable());
        driver.click(newPhone, "btn_modify_num_new");
        driver.settle();
        Activity code = driver.followStarted(newPhone);
        assertEquals(RegisterVerActivity.class, code.getClass());
        assertEquals("修改手机号", shown(driver.find(code, "txt_app_bar_center")));
        typeCode(code, "13910000007");
        driver.settle();
        // On this path the code screen only confirms the code, and the explicit click below
        // completes the change.
        assertEquals("验证码验证成功", ShadowToast.getTextOfLatestToast());
        driver.click(code, "btn_register_reset");
        driver.settle();
        assertTrue(code.isFinishing() && newPhone.isFinishing() && modify.isFinishing());

        // One login proves both changes: the new phone number and the password set earlier in this
        // test.
        assertTrue(logInWithPassword("13910000007", "789xyz"));
    }

    @Test
    public void aCodeAskedAgainAfterLeavingTheLoginScreenCountsDown() throws Exception {
        Activity login = driver.launch(new Intent(app, LoginVerActivity.class));
        driver.type(login, "edit_cell_number_input_login", "13910000009");
        driver.click(login, "tv_get_ver_login");
        driver.settle();
        driver.click(login, "text_into_register"); // the user looks at the register screen and comes back
        Activity register = driver.followStarted(login);
        driver.pressBack(register);
        // Back on the restarted login screen, the button must read its idle label, and a second
        // request must start the countdown.
        driver.returnFrom(register);

        TextView get = (TextView) driver.find(login, "tv_get_ver_login");
        assertEquals("获取验证码", get.getText().toString());
        driver.click(login, "tv_get_ver_login");
        // settleUntil waits up to 20 s of wall time for the expected countdown text; if it never
        // appears, it fails and prints the screen's texts.
        driver.settleUntil(() -> get.getText().toString().equals("已发送(58s)"));
    }
}
