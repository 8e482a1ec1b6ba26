/*
 * Exercises the material upload screen opened from an editable stage-1 material list: applying
 * with nothing picked, leaving with unsent photos, and a saved photo deleted in the viewer. Each
 * test opens the ID-card row of the list built in setUp. Photos are picked through the album
 * option, and the pick result is fed back by hand. What the server stored is read back through the
 * stage's material call and filtered by file type. The last test also fetches the removed file's
 * link to see that it is gone.
 */
package com.elvevex.tonghui.finance;

import android.app.Activity;
import android.content.Intent;

import com.elvevex.tonghui.ui.activitys.financeBuy.MaterialFileSliderActivity;
import com.elvevex.tonghui.ui.activitys.financeBuy.MaterialUploadActivity;
import com.elvevex.tonghui.ui.activitys.financeBuy.SuppleConditeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The material upload screen's rules: nothing to send, unsent photos on leaving, a photo removed in the viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MaterialUploadRulesTest {

    private FinRig rig;
    private String order;
    private Activity list;

    @Before
    public void setUp() throws Exception {
        rig = new FinRig();
        String memberId = rig.newMember();
        order = rig.apply(memberId, "1", "1011");
        // editable is passed as true so that tapping a row opens the upload screen.
        list = rig.start(SuppleConditeActivity.class, "apporderid", order, "stage", "1", "editable", true);
    }

    private Activity openIdCards() throws Exception {
        rig.clickText(list, "身份证正反面");
        Activity upload = rig.next(list);
        assertTrue(upload instanceof MaterialUploadActivity);
        return upload;
    }

    private void pickPhoto(Activity upload, String name) throws Exception {
        // Clicking the last file tile and then the album option starts a pick; the result is
        // handed back as RESULT_OK with the photo's URI, and settle lets the screen handle it
        // before the next step.
        rig.clickLast(upload, "rl_material_file_root");
        rig.click(upload, "text_take_albums");
        shadowOf(upload).receiveResult(rig.started(upload), Activity.RESULT_OK, new Intent().setData(rig.photo(name)));
        rig.settle();
    }

    private JsonArray savedIdCards() throws Exception {
        // Returns the file list of the group whose filetype is 1 among the stage's saved
        // materials; when no such group exists the test fails instead of getting null.
        for (JsonElement e : rig.nbs("apporder.material.get", "apporderid", order, "stage", "1").getAsJsonArray()) {
            if (e.getAsJsonObject().get("filetype").getAsInt() == 1) return e.getAsJsonObject().getAsJsonArray("filelist");
        }
        throw new AssertionError("no id cards");
    }

    @Test
    public void nothingToSendAndUnsentPhotosAskBeforeLeaving() throws Exception {
        Activity upload = openIdCards();
        // Applying with nothing picked still shows the completion toast, but the screen stays open
        // and nothing is saved.
        rig.click(upload, "txt_material_apply");
        assertEquals("上传完成", FinRig.toast());
        assertFalse(upload.isFinishing());
        assertEquals(0, savedIdCards().size());

        pickPhoto(upload, "front");
        // Back with an unsent photo asks first instead of finishing; confirming leaves the screen,
        // and the photo is still not uploaded.
        upload.onBackPressed();
        rig.settle();
        assertFalse(upload.isFinishing());
        assertTrue(rig.shown(upload), rig.shown(upload).contains("您还有未提交的材料，需要立即返回吗?"));
        rig.click(upload, "txt_commom_submit");
        assertTrue(upload.isFinishing());
        assertEquals(0, savedIdCards().size());
    }

    @Test
    public void photoRemovedInTheViewerIsDeletedOnApply() throws Exception {
        Activity upload = openIdCards();
        pickPhoto(upload, "front");
        pickPhoto(upload, "back");
        rig.click(upload, "txt_material_apply");
        JsonArray saved = savedIdCards();
        assertEquals(2, saved.size());
        // The first saved link is remembered so the test can later check that this exact file is
        // gone from the server, not just from the list.
        String removedLink = saved.get(0).getAsJsonObject().get("filelink").getAsString();

        rig.comeBack(list);
        upload = openIdCards();
        rig.click(upload, "rl_material_file_root"); // the first saved photo opens in the viewer
        Intent viewerIntent = rig.started(upload);
        assertEquals(MaterialFileSliderActivity.class.getName(), viewerIntent.getComponent().getClassName());
        Activity viewer = rig.launch(viewerIntent);
        rig.click(viewer, "text_test_right"); // delete
        rig.click(viewer, "image_test_back");
        // The viewer's result is handed back to the upload screen by hand, which is how the
        // removal reaches it before the next apply.
        rig.returnResult(upload, viewerIntent, viewer);
        rig.click(upload, "txt_material_apply");

        saved = savedIdCards();
        assertEquals(1, saved.size());
        assertFalse(removedLink.equals(saved.get(0).getAsJsonObject().get("filelink").getAsString()));
        // Fetching the removed link must throw FileNotFoundException; if the read succeeds the
        // AssertionError fails the test.
        try {
            rig.get(System.getProperty("tonghui.server.base") + removedLink);
            throw new AssertionError("the removed photo is still at the attachment host");
        } catch (java.io.FileNotFoundException expected) {
            // deleted (att:delete)
        }
    }
}
