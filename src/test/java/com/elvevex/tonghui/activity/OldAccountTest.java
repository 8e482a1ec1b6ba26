/*
 * Drives the older app's account screens end to end and checks each outcome both in the app and on
 * the server. Each test starts from the login screen or a home button, types into views found by
 * their id names and follows the activity each click starts. Each test then queries the server
 * directly through oldApi, so a pass means the change reached the server and not only the screen.
 * Two tests first create their user with the private register helper, which talks to the server
 * alone. The employee test uses a seeded account that still has its first-login password.
 */
package com.elvevex.tonghui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.elvevex.tonghui.common.NetParam;
import com.elvevex.tonghui.common.UiUtils;
import com.elvevex.tonghui.login.EditEmployeePasswordActivity;
import com.elvevex.tonghui.login.EditPasswordActivity;
import com.elvevex.tonghui.login.FindPasswordActivity;
import com.elvevex.tonghui.login.RegisterActivity;
import com.elvevex.tonghui.login.RegisterUserActivity;
import com.elvevex.tonghui.login.UpdateUserActivity;
import com.elvevex.tonghui.widgets.InputSelectLine;
import com.google.gson.JsonObject;

import org.junit.Test;

import standin.server.OldApi;

import static com.elvevex.tonghui.TestRig.oldApi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older version's account jobs: register (O4), find and reset a password (O5), employee password (O6), profile (O7). */
public class OldAccountTest extends OldAppRig {

    /**
     * Registration spans two screens: login name and password first, then name, phone and mail
     * with an SMS code. The final check logs in with the new credentials and expects the name
     * typed on the second screen, so the server must have stored the whole registration.
     */
    @Test
    public void registerWithAnSmsCodeLogsTheNewUserIn() throws Exception {
        Activity login = loginScreen();
        driver.click(login, "login_register");
        Activity register = driver.followStarted(login);
        assertTrue(register instanceof RegisterActivity);
        driver.type(register, "login_account", "newuser4");
        driver.type(register, "login_password", "secret44");
        driver.type(register, "login_password_again", "secret44");
        driver.click(register, "btn_done");
        Activity form = driver.followStarted(register);
        assertTrue(form instanceof RegisterUserActivity);
        driver.type(form, "login_username", "孙四");
        driver.type(form, "login_phone", "13900000044");
        driver.type(form, "login_mail", "sun4@example.com");
        driver.click(form, "btn_checkcode_send");
        driver.settle();
        // The code is read from the server for this phone, which is why the send click has to
        // settle first.
        driver.type(form, "txt_input_checkcode", OldApi.lastCheckCode("13900000044"));
        driver.click(form, "btn_done");
        // The form finishing marks the end of registration; the activity then started from the
        // screen below it must be home, with the login state set.
        driver.settleUntil(form::isFinishing);

        Activity home = driver.followStarted(driver.returnFrom(form));
        assertTrue(home instanceof MainActivity);
        assertTrue(UiUtils.isLogined(app));
        assertEquals("孙四", oldApi("user.login", "loginname", "newuser4", "password", "secret44")
                .getAsJsonObject("data").get("username").getAsString());
    }

