/*
 * Covers the older app's start. A saved user arrives logged in and sees the server's lists. A car
 * download broken midway leaves the stored car file intact. Home offers a newer version, starts
 * the push service and exits on a second back press, and an accepted offer downloads the package
 * for the installer. The offer tests lower the installed version code before home starts, so the
 * version check finds the server's newer one.
 */
package com.elvevex.tonghui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.elvevex.tonghui.common.UiUtils;
import com.elvevex.tonghui.product.ProductListActivity;
import com.elvevex.tonghui.push.PushService;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's start (O1 splash and list sync, O2 home, version check and download, push, exit). */
public class OldStartTest extends OldAppRig {

    @Test
    public void savedUserStartsLoggedInWithTheServersListsInTheLocalDb() throws Exception {
        Activity home = driver.oldHome("zhangsan", "abc12345");
        assertTrue(home instanceof MainActivity);
        // The saved credentials are used at start, so the user counts as logged in without a login
        // screen.
        assertTrue(UiUtils.isLogined(app));

        driver.click(home, "btn_rongzifangan");
        Activity products = driver.followStarted(home);
        assertTrue(products instanceof ProductListActivity);
        driver.tap(products, "宝马");
        driver.tap(products, "自定义");
        String shown = driver.shown(products);
        // the server's cars and this user's own car (自定义)
        assertTrue(shown, shown.contains("宝马") && shown.contains("320Li") && shown.contains("自定义"));
        // This user's own car comes from the server too, and is shown beside the catalog cars.
        assertTrue(shown, shown.contains("帕萨特"));
    }

    @Test
    public void aCarDownloadBrokenMidwayKeepsTheWholeCarTree() throws Exception {
        driver.oldHome(null, null); // the start's sync downloaded cars.json
        File cars = new File(app.getFilesDir(), "cars.json");
        byte[] whole = Files.readAllBytes(cars.toPath());
        // The file must parse to a non-empty list before the broken download, or the final
        // comparison would prove nothing.
        assertFalse(UiUtils.readCheList(cars.getPath()).getResult().isEmpty());

        // the next sync's download: the server sends half the car data, then the connection drops
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread halfway = new Thread(() -> {
                try (Socket s = server.accept()) {
                    InputStream request = s.getInputStream();
                    for (int last = 0, c; (c = request.read()) != -1; ) {
                        // The last four bytes read are kept in one int, so the header's end shows
                        // up as 0x0d0a0d0a.
                        last = last << 8 | c;
                        if (last == 0x0d0a0d0a) break; // the end of the request's header
                    }
                    OutputStream out = s.getOutputStream();
                    // The chunk header announces half the file, and the socket closes after that
                    // chunk with no terminating chunk, so the client sees the connection drop.
                    out.write(("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n"
                            + Integer.toHexString(whole.length / 2) + "\r\n").getBytes(StandardCharsets.US_ASCII));
                    out.write(whole, 0, whole.length / 2);
                    out.flush();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
            halfway.start();
            String host = System.getProperty("tonghui.old.host");
            // Points the app at the local server for this one download, and the finally block puts
            // back the old value so later tests reach the usual host.
            System.setProperty("tonghui.old.host", "127.0.0.1:" + server.getLocalPort());
            try {
                DemoApplication.getInstance().getCars();
            } finally {
                System.setProperty("tonghui.old.host", host);
            }
            // Joining rethrows nothing, but it makes sure the server thread is done before the
            // socket closes.
            halfway.join();
        }
        // The file must match the earlier bytes exactly, so a half download may not replace it.
        assertArrayEquals(whole, Files.readAllBytes(cars.toPath()));
    }

    @Test
    public void homeOffersANewerVersionStartsPushAndBackTwiceExits() throws Exception {
        Activity home = homeWithAnOffer();
        AlertDialog offer = (AlertDialog) driver.dialogOn(home);
        assertTrue(driver.texts(home), driver.texts(home).contains("发现新版本：1.0"));
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // later
        driver.settle();
        assertFalse(offer.isShowing());
        // Dismissing the offer is followed by the push service start.
        assertEquals(PushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // The first back press only warns, and the second one exits by starting the splash screen,
        // which finishes at once.
        driver.pressBack(home);
        driver.pressBack(home);
        Activity splash = driver.followStarted(home);
        assertTrue(splash instanceof SplashActivity);
        assertTrue(splash.isFinishing());
        // Exiting also clears the application's started flag.
        assertFalse(DemoApplication.getInstance().isAppStarted);
    }

    @Test
    public void acceptedOfferDownloadsTheNewVersionForTheInstaller() throws Exception {
        // The download needs external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity home = homeWithAnOffer();
        ((AlertDialog) driver.dialogOn(home)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // update
        driver.settleUntil(() -> shadowOf(home).peekNextStartedActivity() != null); // the download (/1.apk) finished
        Intent install = driver.nextStarted(home);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer intent must point to a non-empty file.
        assertTrue(new File(install.getData().getPath()).length() > 0);
    }

    /** Home without a login, the installed version older than the server's: home offers the newer one. */
    private Activity homeWithAnOffer() throws Exception {
        // Version code 0 makes the installed app older than any version the server offers.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        Activity home = driver.oldHome(null, null);
        driver.settle();
        return home;
    }
}
