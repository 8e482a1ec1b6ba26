/*
 * Robolectric tests for the member's garage: listing cars, making one the default, deleting one,
 * adding a car through the brand, series and model choosers, and editing a car's plate, mileage
 * and model on its detail screen. Before each test, a new Rig is built, logged in and has the app
 * started. Each test drives screens by resource-id names through the Rig. It then checks the
 * server's car list through cars() rather than trusting only what the screen shows. addCar is the
 * one shared flow: it expects to be called just after a tap that opens the brand chooser, and it
 * hands back the finished model chooser.
 */
package com.elvevex.tonghui.personal;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevex.tonghui.TestRig;
import com.elvevex.tonghui.limo.Rig;
import com.elvevex.tonghui.ui.activitys.auction.ModelChooseActivity;
import com.elvevex.tonghui.ui.activitys.auction.SeriesChooseActivity;
import com.elvevex.tonghui.ui.activitys.financeBuy.SelectBrandActivity;
import com.elvevex.tonghui.ui.activitys.garage.GarageListActivity;
import com.elvevex.tonghui.ui.activitys.garage.MyCarDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My cars (list, default, delete), adding one by brand → series → model, a car's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class GarageTest {

    /**
     * Replaced before every test by setUp, so no screen or login state carries over between tests
     * through this field.
     */
    private Rig rig;

    @Before
    public void setUp() throws Exception {
        rig = new Rig();
        // Logging in comes before startedApp, the same order used in every setUp in this package.
        rig.login();
        rig.startedApp();
    }

    /**
     * Asks the server for the logged-in member's cars on every call and returns data.mycarlist.
     * Because Gson returns null for a missing member, a reply without a data object fails here
     * with a NullPointerException.
     */
    private JsonArray cars() throws Exception {
        return rig.call("service/base/api/m.mycar.list.php", "memberid", rig.memberId())
                .getAsJsonObject("data").getAsJsonArray("mycarlist");
    }

    /** Adds a car through brand, series and model choosers; returns the screen left on top. */
    private Activity addCar(Activity from, String brand, String series, String model) throws Exception {
        // Each chooser is picked up as the activity its predecessor started, and the instanceof
        // check stops the test at the first screen that is not the expected one.
        Activity brands = rig.next(from);
        assertTrue(brands instanceof SelectBrandActivity);
        // The brand row is found by its shown text, and the click goes to the row's inner
        // line_select_brand view, not to the row itself.
        rig.row(brands, "xrc_select_brand", brand).findViewById(rig.id("line_select_brand")).performClick();
        // Settled before next(...) so the series chooser that the click starts can be picked up.
        rig.settle();
        Activity seriesList = rig.next(brands);
        assertTrue(seriesList instanceof SeriesChooseActivity);
        rig.row(seriesList, "list_car_series", series).findViewById(rig.id("line_item_root")).performClick();
        rig.settle();
        Activity models = rig.next(seriesList);
        assertTrue(models instanceof ModelChooseActivity);
        rig.row(models, "list_car_models", model).findViewById(rig.id("ll_item_root")).performClick();
        rig.settle();
        // Choosing a model must finish the model chooser. The caller gets it back to find the
        // screen it opened next, or to check again later that it stayed finished.
        assertTrue(models.isFinishing());
        return models;
    }

    @Test
    public void carsAreListedMadeDefaultAndDeleted() throws Exception {
        // A second car is added on the server before the garage opens, so the list holds the
        // seeded plate and this one, in that order.
        rig.call("service/base/api/m.mycar.add.php", "memberid", rig.memberId(), "brandid", "3", "seriesid", "301", "typeid", "3011");
        Activity garage = rig.start(GarageListActivity.class);
        String shown = rig.shown(garage);
        // The shown text is passed as the failure message, so a failing run prints everything the
        // screen held.
        assertTrue(shown, shown.contains("沪C12345") && shown.contains("奔驰"));

        // Making the second car the default must move the flag as well: afterwards index 1 reads
        // "1" and index 0 reads "0".
        rig.row(garage, "list_garage_car", "奔驰").findViewById(rig.id("btn_set_default")).performClick();
        rig.settle();
        JsonObject second = cars().get(1).getAsJsonObject();
        assertEquals("1", second.get("isdefault").getAsString());
        assertEquals("0", cars().get(0).getAsJsonObject().get("isdefault").getAsString());

        // Delete first opens a confirmation. The car is only removed once txt_commom_submit is
        // tapped, after which one car is left on the server and the plate is gone from the screen.
        rig.row(garage, "list_garage_car", "沪C12345").findViewById(rig.id("btn_delete")).performClick();
        rig.settle();
        rig.click(garage, "txt_commom_submit");
        assertEquals(1, cars().size());
        assertTrue(rig.shown(garage).indexOf("沪C12345") < 0);
    }

    @Test
    public void aCarIsAddedByBrandSeriesAndModel() throws Exception {
        Activity garage = rig.start(GarageListActivity.class);
        rig.click(garage, "txt_add_car");
        // The add button opens the brand chooser, which is the precondition addCar relies on.
        Activity models = addCar(garage, "奔驰", "C级", "C 260 L");
        // After the model is picked, the next screen is the new car's detail. The server count
        // rises from the one seeded car to 2.
        Activity detail = rig.next(models);
        assertTrue(detail instanceof MyCarDetailActivity);
        assertEquals(2, cars().size());
        assertEquals("奔驰·C级", rig.text(detail, "txt_car_brand_series"));
        assertEquals("公里", rig.text(detail, "txt_car_mileage")); // no mileage given yet
        // the empty rows to tap say what they take
        assertEquals("", rig.text(detail, "txt_car_plate"));
        // An empty plate row shows its prompt as a hint, not as text, so getText is "" while
        // getHint carries the wording.
        assertEquals("请输入车牌号", ((TextView) rig.view(detail, "txt_car_plate")).getHint().toString());
        assertEquals("请选择上牌时间", ((TextView) rig.view(detail, "txt_start_of_time")).getHint().toString());
    }

    /** The garage's brand choice: A, B and T stand at the right of the brands, T shows 特斯拉. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void brandLettersStandBesideTheBrands() throws Exception {
        // Runs on a 360×640 dp screen, where the letter column and the brand list must share the
        // width.
        Activity garage = rig.start(GarageListActivity.class);
        rig.click(garage, "txt_add_car");
        Activity brands = rig.next(garage);
        ViewGroup letters = (ViewGroup) rig.view(brands, "xrc_char"), list = (ViewGroup) rig.view(brands, "xrc_select_brand");
        // Three checks at once: the letter column reads exactly A, B, T; it starts at or past the
        // list's right edge; and the third letter's bottom lies within the list's bottom.
        assertTrue(TestRig.shown(letters).equals("A\nB\nT\n") && TestRig.box(letters).left >= TestRig.box(list).right && TestRig.box(letters.getChildAt(2)).bottom <= TestRig.box(list).bottom);
        // The tap lands 5×5 px inside the T letter's own view. Afterwards the 特斯拉 row must lie
        // wholly inside the list's box, meaning the list has scrolled to it.
        TestRig.tapAt(brands, letters.getChildAt(2), 5, 5);
        rig.settle();
        assertTrue(TestRig.box(list).contains(TestRig.box(rig.row(brands, "xrc_select_brand", "特斯拉"))));
    }

    @Test
    public void carDetailChangesPlateMileageAndModel() throws Exception {
        // Opens the detail screen directly with carSeqId "1", the seeded car, skipping the garage
        // list.
        Activity detail = rig.start(MyCarDetailActivity.class, rig.intent(MyCarDetailActivity.class, "carSeqId", "1"));
        assertEquals("沪C12345", rig.text(detail, "txt_car_plate"));

        // Plate and mileage each open the shared input dialog. The typed value goes to
        // edit_commom_input and is sent with txt_commom_submit, one field at a time.
        rig.click(detail, "txt_car_plate");
        rig.type(detail, "edit_commom_input", "沪D99999");
        rig.click(detail, "txt_commom_submit");
        rig.click(detail, "txt_car_mileage");
        rig.type(detail, "edit_commom_input", "42000");
        rig.click(detail, "txt_commom_submit");
        // Both edits are read back from the server's first car, not from the screen.
        JsonObject car = cars().get(0).getAsJsonObject();
        assertEquals("沪D99999", car.get("plateno").getAsString());
        assertEquals("42000", car.get("totalmileage").getAsString());

        // Tapping the card background starts the same brand → series → model flow that adding
        // uses.
        rig.click(detail, "img_card_bg");
        Activity models = addCar(detail, "奔驰", "C级", "C 260 L");
        // Leaving and returning makes the detail screen show the model just picked. The count
        // staying at 1 shows the pick changed this car instead of adding one.
        rig.leaveAndReturn(detail);
        assertEquals("奔驰·C级", rig.text(detail, "txt_car_brand_series"));
        assertEquals(1, cars().size());
        assertTrue(models.isFinishing());
    }
}