    /**
     * The form below repeats exactly what register stored: login name, the 用户-prefixed user name,
     * phone, the generated mail and the birthday.
     */
    @Test
    public void foundPasswordIsReplacedAndTheUserLoggedIn() throws Exception {
        register("finder5", "oldpass5", "13900000055", "1990-01-08");
        Activity login = loginScreen();
        driver.click(login, "login_forget_password");
        Activity find = driver.followStarted(login);
        assertTrue(find instanceof FindPasswordActivity);
        driver.type(find, "login_account", "finder5");
        driver.type(find, "login_username", "用户finder5");
        driver.type(find, "login_phone", "13900000055");
        driver.type(find, "login_mail", "finder5@example.com");
        ((InputSelectLine) driver.find(find, "login_birth")).getBackLayout().performClick();
        DatePickerDialog picker = (DatePickerDialog) driver.dialogOn(find);
        // DatePicker months count from zero, so (1990, 0, 8) is 1990-01-08, the birthday passed to
        // register.
        picker.updateDate(1990, 0, 8);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.settle();
        driver.click(find, "btn_done");
        driver.settle();
        Activity edit = driver.followStarted(find);
        // The find screen's texts are the failure message, so a refused lookup shows what that
        // screen displayed.
        assertTrue(driver.texts(find), edit instanceof EditPasswordActivity);
        driver.type(edit, "login_password", "newpass5");
        driver.type(edit, "login_password_again", "newpass5");
        driver.click(edit, "edit_password");
        driver.settleUntil(edit::isFinishing);

        assertTrue(driver.followStarted(driver.returnFrom(edit)) instanceof MainActivity);
        assertTrue(UiUtils.isLogined(app));
        // stat 0 from a login with the new password shows the server replaced the old one.
        assertEquals(0, oldApi("user.login", "loginname", "finder5", "password", "newpass5").get("stat").getAsInt());
    }

    @Test
    public void employeeSetsANewPasswordAtFirstLogin() throws Exception {
        Activity login = loginScreen();
        // With its first-login password the seeded employee is sent to the employee password
        // screen instead of home.
        logIn(login, "zhouqi", "123456");
        Activity edit = driver.followStarted(login);
        assertTrue(edit instanceof EditEmployeePasswordActivity);
        driver.type(edit, "login_password", "zhouqi66");
        driver.type(edit, "login_password_again", "zhouqi66");
        driver.click(edit, "edit_password");
        driver.settle();

        assertTrue(driver.followStarted(edit) instanceof MainActivity);
        JsonObject user = oldApi("user.login", "loginname", "zhouqi", "password", "zhouqi66").getAsJsonObject("data");
        // isemployeefirst back at 0 shows the first-login flag was cleared along with the password
        // change.
        assertEquals(0, user.get("isemployeefirst").getAsInt());
    }

    @Test
    public void profileEditIsStoredOnTheServer() throws Exception {
        register("editor7", "editor77", "13900000077", "1988-08-08");
        // open logs the fresh user in and taps the about button, where the profile edit starts.
        Activity about = open("editor7", "editor77", "btn_guanyu");
        driver.click(about, "edit_user_info");
        Activity edit = driver.followStarted(about);
        assertTrue(edit instanceof UpdateUserActivity);
        driver.type(edit, "login_username", "钱七");
        driver.type(edit, "login_phone", "13900000078");
        driver.click(edit, "btn_done");
        driver.settleUntil(edit::isFinishing);

        // The in-memory user data changes as well as the server's copy.
        assertEquals("钱七", NetParam.userData.getUsername());
        JsonObject user = oldApi("user.login", "loginname", "editor7", "password", "editor77").getAsJsonObject("data");
        assertEquals("钱七", user.get("username").getAsString());
        assertEquals("13900000078", user.get("phone").getAsString());
        // The birthday was not touched in the form and must come back as registered.
        assertEquals("1988-08-08", user.get("birthday").getAsString());
    }

    /** A user registered through the server's own calls (setup). */
    private static void register(String loginname, String password, String phone, String birthday) throws Exception {
        // A code is requested first, because user.regist is sent the latest code recorded for this
        // phone.
        oldApi("checkcode.send", "phone", phone);
        JsonObject answer = oldApi("user.regist", "loginname", loginname, "password", password, "username", "用户" + loginname,
                "phone", phone, "email", loginname + "@example.com", "sex", "1", "birthday", birthday,
                "checkcode", OldApi.lastCheckCode(phone));
        // The whole answer is the failure message, so a refused setup shows the server's reply;
        // stat 0 is success.
        assertEquals(answer.toString(), 0, answer.get("stat").getAsInt());
    }
}
